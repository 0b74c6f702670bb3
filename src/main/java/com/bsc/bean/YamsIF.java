/*
 * Hands out script-profile interfaces; each call builds a new object and shares none.
 */
package com.bsc.bean;

import com.bsc.api.security.ScriptProfileInterface;

/** The appliance server's interfaces. */
public class YamsIF {
    public static ScriptProfileInterface getFirstScriptProfileInterface() {
        return new ScriptProfileInterface();
    }
}
