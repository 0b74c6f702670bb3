package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.database.DatabaseObject;
import com.bsc.api.database.FilterSpecification;
import com.bsc.api.database.FindFilterSpecification;
import com.bsc.api.database.NoSuchDatabaseObjectException;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.element.ManagedElement;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

/**
 * The servers a Network Control Manager (NCM) oversees and the global find across them. Each stored object
 * belongs to a landscape: the server element it was found by. On an appliance that is not an NCM the find
 * runs on its own store.
 */
public class NCMBean {
    /** The element type of an appliance server: the NCM itself and the servers (NCS) it manages. */
    private static final byte SERVER = 7;

    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    public boolean isNCM() { return Appliance.get().settings().optBoolean("ncm"); }

    /** This NCM's own server element; throws when the appliance is not an NCM. */
    public ManagedElement getNCM() throws NoSuchDatabaseObjectException {
        for (ManagedElement me : Appliance.get().<ManagedElement>list("elements")) {
            if (me.getType() == SERVER && isNCM()) return me;
        }
        throw new NoSuchDatabaseObjectException("This appliance is not a Network Control Manager");
    }

    /** The servers this NCM manages (every server element but its own). */
    public ArrayList getNCSModels() throws NoSuchDatabaseObjectException {
        ManagedElement ncm = getNCM();
        ArrayList<ManagedElement> out = new ArrayList<>();
        for (ManagedElement me : Appliance.get().<ManagedElement>list("elements")) {
            if (me.getType() == SERVER && me != ncm) out.add(me);
        }
        if (out.isEmpty()) throw new NoSuchDatabaseObjectException("No managed servers");
        return out;
    }

    /** The request parameter, or the default when it is absent. */
    public String getRequest(HttpServletRequest request, String name, String def) {
        String value = request.getParameter(name);
        return value == null ? def : value;
    }

    /** The server element the object belongs to, or null. */
    public ManagedElement getLandscape(DatabaseObject o) {
        return o == null ? null : Appliance.get().find("elements", o.getLandscape());
    }

    /** The view of the object on its own server: a URL that takes "&view=<page>&deviceID=<id>" after it. */
    public String getRemoteURL(DatabaseObject o) {
        ManagedElement scape = getLandscape(o);
        String host = isNCM() && scape != null && scape.getRequestString() != null ? "https://" + scape.getRequestString() + "/" : "";
        return host + "RemoteView.jsp?lscapeID=" + o.getLandscape();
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
