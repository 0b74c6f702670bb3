package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.element.ManagedElement;

import java.util.ArrayList;

/** The web tier's access to the managed elements the appliance keeps. */
public class DeviceBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The element with this ID, or null (also for an ID that is not a number). */
    public ManagedElement findByElementID(String id) {
        try {
            return Appliance.get().find("elements", Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public ArrayList getElementsByType(byte type) {
        ArrayList<ManagedElement> out = new ArrayList<>();
        for (ManagedElement me : Appliance.get().<ManagedElement>list("elements")) {
            if (me.getType() == type) out.add(me);
        }
        return out;
    }

    public static String checkReturnVal(String value) {
        return UserBean.checkReturnVal(value);
    }
}
