package com.bsc.api.dynamic;

import com.bsc.api.database.DatabaseObject;

import java.util.Locale;

/** A client (end system) the appliance has seen on the network, as it stores it. */
public class DynamicClient extends DatabaseObject {
    private String name;
    private String identification;
    private String lastName;
    private String IPAddress;
    private String physicalAddress;
    private String location;
    private byte status;
    private long portID;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** The user ID the client registered with. */
    public String getIdentification() { return identification; }
    public void setIdentification(String identification) { this.identification = identification; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getIPAddress() { return IPAddress; }
    public void setIPAddress(String IPAddress) { this.IPAddress = IPAddress; }
    public String getPhysicalAddress() { return physicalAddress; }
    public void setPhysicalAddress(String physicalAddress) { this.physicalAddress = physicalAddress; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public byte getStatus() { return status; }
    public void setStatus(byte status) { this.status = status; }
    /** The port element the client is connected on; 0 none. */
    public long getPortID() { return portID; }
    public void setPortID(long portID) { this.portID = portID; }

    /** The icon's file name under applets/, from the status. */
    public String getImage(Locale locale) { return "images/client_" + status + ".gif"; }

    public String statusToString() {
        return status == 0 ? "Offline" : status == 1 ? "Online" : "Unknown";
    }
}
