/*
 * Merchant tab of a shop's info page. It finds its RecyclerView when the view is created, then
 * asks a ShopInfoPresenter for the shop's info using the id given at construction. It fills the
 * list once the presenter calls back through sendShopInfoBean, and the list stays empty until that
 * callback arrives.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.ShopInfoBean;
import com.dravevio.buyer.mvp.precenter.IShopInfoPresenter;
import com.dravevio.buyer.mvp.precenter.ShopInfoPresenter;
import com.dravevio.buyer.mvp.views.adapter.BusinessProductAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.mvp.views.base.BaseFragment;

/**
 店铺信息中的商家fragment
 */
@SuppressLint("ValidFragment")
public class BusinessmenFragment extends BaseFragment implements IShopInfoPresenter {

    private RecyclerView mRecyclerView;
    /**
     * Id of the shop whose info is requested; fixed at construction and read in initData.
     */
    private int shopid;

    public BusinessmenFragment(Activity activity, int shopid) {
        super(activity);
        this.shopid = shopid;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_businessmen;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_businessmen);
    }

    @Override
    public void initData() {
        // BuyerApplaction.mActivity must hold a BaseActivity when this runs, or the cast throws
        // ClassCastException. This fragment is passed as the callback that receives the result.
        ShopInfoPresenter mShopInfoPresenter = new ShopInfoPresenter((BaseActivity) BuyerApplaction.mActivity, shopid, this);
        mShopInfoPresenter.transmitData();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void sendShopInfoBean(ShopInfoBean shopInfoBean) {
        // Layout manager and adapter are set anew on every callback, so a repeated result replaces
        // the whole list instead of merging into it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        BusinessProductAdapter mRecycleViewAdapter = new BusinessProductAdapter(getContext(), shopInfoBean, activity);
        mRecyclerView.setAdapter(mRecycleViewAdapter);
    }
}
