/*
 * Submits a review from EvaluateActivity and reacts to the reply. transmitData reads the login
 * token and uid from SPUtils and the ratings and texts from the activity, then posts them through
 * the CommentProtocol that getBaseNet returns; the reply comes back through parseNetDate. The
 * presenter must be created with an EvaluateActivity, since transmitData casts to it.
 */
package com.dravevio.buyer.mvp.precenter;

import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.CommentBean;
import com.dravevio.buyer.mvp.model.protocol.CommentProtocol;
import com.dravevio.buyer.mvp.views.activity.EvaluateActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 发表评论
 */
public class CommentPresenter extends InteractivePresenter {

    public CommentPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new CommentProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        CommentBean commentBean = (CommentBean) bean;
        // Code 0 means success: the activity returns result 1111 to its caller and closes; any
        // other code leaves it open and shows the server's msg.
        if (commentBean.getState().getCode() == 0) {
            Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
            activity.setResult(1111);
            activity.finish();
        } else {
            Toast.makeText(activity, commentBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        EvaluateActivity evaluateActivity = (EvaluateActivity) activity;
        // Missing login data falls back to an empty token and uid 0, which are still sent.
        String token = (String) SPUtils.get(activity, "token", "");
        int uid = (int) SPUtils.get(activity, "uid", 0);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", uid + "");
        // Each rating is appended to an empty string, so it goes out as text, e.g. a rating of 4
        // is sent as "4".
        map.put("shop_score", evaluateActivity.shopDis + "");
        map.put("ps_score", evaluateActivity.psDis + "");
        map.put("ps_server", evaluateActivity.psServe + "");
        map.put("shop_server", evaluateActivity.shopServe + "");
        map.put("shop_id", evaluateActivity.shopId);
        map.put("order_id", evaluateActivity.orderId);
        map.put("shop_content", evaluateActivity.etShopDis.getText().toString());
        map.put("ps_content", evaluateActivity.etPsDis.getText().toString());
        baseNet.postNet("comment", map);
    }
}
