/*
 * Exercises the device pages and the telnet settings submit by requesting them over HTTP. For most
 * writes, the test then reads the stored element back through Appliance and DeviceBean in the same
 * JVM. The element helper calls Console.base first, so the console and the data it loads exist
 * before Appliance.get() is used. Pages are checked on their HTML text, often after collapsing
 * whitespace, and stored values are checked on ManagedElement attributes. Several tests write to
 * the same elements, 4003, 4004 and 4005, so each check relies on the value its own test wrote
 * just before.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import appliance.Appliance;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.ipdiscovery.UserContext;
import com.bsc.api.mib.MibObject;
import com.bsc.bean.DeviceBean;

import java.util.List;

import org.junit.Test;

/** The device pages: notes, system (SNMP), connection tree, role membership and the device settings popup. */
public class DevicePagesTest {
    /**
     * Joins the key with & or ? depending on whether the path already carries a query:
     * X.jsp?deviceID=1 becomes X.jsp?deviceID=1&appleKey=<key>.
     */
    private static String page(String path) throws Exception {
        return Console.get(path + (path.contains("?") ? "&" : "?") + "appleKey=" + Console.key("admin", "admin"));
    }

    /**
     * The key goes at the end of the form body, while any deviceID stays in the path's query.
     */
    private static String post(String path, String form) throws Exception {
        return Console.post(path, form + "&appleKey=" + Console.key("admin", "admin"));
    }

    /**
     * Starts the console if no test has yet, so Appliance.get() has the data loaded before find
     * looks the element up by id.
     */
    private static ManagedElement element(long id) throws Exception {
        Console.base();
        return Appliance.get().find("elements", id);
    }

    @Test
    public void savedNoteShowsOnReload() throws Exception {
        // The note contains angle brackets to check that they come back escaped as &lt; and &gt;
        // inside the textarea, both in the POST answer and on a fresh GET.
        String saved = post("DevicePropNote.jsp?deviceID=4003", "notefield=" + Console.enc("Moved to room <204>") + "&Apply=Apply");
        assertTrue(saved, saved.contains("name=\"notefield\">Moved to room &lt;204&gt;</textarea>"));
        String html = page("DevicePropNote.jsp?deviceID=4003");
        assertTrue(html, html.contains("name=\"notefield\">Moved to room &lt;204&gt;</textarea>"));
        // The reloaded page links to the detail page for the same device id.
        assertTrue(html, html.contains("DevicePropDetail.jsp?deviceID=4003"));
    }

    @Test
    public void systemApplyIsReadBackFromTheAgent() throws Exception {
        // The uptime and OS text are present before anything is written, which sets the baseline
        // for the Apply below.
        String before = page("DevicePropSystem.jsp?deviceID=4002");
        assertTrue(before, before.contains("<td>1 days, 10:17:36</td>") && before.contains("<td>Switch OS 15.2</td>"));
        post("DevicePropSystem.jsp?deviceID=4002", "dname=core-4002&dcontact=Ann+Lee&dlocation=Room+9&Apply=Apply");
        String html = page("DevicePropSystem.jsp?deviceID=4002");
        // Whitespace is collapsed first, so line breaks inside the input tags do not break the
        // match.
        assertTrue(html, html.replaceAll("\\s+", " ").contains("name=\"dname\" value=\"core-4002\""));
        assertTrue(html, html.replaceAll("\\s+", " ").contains("name=\"dcontact\" value=\"Ann Lee\""));
        assertTrue(html, html.replaceAll("\\s+", " ").contains("name=\"dlocation\" value=\"Room 9\""));
        // The element's own name stays lab-switch-4002 although dname was posted, so the form
        // values above come from what is read back, not from the element's name.
        assertEquals("lab-switch-4002", element(4002).getName());
    }

