/*
 * Drives the global find form and checks the result tables it redirects to. find posts the form,
 * requires a 302 and keeps only the path and query of the Location header, which each test then
 * requests with Console.get. rows reduces the first table body to plain text, so a whole result
 * list compares as one string. listid pulls the list id out of the form action for follow-up posts
 * such as Remove. An id that is not cached gives an empty table, so follow-up requests carry the
 * id and key from the page they act on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;

import org.junit.Test;

/** The global find (NCMMgtGlobalFind.jsp) and its four result pages, each opened with the key on a new session. */
public class GlobalFindTest {
    /** Runs a find and gives the result page it sends the browser to (path and query). */
    private static String find(String key, String form) throws Exception {
        HttpURLConnection c = Console.open("NCMMgtGlobalFind.jsp", "appleKey=" + key + "&" + form);
        // Any answer other than a redirect fails here, before the Location header is read.
        assertEquals(302, c.getResponseCode());
        String location = c.getHeaderField("Location");
        return location.substring(location.indexOf('/', location.indexOf("//") + 2) + 1);
    }

    /** The table's rows as text. */
    private static String rows(String html) {
        // Only the first tbody is read. Tags become spaces and whitespace runs become one space,
        // so the text starts and ends with a single space, as the expected strings do. A page
        // without a tbody makes substring throw.
        int start = html.indexOf("<tbody");
        return html.substring(start, html.indexOf("</tbody>", start)).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
    }

    private static String listid(String html) {
        // The leading (?s).* is greedy, so the digits come from the last form action of the form
        // Name.jsp?startCount=0&listid=N. If there is no such action, the whole page comes back
        // unchanged.
        return html.replaceAll("(?s).*action=\"[A-Za-z]+\\.jsp\\?startCount=0&listid=(\\d+).*", "$1");
    }

    @Test
    public void findByNameIpAndMacListsDevicesPortsAndClientsOnTheMixedTable() throws Exception {
        String key = Console.key("admin", "admin");
        String url = find(key, "find.types=all&allname=find-laptop");
        assertTrue(url, url.startsWith("GlobalFindTable.jsp?listid="));
        String html = Console.get(url);
        assertTrue(html, html.contains("Devices, Ports and Clients<br>Name: find-laptop</div>"));
        // Both clients match the name, and each row shows its switch, port and online state.
        assertEquals(" appliance jdoe8 10.8.1.11 00:08:01:00:00:11 find-switch-8 port 1 Online"
                + " appliance Roe 10.8.1.12 00:08:01:00:00:12 find-switch-8 port 1 Offline ", rows(html));
        // Each checkbox carries the client's MAC, which Remove posts back as selEntry.
        assertTrue(html, html.contains("<input type=\"checkbox\" name=\"selEntry\" value=\"00:08:01:00:00:11\">"));

        String byIp = rows(Console.get(find(key, "find.types=all&allip=10.8.0")));
        assertEquals(" appliance find-switch-8 10.8.0.1 00:08:00:00:00:01 switch Established"
                + " appliance find-printer-8 10.8.0.50 00:08:00:00:00:50 printer Lost ", byIp);
        // a port is shown with its device's name and type, and its own MAC; MACs match in any notation
        String byMac = rows(Console.get(find(key, "find.types=all&mac=00-08-00-00-01-01")));
        // Only the port matches, not the switch's own MAC 00:08:00:00:00:01.
        assertEquals(" appliance find-switch-8 10.8.0.1 00:08:00:00:01:01 switch Established ", byMac);
        // A find without matches still redirects, and the table shows the empty-list text.
        assertTrue(Console.get(find(key, "find.types=all&allname=no-such-thing")).contains("Nothing found to display."));
    }

    @Test
    public void removeOfTickedClientsRemovesThemAndShowsTheSearchRunAgain() throws Exception {
        String key = Console.key("admin", "admin");
        String url = find(key, "find.types=all&allname=find-removable");
        String html = Console.get(url);
        assertTrue(rows(html).contains("guest8c") && rows(html).contains("guest8d") && rows(html).contains("guest8e"));
        // The form action repeats device.list, which the Remove post below sends as well.
        assertTrue(html, html.contains("&device.list=127.0.0.1\" onSubmit"));
        // Posts to the table's own action with two of the three MACs ticked.
        String after = Console.post("GlobalFindTable.jsp?startCount=0&listid=" + listid(html) + "&device.list=127.0.0.1&appleKey=" + key,
                "selEntry=00:08:02:00:00:13&selEntry=00:08:02:00:00:14&action=Remove");
        assertEquals(" appliance guest8e 10.8.2.15 00:08:02:00:00:15 Online ", rows(after));
        assertTrue(after, after.contains("Name: find-removable</div>"));
        // Remove runs the search again, which gives a new list id.
        assertFalse(listid(after).equals(listid(html)));
        // A fresh find by IP shows the removed clients are gone from the data, not only from this
        // table.
        assertEquals(" appliance guest8e 10.8.2.15 00:08:02:00:00:15 Online ",
                rows(Console.get(find(key, "find.types=all&allip=10.8.2."))));
    }

