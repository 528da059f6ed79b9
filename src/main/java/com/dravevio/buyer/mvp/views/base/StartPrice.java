/*
 * Immutable holder for a minimum order price, kept as a string.
 */
package com.dravevio.buyer.mvp.views.base;

public class StartPrice {

    private String price;

    public StartPrice(String price) {
        this.price = price;
    }

    public String getPrice(){
        return price;
    }
}
