package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.group.ManagedGroup;
import com.bsc.api.role.Role;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** The web tier's access to the roles the appliance keeps and the client groups assigned to them. */
public class CampusMECBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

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
}
