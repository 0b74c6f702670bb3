/*
 * Checks DeviceActions.jsp's device listing and polling actions, the role page and the
 * manage-groups page over HTTP. GroupActions.jsp's operations are checked by calling GroupBean
 * directly in the console's JVM. devices asks for every device with its group membership and
 * returns the JSON text. row, values and ids pick a row by devID or join one field, so expected
 * lists compare as strings in the order the server returns them. act posts an action with a fresh
 * key and trims the answer. Group membership, polling settings and IPs changed here stay in the
 * loaded data for later requests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bsc.api.group.ManagedGroup;
import com.bsc.api.group.ManagedGroupFilterSpecification;
import com.bsc.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The L2/L3 polling views and DeviceActions.jsp, GroupActions.jsp, Role.jsp and WebMgtConsoleManageGroup.jsp (issue 6). */
public class GroupsRolesPollingTest {
    /**
     * Always asks for group membership, and params add the layer, polling-info and filter flags.
     */
    private static String devices(String params) throws Exception {
        return Console.post("DeviceActions.jsp", "action=ajaxGetAllDevices&retrieveGroupMembership=true&appleKey="
                + Console.key("admin", "admin") + "&" + params);
    }

    /**
     * Scans the array for the row whose devID equals id. It returns null when there is none, so a
     * missing device fails at the caller's next call on the row.
     */
    private static JSONObject row(String json, long id) {
        JSONArray rows = new JSONArray(json);
        for (int i = 0; i < rows.length(); i++) if (rows.getJSONObject(i).getLong("devID") == id) return rows.getJSONObject(i);
        return null;
    }

    private static List<String> values(JSONArray rows, String key) {
        List<String> out = new ArrayList<>();
        // get(key).toString() turns numbers and strings alike into text, so an id compares as
        // "6001" whatever its JSON type.
        for (int i = 0; i < rows.length(); i++) out.add(rows.getJSONObject(i).get(key).toString());
        return out;
    }

    /**
     * Joins the devIDs with single spaces in server order: rows for 6001 and 6002 give "6001
     * 6002".
     */
    private static String ids(JSONArray rows) { return String.join(" ", values(rows, "devID")); }

    private static String act(String form) throws Exception {
        // Trims so whitespace around the JSP's answer does not affect equality.
        return Console.post("DeviceActions.jsp", form + "&appleKey=" + Console.key("admin", "admin")).trim();
    }

    @Test
    public void pollingViewsDrawTheirShellAndListTheL2AndL3Devices() throws Exception {
        String key = Console.key("admin", "admin");
        assertTrue(Console.get("L2PollingView.jsp?appleKey=" + key).contains("L2 Network Devices"));
        assertTrue(Console.get("L3PollingView.jsp?appleKey=" + Console.key("admin", "admin")).contains("L3 Polling (IP-->MAC)"));
        JSONObject r = row(devices("retrieveOnlyL2Devices=true&retrieveL2PollingInfo=true"), 6001);
        assertEquals("dist-switch-6001", r.getString("name"));
        assertEquals("10.6.0.1", r.getString("ip"));
        assertEquals("switch", r.getString("type"));
        // Polling fields come back as strings, not numbers.
        assertEquals("3600", r.getString("l2PollFrequency"));
        assertEquals("true", r.getString("l2Enabled"));
        assertEquals("BRIDGING_DEVICES", r.getString("groups"));
        JSONObject l3 = row(devices("retrieveOnlyL3Devices=true&retrieveL3PollingInfo=true"), 6003);
        assertEquals("2", l3.getString("l3PollPriority"));
        // A device without an L3 priority reports an empty string rather than leaving the field
        // out.
        assertEquals("", row(devices("retrieveOnlyL3Devices=true&retrieveL3PollingInfo=true"), 6004).getString("l3PollPriority"));
        // Domains come as a JSON array of name and id objects, here 6500 then 6501.
        assertEquals("[{\"name\":\"campus.example\",\"id\":6500},{\"name\":\"lab.example\",\"id\":6501}]", act("action=ajaxGetAllDomains"));
    }

