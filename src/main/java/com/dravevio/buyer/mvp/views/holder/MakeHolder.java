/*
 * Holds one RecyclerView row and takes a list of TopCategoryBean.DataBean along with the row view.
 * It finds two spinners and a switch by id, then walks the list and reads each entry's name.
 */
package com.dravevio.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.TopCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class MakeHolder extends RecyclerView.ViewHolder{

    private List<TopCategoryBean.DataBean> data;
    public Spinner paixu,fenlei;
    public Switch zisong;

    /**
     * data must be stored before initdata runs, because initdata iterates it. A null list throws
     * NullPointerException there, and an empty list simply skips the loop.
     */
    public MakeHolder(View itemView,List<TopCategoryBean.DataBean> data) {
        super(itemView);
        this.data =data;
        initView();
        initdata();
    }

    private void initdata() {
        List<String>flList=new ArrayList<>();
        for (int i = 0; i <data.size() ; i++) {

            flList.add(data.get(i).getName());

        }


    }

    private void initView() {
        fenlei=itemView.findViewById(R.id.sp_fenlei);
        paixu=itemView.findViewById(R.id.sp_paixu);
        zisong=itemView.findViewById(R.id.sb_zisong);
    }

}
