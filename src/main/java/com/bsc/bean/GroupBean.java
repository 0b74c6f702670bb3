package com.bsc.bean;

/** The groups of elements and clients the appliance keeps. */
public class GroupBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }
}
