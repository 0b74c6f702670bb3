/*
 * Maps script profile type bytes to display names and fetches the profiles a filter matches, where
 * an empty match is thrown as an error rather than returned.
 */
package com.bsc.api.security;

import com.bsc.api.database.NoSuchDatabaseObjectException;

import java.util.ArrayList;

/** Script profile types and look-ups. */
public class ScriptProfileDefs {
    public static final byte NETWORK_SCAN = 0;
    public static final byte SCRIPT = 1;
    private static final String[] TYPES = {"Network Scan", "Script", "Web Agent", "Persistent Agent"};

    public static String scriptTypeToString(byte type) {
        // The bounds check keeps out-of-range bytes, such as -1 or 4, from indexing TYPES; they
        // give "Unknown".
        return type >= 0 && type < TYPES.length ? TYPES[type] : "Unknown";
    }

    /** The profiles the filter matches; none at all is an error. */
    public static ArrayList getScriptProfilesByFilter(String userKey, ScriptProfileInterface iface, ScriptProfileFilterSpecification filter)
            throws NoSuchDatabaseObjectException {
        ArrayList found = iface.getByFilter(filter);
        if (found.isEmpty()) throw new NoSuchDatabaseObjectException("No script profile matches");
        return found;
    }
}
