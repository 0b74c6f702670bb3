package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;

/** The persistent agents on clients. */
public class PersistentAgentBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** Has the appliance send the client's agent its policy. */
    public void sendPolicy(DynamicClient client, boolean force) {
        Appliance.get().sendPolicy(client, null);
    }
}
