/*
 * Wallet page built entirely from a MeBean passed in the extra walletName. The avatar and nickname
 * come from that bean, and a blurred copy of a bundled image becomes the header background. No
 * network reply is used, so getNetDate is empty. Taps go back, open SetPasswordActivity, or open
 * BuyerWithDrawActivity.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.MeBean;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.FastBlurUtil;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;

public class BuyerWalletActivity extends BaseActivity {

    private ImageButton back;
    private RelativeLayout payPassword;
    private ImageView background;
    private ImageView headsmall;
    private TextView name;
    /**
     * Precondition: the launching intent carries walletName holding a MeBean with data; initData
     * reads it directly.
     */
    private MeBean meBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        meBean = (MeBean) intent.getExtras().get("walletName");
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.filter);
        // The decoded resource is passed through FastBlurUtil.toBlur with 10 before display, and
        // the returned bitmap replaces the original reference.
        bitmap = FastBlurUtil.toBlur(bitmap, 10);
        // CENTER_CROP fills the header with the blurred image without distorting it.
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        background.setImageBitmap(bitmap);
        Glide.with(this).load(meBean.getData().getHeadsmall()).placeholder(R.mipmap.qq).into(headsmall);
        name.setText(meBean.getData().getNickname());
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        payPassword.setOnClickListener(this);
        findViewById(R.id.rl_withdraw).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        background = (ImageView) findViewById(R.id.iv_backgroud);
        back = ((ImageButton) findViewById(R.id.ib_back));
        headsmall = (ImageView) findViewById(R.id.ib_myImage);
        name = (TextView) findViewById(R.id.tv_myName);
        payPassword = (RelativeLayout) findViewById(R.id.rl_pay);
    }

    @Override
    public void getNetDate(Serializable bean) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                // A plain finish, unlike the other screens here, which close through
                // PageAnim.leftOutAnim.
                finish();
                break;
            case R.id.rl_pay:
                PageAnim.leftInAnim(this, SetPasswordActivity.class);
                break;
            case R.id.rl_withdraw:
                PageAnim.leftInAnim(this, BuyerWithDrawActivity.class);
                break;
        }
    }
}
