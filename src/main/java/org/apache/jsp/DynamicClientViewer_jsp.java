/*
 * Renders an HTML page that embeds a Java applet client for managed devices, after checking the
 * session user. _jspService gets or creates session-scoped user and device beans. It sends users
 * who fail the checks to the relogin, license or logout handling, and otherwise builds a header
 * from the requested device, an optional navigation menu, and the applet markup, whose archive
 * list comes from jar files on disk. The user bean supplies localized tags, access checks and keys
 * throughout, and the device bean resolves device IDs. Any Throwable other than a skip-page signal
 * clears the buffered output and goes to the page-exception handler, and the finally block
 * releases the page context.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.JspTabNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class DynamicClientViewer_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the included page fragments this page depends on, returned by getDependants so the
   * container can track changes to them.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The initial capacity of 7 matches the seven paths added below.
    _jspx_dependants = new java.util.Vector(7);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/common/commonApplet.jsp");
    _jspx_dependants.add("/common/Permission.jsp");
    _jspx_dependants.add("/common/commonAppletLibs.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
  }

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  // Escapes request values written into HTML attributes
  private static String escapeHtml(String value) {
    // Null passes through unchanged, and JspWriter.print or string concatenation then writes the
    // text "null".
    if (value == null) {
      return null;
    }
    // The capacity is only a starting size, because entities make the output longer: "a<b" becomes
    // "a&lt;b".
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments ask for a session, an 8192-character buffer and autoflush. The session is
      // needed because the synchronized blocks below lock on it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n");
out.write("\n");
out.write("\n");
 com.bsc.bean.UserBean ub = null; 
 // Locking on the session means two concurrent requests from one session cannot each create and
 // store a separate UserBean.
 synchronized (session) { 
				 ub = (com.bsc.bean.UserBean)_jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE); 
				 if(ub == null) { 
					 ub = new com.bsc.bean.UserBean(); 
					_jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
					out.write(10);
				}
			}
		
out.write(10);
out.write(10);
 com.bsc.bean.DeviceBean devBean=null; 
  synchronized (session) { 
 devBean=(com.bsc.bean.DeviceBean)_jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE); 
if(devBean==null) { 
devBean=new com.bsc.bean.DeviceBean(); 
_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
out.write(10);
out.write(" ");
out.write(" ");
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write(10);
} 
}
out.write(10);
out.write(10);

  // An invalid user gets one chance through the appleKey parameter. If the key is missing or
  // rejected, the session is invalidated and the request is forwarded to Relogin.jsp. A valid user
  // whose URL the license forbids instead gets an alert script that goes back in history, or to
  // Relogin.jsp when there is none.
  if (!ub.isValidUser())
  { 
    String appleKey = request.getParameter("appleKey");  
    if(appleKey == null)  
	  {  
      if (session != null) 
	      try {session.invalidate();} 
        catch(Exception e) {System.out.println("Error trying to invalidate session in common.jsp");
	      e.printStackTrace();
	    }
out.write("\n");
out.write("            ");
 // Returning right after the forward stops the rest of the page from writing into the forwarded
 // response.
 _jspx_page_context.forward("Relogin.jsp");return;  
}else if(!ub.validateUserKey(appleKey)){ 
    if (session != null) 
	      try {session.invalidate();} 
        catch(Exception e) {System.out.println("Error trying to invalidate session in common.jsp");
	      e.printStackTrace();
	    }
out.write("\n");
out.write("                ");
 _jspx_page_context.forward("Relogin.jsp");return; 
}
} else if(!ub.isURLAllowedByLicense(request) ) { 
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



// Settings read later by the header and menu sections. Most keep these defaults on this page.
String primaryHeaderTitle = " ";
// The returned tag is discarded.
ub.getTag("yams.jsp.Tname");
String leftSideSecondaryValue = " ";  
String rightSideSecondaryText = null;
String rightSideSecondaryValue = null;      
String rightSidePage = null;
String helpPage = null;
boolean printPage = false;
String jsource="empty.js";
boolean enable_plugin=false;
boolean showGoMenu = true;
boolean showMenu = true;
boolean showLogout = true;
boolean includeGoMenuYuiImports = true;
boolean rwAccess = false;

	devBean.setUserKey(ub.getUserKey());
	String deviceID = request.getParameter("deviceID");
	ManagedElement theDev = null;
	byte devStatus = 2;
	// Only when deviceID names a known element does the header get the device name, a status
	// label, its large image and the DeviceProperty.jsp link. Otherwise the left value stays " "
	// and the right-side values stay null, so the icon area writes nothing.
	if(deviceID != null){
		theDev = devBean.findByElementID(deviceID);
		if (theDev != null){
			devStatus = theDev.getStatus();
			rwAccess = ub.hasReadWriteAccess(theDev);
			leftSideSecondaryValue = theDev.getName();
			  // One specific element name is shown as the branded product-name tag instead.
			  if(leftSideSecondaryValue.equals("Campus Manager")){
				leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");  	
			  }
			rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
			rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
			rightSidePage = "DeviceProperty.jsp";
		}
	}
	String style = (String) session.getAttribute("style");
	String cm_bgcolor = "#FCFFF0";
	String spaceColor = "#66CC33";
	int spaceSize = 0;
	ArrayList errors = new ArrayList();
	JspTabNode node=null;
	boolean resize = false;
	int resizeWidth = 0;
	int resizeHeight = 0;
	String bodyClass = null;

out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write("<body bgcolor=\"");
out.print(cm_bgcolor);
out.write("\" onResize=\"resize()\" onLoad=\"resize()\" topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" >\n");
 int w_newHeight= 1200; int w_newWidth= 1600;


 // Users without access to this request get an alert, and the top window is sent to Logout.jsp
 // before anything else renders.
 if(!ub.doesUserHasAccess(request)){ 
out.write("\n");
out.write("      <SCRIPT LANGUAGE=\"JavaScript\">\n");
out.write("         alert('");
out.print( ub.getTag("campusMgr.jsp.YouDoNotHavePermission"));
out.write("');\n");
out.write("         top.window.location=\"Logout.jsp\"\n");
out.write("      </SCRIPT>\n");
return;
} 
out.write('\n');
out.write('\n');

                String appletBG="white";
                String appletFG="black";
				showGoMenu = false;
				showMenu = false;
		  
String yams_dist=System.getProperty("yams.dist"); 

  // The ROOT applet library is preferred; the other directory is used only when ROOT's is absent.
  File dir = new File(yams_dist+"/ui/ROOT/applets/lib"); 
  if(dir.exists() == false)
  {
    dir = new File(yams_dist+"/ui/campusMgr/applets/lib");
  }
  File[] jars = dir.listFiles(new java.io.FileFilter() 
  {
    public boolean accept(File f) 
    {
      return f.getName().endsWith(".jar");
    }
  });
  if (jars == null) jars = new File[0];

  // The two core jars always come first. The loop skips them, so each appears once. With
  // YamsApi.jar and Extra.jar on disk, the result is
  // "lib/YamsCommonUI.jar,lib/YamsApi.jar,lib/Extra.jar". The order of the other jars follows
  // listFiles, which guarantees none.
  String theLibs = "lib/YamsCommonUI.jar";
  theLibs += ",lib/YamsApi.jar";
  for(int i=0; i < jars.length; ++i)
  {           
    
    String name = jars[i].getName();
	if (!name.equals("YamsCommonUI.jar") && !name.equals("YamsApi.jar"))
		theLibs += ",lib/" + name;
  } 


out.write('\n');
out.write("\n");
// The emitted script measures the window, using body client size for Microsoft browsers and inner
// size minus 15 pixels otherwise, and clamps it to 1600 by 1200.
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
// The title tag shown in the header's title div.
primaryHeaderTitle = ub.getTag("DynamicClientViewer.Title");
out.write('\n');
out.write('\n');

  String product = "";
  String version = "";
  String appliance = "";
  // Without software properties, the product and version stay empty, so the title reads "server ::
  // :: ".
  SoftwareProperties swprop = ub.getSoftwareProperties();
  String stat = "Running";
  if(swprop != null)
  {
    appliance = swprop.getApplianceName();
    product = swprop.getProductVersionShort();
    version = swprop.getWorkingCMOSShort();
    // The compact product identifier is rewritten with spaces for display.
    if("NetworkControlManager".equals(product)) product = "Network Control Manager";
  }
  else
  {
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
 // bodyClass is never assigned after its null start, so the plain body tag is written.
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
 // With a found device, both the text and the page are set, so the third branch writes a linked
 // icon whose deviceID is escaped. With no device, both are null and nothing is written.
 if(rightSideSecondaryText  != null || rightSidePage != null) { 
          if(rightSideSecondaryText  == ub.getTag("yams.jsp.Logout")) { 
out.write(" \n");
out.write("      &nbsp;\n");
 } 
          else if (rightSidePage == null && rightSideSecondaryText != null){ 
out.write("\n");
out.write("      <div id=\"iconbg\"><img src=\"applets/");
out.print(rightSideSecondaryValue);
out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
 }
          else if (rightSideSecondaryText != null && rightSidePage != null){ 
out.write("\n");
out.write("      <div id=\"iconbg\"><a href=\"");
out.print(rightSidePage);
out.write("?deviceID=");
out.print(escapeHtml(deviceID));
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
// The device name comes from stored data and is escaped before output.
out.print(escapeHtml(leftSideSecondaryValue));
out.write("</div>\n");
out.write("</div>\n");
out.write("<div id=\"help\">\n");

 if ( showMenu == true ){ 
 	// Administrators with showGoMenu get the dropdown menu, whose entries come from the APPLETS
 	// tag family or, on NCM, the NCMMENU family. Everyone else gets plain links.
 	if(showGoMenu && ub.isUserAdministrator()){
		String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
		if(ub.isOnNCM())
			menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";

out.write("\n");
out.write("<!-- GO MENU START -->\n");
out.write('\n');
 com.bsc.bean.LoaderInterfaceBean gm_loaderBean = null; 
 synchronized (session) { 
    gm_loaderBean = (com.bsc.bean.LoaderInterfaceBean)_jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE); 
    if (gm_loaderBean == null) { 
      gm_loaderBean = new com.bsc.bean.LoaderInterfaceBean(); 
      _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
    } 
 } 
out.write('\n');
    org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
out.write('\n');
 if(includeGoMenuYuiImports){ 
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

		// Each element is a tag suffix. The suffix is used to build the label, target, type and
		// requiredPlugin keys under the same base tag.
		ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
		Hashtable gm_targets = new Hashtable();
		Hashtable gm_elements = new Hashtable();
		
		/* Check for resources to exclude. */
		ArrayList resourceTags = new ArrayList();
		// Resource tags the loader reports as present. Entries whose required plugin is missing
		// from this list are dropped.
		Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
		if(gm_resourceobj != null && gm_resourceobj instanceof ArrayList)
			resourceTags = (ArrayList)gm_resourceobj;
		
		ArrayList gm_removeList = new ArrayList();
		String gm_baseTag = menuTag+".";
		for(int idx = 0; idx < gm_labels.size(); idx++)
		{	
			String gm_tag       = (String)gm_labels.get(idx);
			String gm_labelTag  = gm_baseTag+"label."+gm_tag;
			String gm_targetTag = gm_baseTag+"target."+gm_tag;
			String gm_typeTag = gm_baseTag+"type."+gm_tag;
			String gm_pluginTag = gm_baseTag+"requiredPlugin."+gm_tag;
			String gm_url = ub.getTag(gm_targetTag);
			String gm_type = ub.getTag(gm_typeTag);
			String gm_plugin = ub.getTag(gm_pluginTag);
			
			/* Don't display anything if plugin not present */
			if(gm_plugin != null && gm_plugin.equals(gm_pluginTag))
				gm_plugin = null;
				
			if(gm_plugin != null && !resourceTags.contains(gm_plugin)) { 
				gm_removeList.add(gm_tag);
			} else {
				/* Typed entries link to the first device of that type */
				if(gm_type != null && ! gm_type.equals(gm_typeTag)) {
					// The first device ID found for each element type is cached, so repeated types
					// query the device bean only once.
					String deviceId = (String)gm_elements.get(gm_type);
					if(deviceId == null) {
						try {
							// Non-numeric types, or types outside -128..127, throw here. The
							// exception is printed, deviceId stays null, and the entry is dropped.
							byte elementId = Byte.parseByte(gm_type);
							
							ArrayList go_meList = devBean.getElementsByType(elementId);
							if(go_meList.size() > 0) {
								ManagedElement m = (ManagedElement)go_meList.get(0);
								deviceId = Long.toString( m.getID());
								gm_elements.put(gm_type,deviceId);
							}
						}
						catch(Exception e) {
							e.printStackTrace();
						}
					}
					if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
					gm_url = gm_url + "?deviceID="+deviceId;
				}
				
				// The tag suffix is replaced in place with its localized label. The target map is
				// keyed by that label, so a later duplicate label overwrites the earlier URL.
				gm_labels.set(idx,ub.getTag(gm_labelTag));
				gm_targets.put(gm_labels.get(idx),gm_url);
			}
		}
		gm_labels.removeAll(gm_removeList);
		// Sorting puts labels of the form "Group->Item" next to each other, so each submenu opens
		// once.
		Collections.sort(gm_labels);
		String prevSubmenu = null;
		for(int idx = 0; idx < gm_labels.size(); idx++) { 
			String label = (String)gm_labels.get(idx);
			String url   = (String)gm_targets.get(label);
			String menulabel = null;
			int subIndex = label.indexOf("->");

			if(subIndex != -1) {
				menulabel = label.substring(0,subIndex);
				label = label.substring(subIndex+2);
			}
			// Example: sorted labels "Tools->A", "Tools->B", "View" open the Tools submenu, write
			// A and B in it, then close it before writing View at the top level.
			if(prevSubmenu != null && (subIndex == -1 || ! prevSubmenu.equals(menulabel))) {
out.write("</ul></div></div></li>\n");
out.write("<!-- End ");
out.print(prevSubmenu);
out.write(" -->\n");
				prevSubmenu = null;
			}
			if(subIndex != -1 && prevSubmenu == null) {
out.write("<!-- Start ");
out.print(menulabel);
out.write(" -->\n");
out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>");
out.print(menulabel);
out.write("</a>\n");
out.write("<div id='");
out.print(menulabel);
out.write("' class='yuimenu'>\n");
out.write("<div class='bd'>\n");
out.write("<ul class='first-of-type'>\n");
				prevSubmenu = menulabel;
			}
out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='");
out.print(url);
out.write("'>");
out.print(label);
out.write("</a></li>\n");
		}
		// Closes a submenu still open after the last label.
		if(prevSubmenu != null) {
out.write("</ul></div></div></li>\n");
out.write("<!-- End ");
out.print(prevSubmenu);
out.write(" -->\n");
		}
