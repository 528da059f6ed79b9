/*
 * Binds the included title bar of an activity whose content view is already set. The back button
 * just finishes the activity, with no PageAnim transition, and setTitle writes to tv_title_view.
 */
package com.dravevio.buyer.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dravevio.buyer.R;

/**
 * 页面中 include 的 title_bar：返回键关闭页面，设置标题
 */
public class TitleBar {
    private TextView title;

    public TitleBar(final Activity activity) {
        title = activity.findViewById(R.id.tv_title_view);
        activity.findViewById(R.id.ib_title_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
