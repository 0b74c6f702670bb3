package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.NameValue;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.group.ManagedGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.database.FindFilterSpecification;
import java.util.List;
import com.bsc.api.group.ManagedGroup;
import com.bsc.api.role.Role;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;
import java.util.TreeMap;

/** The web tier's access to the clients the appliance manages: end-user sign-in, registration and lookups. */
public class CampusMECBean {
    private String userKey;
    private String error;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The last error the appliance reported. */
    public String getError() { return error; }

    /**
     * Signs an end user in against the directory (no password check for the authentication method NONE):
     * the USERID (the user's registration key), OS (from the browser) and POLICY variables, or an empty list.
     */
    public ArrayList authenticateSMA(String userName, String pw, String contextScope, String userAgent, String authMethod,
                                     String regMethod, String ip, int isGcs) {
        ArrayList<NameValue> list = new ArrayList<>();
        String key = Appliance.get().signInEndUser(userName, pw, !"NONE".equalsIgnoreCase(authMethod));
        if (key == null) {
            error = "Invalid user name or password.";
            return list;
        }
        JSONObject user = Appliance.get().endUser(key);
        list.add(new NameValue("USERID", key));
        String agent = userAgent == null ? "" : userAgent.toLowerCase();
        list.add(new NameValue("OS", agent.contains("windows") ? "windows" : agent.contains("mac") ? "mac"
                : agent.contains("linux") ? "linux" : "unknown"));
        if (user.has("policy")) list.add(new NameValue("POLICY", user.getString("policy")));
        return list;
    }

    /** A variable of the sign-in answer, or "" when it is absent. */
    public String getSMAVariable(ArrayList list, String name) {
        for (Object o : list) {
            NameValue nv = (NameValue) o;
            if (nv.getName().equals(name)) return String.valueOf(nv.getValue());
        }
        return "";
    }

    /** The policy of an end user, named or (nameEncoded) given by registration key; null when unknown. */
    public String getPolicyForUser(String user, long portID, long deviceID, String scope, boolean nameEncoded) {
        JSONObject u = nameEncoded ? Appliance.get().endUser(user) : Appliance.get().directoryUser(user);
        return u == null ? null : u.optString("policy", null);
    }

    /** The client with this MAC address (compared by its hex digits), or null. */
    public DynamicClient getClientByMac(String mac) {
        List<DynamicClient> found = clientsByMac(mac);
        return found.isEmpty() ? null : found.get(0);
    }

    public String getMACByIP(String ip) {
        DynamicClient c = new ScanBean().getClientByIP(ip);
        return c == null ? null : c.getPhysicalAddress();
    }

    /** Whether the MAC is one of the appliance's gaming devices. */
    public boolean isGamingDevice(String mac) {
        JSONArray macs = Appliance.get().settings().optJSONArray("gamingDevices");
        for (int i = 0; macs != null && i < macs.length(); i++) {
            if (macs.getString(i).equalsIgnoreCase(mac)) return true;
        }
        return false;
    }

    /** Registers the end user's adapters (a new client for an unknown MAC): each becomes a registered client of the user. */
    public DynamicClient registerSMA(String uid, String os, String hwName, String[] mac, String[] hwDesc, String deviceDesc,
                                     String regMethod, String[] hwMedia, String[] hwIP, String ip) {
        JSONObject user = registrant(uid);
        if (user == null) return null;
        DynamicClient first = null;
        for (int i = 0; i < mac.length; i++) {
            DynamicClient c = getClientByMac(mac[i]);
            if (c == null) {
                c = new DynamicClient();
                c.setPhysicalAddress(mac[i].toUpperCase());
                Appliance.get().add("clients", c);
            }
            register(c, user);
            c.setOperatingSystem(os);
            c.setName(hwName);
            c.setIPAddress(hwIP != null && i < hwIP.length ? hwIP[i] : ip);
            if (first == null) first = c;
        }
        return first;
    }

