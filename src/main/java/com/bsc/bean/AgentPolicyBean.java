package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.NameValue;
import com.bsc.api.dynamic.DynamicClient;

import java.util.ArrayList;

/** The agent policies and what the clients' agents report. */
public class AgentPolicyBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The name of the policy the client is under (its "Policy" attribute), or null. */
    public String getPolicyByClient(DynamicClient client) {
        NameValue policy = client.getAttribute("Policy");
        return policy == null ? null : (String) policy.getValue();
    }

    /** The scan results of the client with this MAC. */
    public ArrayList getClientTestResult(String mac) {
        ArrayList out = new ArrayList();
        for (DynamicClient c : Appliance.get().<DynamicClient>list("clients")) {
            if (mac != null && mac.equalsIgnoreCase(c.getPhysicalAddress())) out.addAll(new ScanBean().getClientScanHistory(c));
        }
        return out;
    }
}
