/*
 * A withdrawal screen that takes an account and an amount and submits both. Tapping the confirm
 * button checks that both fields are non-blank, then posts the stored login token, the amount and
 * the account to the cash endpoint through OkGo. The reply is parsed as a CommonResponse: a code
 * of 0 toasts success and closes the page, and any other code shows the server's message. onCreate
 * has to run initView before initListener, because the click listeners are attached to fields that
 * initView assigns.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.CommonResponse;
import com.dravevio.buyer.utils.SPUtils;
import com.dravevio.buyer.utils.StatusBarCompat;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * desc 提现界面
 */
public class BuyerWithDrawActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * 复用的标题
     */
    private ImageButton mIbBack;
    private TextView mTvTitle;
    /**
     * 获取布局的控件
     */

    private EditText mEtZfbNum;
    private EditText mEtWithDrawNum;
    //提现
    private Button mBtnOk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_with_draw);
        //设置界面的颜色
        StatusBarCompat.setColor(this, getResources().getColor(R.color.redbg), 112);
        // initView must come first, because initListener calls setOnClickListener on mIbBack and
        // mBtnOk, which stay null until initView assigns them.
        initView();
        initListener();
    }

    /**
     * desc 监听
     */
    private void initListener() {
        mIbBack.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
    }

    /**
     * desc 初始化View
     */
    private void initView() {
        // Each id must exist in activity_buyer_with_draw; otherwise findViewById returns null and
        // the later setText or setOnClickListener call throws.
        mIbBack = (ImageButton) findViewById(R.id.ib_title_view);
        mTvTitle = (TextView) findViewById(R.id.tv_title_view);
        mEtZfbNum = (EditText) findViewById(R.id.et_withdraw_zfb);
        mEtWithDrawNum = (EditText) findViewById(R.id.et_withdraw_money);
        mBtnOk = (Button) findViewById(R.id.bt_cz_sure);
        mTvTitle.setText("提现");
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen without asking, so anything typed is lost.
        if(v.getId()==R.id.ib_title_view){
            finish();
        }else if(v.getId()==R.id.bt_cz_sure){
            //校验支付宝账号
            String zfbAccount = mEtZfbNum.getText().toString().trim();
            // The account is trimmed before the check, so input of only spaces, such as "   ",
            // becomes "" and gets the prompt instead of a request.
            if(TextUtils.isEmpty(zfbAccount)){
                Toast.makeText(this, "请输入支付宝账号", Toast.LENGTH_SHORT).show();
            }else{
                //校验钱数
                String money = mEtWithDrawNum.getText().toString().trim();
                // The amount is only checked for emptiness and is never parsed as a number here,
                // so text such as "abc" is sent as typed. The token comes from SPUtils with "" as
                // its default, so a user with no stored token sends an empty token.
                if(TextUtils.isEmpty(money)){
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                }else{
                    //post请求提现
                    OkGo.post("https://www.shop.example/userapi/user/cash")
                            .params("token",SPUtils.get(BuyerWithDrawActivity.this,"token","").toString())
                            .params("money",money)
                            .params("pay_account",zfbAccount)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // Malformed JSON or a missing state object throws inside this
                                    // try; it is printed and the page closes.
                                    try{
                                        // The whole response body is parsed into CommonResponse,
                                        // and its state object carries both the code and the
                                        // message used below.
                                        CommonResponse withdrawResponse = new Gson().fromJson(s,CommonResponse.class);
                                        //判断返回结果
                                        if(withdrawResponse.getState().getCode()==0){
                                            // The page is shown the success toast and then
                                            // finished, which returns the user to the previous
                                            // screen.
                                            Toast.makeText(BuyerWithDrawActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                                            //关闭当前页面
                                            finish();
                                        }else{
                                            // For any non-zero code the server's msg is shown and
                                            // the page stays open, with both fields still filled,
                                            // so the user can retry.
                                            Toast.makeText(BuyerWithDrawActivity.this, withdrawResponse.getState().getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                        finish();
                                    }
                                }
                            });
                }
            }

        }
    }
}
