/*
 * Matches VendorCode objects whose vendor part, as StringParser.getVendorFromMAC extracts it,
 * equals that of the code set here.
 */
package com.bsc.api.validMAC;

import com.bsc.api.database.FilterSpecification;
import com.bsc.util.StringParser;

/** Matches the vendor codes with the code set here. */
public class VendorCodeFilterSpecification extends FilterSpecification {
    private String vendorCode;

    public void setVendorCode(String vendorCode) { this.vendorCode = vendorCode; }

    public boolean matches(Object o) {
        // Objects that are not VendorCode never match.
        return o instanceof VendorCode && StringParser.getVendorFromMAC(((VendorCode) o).getVendorCode()).equals(StringParser.getVendorFromMAC(vendorCode));
    }
}
