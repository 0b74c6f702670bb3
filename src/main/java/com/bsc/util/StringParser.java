package com.bsc.util;

/** Small string helpers. */
public class StringParser {
    /** The vendor part (OUI) of a MAC address: its first six hex digits, upper case ("" for a MAC too short). */
    public static String getVendorFromMAC(String mac) {
        String hex = mac == null ? "" : mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
        return hex.length() < 6 ? "" : hex.substring(0, 6);
    }
}