    @Test
    public void connectionTreeListsPortsVlansAndClients25APage() throws Exception {
        String key = Console.key("admin", "admin");    // the list is cached for the user: paging goes on with the same key
        String html = Console.get("DeviceConnectionTree.jsp?deviceID=4001&appleKey=" + key).replaceAll("\\s+", " ");
        assertTrue(html, html.contains("lab-switch-4001 IP: 10.40.0.1"));
        // Device 4001 has 27 rows, and the first page shows rows 1 to 25, so 26 must be absent.
        assertTrue(html, html.contains("Index: 0 Total: 27"));
        assertTrue(html, html.contains("<td>25</td>") && !html.contains("<td>26</td>"));
        // port 2: current VLAN 20, default 10, one client
        assertTrue(html, html.matches(".*>Gi1/0/2 </a> </td> <td><a [^>]*>20</a></td> <td><a [^>]*>10</a></td> <td><a [^>]*>1</a></td>.*>desktop-4203</a> </td> <td>10.40.1.3</td>.*"));
        assertTrue(html, html.contains(">laptop-4201</a>") && html.contains("<td>10.40.1.2</td>"));
        Console.get("DeviceConnectionTree.jsp?deviceID=4002&appleKey=" + key);   // another device's list is cached apart
        // startCount=25 is the offset of the next page: the list cached for this key serves rows
        // 26 and 27, and the index reads 25.
        String next = Console.get("DeviceConnectionTree.jsp?startCount=25&lscapeID=null&deviceID=4001&appleKey=" + key);
        assertTrue(next, next.contains("<td>26</td>") && next.contains("<td>27</td>") && !next.contains("<td>25</td>"));
        assertTrue(next, next.contains("Index: 25"));
    }

    @Test
    public void roleMembershipShowsAccessCliAndPolicyUnderTheirHeaders() throws Exception {
        String html = page("ElementRoleMembership.jsp?deviceID=4001").replaceAll("\\s+", " ");
        // The header cells are matched as one string, so their order is fixed: Role, then network
        // access, CLI configuration and policy.
        assertTrue(html, html.contains("Role</td> <td width=\"25%\" class=\"bgsub\">Network Access ID</td> <td width=\"25%\" class=\"bgsub\">CLI Configuration</td> <td width=\"25%\" class=\"bgsub\">Policy Name</td>"));
        assertTrue(html, html.contains("<td width=\"25%\">Registered </td> <td width=\"25%\">VLAN 20</td> <td width=\"25%\">reg-vlan-20</td> <td width=\"25%\">Windows Baseline</td>"));
        // A role without CLI configuration or policy still renders both cells, empty, so the
        // columns stay aligned.
        assertTrue(html, html.contains("<td width=\"25%\">Guest </td> <td width=\"25%\">VLAN 30</td> <td width=\"25%\"></td> <td width=\"25%\"></td>"));
    }

    @Test
    public void telnetSubmitStoresSettingsOnTheListedElements() throws Exception {
        // Two devicelist values make the page apply every setting to both 4004 and 4005.
        String html = post("TelnetSubmit.jsp", "deviceType=CISCO&devicelist=4004&devicelist=4005&pw=secret&enable=en4"
            + "&remoteCommand=show+ver&defaultVlan=40&radiusSecret=rad1&cliProtocol=SSH&deadVlan=999");
        // A successful submit answers with script that closes the popup, and no alert.
        assertTrue(html, html.contains("close()") && !html.contains("alert"));
        for (long id : new long[] {4004, 4005}) {
            ManagedElement me = element(id);
            assertEquals("secret", DeviceBean.getDeviceAttr(me, "PASSWORD"));
            assertEquals("en4", DeviceBean.getDeviceAttr(me, "ENABLE"));
            assertEquals("show ver", DeviceBean.getDeviceAttr(me, "RemoteCommand"));
            assertEquals("40", DeviceBean.getDeviceAttr(me, "DefaultVlanID"));
            assertEquals("rad1", DeviceBean.getDeviceAttr(me, "RadiusSecret"));
            assertEquals("SSH", DeviceBean.getDeviceAttr(me, "SessionType"));
            assertEquals("999", DeviceBean.getDeviceAttr(me, "DefaultDeadVlanID"));
        }
        // 4160 is not listed yet gets the default VLAN as well. The submit below with
        // ApplyDefaultVlan=no sets 4005 to 41 and leaves 4160 at 40.
        assertEquals("40", DeviceBean.getDeviceAttr(element(4160), "DefaultVlanID"));
        post("TelnetSubmit.jsp", "deviceType=3COM&devicelist=4005&userName=ops&pw=p3&enable=e3&defaultVlan=41&ApplyDefaultVlan=no");
        assertEquals("ops", DeviceBean.getDeviceAttr(element(4005), "USER"));
        assertEquals("41", DeviceBean.getDeviceAttr(element(4005), "DefaultVlanID"));
        assertEquals("40", DeviceBean.getDeviceAttr(element(4160), "DefaultVlanID"));
    }

