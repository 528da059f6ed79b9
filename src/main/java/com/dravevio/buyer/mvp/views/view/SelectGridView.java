/*
 * Builds the home category pager from the parallel arrays names and imageResIds plus the data
 * list. names is cut into pages of PAGE_SIZE, each page a four-column GridView, and a row of dot
 * ImageViews marks the current page. The constructor only stores references; getSelectGridView
 * builds and attaches everything. A tap works out the item's absolute index from its page's start
 * offset.
 */
package com.dravevio.buyer.mvp.views.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.TopCategoryBean;
import com.dravevio.buyer.mvp.views.activity.ClassifyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类：每页 8 个（4 列 2 行）图标放进 ViewPager，下方圆点指示页码；
 * 点击打开 ClassifyActivity，classifyID 为分类 id，id 为分类序号
 */
public class SelectGridView {
    private static final int PAGE_SIZE = 8;

    private ViewPager viewPager;
    /**
     * Indexed in step with names and must be at least as long, since getView reads
     * imageResIds[start + position] for every name.
     */
    private int[] imageResIds;
    private String[] names;
    private Context context;
    private LinearLayout dots;
    /**
     * May be shorter than names; positions past its end open with classifyID 0.
     */
    private List<TopCategoryBean.DataBean> data;
    private Activity activity;

    public SelectGridView(ViewPager viewPager, int[] imageResIds, String[] names, Context context, LinearLayout dots,
                          List<TopCategoryBean.DataBean> data, Activity activity) {
        this.viewPager = viewPager;
        this.imageResIds = imageResIds;
        this.names = names;
        this.context = context;
        this.dots = dots;
        this.data = data;
        this.activity = activity;
    }

    public void getSelectGridView() {
        // Ceiling division: 10 names give (10 + 7) / 8 = 2 pages, and 0 names give 0 pages.
        int pageCount = (names.length + PAGE_SIZE - 1) / PAGE_SIZE;
        final List<View> pages = new ArrayList<>();
        for (int p = 0; p < pageCount; p++) {
            // Each page covers start inclusive to end exclusive; for 10 names the pages are 0 to 8
            // and 8 to 10.
            pages.add(createPage(p * PAGE_SIZE, Math.min(names.length, (p + 1) * PAGE_SIZE)));
        }
        // Pages are built once and reused: instantiateItem adds the stored view and returns it as
        // its own key, which isViewFromObject compares by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Cleared first so that a repeated call does not leave extra dots; one dot is added per
        // page.
        dots.removeAllViews();
        for (int p = 0; p < pageCount; p++) {
            ImageView dot = new ImageView(context);
            // Padding is given in raw pixels, not dp.
            dot.setPadding(4, 0, 4, 0);
            dots.addView(dot);
        }
        // Highlights the first dot to match the pager's starting page.
        selectDot(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(
                    i == position ? R.drawable.ic_page_indicator_focused : R.drawable.ic_page_indicator);
        }
    }

    /**
     * Builds one page showing names[start] through names[end - 1]. Adapter positions are relative
     * to the page, so every lookup adds start.
     */
    private GridView createPage(final int start, final int end) {
        GridView gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setGravity(Gravity.CENTER);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return end - start;
            }

            @Override
            public Object getItem(int position) {
                return names[start + position];
            }

            @Override
            public long getItemId(int position) {
                // The item id is the absolute index across all pages.
                return start + position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Builds a new vertical cell, icon above label, on every call.
                LinearLayout item = new LinearLayout(context);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setGravity(Gravity.CENTER);
                item.setPadding(0, 16, 0, 16);
                ImageView icon = new ImageView(context);
                icon.setImageResource(imageResIds[start + position]);
                // The icon is 40dp square, converted to pixels: 120px at density 3.
                int size = (int) (40 * context.getResources().getDisplayMetrics().density);
                item.addView(icon, new LinearLayout.LayoutParams(size, size));
                TextView name = new TextView(context);
                name.setText(names[start + position]);
                name.setTextSize(12);
                name.setTextColor(0xFF333333);
                item.addView(name);
                return item;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Absolute index: position 2 on the second page, whose start is 8, gives 10.
                int index = start + position;
                Intent intent = new Intent(activity, ClassifyActivity.class);
                // The lookup is guarded, so icons without a matching data entry send classifyID 0,
                // while id still carries the index.
                intent.putExtra("classifyID", index < data.size() ? data.get(index).getId() : 0);
                intent.putExtra("id", index);
                activity.startActivity(intent);
            }
        });
        return gridView;
    }
}
