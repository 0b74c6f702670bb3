/*
 * Renders the scan-results page. It fetches or creates the session-scoped user and device beans,
 * sends unvalidated or unlicensed requests away, then writes an HTML header and an applet that
 * runs com.bsc.ui.results.ScanResultsApp. The user bean ub drives most steps: the validity,
 * license and access checks, localized text through getTag, the user key handed to devBean and to
 * the applet, and the naming settings. When a deviceID parameter names an element that devBean
 * finds, that element's name and status image fill the header. The applet archive list comes from
 * the jar files in a lib directory under the yams.dist system property, and the User-Agent header
 * decides between an OBJECT/EMBED tag and a script-based loader.
 */
package org.apache.jsp;

import com.bsc.bean.JspTabNode;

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

/**
 * Servlet form of a JSP page. The container calls _jspService once per request, and getDependants
 * reports the fragments whose code is merged into it.
 */
public final class ScanResultsViewer_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the statically included fragments. The vector is shared by every instance of the
   * class and is filled once in the static block.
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
   * Returns the static vector itself rather than a copy, so every caller sees the same seven
   * paths.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles one request from top to bottom: bean setup, login and license checks, access check,
   * header, menu and applet markup. Each early return keeps whatever was already written, and the
   * finally block still runs on those returns.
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments request a session and an 8192-byte buffer with autoflush. As a result,
      // session is non-null below and output stays buffered until the buffer fills or the page
      // ends.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n");
      com.bsc.bean.UserBean ub = null;
      // Locking the session makes the get-or-create of ub atomic, so two concurrent requests in
      // one session cannot each create and store a different bean.
      synchronized (session) {
        ub = (com.bsc.bean.UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
        if (ub == null){
          ub = new com.bsc.bean.UserBean();
          _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
      out.write('\n');
        }
      }
      out.write("\n\n");
      com.bsc.bean.DeviceBean devBean = null;
      // Uses the same get-or-create pattern for devBean. The userKey is copied from ub only when
      // the bean is first created here, which is why ub has to exist before this block.
      synchronized (session) {
        devBean = (com.bsc.bean.DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
        if (devBean == null){
          devBean = new com.bsc.bean.DeviceBean();
          _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
out.write('\n');
out.write(' ');
out.write(' ');
// handleSetProperty looks the bean up by name across scopes and sets its userKey through the
// bean's setter. At this point it finds the devBean just stored in the session.
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write('\n');
        }
      }
      out.write("\n\n");

if (!ub.isValidUser()) {
    // A user who is not yet valid may still pass with an appleKey request parameter that ub
    // accepts. A missing or rejected key ends the session and forwards to the relogin page.
    String appleKey = request.getParameter("appleKey");

    //no session no appleKey
    if (appleKey==null){

        if (session != null) {
            try {
                // invalidate throws IllegalStateException on a session that is already invalid.
                // The exception is caught and logged so the forward below still takes place.
                session.invalidate();
            }
            catch (Exception e) {
                System.out.println("Error trying to invalidate session in common.jsp");
                e.printStackTrace();
            }
        }
        out.write("\n");
        out.write("            ");
 // The return after forward stops the rest of this page from running, because the forwarded page
 // now writes the response.
 _jspx_page_context.forward("Relogin.jsp"); 
        return;

    } else if (!ub.validateUserKey(appleKey)) {
        //no session user bean key does not match apple key
        if (session != null) {
            try {
                session.invalidate();
            }
            catch (Exception e) {
                System.out.println("Error trying to invalidate session in common.jsp");
                e.printStackTrace();
            }
        }
        out.write("\n");
        out.write("                ");
 _jspx_page_context.forward("Relogin.jsp"); 
        return;
    }
} else {
    // Check for license violation URLs
    if(!ub.isURLAllowedByLicense(request)) {
        // A validated user whose request URL the license refuses gets a script instead. It alerts
        // the localized message, then goes back one step in history, or to the relogin page when
        // there is no history.
        out.write("\n");
        out.write("    <SCRIPT LANGUAGE=\"JavaScript\">\n");
        out.write("       alert('");
        out.print( ub.getTag("campusMgr.jsp.NotAllowedByLicense") );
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

   // These header settings are read by the header markup further down. A blank string shows
   // nothing until later code fills in a title or a device name.
   String primaryHeaderTitle = " ";
   String secondaryTitle = ub.getTag("yams.jsp.Tname");

String leftSideSecondaryValue = " ";
String rightSideSecondaryText = null;
String rightSideSecondaryValue = null;
String rightSidePage = null;
String helpPage= null;


boolean printPage=false;
String jsource="empty.js";
boolean enable_plugin=false;
boolean showGoMenu = true;
boolean showMenu = true;
boolean showLogout = true;
boolean includeGoMenuYuiImports = true;

boolean rwAccess = false;
// This runs on every request, not only when the bean is created, so devBean carries ub's current
// key even when it was already in the session.
devBean.setUserKey(ub.getUserKey());

// When devBean resolves the deviceID, the header shows the element's name and a large status image
// that links to its properties page. Otherwise the left value stays blank and the right-side
// fields stay null.
String deviceID = request.getParameter("deviceID");
com.bsc.api.element.ManagedElement theDev = null;
byte devStatus = 2;
if (deviceID != null) {
  theDev = devBean.findByElementID(deviceID);
  if (theDev != null) {

     devStatus = theDev.getStatus();

     rwAccess = ub.hasReadWriteAccess( theDev );

     // Get the device name
     leftSideSecondaryValue = theDev.getName();

     // An element named "Campus Manager" is displayed under the localized product-name tag
     // instead.
     if (leftSideSecondaryValue.equals("Campus Manager")) {
        leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
     }

     rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
     rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
     rightSidePage =  "DeviceProperty.jsp";
  }
}

String style = (String)session.getAttribute("style");

String cm_bgcolor = "#FCFFF0";
String spaceColor = "#66CC33";
int spaceSize = 0;

ArrayList tabNodes = new ArrayList();
JspTabNode node = null;

// resize code

boolean resize = false;
int resizeWidth = 0;
int resizeHeight = 0;

String bodyClass = null;

out.write("\n\n\n\n\n");
      out.write('\n');
      out.write('\n');
      out.write("<body bgcolor=\"");
      out.print( cm_bgcolor );
      out.write("\" onResize=\"resize()\" onLoad=\"resize()\" topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" >\n");

int w_newHeight = 1200, w_newWidth = 1600;

    // This per-request access check comes after the login checks. A refusal alerts the localized
    // message and sends the whole top window to the logout page.
    if ( ! ub.doesUserHasAccess(request)) {
      out.write("\n");
      out.write("      <SCRIPT LANGUAGE=\"JavaScript\">\n");
      out.write("         alert('");
      out.print( ub.getTag("campusMgr.jsp.YouDoNotHavePermission") );
      out.write("');\n");
      out.write("         top.window.location=\"Logout.jsp\"\n");
      out.write("      </SCRIPT>\n");
      return;
   }

      out.write('\n');
      out.write('\n');

String appletBG = "white";
String appletFG = "black";

// Both flags are cleared before the help area below reads them, so the menu branch there depends
// on these assignments.
showGoMenu = false;
showMenu = false;

// Construct the cache_archive parameter from the jars in the applet lib directory.

String yams_dist = System.getProperty("yams.dist");

// The lib directory is looked up under ui/ROOT first, and under ui/campusMgr when that path does
// not exist.
File dir = new File(yams_dist + "/ui/ROOT/applets/lib");
if(!dir.exists()){
	dir = new File(yams_dist + "/ui/campusMgr/applets/lib");
}

// Only names ending in ".jar" are kept. The match is case-sensitive, so a file named X.JAR is left
// out.
File[] jars = dir.listFiles(new FileFilter(){
	public boolean accept(File f){
		return f.getName().endsWith(".jar");
	}
});
// listFiles returns null when the directory is missing or cannot be read. Replacing null with an
// empty array keeps the loop from failing and leaves just the two fixed jars.
if (jars == null) jars = new File[0];

// YamsCommonUI.jar and YamsApi.jar always come first, and the loop skips them so they are not
// repeated. For example, a directory holding YamsApi.jar and foo.jar gives
// "lib/YamsCommonUI.jar,lib/YamsApi.jar,lib/foo.jar". The other jars follow listFiles order, which
// is not guaranteed.
String theLibs = "lib/YamsCommonUI.jar";
theLibs += ",lib/YamsApi.jar";
for(int i = 0 ; i < jars.length ; i++){
	String name = jars[i].getName();
	if(name.equals("YamsCommonUI.jar") || name.equals("YamsApi.jar")){
		//skip this one because it's there already
	}else{
		theLibs += ",lib/" + name;
	}
}


      out.write('\n');
      out.write('\n');
      // The emitted resize function caps the window size at 1600 by 1200. In browsers whose
      // appName lacks "Microsoft", it first subtracts 15 pixels for the scroll bar, so a 1700 by
      // 900 inner window gives 1600 by 885.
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


// The title is set here, after the header variables exist and before the header markup prints
// primaryHeaderTitle.
primaryHeaderTitle = ub.getTag("ScanResultsViewer.Title");


      out.write("\n");
      out.write("\n");

String product = "";
String version = "";
String appliance = "";

// Without software properties, the appliance, product and version strings stay empty, so the page
// title shows only the server name and empty separators.
com.bsc.api.loader.SoftwareProperties swprop = ub.getSoftwareProperties();
String stat = "Running";
if(swprop != null){
        appliance = swprop.getApplianceName();
        product = swprop.getProductVersionShort();
        version = swprop.getWorkingCMOSShort();
        // The short product value "NetworkControlManager" is spaced out for display in the title.
        if("NetworkControlManager".equals( product ) ){
                product = "Network Control Manager";
        }
} else {
        stat="Down";
}

// The naming factory value appears as the server name in the page title.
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
      out.print( product );
      out.write(" </title>\n");
      out.write("  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
      out.write("  <link rel=\"stylesheet\" href=\"header.css\" type=\"text/css\">\n");
      out.write("  <link rel=\"stylesheet\" href=\"body.css\" type=\"text/css\">                                                    \n");
      out.write("  <script language=Javascript src=\"./js/");
      out.print(jsource);
      out.write("\"></script>\n");
      out.write("\n");
      out.write("</head>\n");
// Only a non-null bodyClass adds a class attribute to the body tag.
if (bodyClass != null) {
      out.write("\n<body class=\"");
      out.print( bodyClass );
      out.write("\">\n");
} else {
      out.write("\n<body>\n");
}
      out.write("\n");
      out.write("<div id=\"header\">\n");
      out.write("  <div id=\"productLogo\" >\n");
      out.write("  <a href=\"");
      out.print( ub.getTag("com.bsc.brand.CompanyInfo") );
      out.write("\" target=\"_blank\">\n");
      out.write("    <img src=\"");
      out.print( ub.getTag("com.bsc.brand.IMG_JPG") );
      out.write("\" /></a> \n");
      out.write("  </div>\n");
      out.write('\n');
      out.write("  <div id=\"icon\">\n");

  // Fills the status icon area. With both text and page set, the device's icon links to its
  // properties page. With text but no page, it is a plain image. The remaining cases print a
  // non-breaking space.
  if ((rightSideSecondaryText!=null) || (rightSidePage != null)) {
     if (rightSideSecondaryText==ub.getTag("yams.jsp.Logout")) {

      out.write(" \n");
      out.write("      &nbsp;\n");
       } else if ((rightSidePage == null) && (rightSideSecondaryText != null)) {
      out.write("\n");
      out.write("      <div id=\"iconbg\"><img src=\"applets/");
      out.print( rightSideSecondaryValue );
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
        } else if ((rightSideSecondaryText != null) && (rightSidePage != null)) {
      out.write("\n");
      out.write("      <div id=\"iconbg\"><a href=\"");
      out.print( rightSidePage );
      out.write("?deviceID=");
      // deviceID cannot be null here, because rightSidePage is assigned only inside the deviceID
      // branch. URL encoding keeps characters such as & from breaking the query string.
      out.print( java.net.URLEncoder.encode(deviceID, "UTF-8") );
      out.write("\" target=\"_blank\">\n");
      out.write("      <img src=\"applets/");
      out.print( rightSideSecondaryValue );
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");
           } else {
      out.write("\n");
      out.write("      &nbsp;\n");
           }
        }
      out.write("\n");
      out.write("  </div>\n");
      out.write("  <div id=\"stitle\" >");
      out.print( primaryHeaderTitle );
      out.write("<br>");
      // The device name comes from the element, so it is HTML-escaped before output, while the
      // title tag is printed as it is.
      out.print( com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue) );
      out.write("</div>\n");
      out.write("</div>\n");
      out.write("<div id=\"help\">\n");

   // The Go menu is built only when both menu flags are set and the user is an administrator.
   // Otherwise this area shows plain Main, Help and Logout links.
   if( showMenu )
   {
      // NCM users get the NCMMENU tag family in place of APPLETS.
      if((showGoMenu) && ub.isUserAdministrator()){
         String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
         if (ub.isOnNCM()){
            menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
         }
      out.write("\n");
      out.write("<!-- GO MENU START -->\n");
      out.write('\n');


com.bsc.bean.LoaderInterfaceBean gm_loaderBean = null;
synchronized (session) {
  gm_loaderBean = (com.bsc.bean.LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
  if (gm_loaderBean == null){
    gm_loaderBean = new com.bsc.bean.LoaderInterfaceBean();
    _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
  }
}
      out.write('\n');
// Unlike devBean's key, the loader bean's userKey is refreshed on every pass, outside the create
// branch.
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
      out.write('\n');

   if( includeGoMenuYuiImports )
   {
      out.write("\n");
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
         // The code treats each element X as a suffix, with tags menuTag.label.X, .target.X,
         // .type.X and .requiredPlugin.X describing one entry. The loop replaces each kept X with
         // its localized label and maps that label to its URL, or marks X for removal.
         ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
         Hashtable gm_targets = new Hashtable();
         Hashtable gm_elements = new Hashtable();
         ArrayList resourceTags = new ArrayList();
         Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
         if (gm_resourceobj != null && (gm_resourceobj instanceof ArrayList)){
            resourceTags = (ArrayList) gm_resourceobj;
         }
         ArrayList gm_removeList = new ArrayList();
         String gm_baseTag = menuTag + ".";
         for (int idx=0; idx<gm_labels.size(); idx++){
            String gm_tag = (String) gm_labels.get(idx);
            String gm_labelTag = gm_baseTag + "label." + gm_tag;
            String gm_targetTag = gm_baseTag + "target." + gm_tag;
            String gm_typeTag = gm_baseTag + "type." + gm_tag;
            String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
            String gm_url = ub.getTag(gm_targetTag);
            String gm_type = ub.getTag(gm_typeTag);
            String gm_plugin = ub.getTag(gm_pluginTag);
            // A plugin tag whose value equals its own key is treated as naming no plugin.
            if (gm_plugin != null && gm_plugin.equals(gm_pluginTag)){
               gm_plugin = null;
            }
            // An entry that names a plugin missing from the loader's resource tags is hidden.
            if (gm_plugin != null && !resourceTags.contains(gm_plugin)){
               gm_removeList.add(gm_tag);
            } else {
               // A type tag holds an element type as a byte. The ID of the first element of that
               // type becomes the deviceID on the target URL, and a found ID is cached per type in
               // gm_elements so a second entry of that type skips the lookup.
               if (gm_type != null && !gm_type.equals(gm_typeTag)){
                  String deviceId = (String) gm_elements.get(gm_type);
                  if (deviceId == null){
                     try {
                        // Text that is not a byte, such as "300", throws NumberFormatException
                        // here. The catch below leaves deviceId null, so the entry is removed.
                        byte elementId = Byte.parseByte(gm_type);
                        ArrayList go_meList = devBean.getElementsByType(elementId);
                        if (go_meList.size() > 0){
                           com.bsc.api.element.ManagedElement m = (com.bsc.api.element.ManagedElement)  go_meList.get(0);
                           deviceId  = Long.toString(m.getID());
                           gm_elements.put(gm_type, deviceId);
                        }
                     } catch (Exception e){
                        e.printStackTrace();
                     }
                  }
                  // continue skips the label replacement. The removed entry therefore keeps its
                  // raw suffix in gm_labels, which is what removeAll matches below.
                  if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
                  gm_url = gm_url + "?deviceID=" + deviceId;
               }
               gm_labels.set(idx,ub.getTag(gm_labelTag));
               gm_targets.put(gm_labels.get(idx),gm_url);
            }
         }
         // remove any tags from our list that we don't want displayed
         gm_labels.removeAll(gm_removeList);
         // Sorting keeps labels of the form "Sub->Item" with the same prefix next to each other,
         // so each submenu is opened once. For example, "Tools->B", "Tools->A" and "Home" sort to
         // "Home", "Tools->A", "Tools->B".
         Collections.sort(gm_labels);
         String prevSubmenu = null;
         for (int idx=0; idx<gm_labels.size(); idx++){
            String label = (String) gm_labels.get(idx);
            String url = (String) gm_targets.get(label);
            String menulabel = null;
            // Text before "->" names the submenu and the rest is the item label. A label without
            // "->" becomes a top-level Go menu item.
            int subIndex = label.indexOf("->");
            if (subIndex != -1){
               menulabel = label.substring(0,subIndex);
               label = label.substring(subIndex + 2);
            }
            // An open submenu is closed when the next item is top-level or has a different prefix.
            // A new one opens when an arrow item arrives with none open, and the check after the
            // loop closes one still open at the end.
            if (prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel))){
out.write("</ul></div></div></li>\n");
out.write("<!-- End " + prevSubmenu+" -->\n");
               prevSubmenu = null;
            }
            if (subIndex != -1 && prevSubmenu == null){
out.write("<!-- Start " + menulabel+" -->\n");
out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>"+menulabel+"</a>\n");
out.write("<div id='"+menulabel+"' class='yuimenu'>\n");
out.write("<div class='bd'>\n");
out.write("<ul class='first-of-type'>\n");
               prevSubmenu = menulabel;
            }
out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='"+url+"'>"+label+"</a></li>\n");
         }
         if (prevSubmenu != null){
out.write("</ul></div></div></li>\n");
out.write("<!-- End " + prevSubmenu+" -->\n");
         }
out.write("</ul></div></div></li>\n");
         // When a help page is set, the Help item opens it in a new window. Otherwise it is a bare
         // link.
         if (helpPage != null && helpPage.length() > 0){
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('"+helpPage+"')\">Help</a></li>\n");
         } else {
out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
         }
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
out.write("</li></ul></div></div></div></div>");
      out.write('\n');
      out.write("<!-- GO MENU END -->\n");
      }
      else
      {
               if (ub.isOnNCM()) {
      out.write("\n");
      out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
                   }

          // The popup height depends on the help page: 500 for the main view, 300 for operator
          // help, and 380 for the rest.
          if (helpPage=="MainViewHelp.jsp") {
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print( helpPage );
      out.write("','SampleVendorHelp','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
          } else if (helpPage=="OperatorHelp.jsp") {
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print( helpPage );
      out.write("','SampleVendorHelp','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
          } else if (helpPage=="HelpDeskHelp.jsp") {
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print( helpPage );
      out.write("','SampleVendorHelp','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
          } else if (helpPage != null) {
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print( helpPage );
      out.write("','SampleVendorHelp','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
          }

                    // Kiosk users never get a logout link here.
                    if (showLogout && !ub.isKioskUser()) {
      out.write("\n");
      out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
               }
      }
   }
      out.write("\n");
      out.write("</div>");
      out.write('\n');

     // Requests with no User-Agent, or one lacking "MSIE", get an OBJECT tag with an EMBED
     // fallback. Those containing "MSIE" get an empty container that appletDynamicLoad.js fills.
     String userAgent = request.getHeader( "User-Agent" );
     if ( userAgent == null || userAgent.contains ( "MSIE" ) == false ) {


      out.write("\n\n    ");
      out.write("<OBJECT classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" codebase=\"http://java.sun.com/products/plugin/1.2.2/jinstall-1_2_2-win.cab#Version=1,2,2,0\">");
      out.write('\n');
      out.write("<PARAM name=\"java_code\" value=\"com.bsc.ui.results.ScanResultsApp\">");
      out.write('\n');
      out.write("<PARAM name=\"java_codebase\" value=\"applets\">");
      out.write('\n');
      out.write("<PARAM name=\"type\" value=\"application/x-java-applet;version=1.5\">");
      out.write('\n');
      // The applet receives the naming factory and provider, the user key, the colors and the
      // archive list twice: as PARAM elements and as EMBED attributes. A change to one set needs
      // the same change in the other.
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
      // cache_archive and archive carry the same list built from the lib directory, with each path
      // resolved against the applets codebase.
      out.write("<PARAM name=\"cache_archive\" value=\"" + theLibs + "\">");
      out.write('\n');
      out.write("<PARAM name=\"code\" value=\"com.bsc.ui.results.ScanResultsApp\">");
      out.write('\n');
      out.write("<PARAM name=\"codebase\" value=\"applets\">");
      out.write('\n');
      out.write("<PARAM name=\"archive\" value=\"" + theLibs + "\">");
      out.write('\n');
      // The COMMENT element hides the EMBED from browsers that handle OBJECT, while browsers that
      // ignore the unknown tag fall through to EMBED.
      out.write("<COMMENT>");
      out.write('\n');
      out.write("<EMBED type=\"application/x-java-applet;version=1.5\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" pluginspage=\"http://java.sun.com/products/plugin/\" java_code=\"com.bsc.ui.results.ScanResultsApp\" java_codebase=\"applets\"");
      out.write(" NamingFactory=\"" + ub.getNamingFactory() + "\"");
      out.write(" NamingProvider=\"" + ub.getNamingProvider() + "\"");
      out.write(" UserKey=\"" + ub.getUserKey() + "\"");
      out.write(" BGCOLOR=\"" + appletBG + "\"");
      out.write(" FGCOLOR=\"" + appletFG + "\"");
      out.write(" cache_option=\"Plugin\"");
      out.write(" cache_archive=\"" + theLibs + "\"");
      out.write(" code=\"com.bsc.ui.results.ScanResultsApp\"");
      out.write(" codebase=\"applets\"");
      out.write(" archive=\"" + theLibs + "\"");
      out.write("/>");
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
      out.write("\n        <div id=\"appletContainer\"></div>\n        <script type=\"text/javascript\" src=\"appletDynamicLoad.js?className=com.bsc.ui.results.ScanResultsApp\"></script>\n");
     }
      out.write("\n");
      out.write("\n");
      out.write("</body>\n");
      out.write("</html>\n");
    } catch (Throwable t) {
      // SkipPageException marks a deliberate stop and is passed over. Any other throwable clears
      // unsent buffered output and goes to the page context's error handling, using the writer
      // saved in _jspx_out.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs on every exit, including the early returns after forwards and alerts, so the
      // page context always goes back to the factory once one was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
