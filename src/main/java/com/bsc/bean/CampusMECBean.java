package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.database.FindFilterSpecification;
import com.bsc.api.dynamic.DynamicClient;

import java.util.ArrayList;
import java.util.List;

/** The web tier's access to the clients the appliance keeps. */
public class CampusMECBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** Removes every stored client with this MAC address. */
    public void removeClientByMac(String mac) {
        for (DynamicClient c : clientsByMac(mac)) Appliance.get().remove("clients", c);
    }

    /** The stored clients with this MAC address (compared by its hex digits). */
    static List<DynamicClient> clientsByMac(String mac) {
        List<DynamicClient> out = new ArrayList<>();
        for (DynamicClient c : Appliance.get().<DynamicClient>list("clients")) {
            String hex = FindFilterSpecification.hex(c.getPhysicalAddress());
            if (hex != null && !hex.isEmpty() && hex.equals(FindFilterSpecification.hex(mac))) out.add(c);
        }
        return out;
    }
}
