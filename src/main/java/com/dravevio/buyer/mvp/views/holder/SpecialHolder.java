/*
 * Fills eight titled image tiles from an IntegratedBean and opens IntShopActivity when a tile
 * image is tapped. The constructor creates an IntegratedPresenter bound to the activity held in
 * BuyerApplaction.mActivity, passes itself as the receiver and calls transmitData, then finds the
 * sixteen views. In sendIntegratedBean, entry i of the data list fills tile i with its title text
 * and a Glide-loaded image, and this holder becomes the image's click listener. onClick maps the
 * clicked image id back to the same index and opens IntShopActivity with that entry's id.
 */
package com.dravevio.buyer.mvp.views.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.IntegratedBean;
import com.dravevio.buyer.mvp.precenter.IIntegratedPresenter;
import com.dravevio.buyer.mvp.precenter.IntegratedPresenter;
import com.dravevio.buyer.mvp.views.activity.IntShopActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.util.List;

public class SpecialHolder extends RecyclerView.ViewHolder implements IIntegratedPresenter , View.OnClickListener {

    /**
     * Used both to load images with Glide and to start IntShopActivity, and supplied by whoever
     * creates the holder.
     */
    private Context context;
    public TextView tehui;
    public TextView goodthing;
    public TextView taojingyan;
    public TextView taojingyan2;
    public TextView pinpai;
    public TextView xinpin;
    public TextView like;
    public TextView liansuo;
    /**
     * Set only by sendIntegratedBean. onClick reads it by index, so its order decides which tile
     * opens which id.
     */
    public List<IntegratedBean.DataBean> data;
    public ImageView tehuiImage;
    public ImageView goodthingImage;
    public ImageView taojingyanImage;
    public ImageView taojingyan2Image;
    public ImageView pinpaiImage;
    public ImageView xinpinImage;
    public ImageView likeImage;
    public ImageView liansuoImage;

    public SpecialHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // The cast requires BuyerApplaction.mActivity to be a BaseActivity when the holder is
        // created; otherwise a ClassCastException is thrown here.
        IntegratedPresenter integratedPresenter = new IntegratedPresenter((BaseActivity) BuyerApplaction.mActivity,this);
        integratedPresenter.transmitData();
        initView();
    }

    private void initView() {
        tehui=itemView.findViewById(R.id.tv_text1);
        tehuiImage=itemView.findViewById(R.id.iv_newproductimage);
        goodthing=itemView.findViewById(R.id.tv_text2);
        goodthingImage=itemView.findViewById(R.id.iv_goothingImage);
        taojingyan=itemView.findViewById(R.id.tv_taojingyan);
        taojingyanImage=itemView.findViewById(R.id.iv_taojingyanImage);
        taojingyan2=itemView.findViewById(R.id.tv_taojingyan2);
        taojingyan2Image=itemView.findViewById(R.id.iv_taijingyan2Image);
        pinpai=itemView.findViewById(R.id.tv_text5);
        pinpaiImage=itemView.findViewById(R.id.iv_newproductimage2);
        xinpin=itemView.findViewById(R.id.tv_text6);
        xinpinImage=itemView.findViewById(R.id.iv_goothingImage2);
        like=itemView.findViewById(R.id.tv_taojingyan3);
        likeImage=itemView.findViewById(R.id.iv_taojingyan3Image);
        liansuo=itemView.findViewById(R.id.tv_taojingyan4);
        liansuoImage=itemView.findViewById(R.id.iv_taijingyan4Image);
    }

    /**
     * Expects at least eight entries in getData(). Entries 0 to 7 fill the tiles in the order of
     * initView, and any beyond index 7 are ignored. With fewer entries, an
     * IndexOutOfBoundsException is thrown part way through, leaving the later tiles unset.
     * Listeners are attached only here, after data is assigned, so onClick always sees a filled
     * list.
     */
    @Override
    public void sendIntegratedBean(IntegratedBean integratedBean) {
        data = integratedBean.getData();
        tehui.setText(data.get(0).getTitle());
        Glide.with(context).load(data.get(0).getImg()).into(tehuiImage);
        // Every image shares this one listener, and onClick tells them apart by view id.
        tehuiImage.setOnClickListener(this);

        goodthing.setText(data.get(1).getTitle());
        Glide.with(context).load(data.get(1).getImg()).into(goodthingImage);
        goodthingImage.setOnClickListener(this);

        taojingyan.setText(data.get(2).getTitle());
        Glide.with(context).load(data.get(2).getImg()).into(taojingyanImage);
        taojingyanImage.setOnClickListener(this);

        taojingyan2.setText(data.get(3).getTitle());
        Glide.with(context).load(data.get(3).getImg()).into(taojingyan2Image);
        taojingyan2Image.setOnClickListener(this);

        pinpai.setText(data.get(4).getTitle());
        Glide.with(context).load(data.get(4).getImg()).into(pinpaiImage);
        pinpaiImage.setOnClickListener(this);

        xinpin.setText(data.get(5).getTitle());
        Glide.with(context).load(data.get(5).getImg()).into(xinpinImage);
        xinpinImage.setOnClickListener(this);

        like.setText(data.get(6).getTitle());
        Glide.with(context).load(data.get(6).getImg()).into(likeImage);
        likeImage.setOnClickListener(this);

        liansuo.setText(data.get(7).getTitle());
        Glide.with(context).load(data.get(7).getImg()).into(liansuoImage);
        liansuoImage.setOnClickListener(this);
    }

    /**
     * For example, tapping iv_taojingyanImage hits the third case and opens IntShopActivity with
     * data.get(2).getId(). A click from any other view falls through to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_newproductimage:
                intentIntShop(data.get(0).getId());
                break;
            case R.id.iv_goothingImage:
                intentIntShop(data.get(1).getId());
                break;
            case R.id.iv_taojingyanImage:
                intentIntShop(data.get(2).getId());
                break;
            case R.id.iv_taijingyan2Image:
                intentIntShop(data.get(3).getId());
                break;
            case R.id.iv_newproductimage2:
                intentIntShop(data.get(4).getId());
                break;
            case R.id.iv_goothingImage2:
                intentIntShop(data.get(5).getId());
                break;
            case R.id.iv_taojingyan3Image:
                intentIntShop(data.get(6).getId());
                break;
            case R.id.iv_taijingyan4Image:
                intentIntShop(data.get(7).getId());
                break;
            default:
                break;
        }
    }

    /**
     * The id is sent as an int extra under the key intshopid, the name the receiving activity must
     * use to read it.
     */
    private void intentIntShop(int id) {

        Intent intent = new Intent(context, IntShopActivity.class);
        intent.putExtra("intshopid",id);
        context.startActivity(intent);
    }
}
