/*
 * Lets the buyer rate a finished order by scoring the delivery person and the shop on four rating
 * bars, writing two text reviews, and posting it all to the comment endpoint. The views are bound
 * in initView, the order and shop ids are read from the launching intent in initData, and
 * initListener routes every rating bar to onRatingChanged. That method keeps the latest score of
 * each bar in a field, and comment() reads those fields together with the stored token and uid
 * only when the submit text is tapped. Picking an image opens ImageGridActivity and starts
 * UpLoadPresenter as soon as a selection comes back. A successful post returns result code 1111
 * and closes the screen.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.CommentBean;
import com.dravevio.buyer.mvp.precenter.CommentPresenter;
import com.dravevio.buyer.mvp.precenter.UpLoadPresenter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.GlideImageLoader;
import com.dravevio.buyer.utils.PageAnim;
import com.dravevio.buyer.utils.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class EvaluateActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {

    private ImageButton ibPre;
    private TextView tvTitle;
    private RatingBar rbPsDis, rbPsServe, rbShopDis, rbShopServe;
    public EditText etPsDis, etShopDis;
    /**
     * Only onRatingChanged writes these, so a bar the user never touches stays 0 and comment()
     * posts it as "0.0"; a bar set to 4 posts "4.0".
     */
    public float psDis, psServe, shopDis, shopServe;
    private ImageView ivHead;
    private ImagePicker imagePicker;
    /**
     * Only onActivityResult assigns this list in this class; it holds the picker's selection and
     * is null until an image is chosen.
     */
    public ArrayList<ImageItem> images;

    private TextView tvComment;
    private UpLoadPresenter upLoadPresenter;
    private CommentPresenter commentPresenter;
    public String orderId, shopId;

    @Override
    protected int initLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initData() {

        // The two extras use different key styles ("orderId" and "shop_id"), so the launching
        // intent must use exactly these keys; a missing extra leaves the field null when it is
        // sent in comment().
        orderId = getIntent().getStringExtra("orderId");
        shopId = getIntent().getStringExtra("shop_id");
        tvTitle.setText("评论");
        tvComment.setText("发表评论");
        commentPresenter = new CommentPresenter(this);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        upLoadPresenter = new UpLoadPresenter(this);

    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
        rbPsDis.setOnRatingBarChangeListener(this);
        rbPsServe.setOnRatingBarChangeListener(this);
        rbShopDis.setOnRatingBarChangeListener(this);
        rbShopServe.setOnRatingBarChangeListener(this);
        ivHead.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);

        rbPsDis = (RatingBar) findViewById(R.id.rb_evaluate_discribe);
        rbPsServe = (RatingBar) findViewById(R.id.rb_evaluate_serve);
        rbShopDis = (RatingBar) findViewById(R.id.rb_evaluate_discribeshop);
        rbShopServe = (RatingBar) findViewById(R.id.rb_evaluate_serveshop);

        etPsDis = (EditText) findViewById(R.id.et_evaluate_people);
        etShopDis = (EditText) findViewById(R.id.et_evaluate_shop);

        ivHead = (ImageView) findViewById(R.id.iv_evaluate_head);

        tvComment = (TextView) findViewById(R.id.tv_gathering);
        // The submit text gets its click listener here instead of in initListener; onClick sends
        // it to comment() through its R.id.tv_gathering case.
        tvComment.setOnClickListener(this);
    }

    @Override
    public void getNetDate(Serializable serializable) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_evaluate_head:
                Intent intent = new Intent(this, ImageGridActivity.class);
                // Request code 100 must match the requestCode check in onActivityResult, or the
                // selection is ignored.
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.leftin, R.anim.activity_open_exit);
                break;
            case R.id.ib_title_view:
                PageAnim.leftOutAnim(this);
                break;
            case R.id.tv_gathering:
                //发布评论
                comment();
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // One listener serves all four bars and dispatches on the bar's id; dragging the
        // shop-description bar to 3.5 stores shopDis = 3.5 and leaves the other three scores
        // unchanged.
        switch (ratingBar.getId()) {
            case R.id.rb_evaluate_discribe:
                psDis = rating;
                break;
            case R.id.rb_evaluate_serve:
                psServe = rating;
                break;
            case R.id.rb_evaluate_discribeshop:
                shopDis = rating;
                break;
            case R.id.rb_evaluate_serveshop:
                shopServe = rating;
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The else pairs with the inner if, so the no-data toast shows only when the picker
        // returned its result code but the intent was null or the request code was not 100; any
        // other result code, such as a cancel, does nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS)
            if (null != data && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The upload starts as soon as images are picked, independently of the comment
                // submission.
                upLoadPresenter.transmitData();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }

    }

    private void comment() {
        Log.e("gy", "psDis：" + psDis);
        Log.e("gy", "psServe：" + psServe);
        Log.e("gy", "shopDis：" + shopDis);
        Log.e("gy", "shopServe：" + shopServe);

        // Falls back to an empty token and uid 0 when nothing is stored; the casts expect a String
        // and an Integer under these keys.
        String token = (String) SPUtils.get(this, "token", "");
        int uid = (int) SPUtils.get(this, "uid", 0);

        // The four scores are turned into strings, and both review texts are read at the moment of
        // submission, so edits made after rating are included.
        OkGo.post("https://www.market-api.example/userapi/user/comment")
                .params("token", token)
                .params("uid", uid + "")
                .params("shop_score", shopDis + "")
                .params("ps_score", psDis + "")
                .params("ps_server", psServe + "")
                .params("shop_server", shopServe + "")
                .params("shop_id", shopId)
                .params("order_id", orderId)
                .params("shop_content", etShopDis.getText().toString())
                .params("ps_content", etPsDis.getText().toString())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CommentBean commentBean = new Gson().fromJson(s, CommentBean.class);
                        // State code 0 means the comment was accepted; for any other code the
                        // server's message is shown and the screen stays open so the user can
                        // retry.
                        if (commentBean.getState().getCode() == 0) {
                            Toast.makeText(EvaluateActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                            // Result code 1111 signals to the caller that a comment was posted
                            // before this activity finishes.
                            setResult(1111);
                            finish();
                        } else {
                            Toast.makeText(EvaluateActivity.this, commentBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
