/*
 * Loads the home-page banner data and delivers it through an IHomeBannerPresenter callback rather
 * than through the activity. transmitData sends only a token, taken from the static
 * BuyerApplaction.token instead of from preferences. parseNetDate forwards the bean only on code
 * 0.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.HomeBannerBean;
import com.dravevio.buyer.mvp.model.protocol.HomeBannerProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/*
 *@用途 首页广告
 */
public class HomeBannerPresenter extends InteractivePresenter {

    private IHomeBannerPresenter iHomeBannerPresenter;

    public HomeBannerPresenter(BaseActivity activity, IHomeBannerPresenter iHomeBannerPresenter) {
        super(activity);
        this.iHomeBannerPresenter = iHomeBannerPresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new HomeBannerProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        HomeBannerBean homeBannerBean = (HomeBannerBean) result;
        if (homeBannerBean.getState().getCode() == 0) {
            // Any non-zero code is ignored: there is no callback and no toast, so the view keeps
            // whatever it showed before.
            iHomeBannerPresenter.sendHomeBannerBean(homeBannerBean);
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", BuyerApplaction.token);
        baseNet.postNet("homebanner", map);
    }
}
