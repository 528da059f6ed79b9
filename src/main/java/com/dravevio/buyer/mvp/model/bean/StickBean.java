/*
 * Mutable product record with the same fields as ShopProductListBean's ListBean, but with setters
 * so code can fill and change it. Unlike most beans here it does not implement Serializable, so it
 * cannot be passed where a Serializable is required.
 */
package com.dravevio.buyer.mvp.model.bean;

public class StickBean {

    private String price;
    private String title;
    private String headsmall;
    private String id;
    private String name;
    /**
     * Integer fields start at 0 until set; y_price has a setter but no getter in this class.
     */
    private int min_buy_num;
    private int option_ids;
    private String y_price;
    private String unit;
    private int quantity;
    private String details;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadsmall() {
        return headsmall;
    }

    public void setHeadsmall(String headsmall) {
        this.headsmall = headsmall;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMin_buy_num() {
        return min_buy_num;
    }

    public void setMin_buy_num(int min_buy_num) {
        this.min_buy_num = min_buy_num;
    }

    public int getOption_ids() {
        return option_ids;
    }

    public void setOption_ids(int option_ids) {
        this.option_ids = option_ids;
    }

    public void setY_price(String y_price) {
        this.y_price = y_price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
