/*
 * Lists the names of categoryBean's categories and highlights one of them. The row at
 * selectedPosition gets a white background and every other row gets the background color, so
 * recycled rows are reset on each bind. A click reports the category, its id and its position to
 * iUpDataClassify. It then makes that row the selected one and rebinds all rows.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.CategoryBean;
import com.dravevio.buyer.mvp.views.base.IUpDataClassify;
import com.dravevio.buyer.mvp.views.holder.ClassifyHolder;

/**
 * 商家分类的适配器
 */
public class ClassifyAdapter extends RecyclerView.Adapter {
    private CategoryBean categoryBean;
    private Context context;
    /**
     * The highlighted row. It is set by the constructor and moved by row clicks.
     */
    public int selectedPosition = 0;
    private IUpDataClassify iUpDataClassify;

    public ClassifyAdapter(CategoryBean data, Context context, int selectedPosition, IUpDataClassify iUpDataClassify) {
        categoryBean = data;
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.iUpDataClassify = iUpDataClassify;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false);
        return new ClassifyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ClassifyHolder) {
            String name = categoryBean.getData().get(position).getName();
            ((ClassifyHolder) holder).classifyName.setText(name);
            if (position == selectedPosition) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundResource(R.color.background);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int category_id = categoryBean.getData().get(position).getCategory_id();
                    // Runs before selectedPosition moves, so the callback still sees the previous
                    // selection in that field.
                    iUpDataClassify.refresh(categoryBean, category_id, position);
                    selectedPosition = position;
                    // A full rebind is needed so that the previously selected row also returns to
                    // the default background.
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One row per category.
        return categoryBean.getData().size();
    }
}
