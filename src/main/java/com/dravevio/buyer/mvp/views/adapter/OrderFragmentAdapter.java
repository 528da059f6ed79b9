package com.dravevio.buyer.mvp.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dravevio.buyer.mvp.views.base.BaseChildFragment;

import java.util.List;

/**
 * 订单页 ViewPager 适配器，标签标题取自 titles
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<BaseChildFragment> fragments;

    public OrderFragmentAdapter(FragmentManager fm, List<String> titles, List<BaseChildFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
