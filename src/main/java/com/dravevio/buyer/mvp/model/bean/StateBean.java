/*
 * Shared status block of an integer code and a message; CommentPresenter treats code 0 as success
 * and shows msg otherwise.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class StateBean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
