package com.bsc.api.validMAC;

import com.bsc.api.database.DatabaseObject;

/** A network-card vendor and its code (the first six hex digits of its MACs). */
public class VendorCode extends DatabaseObject {
    private String vendorCode;
    private String vendorName;

    public String getVendorCode() { return vendorCode; }
    public void setVendorCode(String vendorCode) { this.vendorCode = vendorCode; }
    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
}
