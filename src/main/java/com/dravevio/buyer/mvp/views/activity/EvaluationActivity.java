/*
 * Shows a shop's page for the shop id passed in the "bussnessId" extra: a header with name, prices
 * and avatar over a blurred background, and three tabs (products, shop info, reviews) in a
 * ViewPager. initData starts two presenters, one for shop details and one for the user's collected
 * shops. Their answers come back asynchronously. getNetDate fills the header from ShopInfoBean or
 * shows the message of a KeepShopBean, and sendMeCollectBean sets the favourite icon. Clicks open
 * chat, search, login or the coupon screen, or toggle the favourite. The activity registers with
 * EventBus in initData and unregisters in onDestroy, and it posts the shop's total price as a
 * sticky StartPrice2 event for later subscribers.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.StartPrice2;
import com.dravevio.buyer.mvp.model.base.BasePageAndTabAdapter;
import com.dravevio.buyer.mvp.model.bean.EventBean;
import com.dravevio.buyer.mvp.model.bean.KeepShopBean;
import com.dravevio.buyer.mvp.model.bean.MeCollectBean;
import com.dravevio.buyer.mvp.model.bean.ShopInfoBean;
import com.dravevio.buyer.mvp.precenter.EvaluationToCollectPresenter;
import com.dravevio.buyer.mvp.precenter.IEvaluationToCollectPresenter;
import com.dravevio.buyer.mvp.precenter.KeepShopPresenter;
import com.dravevio.buyer.mvp.precenter.ShopInfoPresenter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.fragment.BusinessmenFragment;
import com.dravevio.buyer.mvp.views.fragment.CommodityFragment;
import com.dravevio.buyer.mvp.views.fragment.EvaluationFragment;
import com.dravevio.buyer.mvp.views.view.MarqueView;
import com.dravevio.buyer.utils.FastBlurUtil;
import com.dravevio.buyer.utils.LogUtils;
import com.dravevio.buyer.utils.PageAnim;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EvaluationActivity extends BaseActivity implements IEvaluationToCollectPresenter, SwipeRefreshLayout.OnRefreshListener {
    private ImageView backgroud;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MarqueView shopName;
    private TextView peisong, qisong;
    private ImageView shopImage;
    private MarqueView zongzhi;
    /**
     * Whether the shop is in the user's collection: set from the server list in sendMeCollectBean
     * and flipped locally on each favourite tap by a logged-in user.
     */
    private boolean collected;
    private EvaluationToCollectPresenter presenter;
    private ImageButton search, keep, back, sousuo, share, chat;
    /**
     * Shop id from the launching intent, handed to every presenter and fragment created here and
     * compared with the collected-shop ids in isCollected.
     */
    private volatile int bussnessId;
    /**
     * Static, so all instances share it; it holds the time of the last click that isFastClick
     * accepted.
     */
    private static long lastClickTime;
    /**
     * Stays null until the shop-info response arrives, which is why the chat and coupon handlers
     * check it before use.
     */
    private ShopInfoBean shopInfoBean;
    private ShopInfoPresenter shopInfoPresenter;
    private CommodityFragment commodityFragment;
    private TextView tvQuan;

    @Override
    protected int initLayout() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initData() {
        // The extra must be present and stored as an Integer; a missing extra fails on unboxing
        // null and another type fails on the cast.
        bussnessId = (int) getIntent().getExtras().get("bussnessId");

        // The ShopInfoBean branch of getNetDate consumes the shop details this presenter asks for.
        shopInfoPresenter = new ShopInfoPresenter(this, bussnessId, null);
        shopInfoPresenter.transmitData();

        // This activity is passed as the IEvaluationToCollectPresenter callback, and
        // sendMeCollectBean is where that collection list arrives.
        presenter = new EvaluationToCollectPresenter(this, this);
        presenter.transmitData();

        backgroud.buildDrawingCache();
        // The header background is a bundled image blurred with radius 10, so it does not depend
        // on the shop data that arrives later.
        Bitmap image = BitmapFactory.decodeResource(this.getResources(), R.mipmap.filter);
        Bitmap blurBitmap = FastBlurUtil.toBlur(image, 10);
        backgroud.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroud.setImageBitmap(blurBitmap);

        BasePageAndTabAdapter mAdapter = new BasePageAndTabAdapter(getSupportFragmentManager());
        ArrayList<Fragment> datas = new ArrayList<>();

        // Kept in a field because onRefresh reaches this fragment's shopProductListPresenter to
        // reload the product list.
        commodityFragment = new CommodityFragment(this, bussnessId);
        datas.add(commodityFragment);
        datas.add(new BusinessmenFragment(this, bussnessId));
        datas.add(new EvaluationFragment(this, bussnessId));

        mAdapter.setData(datas);
        ArrayList<String> titles = new ArrayList<>();

        titles.add("商品");
        titles.add("商家信息");
        titles.add("评价");
        mAdapter.setTitles(titles);
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        EventBus.getDefault().register(this);

    }

    @Subscribe
    public void onReceiver(EventBean event) {


    }

    @Override
    protected void initListener() {
        search.setOnClickListener(this);
        keep.setOnClickListener(this);
        back.setOnClickListener(this);
        sousuo.setOnClickListener(this);
        share.setOnClickListener(this);
        chat.setOnClickListener(this);
        tvQuan.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        backgroud = (ImageView) findViewById(R.id.iv_backgroud);
        tabLayout = (TabLayout) findViewById(R.id.tl_shangpinlist);
        viewPager = (ViewPager) findViewById(R.id.gaoxiao);
        shopName = (MarqueView) findViewById(R.id.tv_merchantName);
        qisong = (TextView) findViewById(R.id.tv_qisong);
        peisong = (TextView) findViewById(R.id.tv_peisong);
        shopImage = (ImageView) findViewById(R.id.iv_merchantImage);
        zongzhi = (MarqueView) findViewById(R.id.mq_zongzhi);
        search = (ImageButton) findViewById(R.id.ib_sousuo);
        back = (ImageButton) findViewById(R.id.ib_evaluteback);
        keep = (ImageButton) findViewById(R.id.ib_shoucang);
        sousuo = (ImageButton) findViewById(R.id.ib_sousuo);
        share = (ImageButton) findViewById(R.id.ib_fenxiang);
        chat = (ImageButton) findViewById(R.id.ib_chat);
        tvQuan = (TextView) findViewById(R.id.tv_evalution_quan);
    }

    @Override
    public void getNetDate(Serializable serializable) {

        // Shop info and favourite responses share this callback and are told apart by their
        // runtime type.
        if (serializable instanceof ShopInfoBean) {
            shopInfoBean = (ShopInfoBean) serializable;

            shopName.setText(shopInfoBean.getData().getTitle());
            qisong.setText("起送：" + "¥" + shopInfoBean.getData().getStart_price());
            peisong.setText("配送：" + "¥" + shopInfoBean.getData().getPs_price());
            Glide.with(this).load(shopInfoBean.getData().getHeadsmall())
                    .bitmapTransform(new CropCircleTransformation(getApplicationContext())).
                    placeholder(R.mipmap.rexiao).into(shopImage);
            // Posted sticky so a subscriber that registers later, such as a fragment created after
            // this response, still receives the latest total price.
            EventBus.getDefault().postSticky(new StartPrice2(shopInfoBean.getData().getTotalprice()));
            // Stores the shop name and small head image under fixed keys so other screens can read
            // them without this response.
            SPUtils.put(getApplicationContext(), "shopName", shopInfoBean.getData().getTitle());
            SPUtils.put(getApplicationContext(), "shopHeadSmall", shopInfoBean.getData().getHeadsmall());
        } else if (serializable instanceof KeepShopBean) {
           // Only the server message is shown; the state code is read but does not change what
           // happens.
           KeepShopBean keepShopBean = (KeepShopBean) serializable;
            keepShopBean.getState().getCode();
            String msg = keepShopBean.getState().getMsg();
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_evaluteback:
                finish();
                break;
             case R.id.ib_chat:
                // Chat needs the shop's phone number as the chat username, so it is refused until
                // shop info has loaded.
                if (shopInfoBean == null) {
                    Toast.makeText(this, "该卖家不存在", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent(this, com.hyphenate.easeui.video.ChatActivity.class);
                intent.putExtra("username",shopInfoBean.getData().getPhone());
                startActivity(intent);
                break;

            case R.id.ib_sousuo:
                PageAnim.leftInAnim(this, SerachHistoryActivity.class);
                break;
            case R.id.ib_shoucang:
                int uid = (int) SPUtils.get(this, "uid", 0);
                String token = (String) SPUtils.get(this, "token", "");
                // An empty stored token means the user is not logged in: a dialog offers the login
                // screen and no favourite request is sent.
                if (token.isEmpty() || token.equals("")) {
                    new AlertDialog.Builder(this).setMessage("登录之后才能收藏商品").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PageAnim.leftInAnim(EvaluationActivity.this, LoginActivity.class);
                        }
                    }).setNegativeButton("取消", null).show();
                } else {
                    // The icon and flag flip before the request is sent; KeepShopPresenter gets
                    // only the shop id, and its reply shows up as a toast through getNetDate's
                    // KeepShopBean branch.
                    if (collected) {
                        keep.setImageResource(R.mipmap.xihuan);
                        collected = false;
                    } else {
                        keep.setImageResource(R.mipmap.shoucang);
                        collected = true;
                    }

                    KeepShopPresenter presenter = new KeepShopPresenter(this,bussnessId);
                    presenter.transmitData();
                }
                isFastClick(1000);
                break;
            case R.id.tv_evalution_quan:
                // shop info may not have loaded yet
                if (shopInfoBean == null) {
                    break;
                }
                Intent i = new Intent(this, QuanActivity.class);
                i.putExtra("shopId",shopInfoBean.getData().getId()+"");
                startActivity(i);
                break;
        }
    }

    /**
     * Returns true if it is called within the interval of the last accepted call, without moving
     * that time forward. For example, with lastClickTime 10000 and interval 1000, a call at 10600
     * returns true; a call at 11200 returns false and sets lastClickTime to 11200.
     */
    public static boolean isFastClick(long clickIntervalTime) {
        long clickingTime = System.currentTimeMillis();
        if ((clickingTime - lastClickTime) < clickIntervalTime) {
            return true;
        }
        lastClickTime = clickingTime;
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus keeps no reference to this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void sendMeCollectBean(MeCollectBean meCollectBean) {
        // The server list replaces any local toggles, so the icon always reflects the latest
        // response: the shoucang icon when collected, otherwise xihuan.
        collected = isCollected(meCollectBean);

        if (collected) {
            keep.setImageResource(R.mipmap.shoucang);

        } else {
            keep.setImageResource(R.mipmap.xihuan);

        }
    }

    /**
     * A linear scan of the collected shops that returns true on the first id equal to bussnessId.
     * A null bean gives false, but a non-null bean must have a non-null data list.
     */
    private boolean isCollected(MeCollectBean meCollectBean) {
        if (meCollectBean != null) {
            for (int i = 0; i < meCollectBean.getData().size(); i++) {
                int id = meCollectBean.getData().get(i).getId();
                LogUtils.e(id + "");
                if (bussnessId == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Re-requests shop details and the product list. It relies on initData having created
     * shopInfoPresenter and commodityFragment first.
     */
    @Override
    public void onRefresh() {
        //刷新界面跟新商家和商品数据
        shopInfoPresenter.transmitData();
        commodityFragment.shopProductListPresenter.transmitData();
    }
}
