/*
 * First step of setting a payment-style password. When the PasswordView reports that input is
 * complete, the digits are read and the view is cleared. RePasswordActivity is then opened for
 * result with the entered password. The screen finishes only if that activity returns code 0,
 * otherwise it stays for another try.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.view.View;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.base.OnPasswordInputFinish;
import com.dravevio.buyer.mvp.views.view.PasswordView;

import java.io.Serializable;

public class SetPasswordActivity extends BaseActivity {
    private PasswordView pwdView;
    private String password;

    @Override
    protected int initLayout() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void initData() {
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                    password = pwdView.getStrPassword();
                    // Cleared before leaving, so the box is empty if the user comes back.
                    pwdView.clearall();
                    Intent intent = new Intent(SetPasswordActivity.this, RePasswordActivity.class);
                    intent.putExtra("password", password);
                    startActivityForResult(intent,6);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 6:
                // No result intent, as when the user backs out, counts as -1 and keeps this screen
                // open.
                int code = data == null ? -1 : data.getIntExtra("code", -1);
                if (code == 0) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        pwdView = ((PasswordView) findViewById(R.id.pwd_view));
    }

    @Override
    public void getNetDate(Serializable bean) {

    }

    @Override
    public void onClick(View v) {

    }
}
