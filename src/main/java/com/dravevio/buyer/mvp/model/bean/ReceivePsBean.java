/*
 * Carries only the response status, through its own nested StateBean rather than the package-level
 * one.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class ReceivePsBean implements Serializable {

    private StateBean state;

    public StateBean getState() {
        return state;
    }

    /**
     * Shadows the package StateBean within this file: code is a String here, not an int, so it has
     * to be compared as text.
     */
    public static class StateBean implements Serializable {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
