package com.bsc.api.mib;

import java.util.ArrayList;
import java.util.List;

/** A set of MIB objects read from or written to an element's SNMP agent in one request. */
public class Mib {
    private final List<MibObject> mibObjects = new ArrayList<>();

    public void addMibObject(MibObject o) { mibObjects.add(o); }
    public List<MibObject> getMibObjects() { return mibObjects; }
}
