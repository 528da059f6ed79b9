/*
 * Base for fragments hosted in HomeActivity. onCreateView inflates the subclass layout, then runs
 * initView, initListener and initDate in that order, so subclasses can find views through the
 * public view field. Data pushed from the activity arrives via notifyFragmentUpdateData, and
 * getDateFromFragment and onClick are left empty for subclasses.
 */
package com.dravevio.buyer.mvp.views.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravevio.buyer.mvp.views.activity.HomeActivity;

import java.io.Serializable;

/**
 1)输出加载布局
 2）设置初始化方法 初始化数据方法 设置监听方法 设置接受数据方法
 */

public abstract class BaseChildFragment extends Fragment implements View.OnClickListener ,FragmentTrasmitDate,ObserveAcceptData{

    public abstract int initLayout();
    public abstract void initView();
    public abstract void initListener();
    public abstract void initDate();
    @Override
    public abstract void notifyFragmentUpdateData(Serializable serializable);

    public View view;
    /**
     * Host reference supplied at construction, usable by subclasses without casting getActivity().
     */
    public HomeActivity homeActivity;

    public BaseChildFragment(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the layout's root are not applied
        // against a container.
        view = inflater.inflate(initLayout(), null);
        initView();
        initListener();
        initDate();
        return view;
    }

    @Override
    public void getDateFromFragment() {
        //让子类自己去重写这个方法 里面的代码也是让子类根据自身的特点去写
    }

    @Override
    public void onClick(View view) {

    }
}
