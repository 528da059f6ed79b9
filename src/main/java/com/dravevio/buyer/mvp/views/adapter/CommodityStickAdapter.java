/*
 * Feeds a sticky-header list of products for sale. Each StickBean row is drawn as a product card,
 * and consecutive rows with the same category name sit under one header. getView binds the card
 * and wires its add button. With no stored token the button offers a dialog that leads to
 * LoginActivity; otherwise addGoodsToCart posts the product to the cart endpoint. On a success
 * code it posts a StartPrice event and hands a one-unit BottomSheetBean to the owning
 * CommodityFragment, whose bottomSheetList getBottomSheetCount also reads. The list is kept by
 * reference, not copied.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.BottomSheetBean;
import com.dravevio.buyer.mvp.model.bean.Common;
import com.dravevio.buyer.mvp.model.bean.StickBean;
import com.dravevio.buyer.mvp.views.activity.LoginActivity;
import com.dravevio.buyer.mvp.views.base.StartPrice;
import com.dravevio.buyer.mvp.views.fragment.CommodityFragment;
import com.dravevio.buyer.utils.LogUtils;
import com.dravevio.buyer.utils.PageAnim;
import com.dravevio.buyer.utils.SPUtils;
import com.dravevio.buyer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Positions are indices into list, and getItemId returns the position itself, so an id names a
 * slot rather than a product.
 */
