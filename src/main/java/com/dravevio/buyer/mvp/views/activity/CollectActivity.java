/*
 * A favourites screen that lists the user's collected shops and opens one on tap. initData starts
 * MeCollectPresenter, whose result arrives in getNetDate as a MeCollectBean. getNetDate saves
 * every shop id as a string list under "collectid" through ShareToListUtil, binds the shops to a
 * MeCollectAdapter, and routes a tap at position i to EvaluationActivity with that shop's id.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.MeCollectBean;
import com.dravevio.buyer.mvp.precenter.MeCollectPresenter;
import com.dravevio.buyer.mvp.views.adapter.MeCollectAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.ShareToListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * function: 收藏界面
 */

public class CollectActivity extends BaseActivity {
    // 记录所有收藏的商店
    private RecyclerView collectView;
    // 顶部返回按钮
    private ImageButton back;

    @Override
    protected int initLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initData() {
        // 获取数据并展示在界面上
        //获取即将填充到UI上的列表信息
        MeCollectPresenter meCollectPresenter = new MeCollectPresenter(this);
        // The presenter is handed this activity, and its data comes back through getNetDate, not
        // through a return value.
        meCollectPresenter.transmitData();

    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = (ImageButton) findViewById(R.id.ib_back);
        collectView = (RecyclerView) findViewById(R.id.rv_collectList);

    }

    @Override
    public void getNetDate(Serializable serializable) {
        // The payload must be a MeCollectBean, or the cast throws a ClassCastException.
        final MeCollectBean collectBean = (MeCollectBean) serializable;
        final List<MeCollectBean.DataBean> shops = collectBean.getData();
        List<String> collectIdList = new ArrayList<>();
        // The null check in the loop condition means a null data list saves an empty id list
        // instead of throwing.
        for (int i = 0 ; shops != null && i < shops.size();i++){
            // Ids are saved as strings, so a shop id of 17 is stored as "17".
            collectIdList.add(Integer.toString(shops.get(i).getId()));
        }
        // The saved list covers exactly the shops in this response.
        ShareToListUtil.saveArray(collectIdList,"collectid");
        // 配置选择的RecyclerView
        collectView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The same shops list backs both the adapter and the click handler below, so position i
        // refers to the same shop in each.
        MeCollectAdapter adapter = new MeCollectAdapter(R.layout.item_classifyproduct,shops);
        collectView.setAdapter(adapter);
        collectView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The intent is built from the application context and targets EvaluationActivity.
                Intent intent = new Intent(CollectActivity.this.getApplicationContext(), EvaluationActivity.class);
                // The stored id goes out under the "bussnessId" key as an int, taken from shops at
                // the tapped position.
                intent.putExtra("bussnessId",shops.get(i).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Back simply finishes the activity.
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }
}
