import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Starts the admin console once for all tests (TomcatAdmin, on a free port, with the tests' data file) and talks to it as a browser would. */
public final class Console {
    private static String base;

    private static String portal;

    public static synchronized String base() throws Exception {
        if (base == null) base = start("admin", () -> TomcatAdmin.main(new String[] {"start"}));
        return base;
    }

    /** The end-user portal, started after the console in the same JVM. */
    public static synchronized String portal() throws Exception {
        if (portal == null) {
            base();
            portal = start("portal", () -> TomcatPortal.main(new String[] {"start"}));
        }
        return portal;
    }

    private static String start(String program, Runnable main) throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        System.setProperty("catalina.base", "tomcat/" + program);
        System.setProperty("catalina.home", "tomcat/" + program);
        System.setProperty("yams.dist", "stubs");
        System.setProperty(program + ".port", Integer.toString(port));
        System.setProperty("appliance.data", "src/test/resources/appliance.json");
        Thread t = new Thread(main);
        t.setDaemon(true);
        t.start();
        for (int i = 0; ; i++) {
            try (Socket s = new Socket("localhost", port)) { break; } catch (IOException e) {
                if (i > 300) throw e;
                Thread.sleep(100);
            }
        }
        return "http://localhost:" + port + "/";
    }

    /** Signs in through Relogin.jsp and gives the appleKey it sends the browser on with. */
    public static String key(String name, String password) throws Exception {
        HttpURLConnection c = open("Relogin.jsp", "name=" + name + "&password=" + password);
        String location = c.getHeaderField("Location");
        c.getInputStream().close();
        return location == null ? null : location.substring(location.indexOf("appleKey=") + 9);
    }

    /** A page's answer to a GET on a new session (a path of the console, or a whole URL). */
    public static String get(String path) throws Exception { return read(open(path, null)); }

    /** A page's answer to a POSTed form on a new session. */
    public static String post(String path, String form) throws Exception { return read(open(path, form)); }

    public static String enc(String s) throws Exception { return URLEncoder.encode(s, "UTF-8"); }

    /** A request on a new session, with the given header names and values, not yet read. */
    public static HttpURLConnection open(String path, String form, String... headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : base() + path).openConnection();
        c.setInstanceFollowRedirects(false);
        for (int i = 0; i < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(StandardCharsets.UTF_8)); }
        }
        return c;
    }

    public static String read(HttpURLConnection c) throws IOException {
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) in.transferTo(out);
        return out.toString("UTF-8");
    }
}
