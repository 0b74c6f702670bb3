/*
 * Checks the console's client tab pages by fetching them over HTTP and matching the returned HTML,
 * CSV or RTF text against the clients in the tests' data file. Every request signs in again
 * through Console.key, so each call runs on its own session with a new appleKey. page builds GET
 * URLs for any tab, while post sends forms to the health page only. The health tests change server
 * state: Apply stores statuses and a rescan adds history rows, so each later read in the same test
 * depends on the write made just before it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The client tab pages (applications, health, DHCP fingerprints, patch information), opened with a key on a new session. */
public class ClientPagesTest {
    /**
     * Signs in as admin on every call, so a key is never reused. The extra query goes after the
     * key with an ampersand: page("X.jsp", "deviceID=7100") requests
     * X.jsp?appleKey=<key>&deviceID=7100.
     */
    private static String page(String path, String query) throws Exception {
        return Console.get(path + "?appleKey=" + Console.key("admin", "admin") + "&" + query);
    }

    /**
     * Always posts to DynClientHealth.jsp, with the key at the start of the form body rather than
     * in the URL.
     */
    private static String post(String form) throws Exception {
        return Console.post("DynClientHealth.jsp", "appleKey=" + Console.key("admin", "admin") + "&" + form);
    }

    /**
     * Counts occurrences of part. quote makes it literal, and limit -1 keeps trailing empty
     * pieces, so a match at the very end still counts: "a</td>b</td>" splits into "a", "b" and "",
     * which gives 3 - 1 = 2. An empty s gives one piece, so 0.
     */
    private static int count(String s, String part) { return s.split(java.util.regex.Pattern.quote(part), -1).length - 1; }

    @Test
    public void applicationsAreGroupedByCategory() throws Exception {
        String html = page("DynClientApplications.jsp", "deviceID=7100");
        // Cutting at the Browsers heading lets the following match anchor at it, so Firefox must
        // come directly before Chrome under that heading. If the heading is absent, indexOf gives
        // -1 and substring throws instead of failing the assertion.
        String browsers = html.substring(html.indexOf("<h3>Browsers</h3>"));
        assertTrue(html, browsers.matches("(?s)<h3>Browsers</h3>\\s*Firefox<br/>\\s*Chrome<br/>.*"));
        assertTrue(html, html.matches("(?s).*<h3>Office</h3>\\s*Writer<br/>.*"));
        assertFalse(html, html.contains("broken entry"));
    }

    @Test
    public void patchTabShowsVendorAndIdentifier() throws Exception {
        String html = page("DynClientPropPatch.jsp", "deviceID=7100");
        // The newline and four spaces are matched literally, so these checks depend on the page's
        // exact whitespace between the label cell and the value cell.
        assertTrue(html, html.contains("Vendor </td>\n    <td width=\"70%\"> WSUS </td>"));
        assertTrue(html, html.contains("Identifier </td>\n    <td width=\"70%\"> WSUS-4711 </td>"));
    }

    @Test
    public void unknownClientIsAlerted() throws Exception {
        for (String p : new String[] {"DynClientApplications.jsp", "DynClientHealth.jsp", "DynClientPropDhcp.jsp", "DynClientPropPatch.jsp"}) {
            // deviceID=nope names no client, and each of the four tabs must answer with the same
            // JavaScript alert.
            assertTrue(p, page(p, "deviceID=nope").contains("alert( \"Please select a client!\" )"));
        }
    }

    @Test
    public void healthListsProfilesWithTheClientsStatus() throws Exception {
        String html = page("DynClientHealth.jsp", "deviceID=7101");
        // The select name carries the profile id after newStatus_. 7001 has a select for this
        // client, while 7002 must have none.
        assertTrue(html, html.contains("<select name=\"newStatus_7001\">"));
        assertTrue(html, html.matches("(?s).*Windows Script\\s*</td>\\s*<td>\\s*Scanning\\s*</td>.*"));
        assertFalse(html, html.contains("newStatus_7002"));
        assertFalse(html, html.contains("name=\"rescan_7003\""));       // web agent profiles are not rescanned
        assertTrue(html, html.contains("Guest Agent Policy"));           // agent policy with a status
        assertFalse(html, html.contains("Corporate Agent Policy"));      // neither status nor the client's policy
        assertFalse(html, html.contains("Failed Monitors"));

        // Client 7102's own policy has an agent, so a rescan button appears. Its failed monitors
        // are listed as four cells in a fixed order after the policy name.
        html = page("DynClientHealth.jsp", "deviceID=7102");
        assertTrue(html, html.contains("name=\"rescan_7004\""));         // the client's policy, with an agent
        assertTrue(html, html.matches("(?s).*Failed Monitors.*<td>Corporate Agent Policy</td>\\s*<td>Windows 10</td>\\s*<td>Antivirus</td>\\s*<td>ClamAV</td>.*"));
    }

