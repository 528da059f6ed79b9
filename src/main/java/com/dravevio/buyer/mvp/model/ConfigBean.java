/*
 * Holds a response whose data object carries one url string; nothing in either class assigns its
 * fields.
 */
package com.dravevio.buyer.mvp.model;

import java.io.Serializable;

public class ConfigBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Must stay Serializable, or serializing a ConfigBean with non-null data fails.
     */
    public static class DataBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
