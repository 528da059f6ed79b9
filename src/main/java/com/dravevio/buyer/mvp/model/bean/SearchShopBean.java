package com.dravevio.buyer.mvp.model.bean;

/** The same shop list as HomeShopBean. */
public class SearchShopBean extends HomeShopBean {
}
