/*
 * A keyword search screen for shops that keeps a saved history of past keywords. setHistoryAdapter
 * loads the history stored under "sarchList" through ShareToListUtil into list and shows it, and
 * tapping an entry copies it into the input box. The search button appends the keyword to list,
 * saves it and hands it to a SearchShopPresenter. getNetDate takes the resulting SearchShopBean,
 * hides the history views and shows the shops; tapping a shop opens EvaluationActivity. initData
 * touches the views, so initView must have run before it.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.SearchShopBean;
import com.dravevio.buyer.mvp.precenter.SearchShopPresenter;
import com.dravevio.buyer.mvp.views.adapter.SearchShopAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.ShareToListUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SerachHistoryActivity extends BaseActivity {

    private ImageButton back;
    private Button btsearch;
    private EditText content;
    private LinearLayout title;
    private RecyclerView history;
    private RelativeLayout clear;
    private RecyclerView searchview;
    /**
     * History keywords, shared by the history adapter, its click listener and the search button,
     * which appends to it and saves the whole list back.
     */
    private List<String> list;
    /**
     * Kept so getNetDate can remove the previous results listener before adding a new one;
     * otherwise each search would stack another handler indexing an older shop list.
     */
    private OnItemClickListener searchClick;

    @Override
    protected int initLayout() {
        return R.layout.activity_serach;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        setHistoryAdapter();
    }

    /**
     * Rebuilds the history list from storage and attaches a fresh adapter; called from initData
     * and again after the history is cleared.
     */
    private void setHistoryAdapter() {
        list = new ArrayList<>();
        // Fills list in place from the "sarchList" storage, so list must be a fresh empty instance
        // first or old entries would stay.
        ShareToListUtil.loadArray(list,"sarchList");
        // With no saved keywords, the title and clear button are hidden so only the search box
        // remains.
        if (list.size()==0){
            clear.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }
        Log.e("gy","list："+list.size());
        history.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_birth_year, list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setText(R.id.tempValue,s);
            }
        };
        history.setAdapter(adapter);
        history.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only fills the input box; the search itself still needs the button.
                content.setText(list.get(i));
            }
        });
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        btsearch.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = ((ImageButton) findViewById(R.id.ib_back));
        btsearch = ((Button) findViewById(R.id.bt_serach));
        content = ((EditText) findViewById(R.id.et_content));
        title = (LinearLayout) findViewById(R.id.ll_text);
        history = (RecyclerView) findViewById(R.id.rv_serachhistory);
        clear = (RelativeLayout) findViewById(R.id.rl_deletehistory);
        searchview = (RecyclerView) findViewById(R.id.searchlist);
    }

    /**
     * A state code of 0 counts as success; any other code leaves the screen unchanged with no
     * message.
     */
    @Override
    public void getNetDate(Serializable bean) {
        SearchShopBean searchShopBean = (SearchShopBean) bean;
        final int code = searchShopBean.getState().getCode();

        if (code == 0) {
            String msg = searchShopBean.getState().getMsg();
            // The server message is shown only when it is non-empty.
            if (!TextUtils.isEmpty(msg)){
                Toast.makeText(this, searchShopBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
            }
            // Switches from history mode to results mode by hiding all three history views and
            // showing the results list.
            title.setVisibility(View.GONE);
            history.setVisibility(View.GONE);
            clear.setVisibility(View.GONE);
            searchview.setVisibility(View.VISIBLE);
            // Final so the click listener below indexes the same list the adapter displays.
            final List<SearchShopBean.DataBean> shops = searchShopBean.getData();
            searchview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            SearchShopAdapter adapter = new SearchShopAdapter(R.layout.item_classifyproduct,shops);
            searchview.setAdapter(adapter);
            Log.e("gy","长度:"+shops.size());
            searchview.removeOnItemTouchListener(searchClick);
            searchview.addOnItemTouchListener(searchClick = new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    Intent intent = new Intent(getApplicationContext(), EvaluationActivity.class);
                    // The tapped shop's id travels under the extra key "bussnessId".
                    intent.putExtra("bussnessId",shops.get(i).getId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_serach:
                String keyword = content.getText().toString();
                // An empty keyword only shows a toast: nothing is added, saved or requested.
                if (!keyword.isEmpty() && keyword != null) {
                    // Repeated keywords are added again, so the history can hold duplicates.
                    list.add(keyword);
                    Log.e("gy","list---size："+list.size());
                    ShareToListUtil.saveArray(list,"sarchList");
                    // A new presenter is made for every search, built with this activity and the
                    // keyword.
                    SearchShopPresenter presenter = new SearchShopPresenter(this,keyword);
                    presenter.transmitData();
                } else {
                    Toast.makeText(this, "您还没有输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_deletehistory:
                SharedPreferences sp = getApplicationContext().getSharedPreferences("sarchList", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();    //这个是删除全部的键值对
                // commit writes synchronously, so the write has finished before setHistoryAdapter
                // reloads the list.
                editor.commit();
                setHistoryAdapter();
                break;
        }
    }
}
