package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;

/** The persistent agents on clients. */
public class PersistentAgentBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** Has the client's agent run its policy now. */
    public void sendPolicy(DynamicClient client, boolean force) {
        sendPolicy(client, force, new AgentPolicyBean().getPolicyByClient(client));
    }

    /** Has the client's agent run the policy now; its result is kept with the client's scan results. */
    public void sendPolicy(DynamicClient client, boolean force, String policy) {
        if (client.hasPersistentAgent() && policy != null) Appliance.get().scanClient(client, policy);
    }
}
