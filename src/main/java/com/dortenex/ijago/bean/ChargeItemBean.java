/*
 * One read-only charge option; price is kept as a string and pay_mode as an int code.
 */
package com.dortenex.ijago.bean;

/**
 * 充值页的一项：VIP 套餐（title、price）或支付通道（title、pay_mode，1 为 H5 支付）
 */
public class ChargeItemBean {
    private int id;
    private String title;
    private String price;
    private int pay_mode;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getPay_mode() {
        return pay_mode;
    }
}
