/*
 * Read-only holder for one pay url string.
 */
package com.dortenex.ijago.bean;

public class PayOrderBean {
    private String pay_url;

    public String getPay_url() {
        return pay_url;
    }
}