    @Test
    public void devicesAreNarrowedByLayerGroupDomainAndType() throws Exception {
        // 6005 and 6006 appear in both the L2 and the L3 list.
        assertEquals("6001 6002 6005 6006", ids(new JSONArray(devices("retrieveOnlyL2Devices=true"))));
        assertEquals("6003 6004 6005 6006", ids(new JSONArray(devices("retrieveOnlyL3Devices=true"))));
        assertEquals("6002", ids(new JSONArray(devices("retrieveOnlyL2Devices=true&deviceGroupFilter=6102"))));
        assertEquals("6005 6006", ids(new JSONArray(devices("retrieveOnlyL2Devices=true&filterDomainIdent=6501"))));
        // A partial type text, rout, is enough to select devices by type.
        assertEquals("6003 6004", ids(new JSONArray(devices("retrieveOnlyL3Devices=true&deviceTypeFilter=rout"))));
        // Group names come URL-encoded, so a space shows as %20; index 1 is the second group in
        // 6002's membership.
        assertEquals("Wiring%20Closets", row(devices("retrieveOnlyL2Devices=true"), 6002).getJSONArray("groupMembership").getJSONObject(1).getString("name"));
        // Without appleKey the action answers INVALID_SESSION as plain text.
        assertEquals("INVALID_SESSION", Console.post("DeviceActions.jsp", "action=ajaxGetAllDomains").trim());
    }

    @Test
    public void allDevicesListsEveryDeviceOfTheDataAndItsFiltersNarrowIt() throws Exception {
        // With no layer flag every device in the data is listed, in the server's order rather than
        // sorted: 8001 comes before 6001.
        assertEquals("2 3 4001 4002 4003 4004 4005 8001 8003 6001 6002 6003 6004 6005 6006 9010 9011 9012 9013 9014 9017 9018",
            ids(new JSONArray(devices(""))));
        assertEquals("6002", ids(new JSONArray(devices("deviceGroupFilter=6102"))));
        assertEquals("6004 6005 6006", ids(new JSONArray(devices("filterDomainIdent=6501"))));
        assertEquals("6003 6004 9013", ids(new JSONArray(devices("deviceTypeFilter=rout"))));
        // Filters combine, so a type plus a domain keeps only devices matching both.
        assertEquals("6003", ids(new JSONArray(devices("deviceTypeFilter=rout&filterDomainIdent=6500"))));
    }

    @Test
    public void anIpChangedOnTheDevicePageShowsInThePollingRows() throws Exception {
        Console.post("DevicePropNote.jsp?deviceID=6005", "ipAddress=10.6.2.9&appleKey=" + Console.key("admin", "admin"));
        // The IP posted on the note page is the one the polling rows show.
        assertEquals("10.6.2.9", row(devices("retrieveOnlyL3Devices=true"), 6005).getString("ip"));
    }

    @Test
    public void setPollingChangesTheDeviceAndPollNowRecordsThePollTimes() throws Exception {
        assertEquals("Success", act("action=ajaxSetL2Polling&enablePolling=true&frequency=1200&deviceIds=[6006]"));
        JSONObject r = row(devices("retrieveOnlyL2Devices=true&retrieveL2PollingInfo=true"), 6006);
        assertEquals("true", r.getString("l2Enabled"));
        assertEquals("1200", r.getString("l2PollFrequency"));
        // Before any poll, the last-poll field is an empty string rather than a number.
        assertEquals("", r.get("l2LastPoll"));
        // 6002 has L2 polling off, so it is reported back instead of polled, while 6006 is polled.
        assertEquals("{\"l2PollingDisabled\":[6002]}", act("action=ajaxPollDeviceForL2Info&deviceIds=[6006,6002]"));
        r = row(devices("retrieveOnlyL2Devices=true&retrieveL2PollingInfo=true"), 6006);
        // The poll time is stored in milliseconds and must fall within a minute of now. The
        // successful-poll time equals it.
        assertTrue(System.currentTimeMillis() - r.getLong("l2LastPoll") < 60000);
        assertEquals(r.getLong("l2LastPoll"), r.getLong("l2LastSuccessfulPoll"));

        assertEquals("Success", act("action=ajaxSetL3Polling&enablePolling=true&frequency=300&priority=3&deviceIds=[6004]"));
        // An empty list means every requested device has L3 polling on.
        assertEquals("{\"l3PollingDisabled\":[]}", act("action=ajaxPollDeviceForL3Info&deviceIds=[6004]"));
        r = row(devices("retrieveOnlyL3Devices=true&retrieveL3PollingInfo=true"), 6004);
        assertEquals("3", r.getString("l3PollPriority"));
        assertEquals("300", r.getString("l3PollFrequency"));
        assertTrue(r.get("l3LastPoll") instanceof Number);
        assertEquals("the device is down: its poll fails", "", r.get("l3LastSuccessfulPoll"));
    }

