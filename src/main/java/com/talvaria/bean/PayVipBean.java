/*
 * Payment-order bean that keeps the order id and the amount as strings, so an amount such as
 * "9.90" stays exactly as it was sent.
 */
package com.talvaria.bean;

/**
 * 支付订单
 */
public class PayVipBean extends BeanBean {

    /**
     * 订单号
     */
    private String orderId;
    /**
     * 金额（元）
     */
    private String amount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
