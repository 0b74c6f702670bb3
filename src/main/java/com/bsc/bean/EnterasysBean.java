package com.bsc.bean;

/** Settings of Enterasys devices. */
public class EnterasysBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }
}
