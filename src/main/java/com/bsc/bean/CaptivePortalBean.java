/*
 * Keeps the captive portal's settings on the appliance in four stores. saveGeneralConfig rewrites
 * KEY=value lines of the .cm_config file. The domain methods edit the portalDomains JSON object in
 * the appliance settings while holding a lock on the Appliance object. generateCsr and
 * storeSslFile write key and certificate files into the ssl directory. The portal choice and the
 * version 1 settings are written as attributes of the first appliance-class element. The save
 * methods report bad input as a returned message rather than an exception; generateCsr is the one
 * that throws IllegalArgumentException.
 */
package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.element.ManagedElement;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The captive portal's settings on the appliance: the web server's SSL mode and host name (its .cm_config),
 * the DNS domains the portal answers for, the SSL key and certificates, and the version 1 portal settings,
 * kept as attributes of the portal element (the type 7 element).
 */
public class CaptivePortalBean {
    private static final String ROOT = "/bsc/campusMgr";
    private static final String CM_CONFIG = ROOT + "/bin/.cm_config";
    private static final String SSL_DIR = ROOT + "/config/ssl/";
    private static final List<String> SSL_MODES = Arrays.asList("USE_SSL", "USE_SSL_SELF", "NO_SSL");
    /**
     * Matches one or more dot-separated labels of lowercase letters, digits and inner hyphens, so
     * "portal.example.edu" matches and "-a.b" does not; label and name lengths are not limited.
     */
    private static final String HOST = "([a-z0-9]([a-z0-9-]*[a-z0-9])?)(\\.[a-z0-9]([a-z0-9-]*[a-z0-9])?)*";

    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The KEY=value settings of an appliance file; empty when the file is missing or unreadable. */
    public Properties getProperties(String path) {
        Properties props = new Properties();
        try {
            byte[] data = Appliance.get().readFile(path);
            // A null result from readFile leaves the Properties empty, the same result as an
            // IOException from load.
            if (data != null) props.load(new ByteArrayInputStream(data));
        } catch (IOException e) {
            // no settings
        }
        return props;
    }

    /** The version of the appliance's hardware platform (its "platformVersion"). */
    public int getPlatformVersion() { return Appliance.get().settings().optInt("platformVersion"); }

    /** Sets the web server's SSL mode and host name and which portal the users get; "Success" or the error. */
    public String saveGeneralConfig(String sslMode, String fqHostname, boolean useNewPortal) throws IOException {
        // List.contains compares with equals, so the mode is case-sensitive and "use_ssl" or null
        // is rejected.
        if (!SSL_MODES.contains(sslMode)) return "Unknown SSL mode " + sslMode;
        // The trailing ( )? lets an empty host name pass and be stored as empty. The text is
        // lowercased before matching, so "Portal.Example.EDU" is accepted and saved as
        // "portal.example.edu".
        if (fqHostname == null || !fqHostname.toLowerCase().matches("(" + HOST + ")?")) return "Invalid Fully Qualified Host Name " + fqHostname;
        Map<String, String> values = new LinkedHashMap<>();
        values.put("APACHE_USE_SSL", sslMode);
        values.put("BN_OTHER_FQ_HOSTNAME", fqHostname.toLowerCase());
        setConfig(values);
        ManagedElement portal = portalElement();
        // With no portal element the newPortal choice is dropped, yet the call still returns
        // "Success".
        if (portal != null) new DeviceBean().setDeviceAttr(portal, "newJspPortal", Boolean.toString(useNewPortal));
        return "Success";
    }

