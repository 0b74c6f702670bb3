/*
 * Drives the end-user portal pages over HTTP, then checks what they stored by reading the client
 * and group stores directly. The uid helper signs a user in through Appliance to get a
 * registration key, and later form posts carry that key as uid. The tests share stored state:
 * carol signs in for two tests, and the k13 agent config is saved and then removed within one
 * test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import appliance.Appliance;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.bean.AgentPolicyBean;
import com.bsc.bean.CampusMECBean;
import com.bsc.bean.GroupBean;

import java.net.HttpURLConnection;
import java.util.Hashtable;

import org.json.JSONObject;
import org.junit.Test;

/** The end-user portal: login, registration of a device by the user's key, and the routing after login. */
public class PortalTest {
    /**
     * Lookups go by MAC, and the tests expect null for a MAC that was never stored.
     */
    private final CampusMECBean clients = new CampusMECBean();

    /** A registration key of an end user, as a login gives it (the portal, and so the tests' data, loaded first). */
    private static String uid(String name, String password) throws Exception {
        Console.portal();
        return Appliance.get().signInEndUser(name, password, true);
    }

    private static String post(String path, String form) throws Exception {
        return Console.post(Console.portal() + path, form);
    }

    @Test
    public void loginGoesWhereThePolicySaysAndAWrongPasswordFails() throws Exception {
        // With no MAC, bob's login is expected to link to the persistent agent instead of
        // registering a device.
        String agent = post("registration/common/SMAAuthenticate.jsp", "userName=bob&pw=bob1&ipAddress=10.13.0.5&userAgent=Windows");
        assertTrue(agent, agent.contains("/registration/agent/GetPersistentAgent"));
        // With a MAC and a hardware name, login registers the device in the same request, and the
        // user agent Linux is expected to be stored in lower case.
        String registered = post("registration/common/SMAAuthenticate.jsp",
            "userName=alice&pw=alice1&userAgent=Linux&mac=00:13:00:00:00:02&hw_name=alice-laptop&ipAddress=10.13.0.2");
        assertTrue(registered, registered.contains("Registration complete"));
        DynamicClient c = clients.getClientByMac("00:13:00:00:00:02");
        assertEquals((byte) 8, c.getType());
        assertEquals("alice", c.getUserID());
        assertEquals("linux", c.getOperatingSystem());
        String wrong = post("registration/common/SMAAuthenticate.jsp", "userName=alice&pw=nope&ipAddress=10.13.0.2&userAgent=x");
        assertTrue(wrong, wrong.contains("Login failed: Invalid user name or password."));
    }

    @Test
    public void registrationStoresTheDevicesAndABadKeyEndsOnItsError() throws Exception {
        String uid = uid("carol", "carol1");
        // mac and hw_desc are repeated, one pair per device, and both devices get carol as owner
        // and the single ipAddress.
        String ok = post("registration/common/SMARegistration.jsp",
            "uid=" + uid + "&os=windows&hw_name=carol-pc&mac=00:13:00:00:00:03&mac=00:13:00:00:00:04&hw_desc=wired&hw_desc=wifi&ipAddress=10.13.0.3");
        assertTrue(ok, ok.contains("Registration complete"));
        assertEquals("carol", clients.getClientByMac("00:13:00:00:00:04").getUserID());
        assertEquals("10.13.0.3", clients.getClientByMac("00:13:00:00:00:03").getIPAddress());
        // An unknown key must show both the general failure line and the key error, and must store
        // nothing.
        String bad = post("registration/common/SMARegistration.jsp", "uid=nosuchkey&os=windows&hw_name=x&mac=00:13:00:00:00:05");
        assertTrue(bad, bad.contains("The device could not be registered; it may be registered already.") && bad.contains("Invalid registration key."));
        assertNull(clients.getClientByMac("00:13:00:00:00:05"));
        assertTrue(post("registration/common/SMARegistration.jsp", "uid=&ipAddress=10.13.0.3").contains("Invalid registration key."));
    }

    @Test
    public void gamingDeviceIsRegisteredOnlyWhenItIsOne() throws Exception {
        String uid = uid("carol", "carol1");
        // The Referer names the game registration page, and no os or hw_name is sent.
        HttpURLConnection c = Console.open(Console.portal() + "registration/common/SMARegistration.jsp",
            "uid=" + uid + "&mac=00:1f:32:00:13:01&userName=carol", "Referer", "http://localhost/registration/GameRegister.html");
        String gaming = Console.read(c);
        assertTrue(gaming, gaming.contains("Registration complete"));
        // The MAC is sent in lower case but looked up in upper case, so the store is expected to
        // match the upper-case form.
        assertEquals((byte) 8, clients.getClientByMac("00:1F:32:00:13:01").getType());
        // Registration is also expected to add member 13000 to the Gaming Devices group.
        assertTrue(new GroupBean().getGroupWithName("Gaming Devices").getMembers().contains(13000L));
        // A MAC without the 00:1f:32 prefix used in the first request is refused as a gaming
        // device.
        c = Console.open(Console.portal() + "registration/common/SMARegistration.jsp", "uid=" + uid + "&mac=00:13:00:00:00:09",
            "Referer", "http://localhost/registration/GameRegister.jsp");
        assertTrue(Console.read(c).contains("does not appear to be valid for a gaming device"));
    }

    @Test
    public void successRoutesByContextPath() throws Exception {
        assertTrue(post("vpn/common/SMASuccess.jsp", "").contains("/vpn/common/SMAVPNSuccess.jsp"));
        assertTrue(post("remediation/common/SMASuccess.jsp", "").contains("/remediation/common/SuccessRedirect.jsp"));
        // A key with no saved agent config sends authentication success to reauthentication.
        assertTrue(post("authentication/common/SMASuccess.jsp", "uid=nosaved").contains("/authentication/common/SMAReauthenticate.jsp"));
        Hashtable config = new Hashtable();
        config.put("authMethod", "NONE");
        new AgentPolicyBean().saveConfig("k13", config);
        // The target URL holds its own ? and &, so it goes through Console.enc first. In the
        // refresh the & is expected as &amp;, so ?a=1&b=2 becomes ?a=1&amp;b=2.
        String refresh = post("authentication/common/SMASuccess.jsp", "uid=k13&defaultUrl=" + Console.enc("http://example.org/?a=1&b=2"));
        assertTrue(refresh, refresh.contains("URL=http://example.org/?a=1&amp;b=2"));
        // Removes k13 again so it does not outlast this test, and removeConfig is expected to
        // return null.
        assertNull(new AgentPolicyBean().removeConfig("k13"));
    }
}
