package com.bsc.bean;

/** The CLI user and passwords of 3Com, Nortel, Alcatel and similar devices. */
public class ThreeComBean {
    private final DeviceBean devices = new DeviceBean();

    public void setUserKey(String userKey) { devices.setUserKey(userKey); }

    /** Stores the user, login and enable passwords on each listed device; false for an ID that names no device. */
    public boolean setPasswords(String user, String password, String enable, String[] ids) {
        return devices.setDeviceAttr(ids, user, "USER") && devices.setDeviceAttr(ids, password, "PASSWORD")
            && devices.setDeviceAttr(ids, enable, "ENABLE");
    }
}
