/*
 * Renders a device-group viewer page: it checks the session user, draws a header with the selected
 * device's name and status icon, and embeds an applet that receives the user's session values and
 * a list of jar archives. The UserBean and DeviceBean are fetched from the session, or created
 * there, under a lock on the session. The UserBean must exist first because a new DeviceBean takes
 * its userKey from it. A request passes, in order, through the login and appleKey check, the
 * license check, an optional device lookup by deviceID, and the access check. It then gets the jar
 * list from the applet lib directory and writes the title, header, menu area and applet markup,
 * whose form depends on the User-Agent. Any Throwable other than SkipPageException clears unsent
 * output and goes to the page context's exception handler, and the finally block releases the page
 * context.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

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

public final class ManagedGroupViewer_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the seven included pages this page depends on, filled once in the static block and
   * returned by getDependants.
   */
  private static java.util.Vector _jspx_dependants;

  static {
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
   * Returns the shared static Vector itself rather than a copy, so callers see, and could change,
   * the one list every instance uses.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles one request; the early returns below still pass through the finally block, so the page
   * context is released on every exit.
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
      // Requests a page context with a session, an 8192-byte buffer and autoflush; the buffer is
      // what lets the catch block discard unsent output before the error page.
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
// The lock on the session keeps two concurrent requests in one session from each creating and
// storing their own UserBean.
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
out.write("\n  ");
JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write('\n');
    }
}
out.write('\n');
out.write('\n');

//userBean still not valid and no appleKey....show relogin screen
if (!ub.isValidUser()) {
    // An appleKey parameter is the only way past an invalid UserBean: with no key, or a key that
    // validateUserKey rejects, the session is invalidated and the request is forwarded to
    // Relogin.jsp.
    String appleKey = request.getParameter("appleKey");

    if (appleKey == null) {
        if (session != null){
            try {
                // invalidate throws IllegalStateException on a session that is already invalid;
                // catching it lets the forward below still happen.
                session.invalidate();
            } catch (Exception e) {
                System.out.println("Error trying to invalidate session in common.jsp");
                e.printStackTrace();
            }
        }

out.write("\n");
out.write("            ");
 // forward does not end this method, so the return that follows is what stops the rest of the page
 // from writing.
 pageContext.forward("Relogin.jsp"); 

        return;
    }
    if(ub.validateUserKey(appleKey) == false) {
        if (session != null){
            try {
                session.invalidate();
            } catch (Exception e) {
                System.out.println("Error trying to invalidate session in common.jsp");
                e.printStackTrace();
            }
        }

out.write("\n");
out.write("                ");
 pageContext.forward("Relogin.jsp"); 

        return;
    }
} else if (!ub.isURLAllowedByLicense(request)){
// Only users who were already valid before this request reach the license check; a user who has
// just passed with an appleKey skips it. A rejected URL gets an alert and a step back in history,
// or Relogin.jsp when there is no history.
out.write("\n");
out.write("    <SCRIPT LANGUAGE=\"JavaScript\">\n");
out.write("       alert('");
out.print( ub.getTag("campusMgr.jsp.NotAllowedByLicense"));
out.write("');\n");
out.write("       if(history.length > 0){\n");
out.write("           history.go(-1);\n");
out.write("       }else{\n");
out.write("           window.location.href=\"Relogin.jsp\";\n");
out.write("       }\n");
out.write("    </SCRIPT>\n");

    return;
}

String primaryHeaderTitle = " ";
String leftSideSecondaryText = ub.getTag("yams.jsp.Tname");
String leftSideSecondaryValue = " ";
String rightSideSecondaryText = null;
String rightSideSecondaryValue = null;
String rightSidePage = null;
String helpPage = null;
boolean printPage = false;
String jsource = "empty.js";
boolean showGoMenu = true;
boolean showMenu = true;
boolean showLogout = true;
boolean includeGoMenuYuiImports = true;
boolean rwAccess = false;

// Refreshes the device bean's key from the user on every request, not only when the bean is first
// created.
devBean.setUserKey(ub.getUserKey());
String deviceID = request.getParameter("deviceID");
ManagedElement theDev = null;
// devStatus keeps 2 when no deviceID is given or no element matches it.
byte devStatus = 2;
// Without a matching device, leftSideSecondaryValue stays " " and both right-side values stay
// null, so the header's icon cell writes only a non-breaking space.
if(deviceID != null) {
    theDev = devBean.findByElementID(deviceID);
	if(theDev != null) {
        devStatus = theDev.getStatus();
        rwAccess = ub.hasReadWriteAccess(theDev);
	    leftSideSecondaryValue = theDev.getName();

	    // A device whose name equals this fixed string is shown under the brand's ProductName tag
	    // instead of its own name.
	    if(leftSideSecondaryValue.equals("Campus Manager")) {
	       	leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
	    }

        rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
        rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
        // Setting both rightSideSecondaryText and rightSidePage makes the header wrap the status
        // image in a link to DeviceProperty.jsp for this deviceID.
        rightSidePage = "DeviceProperty.jsp";
    }
}

