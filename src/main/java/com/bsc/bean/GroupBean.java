/*
 * Looks up, creates and links the groups in the appliance's groups list, where each group holds a
 * list of member IDs and a list of child group IDs. Linking only appends IDs, so groups can share
 * children or form loops. The descendant lookup walks child IDs depth first from one group and
 * collects each group once into an insertion-ordered set. The result becomes JSON objects whose
 * names are percent-encoded for the pages' scripts.
 */
package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.database.FilterSpecification;
import com.bsc.api.group.ManagedGroup;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

/** The groups of elements and clients the appliance keeps. */
public class GroupBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The group with this name, or null. */
    public ManagedGroup getGroupWithName(String name) {
        for (ManagedGroup g : Appliance.get().<ManagedGroup>list("groups")) {
            // The match is exact and case-sensitive, and the first matching group in list order
            // wins.
            if (g.getName().equals(name)) return g;
        }
        return null;
    }

    /** Makes an administrator's group of the given element class. */
    public ManagedGroup addNewGroup(byte elementClass, String name, String description) {
        ManagedGroup g = new ManagedGroup();
        g.setElementClass(elementClass);
        g.setName(name);
        g.setDescription(description);
        g.setUserMade(true);
        return Appliance.get().add("groups", g);
    }

    public void addGroupToGroup(long childID, long parentID) {
        ManagedGroup parent = Appliance.get().find("groups", parentID);
        // An unknown parent is ignored, and a child ID already present is not added again. Nothing
        // checks that the child exists.
        if (parent != null && !parent.getManagedGroups().contains(childID)) parent.getManagedGroups().add(childID);
    }

    public Collection getAllGroups() { return Appliance.get().list("groups"); }

    public Collection getGroupsByFilter(FilterSpecification filter) { return Appliance.get().query("groups", filter); }

    public void addMembersToGroup(long groupID, Long[] ids) {
        ManagedGroup g = Appliance.get().find("groups", groupID);
        for (Long id : ids) {
            // Each ID is added once, even when it repeats in the array or is already a member.
            if (!g.getMembers().contains(id)) g.getMembers().add(id);
        }
    }

    public void removeMembersFromGroup(long groupID, Long[] ids) {
        ManagedGroup g = Appliance.get().find("groups", groupID);
        // Every occurrence of each given ID is removed, and IDs that are not members are ignored.
        g.getMembers().removeAll(Arrays.asList(ids));
    }

    /** The groups below a group, at any depth (and the group itself if asked), as {name (URL-encoded), id} objects. */
    public JSONArray getDescendantGroups(long groupID, boolean includeParentGroup) {
        JSONArray out = new JSONArray();
        for (ManagedGroup g : descendants(groupID, includeParentGroup)) {
            out.put(new JSONObject().put("name", encode(g.getNameLabel())).put("id", g.getID()));
        }
        return out;
    }

    /** The groups of one element class (8 clients, 28 IP phones, ...). */
    public ArrayList getGroupsByClass(String userKey, byte elementClass) {
        ArrayList<ManagedGroup> out = new ArrayList<>();
        for (ManagedGroup g : Appliance.get().<ManagedGroup>list("groups")) {
            if (g.getElementClass() == elementClass) out.add(g);
        }
        return out;
    }

    static Set<ManagedGroup> descendants(long groupID, boolean includeParentGroup) {
        Set<ManagedGroup> out = new LinkedHashSet<>();
        ManagedGroup top = Appliance.get().find("groups", groupID);
        if (top != null) collect(top, out);
        // The start group is removed only after collection, so its descendants are still gathered.
        // If a loop leads back to the start, the start is still removed.
        if (!includeParentGroup) out.remove(top);
        return out;
    }

    private static void collect(ManagedGroup g, Set<ManagedGroup> out) {
        // A group already in the set ends this branch. Shared children are therefore listed once,
        // and cyclic links cannot recurse forever.
        if (!out.add(g)) return;
        for (Object id : g.getManagedGroups()) {
            // Child IDs that no longer resolve to a group are skipped.
            ManagedGroup child = Appliance.get().find("groups", (Long) id);
            if (child != null) collect(child, out);
        }
    }

    /** A name as the pages' scripts unescape it. */
    static String encode(String s) {
        try {
            // URLEncoder writes spaces as '+', so they become %20 to decode back to spaces, for
            // example "Lab A" gives "Lab%20A". A real '+' is already encoded as %2B.
            return URLEncoder.encode(s == null ? "" : s, "UTF-8").replaceAll("[+]", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
