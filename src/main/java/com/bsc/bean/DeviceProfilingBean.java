package com.bsc.bean;

import appliance.Appliance;

/** Device profiling (DPC): whether the appliance offers it. */
public class DeviceProfilingBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** Profiled devices are shown when the appliance's licence holds device profiling. */
    public boolean showDpc() { return Appliance.get().isLicensed("DPC"); }
}
