/*
 * Caches the views of one header row for a RecyclerView. The constructor passes the row view to
 * RecyclerView.ViewHolder, and initview then looks up eight child views by id. It stores them in
 * public fields that an adapter writes to when binding. The lookups run once per holder, so
 * rebinding a recycled row does not search the view tree again.
 */
package com.dravevio.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravevio.buyer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BusinessHeardHolder extends RecyclerView.ViewHolder{

    public TextView name;    //shangjiaName
    public CircleImageView shopImage;   //shopImage
    public RatingBar xing;                //rb_Score
    public TextView pingfen;           //tv_pingfen
    public TextView saleNum;          //saleNum
    public TextView qisong;          //qisongjia
    public TextView peisong;                //peisongjia
    public TextView songda;       //songda

    public BusinessHeardHolder(View itemView) {
        super(itemView);
        initview();
    }

    /**
     * Runs after super(itemView), which sets itemView. A field stays null if the inflated layout
     * lacks the matching id.
     */
    private void initview() {
            name= itemView.findViewById(R.id.tv_bussinessmenName);
        shopImage= itemView.findViewById(R.id.iv_businessmenImage);
        xing= itemView.findViewById(R.id.rb_Score);
        pingfen= itemView.findViewById(R.id.tv_pingfen);
        saleNum= itemView.findViewById(R.id.tv_xiaoliang);
        qisong= itemView.findViewById(R.id.tv_qisong);
        peisong= itemView.findViewById(R.id.tv_peisong);
        songda= itemView.findViewById(R.id.tv_songda);
    }

}
