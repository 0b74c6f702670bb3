package com.bsc.api.group;

import com.bsc.api.database.FilterSpecification;

/** Matches the groups of one element class and/or with one ID; an unset criterion matches every group. */
public class ManagedGroupFilterSpecification extends FilterSpecification {
    private Byte elementClass;
    private Long id;

    public void setElementClass(byte elementClass) { this.elementClass = elementClass; }
    public void setID(long id) { this.id = id; }

    public boolean matches(Object o) {
        if (!(o instanceof ManagedGroup)) return false;
        ManagedGroup g = (ManagedGroup) o;
        return (elementClass == null || g.getElementClass() == elementClass) && (id == null || g.getID() == id);
    }
}
