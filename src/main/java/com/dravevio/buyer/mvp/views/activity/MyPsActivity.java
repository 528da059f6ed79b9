/*
 * Lists the delivery vouchers the buyer has already received and lets them pick one to hand back
 * to the calling screen. onCreate binds views with ButterKnife, attaches MyPsAdapter over mList,
 * then posts the saved token to the voucher service with OkGo. A successful reply refills mList. A
 * tap on an item child returns that voucher's id and amount through setResult.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.HasReceiveBean;
import com.dravevio.buyer.mvp.views.adapter.MyPsAdapter;
import com.dravevio.buyer.utils.SPUtils;
import com.dravevio.buyer.utils.TitleBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的配送抵用券
 */

public class MyPsActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_myps)
    RecyclerView mRecyclerView;
    /**
     * Filled only from the server reply in hasReceive, and indexed by adapter position in
     * onItemChildClick.
     */
    private List<HasReceiveBean.DataBean> mList;
    private MyPsAdapter myPsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ps);
        ButterKnife.bind(this);
        new TitleBar(this).setTitle("我的配送抵用券");
        mList = new ArrayList<>();
        myPsAdapter = new MyPsAdapter(R.layout.item_my_ps,mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(myPsAdapter);
        hasReceive();
        myPsAdapter.setOnItemChildClickListener(this);

    }

    private void hasReceive() {
        // Falls back to an empty token when none is saved; the request is still sent.
        String token = (String) SPUtils.get(this, "token", "");
        OkGo.post("https://www.shop.example/userapi/Voucher/getReceived")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HasReceiveBean hasReceiveBean = new Gson().fromJson(s, HasReceiveBean.class);
                        // The state code is compared as the string "200". Any other code shows the
                        // server's message as a toast and leaves the list as it was.
                        if (hasReceiveBean.getState().getCode().equals("200")) {
                            // Cleared and refilled in place rather than reassigned, then the
                            // adapter is told to redraw.
                            mList.clear();
                            mList.addAll(hasReceiveBean.getData());
                            myPsAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MyPsActivity.this, hasReceiveBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("psid",mList.get(position).getId());
        intent.putExtra("money",mList.get(position).getMoney());
        // The caller receives result code 110 with the extras psid and money, and the screen
        // closes right after.
        setResult(110,intent);
        finish();
        return false;
    }
}