    @Test
    public void setPollingRefusesUnknownDevicesAndBadIntervals() throws Exception {
        // One unknown id fails the request, and the check below shows 6001 kept its 3600 frequency
        // after both refusals.
        assertEquals("Could not find device 6999.", act("action=ajaxSetL2Polling&enablePolling=true&frequency=600&deviceIds=[6001,6999]"));
        assertEquals("Invalid polling interval or priority.", act("action=ajaxSetL2Polling&enablePolling=true&frequency=ten&deviceIds=[6001]"));
        assertEquals("3600", row(devices("retrieveOnlyL2Devices=true&retrieveL2PollingInfo=true"), 6001).getString("l2PollFrequency"));
    }

    @Test
    public void groupActionsAnswersInvalidSessionWithoutASignedInUser() throws Exception {
        // Even with a valid key, this page answers INVALID_SESSION.
        assertEquals("INVALID_SESSION", Console.post("GroupActions.jsp", "action=ajaxGetAllGroups&appleKey=" + Console.key("admin", "admin")).trim());
    }

    // GroupActions.jsp's actions: its requests stop at the licence check, so these call GroupBean as the page does.

    private static GroupBean groups() throws Exception {
        // Starts the console first so GroupBean works on the loaded data.
        Console.base();
        return new GroupBean();
    }

    private static List<String> names(Collection groups) {
        List<String> out = new ArrayList<>();
        // getNameLabel gives the plain name, unlike the URL-encoded names in the JSON answers.
        for (Object g : groups) out.add(((ManagedGroup) g).getNameLabel());
        return out;
    }

    @Test
    public void groupActionsCreateADeviceGroupOnceAndNestItOnlyUnderAKnownGroup() throws Exception {
        GroupBean groups = groups();
        assertNull(groups.getGroupWithName("Core Closets"));          // ajaxCreateDeviceGroup: "Success"
        // Class 1 makes a device group, as elementClassToString confirms.
        ManagedGroup created = groups.addNewGroup((byte) 1, "Core Closets", "core");
        assertEquals("Device", created.elementClassToString());
        // destroyGroup is true for groups made by a user, and the filter test below keeps groups
        // where it is false.
        assertTrue("made by a user", created.destroyGroup());
        assertSame(created, groups.getGroupWithName("Core Closets")); // a second create: "A group with this name already exists."
        assertNull(groups.getGroupWithName("No Such Group"));         // ajaxAddGroupToGroup: "Could not find specified Group"
        ManagedGroup parent = groups.getGroupWithName("Wiring Closets");
        // Nesting under a known parent makes the new group that parent's only direct descendant.
        groups.addGroupToGroup(created.getID(), parent.getID());
        assertEquals("[{\"name\":\"Core%20Closets\",\"id\":" + created.getID() + "}]", groups.getDescendantGroups(parent.getID(), false).toString());
        // With true, the walk from 6100 also reaches the group nested two levels down, and names
        // come URL-encoded.
        assertEquals("[BRIDGING_DEVICES, Wiring%20Closets, Core%20Closets]", values(groups.getDescendantGroups(6100, true), "name").toString());
    }

    @Test
    public void groupActionsListGroupsByClassAndByFilterAndOwner() throws Exception {
        GroupBean groups = groups();
        TreeSet<String> clientGroups = new TreeSet<>();                // ajaxGetAllGroupsByType's 'clientgroups'
        // Element class 8 marks client groups, and the TreeSet sorts the names so the order of
        // getAllGroups does not matter.
        for (Object g : groups.getAllGroups()) if (((ManagedGroup) g).getElementClass() == 8) clientGroups.add(((ManagedGroup) g).getNameLabel());
        assertEquals("[Contractors, Gaming Devices, Guests, Printers, Quarantine, Staff]", clientGroups.toString());
        ManagedGroupFilterSpecification filter = new ManagedGroupFilterSpecification();
        filter.setElementClass((byte) 8);                              // ajaxGetAllGroups, typeFilter=8
        List<String> system = new ArrayList<>();
        // Keeping groups whose destroyGroup is false leaves the system client groups, in the order
        // the filter returns them.
        for (Object g : groups.getGroupsByFilter(filter)) if (!((ManagedGroup) g).destroyGroup()) system.add(((ManagedGroup) g).getNameLabel());
        assertEquals("[Quarantine, Gaming Devices]", system.toString());
        // Adding an id narrows the class-8 filter, and 6113 is not a client group, so nothing
        // matches.
        filter.setID(6113);                                            // a phone group is not a client group
        assertTrue(groups.getGroupsByFilter(filter).isEmpty());
    }

