package com.bsc.api.mib;

/** A named attribute value of a managed element (SNMP settings, polling state, ...); equal by name. */
public class MibObject {
    private String name;
    private Object objectValue;

    public MibObject() {}
    public MibObject(String name) { this.name = name; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Object getObjectValue() { return objectValue; }
    public void setObjectValue(Object objectValue) { this.objectValue = objectValue; }

    public boolean equals(Object o) { return o instanceof MibObject && name != null && name.equals(((MibObject) o).name); }
    public int hashCode() { return name == null ? 0 : name.hashCode(); }
}
