/*
 * Lists the shops of one category, chosen by categoryIndex, from categoryBean. Each bind fills the
 * row with the shop's title, rating, monthly orders, delivery fee, minimum order price and
 * circle-cropped logo. It also sets a click that opens EvaluationActivity with the shop's id. The
 * category's list is fetched again on every bind and in getItemCount, so both reflect
 * categoryBean's current contents.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.CategoryBean;
import com.dravevio.buyer.mvp.views.activity.EvaluationActivity;
import com.dravevio.buyer.mvp.views.holder.ClassifyProductHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ClassifyProductAdapter extends RecyclerView.Adapter {
    private Context context;
    private CategoryBean categoryBean;
    /**
     * categoryIndex indexes categoryBean.getData() to pick which category's shop list this adapter shows.
     */
    private int categoryIndex;
    private int classifyid;

    public ClassifyProductAdapter(Context context, CategoryBean data, int classifyid, int categoryIndex) {
        this.context = context;
        this.categoryBean = data;
        this.classifyid = classifyid;
        this.categoryIndex = categoryIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_classifyproduct, parent, false);
        return new ClassifyProductHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Fetched fresh on each bind. position must be below this list's size, which getItemCount
        // supplies.
        List<CategoryBean.DataBean.ListBean> list = categoryBean.getData().get(categoryIndex).getList();
        if (holder instanceof ClassifyProductHolder) {

            ((ClassifyProductHolder) holder).name.setText(list.get(position).getTitle());
            ((ClassifyProductHolder) holder).xing.setRating(Float.valueOf(list.get(position).getScore()));
            ((ClassifyProductHolder) holder).order.setText("月售" + list.get(position).getOrder_month_number());
            ((ClassifyProductHolder) holder).peisongfei.setText("配送费：¥" + list.get(position).getPs_price());
            ((ClassifyProductHolder) holder).qisongjia.setText("起送价：¥" + list.get(position).getStart_price());
            // Loads through the application context rather than the adapter's context, and crops
            // the image to a circle.
            Glide.with(BuyerApplaction.getContext())
                    .load(list.get(position).getHeadsmall())
                    .bitmapTransform(new CropCircleTransformation(BuyerApplaction.getContext()))
                    .into(((ClassifyProductHolder) holder).shangjiaImage);
            ((ClassifyProductHolder) holder).classifyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the evaluation screen, with the shop id passed under the key
                    // bussnessId.
                    Intent intent = new Intent(context, EvaluationActivity.class);
                    // The id is read at click time using categoryIndex and the position captured at bind.
                    intent.putExtra("bussnessId", categoryBean.getData().get(categoryIndex).getList().get(position).getId());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                    // Activity. FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the opened screen out of
                    // the recent tasks list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        List<CategoryBean.DataBean.ListBean> list = categoryBean.getData().get(categoryIndex).getList();
        // Both branches give the list's size: for example, 0 shops give 0 rows and 5 shops give 5.
        // An out-of-range categoryIndex throws in get before this point.
        return (list.size() == 0 ? 0 : categoryBean.getData().get(categoryIndex).getList().size());
    }
}
