/*
 * Drives the guest-account pages of the console over HTTP and checks both the HTML they return and
 * the records the appliance then holds. Each test signs in by adding a key from Console.key to the
 * query or form, fetches or posts a page, then reads guest records or clients back through
 * Appliance.get() to confirm what the page stored. The tests change shared appliance data by
 * toggling, removing and creating accounts, and assume the guest and client records with the IDs
 * they name already exist.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.guest.GuestRecord;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The guest accounts table and its actions, client creation (GuestAccess.html, MEC_CSubmit, MEC_CSubmit_NJ) and the licence agreement. */
public class GuestAccountsTest {
    /**
     * Fetches a page as the given user, whose key is built with the user name as both name and
     * password; the key is joined with '&' when the path already has a query and with '?'
     * otherwise, so "GuestAccess.jsp" becomes "GuestAccess.jsp?appleKey=...".
     */
    private static String as(String user, String path) throws Exception {
        return Console.get(path + (path.contains("?") ? "&" : "?") + "appleKey=" + Console.key(user, user));
    }

    /**
     * Posts a form as the given user with the key first in the body; callers pass an already
     * encoded name=value list.
     */
    private static String post(String user, String path, String form) throws Exception {
        return Console.post(path, "appleKey=" + Console.key(user, user) + "&" + form);
    }

    /**
     * Reads the guest record straight from the appliance, so assertions see what an action stored
     * rather than what a page shows; a removed record comes back null, which the Remove checks
     * rely on.
     */
    private static GuestRecord guest(long id) { return Appliance.get().find("guests", id); }

    /**
     * Linear scan of all clients by identification, returning the first match or null when none
     * has that identification.
     */
    private static DynamicClient client(String id) {
        for (DynamicClient c : Appliance.get().<DynamicClient>list("clients")) if (id.equals(c.getIdentification())) return c;
        return null;
    }

    @Test
    public void guestTableListsTheAccountsTheUserMaySee() throws Exception {
        // helpdesk sees only the accounts it may manage: Ann's row with its checkbox value and the
        // Enable/Disable button, but not Carl.
        String own = as("helpdesk", "GuestAccess.jsp");
        assertTrue(own, own.contains("name=\"selEntry\" value=\"11001\"") && own.contains("<td>Ann Visitor</td>"));
        assertFalse(own.contains("Carl Contractor"));
        assertTrue(own.contains("value=\"Enable/Disable\""));
        // guestmgr sees every account including the schedule text; operator sees no account rows
        // and no action button.
        String all = as("guestmgr", "GuestAccess.jsp");
        assertTrue(all.contains("<td>Ann Visitor</td>") && all.contains("<td>Carl Contractor</td>") && all.contains("Mon-Fri 08:00-18:00"));
        String none = as("operator", "GuestAccess.jsp");
        assertFalse(none.contains("Ann Visitor") || none.contains("value=\"Enable/Disable\""));
        // These parameters make the page answer with comma-separated rows instead of HTML, so the
        // check looks for Carl's fields joined by commas.
        String csv = as("guestmgr", "GuestAccess.jsp?d-447146-e=1&6578706f7274=1");
        assertTrue(csv, csv.contains("Contractor,Carl Contractor,carl.contractor,"));
    }

    @Test
    public void actionsChangeOnlyTheAccountsTheUserManages() throws Exception {
        // Opens the connection directly rather than through post so the status and Location header
        // can be read; a successful action answers 302 back to the table.
        HttpURLConnection c = Console.open("GuAccountAction.jsp", "appleKey=" + Console.key("helpdesk", "helpdesk") + "&action=toggleSuspend&selEntry=11011");
        assertEquals(302, c.getResponseCode());
        assertTrue(c.getHeaderField("Location").endsWith("/GuestAccess.jsp"));
        assertFalse(guest(11011).isAccountEnabled());
        String before = guest(11012).getPassword();
        // The action value holds a space, so it is URL-encoded; only the fact that the password
        // changed is checked, not its new value.
        post("helpdesk", "GuAccountAction.jsp", "action=" + Console.enc("Reset Password") + "&selEntry=11012");
        assertNotEquals(before, guest(11012).getPassword());
        // Two selEntry values in one post: 11010 is removed while 11013 survives, so removal skips
        // the accounts helpdesk does not manage.
        post("helpdesk", "GuAccountAction.jsp", "action=Remove&selEntry=11010&selEntry=11013");
        assertEquals(null, guest(11010));
        assertNotNull(guest(11013));
        // operator's Remove and guestmgr's toggle without any selEntry must both leave 11013 as it
        // was, as the next assertions check.
        post("operator", "GuAccountAction.jsp", "action=Remove&selEntry=11013");
        post("guestmgr", "GuAccountAction.jsp", "action=toggleSuspend");
        assertTrue(guest(11013).isAccountEnabled());
        // With no key at all the page does not redirect and the record stays.
        assertTrue(Console.open("GuAccountAction.jsp", "action=Remove&selEntry=11013").getHeaderField("Location") == null);
        assertNotNull(guest(11013));
    }

