package com.dravevio.buyer.mvp.views.base;

/**
# 接口命名介绍
1. ObtainNetDate:Activity 获取 Model 传过来的数据，并传输给 Fragment（Fragment 用 notifyFragmentUpdateData 接受数据）
2. FragmentTrasmitDate: Fragment 将自己某个数据传输至 Activity
3. ObserveTransmitToFragment:Activity 将获取的数据(网络获取数据在ObtainNetDate 接口当中)观察传输至Fragment
4. ObserveAcceptData:Fragment 接受 Activity 传输过来的数据（数据来源Model或者 ObserveTransmitToFragment 都有可能）
 **/

public interface FragmentTrasmitDate {
    // Fragment 将自己某个数据传输至 Activity
    void getDateFromFragment();
}
