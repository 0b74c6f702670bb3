package com.bsc.api.database;

/** Decides which stored objects a query returns; this base matches every object. */
public class FilterSpecification {
    public boolean matches(Object o) { return true; }
}
