package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;

import org.json.JSONArray;

/** The web tier's access to the clients the appliance keeps: lookups, duplicate checks and creation. */
public class CampusMECBean {
    private static final String CLIENTS = "clients";
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** Sets one of the client's named attributes; it is stored with the client. */
    public void setAttributeValue(DynamicClient client, String value, String name) {
        client.getAttributes().put(name, value);
    }

    /** Whether the client's user name is taken: by an administrator of the appliance or by a stored client. */
    public boolean doesNetworkAdminsExist(DynamicClient client) {
        String name = client.getUserID();
        JSONArray admins = Appliance.get().settings().optJSONArray("administrators");
        for (int i = 0; name != null && admins != null && i < admins.length(); i++) {
            if (name.equals(admins.getJSONObject(i).optString("name"))) return true;
        }
        return findByIdent(name) != null;
    }

    /** The stored client whose user name (login ID) is this, or null. */
    public DynamicClient findByIdent(String ident) {
        for (DynamicClient c : Appliance.get().<DynamicClient>list(CLIENTS)) {
            if (ident != null && ident.equals(c.getUserID())) return c;
        }
        return null;
    }

    /** The stored client a new one with this MAC address or ID would overwrite, or null. */
    public DynamicClient findClient(String mac, String id) {
        for (DynamicClient c : Appliance.get().<DynamicClient>list(CLIENTS)) {
            if (mac != null && mac.length() > 0 && mac.equalsIgnoreCase(c.getPhysicalAddress())) return c;
        }
        for (DynamicClient c : Appliance.get().<DynamicClient>list(CLIENTS)) {
            if (id != null && id.length() > 0 && id.equals(c.getIdentification())) return c;
        }
        return null;
    }

    public boolean doesClientExist(DynamicClient client) {
        return findClient(client.getPhysicalAddress(), client.getIdentification()) != null;
    }

    /** Stores the client in place of the one it overwrites; false when this bean's administrator is not signed in. */
    public boolean createClientByAdmin(DynamicClient client) {
        if (Appliance.get().user(userKey) == null) return false;
        DynamicClient old = findClient(client.getPhysicalAddress(), client.getIdentification());
        if (old != null) client.setID(old.getID());
        Appliance.get().replace(CLIENTS, client);
        return true;
    }
}
