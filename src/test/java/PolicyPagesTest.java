/*
 * Posts the agent policy forms as admin and checks what each page stores and where its answer
 * points. An AgentPolicyBean reads policies back as profiles by name, and the appliance's
 * schedules list shows which schedules remain; each answer is checked only for the page path it
 * contains. The tests change shared seeded policies such as Lab, Staff and Contractors.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import appliance.Appliance;
import com.bsc.api.scheduler.ScheduledObject;
import com.bsc.api.security.ScriptProfile;
import com.bsc.bean.AgentPolicyBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The agent policy pages: what each stores in the policies and schedules, and where each forwards. */
public class PolicyPagesTest {
    /**
     * The assertions read profiles through this bean after each post, so it must reflect what the
     * pages stored.
     */
    private final AgentPolicyBean policies = new AgentPolicyBean();

    private static String post(String page, String form) throws Exception {
        return Console.post(page, "appleKey=" + Console.key("admin", "admin") + "&" + form);
    }

    /**
     * Names of all stored schedules, read fresh on each call.
     */
    private static List<String> scheduleNames() {
        return Appliance.get().<ScheduledObject>list("schedules").stream().map(ScheduledObject::getName).toList();
    }

    @Test
    public void addPolicySubmitCopiesAPolicyUnderACleanedNewNameWithItsSettings() throws Exception {
        // 'Guest Net!' is stored as 'GuestNet' with the space and punctuation dropped;
        // copyFrom=Lab brings over Lab's products, and the other fields set the label and flags
        // checked below.
        String answer = post("AddPolicySubmit.jsp", "policyName=" + Console.enc("Guest Net!") + "&copyFrom=Lab&label=Guests"
            + "&target=Persistent&regDefault=on&bypass=Linux&renewIP=false&scanOnConnect=true&action=Add"
            + "&WindowsAgentID=6f1c0c4e-6a39-4a4e-9a55-0c1f3f1c2b10&Mac-OS-XAgentID=x");
        assertTrue(answer, answer.contains("/AgentOS.jsp"));
        ScriptProfile p = policies.getProfile("GuestNet");
        assertNotNull(p);
        assertEquals(Arrays.asList("ClamWin"), p.getProducts().get("Windows/AntiVirus"));
        assertEquals("Guests", p.getLabel());
        assertEquals((byte) -128, p.getEntityType());
        assertTrue(p.isRegistrationPolicy() && p.isScanOnConnect() && p.isScanRogue());
        assertFalse(p.isRenewIP());
        assertEquals(Arrays.asList("Linux"), p.getBypassedOperatingSystems());
        // Making GuestNet the registration default clears that flag on Default, and the source
        // policy Lab stays in place.
        assertFalse(policies.getProfile("Default").isRegistrationPolicy());
        assertNotNull(policies.getProfile("Lab"));
        // With only a Mac agent ID posted, the mapping holds that single entry.
        post("AddPolicySubmit.jsp", "policyName=MacOnly&Mac-OS-XAgentID=6f1c0c4e-6a39-4a4e-9a55-0c1f3f1c2b10");
        assertEquals("{Mac-OS-X=6f1c0c4e-6a39-4a4e-9a55-0c1f3f1c2b10}", policies.getProfile("MacOnly").getAgentMappings().toString());
    }

    @Test
    public void addPolicySubmitRenamesAPolicyAndItsSchedulesAndRefusesAnEmptyName() throws Exception {
        // Giving originalPolicyName renames rather than copies: the old name disappears,
        // group=Staff gives entity type 1, and schedule 5103's internal object takes the new name.
        String answer = post("AddPolicySubmit.jsp", "policyName=Contract-Staff&originalPolicyName=Contractors&group=Staff");
        assertTrue(answer, answer.contains("/AgentPolicyGeneral.jsp"));
        assertNull(policies.getProfile("Contractors"));
        assertEquals((byte) 1, policies.getProfile("Contract-Staff").getEntityType());
        ScheduledObject so = Appliance.get().find("schedules", 5103);
        assertEquals("Contract-Staff", so.getInternalObject().getName());
        // An empty name is refused with a prompt.
        assertTrue(post("AddPolicySubmit.jsp", "policyName=").contains("Enter Policy Name"));
    }

    @Test
    public void productSubmitKeepsExactlyTheSelectedProducts() throws Exception {
        // Products, logical operator and preferred product are all kept under the
        // "Windows/AntiVirus" key built from policyOs and family.
        String answer = post("ProductSubmit.jsp", "policyName=Staff&policyOs=Windows&family=AntiVirus&selProduct=ClamWin&lOp=OR&preferred=ClamWin");
        assertTrue(answer, answer.contains("/PolicyFamily.jsp"));
        ScriptProfile p = policies.getProfile("Staff");
        assertEquals(Arrays.asList("ClamWin"), p.getProducts().get("Windows/AntiVirus"));
        assertEquals("OR", p.getLogicalOperators().get("Windows/AntiVirus"));
        assertEquals("ClamWin", p.getPreferredProducts().get("Windows/AntiVirus"));
        // A post with no selProduct leaves an empty list rather than the old selection, and the
        // profile fetched earlier shows the change.
        post("ProductSubmit.jsp", "policyName=Staff&policyOs=Windows&family=AntiVirus");
        assertEquals(Arrays.asList(), p.getProducts().get("Windows/AntiVirus"));
    }

    @Test
    public void categoryForwardsByFamily() throws Exception {
        // Monitors and the custom scans family each have their own page, while AntiVirus goes to
        // the registry key table.
        assertTrue(post("Category.jsp", "policyName=Staff&policyOs=Windows&family=Monitors").contains("/AgentMonitor.jsp"));
        assertTrue(post("Category.jsp", "policyName=Staff&policyOs=Windows&family=My+Custom+Scans").contains("/UserDefinedScans.jsp"));
        assertTrue(post("Category.jsp", "policyName=Staff&policyOs=Windows&family=AntiVirus").contains("/RegistryKeyTable.jsp"));
    }

    @Test
    public void policyActionRemovesThePolicysSchedulesAndNeedsAPolicyToModify() throws Exception {
        // Removing Lab removes both of its schedules but keeps Staff's.
        assertTrue(post("PolicyAction.jsp", "action=Remove&policyName=Lab").contains("/AgentPolicyRem.jsp"));
        assertFalse(scheduleNames().contains("Nightly Lab scan") || scheduleNames().contains("Weekly Lab scan"));
        assertTrue(scheduleNames().contains("Nightly Staff scan"));
        // Modify and Schedule need a policyName; Add does not.
        assertTrue(post("PolicyAction.jsp", "action=Modify").contains("No policy selected!"));
        assertTrue(post("PolicyAction.jsp", "action=Schedule").contains("No policy selected!"));
        assertTrue(post("PolicyAction.jsp", "action=Schedule&policyName=Staff").contains("/AgentSchedule.jsp"));
        assertTrue(post("PolicyAction.jsp", "action=Add").contains("/AgentPolicyAdd.jsp"));
    }
}
