/*
 * Confirms an order before payment. initData reads orderId and shop_id from the intent and asks
 * FireOrderPresenter for the order; the reply arrives in getNetDate as a FirmorderBean, which
 * fills the address, product list, delivery fee and total. Address, red packet, voucher and
 * delivery voucher pickers are started for result. onActivityResult turns each pick into a pending
 * amount, and updataTotalPrice folds it into q_price and the total label. Tapping the shop row
 * opens a payment dialog, and confirming it calls pay(), which sends the order through
 * OrderPayPresenter. An OrderPayBean reply with code 0 starts WeChat or Alipay with the amount
 * read back from the total label.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.FirmorderBean;
import com.dravevio.buyer.mvp.model.bean.OrderPayBean;
import com.dravevio.buyer.mvp.precenter.FireOrderPresenter;
import com.dravevio.buyer.mvp.precenter.OrderPayPresenter;
import com.dravevio.buyer.mvp.views.adapter.ShopDataAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.LogUtils;
import com.dravevio.buyer.utils.SPUtils;
import com.dravevio.buyer.wxpay.WxPay;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.koterwong.androidpaylib.alipay.AliPay;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Every click, including the payment dialog's views, goes to the single onClick, and every picker
 * result comes back to onActivityResult, keyed by request code.
 */
public class ConfirmOrderActivity extends BaseActivity {

    private ImageButton back;
    private TextView title;
    private RelativeLayout addAddress;
    private RelativeLayout getRedPackage;
    private RelativeLayout getVoucher;
    private RelativeLayout beizhu;
    private TextView redPackagenum;     //红包金额
    private TextView vouchernum;        //代金券金额
    private TextView address;
    private TextView addressName;
    private TextView selectAddress;
    private RecyclerView shopDataView;
    private TextView totalPrice;
    private LinearLayout shop;
    private ImageView touxiang;
    private TextView shopname;
    /**
     * Delivery voucher amount waiting to be applied; updataTotalPrice applies it and then resets
     * it to "".
     */
    private String psMoney;         //配送抵用券
    private EditText message;
    /**
     * Part of the delivery fee now covered by the delivery voucher. It is added back to the total
     * before a new voucher is applied, so vouchers never stack, and it is subtracted from psPrice
     * for the ps_price parameter.
     */
    private double oldPs;
    /**
     * Delivery fee from the server, parsed from getPs_price().
     */
    private float psPrice;
    /**
     * Running payable amount as a string. It starts as the server's q_price and is rewritten by
     * every discount step.
     */
    private String q_price;
    /**
     * Chosen delivery voucher id, sent as "vid"; it stays 0 until a delivery voucher is accepted.
     */
    private int psId;
    /**
     * Address record id, sent as "rec_id"; set from the server address or from the address picker.
     */
    private String id;
    private String orderId;
    private String shop_id;
    private RelativeLayout rlPs;
    private TextView tvPs;
    private TextView tvPsPrice;
    private ShopDataAdapter adapter;                    //商品数据的适配器
    private int redpackageid;                             //红包ID
    private int voucherid;                             //代金券ID
    private RelativeLayout rlShop;

    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy only while it
     * still points here.
     */
    public static ConfirmOrderActivity activity;
    /**
     * Red packet amount already applied, so that choosing another red packet subtracts only the
     * difference.
     */
    private String redPackageMoney="";
    /**
     * Pending amount to subtract from q_price; it can be negative, which raises the total.
     * updataTotalPrice clears it after use.
     */
    private String decmoney="";
    /**
     * Voucher discount applied per shop id, used to turn a replacement voucher into a delta.
     */
    private Map<String,Float>vouvherMap;

    @Override
    protected int initLayout() {
        return R.layout.activity_confirmorder;
    }

    private String shopName;


