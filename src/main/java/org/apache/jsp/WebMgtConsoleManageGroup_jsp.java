/*
 * Renders the manage-groups tab of the web management console. Control runs top to bottom in
 * _jspService: it loads or creates session-scoped beans, turns away invalid or unlicensed users,
 * writes the header and an optional Go menu, builds a role-dependent tab bar, then lists the
 * groups the user manages in a form. The UserBean drives every access check, label lookup and tab
 * choice, while the device, search, profiling and loader beans supply element, group and plugin
 * data. Defaults set early, such as header texts, the tab list and the selected tab position, are
 * overwritten by later steps before the HTML that reads them is written.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.group.ManagedGroup;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.JspTabNode;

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
 * The Manage Group Tab of the web console.
 */
public final class WebMgtConsoleManageGroup_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the included pages this page depends on, handed to the container through
   * getDependants so it can track changes to them.
   */
  private static java.util.Vector _jspx_dependants;
  static {
    _jspx_dependants = new java.util.Vector(8);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/WebMgtVariables.jsp");
    _jspx_dependants.add("/WebMgtConsoleTabPane.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
    _jspx_dependants.add("/common/tabHeader.jsp");
    _jspx_dependants.add("/WebMgtManageGroupTable.jsp");
  }

  /**
   * Returns the shared static vector itself, so a caller that changes it changes it for every
   * instance of this page.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      // Arguments are: no error page URL, a session is required, an 8192-byte output buffer, and
      // autoflush on.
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
// Lookup-or-create runs under the session lock so two concurrent requests in one session cannot
// each create and store a different bean. The user bean must exist first, because the later beans
// copy their userKey from it.
synchronized (session) {
ub = (com.bsc.bean.UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
if (ub == null){
ub = new com.bsc.bean.UserBean();
_jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
out.write("\n");
}
}
out.write("\n\n");
com.bsc.bean.DeviceBean devBean = null;
synchronized (session) {
devBean = (com.bsc.bean.DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
if (devBean == null){
devBean = new com.bsc.bean.DeviceBean();
_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
out.write("\n  ");
// The key is copied here only when the bean is newly created; it is refreshed on every request
// further down.
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write('\n');
}
}
out.write("\n\n");

	// Access gate: an invalid user without an appleKey parameter, or whose appleKey fails
	// validateUserKey, has the session invalidated and is forwarded to Relogin.jsp. An invalid
	// user whose key validates falls through and the page renders. A valid user whose URL the
	// license forbids gets a script alert instead.
	if (!ub.isValidUser()) {
		// Check to see if this is an apple, if so automatically let them in
		String appleKey = request.getParameter("appleKey");
		if (appleKey == null) {
			if (session != null) {
				try {
					// Invalidating a session that is already invalid throws; the error is only
					// printed, and the forward below still happens.
					session.invalidate();
				} catch (Exception e) {
					//Invalid session.  Ignore.
					System.out.println("Error trying to invalidate session in common.jsp");
					e.printStackTrace();
				}
			}

      out.write("\n            ");
      // The return ends rendering after the forward; the finally block still releases the page
      // context.
      _jspx_page_context.forward("Relogin.jsp");
      return;
		} else {
			if (!ub.validateUserKey(appleKey)) {
				if (session != null) {
					try {
						session.invalidate();
					} catch (Exception e) {
						//Invalid session.  Ignore.
						System.out.println("Error trying to invalidate session in common.jsp");
						e.printStackTrace();
					}
				}

      out.write("\n                ");
      _jspx_page_context.forward("Relogin.jsp");
      return;
			}
		}
	} else if (!ub.isURLAllowedByLicense(request)) { 
out.write("\n    <SCRIPT LANGUAGE=\"JavaScript\">\n       alert('");
out.print(ub.getTag("campusMgr.jsp.NotAllowedByLicense"));
out.write("');\n       if(history.length > 0){\n           history.go(-1);\n       }else{\n           window.location.href=\"Relogin.jsp\";\n       }\n    </SCRIPT>\n");
			return;
	}
	

	/* DEFAULT VALUES */
	String primaryHeaderTitle = " ";
	// Header defaults; the title, left and right texts are replaced further down for this tab.
	String leftSideSecondaryText = ub.getTag("yams.jsp.Tname");
	String leftSideSecondaryValue = " ";
	String rightSideSecondaryText = null;
	String rightSideSecondaryValue = null;
	String rightSidePage = null;
	String helpPage = null;
	boolean printPage = false;
	String jsource = "empty.js";  // java script source file
	boolean enable_plugin = false;

	boolean showGoMenu = true;
	boolean showMenu = true;
	boolean showLogout = true;
	boolean includeGoMenuYuiImports = true;
	boolean rwAccess = false;

	// Keeps the device bean's key in step with the user bean on every request, not only when the
	// bean was first created above.
	devBean.setUserKey(ub.getUserKey());
	
	String deviceID = request.getParameter("deviceID");

	ManagedElement theDev = null;
	byte devStatus = 2;
	// Optional deviceID parameter: when it names a known element, its name, status icon and a link
	// to DeviceProperty.jsp feed the secondary header. A missing or unknown id leaves the
	// defaults, and the name is later replaced by the user name.
	if (deviceID != null) {
		theDev = devBean.findByElementID(deviceID);

		if (theDev != null) {
			devStatus = theDev.getStatus();
			rwAccess = ub.hasReadWriteAccess(theDev);
			leftSideSecondaryValue = theDev.getName();
			// An element with this fixed name is shown under the branded product name tag instead.
			if (leftSideSecondaryValue.equals("Campus Manager")) {
				leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
			}
			rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
			rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
			rightSidePage = "DeviceProperty.jsp";
		}
	}

	String style = (String) session.getAttribute("style");
	String cm_bgcolor = "#FCFFF0"; // Campus Manager
	String spaceColor = "#66CC33";
	int spaceSize = 0;

	ArrayList tabList = new ArrayList();
	JspTabNode node = null;
	boolean resize = false;  // pop-up window varible
  	int resizeWidth = 0;
	int resizeHeight = 0;
	String bodyClass = null;

/* END DEFAULT VALUES */

out.write("\n");
out.write("\n\n\n\n");
out.write('\n');

		// Overrides the defaults for the console: the left side shows the logged-in user's name
		// and the right side holds the logout tag text. rightSidePage keeps whatever the device
		// lookup set.
		primaryHeaderTitle = ub.getTag("WebConsoleAdmin.Title");
		leftSideSecondaryText = ub.getTag("WebConsoleAdmin.log");
		leftSideSecondaryValue = ub.getUserName();
		rightSideSecondaryText = ub.getTag("yams.jsp.Logout");
		rightSideSecondaryValue = ub.getTag("WebConsoleAdmin.log");

		// TAB HEADER INCLUDE
		  int ADMIN_TAB_INDEX = 0;
		  int MANAGE_GROUP_TAB_INDEX = 1;
		  int LOCATE_TAB_INDEX = 2;
		  int GUEST_TAB_INDEX = 3;
		  int DPC_HOSTS_TAB_INDEX = 4;
		  int SEND_MESSAGE_TAB_INDEX = 5;

out.write("\n\n\n\n\n\n\n");
com.bsc.bean.SearchBean searchBean = null;
synchronized (session) {
searchBean = (com.bsc.bean.SearchBean) _jspx_page_context.getAttribute("searchBean", PageContext.SESSION_SCOPE);
if (searchBean == null){
searchBean = new com.bsc.bean.SearchBean();
_jspx_page_context.setAttribute("searchBean", searchBean, PageContext.SESSION_SCOPE);
out.write("\n  ");
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("searchBean"), "userKey", ub.getUserKey());
out.write('\n');
}
}
out.write("\n\n");
helpPage = "docs/main_help_CSH.htm#1001";
out.write("\n\n");

		// this page is the manage group tab
		int selectedMgtConsoleTab = MANAGE_GROUP_TAB_INDEX;

