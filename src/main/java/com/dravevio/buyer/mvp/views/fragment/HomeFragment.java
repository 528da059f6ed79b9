/*
 * Drives the home screen: it shows a shop list fetched over HTTP, a category list and grid, a
 * banner carousel and a scrolling bulletin line, and routes taps to other screens. initView builds
 * the shop adapter and starts the first shop load. initData requests permissions and starts three
 * presenters, which call back into send, sendHomeBannerBean and sendBulletinBean. Those callbacks
 * and loadData fill the shared lists (list, homeBannerList, titleList, desList), and the click
 * handlers later index into whatever the last response stored. Resuming reloads the market name
 * and the shops with the remembered filters, while pull-to-refresh reloads the shops and the
 * categories.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.BulletinBean;
import com.dravevio.buyer.mvp.model.bean.HomeBannerBean;
import com.dravevio.buyer.mvp.model.bean.HomeShopBean;
import com.dravevio.buyer.mvp.model.bean.MyMarketBean;
import com.dravevio.buyer.mvp.model.bean.TopCategoryBean;
import com.dravevio.buyer.mvp.precenter.BulletinPresenter;
import com.dravevio.buyer.mvp.precenter.HomeBannerPresenter;
import com.dravevio.buyer.mvp.precenter.IBulletinPresenter;
import com.dravevio.buyer.mvp.precenter.IHomeBannerPresenter;
import com.dravevio.buyer.mvp.precenter.IHomeShopPresenter;
import com.dravevio.buyer.mvp.precenter.ITopCategoryPrecenter;
import com.dravevio.buyer.mvp.precenter.TopCategoryPresenter;
import com.dravevio.buyer.mvp.views.MySwipeRefreshLayout;
import com.dravevio.buyer.mvp.views.activity.EvaluationActivity;
import com.dravevio.buyer.mvp.views.activity.GongGaoDetailActivity;
import com.dravevio.buyer.mvp.views.activity.IntShopActivity;
import com.dravevio.buyer.mvp.views.activity.SerachHistoryActivity;
import com.dravevio.buyer.mvp.views.activity.VegetableMarketActivity;
import com.dravevio.buyer.mvp.views.adapter.HomeRecycleAdapter;
import com.dravevio.buyer.mvp.views.adapter.ShopRecycleviewAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.base.BaseFragment;
import com.dravevio.buyer.mvp.views.view.LooperTextView;
import com.dravevio.buyer.mvp.views.view.SelectGridView;
import com.dravevio.buyer.mvp.views.view.saoyisao.CaptureActivity;
import com.dravevio.buyer.utils.IntentSwich;
import com.dravevio.buyer.utils.ToastUtil;
import com.dravevio.buyer.utils.UserPermissionUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页fragment
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment implements IHomeShopPresenter, ITopCategoryPrecenter, IHomeBannerPresenter, IBulletinPresenter, BaseQuickAdapter.OnItemClickListener, LooperTextView.OnItemClickListener {

    /**
     * Request code sent with the camera permission request in onClick; the request is made on the
     * host activity, so the activity receives the result.
     */
    private static final int TAKE_PHOTO_REQUEST_CODE = 1;
    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;//GridView布局
    private LinearLayout pointLayout;//GridView下的点
    private ConvenientBanner convenientBanner;//轮播图
    /**
     * Grid labels paired by index with imageResIds; both arrays hold eight entries and are passed
     * together to SelectGridView, so a new category needs an entry at the same position in both.
     */
    private String[] categoryNames = new String[]{"餐饮美食", "超市用品", "衣服鞋包", "彩妆护肤", "生鲜果蔬", "数码电器", "家居建材", "运动健身"};

    private int[] imageResIds = {R.mipmap.meishi, R.mipmap.chaoshi, R.mipmap.xiebao, R.mipmap.caizhuang, R.mipmap.guoshu, R.mipmap.shuma, R.mipmap.jiaju, R.mipmap.yundong};
    public RecyclerView shopRecycle;
    private ShopRecycleviewAdapter adapter;
    /**
     * The same instance is handed to the adapter and later cleared and refilled in loadData, so
     * the adapter sees new rows after notifyDataSetChanged; onItemClick also reads shops from it
     * by position.
     */
    private List<HomeShopBean.DataBean> list;
    public EditText dizhi;
    public ImageButton scan;//扫一扫按钮
    private RelativeLayout rlSerach;
    public MySwipeRefreshLayout refresh;
    private TextView mLocation;

    /**
     * Takes the host activity through a constructor instead of the no-argument one, which is why
     * the ValidFragment lint check is suppressed on the class.
     */
    public HomeFragment(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initListener() {

        // Both views, and the location text set up in initView, are handled by onClick, which
        // picks the action by view id.
        scan.setOnClickListener(this);
        rlSerach.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Must exist before the adapter is built below, because the adapter keeps this exact list
        // reference.
        list = new ArrayList();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_homeList);
        dizhi = (EditText) view.findViewById(R.id.tv_dizhi);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_homeGrid);
        pointLayout = (LinearLayout) view.findViewById(R.id.ll_point);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.vp_homePager);
        scan = (ImageButton) view.findViewById(R.id.ib_saoyisao);
        rlSerach = (RelativeLayout) view.findViewById(R.id.rl_search);
        shopRecycle = (RecyclerView) view.findViewById(R.id.rv_shoplist);
        refresh = (MySwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        gonggao = (LooperTextView) view.findViewById(R.id.vt_gonggao);
        mLocation= (TextView) view.findViewById(R.id.tv_dingwei);
        mLocation.setOnClickListener(this);
        mList = new ArrayList<>();
        shopRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShopRecycleviewAdapter(R.layout.item_classifyproduct, list, activity);
        shopRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // First shop load with every filter at zero; the response arrives asynchronously and fills
        // list.
        loadData(0, 0, 0, 0);
    }

    //对应的view的数据
    @Override
    public void initData() {
        util = new UserPermissionUtil(activity);
        util.requestPermissions();
        // The presenters get BuyerApplaction.mActivity cast to BaseActivity, not this fragment's
        // activity, and this fragment as the callback target. Only the category presenter is kept
        // in a field, because the refresh listener calls it again; the banner and bulletin
        // presenters run once.
        topCategoryPresenter = new TopCategoryPresenter((BaseActivity) (BuyerApplaction.mActivity), HomeFragment.this);
        topCategoryPresenter.transmitData();
        HomeBannerPresenter homeBannerPresenter = new HomeBannerPresenter((BaseActivity) BuyerApplaction.mActivity, HomeFragment.this);
        homeBannerPresenter.transmitData();
        BulletinPresenter presenter = new BulletinPresenter((BaseActivity) BuyerApplaction.mActivity, HomeFragment.this);
        presenter.transmitData();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets all filters to zero, and because loadData stores them, later resumes also
                // use zeros; the spinner is stopped in loadData's callbacks, and banners and
                // bulletins are not reloaded.
                loadData(0, 0, 0, 0);
                topCategoryPresenter.transmitData();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 123 and re-checks only the first entry of util.permissions;
        // below API 23 nothing is checked.
        if (requestCode == 123) {
//            从设置页返回后重新检查权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permission = ContextCompat.checkSelfPermission(activity, util.permissions[0]);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    util.showDialogTipUserGoToAppSettting();//提示用户去系统设置中打开权限
                } else {
                    Toast.makeText(activity, "权限获取成功", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dingwei:
                Intent intent = new Intent(getActivity(), VegetableMarketActivity.class);
                // The market screen receives the extra "data" with value "home".
                intent.putExtra("data", "home");
                startActivity(intent);
                break;
            case R.id.rl_search:
                IntentSwich.switchPage(activity, SerachHistoryActivity.class);
                break;
            case R.id.ib_saoyisao:
                // On API 23 and above, a missing camera permission only triggers the request and
                // the scanner is not opened; a second tap after granting reaches the else branch.
                // Older versions grant permissions at install, so they go straight to the scanner.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断是否是6.0版本如果是就需要申请权限否则不需要了
                    int permission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO_REQUEST_CODE);
                    } else {
                        //跳转到扫描二维码的页面
                        IntentSwich.switchPage(activity, CaptureActivity.class);
                    }
                } else {
                    IntentSwich.switchPage(activity, CaptureActivity.class);
                }

                break;
        }
    }


    private TopCategoryPresenter topCategoryPresenter;
    private List<TopCategoryBean.DataBean> data;
    private List<HomeBannerBean.DataBean> homeBannerList;
    private UserPermissionUtil util;


    /**
     * Left empty; the shop list is filled by loadData instead of through this callback.
     */
    @Override
    public void sendHomeShopBean(HomeShopBean homeShopBean) {

    }

    //分类
    @Override
    public void send(TopCategoryBean topCategoryBean) {
        // Each call replaces data and builds a new layout manager and adapter, so a refresh
        // rebuilds the category list and grid from scratch instead of updating them.
        data = topCategoryBean.getData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        HomeRecycleAdapter homeRecycleAdapter = new HomeRecycleAdapter(activity, data, HomeFragment.this);
        mRecyclerView.setAdapter(homeRecycleAdapter);
        //分类  gridview
        SelectGridView selectGridView = new SelectGridView(mViewPager, imageResIds, categoryNames, BuyerApplaction.getContext(), pointLayout, data, activity);
        selectGridView.getSelectGridView();
    }


    @Override
    public void sendHomeBannerBean(HomeBannerBean homeBannerBean) {
        // The page holders and the click listener read this field at call time, so they follow
        // whatever list the latest response stored here.
        homeBannerList = homeBannerBean.getData();

        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, homeBannerList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(5000);


        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The banner position indexes homeBannerList, and that entry's id is sent as the
                // int extra "intshopid".
                int intShopId = homeBannerList.get(position).getId();
                Intent mIntent = new Intent(getContext(), IntShopActivity.class);
                mIntent.putExtra("intshopid", intShopId);
                activity.startActivity(mIntent);
            }
        });
    }

    //公告
    @Override
    public void sendBulletinBean(BulletinBean bulletinBean) {
        // Clearing first keeps repeated responses from appending duplicates, and filling both
        // lists in one loop keeps them parallel: title i and content i come from the same
        // bulletin, so a tap on title p opens content p.
        titleList.clear();
        desList.clear();
        for (int i = 0; i < bulletinBean.getData().size(); i++) {
            titleList.add(bulletinBean.getData().get(i).getTitle());
            desList.add(bulletinBean.getData().get(i).getContent());
        }

        gonggao.setTipList(titleList);
        gonggao.setOnItemClickListener(this);


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The shop at the tapped position is converted with Integer.valueOf and passed as the
        // extra "bussnessId".
        int shopId = Integer.valueOf(list.get(position).getId());
        Intent mIntent = new Intent(getContext(), EvaluationActivity.class);
        mIntent.putExtra("bussnessId", shopId);
        activity.startActivity(mIntent);
    }

    @Override
    public void onItemClick(int position) {
        Log.e("gy", "当前位置：" + position);
        Log.e("gy", "title：" + titleList.size());
        Log.e("gy", "des：" + desList.size());
        // Relies on LooperTextView reporting the same index used in titleList, so
        // desList.get(position) is that title's content.
        startActivity(new Intent(getActivity(), GongGaoDetailActivity.class).putExtra("des", desList.get(position)));
    }

    //当前的分类、排序和自送筛选，回到本页时沿用
    private int cate, type, self;

    //店铺列表
    public void loadData(int cate, int type, int self, int order) {
        // Stores every filter except order, so onResume repeats the filters with order reset:
        // after loadData(3, 1, 0, 2), a resume calls loadData(3, 1, 0, 0).
        this.cate = cate;
        this.type = type;
        this.self = self;
        // Sends the four filters as form parameters together with the session token from
        // BuyerApplaction.token.
        OkGo.post("https://www.shop-api.example/userapi/user/ordering").params("category", cate).params("type", type).params("self", self).params("ordertype", order).params("token", BuyerApplaction.token).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The spinner is stopped before parsing, so a parse exception still stops it;
                    // such an exception is only logged and the list stays as it was.
                    refresh.setRefreshing(false);
                    HomeShopBean bean = new Gson().fromJson(s, HomeShopBean.class);
                    // Code 0 replaces the rows with the returned shops; any other code empties the
                    // list so shops from the earlier filter do not remain on screen.
                    if (bean.getState().getCode() == 0) {
                        list.clear();
                        list.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("gy", e.toString());
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network failure the spinner stops and a toast appears, but the current rows
                // are kept.
                refresh.setRefreshing(false);
                ToastUtil.show("网络连接失败");
            }
        });
    }


    /**
     * ConvenientBanner calls createView once per holder and UpdateUI for each page it binds, so
     * one ImageView is reused across positions.
     */
    public class LocalImageHolderView implements Holder<HomeBannerBean.DataBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBannerBean.DataBean data) {
            // Loads the image URL of homeBannerList at this position with Glide, reading from the
            // field rather than from the data argument.
            Glide.with(context).load(homeBannerList.get(position).getImg()).into(imageView);
        }
    }

    /**
     * Parallel lists filled only by sendBulletinBean: titleList feeds the scrolling text and
     * desList holds the matching content for the detail screen.
     */
    private List<String> titleList = new ArrayList<>();
    private List<String> desList = new ArrayList<>();
    private LooperTextView gonggao;//公告


    //    当前用户所在菜市场
    public void getMarket() {
        // On code 0 the location text shows the market name, and otherwise the server message is
        // shown as a toast; parse exceptions are only logged, and with no onError override a
        // network failure leaves the text unchanged.
        OkGo.post("https://www.shop-api.example/userapi/user/getFoodmarket").params("token", BuyerApplaction.token).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    MyMarketBean marketBean = new Gson().fromJson(s, MyMarketBean.class);
                    if (marketBean.getState().getCode() == 0) {
                        mLocation.setText(marketBean.getData().getMarket_name());
                    } else {
                        ToastUtil.show(marketBean.getState().getMsg());
                    }
                } catch (Exception e) {
                    Log.e("gy", e.toString());
                }
            }
        });
    }

    private List<HomeShopBean.DataBean> mList;


    @Override
    public void onResume() {
        // Runs on every resume, so returning from another screen refreshes the market name and
        // reloads shops with the last category, type and self filters.
        super.onResume();
        getMarket();
        loadData(cate, type, self, 0);
    }
}