    @Override
    protected void initData() {
        activity = this;
        // Assumes the launching intent carries extras; getExtras() is dereferenced directly.
        orderId = (String) getIntent().getExtras().get("orderId");
        shop_id = (String) getIntent().getExtras().get("shop_id");
        vouvherMap=new HashMap<>();
        // The order data comes back asynchronously through getNetDate, which sets q_price and
        // psPrice.
        FireOrderPresenter presenter = new FireOrderPresenter(this, orderId, shop_id);
        presenter.transmitData();
        title.setText("确认订单");
        /**
         * 获取商店的名字和头像
         */
        shopName = (String) SPUtils.get(getApplicationContext(), "shopName", "");
        // The shop name is also kept in a field because both payment SDK calls use it as the
        // payment subject.
        String shopHeadSmall = (String) SPUtils.get(getApplicationContext(), "shopHeadSmall", "");

        Glide.with(this)
                .load(shopHeadSmall)
                .bitmapTransform(new CropCircleTransformation(this))
                .placeholder(R.mipmap.qq)
                .into(touxiang);

    }
    /**
     * Picks one mode per call. If decmoney is set, it subtracts it: q_price "30.00" with decmoney
     * "5" shows 共计 ¥25.00 and stores "25.0". Otherwise, if psMoney is set, it applies the delivery
     * voucher, capped at the fee. Otherwise it only redisplays q_price.
     */
    private void updataTotalPrice(){
        String total=q_price;
        if (!decmoney.equals("")){
            Float decMoneyF=Float.valueOf(decmoney);
            Float reducedTotal = Float.valueOf(Float.valueOf(total) - decMoneyF);
            // Only the label is clamped at zero; q_price keeps the unclamped reducedTotal.
            if (reducedTotal < 0) {
                totalPrice.setText("共计 ¥0.0");
            } else {
                float v = Float.valueOf(total) - decMoneyF;
                totalPrice.setText("共计 ¥" + String.format(Locale.US, "%.2f", v));
            }
            q_price=""+reducedTotal;
            decmoney="";
        }else{

            if (!TextUtils.isEmpty(psMoney)) {
                Float yhqPrice = Float.valueOf(psMoney);
                // Undoes the previous delivery credit first. With psPrice 8 and q_price 32 after
                // an earlier 8 credit, picking a 5 voucher gives 32+8=40, then 35.00, and oldPs
                // becomes 5.
                total=""+(Float.valueOf(total)+oldPs);

                // A 10 voucher against an 8 fee subtracts only 8 and sets oldPs to 8, so the fee
                // label shows ￥ 0.0元.
                if (yhqPrice > psPrice) {
                    //抵用券金额超过配送费时,按配送费抵扣
                    float v = Float.valueOf(total) - psPrice;
                    totalPrice.setText("共计 ¥" + String.format(Locale.US, "%.2f", v));
                    q_price = String.format(Locale.US, "%.2f", v);
                    oldPs=psPrice;
                }else{
                    //按抵用券金额抵扣
                    totalPrice.setText("共计 ¥" + String.format(Locale.US, "%.2f", Float.valueOf(total)-yhqPrice));
                    q_price=String.format(Locale.US, "%.2f", Float.valueOf(total)-yhqPrice);
                    oldPs=yhqPrice;
                }
                psMoney="";
                // Shows the fee still owed after the voucher, for example 8-5 = 3.0.
                tvPsPrice.setText("￥ "+(psPrice-oldPs)+"元");
            }else{
                totalPrice.setText("共计 ¥" + String.format(Locale.US, "%.2f", Float.valueOf(q_price)));
            }

        }

    }

