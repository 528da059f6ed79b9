/*
 * Changes the password in two stages. setListener attaches TextWatchers that re-check each field
 * with RegularUtil.MatchesNum(…, 5, 20) on every edit and store the results in passwordValid and
 * rePasswordValid. transmitData later reads those flags, compares the two texts and posts uid,
 * token, password and repassword as "change". The ChangePassProtocol from getBaseNet parses the
 * reply into parseNetDate, which closes the screen only on code 0.
 */
package com.dravevio.buyer.mvp.precenter;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ChangeBean;
import com.dravevio.buyer.mvp.model.protocol.ChangePassProtocol;
import com.dravevio.buyer.mvp.views.activity.ChangePassActivity;
import com.dravevio.buyer.mvp.views.base.BaseTextWatcher;
import com.dravevio.buyer.utils.LogUtils;
import com.dravevio.buyer.utils.RegularUtil;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class ChangePassPresenter extends InteractivePresenter {
    /**
     * A typed copy of the activity, so ChangePassActivity members can be reached. It hides the
     * inherited field, and both refer to the same object passed to the constructor.
     */
    private ChangePassActivity activity;
    /**
     * Both flags start false and change only in the watchers. If setListener is never called,
     * transmitData always takes the rejection branch.
     */
    private boolean passwordValid = false;
    private boolean rePasswordValid = false;
    private final EditText passWord;
    private final EditText rePassWord;
    public ChangePassPresenter(ChangePassActivity activity) {
        super(activity);
        this.activity=activity;
        // The EditTexts are read from the activity once, so its passWord and rePassWord must
        // already be assigned when this presenter is constructed.
        passWord = activity.passWord;
        rePassWord = activity.rePassWord;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ChangePassProtocol(this);
    }

    public void setListener(){
        //给密码输入框添加输入改变监听
        passWord.addTextChangedListener(passwordListener);
        //给再次输入密码输入框添加输入改变监听
        rePassWord.addTextChangedListener(rePassWordListener);
    }
    /**
     * Recomputed from the whole current text on every change, so the flag tracks the latest
     * contents; an edit that makes the text fail MatchesNum sets it back to false.
     */
    private TextWatcher passwordListener=new BaseTextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            super.onTextChanged(charSequence, i, i1, i2);
            passwordValid = RegularUtil.MatchesNum(charSequence.toString(),5,20);
        }
    };
    /**
     * Runs the same check for the confirmation box but keeps its own flag, so each box is judged
     * independently.
     */
    TextWatcher rePassWordListener=new BaseTextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            super.onTextChanged(charSequence, i, i1, i2);
            rePasswordValid = RegularUtil.MatchesNum(charSequence.toString(),5,20);
        }
    };

    @Override
    public void parseNetDate(Serializable bean) {
        ChangeBean changeBean = (ChangeBean) bean;
        int code=changeBean.getState().getCode();
        String msg=changeBean.getState().getMsg();
        // Only code 0 finishes the screen. Other codes show the message and leave both fields as
        // typed, so the user can resubmit.
        if(code==0){
            Toast.makeText(BuyerApplaction.getContext(),msg,Toast.LENGTH_SHORT).show();
            activity.getNetDate(bean);
            activity.finish();
        }else {
            Toast.makeText(BuyerApplaction.getContext(),msg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        int uid = (Integer) SPUtils.get(activity,"uid",0);
        String token=(String)SPUtils.get(activity,"token","");
        // Validity comes from the cached flags, not from a fresh check at send time.
        if(passwordValid&&rePasswordValid){
            String password = passWord.getText().toString();
            String repassword = rePassWord.getText().toString();
            LogUtils.i("changepass-----"+passWord+":::"+rePassWord);
            // Equality is checked only after both fields pass. On a mismatch both boxes are
            // cleared, and because setText fires the watchers, both flags are recomputed from the
            // cleared text.
            if(password.equals(repassword)){
                HashMap<String,String> changePassMap=new HashMap<>();
                changePassMap.put("uid",""+uid);
                changePassMap.put("token",token);
                changePassMap.put("password",password);
                changePassMap.put("repassword",repassword);
                baseNet.postNet("change",changePassMap);
            }else {
                Toast.makeText(BuyerApplaction.getContext(),"两次输入不一致",Toast.LENGTH_SHORT).show();
                passWord.setText("");
                rePassWord.setText("");
            }
        }else {
            // Any field failing its check lands here, so the same toast appears whichever box
            // failed.
            Toast.makeText(BuyerApplaction.getContext(),"密码中不能含有特殊字符",Toast.LENGTH_SHORT).show();
        }
    }
}
