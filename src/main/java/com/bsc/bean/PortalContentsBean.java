package com.bsc.bean;

import appliance.Appliance;

/** The end-user portal's contents settings. */
public class PortalContentsBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** Whether the portal is the JSP portal (its outcome pages Success.jsp and Error.jsp). */
    public boolean isNewJspPortal() {
        return Appliance.get().settings().optBoolean("newJspPortal");
    }
}
