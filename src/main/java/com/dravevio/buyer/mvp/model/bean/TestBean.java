/*
 * Immutable value of three strings, name, time and price, each set once by the only constructor;
 * there is no no-argument constructor and no setter.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class TestBean implements Serializable {

    private String name;
    private String time;
    private String price;

    public TestBean(String name, String time, String price) {
        this.name = name;
        this.time = time;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }
}
