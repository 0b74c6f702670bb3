package com.bsc.api.dynamic;

import com.bsc.api.database.DatabaseObject;

/**
 * A client (end-user machine, IP phone, guest, rogue) that the appliance has seen on the network. Its type is
 * its element class (9 rogue, ...); its status holds bits (1 online, 2 disabled, 4 at risk, 8 in violation).
 */
public class DynamicClient extends DatabaseObject {
    private String name;
    private String firstName;
    private String lastName;
    private String email;
    private String physicalAddress;
    private String IPAddress;
    private String location;
    private byte type;
    private byte status;
    private String hardwareType;
    private long domainID;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhysicalAddress() { return physicalAddress; }
    public void setPhysicalAddress(String physicalAddress) { this.physicalAddress = physicalAddress; }
    public String getIPAddress() { return IPAddress; }
    public void setIPAddress(String IPAddress) { this.IPAddress = IPAddress; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public byte getType() { return type; }
    public void setType(byte type) { this.type = type; }
    public byte getStatus() { return status; }
    public void setStatus(byte status) { this.status = status; }
    /** The kind of device the client is (printer, server, ...), as element types are named. */
    public String getHardwareType() { return hardwareType; }
    public void setHardwareType(String hardwareType) { this.hardwareType = hardwareType; }
    /** The ID of the domain element the client is in (0: none). */
    public long getDomainID() { return domainID; }
    public void setDomainID(long domainID) { this.domainID = domainID; }
}
