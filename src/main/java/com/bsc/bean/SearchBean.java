package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.group.ManagedGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Searches of the appliance's objects for the signed-in administrator. */
public class SearchBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The groups the administrator's administrative group manages ("managedGroups" of the administrator). */
    public ArrayList getMyManagedGroups(String userKey) {
        ArrayList<ManagedGroup> out = new ArrayList<>();
        JSONObject user = Appliance.get().user(userKey);
        JSONArray ids = user == null ? null : user.optJSONArray("managedGroups");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            ManagedGroup g = Appliance.get().find("groups", ids.getLong(i));
            if (g != null) out.add(g);
        }
        return out;
    }
}
