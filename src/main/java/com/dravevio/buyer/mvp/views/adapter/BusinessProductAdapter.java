/*
 * Shows a shop's information as exactly two rows built from one ShopInfoBean. getItemViewType maps
 * position 0 to the header type and position 1 to the details type. onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it from shopInfoBean.getData(). The header shows
 * the title, monthly sales, delivery fee, minimum order, rating text and a star bar parsed from
 * it, and the shop image. The details row shows delivery, address, phone and four optional service
 * lines. Its call button checks the CALL_PHONE permission through the activity before dialing.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.ShopInfoBean;
import com.dravevio.buyer.mvp.views.holder.BusinessHeardHolder;
import com.dravevio.buyer.mvp.views.holder.BusinessmenHolder;

public class BusinessProductAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Type codes returned by getItemViewType; 0 is used only for position 0.
     */
    private int TYPE_FIRST = 0;
    private int TYPE_SECOND = 1;
    private ShopInfoBean shopInfoBean;

    /**
     * The Activity is needed both to request the runtime permission and to start the dialer.
     */
    private Activity activity;
    public BusinessProductAdapter(Context context, ShopInfoBean shopInfoBean, Activity activity) {
        this.context = context;
        this.shopInfoBean = shopInfoBean;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two type codes come from getItemViewType, so one of the branches always sets
        // the holder.
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_SECOND){
            View businessmen = LayoutInflater.from(context).inflate(R.layout.item_fragment_businessmeninformation2, null);
            holder = new BusinessmenHolder(businessmen);
        }else if(viewType == TYPE_FIRST){
            View businessheard = LayoutInflater.from(context).inflate(R.layout.item_fragment_businessmeninformation, null);
            holder = new BusinessHeardHolder(businessheard);
        }
        return holder;
    }
    private int[] firstImageArr = {R.mipmap.che,R.mipmap.shijian,R.mipmap.dizhi1,
            R.mipmap.dianhua,R.mipmap.tongzhi,R.mipmap.te,R.mipmap.piao,
            R.mipmap.quan,R.mipmap.fu,R.mipmap.bao,
            R.mipmap.xiu};

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both row types read the same data object at bind time.
        final ShopInfoBean.DataBean data = shopInfoBean.getData();
        if(holder instanceof BusinessmenHolder){
            // When there is no delivery info, a fixed message replaces the delivery text.
            if (data.getPs() != null) {
                ((BusinessmenHolder) holder).peisong.setText(data.getPs().getContent());
            }else {
                ((BusinessmenHolder) holder).peisong.setText("不支持商家自送");
            }

            // TextUtils.isEmpty treats null and "" alike, so both show the no-address text.
            if (TextUtils.isEmpty(data.getDescrib())){
                ((BusinessmenHolder) holder).address.setText("暂无地址");
            }else {
                ((BusinessmenHolder) holder).address.setText(data.getDescrib());
            }
            ((BusinessmenHolder) holder).time.setText("");
            ((BusinessmenHolder) holder).phone.setText(data.getPhone());
            ((BusinessmenHolder) holder).callPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //商家拨打电话
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // When permission is missing, the request goes to the activity with code
                        // 111 and no call is placed on this click, so the user must tap again once
                        // it is granted.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},111);
                    }
                    else{
                        // ACTION_CALL places the call directly with the tel: URI built from the
                        // shop phone, rather than opening the dial pad.
                        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + data.getPhone())));
                    }
                }
            });
             // Each of the four service lines works the same way: non-null content fills its text,
             // and null content hides the whole line container with GONE.
             if (data.getTj().getContent() != null) {
                 ((BusinessmenHolder) holder).te.setText(data.getTj().getContent());
             }else {
                 ((BusinessmenHolder) holder).teall.setVisibility(View.GONE);
             }
            if (data.getCoupon().getContent() != null) {
                ((BusinessmenHolder) holder).quan.setText(data.getCoupon().getContent());
            }else {
                ((BusinessmenHolder) holder).quanall.setVisibility(View.GONE);
            }
            if (data.getInvoice().getContent() != null) {
                ((BusinessmenHolder) holder).piao.setText(data.getInvoice().getContent());
            }else {
                ((BusinessmenHolder) holder).piaoall.setVisibility(View.GONE);
            }
            if (data.getSeven_security().getContent() != null) {
                ((BusinessmenHolder) holder).bao.setText(data.getSeven_security().getContent());
            }else {
                ((BusinessmenHolder) holder).baoall.setVisibility(View.GONE);
            }

        }else if(holder instanceof BusinessHeardHolder){
            ((BusinessHeardHolder) holder).name.setText(data.getTitle());
            ((BusinessHeardHolder) holder).saleNum.setText("月售"+data.getOrder_month_count()+"份");
            ((BusinessHeardHolder) holder).peisong.setText("配送：¥"+data.getPs_price());
            ((BusinessHeardHolder) holder).qisong.setText("起送：¥"+data.getStart_price());
            ((BusinessHeardHolder) holder).pingfen.setText(data.getComment());
            ((BusinessHeardHolder) holder).xing.setRating(Float.valueOf(data.getComment()));
            // Glide loads the small head image and shows a bundled image if loading fails.
            Glide.with(context).load(data.getHeadsmall()).error(R.mipmap.rexiao).into(((BusinessHeardHolder) holder).shopImage);

        }
    }


    @Override
    public int getItemCount() {
        // The count is fixed at two: header plus details.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 gets the details type.
        return position == 0 ? TYPE_FIRST : TYPE_SECOND;
    }


}
