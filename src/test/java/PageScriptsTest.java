/*
 * Checks that the console serves each script and stylesheet its pages load, and that
 * AjaxAttributeActions.jsp keeps values per administrator. Each file must answer 200 and contain a
 * marker string; for the entries with an empty marker only the status matters, since every string
 * contains "". The attribute tests post set and get actions under different keys, and with a
 * missing or unknown one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The project's own scripts and styles the pages load, and the per-administrator values of AjaxAttributeActions.jsp. */
public class PageScriptsTest {
    private static final String ACTIONS = "common/AjaxAttributeActions.jsp";

    @Test
    public void servesEveryOwnScriptAndStyleThePagesLoad() throws Exception {
        String[][] files = {
            {"js/empty.js", ""}, {"js/RefreshButton.js", ""},
            {"js/CommonUtils.js", "getCurrentUserMiscValue"}, {"js/InputValidator.js", "function validateField"},
            {"js/DateFormatter.js", "DateFormatter.DateFormatter"}, {"js/Comparator.js", "Comparator.IpComparator"},
            {"js/sstree/sstree.js", "function toggleRows"}, {"js/sstree/sstree.css", ".tier1"},
            {"sort.js", "function initTable"}, {"header.css", "#header"}, {"body.css", ".bgsub"},
            {"body2.css", "body.css"}, {"report.css", "dataTable"},
            {"js/prototype.js", "Ajax"}, {"js/yui/menu/menu.js", "MenuBar"},
        };
        for (String[] f : files) {
            // The status comes from a bare open with no body; the content is fetched by a separate
            // get.
            assertEquals(f[0], 200, Console.open(f[0], null).getResponseCode());
            assertTrue(f[0], Console.get(f[0]).contains(f[1]));
        }
    }

    @Test
    public void attributeSetByAnAdministratorComesBackOnHisNextVisitOnly() throws Exception {
        String set = "action=ajaxSetCurrentUserAttribute&attrName=Issue3Table&attrValue=" + Console.enc("{'rowsPerPage':25}");
        // Setting answers Success; the value is URL-encoded because it holds braces, quotes and a
        // colon.
        assertEquals("Success", Console.post(ACTIONS, "appleKey=" + Console.key("admin", "admin") + "&" + set).trim());
        String get = "&action=ajaxGetCurrentUserAttribute&attrName=Issue3Table";
        assertEquals("{'rowsPerPage':25}", Console.post(ACTIONS, "appleKey=" + Console.key("admin", "admin") + get).trim());
        // Another administrator reading the same attribute name gets an empty answer, so values
        // are kept per user.
        assertEquals("", Console.post(ACTIONS, "appleKey=" + Console.key("operator", "operator") + get).trim());
    }

    @Test
    public void answersInvalidSessionWithoutAValidKey() throws Exception {
        // A missing key and an unknown key both get INVALID_SESSION.
        assertEquals("INVALID_SESSION", Console.post(ACTIONS, "action=ajaxGetCurrentUserAttribute&attrName=x").trim());
        assertEquals("INVALID_SESSION", Console.post(ACTIONS, "appleKey=nokey&action=ajaxGetCurrentUserAttribute&attrName=x").trim());
    }
}
