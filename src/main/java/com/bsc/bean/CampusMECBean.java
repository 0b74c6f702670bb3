package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.NameValue;
import com.bsc.api.element.ManagedElement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Roles and policies of the campus: which network access, CLI configuration and end-point policy each role gets. */
public class CampusMECBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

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
}
