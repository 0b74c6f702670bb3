package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.element.ManagedElement;

/** Security scans that the appliance runs on elements. */
public class ScanBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    public void scanDevice(ManagedElement me) { Appliance.get().scanDevice(me); }
}
