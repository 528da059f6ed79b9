/*
 * Holds one goods line built in code: id, name and price are fixed at construction, while count
 * can change afterwards.
 */
package com.dravevio.buyer.mvp.model.bean;

public class BottomSheetBean {

    private int id;
    private int count;
    private String goodname;
    private String goodprice;

    public BottomSheetBean(int id, int count, String goodname, String goodprice) {
        this.id = id;
        this.count = count;
        this.goodname = goodname;
        this.goodprice = goodprice;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    /**
     * No range check: zero or negative counts are stored as given.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getGoodname() {
        return goodname;
    }

    public String getGoodprice() {
        return goodprice;
    }
}
