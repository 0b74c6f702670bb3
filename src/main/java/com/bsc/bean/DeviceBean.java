package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.mib.Mib;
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

    private String error;

    /** What went wrong in the last change that failed. */
    public String getError() { return error; }

    public void updatePollTime(ManagedElement me, int minutes) { me.setPollingInterval(minutes); }

    /** Whether another element already has this name. */
    public boolean doesDisplayNameExist(String name) {
        for (ManagedElement me : Appliance.get().<ManagedElement>list("elements")) {
            if (name.equals(me.getName())) return true;
        }
        return false;
    }

    public void updateDisplayName(ManagedElement me, String name) { me.setName(name); }
    public void replaceDevice(ManagedElement me) { Appliance.get().replace("elements", me); }
    public void updateIPAddress(ManagedElement me, String ip) { me.setRequestString(ip); }
    public void updateDescription(ManagedElement me, String desc) { me.setDescription(desc); }
    public void updateNotes(ManagedElement me, String notes) { me.setNotes(notes); }
    public void updatePollState(ManagedElement me, boolean pollable) { me.setPollable(pollable); }

    /** The element's named attribute as text; "" when it has none. */
    public static String getDeviceAttr(ManagedElement me, String name) {
        List attrs = me.getAttribute();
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

    /** Sets the attribute on each listed element; a missing value or list changes nothing. False (see getError) for an ID that names no element. */
    public boolean setDeviceAttr(String[] ids, String value, String name) {
        if (value == null || ids == null) return true;
        for (ManagedElement me : elements(ids)) {
            if (me == null) return false;
            setDeviceAttr(me, name, value);
        }
        return true;
    }

    public void setDeviceAttribute(long id, String name, Object value) {
        ManagedElement me = Appliance.get().find("elements", id);
        if (me != null) me.setAttributeObjectValue(name, value);
    }

    /** Reads the Mib's objects from the element's SNMP agent. */
    public Mib getExernalAttrs(ManagedElement me, Mib mib) { return Appliance.get().snmpGet(me, mib); }

    /** Writes the Mib's objects to the element's SNMP agent. */
    public Mib setExernalAttrs(ManagedElement me, Mib mib) { return Appliance.get().snmpSet(me, mib); }

    /** The value of the Mib's object with this attribute name, as text ("" when it has none); time ticks as days and time. */
    public String mibToString(Mib mib, String attributeName) {
        for (MibObject o : mib.getMibObjects()) {
            if (!attributeName.equals(o.getAttributeName()) || o.getValue() == null) continue;
            if (o.getType() != 9) return o.getValue();
            long s = Long.parseLong(o.getValue().trim()) / 100;
            return String.format("%d days, %02d:%02d:%02d", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60);
        }
        return "";
    }

    /** The port's default VLAN. */
    public String getVlanId(ManagedElement port) { return getDeviceAttr(port, "DefaultVlanID"); }

    public boolean setRemoteCommand(String[] ids, String command) { return setDeviceAttr(ids, command, "RemoteCommand"); }

    /** Sets a VLAN attribute on each listed device and all of its ports. */
    public boolean setVlanIdToDevicePorts(String[] ids, String vlan, String name) {
        if (!validVlan(vlan) || !setDeviceAttr(ids, vlan, name)) return false;
        for (ManagedElement me : elements(ids)) {
            for (Long port : Appliance.get().related(me.getID())) {
                setDeviceAttr(new String[] {port.toString()}, vlan, name);
            }
        }
        return true;
    }

    public boolean setDefaultDeadVlanID(String[] ids, String vlan) {
        return validVlan(vlan) && setDeviceAttr(ids, vlan, "DefaultDeadVlanID");
    }

    /** A VLAN ID is a number (or empty, for none). */
    private boolean validVlan(String vlan) {
        try {
            if (vlan != null && vlan.trim().length() > 0) Integer.parseInt(vlan.trim());
            return true;
        } catch (NumberFormatException e) {
            error = "Invalid VLAN ID: " + vlan;
            return false;
        }
    }

    /** The elements of the IDs (none for no list); a null in place of an ID that names none, noted as the error. */
    private List<ManagedElement> elements(String[] ids) {
        List<ManagedElement> out = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length; i++) {
            ManagedElement me = findByElementID(ids[i]);
            if (me == null) error = "No element with ID " + ids[i];
            out.add(me);
        }
        return out;
    }
}
