/*
 * Checks the console's sign-in flow through the Console helper: Console.key signs in and returns a
 * key, and each page is then requested with that key as appleKey. One test reuses the session
 * cookie from a keyed request to see how a second request on the same session is answered.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;

import org.junit.Test;

/** Signing in, the key on a new session, the licence refusal of a signed-in session, the Go menu and the loader script. */
public class SignInTest {
    @Test
    public void rightPasswordLeadsToMainViewAndWrongOneBackToTheForm() throws Exception {
        // Correct credentials should get a 302 whose Location carries the new key to the main
        // view.
        HttpURLConnection c = Console.open("Relogin.jsp", "name=operator&password=operator");
        assertEquals(302, c.getResponseCode());
        assertTrue(c.getHeaderField("Location").contains("MainView.jsp?appleKey="));
        // Console.key is expected to give null for a wrong password.
        assertNull(Console.key("admin", "wrong"));
        assertTrue(Console.post("Relogin.jsp", "name=admin&password=wrong").contains("Wrong name or password."));
    }

    @Test
    public void badKeyGoesBackToReloginAndSignedInSessionIsRefusedByTheLicence() throws Exception {
        assertTrue(Console.get("TasksView.jsp?appleKey=nosuchkey").contains("action=\"Relogin.jsp\""));
        HttpURLConnection first = Console.open("TasksView.jsp?appleKey=" + Console.key("admin", "admin"), null);
        // Keeps only the name=value part of Set-Cookie and drops the attributes after the first
        // semicolon.
        String cookie = first.getHeaderField("Set-Cookie").split(";")[0];
        assertTrue(Console.read(first).contains("Tasks"));
        // This request has no key, so it reaches the already signed-in session, which the licence
        // check is expected to refuse.
        HttpURLConnection again = Console.open("TasksView.jsp", null);
        again.setRequestProperty("Cookie", cookie);
        assertTrue(Console.read(again).contains("This feature is not allowed by the license."));
    }

    @Test
    public void goMenuListsThePagesAndAnElementHeaderShowsItsName() throws Exception {
        String key = Console.key("admin", "admin");
        String html = Console.get("TasksView.jsp?appleKey=" + key);
        assertTrue(html, html.contains("href='EventViewer.jsp'>Event Viewer</a>"));
        assertTrue(html, html.contains("href='SchedulerViewer.jsp'>Scheduler</a>"));
        // deviceID 2 is expected to show core-switch-1 as the element name in the header.
        assertTrue(Console.get("PortViewer.jsp?deviceID=2&appleKey=" + key).contains("<br>core-switch-1</div>"));
    }

    @Test
    public void roleWithoutThePageIsSentToLogout() throws Exception {
        // helpdesk lacks access to CLIConfig, so the page is expected to answer with the
        // permission message.
        String html = Console.get("CLIConfig.jsp?appleKey=" + Console.key("helpdesk", "helpdesk"));
        assertTrue(html, html.contains("You do not have permission to view this page."));
    }

    @Test
    public void schedulerAndLoaderScriptUseTheirOwnColoursAndClass() throws Exception {
        String key = Console.key("admin", "admin");
        String scheduler = Console.get("SchedulerViewer.jsp?appleKey=" + key);
        assertTrue(scheduler, scheduler.contains("FGCOLOR=\"black\""));
        // The className parameter replaces the default applet class in the loader script.
        String js = Console.get("appletDynamicLoad.js?className=com.bsc.ui.eventview.BSCEventVApp&appleKey=" + key);
        assertTrue(js, js.contains("code=\"com.bsc.ui.eventview.BSCEventVApp\" codebase"));
        assertFalse(js, js.contains("MainViewApp"));
    }
}
