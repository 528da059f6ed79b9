/*
 * Contract for an activity that registers child fragments by index, removes them, and pushes one
 * Serializable payload to them.
 */
package com.dravevio.buyer.mvp.views.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity 将获取的数据(网络获取数据在ObtainNetDate 接口当中)观察传输至Fragment
 */

public interface ObserveTransmitToFragment {

    /**
     * Interface fields are implicitly public static final, so this one map is shared by every
     * implementer; a put under an existing index replaces the earlier fragment.
     */
    static Map<Integer,BaseChildFragment> fragmentList=new HashMap<>();
    void addFragment(BaseChildFragment baseChildFragment,int fragmentIndex);
    void removeFragment(BaseChildFragment baseChildFragment);
    void notifyFragment(Serializable serializable);

}
