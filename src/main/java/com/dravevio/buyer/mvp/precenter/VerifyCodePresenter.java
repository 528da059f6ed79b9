/*
 * Requests a verification code for the phone number typed on the register, login or find-password
 * screen and reports the outcome as a toast. transmitData checks the runtime type of the activity,
 * reads its etPhone field and posts it as the single phone field to "verifycode". parseNetDate
 * shows the server's message for a nonzero code and a fixed sent notice for 0. Nothing is passed
 * back to the activity.
 */
package com.dravevio.buyer.mvp.precenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.StateBean;
import com.dravevio.buyer.mvp.model.bean.VerifyCodeBean;
import com.dravevio.buyer.mvp.model.protocol.VerifyCodeProtocol;
import com.dravevio.buyer.mvp.views.activity.FindPassActivity;
import com.dravevio.buyer.mvp.views.activity.LoginActivity;
import com.dravevio.buyer.mvp.views.activity.RegisterActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

/*
 *@用途 获取验证码
 */
public class VerifyCodePresenter extends InteractivePresenter {
    public VerifyCodePresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new VerifyCodeProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        VerifyCodeBean verifyCodeBean = (VerifyCodeBean) result;
        StateBean state = verifyCodeBean.getState();
        if (state.getCode()!=0){
            Toast.makeText(activity, state.getMsg(), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(activity,"消息已经发送请注意查收验证码!",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        // An activity of any other type matches no branch, so no request is sent.
        if (activity instanceof RegisterActivity){
            RegisterActivity registerActivity = (RegisterActivity) activity;
            String phone = registerActivity.etPhone.getText().toString();
            // Only the register screen rejects an empty number before sending; the login and
            // find-password branches post whatever text the field holds, even when it is empty.
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(registerActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else {
                baseNet.postNet("verifycode", "phone", phone);
            }
        }else if (activity instanceof LoginActivity){
            LoginActivity loginActivity = (LoginActivity) activity;
            String phone = loginActivity.etPhone.getText().toString();
            baseNet.postNet("verifycode", "phone", phone);
        }else if (activity instanceof FindPassActivity){
            FindPassActivity findPassActivity = (FindPassActivity) activity;
            String phone = findPassActivity.etPhone.getText().toString();
            baseNet.postNet("verifycode", "phone", phone);
        }

    }
}
