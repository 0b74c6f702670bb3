/*
 * Renders an administration page: it checks the session's user, builds a header with tabs and a
 * navigation menu, and, when a cmd parameter is present, runs a server-side command script and
 * reports the result in an alert. All the work happens in _jspService, which writes the HTML from
 * top to bottom. The session-scoped beans ub (user), devBean (devices) and gm_loaderBean (loader
 * values) are created once per session and reused by later requests. The user checks must run
 * first, because they forward away and return before any page content is written. The Reset and
 * Power Off buttons request this same page again with a cmd parameter, so the command branch runs
 * on that second request.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.UserBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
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

public final class CampusMgrAdmin_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Paths of the included page fragments this page depends on, filled once in the static block and
   * returned as is by getDependants.
   */
  private static Vector _jspx_dependants;

  static {
    _jspx_dependants = new Vector(9);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/CampusMgrAdminVariables.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
    _jspx_dependants.add("/common/tabHeader.jsp");
    _jspx_dependants.add("/CampusMgrAdmin_mainTable.jsp");
    _jspx_dependants.add("/execCampusMgrCommand.jsp");
    _jspx_dependants.add("/common/footer.jsp");
  }

  /**
   * Hands the JSP container the shared static list, so any caller that changes it changes the one
   * list.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs on each request: it sets up the page context, validates the user, writes the header and
   * menus, runs the optional command, writes the content and releases the context in the finally
   * block.
   */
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
      // The arguments give no error page URL, a session (created if absent), an 8192-character
      // output buffer and auto-flush.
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
// Locking the session means two concurrent requests of the same session cannot each create and
// store a separate UserBean.
synchronized(session){
	        ub = (UserBean)_jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
	        if (ub== null){
		    ub= new UserBean();
	            _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
out.write('\n');
	        }
}

out.write("\n");
out.write("\n");

DeviceBean devBean=null;
synchronized(session){
 	devBean =(DeviceBean)_jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
	if(devBean == null){
		devBean= new DeviceBean();
		_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
out.write('\n');
out.write(' ');
out.write(' ');
		JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write('\n');
	}
}

out.write("\n");
out.write("\n");

