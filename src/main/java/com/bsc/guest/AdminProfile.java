package com.bsc.guest;

import com.bsc.api.database.DatabaseObject;

/** An administrator profile: the named set of rights an administrator client is given. */
public class AdminProfile extends DatabaseObject {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
