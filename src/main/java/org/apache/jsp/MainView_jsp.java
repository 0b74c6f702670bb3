/*
 * Renders the main view page: it checks the session user, resolves an optionally selected device,
 * writes the page header and optional Go menu, then emits markup that starts the main view applet
 * with naming and user-key parameters. The session-scoped beans ub, devBean and gm_loaderBean are
 * fetched or created under the session lock and read by the later steps. The user and license
 * checks must run before the page body, because their failures forward or return early. The applet
 * archive list comes from jar files found on disk under the yams.dist system property. A throwable
 * other than SkipPageException clears the buffer and goes to the page context's error handler, and
 * the page context is released in finally once a factory was obtained.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.bean.JspTabNode;

import java.util.ArrayList;
import java.util.Collections;

import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class MainView_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the included pages, returned by getDependants so the container can tell when this
   * page depends on a changed include; the initial capacity matches the seven entries added below.
   */
  private static java.util.Vector jspxDependants;

  static {
    jspxDependants = new java.util.Vector(7);
    jspxDependants.add("/common/common.jsp");
    jspxDependants.add("/common/commonApplet.jsp");
    jspxDependants.add("/common/Permission.jsp");
    jspxDependants.add("/common/commonAppletLibs.jsp");
    jspxDependants.add("/common/primaryHeader.jsp");
    jspxDependants.add("/common/secondaryHeader.jsp");
    jspxDependants.add("/common/goMenu.jsp");
  }

  public java.util.List getDependants() {
    return jspxDependants;
  }

  // Escapes text for use inside an HTML attribute value
  private static String escapeHtml(String s) {
    // Null passes through unchanged. The ampersand is replaced first so the entities made by the
    // later replacements are not escaped again; for example a<"b becomes a&lt;&quot;b.
    if (s == null) return null;
    return s.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;")
        .replace("<", "&lt;").replace(">", "&gt;");
  }

  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    JspFactory jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    JspWriter out = null;
    javax.servlet.ServletConfig config = null;

    Object page = this;
    JspWriter jspxOut = null;
    PageContext jspxPageContext = null;

    try {
      jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The page context is created with a session, an 8192-character buffer and autoflush; the
      // buffer is what the error path clears before handing the throwable on.
      pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      jspxPageContext = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      jspxOut = out;


      out.write("\n\n\n");
      com.bsc.bean.UserBean ub = null;
      // Locking the session makes the get-or-create atomic, so two concurrent requests in one
      // session cannot each create and store their own UserBean.
      synchronized (session) {
        ub = (com.bsc.bean.UserBean) jspxPageContext.getAttribute("ub", PageContext.SESSION_SCOPE);
        if (ub == null){
          ub = new com.bsc.bean.UserBean();
          jspxPageContext.setAttribute("ub", ub, PageContext.SESSION_SCOPE);

      // This newline is written only on the request that creates the bean.
      out.write('\n');
      }
      }
      out.write("\n\n");

com.bsc.bean.DeviceBean devBean = null;
synchronized (session) {
        devBean = (com.bsc.bean.DeviceBean) jspxPageContext.getAttribute("devBean", PageContext.SESSION_SCOPE);
        if (devBean == null){
          devBean = new com.bsc.bean.DeviceBean();
          jspxPageContext.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);

      out.write("\n  ");
      // The user key is copied into the device bean only when the bean is created here; it is set
      // again on every request further down.
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(jspxPageContext.findAttribute("devBean"), "userKey", ub.getUserKey());
      out.write('\n');
      }
}

      out.write("\n\n");

  // To limit non-logged users using the servlet
  if (!ub.isValidUser()) {
      // A user who is not yet valid may still pass by sending an appleKey parameter. A missing or
      // rejected key invalidates the session and forwards to Relogin.jsp.
      String appleKey = request.getParameter("appleKey");
      if (appleKey == null) {
          if (session != null) {
              try {
                  session.invalidate();
              } catch (Exception e) {
                  System.out.println("Error trying to invalidate session in common.jsp");
                  e.printStackTrace();
              }
          }
      out.write("\n");
      out.write("            ");
      // The return is needed because forward does not end this method; without it the rest of the
      // page would still be written after the forward.
      jspxPageContext.forward("Relogin.jsp");
      return;
      }
      // When the key is accepted, processing falls through to the rest of the page with the same
      // bean.
      if (!ub.validateUserKey(appleKey)) {
          if (session != null) {
              try {
                  session.invalidate();
              } catch (Exception e) {
                  System.out.println("Error trying to invalidate session in common.jsp");
                  e.printStackTrace();
              }
          }
      out.write("\n");
      out.write("                ");
      jspxPageContext.forward("Relogin.jsp");
      return;
      }
  }
  // To verify the http request required license capability
  else if(!ub.isURLAllowedByLicense(request)) {

      // A valid user whose request fails the license check gets a script that shows the localized
      // message, then goes back one history entry, or loads Relogin.jsp when there is no history.
      // Nothing else of the page is written.
      out.write("\n    <SCRIPT LANGUAGE=\"JavaScript\">\n");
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


/*********************************************************************
  VARIABLES
*********************************************************************/

String primaryHeaderTitle=" ";
ub.getTag("yams.jsp.Tname");
String leftSideSecondaryValue= " ";
String rightSideSecondaryText=null;
String rightSideSecondaryValue=null;
String rightSidePage=null;
String helpPage=null;
boolean printPage=false;
String jsource = "empty.js";
boolean enable_plugin = false;
boolean showGoMenu = true;
boolean showMenu = true;
boolean showLogout = true;
boolean includeGoMenuYuiImports = true;
boolean rwAccess = false;
// These match the 1600 by 1200 caps used by the resize script written below.
int w_newHeight=1200;
int w_newWidth=1600;


  // This is the current selected device
  String deviceID = request.getParameter("deviceID");
  com.bsc.api.element.ManagedElement theDev; // temp variable used for getting the selectedDevice
  byte devStatus = 2;
  devBean.setUserKey(ub.getUserKey());

    // Device details are filled in only when a deviceID parameter is present and the device bean
    // finds that element. Otherwise the header keeps its blank defaults and rightSidePage stays
    // null.
    if (deviceID!= null){
      theDev = devBean.findByElementID(deviceID);

      if (theDev != null){
        // this is the current selected device
        devStatus = (theDev).getStatus();
		// The read-write flag is worked out per device from the user bean, so it stays false when
		// no device is found.
		rwAccess = ub.hasReadWriteAccess(theDev);

        // show the device name; the host itself is shown with the product name
           leftSideSecondaryValue = theDev.getName();
           // A device whose name equals this fixed host label is shown under the branded product
           // name tag instead.
           if (leftSideSecondaryValue.equals("Campus Manager" ))
               leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
        // display the status of the node
         rightSideSecondaryText =  ub.getTag("yams.jsp.Tstatus");
         // set to display the devices logo
         rightSideSecondaryValue =  theDev.getImageLarge(ub.getLocale());
         // Because rightSidePage is set, the header icon further down becomes a link to the device
         // property page for this deviceID.
         rightSidePage = "DeviceProperty.jsp";
      }
    }

// Applet colors
String appletBG = "white";
String appletFG = "black";


/*********************************************************************
  Common Style for Applet,  HDdisplay, and All applets
*********************************************************************/

String style = (String)session.getAttribute("style");
String cm_bgcolor="#FCFFF0";
String spaceColor = "#66CC33";
int spaceSize = 0;
java.util.ArrayList nodes = new java.util.ArrayList();
JspTabNode node = null;
boolean resize = false;
int resizeWidth = 0;
int resizeHeight = 0;
String bodyClass = null;

/*********************************************************************
  Common Header info.
*********************************************************************/




      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write("\n\n");
      out.write("\n");
      out.write("<body bgcolor=\"");
      out.print(cm_bgcolor);
      out.write("\" onResize=\"resize()\" onLoad=\"resize()\" topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" >\n");
 // The per-request permission check runs after the opening body tag is written. On failure a
 // script shows the localized message and sends the top window to Logout.jsp, and the method
 // returns.
 if (!ub.doesUserHasAccess(request)) { 
      out.write("\n");
      out.write("      <SCRIPT LANGUAGE=\"JavaScript\">\n");
      out.write("         alert('");
      out.print( ub.getTag("campusMgr.jsp.YouDoNotHavePermission"));
      out.write("');\n");
      out.write("         top.window.location=\"Logout.jsp\"\n");
      out.write("      </SCRIPT>\n");
 return;}
      out.write('\n');
      out.write('\n');

   // Overrides for this page: the applet colors are set, and showGoMenu and showMenu are turned
   // off before the header is built.
   appletBG = "white";
   appletFG  ="black";
   showGoMenu = false;
   showMenu = false;


// The applet jar directory is looked up under the ROOT UI path first and under the campusMgr UI
// path only when the first one does not exist.
String yams_dist = System.getProperty("yams.dist");
java.io.File dir = new java.io.File( yams_dist + "/ui/ROOT/applets/lib");
if (!dir.exists()) {
  dir = new java.io.File( yams_dist + "/ui/campusMgr/applets/lib");
}
// The filter keeps only names ending in .jar; listFiles returns null when the path is not a
// readable directory, so the next line turns that case into an empty array and the loop runs zero
// times.
java.io.File[] jars = dir.listFiles(new java.io.FileFilter() {
    public boolean accept(java.io.File f) {
      return f.getName().endsWith(".jar");
    }
  });
if (jars == null) jars = new java.io.File[0];
// The two fixed jars always lead the comma list, and the loop skips their names so they are not
// listed twice. For example, a directory holding YamsApi.jar, a.jar and b.jar gives
// lib/YamsCommonUI.jar,lib/YamsApi.jar,lib/a.jar,lib/b.jar, with the extra jars in the order
// listFiles returns.
String theLibs = "lib/YamsCommonUI.jar";
theLibs += ",lib/YamsApi.jar";
for(int i = 0; i < jars.length; i++){
  String name = jars[i].getName();
  if( !name.equals("YamsCommonUI.jar") && !name.equals("YamsApi.jar") ){
    theLibs += ",lib/" + name;
  }
}

String codeBaseDir = "applets";
      out.write('\n');
      out.write("\n");
      out.write("<SCRIPT LANGUAGE=\"JavaScript\">\n");
      out.write("\n");
      // The emitted script measures the client area with different properties for MSIE and other
      // browsers, subtracts 15 pixels for the scrollbar outside MSIE, caps the size at 1600 by
      // 1200 and scrolls to the top.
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

  primaryHeaderTitle = ub.getTag("MainViewApp.Title");

      out.write("\n\n");


// When software properties exist, they fill the appliance, product and version strings, and one
// product identifier is replaced by its spaced display form. Without them stat becomes Down and
// the title reads host ::  :: with empty version and product.
String product1 = "";
String version = "";
String appliance = "";
com.bsc.api.loader.SoftwareProperties swprop = ub.getSoftwareProperties();
String stat = "Running";
if( swprop!=null )
{
  appliance = swprop.getApplianceName();
  product1 = swprop.getProductVersionShort();
  version = swprop.getWorkingCMOSShort();
  if( "NetworkControlManager".equals(product1)){
    product1="Network Control Manager";
  }
} else {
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
      out.print(product1);
      out.write(" </title>\n");
      out.write("  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
      out.write("  <link rel=\"stylesheet\" href=\"header.css\" type=\"text/css\">\n");
      out.write("  <link rel=\"stylesheet\" href=\"body.css\" type=\"text/css\">                                                    \n");
      out.write("  <script language=Javascript src=\"./js/");
      out.print(jsource);
      out.write("\"></script>\n");
      out.write("\n");
      out.write("</head>\n");
   // A class attribute is added to the body tag only when bodyClass has been set.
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
      out.write("\n");
   // the main view header shows no selected device
       leftSideSecondaryValue= " ";
       // Only the name and the status text are cleared; rightSidePage and rightSideSecondaryValue
       // keep the values set for a found device, so the icon block below can still be entered.
       rightSideSecondaryText=null;
      out.write("\n");
      out.write("  <div id=\"icon\">\n");
   // Nothing is written inside the icon div when neither the status text nor the page is set. A
   // plain image is used when only the text is set, an image linked to the page with the deviceID
   // when both are set, and a non-breaking space otherwise.
   if(rightSideSecondaryText != null || rightSidePage != null)
   {
      if(rightSideSecondaryText == ub.getTag("yams.jsp.Logout"))
      {
      out.write(" \n");
      out.write("      &nbsp;\n");
      } else if( rightSidePage == null && rightSideSecondaryText != null ) { 
      out.write("\n");
      out.write("      <div id=\"iconbg\"><img src=\"applets/");
      out.print(rightSideSecondaryValue);
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
 } else if ( rightSideSecondaryText != null && rightSidePage != null) { 
      out.write("\n");
      out.write("      <div id=\"iconbg\"><a href=\"");
      out.print(rightSidePage);
      out.write("?deviceID=");
      out.print(deviceID);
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
      // The device name comes from the device bean, so it is escaped before it goes into the
      // markup.
      out.print(escapeHtml(leftSideSecondaryValue));
      out.write("</div>\n");
      out.write("</div>\n");
      out.write("<div id=\"help\">\n");
   if(showMenu)
   {
       // The Go menu is built only when both menu flags are on and the user is an administrator;
       // isOnNCM switches which tag family supplies its items.
       if(showGoMenu && ub.isUserAdministrator() )
       {
           String menuTag="com.bsc.ui.common.navigation.view.APPLETS";
           if ( ub.isOnNCM() )  menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";

      out.write("\n");
      out.write("<!-- GO MENU START -->\n");

com.bsc.bean.LoaderInterfaceBean gm_loaderBean = null;

      out.write('\n');
// Same get-or-create as the other session beans. Unlike devBean, the user key is set on every
// request, because the handleSetProperty call below sits outside the create block.
synchronized (session) {
        gm_loaderBean = (com.bsc.bean.LoaderInterfaceBean) jspxPageContext.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
        if (gm_loaderBean == null){
          gm_loaderBean = new com.bsc.bean.LoaderInterfaceBean();
          jspxPageContext.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
}
}

      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(jspxPageContext.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
      out.write('\n');


// The YUI menu styles and scripts are included only when includeGoMenuYuiImports is set, so a page
// that has already loaded them can skip them.
if(includeGoMenuYuiImports)
{

      out.write("\n");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");
}


      out.write("\n");
      out.write("<script type=\"text/javascript\">\n");
      // The menu bar is built only once the topMenu element exists in the DOM. Submenus open on
      // click, not on hover, and close 750 ms after the pointer leaves.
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
              // Each entry is a key suffix used to look up the item's label, target, type and
              // requiredPlugin tags. A looked-up value equal to its own key is treated as not
              // defined.
              ArrayList gm_labels = ub.getTagStartsWith(menuTag+".label.");
              java.util.Hashtable gm_targets = new java.util.Hashtable();
              java.util.Hashtable gm_elements = new java.util.Hashtable();
              ArrayList resourceTags = new ArrayList();
              // Anything other than a non-null ArrayList leaves resourceTags empty, so every item
              // that names a required plugin is then dropped.
              Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
              if(gm_resourceobj!=null && gm_resourceobj instanceof ArrayList){
                 resourceTags = (ArrayList)gm_resourceobj;
              }
              ArrayList gm_removeList = new ArrayList();
              String gm_baseTag = menuTag + ".";
              for(int idx=0; idx < gm_labels.size(); idx++){
                 String gm_tag = (String)gm_labels.get(idx);
                 String gm_labelTag = gm_baseTag + "label." + gm_tag;
                 String gm_targetTag = gm_baseTag + "target." + gm_tag;
                 String gm_typeTag = gm_baseTag + "type." + gm_tag;
                 String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
                 String gm_url = ub.getTag(gm_targetTag);
                 String gm_type = ub.getTag(gm_typeTag);
                 String gm_plugin=ub.getTag(gm_pluginTag);
		 if (gm_plugin!=null && gm_plugin.equals(gm_pluginTag)){ gm_plugin=null;}
		 // An item is dropped when it needs a plugin that the loader's resource tags do not list.
		 if( gm_plugin !=null && !resourceTags.contains(gm_plugin) ){
	            gm_removeList.add(gm_tag);
	         }else{
                    // A typed item needs a live element of that type. The type is parsed as a byte
                    // element type, and the first matching element's ID is cached in gm_elements
                    // so each type is queried once per request. With type 5 and first element ID
                    // 42 the URL gains ?deviceID=42. A type such as abc or 300 fails to parse, the
                    // stack trace is printed, deviceId stays null and the item is dropped.
                    if( gm_type !=null && !gm_type.equals(gm_typeTag) ){ 
                       String deviceId=(String)gm_elements.get(gm_type);
                       if (deviceId==null) {
                       try{
                          byte elementId = Byte.parseByte( gm_type );
                          ArrayList go_meList=devBean.getElementsByType( elementId );
                          if( go_meList.size() > 0 ) {
                             ManagedElement m=(ManagedElement)go_meList.get(0);
                             deviceId=Long.toString(m.getID());
                             gm_elements.put(gm_type,deviceId);
                          }
                       }catch(Exception e){ 
                          e.printStackTrace();
                       } }
                       if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
                       gm_url+="?deviceID="+deviceId;
                    }
                    // The suffix in gm_labels is replaced by its display label and mapped to its
                    // URL; two items with the same display label share one map entry, and the
                    // later one wins.
                    gm_labels.set( idx, ub.getTag(gm_labelTag) );
                    gm_targets.put( gm_labels.get(idx), gm_url );
                 }
              }
              // Dropped entries still hold their original suffixes, so removeAll finds them by
              // equals. Sorting by display label puts items with the same submenu prefix next to
              // each other.
              gm_labels.removeAll(gm_removeList);
              Collections.sort( gm_labels );
              String prevSubmenu = null;
              for(int idx=0; idx < gm_labels.size(); idx++){
                 String label = (String)gm_labels.get(idx);
                 String url = (String)gm_targets.get( label );
                 String menulabel = null;
                 // A label of the form A->B goes into submenu A under the text B. For the sorted
                 // list Alpha, Tools->Ping, Tools->Trace, Zed: Alpha is a plain item, Ping opens
                 // the Tools submenu, Trace joins it, and Zed closes Tools before its own item.
                 int subIndex = label.indexOf("->");
                 if (subIndex != -1){
                    menulabel = label.substring(0, subIndex);
                    label = label.substring(subIndex+2);
                   } 

                 if( prevSubmenu!=null && (subIndex==-1 || !prevSubmenu.equals(menulabel)) )
                 {
                    out.write("</ul></div></div></li>\n");
                    out.write("<!-- End "+prevSubmenu+" -->\n");
                    prevSubmenu=null;
                 }
                 if( subIndex!=-1 && prevSubmenu==null ) {
                    out.write("<!-- Start "+menulabel+" -->\n");
                    out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>"+menulabel+"</a>\n");
                    out.write("<div id='"+menulabel+"' class='yuimenu'>\n");
                    out.write("<div class='bd'>\n");
                    out.write("<ul class='first-of-type'>\n");
                    prevSubmenu=menulabel;
                 }
                 out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='"+url+"'>"+label+"</a></li>\n");
              }
              // The last submenu is still open after the loop and is closed here.
              if( prevSubmenu!=null )
              {
                 out.write("</ul></div></div></li>\n");
                 out.write("<!-- End "+prevSubmenu+" -->\n");
              }

      // This closes the Go item's list and its menu bar item.
      out.write("</ul></div></div></li>\n");

              // With a non-empty helpPage, the Help item opens it in a new window; otherwise Help
              // is a link that goes nowhere.
              if( helpPage != null && helpPage.length() > 0)
              {
                 out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
                 out.print(helpPage);
                 out.write("')\">Help</a></li>\n");
              }
              else
                 out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");

      out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
      out.write("</li></ul></div></div></div></div>");
 
      out.write("\n");
      out.write("<!-- GO MENU END -->\n");
}
else {

   // Without the Go menu, the header gets plain links instead: a Main link when isOnNCM, a Help
   // popup whose height depends on which help page is set, and Logout.
   if(ub.isOnNCM())
   {
      out.write("\n");
      out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
   }
   if( helpPage == "MainViewHelp.jsp" )
   {
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

    }else if( helpPage == "OperatorHelp.jsp" )
    {
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

    }
    else if( helpPage == "HelpDeskHelp.jsp"  )
    {
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

    }
    else if( helpPage != null )
    {
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

    }
   // Kiosk users never get the Logout link.
   if(showLogout && !ub.isKioskUser())
   {
      out.write("\n");
      out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");

   }
 }
}

      out.write("\n");
      out.write("</div>");
      out.write('\n');


// The applet's connection values are taken from NamingFactory and NamingProvider in the request
// only when a UserKey parameter is also present. Otherwise all three come from the user bean. A
// request with NamingFactory but no UserKey therefore still uses the bean's host.
String key = request.getParameter( "UserKey" );
String hostname = key == null ? null : request.getParameter( "NamingFactory" );
if( hostname == null ) hostname = ub.getNamingFactory();
String port = key == null ? null : request.getParameter( "NamingProvider" );
if( port== null ) port = ub.getNamingProvider();
if( key== null ) key = ub.getUserKey();

// these values are written into HTML attributes below
hostname = escapeHtml(hostname);
port = escapeHtml(port);
key = escapeHtml(key);



  // MSIE user agents get a container div plus a script that loads the applet, with its parameters
  // in the script's query string. Other browsers get an OBJECT element.
  if(request.getHeader("User-Agent") != null && request.getHeader("User-Agent").contains("MSIE"))
  {

      out.write("\n        <div id=\"appletContainer\"></div>\n        <script type=\"text/javascript\" src=\"appletDynamicLoad.js?className=com.bsc.ui.mainview.MainViewApp&NamingFactory=");
      out.print(hostname);
      out.write("&NamingProvider=");
      out.print(port);
      out.write("&UserKey=");
      out.print(key);
      out.write("\"></script>\n");


    }
   else
   {
     out.write("\n     ");
     out.write("<OBJECT classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"2\" vspace=\"2\" codebase=\"http://java.sun.com/products/plugin/1.2.2/jinstall-1_2_2-win.cab#Version=1,2,2,0\">");
      out.write("\n");
      // The class and codebase are each given twice, as java_code/java_codebase and as
      // code/codebase, and the jar list is given as both cache_archive and archive, all with the
      // same values.
      out.write("<PARAM name=\"java_code\" value=\"");
      out.print( "com.bsc.ui.mainview.MainViewApp");
      out.write("\">");
      out.write("\n");
      out.write("<PARAM name=\"java_codebase\" value=\"");
      out.print( codeBaseDir );
      out.write('"');
      out.write('>');
      out.write("\n");
      out.write("<PARAM name=\"type\" value=\"application/x-java-applet;version=1.5\">");
      out.write("\n");
      out.write("<PARAM name=\"NamingFactory\" value=\"" + hostname + "\">");
      out.write("\n");
      out.write("<PARAM name=\"NamingProvider\" value=\"" + port + "\">");
      out.write("\n");
      out.write("<PARAM name=\"UserKey\" value=\"" + key + "\">");
      out.write("\n");
      out.write("<PARAM name=\"BGCOLOR\" value=\"");
      out.print(appletBG);
      out.write("\">");
      out.write("\n");
      out.write("<PARAM name=\"FGCOLOR\" value=\"");
      out.print(appletFG);
      out.write("\">");
      out.write("\n");
      out.write("<PARAM name=\"cache_option\" value=\"Plugin\">");
      out.write("\n");
      out.write("<PARAM name=\"cache_archive\" value=\"" + theLibs + "\">");
      out.write("\n");
      out.write("<PARAM name=\"code\" value=\"com.bsc.ui.mainview.MainViewApp\">");
      out.write("\n");
      out.write("<PARAM name=\"codebase\" value=\"");
      out.print( codeBaseDir );
      out.write('"');
      out.write('>');
      out.write("\n");
      out.write("<PARAM name=\"archive\" value=\"" + theLibs + "\">");
      out.write("\n");
      // The EMBED inside COMMENT repeats every parameter as an attribute, for browsers that use
      // EMBED instead of OBJECT.
      out.write("<COMMENT>");
      out.write("\n");
      out.write("<EMBED type=\"application/x-java-applet;version=1.5\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"2\" vspace=\"2\" pluginspage=\"http://java.sun.com/products/plugin/\" java_code=\"");
      out.print( "com.bsc.ui.mainview.MainViewApp" );
      out.write('"');
      out.write(' ');
      out.write('j');
      out.write('a');
      out.write('v');
      out.write('a');
      out.write('_');
      out.write('c');
      out.write('o');
      out.write('d');
      out.write('e');
      out.write('b');
      out.write('a');
      out.write('s');
      out.write('e');
      out.write('=');
      out.write('"');
      out.print( codeBaseDir );
      out.write('"');
      out.print( " NamingFactory=\"" + hostname + "\"");
      out.print( " NamingProvider=\"" + port + "\"");
      out.print( " UserKey=\"" + key + "\"");
      out.print( " BGCOLOR=\"" + appletBG + "\"");
      out.print( " FGCOLOR=\"" + appletFG + "\"");
      out.write(" cache_option=\"Plugin\"");
      out.write(' ');
      out.print( "cache_archive=\"" + theLibs + "\"");
      out.write(' ');
      out.print( "code=\"com.bsc.ui.mainview.MainViewApp\"");
      out.write(' ');
      out.print( "codebase=\"" + codeBaseDir + "\"");
      out.write(' ');
      out.print( "archive=\"" + theLibs + "\"");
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

   }

      out.write("\n</body>\n");
      out.write("</html>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other throwable discards the buffered
      // output, then goes to handlePageException to produce the error response.
      if (!(t instanceof SkipPageException)){
        out = jspxOut;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspxPageContext != null) jspxPageContext.handlePageException(t);
      }
    } finally {
      // The page context is handed back to the factory whether the page finished, returned early
      // or failed.
      if (jspxFactory != null) jspxFactory.releasePageContext(jspxPageContext);
    }
  }
}
