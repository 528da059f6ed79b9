/*
 * Carries just a state object, with no payload fields.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class Common implements Serializable {

    private StateBean state;

    public StateBean getState() {
        return state;
    }
}
