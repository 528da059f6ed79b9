/*
 * Hosts the order tabs: a TabLayout tied to a ViewPager of child fragments from
 * FactoryChildFragment. Orders load by writing the tab index into HomeActivity.position and then
 * calling OrderPresenter.transmitData, so the presenter reads its index from that shared activity
 * field. Loading starts on page selection, on first display at index 0, and when EventBus posts a
 * CommentBean or certain strings. The host must be a HomeActivity, which is also cast to
 * BaseActivity.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.CommentBean;
import com.dravevio.buyer.mvp.model.factory.FactoryChildFragment;
import com.dravevio.buyer.mvp.precenter.OrderPresenter;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.adapter.OrderFragmentAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.base.BaseChildFragment;
import com.dravevio.buyer.mvp.views.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class OrderFragment extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public OrderPresenter orderPresenter;
    public List<String> list;
    public List<BaseChildFragment> childFragments;

    public OrderFragment(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void initView() {
        tabLayout = (TabLayout) view.findViewById(R.id.tab_fragmentorder_title);
        viewPager = view.findViewById(R.id.vp_fragmentorder);
        // Registered in initView, so the Subscribe handlers below can fire from then on.
        EventBus.getDefault().register(this);// 注册事件总线
    }

    @Override
    public void initData() {
        // The presenter is created before the first loadOrders call, which needs it.
        orderPresenter = new OrderPresenter((BaseActivity) activity);
        // Loads index 0 before the tabs and adapter exist, since the load depends only on the
        // presenter and the activity field.
        loadOrders(0);
        list = new ArrayList<>();
        // The order of this list fixes the tab indexes used by loadOrders: 0 waiting payment, 1
        // confirm payment, 3 confirmed.
        list.add(getResources().getString(R.string.wait_pay));
        list.add(getResources().getString(R.string.confirm_pay));
        // Index 2 is the distribution tab; it is loaded only when its page is selected.
        list.add(getResources().getString(R.string.wait_distribution));
        list.add(getResources().getString(R.string.confirmed));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(list.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(list.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(list.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(list.get(3)));
        // The child fragments come from the factory for this HomeActivity, and the tab titles come
        // from list, so page positions match the list indexes.
        viewPager.setAdapter(new OrderFragmentAdapter(getChildFragmentManager(), list, FactoryChildFragment.createFragment((HomeActivity) activity)));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The selected page index goes straight into HomeActivity.position, so a page index
            // and its order state must stay in the same order.
            loadOrders(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void loadOrders(int position) {
        ((HomeActivity) activity).position = position;
        orderPresenter.transmitData();
    }

    // 接收评价事件，刷新已确认的订单
    @Subscribe
    public void onReceiver(CommentBean bean) {
        // Posting a CommentBean reloads index 3 whichever page is showing.
        loadOrders(3);// 获取已经确认的订单
    }

    // 接收事件，按内容刷新对应页的订单
    @Subscribe
    public void updateFinish(String message) {
        // "exit" reloads index 1 and "wait" reloads index 0. Any other string posted on the bus is
        // ignored.
        if (message.equals("exit")) {
            loadOrders(1);
        }
        if(message.equals("wait")){
            loadOrders(0);
        }
    }
}
