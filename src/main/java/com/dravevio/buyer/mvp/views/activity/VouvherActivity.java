/*
 * Shows the user's vouchers and, when opened from order confirmation, returns the chosen one to
 * the caller. initData reads an optional "shop_id" extra and starts a VouvherPresenter. getNetDate
 * renders the VouvherBean list, and taps go to getVoucherToFirmOrder. A tap acts only when SPUtils
 * key "activity" equals "confirmVoucher". The voucher is then returned with result code 12 if the
 * "totalprice" extra meets its money threshold.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.VouvherBean;
import com.dravevio.buyer.mvp.precenter.VouvherPresenter;
import com.dravevio.buyer.mvp.views.adapter.VouvherAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.List;

public class VouvherActivity extends BaseActivity {

    private ImageButton back;
    private RecyclerView recyclerView;
    /**
     * Defaults to "-1" and is replaced only by a non-empty "shop_id" extra; it is returned to the
     * caller with the chosen voucher.
     */
    public String shopId = "-1";

    @Override
    protected int initLayout() {
        return R.layout.activity_voucher;
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String shop_id = intent.getStringExtra("shop_id");
            if (!TextUtils.isEmpty(shop_id)) {
                shopId = shop_id;
            }
        }
        Log.e("gy","shop_id："+ shopId);
        VouvherPresenter presenter = new VouvherPresenter(this);
        presenter.transmitData();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = ((ImageButton) findViewById(R.id.ib_back));
        recyclerView = ((RecyclerView) findViewById(R.id.rv_voucher));
    }

    @Override
    public void getNetDate(Serializable bean) {
        // A wrong bean type or missing data is logged and leaves the list empty.
        try {
            VouvherBean vouvherBean = (VouvherBean) bean;
            final List<VouvherBean.DataBean> vouvherlist = vouvherBean.getData();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            VouvherAdapter vouvherAdapter = new VouvherAdapter(R.layout.item_vouvher, vouvherlist);
            recyclerView.setAdapter(vouvherAdapter);
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    getVoucherToFirmOrder(i, vouvherlist);
                }
            });
        } catch (Exception e) {
            Log.e("gy", e.toString());
        }
    }

    private void getVoucherToFirmOrder(int i, List<VouvherBean.DataBean> vouvherlist) {
        String activityName = (String) SPUtils.get(getApplicationContext(), "activity", "");
        // With the flag absent, get returns the default "", so taps do nothing and the list is
        // view-only.
        if (activityName.equals("confirmVoucher")) {
            String money = vouvherlist.get(i).getMoney();
            int id = vouvherlist.get(i).getId();
            String decmoney = vouvherlist.get(i).getDecmoney();
            Intent startIntent = getIntent();
            if (startIntent != null) {
                String totalprice = startIntent.getStringExtra("totalprice");
                // Both strings must parse as floats. Example: totalprice "50" and money "30" gives
                // 50 >= 30, so the voucher is returned; totalprice "20" shows the toast instead.
                if (Float.valueOf(totalprice) >= Float.valueOf(money)) {
                    Intent intent = new Intent();
                    intent.putExtra("id", id);
                    intent.putExtra("decmoney", decmoney);
                    intent.putExtra("shopId", shopId);
                    // The caller receives result code 12 with the voucher id, its decmoney and
                    // shopId.
                    setResult(12, intent);
                    // The flag is removed so a later visit doesn't return a voucher unless a
                    // caller sets it again.
                    SPUtils.remove(getApplicationContext(), "activity");
                    finish();
                } else {
                    // An order total below the voucher's threshold keeps the user on the list with
                    // a toast.
                    Toast.makeText(getApplicationContext(), "订单价格不满足使用条件", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
