/*
 * Validates the registration form of RegisterActivity and, if every field passes, posts it to the
 * "regiser" endpoint. transmitData reads the five edit texts straight from the activity's fields,
 * so the presenter must be built with a RegisterActivity or the cast fails. parseNetDate toasts
 * the server message on a non-zero state code and otherwise passes the RegisterBean to
 * activity.getNetDate.
 */
package com.dravevio.buyer.mvp.precenter;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.RegisterBean;
import com.dravevio.buyer.mvp.model.bean.StateBean;
import com.dravevio.buyer.mvp.model.protocol.RegisterProtocol;
import com.dravevio.buyer.mvp.views.activity.RegisterActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册Presenter
 */

public class RegisterPresenter extends InteractivePresenter {



    public RegisterPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void transmitData() {

        RegisterActivity registerActivity = (RegisterActivity) activity;
        Editable nickname = registerActivity.etAccount.getText();
        Editable password = registerActivity.etPass.getText();
        Editable rePassword = registerActivity.etPassConf.getText();
        Editable phone = registerActivity.etPhone.getText();
        Editable verifyCode = registerActivity.etCode.getText();

        // The map is filled before validation, but it is only posted when every check below
        // passes.
        Map<String, String> registerMap = new HashMap<>();
        registerMap.put("nickname", nickname.toString());
        registerMap.put("phone", phone.toString());

        registerMap.put("password", password.toString());
        registerMap.put("repassword", rePassword.toString());
        registerMap.put("verifyCode", verifyCode.toString());
        // The checks run in a fixed order and only the first failing one shows a toast, so one
        // submit reports one problem. For example, an empty nickname hides a missing phone.
        if (TextUtils.isEmpty(nickname.toString())) {
            Toast.makeText(registerActivity, "请输入昵称", Toast.LENGTH_SHORT).show();
        } else if (nickname.toString().length() < 5) {
            Toast.makeText(registerActivity, "昵称最少5位", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone.toString())) {
            Toast.makeText(registerActivity, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password.toString())) {
            Toast.makeText(registerActivity, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(rePassword.toString())) {
            Toast.makeText(registerActivity, "请确定密码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(verifyCode.toString())) {
            Toast.makeText(registerActivity, "请输入验证码", Toast.LENGTH_SHORT).show();
        }
        else {
            // Reached only when all fields are non-empty and the nickname has at least 5 chars.
            baseNet.postNet("regiser", registerMap);
        }

    }

    @Override
    protected BaseNet getBaseNet() {

        return new RegisterProtocol(this);

    }

    @Override
    public void parseNetDate(Serializable bean) {

        RegisterBean registerBean = (RegisterBean) bean;
        StateBean stateBean = registerBean.getState();
        int code = stateBean.getCode();
        if (code != 0) {
            Toast.makeText(activity, stateBean.getMsg(), Toast.LENGTH_SHORT).show();

        } else {
            activity.getNetDate(bean);
        }
    }
}
