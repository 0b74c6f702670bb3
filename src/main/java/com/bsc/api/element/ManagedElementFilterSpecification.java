package com.bsc.api.element;

import com.bsc.api.database.FindFilterSpecification;

/** The global find's criteria for devices and ports only. */
public class ManagedElementFilterSpecification extends FindFilterSpecification {
    public boolean matches(Object o) { return o instanceof ManagedElement && super.matches(o); }
}
