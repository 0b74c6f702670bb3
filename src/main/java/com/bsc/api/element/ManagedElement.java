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

    private List<MibObject> attribute = new ArrayList<>();

    /** The element's attributes (MibObjects, one per name). */
    public List getAttribute() { return attribute; }
    public void setAttribute(List<MibObject> attribute) { this.attribute = attribute; }
}
