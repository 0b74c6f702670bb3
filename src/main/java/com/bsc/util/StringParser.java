package com.bsc.util;

/** Small string helpers. */
public class StringParser {
    /** The vendor part (OUI) of a MAC address: its first six hex digits, upper case ("" for a MAC too short). */
    public static String getVendorFromMAC(String mac) {
        String hex = mac == null ? "" : mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
        return hex.length() < 6 ? "" : hex.substring(0, 6);
    }

    /** What JavaScript's escape() gives: letters, digits and @*_+-./ stay, others become %XX or %uXXXX; null is "". */
    public static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : (s == null ? "" : s).toCharArray()) {
            if (c < 128 && (Character.isLetterOrDigit(c) || "@*_+-./".indexOf(c) >= 0)) sb.append(c);
            else sb.append(c < 256 ? String.format("%%%02X", (int) c) : String.format("%%u%04X", (int) c));
        }
        return sb.toString();
    }

    /** The text with & < > " and ' written as HTML entities, for page text and attribute values; null stays null. */
    public static String escapeHtml(String s) {
        if (s == null) return null;
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
