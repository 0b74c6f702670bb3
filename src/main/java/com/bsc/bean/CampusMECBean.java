package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.element.ManagedElement;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/** The web tier's access to the clients and elements of the campus: the lists and counts the overview pages show. */
public class CampusMECBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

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
