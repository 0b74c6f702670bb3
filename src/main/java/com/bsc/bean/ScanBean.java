package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.security.ScriptProfile;
import com.bsc.api.security.ScriptProfileDefs;
import com.bsc.api.security.ScriptProfileFilterSpecification;
import com.bsc.api.security.SecurityScanEntry;
import java.util.ArrayList;
import java.util.Date;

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
    private static final byte AT_RISK = 4;

    /** The status of the client's latest result for the profile, -1 when it has none. */
    public byte getClientStatusScanProfile(DynamicClient client, String profile) {
        for (SecurityScanEntry e : getClientScanHistory(client)) {
            if (e.getProfileName().equals(profile)) return e.getStatus();
        }
        return -1;
    }

    /** Records a status for the client and profile set by the administrator. */
    public void setClientStatusScanProfile(DynamicClient client, String profile, byte status) {
        SecurityScanEntry e = new SecurityScanEntry();
        e.setClientID(client.getID());
        e.setProfileName(profile);
        e.setStatus(status);
        e.setTime(new Date());
        Appliance.get().add("scanResults", e);
    }

    public void setClientStateToRisk(DynamicClient client) { client.setStatus((byte) (client.getStatus() | AT_RISK)); }
    public void setClientStateToSafe(DynamicClient client) { client.setStatus((byte) (client.getStatus() & ~AT_RISK)); }

    /** Scans the client now with every network and script profile. */
    public void scanClientSync(DynamicClient client) {
        for (ScriptProfile p : Appliance.get().<ScriptProfile>query("policies", new ScriptProfileFilterSpecification())) {
            if (p.getScriptType() == ScriptProfileDefs.NETWORK_SCAN || p.getScriptType() == ScriptProfileDefs.SCRIPT) {
                Appliance.get().scanClient(client, p.getName());
            }
        }
    }

    /** The client's scan results, newest first. */
    public ArrayList<SecurityScanEntry> getClientScanHistory(DynamicClient client) {
        ArrayList<SecurityScanEntry> out = new ArrayList<>();
        for (SecurityScanEntry e : Appliance.get().<SecurityScanEntry>list("scanResults")) {
            if (e.getClientID() == client.getID()) out.add(0, e);
        }
        return out;
    }
}
