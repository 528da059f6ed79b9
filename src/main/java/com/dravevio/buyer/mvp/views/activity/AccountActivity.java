/*
 * Account page. On start it asks AccountPresenter for profile data and shows a circle-cropped
 * avatar and the nickname from the returned AccountBean. Tapping the avatar opens the image
 * picker; the picked items are stored in images and UpLoadPresenter is started. Any reply to
 * getNetDate that is not an AccountBean triggers a new profile fetch. The name row opens
 * ChangeNameActivity for a result and passes the new name to this screen's caller.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.AccountBean;
import com.dravevio.buyer.mvp.precenter.AccountPresenter;
import com.dravevio.buyer.mvp.precenter.UpLoadPresenter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.PageAnim;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.Serializable;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * function: 我的账户
 */
public class AccountActivity extends BaseActivity {

    private ImageButton ibPre;
    private TextView tvTitle;
    private ImageView ivHead;
    private TextView tvName;
    private AccountPresenter accountPresenter;
    private UpLoadPresenter upLoadPresenter;
    /**
     * Public; set from the picker result just before upLoadPresenter.transmitData() runs, so it
     * holds the latest picked items at that moment.
     */
    public ArrayList<ImageItem> images;

    @Override
    protected int initLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的账户");
        // Both presenters exist before the first fetch, because getNetDate may route any reply
        // back to accountPresenter.
        upLoadPresenter = new UpLoadPresenter(this);
        accountPresenter = new AccountPresenter(this);
        accountPresenter.transmitData();
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        findViewById(R.id.rl_account_name).setOnClickListener(this);
        findViewById(R.id.rl_account_pass).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        ivHead = (ImageView) findViewById(R.id.iv_account_head);
        tvName = (TextView) findViewById(R.id.tv_account_name);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // Replies from both presenters arrive here and are told apart only by type: an AccountBean
        // fills the views, and any other type takes the else branch.
        if (serializable instanceof AccountBean) {
            AccountBean.DataBean data = ((AccountBean) serializable).getData();
            // Glide shows the qq placeholder while loading and crops the avatar into a circle.
            Glide.with(this).load(data.getHeadsmall()).bitmapTransform(new CropCircleTransformation(this)).placeholder(R.mipmap.qq).into(ivHead);
            tvName.setText(data.getNickname());
        } else {
            // 头像上传完成，重新获取账户信息
            accountPresenter.transmitData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the picker request started from the avatar tap; the picker signals success with
        // its own RESULT_CODE_ITEMS, not RESULT_OK.
        if (requestCode == 100 && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            upLoadPresenter.transmitData();
        } else if (requestCode == 1 && resultCode == 1) {
            String newName = data.getStringExtra("newName");
            tvName.setText(newName);
            setResult(3, new Intent().putExtra("nickname", newName));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;
            case R.id.iv_account_head:
                // Request code 100 ties this launch to the picker branch in onActivityResult.
                startActivityForResult(new Intent(this, ImageGridActivity.class), 100);
                break;
            case R.id.rl_account_name:
                Intent intent = new Intent(this, ChangeNameActivity.class);
                // Passes the name currently shown under the extra key name.
                intent.putExtra("name", tvName.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_account_pass:
                PageAnim.leftInAnim(this, ChangePassActivity.class);
                break;
        }
    }
}