// The license check in the else branch runs only for a user who is already valid on entry; a user
// accepted through appleKey below goes on without it.
if (!ub.isValidUser()) { // the session is not valid!
	String appleKey = request.getParameter("appleKey");
	// With no appleKey to check against, the session is dropped and the user is sent to log in
	// again.
	if (appleKey == null) {
		if(session != null) {
    			try {
				session.invalidate();
			} catch(Exception e) { 
				System.out.println("Error trying to invalidate session in common.jsp"); 
				e.printStackTrace(); 
			}
		}
out.write("\n");
out.write("            ");
_jspx_page_context.forward("Relogin.jsp");
			// The return stops the rest of the page from being written after the forward.
			return;
	}else {
		// A key that fails validation is handled like a missing key: the session is invalidated
		// and the request is forwarded.
		if (!ub.validateUserKey(appleKey)) {
			if(session != null) {
    				try {
					session.invalidate();
				} catch(Exception e) { 
					System.out.println("Error trying to invalidate session in common.jsp"); 
					e.printStackTrace(); 
				}
			}
out.write("\n");
out.write("                ");
_jspx_page_context.forward("Relogin.jsp");
			return;

		}
	}

} else {
	// When the license rejects this URL, the page writes only a script that shows the message and
	// steps back in history, or goes to Relogin.jsp when there is no history.
	if (! ub.isURLAllowedByLicense(request)) {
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

    String primaryHeaderTitle = " ";
    String primaryHeaderIcon = ub.getTag("yams.jsp.Tname");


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

    // Whether the go menu writes the YUI imports itself; false when another menu on the page already did.
    boolean includeGoMenuYuiImports = true;

   boolean rwAccess = false;   // Variable indicates read-write permissions
// The device bean gets the current user key on each request, not only when the bean is created.
devBean.setUserKey( ub.getUserKey() );

    String deviceID = request.getParameter("deviceID");
    ManagedElement theDev = null;

    byte devStatus = 2;

    // Without a deviceID, or when no element matches it, theDev stays null and the header keeps
    // its blank defaults.
    if( deviceID!=null ) {
	theDev= devBean.findByElementID(deviceID);

	if(theDev!=null){

	    devStatus= theDev.getStatus();

	    rwAccess = ub.hasReadWriteAccess(theDev);

	    leftSideSecondaryValue = theDev.getName();

            // A device with that fixed name shows the branded product name from the tag resources
            // instead.
            if (leftSideSecondaryValue.equals("Campus Manager"))
                leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");

	    rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
	    rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
	    rightSidePage = "DeviceProperty.jsp";
	}

    }

String style = (String)session.getAttribute("style");
    String cm_bgcolor = "#FCFFF0";
    String spaceColor = "#66CC33" ;
    int spaceSize = 0;
    ArrayList tabList = new ArrayList();
    JspTabNode node = null;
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
out.write('\n');

primaryHeaderTitle = ub.getTag("yams.jsp.AdminView");
resize = true;
resizeWidth = 750;
resizeHeight = 600;

out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
  int selectedMenu = 0;
  // This clears the DeviceProperty.jsp link set during the device lookup, so the header icon on
  // this page is never a link.
  rightSidePage = null;
  
  // The result is not used to choose the tab: selectedMenu is 0 whether or not the URL matches, so
  // the first tab is highlighted.
  int selPage = request.getRequestURL().toString().indexOf("CampusMgrAdmin.jsp");
  
  if(selPage != -1)
  selectedMenu = 0;
  
  // Only administrators get tabs. For other users tabList stays empty and the tab row writes no
  // links.
  if (ub.isUserAdministrator()) {     
    node = new JspTabNode("img/tm200.gif", "CampusMgrAdmin.jsp?deviceID="+deviceID,ub.getTag("yams.jsp.ControlPanel"));
	tabList.add(node);
	node = new JspTabNode("img/tml200.gif", "CampusMgrAdmin_update.jsp?deviceID="+deviceID,ub.getTag("yams.jsp.SystemUpdate"));
	tabList.add(node);
	node = new JspTabNode("img/tml200.gif", "CampusMgrAdmin_license.jsp?deviceID="+deviceID,ub.getTag("yams.jsp.LicenseManagement"));
	tabList.add(node);
	node = new JspTabNode("img/tml200.gif", "CampusMgrAdmin_DB.jsp?deviceID="+deviceID,ub.getTag("campusMgr.jsp.Database"));
	tabList.add(node);
	
	node = new JspTabNode("img/tml200.gif", "NetWorkProp.jsp?deviceID="+deviceID,ub.getTag("campusMgr.jsp.HotStandBy"));
	tabList.add(node);

  }
   
	 helpPage="docs/main_help_CSH.htm#1010"; 

out.write('\n');
out.write('\n');
out.write('\n');

    String product = "";
    String version = "";
    String appliance = "";
	SoftwareProperties swprop = ub.getSoftwareProperties();
	String stat = "Running";

	// Without software properties, product, version and appliance stay empty strings, so the title
	// shows only the server name and separators.
	if (swprop != null) {
		appliance = swprop.getApplianceName();
		product = swprop.getProductVersionShort();
		version = swprop.getWorkingCMOSShort();

		// The short product id is replaced with its spaced display form before it goes into the
		// page title.
		if ("NetworkControlManager".equals(product)) {
			product = "Network Control Manager";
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
out.print( version );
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
out.print( ub.getTag("com.bsc.brand.CompanyInfo") );
out.write("\" target=\"_blank\">\n");
out.write("    <img src=\"");
out.print(ub.getTag("com.bsc.brand.IMG_JPG"));
out.write("\" /></a> \n");
out.write("  </div>\n");
out.write('\n');
out.write("  <div id=\"icon\">\n");

// When no device was found, both values are null and nothing is written. With a found device,
// rightSidePage has been cleared, so unless the first test matches, the second branch writes the
// large image without a link.
if (rightSideSecondaryText != null || rightSidePage != null) { 
    if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {

out.write(" \n");
out.write("      &nbsp;\n");

 } else if(rightSidePage == null && rightSideSecondaryText != null) {

out.write("\n");
out.write("      <div id=\"iconbg\"><img src=\"applets/");
out.print(rightSideSecondaryValue);
out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");

} else if (rightSideSecondaryText != null && rightSidePage != null) {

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
// The device name is HTML-escaped before it is written into the header.
out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
out.write("</div>\n");
out.write("</div>\n");
out.write("<div id=\"help\">\n");

if (showMenu) {
	// showMenu and showGoMenu are both true on this page, so the go menu is built exactly when the
	// user is an administrator; other users get the plain links in the else branch.
	if (showGoMenu && ub.isUserAdministrator()) {
	

		// The menu tag prefix selects which set of resource tags makes up the menu.
		String menuTag="com.bsc.ui.common.navigation.view.APPLETS";
		if ( ub.isOnNCM() ) menuTag="com.bsc.ui.common.navigation.view.NCMMENU";

out.write("\n");
out.write("<!-- GO MENU START -->\n");
out.write('\n');

// Same once-per-session pattern as the beans above. This bean supplies the resource tags that
// decide which plugin-dependent menu items are kept.
LoaderInterfaceBean gm_loaderBean=null;
synchronized(session){
	 gm_loaderBean =(LoaderInterfaceBean)_jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
	if(gm_loaderBean == null){
		gm_loaderBean= new LoaderInterfaceBean();
		_jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
	}
}


out.write('\n');
JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
out.write('\n');
 if (includeGoMenuYuiImports) { 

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

 // reads the correct menu based on the usertype and the presence of the rsc tags
 ArrayList gm_labels=ub.getTagStartsWith(menuTag+ ".label.");

// gm_targets maps each display label to its URL. gm_elements caches the first element ID found for
// each type string, so each type is looked up at most once per render.
Hashtable gm_targets=new Hashtable();
Hashtable gm_elements=new Hashtable();
 ArrayList resourceTags = new ArrayList();
 // If the loader value is missing or is not an ArrayList, resourceTags stays empty, and every item
 // that names a required plugin is removed.
 Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
 if(gm_resourceobj != null && gm_resourceobj instanceof ArrayList)
 {
 resourceTags = (ArrayList) gm_resourceobj;
 }

 ArrayList gm_removeList=new ArrayList();
 String gm_baseTag = menuTag + ".";

 // Each entry starts as a tag suffix. Kept entries are overwritten in place with their display
 // label, and dropped suffixes are collected in gm_removeList.
 for(int idx=0; idx<gm_labels.size(); idx++){
 String gm_tag=(String)gm_labels.get(idx);
 String gm_labelTag = gm_baseTag + "label."+gm_tag;
 String gm_targetTag = gm_baseTag + "target."+gm_tag;
 String gm_typeTag = gm_baseTag + "type."+gm_tag;
 String gm_pluginTag = gm_baseTag + "requiredPlugin."+gm_tag;

 String gm_url = ub.getTag(gm_targetTag);
 String gm_type = ub.getTag(gm_typeTag);
 String gm_plugin = ub.getTag(gm_pluginTag);

 // A value equal to the tag key itself is treated as "not defined", so the item needs no plugin.
 if(gm_plugin!=null&&gm_plugin.equals(gm_pluginTag)) gm_plugin=null;

 if (gm_plugin!=null && !resourceTags.contains(gm_plugin)) {
  gm_removeList.add(gm_tag);

 } else {
  // A defined type ties the item to a device. The first element of that type supplies the deviceID
  // appended to the URL.
  if (gm_type!=null && !gm_type.equals(gm_typeTag)) { // device type is defined
    String deviceId = (String)gm_elements.get(gm_type); // elements cached in a hashtable
    if (deviceId == null) {
  	        try {
  	    		// A type that is not a valid byte throws here. The exception is printed and
  	    		// deviceId stays null, so the item is dropped on the next line.
  	    		byte elementId = Byte.parseByte(gm_type);
			ArrayList go_meList = devBean.getElementsByType(elementId);
  				if ( go_meList.size()>0) {
  					ManagedElement m = (ManagedElement)go_meList.get(0);
  					deviceId = Long.toString(m.getID());
  					 gm_elements.put(gm_type,deviceId);
  				}
  	    	} catch(Exception e) { e.printStackTrace(); }
    }
  		
     // The continue skips the label replacement, so the suffix stays in the list and is removed by
     // removeAll below.
     if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
     gm_url = gm_url + "?deviceID=" + deviceId; // pass the device ID as parameter
  }

  	 // If two items resolve to the same display label, the later URL overwrites the earlier one in
  	 // gm_targets.
  	 gm_labels.set(idx,ub.getTag(gm_labelTag));
	 gm_targets.put(gm_labels.get(idx),gm_url);
 }
 }

 // This removes the suffixes of the dropped items. Kept entries no longer hold their suffix
 // because they were replaced by their display label.
 gm_labels.removeAll(gm_removeList);
 // Sorting makes all labels that share a "Name->" prefix adjacent, which the single pass below
 // needs in order to group them into one submenu.
 Collections.sort(gm_labels);


 // build the HTML for the Menu at first level

String prevSubmenu = null;

 // Example: sorted labels Alarms, Tools->Backup, Tools->Ping, Zones produce the item Alarms, a
 // Tools submenu holding Backup and Ping, then closing that submenu before the item Zones.
 for(int idx=0; idx<gm_labels.size(); idx++){
 String label = (String)gm_labels.get(idx);
 String url = (String)gm_targets.get(label);
 String menulabel = null;
 // A label holding "->" is split into its submenu name and its item text.
 int subIndex = label.indexOf("->");
 if (subIndex != -1) {
  menulabel = label.substring(0,subIndex);
  label = label.substring(subIndex+2);
 }
 
 // The open submenu is closed when the current entry is top-level or belongs to a different
 // submenu.
 if (prevSubmenu != null && (subIndex == -1 || ! prevSubmenu.equals(menulabel))) {
out.write("</ul></div></div></li>\n");
out.write("<!-- End ");
out.print( prevSubmenu );
out.write(" -->\n");
  prevSubmenu = null;
 }
 
 // A new submenu opens only when none is open, which after the close above means on the first
 // entry of each group.
 if (subIndex != -1 && prevSubmenu == null) {
out.write("<!-- Start ");
out.print( menulabel );
out.write(" -->\n");
out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>");
out.print( menulabel );
out.write("</a>\n");
out.write("<div id='");
out.print( menulabel );
out.write("' class='yuimenu'>\n");
out.write("<div class='bd'>\n");
out.write("<ul class='first-of-type'>\n");

    prevSubmenu = menulabel;

 }

out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='");
out.print( url );
out.write("'>");
out.print( label );
out.write("</a></li>\n");
 }

 // This closes a submenu that is still open when the last label belongs to it.
 if (prevSubmenu != null) {
out.write("</ul></div></div></li>\n");
out.write("<!-- End ");
out.print( prevSubmenu );
out.write(" -->\n");
 }

out.write("</ul></div></div></li>\n");

  // With a non-empty helpPage, the Help entry opens it in a new window; otherwise Help is an inert
  // link.
  if ( helpPage!=null && helpPage.length() > 0){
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
         // Non-administrator path: a Main link on one kind of server, a Help link and, unless
         // kiosk, a Logout link.
         if ( ub.isOnNCM() ) {  

out.write("\n");
out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");

          }
          // The helpPage set above matches none of the three named pages, so the generic branch
          // below opens it with a height of 380.
          if (helpPage== "MainViewHelp.jsp") {

out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','BradfordCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

		} else if (helpPage== "OperatorHelp.jsp") {

out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','BradfordCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

		  }else if (helpPage== "HelpDeskHelp.jsp") {

out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

			  }else if (helpPage != null) {

out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
}
// Kiosk users get no logout link.
if (showLogout && !ub.isKioskUser()) {

out.write("\n");
out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");

}
 }
}

out.write("\n");
out.write("</div>");
out.write('\n');
out.write("    <div id=\"globalMenu\">   \n");
out.write("      ");

	String selectBgcolor = "background-color:#FFFFFF; color:#FF6600; padding:2px 0px 10px 10px";
	String unselectBgcolor = "";
	
   	// Only the tab whose index equals selectedMenu gets the highlight style; the others get an
   	// empty style.
   	for(int i =0; i<tabList.size(); i++){
   	    node = (JspTabNode)tabList.get(i);
		if(i==selectedMenu){

out.write("\n");
out.write(" \n");
out.write("      <a href=\"");
out.print(node.getRef());
out.write("\" style=\"");
out.print(selectBgcolor);
out.write('"');
out.write('>');
out.print(node.getName());
out.write("&nbsp;&nbsp;</a> \n");
out.write("     \n");
out.write("      ");

		}else {

out.write("\n");
out.write(" \n");
out.write("      <a href=\"");
out.print(node.getRef());
out.write("\" style=\"");
out.print(unselectBgcolor);
out.write('"');
out.write('>');
out.print(node.getName());
out.write("&nbsp;&nbsp;</a> \n");
out.write("     \n");
out.write("      ");
}
	  }

out.write("\n");
out.write("        \t\n");
out.write("    </div> \n");
out.write(" \n");
out.write('\n');

// Each function asks for confirmation and then reloads this page with cmd set. That reload has no
// deviceID, so no ip is taken from a device.
out.write("<SCRIPT LANGAUAGE=\"javascript\">\n");
out.write(" \n");
out.write("     function golist3() \n");
out.write("     {\n");
out.write("\t  \n");
out.write("        if (window.confirm(\"Are you sure you want to reset \"+ \"");
out.print( ub.getTag("com.bsc.brand.ProductName") );
out.write("\")) \n");
out.write("\n");
out.write("        location=\"CampusMgrAdmin.jsp?cmd=rebootCampusMgr\"\n");
out.write("     }\n");
out.write("     function golist4() \n");
out.write("     {\n");
out.write("        if (window.confirm(\"Are you sure you want to power down \"+ \"");
out.print(ub.getTag("com.bsc.brand.ProductName"));
out.write("\")) \n");
out.write("\n");
out.write("        location=\"CampusMgrAdmin.jsp?cmd=powerdownCampusMgr\"\n");
out.write("     }\n");
out.write(" \n");
out.write("</script>\n");

    // Everything below runs only when cmd is present; otherwise the page just writes the buttons.
    String cmd = request.getParameter("cmd");
    String ip  = request.getParameter("ip");
    boolean ipFromDevice = false;
	// Without an ip parameter, the found device's request string is used instead and later split
	// on whitespace.
	if (ip == null && theDev != null) {
    		ip = theDev.getRequestString();
    		ipFromDevice = true;
	}
    String ufile = request.getParameter("ufile");
    // cmdName keeps the bare command for the argument list, while cmd becomes the display text
    // shown in the success alert.
    String cmdName = cmd;
    boolean needsToReboot = false;
    // Only this command adds the restart notice to the success alert.
    if (cmd != null && cmd.equals("updateCampusMgrServers")) {
	needsToReboot = true;
    }
	// The uploaded file name is appended only to the display text here; the argument list adds it
	// separately.
	if (ufile != null) {
		cmd = cmd + " " + ufile;
	}
	boolean status = true;

    Properties p = System.getProperties();
    // The script path is built from the yams.dist system property.
    String yamsDist = p.getProperty("yams.dist");

	if (cmd != null) {

        // Example: cmd=rebootCampusMgr with no ufile and no ip gives the arguments
        // [<dist>/bin/campusMgrCommand, rebootCampusMgr].
        List cmdArgs = new ArrayList();
        cmdArgs.add(yamsDist + "/bin/campusMgrCommand");
        cmdArgs.add(String.valueOf(cmdName));
        if (ufile != null)
            cmdArgs.add(ufile);
        cmd = yamsDist + "/bin/campusMgrCommand " + cmd;
        if (ip != null) {
            cmd = cmd + " " + ip;
            if (ipFromDevice) {
                // A device's request string may hold several words, and each becomes its own
                // argument; an ip from the request stays one argument even if it contains spaces.
                StringTokenizer ipTokens = new StringTokenizer(ip);
                while (ipTokens.hasMoreTokens())
                    cmdArgs.add(ipTokens.nextToken());
            } else {
                cmdArgs.add(ip);
            }
        }
	    Runtime rt = Runtime.getRuntime();
	    // Passing an array means each element reaches the script as one argument, with no shell
	    // parsing of the values.
	    Process pr = rt.exec((String[]) cmdArgs.toArray(new String[cmdArgs.size()]));
		// The request blocks until the script exits. Any non-zero exit code counts as failure.
		pr.waitFor();
		if (pr.exitValue() != 0) {
			status = false;
		}
		// The success alert shows the display text built in cmd, not the argument array.
		if (status) {
			if (needsToReboot) {

out.write("\n");
out.write("                <SCRIPT LANGAUAGE=\"javascript\">\n");
out.write("                alert( \"Success\\n\" + \"");
out.print(cmd);
out.write("\" + \"\\nCampusManager will be restarted!\\nPlease log back in after you close your browser.\" )\n");
out.write("                </SCRIPT>\n");

			} else {

out.write("\n");
out.write("                <SCRIPT LANGAUAGE=\"javascript\">\n");
out.write("                alert( \"Success\\n\" + \"");
out.print(cmd);
out.write("\" )\n");
out.write("                </SCRIPT>\n");

			}
		} else {

out.write("\n");
out.write("            <SCRIPT LANGAUAGE=\"javascript\">\n");
out.write("            alert( \"Command Failed\" )\n");
out.write("            </SCRIPT>\n");

		}
    }

out.write('\n');
out.write('\n');
out.write("\n");
out.write("<div class=\"content\">\n");
out.write("<table>\n");
out.write("  <tr>\n");
// Each button calls its confirm function, which leads to the command branch above on the next
// request.
out.write("    <td > Power cycle will take approximately 2-3 minutes and does not failover. </td>\n");
out.write("    <td> <a href=\"#\" onClick=\"golist3()\">\n");
out.write("      <input type=\"submit\" \n");
out.write("                   class=\"button\" \n");
out.write("                    \n");
out.write("                   value=\"Reset\" \n");
out.write("                   name=\"submit2\" >\n");
out.write("      </a> </td>\n");
out.write("  </tr>\n");
out.write("  <tr>\n");
out.write("    <td> Power down will take approximately 30 seconds. </td>\n");
out.write("    <td> <a href=\"#\" onClick=\"golist4()\">\n");
out.write("      <input type=\"submit\" \n");
out.write("                   class=\"button\" \n");
out.write("                    \n");
out.write("                   value=\"Power Off\" \n");
out.write("                   name=\"submit3\" >\n");
out.write("      </a> </td>\n");
out.write("  </tr>\n");
out.write("</table>\n");
out.write("</div>\n");
out.write('\n');
out.write("</body>\n");
out.write("</html>");
out.write('\n');
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other error clears the buffered output, when
      // there is a buffer, and is passed to the page's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releasing the page context in finally returns it to the factory on success and on failure
      // alike.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
