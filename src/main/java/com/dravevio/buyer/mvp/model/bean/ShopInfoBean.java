/*
 * Holds a result status and one shop's details: identity, prices, phone, description, a monthly
 * order count, a comment string and five nested blocks that each carry a single content string.
 * Fields only have getters, so after parsing the bean is read-only. Every price stays text.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class ShopInfoBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String headsmall;
        /**
         * start_price, ps_price and totalprice are strings; parse them before any arithmetic or
         * numeric comparison, e.g. "20.00" must become 20.0 before it can be checked against a
         * total.
         */
        private String start_price;
        private String ps_price;
        private String totalprice;
        private String phone;
        private String describ;
        /**
         * Besides id, the only integer field; it reads 0 when the response leaves it out, which
         * looks the same as a real count of zero.
         */
        private int order_month_count;
        private String comment;
        /**
         * Each of the five nested blocks below is its own type yet holds only a content string, so
         * a missing block (null getter result) and a missing content are two separate cases a
         * caller has to check.
         */
        private PsBean ps;
        private TjBean tj;
        private CouponBean coupon;
        private InvoiceBean invoice;
        private Seven_securityBean seven_security;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getHeadsmall() {
            return headsmall;
        }

        public String getStart_price() {
            return start_price;
        }

        public String getPs_price() {
            return ps_price;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public String getPhone() {
            return phone;
        }

        public String getDescrib() {
            return describ;
        }

        public int getOrder_month_count() {
            return order_month_count;
        }

        public String getComment() {
            return comment;
        }

        public PsBean getPs() {
            return ps;
        }

        public TjBean getTj() {
            return tj;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public Seven_securityBean getSeven_security() {
            return seven_security;
        }

        public static class PsBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class TjBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class CouponBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class InvoiceBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class Seven_securityBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
