/*
 * STAND-IN for the appliance's server, which is not rebuilt. It keeps the server's objects in memory,
 * loaded at first use from a JSON data file (system property "appliance.data", default
 * stubs/data/appliance.json), signs administrators in, reports the software properties and installed
 * plugin tags, and holds no licence: every licence check is refused.
 *
 * Data file: a top-level value {"class": "<java class>", "items": [ ... ]} is a kind of stored objects,
 * each item made through the class's setters; every other top-level value is a setting, read raw.
 */
package appliance;

import com.bsc.api.NameValue;
import com.bsc.api.database.DatabaseObject;
import com.bsc.api.database.FilterSpecification;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.mib.Mib;
import com.bsc.api.mib.MibObject;
import com.bsc.api.security.SecurityScanEntry;
import com.bsc.api.security.SecurityScanEntryDefs;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Appliance {
    private static Appliance instance;

    private final JSONObject settings = new JSONObject();
    private final Map<String, List<Object>> kinds = new LinkedHashMap<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, JSONObject> endUsers = new HashMap<>();
    private long lastID;

    /** The appliance, loaded from the data file at first use. */
    public static synchronized Appliance get() {
        if (instance == null) {
            String path = System.getProperty("appliance.data", "stubs/data/appliance.json");
            try {
                instance = new Appliance(new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IllegalStateException("Cannot load the appliance data file " + path, e);
            }
        }
        return instance;
    }

    private Appliance(JSONObject data) throws Exception {
        for (String name : data.keySet()) {
            JSONObject kind = data.optJSONObject(name);
            if (kind == null || !kind.has("class") || !kind.has("items")) {
                settings.put(name, data.get(name));
                continue;
            }
            Class<?> type = Class.forName(kind.getString("class"));
            List<Object> items = new ArrayList<>();
            for (Object item : kind.getJSONArray("items")) {
                items.add(convert(item, type, type));
            }
            kinds.put(name, items);
            for (Object item : items) {
                if (item instanceof DatabaseObject) lastID = Math.max(lastID, ((DatabaseObject) item).getID());
            }
        }
    }

    // ---- stored objects ----

    /** The objects of a kind (a copy of the list; the objects are the stored ones). */
    public synchronized <T> List<T> list(String kind) {
        return new ArrayList<T>((List<T>) kinds.computeIfAbsent(kind, k -> new ArrayList<>()));
    }

    /** The objects of a kind that the filter matches. */
    public synchronized <T> List<T> query(String kind, FilterSpecification filter) {
        List<T> out = new ArrayList<>();
        for (Object o : kinds.computeIfAbsent(kind, k -> new ArrayList<>())) {
            if (filter == null || filter.matches(o)) out.add((T) o);
        }
        return out;
    }

    /** The stored object of a kind with this ID, or null. */
    public synchronized <T> T find(String kind, long id) {
        for (Object o : kinds.computeIfAbsent(kind, k -> new ArrayList<>())) {
            if (((DatabaseObject) o).getID() == id) return (T) o;
        }
        return null;
    }

    /** Stores an object; a DatabaseObject without an ID gets a new one. */
    public synchronized <T> T add(String kind, T o) {
        if (o instanceof DatabaseObject && ((DatabaseObject) o).getID() == 0) ((DatabaseObject) o).setID(++lastID);
        kinds.computeIfAbsent(kind, k -> new ArrayList<>()).add(o);
        return o;
    }

    /** Puts an object in place of the stored one with the same ID (or adds it). */
    public synchronized void replace(String kind, DatabaseObject o) {
        List<Object> items = kinds.computeIfAbsent(kind, k -> new ArrayList<>());
        for (int i = 0; i < items.size(); i++) {
            if (((DatabaseObject) items.get(i)).getID() == o.getID()) {
                items.set(i, o);
                return;
            }
        }
        add(kind, o);
    }

    public synchronized boolean remove(String kind, Object o) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>()).remove(o);
    }

    // ---- settings ----

    /** The raw settings of the data file (everything that is not a kind of stored objects). */
    public JSONObject settings() { return settings; }

    /** A setting made into an object of the given class through its setters, or null when it is absent. */
    public synchronized <T> T setting(String name, Class<T> type) {
        return settings.has(name) ? (T) convert(settings.get(name), type, type) : null;
    }

    // ---- sign-in ----

    /** Signs an administrator in: a new user key for the right name and password, else null. */
    public synchronized String signIn(String name, String password) {
        JSONArray admins = settings.optJSONArray("administrators");
        for (int i = 0; admins != null && i < admins.length(); i++) {
            JSONObject admin = admins.getJSONObject(i);
            if (admin.getString("name").equals(name) && admin.getString("password").equals(password)) {
                String key = UUID.randomUUID().toString();
                sessions.put(key, admin);
                return key;
            }
        }
        return null;
    }

    /** The administrator signed in under this key, or null. */
    public synchronized JSONObject user(String key) {
        return key == null ? null : sessions.get(key);
    }

    /** An end user of the directory ("directory": name, password, policy), or null. */
    public synchronized JSONObject directoryUser(String name) {
        JSONArray users = settings.optJSONArray("directory");
        for (int i = 0; users != null && i < users.length(); i++) {
            if (users.getJSONObject(i).getString("userName").equals(name)) return users.getJSONObject(i);
        }
        return null;
    }

    /**
     * Signs an end user in: a new registration key for the right name and password, else null. Without the
     * password check, a name the directory does not hold signs in as a user of no policy.
     */
    public synchronized String signInEndUser(String name, String password, boolean checkPassword) {
        JSONObject user = directoryUser(name);
        if (checkPassword && (user == null || !user.getString("password").equals(password))) return null;
        if (user == null) user = new JSONObject().put("userName", name == null ? "" : name);
        String key = UUID.randomUUID().toString();
        endUsers.put(key, user);
        return key;
    }

    /** The end user of a registration key, or null. */
    public synchronized JSONObject endUser(String key) {
        return key == null ? null : endUsers.get(key);
    }

    // ---- licence ----

    /** This stand-in holds no licence: nothing is allowed by it. */
    public boolean isLicensed(String feature) {
        return false;
    }

    // ---- JSON to objects ----

    /** Makes a JSON value into the given type: plain values, lists, maps, arrays and beans (through setters). */
    public static Object convert(Object value, Class<?> type, Type generic) {
        if (value == JSONObject.NULL) return null;
        if (type == Object.class) return value instanceof JSONObject ? ((JSONObject) value).toMap()
                : value instanceof JSONArray ? ((JSONArray) value).toList() : value;
        if (type == String.class) return value.toString();
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == byte.class || type == Byte.class) return ((Number) value).byteValue();
        if (type == short.class || type == Short.class) return ((Number) value).shortValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == boolean.class || type == Boolean.class) return value;
        if (type == Date.class) return new Date(((Number) value).longValue());
        if (type == UUID.class) return UUID.fromString(value.toString());
        if (type.isArray()) {
            JSONArray a = (JSONArray) value;
            Object out = Array.newInstance(type.getComponentType(), a.length());
            for (int i = 0; i < a.length(); i++) Array.set(out, i, convert(a.get(i), type.getComponentType(), type.getComponentType()));
            return out;
        }
        if (List.class.isAssignableFrom(type)) {
            Class<?> element = typeArgument(generic, 0);
            List<Object> out = new ArrayList<>();
            for (Object o : (JSONArray) value) out.add(convert(o, element, element));
            return out;
        }
        if (Map.class.isAssignableFrom(type)) {
            Class<?> element = typeArgument(generic, 1);
            Map<String, Object> out = type == Hashtable.class ? new Hashtable<>() : new HashMap<>();
            JSONObject o = (JSONObject) value;
            for (String k : o.keySet()) out.put(k, convert(o.get(k), element, element));
            return out;
        }
        if (type == JSONObject.class || type == JSONArray.class) return value;
        return bean((JSONObject) value, type);
    }

    private static Class<?> typeArgument(Type generic, int index) {
        if (generic instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
            if (args.length > index && args[index] instanceof Class) return (Class<?>) args[index];
        }
        return Object.class;
    }

    private static Object bean(JSONObject o, Class<?> type) {
        try {
            Object bean = type.getConstructor().newInstance();
            for (String key : o.keySet()) {
                Method setter = null;
                for (Method m : type.getMethods()) {
                    if (m.getName().equalsIgnoreCase("set" + key) && m.getParameterCount() == 1) setter = m;
                }
                if (setter == null) throw new IllegalArgumentException("No setter for " + key + " in " + type.getName());
                setter.invoke(bean, convert(o.get(key), setter.getParameterTypes()[0], setter.getGenericParameterTypes()[0]));
            }
            return bean;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot make a " + type.getName() + " of " + o, e);
        }
    }

    // ---- network ----

    /** The IDs the data file's "relations" setting lists under an ID: a device's ports, a port's clients. */
    public synchronized List<Long> related(long id) {
        JSONObject relations = settings.optJSONObject("relations");
        JSONArray ids = relations == null ? null : relations.optJSONArray(Long.toString(id));
        List<Long> out = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length(); i++) out.add(ids.getLong(i));
        return out;
    }

    /** SNMP GET from the element's agent: each object gets the value the element holds under its OID (null if none). */
    public synchronized Mib snmpGet(ManagedElement me, Mib mib) {
        List<MibObject> held = me.getAttribute();
        for (MibObject o : mib.getMibObjects()) {
            int i = held.indexOf(o);
            o.setValue(i == -1 ? null : held.get(i).getValue());
        }
        return mib;
    }

    /** SNMP SET on the element's agent: the element holds each object's value under its OID (objects without a value are left). */
    public synchronized Mib snmpSet(ManagedElement me, Mib mib) {
        for (MibObject o : mib.getMibObjects()) {
            if (o.getValue() != null) me.attributeNamed(o.getName()).setValue(o.getValue());
        }
        return mib;
    }

    /** Scans an element (the server's security scan): the element records the time as its LastScan attribute. */
    public synchronized void scanDevice(ManagedElement me) {
        me.setAttributeObjectValue("LastScan", new Date());
    }

    // ---- scans ----

    /**
     * Scans a client with a profile (the network scan, or its agent running the policy) and keeps the result.
     * The stand-in's network has no scanner: a client fails exactly when it has failed monitors.
     */
    public synchronized SecurityScanEntry scanClient(DynamicClient client, String profile) {
        NameValue failed = client.getAttribute("FailedMonitors");
        SecurityScanEntry e = new SecurityScanEntry();
        e.setClientID(client.getID());
        e.setProfileName(profile);
        e.setTime(new Date());
        e.setStatus(failed != null && failed.getValue() instanceof List && !((List<?>) failed.getValue()).isEmpty()
                ? SecurityScanEntryDefs.FAILED : SecurityScanEntryDefs.PASSED);
        return add("scanResults", e);
    }

    // ---- per-administrator attributes ----

    private final Map<String, Map<String, String>> userAttributes = new HashMap<>();

    /** A value an administrator's pages keep between visits (table layouts, view choices), or null. */
    public synchronized String userAttribute(String user, String name) {
        return userAttributes.getOrDefault(user, Map.of()).get(name);
    }

    public synchronized void setUserAttribute(String user, String name, String value) {
        userAttributes.computeIfAbsent(user, u -> new HashMap<>()).put(name, value);
    }

    /**
     * Polls an element for its layer-2 ("L2": bridge tables) or layer-3 ("L3": IP-to-MAC tables) information: records
     * the time of the poll, and of the last successful one when the element answers (status 0, established).
     */
    public synchronized void poll(ManagedElement me, String layer) {
        Date now = new Date();
        me.setAttributeObjectValue(layer + "_LAST_POLL", now);
        if (me.getStatus() == 0) me.setAttributeObjectValue(layer + "_LAST_SUCCESSFUL_POLL", now);
    }

    // ---- appliance files ----

    private final Map<String, byte[]> files = new HashMap<>();

    /** An appliance file (by absolute path): as written in this run, else as on disk; null when there is none. */
    public synchronized byte[] readFile(String path) throws IOException {
        String key = Paths.get(path).toAbsolutePath().normalize().toString();
        if (files.containsKey(key)) return files.get(key);
        return Files.isRegularFile(Paths.get(key)) ? Files.readAllBytes(Paths.get(key)) : null;
    }

    /** Writes an appliance file; like the stored objects it is kept in memory, so the checkout's files stay as they are. */
    public synchronized void writeFile(String path, byte[] data) {
        files.put(Paths.get(path).toAbsolutePath().normalize().toString(), data);
    }

    /** The sorted names of the files in an appliance folder, on disk and written in this run. */
    public synchronized List<String> listFiles(String dir) {
        Path folder = Paths.get(dir).toAbsolutePath().normalize();
        TreeSet<String> names = new TreeSet<>();
        File[] onDisk = folder.toFile().listFiles(File::isFile);
        for (int i = 0; onDisk != null && i < onDisk.length; i++) names.add(onDisk[i].getName());
        for (String key : files.keySet()) {
            if (folder.equals(Paths.get(key).getParent())) names.add(Paths.get(key).getFileName().toString());
        }
        return new ArrayList<>(names);
    }

    /** The counts of the licence (full, device, guest, user): this stand-in holds no licence, so it allows none. */
    public long licenseCount(String kind) {
        return 0;
    }
}
