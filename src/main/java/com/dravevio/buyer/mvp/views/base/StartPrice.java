package com.dravevio.buyer.mvp.views.base;

public class StartPrice {

    private String data;

    public StartPrice(String shop) {
        data = shop;
    }

    public String getMsg(){
        return data;
    }
}
