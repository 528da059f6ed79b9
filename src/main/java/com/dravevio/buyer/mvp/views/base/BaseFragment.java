/*
 * Base for fragments that get their Activity through the constructor. onCreateView stores the
 * inflated layout in view before any init hook runs, so initView can look up children in it and
 * the later hooks can use those references. onInstance attaches a Serializable to any fragment
 * under Constants.ARGUMENT.
 */
package com.dravevio.buyer.mvp.views.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravevio.buyer.utils.Constants;

import java.io.Serializable;

/**
 1）加载布局 getLayout()
 2）依次调用 initView() initListener() initData()
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public Activity activity;
    public View view;

    public BaseFragment(Activity activity) {
        this.activity = activity;
    }

    protected abstract int getLayout();
    protected abstract void initListener();
    public abstract void initView();
    public abstract void initData();

    /**
     * Returns the same fragment it was given, with a new arguments bundle that replaces any set
     * earlier.
     */
    public static BaseFragment onInstance(Serializable data, BaseFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.ARGUMENT, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false because the container only supplies layout params; the fragment manager attaches
        // the returned view itself.
        view = inflater.inflate(getLayout(), container, false);
        initView();
        initListener();
        initData();
        return view;
    }
}
