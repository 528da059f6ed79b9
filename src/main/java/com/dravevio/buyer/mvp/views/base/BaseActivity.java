/*
 * Base for the app's activities that fixes the start-up order. It removes the title bar, inflates
 * the subclass layout, binds ButterKnife views, then calls initView, initListener and initData.
 * Subclasses also receive network results through getNetDate and handle clicks in onClick. The
 * first back press is routed to a slide-out animation.
 */
package com.dravevio.buyer.mvp.views.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;

/**
1）设置无标题显示
2）ButterKnife注册
3）初始化控件
4）设置监听
5）初始化数据
 **/

public abstract class BaseActivity extends AppCompatActivity implements ObtainNetDate ,View.OnClickListener {

    protected abstract int initLayout();
    protected abstract void initView();
    protected abstract void initListener();
    protected abstract void initData();
    /**
     * Keeps the restore bundle for subclasses, whose init methods take no arguments; it is null on
     * a fresh start.
     */
    public Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        //设置无标题显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must follow requestWindowFeature, which is rejected once content is set, and must
        // precede ButterKnife.bind, which needs these views inflated.
        setContentView(initLayout());
        ButterKnife.bind(this); //butterKnife控件注册
        initView(); //initView()
        initListener(); //initListener()
        initData(); //initData()
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is taken over; repeats from holding the key fall through to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //返回动画
            PageAnim.leftOutAnim(BaseActivity.this);
            // Returning true consumes the key, so the activity's default back behaviour is skipped
            // and PageAnim.leftOutAnim stands in for it.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public abstract void getNetDate(Serializable serializable);

    @Override
    public abstract void onClick(View view);

}
