package com.bsc.guest;

import com.bsc.api.database.DatabaseObject;

import java.util.Date;

/** A guest or contractor account: who sponsored it, for whom, of which visitor type, how long it is valid, and whether it is enabled. */
public class GuestRecord extends DatabaseObject {
    private String sponsor;
    private String name;
    private String userID;
    private String password;
    private int visitorType;
    private boolean accountEnabled;
    private Date creationTime;
    private Date validForTime;
    private String loginAvailability;
    private String role;
    private String policy;

    public String getSponsor() { return sponsor; }
    public void setSponsor(String sponsor) { this.sponsor = sponsor; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public int getVisitorType() { return visitorType; }
    public void setVisitorType(int visitorType) { this.visitorType = visitorType; }
    public boolean isAccountEnabled() { return accountEnabled; }
    public void setAccountEnabled(boolean accountEnabled) { this.accountEnabled = accountEnabled; }
    public Date getCreationTime() { return creationTime; }
    public void setCreationTime(Date creationTime) { this.creationTime = creationTime; }
    public Date getValidForTime() { return validForTime; }
    public void setValidForTime(Date validForTime) { this.validForTime = validForTime; }
    public void setLoginAvailability(String loginAvailability) { this.loginAvailability = loginAvailability; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public String getPolicy() { return policy; }
    public void setPolicy(String policy) { this.policy = policy; }

    /** When the guest may log in (days and hours); an account without limits may log in at any time. */
    public String getLoginAvailabilityString() {
        return loginAvailability == null || loginAvailability.length() == 0 ? "Any time" : loginAvailability;
    }
}
