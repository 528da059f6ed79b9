/*
 * Shows a shopping cart in which each entry of mList is a string displayed in the row's price
 * text. getView inflates rows from item_cart_product, keeps a ViewHolder in each row's tag, and
 * records every newly inflated row's checkbox and quantity view in cbList and tvNumList. The plus
 * and minus buttons find their row's quantity view by its index in tvNumList and pass that index
 * to countNum. Delete opens showDeleteDialog. Checkbox clicks and confirmed deletions call
 * setCheck to update the checkout bar box. setAllSelTrue and setAllSelFalse let outside code check
 * or uncheck every tracked box.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevio.buyer.R;
import com.dravevio.buyer.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * cartAdapter
 *        (1)当选中某个checkbox时，查看购物车里是否所有的product都选中，如果全部选中,则结算栏的checkbox选中，否则，没有选中
 */
public class CartProductAdapter extends BaseAdapter {

    /**
     * Adapter for cart rows. cbList and tvNumList hold each inflated row's checkbox and quantity
     * view, in the order the rows were inflated. mCheckBox is the select-all box in the checkout
     * bar.
     */
    private Context context;
    /**
     * This is the caller's own list, not a copy, so a confirmed delete removes entries from it
     * directly.
     */
    private List<String> mList;
    private List<CheckBox> cbList = new ArrayList();
    private List<TextView> tvNumList = new ArrayList();
    private CheckBox mCheckBox;

    public CartProductAdapter(Context context, List<String> mList, CheckBox cb) {
        this.context = context;
        this.mList = mList;
        mCheckBox = cb;
        //mCheckBox是cart页面中结算栏的checkbox
    }

    @Override
    public int getCount() {
        Log.e("gy", "getCount:" + mList.size());
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        Log.e("gy", "getItem:" + mList.get(position));
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        Log.e("gy", "getItemId:" + position);
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.e("gy", "getView:" + position);
        final CartProductAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cart_product, null);
            holder = new CartProductAdapter.ViewHolder(convertView);
            // Only a freshly inflated row is added. A recycled convertView skips this branch, so
            // its views are never listed twice.
            cbList.add(holder.cbCartProduct);
            tvNumList.add(holder.tvCartProductNum);
            // Stores the holder so that the else branch can recover it when this row is recycled.
            convertView.setTag(holder);
            Log.e("gy", "checkBox：" + cbList.size());
        } else {
            holder = (CartProductAdapter.ViewHolder) convertView.getTag();
        }

        // Listeners are set again on every bind and replace those of the row's previous position,
        // so each click sees this bind's position and holder.
        holder.cbCartProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck();
            }
        });

        holder.imgCartProductJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // indexOf finds this row's own quantity view among the tracked ones. For example,
                // the third row inflated gives index 2.
                countNum(tvNumList.indexOf(holder.tvCartProductNum), "jia");
            }
        });

        holder.imgCartProductJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countNum(tvNumList.indexOf(holder.tvCartProductNum), "jian");
            }
        });
        holder.imgCartProductDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was last bound.
                showDeleteDialog(position);

            }
        });
        // String concatenation turns a null entry into the text "null" instead of throwing.
        holder.tvCartProductPrice.setText("" + mList.get(position));
        return convertView;
    }

    /**
     * Sets every tracked box. setChecked fires no click listener, so setCheck does not run and the
     * bar box is left unchanged. An empty cbList does nothing.
     */
    public void setAllSelTrue() {
        if (cbList != null && cbList.size() != 0) {
            for (int i = 0; i < cbList.size(); i++) {
                cbList.get(i).setChecked(true);
            }
        }
    }

    /**
     * The same loop with false. Only tracked boxes change, and the bar box is again left alone.
     */
    public void setAllSelFalse() {
        if (cbList != null && cbList.size() != 0) {
            for (int i = 0; i < cbList.size(); i++) {
                cbList.get(i).setChecked(false);
            }
        }
    }

    /**
     * On confirm, the entry at position is removed from mList, tvNumList and cbList. The list is then
     * refreshed and the bar checkbox is recomputed from the remaining rows.
     */
    private void showDeleteDialog(int position) {
        ToastUtil.show("position：" + position);
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage("是否从购物车删除该商品").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtil.show("position：" + position);
                // The same index is removed from all three lists, so they shrink together.
                // notifyDataSetChanged then redraws, and setCheck reads the new sizes. For
                // example, deleting the only item leaves mList empty and unchecks the bar box.
                mList.remove(position);
                tvNumList.remove(position);
                cbList.remove(position);
                Log.e("gy", "size：" + mList.size() + "\n" + tvNumList.size() + "\n" + cbList.size());
                notifyDataSetChanged();
                setCheck();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        dialog.show();
    }

    private void countNum(int position, String type) {
        TextView textView = tvNumList.get(position);
        // The count is read back from the view, so the text is the only place the quantity is
        // stored. Non-numeric text makes Integer.valueOf throw NumberFormatException.
        int num = Integer.valueOf(textView.getText().toString());
        if (type.equals("jia")) {
            num += 1;
        } else if (type.equals("jian")) {
            // The count never drops below 1. For example, "3" with jian gives 2, "1" with jian
            // stays 1, and "3" with jia gives 4.
            if (num > 1) {
                num -= 1;
            }
        }
        textView.setText("" + num);

    }

    /**
     * Checks the bar box only if every tracked checkbox is checked and the cart is not empty.
     */
    private void setCheck() {
        //只有全部商品都选中时，结算栏的全选才显示选中
        int size = 0;
        // Counts the checked boxes and compares the count to the tracked total. For example, with
        // 3 boxes and 2 checked, 2 is not 3, so the bar box is unchecked.
        for (int i = 0; i < cbList.size(); i++) {
            Log.e("gy", "选中效果" + i + cbList.get(i).isChecked());
            if (cbList.get(i).isChecked()) {
                size++;
            }
        }
        if (size == cbList.size() && mList.size() > 0) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
    }

    static class ViewHolder {
        @BindView(R.id.cb_cart_product)
        CheckBox cbCartProduct;
        @BindView(R.id.img_cart_product)
        ImageView imgCartProduct;
        @BindView(R.id.tv_cart_product_shop)
        TextView tvCartProductShop;
        @BindView(R.id.tv_cart_product_goods)
        TextView tvCartProductGoods;
        @BindView(R.id.tv_cart_product_price)
        TextView tvCartProductPrice;
        @BindView(R.id.img_cart_product_jian)
        ImageView imgCartProductJian;
        @BindView(R.id.img_cart_product_jia)
        ImageView imgCartProductJia;
        @BindView(R.id.img_cart_product_del)
        ImageView imgCartProductDel;
        @BindView(R.id.tv_cart_product_num)
        TextView tvCartProductNum;

        /**
         * ButterKnife.bind fills the annotated fields from the row view by id. getView reads them
         * right after constructing the holder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
