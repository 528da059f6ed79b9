/*
 * Shows one order's details, fetched by the id passed in the orderId extra. initData hands that id
 * to OrderDetailConfirmPresenter, and the reply comes back through getNetDate, which fills the
 * shop header, prices, delivery and payment info and the product list. The returned data is kept
 * in a field so the order-again button can open ConfirmOrderActivity with the same order and shop
 * ids. Until that reply arrives, data stays null and the order-again tap does nothing.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.OrderDetailConfirmBean;
import com.dravevio.buyer.mvp.precenter.OrderDetailConfirmPresenter;
import com.dravevio.buyer.mvp.views.adapter.ShopDataAdapter2;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.view.CustomLayoutManager;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * description: 订单详细信息
 */

public class OrderDetailsConfirmActivity extends BaseActivity {
    //返回
    private ImageButton ibPre;
    //顶部标题
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvPhone;
    //再来一单
    private TextView tvAgain;
    private RelativeLayout rlShop;
    private ImageView ivHead;
    private TextView tvFirm;
    //期望送达时间 优惠 订单总价 共计 地址 配送员 订单编号 下单时间 付款方式 配送费
    private TextView tvTime, tvDiscount, tvDiscribe, tvPrice, tvAddr, tvStaff, tvNum, tvOrderTime, tvType, tvPsPrice;
    //菜品
    private RecyclerView rvFood;
    //请求p层
    private OrderDetailConfirmPresenter confirmPresenter;
    public String id;
    /**
     * Null until getNetDate runs; onClick checks it before reading ids from it.
     */
    private OrderDetailConfirmBean.DataBean data;

    @Override
    protected int initLayout() {
        return R.layout.activity_orderdetails_confirm;
    }

    @Override
    protected void initData() {
        // These views are looked up in initView, so initView must have run before this method.
        tvTitle.setText("订单详情");
        tvAgain.setText("再来一单");
        // Read as a string extra, so it is null when the caller set no orderId; it goes to the
        // presenter as it is.
        id = getIntent().getStringExtra("orderId");
        confirmPresenter = new OrderDetailConfirmPresenter(this, id);
        confirmPresenter.transmitData();
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        tvAgain.setOnClickListener(this);
        rlShop.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        tvPsPrice = (TextView) findViewById(R.id.tv_confim_ps);
        rlShop = (RelativeLayout) findViewById(R.id.rl_confirmOrd_shop);
        rvFood = (RecyclerView) findViewById(R.id.rv_confirmOrd_dish);
        tvDiscount = (TextView) findViewById(R.id.tv_confirmOrd_discount);
        tvDiscribe = (TextView) findViewById(R.id.tv_confirmOrd_discribe);
        tvPrice = (TextView) findViewById(R.id.tv_confirmOrd_price);
        tvTime = (TextView) findViewById(R.id.tv_confirmOrd_time);
        tvName = (TextView) findViewById(R.id.tv_fodetails_name);
        tvAddr = (TextView) findViewById(R.id.tv_fodetails_address);
        tvStaff = (TextView) findViewById(R.id.tv_fodetails_staff);
        tvNum = (TextView) findViewById(R.id.tv_fodetails_num);
        tvOrderTime = (TextView) findViewById(R.id.tv_fodetails_date);
        tvType = (TextView) findViewById(R.id.tv_foder_type);
        tvPhone = (TextView) findViewById(R.id.tv_confirmOrd_phone);

        tvAgain = (TextView) findViewById(R.id.tv_gathering);
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        ivHead = (ImageView) findViewById(R.id.iv_orderconfirm_head);
        tvFirm = (TextView) findViewById(R.id.tv_orderinfo_firm);

    }

    /**
     * 获取服务器返回数据
     *
     * @param serializable
     */
    @Override
    public void getNetDate(Serializable serializable) {
        OrderDetailConfirmBean orderDetailConfirmBean = (OrderDetailConfirmBean) serializable;
        data = orderDetailConfirmBean.getData();
        // Glide loads the shop's small head image and crops it to a circle.
        Glide.with(this).load(data.getHeadsmall()).bitmapTransform(new CropCircleTransformation(this)).into(ivHead);
        tvFirm.setText(data.getTitle());
        // Money values are shown as the server returns them, behind fixed prefixes, with no number
        // formatting.
        tvDiscount.setText("￥ " + data.getYouhui());
        tvDiscribe.setText("订单总价 ￥" + data.getQ_price());
        tvPrice.setText("共计 " + data.getPrice());
        // Appending "" turns the value into a String; an int passed straight to setText would be
        // read as a string resource id.
        tvTime.setText(data.getWish_ps_time() + "");
        tvName.setText(data.getConsignee());
        tvPhone.setText(data.getMobile());
        // Province, city, area and street address are joined with no separator.
        tvAddr.setText(data.getProvince() + data.getCity() + data.getArea() +
                data.getAddress());
        tvStaff.setText(data.getPs());
        tvNum.setText(data.getOrder_no());
        tvOrderTime.setText(data.getCreatetime());
        // Pay types 1 and 2 get fixed labels; any other value leaves tvType with the text it
        // already had.
        if (data.getPay_type() == 1) {
            tvType.setText("支付宝支付");
        } else if (data.getPay_type() == 2) {
            tvType.setText("微信支付");
        }

        tvPsPrice.setText("￥ " + data.getPs());

        // CustomLayoutManager is given the number of products in the reply.
        rvFood.setLayoutManager(new CustomLayoutManager(this, data.getProduct().size()));
        tvPsPrice.setText("￥ " + data.getPs_price());
        rvFood.setAdapter(new ShopDataAdapter2(R.layout.item_confirm_shop, data.getProduct()));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;
            case R.id.tv_gathering:
                // Ignores the tap until the order details have loaded.
                if (data == null) {
                    break;
                }
                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                // Both ids are passed as Strings, the same form in which this screen reads
                // orderId.
                intent.putExtra("orderId", data.getId() + "");
                intent.putExtra("shop_id", data.getShop_id() + "");
                startActivity(intent);
                break;
        }
    }
}