    private static void setConfig(Map<String, String> values) throws IOException {
        byte[] old = Appliance.get().readFile(CM_CONFIG);
        // A missing file starts from no lines; split drops trailing empty strings, so the file's
        // final newline adds no blank entry.
        List<String> lines = new ArrayList<>(Arrays.asList(old == null ? new String[0] : new String(old, StandardCharsets.UTF_8).split("\n")));
        for (Map.Entry<String, String> e : values.entrySet()) {
            int at = -1;
            // The loop does not stop at a match, so only the last "KEY=" line is replaced and
            // earlier duplicates stay. A line such as "KEY = x" or one with leading spaces does
            // not match, and a new line is appended instead.
            for (int i = 0; i < lines.size(); i++) if (lines.get(i).startsWith(e.getKey() + "=")) at = i;
            if (at == -1) lines.add(e.getKey() + "=" + e.getValue());
            else lines.set(at, e.getKey() + "=" + e.getValue());
        }
        // The lines are joined with "\n" and end with one newline, so any "\r" left from CRLF line
        // endings stays in place.
        Appliance.get().writeFile(CM_CONFIG, (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    // ---- domains ----

    private static JSONObject domainSettings() {
        JSONObject dns = Appliance.get().settings().optJSONObject("portalDomains");
        // getDomainsInfo, saveDomains and revertDomainsToDefaults all fail with this exception
        // when the settings have no portalDomains.
        if (dns == null) throw new IllegalStateException("The appliance has no DNS settings");
        return dns;
    }

    /** The production DNS addresses and the domains, and whether they differ from the factory defaults. */
    public JSONObject getDomainsInfo() {
        // The lock on the Appliance object serializes these reads and edits of the shared
        // portalDomains object.
        synchronized (Appliance.get()) {
            JSONObject dns = domainSettings();
            JSONObject defaults = dns.getJSONObject("defaults");
            // JSONArray.similar compares by position, so the same domains in a new order also
            // count as changed.
            boolean changed = !dns.getString("ipAddress").equals(defaults.getString("ipAddress"))
                    || !dns.getJSONArray("domains").similar(defaults.getJSONArray("domains"));
            // The value under "factoryDefaults" is "true" when the address or the domains differ
            // from the defaults.
            return new JSONObject().put("ipAddress", dns.getString("ipAddress")).put("domains", dns.getJSONArray("domains"))
                    .put("factoryDefaults", Boolean.toString(changed));
        }
    }

    /**
     * Applies the page's changes: the addresses when they differ from those it was shown, and the domains it
     * removed from and added to those it was shown. "Success" or the error.
     */
    public String saveDomains(String ipAddress, String origIPAddr, JSONArray currentDomains, JSONArray newDomains) {
        for (String ip : ipAddress.split(";")) {
            if (ip.trim().length() > 0 && !isIp(ip.trim())) return "Invalid Address " + ip.trim();
        }
        List<Object> shown = currentDomains.toList(), wanted = newDomains.toList();
        synchronized (Appliance.get()) {
            JSONObject dns = domainSettings();
            // The address is compared with the one the page showed, not the stored one, so an
            // unchanged field does not overwrite an address another session saved meanwhile.
            if (!ipAddress.equals(origIPAddr)) dns.put("ipAddress", ipAddress);
            List<Object> domains = dns.getJSONArray("domains").toList();
            // Three-way merge: with shown [a,b], wanted [b,c] and stored [a,b,d], a is removed and
            // c appended, giving [b,d,c]. List.remove(Object) drops only the first copy of a
            // duplicate.
            for (Object d : shown) if (!wanted.contains(d)) domains.remove(d);
            for (Object d : wanted) if (!shown.contains(d) && !domains.contains(d)) domains.add(d);
            dns.put("domains", new JSONArray(domains));
        }
        return "Success";
    }

    public String revertDomainsToDefaults() {
        synchronized (Appliance.get()) {
            JSONObject dns = domainSettings(), defaults = dns.getJSONObject("defaults");
            // The defaults are copied into a new JSONArray, so the domains array is a separate
            // object and later edits to it leave the defaults unchanged.
            dns.put("ipAddress", defaults.getString("ipAddress")).put("domains", new JSONArray(defaults.getJSONArray("domains").toList()));
        }
        return "Success";
    }

    static boolean isIp(String ip) {
        if (!ip.matches("\\d{1,3}(\\.\\d{1,3}){3}")) return false;
        for (String part : ip.split("\\.")) if (Integer.parseInt(part) > 255) return false;
        return true;
    }

    // ---- SSL ----

    /**
     * Makes a new key pair for the subject, with its certificate signing request and a self-signed certificate
     * to use until a valid one is uploaded; all three are stored on the appliance. JSON privateKey, csr (PEM).
     */
    public JSONObject generateCsr(String cn, String org, String ou, String city, String state, String country) throws Exception {
        // The Common Name is required. The country is optional, but when given it must be exactly
        // two letters.
        if (cn == null || cn.trim().length() == 0) throw new IllegalArgumentException("Enter the Common Name");
        if (country != null && country.trim().length() > 0 && !country.trim().matches("[A-Za-z]{2}")) {
            throw new IllegalArgumentException("The country must be a two letter code");
        }
        X500NameBuilder name = new X500NameBuilder(BCStyle.INSTANCE);
        // The values and fields arrays are parallel, in the order C, ST, L, O, OU, CN. Blank
        // values are left out and the others are trimmed.
        String[] values = {country, state, city, org, ou, cn};
        ASN1ObjectIdentifier[] fields = {BCStyle.C, BCStyle.ST, BCStyle.L, BCStyle.O, BCStyle.OU, BCStyle.CN};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && values[i].trim().length() > 0) name.addRDN(fields[i], values[i].trim());
        }
        X500Name subject = name.build();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        // The same signer signs both the request and the self-signed certificate.
        ContentSigner signer = new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate());
        String key = pem(keys.getPrivate());
        String csr = pem(new JcaPKCS10CertificationRequestBuilder(subject, keys.getPublic()).build(signer));
        Date now = new Date();
        // The serial number is the current time in milliseconds. The validity is 365 days, which
        // is 31,536,000,000 ms; the L suffix keeps this product in long, since it is past the int
        // range. The issuer and subject are the same name, which makes the certificate
        // self-signed.
        String cert = pem(new JcaX509v3CertificateBuilder(subject, BigInteger.valueOf(now.getTime()), now,
                new Date(now.getTime() + 365L * 24 * 3600 * 1000), subject, keys.getPublic()).build(signer));
        // These writes replace the current key, request and certificate files.
        Appliance.get().writeFile(SSL_DIR + "server.key", key.getBytes(StandardCharsets.UTF_8));
        Appliance.get().writeFile(SSL_DIR + "server.csr", csr.getBytes(StandardCharsets.UTF_8));
        Appliance.get().writeFile(SSL_DIR + "server.crt", cert.getBytes(StandardCharsets.UTF_8));
        // The self-signed certificate is stored but not returned.
        return new JSONObject().put("privateKey", key).put("csr", csr);
    }

