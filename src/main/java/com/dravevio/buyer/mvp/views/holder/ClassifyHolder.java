/*
 * Holds the views of one RecyclerView row, looking up the single text view classifyName once at
 * construction so an adapter can set it on each bind.
 */
package com.dravevio.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravevio.buyer.R;

public class ClassifyHolder extends RecyclerView.ViewHolder{

    public TextView classifyName;

    public ClassifyHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        classifyName=itemView.findViewById(R.id.tv_classifyname);
    }

}
