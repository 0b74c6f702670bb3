package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;

/** Scans and the clients they concern. */
public class ScanBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The client at this IP address, or null. */
    public DynamicClient getClientByIP(String ip) {
        for (DynamicClient c : Appliance.get().<DynamicClient>list("clients")) {
            if (ip != null && ip.equals(c.getIPAddress())) return c;
        }
        return null;
    }
}
