/*
 * Holds one client record as mutable state that callers fill through setters and read through
 * getters; no setter checks, trims or copies its argument. Two fields drive the derived views:
 * status is a bit set that atRisk and statusToString test, and type joined with status names the
 * icon files. Named attributes sit in a list that getAttribute scans by exact name, and
 * FindFilterSpecification matches clients on the name, identification, last name, IP and MAC
 * fields.
 */
package com.bsc.api.dynamic;

import com.bsc.api.NameValue;
import com.bsc.api.database.DatabaseObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.bsc.api.element.ManagedElement;
import java.util.Date;

/**
 * A client (end-user device) the appliance has seen: its addresses, type (8 registered, 9 rogue), status
 * (bit 4 "at risk"), the user it belongs to, the applications its agent reported ("Category::App,...") and
 * named attributes.
 */
public class DynamicClient extends DatabaseObject {
    /**
     * The status bit that marks a client at risk; atRisk masks status with it.
     */
    private static final byte AT_RISK = 4;
    private String name;
    private byte type;
    private byte status;
    private String physicalAddress;
    private String IPAddress;
    private String identification;
    private String operatingSystem;
    private String userID;
    private String agentVersion;
    private String applications;
    private boolean userLoggedOn;
    private boolean persistentAgent;
    private DynamicClientDecription description;
    /**
     * Starts as an empty list, so getAttribute works on a new client; setAttributes replaces it
     * with the caller's list itself, not a copy.
     */
    private List<NameValue> attributes = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public byte getType() { return type; }
    public void setType(byte type) { this.type = type; }
    public byte getStatus() { return status; }
    public void setStatus(byte status) { this.status = status; }
    public String getPhysicalAddress() { return physicalAddress; }
    public void setPhysicalAddress(String physicalAddress) { this.physicalAddress = physicalAddress; }
    public String getIPAddress() { return IPAddress; }
    public void setIPAddress(String IPAddress) { this.IPAddress = IPAddress; }
    public String getIdentification() { return identification; }
    public void setIdentification(String identification) { this.identification = identification; }
    public String getOperatingSystem() { return operatingSystem; }
    public void setOperatingSystem(String operatingSystem) { this.operatingSystem = operatingSystem; }
    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getAgentVersion() { return agentVersion; }
    public void setAgentVersion(String agentVersion) { this.agentVersion = agentVersion; }
    public String getApplications() { return applications; }
    public void setApplications(String applications) { this.applications = applications; }
    public boolean userLoggedOn() { return userLoggedOn; }
    public void setUserLoggedOn(boolean userLoggedOn) { this.userLoggedOn = userLoggedOn; }
    public boolean hasPersistentAgent() { return persistentAgent; }
    public void setPersistentAgent(boolean persistentAgent) { this.persistentAgent = persistentAgent; }
    public DynamicClientDecription getDescription() { return description; }
    public void setDescription(DynamicClientDecription description) { this.description = description; }
    public List<NameValue> getAttributes() { return attributes; }
    public void setAttributes(List<NameValue> attributes) { this.attributes = attributes; }

    /**
     * True when bit 4 of status is set: status 5 gives 5 & 4 = 4, so true; status 3 gives 0, so
     * false. Other bits are ignored.
     */
    public boolean atRisk() { return (status & AT_RISK) != 0; }

    /** The attribute of this name, or null. */
    public NameValue getAttribute(String name) {
        // Linear scan in list order; the first attribute whose name equals the argument is
        // returned, so with duplicate names the later ones are never found.
        for (NameValue nv : attributes) {
            // Every stored attribute needs a non-null name, since its name is the receiver of
            // equals; a null argument simply matches nothing.
            if (nv.getName().equals(name)) return nv;
        }
        return null;
    }

    /** The icons' file names under applets/, from the client's type and status. */
    public String getImage(Locale locale) { return "images/client" + type + "_" + status + ".gif"; }

    /**
     * Same naming as getImage with a _large suffix: type 8 and status 1 give
     * images/client8_1_large.gif. The locale is not used.
     */
    public String getImageLarge(Locale locale) { return "images/client" + type + "_" + status + "_large.gif"; }
    private String lastName;
    private String location;
    private long portID;
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    /** The port element the client is connected on; 0 none. */
    public long getPortID() { return portID; }
    public void setPortID(long portID) { this.portID = portID; }

    /** The client's connection state (status bit 1 online; the other bits are its other states). */
    public String statusToString() {
        // Only bit 1 is read: status 5 (bits 1 and 4) gives Online and status 4 gives Offline, so
        // an at-risk client can still be online.
        return (status & 1) != 0 ? "Online" : "Offline";
    }
    private String firstName;
    private String position;
    private String email;
    private String hardwareType;
    private String password;
    private String role;
    private Date validForTime;
    private String hostName;
    private String directoryPolicyValue;

    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public void setPosition(String position) { this.position = position; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public void setHardwareType(String hardwareType) { this.hardwareType = hardwareType; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public void setValidForTime(Date validForTime) { this.validForTime = validForTime; }
    public void setHostName(String hostName) { this.hostName = hostName; }
    public void setDirectoryPolicyValue(String directoryPolicyValue) { this.directoryPolicyValue = directoryPolicyValue; }
    /**
     * A primitive long, so it reads 0 until setDomainID runs.
     */
    private long domainID;
    /** The kind of device the client is (printer, server, ...), as element types are named. */
    public String getHardwareType() { return hardwareType; }
    /** The ID of the domain element the client is in (0: none). */
    public long getDomainID() { return domainID; }
    public void setDomainID(long domainID) { this.domainID = domainID; }
}
