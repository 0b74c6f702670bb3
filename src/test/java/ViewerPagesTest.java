/*
 * Runs one test per viewer page, each with its own key, and checks the shared page title, the
 * page's own heading and applet class, and that the key reaches the applet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Each viewer page opened with a key on a new session: the header from the appliance and the applet of the user. */
@RunWith(Parameterized.class)
public class ViewerPagesTest {
    /**
     * {0} names each run after its page file.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> pages() {
        // Each row holds the page, its heading text and its applet class, in constructor order.
        return Arrays.asList(new Object[][] {
            {"MainView.jsp", "Main View", "com.bsc.ui.mainview.MainViewApp"},
            {"EventViewer.jsp", "Event Viewer", "com.bsc.ui.eventview.BSCEventVApp"},
            {"EvtoAlMap.jsp", "Event to Alarm Mapping", "com.bsc.ui.evtoalmap.BSCEvtoAlVApp"},
            {"DCLViewer.jsp", "Client Connection Log", "com.bsc.ui.dcl.DynamicClientLogVApp"},
            {"DynamicClientViewer.jsp", "Client Viewer", "com.bsc.ui.mobil.DynamicClientApp"},
            {"ManagedGroupViewer.jsp", "Group Viewer", "com.bsc.ui.group.ManagedGroupApp"},
            {"PortViewer.jsp", "Port Viewer", "com.bsc.ui.portview.PortVApp"},
            {"ScanResultsViewer.jsp", "Scan Results", "com.bsc.ui.results.ScanResultsApp"},
            {"SchedulerViewer.jsp", "Scheduler", "com.bsc.ui.scheduler.SchedulerApp"},
            {"CLIConfig.jsp", "CLI Configuration", "com.bsc.ui.cliConfig.CLIConfigApp"},
        });
    }

    private final String page, title, applet;

    public ViewerPagesTest(String page, String title, String applet) {
        this.page = page;
        this.title = title;
        this.applet = applet;
    }

    @Test
    public void rendersHeaderAndAppletForTheKey() throws Exception {
        // Each run signs in afresh instead of sharing one key between pages.
        String key = Console.key("admin", "admin");
        String html = Console.get(page + "?appleKey=" + key);
        // The title is expected to be identical for every page in the table.
        assertTrue(html, html.contains("<title>localhost :: 5.2.1 :: NetworkAccessControl </title>"));
        assertTrue(html, html.contains(title));
        assertTrue(html, html.contains(applet));
        // The key may appear inline as UserKey=key or as a quoted "UserKey" value pair, and either
        // form passes.
        assertTrue(html, html.contains("UserKey=" + key) || html.contains("\"UserKey\" value=\"" + key + "\""));
    }
}
