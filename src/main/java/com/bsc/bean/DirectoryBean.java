package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;

import org.json.JSONObject;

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
}
