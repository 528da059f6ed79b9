/*
 * Maps a bottom-tab position to a page bound to the given HomeActivity; nothing is cached, so
 * every call constructs a fresh fragment.
 */
package com.dravevio.buyer.mvp.model.factory;

import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.base.BaseFragment;
import com.dravevio.buyer.mvp.views.fragment.CartFragment;
import com.dravevio.buyer.mvp.views.fragment.HomeFragment;
import com.dravevio.buyer.mvp.views.fragment.MeFragment;
import com.dravevio.buyer.mvp.views.fragment.OrderFragment;

/**
 * 首页底部四个页面：1 首页 2 订单 3 菜篮子 4 我的
 */
public class FactoryFragment {

    /**
     * Only 1, 2 and 3 are matched; every other value, 4 but also 0 or a negative, falls to default
     * and yields MeFragment.
     */
    public static BaseFragment createFragment(int position, HomeActivity activity) {
        switch (position) {
            case 1:
                return new HomeFragment(activity);
            case 2:
                return new OrderFragment(activity);
            case 3:
                return new CartFragment(activity);
            default:
                return new MeFragment(activity);
        }
    }
}
