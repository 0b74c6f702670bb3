package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.mib.Mib;
import com.bsc.api.mib.MibObject;

import java.util.ArrayList;
import java.util.List;
import com.bsc.api.group.ManagedGroup;
import com.bsc.api.group.ManagedGroupFilterSpecification;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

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

    /** The element's named attribute as text; "" when it has none (or there is no element). */
    public static String getDeviceAttr(ManagedElement me, String name) {
        List attrs = me == null ? new ArrayList() : me.getAttribute();
        int i = attrs.indexOf(new MibObject(name));
        String value = i == -1 ? null : ((MibObject) attrs.get(i)).getValue();
        return value == null ? "" : value;
    }

    public void setDeviceAttr(ManagedElement me, String name, String value) { me.attributeNamed(name).setValue(value); }

    /** Sets the attribute on each listed element; a missing value or list changes nothing. False (see getError) for an ID that names no element. */
    public boolean setDeviceAttr(String[] ids, String value, String name) {
        if (value == null || ids == null) return true;
        List<ManagedElement> found = elements(ids);
        if (found.contains(null)) return false;
        for (ManagedElement me : found) {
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

    /** The domains, as {name (URL-encoded), id} objects. */
    public JSONArray getDomains() {
        JSONArray out = new JSONArray();
        for (ManagedElement d : Appliance.get().<ManagedElement>list("domains")) {
            out.put(new JSONObject().put("name", GroupBean.encode(d.getName())).put("id", d.getID()));
        }
        return out;
    }

    /**
     * The devices of the polling views as the rows their tables read: the L2 devices (members of BRIDGING_DEVICES and the
     * groups below it), the L3 devices (of IP-->MAC), or all devices; narrowed to a group (with the groups
     * below it), a domain and a type whose name contains the given text; with the L2/L3 polling state and group membership.
     */
    public JSONArray getDeviceRows(UserBean ub, String domain, String group, String type, boolean onlyL2, boolean onlyL3,
                                   boolean l2Info, boolean l3Info, boolean membership) {
        Set<Long> ids = new LinkedHashSet<>();
        if (onlyL2) ids.addAll(members(new GroupBean().getGroupWithName("BRIDGING_DEVICES")));
        if (onlyL3) ids.addAll(members(new GroupBean().getGroupWithName("IP-->MAC")));
        List<ManagedGroup> deviceGroups = Appliance.get().query("groups", filter((byte) 1));
        if (!onlyL2 && !onlyL3) for (Object me : getElementsByType((byte) 1)) ids.add(((ManagedElement) me).getID());
        if (group != null && group.length() > 0) ids.retainAll(members(Appliance.get().find("groups", Long.parseLong(group))));
        JSONArray rows = new JSONArray();
        for (Long id : ids) {
            ManagedElement me = Appliance.get().find("elements", id);
            if (me == null || domain != null && domain.length() > 0 && !domain.equals(me.getDomain())) continue;
            String typeLabel = ub.getDeviceTypeTag(me.getType());
            if (type != null && !typeLabel.toLowerCase().contains(type.trim().toLowerCase())) continue;
            JSONObject row = new JSONObject().put("devID", id).put("name", GroupBean.encode(me.getName()))
                .put("ip", UserBean.checkReturnVal(me.getRequestString())).put("physAddr", UserBean.checkReturnVal(me.getPhysicalAddress()))
                .put("type", typeLabel).put("status", me.statusToString()).put("server", String.valueOf(me.getLandscape()))
                .put("viewHtml", "<a href=\"PortViewer.jsp?deviceID=" + id + "\" target=\"_blank\">Ports</a>");
            JSONArray memberOf = new JSONArray();
            String names = "";
            for (ManagedGroup g : deviceGroups) {
                if (!g.getMembers().contains(id)) continue;
                memberOf.put(new JSONObject().put("name", GroupBean.encode(g.getNameLabel())).put("id", g.getID()));
                names += (names.length() > 0 ? ", " : "") + g.getNameLabel();
            }
            if (membership) row.put("groups", GroupBean.encode(names)).put("groupMembership", memberOf);
            if (l2Info) putPolling(row, me, "L2");
            if (l3Info) putPolling(row, me, "L3");
            rows.put(row);
        }
        return rows;
    }

    /** Sets the L2 or L3 polling of the devices: on or off, the interval in seconds and the L3 priority where given. */
    public String setPolling(String layer, boolean enable, String frequency, String priority, JSONArray ids) {
        Long seconds;
        Integer prio;
        try {
            seconds = frequency == null || frequency.length() == 0 ? null : Long.valueOf(frequency);
            prio = priority == null || priority.length() == 0 ? null : Integer.valueOf(priority);
        } catch (NumberFormatException e) {
            return "Invalid polling interval or priority.";
        }
        for (int i = 0; i < ids.length(); i++) {
            if (Appliance.get().find("elements", ids.getLong(i)) == null) return "Could not find device " + ids.get(i) + ".";
        }
        for (int i = 0; i < ids.length(); i++) {
            setDeviceAttribute(ids.getLong(i), layer + "_ENABLED", enable);
            if (seconds != null) setDeviceAttribute(ids.getLong(i), layer + "_POLL_DURATION", seconds);
            if (prio != null) setDeviceAttribute(ids.getLong(i), layer + "_POLL_PRIORITY", prio);
        }
        return "Success";
    }

    /** Has the appliance poll the devices whose L2 or L3 polling is on; the others are answered in l2/l3PollingDisabled. */
    public JSONObject pollDevices(String layer, JSONArray ids) {
        JSONArray disabled = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            ManagedElement me = Appliance.get().find("elements", ids.getLong(i));
            if (me == null || !Boolean.TRUE.equals(me.getAttributeObjectValue(layer + "_ENABLED"))) disabled.put(ids.get(i));
            else Appliance.get().poll(me, layer);
        }
        return new JSONObject().put(layer.toLowerCase() + "PollingDisabled", disabled);
    }

    private static ManagedGroupFilterSpecification filter(byte elementClass) {
        ManagedGroupFilterSpecification f = new ManagedGroupFilterSpecification();
        f.setElementClass(elementClass);
        return f;
    }

    private static Set<Long> members(ManagedGroup group) {
        Set<Long> out = new HashSet<>();
        for (ManagedGroup g : group == null ? new HashSet<ManagedGroup>() : GroupBean.descendants(group.getID(), true)) out.addAll(g.getMembers());
        return out;
    }

    /** Enabled "true"/"false" ("" when the device has no such polling), interval in seconds, poll times in milliseconds. */
    private static void putPolling(JSONObject row, ManagedElement me, String layer) {
        String p = layer.toLowerCase();
        Object enabled = me.getAttributeObjectValue(layer + "_ENABLED");
        Object seconds = me.getAttributeObjectValue(layer + "_POLL_DURATION");
        row.put(p + "Enabled", enabled == null ? "" : enabled.toString()).put(p + "PollFrequency", seconds == null ? "" : seconds.toString())
            .put(p + "LastPoll", millis(me.getAttributeObjectValue(layer + "_LAST_POLL")))
            .put(p + "LastSuccessfulPoll", millis(me.getAttributeObjectValue(layer + "_LAST_SUCCESSFUL_POLL")));
        if (layer.equals("L3")) {
            Object priority = me.getAttributeObjectValue("L3_POLL_PRIORITY");
            row.put("l3PollPriority", priority == null ? "" : priority.toString());
        }
    }

    private static Object millis(Object time) {
        return time instanceof Date ? (Object) ((Date) time).getTime() : time instanceof Number ? time : "";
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