    @Override
    protected void initListener() {
        // The payment dialog's views are registered separately in showDialog, because they exist
        // only once the dialog is inflated.
        back.setOnClickListener(this);
        addAddress.setOnClickListener(this);
        getRedPackage.setOnClickListener(this);
        getVoucher.setOnClickListener(this);
        beizhu.setOnClickListener(this);
        shop.setOnClickListener(this);
        rlPs.setOnClickListener(this);
        rlShop.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        tvPsPrice = (TextView) findViewById(R.id.tv_confirm_ps);
        back = (ImageButton) findViewById(R.id.ib_title_view);
        title = (TextView) findViewById(R.id.tv_title_view);
        addAddress = (RelativeLayout) findViewById(R.id.rl_addAddress);
        getRedPackage = (RelativeLayout) findViewById(R.id.rl_getredpackage);
        getVoucher = (RelativeLayout) findViewById(R.id.rl_getVoucher);
        beizhu = (RelativeLayout) findViewById(R.id.rl_beizhu);
        redPackagenum = (TextView) findViewById(R.id.tv_redpackageNum);
        vouchernum = (TextView) findViewById(R.id.tv_voucherNum);
        address = (TextView) findViewById(R.id.tv_address1);
        addressName = (TextView) findViewById(R.id.tv_addressname);
        selectAddress = (TextView) findViewById(R.id.tv_gone);
        shopDataView = (RecyclerView) findViewById(R.id.rv_shopdata);
        touxiang = (ImageView) findViewById(R.id.iv_fodetails);
        shopname = (TextView) findViewById(R.id.tv_orderinfo_firm);
        totalPrice = (TextView) findViewById(R.id.tv_tongji);
        shop = (LinearLayout) findViewById(R.id.ll_shop);
        message = (EditText) findViewById(R.id.et_message);
        rlPs = (RelativeLayout) findViewById(R.id.rl_ps_voucher);
        tvPs = (TextView) findViewById(R.id.tv_voucherNum1);
        rlShop = (RelativeLayout) findViewById(R.id.rl_confirm_order_shop);
    }

