package com.bsc.api.dynamic;

import com.bsc.api.element.ManagedElement;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** A client of the network (a device, a guest, an administrator) as the appliance stores it. */
public class DynamicClient extends ManagedElement {
    private String firstName;
    private String lastName;
    private String physicalAddress;
    private String position;
    private String identification;
    private String email;
    private String IPAddress;
    private String hardwareType;
    private String password;
    private String userID;
    private String role;
    private Date validForTime;
    private String hostName;
    private String operatingSystem;
    private String directoryPolicyValue;
    private DynamicClientDecription description;
    private Map<String, String> attributes = new HashMap<>();

    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getPhysicalAddress() { return physicalAddress; }
    public void setPhysicalAddress(String physicalAddress) { this.physicalAddress = physicalAddress; }
    public void setPosition(String position) { this.position = position; }
    public String getIdentification() { return identification; }
    public void setIdentification(String identification) { this.identification = identification; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public void setIPAddress(String IPAddress) { this.IPAddress = IPAddress; }
    public void setHardwareType(String hardwareType) { this.hardwareType = hardwareType; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public void setValidForTime(Date validForTime) { this.validForTime = validForTime; }
    public void setHostName(String hostName) { this.hostName = hostName; }
    public void setOperatingSystem(String operatingSystem) { this.operatingSystem = operatingSystem; }
    public void setDirectoryPolicyValue(String directoryPolicyValue) { this.directoryPolicyValue = directoryPolicyValue; }
    public DynamicClientDecription getDescription() { return description; }
    public void setDescription(DynamicClientDecription description) { this.description = description; }
    /** The client's named attributes (LicenseAgreement, AuthenticateType, AdminProfileId, ...). */
    public Map<String, String> getAttributes() { return attributes; }
    public void setAttributes(Map<String, String> attributes) { this.attributes = attributes; }
}
