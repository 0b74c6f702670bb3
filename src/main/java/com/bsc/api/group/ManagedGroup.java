package com.bsc.api.group;

import com.bsc.api.database.DatabaseObject;

import java.util.ArrayList;
import java.util.Locale;

/** A group of managed objects of one element class (1 devices, 2 ports, 8 clients, 10 administrators, 28 IP phones). */
public class ManagedGroup extends DatabaseObject {
    private String name;
    private String description;
    private byte elementClass;
    private boolean userMade;
    private ArrayList<Long> managedGroups = new ArrayList<>();
    private ArrayList<Long> members = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNameLabel() { return name; }
    public String getNameLabel(Locale locale) { return name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public byte getElementClass() { return elementClass; }
    public void setElementClass(byte elementClass) { this.elementClass = elementClass; }

    /** True for the groups administrators made (they may be destroyed); false for the appliance's own groups. */
    public boolean destroyGroup() { return userMade; }
    public void setUserMade(boolean userMade) { this.userMade = userMade; }

    /** The IDs of the child groups. */
    public ArrayList getManagedGroups() { return managedGroups; }
    public void setManagedGroups(ArrayList<Long> managedGroups) { this.managedGroups = managedGroups; }
    /** The IDs of the member objects. */
    public ArrayList<Long> getMembers() { return members; }
    public void setMembers(ArrayList<Long> members) { this.members = members; }

    public String elementClassToString() {
        switch (elementClass) {
            case 1: return "Device";
            case 2: return "Component";
            case 8: return "DynamicClient";
            case 10: return "Administrator";
            case 28: return "IPPhone";
            default: return String.valueOf(elementClass);
        }
    }
}
