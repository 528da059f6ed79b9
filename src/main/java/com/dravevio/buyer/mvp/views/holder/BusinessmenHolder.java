/*
 * Holds the child views of one row in a RecyclerView. The constructor hands the row to
 * RecyclerView.ViewHolder, and initview resolves eight text views and five relative layouts by id.
 * It stores them in public fields for an adapter to fill and attach listeners to.
 */
package com.dravevio.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravevio.buyer.R;

public class BusinessmenHolder extends RecyclerView.ViewHolder{

    public TextView peisong,time,address,phone ,te,piao,quan,bao;
    public RelativeLayout teall,piaoall,quanall,baoall, callPhone;
    public BusinessmenHolder(View itemView) {
        super(itemView);
        initview();
    }

    /**
     * Must run after super(itemView), because itemView is only set by the superclass constructor.
     * Each lookup happens once per holder, and an id missing from the layout leaves its field
     * null.
     */
    private void initview() {
        peisong=itemView.findViewById(R.id.tv_cheproduct);
        time=itemView.findViewById(R.id.tv_shijiancheproduct);
        address=itemView.findViewById(R.id.tv_dizhi1cheproduct);
        phone=itemView.findViewById(R.id.tv_dianhuaproduct);
        te=itemView.findViewById(R.id.tv_teproduct);
        piao=itemView.findViewById(R.id.tv_piaoproduct);
        quan=itemView.findViewById(R.id.tv_quanproduct);
        bao=itemView.findViewById(R.id.tv_baoquanproduct);
        teall=itemView.findViewById(R.id.rl_te);
        piaoall=itemView.findViewById(R.id.rl_piao);
        quanall=itemView.findViewById(R.id.rl_quan);
        baoall=itemView.findViewById(R.id.rl_bao);
        callPhone = itemView.findViewById(R.id.CallPhone);

    }

}
