/*
 * Carries only the response status: a StateBean with an integer code and a message.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class PayPassBean implements Serializable {

    private StateBean state;

    public StateBean getState() {
        return state;
    }
}