    /**
     * Receives results from both presenters and tells them apart by bean type.
     */
    @Override
    public void getNetDate(Serializable s) {
        if (s instanceof FirmorderBean) {
            FirmorderBean firmorderBean = (FirmorderBean) s;
            //地址信息
            FirmorderBean.DataBean.AddressBean addressBean = firmorderBean.getData().getAddress();

            // Float.valueOf throws if the fee is null or not numeric.
            psPrice = Float.valueOf(firmorderBean.getData().getPs_price());

            // With no address the address text stays empty, and pay() then refuses with a toast.
            if (addressBean != null) {
                selectAddress.setVisibility(View.GONE);
                // Writes the address as four space-separated parts, the format pay() splits back
                // apart.
                address.setText(addressBean.getProvince() + " " + addressBean.getCity() + " " + addressBean.getArea() + " "
                        + addressBean.getAddress());
                addressName.setText(addressBean.getConsignee() + " " + addressBean.getMobile());
                id = "" + addressBean.getId();
            }


            //商品信息
            List<FirmorderBean.DataBean.ProductBeanX> product = firmorderBean.getData().getProduct();
            // The adapter is created only for a non-empty product list, otherwise it stays null.
            if (product.size() != 0) {
                shopDataView.setLayoutManager(new LinearLayoutManager(this));
                adapter = new ShopDataAdapter(this, R.layout.item_confirm_shop, product);
                shopDataView.setAdapter(adapter);
            }


            tvPsPrice.setText("￥ " + firmorderBean.getData().getPs_price() + "元");


            // Replaces q_price with the server value, which discards any discounts applied before
            // this reply.
            q_price = firmorderBean.getData().getQ_price();
                    Log.e("gy","q_price："+q_price);
            totalPrice.setText("共计 ¥" + String.format(Locale.US, "%.2f", Double.valueOf(q_price)));

            shopname.setText(firmorderBean.getData().getTitle());
        } else if (s instanceof OrderPayBean) {
            // The label has the form "共计 ¥x", so split[1] is the amount that is actually charged.
            String[] split = totalPrice.getText().toString().split("¥");
            OrderPayBean orderPayBean = (OrderPayBean) s;
            if (orderPayBean.getState().getCode() == 0) {
                // type is "1" by default, or set by the dialog's WeChat or Alipay row.
                if (type.equals("1")) {
                    WxPay.getWxPay().pay(
                            this,
                            orderPayBean.getData().getOrder_no(),
                            shopName,
                            "" + split[1],
                            "http://www.shop-api.example/api/api/wxnotify",
                            new WxPay.WxCallBack() {
                                @Override
                                public void payResponse(int resCode) {
                                    // Only result code 0 counts as a successful payment.
                                    if (resCode != 0) return;
                                    // Posts a sticky "wait" event on EventBus and returns result
                                    // code 1172 to the caller before closing.
                                    EventBus.getDefault().postSticky("wait");
                                    setResult(1172);
                                    finish();
                                }
                            }
                    );

                } else if (type.equals("2")) {
                    AliPay aliPay = new AliPay(ConfirmOrderActivity.this);

                    // Passes the displayed amount, the shop name and the server's order number.
                    aliPay.payV2(split[1], shopName, orderPayBean.getData().getOrder_no(), new AliPay.AlipayCallBack() {
                        @Override
                        public void onSuccess() {
                            EventBus.getDefault().postSticky("wait");
                            setResult(1172);
                            finish();
                        }

                        @Override
                        public void onDeeling() {

                        }

                        @Override
                        public void onFailure(String failureMessage) {

                        }

                        @Override
                        public void onCancle() {

                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The request codes 10, 13, 912 and 12 select the matching branch in onActivityResult.
            case R.id.rl_addAddress:        //收货地址
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("type", "confirm");
                startActivityForResult(intent, 10);
                break;
            case R.id.rl_getredpackage:     //选择红包
                Intent intentRedPackage = new Intent(this, RedPackageActivity.class);
                // The "activity" preference tells the picker which screen launched it;
                // onActivityResult removes it again.
                SPUtils.put(getApplicationContext(), "activity", "confirmRedpackage");
                intentRedPackage.putExtra("totalprice", totalPrice.getText().toString());
                startActivityForResult(intentRedPackage, 13);
                break;
            case R.id.rl_ps_voucher:
                startActivityForResult(new Intent(this, MyPsActivity.class), 912);
                break;
            case R.id.ll_shop:
                showDialog();
                break;
            case R.id.ib_title_view:
                finish();
                break;
            // These ids belong to views in the payment dialog and only fire after showDialog has
            // run.
            case R.id.ll_pay_wx:
                type = "1";
                cbWx.setChecked(true);
                cbAli.setChecked(false);
                break;
            case R.id.ll_pay_ali:
                type = "2";
                cbAli.setChecked(true);
                cbWx.setChecked(false);
                break;
            case R.id.img_dialog_cancle2:
                dialog.dismiss();
                break;
            case R.id.img_dialog_ok2:
                // Both payment types go through the same pay(); the type is read later, when the
                // order reply arrives.
                if (TextUtils.isEmpty(type)) {
                    Toast.makeText(this, "请选择支付类型", Toast.LENGTH_SHORT).show();
                } else if (type.equals("2")) {
                    pay();
                } else if (type.equals("1")) {
                    pay();
                }
                break;
        }
    }

    /**
     * Opens the voucher picker for one shop with request code 12; the shop id it returns keys
     * vouvherMap.
     */
    public void toVouvherActivity(String money,String shopId){
        Intent intentVoucher = new Intent(this, VouvherActivity.class);
        SPUtils.put(getApplicationContext(), "activity", "confirmVoucher");
        intentVoucher.putExtra("totalprice",money);
        intentVoucher.putExtra("shop_id",shopId);
        startActivityForResult(intentVoucher, 12);
    }

    /**
     * Builds the order parameters from the displayed labels rather than from stored fields, so the
     * address and total labels must be in the formats set by getNetDate and onActivityResult.
     */
    private void pay() {
        String token = (String) SPUtils.get(getApplicationContext(), "token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("orderId", orderId);
        String accountAddress = address.getText().toString();
        String accountAddressName = addressName.getText().toString();
        //地址非空判断
        if (accountAddress.isEmpty()) {
            Toast.makeText(getApplicationContext(), "请填写收货地址", Toast.LENGTH_SHORT).show();
        } else {
            // A limit of 4 keeps spaces inside the street part: "P C A No 5 Road" becomes P, C, A
            // and "No 5 Road".
            String[] addressSplit = accountAddress.split(" ", 4);
            // Splits at the last space only, so a consignee name with spaces stays whole: "A B
            // 123" becomes "A B" and "123".
            String[] splitAddressName = accountAddressName.split(" (?=[^ ]*$)");
            params.put("province", addressSplit[0]);
            params.put("city", addressSplit[1]);
            params.put("area", addressSplit[2]);
            params.put("address", addressSplit[3]);
            params.put("consignee", splitAddressName[0]);
            params.put("mobile", splitAddressName[1]);
            // redpackageid and voucherid are 0 when nothing was chosen.
            if (Integer.toString(redpackageid) != null) {
                params.put("redbag_id", Integer.toString(redpackageid));
            } else {
                params.put("redbag_id", "");
            }
            if (Integer.toString(voucherid) != null) {
                params.put("coupon_id", Integer.toString(voucherid));
            } else {
                params.put("coupon_id", "");
            }
            // Fee still owed after the delivery voucher, for example 8 - 5 sends "3.0".
            params.put("ps_price", "" + (psPrice - oldPs));
            String[] splitPrice = totalPrice.getText().toString().split("¥");
            LogUtils.e(splitPrice[0] + " " + splitPrice[1]);
            // Sends the displayed total, which is the clamped value rather than q_price.
            params.put("price", splitPrice[1]);
            String mess = message.getText().toString();
            if (mess.isEmpty()) {
                params.put("message", mess);
            } else {
                params.put("message", mess);
            }
            params.put("vid", "" + psId);
            params.put("rec_id", "" + id);
            // The reply reaches getNetDate as an OrderPayBean, which starts the payment SDK.
            OrderPayPresenter presenter = new OrderPayPresenter(this, params);
            presenter.transmitData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clears the caller flag for every request code, including results with no data.
        SPUtils.remove(getApplicationContext(), "activity");
        switch (requestCode) {
            case 10:    //地址
                if (data != null) {
                    String province = (String) data.getExtras().get("province");
                    String city = (String) data.getExtras().get("city");
                    String street = (String) data.getExtras().get("address");
                    String consignee = (String) data.getExtras().get("consignee");
                    String mobile = (String) data.getExtras().get("mobile");
                    String area = (String) data.getExtras().get("area");
                    // Keeps the picked record id for "rec_id" and rebuilds both labels in the
                    // format pay() expects.
                    id = (String) data.getExtras().get("id");
                    address.setText(province + " " + city + " " + area + " " + street);
                    addressName.setText(consignee + " " + mobile);
                    selectAddress.setVisibility(View.GONE);
                }
                break;
            case 12:    //代金券
                if (data != null) {
                    String decMoney = (String) data.getExtras().get("decmoney");
                    decmoney=(String) data.getExtras().get("decmoney");
                    String voucherShopId=data.getStringExtra("shopId");
                    // The first voucher for a shop is applied in full. Replacing one applies new
                    // minus old: an old 5 and a new 3 give decmoney "-2.0", which adds 2 back.
                    if (!vouvherMap.containsKey(voucherShopId)){
                        vouvherMap.put(voucherShopId,Float.valueOf(decmoney));
                    }else{
                        Float oldDiscount=vouvherMap.get(voucherShopId);
                        Float newDiscount=Float.valueOf(decmoney);
                        decmoney=""+-(oldDiscount-newDiscount);
                        vouvherMap.put(voucherShopId,newDiscount);
                    }
                    Log.e("gy","优惠券价格："+decmoney);
                    vouchernum.setText(decmoney + "代金券");

                    // decmoney must be set before this call, since updataTotalPrice consumes it.
                    updataTotalPrice();
                    voucherid = (int) data.getExtras().get("id");
                    // Choosing a voucher hides the red packet row, and choosing a red packet hides
                    // the voucher row.
                    getRedPackage.setVisibility(View.GONE);
                    // The adapter receives the raw picked amount, not the delta.
                    adapter.setVouvher(decMoney);
                }
                break;
            case 13:    //红包
                if (data != null) {
                    redpackageid = (int) data.getExtras().get("id");
                    // Applies only the change from the previous red packet: a previous 3 and a new
                    // 5 give decmoney "2.0".
                    decmoney = "" + (Float.valueOf((String) data.getExtras().get("decmoney")) - (redPackageMoney.isEmpty() ? 0 : Float.valueOf(redPackageMoney)));
                    redPackageMoney = (String) data.getExtras().get("decmoney");
                    updataTotalPrice();
                    redPackagenum.setText(redPackageMoney + "元红包");
                    getRedPackage.setVisibility(View.VISIBLE);
                    getVoucher.setVisibility(View.GONE);
                }
                break;
            case 912:       //配送代金券
                if (data != null) {
                    // Rejects delivery vouchers when the shop has no delivery fee.
                    if (psPrice == 0) {
                        Toast.makeText(this, "该店铺没有配送费哦", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    psMoney = data.getExtras().getString("money");
                    // Compares the current total with the full delivery fee, for example q_price 6
                    // and psPrice 8 are rejected.
                    if (Double.valueOf(q_price) - Double.valueOf(psPrice) <= 0) {
                        Toast.makeText(this, "优惠后,商品价格为0,不能使用该配送券", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    psId = data.getExtras().getInt("psid");
                    Log.e("gy", "配送抵用券：" + psMoney);
                    tvPs.setText(psMoney + "元配送抵用券");
                    // psMoney is set here, so updataTotalPrice takes the delivery voucher branch.
                    updataTotalPrice();
                }
                break;
        }
    }

    /**
     * "1" means WeChat and "2" means Alipay; the default is WeChat.
     */
    private String type = "1";
    /**
     * The dialog views are replaced every time showDialog runs.
     */
    private TextView dialogMoney;
    private ImageView cancleImg;
    private ImageView okImg;
    private View dialogView;
    private LinearLayout llWx, llAli;
    private CheckBox cbWx, cbAli;
    private Dialog dialog;

    /**
     * Posts the current type and the application token; the success callback does nothing with the
     * response.
     */
    private void wxpay() {
        PostRequest stringPostRequest = OkGo.post("https://www.shop-api.example/userapi/user/ordering")
                .params("type", type)
                .params("token", BuyerApplaction.token);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking identity avoids clearing a newer instance that has already replaced this one.
        if (activity == this) activity = null;
    }

    private void showDialog() {
        // Inflates a fresh dialog on every tap, so the checkboxes start unchecked while type keeps
        // its last value.
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_demand, null);
        llWx = (LinearLayout) dialogView.findViewById(R.id.ll_pay_wx);
        llAli = (LinearLayout) dialogView.findViewById(R.id.ll_pay_ali);
        cbWx = (CheckBox) dialogView.findViewById(R.id.rb_pay_wx);
        cbAli = (CheckBox) dialogView.findViewById(R.id.rb_pay_ali);
        cancleImg = (ImageView) dialogView.findViewById(R.id.img_dialog_cancle2);
        okImg = (ImageView) dialogView.findViewById(R.id.img_dialog_ok2);
        dialogMoney = (TextView)dialogView.findViewById(R.id.tv_dialog_money);
        // Shows the same total label text that pay() and the payment SDK later parse.
        dialogMoney.setText(totalPrice.getText().toString());
        dialog = new Dialog(this, R.style.wx_dialog);
        // Only the cancel image closes the dialog; a touch outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();

        llAli.setOnClickListener(this);
        llWx.setOnClickListener(this);
        okImg.setOnClickListener(this);
        cancleImg.setOnClickListener(this);
    }
}
