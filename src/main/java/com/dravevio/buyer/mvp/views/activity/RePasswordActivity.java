/*
 * Second step of setting a payment password: the user types the password again, and it is checked
 * against the one passed in from the previous screen. When the two match, both go to
 * PayPassPresenter, whose response comes back through getNetDate. Success returns result code 6
 * with an extra "code" of 0, and leaving through a key press returns result code 6 with a "code"
 * of -1.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.PayPassBean;
import com.dravevio.buyer.mvp.precenter.PayPassPresenter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.base.OnPasswordInputFinish;
import com.dravevio.buyer.mvp.views.view.PasswordView;

import java.io.Serializable;
import java.util.HashMap;

public class RePasswordActivity extends BaseActivity{

    private PasswordView pwdView;

    @Override
    protected int initLayout() {
        return R.layout.activity_repassword;
    }

    @Override
    protected void initData() {
        pwdView.getTitleView().setText("确认密码");
        // Needs the launching intent to carry a "password" extra from the first entry.
        final String password=(String)getIntent().getExtras().get("password");
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {

            @Override
            public void inputFinish() {
                String rePassword=pwdView.getStrPassword();

                // The comparison runs only once the password view reports that input is complete.
                if(password.equals(rePassword)){
                    //密码输入一至

                    HashMap<String,String> hashMap=new HashMap<String,String>();
                    // Both entries carry the same value here, under the "repaypass" and "paypass"
                    // keys.
                    hashMap.put("repaypass",rePassword);
                    hashMap.put("paypass",password);

                    PayPassPresenter payPassPresenter=new PayPassPresenter(RePasswordActivity.this,hashMap);
                    // The result arrives later through getNetDate.
                    payPassPresenter.transmitData();

                }else{
                    //两次输入密码不一至
                    Toast.makeText(getApplicationContext(),"两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    // Clears the digits so the user can type the confirmation again.
                    pwdView.clearall();
                }

            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        pwdView = (PasswordView) findViewById(R.id.pwd_view);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        PayPassBean payPassBean=(PayPassBean)serializable;

        int code=payPassBean.getState().getCode();
        String msg=payPassBean.getState().getMsg();

        // On success the caller gets result code 6 with "code" 0, and this screen closes.
        if(code==0){
            Toast.makeText(getApplicationContext(),"密码设置成功", Toast.LENGTH_SHORT).show();
            Intent intent=new Intent();
            intent.putExtra("code",code);
            setResult(6,intent);
            finish();
        }else{
            Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_SHORT).show();
            // On failure the server message is shown and the input is cleared, and the screen
            // stays open.
            pwdView.clearall();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Every key press first sets result 6 with "code" -1, so closing through the back key reports
     * a cancel. A later success calls setResult again and replaces this value.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

            Intent intent=new Intent();
            intent.putExtra("code",-1);
            setResult(6,intent);


        return super.onKeyDown(keyCode, event);
    }
}