    @Test
    public void telnetSubmitReportsEachFailureByItsOwnName() throws Exception {
        // Element 4999 does not exist, so both the password step and the session-type step fail,
        // each under its own heading.
        String html = post("TelnetSubmit.jsp", "deviceType=PROXIM&devicelist=4999&pw=x&cliProtocol=SSH");
        assertTrue(html, html.contains("Error setting telnet passwords!"));
        // The alert text is built from string pieces joined by a JavaScript +, so the match spans
        // the escaped newline, the closing quote and the next line's indentation.
        assertTrue(html, html.contains("Error setting Session Type!\\n\" +\n                  \"No element with ID 4999"));
        // No radius secret was sent, so that step reports nothing.
        assertFalse(html, html.contains("Radius Secret"));
        String password = DeviceBean.getDeviceAttr(element(4005), "PASSWORD");
        html = post("TelnetSubmit.jsp", "deviceType=CISCO_AIR&devicelist=4005&devicelist=4999&pw=half");
        assertTrue(html, html.contains("Error setting telnet passwords!"));
        // With one known and one unknown device, the error is reported and 4005's password stays
        // as it was.
        assertEquals(password, DeviceBean.getDeviceAttr(element(4005), "PASSWORD"));
        html = post("TelnetSubmit.jsp", "deviceType=DOT1Q&devicelist=4004&defaultVlan=abc");
        // A non-numeric VLAN id is refused with a message naming the bad value.
        assertTrue(html, html.contains("Error setting default Vlan ID!\\n\" +\n                  \"Invalid VLAN ID: abc"));
        html = post("TelnetSubmit.jsp", "deviceType=DOT1Q&devicelist=4004&quarantineVlan=q1");
        // The quarantine VLAN gets its own invalid-id message.
        assertTrue(html, html.contains("Invalid ID - Quarantine VLAN"));
    }

    @Test
    public void pollIntervalUnderFiveIsRefused() throws Exception {
        // Values below 5 are refused with an alert and the interval stays at its previous 10,
        // while 5 itself is accepted.
        String html = page("DevicePropNote.jsp?deviceID=4003&pollinterval=4");
        assertTrue(html, html.contains("alert( \"Polling interval needs to be 5 or greater.\" )"));
        assertEquals(10, element(4003).getPollingInterval());
        html = page("DevicePropNote.jsp?deviceID=4003&pollinterval=5");
        assertFalse(html, html.contains("Polling interval needs"));
        assertEquals(5, element(4003).getPollingInterval());
        // The system page takes the interval as poll_interval rather than pollinterval.
        page("DevicePropSystem.jsp?deviceID=4003&poll_interval=10");
        assertEquals(10, element(4003).getPollingInterval());
    }

