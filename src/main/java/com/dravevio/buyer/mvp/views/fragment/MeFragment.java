/*
 * Shows the buyer's profile screen: avatar, nickname, red packet and voucher counts, and entries
 * to the wallet, vouchers, reviews, favourites, addresses, help and chat. initData reads the login
 * token once. An empty token relabels the bottom button and makes every tile open the switch
 * dialog instead of navigating. MePresenter fetches the profile and hands it back through
 * sendMeBean, and onActivityResult asks for it again. Daily sign-in is kept in local preferences
 * as a yyyyMMdd number. Sharing through OnekeyShare claims a delivery voucher while the share
 * count from the server, refreshed on every onResume, is nonzero.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.MeBean;
import com.dravevio.buyer.mvp.model.bean.ShareCountBean;
import com.dravevio.buyer.mvp.model.bean.ShareVoucherBean;
import com.dravevio.buyer.mvp.precenter.IMePresenter;
import com.dravevio.buyer.mvp.precenter.MePresenter;
import com.dravevio.buyer.mvp.views.activity.AccountActivity;
import com.dravevio.buyer.mvp.views.activity.AddressActivity;
import com.dravevio.buyer.mvp.views.activity.BuyerWalletActivity;
import com.dravevio.buyer.mvp.views.activity.CollectActivity;
import com.dravevio.buyer.mvp.views.activity.HelpActivity;
import com.dravevio.buyer.mvp.views.activity.LoginActivity;
import com.dravevio.buyer.mvp.views.activity.MeEvaluateActivity;
import com.dravevio.buyer.mvp.views.activity.MyChatActivity;
import com.dravevio.buyer.mvp.views.activity.PsVoucherActivity;
import com.dravevio.buyer.mvp.views.activity.RedPackageActivity;
import com.dravevio.buyer.mvp.views.activity.VouvherActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.base.BaseFragment;
import com.dravevio.buyer.utils.FastBlurUtil;
import com.dravevio.buyer.utils.LogUtils;
import com.dravevio.buyer.utils.OpenDialogSwitchUtil;
import com.dravevio.buyer.utils.PageAnim;
import com.dravevio.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Calendar;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as the presenter's view through sendMeBean and as the share callback through onComplete,
 * onError and onCancel, so share results come back to this instance.
 */
@SuppressLint("ValidFragment")
public class MeFragment extends BaseFragment implements IMePresenter, PlatformActionListener {
    private ImageView background;
    private ImageView mImage;
    private TextView mName;
    private RelativeLayout mWallet;
    private RelativeLayout mredPackage, mvouvher;
    private RelativeLayout mEvaluate;
    private RelativeLayout mCollect;
    private RelativeLayout mAddress;
    private RelativeLayout mHelp,mChat;
    private ImageButton sign,share;
    /**
     * Name of the private SharedPreferences file whose "time" key holds the last sign-in day as a
     * yyyyMMdd int.
     */
    private String MY_JIFEN = "MY_JIFEN";
    /**
     * Last sign-in day read from preferences; 0 means no sign-in has been stored yet.
     */
    private int lastTime;
    private int mYear;
    private int mMonth;
    private int mDay;
    private MePresenter mePresenter;
    /**
     * Latest profile from the presenter, null until sendMeBean runs; the wallet tile passes it on
     * as the "walletName" extra.
     */
    private MeBean meBean;
    private String name;
    private TextView mRedPackageNum;
    private TextView mVouvherNum;
    private RelativeLayout mVouchers;
    private TextView tvLogin;
    /**
     * Read only in initData, so onClick's login gate and both share requests use the value from
     * the last initData run.
     */
    private String token;
    /**
     * Share rewards the server still allows. getShareCount sets it, onComplete tests it, and
     * showDialog lowers it by one per claimed voucher.
     */
    private int shareCount;