public class CommodityStickAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private List<StickBean> list;
    private LayoutInflater inflater;
    private Context context;
    private CommodityFragment fragment;
    private Activity activity;


    public CommodityStickAdapter(Context context, List<StickBean> list, CommodityFragment fragment, Activity activity) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated once per new row and their child lookups cached in a ViewHolder
        // stored as the tag; a recycled convertView reuses those lookups instead of searching
        // again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_commodity_list, parent, false);
            holder.name = convertView.findViewById(R.id.tv_listname);
            holder.shangpinImage = convertView.findViewById(R.id.iv_shangpin);
            holder.shou = convertView.findViewById(R.id.tv_shou);
            holder.stock = convertView.findViewById(R.id.tv_yuanjia);
            holder.xianjia = convertView.findViewById(R.id.tv_xianjia);
            holder.qiding = convertView.findViewById(R.id.qiding);
            holder.tv_details = convertView.findViewById(R.id.tv_details);
            holder.placeholder = convertView.findViewById(R.id.rl_nothis);
            holder.add = convertView.findViewById(R.id.tianjia);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A row with an empty title is drawn as the rl_nothis placeholder only; getTitle must not
        // be null here, since isEmpty is called on it directly.
        if (!list.get(position).getTitle().isEmpty()) {
            LogUtils.e(list.get(position).getTitle());
            holder.placeholder.setVisibility(View.GONE);
            holder.name.setText(list.get(position).getTitle());
            // Images load through the application context, and the rexiao drawable is shown if the
            // headsmall URL fails to load.
            Glide.with(BuyerApplaction.getContext()).load(list.get(position).getHeadsmall())
                    .error(R.mipmap.rexiao)
                    .into(holder.shangpinImage);
            // For example, option_ids 12 and unit 斤 give the text 月售12 斤.
            holder.shou.setText("月售" + list.get(position).getOption_ids() + " " + list.get(position).getUnit());
            holder.xianjia.setText("¥" + list.get(position).getPrice());
            // The tv_yuanjia view holds the stock count, not an original price.
            holder.stock.setText("库存:" + list.get(position).getQuantity());
            holder.tv_details.setText(list.get(position).getDetails());
            // For example, min_buy_num 5 and unit 箱 give 5 箱起订.
            holder.qiding.setText(list.get(position).getMin_buy_num() + " " + list.get(position).getUnit() + "起订");

            // The listener is set again on every bind and captures position, so a click reads
            // whatever item the list holds at that index when it is tapped.
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否登录
                    int uid = (int) SPUtils.get(activity, "uid", 0);
                    // Login is judged by the stored token alone; an empty string, the default when
                    // nothing is saved, counts as not logged in.
                    String token = (String) SPUtils.get(activity, "token", "");
                    if (token.isEmpty() || token.equals("")) {
                        //弹窗
                        AlertDialog dialog = new AlertDialog.Builder(activity)
                                .setMessage("登录之后才能添加商品")
                                .setPositiveButton("确定", new AlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {//转到登录页面
                                        // Confirming opens LoginActivity through
                                        // PageAnim.leftInAnim; nothing here adds the product
                                        // afterwards.
                                        PageAnim.leftInAnim(activity, LoginActivity.class);
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    } else {
                        //参数
                        String id = list.get(position).getId();
                        String price = list.get(position).getPrice();
                        // Id, price and title are read at click time; the title is only used to
                        // label the entry in the fragment's cart sheet.
                        addGoodsToCart(id, price, list.get(position).getTitle());
                    }
                }
            });

        } else {
            holder.placeholder.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    //添加商品到购物车
    private void addGoodsToCart(final String productId, final String price, final String title) {
        Log.e("gy", "productId：" + productId + "\nprice：" + price);
        // An empty id, or the literal text "null", ends the call quietly, before any dialog is
        // shown or request is sent.
        if (TextUtils.isEmpty(productId) || productId.equals("null")) {
            return;
        }


        // The dialog is dismissed in onSuccess, both when the response parses and when parsing
        // throws, and in onError when the request fails.
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("请稍后");
        dialog.show();

        // The POST carries the application-wide token, the product id and a fixed quantity of 1.
        OkGo.<String>post("https://www.shop-host.example/userapi/user/addTocart")
                .params("token", BuyerApplaction.token)
                .params("product_id", productId)
                .params("quantity", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            dialog.dismiss();
                            // Gson maps the body onto Common; a malformed body or a missing state
                            // object throws into the catch below, which only logs.
                            Common common = new Gson().fromJson(s, Common.class);
                            // Code 0 means the item was added. The StartPrice event then carries
                            // one unit's price and one unit joins the shop's cart sheet; any
                            // other code shows the server message.
                            if (common.getState().getCode() == 0) {
                                //更新金额
                                EventBus.getDefault().post(new StartPrice(price));
                                // Integer.valueOf throws NumberFormatException for a non-numeric
                                // id; that lands in the catch after the StartPrice event has
                                // already been posted.
                                fragment.updataBottomsheetAdapter(new BottomSheetBean(Integer.valueOf(productId), 1, title, price));

                            } else {

                                ToastUtil.show(common.getState().getMsg());
                            }

                        } catch (Exception e) {
                            Log.e("gy", e.toString());
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Returns how many units of the row at position the fragment's bottomSheetList holds, matching
     * each sheet entry's id against the row id parsed as an int, and 0 when none match; for
     * example, a row with id "42" and a sheet entry with id 42 and count 3 gives 3.
     */
    private int getBottomSheetCount(int position, int listpostion) {
        for (int i = 0; i < fragment.bottomSheetList.size(); i++) {
            int sheetId = fragment.bottomSheetList.get(i).getId();
            int rowId = Integer.valueOf(list.get(position).getId());
            if (sheetId == rowId) {
                return fragment.bottomSheetList.get(i).getCount();
            }
        }
        return 0;
    }

    /**
     * Headers are recycled the same way as rows; the text is the row's category name, shown above
     * the first row of each run of equal header ids.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.item_commodity_stickheard, parent, false);
            holder.text = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        String headerText = list.get(position).getName();
        holder.text.setText(headerText);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {

        // The header id is the hash of the whole name, so "水果A" and "水果B" get headers of their own.
        return list.get(position).getName().hashCode();
    }

    class HeaderViewHolder {
        TextView text;
    }

    class ViewHolder {
        TextView name, shou, stock, xianjia, count, qiding, tv_details;
        ImageView shangpinImage;
        ImageButton delete, add;
        RelativeLayout placeholder;
    }
}
