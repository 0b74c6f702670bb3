package com.bsc.api.dynamic;

import com.bsc.api.NameValue;
import com.bsc.api.element.ManagedElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A client (end-user device) the appliance has seen: a managed element with the user it belongs to, its
 * MAC, the applications its agent reported ("Category::App,...") and named attributes. Status bit 4 is "at risk".
 */
public class DynamicClient extends ManagedElement {
    private String userID;
    private String physicalAddress;
    private String applications;
    private boolean persistentAgent;
    private DynamicClientDecription description;
    private List<NameValue> attributes = new ArrayList<>();

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getPhysicalAddress() { return physicalAddress; }
    public void setPhysicalAddress(String physicalAddress) { this.physicalAddress = physicalAddress; }
    public String getApplications() { return applications; }
    public void setApplications(String applications) { this.applications = applications; }
    public boolean hasPersistentAgent() { return persistentAgent; }
    public void setPersistentAgent(boolean persistentAgent) { this.persistentAgent = persistentAgent; }
    public DynamicClientDecription getDescription() { return description; }
    public void setDescription(DynamicClientDecription description) { this.description = description; }
    public List<NameValue> getAttributes() { return attributes; }
    public void setAttributes(List<NameValue> attributes) { this.attributes = attributes; }

    /** The attribute of this name, or null. */
    public NameValue getAttribute(String name) {
        for (NameValue nv : attributes) {
            if (nv.getName().equals(name)) return nv;
        }
        return null;
    }
}