    /** Registers the client at this address for the end user. */
    public DynamicClient registerSMA(String uid, String ip, String deviceDesc, String regMethod) {
        JSONObject user = registrant(uid);
        if (user == null) return null;
        DynamicClient c = new ScanBean().getClientByIP(ip);
        if (c == null) {
            error = "No client has the address " + ip + ".";
            return null;
        }
        register(c, user);
        return c;
    }

    private JSONObject registrant(String uid) {
        JSONObject user = Appliance.get().endUser(uid);
        if (user == null) error = "Invalid registration key.";
        return user;
    }

    private void register(DynamicClient c, JSONObject user) {
        c.setType((byte) 8);
        c.setUserID(user.getString("userName"));
    }

    public void updateHostAgentVersion(String mac, String version) {
        DynamicClient c = getClientByMac(mac);
        if (c != null) c.setAgentVersion(version);
    }

    /** Adds the client to the appliance's exception groups (its "exceptionGroups" setting names them). */
    public void addRegisterClientToExceptiosGroups(long clientID) {
        JSONArray names = Appliance.get().settings().optJSONArray("exceptionGroups");
        GroupBean groups = new GroupBean();
        for (int i = 0; names != null && i < names.length(); i++) {
            ManagedGroup g = groups.getGroupWithName(names.getString(i));
            if (g != null) groups.addMembersToGroup(g.getID(), new Long[] {clientID});
        }
    }

    /** The element's role policies ("rolePolicies" of the appliance): each role with its network access ID. */
    public ArrayList getPolicyRoleForElement(ManagedElement me) {
        ArrayList<NameValue> out = new ArrayList<>();
        for (JSONObject p : rolePolicies(me)) out.add(new NameValue(p.getString("role"), p.optString("accessID")));
        return out;
    }

    /** The end-point policy of each of the element's roles that has one ("endpointPolicies": role -> policy name). */
    public ArrayList getEndPointPolicyRoleForElement(ManagedElement me) {
        JSONObject policies = Appliance.get().settings().optJSONObject("endpointPolicies");
        ArrayList<NameValue> out = new ArrayList<>();
        for (JSONObject p : rolePolicies(me)) {
            String role = p.getString("role");
            if (policies != null && policies.has(role)) out.add(new NameValue(role, policies.getString(role)));
        }
        return out;
    }

    /** The CLI configuration the role applies on the element; "" when none. */
    public String getCLITaskName(String role, ManagedElement me) {
        for (JSONObject p : rolePolicies(me)) {
            if (p.getString("role").equals(role)) return p.optString("cli");
        }
        return "";
    }

