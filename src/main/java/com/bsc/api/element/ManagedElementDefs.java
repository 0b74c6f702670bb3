package com.bsc.api.element;

/** The element classes the pages name by number, and their names. */
public class ManagedElementDefs {
    public static String elementClassToString(byte elementClass) {
        switch (elementClass) {
            case 8: return "Client";
            case 28: return "IPPhone";
            default: return "Unknown";
        }
    }
}
