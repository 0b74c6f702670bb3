package com.bsc.bean;

import appliance.Appliance;

import java.util.ArrayList;

import org.json.JSONArray;

/** The web tier's access to the appliance's campus-wide settings. */
public class CampusMECBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The authentication types the appliance offers to users (its "authenticationTypes": type and name each). */
    public ArrayList getAuthenticateType() { return authenticationTypes("type"); }

    /** The names of the authentication types, in the order of getAuthenticateType. */
    public ArrayList getAuthenticateTypeName() { return authenticationTypes("name"); }

    private static ArrayList authenticationTypes(String field) {
        ArrayList<String> out = new ArrayList<>();
        JSONArray types = Appliance.get().settings().optJSONArray("authenticationTypes");
        for (int i = 0; types != null && i < types.length(); i++) out.add(types.getJSONObject(i).getString(field));
        return out;
    }
}
