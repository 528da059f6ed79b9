/*
 * Wraps one price string given at construction; getPrice returns it unchanged, and the class is
 * not Serializable.
 */
package com.dravevio.buyer.mvp.model;

public class StartPrice2 {

    private String data;

    public StartPrice2(String price) {
        data = price;
    }

    public String getPrice() {
        return data;
    }
}
