/*
 * Holds a response whose data gives a version string and a download url, next to the shared state
 * object; both are only read here.
 */
package com.dravevio.buyer.mvp.model;

import com.dravevio.buyer.mvp.model.bean.StateBean;

import java.io.Serializable;

public class VertionBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Must stay Serializable, or serializing a VertionBean with non-null data fails with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String version;
        private String down_url;

        public String getVersion() {
            return version;
        }

        public String getDown_url() {
            return down_url;
        }
    }
}