    @SuppressLint("ValidFragment")
    public MeFragment(Activity activity) {
        super(activity);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initListener() {
        mImage.setOnClickListener(this);
        mWallet.setOnClickListener(this);
        mvouvher.setOnClickListener(this);
        mredPackage.setOnClickListener(this);
        mEvaluate.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        mHelp.setOnClickListener(this);
        sign.setOnClickListener(this);
        mVouchers.setOnClickListener(this);
        share.setOnClickListener(this);
        mChat.setOnClickListener(this);
    }



    @Override
    public void initView() {
        background = view.findViewById(R.id.iv_backgroud);
        mImage = view.findViewById(R.id.ib_myImage);
        mName = view.findViewById(R.id.tv_myName);
        mWallet = view.findViewById(R.id.rl_my_wallet_buyer);
        mredPackage = view.findViewById(R.id.rl_redPackage);
        mRedPackageNum = view.findViewById(R.id.tv_hongbao);
        mvouvher = view.findViewById(R.id.rl_vouvher);
        mVouvherNum = view.findViewById(R.id.tv_daijinquan);
        mEvaluate = view.findViewById(R.id.evaluate);
        mCollect = view.findViewById(R.id.rl_collect);
        mAddress = view.findViewById(R.id.rl_address);
        mHelp = view.findViewById(R.id.rl_help);
        sign = view.findViewById(R.id.ib_qiandao);
        tvLogin = (TextView) view.findViewById(R.id.tv_gathering);
        mVouchers= (RelativeLayout) view.findViewById(R.id.vouchers2);
        share=view.findViewById(R.id.ib_share);
        mChat=view.findViewById(R.id.rl_my_chat);
        // The logout/login label has its own listener, separate from the shared onClick, so it
        // still works while the token is empty.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored token and the in-memory BuyerApplaction.token are both cleared before
                // the label is checked, so either label ends the session.
                SPUtils.put(activity,"token","");
                BuyerApplaction.token = "";
                // "退出登录" (log out) closes this screen on its way to LoginActivity; "登 录" (log in)
                // opens LoginActivity on top of it. Both also log out of the chat client.
                if (tvLogin.getText().toString().equals("退出登录")) {
                    PageAnim.leftInAnimClose(activity, LoginActivity.class);
                    EMClient.getInstance().logout(true);
                } else if (tvLogin.getText().toString().equals("登 录")) {
                    EMClient.getInstance().logout(true);
                    startActivity(new Intent(getActivity(), LoginActivity.class));// 还是得跳转到登录界面重新登录
                }
            }
        });

    }

    @Override
    public void initData() {
        token = (String) SPUtils.get(activity,"token","");
        tvLogin.setText("退出登录");
        // initData sets the label to log out first and only switches it to log in when no token is
        // stored, so the label matches the token read here.
        if (TextUtils.isEmpty(token)) {
            tvLogin.setText("登 录");
            OpenDialogSwitchUtil.openDialog(R.layout.dialog_switch, activity);
        }
        // The cast requires the host activity to be a BaseActivity. transmitData starts the
        // profile load that ends in sendMeBean.
        mePresenter = new MePresenter((BaseActivity) activity, this);
        mePresenter.transmitData();

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.filter);
        // The bundled image is blurred with radius 10 and centre-cropped to fill the header
        // background.
        Bitmap blurBitmap = FastBlurUtil.toBlur(bitmap, 10);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        background.setImageBitmap(blurBitmap);
    }

    @Override
    public void onClick(View view) {
        // Every registered tile is gated here. Without a token, no case below runs and the switch
        // dialog opens instead.
        if (TextUtils.isEmpty(token)) {
            OpenDialogSwitchUtil.openDialog(R.layout.dialog_switch, activity);
        } else {
            switch (view.getId()) {
                case R.id.ib_myImage:
                    Intent intent = new Intent(getContext(), AccountActivity.class);
                    // Request code 0. The account screen answers with result code 3 and a
                    // "nickname" extra, which onActivityResult reads.
                    startActivityForResult(intent, 0);
                    break;
                case R.id.rl_my_wallet_buyer:// 跳转至钱包页面
                    Intent intentWallet = new Intent(getContext(), BuyerWalletActivity.class);
                    intentWallet.putExtra("walletName", meBean);
                    startActivity(intentWallet);
                    break;
                case R.id.rl_redPackage://红包
                    PageAnim.leftInAnim(activity, RedPackageActivity.class);
                    break;
                case R.id.rl_vouvher://代金券
                    PageAnim.leftInAnim(activity, VouvherActivity.class);
                    break;
                case R.id.evaluate:// 我的评价
                    PageAnim.leftInAnim(activity, MeEvaluateActivity.class);
                    break;
                case R.id.rl_collect:// 我的收藏
                    PageAnim.leftInAnim(activity, CollectActivity.class);
                    break;
                case R.id.rl_address:// 地址
                    PageAnim.leftInAnim(activity, AddressActivity.class);
                    break;
                case R.id.rl_my_chat:
                    startActivity(new Intent(getActivity(), MyChatActivity.class));
                    break;
                case R.id.rl_help:// 帮助
                    PageAnim.leftInAnim(activity, HelpActivity.class);
                    break;
                case R.id.tv_gathering:// 退出登录
                    SPUtils.put(activity, "token", "");
                    PageAnim.leftInAnimClose(activity, LoginActivity.class);
                    EMClient.getInstance().logout(true);
                    break;
                case R.id.ib_qiandao:// 签到
                    sign();
                    break;
                case R.id.ib_share:
                    share(getActivity(),BuyerApplaction.shareUrl);
                    break;
                case R.id.vouchers2:
                    startActivity(new Intent(getActivity(),PsVoucherActivity.class));
                    break;
            }
        }
    }

    public void share(Context context, String url) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.setSilent(true);
        // Authorisation goes through the share SDK's own web flow instead of an installed client
        // app's single sign-on.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(context.getString(R.string.app_name));
        oks.setText("便家，菜市场就在您手上。");
        oks.setImageUrl("http://www.shop.example/logo.png");
        oks.setUrl("http://www.shop.example/app.apk");
        oks.setSiteUrl("http://www.shop.example/logo.png");
        oks.setTitleUrl("http://www.shop.example/app.apk");
        oks.setSite(context.getString(R.string.app_name));
        // Routes the outcome to onComplete, onError or onCancel on this fragment.
        oks.setCallback(this);
        oks.show(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 3 is read, and it updates the name at once. Every result, including a
        // cancelled one, then reloads the whole profile.
        switch (resultCode) {
            case 3: {//修改个人信息返回
                String name = data.getExtras().getString("nickname");
                LogUtils.i("mefragment----------", name);
                mName.setText(name);
                break;
            }
        }
        mePresenter.transmitData();
    }

    private void sign() {
        // Sign-in state is local to the device, in the MY_JIFEN preferences file, and is not sent
        // to the server here.
        SharedPreferences myJiFen = activity.getSharedPreferences(MY_JIFEN, Context.MODE_PRIVATE);
        lastTime = myJiFen.getInt("time", 0);
        LogUtils.i(lastTime + "");
        long time = System.currentTimeMillis();
        System.out.println(time + "");
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        mYear = mCalendar.get(Calendar.YEAR); // 获取当前年份
        // Calendar months start at 0, so 1 is added to make January 1.
        mMonth = mCalendar.get(Calendar.MONTH) + 1;//获取当前月份
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);// 获取日
        LogUtils.i(mYear + "--" + mMonth + "--" + mDay);
        // 按 yyyyMMdd 组成可比较的日期数
        int nowTime = mYear * 10000 + mMonth * 100 + mDay;
        LogUtils.i(nowTime + "");
        // A stored value of 0 is treated as a first sign-in: it succeeds without the dialog and
        // stores today.
        if (lastTime != 0) {
            // Since month is at most 12 and day at most 31, the low four digits stay under 10000.
            // For example, day 31 of month 12 adds 1231, and any later day has a larger number. A
            // stored day earlier than today counts as a new sign-in.
            if (lastTime < nowTime) {
                showSignInDialog();
                Toast.makeText(getContext(), "签到成功", Toast.LENGTH_SHORT).show();
                myJiFen.edit().putInt("time", nowTime).commit();
            } else if (lastTime == nowTime) {
                Toast.makeText(getContext(), "今日已经签到", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "已经签到", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "签到成功", Toast.LENGTH_SHORT).show();
            myJiFen.edit().putInt("time", nowTime).commit();
        }

    }

    private void showSignInDialog() {
        DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        Toast.makeText(getContext(), "去花积分" + which, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("今日签到");
        // The title and the points in the message are fixed text and do not depend on any stored
        // total.
        builder.setMessage("今日已经签到，积分加15，当前积分为15");
        builder.setPositiveButton("去花积分", dialogOnClickListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void sendMeBean(MeBean meBean) {
        this.meBean = meBean;
        // The avatar is cropped to a circle, with the bundled placeholder shown until it loads.
        Glide.with(activity).load(meBean.getData().getHeadsmall()).bitmapTransform(new CropCircleTransformation(activity)).placeholder(R.mipmap.qq).into(mImage);
        name = meBean.getData().getNickname();
        mName.setText(name);
        // The red packet and voucher counts are shown with the suffix "张" (sheets).
        mRedPackageNum.setText(meBean.getData().getRedbag() + "张");
        mVouvherNum.setText(meBean.getData().getCoupon() + "张");
        LogUtils.i("mefragment", meBean.getData().getNickname());
    }

    /**
     * 分享成功回调
     *
     * @param platform platform对象
     * @param i        行为
     * @param hashMap  返回值
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The reward check is posted through a Handler made on the calling thread, not run inside
        // the SDK callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // A count still at 0, or one not yet returned by getShareCount, only toasts
                // success and asks the server for nothing.
                if(shareCount!=0){
                    getShareVoucher();
                }else{
                    Toast.makeText(activity,"分享成功",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }


    // 获取分享次数的网络请求
    private void getShareCount() {
        // Without a token, no request is sent and shareCount keeps its previous value.
        if (!TextUtils.isEmpty(token)) {
            try {
                OkGo.post("https://www.shop.example/userapi/Voucher/shareTime")
                        .params("token", token)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                ShareCountBean shareCountBean = new Gson().fromJson(s, ShareCountBean.class);
                                // The server's state code is compared as the string "200". Any
                                // other code sets the count to 0, which turns off voucher claims.
                                if(shareCountBean.getState().getCode().equals("200")){
                                   shareCount = shareCountBean.getData().getTime(); // 获取该用户分享次数
                                }else{
                                     shareCount=0;
                                }

                            }
                        });

            } catch (Exception e) {

            }

        }

    }

    /**
     * 获取分享代金券的优惠券的网络请求
     */
    private void getShareVoucher() {
        // Sends the token read in initData. Only a "200" state code leads to the reward dialog;
        // other replies show nothing.
        OkGo.post("https://www.shop.example/userapi/Voucher/shareReceive")
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ShareVoucherBean shareVoucherBean = new Gson().fromJson(s, ShareVoucherBean.class);
                        if(shareVoucherBean.getState().getCode().equals("200")){
                            showDialog(); // 弹出对话框提醒
                        }
                    }
                });
    }
    private void showDialog() {
        // The pre-decrement in the message lowers shareCount before it is shown, so a count of 3
        // reads "2" and leaves the field at 2 until onResume refreshes it.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity())
                .setMessage("分享成功！恭喜您，获得一张配送抵用券。本日剩余次数："+ (--shareCount) +"次")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onResume() {
        // Asks for the share count on every resume, so the count follows server-side changes made
        // while the screen was hidden.
        super.onResume();
        // 每次进来都要获取分享次数
        getShareCount();
    }
}
