/*
 * Looks up the appliance's stored MAC vendor codes that match a filter, for the web tier.
 */
package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.database.FilterSpecification;

import java.util.ArrayList;

/** The appliance's MAC vendor codes. */
public class ValidMACBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    public ArrayList getByFilter(FilterSpecification filter) {
        // The query result is copied into a new untyped list that the caller can change.
        return new ArrayList<Object>(Appliance.get().query("vendorCodes", filter));
    }
}
