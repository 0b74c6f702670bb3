/*
 * Holds one policy as mutable state that callers fill through setters and read through getters.
 * Its collections start empty, so getters return null only if a setter stored null; each setter
 * stores the caller's object itself, so later changes by the caller show through here, and the
 * getters hand out the live collections. Agents are keyed by operating system name; the three
 * product maps are separate, so an entry added to one is not added to the others. toString
 * summarises name, ID, entity type and agents.
 */
package com.bsc.api.security;

import com.bsc.api.database.DatabaseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A policy (scan profile) of the appliance: its name and script type (see ScriptProfileDefs), its agents per OS,
 * its settings and flags, and the products it holds per OS and family.
 */
public class ScriptProfile extends DatabaseObject {
    private String name;
    private byte scriptType;
    /**
     * One agent UUID per operating system name; a HashMap keeps no order, so iteration and
     * toString list agents in no fixed order.
     */
    private Map<String, UUID> agentMappings = new HashMap<>();
    private String directoryAttrVal;
    private String patchURL;
    private String patchInformation;
    private String label;
    private String groupName;
    private byte entityType;
    /**
     * The five policy flags are independent booleans, all false at start; nothing here stops more
     * than one being set.
     */
    private boolean registrationPolicy;
    private boolean remediationPolicy;
    private boolean agentPolicy;
    private boolean vpnPolicy;
    private boolean defaultPolicy;
    /**
     * Operating system names kept as a list, so a name can appear more than once and order is as
     * added.
     */
    private List<String> bypassedOperatingSystems = new ArrayList<>();
    private List<String> persistenAgentRequired = new ArrayList<>();
    private boolean renewIP;
    private boolean scanRogue;
    private boolean registerFailedRogue;
    private boolean scanOnConnect;
    /** Products per "os/family", with each one's logical operator and preferred product. */
    private Map<String, List<String>> products = new HashMap<>();
    private Map<String, String> logicalOperators = new HashMap<>();
    private Map<String, String> preferredProducts = new HashMap<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public byte getScriptType() { return scriptType; }
    public void setScriptType(byte scriptType) { this.scriptType = scriptType; }
    public Map<String, UUID> getAgentMappings() { return agentMappings; }
    public void setAgentMappings(Map<String, UUID> agentMappings) { this.agentMappings = agentMappings; }
    /**
     * Put replaces any agent already mapped to that OS: calling this twice with the same os keeps
     * only the second agent.
     */
    public void addAgentMapping(String os, UUID agent) { agentMappings.put(os, agent); }
    public String getDirectoryAttrVal() { return directoryAttrVal; }
    public void setDirectoryAttrVal(String directoryAttrVal) { this.directoryAttrVal = directoryAttrVal; }
    public String getPatchURL() { return patchURL; }
    public void setPatchURL(String patchURL) { this.patchURL = patchURL; }
    public String getPatchInformation() { return patchInformation; }
    public void setPatchInformation(String patchInformation) { this.patchInformation = patchInformation; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public byte getEntityType() { return entityType; }
    public void setEntityType(byte entityType) { this.entityType = entityType; }
    public boolean isRegistrationPolicy() { return registrationPolicy; }
    public void setRegistrationPolicy(boolean registrationPolicy) { this.registrationPolicy = registrationPolicy; }
    public boolean isRemediationPolicy() { return remediationPolicy; }
    public void setRemediationPolicy(boolean remediationPolicy) { this.remediationPolicy = remediationPolicy; }
    public boolean isAgentPolicy() { return agentPolicy; }
    public void setAgentPolicy(boolean agentPolicy) { this.agentPolicy = agentPolicy; }
    public boolean isVpnPolicy() { return vpnPolicy; }
    public void setVpnPolicy(boolean vpnPolicy) { this.vpnPolicy = vpnPolicy; }
    public boolean isDefaultPolicy() { return defaultPolicy; }
    public void setDefaultPolicy(boolean defaultPolicy) { this.defaultPolicy = defaultPolicy; }
    public List<String> getBypassedOperatingSystems() { return bypassedOperatingSystems; }
    /**
     * Stores the given list itself, so a null argument makes the getter return null.
     */
    public void setBypassedOperatingSystems(List<String> oses) { this.bypassedOperatingSystems = oses; }
    public List<String> getPersistenAgentRequired() { return persistenAgentRequired; }
    public void setPersistenAgentRequired(List<String> oses) { this.persistenAgentRequired = oses; }
    public boolean isRenewIP() { return renewIP; }
    public void setRenewIP(boolean renewIP) { this.renewIP = renewIP; }
    public boolean isScanRogue() { return scanRogue; }
    public void setScanRogue(boolean scanRogue) { this.scanRogue = scanRogue; }
    public boolean isRegisterFailedRogue() { return registerFailedRogue; }
    public void setRegisterFailedRogue(boolean registerFailedRogue) { this.registerFailedRogue = registerFailedRogue; }
    public boolean isScanOnConnect() { return scanOnConnect; }
    public void setScanOnConnect(boolean scanOnConnect) { this.scanOnConnect = scanOnConnect; }
    /**
     * Returns the live map, so a caller that adds a product list here changes this profile without
     * a setter.
     */
    public Map<String, List<String>> getProducts() { return products; }
    public void setProducts(Map<String, List<String>> products) { this.products = products; }
    public Map<String, String> getLogicalOperators() { return logicalOperators; }
    public void setLogicalOperators(Map<String, String> logicalOperators) { this.logicalOperators = logicalOperators; }
    public Map<String, String> getPreferredProducts() { return preferredProducts; }
    public void setPreferredProducts(Map<String, String> preferredProducts) { this.preferredProducts = preferredProducts; }

    public String toString() {
        // Builds a one-line summary; a null name prints as null, and agents show in the map's own
        // toString form, {os=uuid, ...}.
        return "ScriptProfile " + name + " (ID " + getID() + ", entity type " + entityType + ", agents " + agentMappings + ")";
    }
}
