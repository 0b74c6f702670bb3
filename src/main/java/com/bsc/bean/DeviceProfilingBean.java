package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.database.FindFilterSpecification;
import com.bsc.dpc.FingerprintInfo;

import java.util.ArrayList;

/** The web tier's access to device profiling: the DHCP fingerprints the appliance recorded. */
public class DeviceProfilingBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The fingerprints recorded for this MAC address (compared by its hex digits); none for an empty MAC. */
    public ArrayList getFingerprintsByMac(String mac) {
        String wanted = FindFilterSpecification.hex(mac);
        ArrayList<FingerprintInfo> out = new ArrayList<>();
        for (FingerprintInfo f : Appliance.get().<FingerprintInfo>list("fingerprints")) {
            if (wanted != null && !wanted.isEmpty() && wanted.equals(FindFilterSpecification.hex(f.getPhysAddress()))) out.add(f);
        }
        return out;
    }
}
