/*
 * Queries the appliance's "policies" collection with a filter and returns the matches copied into
 * a fresh ArrayList.
 */
package com.bsc.api.security;

import appliance.Appliance;
import com.bsc.api.database.FilterSpecification;

import java.util.ArrayList;

/** The appliance's store of script profiles. */
public class ScriptProfileInterface {
    public ArrayList getByFilter(FilterSpecification filter) {
        return new ArrayList<ScriptProfile>(Appliance.get().<ScriptProfile>query("policies", filter));
    }
}
