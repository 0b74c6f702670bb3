package com.bsc.bean;

import java.util.ArrayList;

/** The end-user portal's contents settings, kept as attributes of the agent plugin (the type-7 element). */
public class PortalContentsBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** Whether the portal is the JSP portal (its outcome pages Success.jsp and Error.jsp). */
    public boolean isNewJspPortal() {
        ArrayList plugins = new DeviceBean().getElementsByType(NCMBean.APPLIANCE);
        return !plugins.isEmpty() && DeviceBean.getDeviceAttr((com.bsc.api.element.ManagedElement) plugins.get(0), "newJspPortal").equalsIgnoreCase("true");
    }
}
