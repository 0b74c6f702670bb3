package com.bsc.api.scheduler;

import com.bsc.api.database.DatabaseObject;
import com.bsc.api.security.ScriptProfile;

/** A scheduled run of an agent policy: its name and the policy's profile it runs. */
public class ScheduledObject extends DatabaseObject {
    private String name;
    private ScriptProfile internalObject;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public ScriptProfile getInternalObject() { return internalObject; }
    public void setInternalObject(ScriptProfile internalObject) { this.internalObject = internalObject; }
}
