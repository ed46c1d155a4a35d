/*
 * Membership-plan bean: a list of VipListBean plans, each with an int id, a name, a price string
 * and a day count.
 */
package com.talvaria.bean;

import java.util.List;

/**
 * 会员套餐
 */
public class VipBean extends BeanBean {

    /**
     * 套餐列表
     */
    private List<VipListBean> vipList;

    /**
     * 一个套餐
     */
    public static class VipListBean extends BeanBean {
        /**
         * 套餐id
         */
        private int id;
        /**
         * 套餐名
         */
        private String name;
        /**
         * 价格（元）
         */
        private String price;
        /**
         * 会员天数
         */
        private int days;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The price stays as the sent string; nothing here turns it into a number.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * A whole number of days, so a plan of 365 gives one year of membership.
         */
        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }

    /**
     * Null until set, so code that iterates over it must check first.
     */
    public List<VipListBean> getVipList() {
        return vipList;
    }

    public void setVipList(List<VipListBean> vipList) {
        this.vipList = vipList;
    }
}