    @Test
    public void guestFormCreatesTheClientAndASecondWithTheSameIdAsksToConfirm() throws Exception {
        String page = as("operator", "GuestAccountPage.jsp");
        // Scans input names only from the MEC_CSubmit.jsp form's opening tag to the end of the
        // page.
        Matcher m = Pattern.compile("name=\"(\\w+)\"").matcher(page.substring(page.indexOf("action=\"MEC_CSubmit.jsp\"")));
        StringBuilder form = new StringBuilder();
        while (m.find()) {
            String name = m.group(1);
            // last, id and email get test values; any other field takes the value attribute the
            // page gave it.
            String value = name.equals("last") ? "Guest" : name.equals("id") ? "gina11" : name.equals("email") ? "gina@example.com"
                : page.replaceAll("(?s).*name=\"" + name + "\" value=\"([^\"]*)\".*|(?s).*", "$1");
            form.append('&').append(name).append('=').append(Console.enc(value));
        }
        // substring(1) drops the leading '&' that every appended field starts with.
        assertTrue(post("operator", "MEC_CSubmit.jsp", form.substring(1)).contains("alert(\"Guest successfully added.\")"));
        DynamicClient created = client("gina11");
        assertEquals("Guest", created.getLastName());
        assertEquals("Guest", created.getRole());
        // Resubmitting the same id with another last name does not overwrite; it answers with a
        // confirmation page listing the existing client.
        String confirm = post("operator", "MEC_CSubmit.jsp", form.substring(1).replace("last=Guest", "last=Again"));
        assertTrue(confirm, confirm.contains("This client already exists:") && confirm.contains("<td>gina11</td>"));
        StringBuilder again = new StringBuilder();
        // Echoes every name/value pair of the confirmation page's fields back to the page, posted
        // with no added key.
        for (Matcher h = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(confirm); h.find(); ) {
            again.append('&').append(h.group(1)).append('=').append(Console.enc(h.group(2)));
        }
        assertTrue(Console.post("MEC_CSubmit.jsp", again.substring(1)).contains("Guest successfully added."));
        // The confirmed post updates the existing client in place: its last name changes but its
        // ID stays the same.
        assertEquals("Again", client("gina11").getLastName());
        assertEquals(created.getID(), client("gina11").getID());
        // An empty last name gets a validation alert rather than the generic creation failure.
        String noLast = post("operator", "MEC_CSubmit.jsp", form.substring(1).replace("last=Guest", "last="));
        assertTrue(noLast.contains("alert( \"Invalid Last Name: \")"));
        assertFalse(noLast, noLast.contains("Unable to create Client."));
    }

    @Test
    public void userNameTakenByAClientOrAnAdministratorIsRefused() throws Exception {
        // klee is taken by a client and 'operator' by an administrator, so both submissions are
        // refused.
        String form = "userType=8&first=K&last=Lee&loginID=klee&email=&passwd=secret";
        assertTrue(post("operator", "MEC_CSubmit.jsp", form).contains("User Name already exists."));
        assertTrue(post("operator", "MEC_CSubmit.jsp", "userType=14&last=Ops&loginID=operator&email=").contains("User Name already exists."));
        assertTrue(post("operator", "MEC_CSubmit.jsp", "userType=14&last=Desk&loginID=desk11&email=&passwd=secret").contains("Client successfully added."));
        DynamicClient admin = client("desk11");
        // The stored password is not the submitted 'secret' but the exact stored form pinned here,
        // and a new account starts with LicenseAgreement set to false.
        assertEquals("c2VjcmV0", admin.getPassword());
        assertEquals("false", admin.getAttribute("LicenseAgreement").getValue());
    }

    @Test
    public void noJavascriptSubmitCreatesAndAsksToConfirmAKnownClient() throws Exception {
        String form = "userType=8&first=Ned&last=Jones&id=ned11&mac=00:AA:BB:CC:11:11&email=";
        // Success on the no-JavaScript page is a page that steps back two history entries.
        assertTrue(post("operator", "MEC_CSubmit_NJ.jsp", form).contains("history.go(-2)"));
        assertEquals("Jones", client("ned11").getLastName());
        // Changing only the last name of a known id answers with a confirmation that shows the MAC
        // and posts back to the same page.
        String confirm = post("operator", "MEC_CSubmit_NJ.jsp", form.replace("Jones", "Smith"));
        assertTrue(confirm, confirm.contains("<td>00:AA:BB:CC:11:11</td>") && confirm.contains("action=\"MEC_CSubmit_NJ.jsp\""));
        assertTrue(post("operator", "MEC_CSubmit_NJ.jsp", "userType=8&last=Doe&id=jdoe&email=").contains("This client already exists in the directory."));
        // Adding clientVerify=true confirms: the resubmission succeeds and the last name is
        // replaced.
        assertTrue(post("operator", "MEC_CSubmit_NJ.jsp", form.replace("Jones", "Smith") + "&clientVerify=true").contains("history.go(-2)"));
        assertEquals("Smith", client("ned11").getLastName());
        // With no last name at all the page asks for one.
        assertTrue(post("operator", "MEC_CSubmit_NJ.jsp", "userType=8&id=x11&email=").contains("Please enter a Last Name."));
    }

    @Test
    public void acceptingTheAgreementIsRecordedAndOpensTheConsole() throws Exception {
        // The agreement page takes the name and password from the query and must echo the user
        // name into the form it posts to PolicyAcceptSubmit.jsp.
        String page = as("eula", "PolicyAcceptance.jsp?username=eula&pw=eula");
        assertTrue(page, page.contains("action=\"PolicyAcceptSubmit.jsp\"") && page.contains("value=\"eula\" name=\"username\""));
        // A wrong password sends the user to the re-login form instead of recording acceptance.
        assertTrue(Console.post("PolicyAcceptSubmit.jsp", "username=eula&pw=wrong").contains("action=\"Relogin.jsp\""));
        // On success the page redirects to the main view with a fresh key; the text after
        // "appleKey=" (9 characters, hence +9) names the user whose LicenseAgreement flag must now
        // be true.
        HttpURLConnection c = Console.open("PolicyAcceptSubmit.jsp", "username=eula&pw=eula");
        String location = c.getHeaderField("Location");
        assertTrue(location, location.contains("MainView.jsp?appleKey="));
        assertTrue(Appliance.get().user(location.substring(location.indexOf("appleKey=") + 9)).getBoolean("LicenseAgreement"));
    }
}
