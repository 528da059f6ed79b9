/*
 * Shows an order as two tabs, state and details. Each tap puts a newly built fragment into
 * fl_order_info and restyles the tab headers through switchImage. initData does nothing, so the
 * container stays empty until a tab is tapped. The back button leaves through
 * PageAnim.leftOutAnim.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.base.BaseFragment;
import com.dravevio.buyer.mvp.views.fragment.OrderDetailsFragment;
import com.dravevio.buyer.mvp.views.fragment.OrderStateFragment;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;

public class OrderInfoActivity extends BaseActivity {

    //标题
    private TextView tvTitle;
    //界面出现状态
    private TextView tvState, tvDetails;
    //返回具体事件
    private ImageButton ibBack, ibPhone;
    //对应两个TextView的水平线
    private View vRight, vLeft;
    //Fragment管理
    private FragmentManager supportFragmentManager;

    /**
     * 设置布局文件
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_order_info;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {


    }

    /**
     * 初始化监听器
     */
    @Override
    protected void initListener() {
        // Both tab headers and the back button go to onClick, which dispatches by view id.
        tvState.setOnClickListener(this);
        tvDetails.setOnClickListener(this);
        // The layout has no phone button, so initView leaves ibPhone null.
        if (ibPhone != null) {
            ibPhone.setVisibility(View.VISIBLE);
        }
        ibBack.setOnClickListener(this);
        if (ibPhone != null) {
            ibPhone.setOnClickListener(this);
        }

    }

    /**
     * 初始化ＵＩ
     */
    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        tvState = (TextView) findViewById(R.id.tv_orderinfo_state);
        tvDetails = (TextView) findViewById(R.id.tv_orderinfo_details);
        ibBack = (ImageButton) findViewById(R.id.ib_title_view);
        vRight = findViewById(R.id.view_right);
        vLeft = findViewById(R.id.view_left);


    }

    /**
     * 获取服务器返回数据
     *
     * @param serializable
     */
    @Override
    public void getNetDate(Serializable serializable) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;
            //界面出现在状态
            case R.id.tv_orderinfo_state:
                switchImage(true);
                // A new fragment is built on every tap, so returning to a tab starts from a fresh
                // instance.
                switchFragment(new OrderStateFragment(this));
                break;
            //界面出现在详情状态
            case R.id.tv_orderinfo_details:
                switchImage(false);
                switchFragment(new OrderDetailsFragment(this));
                break;
        }
    }

    /**
     * fragment切换显示
     *
     * @param fragment
     */
    private void switchFragment(BaseFragment fragment) {
        // The fragment is wrapped by BaseFragment.onInstance with an empty first argument and
        // replaces whatever the container holds, so only one tab's fragment is present at a time.
        supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.beginTransaction().replace(R.id.fl_order_info, BaseFragment.onInstance("",
                fragment)).commit();
    }

    /**
     * 根据fragment的显示添加水平线
     *
     * @param flag
     */
    private void switchImage(boolean flag) {
        // Flag true marks the state tab as selected: its underline shows, its text takes the
        // phonetext colour and it grows to 1.1, while the details tab returns to 1.0. Flag false
        // mirrors this.
        vRight.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
        vLeft.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        tvState.setTextColor(flag ? getResources().getColor(R.color.phonetext) : getResources().getColor(R.color.logintext));
        tvDetails.setTextColor(flag ? getResources().getColor(R.color.logintext) : getResources().getColor(R.color.phonetext));

        ViewCompat.animate(tvState).scaleX(flag ? 1.1f : 1.0f).setDuration(200);
        ViewCompat.animate(tvState).scaleY(flag ? 1.1f : 1.0f).setDuration(200);
        ViewCompat.animate(tvDetails).scaleX(flag ? 1.0f : 1.1f).setDuration(200);
        ViewCompat.animate(tvDetails).scaleY(!flag ? 1.1f : 1.0f).setDuration(200);
    }


}
