/*
 * Holds a result status and a list of shop comments, each with the commenter's nickname, avatar
 * path, creation time, text and score.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

public class ShopCommentBean implements Serializable {

    private StateBean state;
    private List<DataBean> data;

    public StateBean getState() {
        return state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String nickname;
        private String createtime;
        private String shop_content;
        /**
         * The only numeric field, a float, so fractional scores such as 4.5 survive parsing, while
         * createtime stays raw text.
         */
        private float shop_score;
        private String headsmall;

        public String getNickname() {
            return nickname;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getShop_content() {
            return shop_content;
        }

        public float getShop_score() {
            return shop_score;
        }

        public String getHeadsmall() {
            return headsmall;
        }
    }
}