    private static String pem(Object o) throws IOException {
        StringWriter out = new StringWriter();
        // Closing the writer flushes its buffered PEM text into the StringWriter before toString
        // reads it.
        try (JcaPEMWriter writer = new JcaPEMWriter(out)) {
            writer.writeObject(o);
        }
        return out.toString();
    }

    /** Stores an uploaded file of the upload certificate form (by its field) where the web server takes it from. */
    public boolean storeSslFile(String field, byte[] data) {
        // Any other field name gives null: nothing is written and false is returned. The bytes are
        // stored unparsed.
        String name = "privateKeyText".equals(field) ? "server.key" : "sslCertificateText".equals(field) ? "server.crt"
                : "caCertificateText".equals(field) ? "ca-bundle.crt" : null;
        if (name != null) Appliance.get().writeFile(SSL_DIR + name, data);
        return name != null;
    }

    // ---- version 1 portal ----

    /** The IP address of the URL's host, or ERROR. */
    public String resolveUrl(String url) {
        try {
            String host = new URL(url).getHost();
            return host.length() == 0 ? "ERROR" : InetAddress.getByName(host).getHostAddress();
        } catch (MalformedURLException | UnknownHostException e) {
            return "ERROR";
        }
    }

    /** Saves the version 1 portal settings as attributes of the portal element; "Success" or the error. */
    public String saveV1PortalSettings(String commonUserName, String commonPassword, boolean enableCommonAccount,
            String authTypeNonGuest, String homePageURL, String homePageIP, String webPageLabel, String webPageFooter,
            boolean wpeFileExists) {
        ManagedElement portal = portalElement();
        // Every check runs before any attribute is written, so a rejected request changes nothing.
        if (portal == null) return "The appliance has no portal element";
        // The credentials are only required when the common account is on; otherwise the given
        // values, blank or not, are still stored below.
        if (enableCommonAccount && (commonUserName.length() == 0 || commonPassword.length() == 0)) {
            return "Enter the User Name and Password of the Common Account";
        }
        if (homePageIP.length() > 0 && !isIp(homePageIP)) return "Invalid IP Address " + homePageIP;
        String homePageUrl = "";
        if (homePageURL.length() > 0) {
            try {
                URL url = new URL(homePageURL);
                if (homePageIP.length() > 0) homePageUrl = new URL(url.getProtocol(), homePageIP, url.getPort(), url.getFile()).toString();
            } catch (MalformedURLException e) {
                return "Invalid Home Page URL " + homePageURL;
            }
        }
        if (authTypeNonGuest.length() > 0 && !new CampusMECBean().getAuthenticateType().contains(authTypeNonGuest)) {
            return "Unknown authentication type " + authTypeNonGuest;
        }
        DeviceBean devBean = new DeviceBean();
        devBean.setDeviceAttr(portal, "defaultGuestAcct", Boolean.toString(enableCommonAccount));
        devBean.setDeviceAttr(portal, "guestUserName", commonUserName);
        devBean.setDeviceAttr(portal, "guestPassword", commonPassword);
        // An empty authentication type keeps the stored one.
        if (authTypeNonGuest.length() > 0) devBean.setDeviceAttr(portal, "authTypeNonGuest", authTypeNonGuest);
        // The home page and page text fields are only written when wpeFileExists is true;
        // otherwise their earlier values stay.
        if (wpeFileExists) {
            devBean.setDeviceAttr(portal, "homePage", homePageURL);
            devBean.setDeviceAttr(portal, "homePageUrl", homePageUrl);
            devBean.setDeviceAttr(portal, "webPageLabel", webPageLabel);
            devBean.setDeviceAttr(portal, "webPageFooter", webPageFooter);
        }
        return "Success";
    }

    /** The portal element: the first appliance element (NCMBean.APPLIANCE), or null. */
    private static ManagedElement portalElement() {
        ArrayList portals = new DeviceBean().getElementsByType(NCMBean.APPLIANCE);
        // When several elements match, the first one in list order is used.
        return portals.isEmpty() ? null : (ManagedElement) portals.get(0);
    }
}
