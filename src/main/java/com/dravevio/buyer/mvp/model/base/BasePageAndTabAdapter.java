/*
 * Pages a caller-supplied list of fragments, with a parallel list of tab titles.
 */
package com.dravevio.buyer.mvp.model.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BasePageAndTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> data;
    private List<String> titles;

    public BasePageAndTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Does not notify the pager; set data before attaching the adapter, or call
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<Fragment> data) {
        this.data = data;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        // FragmentPagerAdapter keys fragments by position, so getItem is asked only for positions
        // not yet created.
        return data == null ? 0 : data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least getCount() entries, or this throws for the later tabs.
        return titles.get(position);
    }
}
