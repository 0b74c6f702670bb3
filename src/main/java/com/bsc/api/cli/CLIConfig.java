package com.bsc.api.cli;

import com.bsc.api.database.DatabaseObject;

/** A CLI configuration: a named set of switch commands the appliance runs on ports. */
public class CLIConfig extends DatabaseObject {
    private String name;
    private String cli;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCli() { return cli; }
    public void setCli(String cli) { this.cli = cli; }
}
