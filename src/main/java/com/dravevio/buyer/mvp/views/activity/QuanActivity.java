/*
 * Lists the coupons one shop offers and lets the user claim one with a tap. onCreate calls init,
 * which reads the shop id and attaches an adapter to a list it owns, and then initData, which
 * posts the token and shop id to the coupon endpoint and refills that shared list. Tapping the
 * claim view in a row calls drawQuan, and a successful claim calls initData again so the list
 * reloads.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.Common;
import com.dravevio.buyer.mvp.model.bean.QuanBean;
import com.dravevio.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class QuanActivity extends AppCompatActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.rv_quan)
    RecyclerView mRecyclerView;

    private QuanAdapter mAdapter;
    private List<QuanBean.DataBean> mList;

    /**
     * Taken from the "shopId" intent extra and sent with both requests; it is null if the caller
     * did not supply it.
     */
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan);

        ButterKnife.bind(this);

        init();
        // init has to run first, because initData uses mList, mAdapter and shopId, which init
        // sets.
        initData();
    }

    private void initData() {
        // The saved login token, or an empty string if none has been stored.
        String token = (String) SPUtils.get(this,"token","");
        OkGo.post("https://www.shop-api.example/userapi/user/getShopCoupon")
        .params("token",token)
        .params("shopId",shopId)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                QuanBean bean = new Gson().fromJson(s,QuanBean.class);
                // Code 0 marks success; any other code shows the server's message and leaves the
                // list as it was.
                if (bean.getState().getCode() == 0) {
                    // The adapter holds this same list object, so clearing and refilling it in
                    // place and then notifying is enough to redraw the rows.
                    mList.clear();
                    mList.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(QuanActivity.this,bean.getState().getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The listener is set again each time initData runs, including the reload after each
        // claim, and the new one takes the place of the old.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList, and appending "" turns the numeric id into the string
                // parameter, so id 17 is sent as "17".
                drawQuan(mList.get(position).getId() + "");
                return false;
            }
        });
    }

    private void drawQuan(String couponId){
        String token = (String) SPUtils.get(this,"token","");
        OkGo.post("https://www.shop-api.example/userapi/user/getCoupon")
        .params("token",token)
        .params("shopId",shopId)
        .params("couponId",couponId)
        .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Common bean = new Gson().fromJson(s,Common.class);
                if (bean.getState().getCode() == 0) {
                    Toast.makeText(QuanActivity.this,"领取成功",Toast.LENGTH_SHORT).show();
                    // Reloads the coupon list after a claim succeeds.
                    initData();
                }else{
                    Toast.makeText(QuanActivity.this,bean.getState().getMsg(),Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void init(){
        shopId = getIntent().getStringExtra("shopId");
        mList = new ArrayList<>();
        mAdapter = new QuanAdapter(R.layout.item_quan,mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.ib_back})
    public void onClick(){
        finish();
    }

}
