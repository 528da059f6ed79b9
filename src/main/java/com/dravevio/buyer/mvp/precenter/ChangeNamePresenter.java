/*
 * Renames the user. transmitData reads the nickname from ChangeNameActivity, checks it with
 * RegularUtil.MatchesNum(…, 5, 20) and posts it with uid and token as "changeName". The
 * ChangeNameProtocol from getBaseNet parses the reply into parseNetDate, which on success returns
 * the new name to the calling screen and closes this one.
 */
package com.dravevio.buyer.mvp.precenter;

import android.content.Intent;
import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ChangeBean;
import com.dravevio.buyer.mvp.model.protocol.ChangeNameProtocol;
import com.dravevio.buyer.mvp.views.activity.ChangeNameActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.RegularUtil;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChangeNamePresenter extends InteractivePresenter {
    /**
     * Captured at send time and reused when the reply arrives, because parseNetDate builds the
     * result Intent from it. It stays null until transmitData first runs, and it is set even when
     * the check then rejects the name.
     */
    private String newName;
    public ChangeNamePresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ChangeNameProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        ChangeBean changeBean = (ChangeBean) bean;
        String msg=changeBean.getState().getMsg();
        Intent intent=new Intent();
        intent.putExtra("newName",newName);
        // Codes 0 and 402 both count as success: the server message is toasted and the activity
        // receives the bean before the result is set.
        if(changeBean.getState().getCode()==0||changeBean.getState().getCode()==402){
            Toast.makeText(BuyerApplaction.getContext(),msg,Toast.LENGTH_SHORT).show();
            activity.getNetDate(changeBean);
            // setResult comes before finish so the result travels with the closing activity. The
            // caller must check result code 1 and read the "newName" extra.
            activity.setResult(1,intent);
            activity.finish();
        }else {
            Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        int uid = (Integer) SPUtils.get(activity,"uid",0);
        String token=(String)SPUtils.get(activity,"token","");
        // transmitData works only when the presenter was built with a ChangeNameActivity; with any
        // other activity this cast throws ClassCastException.
        ChangeNameActivity changeNameActivity= (ChangeNameActivity) activity;
        newName = changeNameActivity.getNewName().getText().toString();
        if(RegularUtil.MatchesNum(newName,5,20)){
            Map<String,String> changeNameMap=new HashMap<>();
            changeNameMap.put("nickname",newName);
            changeNameMap.put("uid",""+uid);
            changeNameMap.put("token",token);
            baseNet.postNet("changeName",changeNameMap);
        }else {
            // A rejected name is not sent, and the field is cleared so the user types it again.
            Toast.makeText(BuyerApplaction.getContext(),"未输入昵称或用户昵称格式不正确",Toast.LENGTH_SHORT).show();
            changeNameActivity.getNewName().setText("");
        }
    }
}
