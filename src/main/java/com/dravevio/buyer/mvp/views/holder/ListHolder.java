/*
 * Caches one list row's views for a RecyclerView. initView, run from the constructor, finds an
 * image view, five text views and a rating bar by id and puts them in public fields for an adapter
 * to write on each bind.
 */
package com.dravevio.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravevio.buyer.R;

public class ListHolder extends RecyclerView.ViewHolder{

    public ImageView shangjiaImage;
    public TextView name,shou,qisongjia,peisongfei,qianmi;
    public RatingBar xing;

    public ListHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs once per holder, so recycling a row skips these lookups.
     */
    private void initView() {
        name=itemView.findViewById(R.id.tv_listname);
        shangjiaImage=itemView.findViewById(R.id.iv_shangjia);
        xing=itemView.findViewById(R.id.xing1);
        shou=itemView.findViewById(R.id.tv_shou);
        qisongjia=itemView.findViewById(R.id.qisongjia);
        peisongfei=itemView.findViewById(R.id.peisongjia);
        qianmi=itemView.findViewById(R.id.tv_qianmi);
    }

}
