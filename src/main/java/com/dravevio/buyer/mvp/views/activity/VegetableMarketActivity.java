/*
 * Lists food markets near the user's stored location and binds the one the user taps to their
 * account. onCreate binds the views, attaches an adapter over the initially empty mList, and posts
 * getfoodmarket with BuyerApplaction's lng and lat. Tapping a market posts setFoodmarket with the
 * token and market id. On success it records "foodmarket" as 1 and opens HomeActivity. The
 * optional "data" intent extra selects between two entry modes, which change where back leads and
 * which extras are passed on.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.MarkListBean;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.Common;
import com.dravevio.buyer.mvp.views.adapter.MarketAdapter;
import com.dravevio.buyer.utils.SPUtils;
import com.dravevio.buyer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VegetableMarketActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ib_title_view)
    ImageButton imgBack;
    @BindView(R.id.img_market_search)
    ImageView imgMarketSearch;
    @BindView(R.id.rv_market)
    RecyclerView rvMarket;
    /**
     * The same instance the adapter displays: refreshes change it in place and notify the adapter
     * rather than replacing it.
     */
    private List<MarkListBean.DataBean> mList;
    private MarketAdapter mAdapter;
    /**
     * Only its emptiness is ever checked: empty or missing selects the first mode, anything else
     * the second.
     */
    private String data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vegetable_market);
        ButterKnife.bind(this);
        data = getIntent().getStringExtra("data");
        mList = new ArrayList<>();
        mAdapter = new MarketAdapter(R.layout.item_market, mList);
        rvMarket.setLayoutManager(new LinearLayoutManager(this));
        rvMarket.setAdapter(mAdapter);
        // Shown whenever mList is empty, including while the request is pending or after it fails.
        View emptyView = View.inflate(this, R.layout.layout_empty, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(this);
        // Asynchronous: the list stays empty until onSuccess fills it.
        getMarketList();
    }

    private void getMarketList() {
        OkGo.post("https://www.market.example/api/api/getfoodmarket")
                .params("lng", BuyerApplaction.lng)
                .params("lat", BuyerApplaction.lat)
                .params("name", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Bad JSON or a missing state is caught and logged, and a non-zero code is
                        // ignored, so in both cases the list keeps its current content.
                        try {
                            MarkListBean markListBean = new Gson().fromJson(s, MarkListBean.class);
                            if (markListBean.getState().getCode() == 0) {
                                // Clear then addAll replaces the content instead of appending to
                                // the markets from an earlier load.
                                mList.clear();
                                mList.addAll(markListBean.getData());
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            Log.e("gy", e.toString());
                        }
                    }
                });
    }

    @OnClick({R.id.ib_title_view, R.id.img_market_search})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ib_title_view:
                // With no "data" extra, back goes to the login screen and closes this one;
                // otherwise it just closes.
                if (TextUtils.isEmpty(data)) {
                    startActivity(new Intent(this,LoginActivity.class));
                    finish();
                }else {
                    finish();
                }
                break;
            case R.id.img_market_search:
                Intent intent = new Intent(this, FindMarketActivity.class);
                if (!TextUtils.isEmpty(data)) {
                    // Passes the non-empty literal "data" on, so the search screen sees the same
                    // mode.
                    intent.putExtra("data","data");
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes mList, which the adapter shows in the same order, giving the id of the
        // tapped market.
        bindMarket(mList.get(position).getId());
    }

    private void bindMarket(int id) {
        OkGo.post("https://www.market.example/userapi/user/setFoodmarket")
                .params("token", BuyerApplaction.token)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Common common = new Gson().fromJson(s, Common.class);
                            if (common.getState().getCode() == 0) {
                                // Persists that a market has been bound; this happens only after
                                // the server returns code 0.
                                SPUtils.put(VegetableMarketActivity.this, "foodmarket", 1);
                                // Both branches open HomeActivity; the only difference is the
                                // "cart" extra "cart2" in the second mode. This activity is not
                                // finished here.
                                if (TextUtils.isEmpty(data)) {
                                    Intent intent = new Intent(VegetableMarketActivity.this, HomeActivity.class);
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(VegetableMarketActivity.this, HomeActivity.class);
                                    intent.putExtra("cart","cart2");
                                    startActivity(intent);
                                }
                            }else {
                                // A non-zero code shows the server's message and leaves the user
                                // on this list.
                                ToastUtil.show(common.getState().getMsg());
                            }


                        } catch (Exception e) {
                            Log.e("gy", e.toString());
                        }
                    }
                });
    }
}
