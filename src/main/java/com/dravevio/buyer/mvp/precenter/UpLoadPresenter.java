/*
 * Sends one picture from the current screen to the server and routes the answer back to that
 * screen. transmitData takes the first entry of the images list on an account or evaluation screen
 * and adds the saved token. It then posts the picture as a file list through the protocol from
 * getBaseNet. parseNetDate forwards codes 0 and 402 to the activity's getNetDate and shows the
 * server message as a toast for any other code.
 */
package com.dravevio.buyer.mvp.precenter;

import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.StateBean;
import com.dravevio.buyer.mvp.model.bean.UpLoadBean;
import com.dravevio.buyer.mvp.model.protocol.UpLoadProtocol;
import com.dravevio.buyer.mvp.views.activity.AccountActivity;
import com.dravevio.buyer.mvp.views.activity.EvaluateActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.LogUtils;
import com.dravevio.buyer.utils.SPUtils;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads the first picked image of the hosting activity as a file part, with the stored token (and,
 * for a review's photo, its order_id) as form fields.
 */
public class UpLoadPresenter extends InteractivePresenter {
    public UpLoadPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new UpLoadProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable serializable) {
        UpLoadBean upLoadBean=(UpLoadBean)serializable;
        StateBean state = upLoadBean.getState();
        // Code 402 takes the same path as 0, so the activity receives that reply as well.
        if (state.getCode()==0||state.getCode()==402) {
            activity.getNetDate(serializable);
        } else {
            // The toast is shown on the activity held by the application class, not on this
            // presenter's activity.
            Toast.makeText(BuyerApplaction.mActivity, upLoadBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        // Reads the token from shared preferences, falling back to an empty string when none is
        // stored.
        String token = (String) SPUtils.get(activity, "token", "");
        ImageItem imageItem=null;
        HashMap<String, String> uploadMap = new HashMap<>();
        if (activity instanceof AccountActivity) {
            Toast.makeText(activity,"正在上传请稍候...",Toast.LENGTH_SHORT).show();
            AccountActivity accountActivity = (AccountActivity) this.activity;
             imageItem = accountActivity.images.get(0);
        }else if (activity instanceof EvaluateActivity){
            Toast.makeText(activity,"正在上传请稍候...",Toast.LENGTH_SHORT).show();
            EvaluateActivity evaluateActivity = (EvaluateActivity) this.activity;
            imageItem = evaluateActivity.images.get(0);
            // Only the evaluation screen adds order_id, so an account upload sends just the token
            // alongside the file.
            uploadMap.put("order_id", evaluateActivity.orderId);
        }
        String path = imageItem.path;
        LogUtils.e(path);
        uploadMap.put("token", token);
        List<File> listFile = new ArrayList<>();
        listFile.add(new File(path));
        baseNet.postNetUP("file", listFile, uploadMap);
    }
}
