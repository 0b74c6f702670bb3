package com.bsc.bean;

import appliance.Appliance;
import com.bsc.dpc.FingerprintInfo;

import java.util.ArrayList;
import com.bsc.api.database.FindFilterSpecification;

/** Device profiling: the DHCP fingerprints the appliance heard. */
public class DeviceProfilingBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The fingerprints heard from this MAC (written with any separators or case). */
    public ArrayList getFingerprintsByMac(String mac) {
        String wanted = mac == null ? "" : FindFilterSpecification.hex(mac);
        ArrayList<FingerprintInfo> out = new ArrayList<>();
        for (FingerprintInfo f : Appliance.get().<FingerprintInfo>list("fingerprints")) {
            if (f.getPhysAddress() != null && FindFilterSpecification.hex(f.getPhysAddress()).equals(wanted)) out.add(f);
        }
        return out;
    }

    /** Profiled devices are shown when the appliance's licence holds device profiling. */
    public boolean showDpc() { return Appliance.get().isLicensed("DPC"); }
}