    @Test
    public void clientFindListsOnlyClientsAndItsRemoveRunsTheFilterAgain() throws Exception {
        String key = Console.key("admin", "admin");
        String url = find(key, "find.types=clients&allip=10.8.");
        // The clients type redirects to the client table instead of the mixed one.
        assertTrue(url, url.startsWith("GlobalFindClientTable.jsp?listid="));
        String html = Console.get(url);
        assertTrue(html, html.contains("Clients<br>IP: 10.8.</div>"));
        String rows = rows(html);
        assertTrue(rows, rows.contains(" appliance find-laptop-8a jdoe8 10.8.1.11 00:08:01:00:00:11 find-switch-8 port 1 "));
        // The switch has an IP under 10.8. but is not a client, so it is left out.
        assertFalse(rows, rows.contains("find-switch-8 10.8.0.1"));

        html = Console.get(find(key, "find.types=clients&allname=find-dropped"));
        String after = Console.post("GlobalFindClientTable.jsp?startCount=0&listid=" + listid(html) + "&appleKey=" + key,
                "selEntry=00:08:03:00:00:16&action=Remove");
        // Remove here runs the filter again, and only the unticked client remains.
        assertEquals(" appliance find-dropped-8g 10.8.3.17 00:08:03:00:00:17 ", rows(after));

        // an operator sees the list but neither the boxes nor the Remove button
        String operator = Console.get(find(Console.key("operator", "operator"), "find.types=clients&allname=find-laptop"));
        assertTrue(operator, operator.contains("jdoe8") && !operator.contains("name=\"selEntry\"") && !operator.contains("value=\"Remove\""));
    }

    @Test
    public void deviceFindListsOnlyDevicesAndPorts() throws Exception {
        String key = Console.key("admin", "admin");
        String url = find(key, "find.types=devices&allname=find-");
        assertTrue(url, url.startsWith("GlobalFindElementTable.jsp?listid="));
        String html = Console.get(url);
        // The heading names the result kind and the search term.
        assertTrue(html, html.contains("Devices and Ports<br>Name: find-</div>"));
        // The switch's port is a row of its own with the device's IP and type, and its own MAC.
        assertEquals(" appliance find-switch-8 10.8.0.1 00:08:00:00:00:01 switch Established"
                + " appliance find-switch-8 10.8.0.1 00:08:00:00:01:01 switch Established"
                + " appliance find-printer-8 10.8.0.50 00:08:00:00:00:50 printer Lost ", rows(html));
    }

    @Test
    public void fingerprintFindListsSortsAndExportsTheMacsFingerprints() throws Exception {
        String key = Console.key("admin", "admin");
        String url = find(key, "find.types=fingerprints&mac=00-08-01-00-00-11");
        assertTrue(url, url.startsWith("DhcpFingerprint.jsp?listid="));
        String html = Console.get(url);
        // Only the given MAC's three fingerprints are listed, so another client's host name must
        // not appear.
        assertTrue(html, html.contains("3 items found"));
        assertFalse(html, html.contains("laptop-8b"));
        String sorted = rows(Console.get(url + "&d-447146-s=7&d-447146-o=2"));
        // With these sort parameters the request types come in ascending order: DISCOVER, INFORM,
        // REQUEST.
        assertTrue(sorted, sorted.indexOf("DISCOVER") < sorted.indexOf("INFORM") && sorted.indexOf("INFORM") < sorted.indexOf("REQUEST"));

        HttpURLConnection csv = Console.open(url + "&d-447146-e=1&6578706f7274=1", null);
        String text = Console.read(csv);
        // The export is served as text/csv, with one line per fingerprint.
        assertTrue(csv.getContentType(), csv.getContentType().startsWith("text/csv"));
        assertEquals(3, text.trim().split("\n").length);
        assertTrue(text, text.contains(",00:08:01:00:00:11,laptop-8a,\"1,15,3,6,44,46,47,31,33,121,249,43\",MSFT 5.0,Windows Workstation,DHCPINFORM,Windows 7"));

        // An empty MAC finds nothing rather than everything.
        assertTrue(Console.get(find(key, "find.types=fingerprints&mac=")).contains("Nothing found to display."));
    }

    @Test
    public void findPageNeedsAValidKey() throws Exception {
        // Without a key, or with an unknown one, the page serves the sign-in form that posts to
        // Relogin.jsp.
        assertTrue(Console.get("NCMMgtGlobalFind.jsp").contains("action=\"Relogin.jsp\""));
        assertTrue(Console.post("NCMMgtGlobalFind.jsp", "appleKey=nosuchkey&allname=find").contains("action=\"Relogin.jsp\""));
        String form = Console.get("NCMMgtGlobalFind.jsp?appleKey=" + Console.key("admin", "admin"));
        assertTrue(form, form.contains("<option value=\"fingerprints\">DHCP Fingerprints</option>"));
    }

    @Test
    public void aListIdNoLongerCachedGivesAnEmptyTable() throws Exception {
        String key = Console.key("admin", "admin");
        for (String page : new String[] {"GlobalFindClientTable", "GlobalFindElementTable", "DhcpFingerprint"}) {
            // listid 123 is not cached, so each page shows the empty-list text.
            String html = Console.get(page + ".jsp?listid=123&appleKey=" + key);
            assertTrue(page, html.contains("Nothing found to display."));
        }
    }
}
