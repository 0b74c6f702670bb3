/*
 * Serves the role configuration page. It checks the session user, writes the common header and
 * navigation menu, applies any submitted role action through CampusMECBean, and then renders a
 * form with a role selector and a checkbox tree of client groups. Session-scoped beans are looked
 * up or created under a lock on the session and reused across requests, while the CampusMECBean
 * lives for one request. The group tree comes from the two showGroupHierarchy overloads, which
 * share a hash of groups keyed by ID and use isFolder to decide which rows can expand. Inline
 * script carries role and group data so a change in the role selector can update counts, links and
 * checkbox states in the browser.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.group.ManagedGroup;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.api.role.Role;
import com.bsc.bean.CampusMECBean;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.GroupBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.UserBean;

import java.io.IOException;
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
 * Servlet for the page; getDependants reports the included pages that the JSP container tracks as
 * dependencies of this page.
 */
public final class Role_jsp extends HttpJspBase
    implements JspSourceDependent {

// Helper method to get the group hierarchy from the list
private String showGroupHierarchy(CampusMECBean campusBean,ArrayList groups,ArrayList groupIDs,String roleName)
{
	// Maps each group's ID, wrapped as a Long, to the group, so the recursive overload can turn
	// child IDs back into group objects; only groups in the input list can be resolved.
	Hashtable groupHash = new Hashtable();
	// Collects the Long child IDs, as returned by getManagedGroups, of every group that passes
	// destroyGroup().
	ArrayList childGroups = new ArrayList();
	for(int i=0;i<groups.size();i++)
	{
		ManagedGroup group = (ManagedGroup)groups.get(i);
		// Only passing groups contribute children, so a child of a failing parent counts as top
		// level. For example, with group 1 having children [2] and group 2 in the list, ID 2 lands
		// here, only group 1 is top level, and group 2 is drawn beneath it.
		if(group.destroyGroup())
			childGroups.addAll(group.getManagedGroups());
		// Every group is hashed, including ones that fail the filter, so any listed child ID can
		// be resolved later.
		groupHash.put(new Long(group.getID()),group);
	}
	ArrayList topLevelGroups = new ArrayList();
	for(int i=0;i<groups.size();i++)
	{
		ManagedGroup group = (ManagedGroup)groups.get(i);
		// contains compares with Long.equals, so the ID must be wrapped as a Long to match the
		// stored child IDs.
		if(!childGroups.contains(new Long(group.getID())))
			topLevelGroups.add(group);
	}
	// Starts the recursion at depth 1 with an empty parent path, so top-level node IDs are just
	// the group ID.
	return showGroupHierarchy(campusBean,topLevelGroups,groupIDs,roleName,groupHash,"",1);
}


/**
 * For each group that passes destroyGroup(), appends one table row and then, directly after it,
 * the rows of its resolved children, so the result is a depth-first listing. parent carries the
 * dash-joined path of ancestor IDs, and depth picks the tierN CSS class that indents the row.
 */
private String showGroupHierarchy(CampusMECBean campusBean,ArrayList groups,ArrayList groupIDs,String roleName,Hashtable groupHash,String parent,int depth)
{
	StringBuffer sb = new StringBuffer();    
	int rowCount=0;
	for(int i=0;i<groups.size();i++)
	{
		ManagedGroup group = (ManagedGroup)groups.get(i);		
		if(group.destroyGroup())
		{
			// The member count is looked up by group name, while the assigned role is looked up by
			// group ID.
			String groupCount = String.valueOf(campusBean.countMembersOfGroup(group.getName()));
			String groupRoleName = campusBean.getRoleNameForClientGroup(group.getID());
			if(groupRoleName==null) 
				groupRoleName = "";
			// The checkbox is enabled only when the group has no role or has the role shown on the
			// page. For example, with roleName "Staff", a group assigned "Guest" is disabled, and
			// a group with no role is enabled.
			boolean validGroup = groupRoleName.equals("") || groupRoleName.equals(roleName);
			Long groupID = new Long(group.getID());
			// Pre-checks the box when the role's stored group IDs contain this group; this relies
			// on Long equality with the IDs from Role.getGroupIDs.
			boolean checked = groupIDs.contains(groupID);
			String groupName = group.getNameLabel();
			String gName = group.getName();
			// Shows the current assignment next to the label, as in "Lab ( Staff )".
			if(groupRoleName.length()>0)
				groupName = groupName + " ( "+groupRoleName+" )";
			String nodeID=null;
			// Builds the node path: top-level group 5 gives "5", its child 9 gives "5-9", and a
			// grandchild 12 gives "5-9-12". The row, cell, folder div and link IDs all derive from
			// this path.
			if(parent.equals(""))
			{
				nodeID = groupID.toString();
			}
			else
			{
				nodeID = parent+'-'+groupID;
			}
			// Decides whether this row gets a toggle link, based on whether any child will itself
			// be drawn as a row.
			boolean isFolder = isFolder(group,groupHash);
			sb.append("<tr id=\"");
			sb.append(nodeID);
			sb.append("\" class=\"a\" onMouseOver=\"this.style.backgroundColor='#efefef'\" style=\"BACKGROUND-COLOR:#ffffff\" onMouseOut=\"this.style.backgroundColor='#FFFFFF'\">\n");
			sb.append("  <td id=\"");
			sb.append("td_");
			sb.append(nodeID);
			sb.append("\">\n");
			sb.append("    <div id=\"");
			sb.append("folder_");
			sb.append(nodeID);
			sb.append("\" class=\"tier");
			sb.append(depth);
			sb.append("\">\n");
			sb.append("      <a id=\"");
			sb.append("link_");
			sb.append(nodeID);
			sb.append("\" ");
			// Folder rows get a link that calls toggleRows from the tree script and the folder
			// icon class; leaf rows get the doc icon class and no handler. Both classes are
			// defined in the page's style block.
			if(isFolder)
			{
				sb.append("onfocus=\"this.blur()\" href=\"#\" onclick=\"toggleRows(this)\" ");
				sb.append("class=\"folder");
			}
			else
			{
				sb.append("class=\"doc");
			}
			sb.append("\">");
			sb.append("</a>\n");
			sb.append("      <input ");
			// Browsers do not submit disabled checkboxes, so a group held by another role cannot
			// be sent in selEntry from this form.
			if(!validGroup)
				sb.append("disabled ");
			// The id group_<ID> is what updateFields looks up in the browser, and the shared name
			// selEntry sends every checked group ID back as a request parameter value.
			sb.append("type=\"checkbox\" id=\"group_");
			sb.append(group.getID());
			sb.append("\" name=\"selEntry\" value=\"");
			sb.append(group.getID());
			sb.append("\" ");
			if(checked)
				sb.append("checked ");
			sb.append(">\n");
			sb.append("      <a href=\"GroupMember.jsp?groupName=");
			// The raw group name is URL-encoded as UTF-8 for the query string and then
			// HTML-escaped for the attribute.
			sb.append(escapeHtml(JspRuntimeLibrary.URLEncode(gName, "UTF-8")));
			sb.append("\" target=\"_blank\">");
			sb.append(escapeHtml(groupName));
			sb.append("</a>\n");
			sb.append("    </div>\n");
			sb.append("  </td>\n");
			sb.append("  <td>");
			sb.append(groupCount);
			sb.append("</td>\n");
			sb.append("</tr>\n");
			// Children are resolved and drawn after their parent's row; an exception is printed
			// and skips only this subtree, and the parent's row stays in the output.
			try
			{
				ArrayList list = new ArrayList();
				ArrayList mgList = group.getManagedGroups();
				for(int j=0;j<mgList.size();j++)
				{
					Long id = (Long)mgList.get(j);
					Object o = groupHash.get(id);
					// Child IDs that are not in the original group list are skipped.
					if(o!=null)
						list.add(o);
				}
				sb.append(showGroupHierarchy(campusBean,list,groupIDs,roleName,groupHash,nodeID,depth+1));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			rowCount++;
		}
	}
	return sb.toString();
} 

/**
 * Replaces the five HTML-special characters with entities and copies everything else. For example,
 * a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null argument throws, which is why callers pass
 * String.valueOf of possibly null values.
 */
private static String escapeHtml(String s)
{
	StringBuffer sb = new StringBuffer(s.length());
	for(int i=0;i<s.length();i++)
	{
		char c = s.charAt(i);
		switch(c)
		{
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

private static String escapeJs(String s)
{
	StringBuffer sb = new StringBuffer(s.length());
	for(int i=0;i<s.length();i++)
	{
		char c = s.charAt(i);
		if(c=='\\' || c=='\'' || c=='"' || c=='<' || c=='>' || c=='&' || c<0x20 || c==0x2028 || c==0x2029)
		{
			String hex = Integer.toHexString(c);
			sb.append("\\u");
			for(int k=hex.length();k<4;k++)
				sb.append('0');
			sb.append(hex);
		}
		else
			sb.append(c);
	}
	return sb.toString();
}

/**
 * Returns true when at least one child ID resolves in groupHash to a group that passes
 * destroyGroup(). These are the same children the recursive overload draws, so a folder icon never
 * appears on a row with nothing to expand.
 */
private boolean isFolder(ManagedGroup group,Hashtable groupHash)
{
	if(group.getManagedGroups().size()>0)
	{
		ArrayList mgList = group.getManagedGroups();
		for(int j=0;j<mgList.size();j++)
		{
			Long id = (Long)mgList.get(j);
			ManagedGroup mg = (ManagedGroup)groupHash.get(id);
			if(mg!=null)
			{
				if(mg.destroyGroup()) { return(true); }
			}
		}
	}
	return(false);
} 

  /**
   * Paths of the included pages, returned by getDependants.
   */
  private static Vector _jspx_dependants;

  static {
    _jspx_dependants = new Vector(5);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
    _jspx_dependants.add("/RoleTable.jsp");
  }

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles each request. It sets up the page context, authenticates, writes the header and menu,
   * processes the role action and writes the form. Several branches return early after a forward
   * or an alert.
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
      // Arguments: no error page, session required, 32768-byte output buffer, auto flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 32768, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');

//COMMENT: UserBean is a general class for Identifying Users    
UserBean ub = null;
// Locking on the session keeps two concurrent requests from each creating their own UserBean; the
// same look-up-or-create pattern repeats for the other session beans.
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

//COMMENT: DeviceBean is a general class for getting information on Campus Elements
DeviceBean devBean = null;
synchronized (session) {
	devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
	if (devBean == null){
		devBean = new DeviceBean();
		_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
      out.write('\n');
      out.write(' ');
      out.write(' ');
      // The user key is copied here only when the DeviceBean is first created; it is set again on
      // every request further down.
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
      out.write('\n');
	}
}
      out.write('\n');
      out.write('\n');

//COMMENT: Checks validity of user and if it is not valid forwards to the relogin page
if (!ub.isValidUser()){
	String appleKey = request.getParameter("appleKey");
	if(appleKey==null) {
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
      _jspx_page_context.forward("Relogin.jsp");
      return;
	}
	if(!ub.validateUserKey(appleKey)) {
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
      _jspx_page_context.forward("Relogin.jsp");
      return;
	}
}
else {
	// A valid user whose URL is not allowed by the license gets an alert and is sent back in
	// history, or to Relogin.jsp when there is none. The return ends output before any header is
	// written.
	if(!ub.isURLAllowedByLicense(request)) {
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


//COMMENT: Contains Initialization code common to all pages.  
//This page depends on common.jsp being included and executed first
String primaryHeaderTitle = " ";
// Defaults for the shared header variables; later page-specific code overwrites some of them
// before the header is written.
String leftSideSecondaryText = ub.getTag("yams.jsp.Tname");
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

// The optional deviceID parameter, when it names a known element, supplies the header's name,
// status image and read/write flag.
String deviceID = request.getParameter("deviceID");
ManagedElement theDev = null;
byte devStatus = 2;

if ( deviceID != null ){
    theDev = devBean.findByElementID( deviceID );
    if ( theDev != null ) {
		devStatus = theDev.getStatus();
		rwAccess = ub.hasReadWriteAccess(theDev);
		
		leftSideSecondaryValue = theDev.getName();	
		String rstag = "com.bsc.brand.ProductName";	
		// An element with this literal name shows the branded product name from the tag bundle
		// instead.
		if(leftSideSecondaryValue.equals("Campus Manager"))
			leftSideSecondaryValue = ub.getTag(rstag); 
		rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
		rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
		rightSidePage = "DeviceProperty.jsp";  
    }
}

String style = (String)session.getAttribute("style");

String cm_bgcolor="#FCFFF0";
String spaceColor="#66CC33";
int spaceSize = 0;

ArrayList previousPages = new ArrayList();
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

// These page settings must come after the common defaults above, or they would be overwritten.
// Because rightSidePage is cleared here, a found device gets its status image in the header
// without a link.
jsource = "empty.js";
resize = true;
resizeWidth = 750;
resizeHeight = 700;
rightSidePage = null;
int selectedMenu = 0;
int selPage = request.getRequestURL().toString().indexOf("DeviceProperty.jsp");
if(selPage != -1)
	selectedMenu = 0;
primaryHeaderTitle = ub.getTag("yams.jsp.Role.Configuration");
helpPage = "docs/main_help_CSH.htm#1086";

//COMMENT: This page depends on common.jsp being included 
// and executed first.
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');

String product = "";
String version = "";
String appliance = "";
// Missing software properties leave the product and version empty and mark the status as "Down".
SoftwareProperties swprop = ub.getSoftwareProperties();
String stat = "Running";
if ( swprop != null ) {
 appliance = swprop.getApplianceName();
 product = swprop.getProductVersionShort();
 version = swprop.getWorkingCMOSShort();
 if("NetworkControlManager".equals(product)) product = "Network Control Manager";
} else {
 stat = "Down";
}
// The title reads server :: version :: product.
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
// bodyClass is only ever null in this page, so the plain body tag is written.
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

            // The icon area shows a status image, a linked image or a blank space, depending on
            // which of the right-side text and page are set.
            if (rightSideSecondaryText != null || rightSidePage != null) {
				if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {
      out.write(" \n");
      out.write("      &nbsp;\n");

				} else if (rightSidePage == null && rightSideSecondaryText != null) {
      out.write("\n");
      out.write("      <div id=\"iconbg\"><img src=\"applets/");
      out.print(rightSideSecondaryValue);
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");

				} else if (rightSideSecondaryText != null && rightSidePage != null) {
      out.write("\n");
      out.write("      <div id=\"iconbg\"><a href=\"");
      out.print(rightSidePage);
      out.write("?deviceID=");
      out.print(escapeHtml(String.valueOf(deviceID)));
      out.write("\" target=\"_blank\">\n");
      out.write("      <img src=\"applets/");
      out.print(rightSideSecondaryValue);
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");

				} else {
      out.write("\n");
      out.write("      &nbsp;\n");
      		}
			}
      out.write('\n');
      out.write("  </div>\n");
      out.write("  <div id=\"stitle\" >");
      out.print(primaryHeaderTitle);
      out.write("<br>");
 out.print(escapeHtml(String.valueOf(leftSideSecondaryValue))); 
      out.write("</div>\n");
      out.write("</div>\n");
      out.write("<div id=\"help\">\n");

	// Administrators get the scripted Go menu when showGoMenu is on; everyone else gets plain
	// Main, Help and Logout links.
	if (showMenu) {
		if (showGoMenu && ub.isUserAdministrator()) {
			// The tag prefix picks which set of menu entries is read from the tag bundle.
			String gomenuPageTag = "com.bsc.ui.common.navigation.view.APPLETS";
			if (ub.isOnNCM()) {
				gomenuPageTag = "com.bsc.ui.common.navigation.view.NCMMENU";
			}
      out.write("\n");
      out.write("<!-- GO MENU START -->\n");
      out.write('\n');

LoaderInterfaceBean gm_loaderBean = null;
synchronized (session) {
	gm_loaderBean = (LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
	if (gm_loaderBean == null){
	   gm_loaderBean = new LoaderInterfaceBean();
	   _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
	}
}
      out.write('\n');
      // The loader bean's user key is refreshed every time the menu is drawn, not only when the
      // bean is created.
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
      // The YUI menu bar is built once the topMenu element's content is ready, so it renders over
      // the markup written below.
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
// Holds tag suffixes at first; the loop replaces each kept entry in place with its localized
// label. For prefix P and suffix x, the tags read are P.label.x, P.target.x, P.type.x and
// P.requiredPlugin.x.
ArrayList gm_labels = ub.getTagStartsWith(gomenuPageTag + ".label.");
Hashtable gm_targets = new Hashtable();
Hashtable gm_elements = new Hashtable();

ArrayList resourceTags = new ArrayList();
// When the loader value is missing or not an ArrayList, the list stays empty, so every entry that
// names a required plugin is dropped.
Object gm_resourceobj =  gm_loaderBean.getLoaderValue("LoaderResourceTags");
if (gm_resourceobj != null && gm_resourceobj instanceof ArrayList)
	resourceTags = (ArrayList)gm_resourceobj;

ArrayList gm_removeList = new ArrayList();

String gm_baseTag = gomenuPageTag + ".";
for (int idx=0; idx < gm_labels.size(); idx++) {

	String gm_tag = (String)gm_labels.get(idx);
	String gm_labelTag = gm_baseTag + "label." + gm_tag;
	String gm_targetTag = gm_baseTag + "target." + gm_tag;
	String gm_typeTag = gm_baseTag + "type." + gm_tag;
	String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
	
	String gm_url = ub.getTag(gm_targetTag);
	String gm_type = ub.getTag(gm_typeTag);
	String gm_plugin = ub.getTag(gm_pluginTag);
	// An answer equal to the key itself is treated as no plugin requirement.
	if ((gm_plugin != null) && gm_plugin.equals(gm_pluginTag)) 
		gm_plugin = null;

	if (gm_plugin != null && !resourceTags.contains(gm_plugin))
		gm_removeList.add(gm_tag);
	else {
	
		// An entry with a type tag is parsed as a byte element type, and the ID of the first
		// element of that type is appended as deviceID. IDs are cached per type in gm_elements, so
		// each type is queried once.
		if ((gm_type != null) && !gm_type.equals(gm_typeTag)) {
			String deviceId = (String)gm_elements.get(gm_type);
			if (deviceId == null) {
				try {
					byte elementId = Byte.parseByte(gm_type);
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
			// With no matching element, or when parsing fails, the entry is dropped. continue
			// leaves the raw suffix at this index, so removeAll can match it.
			if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
			gm_url = gm_url + "?deviceID=" + deviceId;
		}		
		// Targets are keyed by localized label, so two entries with the same label end up sharing
		// the URL of the later one.
		gm_labels.set(idx , ub.getTag(gm_labelTag));
		gm_targets.put( gm_labels.get(idx), gm_url);
	}
}

gm_labels.removeAll(gm_removeList);

// Sorting puts entries that share a "Menu->" prefix next to each other, which lets the single pass
// below open and close each submenu once.
Collections.sort(gm_labels);

String prevSubmenu = null;

for (int idx=0; idx < gm_labels.size(); idx++)
{
	String label = (String)gm_labels.get(idx);
	String url = (String)gm_targets.get(label);
	
	String menulabel = null;
	// "Tools->Ping" splits into submenu "Tools" and item "Ping". For sorted labels A, Tools->Ping,
	// Tools->Trace, Z: A is a plain item, Tools->Ping opens the Tools submenu, Tools->Trace joins
	// it, and Z closes it before being written.
	int subIndex = label.indexOf("->");
	if(subIndex != -1)
	{
		menulabel = label.substring(0,subIndex);
		label = label.substring(subIndex+2);
	}
	if(prevSubmenu != null && (subIndex==-1 || !prevSubmenu.equals(menulabel)))
	{
      out.write("</ul></div></div></li>\n");
      out.write("<!-- End " + prevSubmenu + " -->\n");
 		prevSubmenu = null;
	}
	if(subIndex != -1 && prevSubmenu == null)
	{
      out.write("<!-- Start " + menulabel + " -->\n");
      out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
      out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
      out.write("<div class='bd'>\n");
      out.write("<ul class='first-of-type'>\n");
		prevSubmenu = menulabel;
	}
	
      out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>" + label + "</a></li>\n");
}

// Closes a submenu that was still open when the list ended.
if(prevSubmenu != null)
{
      out.write("</ul></div></div></li>\n");
      out.write("<!-- End " + prevSubmenu + " -->\n");
}


      // Closes the Go menu item before the Help and Logout items are added.
      out.write("</ul></div></div></li>\n");

// helpPage is set earlier on this page, so the Help item opens that page in a new window.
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

		} else {     	
		// Plain navigation for non-administrators or when the Go menu is off.
		if (ub.isOnNCM()) {
      out.write("\n");
      out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
		}
		if(helpPage == "MainViewHelp.jsp"){
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','ExampleHelpWindow','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
		}else if(helpPage == "OperatorHelp.jsp"){
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','ExampleHelpWindow','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
		}else if(helpPage == "HelpDeskHelp.jsp"){
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','ExampleHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
		}else if(helpPage !=null){
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','ExampleHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
		}
		// Kiosk users do not get a logout link.
		if (showLogout && !ub.isKioskUser()) {
      out.write("\n");
      out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
   	}
		}
	}
      out.write("\n");
      out.write("</div> ");
      out.write('\n');
      out.write('\n');
 

      // Page-scoped, so each request gets a new CampusMECBean and its user key is set right after
      // creation.
      CampusMECBean campusBean = null;
synchronized (_jspx_page_context) {
	campusBean = (CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
	if (campusBean == null){
		campusBean = new CampusMECBean();
		_jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
      out.write('\n');
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey", ub.getUserKey());
      out.write('\n');
	}
}
      out.write('\n');

	GroupBean groupBean = null;
	synchronized (session) {
		groupBean = (GroupBean) _jspx_page_context.getAttribute("groupBean", PageContext.SESSION_SCOPE);
		if (groupBean == null){
			groupBean = new GroupBean();
			_jspx_page_context.setAttribute("groupBean", groupBean, PageContext.SESSION_SCOPE);
      out.write("\n");
      out.write("\n");
      out.write("  ");
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("groupBean"), "userKey", ub.getUserKey());
      out.write('\n');
		}
	}
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
 
	// Client groups of class codes 8 and 28 are combined into one list. A null result for the
	// first class starts from an empty list, and a null result for the second adds nothing.
	ArrayList clientGroups = groupBean.getGroupsByClass(ub.getUserKey(),(byte) 8);
	if(clientGroups==null)
		clientGroups = new ArrayList();
	ArrayList IPPhoneGroups = groupBean.getGroupsByClass(ub.getUserKey(),(byte) 28);
	if(IPPhoneGroups!=null)
		clientGroups.addAll(IPPhoneGroups);

	ArrayList roleList = null;
	String action = request.getParameter("action");
	String roleName = request.getParameter("roleName");
	if(roleName==null)
		roleName = "";
	// When a new name is typed and no existing role is selected, roleName takes the new name so
	// the code below can find it.
	String newRole = request.getParameter("newRole");
	if( newRole == null )
		newRole = "";
	else	
	{
		//
		// Apply role to a new one
		//
		if( roleName.length() == 0 )
			roleName = newRole;
	}
	String roleID = request.getParameter("roleID");
	String[] ids = request.getParameterValues("selEntry");
	ArrayList groupIDs = new ArrayList();  
	// Actions run only when a role name and an action are both present; otherwise the page just
	// lists the roles.
	if(roleName.length()>0 && action!=null)
	{    
		// ids is null when no checkbox was checked. A typed new name adds a role, and otherwise
		// the selected role's group set is replaced.
		if(action.equals("Apply"))
		{   
			if( newRole.length() > 0 )
			    campusBean.addRole(newRole,ids);
			else //Replace identical role
			    campusBean.replaceRole(roleName,ids);
		}
		// Add uses the same rule as Apply. Since the else-if chain tests only Add, Remove and
		// Mappings, Apply takes no further branch here.
		if( action.equals("Add") )
		{
			if( newRole.length() > 0 )
				campusBean.addRole(newRole,ids);
			else
				campusBean.replaceRole(roleName,ids);
		}
		else if(action.equals("Remove"))
		{
			// The default role cannot be removed. Either way the names are cleared afterwards, so
			// the form returns to the new-role state with no group preselected.
			if(roleName != null && roleName.equals("NAC-Default"))
			{
      out.write("\n");
      out.write("                <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
      out.write("                alert( \"Error during remove! System Default Role!\" )\n");
      out.write("                </SCRIPT>\n");

			}
			else
			{
				campusBean.removeRole(roleName);
			}
			roleName="";
			newRole="";
		}
		else if( action.equals("Mappings") )
		{
			// Forwards to the policy page with deviceID, roleName and roleID encoded in the
			// request's encoding, then returns so nothing more is written. String.valueOf turns an
			// absent value into "null", for example
			// RolePolicy.jsp?deviceID=null&roleName=Staff&roleID=….
			String rolePolicyURL="RolePolicy.jsp";
      out.write('\n');
      _jspx_page_context.forward(rolePolicyURL + ((rolePolicyURL.indexOf('?')>0) ? '&' : '?') + JspRuntimeLibrary.URLEncode("deviceID", request.getCharacterEncoding())+ "=" + JspRuntimeLibrary.URLEncode(String.valueOf(deviceID), request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("roleName", request.getCharacterEncoding())+ "=" + JspRuntimeLibrary.URLEncode(String.valueOf(roleName), request.getCharacterEncoding())+ "&" + JspRuntimeLibrary.URLEncode("roleID", request.getCharacterEncoding())+ "=" + JspRuntimeLibrary.URLEncode(String.valueOf(roleID), request.getCharacterEncoding()));
      return;
		}

		// Roles are reloaded after the change so the selector and the groupIDs lookup reflect it.
		roleList = campusBean.getRoles();
		if(roleName.length()>0)
		{
			Role role = null;
			Role testRole = new Role(roleName);
			// Depends on Role.equals matching a Role built from only the name.
			int index = roleList.indexOf(testRole);
			//
			// If role exists
			//
			if(index!=-1) {
				role = (Role)roleList.get(index);
				// The stored ID replaces whatever roleID the form submitted.
				roleID = String.valueOf(role.getID());
			}
			if(role!=null)
			{
				// These IDs decide which group checkboxes are pre-checked.
				if(role.getGroupIDs()!=null)
					groupIDs = role.getGroupIDs();
			}
		}

	}
	// When no action ran, the roles are loaded here and groupIDs stays empty, so no box is
	// pre-checked from the role's stored groups.
	if(roleList==null)
		roleList = campusBean.getRoles();
			
	// The count shown stays 0 until a role is chosen.
	String clientCount = "0";
	if(roleName.length() > 0)
		clientCount = String.valueOf(campusBean.countClientByRole(roleName));

      out.write("\n");
      // Emits a roles map keyed by escaped role name, with roleID and client count, plus a
      // NEW_ROLE_ entry for the selector's empty value, followed by an array of each group's ID
      // and current role name.
      out.write("<script type=\"text/javascript\">\n");
      out.write("    var roles = new Object();\n");
      out.write("    var groups = new Array();\n");
      out.write("    roles.NEW_ROLE_= new Object();\n");
      out.write("    roles.NEW_ROLE_.dirattr = '';\n");
      out.write("    roles.NEW_ROLE_.clientCount = 0;\n");

	for(int i=0;i<roleList.size();i++)
	{
		Role role = (Role)roleList.get(i);
		String name = role.getName();
      out.write("\n");
      out.write("              roles['");
      out.print(escapeJs(String.valueOf(name)));
      out.write("']= new Object();\n");
      out.write("              roles['");
      out.print(escapeJs(String.valueOf(name)));
      out.write("'].roleID = '");
      out.print(role.getID());
      out.write("';\n");
      out.write("              roles['");
      out.print(escapeJs(String.valueOf(name)));
      out.write("'].clientCount = ");
      // Calls countClientByRole once for every role, so the counts are ready before the user
      // switches roles in the browser.
      out.print(campusBean.countClientByRole(role.getName()));
      out.write(";\n");

	}
	
	for(int i=0;i<clientGroups.size();i++)
	{
		ManagedGroup group = (ManagedGroup)clientGroups.get(i);
		// Uses the same destroyGroup filter as the tree, so entries correspond to groups that can
		// have checkboxes.
		if(group.destroyGroup()) {
			String val = campusBean.getRoleNameForClientGroup(group.getID());
			if(val==null) val = "";
      out.write("\n");
      out.write("    var grp = new Object();\n");
      out.write("    grp.id = '");
      out.print(group.getID());
      out.write("';\n");
      out.write("    grp.roleName = '");
      out.print(escapeJs(val));
      out.write("';\n");
      out.write("    groups[groups.length] = grp;\n");
      out.write("\n");

		}
	}

      out.write("\n");
      // Runs when the selector changes. An empty value maps to NEW_ROLE_, enables the new-role box
      // and disables Mappings. It then sets the hidden roleID, the count and the member link, and
      // updates every group checkbox.
      out.write("function updateFields(selectBox)\n");
      out.write("{\n");
      out.write("    var value = selectBox.options[selectBox.selectedIndex].value;\n");
      out.write("    var button = document.getElementById('Mappings')\n");
      out.write("    if( value == '' )\n");
      out.write("    {\n");
      out.write("        value = \"NEW_ROLE_\";\n");
      out.write("        document.roleForm.newRole.disabled=false;\n");
      out.write("        button.disabled=true;\n");
      out.write("    }\n");
      out.write("    else\n");
      out.write("    {\n");
      out.write("        document.roleForm.newRole.disabled=true;\n");
      out.write("        button.disabled=false;\n");
      out.write("    }\n");
      out.write("    document.roleForm.roleID.value=roles[value].roleID;\n");
      out.write("    document.getElementById('clientCount').innerHTML=roles[value].clientCount;\n");
      out.write("    if( value == \"NEW_ROLE_\" )\n");
      out.write("    {\n");
      out.write("        document.getElementById('memberLink').href='#';\n");
      out.write("        document.getElementById('memberLink').target='_top';\n");
      out.write("    }\n");
      out.write("    else\n");
      out.write("    {\n");
      out.write("        document.getElementById('memberLink').href='RoleMember.jsp?roleName='+value;\n");
      out.write("        document.getElementById('memberLink').target='_blank';\n");
      out.write("    }\n");
      out.write("    for( i=0; i < groups.length; i++)\n");
      out.write("    {\n");
      out.write("        var group = groups[i];\n");
      out.write("        var checkbox = document.getElementById('group_'+group.id);\n");
      // Applies the server's rule in the browser: a group in the selected role is checked, an
      // unassigned group is unchecked but enabled, and a group held by another role is disabled.
      out.write("        if( group.roleName == value )\n");
      out.write("        {\n");
      out.write("            checkbox.checked = true;\n");
      out.write("            checkbox.disabled = false;\n");
      out.write("        }\n");
      out.write("        else if( group.roleName == '' )\n");
      out.write("        {\n");
      out.write("            checkbox.checked = false;\n");
      out.write("            checkbox.disabled = false;\n");
      out.write("        }\n");
      out.write("        else\n");
      out.write("        {\n");
      out.write("            checkbox.checked = false;\n");
      out.write("            checkbox.disabled = true;\n");
      out.write("        }\n");
      out.write("    }\n");
      out.write("}\n");
      out.write("</script>\n");
      out.write("\n");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/sstree/sstree.css\">\n");
      out.write("\n");
      out.write("<!-- Not sure why, but these styles for the images don't -->\n");
      out.write("<!-- work if they are in the sstree stylesheet -->\n");
      out.write("<style type=\"text/css\">\n");
      out.write(".folder { background: url(js/sstree/folder-open.gif)  no-repeat; float: left; height: 14px; width: 12px; padding-right: 3px }\n");
      out.write(".doc { background: url(js/sstree/file.gif) no-repeat; float: left; height: 14px; width: 12px; padding-right: 3px }\n");
      out.write("</style>\n");
      out.write(" \n");
      out.write("<script type=\"text/javascript\" src=\"js/sstree/sstree.js\"></script>\n");
      out.write("\n");
      // Posts back to this page and keeps deviceID in the query string.
      out.write("<form method=\"POST\" action=\"Role.jsp?deviceID=");
      out.print(escapeHtml(String.valueOf(deviceID)));
      out.write("\" name=\"roleForm\">\n");
      out.write("<div class=\"content\">\n");
      out.write("  <table width=\"80%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
      out.write("    <tr>\n");
      out.write("      <td colspan=\"2\" class=\"bgsub\">Role</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td width=\"40%\" valign=\"top\">New Role </td>\n");
      out.write("      <td width=\"60%\">\n");
      out.write("        <input ");
      // A selected role disables the new-name box, so only one of the two names is submitted.
      if(roleName.length()>0) out.write(" disabled "); 
      out.write(" \n");
      out.write("                 type=\"text\" \n");
      out.write("                 class=\"box\" name=\"newRole\" >\n");
      out.write("</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td>Role</td>\n");
      out.write("      <td>\n");
      out.write("        <select size=\"1\" name=\"roleName\" id=\"roleName\" \n");
      out.write("                           onChange=\"updateFields(this)\">\n");
      out.write("          <option value=\"\">New Role</option>\n");
      out.write("          ");
	
	for(int i=0;i<roleList.size();i++)
	{
		Role role = (Role)roleList.get(i);
		String name = role.getName();
		// The option matching the current role name is marked selected.
		if(roleName.equals(name))
		{
      out.write("\n");
      out.write("          <option value=\"");
      out.print(escapeHtml(String.valueOf(name)));
      out.write("\" selected>");
      out.print(escapeHtml(String.valueOf(name)));
      out.write("</option>\n");
      out.write("          ");

		}
		else
		{
      out.write("\n");
      out.write("          <option value=\"");
      out.print(escapeHtml(String.valueOf(name)));
      out.write('"');
      out.write('>');
      out.print(escapeHtml(String.valueOf(name)));
      out.write("</option>\n");
      out.write("          ");
	
		}
	}

      out.write("\n");
      out.write("        </select>\n");
      // These submit buttons and Apply below share the name action, so the value of the clicked
      // button picks the server branch.
      out.write("        <input type=\"submit\" value=\"Add\" name=\"action\">\n");
      out.write("        <input type=\"submit\" value=\"Remove\" name=\"action\">\n");
      out.write("        <input ");
      // Mappings needs an existing role and starts disabled when none is chosen.
      if(roleName.length()==0) out.write(" disabled ");
      out.write("\n");
      out.write("               type=\"submit\" value=\"Mappings\" name=\"action\" id=\"Mappings\">\n");
      // An absent roleID is written as the text "null".
      out.write("        <input type=\"hidden\" name=\"roleID\" value=\"");
      out.print(escapeHtml(String.valueOf(roleID)));
      out.write("\">\n");
      out.write("      </td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td width=\"30%\"><a id=\"memberLink\" href=\"#\" target=\"_top\">Element Count </td>\n");
      out.write("      <td width=\"70%\" id=\"clientCount\">");
      out.print(clientCount);
      out.write("</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td colspan=\"2\" align=\"center\">&nbsp; </td>\n");
      out.write("    </tr>\n");
      out.write("  </table>\n");
      out.write("  <table cellspacing=\"0\" cellpadding=\"0\">\n");
      out.write("    <tr>\n");
      out.write("      <td colspan=\"4\" class=\"bgsub\">Client Groups</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td width=\"60%\" class=\"bgs\">Select&nbsp;&nbsp;Name</td>\n");
      out.write("      <td width=\"40%\" class=\"bgs\">Count</td>\n");
      out.write("    </tr>\n");
      out.write("    ");
      // Inserts the group tree rows built from the combined client groups, with checked and
      // enabled states for the current role.
      out.print(showGroupHierarchy(campusBean,clientGroups,groupIDs,roleName));
      out.write("\n");
      out.write("  </table>\n");
      out.write("</div>\n");
      out.write("<div class=\"control\">\n");
      out.write("  <table>\n");
      out.write("    <tr>\n");
      out.write("      <td>&nbsp; </td>\n");
      out.write("      <td>&nbsp; </td>\n");
      out.write("      <td>&nbsp; </td>\n");
      out.write("      <td>\n");
      out.write("        <input type=\"submit\" class=\"button\" value=\"Apply\" name=\"action\">\n");
      out.write("      </td>\n");
      out.write("      <td>\n");
      out.write("        <input class=button type=\"reset\" value=\"Reset\" name=\"reset\">\n");
      out.write("      </td>\n");
      out.write("    </tr>\n");
      out.write("  </table>\n");
      out.write("</div>\n");
      out.write("</form>\n");
      out.write(' ');
      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other throwable first discards buffered
      // output and then goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
      return;
    } finally {
      // Returns the page context to the factory once the factory was obtained, whether the page
      // finished, returned early or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
