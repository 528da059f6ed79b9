/*
 * Shows the vouchers the current user has received, fetched by a POST with the saved token. The
 * list is created once and shared with the adapter. Each successful reply refills it in place. A
 * fetch runs when the view is created and again each time the page becomes visible after that.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.HasReceiveBean;
import com.dravevio.buyer.mvp.views.adapter.HasReceiveAdapter;
import com.dravevio.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HasReceiveFragment extends Fragment {
    @BindView(R.id.rv_has_receive)
    RecyclerView mRecyclerView;
    /**
     * Read once in onCreateView; later refreshes reuse this value.
     */
    private String token;
    private HasReceiveAdapter mAdapter;
    /**
     * Owned here and shared with the adapter, so changes made in place show up after
     * notifyDataSetChanged.
     */
    private List<HasReceiveBean.DataBean> mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_has_receive, null);
        // Binding must happen before init, which uses mRecyclerView.
        ButterKnife.bind(this, view);
        token = (String) SPUtils.get(getContext(), "token", "");
        init();
        return view;
    }

    private void init() {
        // Created only here, so a null list means the view has not been built yet.
        mList = new ArrayList<>();
        mAdapter = new HasReceiveAdapter(R.layout.item_has_receive, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        hasReceive();
    }

    private void hasReceive() {
        OkGo.<String>post("https://www.buyer-api.example/userapi/Voucher/getReceived")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HasReceiveBean bean = new Gson().fromJson(s, HasReceiveBean.class);
                        // The state code is compared as the string "200". clear and then addAll
                        // keep the adapter's list object, so 3 old rows and 5 new ones leave 5
                        // rows.
                        if (bean.getState().getCode().equals("200")) {
                            mList.clear();
                            mList.addAll(bean.getData());
                            mAdapter.notifyDataSetChanged();
                        }else if (isAdded()) {
                            Toast.makeText(getActivity(),bean.getState().getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Can be called before onCreateView; mList is then still null, so no fetch is made here and
     * init makes the first one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager creates this page before it is shown, so every time it becomes visible the
        // list is fetched again and shows the vouchers claimed meanwhile on the other page.
        if (isVisibleToUser && mList != null) {
            hasReceive();
        }
    }

}
