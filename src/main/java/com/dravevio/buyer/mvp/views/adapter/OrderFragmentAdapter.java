/*
 * Page-and-tab adapter that accepts BaseChildFragment pages. The list is copied into a new
 * List<Fragment> because Java generics do not allow a List<BaseChildFragment> where a
 * List<Fragment> is required.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dravevio.buyer.mvp.model.base.BasePageAndTabAdapter;
import com.dravevio.buyer.mvp.views.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页 ViewPager 适配器，标签标题取自 titles
 */
public class OrderFragmentAdapter extends BasePageAndTabAdapter {

    public OrderFragmentAdapter(FragmentManager fm, List<String> titles, List<BaseChildFragment> fragments) {
        super(fm);
        setData(new ArrayList<Fragment>(fragments));
        setTitles(titles);
    }
}
