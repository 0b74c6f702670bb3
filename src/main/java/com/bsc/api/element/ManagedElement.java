package com.bsc.api.element;

import com.bsc.api.database.DatabaseObject;

import java.util.Locale;

/** A managed element of the network (switch, router, port, domain, ...), as the appliance stores it. */
public class ManagedElement extends DatabaseObject {
    private String name;
    private String type;
    private byte status;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public byte getStatus() { return status; }
    public void setStatus(byte status) { this.status = status; }

    /** The icon's file name under applets/, from the element's type and status. */
    public String getImage(Locale locale) { return "images/element" + type + "_" + status + ".gif"; }

    public String getImageLarge(Locale locale) { return "images/element" + type + "_" + status + "_large.gif"; }

    // the element's class (1 device, 2 port, 4 domain, ...), its identification, the address it is polled
    // at, its description, the identification of the domain it is in and the element it belongs to
    private byte elementClass;
    private String identification;
    private String requestString;
    private String description;
    private String domain;
    private long parentID;

    public byte getElementClass() { return elementClass; }
    public void setElementClass(byte elementClass) { this.elementClass = elementClass; }
    public String getIdentification() { return identification; }
    public void setIdentification(String identification) { this.identification = identification; }
    public String getRequestString() { return requestString; }
    public void setRequestString(String requestString) { this.requestString = requestString; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public long getParentID() { return parentID; }
    public void setParentID(long parentID) { this.parentID = parentID; }
}
