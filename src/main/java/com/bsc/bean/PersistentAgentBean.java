package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;

/** Talks to the persistent agents on clients. */
public class PersistentAgentBean {
    /** Sends the client's own policy to its agent. */
    public void sendPolicy(DynamicClient client, boolean force) {
        sendPolicy(client, force, new AgentPolicyBean().getPolicyByClient(client));
    }

    /** Has the client's agent run the policy now; its result is kept with the client's scan results. */
    public void sendPolicy(DynamicClient client, boolean force, String policy) {
        if (client.hasPersistentAgent() && policy != null) Appliance.get().scanClient(client, policy);
    }
}
