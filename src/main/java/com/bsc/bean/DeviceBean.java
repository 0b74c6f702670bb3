package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.mib.MibObject;

import java.util.ArrayList;
import java.util.List;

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

    /** The element's named attribute as text; "" when it has none (or there is no element). */
    public static String getDeviceAttr(ManagedElement me, String name) {
        List attrs = me == null ? new ArrayList() : me.getAttribute();
        int i = attrs.indexOf(new MibObject(name));
        String value = i == -1 ? null : ((MibObject) attrs.get(i)).getValue();
        return value == null ? "" : value;
    }

    public void setDeviceAttr(ManagedElement me, String name, String value) {
        List attrs = me.getAttribute();
        MibObject o = new MibObject(name);
        int i = attrs.indexOf(o);
        if (i == -1) attrs.add(o);
        else o = (MibObject) attrs.get(i);
        o.setValue(value);
    }
}
