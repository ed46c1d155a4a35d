// Plain stand-in for the billing service behind the member purchase (the service and its SDK cannot
// be had here): it takes the order and always answers unpaid, so nobody becomes a member through it.
package com.billing.standin;

public class Billing {

    /**
     * Asks the user to pay the order; answers whether it was paid (never, here).
     */
    public static boolean pay(String orderId, String amount) {
        System.out.println("[billing stand-in] order " + orderId + " (" + amount + "): not paid");
        return false;
    }
}