    @Test
    public void displayNameMustNotBeAnotherElementsName() throws Exception {
        // Renaming 4005 to 4001's name is refused on both pages and leaves the name unchanged.
        // Giving it its own current name raises no alert.
        String html = page("DevicePropSystem.jsp?deviceID=4005&displayName=lab-switch-4001");
        assertTrue(html, html.contains("alert( \"Duplicate device name \" + \"lab-switch-4001\" )"));
        assertEquals("lab-switch-4005", element(4005).getName());
        html = page("DevicePropNote.jsp?deviceID=4005&displayName=lab-switch-4001");
        assertTrue(html, html.contains("Duplicate device name"));
        html = page("DevicePropNote.jsp?deviceID=4005&displayName=lab-switch-4005");
        assertFalse(html, html.contains("Duplicate device name"));
        assertEquals("lab-switch-4005", element(4005).getName());
    }

    @Test
    public void propertyFieldsAreStoredOnTheElement() throws Exception {
        // One GET sets the type, address and description, and action=ReScan sets a LastScan
        // attribute.
        page("DevicePropNote.jsp?deviceID=4003&icontype=13&ipAddress=10.40.9.3&desc=Color+printer&action=ReScan");
        ManagedElement printer = element(4003);
        assertEquals("13", printer.getType());
        assertEquals("10.40.9.3", printer.getRequestString());
        assertEquals("Color printer", printer.getDescription());
        assertTrue(printer.getAttributeObjectValue("LastScan") != null);
        // The same icontype leaves switch 4004's type as switch.
        page("DevicePropNote.jsp?deviceID=4004&icontype=13");
        assertEquals("switch", element(4004).getType());
        for (String p : new String[] {"DevicePropNote", "DevicePropSystem"}) {
            String unknown = p + ".jsp?deviceID=4999&action=ReScan&appleKey=" + Console.key("admin", "admin");
            // An unknown id with ReScan must still give status 200 on both pages.
            assertEquals(p, 200, Console.open(unknown, null).getResponseCode());
        }
    }

    @Test
    public void applyStoresSnmpV3UserAndDeviceSettings() throws Exception {
        // One Apply carries the SNMPv3 user and the device switches together, and each field lands
        // on its own attribute, checked below.
        post("DevicePropNote.jsp?deviceID=4004", "action=Apply&snmpProto=SNMPv3-AuthPriv&user=snmpadmin&password=authpw"
            + "&privacy=privpw&authProto=SHA1&privProto=AES&vlanState=false&portSecurity=true&pollState=false"
            + "&l2pollinterval=300&l2PollState=true&l3PollPriorityCombo=2&physicalAddr=00:40:00:04:00:00");
        ManagedElement me = element(4004);
        List attrs = me.getAttribute();
        // indexOf compares with equals, so a MibObject built from the name alone finds the stored
        // one, and its value is the user context.
        UserContext context = (UserContext) ((MibObject) attrs.get(attrs.indexOf(new MibObject("SNMPV3_USER_CONTEXT")))).getObjectValue();
        assertEquals(3, context.getSnmpVersion());
        assertEquals("snmpadmin", context.getUserName());
        assertEquals("privpw", context.getUserPrivacyPassword());
        assertEquals(UserContext.SHA1, context.getAuthenticationProtocol());
        assertEquals(UserContext.AES, context.getPrivacyProtocol());
        assertEquals("false", DeviceBean.getDeviceAttr(me, "VlanSwitchingEnable"));
        assertEquals("true", DeviceBean.getDeviceAttr(me, "PhysicalAddressFilteringEnabled"));
        // pollState=false turns polling off. The boxed types in the assertions show the L2
        // duration stored as a long and the L3 priority as an int.
        assertFalse(me.pollable());
        assertEquals(300L, me.getAttributeObjectValue("L2_POLL_DURATION"));
        assertEquals(Boolean.TRUE, me.getAttributeObjectValue("L2_ENABLED"));
        assertEquals(2, me.getAttributeObjectValue("L3_POLL_PRIORITY"));
        assertEquals("00:40:00:04:00:00", me.getPhysicalAddress());
        // Applying SNMPv1 removes the user-context attribute from the element.
        post("DevicePropNote.jsp?deviceID=4004", "action=Apply&snmpProto=SNMPv1");
        assertEquals(-1, me.getAttribute().indexOf(new MibObject("SNMPV3_USER_CONTEXT")));
    }
}
