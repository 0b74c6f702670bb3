package com.bsc.api.dynamic;

import com.bsc.api.database.FindFilterSpecification;

/** The global find's criteria for clients only. */
public class DynamicClientFilterSpecification extends FindFilterSpecification {
    public boolean matches(Object o) { return o instanceof DynamicClient && super.matches(o); }
}
