package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;

/** The web tier's access to the clients the appliance keeps. */
public class CampusMECBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The client with this ID, or null (also for a missing ID or one that is not a number). */
    public DynamicClient findByID(String id) {
        try {
            return id == null ? null : Appliance.get().<DynamicClient>find("clients", Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
