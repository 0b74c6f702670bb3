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
            if (me.getElementClass() == type) out.add(me);
        }
        return out;
    }

    public static String checkReturnVal(String value) {
        return UserBean.checkReturnVal(value);
    }

    // ---- devices (class 1) and interfaces (ports, class 2), online (status 0) and offline (status 1) ----
    private int[] domainInfo = new int[4];

    /** The elements of a class with a status, in the domain of this identification (in every domain for null). */
    private static ArrayList elements(int elementClass, int status, String domain) {
        ArrayList<ManagedElement> out = new ArrayList<>();
        for (ManagedElement me : Appliance.get().<ManagedElement>list("elements")) {
            if (me.getElementClass() == elementClass && me.getStatus() == status
                    && (domain == null || domain.equals(me.getDomain()))) out.add(me);
        }
        return out;
    }

    public ArrayList getOnLineDevices(String domain) { return elements(1, 0, domain); }
    public ArrayList getOffLineDevices(String domain) { return elements(1, 1, domain); }
    public long getOnLineDeviceCount(String domain) { return getOnLineDevices(domain).size(); }
    public long getOffLineDeviceCount(String domain) { return getOffLineDevices(domain).size(); }
    public ArrayList getOnLineInterfaces(String domain) { return elements(2, 0, domain); }
    public ArrayList getOffLineInterfaces(String domain) { return elements(2, 1, domain); }

    /** Counts a domain's (or, for null, all) devices and interfaces: online, offline, online, offline; kept for the interface counts. */
    public int[] getDomainInfo(String domain) {
        domainInfo = new int[] {getOnLineDevices(domain).size(), getOffLineDevices(domain).size(),
                getOnLineInterfaces(domain).size(), getOffLineInterfaces(domain).size()};
        return domainInfo;
    }

    public long getOnLineInterfaceCount() { return domainInfo[2]; }
    public long getOffLineInterfaceCount() { return domainInfo[3]; }

    /** The element that the element (a port) with this identification belongs to, or null. */
    public ManagedElement getParent(String identification) {
        for (ManagedElement me : Appliance.get().<ManagedElement>list("elements")) {
            if (me.getIdentification() != null && me.getIdentification().equals(identification)) {
                return Appliance.get().find("elements", me.getParentID());
            }
        }
        return null;
    }

    /** The IDs of the elements of class toClass that the element (id, of class fromClass) has by the relation; 3 is "contains". */
    public ArrayList getIDsByRelation(byte relation, long id, byte fromClass, byte toClass) {
        ArrayList<Long> out = new ArrayList<>();
        ManagedElement from = Appliance.get().find("elements", id);
        if (relation != 3 || from == null || from.getElementClass() != fromClass) return out;
        for (ManagedElement me : Appliance.get().<ManagedElement>list("elements")) {
            if (me.getParentID() == id && me.getElementClass() == toClass) out.add(me.getID());
        }
        return out;
    }
}
