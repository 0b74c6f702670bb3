package com.bsc.api.security;

/** The status of a client's scan by one profile. */
public class SecurityScanEntryDefs {
    public static final byte PASSED = 0;
    public static final byte FAILED = 2;
    private static final String[] STATUS = {"Passed", "Scanning", "Failed", "Warning"};

    public static String statusToString(byte status) {
        return status >= 0 && status < STATUS.length ? STATUS[status] : "Unknown";
    }
}