out.write("\n\n  \n");
com.bsc.bean.DeviceProfilingBean dpcBean = null;
synchronized (session) {
dpcBean = (com.bsc.bean.DeviceProfilingBean) _jspx_page_context.getAttribute("dpcBean", PageContext.SESSION_SCOPE);
if (dpcBean == null){
dpcBean = new com.bsc.bean.DeviceProfilingBean();
_jspx_page_context.setAttribute("dpcBean", dpcBean, PageContext.SESSION_SCOPE);
}
}
out.write("\n");
// Unlike the other beans, this one gets its userKey on every request, outside the creation branch.
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("dpcBean"), "userKey", ub.getUserKey());
out.write("\n  \n\n");

		// selectedMenu counts the tabs actually added before the selected one, giving the position
		// of the highlighted link in tabList. Example: an administrator who is also an operator
		// gets Dashboard (1 > 0, so selectedMenu becomes 1), then Manage Groups (1 > 1 is false);
		// position 1 is Manage Groups. An operator only keeps selectedMenu at 0.
		int selectedMenu = 0;

	// populate the tab list
		if (ub.isUserAdministrator()) { 
		  node = new JspTabNode(
							"img/tm150.gif", 
							"WebMgtConsoleAdmin.jsp",
							"Dashboard",
							"150");
		  tabList.add(node);
		  if (selectedMgtConsoleTab > ADMIN_TAB_INDEX){ selectedMenu ++; }
		}
		
		if (ub.isUserOperator()){
		 node = new JspTabNode(
							   "img/tml200.gif",
							   "WebMgtConsoleManageGroup.jsp",
							   ub.getTag("WebConsoleAdmin.ManageGroups"),
							   "200");
		 tabList.add(node);
		 if (selectedMgtConsoleTab > MANAGE_GROUP_TAB_INDEX){ selectedMenu ++; }
		}
		
		// Find Clients is shown to help desk users, or to administrative users whose
		// canManageAccounts result is not -1.
		if (ub.isUserHelpDesk() || (ub.isUserAdministrative() && ub.canManageAccounts() != -1)) {
		 node = new JspTabNode(
									"img/tml150.gif",
									"WebMgtConsoleFindClients.jsp",
									ub.getTag("WebConsoleAdmin.FindClients"),
									"150");
		 tabList.add(node);
		 if (selectedMgtConsoleTab > LOCATE_TAB_INDEX){ selectedMenu ++; }
		}

		// With guest manager enabled, the GuestAccess.jsp tab needs one of the listed roles plus a
		// create, help desk or operator right. When it is disabled, a GuestAccountPage.jsp tab
		// with a fixed label is used. If it is enabled but the role test fails, no guest tab
		// appears, because the else-if requires it disabled.
		if (ub.isGuestManagerEnabled() && (ub.isUserHelpDesk() || ub.isUserAdministrative() || ub.isUserOperator()))	{

			if (ub.canCreateAnyAccounts() || ub.isUserHelpDesk() || ub.isUserOperator()) {
				node = new JspTabNode(
				"img/tml150.gif",
				"GuestAccess.jsp",
				ub.getTag("WebConsoleAdmin.GuestAccess"),
				"150");
				tabList.add(node);
				if (selectedMgtConsoleTab > GUEST_TAB_INDEX){ selectedMenu ++; }
			}
		} else if (!ub.isGuestManagerEnabled() &&(ub.canCreateAnyAccounts() || ub.isUserHelpDesk() || ub.isUserOperator())) {
			node = new JspTabNode(
						"img/tml150.gif",
						"GuestAccountPage.jsp",
						"Guest Account",
						"150");
			tabList.add(node);
		  if (selectedMgtConsoleTab > GUEST_TAB_INDEX){ selectedMenu ++; }
		}

		if (ub.isUserHelpDesk() || ub.isUserAdministrative())	{
			// The profiled devices tab needs both the profiling bean's flag and the user's
			// permission.
			if (dpcBean.showDpc() && ub.isAllowDPC()) {
				node = new JspTabNode(
					"img/tml150.gif",
					"DPCHostsTab.jsp",
					"Profiled Devices",
					"150");
				tabList.add(node);
				if (selectedMgtConsoleTab > DPC_HOSTS_TAB_INDEX){ selectedMenu ++; }
			}

			// only show the send messages tab if user is allowed to send messages
			if (ub.isAllowSendMessage()){
				node = new JspTabNode(
					"img/tml150.gif",
					"WebMgtConsoleSendMessage.jsp",
					ub.getTag("WebConsoleAdmin.AgentMessage"),
					"150");
				tabList.add(node);
				if (selectedMgtConsoleTab > SEND_MESSAGE_TAB_INDEX){ selectedMenu ++; }
			}
		}