    @Test
    public void groupActionsAddAndRemoveDevicesAndTheDeviceRowsFollow() throws Exception {
        GroupBean groups = groups();
        ManagedGroupFilterSpecification filter = new ManagedGroupFilterSpecification();
        // An unknown id gives an empty result, which the page reports as not found.
        filter.setID(6999);                                            // ajaxAddDevicesToGroup: "Could not find group."
        assertTrue(groups.getGroupsByFilter(filter).isEmpty());
        filter.setID(6102);
        assertEquals("[Wiring Closets]", names(groups.getGroupsByFilter(filter)).toString());
        groups.addMembersToGroup(6102, new Long[] {6001L, 6002L});
        assertEquals("6001 6002", ids(new JSONArray(devices("deviceGroupFilter=6102"))));
        // A device in several groups lists them joined by comma and space, URL-encoded as %2C%20.
        assertEquals("BRIDGING_DEVICES%2C%20Wiring%20Closets", row(devices("retrieveOnlyL2Devices=true"), 6001).getString("groups"));
        groups.removeMembersFromGroup(6102, new Long[] {6001L});
        assertEquals("6002", ids(new JSONArray(devices("deviceGroupFilter=6102"))));
    }

    @Test
    public void roleIsCreatedChangedAndRemovedButNacDefaultStays() throws Exception {
        // Add creates the role with ticked group 6112, so the page script sets its client count to
        // 1 and selects the role.
        String html = Console.post("Role.jsp?appleKey=" + Console.key("admin", "admin"), "newRole=Lab+Role&roleName=&action=Add&selEntry=6112");
        assertTrue(html, html.contains("roles['Lab Role'].clientCount = 1;"));
        assertTrue(html, html.contains("value=\"6112\" checked"));
        assertTrue(html, html.contains("<option value=\"Lab Role\" selected>"));
        // Apply with both 6112 and 6113 ticked raises the count to 2.
        html = Console.post("Role.jsp?appleKey=" + Console.key("admin", "admin"), "roleName=Lab+Role&action=Apply&selEntry=6112&selEntry=6113");
        assertTrue(html, html.contains("roles['Lab Role'].clientCount = 2;"));
        assertTrue(html, html.contains("value=\"6113\" checked"));
        // Remove drops the role, and 6112's checkbox is enabled again.
        html = Console.post("Role.jsp?appleKey=" + Console.key("admin", "admin"), "roleName=Lab+Role&action=Remove");
        assertFalse(html, html.contains("Lab Role"));
        assertTrue(html, html.contains("<input type=\"checkbox\" id=\"group_6112\""));
        // NAC-Default is refused as the system default role and stays in the list.
        html = Console.post("Role.jsp?appleKey=" + Console.key("admin", "admin"), "roleName=NAC-Default&action=Remove");
        assertTrue(html, html.contains("alert( \"Error during remove! System Default Role!\" )"));
        assertTrue(html, html.contains("<option value=\"NAC-Default\">"));
        assertTrue("a group of another role is disabled", html.contains("<input disabled type=\"checkbox\" id=\"group_6110\""));
    }

    @Test
    public void manageGroupsListsTheGroupsTheAdministratorManages() throws Exception {
        // groupop's managed groups appear as options keyed by group id.
        String html = Console.get("WebMgtConsoleManageGroup.jsp?appleKey=" + Console.key("groupop", "groupop"));
        assertTrue(html, html.contains("The client and port groups which groupop has been configured to manage:"));
        assertTrue(html, html.contains("<option value=\"6110\" >Staff</option>"));
        assertTrue(html, html.contains("<option value=\"6120\" >Edge Ports</option>"));
        assertTrue(html, html.contains(">Manage Groups&nbsp;&nbsp;</a>"));
        // operator belongs to no group-managing administrative group, so the page says so instead
        // of listing groups.
        html = Console.get("WebMgtConsoleManageGroup.jsp?appleKey=" + Console.key("operator", "operator"));
        assertTrue(html, html.contains("The administrator operator is not a member of an administrative group that manages groups."));
    }
}
