/*
 * Drives a home-screen RecyclerView that always has two rows. Row 0 is a SpecialHolder section,
 * and row 1 is a MakeHolder bar with a category spinner, a sort spinner and a self-delivery
 * toggle. A change to any of those controls calls HomeFragment.loadData with a category id, a sort
 * type, a delivery flag and 0. The adapter also serves as the ordering and shop presenter
 * callback: each result it receives fills the fragment's shopRecycle with a new list adapter. data
 * supplies the category names and their ids, in the same order.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.OrderingBean;
import com.dravevio.buyer.mvp.model.bean.ShopPSBean;
import com.dravevio.buyer.mvp.model.bean.TopCategoryBean;
import com.dravevio.buyer.mvp.precenter.IOrderingPresenter;
import com.dravevio.buyer.mvp.precenter.IShopPSPresenter;
import com.dravevio.buyer.mvp.views.fragment.HomeFragment;
import com.dravevio.buyer.mvp.views.holder.MakeHolder;
import com.dravevio.buyer.mvp.views.holder.SpecialHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeRecycleAdapter extends RecyclerView.Adapter implements IOrderingPresenter, IShopPSPresenter {
    private static final int TYPE_SPECIAL = 0;
    private static final int TYPE_MAKE = 1;
    private Context context;
    private List<TopCategoryBean.DataBean> data;
    private HomeFragment homefragment;

    public HomeRecycleAdapter(Context context, List<TopCategoryBean.DataBean> data, HomeFragment homefragment) {
        this.context = context;
        this.data = data;
        this.homefragment = homefragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only TYPE_SPECIAL or TYPE_MAKE, so holder is set in every case;
        // rows are inflated with no parent, so layout_ attributes on each XML root are not
        // applied.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_SPECIAL:
                View special = LayoutInflater.from(context).inflate(R.layout.item_home_special, null);
                holder = new SpecialHolder(special, context);
                break;
            case TYPE_MAKE:
                View make = LayoutInflater.from(context).inflate(R.layout.item_home_make, null);
                holder = new MakeHolder(make, data);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MakeHolder) {
            // Spinner entry 0 is 全部商家, so entry p above 0 stands for data.get(p - 1); picking the
            // second entry, for example, sends data.get(0).getId().
            List<String> flList = new ArrayList<>();
            flList.add("全部商家");
            for (int i = 0; i < data.size(); i++) {
                flList.add(data.get(i).getName());
            }
            ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, flList);
            categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((MakeHolder) holder).fenlei.setAdapter(categoryAdapter);
            ((MakeHolder) holder).fenlei.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // The sort type is the sort spinner's position plus one: 总销量 gives 1, 价格降序 2
                    // and 价格升序 3.
                    int typeid = ((MakeHolder) holder).paixu.getSelectedItemPosition() + 1;
                    // In this listener the delivery flag is 1 when checked and 0 otherwise.
                    int self = ((MakeHolder) holder).zisong.isChecked() ? 1 : 0;
                    if (position == 0) {
                        // Category id 0 asks for all shops.
                        homefragment.loadData(0, typeid, self,0);
                    } else {
                        homefragment.loadData(data.get(position - 1).getId(), typeid, self,0);
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            List<String> pxList = new ArrayList<String>();
            pxList.add("总销量");
            pxList.add("价格降序");
            pxList.add("价格升序");
            ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, pxList);
            sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((MakeHolder) holder).paixu.setAdapter(sortAdapter);
            ((MakeHolder) holder).paixu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // categoryid is the id of the category the spinner shows, 0 for 全部商家.
                    int fenlei = ((MakeHolder) holder).fenlei.getSelectedItemPosition();
                    int categoryid = fenlei == 0 ? 0 : data.get(fenlei - 1).getId();
                    int typeid = position + 1;
                    Log.e("gy", "销量排序");
                    // This listener also sends 1 or 0 as the delivery flag.
                    homefragment.loadData(categoryid, typeid, ((MakeHolder) holder).zisong.isChecked() ? 1 : 0,0);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            ((MakeHolder) holder).zisong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int fenlei = ((MakeHolder) holder).fenlei.getSelectedItemPosition();
                    int categoryid = fenlei == 0 ? 0 : data.get(fenlei - 1).getId();
                    int typeid = ((MakeHolder) holder).paixu.getSelectedItemPosition();
                    typeid=typeid+1;
                    // Checked sends 1 as the third argument and unchecked sends 2.
                    if(((MakeHolder) holder).zisong.isChecked()){
                        homefragment.loadData(categoryid, typeid, 1,0);
                    }else{
                        homefragment.loadData(categoryid, typeid, 2,0);
                    }

                    Log.e("gy", "自送");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // There are exactly two rows whatever data holds; data only fills the category spinner.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? TYPE_SPECIAL : TYPE_MAKE;
    }

    @Override
    public void sendOrderingBean(OrderingBean orderingBean) {
        // Each result builds a new ReShopRecycleviewAdapter and layout manager, replacing whatever
        // shopRecycle showed, so the list shows only the latest result.
        List<OrderingBean.DataBean> data = orderingBean.getData();
        homefragment.shopRecycle.setLayoutManager(new LinearLayoutManager(context));
        ReShopRecycleviewAdapter adapter = new ReShopRecycleviewAdapter(R.layout.item_classifyproduct, data);
        homefragment.shopRecycle.setAdapter(adapter);
    }

    @Override
    public void sendShopPSBean(ShopPSBean shopPSBean) {
        // Works like sendOrderingBean, but for the ShopPSBean result, using
        // ThirdShopRecycleviewAdapter with the same row layout.
        List<ShopPSBean.DataBean> data = shopPSBean.getData();
        homefragment.shopRecycle.setLayoutManager(new LinearLayoutManager(context));
        ThirdShopRecycleviewAdapter adapter = new ThirdShopRecycleviewAdapter(R.layout.item_classifyproduct, data);
        homefragment.shopRecycle.setAdapter(adapter);
    }


}
