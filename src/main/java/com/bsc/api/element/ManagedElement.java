package com.bsc.api.element;

import com.bsc.api.database.DatabaseObject;
import com.bsc.api.mib.MibObject;

import java.util.ArrayList;
import java.util.List;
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

    private String identification;
    private String physicalAddress;
    private long domain;
    private List<MibObject> attribute = new ArrayList<>();

    /** The element's address on the network (IP address or host name). */
    public String getIdentification() { return identification; }
    public void setIdentification(String identification) { this.identification = identification; }
    public String getPhysicalAddress() { return physicalAddress; }
    public void setPhysicalAddress(String physicalAddress) { this.physicalAddress = physicalAddress; }
    /** The ID of the domain the element belongs to (0: none). */
    public long getDomain() { return domain; }
    public void setDomain(long domain) { this.domain = domain; }

    public String statusToString() { return status == 1 ? "Up" : status == 2 ? "Down" : "Unknown"; }

    /** The element's attributes (MibObjects, one per name). */
    public List getAttribute() { return attribute; }
    public void setAttribute(List<MibObject> attribute) { this.attribute = attribute; }

    /** The value of the named attribute, or null when the element has none. */
    public Object getAttributeObjectValue(String name) {
        int i = attribute.indexOf(new MibObject(name));
        return i == -1 ? null : attribute.get(i).getObjectValue();
    }

    public void setAttributeObjectValue(String name, Object value) {
        int i = attribute.indexOf(new MibObject(name));
        if (i == -1) attribute.add(new MibObject(name));
        attribute.get(i == -1 ? attribute.size() - 1 : i).setObjectValue(value);
    }
}
