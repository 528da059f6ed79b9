/*
 * Holds the response status and a data block whose only content is one integer uid.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class RegisterBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Reads 0 when the response carries no uid.
         */
        private int uid;

        public int getUid() {
            return uid;
        }
    }
}
