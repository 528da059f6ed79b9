/*
 * Shows one order's details: shop avatar, shop name, delivery fee, total, order time and the
 * product list. initView binds the views and attaches an adapter to mList. initData reads the
 * order id from the intent and starts the confirm presenter. The presenter's reply comes back
 * through getNetDate, which fills the views and replaces the list contents. The views must already
 * be bound when initData runs, because it writes the title and the reply writes into them.
 */
package com.dravevio.buyer.mvp.views;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.OrderDetailConfirmBean;
import com.dravevio.buyer.mvp.precenter.OrderDetailConfirmPresenter;
import com.dravevio.buyer.mvp.views.adapter.ShopDataAdapter2;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/*
 *@用途 订单详情
 */
public class OrderDetails2Activity extends BaseActivity{
    private RecyclerView rvFood;
    private LinearLayout rlShop;
    private ImageButton ibPre;
    private TextView tvTitle;
    private ImageView ivHead;
    private TextView tvFirm,tvPsPrice,tv_orderinfo_time,tv_orderinfo_money;
    /**
     * The adapter shares this list, so it is refilled in place rather than replaced, and the
     * adapter keeps the same reference.
     */
    private List<OrderDetailConfirmBean.DataBean.ProductBeanX> mList;
    private ShopDataAdapter2 adapter;
    private OrderDetailConfirmBean.DataBean data;
    /**
     * Order id taken from the "orderId" intent extra; it is null when the extra is absent.
     */
    public String id;
    private OrderDetailConfirmPresenter confirmPresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_details2;
    }

    @Override
    protected void initData() {
        tvTitle.setText("订单详情");
        id = getIntent().getStringExtra("orderId");
        confirmPresenter = new OrderDetailConfirmPresenter(this, id);
        confirmPresenter.transmitData();
    }

    @Override
    protected void initListener() {
        // Both listeners send their clicks to this activity's onClick.
        ibPre.setOnClickListener(this);
        rlShop.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        tvPsPrice = (TextView) findViewById(R.id.tv_confim_ps);
        rlShop = (LinearLayout) findViewById(R.id.rl_confirmOrd_shop);
        rvFood = (RecyclerView) findViewById(R.id.rv_confirmOrd_dish);
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        ivHead = (ImageView) findViewById(R.id.iv_orderconfirm_head);
        tvFirm = (TextView) findViewById(R.id.tv_orderinfo_firm);
        tv_orderinfo_time = (TextView) findViewById(R.id.tv_orderinfo_time);
        tv_orderinfo_money = (TextView) findViewById(R.id.tv_orderinfo_money);
        adapter = new ShopDataAdapter2(R.layout.item_confirm_shop, mList);
        rvFood.setLayoutManager(new LinearLayoutManager(this));
        rvFood.setAdapter(adapter);
    }

    @Override
    public void getNetDate(Serializable result) {
        OrderDetailConfirmBean detailConfirmBean = (OrderDetailConfirmBean) result;
        data = detailConfirmBean.getData();
        // Glide crops the head image to a circle before showing it.
        Glide.with(this).load(data.getHeadsmall()).bitmapTransform(new CropCircleTransformation(this)).into(ivHead);
        tvFirm.setText("菜市场：" + data.getTitle());
        tvPsPrice.setText("￥ " + data.getPs());
        tvPsPrice.setText("￥ " + data.getPs_price());
        tv_orderinfo_money.setText("合计：¥ " + data.getTotal_price());
        tv_orderinfo_time.setText("下单时间：" + data.getCreatetime());
        // Clearing and then adding keeps the adapter's list instance, and notifyDataSetChanged
        // then redraws every row.
        mList.clear();
        mList.addAll(data.getProduct());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the back button id has a case here, and it calls PageAnim.leftOutAnim.
        switch (v.getId()) {
            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;
        }
    }

    private void getOrderDetail() {

    }
}
