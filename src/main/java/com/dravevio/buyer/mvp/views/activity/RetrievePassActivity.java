/*
 * Password recovery screen: it receives a phone number from the caller and lets the user enter a
 * new password twice. Submitting calls RetrievePassPresenter, whose result arrives in getNetDate
 * and leads back to login.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.precenter.RetrievePassPresenter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;

/**
 * 找回密码
 */

public class RetrievePassActivity extends BaseActivity {

    private ImageButton ibPre;
    private TextView tvTitle;
    /**
     * Public, like etEnsure and phone, which hold the entered passwords and the phone number.
     */
    public EditText etPass;
    public EditText etEnsure;
    private TextView tvOk;
    private RetrievePassPresenter passPresenter;
    public String phone;

    @Override
    protected int initLayout() {
        return R.layout.activity_retrieve_pass;
    }

    @Override
    protected void initData() {
        tvOk.setText("确认提交");
        tvTitle.setText("找回密码");
        // The phone number comes from the "phone" intent extra and is null if that extra is
        // missing.
        phone = getIntent().getStringExtra("phone");
        passPresenter = new RetrievePassPresenter(this);
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    /**
     * Must run before initData and initListener, which use tvOk, tvTitle and ibPre.
     */
    @Override
    protected void initView() {
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        etPass = (EditText) findViewById(R.id.et_new_retrieve);
        etEnsure = (EditText) findViewById(R.id.et_ensure_retrieve);
        tvOk = (TextView) findViewById(R.id.tv_login);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // Any result delivered here is treated as success; the payload is never read.
        Toast.makeText(this, "修改成功!", Toast.LENGTH_SHORT).show();
        PageAnim.leftInAnimClose(this, LoginActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_view:
                //返回上一页
                PageAnim.leftOutAnim(this);
                break;
            case R.id.tv_login:
                //提交新密码
                passPresenter.transmitData();
                break;
        }
    }
}
