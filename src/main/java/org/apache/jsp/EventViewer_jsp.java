/*
 * Serves the event viewer page. It first loads or creates the session's user and device beans. A
 * user whose session is no longer valid is sent to Relogin.jsp, unless the request carries an
 * appleKey that the user bean accepts. The page then writes an HTML document with a header, a help
 * area and an embedded applet. A device named by the deviceID parameter, when found, supplies the
 * header's name, icon and property link. The applet's archive list is built from the jar files
 * found under the yams.dist system property. Each failed check writes a script or forwards, then
 * returns before the rest of the page is written. The page context is released in the finally
 * block.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class EventViewer_jsp extends org.apache.jasper.runtime.HttpJspBase
        implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Paths of the included pages this page depends on, handed to the JSP container through
     * getDependants.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        // The initial capacity of 7 matches the seven paths added next, so the vector never has to
        // grow.
        _jspx_dependants = new java.util.Vector(7);
        _jspx_dependants.add("/common/common.jsp");
        _jspx_dependants.add("/common/commonApplet.jsp");
        _jspx_dependants.add("/common/Permission.jsp");
        _jspx_dependants.add("/common/commonAppletLibs.jsp");
        _jspx_dependants.add("/common/primaryHeader.jsp");
        _jspx_dependants.add("/common/secondaryHeader.jsp");
        _jspx_dependants.add("/common/goMenu.jsp");
    }

    /**
     * Returns the static vector itself, so every caller gets the same seven entries.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Runs once per request. It sets up the page context and the implicit objects, then runs the
     * session and permission checks and the page output in order. Any return inside the try still
     * runs the finally block that releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The arguments request an 8192-character buffer with autoflush and a session. Because
            // a session is requested, the getSession call below gives a session object that the
            // synchronized blocks can lock on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // _jspx_out keeps the first writer, so the catch block clears the buffer of that
            // writer even if out has been changed by then.
            _jspx_out = out;

            out.write("\n");
            out.write("\n");
            out.write("\n");
            com.bsc.bean.UserBean ub = null;
            // Locking on the session makes the look-up and the creation of the ub bean a single
            // step. Without the lock, two requests in the same session could each create and store
            // a separate bean.
            synchronized (session) {
                ub = (com.bsc.bean.UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
                if (ub == null) {
                    ub = new com.bsc.bean.UserBean();
                    _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
                    out.write('\n');
                }
            }
            out.write("\n");
            out.write("\n");
            com.bsc.bean.DeviceBean devBean = null;
            // Same session-locked get-or-create pattern for devBean. Its userKey property is
            // copied from ub only when the bean is first made, which is why setUserKey is called
            // again further down on every request.
            synchronized (session) {
                devBean = (com.bsc.bean.DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
                if (devBean == null) {
                    devBean = new com.bsc.bean.DeviceBean();
                    _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
                    out.write('\n');
                    out.write(' ');
                    out.write(' ');
                    // handleSetProperty sets the userKey property on the bean that findAttribute
                    // returns. This needs ub, so the ub block must run before this one.
                    JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
                    out.write('\n');
                }
            }
            out.write("\n");
            out.write("\n");

        /* GESTION DE SECURITE PROBLEME D'UTILISATION APRES TIMEOUT*/

            if (!ub.isValidUser()) {
                // For a user that is not valid, the appleKey request parameter is the only way to
                // continue. Without it, the session is dropped and the request is forwarded to
                // Relogin.jsp.
                String appleKey = request.getParameter("appleKey");
                if (appleKey == null) {
                    if (session != null) {
                        try {
                            // Invalidating can throw, for example on a session that has already
                            // been invalidated. The error is printed and the forward still
                            // happens.
                            session.invalidate();
                        } catch (Exception e) {
                            // log error.
                            System.out.println("Error trying to invalidate session in common.jsp");
                            e.printStackTrace();
                        }
                    }

                    out.write("\n");
                    out.write("            ");
                    // Returning right after the forward keeps the rest of this method from writing
                    // anything more for this request.
                    _jspx_page_context.forward("Relogin.jsp");
                    return;

                } else {
                    // A supplied appleKey is checked by validateUserKey. A rejected key takes the
                    // same invalidate-and-forward path. An accepted key lets the page go on with
                    // the current ub, even though isValidUser returned false.
                    if (!ub.validateUserKey(appleKey)) {
                        if (session != null) {
                            try {
                                session.invalidate();
                            } catch (Exception e) {
                                // log error.
                                System.out.println("Error trying to invalidate session in common.jsp");
                                e.printStackTrace();
                            }
                        }
                        out.write("\n");
                        out.write("                ");
                        _jspx_page_context.forward("Relogin.jsp");
                        return;
                    } else {
                        //appleKey is valid, so let's continue.
                    }
                }

            } else { // user is valid

                // The license check runs only in this branch, so users let in through appleKey
                // skip it. When the URL is not allowed, a script shows the localized message and
                // goes back one step in history, or goes to Relogin.jsp when there is no history.
                // The method then returns.
                if (!ub.isURLAllowedByLicense(request)) { //determine if part of the license.
                    out.write("\n");
                    out.write("    <SCRIPT LANGUAGE=\"JavaScript\">\n");
                    out.write("       alert('");
                    out.print(ub.getTag("campusMgr.jsp.NotAllowedByLicense"));
                    out.write("');\n");
                    out.write("       if(history.length > 0){\n");
                    out.write("           history.go(-1);\n");
                    out.write("       }else{\n");
                    out.write("           window.location.href=\"Relogin.jsp\";\n");
                    out.write("       }\n");
                    out.write("    </SCRIPT>\n");
                    return;
                }
            } // is valid user

            // These header values are read later by the header and help markup. The device look-up
            // and the title step below overwrite some of them.
            String primaryHeaderTitle = " ";
            String status = ub.getTag("yams.jsp.Tname");
            String leftSideSecondaryValue = " ";
            String rightSideSecondaryText = null;
            String rightSideSecondaryValue = null;
            String rightSidePage = null;
            String helpPage = null;
            boolean printPage = false;

            // Name of the script file linked from ./js/ in the page head.
            String jsource = "empty.js";

            boolean enable_plugin = false;

            // showGoMenu and showMenu start true but are set to false before the help area is
            // written.
            boolean showGoMenu = true;      // Show ncm go menu
            boolean showMenu = true;      // Show Menu
            boolean showLogout = true;      // Show Logout
            boolean includeGoMenuYuiImports = true; // include links to yui menu style includes
