package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;

import org.json.JSONArray;
import org.json.JSONObject;

/** The directory of users and devices the appliance consults (the setting "directory": entries with "id" and "mac"). */
public class DirectoryBean {
    /** Whether the directory has an entry with the client's ID or MAC address. */
    public boolean doesClientExistInDirectory(DynamicClient client) {
        JSONArray directory = Appliance.get().settings().optJSONArray("directory");
        for (int i = 0; directory != null && i < directory.length(); i++) {
            JSONObject entry = directory.getJSONObject(i);
            if (entry.has("id") && entry.getString("id").equals(client.getIdentification())) return true;
            if (entry.has("mac") && entry.getString("mac").equalsIgnoreCase(String.valueOf(client.getPhysicalAddress()))) return true;
        }
        return false;
    }
}
