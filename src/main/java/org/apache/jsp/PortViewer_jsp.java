/*
 * Renders an HTML page that hosts a port-view applet, optionally for the device named by the
 * deviceID request parameter. It first gets or creates the session-scoped user and device beans
 * and checks the user. A user who fails the check is forwarded to Relogin.jsp, Logout.jsp or a
 * history-back script, and rendering stops. It then resolves the device into header values, builds
 * the applet's jar list from the distribution's applet library directory, writes the header with
 * either a Go menu or plain links, and ends with an applet tag chosen by browser. Any error clears
 * the buffered output and goes to the page context's exception handling, and the page context is
 * always released in the finally block.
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
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * HttpJspBase routes each request to _jspService, and JspSourceDependent reports the included
 * pages through getDependants.
 */
public final class PortViewer_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Paths of the seven included pages the container tracks for this page; filled once in the
   * static block and shared by every instance.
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
   * Returns the shared static vector itself, so every caller sees the same seven entries.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles one request from start to end: it sets up the page objects, checks the user, and
   * writes the whole page into the 8192-byte buffer. Each early return still passes through the
   * finally block, so the page context is released on every path.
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
      // The arguments request a session, an 8192-byte buffer and autoflush, with no error page
      // URL.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write("\n\n\n");
 UserBean ub = null;
    // Locking the session means two concurrent requests cannot each create and store their own
    // UserBean; the second one reads the bean the first stored.
    synchronized (session) {
      ub = (UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
      if (ub == null){
        ub = new UserBean();
        _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
        out.write("\n");
      }
    }
out.write("\n");
out.write("\n");
 DeviceBean devBean = null;
    // Same get-or-create pattern for the device bean; ub must already be resolved because its user
    // key is copied in when the bean is new.
    synchronized (session) {
      devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
      if (devBean == null){
        devBean = new DeviceBean();
        _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
        out.write("\n  ");
        // Sets the userKey property on the newly stored bean by name through the runtime library's
        // property setter.
        org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
        out.write("\n");
      }
    }
    
out.write("\n\n");

            // A user that ub does not consider valid may still get in through an appleKey
            // parameter that ub accepts; a valid user is checked against the license instead.
            if (!ub.isValidUser()) {
                // without a valid session, fall back to the appleKey request parameter
                String appleKey = request.getParameter("appleKey");
                // With no appleKey the session is invalidated and the request is forwarded to
                // Relogin.jsp; the return keeps anything else from being written.
                if (appleKey == null) {
                    if (session != null) {
                        try {
                            // An exception from invalidate, for example on an already invalidated
                            // session, is only logged, so the forward still happens.
                            session.invalidate();
                        } catch (Exception ex) {
                            System.out.println("Error trying to invalidate session in common.jsp");
                            ex.printStackTrace();
                        }
                    }
                    out.write("\n");
                    out.write("            ");
 _jspx_page_context.forward("Relogin.jsp");  return;  
                } else if (!ub.validateUserKey(appleKey)) {
                    if (session != null) {
                        try {
                            session.invalidate();
                        } catch (Exception ex) {
                            System.out.println("Error trying to invalidate session in common.jsp");
                            ex.printStackTrace();
                        }
                    }
                    out.write("\n");
                    out.write("                ");
 _jspx_page_context.forward("Relogin.jsp");  return;  
                }
            } else {
                // is this URL allowed by license
                if (!ub.isURLAllowedByLicense(request)) {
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
            

// used for setting up the primary and 2ndary header bar
String primaryHeaderTitle  = " ";
ub.getTag("yams.jsp.Tname");
String leftSideSecondaryValue = " ";
String rightSideSecondaryText = null;
String rightSideSecondaryValue = null;
String rightSidePage = null;
String helpPage = null;
boolean printPage = false;
String jsource  = "empty.js" ;
boolean enable_plugin=false;
boolean showGoMenu = true;
boolean showMenu = true;
boolean showLogout = true;
boolean includeGoMenuYuiImports = true;
boolean rwAccess = false;
// Runs on every request, not only when devBean is first created, so devBean keeps the same user
// key as ub even after an appleKey login.
devBean.setUserKey(ub.getUserKey());

String deviceID=request.getParameter("deviceID");
ManagedElement theDev=null;
byte devStatus=2;
// Without deviceID, or when no element has that ID, the header fields stay blank and rightSidePage
// stays null, so no device icon is drawn.
if(deviceID!=null){
  theDev = devBean.findByElementID(deviceID);
  if (theDev!=null){
    devStatus=theDev.getStatus();
    rwAccess = ub.hasReadWriteAccess(theDev);
    leftSideSecondaryValue=theDev.getName();
    // The name is replaced by the branded product name tag only on an exact, case-sensitive match.
    if(leftSideSecondaryValue.equals("Campus Manager")){
      leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
    }
    rightSideSecondaryText=ub.getTag("yams.jsp.Tstatus"); // Status
    rightSideSecondaryValue= theDev.getImageLarge(ub.getLocale());
    // A non-null page makes the header draw the status icon as a link to this page with the device
    // ID.
    rightSidePage="DeviceProperty.jsp";  // if null then do not make the link
  }
}

String style = (String)session.getAttribute("style");
String cm_bgcolor="#FCFFF0";
String spaceColor="#66CC33";
int spaceSize=0;
java.util.List tabV = new ArrayList();
tabV=null;
JspTabNode node = null;
boolean resize=false;
 int resizeWidth=0, resizeHeight=0;
String bodyClass = null;

out.write('\n');
out.write("\n\n\n\n");
out.write('\n');
out.write('\n');
out.write("<body bgcolor=\"");
out.print(cm_bgcolor);
out.write("\" onResize=\"resize()\" onLoad=\"resize()\" topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" >\n");
int w_newHeight=1200;
int w_newWidth=1600;
 // A user without access to this request gets a script that alerts and sends the top window to
 // Logout.jsp, and nothing after it is written.
 if(!ub.doesUserHasAccess(request)) {  
out.write("\n      <SCRIPT LANGUAGE=\"JavaScript\">\n         alert('");
out.print(ub.getTag("campusMgr.jsp.YouDoNotHavePermission"));
out.write("');\n         top.window.location=\"Logout.jsp\"\n      </SCRIPT>\n");
 return; 
 }  
out.write('\n');
out.write('\n');
String appletBG = "white";
String appletFG = "black";
// Both flags are cleared here, so the header below takes the plain-links branch instead of the Go
// menu.
showGoMenu = false;
showMenu = false;
// The applet libraries are looked up under the root given by the yams.dist system property, trying
// the ROOT path first and the campusMgr path only when the first does not exist.
String yams_dist = System.getProperty("yams.dist");
File dir = new File(yams_dist + "/ui/ROOT/applets/lib");
if (!dir.exists()) {
  dir = new File(yams_dist + "/ui/campusMgr/applets/lib");
}
// only the jar files of the applet lib directory
File[] jars = dir.listFiles(new FileFilter() {
  public boolean accept(File f) {
    return f.getName().endsWith(".jar");
  }
});
if (jars == null) jars = new File[0];
// the common UI and API jars go first, followed by the remaining jars
String theLibs = "lib/YamsCommonUI.jar";
theLibs = theLibs + ",lib/YamsApi.jar";
for (int i = 0; i < jars.length; i++) {
  String name = jars[i].getName();
  if (!name.equals("YamsCommonUI.jar") && !name.equals("YamsApi.jar")) {
    theLibs = theLibs + ",lib/" + name;
  }
}
out.write('\n');
// The script clamps the page size to 1600 by 1200, using the body client size on Microsoft
// browsers and the window inner size minus 15 pixels elsewhere.
out.write("\n<SCRIPT LANGUAGE=\"JavaScript\">\n\nfunction resize()\n{\n    var w_maxWidth=1600, w_maxHeight=1200;\n\n    if (navigator.appName.indexOf(\"Microsoft\") != -1)\n    {\n        w_newWidth=document.body.clientWidth;\n        w_newHeight=document.body.clientHeight;\n    }\n    else\n    {\n        var netscapeScrollWidth=15;\n        w_newWidth=window.innerWidth-netscapeScrollWidth;\n        w_newHeight=window.innerHeight-netscapeScrollWidth;\n    }\n    if (w_newWidth>w_maxWidth)\n        w_newWidth=w_maxWidth;\n\n    if (w_newHeight>w_maxHeight)\n        w_newHeight=w_maxHeight;\n\n    window.scroll(0,0);\n\n//    document.plugin.myApplet.setSize(w_newWidth,w_newHeight);\n}\nwindow.onResize = resize;\nwindow.onLoad = resize;\n\n</SCRIPT>\n");
out.write("\n");
// Used by the Go menu's Help item or by the plain Help link, whichever branch the header takes.
helpPage="docs/main_help_CSH.htm#1004";
primaryHeaderTitle = ub.getTag("PortViewer.Title"); 
out.write('\n');
out.write('\n');

// export the variables
String product = "";
String version = "";
String appliance = "";
// Without software properties the title parts stay empty strings and stat becomes Down.
SoftwareProperties swprop = ub.getSoftwareProperties();
String stat = "Running";
if (swprop != null) {
  appliance = swprop.getApplianceName();
  product = swprop.getProductVersionShort();
  version = swprop.getWorkingCMOSShort();
  // Only this exact product value is rewritten with spaces; any other value is shown as returned.
  if ("NetworkControlManager".equals(product)) {
    // human readable product name
    product = "Network Control Manager";
  }
} else {
  // no software properties available
  stat = "Down";
}
// Shown first in the page title, before the version and product, separated by " :: ".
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
out.print(jsource );
out.write("\"></script>\n");
out.write("\n");
out.write("</head>\n");
 // A class attribute is added to body only when bodyClass has been set.
 if(bodyClass != null) {
  out.write("\n<body class=\"");
out.print(bodyClass);
out.write("\">\n");
 } else {  
out.write("\n<body>\n"); 
 }  
out.write("\n<div id=\"header\">\n");
out.write("  <div id=\"productLogo\" >\n");
out.write("  <a href=\"");
out.print(ub.getTag("com.bsc.brand.CompanyInfo") );
out.write("\" target=\"_blank\">\n");
out.write("    <img src=\"");
out.print(ub.getTag("com.bsc.brand.IMG_JPG") );
out.write("\" /></a> \n");
out.write("  </div>\n");
out.write('\n');
out.write("  <div id=\"icon\">\n");
 
// Example: with a found device both the status text and DeviceProperty.jsp are set, so the third
// branch draws the large device image linked to that page; with no device both are null and the
// icon div stays empty.
if(rightSideSecondaryText!=null || rightSidePage!=null) { 
if(rightSideSecondaryText==ub.getTag("yams.jsp.Logout")) { 

out.write(" \n");
out.write("      &nbsp;\n");
 } else  if (rightSidePage==null && rightSideSecondaryText!=null) { 
out.write("\n");
out.write("      <div id=\"iconbg\"><img src=\"applets/");
out.print(rightSideSecondaryValue );
out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
 } else  if (rightSideSecondaryText!=null && rightSidePage!=null) { 
out.write("\n");
out.write("      <div id=\"iconbg\"><a href=\"");
out.print(rightSidePage );
out.write("?deviceID=");
// The device ID is URL-encoded so it forms a single query value; deviceID is non-null here because
// rightSidePage is only set after a device was found.
out.print(java.net.URLEncoder.encode(deviceID, "UTF-8") );
out.write("\" target=\"_blank\">\n");
out.write("      <img src=\"applets/");
out.print(rightSideSecondaryValue );
out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");
 } else { 
out.write("\n");
out.write("      &nbsp;\n");
 }  } 
out.write("\n");
out.write("  </div>\n");
out.write("  <div id=\"stitle\" >");
out.print(primaryHeaderTitle );
out.write("<br>");
// The device or product name is HTML-escaped before it goes into the title div.
out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue) );
out.write("</div>\n");
out.write("</div>\n");

out.write("\n<div id=\"help\">\n");
 
  // The Go menu needs showMenu, showGoMenu and an administrator; the tag family it reads is
  // switched to the NCM menu when ub reports it is on NCM.
  if (showMenu) {
    if (showGoMenu && ub.isUserAdministrator()) {
    	    String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
	    if (ub.isOnNCM()) 
		    menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
out.write("\n<!-- GO MENU START -->\n");
out.write('\n');
 
    // session-scoped loader bean used by the go menu
    LoaderInterfaceBean gm_loaderBean = null;
    // Same locked get-or-create as the other beans, but its userKey is set on every request rather
    // than only on creation.
    synchronized(session) {
      gm_loaderBean = (LoaderInterfaceBean)_jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
      if (gm_loaderBean == null) {
        gm_loaderBean = new LoaderInterfaceBean();
        _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
      }
    }
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
out.write('\n');

    if (includeGoMenuYuiImports) {
out.write("\n<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");
 } 
out.write("\n<script type=\"text/javascript\">\nYAHOO.util.Event.onContentReady(\"topMenu\",function() {\n  var oMenuBar = new YAHOO.widget.MenuBar(\"topMenu\",{autosubmenudisplay:false, hidedelay: 750, lazyload: true,maxHeight: 900});\n  oMenuBar.render();\n});\n</script>\n<style type=\"text/css\">\n#topMenu { z-index: 20000 }\n#goMenu { z-index: 20000 }\n#help .yui-skin-sam a:visited { color: black; background-color: inherit; }\n#help .yui-skin-sam a.yuimenuitem { color: inherit; background: inherit;}\n#help .yui-skin-sam a { color: black; background-color: inherit; }\n#help .yui-skin-sam a:hover { color: #ff6600; background-color: inherit; }\n</style>\n<div class='yui-skin-sam'>\n<div class='yui-t1'>\n<div id='topMenu' class='yuimenubar yuimenubarnav'>\n<div class='bd'>\n<ul class='first-of-type'>\n<li class='yuimenubaritem first-of-type'>\n<a class='yuimenubaritemlabel' href='#'>Go</a>\n<div id='goMenu' class='yuimenu'>\n<div class='bd'><ul>\n");

   
   // Each entry is used as a suffix: under the same suffix the item's label, target, type and
   // requiredPlugin tags are looked up.
   java.util.ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
   java.util.Hashtable gm_targets = new java.util.Hashtable();
   java.util.Hashtable gm_elements = new java.util.Hashtable();
   java.util.ArrayList resourceTags = new java.util.ArrayList();
   // Missing or non-list loader data leaves an empty list, so any item that names a required
   // plugin is dropped.
   Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
   if (gm_resourceobj != null && (gm_resourceobj instanceof java.util.ArrayList)) {
      resourceTags = (java.util.ArrayList)gm_resourceobj;
   } 
   
   ArrayList gm_removeList = new ArrayList();
   String gm_baseTag = menuTag + ".";
   for (int idx=0; idx < gm_labels.size(); idx++)
   {
      String gm_tag = (String)gm_labels.get(idx);
      String gm_labelTag = gm_baseTag + "label." + gm_tag;
      String gm_targetTag = gm_baseTag + "target." + gm_tag;
      String gm_typeTag = gm_baseTag + "type." + gm_tag;
      String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;

      String gm_url = ub.getTag(gm_targetTag);
      String gm_type = ub.getTag(gm_typeTag);
      String gm_plugin = ub.getTag(gm_pluginTag);

      // an unknown tag comes back as the tag key itself, so treat it as no plugin
      if (gm_plugin != null && gm_plugin.equals(gm_pluginTag)) 
        gm_plugin = null;
         
      if (gm_plugin != null && !resourceTags.contains(gm_plugin)) {
        // removed after the loop so the indexes stay valid while iterating
        gm_removeList.add(gm_tag);
      }
      else {
        // A type tag names an element type: the first element of that type supplies the deviceID
        // added to the URL, and gm_elements caches it so each type queries devBean once. Example:
        // type "5" parses to byte 5, and a first element with ID 42 gives url
        // "target?deviceID=42".
        if (gm_type != null && !gm_type.equals(gm_typeTag)) { 
          String deviceId = (String)gm_elements.get(gm_type);
          if (deviceId == null) {
            try {
              byte elementId = Byte.parseByte(gm_type);
              java.util.ArrayList go_meList = devBean.getElementsByType(elementId);
              if (go_meList.size() > 0) {
                ManagedElement m = (ManagedElement)go_meList.get(0);
                deviceId = Long.toString(m.getID());
                gm_elements.put(gm_type, deviceId);
              }
            } catch (Exception e){
              // A type that does not parse as a byte lands here, deviceId stays null, and the item
              // is dropped just below.
              e.printStackTrace(); 
            }
          } 
          // With no element of that type the item is dropped, and continue skips the label
          // replacement.
          if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
          gm_url = gm_url + "?deviceID="+deviceId;
      	} 
	// The suffix in the list is replaced by the display text, which keys the URL; two items with
	// the same text share one key and both link to the URL stored last.
	gm_labels.set(idx, ub.getTag(gm_labelTag));
      	gm_targets.put(gm_labels.get(idx), gm_url);
      }
   }

   // drop the entries whose required plugin is not loaded
   gm_labels.removeAll(gm_removeList);
   
    // Sorting puts items with the same "Name->" prefix next to each other, which the submenu loop
    // below relies on to open and close each submenu once.
    Collections.sort(gm_labels);
    String prevSubmenu = null;
            
    for(int idx=0; idx<gm_labels.size();idx++) {
      String label = (String)gm_labels.get(idx);
      String url = (String)gm_targets.get(label);
      
      String menulabel = null;
      // Example: "Tools->Ping" gives submenu "Tools" and item text "Ping"; a label without "->" is
      // a top-level item.
      int subIndex = label.indexOf("->");

      if (subIndex != -1) {
        menulabel   = label.substring(0, subIndex);
        label       = label.substring(subIndex+2);
      }
      
      // Close previous menu.
      if (prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel))) {
        out.write("</ul></div></div></li>\n");
        out.write("<!-- End " + prevSubmenu + " -->\n");
      	prevSubmenu = null;
      }

      // New submenu.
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

      // Close previous menu.
    if (prevSubmenu != null) {
      out.write("</ul></div></div></li>\n");
      out.write("<!-- End " + prevSubmenu + " -->\n");
    }
    
    // Closes the Go item's list, after which the Help and Logout entries are added to the bar.
    out.write("</ul></div></div></li>\n");

    // Help opens helpPage in a new window when it is set and non-empty; otherwise it is written as
    // a label with no action.
    if (helpPage !=null && helpPage.length()>0) {
      out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
out.print(helpPage);
out.write("')\">Help</a></li>\n");
}
        else { 
out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
 }  
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
out.write("</li></ul></div></div></div></div>");
out.write("\n<!-- GO MENU END -->\n");
}
      else {
          
   // Main page
    if(ub.isOnNCM())  {

out.write("\n<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
  } 
   // Help...
	  // decide on pane size
	if(helpPage == "MainViewHelp.jsp")  { 
out.write("\n<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','BradfordCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
}
            
      else  if(helpPage == "OperatorHelp.jsp")  { 
out.write("\n<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','BradfordCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
}
      else  if(helpPage == "HelpDeskHelp.jsp")     { 
out.write("\n<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
}
      else  if(helpPage != null)    { 
out.write("\n<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
}
  
    // Logout is hidden for kiosk users and when showLogout is cleared.
    if(showLogout && !ub.isKioskUser())  { 
out.write("\n<a href=\"Logout.jsp\" >| Logout </a>\n");
   }  
  }
  
   
 }
out.write("\n</div>");
out.write('\n');
 
  // A missing User-Agent header gives -1, so such requests get the OBJECT and EMBED markup.
  String userAgent = request.getHeader("User-Agent");
  int loc = userAgent == null ? -1 : userAgent.indexOf("MSIE");
  // Browsers other than Internet Explorer get an OBJECT tag with a nested EMBED, both carrying the
  // same class, codebase, naming values, user key, colours and jar list.
  if (loc < 0) {

out.write("\n    ");
out.write("<OBJECT classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" codebase=\"http://java.sun.com/products/plugin/1.2.2/jinstall-1_2_2-win.cab#Version=1,2,2,0\">");
out.write("\n<PARAM name=\"java_code\" value=\"com.bsc.ui.portview.PortVApp\">");
out.write("\n<PARAM name=\"java_codebase\" value=\"applets\">");
out.write("\n<PARAM name=\"type\" value=\"application/x-java-applet;version=1.5\">");
out.write("\n<PARAM name=\"NamingFactory\" value=\"" + ub.getNamingFactory() + "\">");
out.write("\n<PARAM name=\"NamingProvider\" value=\"" + ub.getNamingProvider() + "\">");
out.write("\n<PARAM name=\"UserKey\" value=\"" + ub.getUserKey() + "\">");
out.write("\n<PARAM name=\"BGCOLOR\" value=\"" + appletBG + "\">");
out.write("\n<PARAM name=\"FGCOLOR\" value=\"" + appletFG + "\">");
out.write("\n<PARAM name=\"cache_option\" value=\"Plugin\">");
out.write("\n<PARAM name=\"cache_archive\" value=\"" + theLibs + "\">");
out.write("\n<PARAM name=\"code\" value=\"com.bsc.ui.portview.PortVApp\">");
out.write("\n<PARAM name=\"codebase\" value=\"applets\">");
out.write("\n<PARAM name=\"archive\" value=\"" + theLibs + "\">");
out.write("\n<COMMENT>");
out.write("\n<EMBED type=\"application/x-java-applet;version=1.5\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" pluginspage=\"http://java.sun.com/products/plugin/\" java_code=\"com.bsc.ui.portview.PortVApp\" java_codebase=\"applets\"");
out.write(" NamingFactory=\"" + ub.getNamingFactory() + "\"");
out.write(" NamingProvider=\"" + ub.getNamingProvider() + "\"");
out.write(" UserKey=\"" + ub.getUserKey() + "\"");
out.write(" BGCOLOR=\"" + appletBG + "\"");
out.write(" FGCOLOR=\"" + appletFG + "\"");
out.write(" cache_option=\"Plugin\"");
out.write(" cache_archive=\"" + theLibs + "\"");
out.write(" code=\"com.bsc.ui.portview.PortVApp\"");
out.write(" codebase=\"applets\"");
out.write(" archive=\"" + theLibs + "\"");
out.write("/>");
out.write("\n<NOEMBED>");
out.write("\n\n</NOEMBED>");
out.write("\n</COMMENT>");
out.write("\n</OBJECT>");
out.write("\n");
out.write('\n');

  } else { // in IE

// Internet Explorer gets an empty container and a script that loads the applet by its class name.
out.write("\n        <div id=\"appletContainer\"></div>\n        <script type=\"text/javascript\" src=\"appletDynamicLoad.js?className=com.bsc.ui.portview.PortVApp\"></script>\n");
  }

out.write("\n\n</body>\n</html>\n");
 } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs after every return above as well, so the page context goes back to the factory on
      // every path.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
