/*
 * Shows the delivery voucher screen as two swipeable pages, unclaimed and claimed, each backed by
 * its own fragment. init builds parallel fragment and title lists, hands both to one pager
 * adapter, and links the tab strip to the pager so tab taps and swipes stay in step.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.views.adapter.MyVpAdapter;
import com.dravevio.buyer.mvp.views.fragment.HasReceiveFragment;
import com.dravevio.buyer.mvp.views.fragment.ReceiveFragment;
import com.dravevio.buyer.utils.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送优惠券
 */

public class PsVoucherActivity extends AppCompatActivity {

    @BindView(R.id.tab_voucher)
    TabLayout mTabLayout;
    @BindView(R.id.vp_voucher)
    ViewPager mViewPager;

    private MyVpAdapter myVpAdapter;

    /**
     * Fragments and titles are matched by index, so entry 0 of each list forms the first tab and
     * page.
     */
    private List<Fragment> fragmentsList;
    private List<String> titlesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher2);

        ButterKnife.bind(this);
        init();
    }

    private void init(){
        new TitleBar(this).setTitle("配送抵用券");

        fragmentsList = new ArrayList<>();
        titlesList = new ArrayList<>();

        fragmentsList.add(new ReceiveFragment());
        fragmentsList.add(new HasReceiveFragment());
        titlesList.add("未领取");
        titlesList.add("已领取");
        // Tab labels come from titlesList through this adapter, so both lists must hold the same
        // number of entries.
        myVpAdapter = new MyVpAdapter(getSupportFragmentManager(), fragmentsList, titlesList);

        mTabLayout.setupWithViewPager(mViewPager);
        // Unselected tabs use black text, and the selected tab's text and its indicator line share
        // one color.
        mTabLayout.setTabTextColors(Color.BLACK, Color.parseColor("#CD0104"));
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#CD0104"));
        mViewPager.setAdapter(myVpAdapter);
    }

}
