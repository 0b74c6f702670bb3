package com.bsc.api.dynamic;

import com.bsc.api.database.DatabaseObject;

import java.util.Locale;

/** A client (end system) the appliance has seen on the network. */
public class DynamicClient extends DatabaseObject {
    private String name;
    private String IPAddress;
    private String identification;
    private String operatingSystem;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIPAddress() { return IPAddress; }
    public void setIPAddress(String IPAddress) { this.IPAddress = IPAddress; }
    public String getIdentification() { return identification; }
    public void setIdentification(String identification) { this.identification = identification; }
    public String getOperatingSystem() { return operatingSystem; }
    public void setOperatingSystem(String operatingSystem) { this.operatingSystem = operatingSystem; }

    /** The small icon's file name under applets/. */
    public String getImage(Locale locale) { return "icons/16/client_16.gif"; }
}
