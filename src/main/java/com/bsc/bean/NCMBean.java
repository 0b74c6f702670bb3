package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.database.DatabaseObject;
import com.bsc.api.database.NoSuchDatabaseObjectException;
import com.bsc.api.element.ManagedElement;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import com.bsc.api.database.FilterSpecification;
import com.bsc.api.database.FindFilterSpecification;
import com.bsc.api.dynamic.DynamicClient;
import java.util.Arrays;

/** A Network Control Manager's view of the appliances (landscapes) it manages; on a single appliance, that appliance. */
public class NCMBean {
    /** The element type of an appliance (network control server). */
    static final byte APPLIANCE = 7;
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The request parameter, or the default when it is absent. */
    public String getRequest(HttpServletRequest request, String name, String def) {
        String value = request.getParameter(name);
        return value == null ? def : value;
    }

    /** This appliance's own model (the first appliance it holds); throws when this appliance is not an NCM. */
    public ManagedElement getNCM() throws NoSuchDatabaseObjectException {
        if (!Appliance.get().settings().optBoolean("ncm")) throw new NoSuchDatabaseObjectException("This appliance is not an NCM");
        return getNCSModels().get(0);
    }

    /** The models of the appliances (network control servers) this manager holds. */
    public ArrayList<ManagedElement> getNCSModels() throws NoSuchDatabaseObjectException {
        ArrayList<ManagedElement> out = new DeviceBean().getElementsByType(APPLIANCE);
        if (out.isEmpty()) throw new NoSuchDatabaseObjectException("No appliance models");
        return out;
    }

    /** The element with this ID and element class in the landscape, or null. */
    public ManagedElement getElement(String lscapeID, String deviceID, byte type) {
        ManagedElement me = find(lscapeID, deviceID);
        return me != null && me.getElementClass() == type ? me : null;
    }

    /** Each port of the device, as a list of the port followed by the clients connected to it. */
    public ArrayList getDeviceClients(String lscapeID, String deviceID) {
        ArrayList<ArrayList<Object>> out = new ArrayList<>();
        ManagedElement dev = find(lscapeID, deviceID);
        for (Long portID : dev == null ? new ArrayList<Long>() : Appliance.get().related(dev.getID())) {
            ArrayList<Object> row = new ArrayList<>();
            row.add(Appliance.get().find("elements", portID));
            for (Long clientID : Appliance.get().related(portID)) row.add(Appliance.get().find("clients", clientID));
            out.add(row);
        }
        return out;
    }

    /** The element with this ID, if it is in the landscape; a landscape that is no number ("null" in links) means any. */
    private ManagedElement find(String lscapeID, String deviceID) {
        ManagedElement me = deviceID == null ? null : new DeviceBean().findByElementID(deviceID);
        try {
            return me != null && Long.parseLong(lscapeID) != me.getLandscape() ? null : me;
        } catch (NumberFormatException e) {
            return me;
        }
    }

    /** The address of the object's appliance view; callers add "&view=<page>&deviceID=<id>". */
    public String getRemoteURL(DatabaseObject o) {
        return "NCMRemoteView.jsp?lscapeID=" + o.getLandscape();
    }

    public boolean isNCM() { return Appliance.get().settings().optBoolean("ncm"); }

    /** The server element the object belongs to, or null. */
    public ManagedElement getLandscape(DatabaseObject o) {
        return o == null ? null : Appliance.get().find("elements", o.getLandscape());
    }

    /** [port, its device]. */
    public ArrayList getPortRelations(ManagedElement port) { return relations(port, port.getParentID()); }

    /** [pingable device, the port it is on, that port's device]. */
    public ArrayList getPingableRelations(ManagedElement device) { return relations(device, device.getParentID()); }

    /** [client, its port, the port's device]; just [client] when it is on no known port. */
    public ArrayList getClientRelations(DynamicClient client) { return relations(client, client.getPortID()); }

    private ArrayList relations(DatabaseObject o, long parentID) {
        ArrayList<Object> out = new ArrayList<>(Arrays.asList(o));
        for (ManagedElement me = Appliance.get().find("elements", parentID); me != null && out.size() < 3;
                me = Appliance.get().find("elements", me.getParentID())) {
            out.add(me);
        }
        return out;
    }

    /** The elements and clients on the given servers whose name, IP and MAC hold the given parts. */
    public ArrayList getDatabaseObjects(ArrayList servers, String name, String ip, String mac) {
        FindFilterSpecification filter = new FindFilterSpecification();
        filter.setName(name);
        filter.setIPAddress(ip);
        filter.setPhysicalAddress(mac);
        return getByFilter(filter, servers);
    }

    /** The elements and clients the filter matches; on an NCM only those of the servers (by address) listed. */
    public ArrayList getByFilter(FilterSpecification filter, ArrayList servers) {
        ArrayList<Object> out = new ArrayList<>();
        for (String kind : new String[] {"elements", "clients"}) {
            for (DatabaseObject o : Appliance.get().<DatabaseObject>query(kind, filter)) {
                ManagedElement scape = getLandscape(o);
                if (!isNCM() || scape != null && servers.contains(scape.getRequestString())) out.add(o);
            }
        }
        return out;
    }

    /** Removes the clients of each "MAC on server" entry (a MAC alone: on every server). */
    public void removeUsersMacByServer(String[] macs) {
        for (String entry : macs) {
            int on = entry.indexOf(" on ");
            String server = on < 0 ? null : entry.substring(on + 4);
            for (DynamicClient c : CampusMECBean.clientsByMac(on < 0 ? entry : entry.substring(0, on))) {
                ManagedElement scape = getLandscape(c);
                if (server == null || scape != null && server.equals(scape.getName())) Appliance.get().remove("clients", c);
            }
        }
    }
}
