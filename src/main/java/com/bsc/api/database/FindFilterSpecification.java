package com.bsc.api.database;

import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.element.ManagedElement;

import java.util.Locale;

/**
 * The global find's criteria: a name, an IP address and a MAC address, each matched as a part of the
 * object's value (case ignored; MACs by their hex digits only). An empty criterion matches everything.
 */
public class FindFilterSpecification extends FilterSpecification {
    private String name = "";
    private String IPAddress = "";
    private String physicalAddress = "";

    public void setName(String name) { this.name = name == null ? "" : name.trim(); }
    public void setIPAddress(String ip) { this.IPAddress = ip == null ? "" : ip.trim(); }
    public void setPhysicalAddress(String mac) { this.physicalAddress = mac == null ? "" : mac.trim(); }

    public boolean matches(Object o) {
        if (o instanceof ManagedElement) {
            ManagedElement me = (ManagedElement) o;
            return like(name, me.getName()) && like(IPAddress, me.getRequestString())
                    && like(hex(physicalAddress), hex(me.getPhysicalAddress()));
        }
        if (o instanceof DynamicClient) {
            DynamicClient c = (DynamicClient) o;
            return like(name, c.getName(), c.getIdentification(), c.getLastName()) && like(IPAddress, c.getIPAddress())
                    && like(hex(physicalAddress), hex(c.getPhysicalAddress()));
        }
        return false;
    }

    /** "Name: x IP: y MAC: z", with only the criteria given. */
    public String getFilterDisplayLabel(Locale locale) {
        String label = (name.isEmpty() ? "" : " Name: " + name) + (IPAddress.isEmpty() ? "" : " IP: " + IPAddress)
                + (physicalAddress.isEmpty() ? "" : " MAC: " + physicalAddress);
        return label.trim();
    }

    private static boolean like(String wanted, String... values) {
        if (wanted.isEmpty()) return true;
        for (String v : values) {
            if (v != null && v.toLowerCase().contains(wanted.toLowerCase())) return true;
        }
        return false;
    }

    /** A MAC address's hex digits in lower case (separators dropped); null stays null. */
    public static String hex(String mac) {
        return mac == null ? null : mac.replaceAll("[^0-9A-Fa-f]", "").toLowerCase();
    }
}
