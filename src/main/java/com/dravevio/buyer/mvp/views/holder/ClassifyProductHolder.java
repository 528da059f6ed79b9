/*
 * Caches the views of one list row for a RecyclerView. initView runs from the constructor after
 * super sets itemView. It finds an image view, four text views, a rating bar and the
 * RelativeLayout classifyItem by id, and stores them in public fields that an adapter binds.
 */
package com.dravevio.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravevio.buyer.R;

public class ClassifyProductHolder extends RecyclerView.ViewHolder{

    public ImageView shangjiaImage;
    public TextView name ,order;
    public RatingBar xing;
    public RelativeLayout classifyItem;
    public TextView qisongjia,peisongfei;

    public ClassifyProductHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        name=itemView.findViewById(R.id.tv_listname);
        xing=itemView.findViewById(R.id.xing1);
        order=itemView.findViewById(R.id.tv_shou);
        qisongjia=itemView.findViewById(R.id.qisongjia);
        peisongfei=itemView.findViewById(R.id.peisongjia);
        classifyItem=itemView.findViewById(R.id.rl_classify);
        shangjiaImage=itemView.findViewById(R.id.iv_shangjia);
    }

}
