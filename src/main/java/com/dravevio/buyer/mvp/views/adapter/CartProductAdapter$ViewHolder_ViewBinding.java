/*
 * Connects a cart row's view holder to the views of its row layout, and later releases them. The
 * constructor stores the holder and fills its nine view fields. Each field is found by id in
 * source as a required lookup typed to the field's class, and the field's name is passed along for
 * the error message. unbind nulls those same fields and then the stored holder, so it can run only
 * once per binding.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevio.buyer.R;

public class CartProductAdapter$ViewHolder_ViewBinding<T extends CartProductAdapter.ViewHolder>
        implements Unbinder {
    /**
     * The holder being filled. It stays set until unbind, which treats null here as meaning the
     * bindings were already released.
     */
    protected T target;

    @UiThread
    public CartProductAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.cbCartProduct = Utils.findRequiredViewAsType(source, R.id.cb_cart_product, "field 'cbCartProduct'", CheckBox.class);
        target.imgCartProduct = Utils.findRequiredViewAsType(source, R.id.img_cart_product, "field 'imgCartProduct'", ImageView.class);
        target.tvCartProductShop = Utils.findRequiredViewAsType(source, R.id.tv_cart_product_shop, "field 'tvCartProductShop'", TextView.class);
        target.tvCartProductGoods = Utils.findRequiredViewAsType(source, R.id.tv_cart_product_goods, "field 'tvCartProductGoods'", TextView.class);
        target.tvCartProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_product_price, "field 'tvCartProductPrice'", TextView.class);
        target.imgCartProductJian = Utils.findRequiredViewAsType(source, R.id.img_cart_product_jian, "field 'imgCartProductJian'", ImageView.class);
        target.imgCartProductJia = Utils.findRequiredViewAsType(source, R.id.img_cart_product_jia, "field 'imgCartProductJia'", ImageView.class);
        target.imgCartProductDel = Utils.findRequiredViewAsType(source, R.id.img_cart_product_del, "field 'imgCartProductDel'", ImageView.class);
        target.tvCartProductNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_product_num, "field 'tvCartProductNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call on the same binding ends here, because the first call left target
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cbCartProduct = null;
        target.imgCartProduct = null;
        target.tvCartProductShop = null;
        target.tvCartProductGoods = null;
        target.tvCartProductPrice = null;
        target.imgCartProductJian = null;
        target.imgCartProductJia = null;
        target.imgCartProductDel = null;
        target.tvCartProductNum = null;

        // Cleared last, after the fields, so the check above fails on any later call.
        this.target = null;
    }
}