out.write("\n\n\n");
// Final title for this tab, replacing the console title set above.
primaryHeaderTitle = ub.getTag("WebConsoleAdmin.ManageGroups");
out.write("\n\n\n");

	// PRIMARY HEADER
	String product = "";
	String version = "";
	String appliance = "";
	// With no software properties, product and version stay empty strings, so the page title shows
	// blank fields between the separators.
	SoftwareProperties swprop = ub.getSoftwareProperties();
	String stat = "Running";
	if (swprop != null) {
		appliance = swprop.getApplianceName();
		product = swprop.getProductVersionShort();
		version = swprop.getWorkingCMOSShort();
		// The internal product identifier is swapped for a spaced display name.
		if ("NetworkControlManager".equals(product)) {
			product = "Network Control Manager";
		}
	} else {
		stat = "Down";
	}
	String servername = ub.getNamingFactory();

// The page title has the form "server :: version :: product".
out.write("\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n\"http://www.w3.org/TR/html4/loose.dtd\">\n<html>\n<head>\n  <title>");
out.print(servername);
out.write(" :: ");
out.print(version);
out.write(" :: ");
out.print(product);
out.write(" </title>\n  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n  <link rel=\"stylesheet\" href=\"header.css\" type=\"text/css\">\n  <link rel=\"stylesheet\" href=\"body.css\" type=\"text/css\">                                                    \n  <script language=Javascript src=\"./js/");
out.print(jsource);
out.write("\"></script>\n\n</head>\n");
// bodyClass is never set in this page, so the plain body tag is written.
if (bodyClass != null) {
out.write("\n<body class=\"");
out.print(bodyClass);
out.write("\">\n");
} else {
out.write("\n<body>\n");
}

	// SECONDARY HEADER
