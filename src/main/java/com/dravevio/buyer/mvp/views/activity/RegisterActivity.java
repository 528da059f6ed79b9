/*
 * Registration screen: it collects account details and asks for a verification code.
 * RegisterPresenter and VerifyCodePresenter are created with this activity, and the register
 * response comes back through getNetDate. On success the user id is set as a push tag and the app
 * moves on to login. Registration is sent only when the agreement box is ticked.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.RegisterBean;
import com.dravevio.buyer.mvp.precenter.RegisterPresenter;
import com.dravevio.buyer.mvp.precenter.VerifyCodePresenter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.JpushTagUtil;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity {

    public EditText etAccount;
    public EditText etPass;
    public EditText etPassConf;
    public EditText etPhone;
    public EditText etCode;
    public TextView tvLogin;
    public CheckBox cbRg;
    public EditText etUser;
    private RegisterPresenter registerPresenter;
    private VerifyCodePresenter codePresenter;
    public ImageButton ibCode;
    private ImageView back;

    @Override
    protected int initLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        // Both presenters are given this activity, and getNetDate treats the result it receives as
        // a RegisterBean.
        registerPresenter = new RegisterPresenter(this);
        codePresenter = new VerifyCodePresenter(this);
        tvLogin.setText("注册");
    }

    @Override
    protected void initListener() {
        // These listeners point at this activity's onClick, which branches on the view id.
        tvLogin.setOnClickListener(this);
        ibCode.setOnClickListener(this);
        etUser.setOnClickListener(this);
    }

    /**
     * Must run before initListener, which attaches listeners to the views found here.
     */
    @Override
    protected void initView() {
        etAccount = (EditText) findViewById(R.id.et_accout_rg);
        etPass = (EditText) findViewById(R.id.et_pass_rg);
        etPassConf = (EditText) findViewById(R.id.et_repass_rg);
        etPhone = (EditText) findViewById(R.id.et_phone_rg);
        etCode = (EditText) findViewById(R.id.et_code_rg);
        cbRg = (CheckBox) findViewById(R.id.cb_rg);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        etUser = (EditText) findViewById(R.id.et_user_rg);
        ibCode = (ImageButton) findViewById(R.id.ib_code_rg);
        back = (ImageView) findViewById(R.id.img_register_back);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RegisterActivity.this.finish();
            }
        });
    }

    @Override
    public void getNetDate(Serializable serializable) {
        RegisterBean registerBean = (RegisterBean) serializable;
        int code = registerBean.getState().getCode();


        // Code 0 means registration succeeded; any other code shows the server's message.
        if (code == 0) {
            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();

            JpushTagUtil jpushTagUtil = new JpushTagUtil(this);
            // The tag is "u" followed by the uid, so uid 42 gives "u42".
            jpushTagUtil.setTag("u"+registerBean.getData().getUid() );

            // Blocks the current thread for 500 ms before moving to LoginActivity.
            SystemClock.sleep(500);
            PageAnim.leftInAnimClose(this, LoginActivity.class);
        } else {
            Toast.makeText(this, registerBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                //发送注册事件
                registerData();
                break;
            case R.id.ib_code_rg:
                //发送验证码
                codePresenter.transmitData();
                break;
        }
    }


    //注册
    private void registerData() {
        // The agreement checkbox has to be ticked; otherwise only a toast appears and no request
        // goes out.
        if (!cbRg.isChecked()) {
            Toast.makeText(this, "如果您同意用户协议请勾选,然后注册!", Toast.LENGTH_SHORT).show();
        } else {
            registerPresenter.transmitData();
        }
    }
}
