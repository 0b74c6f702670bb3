package com.bsc.dpc;

import com.bsc.api.database.DatabaseObject;

import java.util.Date;

/** A DHCP fingerprint the appliance recorded for a MAC address: what the client's DHCP message told of it. */
public class FingerprintInfo extends DatabaseObject {
    private static final String[] MESSAGE_TYPES = {"", "DISCOVER", "OFFER", "REQUEST", "DECLINE", "ACK", "NAK", "RELEASE", "INFORM"};

    private Date createTime;
    private Date lastHeardTime;
    private String physAddress;
    private String hostName;
    private String parameterList;
    private String vendorClass;
    private String deviceIdentity;
    private String operatingSystem;
    private byte messageType;

    public Date getCreateTime() { return createTime; }
    public void setCreateTime(Date createTime) { this.createTime = createTime; }
    public Date getLastHeardTime() { return lastHeardTime; }
    public void setLastHeardTime(Date lastHeardTime) { this.lastHeardTime = lastHeardTime; }
    public String getPhysAddress() { return physAddress; }
    public void setPhysAddress(String physAddress) { this.physAddress = physAddress; }
    public String getHostName() { return hostName; }
    public void setHostName(String hostName) { this.hostName = hostName; }
    /** The DHCP option 55 list, e.g. "1,3,6,15". */
    public String getParameterList() { return parameterList; }
    public void setParameterList(String parameterList) { this.parameterList = parameterList; }
    public String getVendorClass() { return vendorClass; }
    public void setVendorClass(String vendorClass) { this.vendorClass = vendorClass; }
    public String getDeviceIdentity() { return deviceIdentity; }
    public void setDeviceIdentity(String deviceIdentity) { this.deviceIdentity = deviceIdentity; }
    public String getOperatingSystem() { return operatingSystem; }
    public void setOperatingSystem(String operatingSystem) { this.operatingSystem = operatingSystem; }
    public void setMessageType(byte messageType) { this.messageType = messageType; }

    /** The DHCP message type (option 53) by name, or its number when unknown. */
    public String messageTypeAsString() {
        return messageType > 0 && messageType < MESSAGE_TYPES.length ? MESSAGE_TYPES[messageType] : Byte.toString(messageType);
    }
}
