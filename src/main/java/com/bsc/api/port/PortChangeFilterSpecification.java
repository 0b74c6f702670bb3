/*
 * Keeps its criteria fixed after construction and tests them in matches, one condition per
 * criterion, all joined with and.
 */
package com.bsc.api.port;

import com.bsc.api.database.FilterSpecification;

/** The port changes in a time range that match every criterion given (a null criterion matches all). */
public class PortChangeFilterSpecification extends FilterSpecification {
    private final Long start, end, port;
    private final Byte type;
    private final String role, cliName, vlan;

    public PortChangeFilterSpecification(Long start, Long end, Long port, String role, String cliName, String vlan, Byte type) {
        this.start = start;
        this.end = end;
        this.port = port;
        this.role = role;
        this.cliName = cliName;
        this.vlan = vlan;
        this.type = type;
    }

    @Override
    public boolean matches(Object o) {
        // Callers must pass only PortChange objects; anything else throws ClassCastException.
        PortChange pc = (PortChange) o;
        // Both time bounds are inclusive: start 1000 and end 2000 match a change at 2000 but not
        // at 2001. Text criteria must be equal exactly, case counted.
        return (start == null || pc.getTime() >= start) && (end == null || pc.getTime() <= end)
                && (port == null || pc.getPort() == port) && (type == null || pc.getType() == type)
                && (role == null || role.equals(pc.getRole())) && (cliName == null || cliName.equals(pc.getCliName()))
                && (vlan == null || vlan.equals(pc.getVlan()));
    }
}