out.write("</ul></div></div></li>\n");
 // helpPage is never assigned on this page, so the plain Help item is written.
 if(helpPage != null && helpPage.length() > 0) { 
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

	} 
	else 
	{
	  // Non-menu users get a Main link on NCM, a Help link sized by which help page is set, and
	  // Logout unless they are kiosk users.
	  if(ub.isOnNCM())
	  {
out.write("\n");
out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
	  } 
if(helpPage == "MainViewHelp.jsp"){ 
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','ProductHelpWindow','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 } else if(helpPage == "OperatorHelp.jsp"){ 
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','ProductHelpWindow','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
} else if(helpPage == "HelpDeskHelp.jsp"){ 
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','ProductHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 } else if(helpPage != null){ 
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','ProductHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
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

// The deviceList parameter is passed to the applet, HTML-escaped, in all three forms below.
String deviceList = request.getParameter("deviceList");

    // A missing User-Agent or a non-MSIE browser gets the OBJECT and EMBED markup. MSIE gets a
    // container div and a script that loads the applet dynamically.
    if (request.getHeader("User-Agent") == null || !request.getHeader("User-Agent").contains("MSIE")) 
	{
out.write("\n");
out.write("    ");
out.write("<OBJECT classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" codebase=\"http://java.sun.com/products/plugin/1.2.2/jinstall-1_2_2-win.cab#Version=1,2,2,0\">");
out.write("\n");
out.write("<PARAM name=\"java_code\" value=\"com.bsc.ui.mobil.DynamicClientApp\">");
out.write("\n");
out.write("<PARAM name=\"java_codebase\" value=\"applets\">");
out.write("\n");
out.write("<PARAM name=\"type\" value=\"application/x-java-applet;version=1.5\">");
out.write("\n");
// The same settings appear twice, once as OBJECT PARAMs and once as EMBED attributes, so either
// tag reads identical values. The archive list appears as both cache_archive and archive.
out.write("<PARAM name=\"NamingFactory\" value=\"" +  ub.getNamingFactory() + "\">");
out.write("\n");
out.write("<PARAM name=\"NamingProvider\" value=\""+ ub.getNamingProvider() + "\">");
out.write("\n");
out.write("<PARAM name=\"UserKey\" value=\""+ ub.getUserKey() + "\">");
out.write("\n");
out.write("<PARAM name=\"BGCOLOR\" value=\""+ appletBG + "\">");
out.write("\n");
out.write("<PARAM name=\"FGCOLOR\" value=\""+appletFG + "\">");
out.write("\n");
out.write("<PARAM name=\"cache_option\" value=\"Plugin\">");
out.write("\n");
out.write("<PARAM name=\"cache_archive\" value=\"" + theLibs + "\">");
out.write("\n");
out.write("<PARAM name=\"code\" value=\"com.bsc.ui.mobil.DynamicClientApp\">");
out.write("\n");
out.write("<PARAM name=\"codebase\" value=\"applets\">");
out.write("\n");
out.write("<PARAM name=\"archive\" value=\"" + theLibs + "\">");
out.write("\n");
out.write("<PARAM name=\"deviceList\" value=\"" + escapeHtml(deviceList) + "\">");
out.write("\n");
// Browsers that honor COMMENT ignore the EMBED inside it and use the OBJECT. Others render the
// EMBED.
out.write("<COMMENT>");
out.write("\n");
out.write("<EMBED type=\"application/x-java-applet;version=1.5\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" pluginspage=\"http://java.sun.com/products/plugin/\" java_code=\"com.bsc.ui.mobil.DynamicClientApp\" java_codebase=\"applets\"");
 out.write(" NamingFactory=\"" +  ub.getNamingFactory() + "\"");
 out.write(" NamingProvider=\""+ ub.getNamingProvider() + "\"");
 out.write(" UserKey=\""+ ub.getUserKey() + "\"");
 out.write(" BGCOLOR=\""+ appletBG + "\"");
 out.write(" FGCOLOR=\""+appletFG + "\"");
 out.write(" cache_option=\"Plugin\"");
 out.write(" cache_archive=\"" + theLibs + "\"");
 out.write(" code=\"com.bsc.ui.mobil.DynamicClientApp\"");
 out.write(" codebase=\"applets\"");
 out.write(" archive=\"" + theLibs + "\"");
out.write(" deviceList=\"" + escapeHtml(deviceList) + "\"");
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
	else
	{
out.write("\n");
out.write("        <div id=\"appletContainer\"></div>\n");
// The class name and device list reach the loader script through its query string.
out.write("        <script type=\"text/javascript\" src=\"appletDynamicLoad.js?className=com.bsc.ui.mobil.DynamicClientApp&deviceList=");
out.print(escapeHtml(deviceList));
out.write("\"></script>\n");
}
out.write("\n");
out.write("</body>\n");
out.write("</html>\n");

    } catch( Throwable t ) {
        // SkipPageException means the page stopped on purpose and is left alone. For anything
        // else, buffered output is discarded first, so the error handling does not follow half a
        // page.
        if( !(t instanceof SkipPageException) ) {
            out = _jspx_out;
            if( out!=null && out.getBufferSize()!=0 )
                out.clearBuffer();
            if( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
        }
    } finally {
        // Runs on every exit path, including the early returns, so the page context is always
        // released once a factory was obtained.
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