    @Test
    public void applySavesStatusesAndTheRiskState() throws Exception {
        // the profile in status 1 has no select: Apply goes on without it
        String html = post("deviceID=7101&action=Apply&newStatus_7001=2&newStatus_7003=3&newStatus_7005=0");
        // The POST answer already shows the new risk-state image. The GET that follows confirms
        // the statuses were stored, not only echoed.
        assertTrue(html, html.contains("client0_5_large.gif"));
        html = page("DynClientHealth.jsp", "deviceID=7101");
        assertTrue(html, html.contains("client0_5_large.gif"));
        // Stored statuses 2 and 3 show as the selected Failed and Warning options, and the profile
        // without a select still reads Scanning.
        assertTrue(html, html.contains("<option value=\"2\" selected>Failed</option>"));
        assertTrue(html, html.contains("<option value=\"3\" selected>Warning</option>"));
        assertTrue(html, html.contains("Scanning"));

        // Setting 7001 back to 0 clears the Failed selection, and the risk image changes from
        // client0_5 to client0_1.
        post("deviceID=7101&action=Apply&newStatus_7001=0&newStatus_7003=3&newStatus_7005=0");
        html = page("DynClientHealth.jsp", "deviceID=7101");
        assertTrue(html, html.contains("client0_1_large.gif"));
        assertFalse(html, html.contains("<option value=\"2\" selected>"));
    }

    @Test
    public void rescanIsRecordedAndShownInHistory() throws Exception {
        // History rows are counted before and after each rescan, so the checks hold however many
        // rows earlier tests added.
        int before = count(page("DynClientHealthHistory.jsp", "deviceID=7102"), "</td></tr>");
        post("deviceID=7102&rescan_7004=ReScan");       // the agent runs its policy: it has failed monitors
        String history = page("DynClientHealthHistory.jsp", "deviceID=7102");
        // An agent rescan adds exactly one history row.
        assertEquals(history, before + 1, count(history, "</td></tr>"));
        assertTrue(history, history.matches("(?s).*<td>Corporate Agent Policy</td><td>Failed</td></tr>.*"));

        post("deviceID=7102&rescan_7001=ReScan");       // the network scan: every network and script profile
        history = page("DynClientHealthHistory.jsp", "deviceID=7102");
        // The network rescan on 7001 adds two more rows, one for each profile named below, so the
        // total is before + 3.
        assertEquals(history, before + 3, count(history, "</td></tr>"));
        assertTrue(history, history.contains("<td>Default Network Scan</td><td>Failed</td>"));
        assertTrue(history, history.contains("<td>Windows Script</td><td>Failed</td>"));
    }

    @Test
    public void dhcpTabShowsMacVendorAndPagedFingerprints() throws Exception {
        String html = page("DynClientPropDhcp.jsp", "deviceID=7103");
        assertTrue(html, html.contains("<td>3c-5a-b4-00-00-04</td>"));
        assertTrue(html, html.contains("<td>Google, Inc.</td>"));
        // Pages hold 20 rows: the 25 fingerprints give 20 rows here and 5 on page 2.
        assertTrue(html, html.contains("25 items found, displaying 1 to 20."));
        assertEquals(20, count(html, "<td>Phone</td>"));
        // Fingerprints of other hosts in the data must not appear for this client.
        assertFalse(html, html.contains("other-host"));

        html = page("DynClientPropDhcp.jsp", "deviceID=7103&d-447146-p=2");
        assertEquals(5, count(html, "<td>Phone</td>"));
        assertTrue(html, html.contains("<td>host-24</td>"));

        // With this order host-24 must precede host-23, and both request types in the data still
        // appear after sorting.
        html = page("DynClientPropDhcp.jsp", "deviceID=7103&d-447146-s=2&d-447146-o=1");   // host name, descending
        assertTrue(html, html.indexOf("<td>host-24</td>") < html.indexOf("<td>host-23</td>"));
        assertTrue(html, html.contains("DHCPREQUEST") && html.contains("DHCPDISCOVER"));
    }

    @Test
    public void dhcpFingerprintsExportAsCsv() throws Exception {
        // open is used instead of get so the response headers can be read. The e value and the
        // parameter after it ask for the export instead of the HTML page.
        java.net.HttpURLConnection c = Console.open("DynClientPropDhcp.jsp?appleKey=" + Console.key("admin", "admin")
                + "&deviceID=7103&d-447146-e=1&6578706f7274=1", null);
        String csv = Console.read(c);
        assertTrue(c.getHeaderField("Content-Disposition"), c.getHeaderField("Content-Disposition").contains("DeviceProfile.csv"));
        // One line per fingerprint and no header line: 25 items give 25 lines once the final
        // newline is trimmed.
        assertEquals(csv, 25, csv.trim().split("\n").length);
        // The option list is quoted because it contains commas.
        assertTrue(csv, csv.contains(",host-07,\"1,3,6,15,31,33,43,44,46,47,119,121,249,252\",MSFT 5.0,Phone,DHCPREQUEST,Android"));
        assertFalse(csv, csv.contains("<html>"));
    }

    @Test
    public void dhcpFingerprintsExportAsRtfWithTheWholeListFromAnyPage() throws Exception {
        // The export from the first page and from page 2 must both hold all 25 rows, so the page
        // parameter does not limit it.
        for (String pageParam : new String[] {"", "&d-447146-p=2"}) {
            String rtf = Console.get("DynClientPropDhcp.jsp?appleKey=" + Console.key("admin", "admin") + "&deviceID=7103" + pageParam + "&d-447146-e=6&6578706f7274=1");
            assertTrue(rtf, rtf.startsWith("{\\rtf1"));
            assertEquals(25, count(rtf, "host-"));
        }
    }
}
