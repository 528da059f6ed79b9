/*
 * Fragment pager adapter that only passes the given page fragments and tab titles to
 * BasePageAndTabAdapter through setData and setTitles when it is constructed.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dravevio.buyer.mvp.model.base.BasePageAndTabAdapter;

import java.util.List;

public class MyVpAdapter extends BasePageAndTabAdapter {

    public MyVpAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        setData(fragments);
        setTitles(titles);
    }
}