String style = (String) session.getAttribute("style");
String cm_bgcolor = "#FCFFF0";
String spaceColor = "#66CC33";
int spaceSize = 0;
int numberOfCols = 1; 
ArrayList colsArray = new ArrayList();
JspTabNode node = null;
boolean resize = false; 
int resizeWidth = 0;
int resizeHeight = 0;

String bodyClass = null;
{
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write('\n');
out.write('\n');
// The resize() named in onResize and onLoad is defined by the script written further down.
out.write("<body bgcolor=\"");
out.print( cm_bgcolor );
out.write("\" onResize=\"resize()\" onLoad=\"resize()\" topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" >\n");


 int w_newHeight = 1200;
 int w_newWidth  = 1600;

// A user without access to this request is shown an alert and the top window goes to Logout.jsp;
// the return ends the output at that point.
if (!ub.doesUserHasAccess(request)) {
{
out.write("\n");
out.write("      <SCRIPT LANGUAGE=\"JavaScript\">\n");
out.write("         alert('");
out.print( ub.getTag("campusMgr.jsp.YouDoNotHavePermission"));
out.write("');\n");
out.write("         top.window.location=\"Logout.jsp\"\n");
out.write("      </SCRIPT>\n");

    return;
}
}
out.write('\n');
out.write('\n');

String appletBG = "white";
String appletFG = "black";
// With showMenu false, the header's menu area takes the branch with plain Main, Help and Logout
// links, not the Go menu.
showGoMenu = false;
showMenu = false;

// Jars are looked for under the yams.dist system property, in ui/ROOT/applets/lib first and in
// ui/campusMgr/applets/lib if that directory does not exist.
String yams_dist = System.getProperty("yams.dist");
File dir = new File(yams_dist+"/ui/ROOT/applets/lib");
if(!dir.exists())
    dir = new File(yams_dist+"/ui/campusMgr/applets/lib");
File[] jars = dir.listFiles(new FileFilter() {
                        public boolean accept(File f) {
                            return f.getName().endsWith(".jar");
                        }});
// listFiles returns null for a missing or unreadable directory; an empty array lets the loop below
// run zero times instead of throwing.
if (jars == null) jars = new File[0];
// The two fixed jars always come first, and the loop skips them so they are not listed twice. For
// example, a directory holding YamsApi.jar and Foo.jar gives
// "lib/YamsCommonUI.jar,lib/YamsApi.jar,lib/Foo.jar". The order of the
// other jars follows listFiles(), which is unspecified.
String theLibs = "lib/YamsCommonUI.jar";
theLibs = theLibs+",lib/YamsApi.jar";
for (int i=0; i<jars.length; i++) {
    String name = jars[i].getName(); 
    if (name.equals("YamsCommonUI.jar") || name.equals("YamsApi.jar")) 
        continue;
    theLibs = theLibs+",lib/" +name;
}
out.write('\n');
out.write("\n");
// The written resize() reads the window size (clientWidth and clientHeight when appName contains
// Microsoft, otherwise the inner size minus 15), caps it at 1600 by 1200 and scrolls to the top.
// For example, an inner width of 1700 gives 1685, which is then capped to 1600.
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


// Replaces the blank title set earlier; it is printed in the stitle div above the device name.
primaryHeaderTitle = ub.getTag("ManagedGroupViewer.Title");

out.write('\n');
out.write('\n');

// When getSoftwareProperties returns null these stay empty, so the page title reads only the
// server name followed by two empty " :: " parts.
String product = "";
String version = "";
String appliance = "";
SoftwareProperties swprop = ub.getSoftwareProperties();
String stat;

stat = "Running";
if (swprop != null) {

    appliance = swprop.getApplianceName();
    product   = swprop.getProductVersionShort();
    version   = swprop.getWorkingCMOSShort();
    // The one-word product value checked here is shown with spaces in the title.
    if("NetworkControlManager".equals(product))
        product = "Network Control Manager";
}
else {
    stat = "Down";
}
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
// bodyClass stays null on this page, so the plain body tag is written.
if (bodyClass != null){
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
out.print(ub.getTag( "com.bsc.brand.CompanyInfo"));
out.write("\" target=\"_blank\">\n");
out.write("    <img src=\"");
out.print(ub.getTag("com.bsc.brand.IMG_JPG"));
out.write("\" /></a> \n");
out.write("  </div>\n");
out.write('\n');
out.write("  <div id=\"icon\">\n");

         // The icon cell takes one of three forms: a plain status image when there is text but no
         // page, a linked image when both are set, and a non-breaking space otherwise. Here both
         // values are set only together with a found device, so deviceID is never null when it
         // reaches URLEncoder.encode.
         if ((rightSideSecondaryText != null) || (rightSidePage != null)){
             if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout")){
         
out.write(" \n");
out.write("      &nbsp;\n");

             } else if ((rightSidePage == null) && (rightSideSecondaryText != null)){
         
out.write("\n");
out.write("      <div id=\"iconbg\"><img src=\"applets/");
out.print(rightSideSecondaryValue);
out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");

             } else if ((rightSideSecondaryText != null) && (rightSidePage != null)) {
         
out.write("\n");
out.write("      <div id=\"iconbg\"><a href=\"");
out.print(rightSidePage);
out.write("?deviceID=");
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
         
out.write("\n");
out.write("  </div>\n");
out.write("  <div id=\"stitle\" >");
out.print(primaryHeaderTitle);
out.write("<br>");
// The device name is HTML-escaped before output, while the title tag above it is printed as it is.
out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
out.write("</div>\n");
out.write("</div>\n");
out.write("<div id=\"help\">\n");
 // The Go menu needs showMenu, showGoMenu and an administrator; any other user with showMenu set
 // gets the plain links in the else branch.
 if (showMenu){
         if (showGoMenu  && ub.isUserAdministrator()){
             // Menu entries come from properties under APPLETS, or under NCMMENU when the user is
             // on NCM.
             String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
             if ( ub.isOnNCM() ){
                menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
             }
         
out.write("\n");
out.write("<!-- GO MENU START -->\n");
out.write('\n');

// Menu entries are read from properties like so:
// com.bsc.ui.common.navigation.view.APPLETS.label.1 = Label 1
// com.bsc.ui.common.navigation.view.APPLETS.target.1 = alarmMgr.jsp
//
// An optional type entry appends "?deviceID=" and the ID of the first device
// of that type to the target; an optional requiredPlugin entry hides the item
// unless the plugin is among the loader's resource tags.
 LoaderInterfaceBean gm_loaderBean = null;
 synchronized (session) {
     gm_loaderBean = (LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
     if (gm_loaderBean == null){
         gm_loaderBean = new LoaderInterfaceBean();
         _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
     }
 }
out.write('\n');
// Unlike devBean, the loader bean receives the user's key on every render, not only when it is
// created.
JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
out.write('\n');
  if (includeGoMenuYuiImports) {
out.write("\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");
 } // includeGoMenuYuiImports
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

  // Each returned entry is treated as the suffix after ".label." (for example "1"), since the loop
  // rebuilds the label, target, type and requiredPlugin keys from it.
  ArrayList gm_labels = ub.getTagStartsWith(menuTag+".label.");
  Hashtable gm_targets = new Hashtable();
  // so that only the first instance of a deviceID is used.
  Hashtable gm_elements = new Hashtable();
  ArrayList resourceTags = new ArrayList();
  // resourceTags stays empty when the loader value is missing or is not an ArrayList, and then
  // every item that names a requiredPlugin is removed.
  Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
  if((gm_resourceobj != null) && (gm_resourceobj instanceof ArrayList)) {
      resourceTags = (ArrayList)gm_resourceobj;
  }
  ArrayList gm_removeList = new ArrayList();
  String gm_baseTag = menuTag+".";

  // Remove entries that fail and build the targets
  for(int idx=0; idx < gm_labels.size(); idx++) {
      String gm_tag = (String)gm_labels.get(idx);
      String gm_labelTag = gm_baseTag+"label."+gm_tag;
      String gm_targetTag = gm_baseTag+"target."+gm_tag;
      String gm_typeTag = gm_baseTag+"type."+gm_tag;
      String gm_pluginTag = gm_baseTag+"requiredPlugin."+gm_tag;
      String gm_url = ub.getTag(gm_targetTag);
      String gm_type = ub.getTag(gm_typeTag);
      String gm_plugin = ub.getTag(gm_pluginTag);

      // A result equal to the key itself is treated as no entry, so the item has no plugin
      // requirement.
      if((gm_plugin != null) && gm_plugin.equals(gm_pluginTag))
          gm_plugin = null;

      // Remove item if resourceTag is not found
      if((gm_plugin != null) && !resourceTags.contains(gm_plugin)) {
           gm_removeList.add(gm_tag);
           continue;
      }

      // Uses the same test for an entry equal to its own key. A type such as "12" is parsed as a
      // byte, elements of type 12 are fetched, and the ID of the first one is cached in
      // gm_elements so later items of that type reuse it without another lookup.
      if((gm_type != null) && !gm_type.equals(gm_typeTag)) {
          String deviceId = (String)gm_elements.get(gm_type);
          if(deviceId == null) {
              try {
                  // A value outside the byte range or one that is not a number throws; the
                  // exception is printed, deviceId stays null and the item is removed by the next
                  // check.
                  byte elementId = Byte.parseByte(gm_type);
                  ArrayList go_meList=devBean.getElementsByType(elementId);
                  if(go_meList.size() > 0) {
                      ManagedElement m = (ManagedElement)go_meList.get(0);
                      deviceId = Long.toString(m.getID());
                      gm_elements.put(gm_type, deviceId);
                  }
              } catch (Exception e) {e.printStackTrace();}
          }
          if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
          gm_url = gm_url+"?deviceID="+deviceId;
      }
      // From here the list slot holds the display label, and gm_targets maps display label to URL.
      // Two items with the same display label share one map entry, and the later item's URL
      // replaces the earlier one.
      gm_labels.set(idx, ub.getTag(gm_labelTag));
      gm_targets.put(gm_labels.get(idx), gm_url);
  }

  // Removal happens after the loop so that the indices stay valid while the loop is running;
  // removed items still hold their suffix strings, which is what removeAll matches.
  gm_labels.removeAll(gm_removeList);

  // Sort the labels.
  Collections.sort(gm_labels);

  // Names the submenu currently open, if any. Because the labels are sorted, all labels with the
  // same "X->" prefix sit together, so each submenu opens once.
  String prevSubmenu = null;

  // Go through list of labels and look for submenu items.
  for(int idx=0; idx < gm_labels.size(); idx++) {
      String label = (String)gm_labels.get(idx);
      String url = (String) gm_targets.get(label);

      String menulabel = null;
      // A label such as "Tools->Ping" gives the submenu "Tools" and the item "Ping"; a label
      // without "->" becomes a top-level item of the Go menu.
      int subIndex = label.indexOf("->");
      if ( subIndex != -1 ) {
          menulabel = label.substring(0,subIndex);
          label = label.substring(subIndex+2);
      }
      // Closes the open submenu when the current item is a top-level item or belongs to a
      // different submenu.
      if (prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel))) {
          out.write("</ul></div></div></li>\n");
          out.write("<!-- End " + prevSubmenu + " -->\n");
          prevSubmenu = null;
      }
      if ( subIndex != -1 && prevSubmenu == null ) {
          out.write("<!-- Start " + menulabel + " -->\n");
          out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
          out.write("<div id='" +menulabel+ "' class='yuimenu'>\n");
          out.write("<div class='bd'>\n");
          out.write("<ul class='first-of-type'>\n");
          prevSubmenu = menulabel;
      }
      out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='"+url+"'>" + label + "</a></li>\n");
  }
  // Closes the last submenu if the list ended while one was still open.
  if (prevSubmenu != null) {
      out.write("</ul></div></div></li>\n");
      out.write("<!-- End " + prevSubmenu + " -->\n");
  }

// Closes the Go menu; the Help and Logout entries follow as siblings in the menu bar.
out.write("</ul></div></div></li>\n");

                    // helpPage is null on this page, so Help is written without an onclick target.
                    if (helpPage != null && helpPage.length() > 0) {
              out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('"+helpPage+"')\">Help</a></li>\n");
                    }
                    else {
              out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
                    }

out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
out.write("</li></ul></div></div></div></div>");
out.write("\n");
out.write("<!-- GO MENU END -->\n");
 } else {
	      // In the plain-link branch, users on NCM get a Main link, and non-kiosk users get a
	      // Logout link when showLogout is set.
	      if ( ub.isOnNCM() ){
		 out.write("\n");
		 out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
              }
		if (helpPage == "MainViewHelp.jsp") {
		  out.write("\n");
		  out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
		  out.print(helpPage);
		  out.write("','BradfordCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
		}else
		if (helpPage == "OperatorHelp.jsp") {
		  out.write("\n");
		  out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
		  out.print(helpPage);
		  out.write("','BradfordCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
		}else
		if (helpPage == "HelpDeskHelp.jsp") {
		  out.write("\n");
		  out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
		  out.print(helpPage);
		  out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
		}else 
		if (helpPage != null)  {
		  out.write("\n");
		  out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
		  out.print(helpPage);
		  out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
		}
                
		// showLogout is never changed on this page, so isKioskUser alone decides whether the
		// Logout link appears.
		if (showLogout && !ub.isKioskUser()){
		  out.write("\n");
		  out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
		}
            }
        } 
out.write("\n");
out.write("</div>");
out.write('\n');
// A missing User-Agent or one without "MSIE" gets OBJECT markup with an EMBED inside it, both
// passing the naming factory, naming provider, user key, colours and jar list. MSIE gets an empty
// container and a script that loads the applet by its class name.
String userAgent = request.getHeader("User-Agent");
if(userAgent == null || !userAgent.contains("MSIE") ) {
out.write("\n");
out.write("\n");
out.write("    ");
out.write("<OBJECT classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" codebase=\"http://java.sun.com/products/plugin/1.2.2/jinstall-1_2_2-win.cab#Version=1,2,2,0\">");
out.write("\n");
out.write("<PARAM name=\"java_code\" value=\"com.bsc.ui.group.ManagedGroupApp\">");
out.write("\n");
out.write("<PARAM name=\"java_codebase\" value=\"applets\">");
out.write("\n");
out.write("<PARAM name=\"type\" value=\"application/x-java-applet;version=1.5\">");
out.write("\n");
out.write("<PARAM name=\"NamingFactory\" value=\"" +  ub.getNamingFactory() +"\">");
out.write("\n");
out.write("<PARAM name=\"NamingProvider\" value=\"" +  ub.getNamingProvider() +"\">");
out.write("\n");
out.write("<PARAM name=\"UserKey\" value=\"" + ub.getUserKey() + "\">");
out.write("\n");
out.write("<PARAM name=\"BGCOLOR\" value=\"" + appletBG+ "\">");
out.write("\n");
out.write("<PARAM name=\"FGCOLOR\" value=\"" + appletFG+ "\">");
out.write("\n");
out.write("<PARAM name=\"cache_option\" value=\"Plugin\">");
out.write("\n");
// cache_archive and archive both receive theLibs, so the plug-in caches the same jars that it
// loads.
out.write("<PARAM name=\"cache_archive\" value=\"" + theLibs + "\">");
out.write("\n");
out.write("<PARAM name=\"code\" value=\"com.bsc.ui.group.ManagedGroupApp\">");
out.write("\n");
out.write("<PARAM name=\"codebase\" value=\"applets\">");
out.write("\n");
out.write("<PARAM name=\"archive\" value=\"" + theLibs + "\">");
out.write("\n");
out.write("<COMMENT>");
out.write("\n");
out.write("<EMBED type=\"application/x-java-applet;version=1.5\" name=\"myApplet\"");
out.write(" width=\"98%\" height=\"90%\"");
 out.write(" hspace=\"5\" vspace=\"5\"");
 out.write(" pluginspage=\"http://java.sun.com/products/plugin/\"");
 out.write(" java_code=\"com.bsc.ui.group.ManagedGroupApp\" java_codebase=\"applets\"");
 out.write(" NamingFactory=\"" +  ub.getNamingFactory() +"\"");
 out.write(" NamingProvider=\"" +  ub.getNamingProvider() +"\"");
 out.write(" UserKey=\"" + ub.getUserKey() + "\"");
 out.write(" BGCOLOR=\"" +  appletBG + "\"");
 out.write(" FGCOLOR=\"" +  appletFG + "\"");
 out.write(" cache_option=\"Plugin\"");
 out.write(" cache_archive=\"" + theLibs + "\"");
 out.write(" code=\"com.bsc.ui.group.ManagedGroupApp\" codebase=\"applets\"");
 out.write(" archive=\"" + theLibs + "\"/>");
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
out.write("        <script type=\"text/javascript\" src=\"appletDynamicLoad.js?className=com.bsc.ui.group.ManagedGroupApp\"></script>\n");

}
}

out.write("\n");
out.write("\n");
out.write("</body>\n");
out.write("</html>\n");
    } catch (Throwable t) {
      // A SkipPageException means the page chose to stop and is dropped without further handling.
      // Any other Throwable clears output that has not yet been flushed and is passed to
      // handlePageException.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) {
          out.clearBuffer();
        }
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a forward or an alert script.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
