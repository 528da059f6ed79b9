/*
 * Holds a response whose data gives a single market_name string, beside the shared state.
 */
package com.dravevio.buyer.mvp.model.bean;

import java.io.Serializable;

public class MyMarketBean implements Serializable {

    private StateBean state;
    private DataBean data;

    public StateBean getState() {
        return state;
    }

    /**
     * Returns null when data was never set.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String market_name;

        public String getMarket_name() {
            return market_name;
        }
    }
}
