package com.bsc.bean;

import appliance.Appliance;
import com.bsc.util.StringParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The contents of the (version 2) portal's pages as the content editor shows them: scopes (pages) holding
 * property groups holding properties, each with a label, tooltip, type (text, textarea-small/medium/large,
 * checkbox, select with its combo items) and a default value. The definitions are the appliance's
 * "portalContents"; the values set on the appliance are kept by the key "scope.group.property".
 * The images the pages show are the files of the portal's image folder.
 */
public class PortalContentsEditorBean {
    private static final String IMAGE_DIR = "/bsc/campusMgr/ui/portal/img/";
    private static final String IMAGE_TYPES = ".*\\.(gif|jpg|jpeg|png|bmp|ico)";

    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** Whether the appliance offers only the version 2 portal (its "portalV2Only"). */
    public boolean isAppliancePortalV2Only() { return Appliance.get().settings().optBoolean("portalV2Only"); }

    private static JSONArray scopes() {
        JSONArray scopes = Appliance.get().settings().optJSONArray("portalContents");
        return scopes == null ? new JSONArray() : scopes;
    }

    private static JSONObject values() {
        JSONObject settings = Appliance.get().settings();
        if (!settings.has("portalContentValues")) settings.put("portalContentValues", new JSONObject());
        return settings.getJSONObject("portalContentValues");
    }

    /** The definition of the property "scope.group.property", or null. */
    private static JSONObject property(String key) {
        String[] names = key.split("\\.");
        for (int s = 0; names.length == 3 && s < scopes().length(); s++) {
            JSONObject scope = scopes().getJSONObject(s);
            for (int g = 0; scope.getString("name").equals(names[0]) && g < scope.getJSONArray("children").length(); g++) {
                JSONObject group = scope.getJSONArray("children").getJSONObject(g);
                for (int p = 0; group.getString("name").equals(names[1]) && p < group.getJSONArray("properties").length(); p++) {
                    JSONObject prop = group.getJSONArray("properties").getJSONObject(p);
                    if (prop.getString("propName").equals(names[2])) return prop;
                }
            }
        }
        return null;
    }

    /** Why the value does not fit the property "scope.group.property", or null when it does. */
    private static String check(String key, String value) {
        JSONObject prop = property(key);
        if (prop == null) return "Unknown property " + key;
        if (prop.getString("propType").equals("checkbox") && !value.equals("true") && !value.equals("false")) return "Invalid value for " + key;
        JSONArray items = prop.optJSONArray("comboItems");
        if (prop.getString("propType").equals("select")) {
            for (int i = 0; items != null && i < items.length(); i++) if (items.getJSONObject(i).getString("value").equals(value)) return null;
            return "Invalid value for " + key;
        }
        return null;
    }

    /** The scopes with their groups and properties and the current values; texts escaped as the page unescapes them. */
    public JSONArray getCustomizationData() {
        JSONArray out = new JSONArray();
        synchronized (Appliance.get()) {
            for (int s = 0; s < scopes().length(); s++) {
                JSONObject scope = scopes().getJSONObject(s);
                JSONArray groups = new JSONArray();
                for (int g = 0; g < scope.getJSONArray("children").length(); g++) {
                    JSONObject group = scope.getJSONArray("children").getJSONObject(g);
                    JSONArray props = new JSONArray();
                    for (int p = 0; p < group.getJSONArray("properties").length(); p++) {
                        JSONObject prop = group.getJSONArray("properties").getJSONObject(p);
                        String key = scope.getString("name") + "." + group.getString("name") + "." + prop.getString("propName");
                        props.put(new JSONObject().put("propName", StringParser.escape(prop.getString("propName")))
                                .put("propLabel", StringParser.escape(prop.getString("propLabel"))).put("propTooltip", StringParser.escape(prop.optString("propTooltip")))
                                .put("propType", prop.getString("propType")).put("propValue", StringParser.escape(values().optString(key, prop.optString("propValue"))))
                                .put("comboItems", prop.optJSONArray("comboItems") == null ? new JSONArray() : prop.getJSONArray("comboItems")));
                    }
                    groups.put(new JSONObject().put("name", StringParser.escape(group.getString("name"))).put("label", StringParser.escape(group.getString("label")))
                            .put("description", StringParser.escape(group.optString("description"))).put("properties", props));
                }
                out.put(new JSONObject().put("name", StringParser.escape(scope.getString("name"))).put("label", StringParser.escape(scope.getString("label")))
                        .put("description", StringParser.escape(scope.optString("description"))).put("children", groups));
            }
        }
        return out;
    }

    /** Sets the values the page sends ({scopeName, propGroupName, key, value} each): all of them, or none and the error. */
    public String saveCustomizationData(JSONArray data) {
        Map<String, String> changes = new LinkedHashMap<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            changes.put(o.getString("scopeName") + "." + o.getString("propGroupName") + "." + o.getString("key"), o.getString("value"));
        }
        return apply(changes);
    }

    private static String apply(Map<String, String> changes) {
        synchronized (Appliance.get()) {
            for (Map.Entry<String, String> e : changes.entrySet()) {
                String error = check(e.getKey(), e.getValue());
                if (error != null) return error;
            }
            for (Map.Entry<String, String> e : changes.entrySet()) values().put(e.getKey(), e.getValue());
        }
        return "Success";
    }

    public String resetDefaults() {
        synchronized (Appliance.get()) {
            Appliance.get().settings().remove("portalContentValues");
        }
        return "Success";
    }

    /** The file's name without the folders a browser may send with it. */
    static String baseName(String fileName) {
        return fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
    }

    public boolean imageFileExists(String fileName) {
        return getCurrentImages().toList().contains(baseName(fileName));
    }

    public JSONArray getCurrentImages() { return new JSONArray(Appliance.get().listFiles(IMAGE_DIR)); }

    /** Stores an uploaded image in the portal's image folder under its own name; false for a file without a name or not of an image type. */
    public boolean storeImage(String fileName, byte[] data) {
        String name = baseName(fileName);
        if (name.length() == 0 || !name.toLowerCase().matches(IMAGE_TYPES)) return false;
        Appliance.get().writeFile(IMAGE_DIR + name, data);
        return true;
    }

    /** Stores the version 1 portal's header image as "header" with the upload's extension. */
    public boolean storeHeaderImage(String fileName, byte[] data) {
        String name = baseName(fileName).toLowerCase();
        return name.matches(IMAGE_TYPES) && storeImage("header" + name.substring(name.lastIndexOf('.')), data);
    }

    /**
     * Imports a portal contents zip: its images go to the image folder, and its .properties files set the
     * values ("scope.group.property=value"). False, with nothing changed, for an unreadable zip, an unknown
     * property or a value that does not fit, or a zip with neither.
     */
    public boolean importContents(byte[] zip) {
        Map<String, String> changes = new LinkedHashMap<>();
        Map<String, byte[]> images = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                in.transferTo(data);
                String name = baseName(e.getName());
                if (name.toLowerCase().matches(IMAGE_TYPES)) images.put(name, data.toByteArray());
                if (!name.endsWith(".properties")) continue;
                Properties props = new Properties();
                props.load(new ByteArrayInputStream(data.toByteArray()));
                for (String key : props.stringPropertyNames()) changes.put(key, props.getProperty(key));
            }
        } catch (IOException e) {
            return false;
        }
        if (changes.isEmpty() && images.isEmpty() || !"Success".equals(apply(changes))) return false;
        for (Map.Entry<String, byte[]> e : images.entrySet()) storeImage(e.getKey(), e.getValue());
        return true;
    }
}
