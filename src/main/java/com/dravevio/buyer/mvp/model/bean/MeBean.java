/*
 * Holds a profile response whose data gives a headsmall image string, a nickname and two int
 * counts, redbag and coupon.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class MeBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String headsmall;
        private String nickname;
        private int redbag;
        private int coupon;

        public String getHeadsmall() {
            return headsmall;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * 0 when never set, so a missing value and a real zero look the same.
         */
        public int getRedbag() {
            return redbag;
        }

        public int getCoupon() {
            return coupon;
        }
    }
}
