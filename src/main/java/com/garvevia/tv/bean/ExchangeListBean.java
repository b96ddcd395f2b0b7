/*
 * Data for the exchange centre: a list of VIP items and a list of phone-charge items, each held in
 * its own nested bean. The nested beans are Serializable, so one item can be passed on by itself,
 * while the outer holder is not. Fields are exposed through getters only.
 */
package com.garvevia.tv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The exchange centre: VIP items and phone-charge items.
 */
public class ExchangeListBean {

    /**
     * Either list stays null when it was not filled, so readers should check before iterating.
     */
    private List<VipListBean> vip_list;
    private List<CostListBean> cost_list;

    public List<VipListBean> getVip_list() {
        return vip_list;
    }

    public List<CostListBean> getCost_list() {
        return cost_list;
    }

    /**
     * A VIP item carries only id, name, info, coin price and image; the daily counters exist only
     * on CostListBean.
     */
    public static class VipListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private int id;
        private String name;
        private String info;
        private int value;  // price in coins
        private String img_url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public int getValue() {
            return value;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    /**
     * Same five leading fields as VipListBean, plus four per-day counters for phone-charge items.
     */
    public static class CostListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private int id;
        private String name;
        private String info;
        private int value;  // price in coins
        private String img_url;
        /**
         * This class only carries the counters; nothing here compares times with day_limit or
         * checks margin and day_margin before an exchange.
         */
        private int times;  // exchanged today by this user
        private int day_limit;
        private int margin;  // left today for everyone
        private int day_margin;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public int getValue() {
            return value;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getTimes() {
            return times;
        }

        public int getDay_limit() {
            return day_limit;
        }

        public int getMargin() {
            return margin;
        }

        public int getDay_margin() {
            return day_margin;
        }
    }
}
