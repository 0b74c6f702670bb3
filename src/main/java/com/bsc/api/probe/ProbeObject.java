package com.bsc.api.probe;

import com.bsc.api.database.DatabaseObject;

/** A remote-access (VPN) session the appliance's probe sees: the user, its address, and the port and device it comes in on. */
public class ProbeObject extends DatabaseObject {
    private String IPAddress;
    private String userName;
    private long remoteInterfaceId;
    private long remoteDeviceId;

    public String getIPAddress() { return IPAddress; }
    public void setIPAddress(String IPAddress) { this.IPAddress = IPAddress; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public long getRemoteInterfaceId() { return remoteInterfaceId; }
    public void setRemoteInterfaceId(long remoteInterfaceId) { this.remoteInterfaceId = remoteInterfaceId; }
    public long getRemoteDeviceId() { return remoteDeviceId; }
    public void setRemoteDeviceId(long remoteDeviceId) { this.remoteDeviceId = remoteDeviceId; }
}
