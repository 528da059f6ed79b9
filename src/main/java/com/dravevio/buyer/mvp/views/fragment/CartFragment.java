/*
 * Shopping-cart screen. When the view is created it builds an empty list and its CartAdapter. On
 * every resume it posts the user's token to the cart endpoint and parses the JSON reply with Gson.
 * A success code refills the shared list and redraws it, a failure code shows the server's
 * message, and a transport error shows a toast while leaving the old list on screen.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.CartListBean;
import com.dravevio.buyer.mvp.views.adapter.CartAdapter;
import com.dravevio.buyer.mvp.views.base.BaseFragment;
import com.dravevio.buyer.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class CartFragment extends BaseFragment {
    RecyclerView mRecyclerView;
    /**
     * Owned by this fragment and shared by reference with mAdapter, so it is cleared and refilled
     * in place rather than replaced.
     */
    private List<CartListBean.DataBean.ResultBean> mList;
    private CartAdapter mAdapter;

    @SuppressLint("ValidFragment")
    public CartFragment(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        mAdapter = new CartAdapter(this, R.layout.item_cart, mList);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_cart);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in initData reloads the cart every time the fragment resumes,
        // so changes made elsewhere show up when the user returns.
        getCartList();
    }

    //获取购物车数据
    public void getCartList() {
        OkGo.post("https://www.shop-api.example/userapi/user/getCarts")
                .params("token", BuyerApplaction.token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            CartListBean listBean =  new Gson().fromJson(s, CartListBean.class);
                            // Cleared before the state check, so a failure code from the server
                            // leaves the cart shown empty rather than stale.
                            mList.clear();
                            if (listBean.getState().getCode() == 0) {
                                // A null or empty result leaves the list empty, and that empty
                                // list is still redrawn below.
                                if (listBean.getData().getResult()!=null&&listBean.getData().getResult().size()>0){
                                    mList.addAll(listBean.getData().getResult());
                                }
                            } else {
                                ToastUtil.show(listBean.getState().getMsg());
                            }
                            // Runs after both branches, so the cleared or refilled list is always
                            // redrawn.
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e("gy", e.toString());
                            // Reached on a Gson parse failure or when state or data is null. In
                            // the null case the list may already have been cleared, so the adapter
                            // is refreshed to match.
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error never touches mList, so the previously loaded cart stays
                        // visible.
                        ToastUtil.show("网络连接失败");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
