package com.bsc.bean;

import appliance.Appliance;

import java.util.ArrayList;

/** Values the appliance's loader reports, such as the tags of the installed plugins ("LoaderResourceTags"). */
public class LoaderInterfaceBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    public Object getLoaderValue(String name) {
        org.json.JSONObject loader = Appliance.get().settings().optJSONObject("loader");
        Object value = loader == null ? null : loader.opt(name);
        return value instanceof org.json.JSONArray ? new ArrayList<>(((org.json.JSONArray) value).toList()) : value;
    }
}
