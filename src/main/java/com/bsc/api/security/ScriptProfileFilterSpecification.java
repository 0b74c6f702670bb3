package com.bsc.api.security;

import com.bsc.api.database.FilterSpecification;

/** Matches script profiles (every one, when nothing more is set). */
public class ScriptProfileFilterSpecification extends FilterSpecification {
    public boolean matches(Object o) { return o instanceof ScriptProfile; }
}
