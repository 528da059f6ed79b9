/*
 * Runs the first step of password recovery, where the user types a phone number and a verification
 * code, can ask for a code, and then submits both for checking. Both presenters are built with
 * this activity as their view, and button taps reach them through onClick by view id. Any result
 * handed to getNetDate is treated as success and moves on to RetrievePassActivity with the phone
 * number typed so far.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.precenter.FindPassPresenter;
import com.dravevio.buyer.mvp.precenter.VerifyCodePresenter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;

public class FindPassActivity extends BaseActivity {
    private ImageButton ibPre;
    private TextView tvTitle;
    /**
     * Public, unlike the other views; etPhone is also read in getNetDate to pass the number
     * forward.
     */
    public EditText etPhone;
    public EditText etCode;
    private ImageButton ibCode;
    private TextView tvVerify;
    private FindPassPresenter passPresenter;
    private VerifyCodePresenter codePresenter;
    @Override
    protected int initLayout() {
        return R.layout.activity_find_pass;
    }

    @Override
    protected void initData() {
        tvTitle.setText("找回密码");
        tvVerify.setText("验证");
        passPresenter = new FindPassPresenter(this);
        codePresenter = new VerifyCodePresenter(this);
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        ibCode.setOnClickListener(this);
        tvVerify.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        etPhone = (EditText) findViewById(R.id.et_findps_account);
        etCode = (EditText) findViewById(R.id.et_findps);
        ibCode = (ImageButton) findViewById(R.id.ib_findps_code);
        tvVerify = (TextView) findViewById(R.id.tv_login);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // The payload is never inspected, so every call shows the success toast and navigates,
        // whatever the response held.
        Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
        // The phone text is read at this moment, so the number passed under the key "phone" is
        // whatever the field holds now, not necessarily what was submitted.
        PageAnim.leftInAnimClose(FindPassActivity.this, RetrievePassActivity.class, etPhone.getText().toString(),"phone");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ib_title_view:
                PageAnim.leftOutAnim(FindPassActivity.this);
                break;

            case R.id.ib_findps_code:
                // Asks for a verification code; this does not touch passPresenter.
                codePresenter.transmitData();
                break;

            case R.id.tv_login:
                // The verify button reuses the tv_login id, which is why that id means "submit" on
                // this screen.
                passPresenter.transmitData();
                break;
        }  
    }
}
