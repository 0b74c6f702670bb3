/*
 * Serves the scheduler page: it checks the session user, draws a page header and embeds a Java
 * applet whose archive list comes from the jar files found on the server. Each request first
 * fetches or creates the session beans ub and devBean under a lock on the session, then validates
 * the user or forwards to Relogin.jsp. Next come the license and access checks, either of which
 * can end the response early with a script. An optional deviceID fills the header, the applet lib
 * directory is scanned, and the head, header, optional menu and applet markup are written, with
 * the applet markup chosen by the User-Agent. Any failure other than SkipPageException clears the
 * buffer and goes to the container's page-exception handling, and the page context is released in
 * finally on every path.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.UserBean;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class SchedulerViewer_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Paths of the included page fragments, reported to the container through getDependants.
   */
  private static Vector _jspx_dependants;

  static {
    // The initial capacity of 7 matches the seven paths added below.
    _jspx_dependants = new Vector(7);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/common/commonApplet.jsp");
    _jspx_dependants.add("/common/Permission.jsp");
    _jspx_dependants.add("/common/commonAppletLibs.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
  }

  /**
   * Returns the shared static vector itself, so every caller sees the same list object.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page, a session is required, the buffer is 8192 characters and autoflush is on.
      // Because a session is required, the synchronized(session) blocks below always have an
      // object to lock.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      out.write('\n');
      out.write('\n');
      out.write('\n');
        
        UserBean ub = null;
        // The lock stops two concurrent requests in the same session from each creating and
        // storing their own UserBean. The first request creates it and later ones reuse it.
        synchronized (session) {
          ub = (UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
          if (ub == null){
            ub = new UserBean();
            _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
            out.write('\n');
          }
        }
        out.write('\n');
        out.write('\n');

        DeviceBean devBean = null;
        synchronized (session) {
          devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
          if (devBean == null){
            devBean = new DeviceBean();
            _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
            out.write('\n');
            out.write(' ');
            out.write(' ');
            // handleSetProperty finds the bean by name in any scope and sets its userKey property
            // through the bean's setter.
            JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
            out.write('\n');
          }
        }
        out.write('\n');
        out.write('\n');

      /*
      * If there is no UserKey stored in the session then forward to the relogin
      * page.  If there is a key then validate it.
      */
      if ( !ub.isValidUser() ) {
         // Try to get the userKey from the request
         String appleKey = request.getParameter("appleKey");            
         // If there is no appleKey then forward to the Relogin.jsp page
         if ( appleKey == null ) {
            // Clear the sessions invalidate 
            if ( session != null ) {
               // Invalidating a session that is already invalidated throws IllegalStateException.
               // It is caught and printed so the forward below still runs.
               try { session.invalidate(); }
               catch ( Exception e1 ) {
                  System.out.println("Error trying to invalidate session in common.jsp");
                  e1.printStackTrace();
               }
            }

      out.write("\n");
      out.write("            ");
 // The forward discards the newlines buffered so far, since the 8192-character buffer is not yet
 // committed. The return keeps the rest of the page from running; finally still releases the page
 // context.
 _jspx_page_context.forward("Relogin.jsp"); 
            return;
         }
         // If there is a key then validate it
         else if ( ! ub.validateUserKey(appleKey) ) {
            // Clear the sessions invalidate 
            if ( session != null ) {
               // Same handling as the missing-key case: a failed invalidate is only logged, and
               // the user is still sent to Relogin.jsp.
               try { session.invalidate(); }
               catch ( Exception e2 ) {
                  System.out.println("Error trying to invalidate session in common.jsp");
                  e2.printStackTrace();
               }
            }

      out.write("\n");
      out.write("                ");
 _jspx_page_context.forward("Relogin.jsp"); 
            return;
         }
      }
      else {   // We are logged in as normal user... check license
         // A user who is already valid is checked against the license for each requested URL. On
         // failure the script shows the localized message, then goes back one history step, or
         // loads Relogin.jsp when there is no history, and the return ends the response.
         if ( !ub.isURLAllowedByLicense(request) ){//URL access check using license module
            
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
      }

    // Defaults for the values the header and menu code reads further down. Some of them are
    // overwritten when a device is found or when the title is set.
    String primaryHeaderTitle = " ";
    ub.getTag("yams.jsp.Tname");
    String leftSideSecondaryValue = " ";
    String rightSideSecondaryText  = null;
    String rightSideSecondaryValue = null;
    String rightSidePage           = null;
    String helpPage = null;
    boolean printPage = false;
    String jsource = "empty.js";
    boolean enable_plugin = false;
    boolean showGoMenu = true;
    boolean showMenu   = true;
    boolean showLogout = true;
    boolean includeGoMenuYuiImports = true;
    boolean rwAccess = false;

    // Copied on every request, so devBean follows the key of the current session user even when
    // the bean was created earlier.
    devBean.setUserKey(ub.getUserKey());
    String deviceID = request.getParameter("deviceID");
    ManagedElement theDev = null;
    // Keeps this default unless a device is found for the requested ID.
    byte devStatus = 2;
    // deviceID is optional. When it is absent or matches no element, the left header value stays "
    // " and both right-side fields stay null, so the icon block at 390 writes nothing inside its
    // div.
    if (deviceID != null) {
      theDev = devBean.findByElementID(deviceID);
      if (theDev != null) {
        devStatus = theDev.getStatus();
        rwAccess = ub.hasReadWriteAccess(theDev);
        leftSideSecondaryValue = theDev.getName();
        // A device whose name equals this exact literal is shown under the localized brand
        // product-name tag instead.
        if (leftSideSecondaryValue.equals("Campus Manager")) {
          leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
        }
        rightSideSecondaryText  = ub.getTag("yams.jsp.Tstatus");
        rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
        // Setting both the text and the page sends the header into the linked-icon branch, which
        // URL-encodes deviceID.
        rightSidePage           = "DeviceProperty.jsp";
      }
    }

String style = (String)session.getAttribute("style");

String cm_bgcolor = "#FCFFF0";
String spaceColor = "#66CC33";
int spaceSize = 0;

ArrayList menuLabels = new ArrayList();
JspTabNode node = null;

// resizing body parameters
boolean resize = false;
int resizeWidth = 0;
int resizeHeight = 0;

// body class for style sheet
String bodyClass = null;

      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write('\n');
      out.write('\n');
      // The body tag runs the client-side resize() on load and on every resize.
      out.write("<body bgcolor=\"");
      out.print(cm_bgcolor);
      out.write("\" onResize=\"resize()\" onLoad=\"resize()\" topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" >\n");

int w_newHeight = 1200;
int w_newWidth  = 1600;

// A second, separate permission check, run after the license check. On failure it alerts and moves
// the top window to Logout.jsp, and the return skips everything else.
if ( !ub.doesUserHasAccess(request) )
{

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

 // Passed to the applet as its BGCOLOR and FGCOLOR parameters.
 String appletBG = "white";
String appletFG = "black";

 // We do not want any menus or toolbars for the pages of the scheduler.
 showGoMenu = false;
 showMenu   = false;

// If the yams.dist property is unset, string concatenation makes the path start with the text
// "null".
String yams_dist = System.getProperty("yams.dist");
File dir = new File(yams_dist+"/ui/ROOT/applets/lib");
if ( !dir.exists() ) {
   dir = new File(yams_dist+"/ui/campusMgr/applets/lib");
}

// get a list of all jar files in the lib dir
File[] jars = dir.listFiles(new FileFilter() {
    // Matches only names ending in lowercase ".jar", so a file ending in ".JAR" is left out.
    public boolean accept (File f) {
	return f.getName().endsWith(".jar");
    }
});
// listFiles returns null when the path is not a directory or cannot be read. The empty array then
// leaves only the two fixed jars in the list.
if (jars == null) jars = new File[0];

// The two fixed jars always come first, and the loop skips them to avoid listing them twice. For
// example, if the dir holds YamsApi.jar, a.jar and b.jar, the result is
// "lib/YamsCommonUI.jar,lib/YamsApi.jar,lib/a.jar,lib/b.jar". The order of the other jars follows
// listFiles, which does not guarantee an order.
String theLibs = "lib/YamsCommonUI.jar";
theLibs += ",lib/YamsApi.jar";
for ( int i=0; i<jars.length; ++i ) {
    String name = jars[i].getName();
    if ( !name.equals("YamsCommonUI.jar") && !name.equals("YamsApi.jar") ) {
	theLibs += ",lib/"+name;
    }
}
      out.write('\n');
      out.write("\n");
      out.write("<SCRIPT LANGUAGE=\"JavaScript\">\n");
      out.write("\n");
      // The script reads the client size from document.body when the browser's appName contains
      // "Microsoft", and otherwise from the window's inner size minus 15. Each dimension is
      // clamped to 1600x1200; for example, an inner width of 1800 gives 1785 and then 1600.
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
      // This localized title is printed in the stitle div of the header.
      primaryHeaderTitle = ub.getTag("SchedulerViewer.Title");
      out.write('\n');
      out.write('\n');

	// The values default to empty strings, so the title shows empty parts when no software
	// properties are available.
	String product = "";
	String version = "";
	String appliance = "";
    SoftwareProperties swprop = ub.getSoftwareProperties();
	String stat = "Running";
	
    if (swprop!=null) {
      appliance = swprop.getApplianceName();
      product = swprop.getProductVersionShort();
      version = swprop.getWorkingCMOSShort();

      // Only this exact value is replaced by its spaced form. Any other product string is printed
      // as it is.
      if("NetworkControlManager".equals(product)){
         product = "Network Control Manager";
      }
    } else {
      stat = "Down";
    }

	// The naming factory serves as the server name in the title and is passed to the applet again
	// below.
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
      // jsource stays "empty.js" in this page, so that script is always linked.
      out.write("  <script language=Javascript src=\"./js/");
      out.print(jsource);
      out.write("\"></script>\n");
      out.write("\n");
      out.write("</head>\n");
      // bodyClass is never reassigned after its null default, so the plain body tag is written.
      if (bodyClass!=null) {

      out.write("\n");
      out.write("<body class=\"");
      out.print(bodyClass);
      out.write("\">\n");

      } else {

      out.write("\n");
      out.write("<body>\n");

      }

// Header Section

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
      // With a found device both the text and the page are set, so the linked-icon branch runs.
      // Without a device both are null and the icon div stays empty.
      if ( rightSideSecondaryText != null || rightSidePage != null ) {
         if ( rightSideSecondaryText == ub.getTag("yams.jsp.Logout") ) {

      out.write(" \n");
      out.write("      &nbsp;\n");

         }
         else if ( rightSidePage == null && rightSideSecondaryText != null ) {

      out.write("\n");
      out.write("      <div id=\"iconbg\"><img src=\"applets/");
      out.print(rightSideSecondaryValue);
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");

         }
         else if ( rightSideSecondaryText != null && rightSidePage != null ) {

      out.write("\n");
      out.write("      <div id=\"iconbg\"><a href=\"");
      out.print(rightSidePage);
      out.write("?deviceID=");
      // deviceID cannot be null here, because rightSidePage is set only after an element was found
      // for that ID.
      out.print(URLEncoder.encode(deviceID, "UTF-8"));
      out.write("\" target=\"_blank\">\n");
      out.write("      <img src=\"applets/");
      out.print(rightSideSecondaryValue);
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");

         }
         else {

      out.write("\n");
      out.write("      &nbsp;\n");

         }
      }

      out.write("\n");
      out.write("  </div>\n");
      out.write("  <div id=\"stitle\" >");
      out.print(primaryHeaderTitle);
      out.write("<br>");
      // The device name is HTML-escaped before it is written into the header.
      out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
      out.write("</div>\n");
      out.write("</div>\n");
      out.write("<div id=\"help\">\n");
// With the Go-menu flag on and an administrator user, a YUI menu bar is built from tag entries.
// Otherwise plain Main, Help and Logout links are written.
if ( showMenu )
{
    if (showGoMenu && ub.isUserAdministrator() ) {
        String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
        // Users on NCM get their menu entries from a different tag prefix.
        if ( ub.isOnNCM() ) {
            menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
        }

      out.write("\n");
      out.write("<!-- GO MENU START -->\n");
      out.write('\n');
      // The loader bean lives in the session like the other beans and is created at most once per
      // session under the same lock.
      LoaderInterfaceBean gm_loaderBean = null;
        synchronized (session) {
          gm_loaderBean = (LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
          if (gm_loaderBean == null){
            gm_loaderBean = new LoaderInterfaceBean();
            _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
          }
        }
        out.write('\n');
        // The key is set on every pass, not only when the bean is created.
        JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
      out.write('\n');
 // When the flag is off, the YUI scripts and CSS are not linked here.
 if (includeGoMenuYuiImports) { 
      out.write("\n");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");
 } 
      out.write("\n");
      out.write("<script type=\"text/javascript\">\n");
      // Builds and renders the menu bar once the topMenu element exists in the DOM.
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
      // Holds the key suffixes that follow the label prefix. Each kept suffix is replaced by its
      // localized label at 537.
      ArrayList gm_labels = ub.getTagStartsWith(menuTag+".label.");
          Hashtable gm_targets = new Hashtable();
          Hashtable gm_elements = new Hashtable();
                   
          // menu entries needing a plugin are dropped unless the loader lists that plugin
          ArrayList resourceTags = new ArrayList();
          // The loader value is used only when it is an ArrayList. Otherwise the list stays empty,
          // and every entry that needs a plugin is removed.
          Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
          if(gm_resourceobj!=null && (gm_resourceobj instanceof ArrayList))
                  resourceTags = (ArrayList)gm_resourceobj;
          ArrayList gm_removeList = new ArrayList();
          String gm_baseTag = menuTag+".";
          for(int idx=0;idx<gm_labels.size();idx++) {
            String gm_tag       = (String)gm_labels.get(idx);
            String gm_labelTag  = gm_baseTag+"label."+gm_tag;
            String gm_targetTag = gm_baseTag+"target."+gm_tag;
            String gm_typeTag   = gm_baseTag+"type."+gm_tag;
            String  gm_pluginTag   = gm_baseTag+"requiredPlugin."+gm_tag;
           
            String gm_url = ub.getTag(gm_targetTag);
            String gm_type = ub.getTag(gm_typeTag);           
            String gm_plugin = ub.getTag(gm_pluginTag);
            // A lookup result equal to the key itself is treated as no value, meaning the entry
            // needs no plugin.
            if(gm_plugin!=null && gm_plugin.equals(gm_pluginTag)){
               gm_plugin=null;
            }
                     
            // An entry that names a plugin missing from the loader's resource list is queued for
            // removal under its raw suffix.
            if (gm_plugin!=null && !resourceTags.contains(gm_plugin)){
               gm_removeList.add(gm_tag);
            }
            else{
               // The type tag holds an element type as a byte string. The ID of the first element
               // of that type is cached in gm_elements, so each type is looked up at most once.
               // For example, type "5" with a first element whose ID is 42 turns "x.jsp" into
               // "x.jsp?deviceID=42".
               if (gm_type!=null && !gm_type.equals(gm_typeTag)) {
               String deviceId = (String)gm_elements.get(gm_type);
               if (deviceId==null) {
                  try {
                  // A non-numeric type, or one outside -128..127, throws here. The exception is
                  // printed and deviceId stays null, which removes the entry.
                  byte elementId = Byte.parseByte(gm_type);
                  ArrayList go_meList = devBean.getElementsByType(elementId);
                  if (go_meList.size()>0) {
                    ManagedElement m = (ManagedElement)go_meList.get(0);
                    deviceId = Long.toString(m.getID());
                    gm_elements.put(gm_type,deviceId);
                  }
                  }
                  catch(Exception e)
                  {
                    e.printStackTrace();
                  }
                }
                // The continue skips the label replacement, so the raw suffix stays in gm_labels
                // and matches the copy in gm_removeList. This is why removeAll at 544 can find it.
                if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
                gm_url = gm_url+"?deviceID="+deviceId;
              }
                // The localized label becomes the key into gm_targets. Two entries with the same
                // localized label keep only the later URL.
                gm_labels.set(idx, ub.getTag(gm_labelTag));
            gm_targets.put(gm_labels.get(idx), gm_url);

            }
          
          }
          
          gm_labels.removeAll(gm_removeList);
          
          // Sorting places labels that share a "Name->" prefix next to each other. The open and
          // close logic below depends on that, since it only compares each label with the one
          // before. For example, "Tools->A", "Tools->B", "View" gives one Tools submenu holding A
          // and B, followed by View.
          Collections.sort(gm_labels);
          String prevSubmenu = null;
          for(int idx=0;idx<gm_labels.size();idx++) {
            String label = (String)gm_labels.get(idx);
            String url = (String)gm_targets.get(label);
            String menulabel = null;
            // The text before "->" names the submenu and the text after it is the item.
            int subIndex = label.indexOf("->");
            if(subIndex != -1) {
            	menulabel = label.substring(0, subIndex);
            	label = label.substring(subIndex+2);
            }
            
            // This should happen only when the next menu item is not a submenu.
            // Need to close off any subitems that we have left open.
            if(prevSubmenu!=null && (subIndex==-1 || !prevSubmenu.equals(menulabel))) {
            	out.write("</ul></div></div></li>\n");
            	out.write("<!-- End "+prevSubmenu+" -->\n");
            	prevSubmenu = null;
            }
            
            // When the labels move from one submenu to another, the close above runs first and
            // resets prevSubmenu. The new submenu then opens here.
            if(subIndex!=-1 && prevSubmenu==null) {
            		// create a submenu
            		out.write("<!-- Start "+menulabel+" -->\n");
            		out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>"+menulabel+"</a>\n");
            		out.write("<div id='"+menulabel+"' class='yuimenu'>\n");
            		out.write("<div class='bd'>\n");
            		out.write("<ul class='first-of-type'>\n");
            		prevSubmenu = menulabel;
            	}

            	// Each item goes inside the currently open submenu, if there is one, or directly
            	// into the Go menu.
            	out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='"+url+"'>"+label+"</a></li>\n");
              
          }
          
          // Closes a submenu that is still open after the last label.
          if(prevSubmenu!=null) {
        	out.write("</ul></div></div></li>\n");
      		out.write("<!-- End "+prevSubmenu+" -->\n");
          }
          
          // Closes the Go menu's list, its divs and its menu-bar item.
          out.write("</ul></div></div></li>\n");

 // With a help page set, the Help item opens it in a new window. Otherwise the Help item is a link
 // that does nothing.
 if (helpPage!=null&&helpPage.length()>0) { 
      out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("')\">Help</a></li>\n");
 } else { 
      out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
 } 
      out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
      out.write("</li></ul></div></div></div></div>");

      out.write("\n");
      out.write("<!-- GO MENU END -->\n");

    } else {
        // Without the Go menu, NCM users still get a plain link to the main find page.
        if ( ub.isOnNCM() ) {
            
      out.write("\n");
      out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");

        }
        // The popup height depends on the help page: 500 for MainViewHelp.jsp, 300 for
        // OperatorHelp.jsp, and 380 for HelpDeskHelp.jsp or any other non-null page.
        if (helpPage == "MainViewHelp.jsp") {
          
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

    }
    else if (helpPage == "OperatorHelp.jsp") {
      
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

    }
    else if (helpPage == "HelpDeskHelp.jsp") {
      
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

    }
    else if (helpPage != null) {
      
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

    }
    // The Logout link is left out for kiosk users and whenever showLogout is false.
    if ( showLogout && !ub.isKioskUser() ) {

      out.write("\n");
      out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");

				}
        }
      }
      out.write("\n");
      out.write("</div>");
      out.write('\n');
 // A missing User-Agent, or one without "MSIE", gets the OBJECT/EMBED markup. A User-Agent
 // containing "MSIE" gets an empty container and appletDynamicLoad.js, which receives the same
 // applet class name in its query string.
 String userAgent = request.getHeader("User-Agent");
 if (userAgent == null || !userAgent.contains("MSIE")) { 
      out.write("\n");
      out.write("\n");
      out.write("    ");
      // The same parameters are written twice: as PARAM elements of the OBJECT and as attributes
      // of the nested EMBED. Whichever element the browser uses therefore gets the same values.
      out.write("<OBJECT classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" codebase=\"http://java.sun.com/products/plugin/1.2.2/jinstall-1_2_2-win.cab#Version=1,2,2,0\">");
      out.write("\n");
      out.write("<PARAM name=\"java_code\" value=\"com.bsc.ui.scheduler.SchedulerApp\">");
      out.write("\n");
      out.write("<PARAM name=\"java_codebase\" value=\"applets\">");
      out.write("\n");
      out.write("<PARAM name=\"type\" value=\"application/x-java-applet;version=1.5\">");
      out.write("\n");
      // Passes the session user's naming factory, naming provider and user key to the applet.
      out.write("<PARAM name=\"NamingFactory\" value=\""+ub.getNamingFactory()+"\">");
      out.write("\n");
      out.write("<PARAM name=\"NamingProvider\" value=\""+ub.getNamingProvider()+"\">");
      out.write("\n");
      out.write("<PARAM name=\"UserKey\" value=\""+ub.getUserKey()+"\">");
      out.write("\n");
      out.write("<PARAM name=\"BGCOLOR\" value=\""+appletBG+"\">");
      out.write("\n");
      out.write("<PARAM name=\"FGCOLOR\" value=\""+appletFG+"\">");
      out.write("\n");
      out.write("<PARAM name=\"cache_option\" value=\"Plugin\">");
      out.write("\n");
      // The archive list built from the lib directory feeds both cache_archive and archive, both
      // here and in the EMBED below.
      out.write("<PARAM name=\"cache_archive\" value=\""+theLibs+"\">");
      out.write("\n");
      out.write("<PARAM name=\"code\" value=\"com.bsc.ui.scheduler.SchedulerApp\">");
      out.write("\n");
      out.write("<PARAM name=\"codebase\" value=\"applets\">");
      out.write("\n");
      out.write("<PARAM name=\"archive\" value=\""+theLibs+"\">");
      out.write("\n");
      out.write("<COMMENT>");
      out.write("\n");
      out.write("<EMBED type=\"application/x-java-applet;version=1.5\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" pluginspage=\"http://java.sun.com/products/plugin/\" java_code=\"com.bsc.ui.scheduler.SchedulerApp\" java_codebase=\"applets\"");
      out.write(" NamingFactory=\""+ub.getNamingFactory()+"\"");
      out.write(" NamingProvider=\""+ub.getNamingProvider()+"\"");
      out.write(" UserKey=\""+ub.getUserKey()+"\"");
      out.write(" BGCOLOR=\""+appletBG+"\"");
      out.write(" FGCOLOR=\""+appletFG+"\"");
      out.write(" cache_option=\"Plugin\"");
      out.write(" cache_archive=\""+theLibs+"\"");
      out.write(" code=\"com.bsc.ui.scheduler.SchedulerApp\"");
      out.write(" codebase=\"applets\"");
      out.write(" archive=\""+theLibs+"\"");
      out.write("/>");
      out.write("\n");
      out.write("<NOEMBED>");
      out.write("\n");
      out.write("\n");
      out.write("</NOEMBED>");
      out.write("\n");
      out.write("</COMMENT>");
      out.write("\n");
      out.write("</OBJECT>");
      out.write("\n");
      out.write('\n');
 } else { 
      out.write("\n");
      out.write("        <div id=\"appletContainer\"></div>\n");
      out.write("        <script type=\"text/javascript\" src=\"appletDynamicLoad.js?className=com.bsc.ui.scheduler.SchedulerApp\"></script>\n");
 } 
      out.write("\n");
      out.write("</body>\n");
      out.write("</html>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        // out is reset to the page's original writer before its buffer is cleared.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after a forward or an alert script, so the
      // page context is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
