package com.bsc.api.mib;

import java.util.Objects;

/** One object of a MIB (an SNMP variable, or a named attribute of an element): equal by name. */
public class MibObject {
    private String name;
    private String value;

    public MibObject() { }
    public MibObject(String name) { this.name = name; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }

    public boolean equals(Object o) { return o instanceof MibObject && Objects.equals(name, ((MibObject) o).name); }
    public int hashCode() { return Objects.hashCode(name); }
}
