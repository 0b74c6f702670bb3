package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.scheduler.ScheduledObject;

import java.util.ArrayList;

/** The schedules the appliance keeps ("schedules"), looked up by the policy they run or by name. */
public class ScheduleBean {
    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    public ArrayList getScheduledObjectByPolicy(String policyName) {
        ArrayList<ScheduledObject> out = new ArrayList<>();
        for (ScheduledObject so : Appliance.get().<ScheduledObject>list("schedules")) {
            if (so.getInternalObject() != null && so.getInternalObject().getName().equals(policyName)) out.add(so);
        }
        return out;
    }

    /** Stores the given schedules of the policy in place of the old ones. */
    public void updateScheduledObjectsByPolicy(String policyName, ArrayList changed) {
        for (Object so : changed) Appliance.get().replace("schedules", (ScheduledObject) so);
    }

    public void removeScheduledObjectByName(String name) {
        for (ScheduledObject so : Appliance.get().<ScheduledObject>list("schedules")) {
            if (so.getName().equals(name)) Appliance.get().remove("schedules", so);
        }
    }
}
