package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.probe.ProbeObject;

/** Remote-access (VPN) users as the appliance's probe sees them. */
public class RemoteAccessBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The remote session from this address, or null. */
    public ProbeObject getRemoteUser(String ip) {
        for (ProbeObject p : Appliance.get().<ProbeObject>list("probes")) {
            if (ip.equals(p.getIPAddress())) return p;
        }
        return null;
    }
}
