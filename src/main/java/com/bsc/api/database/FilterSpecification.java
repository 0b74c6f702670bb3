package com.bsc.api.database;

/** Decides which stored objects a query returns; this base matches every object. */
public class FilterSpecification {
    public boolean matches(Object o) { return true; }

    /** The criteria as a page shows them above its list; this base has none. */
    public String getFilterDisplayLabel(java.util.Locale locale) { return ""; }
}
