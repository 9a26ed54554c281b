/*
 * Read-only holder for one mibao string.
 */
package com.dortenex.ijago.bean;

public class ResetAccountMbData {
    private String mibao;

    public String getMibao() {
        return mibao;
    }
}
