/*
 * A nickname-editing screen that shows the current name as a hint and hands submission to
 * ChangeNamePresenter. The caller must start it with a String "name" extra. initData fills views
 * that initView looks up, so views must be bound before data is set. Tapping submit builds a fresh
 * presenter around this activity and calls transmitData, and getNewName exposes the input field
 * publicly.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.precenter.ChangeNamePresenter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;

/**
 * function: 修改昵称界面
 */

public class ChangeNameActivity extends BaseActivity {

    // 显示该账号以前的昵称
    private EditText newName;
    //标题
    private TextView tvTitle;
    //确定修改
    private TextView tvNext;
    //返回按钮
    private ImageButton ibPre;

    @Override
    protected int initLayout() {
        return R.layout.activity_changename;
    }

    @Override
    protected void initData() {
        // tvTitle and tvNext are assigned in initView, so this relies on initView having run
        // first.
        tvTitle.setText("修改昵称");
        tvNext.setText("修  改");

        // 获取旧名字：通过intent
        Intent intent = getIntent();
        // getExtras() must not be null and the "name" value must be a String, or this line throws.
        // A missing "name" key gives null, which leaves the hint empty.
        String oldname = (String)intent.getExtras().get("name");
        // The old name goes in as a hint rather than as text, so the field starts empty and reads
        // back "" until the user types.
        newName.setHint(oldname);
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        tvNext.setOnClickListener(this);

    }
    /**
     * This is the only way outside this class to reach the input field.
     */
    public EditText getNewName() {
        return newName;
    }
    @Override
    protected void initView() {
        newName = (EditText) findViewById(R.id.et_name);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        // The submit control is the view with id tv_gathering, and onClick matches on that same
        // id.
        tvNext = (TextView) findViewById(R.id.tv_gathering);
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_title_view:
                // Back delegates to PageAnim.leftOutAnim instead of calling finish directly.
                PageAnim.leftOutAnim(ChangeNameActivity.this);
                break;
            case R.id.tv_gathering:
                // A new presenter is built on every tap, so nothing carries over between
                // submissions.
                ChangeNamePresenter changeNamePresenter = new ChangeNamePresenter(this);
                changeNamePresenter.transmitData();
                break;
            default:
                break;
        }
    }
}
