/*
 * Holds one DHCP fingerprint record: the MAC it came from, the host name, the parameter list and
 * vendor class it sent, what the device is judged to be, and when it was first and last heard. The
 * message type is kept as its raw numeric code and is only read back through messageTypeAsString,
 * which turns it into a name.
 */
package com.bsc.dpc;

import java.util.Date;
import com.bsc.api.database.DatabaseObject;

/** A DHCP fingerprint the appliance heard from a MAC: the DHCP message's options and what they tell of the device. */
public class FingerprintInfo extends DatabaseObject {
    /**
     * Indexed by the DHCP message type code, which starts at 1, so slot 0 is an unused
     * placeholder; for example, code 3 maps to DHCPREQUEST and code 8 to DHCPINFORM.
     */
    private static final String[] MESSAGE_TYPES = {"", "DHCPDISCOVER", "DHCPOFFER", "DHCPREQUEST", "DHCPDECLINE", "DHCPACK", "DHCPNAK", "DHCPRELEASE", "DHCPINFORM"};
    private Date createTime;
    private Date lastHeardTime;
    private String physAddress;
    private String hostName;
    private String parameterList;
    private String vendorClass;
    private String deviceIdentity;
    private String operatingSystem;
    /**
     * The raw message type code; no getter exposes it, so it is read only as a name through
     * messageTypeAsString.
     */
    private byte messageType;

    public Date getCreateTime() { return createTime; }
    public void setCreateTime(Date createTime) { this.createTime = createTime; }
    public Date getLastHeardTime() { return lastHeardTime; }
    public void setLastHeardTime(Date lastHeardTime) { this.lastHeardTime = lastHeardTime; }
    public String getPhysAddress() { return physAddress; }
    public void setPhysAddress(String physAddress) { this.physAddress = physAddress; }
    public String getHostName() { return hostName; }
    public void setHostName(String hostName) { this.hostName = hostName; }
    public String getParameterList() { return parameterList; }
    public void setParameterList(String parameterList) { this.parameterList = parameterList; }
    public String getVendorClass() { return vendorClass; }
    public void setVendorClass(String vendorClass) { this.vendorClass = vendorClass; }
    public String getDeviceIdentity() { return deviceIdentity; }
    public void setDeviceIdentity(String deviceIdentity) { this.deviceIdentity = deviceIdentity; }
    public String getOperatingSystem() { return operatingSystem; }
    public void setOperatingSystem(String operatingSystem) { this.operatingSystem = operatingSystem; }
    public void setMessageType(byte messageType) { this.messageType = messageType; }

    /** The DHCP message type (option 53) by its name. */
    public String messageTypeAsString() {
        // Only codes from 1 up to the table's last index get a name, so 5 gives "DHCPACK", while 0
        // or 9 gives "Unknown (0)" or "Unknown (9)"; because byte is signed, a code above 127
        // shows up as negative.
        return messageType > 0 && messageType < MESSAGE_TYPES.length ? MESSAGE_TYPES[messageType] : "Unknown (" + messageType + ")";
    }
}
