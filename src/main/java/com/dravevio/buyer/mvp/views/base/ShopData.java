/*
 * Immutable holder pairing a shop name with its small head image string; both are set once in the
 * constructor and only read afterwards.
 */
package com.dravevio.buyer.mvp.views.base;

public class ShopData {
    private String shopname;
    private String headsmall;

    public ShopData(String shopname, String headsmall) {
        this.shopname = shopname;
        this.headsmall = headsmall;
    }

    public String getShopname() {
        return shopname;
    }

    public String getHeadsmall() {
        return headsmall;
    }
}
