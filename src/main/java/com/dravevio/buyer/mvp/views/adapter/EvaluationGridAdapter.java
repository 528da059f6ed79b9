/*
 * Fills a grid of ten review-filter labels for a shop, each shown as its label plus a count, such
 * as 好评(12). ChageToList reads the counts from the ShopCountBean's getValue1 through getValue10,
 * and label i pairs with getValue(i+1); index 6, 好评, shows getValue7. setSelect records which cell
 * gets the yellowline background, while all others get line. setSelect does not redraw anything by
 * itself.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.ShopCountBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluationGridAdapter extends BaseAdapter {
    private String[] scoreArr = new String[]{"物美价廉", "品类齐全", "送货上门", "风雨无阻", "不准时", "货品错误", "好评", "中评", "差评", "全部"};
    private Activity activity;
    private ShopCountBean shopCountBean;
    /**
     * 10 lies past the last label index 9, so no cell is highlighted until setSelect is called.
     */
    private int select=10;

    private List<Integer> valuelist=new ArrayList<>();

    public EvaluationGridAdapter(Activity activity, ShopCountBean shopCountBean) {
        this.activity = activity;
        this.shopCountBean = shopCountBean;
    }

    @Override
    public int getCount() {
        return scoreArr.length;
    }

    /**
     * getItem and getItemId carry no data; cells are drawn from scoreArr and valuelist by index
     * alone.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Counts are read from the bean given to the constructor; showing a different bean takes a
        // new adapter.
        ChageToList();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // A fresh view is inflated for every cell, and convertView is not reused.
        View views = inflater.inflate(R.layout.item_evaluationgrid, viewGroup, false);
        TextView textView = views.findViewById(R.id.tv_pingija);
        textView.setText(scoreArr[i]+"("+String.valueOf(valuelist.get(i)) +")");

        textView.setGravity(Gravity.CENTER);
        if(select==i){
            textView.setBackgroundResource(R.drawable.yellowline);
        }else{
            textView.setBackgroundResource(R.drawable.line);
        }

        return textView;
    }

    /**
     * Integer.valueOf parses each count, so a value that is not a plain integer throws
     * NumberFormatException out of getView.
     */
    private void ChageToList(){
        valuelist.add(Integer.valueOf(shopCountBean.getData().getValue1()));
        valuelist.add(Integer.valueOf(shopCountBean.getData().getValue2()));
        valuelist.add(Integer.valueOf(shopCountBean.getData().getValue3()));
        valuelist.add(Integer.valueOf(shopCountBean.getData().getValue4()));
        valuelist.add(Integer.valueOf(shopCountBean.getData().getValue5()));
        valuelist.add(Integer.valueOf(shopCountBean.getData().getValue6()));
        valuelist.add(Integer.valueOf(shopCountBean.getData().getValue7()));
        valuelist.add(Integer.valueOf(shopCountBean.getData().getValue8()));
        valuelist.add(Integer.valueOf(shopCountBean.getData().getValue9()));
        valuelist.add(Integer.valueOf(shopCountBean.getData().getValue10()));
    }
    public void setSelect(int position){
        select=position;
    }
}
