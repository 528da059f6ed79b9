/*
 * Binds shopping-cart groups, one per market, each filling its ll_item_cart container with a row
 * per product carrying a checkbox, quantity, price, plus/minus and delete controls. The select-all
 * box, total label, container and three index-aligned lists of row views are fields that describe
 * one group at a time. Each click handler first calls use() on its group's view so that setCheck,
 * getJson and the select helpers work on that group's rows. Quantity edits, deletes and checkout
 * are posted with OkGo, carrying BuyerApplaction.token, each under a progress dialog. A successful
 * checkout opens ConfirmOrderActivity with the returned order id.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.CartListBean;
import com.dravevio.buyer.mvp.model.bean.Common;
import com.dravevio.buyer.mvp.model.bean.DealCartBean;
import com.dravevio.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.dravevio.buyer.mvp.views.fragment.CartFragment;
import com.dravevio.buyer.utils.SPUtils;
import com.dravevio.buyer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartAdapter extends BaseQuickAdapter<CartListBean.DataBean.ResultBean, BaseViewHolder> {
    private Context context;
    /**
     * This is the select-all box of the group last bound or passed to use(). setCheck ticks it
     * only when every row is checked.
     */
    private CheckBox mCheckBox;
    private List<CartListBean.DataBean.ResultBean.ProductBean> productList;
    private LinearLayout layout;

    /**
     * Row checkboxes of the current group, in row order and index-aligned with tvNumList and
     * tvPriceList. setCheck and getJson read position i from all three.
     */
    private List<CheckBox> cbList = new ArrayList<CheckBox>();
    private List<TextView> tvNumList = new ArrayList<TextView>();
    private List<TextView> tvPriceList = new ArrayList<TextView>();
    /**
     * Each row checkbox maps to its product so getJson can read the title, price and ids. Entries
     * are only added, in addView, so it holds rows from every group bound so far.
     */
    private Map<CheckBox, CartListBean.DataBean.ResultBean.ProductBean> productMap = new HashMap<CheckBox, CartListBean.DataBean.ResultBean.ProductBean>();
    private TextView tvCartPrice;
    private CartFragment cartFragment;
    /**
     * Sum for the current group from the latest setCheck; toPay sends it as the price string.
     */
    private float totalPrice;
    private CartProductAdapter adapter;

    /**
     * Only the fragment is kept; the context is taken from the bound view in convert.
     */
    public CartAdapter(CartFragment cartFragment, int layoutResId, List<CartListBean.DataBean.ResultBean> data) {
        super(layoutResId, data);
        this.cartFragment = cartFragment;

    }

    @Override
    protected void convert(BaseViewHolder helper, final CartListBean.DataBean.ResultBean item) {
        // The context comes from the bound view on each bind and is used by addView, the dialogs
        // and the toasts.
        context = helper.getConvertView().getContext();
        mCheckBox = helper.getView(R.id.cb_cart_all);
        layout = helper.getView(R.id.ll_item_cart);
        tvCartPrice = helper.getView(R.id.tv_cart_price);
        helper.setText(R.id.tv_cart_market_anme, item.getMarket_name());
        helper.getView(R.id.img_cart_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click re-points the shared state at this group and recomputes its total
                // before checking whether anything is selected.
                use(helper.getConvertView());
                setCheck();
                for (int i = 0; i < cbList.size(); i++) {
                    if (cbList.get(i).isChecked()) {
                        // Payment goes ahead at the first checked row found. It uses the first
                        // product's shop id for the whole group and the total from setCheck just
                        // above, so the price matches the rows getJson serialises.
                        toPay(item.getProduct().get(0).getShopid(), totalPrice + "", getJson().toString());
                        return;
                    }
                }
                Toast.makeText(context, "请选择要支付的商品", Toast.LENGTH_SHORT).show();
            }
        });
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its onClick runs, so isChecked() already gives the new
                // state: checked selects every row, unchecked clears them.
                use(helper.getConvertView());
                if (mCheckBox.isChecked()) {
                    setAllSelTrue();
                } else {
                    setAllSelFalse();
                }
            }
        });
        // The lists, total and select-all box are fields shared by every group. After this reset
        // they refer only to the products of the group being bound now; use() points them back
        // at a group before any of its clicks acts. The map keeps every group's rows.
        productList = item.getProduct();
        // Rows are rebuilt on every bind, so a recycled item view drops the previous group's rows
        // and check states.
        layout.removeAllViews();
        mCheckBox.setChecked(false);
        tvCartPrice.setText("合计：¥ 0");
        totalPrice = 0;
        cbList.clear();
        tvNumList.clear();
        tvPriceList.clear();
        // Each addView call appends to the container and to the three lists in the same order,
        // which keeps index i aligned across them.
        for (int i = 0; i < item.getProduct().size(); i++) {
            addView(productList.get(i));
        }
    }

    private void addView(final CartListBean.DataBean.ResultBean.ProductBean bean) {
        final View view = View.inflate(context, R.layout.item_cart_product, null);
        final CheckBox checkBox = view.findViewById(R.id.cb_cart_product);
        final TextView tvNum = view.findViewById(R.id.tv_cart_product_num);
        final TextView tvPrice = view.findViewById(R.id.tv_cart_product_price);
        final TextView tvGoodsName = view.findViewById(R.id.tv_cart_product_goods);
        final TextView tvShopName = view.findViewById(R.id.tv_cart_product_shop);
        final ImageView imgDelete = view.findViewById(R.id.img_cart_product_del);
        final ImageView imgJia = view.findViewById(R.id.img_cart_product_jia);
        final ImageView imgJian = view.findViewById(R.id.img_cart_product_jian);
        final ImageView imgProduct = view.findViewById(R.id.img_cart_product);
        layout.addView(view);
        cbList.add(checkBox);
        tvNumList.add(tvNum);
        tvPriceList.add(tvPrice);
        productMap.put(checkBox, bean);
        tvGoodsName.setText(bean.getTitle());
        tvShopName.setText(bean.getShop_title());
        // The price and the quantity below are shown as text, and setCheck parses these texts as
        // floats to compute the total.
        tvPrice.setText(bean.getPrice());
        //图片
        Glide.with(context).load(bean.getHeadsmall()).error(R.mipmap.default_image).into(imgProduct);
        // setCheck and getJson read the quantity back from this text, not from the bean, so an
        // accepted edit only needs to update the text.
        tvNum.setText(bean.getNum() + "");
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's parent is the ll_item_cart container, and that container's parent is
                // treated as the group's item view. use() then finds the select-all box and total
                // label there by id.
                use((View) view.getParent().getParent());
                setCheck();
            }
        });
        imgJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row view is passed along so countNum can find this row's quantity text and,
                // through its parents, the group.
                countNum(view, "jia", bean.getProduct_id(), bean.getId());
            }
        });
        imgJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countNum(view, "jian", bean.getProduct_id(), bean.getId());
            }
        });
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(view, bean.getId());
            }
        });
    }

    /** Points the shared fields at the group shown by the item view. */
    private void use(View item) {
        mCheckBox = item.findViewById(R.id.cb_cart_all);
        tvCartPrice = item.findViewById(R.id.tv_cart_price);
        layout = item.findViewById(R.id.ll_item_cart);
        cbList.clear();
        tvNumList.clear();
        tvPriceList.clear();
        // The lists are rebuilt from the container's children in order, so they line up with the
        // rows addView created for this group.
        for (int i = 0; i < layout.getChildCount(); i++) {
            cbList.add(layout.getChildAt(i).findViewById(R.id.cb_cart_product));
            tvNumList.add(layout.getChildAt(i).findViewById(R.id.tv_cart_product_num));
            tvPriceList.add(layout.getChildAt(i).findViewById(R.id.tv_cart_product_price));
        }
    }

    /**
     * 全选
     */
    public void setAllSelTrue() {
        // An empty group returns at once, leaving the total and select-all untouched.
        if (cbList == null || cbList.size() == 0) return;
        for (int i = 0; i < cbList.size(); i++) {
            cbList.get(i).setChecked(true);
        }
        // After every row is ticked, recomputing sets the label to the full sum and checks
        // select-all.
        setCheck();
    }

    /**
     * 全取消
     */
    public void setAllSelFalse() {
        if (cbList == null || cbList.size() == 0) return;
        for (int i = 0; i < cbList.size(); i++) {
            cbList.get(i).setChecked(false);
        }
        // After every row is cleared, the total reads 0 and select-all ends unchecked.
        setCheck();
    }

    /**
     * 删除弹出框
     *
     * @param view
     */
    private void showDeleteDialog(final View view, final String id) {
        // Only the confirm button deletes; the cancel button just closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("是否从购物车删除该商品")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCart(view, id);
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * view  当前要执行的item
     * type  操作类型  jia 加操作 jian 减操作
     * product_id 商品id
     * id 购物车id
     */
    private void countNum(View view, String type, String productId, String id) {
        final TextView textView = view.findViewById(R.id.tv_cart_product_num);
        use((View) view.getParent().getParent());
        // The quantity comes from the displayed text. For example, "3" with jia sends 4, and "1"
        // with jian sends 1 again, because it never goes below 1.
        int n = Integer.valueOf(textView.getText().toString());
        if (type.equals("jia")) {
            n = n + 1;
        } else if (type.equals("jian")) {
            if (n > 1) {
                n = n - 1;
            }
        }
        // The text changes only after the server accepts the new quantity.
        editCart(textView, productId, n, id);
    }

    /**
     * 选中商品的逻辑
     */
    private void setCheck() {
        // Each checked row adds price times quantity rounded to two decimals. For example, price
        // 12.5 and quantity 3 add 37.5, and the label reads "37.50" after the prefix, or a plain 0
        // while the sum is zero.
        totalPrice = 0;
        int checkedCount = 0;
        for (int i = 0; i < cbList.size(); i++) {
            Log.e("gy", "选中效果" + i + "" + cbList.get(i).isChecked());
            if (cbList.get(i).isChecked()) {
                checkedCount += 1;
                Float priceOne = Float.valueOf(tvPriceList.get(i).getText().toString());
                Float n = Float.valueOf(tvNumList.get(i).getText().toString());
                DecimalFormat df = new DecimalFormat("0.00");
                totalPrice += Float.valueOf(df.format(priceOne * n));
            }
            // The label is rewritten on every pass, so its final text reflects the full sum; with
            // no rows the loop never runs and the label keeps its earlier text.
            if (totalPrice == 0) {
                tvCartPrice.setText("合计：¥ 0");
            } else {
                tvCartPrice.setText("合计：¥ " + String.format("%.2f", totalPrice));
            }
        }
        // A group with no rows also counts as all checked, since 0 equals the size.
        if (checkedCount == cbList.size()) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
    }

    /**
     * 支付
     *
     * @param shopId
     * @param price
     * @param arr
     */
    private void toPay(final String shopId, final String price, final String arr) {
        // The dialog stays up until the reply or a network error dismisses it.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("请稍后");
        dialog.show();
        OkGo.post("https://www.shop.example/userapi/user/dealCart")
                .params("token", BuyerApplaction.token)
                .params("shop_id", shopId)
                .params("price", price)
                .params("arr", arr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dialog.dismiss();
                            DealCartBean bean = new Gson().fromJson(s, DealCartBean.class);
                            // Code 0 means an order was created. Its id and shop id are each
                            // stored with their own value as the key and are passed to
                            // ConfirmOrderActivity; any other code shows the server message.
                            if (bean.getState().getCode() == 0) {
                                String orderId = bean.getData().getOrderId();
                                String shop_id = bean.getData().getShop_id();
                                SPUtils.put(context, orderId, orderId);
                                SPUtils.put(context, shop_id, shop_id);
                                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("shop_id", shop_id);
                                context.startActivity(intent);

                            } else {
                                ToastUtil.show(bean.getState().getMsg());
                            }
                        } catch (Exception e) {
                            // A reply that fails to parse is only logged, after the dialog was
                            // already dismissed.
                            Log.e("gy", e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        ToastUtil.show("网络连接失败");
                    }
                });
    }

    /**
     * 删除购物车
     *
     * @param view
     * @param id
     */
    private void deleteCart(final View view, String id) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("删除中");
        dialog.show();
        OkGo.post("https://www.shop.example/userapi/user/delCart")
                .params("token", BuyerApplaction.token)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dialog.dismiss();
                            Common common = new Gson().fromJson(s, Common.class);
                            if (common.getState().getCode() == 0) {
                                // On success, every row of the current group is unchecked before
                                // the fragment's getCartList is called; the server message is
                                // shown in either case.
                                setAllSelFalse();
                                cartFragment.getCartList();
                            }
                            ToastUtil.show(common.getState().getMsg());
                        } catch (Exception e) {
                            Log.e("gy", e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        ToastUtil.show("网络连接失败");
                    }
                });
    }

    /**
     * 购物车加减操作
     *
     * @param textView
     * @param product_id
     * @param num
     * @param id
     */
    private void editCart(final TextView textView, String product_id, final int num, String id) {
        // Sends the new quantity for the cart id and product id. Code 0 updates the row's text and
        // refreshes the group total; any other code only shows the server message.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("修改中");
        dialog.show();
        OkGo.post("https://www.shop.example/userapi/user/editCart")
                .params("token", BuyerApplaction.token)
                .params("product_id", product_id)
                .params("quantity", num)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dialog.dismiss();
                            Common common = new Gson().fromJson(s, Common.class);
                            if (common.getState().getCode() == 0) {
                                // setCheck relies on the earlier use() call in countNum, which
                                // pointed the shared lists at this row's group.
                                textView.setText(num + "");
                                setCheck();
                            }
                            ToastUtil.show(common.getState().getMsg());
                        } catch (Exception e) {
                            Log.e("gy", e.toString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                        ToastUtil.show("网络连接失败");
                    }
                });
    }

    /**
     * 获取选择了商品的数据json
     */
    private JSONArray getJson() {
        // Builds one object per checked row, in cbList order. The quantity comes from the row's
        // text, and the title, price, ids and shop id come from productMap.
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        for (int i = 0; i < cbList.size(); i++) {
            JSONObject productJson = new JSONObject();
            try {
                // Unchecked rows add nothing, so a group with no checks yields an empty array.
                if (cbList.get(i).isChecked()) {
                    CartListBean.DataBean.ResultBean.ProductBean productBean = productMap.get(cbList.get(i));
                    productJson.put("num", tvNumList.get(i).getText().toString());
                    productJson.put("product_title", productBean.getTitle());
                    productJson.put("price", productBean.getPrice());
                    productJson.put("product_id", productBean.getProduct_id());
                    productJson.put("product_attr", productBean.getProduct_id());
                    productJson.put("option_id", productBean.getProduct_id());
                    productJson.put("token", BuyerApplaction.token);
                    productJson.put("shop_id", productBean.getShopid());
                    jsonArray.put(productJson);
                    object.put("arr", jsonArray);
                }

            } catch (Exception e) {
                // If building one row's object fails, the error is printed and that row is
                // skipped; later rows are still added.
                e.printStackTrace();
            }
        }
        // the array carries the user token, so only its size is logged
        Log.e("gy", "jsonArray size:" + jsonArray.length());
        return jsonArray;
    }

}
