package com.bsc.api.port;

import com.bsc.api.database.DatabaseObject;

/** A change the appliance made to a switch port: when, which port, why, the role and VLAN it set and the CLI it ran. */
public class PortChange extends DatabaseObject {
    private long time;
    private long port;
    private String portName;
    private byte type;
    private String role;
    private String vlan;
    private String cliName;
    private String cli;

    /** When the change was made, in milliseconds. */
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    /** The ID of the port element. */
    public long getPort() { return port; }
    public void setPort(long port) { this.port = port; }
    public String getPortName() { return portName; }
    public void setPortName(String portName) { this.portName = portName; }
    /** The reason: 1 Registration, 2 Remediation, 3 Dead End, 4 Default, 5 Role, 6 Authentication, 7 Undo. */
    public byte getType() { return type; }
    public void setType(byte type) { this.type = type; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public String getVlan() { return vlan; }
    public void setVlan(String vlan) { this.vlan = vlan; }
    /** The CLI configuration run on the port, with its text; null when none was run. */
    public String getCliName() { return cliName; }
    public void setCliName(String cliName) { this.cliName = cliName; }
    public String getCli() { return cli; }
    public void setCli(String cli) { this.cli = cli; }
}
