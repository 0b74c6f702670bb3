package com.bsc.api.security;

import com.bsc.api.database.DatabaseObject;

import java.util.Date;

/** One result the appliance keeps of a client's scan: the client, the profile, the status and when. */
public class SecurityScanEntry extends DatabaseObject {
    private long clientID;
    private String profileName;
    private byte status;
    private Date time;

    public long getClientID() { return clientID; }
    public void setClientID(long clientID) { this.clientID = clientID; }
    public String getProfileName() { return profileName; }
    public void setProfileName(String profileName) { this.profileName = profileName; }
    public byte getStatus() { return status; }
    public void setStatus(byte status) { this.status = status; }
    public Date getTime() { return time; }
    public void setTime(Date time) { this.time = time; }
}
