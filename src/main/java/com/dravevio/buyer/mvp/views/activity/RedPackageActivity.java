/*
 * Lists the user's red packets and, when opened from order confirmation, hands a chosen packet
 * back to the caller. initData starts RedPackagePresenter, which delivers its result to
 * getNetDate; that method keeps the bean and binds the list. A row tap goes to
 * getRedPackageToFirmOrder, which uses the stored bean and the "totalprice" intent extra.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.RedpachageBean;
import com.dravevio.buyer.mvp.precenter.RedPackagePresenter;
import com.dravevio.buyer.mvp.views.adapter.RedPackageAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.List;

public class RedPackageActivity extends BaseActivity {


    private ImageButton back;
    private RedPackagePresenter redPackagePresenter;
    private RecyclerView recyclerView;
    private RedpachageBean redPackage;


    @Override
    protected int initLayout() {
        return R.layout.activity_redpackage;
    }

    @Override
    protected void initData() {
        // The presenter is given this activity and returns its result through getNetDate.
        redPackagePresenter = new RedPackagePresenter(this);
        redPackagePresenter.transmitData();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = (ImageButton) findViewById(R.id.ib_back);
        recyclerView = (RecyclerView) findViewById(R.id.rv_redpackageR);

    }


    @Override
    public void getNetDate(Serializable serializable) {

        // A null result leaves the list empty and adds no tap handler.
        if (serializable == null) {
            return;
        }


        // Stored in a field so that later row taps can read the same list by position.
        redPackage = (RedpachageBean) serializable;
        final List<RedpachageBean.DataBean> data = redPackage.getData();
        if (redPackage != null) {
            RedPackageAdapter redPackageAdapter = new RedPackageAdapter(R.layout.item_redpackage, data);

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(redPackageAdapter);

            // A new touch listener is added on each delivery of data.
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    getRedPackageToFirmOrder(i);
                }
            });
        }

    }

    private void getRedPackageToFirmOrder(int i) {

        // Taps do something only when the "activity" preference equals "confirmRedpackage"; in any
        // other case the tap is ignored and the screen stays open.
        String activity = (String) SPUtils.get(getApplicationContext(), "activity", "");
        if (activity.equals("confirmRedpackage")) {

            int id = redPackage.getData().get(i).getId();
            String money = redPackage.getData().get(i).getMoney();
            String decmoney = redPackage.getData().get(i).getDecmoney();
            String totalprice = (String) getIntent().getExtras().get("totalprice");


            // The price is expected in a form like "¥58.00", which splits into "" and "58.00", so
            // split[1] holds the number.
            String[] split = totalprice.split("¥");


            // The packet's threshold has to be strictly below the order total. Money "50" against
            // 58.00 returns the packet, while "60" shows the not-met toast.
            if (Float.valueOf(money) < Float.valueOf(split[1])) {
                Intent intent = new Intent();
                intent.putExtra("decmoney", decmoney);
                intent.putExtra("id", id);

                // Result code 13 carries the discount amount and packet id back to the caller.
                setResult(13, intent);
                // Removing the flag means later visits to this screen only browse the packets.
                SPUtils.remove(getApplicationContext(), "activity");

            } else {
                Toast.makeText(getApplicationContext(), "订单价格未满足", Toast.LENGTH_SHORT).show();

            }
            // The screen closes whether or not the packet qualified.
            finish();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            default:
                break;
        }
    }
}
