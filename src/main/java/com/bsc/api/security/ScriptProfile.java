package com.bsc.api.security;

import com.bsc.api.database.DatabaseObject;

/** A scan profile (policy) of the appliance: its name and script type (see ScriptProfileDefs). */
public class ScriptProfile extends DatabaseObject {
    private String name;
    private byte scriptType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public byte getScriptType() { return scriptType; }
    public void setScriptType(byte scriptType) { this.scriptType = scriptType; }
}
