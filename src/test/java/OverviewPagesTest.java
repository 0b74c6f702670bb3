import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import appliance.Appliance;
import com.bsc.report.FilterSpecificationView;
import com.bsc.report.ScheduledReport;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The overview, its detail lists, the control panel, the archive restore and the report archive (issue 9's data: IDs 9000-9999). */
public class OverviewPagesTest {
    private static final Pattern LINK = Pattern.compile("<a href=\"CampusDetails\\.jsp\\?([^\"]+)\"><img[^>]*></a></td>\\s*<td[^>]*>(?:<a>)?(\\d+)");
    private static final Pattern MAC = Pattern.compile("00:09:00:00:91:(\\d\\d)");

    private static String page(String path) throws Exception {
        return Console.get(path + (path.contains("?") ? "&" : "?") + "appleKey=" + Console.key("admin", "admin"));
    }

    /** Each CampusDetails link of the overview (the first for each query) with the count beside it. */
    private static Map<String, Integer> links(String html) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (Matcher m = LINK.matcher(html); m.find(); ) out.putIfAbsent(m.group(1).replace("&amp;", "&"), Integer.parseInt(m.group(2)));
        return out;
    }

    private static String rows(String html) { return html.substring(html.indexOf("<div id=\"report\">")); }

    private static int rowCount(String html) { return rows(html).split("onMouseOver=").length - 1; }

    /** The last two digits of the clients' MACs a list shows. */
    private static String macs(String html) {
        TreeSet<String> out = new TreeSet<>();
        for (Matcher m = MAC.matcher(rows(html)); m.find(); ) out.add(m.group(1));
        return String.join(",", out);
    }

    private static void assertLinksListTheirCounts(Map<String, Integer> links) throws Exception {
        for (Map.Entry<String, Integer> link : links.entrySet()) {
            String details = page("CampusDetails.jsp?" + link.getKey());
            assertEquals(link.getKey(), (int) link.getValue(), rowCount(details));
            assertTrue(link.getKey(), details.contains(" - " + link.getValue() + "<br>"));
        }
    }

    @Test
    public void overviewCountsEachStateAndItsLinkListsThoseRows() throws Exception {
        String html = page("CustomerOverview.jsp");
        assertTrue(html, html.contains("Registered Users/Machines"));
        assertFalse("licence rows hide without a licence", html.contains("Full License"));
        Map<String, Integer> links = links(html);
        assertTrue(links.keySet().toString(), links.containsKey("deviceID=null&type=1&image=icons/32/user_32.gif")
                && links.containsKey("deviceID=null&type=17&image=icons/32/server_g_32.gif&nameType=server&status=0"));
        assertLinksListTheirCounts(links);
    }

    @Test
    public void clientListsHoldTheClientsOfTheirState() throws Exception {
        String[][] expected = {{"1", "00,02,04"}, {"2", "01,03,05"}, {"3", "02"}, {"4", "03"}, {"13", "04"}, {"14", "05"},
            {"5", "10,13,14"}, {"6", "11,12,15"}, {"7", "12"}, {"8", "13"}, {"15", "14"}, {"16", "15"},
            {"18", "20"}, {"19", "21"}, {"20", "30,33"}, {"21", "31,32"}, {"22", "32"}, {"23", "33"}};
        for (String[] e : expected) assertEquals("type " + e[0], e[1], macs(page("CampusDetails.jsp?type=" + e[0])));
    }

    @Test
    public void aDomainLimitsTheDeviceCountsAndTheirLists() throws Exception {
        String html = page("CustomerOverview.jsp?deviceID=9000");
        Map<String, Integer> links = links(html);
        Map<String, Integer> devices = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> l : links.entrySet()) {
            Matcher m = Pattern.compile("type=(1[12])|nameType=(\\w+)&status=(\\d)").matcher(l.getKey());
            if (m.find()) devices.put(m.group(1) != null ? m.group(1) : m.group(2) + m.group(3), l.getValue());
        }
        Map<String, Integer> expected = new LinkedHashMap<>();
        for (Object[] e : new Object[][] {{"11", 1}, {"12", 1}, {"router0", 1}, {"router1", 0}, {"server0", 1}, {"server1", 1},
                {"switch0", 1}, {"switch1", 0}, {"ap0", 1}, {"ap1", 1}}) expected.put((String) e[0], (Integer) e[1]);
        assertEquals(expected, devices);
        assertLinksListTheirCounts(links);
        // the west campus's PatchLink server is not in the east's list; the east's rogue access point (a client) is
        String servers = page("CampusDetails.jsp?deviceID=9000&type=17&nameType=server&status=0");
        assertTrue(servers, servers.contains("bigfix-east") && !servers.contains("patchlink-west"));
        assertTrue(page("CampusDetails.jsp?deviceID=9000&type=17&nameType=ap&status=1").contains("192.0.2.111"));
        // the west's printers: one element and one client of that device type
        assertEquals(Integer.valueOf(2), links(page("CustomerOverview.jsp?deviceID=9001"))
                .get("deviceID=9001&type=17&image=icons/32/printer_g_32.gif&nameType=printer&status=0"));
    }

    @Test
    public void controlPanelRunsTheCommandWithTheDevicesAddress() throws Exception {
        Path log = Paths.get("stubs/logs/campusMgrCommand.log");
        String html = page("CampusMgrAdmin.jsp?cmd=rebootCampusMgr&deviceID=9010");
        assertTrue(html, html.contains("alert( \"Success\\n\" + \"stubs/bin/campusMgrCommand rebootCampusMgr 192.0.2.10\" )"));
        List<String> lines = Files.readAllLines(log);
        assertEquals("rebootCampusMgr 192.0.2.10", lines.get(lines.size() - 1));
        assertTrue(page("CampusMgrAdmin.jsp?cmd=").contains("alert( \"Command Failed\" )"));
    }

    @Test
    public void restoreBringsTheArchiveBackOrReportsFailure() throws Exception {
        Path restored = Paths.get("stubs/data/restored/Alarms.json");
        Files.deleteIfExists(restored);
        String ok = Console.post("DBArchiveSubmit.jsp", "appleKey=" + Console.key("admin", "admin") + "&archiveType=Alarms&archiveName=alarms-2024-05-01.json");
        assertTrue(ok, ok.contains("alert( \"Success\\n\" + \" /usr/bin/sudo stubs/bin/restoreAlarms alarms-2024-05-01.json \" )"));
        assertEquals(Files.readAllLines(Paths.get("stubs/archive/alarms-2024-05-01.json")), Files.readAllLines(restored));
        String missing = page("DBArchiveSubmit.jsp?archiveType=Events&archiveName=none.json");
        assertTrue(missing, missing.contains("Command Failed"));
        for (String bad : new String[] {"archiveType=Bogus&archiveName=x", "archiveType=Alarms"}) {
            String html = page("DBArchiveSubmit.jsp?" + bad);
            assertTrue(html, html.contains("alert( \"Error archiveType = ") && !html.contains("Success"));
        }
    }

    private static FilterSpecificationView view(String name) {
        for (FilterSpecificationView v : Appliance.get().<FilterSpecificationView>list("reportViews")) if (name.equals(v.getName())) return v;
        return null;
    }

    private static ScheduledReport schedule(String name) {
        for (ScheduledReport s : Appliance.get().<ScheduledReport>list("reportSchedules")) if (name.equals(s.getViewName())) return s;
        return null;
    }

    @Test
    public void reportViewIsStoredScheduledAndRemovedBesideTheArchiveList() throws Exception {
        String html = page("ReportArchive.jsp?action_=Finish&reportType=Clients&selected=name&selected=IPAddress&exportType=CSV&viewName=i9-test&status=Online");
        assertTrue(html, html.contains("<a href=\"report/Clients-2024-05-01.html\">") && html.contains("<a href=\"report/Events-2024-05-02.html\">"));
        FilterSpecificationView v = view("i9-test");
        assertEquals(Arrays.asList("name", "IPAddress"), v.getDesiredFields());
        assertEquals("CSV", v.getExportType().name());
        assertEquals("{status=Online}", v.getCriteria().toString());
        page("ReportArchive.jsp?action_=Schedule&viewName=i9-test&exportType=PDF&scheduleType=Weekly");
        assertEquals("Weekly PDF", schedule("i9-test").getScheduleType() + " " + schedule("i9-test").getExportType());
        page("ReportArchive.jsp?action_=Finish&reportType=Clients&exportType=CSV&viewName=i9-test");
        assertEquals(Arrays.asList(), view("i9-test").getDesiredFields());
        page("ReportArchive.jsp?action_=Remove&viewName=i9-test");
        assertNull(view("i9-test"));
        assertNull(schedule("i9-test"));
        assertNotNull(view("i9-weekly"));
        assertTrue(Console.get("report/Events-2024-05-02.html").contains("<td>Link down on Gi0/2</td>"));
    }
}
