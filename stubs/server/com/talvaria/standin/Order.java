/*
 * The back-end stand-in (not the app's real server): a member-plan order made by api/pay.
 * Payment goes through the billing stand-in, which always answers unpaid, so paid stays false
 * and the user does not become a member.
 */
package com.talvaria.standin;

public class Order {

    public String orderId;
    public String userId;
    public int planId;
    public String amount;
    public String createTime;
    public boolean paid;
}
