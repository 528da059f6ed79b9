/*
 * Builds the order screen's four child pages afresh on every call, each constructed with the given
 * HomeActivity, and returns them in a new mutable list. Because callers select a page by its
 * index, inserting or reordering an add shifts every later page onto the wrong tab.
 */
package com.dravevio.buyer.mvp.model.factory;

import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.base.BaseChildFragment;
import com.dravevio.buyer.mvp.views.fragment.ConfirmFragment;
import com.dravevio.buyer.mvp.views.fragment.FinishPayFragment;
import com.dravevio.buyer.mvp.views.fragment.WaitDistributionFragment;
import com.dravevio.buyer.mvp.views.fragment.WaitPayFragemnet;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单页的四个子页面，顺序与标签 wait_pay、confirm_pay、wait_distribution、confirmed 及各自登记的序号 0~3 一致
 */
public class FactoryChildFragment {

    public static List<BaseChildFragment> createFragment(HomeActivity activity) {
        List<BaseChildFragment> list = new ArrayList<>();
        list.add(new WaitPayFragemnet(activity));
        list.add(new FinishPayFragment(activity));
        list.add(new WaitDistributionFragment(activity));
        list.add(new ConfirmFragment(activity));
        return list;
    }
}
