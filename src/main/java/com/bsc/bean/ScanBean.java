package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.element.ManagedElement;

/** Security scans that the appliance runs on elements and clients, and the clients they concern. */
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

    public void scanDevice(ManagedElement me) { Appliance.get().scanDevice(me); }
}
