package com.bsc.bean;

import appliance.Appliance;
import com.bsc.guest.AdminProfile;

/** The administrator profiles the appliance keeps. */
public class AdminProfileBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The profile with this name, or null. */
    public AdminProfile getProfileByName(String name) {
        for (AdminProfile p : Appliance.get().<AdminProfile>list("adminProfiles")) {
            if (p.getName().equals(name)) return p;
        }
        return null;
    }
}
