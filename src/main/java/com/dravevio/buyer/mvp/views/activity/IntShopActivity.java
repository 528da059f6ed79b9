/*
 * Lists the items of one shop, using the id from the "intshopid" extra for IntShopPresenter's
 * request. getNetDate fills the RecyclerView with IntShopAdapter once the reply arrives, and
 * tapping a row opens EvaluationActivity with that row's id under "bussnessId".
 */
package com.dravevio.buyer.mvp.views.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.IntShopBean;
import com.dravevio.buyer.mvp.precenter.IntShopPresenter;
import com.dravevio.buyer.mvp.views.adapter.IntShopAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;
import java.util.List;

public class IntShopActivity extends BaseActivity {
    private ImageButton back;
    private RecyclerView mRecycleView;
    @Override
    protected int initLayout() {
        return R.layout.activity_intshop;
    }

    @Override
    protected void initData() {
        // The extra must be a boxed Integer; the cast from Object unboxes it, so a missing bundle
        // or key fails here. The id is then passed to the presenter as a string by joining it to
        // "".
        int shopid = (int) getIntent().getExtras().get("intshopid");
        IntShopPresenter shopPresenter = new IntShopPresenter(this,""+shopid);
        shopPresenter.transmitData();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = (ImageButton) findViewById(R.id.ib_title_view);
        mRecycleView = (RecyclerView) findViewById(R.id.rv_intshoplist);
    }

    @Override
    public void getNetDate(Serializable serializable) {

        // Assumes every delivery is an IntShopBean; the layout manager and adapter are built here,
        // once the data exists.
        IntShopBean intShopBean = (IntShopBean) serializable;
        final List<IntShopBean.DataBean> data = intShopBean.getData();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        IntShopAdapter intShopAdapter = new IntShopAdapter(R.layout.item_classifyproduct,data);
        mRecycleView.setAdapter(intShopAdapter);
        // data is final so this listener can read the tapped row; the library reports the adapter
        // position.
        mRecycleView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's own id is sent on, not the shop id this screen was opened with.
                int bussnessId = data.get(position).getId();
                PageAnim.leftInAnim(IntShopActivity.this, EvaluationActivity.class,bussnessId,"bussnessId");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_title_view:
                // Closes with a plain finish(), without a PageAnim transition.
                finish();
                break;
        }
    }
}
