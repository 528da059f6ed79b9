/*
 * Carries one public int position, zero unless set; not Serializable.
 */
package com.dravevio.buyer.mvp.model.bean;

public class EventBean {

    public int position;
}
