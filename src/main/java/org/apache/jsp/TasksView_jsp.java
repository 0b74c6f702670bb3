/*
 * Renders the Tasks page: an HTML header with a device name and status icon, a navigation menu,
 * and a fixed table of links to configuration pages. Each request first fetches or creates the
 * session-scoped user, device and loader beans, each under a lock on the session. It then runs the
 * login, license and permission checks; any of these can end the page early with a forward or an
 * alert script. Only after those checks does it resolve the optional deviceID parameter and build
 * the header. For administrators it also assembles the Go menu from tag lookups, filtered by
 * required plugins and available elements. Output is buffered; any throwable other than
 * SkipPageException clears the buffer and is passed to the page context's error handling, and the
 * finally block releases the page context.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.UserBean;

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

/**
 * Servlet whose request entry point is _jspService; the only state shared across requests is the
 * static list of included page paths.
 */
public final class TasksView_jsp extends HttpJspBase
    implements JspSourceDependent {




  private static Vector _jspx_dependants;

  static {
    // Filled once at class load with the five included common pages; getDependants reports them to
    // the servlet container.
    _jspx_dependants = new Vector(5);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/common/Permission.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
  }

  /**
   * Returns the shared static Vector itself, not a copy.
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
      // Requests a page context with a session, an 8192-byte buffer and auto-flush enabled; the
      // session, application, config and writer below all come from it, and it must be released in
      // the finally block.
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
 UserBean ub = null;
  // Locking the session makes the lookup-then-create step atomic, so two concurrent requests in
  // one session cannot each store a fresh UserBean and overwrite the other.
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
  synchronized (session) {
    devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
    if (devBean == null){
      devBean = new DeviceBean();
      _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
out.write("\n");
out.write("  ");
      // This sets userKey only when the DeviceBean is newly created; the later devBean.setUserKey
      // call runs on every request, so a reused bean also gets the current key.
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write("\n");
    }
  }

out.write("\n");
out.write("\n");
    // An invalid user with no appleKey parameter, or with one that validateUserKey rejects, loses
    // the session and is forwarded to Relogin.jsp; the return stops any further rendering. A valid
    // user goes on to the license check instead.
    if(!ub.isValidUser() ){
		String appleKey = request.getParameter("appleKey");
		if (appleKey == null){
			if (session != null) { 
				// The exception is caught so that a failing invalidate still lets the forward to
				// the relogin page happen.
				try { session.invalidate(); } catch (Exception e) { System.out.println("Error trying to invalidate session in common.jsp"); e.printStackTrace(); } 
			}		
 
out.write("\n");
out.write("            ");
_jspx_page_context.forward("Relogin.jsp");
return;
 
		}else if (!ub.validateUserKey(appleKey)){	
			//Re-login
			if (session != null) { 
				try { session.invalidate(); } catch (Exception e) { System.out.println("Error trying to invalidate session in common.jsp"); e.printStackTrace(); } 
			}		
			  			
 
out.write("\n");
out.write("                ");
_jspx_page_context.forward("Relogin.jsp");
return;
			}
		} else {
			// When the license does not cover this URL, the page outputs only a script that shows
			// the localized message and goes back one history entry, or opens Relogin.jsp if there
			// is no history.
			if (!ub.isURLAllowedByLicense(request)){
 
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
        }//end else


	// Header defaults; the device-related ones are replaced only when deviceID resolves to a known
	// element.
	String primaryHeaderTitle = " ";
	String primaryHeaderSubTitle = ub.getTag("yams.jsp.Tname");
	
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

	devBean.setUserKey(ub.getUserKey());

	String deviceID = request.getParameter("deviceID");
	ManagedElement theDev = null;
	byte devStatus = 2;
	// With no deviceID, or one that findByElementID does not resolve, rightSideSecondaryText and
	// rightSidePage stay null, so the header icon area stays empty.
	if(deviceID != null){
		theDev = devBean.findByElementID(deviceID);
		if( theDev != null ){
			devStatus = theDev.getStatus();
			rwAccess = ub.hasReadWriteAccess(theDev);
			leftSideSecondaryValue = theDev.getName();
			// An element whose name equals this literal is shown under the branded product name
			// tag instead.
			if(leftSideSecondaryValue.equals("Campus Manager")){
				leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
			}
			rightSideSecondaryText  = ub.getTag("yams.jsp.Tstatus");
			rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
			rightSidePage   = "DeviceProperty.jsp";
		}
	}

	String style = (String)session.getAttribute("style");
	String cm_bgcolor = "#FCFFF0"; //default
	String spaceColor = "#66CC33"; //default
	int spaceSize = 0;
	ArrayList myTabsList = new ArrayList();
	JspTabNode node = null;
	boolean resize = false;
	int resizeWidth = 0;
	int resizeHeight = 0;
	String bodyClass = null;	//This is used to turn on/off the background color of page.

out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write('\n');



  
  
 int w_newHeight = 1200;
 int w_newWidth = 1600;
 // This permission gate is separate from login validation: a valid user without access to this
 // request gets an alert, and the top window is sent to Logout.jsp.
 if(!ub.doesUserHasAccess(request)){
 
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
 // A non-empty helpPage makes the admin menu's Help item open this page in a new window.
 helpPage = "docs/main_help_CSH.htm#1161";   

	primaryHeaderTitle = "Tasks";


out.write("\n");
out.write("\n");

	String product = "";
	String version = ""; 
	String appliance = "";
	
	// If no software properties are available, product, version and appliance stay empty and stat
	// becomes "Down", so the title reads "server ::  :: ". A product value of
	// "NetworkControlManager" is shown with spaces between the words.
	SoftwareProperties swprop = ub.getSoftwareProperties();
	String stat = "Running";
	if( swprop != null ){
		appliance = swprop.getApplianceName();
		product = swprop.getProductVersionShort(); // CampusMgr or NCM for ex.
		version = swprop.getWorkingCMOSShort(); // 5.2 for ex.
		if( "NetworkControlManager".equals(product)) product = "Network Control Manager";
	}else{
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
out.print( version );
out.write(" :: ");
out.print( product);
out.write(" </title>\n");
out.write("  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
out.write("  <link rel=\"stylesheet\" href=\"header.css\" type=\"text/css\">\n");
out.write("  <link rel=\"stylesheet\" href=\"body.css\" type=\"text/css\">                                                    \n");
out.write("  <script language=Javascript src=\"./js/");
out.print( jsource );
out.write("\"></script>\n");
out.write("\n");
out.write("</head>\n");

// Nothing in this page assigns bodyClass after its null default, so the plain body tag is written.
if (bodyClass != null) {

out.write("\n");
out.write("<body class=\"");
out.print( bodyClass ); 
out.write("\">\n");

} else {

out.write("\n");
out.write("<body>\n");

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
      // A resolved device sets both the text and the page, which selects the linked-icon branch.
      // That branch URL-encodes deviceID, which is non-null there because rightSidePage is only
      // set inside the deviceID check. For example, the ID "12 34" becomes "12+34" in the link.
      if (rightSideSecondaryText != null || rightSidePage != null) {
            if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {	 
out.write(" \n");
out.write("      &nbsp;\n");
         		} else if((rightSidePage == null) && (rightSideSecondaryText != null)) {

out.write("\n");
out.write("      <div id=\"iconbg\"><img src=\"applets/");
out.print(rightSideSecondaryValue);
out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");

         		} else if((rightSideSecondaryText != null) && (rightSidePage != null)) {

out.write("\n");
out.write("      <div id=\"iconbg\"><a href=\"");
out.print(rightSidePage);
out.write("?deviceID=");
out.print(URLEncoder.encode(deviceID, "UTF-8"));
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
// The device name is HTML-escaped before output.
out.print( com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue) );
out.write("</div>\n");
out.write("</div>\n");
out.write("<div id=\"help\">\n");

    //Print the menu
	if(showMenu){

	 // Only administrators get the Go menu; isOnNCM chooses which tag family supplies its entries.
	 if(showGoMenu && ub.isUserAdministrator()){ 
	 String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
		if (ub.isOnNCM()) {
			menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
		}
     
out.write("\n");
out.write("<!-- GO MENU START -->\n");
out.write('\n');
 LoaderInterfaceBean gm_loaderBean = null;
  // This uses the same locked fetch-or-create pattern as the beans above, this time for the loader
  // bean that lists the available plugin resources.
  synchronized (session) { 
    gm_loaderBean = (LoaderInterfaceBean)_jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
    if (gm_loaderBean == null){
      gm_loaderBean = new LoaderInterfaceBean();
      _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
    }
  }
out.write('\n');
JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
out.write('\n');

	if( includeGoMenuYuiImports ){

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

	// Each entry is used as a key suffix. For example, the entry "x" leads to lookups of
	// menuTag.label.x, menuTag.target.x, menuTag.type.x and menuTag.requiredPlugin.x.
	ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
	Hashtable gm_targets = new Hashtable();
	Hashtable gm_elements = new Hashtable();

	ArrayList resourceTags = new ArrayList();
	// If the loader value is missing or is not an ArrayList, the list stays empty, so every entry
	// that needs a plugin is removed.
	Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
	if( gm_resourceobj != null && gm_resourceobj instanceof ArrayList ){
		resourceTags = (ArrayList)gm_resourceobj;
	}

 
	ArrayList gm_removeList = new ArrayList();
	String gm_baseTag = menuTag + ".";
	
  	for(int idx = 0; idx < gm_labels.size(); idx++){
		String gm_tag = (String)gm_labels.get(idx);
		
		String gm_labelTag = gm_baseTag + "label." + gm_tag;
		String gm_targetTag = gm_baseTag + "target." + gm_tag;
		String gm_typeTag = gm_baseTag + "type." + gm_tag;
		String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;

        	String gm_url = ub.getTag(gm_targetTag);

        	String gm_type = ub.getTag(gm_typeTag);
        	String gm_plugin = ub.getTag(gm_pluginTag);
		// When getTag returns the key itself, the code treats the tag as absent, so the entry
		// needs no plugin; the type check below applies the same rule.
		if(gm_plugin != null && gm_plugin.equals(gm_pluginTag)) gm_plugin = null;
		if(gm_plugin != null && !resourceTags.contains(gm_plugin)){
			gm_removeList.add(gm_tag);
		}else{
	        	if(gm_type != null && !gm_type.equals(gm_typeTag)){
		        	// gm_elements caches each type's first element ID, so every type is queried at
		        	// most once per request. A type that is not a valid byte, such as "200",
		        	// throws inside the try block. The exception is printed, deviceId stays null,
		        	// and the entry is removed.
		        	String deviceId = (String)gm_elements.get(gm_type);
		        	if(deviceId == null){
		        		try{
		        			byte elementId = Byte.parseByte(gm_type);
					        	ArrayList go_meList = devBean.getElementsByType(elementId);	       
							if(go_meList.size() > 0){
								ManagedElement m = (ManagedElement)go_meList.get(0);
								deviceId = Long.toString( m.getID() );
								gm_elements.put(gm_type, deviceId);
							}
						}catch( Exception e ){
							e.printStackTrace();
						}
		        	}
				// An entry whose type has no element is skipped before relabeling, so its slot
				// still holds the raw suffix that was added to gm_removeList.
				if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
				gm_url = gm_url + "?deviceID=" + deviceId;
        	}
		// The slot is overwritten in place with the localized label, and the target URL is stored
		// under that label; if two entries share a label, the later URL replaces the earlier one.
		gm_labels.set(idx, ub.getTag(gm_labelTag));
        	gm_targets.put(gm_labels.get(idx), gm_url);
	    }
    	}
	gm_labels.removeAll(gm_removeList);
    	// Sorting places labels with the same "Menu->" prefix next to each other, which the
    	// submenu grouping below relies on.
    	Collections.sort(gm_labels);
    
    	String prevSubmenu = null;
    	for (int idx = 0; idx < gm_labels.size(); idx++){
        	String label = (String)gm_labels.get(idx);
	    	String url = (String)gm_targets.get(label);
        	String menulabel = null;
        	// A label such as "Tools->Ping" yields the submenu "Tools" and the item "Ping"; a
        	// label without "->" becomes a top-level item.
        	int subIndex = label.indexOf("->");
	        if(subIndex != -1){
		        menulabel = label.substring(0, subIndex);
		        label = label.substring(subIndex + 2);
        	}
		// Any open submenu is closed before a top-level item or an item from a different submenu.
		// For the sorted labels "A->x", "A->y", "B", submenu A opens at x, holds x and y, and
		// closes before B.
		if(prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel))){

out.write("</ul></div></div></li>\n");
out.write("<!-- End " + prevSubmenu + " -->\n");

			prevSubmenu = null;
		}
		if(subIndex != -1 && prevSubmenu == null){

out.write("<!-- Start " + menulabel + " -->\n");
out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
out.write("<div class='bd'>\n");
out.write("<ul class='first-of-type'>\n");
			prevSubmenu = menulabel;
		}

out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>" + label + "</a></li>\n");
	}
     // Closes the last submenu if the list ended inside one.
     if(prevSubmenu != null){

out.write("</ul></div></div></li>\n");
out.write("<!-- End " + prevSubmenu + " -->\n");
}

out.write("</ul></div></div></li>\n");
 if (helpPage != null && helpPage.length() > 0) {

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
 }else{ 
		//if on NCM, may not be an admin, so, put link to NCMView
 		if( ub.isOnNCM() ){

out.write("\n");
out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
 		}
	

 		// The three named help pages each open in a window with a different height; any other
 		// non-null page uses the 380-pixel default.
 		if(helpPage == "MainViewHelp.jsp"){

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
 		}//endif	 
		
		// Kiosk users, or pages with showLogout turned off, get no logout link.
		if (showLogout && !ub.isKioskUser()) {

out.write("\n");
out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");

            }
		} // End showGoMenu Else statement...

	}

out.write("\n");
out.write("</div>");
out.write("\n");
out.write("\n");
out.write("<style>\n");
out.write("</style>\n");
out.write("\n");
// A static table of task links; only the description column header is localized.
out.write("<div class=\"content\">\n");
out.write("  <table style=\"width:700px\" cellpadding=\"0\" cellspacing=\"0\">\n");
out.write("    <tr>\n");
out.write("      <td class=\"bgsub\">\n");
out.write("          Tasks\n");
out.write("      </td>\n");
out.write("      <td class=\"bgsub\">\n");
out.write("        ");
out.print( ub.getTag("yams.jsp.Desc") );
out.write("\n");
out.write("      </td>\n");
out.write("    </tr>\n");
out.write("    <tr>\n");
out.write("      <td> <a href=\"ArubaWirelessRadiusView.jsp\">NAC Setup </a> </td>\n");
out.write("      <td> Manage RADIUS Servers, add devices, add registered clients, specify policy</td>\n");
out.write("    </tr>\n");
out.write("    <tr>\n");
out.write("      <td> <a href=\"ForceReg.jsp\">Control Access</a> </td>\n");
out.write("      <td>Configure Groups for Access Control</td>\n");
out.write("    </tr>\n");
out.write("    <tr>\n");
out.write("      <td> <a href=\"L2PollingView.jsp\">L2 Polling (Resync Clients)</a> </td>\n");
out.write("      <td> Configure polling switches for clients on Layer 2 Networking Devices</td>\n");
out.write("    </tr>\n");
out.write("    <tr>\n");
out.write("      <td> <a href=\"L3PollingView.jsp\">L3 Polling (IP-->MAC) </a> </td>\n");
out.write("      <td> Configure polling on Layer 3 Networking Devices</td>\n");
out.write("    </tr>\n");
out.write("    <tr>\n");
out.write("      <td> <a href=\"NetworkDevicesView.jsp\">Network Devices</a> </td>\n");
out.write("      <td> Manage Domains and Devices </td>\n");
out.write("    </tr>\n");
out.write("    <tr>\n");
out.write("      <td> <a href=\"PortalConfigView.jsp\">Portal Configuration </a> </td>\n");
out.write("      <td> Configure Portal Content, Security, Credentials, Domains</td>\n");
out.write("    </tr>\n");
out.write("    <tr>\n");
out.write("      <td> <a href=\"RadiusSettingsView.jsp\">RADIUS Settings </a> </td>\n");
out.write("      <td> Manage RADIUS Servers, Mappings, and Defaults</td>\n");
out.write("    </tr>\n");
out.write("  </table>\n");
out.write("</div>\n");

  } catch( Throwable t) {
	// SkipPageException signals that rendering should stop without an error, so it is not handled.
	// For any other throwable, partial buffered output is discarded first so that the error
	// handling starts from an empty buffer.
	if (!(t instanceof SkipPageException)){
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
          }
  } finally {
        // Releasing returns the page context to the factory even after an early return or an
        // exception.
        if( _jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
  }

}
}
