package com.bsc.bean;

/** The CLI passwords of Cisco (and Enterasys) devices. */
public class CiscoBean {
    private final DeviceBean devices = new DeviceBean();

    public void setUserKey(String userKey) { devices.setUserKey(userKey); }

    /** Stores the login and enable passwords on each listed device; false for an ID that names no device. */
    public boolean setPasswords(String password, String enable, String[] ids) {
        return devices.setDeviceAttr(ids, password, "PASSWORD") && devices.setDeviceAttr(ids, enable, "ENABLE");
    }
}
