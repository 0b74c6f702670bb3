package com.bsc.bean;

import appliance.Appliance;

/** The device profiling (DPC) feature of the appliance, as the pages see it. */
public class DeviceProfilingBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** Device profiling is shown when the appliance's licence includes it. */
    public boolean showDpc() {
        return Appliance.get().isLicensed("DPC");
    }
}
