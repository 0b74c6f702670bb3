/*
 * Serves an HTML page that embeds the CLI configuration applet for a logged-in user. _jspService
 * gets or creates the session-scoped user and device beans, and stops early with a forward to
 * Relogin.jsp or an alert script when the user is invalid, outside the license or lacks access. It
 * then turns an optional deviceID into header text and an icon, and builds a comma-separated jar
 * list from the applet lib directory. Finally it writes the header, the help area, and an applet
 * tag or a dynamic-load script chosen by the User-Agent. _jspx_dependants holds the included
 * fragment paths that getDependants reports.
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

public final class CLIConfig_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Paths of the included page fragments this page depends on, filled once in the static block so
   * the container can track changes to them.
   */
  private static Vector _jspx_dependants;

  static {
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
   * Returns the shared static Vector itself, so every caller sees the same seven entries.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // No error page, a session is required, the buffer holds 8192 characters and autoflush is
      // on; the session obtained here is used later without a null check.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n");




      	UserBean ub = null;
      	// Locking on the session makes the look-up-then-create step atomic, so two concurrent
      	// requests in one session cannot each store a different UserBean under "ub".
      	synchronized (session) {
      		ub = (UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
      		if (ub == null){
      			ub = new com.bsc.bean.UserBean(); 
      			_jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
      			out.write('\n');
      		}
      	}

      	out.write("\n\n");



		DeviceBean devBean = null;
		synchronized (session) {
			devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
			if (devBean == null){
				devBean = new DeviceBean();
				_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
				out.write("\n  ");
				// The user key is copied into the DeviceBean only when it is created, but the
				// setUserKey call after the header defaults sets it again on every request, so an
				// older bean still gets the current key.
				JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
				out.write('\n');
			}
		}
	
		out.write("\n\n");


	// if the jsp doesn't have access to a user key immediately
	// redirect it to the relogin page
	if (!ub.isValidUser()){
	
		// An invalid user can recover by sending an appleKey parameter; without one, the session
		// is discarded and the request is forwarded to Relogin.jsp.
		String appleKey = request.getParameter("appleKey");
	      if (appleKey == null){
          	 	if(session != null) {
			try{
			    // Invalidating drops ub and devBean together with the session, so the next login
			    // starts with new beans.
			    session.invalidate();
			}  
			catch (Exception e){
			    System.out.println("Error trying to invalidate session in common.jsp");
			    e.printStackTrace();
			}    
		}

		out.write("\n            ");
		  // The return after forward keeps this page from writing anything more once Relogin.jsp
		  // has handled the request.
		  _jspx_page_context.forward( "Relogin.jsp" );
        	return;

	      }else{
	      	// When validateUserKey accepts the key, control falls through with the same ub and the
	      	// page renders as it does for a valid user.
	      	if(!ub.validateUserKey(appleKey)){ // try to validate the key
	      		if(session != null) {
				try{
				    session.invalidate();
				}  
				catch (Exception e){
				    System.out.println("Error trying to invalidate session in common.jsp");
				    e.printStackTrace();
				}    
			}

			out.write("\n                ");
			  _jspx_page_context.forward( "Relogin.jsp" );
        		return;

        	}
	      }
	}else{
		// Check if the URL is allowed
		if(!ub.isURLAllowedByLicense(request)) {
		
			// A valid user whose URL is outside the license gets only a script that shows the
			// localized message and goes back one history entry, or to Relogin.jsp when there is
			// no history.
			out.write("\n    <SCRIPT LANGUAGE=\"JavaScript\">\n       alert('");
      out.print(ub.getTag("campusMgr.jsp.NotAllowedByLicense"));
      out.write("');\n       if(history.length > 0){\n           history.go(-1);\n       }else{\n           window.location.href=\"Relogin.jsp\";\n       }\n    </SCRIPT>\n");

        	return;

		}
	}

	// Header defaults; the device block below and the help and title assignments further down fill
	// in the values this page changes.
	String primaryHeaderTitle = " ";
	String primaryHeaderTitleTag =  ub.getTag("yams.jsp.Tname");
	String leftSideSecondaryValue = " ";
	String rightSideSecondaryText = null;
	String rightSideSecondaryValue = null;
	String rightSidePage = null;
	String helpPage = null;
	boolean printPage = false;
	String jsource = "empty.js";
	boolean enable_plugin = false;
	boolean showGoMenu = true;
	boolean showMenu = true;
	boolean showLogout = true;
	boolean includeGoMenuYuiImports = true;
	boolean rwAccess = false;
	// devStatus starts at 2 and takes the element's status only when deviceID resolves to an
	// element.
	byte devStatus = 2;
	devBean.setUserKey(ub.getUserKey());
	ManagedElement theDev = null;

	String deviceID = request.getParameter("deviceID");

	if(deviceID != null) {
		// An unknown deviceID leaves theDev null, so the header keeps a blank secondary value and
		// shows no icon.
		theDev = devBean.findByElementID(deviceID);
		if(theDev != null) {
			devStatus = theDev.getStatus();
			rwAccess = ub.hasReadWriteAccess(theDev);
			leftSideSecondaryValue = theDev.getName();
			// An element whose name equals this fixed string is shown under the brand's
			// product-name tag instead.
			if(leftSideSecondaryValue.equals("Campus Manager")){
				leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
			}
			rightSideSecondaryText =  ub.getTag("yams.jsp.Tstatus");
			rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
			// Setting rightSidePage here makes the header show the status icon as a link to
			// DeviceProperty.jsp for this device.
			rightSidePage = "DeviceProperty.jsp";
		}
	}


	String style = (String)session.getAttribute("style");
 	String cm_bgcolor = "#FCFFF0";
	String spaceColor = "#66CC33";
	int spaceSize =0;
	ArrayList objects = new ArrayList();
	JspTabNode node = null;
	boolean resize = false;
	int resizeWidth = 0;
	int resizeHeight = 0;
	String bodyClass = null;

	out.write("\n\n\n\n\n");
	out.write('\n');
	out.write('\n');
	out.write("<body bgcolor=\"");
	out.print(cm_bgcolor);
	out.write("\" onResize=\"resize()\" onLoad=\"resize()\" topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" >\n");

	int w_newHeight=1200;
	int w_newWidth=1600;
	
	// The access check runs after the first body tag is written, so a denied user receives that
	// tag and then a script that sends the top window to Logout.jsp.
	if (!ub.doesUserHasAccess(request)){
		out.write("\n      <SCRIPT LANGUAGE=\"JavaScript\">\n         alert('");
    out.print(ub.getTag("campusMgr.jsp.YouDoNotHavePermission"));
    out.write("');\n         top.window.location=\"Logout.jsp\"\n      </SCRIPT>\n");

    	return;
	}

	out.write('\n');
	out.write('\n');

	String appletBG = "white";
	String appletFG = "black";
	
	// With showMenu false, the whole menu and help-link block inside the help div is skipped for
	// this page.
	showGoMenu = false;
	showMenu = false;
	
	// Get the jars in lib and append them all to theLibs variable in "lib/file.jar" format
	String yams_dist = System.getProperty("yams.dist");
	// The install root comes from the yams.dist system property; if the property is unset, string
	// concatenation makes the path begin with "null".
	File dir = new File(yams_dist + "/ui/ROOT/applets/lib");
	
	// Check to see if we're deployed to ROOT.war
	if(!dir.exists()){
	    // Fallback directory, used when the first lib path does not exist.
	    dir = new File(yams_dist + "/ui/campusMgr/applets/lib");
	}
	// listFiles returns null when dir is not a readable directory, and the check after this call
	// turns that into an empty array so the loop runs zero times.
	File[] jars = dir.listFiles(
    	    new FileFilter() {
    		/**
    		 * Accept all files ending .jar
    		 */
    		public boolean accept(File f) {
    		    // The suffix match is case-sensitive, so a file ending in ".JAR" is left out.
    		    return f.getName().endsWith(".jar");
    		}
    	    });
	if (jars == null) jars = new File[0];
	// Example: with lib holding YamsApi.jar, a.jar and YamsCommonUI.jar, theLibs becomes
	// "lib/YamsCommonUI.jar,lib/YamsApi.jar,lib/a.jar"; the two fixed jars always lead and are
	// skipped in the loop so they appear once.
	String theLibs = "lib/YamsCommonUI.jar";
	// Add YamsApi.jar to theLibs list
	theLibs += ",lib/YamsApi.jar";
	
	for (int i=0; i<jars.length; i++){
		String name = jars[i].getName();
		if (name.equals("YamsCommonUI.jar"))
			continue;
		if (name.equals("YamsApi.jar"))
			continue;
		theLibs += ",lib/"+name;
	}


	out.write('\n');
	out.write("\n");

	// resize() caps the measured window size at the 1600 by 1200 values printed here, subtracting
	// 15 pixels for scroll bars outside one browser family; it only scrolls to the top, because
	// its applet resize call is commented out.
	out.write("<SCRIPT LANGUAGE=\"JavaScript\">\n\nfunction resize()\n{\n    var w_maxWidth=");
	out.print(w_newWidth);
	out.write(", w_maxHeight=");
	out.print(w_newHeight);
	out.write(";\n\n    if (navigator.appName.indexOf(\"Microsoft\") != -1)\n    {\n        w_newWidth=document.body.clientWidth;\n        w_newHeight=document.body.clientHeight;\n    }\n    else\n    {\n        var netscapeScrollWidth=15;\n        w_newWidth=window.innerWidth-netscapeScrollWidth;\n        w_newHeight=window.innerHeight-netscapeScrollWidth;\n    }\n    if (w_newWidth>w_maxWidth)\n        w_newWidth=w_maxWidth;\n\n    if (w_newHeight>w_maxHeight)\n        w_newHeight=w_maxHeight;\n\n    window.scroll(0,0);\n\n//    document.plugin.myApplet.setSize(w_newWidth,w_newHeight);\n}\nwindow.onResize = resize;\nwindow.onLoad = resize;\n\n</SCRIPT>\n");
					
	
	out.write('\n');

// The help anchor set here is what any rendered help link opens; the title is a localized tag.
helpPage = "docs/main_help_CSH.htm#1146";
primaryHeaderTitle =  ub.getTag("CLIConfigViewer.Title");

	out.write("\n\n");

	
	String product="";
	String version="";
	String appliance="";
	
	// A null SoftwareProperties leaves product and version empty and sets stat to "Down";
	// otherwise the short product and version strings fill the page title.
	SoftwareProperties swprop = ub.getSoftwareProperties();
	String stat = "Running";
	if(swprop != null) {
		appliance = swprop.getApplianceName();
		product = swprop.getProductVersionShort();
		version = swprop.getWorkingCMOSShort();
		// The one compact product identifier checked here is swapped for its spaced display form
		// before it goes into the title.
		if("NetworkControlManager".equals(product)) {
			product = "Network Control Manager";
		}
	}else{
		stat = "Down";
	}
	
	// The naming factory string becomes the first part of the window title, giving "servername ::
	// version :: product".
	String servername = ub.getNamingFactory();

	out.write("\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n\"http://www.w3.org/TR/html4/loose.dtd\">\n<html>\n<head>\n  <title>");
	out.print(servername);
	out.write(" :: ");
	out.print(version);
	out.write(" :: ");
	out.print(product);
	out.write(" </title>\n  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n  <link rel=\"stylesheet\" href=\"header.css\" type=\"text/css\">\n  <link rel=\"stylesheet\" href=\"body.css\" type=\"text/css\">                                                    \n  <script language=Javascript src=\"./js/");
	out.print(jsource);
	out.write("\"></script>\n\n</head>\n");
	// bodyClass is still null here, so the plain body tag is written.
	if (bodyClass!= null){
	
	out.write("\n<body class=\"");
	out.print(bodyClass);
	out.write("\">\n");
	}else{
	out.write("\n<body>\n");
	}
	out.write("\n<div id=\"header\">\n  <div id=\"productLogo\" >\n  <a href=\"");
	out.print(ub.getTag("com.bsc.brand.CompanyInfo"));
	out.write("\" target=\"_blank\">\n    <img src=\"");
	out.print(ub.getTag("com.bsc.brand.IMG_JPG"));
	out.write("\" /></a> \n  </div>\n");

	out.write("\n  <div id=\"icon\">\n");
// The icon div gets content only when a device resolved above, because only that block sets
// rightSideSecondaryText and rightSidePage.
if (rightSideSecondaryText!=null || rightSidePage!=null) { 

	if (rightSideSecondaryText==ub.getTag("yams.jsp.Logout")){

	out.write(" \n      &nbsp;\n");

	}else if (rightSidePage == null && rightSideSecondaryText!=null) {

	out.write("\n      <div id=\"iconbg\"><img src=\"applets/");
	out.print(rightSideSecondaryValue);
	out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");

	} else if (rightSideSecondaryText!=null && rightSidePage!=null){

	out.write("\n      <div id=\"iconbg\"><a href=\"");
	out.print(rightSidePage);
	out.write("?deviceID=");
	// deviceID is URL-encoded as UTF-8 before it goes into the link; it is non-null here because
	// rightSidePage is set only after a non-null deviceID resolved.
	out.print(URLEncoder.encode(deviceID, "UTF-8"));
	out.write("\" target=\"_blank\">\n      <img src=\"applets/");
	out.print(rightSideSecondaryValue);
	out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");
	}else{

	out.write("\n      &nbsp;\n");

	}
}
	out.write("\n  </div>\n");

	out.write("  <div id=\"stitle\" >");
	out.print(primaryHeaderTitle);
	out.write("<br>");
	// The device name goes through escapeHtml before it is written under the title.
	out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
	out.write("</div>\n</div>\n<div id=\"help\">\n");
 if (showMenu){
				// Administrators get the full Go menu bar; when isOnNCM() is true, entries come
				// from the NCMMENU tag family instead of APPLETS.
				if (showGoMenu && ub.isUserAdministrator()){
				
				String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
				if(ub.isOnNCM()){
					menuTag = "com.bsc.ui.common.navigation.view." + "NCMMENU";
				}
			
				out.write("\n<!-- GO MENU START -->\n");
 
	// ==========================================================
	// This jsp will build a hashtable where the applet key maps
	// to the proper device id for that resource type in the current
	// user's context
	// ==========================================================

	out.write('\n');

	// Modeling Go Menu Bean scope after Device Bean
	LoaderInterfaceBean gm_loaderBean = null;
	// Uses the same lock-then-create pattern as the user and device beans, keeping one loader bean
	// per session.
	synchronized (session) {
		gm_loaderBean = (LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);

		if (gm_loaderBean == null){
			gm_loaderBean = new LoaderInterfaceBean();
			_jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
		}
	}

	out.write('\n');
	// The user key is set on every pass through this block, not only when the bean is created.
	JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
	out.write('\n');
 
	if (includeGoMenuYuiImports) {

	out.write("\n<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");
 
	} // includeGoMenuYuiImports

	out.write("\n<script type=\"text/javascript\">\nYAHOO.util.Event.onContentReady(\"topMenu\",function() {\n  var oMenuBar = new YAHOO.widget.MenuBar(\"topMenu\",{autosubmenudisplay:false, hidedelay: 750, lazyload: true,maxHeight: 900});\n  oMenuBar.render();\n});\n</script>\n<style type=\"text/css\">\n#topMenu { z-index: 20000 }\n#goMenu { z-index: 20000 }\n#help .yui-skin-sam a:visited { color: black; background-color: inherit; }\n#help .yui-skin-sam a.yuimenuitem { color: inherit; background: inherit;}\n#help .yui-skin-sam a { color: black; background-color: inherit; }\n#help .yui-skin-sam a:hover { color: #ff6600; background-color: inherit; }\n</style>\n");

	out.write("<div class='yui-skin-sam'>\n<div class='yui-t1'>\n<div id='topMenu' class='yuimenubar yuimenubarnav'>\n<div class='bd'>\n<ul class='first-of-type'>\n<li class='yuimenubaritem first-of-type'>\n<a class='yuimenubaritemlabel' href='#'>Go</a>\n<div id='goMenu' class='yuimenu'>\n<div class='bd'><ul>\n");
 

	// Each entry is a tag suffix; for suffix "x" the loop reads the base tags "label.x",
	// "target.x", "type.x" and "requiredPlugin.x".
	ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
	Hashtable gm_targets = new Hashtable();
	Hashtable gm_elements = new Hashtable();
	ArrayList resourceTags = new ArrayList();
	
	// The loaded plugin resource tags come from the loader bean; any value that is not an
	// ArrayList leaves the empty default, which hides every entry that names a required plugin.
	Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
	if (gm_resourceobj != null && gm_resourceobj instanceof ArrayList) {
		resourceTags = (ArrayList)gm_resourceobj;
	}
	
	ArrayList gm_removeList = new ArrayList();
	
	String gm_url = "", gm_type = "", gm_labelTag = "", gm_targetTag = "", gm_typeTag ="", gm_tag, gm_plugin, gm_pluginTag;
	byte elementId = 0;
	String gm_baseTag = menuTag + ".";
	for (int idx=0; idx<gm_labels.size(); idx++) {

			gm_tag = (String)gm_labels.get(idx);

			gm_labelTag = gm_baseTag + "label." +  gm_tag;
			gm_targetTag = gm_baseTag + "target." + gm_tag;
			gm_typeTag = gm_baseTag + "type." + gm_tag;
			gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
			gm_url = ub.getTag(gm_targetTag);
			gm_type = ub.getTag(gm_typeTag);
			gm_plugin = ub.getTag(gm_pluginTag);
			
						
			// If the plugin doesn't come back
			// when calling ub.getTag,
			// It returns the tag value that was passed in
			
			if(gm_plugin != null && gm_plugin.equals(gm_pluginTag)) {
				gm_plugin = null;
			}
			
			// If the plugin tag is not found, exclude the 
			// applet type from the Go Menu.
			
			if ((gm_plugin != null) && (!resourceTags.contains(gm_plugin))){
				// Entries whose required plugin is not loaded are queued by suffix and skipped, so
				// their label is never replaced.
				gm_removeList.add(gm_tag);
				continue;
			} 
			
			// Handle case of additional parameters
			// passed to application as opposed to just
			// the resource device id. Will need to find the
			// proper matching resource id to go with the url.
			// Only the very first resource of type gm_type is used, which should be ok
			if (gm_type != null && !gm_type.equals(gm_typeTag)) {
				// gm_elements caches the first element ID for each type, so two entries of type
				// "3" trigger only one getElementsByType call.
				String deviceId = (String)gm_elements.get(gm_type);
				if (deviceId == null) {
					try {
						// parseByte throws for non-numeric types or values outside -128 to 127;
						// the trace is printed and deviceId stays null, which removes the entry.
						elementId = Byte.parseByte(gm_type);
						ArrayList go_meList = devBean.getElementsByType(elementId);
						if (go_meList.size() > 0) {
							ManagedElement m = (ManagedElement)go_meList.get(0);
							deviceId = Long.toString(m.getID());
							gm_elements.put(gm_type, deviceId);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			
				// Append the context parameters to the URL target
				if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
				// Example: target "Foo.jsp" with a type whose first element has ID 42 becomes
				// "Foo.jsp?deviceID=42".
				gm_url += "?deviceID=" + deviceId;
			}
			
			// Replacing the suffix with its localized label in place keys gm_targets by display
			// text; two entries with the same label keep only the later target.
			gm_labels.set(idx, ub.getTag(gm_labelTag));
			gm_targets.put(gm_labels.get(idx),gm_url);
			
		} // Done looping through gm_labels

		
		// Remove items that shouldn't be in the menu			
 		gm_labels.removeAll(gm_removeList);			
 		// removeAll matches the queued suffixes because removed entries were never relabelled;
 		// sorting then places labels with the same "Sub->" prefix next to each other, so each
 		// submenu opens and closes once.
 		Collections.sort(gm_labels);
 		
 		String prevSubmenu = null;
		for (int idx=0; idx<gm_labels.size(); idx++) {
		
			String label = (String)gm_labels.get(idx);
			String url = (String)gm_targets.get(label);
			String menulabel = null;
			// Example: "Tools->Ping" gives menulabel "Tools" and label "Ping"; a label without
			// "->" becomes a top-level item.
			int subIndex = label.indexOf("->");
			if (subIndex != -1) {
				menulabel = label.substring(0, subIndex);
				label = label.substring(subIndex + 2);
			}
			
			// Closes the open submenu when the current item is top-level or belongs to a different
			// submenu.
			if (prevSubmenu != null && !(subIndex != -1 && prevSubmenu.equals(menulabel))) {
				

	out.write("</ul></div></div></li>\n");
 out.write("<!-- End " + prevSubmenu + " -->\n");
 prevSubmenu = null;

			}
			
			// Opens a new submenu whose div id is the prefix text itself.
			if (subIndex != -1 && prevSubmenu == null) {
			
 out.write("<!-- Start " + menulabel + " -->\n");
 				out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
 				out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
 				out.write("<div class='bd'>\n");
 				out.write("<ul class='first-of-type'>\n");
 				prevSubmenu = menulabel;
			}
					

	out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>" + label + "</a></li>\n");
 

		} // End for loop listing all menu objects
		
			// Closes a submenu that the last item left open.
			if (prevSubmenu != null) {

	out.write("</ul></div></div></li>\n");
 out.write("<!-- End " + prevSubmenu + " -->\n");

			}
	
	
	// Closes the Go menu, then the Help and Logout entries finish the menu bar.
	out.write("</ul></div></div></li>\n");
 if (helpPage!=null && helpPage.length()>0){

	out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
	out.print(helpPage);
	out.write("')\">Help</a></li>\n");
 } else{

	out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
}

	out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n</li></ul></div></div></div></div>");



	out.write("\n<!-- GO MENU END -->\n");
	
} else { // else of (showGoMenu && ub.isUserAdministrator())
				
				// Without the Go menu, plain text links are written instead, with the Main link
				// shown only when isOnNCM() is true.
				if(ub.isOnNCM()){

					out.write("\n<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");

				}
		
				 // The popup height depends on which help page is set: 500, 300 or 380 pixels,
				 // always 680 wide.
				 if (helpPage == "MainViewHelp.jsp") {

					out.write("\n<a href='javascript://'  onClick=\"javascript:window.open('");
					out.print(helpPage);
					out.write("','BradfordCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
  }else if	(helpPage == "OperatorHelp.jsp") {

					out.write("\n<a href='javascript://'  onClick=\"javascript:window.open('");
					out.print(helpPage);
					out.write("','BradfordCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 } else if (helpPage == "HelpDeskHelp.jsp") {

					out.write("\n<a href='javascript://'  onClick=\"javascript:window.open('");
					out.print(helpPage);
					out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 } else if (helpPage != null) {

					out.write("\n<a href='javascript://'  onClick=\"javascript:window.open('");
					out.print(helpPage);
					out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
} 
				// The Logout link is left out for kiosk users or when showLogout is off.
				if (showLogout && !ub.isKioskUser()){

					out.write("\n<a href=\"Logout.jsp\" >| Logout </a>\n");

				}
	
			
		}
	}

	out.write("\n</div>");
	out.write('\n');
 
	// Requests with no User-Agent, or one without "MSIE", get the OBJECT and EMBED tags; the
	// others get a container div filled by appletDynamicLoad.js.
	if(request.getHeader("User-Agent") == null || !request.getHeader("User-Agent").contains("MSIE")) {

	out.write("\n    ");
	// The OBJECT tag and the EMBED tag nested in COMMENT carry the same class, codebase, jar list
	// and session parameters, so either element starts the same applet.
	out.write("<OBJECT classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" codebase=\"http://java.sun.com/products/plugin/1.2.2/jinstall-1_2_2-win.cab#Version=1,2,2,0\">");
	out.write("\n");
	out.write("<PARAM name=\"java_code\" value=\"com.bsc.ui.cliConfig.CLIConfigApp\">");
	out.write("\n");
	out.write("<PARAM name=\"java_codebase\" value=\"applets\">");
	out.write("\n");
	out.write("<PARAM name=\"type\" value=\"application/x-java-applet;version=1.5\">");
	out.write("\n");
	// The applet receives the naming factory, naming provider and user key from the session's
	// UserBean as parameters.
	out.write("<PARAM name=\"NamingFactory\" value=\""+ub.getNamingFactory()+"\">");
	out.write("\n");
	out.write("<PARAM name=\"NamingProvider\" value=\""+ub.getNamingProvider()+"\">");
	out.write("\n");
	out.write("<PARAM name=\"UserKey\" value=\""+ub.getUserKey()+"\">");
	out.write("\n");
	out.write("<PARAM name=\"BGCOLOR\" value=\"white\">");
	out.write("\n");
	out.write("<PARAM name=\"FGCOLOR\" value=\"black\">");
	out.write("\n");
	out.write("<PARAM name=\"cache_option\" value=\"Plugin\">");
	out.write("\n");
	// The same theLibs list fills both cache_archive and archive.
	out.write("<PARAM name=\"cache_archive\" value=\"" + theLibs + "\">");
	out.write("\n");
	out.write("<PARAM name=\"code\" value=\"com.bsc.ui.cliConfig.CLIConfigApp\">");
	out.write("\n");
	out.write("<PARAM name=\"codebase\" value=\"applets\">");
	out.write("\n");
	out.write("<PARAM name=\"archive\" value=\"" + theLibs + "\">");
	out.write("\n");
	out.write("<COMMENT>");
	out.write("\n");
	out.write("<EMBED type=\"application/x-java-applet;version=1.5\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" pluginspage=\"http://java.sun.com/products/plugin/\" java_code=\"com.bsc.ui.cliConfig.CLIConfigApp\" java_codebase=\"applets\"");
	out.write(" NamingFactory=\""+ub.getNamingFactory() + "\"");
	out.write(" NamingProvider=\""+ub.getNamingProvider() + "\"");
	out.write(" UserKey=\""+ub.getUserKey() + "\"");
	out.write(" BGCOLOR=\"white\"");
	out.write(" FGCOLOR=\"black\"");
	out.write(" cache_option=\"Plugin\"");
	out.write(" cache_archive=\"" + theLibs + "\"");
	out.write(" code=\"com.bsc.ui.cliConfig.CLIConfigApp\"");
	out.write(" codebase=\"applets\"");
	out.write(" archive=\"" + theLibs + "\"");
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

	out.write("\n        <div id=\"appletContainer\"></div>\n        <script type=\"text/javascript\" src=\"appletDynamicLoad.js?className=com.bsc.ui.cliConfig.CLIConfigApp\"></script>\n");
 
	}

	out.write("\n\n</body>\n</html>\n");
 } catch (Throwable t) { 
    // SkipPageException only stops rendering and is not an error; any other throwable clears the
    // unflushed buffer and goes to the page's exception handling.
    if (!(t instanceof SkipPageException)){
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    }
  } finally {
    // Releasing the page context in finally returns it to the factory after a normal end, a
    // forward, an early return or an exception.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
  }
}
}
