import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** PortChangesView and the port-change search of PortChangesActions.jsp (test data: port changes 10001-10005 of 2009). */
public class PortChangesTest {
    private static final String MARCH_2009 = "&startDateMillis=1235865600000&endDateMillis=1238543999000";

    private static JSONArray search(String criteria) throws Exception {
        String key = Console.key("operator", "operator");
        return new JSONArray(Console.get("PortChangesActions.jsp?appleKey=" + key + "&action=ajaxGetPortChanges" + criteria).trim());
    }

    private static String ids(JSONArray changes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < changes.length(); i++) {
            JSONObject o = changes.getJSONObject(i);
            sb.append(sb.length() == 0 ? "" : " ").append(o.getString("type")).append("@").append(o.getLong("timestamp"));
        }
        return sb.toString();
    }

    @Test
    public void viewOpensWithAKeyAndRunsTheSearchItIsGiven() throws Exception {
        String html = Console.get("PortChangesView.jsp?appleKey=" + Console.key("admin", "admin")
                + "&performSearch=true&portID=10101&startDateMillis=1235865600000");
        assertTrue(html, html.contains("Port Change Reason:") && html.contains("'PortChangesActions.jsp'"));
        assertTrue(html, html.contains("var thePort = \"10101\";") && html.contains("var theStartDate = \"1235865600000\";"));
    }

    @Test
    public void dateRangeListsItsChangesOldestFirst() throws Exception {
        JSONArray all = search(MARCH_2009 + "&portID=&roleName=&cliName=&vlan=&portChangeType=");
        assertEquals("Registration@1235985300000 Remediation@1236261600000 Role@1236673800000 Default@1236879900000", ids(all));
        JSONObject first = all.getJSONObject(0);
        assertEquals("guest-vlan", first.getString("cliname"));
        assertEquals("Guest", first.getString("role"));
        assertEquals("edge-switch-2%20Fa0/1", first.getString("portName"));
        assertEquals("10100", first.getString("port"));
        assertEquals("20", first.getString("vlan"));
        assertEquals("interface%20Fa0/1%0A%20switchport%20access%20vlan%2020", first.getString("cli"));
        assertEquals("interface%20Fa0/2%0A%20switchport%20access%20vlan%2099%0A%20description%20%22quarantined%20%26%20%3Cheld%3E%22",
                all.getJSONObject(1).getString("cli"));
        assertEquals("", all.getJSONObject(3).getString("cli"));
        assertEquals("", all.getJSONObject(3).getString("cliname"));
    }

    @Test
    public void eachCriterionNarrowsTheSearch() throws Exception {
        assertEquals("Role@1236673800000", ids(search(MARCH_2009 + "&portChangeType=05")));
        assertEquals("Registration@1235985300000", ids(search(MARCH_2009 + "&roleName=Guest")));
        assertEquals("Remediation@1236261600000", ids(search(MARCH_2009 + "&cliName=quarantine-vlan")));
        assertEquals("Default@1236879900000", ids(search(MARCH_2009 + "&vlan=1")));
        assertEquals("Remediation@1236261600000 Default@1236879900000", ids(search(MARCH_2009 + "&portID=10101")));
        assertEquals("Registration@1235985300000 Undo@1238587200000", ids(search("&startDateMillis=1235865600000&roleName=Guest")));
        assertEquals("Undo@1238587200000", ids(search("&startDateMillis=1238000000000&endDateMillis=1239000000000&portID=10100&vlan=20")));
        assertEquals("", ids(search(MARCH_2009 + "&roleName=Guest&vlan=99")));
        assertEquals("", ids(search("&startDateMillis=1300000000000&endDateMillis=1400000000000")));
    }

    @Test
    public void clisListsTheConfigurationNames() throws Exception {
        String json = Console.post("PortChangesActions.jsp", "appleKey=" + Console.key("admin", "admin") + "&action=ajaxGetClis").trim();
        assertEquals("[{\"name\":\"guest-vlan\"},{\"name\":\"quarantine-vlan\"},{\"name\":\"staff-vlan\"}]", json);
        assertEquals("INVALID_SESSION", Console.post("PortChangesActions.jsp", "action=ajaxGetClis").trim());
    }
}
