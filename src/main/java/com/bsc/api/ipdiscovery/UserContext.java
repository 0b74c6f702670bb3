/*
 * Holds one element's SNMP credentials; the two string setters turn protocol names into int codes.
 * Defaults are version 1, MD5 and DES, with user and passwords null.
 */
package com.bsc.api.ipdiscovery;

/** The SNMP user of an element: version, and for SNMPv3 the user, passwords and protocols. */
public class UserContext {
    /**
     * Both kinds share the codes 1 and 2, so read each from its own getter.
     */
    public static final int MD5 = 1;
    public static final int SHA1 = 2;
    public static final int DES = 1;
    public static final int AES = 2;

    private int snmpVersion = 1;
    private String userName;
    private String userPassword;
    private String userPrivacyPassword;
    private int authenticationProtocol = MD5;
    private int privacyProtocol = DES;

    public int getSnmpVersion() { return snmpVersion; }
    public void setSnmpVersion(int snmpVersion) { this.snmpVersion = snmpVersion; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserPassword() { return userPassword; }
    public void setUserPassword(String userPassword) { this.userPassword = userPassword; }
    public String getUserPrivacyPassword() { return userPrivacyPassword; }
    public void setUserPrivacyPassword(String userPrivacyPassword) { this.userPrivacyPassword = userPrivacyPassword; }
    /**
     * Always 1 or 2: the setter maps any name starting with SHA, in any case, to SHA1 and every
     * other name to MD5; a null name throws NullPointerException.
     */
    public int getAuthenticationProtocol() { return authenticationProtocol; }
    /** "MD5" or "SHA1" (any SHA name). */
    public void setAuthenticationProtocol(String protocol) { authenticationProtocol = protocol.toUpperCase().startsWith("SHA") ? SHA1 : MD5; }
    /**
     * Always 1 or 2: names starting with AES in any case give AES, any other gives DES.
     */
    public int getPrivacyProtocol() { return privacyProtocol; }
    /** "DES" or "AES". */
    public void setPrivacyProtocol(String protocol) { privacyProtocol = protocol.toUpperCase().startsWith("AES") ? AES : DES; }
}
