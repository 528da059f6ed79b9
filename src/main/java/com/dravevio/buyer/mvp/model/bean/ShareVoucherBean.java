/*
 * Carries only a status, through its own nested StateBean whose code is a String and which has no
 * message field.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class ShareVoucherBean implements Serializable {

    private StateBean state;

    public StateBean getState() {
        return state;
    }

    public static class StateBean implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
