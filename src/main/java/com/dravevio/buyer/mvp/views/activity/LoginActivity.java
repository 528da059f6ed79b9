/*
 * Runs the buyer login screen, which switches between password login and verification-code login
 * and hands the login request and the code sending to presenters. A tap on login shows a progress
 * dialog and calls LoginPresenter. The reply comes back through getNetDate, which stores the
 * token, uid, phone and market flag in SPUtils, tags the device in JPush with the phone, and opens
 * the next screen. switchImage drives every mode change: it clears both fields, swaps hints, icons
 * and tab styling, and records the mode in bgFlag.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.hyphenate.chat.EMClient;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.LoginBean;
import com.dravevio.buyer.mvp.precenter.LoginPresenter;
import com.dravevio.buyer.mvp.precenter.VerifyCodePresenter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.PageAnim;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class LoginActivity extends BaseActivity {
    //账号密码登陆
    private TextView tvAccount;
    //手机号登陆
    private TextView tvPhone;
    //图标
    private ImageView ivAccount, ivPass;
    //验证码
    private ImageButton ibAuth;
    //登陆,注册，忘记密码
    private TextView tvLogin, tvRegister, tvForget;
    //选择指示
    private View left, right;
    //返回事件
    private ImageView back;
    //电话，密码
    public EditText etPhone, etpass;

    private int filledFieldCount = 0;
    private boolean reFlag = false;
    /**
     * True while password mode is shown and false in verification-code mode. Only switchImage sets
     * it, and it starts true to match the switchImage(true) call in initView.
     */
    public boolean bgFlag = true;

    //验证码p层
    private VerifyCodePresenter codePresenter;
    //p层
    private LoginPresenter loginPresenter;
    //登录
    public ProgressDialog progressDialog;

    /**
     * 设置布局文件
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // initView also builds a LoginPresenter into this same field, so the instance kept is
        // whichever of the two is created later.
        loginPresenter = new LoginPresenter(this);
        //初始化验证码p
        codePresenter = new VerifyCodePresenter(this);
        // Signs the Hyphenate chat client out each time the login screen is set up.
        EMClient.getInstance().logout(true);

    }

    /**
     * 初始化监听器
     */
    @Override
    protected void initListener() {
        // Every tab and button here goes to this activity's onClick, which dispatches by view id;
        // the back arrow gets its own listener in initView.
        tvAccount.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        ibAuth.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        //自定义点击事件
        loginPresenter.setListener();
    }

    /**
     * 初始化ＵＩ
     */
    @Override
    protected void initView() {
        // The dialog is created here so that onClick, getNetDate and onDestroy can show or dismiss
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("登录中");

        tvLogin = (TextView) findViewById(R.id.tv_login);
        tvAccount = (TextView) findViewById(R.id.accout_login);
        tvPhone = (TextView) findViewById(R.id.phone_login);
        ivAccount = (ImageView) findViewById(R.id.iv_accout);
        ivPass = (ImageView) findViewById(R.id.iv_pass);
        ibAuth = (ImageButton) findViewById(R.id.ib_auth);
        tvRegister = (TextView) findViewById(R.id.tv_login_lg);
        tvForget = (TextView) findViewById(R.id.tv_login_forget);
        left = findViewById(R.id.view_left);
        right = findViewById(R.id.view_right);
        back = (ImageView) findViewById(R.id.img_login_back);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etpass = (EditText) findViewById(R.id.et_pass_login);

        // Starts in password mode; this also empties both fields and sets bgFlag to true.
        switchImage(true);

        loginPresenter = new LoginPresenter(this);
        loginPresenter.notifyChange();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * 获取服务器返回数据
     *
     * @param serializable
     */
    @Override
    public void getNetDate(Serializable serializable) {

        // Besides this dismiss, onDestroy dismisses the dialog, so it stays up until a login
        // response arrives here or the screen goes.
        progressDialog.dismiss();
        // The response must be a LoginBean whose data is non-null, since each read below calls
        // getData() without a check.
        final LoginBean loginBean = (LoginBean) serializable;

        SPUtils.put(LoginActivity.this, "token", loginBean.getData().getToken());
        SPUtils.put(LoginActivity.this, "uid", loginBean.getData().getUid());
        SPUtils.put(LoginActivity.this, "phone", loginBean.getData().getPhone());
        // Only a non-empty phone becomes a JPush tag; the set holds just that phone, and the
        // callback ignores the result.
        if (!TextUtils.isEmpty(loginBean.getData().getPhone())) {
            Set<String> set = new HashSet<String>();
            set.add(loginBean.getData().getPhone());
            JPushInterface.setTags(LoginActivity.this, set, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                }
            });
        }

        final int foodmarket = loginBean.getData().getFoodmarket();
        Log.e("gy", "foodmarket：" + foodmarket);

        // The market flag is saved in SPUtils under foodmarket, next to the token, uid and phone.
        SPUtils.put(LoginActivity.this, "foodmarket", foodmarket);

        // The token is also kept in the static BuyerApplaction.token field.
        BuyerApplaction.token = loginBean.getData().getToken();
        // foodmarket picks the next screen: 0 opens VegetableMarketActivity and 1 opens
        // HomeActivity. Any other value leaves the user on the login screen with the dialog
        // already dismissed.
        if (foodmarket == 0) {
            PageAnim.leftInAnimClose(LoginActivity.this, VegetableMarketActivity.class);
        } else if (foodmarket == 1) {
            PageAnim.leftInAnimClose(LoginActivity.this, HomeActivity.class);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //账号登陆
            case R.id.accout_login:
                switchImage(true);
                break;
            //手机号登陆
            case R.id.phone_login:
                switchImage(false);
                break;
            //验证码
            case R.id.ib_auth:
                // switchImage makes ibAuth INVISIBLE in password mode, so this tap only arrives in
                // verification-code mode; VerifyCodePresenter does the sending.
                codePresenter.transmitData();
                break;
            //注册
            case R.id.tv_login_lg:
                // The text is enlarged before the next screen opens and is not scaled back here.
                enlargeText(tvRegister, true);
                PageAnim.leftInAnim(LoginActivity.this, RegisterActivity.class);
                break;
            //忘记密码
            case R.id.tv_login_forget:
                enlargeText(tvForget, true);
                PageAnim.leftInAnim(LoginActivity.this, FindPassActivity.class);
                break;
            //登录
            case R.id.tv_login:
                // Shown before the request goes out, so it covers the whole round trip.
                progressDialog.show();
                loginPresenter.transmitData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a showing dialog is not left attached to a window
        // that is being torn down.
        progressDialog.dismiss();
        super.onDestroy();
        //清楚所有Edit文本的内容
        clearContent();
    }

    /**
     * 清除所有edit文本的内容
     */
    private void clearContent() {
        etPhone.setText("");
        etpass.setText("");
        isEmptyEdit();
    }

    /**
     * 放大登陆，注册，忘记密码文字
     *
     * @param text
     * @param flag
     */
    private void enlargeText(TextView text, boolean flag) {
        // With flag true the text scales to 1.1 on both axes over 200 ms; with false it returns to
        // 1.0. This class only ever passes true.
        ViewCompat.animate(text).scaleX(flag ? 1.1f : 1.0f).setDuration(200);
        ViewCompat.animate(text).scaleY(!flag ? 1.0f : 1.1f).setDuration(200);
    }


    /**
     * 改变界面图标
     *
     * @param flag
     */
    private void switchImage(boolean flag) {
        // The phone hint is the same in both modes and only the second field's hint changes. Both
        // fields are emptied so text typed for one mode never carries into the other.
        etPhone.setHint("请输入您的手机号");
        etpass.setHint(flag ? "请输入密码" : "请输入验证码");
        bgFlag = flag;
        etPhone.setText("");
        etpass.setText("");
        isEmptyEdit();
        // The selected tab gets no background (resource 0 clears it) and the other tab gets
        // R.color.background. The underline, icons and text colours follow the same flag.
        tvAccount.setBackgroundResource(flag ? 0 : R.color.background);
        tvPhone.setBackgroundResource(flag ? R.color.background : 0);
        right.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
        left.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        // The send-code button is visible only in verification-code mode.
        ibAuth.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
        ivAccount.setImageResource(flag ? R.mipmap.zhanghao : R.mipmap.shoujihao);
        ivPass.setImageResource(flag ? R.mipmap.mima : R.mipmap.yanzhengma);
        tvAccount.setTextColor(flag ? getResources().getColor(R.color.phonetext) : getResources().getColor(R.color.logintext));
        tvPhone.setTextColor(flag ? getResources().getColor(R.color.logintext) : getResources().getColor(R.color.phonetext));
        //设置淡入动画
        setAnimator(ivAccount);
        setAnimator(ivPass);
        setAnimator(ibAuth);
        //选中项放大
        ViewCompat.animate(tvAccount).scaleX(flag ? 1.1f : 1.0f).setDuration(200);
        ViewCompat.animate(tvAccount).scaleY(flag ? 1.1f : 1.0f).setDuration(200);
        ViewCompat.animate(tvPhone).scaleX(flag ? 1.0f : 1.1f).setDuration(200);
        ViewCompat.animate(tvPhone).scaleY(!flag ? 1.1f : 1.0f).setDuration(200);
    }

    /**
     * 淡入动画，改变透明度
     *
     * @param view
     */
    private void setAnimator(View view) {
        // Fades the view from transparent to opaque over 500 ms through six evenly spaced alpha
        // steps. AccelerateInterpolator with factor 5 maps time t to t^10, so at half the duration
        // the progress is only about 0.001 and nearly all of the fade happens at the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, .2f, .4f, .6f, .8f, 1f);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator(5f));
        animator.start();
    }

    /**
     * 判断用户名和密码是否有值
     */
    public void isEmptyEdit() {
        // Raises filledFieldCount by one for each of the two fields that holds text. For example,
        // a filled phone and an empty password add 1.
        Editable phone = etPhone.getText();
        Editable pass = etpass.getText();
        if (TextUtils.isEmpty(phone))
            ;else filledFieldCount++;
        if (TextUtils.isEmpty(pass))
            ;else filledFieldCount++;


    }

}
