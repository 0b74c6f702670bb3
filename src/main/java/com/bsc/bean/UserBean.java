package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signed-in administrator of a session: the user key the appliance gave, the role and permissions
 * that come with it, the page tags in the user's language and a small per-user cache.
 */
public class UserBean {
    private static final Properties TAGS = new Properties();
    static {
        try (InputStream in = UserBean.class.getResourceAsStream("/tags.properties")) {
            TAGS.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private String userKey;
    private JSONObject user;

    public String getUserKey() { return userKey; }
    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** Signs an administrator in with the appliance: the new user key, or null for a wrong name or password. */
    public String signIn(String name, String password) {
        return Appliance.get().signIn(name, password);
    }

    public boolean isValidUser() { return user != null; }

    /** Asks the appliance for the user of this key; on success this bean (and so the session) holds that user. */
    public boolean validateUserKey(String key) {
        JSONObject found = Appliance.get().user(key);
        if (found == null) return false;
        user = found;
        userKey = key;
        return true;
    }

    /** The appliance's licence decides whether this page may be used. */
    public boolean isURLAllowedByLicense(HttpServletRequest request) {
        return Appliance.get().isLicensed(request.getServletPath());
    }

    public boolean isLicenseOnlyGCS() { return Appliance.get().isLicensed("GCS") && !Appliance.get().isLicensed("NAC"); }
    public boolean isLicenseOnlyDPC() { return Appliance.get().isLicensed("DPC") && !Appliance.get().isLicensed("NAC"); }

    /** Administrators open every page; other roles the pages the appliance's "roleAccess" lists for them. */
    public boolean doesUserHasAccess(HttpServletRequest request) {
        if (isUserAdministrator()) return true;
        JSONObject access = Appliance.get().settings().optJSONObject("roleAccess");
        JSONArray pages = access == null ? null : access.optJSONArray(role());
        String page = request.getServletPath().substring(1);
        for (int i = 0; pages != null && i < pages.length(); i++) {
            if (pages.getString(i).equals(page)) return true;
        }
        return false;
    }

    /** The tag's text; an unknown key comes back as the key itself. */
    public String getTag(String key) {
        return TAGS.getProperty(key, key);
    }

    /** The key suffixes of every tag whose key starts with the prefix. */
    public ArrayList getTagStartsWith(String prefix) {
        ArrayList<String> out = new ArrayList<>();
        for (String key : TAGS.stringPropertyNames()) {
            if (key.startsWith(prefix)) out.add(key.substring(prefix.length()));
        }
        return out;
    }

    /** The tag of a device type, or the type itself where it has none. */
    public String getDeviceTypeTag(String type) {
        String key = "com.bsc.elements.Device.type." + type;
        String tag = getTag(key);
        return tag.equals(key) ? type : tag;
    }

    public Locale getLocale() {
        return user == null || !user.has("locale") ? Locale.US : Locale.forLanguageTag(user.getString("locale"));
    }

    public String formatDate(long millis) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, getLocale()).format(new Date(millis));
    }

    public static String checkReturnVal(String value) {
        return value == null ? "" : value;
    }

    public String getUserName() { return user == null ? null : user.getString("name"); }

    private String role() { return user == null ? "" : user.optString("role"); }

    public boolean isUserAdministrator() { return role().equals("Administrator"); }
    public boolean isUserOperator() { return role().equals("Operator"); }
    public boolean isUserHelpDesk() { return role().equals("HelpDesk"); }
    public boolean isUserAdministrative() { return role().equals("Administrative"); }
    public boolean isKioskUser() { return role().equals("Kiosk"); }

    /** Administrators and operators may change what they see; the other roles only look. */
    public boolean hasReadWriteAccess(ManagedElement me) {
        return isUserAdministrator() || isUserOperator();
    }

    public boolean hasReadWriteAccess(DynamicClient client) {
        return isUserAdministrator() || isUserOperator();
    }

    /** Which guest accounts the user manages (-1 none; the appliance's account permission ID otherwise). */
    public int canManageAccounts() { return user == null ? -1 : user.optInt("manageAccounts", -1); }
    public boolean canCreateAnyAccounts() { return user != null && user.optBoolean("createAnyAccounts"); }
    public boolean isAllowDPC() { return user != null && user.optBoolean("allowDPC"); }
    public boolean isAllowSendMessage() { return user != null && user.optBoolean("allowSendMessage"); }
    public boolean isAllowCreateClient() { return user != null && user.optBoolean("allowCreateClient"); }

    public boolean isGuestManagerEnabled() { return Appliance.get().settings().optBoolean("guestManagerEnabled"); }
    public boolean isOnNCM() { return Appliance.get().settings().optBoolean("ncm"); }

    /** What the appliance reports of its software, or null when it cannot be had. */
    public SoftwareProperties getSoftwareProperties() {
        return Appliance.get().setting("softwareProperties", SoftwareProperties.class);
    }

    /** The appliance server's host and port, from the settings yams.server.host and yams.server.port. */
    public String getNamingFactory() { return System.getProperty("yams.server.host", "localhost"); }
    public String getNamingProvider() { return System.getProperty("yams.server.port", "1099"); }

    public Object getFromUserCache(String key) { return cache().get(key); }
    public void addToUserCache(String key, Object value) { cache().put(key, value); }

    /** The user cache is the signed-in user's (by user key), not the session's: each page opens with the key on a new session. */
    private static final Map<String, Map<String, Object>> CACHES = new java.util.concurrent.ConcurrentHashMap<>();

    private Map<String, Object> cache() {
        return CACHES.computeIfAbsent(String.valueOf(userKey), k -> java.util.Collections.synchronizedMap(new HashMap<>()));
    }

    /** A value this administrator's pages keep between visits, "" when there is none. */
    public String getCurrentUserAttribute(String name) {
        String value = Appliance.get().userAttribute(getUserName(), name);
        return value == null ? "" : value;
    }

    public void setCurrentUserAttribute(String name, String value) {
        Appliance.get().setUserAttribute(getUserName(), name, value);
    }

    /** Signs the administrator in and records with the appliance that he accepted the licence agreement: the new user key, or null. */
    public String acceptPolicy(String name, String password) {
        String key = signIn(name, password);
        if (key != null) Appliance.get().user(key).put("LicenseAgreement", true);
        return key;
    }
}
