/*
 * Holds a saved address list: each entry has an int id, int is_default and sex values, province,
 * city, area and address strings, and a consignee with a mobile.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class MyAddressBean implements Serializable {

    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Also the base of FirmorderBean.DataBean.AddressBean, so these fields double as an order
     * confirmation's address.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * An int; nothing in this class interprets its values.
         */
        private int is_default;
        private int sex;
        private String province;
        private String city;
        private String area;
        private String address;
        private String consignee;
        private String mobile;

        public int getId() {
            return id;
        }

        public int getIs_default() {
            return is_default;
        }

        public int getSex() {
            return sex;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
