package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.security.ScriptProfile;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;
import com.bsc.api.NameValue;
import com.bsc.api.dynamic.DynamicClient;

/** The agent policies the appliance keeps ("policies"): adding, renaming, copying, defaults and products. */
public class AgentPolicyBean {
    private static final Map<String, Hashtable> CONFIGS = new ConcurrentHashMap<>();
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The stored policy of that name, or null. */
    public ScriptProfile getProfile(String name) {
        for (ScriptProfile p : Appliance.get().<ScriptProfile>list("policies")) {
            if (p.getName().equals(name)) return p;
        }
        return null;
    }

    /** Adds an empty policy of that name; nothing changes when it exists. */
    public void addPolicy(String name) {
        if (getProfile(name) != null) return;
        ScriptProfile p = new ScriptProfile();
        p.setName(name);
        p.setScriptType((byte) 3);
        Appliance.get().add("policies", p);
    }

    public void renamePolicy(String oldName, String newName) {
        ScriptProfile p = getProfile(oldName);
        if (p != null) p.setName(newName);
    }

    /** Stores a copy of one policy, with all its settings and products, under another name. */
    public void copyPolicy(String from, String to) {
        ScriptProfile p = getProfile(from);
        if (p == null || getProfile(to) != null) return;
        ScriptProfile copy = (ScriptProfile) Appliance.convert(new JSONObject(p), ScriptProfile.class, ScriptProfile.class);
        copy.setID(0);
        copy.setName(to);
        Appliance.get().add("policies", copy);
    }

    public void replaceProfile(ScriptProfile profile) {
        Appliance.get().replace("policies", profile);
    }

    public void makePolicyDefaultRegistration(String name) {
        for (ScriptProfile p : Appliance.get().<ScriptProfile>list("policies")) p.setRegistrationPolicy(p.getName().equals(name));
    }

    public void makePolicyDefaultRemediation(String name) {
        for (ScriptProfile p : Appliance.get().<ScriptProfile>list("policies")) p.setRemediationPolicy(p.getName().equals(name));
    }

    public void makePolicyDefaultAgent(String name) {
        for (ScriptProfile p : Appliance.get().<ScriptProfile>list("policies")) p.setAgentPolicy(p.getName().equals(name));
    }

    public void makePolicyDefaultVPN(String name) {
        for (ScriptProfile p : Appliance.get().<ScriptProfile>list("policies")) p.setVpnPolicy(p.getName().equals(name));
    }

    public void makePolicyDefault(String name) {
        for (ScriptProfile p : Appliance.get().<ScriptProfile>list("policies")) p.setDefaultPolicy(p.getName().equals(name));
    }

    /** The products of an OS and family in the appliance's product catalogue. */
    public ArrayList getProductList(String os, String family) {
        JSONObject catalogue = Appliance.get().settings().optJSONObject("productCatalogue");
        JSONObject families = catalogue == null ? null : catalogue.optJSONObject(os);
        ArrayList<Object> out = new ArrayList<>();
        if (families != null && families.has(family)) out.addAll(families.getJSONArray(family).toList());
        return out;
    }

    /** Puts a product of an OS and family into the policy. */
    public void addPolicy(String name, String os, String family, String product) {
        List<String> products = getProfile(name).getProducts().computeIfAbsent(os + "/" + family, k -> new ArrayList<>());
        if (!products.contains(product)) products.add(product);
    }

    public void removePolicyProduct(String name, String os, String family, String product) {
        List<String> products = getProfile(name).getProducts().get(os + "/" + family);
        if (products != null) products.remove(product);
    }

    public void setProductTypeLogicalOperator(String name, String os, String family, String operator) {
        getProfile(name).getLogicalOperators().put(os + "/" + family, operator);
    }

    public void setProductTypePreferredProduct(String name, String os, String family, String product) {
        getProfile(name).getPreferredProducts().put(os + "/" + family, product);
    }

    /** Whether the policy scans rogue clients. */
    public boolean scanRogue(String policyName) {
        ScriptProfile p = getProfile(policyName);
        return p != null && p.isScanRogue();
    }

    /** Keeps an end user's agent settings under the registration key until removeConfig takes them. */
    public void saveConfig(String uid, Hashtable config) {
        CONFIGS.put(uid, config);
    }

    public Hashtable removeConfig(String uid) {
        return uid == null ? null : CONFIGS.remove(uid);
    }

    /** The address of the portal the request came to. */
    public String getBaseURL(HttpServletRequest request) {
        return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/";
    }

    /** Whether the appliance checks clients at this address for NAT. */
    public boolean doNATDetection(String ip) {
        return Appliance.get().settings().optBoolean("natDetection");
    }

    public String getMACByIP(String ip) {
        return new CampusMECBean().getMACByIP(ip);
    }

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
