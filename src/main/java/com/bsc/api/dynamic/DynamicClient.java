package com.bsc.api.dynamic;

import com.bsc.api.database.DatabaseObject;

import java.util.Locale;

/** A client (end-user device) the appliance knows: its addresses, type (8 registered, 9 rogue) and state. */
public class DynamicClient extends DatabaseObject {
    private String physicalAddress;
    private String IPAddress;
    private byte type;
    private String name;
    private String description;
    private String userID;
    private String identification;
    private String operatingSystem;
    private String agentVersion;
    private boolean userLoggedOn;
    private boolean persistentAgent;
    private boolean atRisk;

    public String getPhysicalAddress() { return physicalAddress; }
    public void setPhysicalAddress(String physicalAddress) { this.physicalAddress = physicalAddress; }
    public String getIPAddress() { return IPAddress; }
    public void setIPAddress(String IPAddress) { this.IPAddress = IPAddress; }
    public byte getType() { return type; }
    public void setType(byte type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getIdentification() { return identification; }
    public void setIdentification(String identification) { this.identification = identification; }
    public String getOperatingSystem() { return operatingSystem; }
    public void setOperatingSystem(String operatingSystem) { this.operatingSystem = operatingSystem; }
    public String getAgentVersion() { return agentVersion; }
    public void setAgentVersion(String agentVersion) { this.agentVersion = agentVersion; }
    public boolean userLoggedOn() { return userLoggedOn; }
    public void setUserLoggedOn(boolean userLoggedOn) { this.userLoggedOn = userLoggedOn; }
    public boolean hasPersistentAgent() { return persistentAgent; }
    public void setPersistentAgent(boolean persistentAgent) { this.persistentAgent = persistentAgent; }
    public boolean atRisk() { return atRisk; }
    public void setAtRisk(boolean atRisk) { this.atRisk = atRisk; }

    /** The small icon's file name under applets/. */
    public String getImage(Locale locale) { return "icons/16/client_16.gif"; }
}
