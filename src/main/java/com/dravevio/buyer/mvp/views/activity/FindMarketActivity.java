/*
 * Searches food markets by name near the user and binds the chosen market to the account. The
 * search button posts the typed name with the app-wide longitude and latitude, and a successful
 * reply replaces the rows shown by MarketAdapter. Tapping a row sends a second request with the
 * stored token and that market's id. On success it opens HomeActivity, adding a "cart" extra when
 * this screen was launched with a non-empty "data" extra. ButterKnife injects the views, and the
 * activity and adapter share one list instance.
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
import com.dravevio.buyer.mvp.views.view.ClearEditText;
import com.dravevio.buyer.mvp.views.view.FontTextView;
import com.dravevio.buyer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FindMarketActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_bar_common_et_search)
    ClearEditText titleBarCommonEtSearch;
    @BindView(R.id.title_bar_common_iv_operate_1)
    ImageView titleBarCommonIvOperate1;
    @BindView(R.id.title_bar_common_tv_search)
    FontTextView titleBarCommonTvSearch;
    @BindView(R.id.rv_find_market)
    RecyclerView rvMarket;

    /**
     * The same list object is handed to the adapter, so it is changed in place (clear/addAll) and
     * never replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<MarkListBean.DataBean> mList;
    private MarketAdapter mAdapter;
    /**
     * Only checked for emptiness in bindMarket, where it decides whether HomeActivity gets the
     * "cart" extra.
     */
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_market);
        // Binding has to follow setContentView so the annotated ids exist in the inflated layout.
        ButterKnife.bind(this);

        data = getIntent().getStringExtra("data");
        mList = new ArrayList<>();
        mAdapter = new MarketAdapter(R.layout.item_market, mList);
        rvMarket.setLayoutManager(new LinearLayoutManager(this));
        rvMarket.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @OnClick({R.id.title_bar_common_iv_operate_1, R.id.title_bar_common_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_common_iv_operate_1:
                finish();
                break;
            case R.id.title_bar_common_tv_search:
                // The text is sent untrimmed; whitespace-only input is not empty to
                // TextUtils.isEmpty, so it still triggers a request.
                getMarketList(titleBarCommonEtSearch.getText().toString());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mList, which is the same list the adapter displays, so the row and
        // id match.
        bindMarket(mList.get(position).getId());
    }

    private void getMarketList(String name) {
        // Null or empty input shows a prompt and sends no request.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入搜索关键字");
        } else {
            OkGo.post("https://www.market-api.example/api/api/getfoodmarket")
                    .params("lng", BuyerApplaction.lng)
                    .params("lat", BuyerApplaction.lat)
                    .params("name", name)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                // Any exception from parsing or from a null state is caught below
                                // and only logged, and the current list is left as it was.
                                MarkListBean markListBean = new Gson().fromJson(s, MarkListBean.class);
                                // A non-zero code leaves the previous results on screen without
                                // any message.
                                if (markListBean.getState().getCode() == 0) {
                                    // Old results are cleared before the new ones are checked:
                                    // with 5 old rows and an empty reply, the list ends empty and
                                    // the no-results toast shows.
                                    mList.clear();
                                    mAdapter.notifyDataSetChanged();
                                    if (markListBean.getData() == null || markListBean.getData().size() == 0) {
                                        ToastUtil.show("暂未搜索到相关菜市场");
                                    } else {
                                        mList.addAll(markListBean.getData());
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("gy", e.toString());
                            }
                        }
                    });
        }
    }

    private void bindMarket( int id) {
        // The token comes from BuyerApplaction rather than SPUtils, unlike the other screens.
        OkGo.post("https://www.market-api.example/userapi/user/setFoodmarket")
                .params("token", BuyerApplaction.token)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            Common common = new Gson().fromJson(s, Common.class);
                            if (common.getState().getCode() == 0) {
                                // An empty or absent "data" extra opens HomeActivity plainly; any
                                // other value adds "cart" = "cart2". This screen is not finished
                                // in either case.
                                if (TextUtils.isEmpty(data)) {
                                    Intent intent = new Intent(FindMarketActivity.this, HomeActivity.class);
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(FindMarketActivity.this, HomeActivity.class);
                                    intent.putExtra("cart","cart2");
                                    startActivity(intent);
                                }
                            } else {
                                // On a non-zero code the server message is shown and the user
                                // stays here to pick another market.
                                ToastUtil.show(common.getState().getMsg());
                            }
                        } catch (Exception e) {
                            Log.e("gy", e.toString());
                        }
                    }
                });
    }

}