out.write("\n<div id=\"header\">\n  <div id=\"productLogo\" >\n  <a href=\"");
out.print(ub.getTag("com.bsc.brand.CompanyInfo"));
out.write("\" target=\"_blank\">\n    <img src=\"");
out.print(ub.getTag("com.bsc.brand.IMG_JPG"));
out.write("\" /></a> \n  </div>\n");
out.write('\n');
out.write("  <div id=\"icon\">\n");
// The icon area is either blank, a plain icon, or an icon linking to the property page. In the
// linked case deviceID is non-null, because rightSidePage is set only after an element was found
// by that id. The id is URL-encoded as UTF-8.
if (rightSideSecondaryText != null || rightSidePage != null) {
	if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {
out.write(" \n      &nbsp;\n");
	} else if (rightSidePage == null && rightSideSecondaryText != null) {
out.write("\n      <div id=\"iconbg\"><img src=\"applets/");
out.print(rightSideSecondaryValue);
out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
	} else if (rightSideSecondaryText != null && rightSidePage != null) {
out.write("\n      <div id=\"iconbg\"><a href=\"");
out.print(rightSidePage);
out.write("?deviceID=");
out.print(java.net.URLEncoder.encode(deviceID, "UTF-8"));
out.write("\" target=\"_blank\">\n      <img src=\"applets/");
out.print(rightSideSecondaryValue);
out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");
	} else {
out.write("\n      &nbsp;\n");
	}
}
out.write("\n  </div>\n  <div id=\"stitle\" >");
out.print(primaryHeaderTitle);
out.write("<br>");
// The value comes from user or element data, so it is HTML-escaped before output.
out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
out.write("</div>\n</div>\n<div id=\"help\">\n");

	// GO MENU
	if (showMenu) {
		// Only administrators get the dropdown Go menu; everyone else gets plain Main, Help and
		// Logout links.
		if (showGoMenu && ub.isUserAdministrator()) {
			// The prefix selects which set of localized menu entries is read; users on NCM get the
			// other set.
			String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
			if (ub.isOnNCM()) {
				menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
			}
out.write("\n<!-- GO MENU START -->\n");
out.write('\n');
// The loader bean supplies the list of installed resource tags used to drop entries whose plugin
// is missing.
com.bsc.bean.LoaderInterfaceBean gm_loaderBean = null;
synchronized (session) {
gm_loaderBean = (com.bsc.bean.LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
if (gm_loaderBean == null){
gm_loaderBean = new com.bsc.bean.LoaderInterfaceBean();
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

			// Each returned element serves as a key suffix. Key k yields the tags prefix.label.k,
			// prefix.target.k, prefix.type.k and prefix.requiredPlugin.k.
			ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
			Hashtable gm_targets = new Hashtable();
			Hashtable gm_elements = new Hashtable();
			ArrayList resourceTags = new ArrayList();
			Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
			// A missing or non-list value leaves an empty list, so every entry that names a
			// required plugin is then dropped.
			if (gm_resourceobj != null && gm_resourceobj instanceof ArrayList) {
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
				// an unresolved tag comes back as the tag itself
				if (gm_plugin != null && gm_plugin.equals(gm_pluginTag)) {
					gm_plugin = null;
				}
				// An entry whose required plugin is not among the loaded resource tags is dropped.
				if (gm_plugin != null && !resourceTags.contains(gm_plugin)) {
					gm_removeList.add(gm_tag);
				} else {
					// A resolved type tag holds a byte element type. The entry's URL gets the id
					// of the first element of that type, cached per type in gm_elements so each
					// type is looked up once per request. Example: type "5", first element id
					// 1234, gives "target?deviceID=1234".
					if (gm_type != null && !gm_type.equals(gm_typeTag)) {
						// link to the first element of the configured type
						String deviceId = (String) gm_elements.get(gm_type);
						if (deviceId == null) {
							try {
								// A non-numeric value, or one outside -128..127, throws
								// NumberFormatException. It is caught and printed, deviceId stays
								// null, and the entry is dropped below.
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
						if (deviceId == null) {
							// no element of the configured type, so the entry has no target
							gm_removeList.add(gm_tag);
							// Skipping here leaves the raw key in the list, which is what
							// removeAll matches.
							continue;
						}
						gm_url = gm_url + "?deviceID=" + deviceId;
					}
					// Replaces the key with its localized label in place and maps that label to
					// the URL. Two entries with the same label share one map slot, and the later
					// one wins.
					gm_labels.set(idx, ub.getTag(gm_labelTag));
					gm_targets.put(gm_labels.get(idx), gm_url);
				}
			}
			// Removal runs after the loop so the indexes passed to set() stay valid while
			// iterating.
			gm_labels.removeAll(gm_removeList);
			// Sorting by label makes entries of the form "submenu->item" with the same prefix
			// adjacent, so each submenu block is opened once.
			Collections.sort(gm_labels);

			// labels of the form "submenu->item" are grouped into submenus
			String prevSubmenu = null;
			for (int idx = 0; idx < gm_labels.size(); idx++) {
				String label = (String) gm_labels.get(idx);
				String url = (String) gm_targets.get(label);
				String menulabel = null;
				int subIndex = label.indexOf("->");
				if (subIndex != -1) {
					menulabel = label.substring(0, subIndex);
					label = label.substring(subIndex + 2);
				}
				// Closes the open submenu when the current label is top-level or belongs to a
				// different submenu. Example: "Alpha", "Tools->Ping", "Tools->Trace", "Zeta"
				// writes Alpha, opens Tools with Ping and Trace, then closes Tools before Zeta.
				if (prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel))) {
					out.write("</ul></div></div></li>\n");
					out.write("<!-- End " + prevSubmenu + " -->\n");
					prevSubmenu = null;
				}
				// Opens a submenu block named after the prefix and remembers it, so later items
				// with the same prefix are added to it.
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
			// Closes a submenu left open when the list ends inside it.
			if (prevSubmenu != null) {
				out.write("</ul></div></div></li>\n");
				out.write("<!-- End " + prevSubmenu + " -->\n");
			}
			// Closes the Go item, then adds the Help and Logout items to the menu bar.
			out.write("</ul></div></div></li>\n");
			if (helpPage != null && helpPage.length() > 0) {
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
out.print(helpPage);
out.write("')\">Help</a></li>\n");
			} else {
out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
			}
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n</li></ul></div></div></div></div>");
out.write("\n<!-- GO MENU END -->\n");
		} else {
			if (ub.isOnNCM()) {
out.write("\n<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
			}
			// The help window height depends on the help page. The help page set earlier in this
			// page matches none of the three named pages, so the generic 380-pixel window is used.
			if (helpPage == "MainViewHelp.jsp") {
out.write("\n<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','HelpViewer','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
			} else if (helpPage == "OperatorHelp.jsp") {
out.write("\n<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','HelpViewer','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
			} else if (helpPage == "HelpDeskHelp.jsp") {
out.write("\n<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','HelpViewer','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
			} else if (helpPage != null) {
out.write("\n<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','HelpViewer','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
			}
			// Kiosk users get no logout link.
			if (showLogout && !ub.isKioskUser()) {
out.write("\n<a href=\"Logout.jsp\" >| Logout </a>\n");
			}
		}
	}
out.write("\n</div>");
out.write('\n');

	// TAB HEADER
out.write("    <div id=\"globalMenu\">   \n      ");
	String selectBgcolor = "background-color:#FFFFFF; color:#FF6600; padding:2px 0px 10px 10px";
	String unselectBgcolor = "";
	// Only the link at selectedMenu gets the highlight style; the others get an empty style.
	for (int i = 0; i < tabList.size(); i++) {
		node = (JspTabNode) tabList.get(i);
		if (i == selectedMenu) {
out.write("\n \n      <a href=\"");
out.print(node.getRef());
out.write("\" style=\"");
out.print(selectBgcolor);
out.write("\">");
out.print(node.getName());
out.write("&nbsp;&nbsp;</a> \n     \n      ");
		} else {
out.write("\n \n      <a href=\"");
out.print(node.getRef());
out.write("\" style=\"");
out.print(unselectBgcolor);
out.write("\">");
out.print(node.getName());
out.write("&nbsp;&nbsp;</a> \n     \n      ");
		}
	}
out.write("\n        \t\n    </div> \n \n");
out.write('\n');

ArrayList groupList = null;
// Groups this user manages, fetched through the search bean by user key.
groupList = searchBean.getMyManagedGroups(ub.getUserKey());

// openClientWindow closes any add-client window opened earlier and opens a new one. The form posts
// the selected groupID to FindGroup.jsp in a new window after its onSubmit check.
out.write("\n<script>\nfunction checkrequired(which)\n{\n    var pass=true\n    \n    if (document.images)\n    {\n        for (i=0;i<which.length;i++)\n        {\n        var tempobj=which.elements[i]\n     \n        if (tempobj.name.substring(0,8)==\"groupID\")\n        {\n            if (((tempobj.type==\"text\"||tempobj.type==\"textarea\")\n               &&tempobj.value=='')||(tempobj.type.toString().charAt(0)==\"s\"&&tempobj.selectedIndex==-1))\n            {\n                pass=false\n                break\n            }\n        }\n    }\n}\nif (!pass)\n{\n    alert(\"Nothing is selected\")\n    return false\n}\nelse\n\nreturn true\n}\n\nfunction openClientWindow(){\n  // IE and Firefox seem to be the only browsers that support focusing an existing window.\n  // To make this consistent, we'll just close the old window and reopen a new one.\n  if(window.addClientWindow){\n     window.addClientWindow.close();\n     window.addClientWindow = null;\n  }\n  window.addClientWindow = window.open('MECCreate.jsp?','addClientWindow', 'resizable=yes,width=670,height=600');\n  if(window.focus){\n      window.addClientWindow.focus();\n  }\n}\n</script>\n\n<form name=\"form\" method=\"post\" action=\"FindGroup.jsp\" target=\"_blank\" onSubmit=\"return checkrequired(this)\">\n<div class=\"content\">\n");
 // An empty list shows the not-member message, otherwise the managed-groups heading; both embed
 // the escaped user name. The select box is written either way and is empty when there are no
 // groups.
 if (groupList.size() == 0) {

out.write("\n    <table>\n     <tr>\n         <td >&nbsp; </td>\n     </tr>\n     <tr>\n         <td>");
out.print(ub.getTag("yams.jsp.THE"));
out.write(' ');
out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
out.write(' ');
out.print(ub.getTag("yams.jsp.NotMemberAdministrativeGroup"));
out.write("</td>\n     </tr> \n     <tr>\n         <td >&nbsp; </td>\n     </tr>\n    </table> \n");
} else {

out.write("    \n    <table>\n     <tr>\n         <td >&nbsp; </td>\n     </tr>\n     <tr>\n         <td>");
out.print(ub.getTag("yams.jsp.ClientPortGroupswhich"));
out.write(' ');
out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
out.write(' ');
out.print(ub.getTag("yams.jsp.HasBeenConfiguredToManage"));
out.write("</td>\n     </tr> \n     <tr>\n         <td >&nbsp; </td>\n     </tr>\n    </table>\n ");
}

out.write("         \n  <select name=\"groupID\" size=\"20\" style=\"width:600px;\" >\n    ");

                for (int i=0; i < groupList.size(); i++) {
                        ManagedGroup grp = (ManagedGroup) groupList.get(i);
                        // The option text is the group's label for the user's locale, and the
                        // option value is its numeric id.
                        String grpName = grp.getNameLabel(ub.getLocale());
                        String grpID = Long.toString(grp.getID());

out.write("\n    <option value=\"");
out.print(grpID);
out.write("\" ");
out.write('>');
out.print(grpName);
out.write("</option>\n");

                }

out.write("\n  </select>\n</div>\n<div class=\"control\">\n  <table>\n    <tr>\n      <td>\n");
// The Add Clients button appears only for users allowed to create clients.
if (ub.isAllowCreateClient()) {
out.write(" \n      <input type=\"button\" class=\"button\"\n                     onClick=\"openClientWindow()\"\n                     value=\"Add Clients \"\n                     name=\"action\">\n");
}

out.write("\n      </td>\n      <td></td>\n      <td>\n        <INPUT TYPE=\"submit\" class=\"button\" VALUE=\"");
out.print(ub.getTag("yams.jsp.Apply"));
out.write("\">\n      </td>\n    </tr>\n  </table>\n</div>\n</form>\n\n\n  ");
out.write('\n');

	} catch (Throwable t) {
	    // SkipPageException marks a deliberate stop and is ignored. Any other throwable clears
	    // buffered output that has not been flushed, then goes to the page context's error
	    // handling.
	    if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	    }
	} finally {
	    // Runs on normal completion, on the early returns above and on errors, so the page context
	    // is released whenever a factory was obtained.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
	}
    }
}
