/*
 * Shows one text passed in through the "des" intent extra, with a close button; the listener, view
 * and network hooks are left empty.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

public class GongGaoDetailActivity extends BaseActivity {
    @BindView(R.id.tv)
    TextView tv;
    @Override
    protected int initLayout() {
        return R.layout.activity_gong_gao_detail;
    }

    @Override
    protected void initData() {
        findViewById(R.id.m_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String des = getIntent().getStringExtra("des");
        // finish() only asks for the activity to close and does not return from this method, so
        // the setText below still runs with the empty or null value.
        if(TextUtils.isEmpty(des))
            finish();
        tv.setText(des);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View v) {

    }
}
