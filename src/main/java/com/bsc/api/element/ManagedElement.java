package com.bsc.api.element;

import com.bsc.api.database.DatabaseObject;
import com.bsc.api.mib.MibObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** A managed element of the network (switch, router, port, domain, ...), as the appliance stores it. */
public class ManagedElement extends DatabaseObject {
    private String name;
    private String type;
    private byte status;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /** The element's type: "switch", "router", "port", "server", ... */
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public byte getStatus() { return status; }
    public void setStatus(byte status) { this.status = status; }

    /** The icon's file name under applets/, from the element's type and status. */
    public String getImage(Locale locale) { return "images/element" + type + "_" + status + ".gif"; }

    public String getImageLarge(Locale locale) { return "images/element" + type + "_" + status + "_large.gif"; }

    private String group;
    private String mibs;
    private int pollingInterval;
    private int security;
    private String protocol;
    private List<MibObject> attribute = new ArrayList<>();
    private String physicalAddress;
    private String role;
    private boolean pollable = true;
    private Date lastPoll;
    private Date lastSuccessfulPoll;
    private String notes;
    private String description;
    private String suffix;
    private String requestString;

    /** The vendor's enterprise OID. */
    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
    /** The system object ID (sysObjectID) of the element. */
    public String getMibs() { return mibs; }
    public void setMibs(String mibs) { this.mibs = mibs; }
    public String statusToString() { return status == 0 ? "Established" : status == 1 ? "Lost" : "Unknown"; }
    /** Minutes between polls. */
    public int getPollingInterval() { return pollingInterval; }
    public void setPollingInterval(int pollingInterval) { this.pollingInterval = pollingInterval; }
    public int getSecurity() { return security; }
    public void setSecurity(int security) { this.security = security; }
    /** How the appliance manages the element: "SNMP", "Pingable", ... */
    public String getProtocol() { return protocol; }
    public void setProtocol(String protocol) { this.protocol = protocol; }
    /** The element's attributes (and the values its SNMP agent holds), each a MibObject by name. */
    public List getAttribute() { return attribute; }
    public void setAttribute(List<MibObject> attribute) { this.attribute = attribute; }
    public String getPhysicalAddress() { return physicalAddress; }
    public void setPhysicalAddress(String physicalAddress) { this.physicalAddress = physicalAddress; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public boolean pollable() { return pollable; }
    public void setPollable(boolean pollable) { this.pollable = pollable; }
    public Date getLastPoll() { return lastPoll; }
    public void setLastPoll(Date lastPoll) { this.lastPoll = lastPoll; }
    public Date getLastSuccessfulPoll() { return lastSuccessfulPoll; }
    public void setLastSuccessfulPoll(Date lastSuccessfulPoll) { this.lastSuccessfulPoll = lastSuccessfulPoll; }

    /** The object value of the named attribute, or null. */
    public Object getAttributeObjectValue(String name) {
        int i = attribute.indexOf(new MibObject(name));
        return i == -1 ? null : attribute.get(i).getObjectValue();
    }

    public void setAttributeObjectValue(String name, Object value) { attributeNamed(name).setObjectValue(value); }

    /** The element's attribute of this name, added when it has none. */
    public MibObject attributeNamed(String name) {
        int i = attribute.indexOf(new MibObject(name));
        if (i == -1) attribute.add(new MibObject(name));
        return attribute.get(i == -1 ? attribute.size() - 1 : i);
    }

    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    /** A port's number on its device. */
    public String getSuffix() { return suffix; }
    public void setSuffix(String suffix) { this.suffix = suffix; }
    /** The address the appliance reaches the element at. */
    public String getRequestString() { return requestString; }
    public void setRequestString(String requestString) { this.requestString = requestString; }

    private byte elementClass;
    private long parentID;

    /** 1 a device, 2 a port (of the device parentID), 4 a domain. */
    public byte getElementClass() { return elementClass; }
    public void setElementClass(byte elementClass) { this.elementClass = elementClass; }
    /** The element this one hangs off: a port's device, a pingable device's port; 0 none. */
    public long getParentID() { return parentID; }
    public void setParentID(long parentID) { this.parentID = parentID; }

    private String identification;
    private String domain;

    /** The element's address on the network (IP address or host name). */
    public String getIdentification() { return identification; }
    public void setIdentification(String identification) { this.identification = identification; }
    /** The identification of the domain the element belongs to (null: none). */
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
}
