/*
 * Shows a list of vouchers the user can claim, and claims one when a child view in a row is
 * clicked. onCreateView reads the stored token and attaches an adapter over mList. onResume posts
 * the token to the voucher-list endpoint and replaces the contents of mList with the parsed data,
 * so the list reloads each time the fragment comes back to the foreground. A claim posts the
 * voucher id with type "1". If the reply's code is "200" it opens ReceiveSuccessActivity and
 * reloads the list; otherwise it toasts the server's message.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.PsVoucherBean;
import com.dravevio.buyer.mvp.model.bean.ReceivePsBean;
import com.dravevio.buyer.mvp.views.activity.ReceiveSuccessActivity;
import com.dravevio.buyer.mvp.views.adapter.ReceiveAdapter;
import com.dravevio.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ReceiveFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_receive)
    RecyclerView mRecyclerView;

    private String token;
    private ReceiveAdapter mAdapter;
    private List<PsVoucherBean.DataBean> mList;
    private int count;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_receive, null);
        ButterKnife.bind(this, view);
        // Falls back to an empty string when no token is stored, and every request in this
        // fragment sends whatever value is read here.
        token = (String) SPUtils.get(getContext(), "token", "");
        init();

        return view;
    }

    private void init() {
        mList = new ArrayList<>();
        // The adapter holds this same list object, so rows change by calling clear and addAll on
        // mList and then notifyDataSetChanged. Assigning a new list to mList would leave the
        // adapter showing the old one.
        mAdapter = new ReceiveAdapter(getActivity(), R.layout.item_receive, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public boolean onItemChildClick (BaseQuickAdapter adapter, View view, int position) {

        // position indexes mList directly, which matches the adapter's rows because both share one
        // list.
        receiveVoucher(mList.get(position).getId());

        return false;
    }

    private void getVoucherList() {
        PostRequest post = OkGo.post("https://www.buyer-app.example/userapi/Voucher/voucherlist")
                .params("token", token);

        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PsVoucherBean bean = new Gson().fromJson(s, PsVoucherBean.class);

                // Clearing first makes the response replace the rows rather than add to them; an
                // empty data array leaves an empty list.
                mList.clear();
                mList.addAll(bean.getData());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void receiveVoucher(String vid) {
        PostRequest post = OkGo.post("https://www.buyer-app.example/userapi/Voucher/receivevoucher")
                .params("token", token)
                .params("vid", vid)
                .params("type", "1");
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("gy", "领取抵用券：" + s);
                // The reply can arrive after the fragment has left its activity, and returning
                // here keeps startActivity and getActivity from running without a host.
                if (!isAdded()) {
                    return;
                }
                ReceivePsBean receivePsBean = new Gson().fromJson(s, ReceivePsBean.class);

                // Any code other than "200" counts as a failure, and only the server's message is
                // shown.
                if (receivePsBean.getState().getCode().equals("200")) {
                    startActivity(new Intent(getActivity(), ReceiveSuccessActivity.class));
                    // Refreshes the list at once; onResume fetches it again when the user returns
                    // from the success screen.
                    getVoucherList();
                } else {
                    Toast.makeText(getActivity(), receivePsBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getVoucherList();
    }
}
