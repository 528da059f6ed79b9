/*
 * Describes one row type: its layout id, which items it handles, and how it binds them.
 */
package com.dravevio.buyer.mvp.views.adapter;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);


}
