package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.cli.CLIConfig;
import com.bsc.api.port.PortChange;
import com.bsc.api.port.PortChangeFilterSpecification;
import com.bsc.util.StringParser;

import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The port-change history and the CLI configurations, as PortChangesView's table and autocomplete load them. */
public class PortChangeBean {
    /** The reasons by type code (PortChangesView sends them as '01'..'07'). */
    private static final String[] REASONS = {"", "Registration", "Remediation", "Dead End", "Default", "Role", "Authentication", "Undo"};

    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /**
     * The port changes matching every given criterion (empty or null: not a criterion), oldest first, as a
     * JSON array of {timestamp, cliname, type, role, portName, port, vlan, cli}; the text values are escaped
     * as JavaScript's escape() does, for the page unescapes them.
     */
    public String getPortChanges(String startMillis, String endMillis, String portID, String roleName,
                                 String cliName, String vlan, String portChangeType) {
        PortChangeFilterSpecification filter = new PortChangeFilterSpecification(number(startMillis), number(endMillis),
                number(portID), given(roleName), given(cliName), given(vlan),
                given(portChangeType) == null ? null : Byte.parseByte(portChangeType.trim()));
        List<PortChange> changes = Appliance.get().query("portChanges", filter);
        changes.sort(Comparator.comparingLong(PortChange::getTime));
        JSONArray out = new JSONArray();
        for (PortChange pc : changes) {
            out.put(new JSONObject().put("timestamp", pc.getTime()).put("cliname", StringParser.escape(pc.getCliName()))
                    .put("type", pc.getType() > 0 && pc.getType() < REASONS.length ? REASONS[pc.getType()] : String.valueOf(pc.getType()))
                    .put("role", StringParser.escape(pc.getRole())).put("portName", StringParser.escape(pc.getPortName()))
                    .put("port", String.valueOf(pc.getPort())).put("vlan", StringParser.escape(pc.getVlan())).put("cli", StringParser.escape(pc.getCli())));
        }
        return out.toString();
    }

    /** The CLI configurations' names, as a JSON array of {name}. */
    public String getClis() {
        JSONArray out = new JSONArray();
        for (CLIConfig c : Appliance.get().<CLIConfig>list("cliConfigs")) out.put(new JSONObject().put("name", c.getName()));
        return out.toString();
    }

    private static String given(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static Long number(String s) {
        return given(s) == null ? null : Long.valueOf(s.trim());
    }
}
