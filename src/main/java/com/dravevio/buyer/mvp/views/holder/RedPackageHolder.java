/*
 * Holds one RecyclerView row, looking up five text views by id once in its constructor and
 * exposing them as public fields for an adapter to set per item.
 */
package com.dravevio.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravevio.buyer.R;

public class RedPackageHolder extends RecyclerView.ViewHolder{

 public TextView tiaojian,title,money,time,phone;

    public RedPackageHolder(View itemView) {
        super(itemView);
        initview();
    }

    private void initview() {
        title=itemView.findViewById(R.id.tv_tongyong);
        money=itemView.findViewById(R.id.tv_moneynum);
        time=itemView.findViewById(R.id.tv_time);
        tiaojian=itemView.findViewById(R.id.tv_tiaojian);
        phone=itemView.findViewById(R.id.tv_redpackage_phone);

    }
}
