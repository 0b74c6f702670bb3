/*
 * Builds one event from its type, severity, object ID and current time plus any extra name/value
 * pairs, and adds it to the appliance's events list.
 */
package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.NameValue;

import java.util.ArrayList;

import org.json.JSONObject;

/** Events the web tier reports to the appliance. */
public class EventBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    public void generateEvent(String type, byte severity, long objectID, ArrayList<NameValue> values) {
        JSONObject event = new JSONObject().put("type", type).put("severity", severity).put("objectID", objectID)
                .put("time", System.currentTimeMillis());
        // Extra values are put after the fixed fields, so a pair named "time" or "type" replaces
        // that field.
        for (NameValue nv : values) event.put(nv.getName(), nv.getValue());
        Appliance.get().add("events", event);
    }
}
