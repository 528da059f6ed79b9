/*
 * Single callback through which a fragment receives a Serializable payload pushed from its host.
 */
package com.dravevio.buyer.mvp.views.base;

import java.io.Serializable;

/**
 * fragment接受其他类传递过来的数据，其他类指的是Fragment也就的Activity
 */


public interface ObserveAcceptData {

    void notifyFragmentUpdateData(Serializable serializable);
}
