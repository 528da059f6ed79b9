/*
 * Holds a category response: a list of categories, each with an int id, a name and a list of shop
 * entries.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {

    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int category_id;
        private String name;
        private List<ListBean> list;

        public int getCategory_id() {
            return category_id;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Inherits every field and getter of HomeShopBean.DataBean, so changing that class changes
         * what a category list holds; Serializable comes with it.
         */
        public static class ListBean extends HomeShopBean.DataBean {
        }
    }
}
