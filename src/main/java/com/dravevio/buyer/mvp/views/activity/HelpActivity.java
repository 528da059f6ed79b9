/*
 * Lets the user enter help text and a phone number and send them through HelpPresenter when the
 * post button is tapped. The server reply arrives in getNetDate, which closes the screen on code 0
 * and otherwise shows the server's message.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.HelpBean;
import com.dravevio.buyer.mvp.precenter.HelpPresenter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

public class HelpActivity extends BaseActivity {
    private ImageButton back;
    /**
     * Public, while the buttons and presenter stay private; looked up in initView.
     */
    public TextView content;
    public TextView phoneNum;
    private Button post;
    private HelpPresenter helpPresenter;
    @Override
    protected int initLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void initData() {
        helpPresenter = new HelpPresenter(this);
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        post.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        back = (ImageButton) findViewById(R.id.ib_back);
        content = (TextView) findViewById(R.id.et_helpText);
        phoneNum = (TextView) findViewById(R.id.et_phoneNum);
        post = (Button) findViewById(R.id.bt_post);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // The cast assumes every delivery is a HelpBean; any other type throws ClassCastException.
        HelpBean helpBean = (HelpBean) serializable;
        // Code 0 means success. Any other code shows the server's msg and keeps the screen open,
        // so the user can edit and post again.
        if (helpBean.getState().getCode()==0){
            finish();
        }else{
            Toast.makeText(HelpActivity.this,helpBean.getState().getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.bt_post:
                helpPresenter.transmitData();
                break;
        }
    }
}