    private ArrayList<JSONObject> rolePolicies(ManagedElement me) {
        JSONArray all = Appliance.get().settings().optJSONArray("rolePolicies");
        ArrayList<JSONObject> out = new ArrayList<>();
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.getJSONObject(i).getLong("element") == me.getID()) out.add(all.getJSONObject(i));
        }
        return out;
    }

    /** The client with this ID, or null (also for a missing ID or one that is not a number). */
    public DynamicClient findByID(String id) {
        try {
            return id == null ? null : Appliance.get().<DynamicClient>find("clients", Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Removes every stored client with this MAC address. */
    public void removeClientByMac(String mac) {
        for (DynamicClient c : clientsByMac(mac)) Appliance.get().remove("clients", c);
    }

    /** The stored clients with this MAC address (compared by its hex digits). */
    static List<DynamicClient> clientsByMac(String mac) {
        List<DynamicClient> out = new ArrayList<>();
        for (DynamicClient c : Appliance.get().<DynamicClient>list("clients")) {
            String hex = FindFilterSpecification.hex(c.getPhysicalAddress());
            if (hex != null && !hex.isEmpty() && hex.equals(FindFilterSpecification.hex(mac))) out.add(c);
        }
        return out;
    }

    /** Stores a new role with the given client groups (IDs as the form sends them); an existing name is left as it is. */
    public void addRole(String name, String[] groupIDs) {
        Role role = new Role(name);
        if (getRoles().contains(role)) return;
        role.setGroupIDs(toIDs(groupIDs));
        Appliance.get().add("roles", role);
    }

    /** Gives an existing role the given client groups in place of its own. */
    public void replaceRole(String name, String[] groupIDs) {
        Role role = find(name);
        if (role != null) role.setGroupIDs(toIDs(groupIDs));
    }

    public void removeRole(String name) {
        Role role = find(name);
        if (role != null) Appliance.get().remove("roles", role);
    }

    public ArrayList getRoles() { return new ArrayList<>(Appliance.get().<Role>list("roles")); }

    /** The number of clients in the role: the distinct members of its client groups. */
    public int countClientByRole(String name) {
        Role role = find(name);
        Set<Long> clients = new HashSet<>();
        for (Object id : role == null ? new ArrayList<>() : role.getGroupIDs()) {
            ManagedGroup g = Appliance.get().find("groups", (Long) id);
            if (g != null) clients.addAll(g.getMembers());
        }
        return clients.size();
    }

    public int countMembersOfGroup(String groupName) {
        ManagedGroup g = new GroupBean().getGroupWithName(groupName);
        return g == null ? 0 : g.getMembers().size();
    }

    /** The name of the role the client group is assigned to, or null. */
    public String getRoleNameForClientGroup(long groupID) {
        for (Role role : Appliance.get().<Role>list("roles")) {
            if (role.getGroupIDs().contains(groupID)) return role.getName();
        }
        return null;
    }

    private Role find(String name) {
        ArrayList roles = getRoles();
        int i = roles.indexOf(new Role(name));
        return i == -1 ? null : (Role) roles.get(i);
    }

    private static ArrayList<Long> toIDs(String[] ids) {
        ArrayList<Long> out = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length; i++) out.add(Long.valueOf(ids[i]));
        return out;
    }

    /** The authentication types the appliance offers to users (its "authenticationTypes": type and name each). */
    public ArrayList getAuthenticateType() { return authenticationTypes("type"); }

    /** The names of the authentication types, in the order of getAuthenticateType. */
    public ArrayList getAuthenticateTypeName() { return authenticationTypes("name"); }

    private static ArrayList authenticationTypes(String field) {
        ArrayList<String> out = new ArrayList<>();
        JSONArray types = Appliance.get().settings().optJSONArray("authenticationTypes");
        for (int i = 0; types != null && i < types.length(); i++) out.add(types.getJSONObject(i).getString(field));
        return out;
    }
    private static final String CLIENTS = "clients";

    /** Sets one of the client's named attributes; it is stored with the client. */
    public void setAttributeValue(DynamicClient client, String value, String name) {
        NameValue nv = client.getAttribute(name);
        if (nv == null) client.getAttributes().add(new NameValue(name, value));
        else nv.setValue(value);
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
        DynamicClient byMac = getClientByMac(mac);
        if (byMac != null) return byMac;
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

    // ---- clients: classes (their type) and status bits ----
    static final byte[] REGISTERED = {8, 10}, ROGUE = {9}, MANAGED = {13}, IP_PHONE = {28}, GUEST = {12};
    static final int ONLINE = 1, DISABLED = 2, AT_RISK = 4, VIOLATION = 8;

    /** The clients of these classes whose status bits under the mask are the value. */
    static ArrayList clients(byte[] classes, int mask, int value) {
        ArrayList<DynamicClient> out = new ArrayList<>();
        for (DynamicClient c : Appliance.get().<DynamicClient>list("clients")) {
            for (byte cls : classes) {
                if (c.getType() == cls && (c.getStatus() & mask) == value) out.add(c);
            }
        }
        return out;
    }

    public ArrayList getRegisteredUsersOnLine() { return clients(REGISTERED, ONLINE, ONLINE); }
    public ArrayList getRegisteredUsersOffLine() { return clients(REGISTERED, ONLINE, 0); }
    public ArrayList getRegisteredUsersDisabled() { return clients(REGISTERED, DISABLED, DISABLED); }
    public ArrayList getRegisteredUsersViolation() { return clients(REGISTERED, VIOLATION, VIOLATION); }
    public ArrayList getRegisteredUsersOnLineAtRisk() { return clients(REGISTERED, ONLINE | AT_RISK, ONLINE | AT_RISK); }
    public ArrayList getRegisteredUsersOffLineAtRisk() { return clients(REGISTERED, ONLINE | AT_RISK, AT_RISK); }
    public long getRegisteredUsersOnlineCount() { return getRegisteredUsersOnLine().size(); }
    public long getRegisteredUsersOfflineCount() { return getRegisteredUsersOffLine().size(); }
    public long getRegisteredUsersDisabledCount() { return getRegisteredUsersDisabled().size(); }
    public long getRegisteredUsersViolationCount() { return getRegisteredUsersViolation().size(); }
    public long getRegisteredUsersOnLineAtRiskCount() { return getRegisteredUsersOnLineAtRisk().size(); }
    public long getRegisteredUsersOffLineAtRiskCount() { return getRegisteredUsersOffLineAtRisk().size(); }

    public ArrayList getRogueUsersOnLine() { return clients(ROGUE, ONLINE, ONLINE); }
    public ArrayList getRogueUsersOffLine() { return clients(ROGUE, ONLINE, 0); }
    public ArrayList getRogueUsersDisabled() { return clients(ROGUE, DISABLED, DISABLED); }
    public ArrayList getRogueUsersViolation() { return clients(ROGUE, VIOLATION, VIOLATION); }
    public ArrayList getRogueUsersOnLineAtRisk() { return clients(ROGUE, ONLINE | AT_RISK, ONLINE | AT_RISK); }
    public ArrayList getRogueUsersOffLineAtRisk() { return clients(ROGUE, ONLINE | AT_RISK, AT_RISK); }
    public long getRogueUsersCountOnLine() { return getRogueUsersOnLine().size(); }
    public long getRogueUsersCountOffLine() { return getRogueUsersOffLine().size(); }
    public long getRogueUsersDisabledCount() { return getRogueUsersDisabled().size(); }
    public long getRogueUsersViolationCount() { return getRogueUsersViolation().size(); }
    public long getRogueUsersOnLineAtRiskCount() { return getRogueUsersOnLineAtRisk().size(); }
    public long getRogueUsersOffLineAtRiskCount() { return getRogueUsersOffLineAtRisk().size(); }

    public ArrayList getManagedUsersOnline() { return clients(MANAGED, ONLINE, ONLINE); }
    public ArrayList getManagedUsersOffline() { return clients(MANAGED, ONLINE, 0); }
    public long getManagedUsersOnlineCount() { return getManagedUsersOnline().size(); }
    public long getManagedUsersOfflineCount() { return getManagedUsersOffline().size(); }

    public ArrayList getIPPhoneOnline() { return clients(IP_PHONE, ONLINE, ONLINE); }
    public ArrayList getIPPhoneOffline() { return clients(IP_PHONE, ONLINE, 0); }
    public ArrayList getIPPhoneDisabled() { return clients(IP_PHONE, DISABLED, DISABLED); }
    public ArrayList getIPPhoneViolation() { return clients(IP_PHONE, VIOLATION, VIOLATION); }
    public long getIPPhoneOnlineCount() { return getIPPhoneOnline().size(); }
    public long getIPPhoneOfflineCount() { return getIPPhoneOffline().size(); }
    public long getIPPhoneDisabledCount() { return getIPPhoneDisabled().size(); }
    public long getIPPhoneViolationCount() { return getIPPhoneViolation().size(); }

    /** The clients of a device type (their hardware type) in the domain element with this ID, online or not. */
    private static ArrayList domainClients(long domainID, String type, int online) {
        ArrayList<DynamicClient> out = new ArrayList<>();
        for (DynamicClient c : Appliance.get().<DynamicClient>list("clients")) {
            if (c.getDomainID() == domainID && type.equals(c.getHardwareType()) && (c.getStatus() & ONLINE) == online) out.add(c);
        }
        return out;
    }

    public ArrayList getClientsOnByDoamin(long domainID, String type) { return domainClients(domainID, type, ONLINE); }
    public ArrayList getClientsOffByDoamin(long domainID, String type) { return domainClients(domainID, type, 0); }
    public long countClientsOnByDoamin(long domainID, String type) { return getClientsOnByDoamin(domainID, type).size(); }
    public long countClientsOffByDoamin(long domainID, String type) { return getClientsOffByDoamin(domainID, type).size(); }

    // ---- elements by type ----

    /** The device types the appliance knows (its "elementTypes": type -> name), as (type, name) pairs sorted by name. */
    public ArrayList getPossibleElementTypes() {
        JSONObject types = Appliance.get().settings().optJSONObject("elementTypes");
        Map<String, String> byName = new TreeMap<>();
        for (String type : types == null ? new JSONObject().keySet() : types.keySet()) byName.put(types.getString(type), type);
        ArrayList<String> out = new ArrayList<>();
        for (Map.Entry<String, String> e : byName.entrySet()) {
            out.add(e.getValue());
            out.add(e.getKey());
        }
        return out;
    }

    /** The elements of a type with a status, of the class (any for -1) and in the domain with this identification (any for null). */
    private static ArrayList elements(int elementClass, String type, byte status, String domain) {
        ArrayList<ManagedElement> out = new ArrayList<>();
        for (ManagedElement me : Appliance.get().<ManagedElement>list("elements")) {
            if ((elementClass == -1 || me.getElementClass() == elementClass) && type.equals(me.getType())
                    && me.getStatus() == status && (domain == null || domain.equals(me.getDomain()))) out.add(me);
        }
        return out;
    }

    public ArrayList getElementsByType(String type, byte status) { return elements(-1, type, status, null); }
    public ArrayList getElementsByType(String type, byte status, String domain) { return elements(-1, type, status, domain); }
    public ArrayList getElementsByType(byte elementClass, String type, byte status) { return elements(elementClass, type, status, null); }
    public ArrayList getElementsByType(byte elementClass, String type, byte status, String domain) { return elements(elementClass, type, status, domain); }
    public long countElementsByType(String type, byte status) { return getElementsByType(type, status).size(); }
    public long countElementsByType(String type, byte status, String domain) { return getElementsByType(type, status, domain).size(); }
    public long countElementsByType(byte elementClass, String type, byte status) { return getElementsByType(elementClass, type, status).size(); }
    public long countElementsByType(byte elementClass, String type, byte status, String domain) { return getElementsByType(elementClass, type, status, domain).size(); }

    // ---- licence: the maximum counts come from the appliance's licence, the counts in use from its data ----
    public long getLicenseCount() { return Appliance.get().licenseCount("full"); }
    public long getLicenseDeviceMaxCount() { return Appliance.get().licenseCount("device"); }
    public long getLicenseGuestMaxCount() { return Appliance.get().licenseCount("guest"); }
    public long getLicenseUserMaxCount() { return Appliance.get().licenseCount("user"); }
    public long getRegisteredIdentificationCountGlobal() { return clients(REGISTERED, 0, 0).size(); }
    public long getLicenseDeviceCountGlobal() { return new DeviceBean().getElementsByType((byte) 1).size(); }
    public long getLicenseGuestCountGlobal() { return clients(GUEST, 0, 0).size(); }
    public long getLicenseUserCountGlobal() { return clients(new byte[] {10}, 0, 0).size(); }
}
