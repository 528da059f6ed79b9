/*
 * Holds a remark text field along with back and confirm controls, and sends both clicks to
 * onClick, which tells them apart by view id.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

public class RemarkActivity extends BaseActivity{

    private ImageButton ibBack;
    private EditText etRemark;
    private TextView tvRemark;

    @Override
    protected int initLayout() {
        return R.layout.activity_remark;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Both controls share this activity as their click listener.
        ibBack.setOnClickListener(this);
        tvRemark.setOnClickListener(this);
    }

    /**
     * Must run before initListener, which uses the views found here.
     */
    @Override
    protected void initView() {
        ibBack = (ImageButton) findViewById(R.id.ib_back);
        etRemark = (EditText) findViewById(R.id.et_remark);
        tvRemark = (TextView) findViewById(R.id.tv_remark);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        //修改备注成功后
    }

    @Override
    public void onClick(View v) {
        // The two cases cover the back button and the confirm text.
        switch (v.getId()) {
            case R.id.ib_back:
                //返回键
                break;
            case R.id.tv_remark:
                //确定提交

                break;
        }
    }
}
