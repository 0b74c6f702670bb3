package com.bsc.api.role;

import com.bsc.api.database.DatabaseObject;

import java.util.ArrayList;

/** A role clients are given through the client groups assigned to it; roles are equal by name. */
public class Role extends DatabaseObject {
    private String name;
    private ArrayList<Long> groupIDs = new ArrayList<>();

    public Role() {}
    public Role(String name) { this.name = name; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public ArrayList getGroupIDs() { return groupIDs; }
    public void setGroupIDs(ArrayList<Long> groupIDs) { this.groupIDs = groupIDs; }

    public boolean equals(Object o) { return o instanceof Role && name != null && name.equals(((Role) o).name); }
    public int hashCode() { return name == null ? 0 : name.hashCode(); }
}
