/*
 * Shows the cart items held in a bottom sheet as a list, with one row per BottomSheetBean giving
 * its count, name and price with a ¥ prefix. Each row's delete and add buttons call the fragment's
 * updataAdaptertToCart with the row position and an action code. That code is 0 for delete and 1
 * for add. The adapter only reads the list and does not change it itself.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.BottomSheetBean;
import com.dravevio.buyer.mvp.views.fragment.CommodityFragment;

import java.util.List;

public class BottomSheetAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The list is read at each bind and count, so changes made to it show up once the adapter is
     * notified.
     */
    private List<BottomSheetBean> bottomSheetList;
    private CommodityFragment fragment;

    public BottomSheetAdapter(Context context, List<BottomSheetBean> bottomSheetBeanList, CommodityFragment fragment) {
        this.context = context;
        this.bottomSheetList = bottomSheetBeanList;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout params on the row's root are not
        // resolved against the RecyclerView.
        View view = View.inflate(context, R.layout.item_bottom_recycle, null);
        return new Bottomviewholder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only Bottomviewholder rows are filled; any other holder is left as it is.
        if (holder instanceof Bottomviewholder) {
            ((Bottomviewholder) holder).count.setText(""+bottomSheetList.get(position).getCount());
            ((Bottomviewholder) holder).goodName.setText(bottomSheetList.get(position).getGoodname());
            ((Bottomviewholder) holder).goodPrice.setText("¥"+bottomSheetList.get(position).getGoodprice());
                ((Bottomviewholder) holder).delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Action 0 tells the fragment to remove or decrease the item at the
                        // position this row was bound with.
                        fragment.updataAdaptertToCart(position,0);
                    }
                });
            ((Bottomviewholder) holder).add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Action 1 tells the fragment to add to the item at the same bound position.
                    fragment.updataAdaptertToCart(position,1);
                }

            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return bottomSheetList != null ? bottomSheetList.size() : 0;
    }


    class Bottomviewholder extends RecyclerView.ViewHolder {
        private TextView  goodName, goodPrice;
       private ImageButton delete,add;
        private  TextView count;

        public Bottomviewholder(View itemView) {
            super(itemView);
            // The view lookups run once per holder, so each bind only sets text and listeners.
            initview();
        }

        private void initview() {
            goodName = itemView.findViewById(R.id.tv_goodName);
            goodPrice = itemView.findViewById(R.id.tv_goodPrice);
            delete = itemView.findViewById(R.id.ib_delete);
            count = itemView.findViewById(R.id.tv_bottomcount);
            add = itemView.findViewById(R.id.ib_addcount);
        }
    }

}
