/*
 * Hosts the main tabbed screen, where four image buttons swap the fragment in fl_home and switch
 * which icon is highlighted. On start it also fetches the share URL and runs a version check that
 * can send the user to a download page. Data reaching getNetDate is cached and handed to each
 * newly built tab fragment, and it is forwarded to a registered child fragment only while the
 * order tab (2) is shown. onNewIntent lets other screens reopen this activity on the cart or home
 * tab.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.ConfigBean;
import com.dravevio.buyer.mvp.model.VertionBean;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.CancelOrderBean;
import com.dravevio.buyer.mvp.model.bean.OrderBean;
import com.dravevio.buyer.mvp.model.factory.FactoryFragment;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.base.BaseChildFragment;
import com.dravevio.buyer.mvp.views.base.BaseFragment;
import com.dravevio.buyer.mvp.views.base.ObserveTransmitToFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

public class HomeActivity extends BaseActivity implements ObserveTransmitToFragment {
    private ImageButton home;
    private ImageButton order;
    private ImageButton me;
    private ImageButton cart;
    /**
     * Tabs are numbered 1 home, 2 order, 3 cart, 4 me. previousTab lets SelectImage reset only the
     * icon that was lit; both start at 1.
     */
    private int selectedTab = 1;
    private int previousTab = 1;
    private Fragment targetFragment;

    private Fragment currentFrafment;
    interface TransmitNetDate{
        void putNetDataToFragment(Serializable serializable);
    }
    private TransmitNetDate transmitNetDate;
    /**
     * Key used to look up the child fragment in fragmentList when forwarding data; nothing here
     * changes it from 0.
     */
    public int position=0;//默认第一个

    //fragment要传入的网络数据
    private Serializable serializable;
    @Override
    protected int initLayout() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void initData() {
        SelectImage(selectedTab);
        showFragment(1);
        getConfig();
        getVertion();
    }

    @Override
    protected void initListener() {
        home.setOnClickListener(this);
        order.setOnClickListener(this);
        me.setOnClickListener(this);
        cart.setOnClickListener(this);
    }

    /**
     * The tab last passed to showFragment; notifyFragment and getNetDataToCancel forward data only
     * when it is 2.
     */
    private int shownPosition = 0;
    //帮助显示不同fragment
    private void showFragment(int position){
        shownPosition = position;
        FragmentManager manager = getSupportFragmentManager();
        //传入fragment的位置
        BaseFragment baseFragment = BaseFragment.onInstance(serializable,FactoryFragment.createFragment(position,this));
        // replace drops whatever fragment was in fl_home, and commit applies the change later, not
        // before this method returns.
        manager.beginTransaction().replace(R.id.fl_home,baseFragment).commit();
    }


    @Override
    protected void initView() {
        BuyerApplaction.addActivity(this);
        home = (ImageButton) findViewById(R.id.ib_home_operation);
        order = (ImageButton) findViewById(R.id.ib_home_order);
        me = (ImageButton) findViewById(R.id.ib_home_me);
        cart = (ImageButton) findViewById(R.id.ib_home_cart);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // Cached before notifying, so later tab switches also carry this data.
        this.serializable = serializable;
        notifyFragment(serializable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_home_operation:
                selectedTab = 1;
                showFragment(selectedTab);
                break;
            case R.id.ib_home_order:
                selectedTab = 2;
                showFragment(selectedTab);
                break;
            case R.id.ib_home_cart:
                selectedTab = 3;
                showFragment(selectedTab);
                break;
            case R.id.ib_home_me:
                selectedTab = 4;
                showFragment(selectedTab);
                break;
        }
        // Runs for every click, including ids not handled above; selectedTab is then unchanged and
        // the icons stay the same.
        SelectImage(selectedTab);
    }
    private void SelectImage(int selectedTab){
        // Example: going from home (previousTab 1) to cart (3) sets home to weishouye and cart to
        // icon_sel_gouwu, then previousTab becomes 3.
        switch (previousTab){
            case 1:
                home.setImageResource(R.mipmap.weishouye);
                break;
            case 2:
                order.setImageResource(R.mipmap.weidingdan);
                break;
            case 3:
                cart.setImageResource(R.mipmap.icon_gouwu);
                break;
            case 4:
                me.setImageResource(R.mipmap.weiwode);
                break;
        }
        switch (selectedTab){
            case 1:
                home.setImageResource(R.mipmap.shouye);
                break;
            case 2:
                order.setImageResource(R.mipmap.dingdan);
                break;
            case 3:
                cart.setImageResource(R.mipmap.icon_sel_gouwu);
                break;
            case 4:
                me.setImageResource(R.mipmap.wode);
                break;
        }
        previousTab = selectedTab;
    }

    public void getNetDataToCancel(Serializable serializable){
        // Cancel results are dropped unless the order tab is shown. A child fragment must already
        // be registered at position through addFragment.
        if (shownPosition ==2&&serializable instanceof CancelOrderBean){
                fragmentList.get(position).notifyFragmentUpdateData(serializable);
        }
    }

    @Override
    public void removeFragment(BaseChildFragment baseChildFragment) {
        fragmentList.remove(baseChildFragment);
    }

    @Override
    public void notifyFragment(Serializable serializable) {
        // Same gate as getNetDataToCancel, but only for OrderBean payloads; anything else is only
        // cached.
        if (shownPosition==2&&serializable instanceof OrderBean ){
            fragmentList.get(position).notifyFragmentUpdateData(serializable);
        }
    }
    @Override
    public void addFragment(BaseChildFragment baseChildFragment, int position) {
        // A second registration at the same position replaces the earlier fragment.
        fragmentList.put(position,baseChildFragment);
    }

    public void setOnTransmitNetDate(TransmitNetDate transmitNetDate){
        this.transmitNetDate = transmitNetDate;
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String cartExtra = intent.getStringExtra("cart");
        // TextUtils.isEmpty guards against a missing extra before equals. "cart" opens tab 3,
        // "cart2" opens tab 1, and anything else rebuilds the current tab without touching the
        // icons.
        if (!TextUtils.isEmpty(cartExtra) && cartExtra.equals("cart")) {
            selectedTab = 3;
            SelectImage(selectedTab);
            showFragment(selectedTab);
        } else if (!TextUtils.isEmpty(cartExtra) && cartExtra.equals("cart2")) {
            selectedTab = 1;
            SelectImage(selectedTab);
            showFragment(selectedTab);
        } else {
            showFragment(selectedTab);
        }
    }

    public void getConfig() {
        PostRequest post = OkGo.post("https://www.buyer-app.example/api/api/getdownurl");
        // Sends the session token from BuyerApplaction. Only onSuccess is overridden, so a failed
        // request leaves shareUrl unchanged, and a parse error is logged the same way.
        post.params("token", BuyerApplaction.token).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    ConfigBean configBean = new Gson().fromJson(s, ConfigBean.class);
                    BuyerApplaction.shareUrl = configBean.getData().getUrl();
                } catch (Exception e) {
                    Log.e("gy", e.toString());
                }

            }
        });
    }
    public void getVertion() {
        PostRequest post = OkGo.post("https://www.buyer-app.example/api/api/version");
        post.params("token", BuyerApplaction.token).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    VertionBean vertionBean = new Gson().fromJson(s, VertionBean.class);
                    if (vertionBean.getState().getCode() == 0) {
                        // Exact string match, so any difference, older or newer, shows the dialog;
                        // "1.2" against "1.2.0" prompts too. If getAppVersionName returns "", any
                        // server version prompts.
                        if (!vertionBean.getData().getVersion().equals(getAppVersionName())) {
                            showDownDialog(vertionBean.getData().getDown_url());
                        }
                    }
                } catch (Exception e) {
                    Log.e("gy", e.toString());
                }
            }
        });
    }
    private void showDownDialog(final String url) {
        // Not cancelable, so back and outside taps cannot close it; the only button opens the
        // download URL.
        new AlertDialog.Builder(HomeActivity.this)
                .setTitle("提示")
                .setMessage("发现新版本，请前往更新！")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        toBrowser(HomeActivity.this, url);
                    }
                })
                .create().show();
    }
    public void toBrowser(Context context, String url) {
        Intent intent = new Intent();
        // An implicit VIEW intent, so the system picks an app that can open the URL, typically a
        // browser.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    private void setTransmitNetDate() {}

    /**
     * 获得版本号
     */
    public String getAppVersionName() {
        String versionName = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
            int versionCode = pi.versionCode;
            // An empty or null versionName is normalised to "", the same value returned when the
            // package lookup throws.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

}