// BEGIN SFC SECURITY
            boolean rwAccess = false;
            // Copies the current user's key into devBean on every request, not only when the bean
            // is first made in the session. This keeps the device look-ups that follow tied to
            // this user.
            devBean.setUserKey(ub.getUserKey());
// END SFC SECURITY

            String deviceID = request.getParameter("deviceID");
            com.bsc.api.element.ManagedElement theDev = null;
            // Default status, kept when deviceID is missing or devBean finds no element for it.
            byte devStatus = 2;
            // With a deviceID that devBean can resolve, the header shows the device's name, the
            // status tag as text, the device's large image for the user's locale, and a link to
            // DeviceProperty.jsp. rwAccess records whether the user has read-write access to that
            // device.
            if (deviceID != null) {
                theDev = devBean.findByElementID(deviceID);
                if (theDev != null) {
// BEGIN SFC SECURITY
                    devStatus = theDev.getStatus();
                    rwAccess = ub.hasReadWriteAccess(theDev);
// END SFC SECURITY
                    leftSideSecondaryValue = theDev.getName();
                    // A device carrying this fixed default name is shown under the branded product
                    // name tag instead.
                    if (leftSideSecondaryValue.equals("Campus Manager")) {
                        leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
                    }

                    rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");

                    rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());

                    rightSidePage = "DeviceProperty.jsp";
                }
            }

            String style = (String) session.getAttribute("style");
            // Background colour written into the first body tag below.
            String cm_bgcolor = "#FCFFF0";
            String spaceColor = "#66CC33";
            int spaceSize = 0;
            java.util.ArrayList<String> forms = new java.util.ArrayList<String>();
            com.bsc.bean.JspTabNode node = null;

            boolean resize = false;
            int resizeWidth = 0;
            int resizeHeight = 0;
            String bodyClass = null;

            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write('\n');
            out.write('\n');
            // This body tag ties the resize() script, written further down, to the load and resize
            // events.
            out.write("<body bgcolor=\"");
            out.print(cm_bgcolor);
            out.write("\" onResize=\"resize()\" onLoad=\"resize()\" topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" >\n");

            int w_newHeight = 1200;
            int w_newWidth = 1600;


            // Per-request access check, made after some output has already been written. On
            // failure, a script shows the localized message, sends the top window to Logout.jsp,
            // and the method returns.
            if (!ub.doesUserHasAccess(request)) {
                out.write("\n");
                out.write("      <SCRIPT LANGUAGE=\"JavaScript\">\n");
                out.write("         alert('");
                out.print(ub.getTag("campusMgr.jsp.YouDoNotHavePermission"));
                out.write("');\n");
                out.write("         top.window.location=\"Logout.jsp\"\n");
                out.write("      </SCRIPT>\n");
                return;
            }

            out.write('\n');
            out.write('\n');

            String appletBG = "white";
            String appletFG = "black";
            // With showMenu false, the help area below writes only its empty div.
            showGoMenu = false;
            showMenu = false;

            // The jar directory is looked up under the yams.dist system property. The ROOT applets
            // path is tried first, and the campusMgr applets path is used when the first one does
            // not exist.
            String yams_dist = System.getProperty("yams.dist");
            File dir = new File(yams_dist + "/ui/ROOT/applets/lib");
            if (!dir.exists())
                dir = new File(yams_dist + "/ui/campusMgr/applets/lib");

            // Only names ending in .jar are kept. listFiles returns null when the directory is
            // missing or cannot be read. The next line turns that into an empty array, so the loop
            // runs zero times and only the two leading jars are listed.
            File jars[] = dir.listFiles(new FileFilter() {
                public boolean accept(File f) {
                    return f.getName().endsWith(".jar");
                }
            });
            if (jars == null) jars = new File[0];

            // These two jars always lead the archive list, and the loop skips them so they are not
            // listed twice. For example, a directory holding YamsApi.jar and a.jar
            // gives "lib/YamsCommonUI.jar,lib/YamsApi.jar,lib/a.jar".
            String theLibs = "lib/YamsCommonUI.jar";
            theLibs = theLibs + ",lib/YamsApi.jar";
            // listFiles gives no fixed order, so the order of the remaining jars in theLibs can
            // differ between servers.
            for (int i = 0; i < jars.length; ++i) {
                String name = jars[i].getName();
                if (!name.equals("YamsCommonUI.jar") && !name.equals("YamsApi.jar"))
                    theLibs += ",lib/" + name;
            }

            out.write('\n');
            out.write("\n");
            // The resize script takes the body's client size when the browser's appName contains
            // Microsoft. Otherwise it takes the window's inner size minus 15 pixels for the scroll
            // bar. The result is clamped to 1600 by 1200. For example, a 1800 by 900 window
            // outside that browser gives 1785 by 885, which is clamped to 1600 by 885. The values
            // are only stored in page globals, and then the window scrolls to the top.
            out.write("<SCRIPT LANGUAGE=\"JavaScript\">\n");
            out.write("\n");
            out.write("function resize()\n");
            out.write("{\n");
            out.write("    var w_maxWidth=1600, w_maxHeight=1200;\n");
            out.write("\n");
            out.write("    if (navigator.appName.indexOf(\"Microsoft\") != -1)\n");
            out.write("    {\n");
            out.write("        w_newWidth=document.body.clientWidth;\n");
            out.write("        w_newHeight=document.body.clientHeight;\n");
            out.write("    }\n");
            out.write("    else\n");
            out.write("    {\n");
            out.write("        var netscapeScrollWidth=15;\n");
            out.write("        w_newWidth=window.innerWidth-netscapeScrollWidth;\n");
            out.write("        w_newHeight=window.innerHeight-netscapeScrollWidth;\n");
            out.write("    }\n");
            out.write("    if (w_newWidth>w_maxWidth)\n");
            out.write("        w_newWidth=w_maxWidth;\n");
            out.write("\n");
            out.write("    if (w_newHeight>w_maxHeight)\n");
            out.write("        w_newHeight=w_maxHeight;\n");
            out.write("\n");
            out.write("    window.scroll(0,0);\n");
            out.write("\n");
            out.write("//    document.plugin.myApplet.setSize(w_newWidth,w_newHeight);\n");
            out.write("}\n");
            out.write("window.onResize = resize;\n");
            out.write("window.onLoad = resize;\n");
            out.write("\n");
            out.write("</SCRIPT>\n");
            out.write('\n');
            // Localized title shown on the first line of the header's stitle div.
            primaryHeaderTitle = ub.getTag("EventViewer.Title");
            out.write('\n');
            out.write('\n');


            String product = "";
            String version = "";
            String appliance = "";
            // The software properties supply the appliance name, the short product string and the
            // short version. When none are returned, all three stay empty strings and stat becomes
            // Down.
            com.bsc.api.loader.SoftwareProperties swprop = ub.getSoftwareProperties();
            String stat = "Running";
            if (swprop != null) {
                appliance = swprop.getApplianceName();
                product = swprop.getProductVersionShort();
                version = swprop.getWorkingCMOSShort();

                // A fixed product identifier is swapped for its spaced display form before it goes
                // into the page title.
                if (product != null
                        && product.equals("NetworkControlManager")) {
                    product = "Network Control Manager";
                }
            } else {
                stat = "Down";
            }

            // The naming factory string is used as the server name in the title, which takes the
            // form "servername :: version :: product". When there are no software properties, the
            // title reads "servername ::  :: ".
            String servername = ub.getNamingFactory();


            out.write("\n");
            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n");
            out.write("\"http://www.w3.org/TR/html4/loose.dtd\">\n");
            out.write("<html>\n");
            out.write("<head>\n");
            out.write("  <title>");
            out.print(servername);
            out.write(" :: ");
            out.print(version);
            out.write(" :: ");
            out.print(product);
            out.write(" </title>\n");
            out.write("  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
            out.write("  <link rel=\"stylesheet\" href=\"header.css\" type=\"text/css\">\n");
            out.write("  <link rel=\"stylesheet\" href=\"body.css\" type=\"text/css\">                                                    \n");
            out.write("  <script language=Javascript src=\"./js/");
            out.print(jsource);
            out.write("\"></script>\n");


            out.write("\n");
            out.write("</head>\n");
            // When bodyClass is set, a class attribute is added to the body tag; otherwise a plain
            // body tag is written.
            if (bodyClass != null) {
                out.write("\n");
                out.write("<body class=\"");
                out.print(bodyClass);
                out.write("\">\n");
            } else {
                out.write("\n");
                out.write("<body>\n");
            }
            out.write("\n");
            out.write("<div id=\"header\">\n");
            out.write("  <div id=\"productLogo\" >\n");
            out.write("  <a href=\"");
            out.print(ub.getTag("com.bsc.brand.CompanyInfo"));
            out.write("\" target=\"_blank\">\n");
            out.write("    <img src=\"");
            out.print(ub.getTag("com.bsc.brand.IMG_JPG"));
            out.write("\" /></a> \n");
            out.write("  </div>\n");
            out.write('\n');
            out.write("  <div id=\"icon\">\n");
            // Header icon. When a device was found, both the status text and rightSidePage are
            // set, so its image links to DeviceProperty.jsp in a new window. With only the text
            // set, the image is shown without a link. In the remaining case, a non-breaking space
            // is written.
            if (rightSideSecondaryText != null || rightSidePage != null) {
                if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {

                    out.write(" \n");
                    out.write("      &nbsp;\n");
                } else {
                    if (rightSidePage == null && rightSideSecondaryText != null) {
                        out.write("\n");
                        out.write("      <div id=\"iconbg\"><img src=\"applets/");
                        out.print(rightSideSecondaryValue);
                        out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
                    } else {
                        if (rightSideSecondaryText != null && rightSidePage != null) {
                            out.write("\n");
                            out.write("      <div id=\"iconbg\"><a href=\"");
                            out.print(rightSidePage);
                            out.write("?deviceID=");
                            // deviceID cannot be null here, because rightSidePage is set only
                            // after a successful look-up by deviceID. The ID is URL-encoded as
                            // UTF-8 so that it forms a single query value.
                            out.print(java.net.URLEncoder.encode(deviceID, "UTF-8"));
                            out.write("\" target=\"_blank\">\n");
                            out.write("      <img src=\"applets/");
                            out.print(rightSideSecondaryValue);
                            out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");
                        } else {
                            out.write("\n");
                            out.write("      &nbsp;\n");
                        }
                    }
                }
            }
            out.write("\n");
            out.write("  </div>\n");
            out.write("  <div id=\"stitle\" >");
            out.print(primaryHeaderTitle);
            out.write("<br>");
            // The device name is passed through escapeHtml before it goes into the header's second
            // line.
            out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
            out.write("</div>\n");
            out.write("</div>");

            out.write("\n");
            out.write("<div id=\"help\">\n");
            if (showMenu) {
                // The go menu is built only for administrators. The tag prefix switches to the NCM
                // menu entries when isOnNCM is true.
                if (showGoMenu && ub.isUserAdministrator()) {
//--- BEGIN GOMENU

                    String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";

                    if (ub.isOnNCM()) {
                        menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
                    }


                    out.write("\n");
                    out.write("<!-- GO MENU START -->\n");
                    out.write('\n');
                    com.bsc.bean.LoaderInterfaceBean gm_loaderBean = null;
                    // The loader bean follows the same session-locked get-or-create pattern.
                    // Unlike devBean, its userKey is set on every pass through this block, not
                    // only when the bean is created.
                    synchronized (session) {
                        gm_loaderBean = (com.bsc.bean.LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
                        if (gm_loaderBean == null) {
                            gm_loaderBean = new com.bsc.bean.LoaderInterfaceBean();
                            _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
                        }
                    }
                    out.write('\n');
                    JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
                    out.write('\n');

                    if (includeGoMenuYuiImports) {

                        /* Add YUI includes for goMenu */
                        out.write("\n");
                        // These YUI stylesheet and scripts supply the MenuBar widget that the
                        // script below creates on the topMenu element.
                        out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
                        out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
                        out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
                        out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");
                    }


                    out.write("\n");
                    out.write("<script type=\"text/javascript\">\n");
                    out.write("YAHOO.util.Event.onContentReady(\"topMenu\",function() {\n");
                    out.write("  var oMenuBar = new YAHOO.widget.MenuBar(\"topMenu\",{autosubmenudisplay:false, hidedelay: 750, lazyload: true,maxHeight: 900});\n");
                    out.write("  oMenuBar.render();\n");
                    out.write("});\n");
                    out.write("</script>\n");
                    out.write("<style type=\"text/css\">\n");
                    out.write("#topMenu { z-index: 20000 }\n");
                    out.write("#goMenu { z-index: 20000 }\n");
                    out.write("#help .yui-skin-sam a:visited { color: black; background-color: inherit; }\n");
                    out.write("#help .yui-skin-sam a.yuimenuitem { color: inherit; background: inherit;}\n");
                    out.write("#help .yui-skin-sam a { color: black; background-color: inherit; }\n");
                    out.write("#help .yui-skin-sam a:hover { color: #ff6600; background-color: inherit; }\n");
                    out.write("</style>\n");
                    out.write("<div class='yui-skin-sam'>\n");
                    out.write("<div class='yui-t1'>\n");

                    out.write("<div id='topMenu' class='yuimenubar yuimenubarnav'>\n");
                    out.write("<div class='bd'>\n");
                    out.write("<ul class='first-of-type'>\n");
                    out.write("<li class='yuimenubaritem first-of-type'>\n");
                    out.write("<a class='yuimenubaritemlabel' href='#'>Go</a>\n");
                    out.write("<div id='goMenu' class='yuimenu'>\n");
                    out.write("<div class='bd'><ul>\n");


                    // Each string in gm_labels is used as a suffix. It keys the label, target,
                    // type and requiredPlugin tags for one menu entry. The loop below overwrites
                    // each kept slot with the entry's localized label text.
                    java.util.ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
                    java.util.Hashtable gm_targets = new java.util.Hashtable();
                    java.util.Hashtable gm_elements = new java.util.Hashtable();  // element ID cached per type
                    ArrayList resourceTags = new ArrayList();


                    // Resource tags of the loaded plugins
                    Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
                    // Resource tags of the loaded plugins are used only when the loader value is
                    // an ArrayList. Otherwise the list stays empty, and every entry that requires
                    // a plugin is dropped.
                    if ((gm_resourceobj != null) && (gm_resourceobj instanceof ArrayList)) {
                        resourceTags = (ArrayList) gm_resourceobj;
                    }

                    ArrayList gm_removeList = new ArrayList();
                    String gm_baseTag = menuTag + ".";
                    for (int idx = 0; idx < gm_labels.size(); idx++) {
                        String gm_tag = (String) gm_labels.get(idx);
                        String gm_labelTag = gm_baseTag + "label." + gm_tag;
                        String gm_targetTag = gm_baseTag + "target." + gm_tag;
                        String gm_typeTag = gm_baseTag + "type." + gm_tag;
                        String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
                        String gm_url = ub.getTag(gm_targetTag);
                        String gm_type = ub.getTag(gm_typeTag);
                        String gm_plugin = ub.getTag(gm_pluginTag);
                        if (gm_plugin != null) {
                            // A requiredPlugin value equal to its own tag name is treated as "no
                            // plugin required".
                            if (gm_plugin.equals(gm_pluginTag)) {
                                gm_plugin = null;
                            }
                        }

                        // An entry whose required plugin is not among the loaded resource tags is
                        // queued in gm_removeList rather than removed at once. This keeps the
                        // indexes of this loop valid.
                        if ((gm_plugin != null) && (!resourceTags.contains(gm_plugin))) {
                            gm_removeList.add(gm_tag);
                        } else {

                            // A type tag with its own value is parsed as a byte element type. The
                            // ID of the first managed element of that type is appended as
                            // deviceID, and gm_elements caches it per type. For example, type "5"
                            // whose first element has ID 42 turns "X.jsp" into
                            // "X.jsp?deviceID=42". A type that does not parse, or has no elements,
                            // leaves deviceId null.
                            if (gm_type != null && !gm_type.equals(gm_typeTag)) {
                                String deviceId = (String) gm_elements.get(gm_type);
                                if (deviceId == null) {
                                    try {
                                        byte elementId = Byte.parseByte(gm_type);
                                        ArrayList go_meList = devBean.getElementsByType(elementId);
                                        if (go_meList.size() > 0) {
                                            ManagedElement m = (ManagedElement) go_meList.get(0);
                                            deviceId = Long.toString(m.getID());
                                            gm_elements.put(gm_type, deviceId);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // continue skips the label replacement, so this slot keeps its raw
                                // suffix, the same string that was just added to gm_removeList.
                                if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
                                gm_url += "?deviceID=" + deviceId;
                            }
                            gm_labels.set(idx, ub.getTag(gm_labelTag));
                            // Targets are keyed by localized label text, so two entries with the
                            // same text keep only the later URL.
                            gm_targets.put(gm_labels.get(idx), gm_url);
                        }
                    }

                    // Remove the unwanted menu items once the loop is done.
                    gm_labels.removeAll(gm_removeList);
                    // Sorting by label text places entries with the same "Name->" prefix next to
                    // each other. The next loop depends on this to open and close each submenu
                    // only once.
                    java.util.Collections.sort(gm_labels);


                    String prevSubmenu = null;
                    for (int idx = 0; idx < gm_labels.size(); idx++) {
                        String label = (String) gm_labels.get(idx);
                        String url = (String) gm_targets.get(label);
                        String menulabel = null;

                        // A label such as "Tools->Ping" becomes the item Ping inside a submenu
                        // named Tools. A label without "->" is a top-level item.
                        int subIndex = label.indexOf("->");
                        if (subIndex != -1) {
                            menulabel = label.substring(0, subIndex);
                            label = label.substring(subIndex + 2);
                        }

                        if (prevSubmenu != null) {
                            // A submenu left open by the previous item is closed when this item
                            // has no submenu or belongs to a different one. For the sorted labels
                            // A, T->P, T->Q, Z, submenu T opens before P, stays open for Q, and
                            // closes before Z.
                            if (subIndex == -1 || !prevSubmenu.equals(menulabel)) {
                                out.write("</ul></div></div></li>\n");
                                out.write("<!-- End " + prevSubmenu + " -->\n");
                                prevSubmenu = null;
                            }
                        }

                        // Opens a new submenu block when the item has one and no submenu is open.
                        // The submenu name also serves as the block's div id.
                        if (subIndex != -1 && prevSubmenu == null) {
                            out.write("<!-- Start " + menulabel + " -->\n");
                            out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
                            out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
                            out.write("<div class='bd'>\n");
                            out.write("<ul class='first-of-type'>\n");
                            prevSubmenu = menulabel;
                        }

                        out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>" + label + "</a></li>\n");
                    }

                    // Closes a submenu that is still open after the last item. The next write
                    // closes the Go menu itself.
                    if (prevSubmenu != null) {
                        out.write("</ul></div></div></li>\n");
                        out.write("<!-- End " + prevSubmenu + " -->\n");
                    }

                    out.write("</ul></div></div></li>\n");



                    // With a non-empty helpPage, the Help item opens that page in a new window.
                    // Otherwise, Help is an inert link.
                    if (helpPage != null && helpPage.length() > 0) {
                        out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
                        out.print(helpPage);
                        out.write("')\">Help</a></li>\n");
                    } else {
                        out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
                    }
                    out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
                    out.write("</li></ul></div></div></div></div>");

                    out.write('\n');
                    out.write("<!-- GO MENU END -->\n");


                } else {
                    // Without the go menu, NCM users get a Main link. The help link opens helpPage
                    // in a popup whose height depends on which help page is set. Kiosk users get
                    // no Logout link.
                    if (ub.isOnNCM()) {
                        out.write("\n");
                        out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
                    }
                    if (helpPage == "MainViewHelp.jsp") {
                        out.write("\n");
                        out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
                        out.print(helpPage);
                        out.write("','BradfordCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
                    } else if (helpPage == "OperatorHelp.jsp") {
                        out.write("\n");
                        out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
                        out.print(helpPage);
                        out.write("','BradfordCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
                    } else if (helpPage == "HelpDeskHelp.jsp") {
                        out.write("\n");
                        out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
                        out.print(helpPage);
                        out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
                    } else if (helpPage != null) {
                        out.write("\n");
                        out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
                        out.print(helpPage);
                        out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
                    }
                    if (showLogout && !ub.isKioskUser()) {
                        out.write("\n");
                        out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
                    }

                }
            }
            out.write("\n");
            out.write("</div>");
            out.write('\n');
            // A request without a User-Agent, or one that does not contain MSIE, gets the OBJECT
            // and EMBED applet markup. MSIE gets an empty container and a script that loads the
            // applet by class name.
            String userAgent = request.getHeader("User-Agent");
            if (userAgent == null || !userAgent.contains("MSIE")) {

                out.write("\n");
                out.write("    ");
                out.write("<OBJECT classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" codebase=\"http://java.sun.com/products/plugin/1.2.2/jinstall-1_2_2-win.cab#Version=1,2,2,0\">");
                out.write('\n');
                out.write("<PARAM name=\"java_code\" value=\"com.bsc.ui.eventview.BSCEventVApp\">");
                out.write('\n');
                out.write("<PARAM name=\"java_codebase\" value=\"applets\">");
                out.write('\n');
                out.write("<PARAM name=\"type\" value=\"application/x-java-applet;version=1.5\">");
                out.write('\n');
                // The applet receives the naming factory, naming provider and user key, the two
                // colours, and theLibs as both archive and cache_archive.
                out.write("<PARAM name=\"NamingFactory\" value=\"" + ub.getNamingFactory() + "\">");
                out.write('\n');
                out.write("<PARAM name=\"NamingProvider\" value=\"" + ub.getNamingProvider() + "\">");
                out.write('\n');
                out.write("<PARAM name=\"UserKey\" value=\"" + ub.getUserKey() + "\">");
                out.write('\n');
                out.write("<PARAM name=\"BGCOLOR\" value=\"" + appletBG + "\">");
                out.write('\n');
                out.write("<PARAM name=\"FGCOLOR\" value=\"" + appletFG + "\">");
                out.write('\n');
                out.write("<PARAM name=\"cache_option\" value=\"Plugin\">");
                out.write('\n');
                out.write("<PARAM name=\"cache_archive\" value=\"" + theLibs + "\">");
                out.write('\n');
                out.write("<PARAM name=\"code\" value=\"com.bsc.ui.eventview.BSCEventVApp\">");
                out.write('\n');
                out.write("<PARAM name=\"codebase\" value=\"applets\">");
                out.write('\n');
                out.write("<PARAM name=\"archive\" value=\"" + theLibs + "\">");
                out.write('\n');
                out.write("<COMMENT>");
                out.write('\n');
                // The EMBED inside COMMENT repeats every PARAM as an attribute. Any parameter
                // added to or removed from the PARAM list must be changed here as well.
                out.write("<EMBED type=\"application/x-java-applet;version=1.5\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" pluginspage=\"http://java.sun.com/products/plugin/\" java_code=\"com.bsc.ui.eventview.BSCEventVApp\" java_codebase=\"applets\"");
                out.write(" NamingFactory=\"" + ub.getNamingFactory() + "\"");
                out.write(" NamingProvider=\"" + ub.getNamingProvider() + "\"");
                out.write(" UserKey=\"" + ub.getUserKey() + "\"");
                out.write(" BGCOLOR=\"" + appletBG + "\"");
                out.write(" FGCOLOR=\"" + appletFG + "\"");
                out.write(" cache_option=\"Plugin\"");
                out.write(" cache_archive=\"" + theLibs + "\"");
                out.write(" code=\"com.bsc.ui.eventview.BSCEventVApp\"");
                out.write(" codebase=\"applets\"");
                out.write(" archive=\"" + theLibs + "\"");
                out.write('/');
                out.write('>');
                out.write('\n');
                out.write("<NOEMBED>");
                out.write('\n');
                out.write('\n');
                out.write("</NOEMBED>");
                out.write('\n');
                out.write("</COMMENT>");
                out.write('\n');
                out.write("</OBJECT>");
                out.write('\n');
                out.write('\n');
            } else {
                out.write("\n");
                out.write("        <div id=\"appletContainer\"></div>\n");
                out.write("        <script type=\"text/javascript\" src=\"appletDynamicLoad.js?className=com.bsc.ui.eventview.BSCEventVApp\"></script>\n");
            }
            out.write("\n");
            out.write("</body>\n");
            out.write("</html>\n");
        } // try
        catch (Throwable t) {
            // A SkipPageException only ends the page. Any other throwable clears the buffered
            // output and is passed to handlePageException, which runs the page's error handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on normal completion, on each early return and on exceptions, releasing the
            // page context once the factory has been obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
