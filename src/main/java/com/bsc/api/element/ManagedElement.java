package com.bsc.api.element;

import com.bsc.api.database.DatabaseObject;

import java.util.Locale;

/** A managed element of the network (switch, router, port, domain, ...), as the appliance stores it. */
public class ManagedElement extends DatabaseObject {
    private String name;
    private byte type;
    private byte status;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public byte getType() { return type; }
    public void setType(byte type) { this.type = type; }
    public byte getStatus() { return status; }
    public void setStatus(byte status) { this.status = status; }

    /** The icon's file name under applets/, from the element's type and status. */
    public String getImage(Locale locale) { return "images/element" + type + "_" + status + ".gif"; }

    public String getImageLarge(Locale locale) { return "images/element" + type + "_" + status + "_large.gif"; }

    private byte elementClass;
    private String requestString;
    private String physicalAddress;
    private String protocol;
    private long parentID;

    /** 1 a device, 2 a port (of the device parentID), 4 a domain. */
    public byte getElementClass() { return elementClass; }
    public void setElementClass(byte elementClass) { this.elementClass = elementClass; }
    /** The address the appliance reaches the element at (its IP). */
    public String getRequestString() { return requestString; }
    public void setRequestString(String requestString) { this.requestString = requestString; }
    public String getPhysicalAddress() { return physicalAddress; }
    public void setPhysicalAddress(String physicalAddress) { this.physicalAddress = physicalAddress; }
    /** How the appliance manages it ("SNMP", "Pingable", ...). */
    public String getProtocol() { return protocol; }
    public void setProtocol(String protocol) { this.protocol = protocol; }
    /** The element this one hangs off: a port's device, a pingable device's port; 0 none. */
    public long getParentID() { return parentID; }
    public void setParentID(long parentID) { this.parentID = parentID; }

    public String statusToString() {
        return status == 0 ? "Established" : status == 1 ? "Lost" : "Unknown";
    }
}
