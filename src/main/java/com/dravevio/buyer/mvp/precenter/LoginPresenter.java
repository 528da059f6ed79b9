/*
 * Drives the login screen. It watches the phone and password fields so that LoginActivity
 * re-checks them on each edit, and it builds the login request from those fields under "login".
 * parseNetDate passes a code-0 LoginBean to the activity; on failure it closes the progress dialog
 * and toasts the server message. Every method casts activity to LoginActivity.
 */
package com.dravevio.buyer.mvp.precenter;

import android.text.TextWatcher;
import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.LoginBean;
import com.dravevio.buyer.mvp.model.protocol.LoginProtocol;
import com.dravevio.buyer.mvp.views.activity.LoginActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.base.BaseTextWatcher;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 登录Presenter
 */
public class LoginPresenter extends InteractivePresenter {

    public LoginPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new LoginProtocol(this);
    }

    /**
     * Call this once the view's fields exist; the one shared watcher is registered on both fields,
     * so an edit to either triggers the same check.
     */
    public void setListener() {
        LoginActivity loginActivity = (LoginActivity) activity;
        loginActivity.etPhone.addTextChangedListener(watcher);
        loginActivity.etpass.addTextChangedListener(watcher);
    }

    /**
     * Set while the object is being constructed, so it is already assigned when setListener runs,
     * even though it is declared below it.
     */
    private TextWatcher watcher = new BaseTextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            super.onTextChanged(charSequence, i, i1, i2);
            notifyChange();
        }
    };

    public void notifyChange() {
        ((LoginActivity) activity).isEmptyEdit();
    }

    @Override
    public void parseNetDate(Serializable bean) {
        LoginBean loginBean = (LoginBean) bean;
        if (loginBean.getState().getCode() == 0) {
            activity.getNetDate(bean);
        } else {
            ((LoginActivity) activity).progressDialog.dismiss();
            Toast.makeText(activity, loginBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        // The fields are read here, because LoginActivity calls this on a second instance.
        LoginActivity loginActivity = (LoginActivity) activity;
        HashMap<String, String> loginMap = new HashMap<>();
        loginMap.put("phone", loginActivity.etPhone.getText().toString());
        // When bgFlag is true the field's text is sent as "password"; when it is false the same
        // etpass text is sent as "verifyCode".
        if (loginActivity.bgFlag) {
            loginMap.put("password", loginActivity.etpass.getText().toString());
        } else {
            loginMap.put("verifyCode", loginActivity.etpass.getText().toString());
        }
        baseNet.postNet("login", loginMap);
    }
}
