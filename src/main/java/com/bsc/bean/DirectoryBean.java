package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;

import org.json.JSONObject;
import org.json.JSONArray;

/** The directory of end users. */
public class DirectoryBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** Logs the end user of this registration key on at the client. */
    public boolean logInWithAuthKey(DynamicClient client, String uid) {
        JSONObject user = Appliance.get().endUser(uid);
        if (user == null) return false;
        client.setUserID(user.getString("userName"));
        client.setUserLoggedOn(true);
        return true;
    }
    /** Whether the directory has an entry with the client's ID or MAC address. */
    public boolean doesClientExistInDirectory(DynamicClient client) {
        JSONArray directory = Appliance.get().settings().optJSONArray("directory");
        for (int i = 0; directory != null && i < directory.length(); i++) {
            JSONObject entry = directory.getJSONObject(i);
            if (entry.has("id") && entry.getString("id").equals(client.getIdentification())) return true;
            if (entry.has("mac") && entry.getString("mac").equalsIgnoreCase(String.valueOf(client.getPhysicalAddress()))) return true;
        }
        return false;
    }
}
