/*
 * A password-change screen with two password fields and a submit control, driven by one
 * ChangePassPresenter. initView looks up the views and creates the presenter. initListener lets
 * the presenter attach its own listeners and then wires submit and back to onClick. Submit calls
 * transmitData on that same presenter, so initView must run before initListener or the presenter
 * would still be null.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.precenter.ChangePassPresenter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;

/**
 * function: 修改密码
 */

public class ChangePassActivity extends BaseActivity {

    /**
     * Both fields are public, so code outside the activity can reach them; nothing in this class
     * reads their text.
     */
    public EditText passWord;
    public EditText rePassWord;
    //标题
    private TextView tvTitle;
    //确定修改
    private TextView tvUpdate;
    //返回按钮
    private ImageButton ibPre;
    //密码修改presenter
    private ChangePassPresenter changePassPresenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_changepass;
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改密码");
        tvUpdate.setText("提  交");
    }

    @Override
    protected void initListener() {
        // This needs changePassPresenter from initView; if it were called first, it would throw a
        // NullPointerException.
        changePassPresenter.setListener();
        tvUpdate.setOnClickListener(this);
        ibPre.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        passWord = (EditText) findViewById(R.id.et_password);
        rePassWord = (EditText) findViewById(R.id.et_secondpassword);
        tvUpdate = (TextView) findViewById(R.id.tv_gathering);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        // The presenter is created once, after the views are bound, and is reused for every submit
        // tap for the activity's lifetime.
        changePassPresenter = new ChangePassPresenter(this);
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ib_title_view:
                // Back delegates to PageAnim.leftOutAnim instead of calling finish directly.
                PageAnim.leftOutAnim(ChangePassActivity.this);
                break;
            case R.id.tv_gathering:
                changePassPresenter.transmitData();
                break;

            default:
                break;

        }
    }
}
