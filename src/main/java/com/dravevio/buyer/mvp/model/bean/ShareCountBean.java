/*
 * Holds a status and a data block with one integer time, both declared as nested types here.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class ShareCountBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Shadows the package StateBean: it keeps only a String code and no message, so callers
     * compare the code as text.
     */
    public static class StateBean implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }
    }

    public static class DataBean implements Serializable {
        private int time;

        public int getTime() {
            return time;
        }
    }
}
