/*
 * Loads the category list. On code 0 it delivers the same CategoryBean twice: to the activity
 * through getNetDate and to the ICategoryPresenter listener. transmitData posts "classify" with
 * BuyerApplaction.token, and the CategoryProtocol from getBaseNet parses the reply into
 * parseNetDate.
 */
package com.dravevio.buyer.mvp.precenter;

import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.CategoryBean;
import com.dravevio.buyer.mvp.model.protocol.CategoryProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CategoryPresenter extends InteractivePresenter {
    private ICategoryPresenter iCategoryPresenter;
    public CategoryPresenter(BaseActivity activity,ICategoryPresenter iCategoryPresenter) {
        super(activity);
        this.iCategoryPresenter=iCategoryPresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new CategoryProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        CategoryBean categoryBean= (CategoryBean) bean;
        int code=categoryBean.getState().getCode();
        String msg=categoryBean.getState().getMsg();
        if(code==0){
            // The activity is called first, then the listener. Both get the same object, so a
            // change made by one is seen by the other.
            activity.getNetDate(bean);
            iCategoryPresenter.sendCategoryBean(categoryBean);
        }else {
            // On failure the server's message is shown when present. A null msg falls back to a
            // fixed text, so a toast always appears for a non-zero code.
            if(msg!=null){
                Toast.makeText(BuyerApplaction.getContext(),msg,Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(BuyerApplaction.getContext(),"获取服务器信息失败",Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void transmitData() {
        Map<String,String> map=new HashMap<>();

        map.put("token", BuyerApplaction.token);

        baseNet.postNet("classify",map);
    }
}
