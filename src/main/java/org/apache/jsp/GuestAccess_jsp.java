/*
 * Renders the guest and contractor account list of the web management console as an HTML page,
 * with its header, role-dependent tab strip, optional Go menu and the client-side dialog and
 * calendar helpers that the page scripts call. _jspService first makes sure the user, device,
 * profiling and loader beans exist in the session, and forwards to Relogin.jsp when the user
 * cannot be validated. It then builds the header values and tabs from the user's roles. The guest
 * list comes from an application-scoped GuestContractor, filtered by account permission, and
 * reaches a paging, sorting, exporting displaytag table through a request attribute. Tag handler
 * pools are created in _jspInit, borrowed and returned while rendering, and released in
 * _jspDestroy.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.DeviceProfilingBean;
import com.bsc.bean.GuestContractor;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.UserBean;
import com.bsc.guest.GuestDefs;
import com.bsc.guest.GuestRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * One servlet instance handles concurrent requests, so request state lives in locals of
 * _jspService. The fields hold only the shared dependants list and the tag handler pools.
 * Per-request data added as a field would be seen by other users' requests.
 */
public final class GuestAccess_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static list of the page resources and the tag library descriptor this page is assembled from.
   * getDependants hands it out so the JSP container can notice when one of them changes. It is
   * filled once in the static block and not modified afterwards in this class.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The initial capacity of 12 matches the twelve entries added below. Adding further entries
    // still works, because a Vector grows on demand.
    _jspx_dependants = new java.util.Vector(12);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/WebMgtVariables.jsp");
    _jspx_dependants.add("/WebMgtConsoleTabPane.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
    _jspx_dependants.add("/common/tabHeader.jsp");
    _jspx_dependants.add("/GuAccountViewTable.jsp");
    _jspx_dependants.add("/WEB-INF/displaytag-11.tld");
    _jspx_dependants.add("/common/YahooDialog.jsp");
    _jspx_dependants.add("/common/YahooCalendarButton.jsp");
    _jspx_dependants.add("/common/footer.jsp");
  }

  /**
   * A pool hands out reusable handler instances for one tag with one fixed set of attributes,
   * which is why each attribute combination has its own pool. This one serves the single
   * display:table tag of a request.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_table_sort_pagesize_name_id_export_class;
  /**
   * Shared by all eleven display:setProperty tags, numbered 0 to 10. The odd ones switch an export
   * format on, the even ones from 2 upward name the export file, and number 0 keeps an empty table
   * visible.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_setProperty_value_name_nobody;
  /**
   * Serves the checkbox column, the one column that sets a media attribute.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_sortable_media;
  /**
   * Serves the status and type columns, whose bodies print computed text for the row instead of
   * reading a bean property.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_sortable;
  /**
   * Serves the bodiless columns that read a named bean property of the row: sponsor, name, user
   * id, creation time, valid-for time, login availability, role and policy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_sortable_property_nobody;

  /**
   * Returns the static list itself rather than a copy, so a caller that changed it would change it
   * for the whole class.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once when the container initialises the page, before the first request. Each pool is
   * created from this servlet's config, and _jspService depends on all five pools existing.
   */
  public void _jspInit() {
    _jspx_tagPool_display_table_sort_pagesize_name_id_export_class = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_setProperty_value_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_sortable_media = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_sortable = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_sortable_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by the five pools when the page is taken out of service. A request
   * running after this would borrow from pools that have been released.
   */
  public void _jspDestroy() {
    _jspx_tagPool_display_table_sort_pagesize_name_id_export_class.release();
    _jspx_tagPool_display_setProperty_value_name_nobody.release();
    _jspx_tagPool_display_column_title_sortable_media.release();
    _jspx_tagPool_display_column_title_sortable.release();
    _jspx_tagPool_display_column_title_sortable_property_nobody.release();
  }

  /**
   * Handles one request from start to end, in this order: bean setup and login check, header and
   * tab computation, Go menu, script blocks, guest list lookup, the displaytag table and the
   * action buttons. It returns early after the forward to Relogin.jsp, after the license warning
   * script, or when a tag asks to skip the rest of the page. The finally block still releases the
   * page context in those cases.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments ask for no error page, a session, an 8192-character output buffer and
      // automatic flushing. While the buffer has not yet been flushed, the forward to Relogin.jsp
      // and the clearBuffer in the catch block can still discard what was written. Once output has
      // been flushed, they can no longer take it back.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page's own writer, because out is replaced by a BodyContent writer while a tag
      // body is being buffered. The catch block restores out from here before clearing it.
      _jspx_out = out;

out.write('\n');
out.write('\n');
out.write('\n');

// Add the user bean to the session
	UserBean ub = null;
	
	// Synchronize on the session to prevent another thread from
	// creating a duplicate bean.
	synchronized(session){
		// The lock object is the session itself, so concurrent requests of the same session wait
		// for each other here. A later request finds the bean stored below and skips the creation
		// branch.
		ub = (UserBean)_jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
		if (ub == null){
			ub = new UserBean();
			// Session scope makes this the UserBean that later requests of this session, and other
			// pages reading the "ub" attribute, see. Its login state is what the validity check
			// below reads.
			_jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);

  out.write("\n");
 			
		}// end if ub was not in session scope
	} // end synchronize on session

out.write('\n');
out.write('\n');

	// Add the device bean
	DeviceBean devBean = null;
	
	// Synchronize on the session to prevent another thread from
	// creating a duplicate bean.
	synchronized(session)
	{
		// Same get-or-create pattern as the UserBean. It has to come after it because the new
		// DeviceBean is given the user's key.
		devBean = (DeviceBean)_jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
		if (devBean == null)
		{
			devBean = new DeviceBean();
			_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
  out.write('\n');
  out.write(' ');
  out.write(' ');
  // Copies the user key into the DeviceBean only when the bean has just been created. A bean that
  // already existed gets the key through setUserKey further down, so both paths leave the device
  // bean keyed to the current user before it is queried.
  org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
  out.write('\n');
		}// end if devBean was not in session scope
	} // end synchronize on session

out.write('\n');
out.write('\n');

	// Three outcomes follow. An invalid user with no appleKey parameter, or with one that
	// validateUserKey rejects, has the session invalidated and is forwarded to Relogin.jsp. An
	// invalid user whose appleKey validates falls through and the page is rendered. A valid user
	// goes through the license check on the requested URL instead.
	boolean isUserValid = ub.isValidUser();
	if (!isUserValid)
	{
		String appleKey = request.getParameter("appleKey");
		if (appleKey == null)
		{
			if (session != null) {
				// invalidate throws IllegalStateException when the session is already invalidated.
				// The exception is caught, printed and ignored, so the forward below still runs.
				try { session.invalidate(); 
				}
				catch (Exception e) { System.out.println("Error trying to invalidate session in common.jsp"); e.printStackTrace(); }
			}

  out.write("\n");
  out.write("            ");
 
				final String logoutPageName = "Relogin.jsp";

				// The forward replaces this page's response with Relogin.jsp, discarding the
				// whitespace buffered so far. The return stops the rest of the page, and the
				// finally block still releases the page context.
				pageContext.forward(logoutPageName);
				return;
		}
		else // apple key != null, but may not validate
		{
			// A rejected key takes the same path as a missing one: the session is invalidated, the
			// request is forwarded and the method returns.
			if (ub.validateUserKey(appleKey) == false) {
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
 
				final String redirectPage = "Relogin.jsp";

				pageContext.forward(redirectPage);
				return;
			} // end if appleKey does not validate
		} // end else appleKey != null
	} // end if user is not valid
	else
	{
		// isURLAllowedByLicense receives the whole request, so the decision can depend on the page
		// requested. When it refuses, the response is just a script that alerts the localized
		// message and then goes back one history step, or to Relogin.jsp when there is no history.
		// The return leaves the rest of the page unwritten.
		boolean validURL = ub.isURLAllowedByLicense(request);
		if (!validURL){
		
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

// The header markup further down reads these values. Several are overwritten later, first by the
// device lookup and then by the console assignments, so the last assignment before the header is
// the one that shows.
String primaryHeaderTitle 		= " ";
String leftSideSecondaryText 	= ub.getTag("yams.jsp.Tname");
String leftSideSecondaryValue 	= " ";
String rightSideSecondaryText 	= null;
String rightSideSecondaryValue 	= null;
String rightSidePage 			= null;
String helpPage					= null;
boolean printPage				= false;
// Names the script file loaded from the ./js/ folder in the head section.
String	jsource					= "empty.js";
boolean enable_plugin = false;
boolean showGoMenu = true;
boolean showMenu               =   true;
boolean showLogout               =   true;
boolean	includeGoMenuYuiImports  =   true;

boolean rwAccess = false;
// Sets the key on every request that gets this far, including when the bean already existed in the
// session. This happens before findByElementID and getElementsByType use the bean.
devBean.setUserKey(ub.getUserKey());

String deviceID = null;

ManagedElement theDev = null;
byte devStatus = 2;

// The optional deviceID parameter selects a managed element. When it is missing, or
// findByElementID returns null, the header values keep their defaults and rightSidePage stays
// null.
deviceID = request.getParameter("deviceID");

if (deviceID!= null)
{
	theDev = devBean.findByElementID(deviceID);
	if(theDev!=null)
	{
		devStatus             =         theDev.getStatus();
		rwAccess              =         ub.hasReadWriteAccess(theDev);
		leftSideSecondaryValue=         theDev.getName();
		
		// An element named exactly "Campus Manager" is shown under the localized brand product
		// name instead of its stored name. The comparison is case-sensitive.
		if(leftSideSecondaryValue.equals("Campus Manager"))
		{
			leftSideSecondaryValue=ub.getTag("com.bsc.brand.ProductName");
		}
		rightSideSecondaryText=         ub.getTag("yams.jsp.Tstatus");
        // The locale-specific large image name is later placed under the applets/ path and drawn
        // as the 32 by 32 status icon.
        rightSideSecondaryValue=        theDev.getImageLarge(ub.getLocale());
        // Setting rightSidePage makes the header wrap the icon in a link to DeviceProperty.jsp for
        // this deviceID. Because it is set nowhere else, a non-null rightSidePage implies a
        // non-null deviceID.
        rightSidePage          =        "DeviceProperty.jsp";
	}
}

String style = (String)session.getAttribute("style");


// Setup format variables
final String focusTabColor 	= 	"#FCFFF0";
final String barColor 	= 	"#66CC33";
final int 		thickness 	=	0;

// The list of tabs
ArrayList tabList = new ArrayList();
JspTabNode node = null;

// The background image size
boolean resize = false;
int resizeWidth = 0;
int resizeHeight = 0;
			

// The divs need a css style
String bodyClass = null;

out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');


// These assignments replace the defaults and any device values for the title and the left and
// right texts, leaving the user name as the left value and the logout tag as the right text.
// rightSidePage is not touched, so a found device still decides the icon branch in the header.
primaryHeaderTitle = ub.getTag("WebConsoleAdmin.Title");
leftSideSecondaryText = ub.getTag("WebConsoleAdmin.log");
leftSideSecondaryValue = ub.getUserName();
rightSideSecondaryText = ub.getTag("yams.jsp.Logout");
rightSideSecondaryValue = ub.getTag("WebConsoleAdmin.log");

   //These are the values that index into the tab array.
   //Requires coordination between all the JSPs that deal with tabs.  
   final int ADMIN_TAB_INDEX       = 0;
   final int MANAGE_GROUP_TAB_INDEX= 1;
   final int LOCATE_TAB_INDEX      = 2;
   // This page is the guest tab, so this index becomes selectedMgtConsoleTab. The tab-building
   // code compares the other indices against it to find where the guest tab lands in tabList.
   final int GUEST_TAB_INDEX = 3;
   final int DPC_HOSTS_TAB_INDEX       = 4;
   final int SEND_MESSAGE_TAB_INDEX= 5;

out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
    
// The help anchor is used by the Go menu's Help entry for administrators, and by the plain Help
// link otherwise.
helpPage = "docs/main_help_CSH.htm#1005";
long agentDevID = -1;

// Looks up elements of byte type 34 and keeps the ID of the first one. When none is found,
// agentDevID stays -1.
ArrayList agentPlugins = devBean.getElementsByType((byte) 34);
if (agentPlugins.size() > 0) {
    ManagedElement m = (ManagedElement) agentPlugins.get(0);
    agentDevID = m.getID();
}

out.write('\n');
out.write('\n');
// Marks this page's tab. selectedMenu below turns this fixed index into a position in tabList, and
// the two differ because tabs are added only for roles the user has.
int selectedMgtConsoleTab = GUEST_TAB_INDEX;

out.write('\n');
out.write("\n");
out.write("  \n");

   DeviceProfilingBean dpcBean = null;
   // Same session get-or-create for the DeviceProfilingBean. Unlike the user and device beans, its
   // userKey is set after the lock on each request, whether the bean is new or not.
   synchronized( session ){ 	
 	  dpcBean = (DeviceProfilingBean)_jspx_page_context.getAttribute("dpcBean", PageContext.SESSION_SCOPE);
 	  if( dpcBean == null ){
      dpcBean = new DeviceProfilingBean();
      _jspx_page_context.setAttribute("dpcBean", dpcBean, PageContext.SESSION_SCOPE);
      
 	  }
   }
  out.write('\n');
  org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("dpcBean"), "userKey", ub.getUserKey());
  out.write("\n");
  out.write("  \n");
  out.write('\n');
 
    // selectedMenu counts the added tabs whose index is below GUEST_TAB_INDEX (3), which is the
    // guest tab's position in tabList. For a user who is administrator, operator and help desk,
    // Dashboard (0 < 3) makes it 1, Manage Groups (1 < 3) 2, Find Clients (2 < 3) 3, and the guest
    // tab sits at position 3. A help desk user alone gets Find Clients (count 1), and the guest
    // tab at position 1. Tabs with index 4 or 5 never count.
    int selectedMenu = 0;

    // Build the tab menu
    if (ub.isUserAdministrator()) {
    	    node = new JspTabNode("img/tm150.gif", "WebMgtConsoleAdmin.jsp", "Dashboard","150");
        	tabList.add(node);
        	if (selectedMgtConsoleTab > ADMIN_TAB_INDEX) {
            	selectedMenu++;
            }
    }
    if (ub.isUserOperator()) {
    	    node = new JspTabNode("img/tml200.gif", "WebMgtConsoleManageGroup.jsp", ub.getTag("WebConsoleAdmin.ManageGroups"),"200");
        	tabList.add(node);
        	if (selectedMgtConsoleTab > MANAGE_GROUP_TAB_INDEX) {
            	selectedMenu++;
            }
    }

    // The condition reduces to help desk users, or administrative users for whom canManageAccounts
    // does not return -1. For example, an administrative user without the help desk role whose
    // canManageAccounts() is -1 gets no Find Clients tab.
    if ((ub.isUserHelpDesk() || ub.isUserAdministrative()) && (ub.isUserHelpDesk() || ub.canManageAccounts() != -1)) {
            node = new JspTabNode("img/tml150.gif", "WebMgtConsoleFindClients.jsp", ub.getTag("WebConsoleAdmin.FindClients"),"150");
       	    tabList.add(node);
            if (selectedMgtConsoleTab > LOCATE_TAB_INDEX) {
	            selectedMenu++;
            }
    }
    // With the guest manager enabled, a help desk, administrative or operator user gets a tab to
    // this page if they can create accounts or are help desk or operator. An administrative user
    // who cannot create accounts therefore gets none. With the guest manager disabled, the tab
    // points to GuestAccountPage.jsp instead, for users who can create accounts or are help desk
    // or operator. Neither variant raises selectedMenu, since the guest tab is the selected one.
    if (ub.isGuestManagerEnabled() &&
            (ub.isUserHelpDesk() || ub.isUserAdministrative() || ub.isUserOperator()) ) {
        if ( ub.canCreateAnyAccounts() || ub.isUserHelpDesk() || ub.isUserOperator()) {
        	    node = new JspTabNode("img/tml150.gif", "GuestAccess.jsp", ub.getTag("WebConsoleAdmin.GuestAccess"),"150");
           	    tabList.add(node);
           	    if (selectedMgtConsoleTab > GUEST_TAB_INDEX) {
           	        selectedMenu++;
           	    }
           	}
       } 
       else if (!ub.isGuestManagerEnabled() && (ub.canCreateAnyAccounts() || ub.isUserHelpDesk() || ub.isUserOperator())) {
        node = new JspTabNode("img/tml150.gif", "GuestAccountPage.jsp", "Guest Account","150");
     	tabList.add(node);
           	if (selectedMgtConsoleTab > GUEST_TAB_INDEX) {
           	        selectedMenu++;
           	}
       }    
    // Profiled Devices needs both the profiling bean's showDpc and the user's DPC permission. The
    // message tab needs isAllowSendMessage. Both come after the guest tab, so they do not shift
    // the selection.
    if (ub.isUserHelpDesk() || ub.isUserAdministrative()) {
        if (dpcBean.showDpc() && ub.isAllowDPC()) {
            	node= new JspTabNode("img/tml150.gif", "DPCHostsTab.jsp", "Profiled Devices","150");
            	tabList.add(node);
            	if (selectedMgtConsoleTab > DPC_HOSTS_TAB_INDEX) {
            	    selectedMenu++;
            	}
        }
		if(ub.isAllowSendMessage()){
            	node = new JspTabNode("img/tml150.gif", "WebMgtConsoleSendMessage.jsp", ub.getTag("WebConsoleAdmin.AgentMessage"),"150");
            	tabList.add(node);
            	if (selectedMgtConsoleTab > SEND_MESSAGE_TAB_INDEX) {
            	    selectedMenu++;
            	}
        }
    }

out.write('\n');
out.write('\n');
out.write('\n');

// The title is set again here, so the header shows the guest access tag rather than the console
// title.
primaryHeaderTitle = ub.getTag("WebConsoleAdmin.GuestAccess");

out.write('\n');
out.write('\n');
out.write('\n');

// These stay empty when getSoftwareProperties returns null. The window title then reads only the
// server name followed by two empty " :: " parts.
String product			= "";
String version			= "";
String appliance		= "";

SoftwareProperties swprop = ub.getSoftwareProperties();
String stat="Running";

if (swprop != null) 
{
	appliance = swprop.getApplianceName();
	product = swprop.getProductVersionShort();
	version = swprop.getWorkingCMOSShort();
	// Only this exact product string is rewritten to a spaced display name; other values are shown
	// as returned.
	if ("NetworkControlManager".equals(product))
	{
		product = "Network Control Manager";
	}
}
else { stat="Down"; }

// The window title joins the server name, the working version and the product with " :: ".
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
// bodyClass is declared null and not assigned anywhere in this page, so the plain body tag is
// written. The YahooDialog script adds its skin class to the body on DOM ready.
if (bodyClass != null)
{
out.write("\n");
out.write("<body class=\"");
out.print(bodyClass);
out.write('"');
out.write('>');
out.write('\n');

}
else
{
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
// Chooses the header icon. The first test uses ==, so it compares object identity with the String
// that getTag returns for the logout key, and when that holds only a space is written. Otherwise,
// text without a page gives a plain icon, and text with a page gives an icon linking to
// DeviceProperty.jsp. A page without text gives a space.
if((rightSideSecondaryText != null) || (rightSidePage != null)) {
       if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {
out.write(" \n");
out.write("      &nbsp;\n");
 } else
       if ((rightSidePage == null) && (rightSideSecondaryText != null)) {
out.write("\n");
out.write("      <div id=\"iconbg\"><img src=\"applets/");
out.print(rightSideSecondaryValue);
out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
} else
       if ((rightSideSecondaryText != null)&&(rightSidePage != null)) {
out.write("\n");
out.write("      <div id=\"iconbg\"><a href=\"");
out.print(rightSidePage);
out.write("?deviceID=");
// deviceID is non-null in this branch because rightSidePage is set only after a device was found
// for it. Encoding it keeps characters such as & or spaces from breaking the query string.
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
// The left value, a user or device name, is HTML-escaped before output. The title next to it is
// printed as getTag returned it.
out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
out.write("</div>\n");
out.write("</div>\n");
out.write("<div id=\"help\">\n");

// showMenu and showGoMenu are set true above. Administrators therefore get the Go menu bar, and
// other users get the plain Main, Help and Logout links.
if(showMenu){


if (showGoMenu && ub.isUserAdministrator()) {
	String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
	// When isOnNCM is true, the menu is read from a different tag family, which changes every key
	// built below from menuTag.
	if (ub.isOnNCM()) {
		menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
	}

out.write("\n");
out.write("<!-- GO MENU START -->\n");
out.write('\n');
 
	LoaderInterfaceBean gm_loaderBean = null;
	synchronized( session ){ 	
		// Same session get-or-create pattern. The loader bean's userKey is refreshed after the
		// lock on each request that builds the Go menu.
		gm_loaderBean = (LoaderInterfaceBean)_jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
		if (gm_loaderBean == null){
			gm_loaderBean = new LoaderInterfaceBean();
			_jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
		}
	}
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
out.write('\n');

 // These menu imports come before the menubar script below, which needs YAHOO.widget.MenuBar. The
 // dialog section later loads yahoo-dom-event a second time.
 if (includeGoMenuYuiImports) {
 
out.write("\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");
 } 
out.write("\n");
out.write("<script type=\"text/javascript\">\n");
// The menubar is built once the element with id topMenu has been parsed, so the script can come
// before the markup it decorates.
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
 
	// The entries are used as key suffixes, and the loop builds four keys per menu item from each
	// one. For suffix "x" it reads menuTag + ".label.x", ".target.x", ".type.x" and
	// ".requiredPlugin.x".
	ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
	Hashtable gm_targets = new Hashtable();
	Hashtable gm_elements = new Hashtable();
	ArrayList resourceTags = new ArrayList();
	// Holds the loader's running resource tags, used to hide items whose required plugin is not
	// running. If the value is absent or not an ArrayList, the list stays empty and every item
	// that names a plugin is hidden.
	Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
	if ((gm_resourceobj != null) && (gm_resourceobj instanceof ArrayList)) {
		resourceTags = (ArrayList)gm_resourceobj;
	}
	
	ArrayList gm_removeList = new ArrayList();
	String gm_baseTag = menuTag + ".";
	for (int index=0; index<gm_labels.size(); index++) {
		String gm_tag = (String)gm_labels.get(index);
		String gm_labelTag = gm_baseTag+"label."+gm_tag;
		String gm_targetTag = gm_baseTag+"target."+gm_tag;
		String gm_typeTag = gm_baseTag+"type."+gm_tag;
		String gm_pluginTag = gm_baseTag+"requiredPlugin."+gm_tag;
		
		String gm_url = ub.getTag(gm_targetTag);
		String gm_type = ub.getTag(gm_typeTag);
		String gm_plugin = ub.getTag(gm_pluginTag);
		
		// Check if the default menu item should be allowed to show.
		if ((gm_plugin != null) && (gm_plugin.equals(gm_pluginTag))) {
			// A getTag result equal to the key itself is treated as no value, so an item without a
			// requiredPlugin entry does not depend on a plugin.
			gm_plugin = null;
		}
		// Items are collected for removal rather than removed here, because removing from
		// gm_labels would shift the indices this loop walks.
		if ((gm_plugin != null) && (!resourceTags.contains(gm_plugin))) {
			// This plugin is not running.  Remove the item
			gm_removeList.add(gm_tag);
		}
		else {
			// Determine the URL - either as the default or by
			// obtaining a specific device service URL
			if ((gm_type != null) && (!gm_type.equals(gm_typeTag))) {
				// This is a device-centric service
				String deviceId = (String)gm_elements.get(gm_type);
				// A type entry marks a device-specific item. The type is parsed as a byte element
				// type, and the first element of that type supplies a deviceID appended to the
				// URL. gm_elements caches that ID per type, so items sharing a type cost one
				// lookup. A type that does not parse as a byte, or has no elements, leaves
				// deviceId null and drops the item.
				if (deviceId == null) {
					try {
						byte elementId = Byte.parseByte(gm_type);
						ArrayList go_meList = devBean.getElementsByType(elementId);
						if (go_meList.size() > 0) {
							ManagedElement m = (ManagedElement) go_meList.get(0);
							deviceId = Long.toString(m.getID());
							gm_elements.put(gm_type, deviceId);
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				// continue skips the relabeling, so the entry keeps its suffix. The removeAll
				// below then matches it against the same suffix string stored in gm_removeList.
				if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
				gm_url = gm_url + "?deviceID="+deviceId;
			}
			// Replaces the suffix in place with the localized label and maps that label to its
			// URL. Two items with the same label share one map entry, and the later URL replaces
			// the earlier one.
			gm_labels.set(index, ub.getTag(gm_labelTag));
			gm_targets.put(gm_labels.get(index), gm_url);
		}
	}
	gm_labels.removeAll(gm_removeList);
	
	// Sorting in natural String order puts labels with the same "Menu->" prefix next to each
	// other, and the submenu logic below relies on that. For example, "Tools->B", "View",
	// "Tools->A" sort to "Tools->A", "Tools->B", "View", giving one Tools submenu followed by
	// View.
	Collections.sort(gm_labels);
	
	String prevSubmenu = null;
	for (int index=0; index<gm_labels.size(); index++) {
		String label = (String)gm_labels.get(index);
		String url = (String)gm_targets.get(label);
		
		// Check if the label contains "->".  This is a menu separator
		String menulabel = null;
		// "Reports->Daily" splits into menulabel "Reports" and label "Daily". Only the first "->"
		// separates, so any further "->" stays in the item text.
		int subIndex = label.indexOf("->");
		if (subIndex != -1) {
			// Split the label before and after the "->"
			menulabel = label.substring(0, subIndex);
			label = label.substring(subIndex+2);
		}
		
		// If a submenu has been opened and the next menu is a different submenu
		// or no longer a submenu, add the tag(s) to close the previous submenu
		if ((prevSubmenu != null) && ((subIndex == -1) || (!prevSubmenu.equals(menulabel)))) {
// Closes the open submenu when the current item is top-level or belongs to a different submenu.
// prevSubmenu is then null, so the next step opens the new submenu if there is one.
out.write("</ul></div></div></li>\n");
out.write("<!-- End " + prevSubmenu + " -->\n");
			prevSubmenu = null;
		}
		
		// If the item starts a submenu, add the tag to start the submenu
		if ((subIndex != -1) && (prevSubmenu == null)) {
// The submenu name doubles as the visible label and as the id of its div.
out.write("<!-- Start " + menulabel + " -->\n");
out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
out.write("<div class='bd'>\n");
out.write("<ul class='first-of-type'>\n");
			prevSubmenu = menulabel;
		}
out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>" + label + "</a></li>\n");
	}
	// Closes a submenu still open after the last item. Without it, the Go menu markup would be
	// left unbalanced whenever the last sorted label has a "->" prefix.
	if (prevSubmenu != null) {
out.write("</ul></div></div></li>\n");
out.write("<!-- End " + prevSubmenu + " -->\n");
	}

// Closes the Go list and adds Help and Logout items to the menu bar. Help opens helpPage in a new
// window when it is non-empty; otherwise it is an inert link.
out.write("</ul></div></div></li>\n");
if (helpPage != null && helpPage.length()>0) {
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

} else {
// Non-administrators get plain links. The helpPage comparisons use ==, that is, object identity.
// With helpPage holding the docs anchor set above, none of the three literals match, so the last
// branch opens it in a 680 by 380 window.
if (ub.isOnNCM()) {	
out.write("\n");
out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
}
if (helpPage == "MainViewHelp.jsp") {
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','HelpWindow','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
} else if (helpPage == "OperatorHelp.jsp") {
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','HelpWindow','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
} else if (helpPage == "HelpDeskHelp.jsp") {
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','HelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
} else if (helpPage != null) {
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','HelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
} 
// The Logout link is left out for kiosk users.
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
// Writes one link per tab and gives the highlight style to the tab at position selectedMenu. If
// the user has no guest tab, the count can reach tabList.size(), and then no tab is highlighted.
// For example, an administrator with no other role gets one tab and a selectedMenu of 1.
String selectBgcolor = "background-color:#FFFFFF; color:#FF6600; padding:2px 0px 10px 10px";
    		String unselectBgcolor = "";
    		for (int i = 0; i < tabList.size(); i++) {
    			node = (JspTabNode) tabList.get(i);
    			if (i == selectedMenu) {
out.write("\n");
out.write(" \n");
out.write("      <a href=\"");
out.print( node.getRef());
out.write("\" style=\"");
out.print( selectBgcolor);
out.write('"');
out.write('>');
out.print( node.getName());
out.write("&nbsp;&nbsp;</a> \n");
out.write("     \n");
out.write("      ");
} else {
out.write("\n");
out.write(" \n");
out.write("      <a href=\"");
out.print( node.getRef());
out.write("\" style=\"");
out.print(unselectBgcolor);
out.write('"');
out.write('>');
out.print( node.getName());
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
out.write("\n");
out.write("\n");
out.write("\n");
// Container CSS and scripts for the YahooDialog helpers. They are loaded before the script that
// constructs an OverlayManager.
out.write("<!-- ********************  YUI Imports ************************* -->\n");
out.write("<!-- Importing for goMenu.jsp, YahooDialog.jsp -->\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/container/assets/skins/sam/container.css\" />\n");
out.write("\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/dragdrop/dragdrop-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/container/container-min.js\"></script>\n");
out.write("<!-- *********************************************************** -->\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("<!--  \n");
out.write("  -- A File to ease the use of creating and using YAHOO Dialogs\n");
out.write("  -- WARNING: Order of imports is important.  You will be responsible for importing the YUI scripts\n");
out.write("  -- and css that this requires.\n");
out.write("  -- YahooDialog must be included first.\n");
out.write("  -- Importing this file will add the classname \"yui-skin-sam\" to your document body.  This is\n");
out.write("  -- required for the dialogs to work properly.\n");
out.write("  -->\n");
out.write("  \n");
out.write(" <!-- \n");
out.write(" // These are the files that may be necessary to include to use these functions.\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/container/assets/skins/sam/container.css\">\n");
out.write("\n");
out.write("// Dependencies \n");
out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
out.write("\n");
out.write("// OPTIONAL: Animation (only required if not enabling animation) \n");
out.write("<script type=\"text/javascript\" src=\"js/yui/animation/animation-min.js\"></script>\n");
out.write("\n");
out.write("// OPTIONAL: Connection (only required if using asynchronous form submission) \n");
out.write("<script type=\"text/javascript\" src=\"js/yui/connection/connection-min.js\"></script>\n");
out.write("\n");
out.write("// OPTIONAL: Drag & Drop (only required if enabling Drag & Drop) \n");
out.write("<script type=\"text/javascript\" src=\"js/yui/dragdrop/dragdrop-min.js\"></script>\n");
out.write("\n");
out.write("// Source file \n");
out.write("<script type=\"text/javascript\" src=\"js/yui/container/container-min.js\"></script>\n");
out.write("-->\n");
out.write("\n");
out.write("<script language=\"JavaScript\">\n");
out.write("\n");
out.write("var YahooDialog;\n");
out.write("if(!YahooDialog) YahooDialog = {};\n");
out.write("\n");
// One shared OverlayManager tracks the dialogs shown by setVisible, so focus and stacking are
// managed across them. handleHideEvent removes a dialog from it again.
out.write("YahooDialog.overlayManager = new YAHOO.widget.OverlayManager();\n");
out.write("\n");
out.write("// Required for the dialogs to be displayed properly.\n");
// The dialogs render with the sam skin only when the body carries yui-skin-sam, so the class is
// added on DOM ready if it is missing.
out.write("YahooDialog.init = function(){\n");
out.write("    if(!YAHOO.util.Dom.hasClass(window.document.body, \"yui-skin-sam\")){\n");
out.write("        YAHOO.util.Dom.addClass(window.document.body, \"yui-skin-sam\");\n");
out.write("    }\n");
out.write("}\n");
out.write("YAHOO.util.Event.onDOMReady(YahooDialog.init);\n");
out.write("\n");
out.write("\n");
out.write("// Possible Message Types\n");
out.write("YahooDialog.ERROR_MSG_TYPE     = \"ERROR\";\n");
out.write("YahooDialog.INFO_MSG_TYPE      = \"INFO\";\n");
out.write("YahooDialog.QUESTION_MSG_TYPE  = \"QUESTION\";\n");
out.write("\n");
out.write("/*\n");
out.write(" * Displays an error dialog.  Better looking replacement for alert\n");
out.write(" */\n");
// Error and info dialogs are OK dialogs with the fixed id "_okDlg_". They differ only in the
// message type, which selects the icon.
out.write("YahooDialog.displayErrorDialog = function(title, message, doOkMethod/*optional method*/, width/*optional int*/){\n");
out.write("    return YahooDialog.displayOkDialog(\"_okDlg_\", title, message, doOkMethod, null, YahooDialog.ERROR_MSG_TYPE, width);\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Displays an information dialog.  Better looking replacement for alert\n");
out.write(" */\n");
out.write("YahooDialog.displayInfoDialog = function(title, message, doOkMethod/*optional method*/, width/*optional int*/){\n");
out.write("    return YahooDialog.displayOkDialog(\"_okDlg_\", title, message, doOkMethod, null, YahooDialog.INFO_MSG_TYPE, width);\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Displays a simple Yahoo Dialog with an OK Button\n");
out.write(" * dlgId - String id of the dialog which will be created.\n");
out.write(" * title - String title of the dialog to appear in the titlebar\n");
out.write(" * message - String message for the dialog to display\n");
out.write(" * doOkMethod - optional function which if provided, will be invoked when the ok button is pressed after the dialog is hidden\n");
out.write(" * additionalOptions - optional Object of Additional Options to set on the dialog.  See http://developer.yahoo.com/yui/container/dialog/index.html\n");
out.write(" * msgType - optional String of one of the possible message types.  If this is specified, it will create a\n");
out.write(" *           Yahoo SimpleDialog and the msgType will determine which icon is displayed.\n");
out.write(" * width - optional String to specify the width of the dialog.  Ex. \"400px\"\n");
out.write(" */\n");
// doHide runs with the dialog as this: it hides the dialog and then calls the optional callback,
// so the callback sees the dialog already closed. OK is the default button and receives focus.
out.write("YahooDialog.displayOkDialog = function(dlgId, title, message, doOkMethod, additionalOptions, msgType, width/*optional int*/){\n");
out.write("    function doHide(){ \n");
out.write("        this.hide(); \n");
out.write("        if(doOkMethod != null){\n");
out.write("            doOkMethod();\n");
out.write("        }\n");
out.write("    }\n");
out.write("    var dlg = YahooDialog.createDialog(dlgId, title, message, additionalOptions, msgType);\n");
out.write("    dlg.addButton(\"OK\", doHide, true);\n");
out.write("    if(width != null){ dlg.setWidth(width); }\n");
out.write("    dlg.setVisible();\n");
out.write("    dlg.focusDefaultButton();\n");
out.write("    return dlg;\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Displays a Simple Dialog with Yes and No buttons.  The No button will just close the dialog.\n");
out.write(" * The yes button will call the yesFunction passed in.\n");
out.write(" */\n");
// Yes and No each accept either a function or an object with fn and scope. For the object form,
// the function is called with that scope and no arguments. No is the default button and gets the
// initial focus.
out.write("YahooDialog.displayConfirmDialog = function(title, message, yesFunction, noFunction, width/*optional int*/){\n");
out.write("    function doHide(){\n");
out.write("        this.hide();\n");
out.write("        if((noFunction != null) && ((typeof noFunction) == \"function\")){\n");
out.write("            noFunction();\n");
out.write("        }\n");
out.write("        else if((noFunction != null) && ((typeof noFunction) == \"object\")){\n");
out.write("            if((noFunction.scope != null) && (noFunction.fn != null)){\n");
out.write("                noFunction.fn.call(noFunction.scope);\n");
out.write("            }\n");
out.write("        }\n");
out.write("    }\n");
out.write("    function doYesFunction(obj1, obj2){\n");
out.write("        this.hide();\n");
out.write("        if((yesFunction != null) && ((typeof yesFunction) == \"function\")){\n");
out.write("            yesFunction(obj1, obj2);\n");
out.write("        }\n");
out.write("        // The addButton method also accepts an object where you can define\n");
out.write("        // a function and scope { fn, obj, scope }.\n");
out.write("        else if((yesFunction != null) && ((typeof yesFunction) == \"object\")){\n");
out.write("            if((yesFunction.scope != null) && (yesFunction.fn != null)){\n");
out.write("                yesFunction.fn.call(yesFunction.scope);\n");
out.write("            }\n");
out.write("        }\n");
out.write("    }\n");
out.write("    var dlg = YahooDialog.createDialog(\"_dlg_\", title, message, null, YahooDialog.QUESTION_MSG_TYPE);\n");
out.write("    dlg.addButton(\"Yes\", doYesFunction);\n");
out.write("    dlg.addButton(\"No\", doHide, true);\n");
out.write("    if(width != null){ dlg.setWidth(width); }\n");
out.write("    dlg.setVisible();\n");
out.write("    dlg.focusDefaultButton();\n");
out.write("    return dlg;\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Displays a Dialog with a Text field and OK and Cancel buttons.\n");
out.write(" * params is an optional Object that contains key/value pairs of optional parameters\n");
out.write(" * Possible values are:\n");
out.write(" * {'textFieldWidth' : '50',\n");
out.write(" *  'dialogWidth': '200',\n");
out.write(" *  'parentDialog' : parentDlg}\n");
out.write(" */\n");
// Builds a form holding the message and a text input, appends it to the body, and uses it as the
// dialog body. OK calls doOkFunction, which hides the dialog only when the callback returns true,
// so a callback can keep it open to report invalid input. The input is 42 characters wide unless
// params.textFieldWidth is given.
out.write("YahooDialog.displayTextInputDialog = function(title, message, okFunction, params){\n");
out.write("    var dlg = null;\n");
out.write("    function doHide(){ this.hide(); }\n");
out.write("    \n");
out.write("    var newForm = document.createElement(\"form\");\n");
out.write("    var newInput = document.createElement(\"input\");\n");
out.write("    newInput.type=\"text\";\n");
out.write("    \n");
out.write("    \n");
out.write("    function doOkFunction(){\n");
out.write("        if((okFunction != null) && ((typeof okFunction) == \"function\")){\n");
out.write("            if(okFunction(newInput.value) == true){\n");
out.write("                dlg.hide();\n");
out.write("            }\n");
out.write("        }\n");
out.write("        else if((okFunction != null) && ((typeof okFunction) == \"object\")){\n");
out.write("            if((okFunction.scope != null) && (okFunction.fn != null)){\n");
out.write("                if(okFunction.fn.call(okFunction.scope, newInput.value) == true){\n");
out.write("                    dlg.hide();\n");
out.write("                }\n");
out.write("            }\n");
out.write("        }\n");
out.write("    }\n");
out.write("    \n");
out.write("    // Overwriting the submit function for the dialog below accomplishes\n");
out.write("    // the same thing as this would\n");
out.write("//    function checkEnter(event){\n");
out.write("//        if(event.keyCode == 13){\n");
out.write("//            doOkFunction();\n");
out.write("//        }\n");
out.write("//    }\n");
out.write("//    YAHOO.util.Event.addListener(newInput, \"keypress\", checkEnter, this);\n");
out.write("\n");
out.write("    if((params != null) && (params.textFieldWidth != null)){\n");
out.write("        newInput.size = params.textFieldWidth;\n");
out.write("    }\n");
out.write("    else{\n");
out.write("        newInput.size=\"42\";\n");
out.write("    }\n");
out.write("    var msg = document.createElement(\"div\");\n");
out.write("    msg.style.marginBottom=\"10px\";\n");
out.write("    msg.innerHTML=message;\n");
out.write("    newForm.name=\"_YahooDialogTextInputForm_\";\n");
out.write("    newForm.appendChild(msg);\n");
out.write("    newForm.appendChild(newInput);\n");
out.write("    \n");
out.write("    window.document.body.appendChild(newForm);\n");
out.write("    \n");
out.write("    dlg = YahooDialog.createDialog(\"_textDlg_\", title, newForm, null);\n");
// With postmethod "none" the dialog does not post the form itself. Replacing submit routes a form
// submission through doOkFunction, which is how Enter in the field acts like OK.
out.write("    dlg.cfg.queueProperty('postmethod', \"none\");\n");
out.write("    dlg.submit = doOkFunction;\n");
out.write("//    dlg.submit = function(){};\n");
out.write("    if((params != null) && (params.dialogWidth != null)){\n");
out.write("        dlg.setWidth(params.dialogWidth); \n");
out.write("    }\n");
out.write("    if((params != null) && (params.parentDialog != null)){\n");
out.write("        dlg.setParentDialog(params.parentDialog); \n");
out.write("    }\n");
out.write("    \n");
out.write("    dlg.addButton(\"OK\", doOkFunction, true);\n");
out.write("    dlg.addButton(\"Cancel\", doHide);\n");
out.write("    \n");
out.write("    dlg.setVisible();\n");
out.write("//    dlg.focusDefaultButton();\n");
out.write("    newInput.focus();\n");
out.write("    return dlg;\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Creates an returns a YAHOO Dialog.\n");
out.write(" * If msgType is provided (not null), it will return a YAHOO.widget.SimpleDialog, \n");
out.write(" * otherwise it will return a YAHOO.widget.Dialog\n");
out.write(" * dialogId - the unique element ID of the dialog to create. \n");
out.write(" * title - String of text to display in the title of the dialog.\n");
out.write(" * theBody - Either a String which will be displayed in the dialog body, as for a simple dialog message, \n");
out.write(" *           or an HTMLElement which it will display in the body.\n");
out.write(" */\n");
// Copies each property of additionalOptions over the defaults: modal, visible, closable, 330px
// wide, kept inside the viewport and centred. A non-null msgType makes a SimpleDialog with the
// matching icon, and an unknown msgType gives a SimpleDialog without an icon. A null msgType gives
// a plain Dialog.
out.write("YahooDialog.createDialog = function(dialogId, title, theBody, additionalOptions, msgType){\n");
out.write("    var defaultOptions = {\n");
out.write("       modal:true,\n");
out.write("       visible:true,\n");
out.write("       close: true,\n");
out.write("       width: \"330px\",    \n");
out.write("       constraintoviewport:true,\n");
out.write("       fixedcenter:true\n");
out.write("    };\n");
out.write("    \n");
out.write("    if(additionalOptions != null){\n");
out.write("        for(var property in additionalOptions){\n");
out.write("            defaultOptions[property] = additionalOptions[property];\n");
out.write("        }\n");
out.write("    }\n");
out.write("    \n");
out.write("    var newDialog = null;\n");
out.write("    if(msgType != null){\n");
out.write("        newDialog = new YAHOO.widget.SimpleDialog(dialogId, defaultOptions);\n");
out.write("        // Set the Message Type\n");
out.write("        if(msgType == YahooDialog.ERROR_MSG_TYPE){\n");
out.write("            newDialog.cfg.queueProperty('icon', YAHOO.widget.SimpleDialog.ICON_WARN);\n");
out.write("        }\n");
out.write("        else if(msgType == YahooDialog.INFO_MSG_TYPE){\n");
out.write("            newDialog.cfg.queueProperty('icon', YAHOO.widget.SimpleDialog.ICON_INFO);\n");
out.write("        }\n");
out.write("        else if(msgType == YahooDialog.QUESTION_MSG_TYPE){\n");
out.write("            newDialog.cfg.queueProperty('icon', YAHOO.widget.SimpleDialog.ICON_HELP);\n");
out.write("        }\n");
out.write("    }\n");
out.write("    else{\n");
out.write("        newDialog = new YAHOO.widget.Dialog(dialogId, defaultOptions);\n");
out.write("    }\n");
out.write("    \n");
out.write("    newDialog.setHeader(title);\n");
out.write("    newDialog.setBody(theBody);\n");
out.write("    \n");
out.write("    // Functions\n");
// Renders into the body before showing. It then makes a hidden or display:none body element
// visible again, since handleHideEvent hides it on close, and registers the dialog with the
// overlay manager.
out.write("    newDialog.setVisible = function(){\n");
out.write("        this.render(document.body);\n");
out.write("        this.show();\n");
out.write("        if( (theBody.style != null) && (theBody.style.visibility != null)){\n");
out.write("            theBody.style.visibility = \"visible\";\n");
out.write("        }\n");
out.write("        if( (theBody.style != null) && (theBody.style.display == \"none\")){\n");
out.write("            theBody.style.display = \"block\";\n");
out.write("        }\n");
out.write("        YahooDialog.overlayManager.register(this);\n");
out.write("    };\n");
out.write("    \n");
out.write("    // Adds a button to this dialog\n");
out.write("    // btnLabel - text to appear for the button\n");
out.write("    // btnHandler - The \"handler\" property of each button can be set to:\n");
out.write("    //    - A reference to a function that should fire when the button is\n");
out.write("    //      clicked.  (In this case scope of this function is always its Dialog instance.)\n");
out.write("    //    - An object literal representing the code to be executed when the\n");
out.write("    //      button is clicked.  The format is:\n");
out.write("    //      {\n");
out.write("    //        fn: Function (The handler to call when the event fires.),\n");
out.write("    //        obj: Object (An object to pass back to the handler.),\n");
out.write("    //        scope: Object (The object to use for the scope of the handler.)\n");
out.write("    //      }\n");
// Buttons accumulate in the queued 'buttons' config. A missing or non-array value starts a new
// list, and isDefault is set only when it is passed.
out.write("    newDialog.addButton = function(btnLabel, btnHandler, btnIsDefault){\n");
out.write("        var btns = this.cfg.getProperty('buttons');\n");
out.write("        if( !(btns instanceof Array)){\n");
out.write("            btns = new Array();\n");
out.write("        }\n");
out.write("        if(btnIsDefault != null){\n");
out.write("            btns.push({text:btnLabel, handler:btnHandler, isDefault:btnIsDefault});\n");
out.write("        }\n");
out.write("        else{\n");
out.write("            btns.push({text:btnLabel, handler:btnHandler});\n");
out.write("        }\n");
out.write("        \n");
out.write("        this.cfg.queueProperty('buttons', btns);\n");
out.write("    };\n");
out.write("    \n");
// A number becomes a pixel string, for example 350 gives "350px". Strings such as "400px" are
// passed through unchanged.
out.write("    newDialog.setWidth = function(width){\n");
out.write("        if( (typeof width) == \"number\"){\n");
out.write("            var w = \"\" + width + \"px\";\n");
out.write("            this.cfg.queueProperty('width', w);\n");
out.write("        }\n");
out.write("        else{\n");
out.write("            this.cfg.queueProperty('width', width);\n");
out.write("        }\n");
out.write("    };\n");
out.write("    \n");
out.write("    // Setting the parent dialog allows it to only gray out the parent dialog\n");
out.write("    // when this dialog becomes active.  Otherwise, the already grayed out main view\n");
out.write("    // will be grayed out again, and it will appear darker.\n");
// Links a nested dialog to its parent. While the child shows, the parent's mask is hidden and the
// child is marked modal, so the page is not darkened twice; hiding the child restores the parent's
// mask.
out.write("    newDialog.setParentDialog = function(parentDlg){\n");
out.write("        newDialog.showMaskEvent.subscribe(YahooDialog.markModal);\n");
out.write("        newDialog.hideMaskEvent.subscribe(YahooDialog.unmarkModal);\n");
out.write("        newDialog.showEvent.subscribe(function() { \n");
out.write("            parentDlg.hideMask();\n");
out.write("            YAHOO.util.Dom.addClass(document.body, \"masked\");\n");
out.write("        });\n");
out.write("        newDialog.hideEvent.subscribe(function() {\n");
out.write("            parentDlg.showMask();\n");
out.write("        });\n");
out.write("    };\n");
out.write("    \n");
// Hides the body element and unregisters the dialog. setVisible undoes the visibility change when
// the dialog is shown again.
out.write("    function handleHideEvent(){\n");
out.write("        theBody.style.visibility = \"hidden\";\n");
out.write("        YahooDialog.overlayManager.remove(this);\n");
out.write("//        theBody.style.display = \"none\";\n");
out.write("    }\n");
out.write("    newDialog.hideEvent.subscribe(handleHideEvent);\n");
out.write("    \n");
out.write("    return newDialog;\n");
out.write("}\n");
out.write("\n");
out.write("  // Custom Nested Dialog Handling\n");
// These toggle the yui-modal class on the dialog element and serve as handlers for the mask show
// and hide events of nested dialogs.
out.write("YahooDialog.markModal = function(){\n");
out.write("    YAHOO.util.Dom.addClass(this.element, \"yui-modal\");\n");
out.write("}\n");
out.write("YahooDialog.unmarkModal = function() {\n");
out.write("    YAHOO.util.Dom.removeClass(this.element, \"yui-modal\");\n");
out.write("}\n");
out.write("\n");
out.write("</script>");
out.write('\n');
out.write("\n");
out.write("<!-- \n");
out.write("// These are the files that are needed to use this calendar.\n");
out.write("// They are not included here so that you can control the order of the imports in the file that\n");
out.write("// includes this.  In YUI, order of imports is important.\n");
out.write("// For example, buttons won't work if container_core-min.js comes after button-min.js\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/calendar/assets/skins/sam/calendar.css\" />\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/container/assets/skins/sam/container.css\" />\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/button/assets/skins/sam/button.css\" />\n");
out.write("\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/calendar/calendar-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/element/element-beta-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/button/button-min.js\"></script>\n");
out.write("-->\n");
out.write("\n");
out.write("<style>\n");
out.write("    .yui-button-calendarButton .first-child button {\n");
out.write("        background: url(img/calendar.gif) center center no-repeat;\n");
out.write("        text-align: left;\n");
out.write("        text-indent: -10em;\n");
out.write("        overflow: hidden;\n");
out.write("        width:20px;\n");
out.write("        *margin-left: 10em; \n");
out.write("        *padding: 0 3em;    \n");
out.write("        white-space: nowrap;\n");
out.write("    }\n");
out.write("    .content {\n");
out.write("        position:static;\n");
out.write("    }\n");
out.write("    .content .yui-calendar {\n");
out.write("        width:0px;\n");
out.write("    }\n");
out.write("    .content .yui-calendar th {\n");
out.write("        background-image:none;\n");
out.write("        color: #000000;\n");
out.write("    }\n");
out.write("    .content .yui-calendar a:hover {\n");
out.write("        border-bottom: none;\n");
out.write("    }\n");
out.write("</style>\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("<script language=\"JavaScript\">\n");
out.write("\n");
out.write("var YahooCalendarButton;\n");
out.write("if(!YahooCalendarButton) YahooCalendarButton = {};\n");
out.write("\n");
out.write("/*\n");
out.write(" * Attempts to parse the given string into a Date object.\n");
out.write(" * The String must be in the format: \"yyyy-MM-dd HH:mm:ss\"\n");
out.write(" * param str - String to parse into a Date\n");
out.write(" * returns - Date object\n");
out.write(" */\n");
// Returns null unless the string is exactly 19 characters long, then reads fixed positions. The
// month is reduced by one because Date months count from 0, so "05" becomes 4. The other fields
// are not validated here.
out.write("YahooCalendarButton.parseDate = function(str){\n");
out.write("    if(str.length != 19){\n");
out.write("        return null;\n");
out.write("    }\n");
out.write("    var year  = str.substr(0, 4);\n");
out.write("    var month = str.substr(5, 2);\n");
out.write("        month = (new Number(month)) - 1;  // Month is stored from 0-11\n");
out.write("    var day   = str.substr(8, 2);\n");
out.write("    var hour  = str.substr(11, 2);\n");
out.write("    var min   = str.substr(14, 2);\n");
out.write("    var sec   = str.substr(17, 2);\n");
out.write("    return new Date(year, month, day, hour, min, sec);\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Given either a javascript Date object or a date as milliseconds, returns\n");
out.write(" * a String representation of the date in the format \"yyyy-mm-dd hh:mm:ss\".\n");
out.write(" * For example 2008-05-23 12:22:00\n");
out.write(" */\n");
// Accepts a Date or a Number object. Two-digit fields are made by prefixing "0" and keeping the
// last two characters, so 7 becomes "07" and 12 stays "12". A primitive number is not an instance
// of Number, so it yields undefined.
out.write("YahooCalendarButton.getDateString = function(val){\n");
out.write("    var date = null;\n");
out.write("    \n");
out.write("    if(val instanceof Date){\n");
out.write("        date = val;\n");
out.write("    }\n");
out.write("    else if(val instanceof Number){\n");
out.write("        date = new Date(val);\n");
out.write("    }\n");
out.write("    if(date != null){\n");
out.write("        var month = (\"0\" + (new Number(date.getMonth() + 1)).toString()).slice(-2); \n");
out.write("        var day = (\"0\" + date.getDate().toString()).slice(-2);\n");
out.write("        var hour =(\"0\" + date.getHours().toString()).slice(-2);\n");
out.write("        var min = (\"0\" + date.getMinutes().toString()).slice(-2);\n");
out.write("        var sec = (\"0\" + date.getSeconds().toString()).slice(-2);\n");
out.write("        var retval = dateStr = date.getFullYear() + '-' + month + '-' + day + ' ' + hour + ':' + min + ':' + sec;\n");
out.write("        return retval;\n");
out.write("    }\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Returns null if the specified field contains a value that represents\n");
out.write(" * a date time in the format: \"yyyy-MM-dd HH:mm:ss\"\n");
out.write(" * If it does not, it will return an error string.\n");
out.write(" */\n");
out.write("YahooCalendarButton.validateDate = function(fld) {\n");
out.write("    var str = fld.value;\n");
// Accepts days 01 to 29 in any month, 30 and 31 only in months that have them, and 24:00:00 as a
// special time. Month 02 with day 30, or month 04 with day 31, is rejected. An empty field is
// rejected too.
out.write("    var pattern = /^[0-9]{4}-(((0[1-9]|1[0-2])-(0[1-9]|[1-2][0-9]))|((01|03|05|07|08|10|12)-3[0-1])|((04|06|09|11)-30)) ((([0-1][0-9]|2[0-3]):([0-4][0-9]|5[0-9]):([0-5][0-9]))|24:00:00)$/;\n");
out.write("             \n");
out.write("    if ((str != '') && pattern.test(str)) {\n");
out.write("        return null;\n");
out.write("    } else {\n");
out.write("        return \"Please enter a valid date in the format: yyyy-mm-dd hh:mm:ss\";\n");
out.write("    } \n");
out.write("}\n");
out.write("\n");
// date holds the year, month and day numbers, and a month or day below 10 gets a leading zero. The
// time is 23:59:59 when the calendar is flagged end-of-day and 00:00:00 otherwise. The fields with
// ids createTimeStart and createTimeEnd get hour 08 or 17 while keeping those minutes and seconds.
out.write("YahooCalendarButton.setDate = function(theCal, date) {\n");
out.write("    var yyyy = date[0];\n");
out.write("    var mm = date[1];\n");
out.write("    if( mm < 10 ) { mm = '0'+mm; }\n");
out.write("    var dd = date[2];\n");
out.write("    if( dd  < 10 ) { dd = '0' + dd; }\n");
out.write("    if( theCal.localdata.dateEndOfDay ) {\n");
out.write("        hh = 23;\n");
out.write("        min = 59;\n");
out.write("        ss = 59;\n");
out.write("    }\n");
out.write("    else {\n");
out.write("        hh = '00';\n");
out.write("        min = '00';\n");
out.write("        ss = '00';\n");
out.write("    }\n");
out.write("\n");
out.write("    if( theCal.localdata.dateTarget.id == \"createTimeStart\" ) {\n");
out.write("        hh = '08';\n");
out.write("    }\n");
out.write("    else if( theCal.localdata.dateTarget.id == \"createTimeEnd\" ) {\n");
out.write("        hh = '17';\n");
out.write("    }\n");
out.write("   \n");
out.write("    theCal.localdata.dateTarget.value=yyyy + '-'+ mm + '-' + dd + ' ' + hh + ':' +min + ':'+ss;\n");
out.write("}\n");
out.write("\n");
// Creates a menu-type button whose menu is an overlay. The calendar inside is built lazily on the
// first click, and localdata carries the target input field so the selected date can be written
// there.
out.write("YahooCalendarButton.createCalendarButton = function(buttonID, inputFieldId, buttonContainerId){\n");
out.write("    var calMenu = new YAHOO.widget.Overlay(buttonID+\"Menu\");\n");
out.write("    calButton= new YAHOO.widget.Button({\n");
out.write("                                        type: \"menu\",\n");
out.write("                                        id: buttonID + \"Button\",\n");
out.write("                                        label: \"Choose A Date\",\n");
out.write("                                        menu: calMenu,\n");
out.write("                                        container: buttonContainerId });\n");
out.write("    calButton.addStateCSSClasses(\"calendarButton\");\n");
out.write("    calButton.localdata = new Object();\n");
out.write("    calButton.localdata.dateTarget = document.getElementById(inputFieldId);\n");
out.write("    calButton.on(\"click\", YahooCalendarButton.onCalendarButtonClick);\n");
out.write("    calButton.localdata.name = buttonID;\n");
out.write("    return calButton;\n");
out.write("}\n");
out.write("\n");
// Builds the calendar into the overlay on the first click, copying the target field and end-of-day
// flag to it. It unsubscribes at the end, so later clicks reuse that calendar. Paging hides the
// overlay, so changePage shows it again after a zero timeout.
out.write("YahooCalendarButton.onCalendarButtonClick = function() {\n");
out.write("    var menu = this.getMenu();\n");
out.write("    /*\n");
out.write("         Create an empty body element for the Overlay instance in order\n");
out.write("         to reserve space to render the Calendar instance into.\n");
out.write("    */\n");
out.write("    menu.setBody(\"&#32;\");\n");
out.write("    menu.body.id = this.localdata.name + \"Container\";\n");
out.write("\n");
out.write("    // Render the Overlay instance into the Button's parent element\n");
out.write("    menu.render(this.get(\"container\"));\n");
out.write("\n");
out.write("    // Align the Overlay to the Button instance\n");
out.write("    menu.align();\n");
out.write("\n");
out.write("    // Create a Calendar instance and render it into the body element of the Overlay.\n");
out.write("    var cal = new YAHOO.widget.Calendar(\"buttoncalendar\", menu.body.id);\n");
out.write("    cal.localdata = new Object();\n");
out.write("    cal.localdata.dateTarget = this.localdata.dateTarget;\n");
out.write("    cal.localdata.dateEndOfDay = this.localdata.dateEndOfDay;\n");
out.write("    cal.render();\n");
out.write("\n");
out.write("    /*\n");
out.write("        Subscribe to the Calendar instance's \"changePage\" event to\n");
out.write("        keep the Overlay visible when either the previous or next page\n");
out.write("        controls are clicked.\n");
out.write("    */\n");
out.write("    cal.changePageEvent.subscribe(function () {\n");
out.write("        window.setTimeout(function () {\n");
out.write("            menu.show();\n");
out.write("        }, 0);\n");
out.write("    });\n");
out.write("   /*\n");
out.write("        Subscribe to the Calendar instance's \"select\" event to\n");
out.write("        update the month, day, year form fields when the user\n");
out.write("        selects a date.\n");
out.write("    */\n");
out.write("    cal.selectEvent.subscribe(function (p_sType, p_aArgs) {\n");
out.write("        var aDate;\n");
out.write("        if (p_aArgs) {\n");
out.write("            aDate = p_aArgs[0][0];\n");
out.write("        }\n");
out.write("        YahooCalendarButton.setDate(cal,aDate);\n");
out.write("        menu.hide();\n");
out.write("    });\n");
out.write("\n");
out.write("    // Unsubscribe from the \"click\" event so that this code is only executed once\n");
out.write("    this.unsubscribe(\"click\", YahooCalendarButton.onCalendarButtonClick);\n");
out.write("}\n");
out.write("\n");
out.write("/* ************************************************************************** */\n");
out.write("\n");
out.write("var SimpleCalendarButton;\n");
// Keeps an existing SimpleCalendarButton. CalendarButton builds its calendar on the first click
// like the function above, but reports the chosen Date to dateSelectedCallback instead of writing
// a field. A setDate call made before that click only stores dateToSelect, which is applied when
// the calendar is built.
out.write("if(!SimpleCalendarButton) SimpleCalendarButton = {\n");
out.write("\n");
out.write("   CalendarButton : function(buttonID, buttonContainerID, dateSelectedCallback){\n");
out.write("       var theButton = new SimpleCalendarButton._CalButton(buttonID, buttonContainerID);\n");
out.write("       \n");
out.write("       var onButtonClick = function(){\n");
out.write("//           theButton.menu.render(this.get(\"container\"));\n");
out.write("           theButton.menu.align();\n");
out.write("           \n");
out.write("           theButton.calendar = new YAHOO.widget.Calendar(\"buttoncalendar\", theButton.menu.body.id);\n");
out.write("           theButton.calendar.selectEvent.subscribe(function(p_sType, p_aArgs){\n");
out.write("               theButton.menu.hide();\n");
out.write("               if(dateSelectedCallback != null){\n");
out.write("                   var selDate = null;\n");
out.write("                   var selDates = theButton.calendar.getSelectedDates();\n");
out.write("                   if( (selDates != null) && (selDates.length > 0) ){\n");
out.write("                       dateSelectedCallback(selDates[0]);\n");
out.write("                   }\n");
out.write("               }\n");
out.write("           });\n");
out.write("           if(theButton.dateToSelect != null){\n");
out.write("               theButton.calendar.deselectAll();\n");
out.write("               var arr = theButton.calendar._toFieldArray(theButton.dateToSelect);\n");
out.write("               theButton.calendar.cfg.setProperty(\"selected\", arr);\n");
out.write("               theButton.calendar.cfg.setProperty(\"pagedate\", theButton.dateToSelect);\n");
out.write("               \n");
out.write("           }\n");
out.write("           theButton.calendar.render();\n");
out.write("           document.getElementById(buttonID + \"Container\").style[\"padding\"] = \"10px\";\n");
out.write("           document.getElementById(buttonID + \"Container\").style[\"background-color\"] = \"#F2F2F2\";\n");
out.write("           document.getElementById(buttonID + \"Container\").style[\"border\"] = \"1px solid #808080\";\n");
out.write("           \n");
out.write("           this.unsubscribe(\"click\", onButtonClick);\n");
out.write("       };\n");
out.write("       \n");
out.write("       theButton.setDate = function(date){\n");
out.write("           if(theButton.calendar != null){\n");
out.write("               theButton.calendar.deselectAll();\n");
out.write("               var arr = theButton.calendar._toFieldArray(date);\n");
out.write("               theButton.calendar.cfg.setProperty(\"selected\", arr);\n");
out.write("               theButton.calendar.cfg.setProperty(\"pagedate\", date);\n");
out.write("               \n");
out.write("           }\n");
out.write("           else{\n");
out.write("               theButton.dateToSelect = date;\n");
out.write("           }\n");
out.write("       };\n");
out.write("       \n");
// The menu body and its id are created when the button is appended, which lets onButtonClick find
// the container by buttonID + "Container".
out.write("       theButton.button.on(\"appendTo\", function(){\n");
out.write("       //    theButton.menu.setBody(\" \");\n");
out.write("           theButton.menu.setBody(\"&#32;\");\n");
out.write("           theButton.menu.body.id = buttonID + \"Container\";\n");
out.write("       });\n");
out.write("       theButton.button.on(\"click\", onButtonClick);\n");
out.write("       theButton.useCalendarIcon = function(){\n");
out.write("           theButton.button.addStateCSSClasses(\"calendarButton\"); // Makes it a Calendar Icon button\n");
out.write("       };\n");
out.write("       return theButton;\n");
out.write("   },\n");
out.write("\n");
out.write("   _CalButton : function(buttonID, buttonContainerID) {\n");
out.write("        // zIndex needs to be set to something to popup over a canvas on Safari and Chrome.\n");
out.write("        var  theMenu = new YAHOO.widget.Overlay(buttonID+\"Menu\", {visible: false, zIndex:1});\n");
out.write("        return {\n");
out.write("            calendar : null,\n");
out.write("            menu : theMenu,\n");
out.write("            thisObj : this,\n");
out.write("            button : new YAHOO.widget.Button({\n");
out.write("                                        type: \"menu\",\n");
out.write("                                        id: buttonID + \"Button\",\n");
out.write("                                        label: \"Choose A Date\",\n");
out.write("                                        menu: theMenu,\n");
out.write("                                        container: buttonContainerID })\n");
out.write("        };\n");
out.write("    }\n");
out.write("};\n");
out.write("</script>");
out.write('\n');
out.write('\n');

	GuestContractor gcBean = null;
	// Application scope shares one GuestContractor across sessions, so the lock is on the
	// ServletContext rather than the session. Its userKey is set once, from the user whose request
	// created it, and later requests reuse the bean unchanged.
	synchronized( application){ 	
		gcBean = (GuestContractor)_jspx_page_context.getAttribute("gcBean", PageContext.APPLICATION_SCOPE);
		if (gcBean == null){
			gcBean = new GuestContractor();
			_jspx_page_context.setAttribute("gcBean", gcBean, PageContext.APPLICATION_SCOPE);
  out.write('\n');
  out.write(' ');
  out.write(' ');
  org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gcBean"), "userKey", ub.getUserKey());
  out.write('\n');
			}
    }

out.write("\n");
out.write("<link rel=\"stylesheet\" href=\"report.css\" title=\"Report Stylesheet\">\n");
out.write("<!-- Allow the table to resize and fix 2 line table header -->\n");
out.write("<style type=\"text/css\">\n");
out.write(".content table {\n");
out.write("    width:100%;\n");
out.write("}\n");
out.write(".dataTable tr.rowMouseOver {\n");
out.write("    background-color: #efefef;\n");
out.write("}\n");
out.write("</style> \n");

    ArrayList list = new ArrayList();
    // canManageAccounts is mapped to a permission. ALL_ACCOUNTS lists getAllGuests, and any other
    // value lists only the guests sponsored by this user's name. The same permission later hides
    // Modify, Remove, Enable/Disable, Reset Password and View Reports when it is NO_ACCOUNTS.
    int manageVal = ub.canManageAccounts();
    GuestDefs.AccountPermissions accPerm = GuestDefs.AccountPermissions.getAccountPermission(manageVal);

	if (accPerm == GuestDefs.AccountPermissions.ALL_ACCOUNTS) {
        list = gcBean.getAllGuests();
    } else {
        list = gcBean.getGuestsBySponsor(ub.getUserName());
    }
    // A null result becomes an empty list, so size(), the request attribute and the server-side
    // loop in modifyGuest need no null checks.
    if (list == null) { list = new ArrayList(); }
    // An empty list hides View and the editing buttons. The table is still drawn, because
    // basic.empty.showtable is set.
    boolean emptyList = list.size() == 0;

	String statusCol = "Account Status";
	String sponsorCol = "Sponsor";
	String userIdCol = ub.getTag("yams.jsp.User");
	String typeCol = ub.getTag("yams.jsp.Type");
	String nameCol = ub.getTag("yams.jsp.Name");
	String phoneCol = ub.getTag("yams.jsp.Phone");
	String startTimeCol = ub.getTag("yams.jsp.Start");
	String endTimeCol = ub.getTag("yams.jsp.End");
	String roleCol = ub.getTag("yams.jsp.Role");
	String policyCol = ub.getTag("yams.jsp.PolicyName");
	// The creation time and valid-for columns reuse the Start and End tags as their headers.
	String creationTimeCol = ub.getTag("yams.jsp.Start");
	String validForTimeCol = ub.getTag("yams.jsp.End");
	String stateCol = "State";
	
    long todayMillis = System.currentTimeMillis();
	
	String viewName = "Guests";
	
	// Gives the export file names Guests.csv, Guests.xml, Guests.pdf, Guests.rtf and Guests.xls,
	// which are passed to the matching filename properties of the table.
	String exportCSV = viewName + ".csv";
	String exportXML = viewName + ".xml";
	String exportPDF = viewName + ".pdf";
	String exportRTF = viewName + ".rtf";
	String exportXLS = viewName + ".xls";
	
 // The table finds its data by the attribute name "list", so this must be set before the
 // display:table tag starts.
 request.setAttribute("list",list); 
out.write("\n");
out.write("<script type=\"text/javascript\" src=\"js/prototype.js\">\n");
out.write("</script>\n");
out.write("<script type=\"text/javascript\">\n");
out.write("\n");
// Opens the canned guest report for the month ending now. Subtracting one from the month lets Date
// roll back into the previous year in January. getDateString formats both ends.
out.write("function doViewReports(){\n");
out.write("    var endDate = new Date();\n");
out.write("    var startDate = new Date();\n");
out.write("    startDate.setMonth(startDate.getMonth()-1);\n");
out.write("    var endDateString = YahooCalendarButton.getDateString(endDate);\n");
out.write("    var startDateString = YahooCalendarButton.getDateString(startDate);\n");
out.write("    \n");
out.write("    window.open('CannedGuestReport.jsp?startTime=' + startDateString + '&endTime=' + endDateString);\n");
out.write("}\n");
out.write("\n");
// Sets each selEntry checkbox to the state of the header checkbox. findAll picks only those that
// differ, so boxes already in that state are left alone.
out.write("function checkAll(theForm) {\n");
out.write("    var checked = Form.getInputs(theForm, 'checkbox', 'selEntry').findAll(\n");
out.write("        function(item) {return (item.checked != theForm.allbox.checked);}\n");
out.write("    );\n");
out.write("    for (var i=0;i<checked.length;i++) {\n");
out.write("        var e = checked[i];\n");
out.write("        e.checked = theForm.allbox.checked;\n");
out.write("    }\n");
out.write("}\n");
// The hidden action field tells GuAccountAction.jsp what to do with the posted selEntry values.
// The Add button writes its localized label here before submitting.
out.write("function setAction( val ) {\n");
out.write("    document.getElementById('action').value = val;\n");
out.write("}\n");
out.write("\n");
out.write("function doSubmitForm(){\n");
out.write("    $('form').submit();\n");
out.write("}\n");
// After validateView sets the action and checks that a row is selected, the confirmation text is
// singular for one row and names the count for more, for example "these 3 accounts". Yes submits
// the form.
out.write("function confirmResetPassword(){\n");
out.write("    if(validateView(\"Reset Password\", \"Reset Password\")){\n");
out.write("        var numSelRows = getSelectedRowCount();\n");
out.write("        var msg = \"Are you sure you want to reset the password for this account?\";\n");
out.write("        if(numSelRows > 1){\n");
out.write("            msg = \"Are you sure you want to reset the password for these \" + numSelRows + \" accounts?\";\n");
out.write("        }\n");
out.write("        YahooDialog.displayConfirmDialog(\"Guest/Contractor Accounts\", msg, doSubmitForm, null, 350);\n");
out.write("    }\n");
out.write("}\n");
out.write("\n");
out.write("function confirmRemoveAccount(){\n");
out.write("    if(validateView(\"Remove\", \"Remove\")){\n");
out.write("        var numSelRows = getSelectedRowCount();\n");
out.write("        var msg = \"Are you sure you want to delete this account?\";\n");
out.write("        if(numSelRows > 1){\n");
out.write("            msg = \"Are you sure you want to delete these \" + numSelRows + \" accounts?\";\n");
out.write("        }\n");
out.write("        YahooDialog.displayConfirmDialog(\"Guest/Contractor Accounts\", msg, doSubmitForm, null, 350);\n");
out.write("    }\n");
out.write("}\n");
out.write("\n");
// Used by Enable/Disable with the action toggleSuspend, and submits directly without a
// confirmation.
out.write("function submitForm(action, errorMsg) {\n");
out.write("    if(validateView(action, errorMsg)){\n");
out.write("        $('form').submit();\n");
out.write("    }\n");
out.write("}\n");
out.write("\n");
// The action is written before the selection is checked, so after a failed check the hidden field
// already holds the new action. A later button click overwrites it.
out.write("function validateView(action, errorMsg){\n");
out.write("    setAction(action);\n");
out.write("    if (isSelected()) {\n");
out.write("        return true;\n");
out.write("    } else {\n");
out.write("        YahooDialog.displayErrorDialog(\"Guest/Contractor Accounts\", \"Please select a row to \" + errorMsg);\n");
out.write("        return false;\n");
out.write("    }\n");
out.write("}\n");
out.write("\n");
out.write("function getSelectedRowCount(){\n");
out.write("    var checked = Form.getInputs($('form'), 'checkbox', 'selEntry').findAll(\n");
out.write("        function(item) {return item.checked;}\n");
out.write("    );\n");
out.write("    return checked.length;\n");
out.write("}\n");
out.write("\n");
out.write("function isSelected() {\n");
out.write("    return (getSelectedRowCount() > 0);\n");
out.write("}\n");
out.write("\n");
// Builds a query with one selEntry parameter per checked row, for example selEntry=5&selEntry=9,
// and navigates to GuPrint.jsp in the same window.
out.write("function showGuest() {\n");
out.write("    try {\n");
out.write("        if(validateView(\"View\", \"View\")){\n");
out.write("            var checked = Form.getInputs(document.form, 'checkbox', 'selEntry').findAll(\n");
out.write("                function(item) {return item.checked;}\n");
out.write("            );\n");
out.write("            var selEntry = '';\n");
out.write("            for (var i=0;i<checked.length;i++) {\n");
out.write("                var e = checked[i];\n");
out.write("                if (selEntry.length > 0) selEntry += '&';\n");
out.write("                selEntry += 'selEntry='+e.value;\n");
out.write("            }\n");
out.write("            if (checked != null) {\n");
out.write("                //var newWin = window.open('GuPrint.jsp?'+selEntry,'View','location=no,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes');\n");
out.write("                //newWin.focus();\n");
out.write("                window.location.href='GuPrint.jsp?'+selEntry;\n");
out.write("            }\n");
out.write("        }\n");
out.write("    } catch (e) {\n");
out.write("        alert(e);\n");
out.write("    }\n");
out.write("}\n");
out.write("\n");
// Requires exactly one checked row. The chosen record's id goes to GuestAccountCreateView.jsp as
// selectedGuestAccountId unless the record is a conference account.
out.write("function modifyGuest() {\n");
out.write("    try {\n");
out.write("//        setAction('View');\n");
out.write("        var checked = Form.getInputs(document.form, 'checkbox', 'selEntry').findAll(\n");
out.write("            function(item) {return item.checked;}\n");
out.write("        );\n");
out.write("        if((checked != null) && (checked.length == 1)){\n");
out.write("            var selValue = checked[0].value;\n");
out.write("            var selEntry = \"selectedGuestAccountId=\" + selValue;\n");
out.write("            \n");
out.write("            // Don't allow them to modify Conference Accounts\n");
out.write("            var isConference = false;\n");
out.write("            ");
 
                // Writes one JavaScript test per listed record, comparing the selected value with
                // the record ID and with a "true" or "false" literal for its conference flag. For
                // a conference record with id 42 it emits if( (selValue == "42") && ("true" ==
                // "true")). The script grows with the list, and it covers this user's whole list,
                // not just the visible page.
                Iterator iter = list.iterator();
                while( iter.hasNext() ){
                    GuestRecord gr = (GuestRecord)iter.next();
                    
                	long grID = gr.getID();
                	// A record counts as a conference account when its visitor type id equals the
                	// CONFERENCE id.
                	boolean isConference = (gr.getVisitorType() == GuestDefs.VisitorType.CONFERENCE.getID());
            
out.write("\n");
out.write("                \tif( (selValue == \"");
out.print(grID);
out.write("\") && (\"");
out.print(isConference);
out.write("\" == \"true\")){\n");
out.write("                \t    isConference = true;\n");
out.write("                \t}\n");
out.write("                \t");

            	}
        	
out.write("\n");
out.write("            if(isConference){\n");
out.write("                YahooDialog.displayErrorDialog(\"Guest/Contractor Accounts\", \"Conference Accounts can not be modified\");\n");
out.write("            }\n");
out.write("            else{\n");
out.write("                window.location.href='GuestAccountCreateView.jsp?'+selEntry;\n");
out.write("            }\n");
out.write("        }\n");
out.write("        else{\n");
out.write("            YahooDialog.displayErrorDialog(\"Guest/Contractor Accounts\", \"Please select a single row to Modify\");\n");
out.write("        }\n");
out.write("    } catch (e) {\n");
out.write("        alert(e);\n");
out.write("    }\n");
out.write("}\n");
out.write("// Adds onmouseover, onmouseout, and onclick handlers to each table row.  The onmouseover handler changes the row's class attribute to\n");
out.write("// rowMouseOver.  The onmouseout handler changes it back.  The onclick function makes a request for the specified url, including the\n");
out.write("// innerHTML of the specified column as a request parameter.\n");
// Starts at row 1 to skip the header row. Clicking a cell outside columnIndex toggles the
// checkboxes in that row's columnIndex cell, so a row can be selected by clicking anywhere in it.
// previousClass is one variable shared by all rows, holding the class saved by the latest
// mouseover.
out.write("function addRowHandlers(tableId, rowClassName, columnIndex) {\n");
out.write("    var previousClass = null;\n");
out.write("    var table = document.getElementById(tableId);\n");
out.write("    var rows = table.getElementsByTagName(\"tr\");\n");
out.write("    for (i = 1; i < rows.length; i++) {\n");
out.write("        rows[i].onmouseover = function () {\n");
out.write("            previousClass = this.className;\n");
out.write("            this.className = this.className + \" \" + rowClassName ;\n");
out.write("        };\n");
out.write("        rows[i].onmouseout = function () {\n");
out.write("            this.className = previousClass;\n");
out.write("        };\n");
out.write("        var cells = rows[i].getElementsByTagName(\"td\");\n");
out.write("        for (j = 0; j < cells.length; j++) {\n");
out.write("            // skip the checkbox column\n");
out.write("            if (j == columnIndex) continue;\n");
out.write("            cells[j].onclick = function () {\n");
out.write("                var cell = this.parentNode.getElementsByTagName(\"td\")[columnIndex];\n");
out.write("                var children = cell.childNodes;\n");
out.write("                for (var i=0;i<children.length;i++) {\n");
out.write("                    var e = children[i];\n");
out.write("                    if (e.type == 'checkbox') {\n");
out.write("                        e.checked = !e.checked;\n");
out.write("                    }\n");
out.write("                }\n");
out.write("            };\n");
out.write("        }\n");
out.write("    }\n");
out.write("}\n");
// Runs once the DOM is loaded and the table with id 'report' exists. Column 0 is the checkbox
// column.
out.write("document.observe('dom:loaded', function(){\n");
out.write("   addRowHandlers('report', 'rowMouseOver', 0);\n");
out.write("});\n");
out.write("</script>\n");
// The form posts the checked selEntry values and the hidden action to GuAccountAction.jsp. Add and
// the script-driven buttons both submit through it.
out.write("<form method=\"post\" name=\"form\" id=\"form\" action=\"GuAccountAction.jsp\">\n");
out.write("<div class=\"content\">\n");
out.write("  ");
    //  display:table
    org.displaytag.tags.TableTag _jspx_th_display_table_0 = (org.displaytag.tags.TableTag) _jspx_tagPool_display_table_sort_pagesize_name_id_export_class.get(org.displaytag.tags.TableTag.class);
    // The table reads the "list" attribute and calls each row "report". It sorts the whole list
    // rather than only the current page, and export adds links for the formats switched on below.
    _jspx_th_display_table_0.setPageContext(_jspx_page_context);
    _jspx_th_display_table_0.setParent(null);
    _jspx_th_display_table_0.setClass("dataTable");
    _jspx_th_display_table_0.setExport(true);
    _jspx_th_display_table_0.setName(new String("list"));
    _jspx_th_display_table_0.setUid("report");
    // Shows 20 rows per page, so 45 guests give pages of 20, 20 and 5.
    _jspx_th_display_table_0.setPagesize(20);
    _jspx_th_display_table_0.setSort("list");
    // The body is evaluated once per row. report and report_rowNum are fetched before the first
    // pass and again after each doAfterBody, so the column bodies see the current row.
    int _jspx_eval_display_table_0 = _jspx_th_display_table_0.doStartTag();
    if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      java.lang.Object report = null;
      java.lang.Integer report_rowNum = null;
      // Unless the tag asks to include its body directly, the body output goes into a pushed
      // BodyContent. That BodyContent replaces out until popBody restores it after the loop.
      if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_display_table_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_display_table_0.doInitBody();
      }
      report = _jspx_page_context.findAttribute("report");
      report_rowNum = (java.lang.Integer) _jspx_page_context.findAttribute("report_rowNum");
      do {
        out.write("\n");
        out.write("    ");
        // The property tags run inside the table body on each row pass. Each helper returns true
        // when its tag asks to skip the rest of the page.
        if (_jspx_meth_display_setProperty_0(_jspx_th_display_table_0, _jspx_page_context))
          return;
        out.write("\n");
        out.write("    ");
        if (_jspx_meth_display_setProperty_1(_jspx_th_display_table_0, _jspx_page_context))
          return;
        out.write("\n");
        out.write("    ");
        //  display:setProperty
        org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_2 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
        _jspx_th_display_setProperty_2.setPageContext(_jspx_page_context);
        _jspx_th_display_setProperty_2.setParent(_jspx_th_display_table_0);
        _jspx_th_display_setProperty_2.setName("export.csv.filename");
        _jspx_th_display_setProperty_2.setValue(exportCSV);
        int _jspx_eval_display_setProperty_2 = _jspx_th_display_setProperty_2.doStartTag();
        // SKIP_PAGE from doEndTag ends the request here. Otherwise the handler goes back to its
        // pool for reuse.
        if (_jspx_th_display_setProperty_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_2);
        out.write("\n");
        out.write("    ");
        if (_jspx_meth_display_setProperty_3(_jspx_th_display_table_0, _jspx_page_context))
          return;
        out.write("\n");
        out.write("    ");
        //  display:setProperty
        org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_4 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
        _jspx_th_display_setProperty_4.setPageContext(_jspx_page_context);
        _jspx_th_display_setProperty_4.setParent(_jspx_th_display_table_0);
        _jspx_th_display_setProperty_4.setName("export.xml.filename");
        _jspx_th_display_setProperty_4.setValue(exportXML);
        int _jspx_eval_display_setProperty_4 = _jspx_th_display_setProperty_4.doStartTag();
        if (_jspx_th_display_setProperty_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_4);
        out.write("\n");
        out.write("    ");
        if (_jspx_meth_display_setProperty_5(_jspx_th_display_table_0, _jspx_page_context))
          return;
        out.write("\n");
        out.write("    ");
        //  display:setProperty
        org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_6 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
        _jspx_th_display_setProperty_6.setPageContext(_jspx_page_context);
        _jspx_th_display_setProperty_6.setParent(_jspx_th_display_table_0);
        _jspx_th_display_setProperty_6.setName("export.pdf.filename");
        _jspx_th_display_setProperty_6.setValue(exportPDF);
        int _jspx_eval_display_setProperty_6 = _jspx_th_display_setProperty_6.doStartTag();
        if (_jspx_th_display_setProperty_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_6);
        out.write("\n");
        out.write("    ");
        if (_jspx_meth_display_setProperty_7(_jspx_th_display_table_0, _jspx_page_context))
          return;
        out.write("\n");
        out.write("    ");
        //  display:setProperty
        org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_8 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
        _jspx_th_display_setProperty_8.setPageContext(_jspx_page_context);
        _jspx_th_display_setProperty_8.setParent(_jspx_th_display_table_0);
        _jspx_th_display_setProperty_8.setName("export.rtf.filename");
        _jspx_th_display_setProperty_8.setValue(exportRTF);
        int _jspx_eval_display_setProperty_8 = _jspx_th_display_setProperty_8.doStartTag();
        if (_jspx_th_display_setProperty_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_8);
        out.write("\n");
        out.write("    ");
        if (_jspx_meth_display_setProperty_9(_jspx_th_display_table_0, _jspx_page_context))
          return;
        out.write("\n");
        out.write("    ");
        //  display:setProperty
        org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_10 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
        _jspx_th_display_setProperty_10.setPageContext(_jspx_page_context);
        _jspx_th_display_setProperty_10.setParent(_jspx_th_display_table_0);
        _jspx_th_display_setProperty_10.setName("export.excel.filename");
        _jspx_th_display_setProperty_10.setValue(exportXLS);
        int _jspx_eval_display_setProperty_10 = _jspx_th_display_setProperty_10.doStartTag();
        if (_jspx_th_display_setProperty_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_10);
        out.write("\n");
        out.write("    \n");
        out.write("    ");
        //  display:column
        org.displaytag.tags.ColumnTag _jspx_th_display_column_0 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_media.get(org.displaytag.tags.ColumnTag.class);
        // The html media setting keeps this column out of exports. Its title is raw HTML for the
        // select-all checkbox that calls checkAll.
        _jspx_th_display_column_0.setPageContext(_jspx_page_context);
        _jspx_th_display_column_0.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_0.setSortable(false);
        _jspx_th_display_column_0.setMedia("html");
        _jspx_th_display_column_0.setTitle("<input type=\"checkbox\" name=\"allbox\" onclick=\"checkAll(this.form)\" style=\"margin: 0 0 0 4px\" />");
        int _jspx_eval_display_column_0 = _jspx_th_display_column_0.doStartTag();
        if (_jspx_eval_display_column_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_display_column_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_display_column_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_display_column_0.doInitBody();
          }
          do {
            out.write("\n");
            out.write("      ");
 // The current row is read from page scope under the uid "report". Its ID becomes the value posted
 // as selEntry.
 GuestRecord info = (GuestRecord)pageContext.getAttribute("report"); 
            out.write("\n");
            out.write("      <input type=\"checkbox\" name=\"selEntry\" value=\"");
            out.print(info.getID());
            out.write("\"/>\n");
            out.write("    ");
            int evalDoAfterBody = _jspx_th_display_column_0.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          if (_jspx_eval_display_column_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
            out = _jspx_page_context.popBody();
        }
        if (_jspx_th_display_column_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_column_title_sortable_media.reuse(_jspx_th_display_column_0);
        out.write("\n");
        out.write("    ");
        //  display:column
        org.displaytag.tags.ColumnTag _jspx_th_display_column_1 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
        _jspx_th_display_column_1.setPageContext(_jspx_page_context);
        _jspx_th_display_column_1.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_1.setTitle(statusCol);
        _jspx_th_display_column_1.setSortable(true);
        int _jspx_eval_display_column_1 = _jspx_th_display_column_1.doStartTag();
        if (_jspx_eval_display_column_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_display_column_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_display_column_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_display_column_1.doInitBody();
          }
          do {
            out.write("\n");
            out.write("    ");
 GuestRecord info = (GuestRecord)pageContext.getAttribute("report"); 
            // Prints Enabled or Disabled depending on isAccountEnabled.
            if (info.isAccountEnabled()) {
                out.print("Enabled");
            } else {
                out.print("Disabled");
            }
            
            out.write("\n");
            out.write("    ");
            int evalDoAfterBody = _jspx_th_display_column_1.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          if (_jspx_eval_display_column_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
            out = _jspx_page_context.popBody();
        }
        if (_jspx_th_display_column_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_1);
        out.write('\n');
         // The sponsor column appears only for administrators, help desk users and operators.
         if (ub.isUserAdministrator() || ub.isUserHelpDesk() || ub.isUserOperator()) { 
            out.write("\n");
            out.write("    ");
            //  display:column
            org.displaytag.tags.ColumnTag _jspx_th_display_column_2 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
            _jspx_th_display_column_2.setPageContext(_jspx_page_context);
            _jspx_th_display_column_2.setParent(_jspx_th_display_table_0);
            _jspx_th_display_column_2.setTitle(sponsorCol);
            _jspx_th_display_column_2.setProperty("sponsor");
            _jspx_th_display_column_2.setSortable(true);
            int _jspx_eval_display_column_2 = _jspx_th_display_column_2.doStartTag();
            if (_jspx_th_display_column_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_2);
            out.write('\n');
         } 
        out.write("\n");
        out.write("    ");
        //  display:column
        org.displaytag.tags.ColumnTag _jspx_th_display_column_3 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
        _jspx_th_display_column_3.setPageContext(_jspx_page_context);
        _jspx_th_display_column_3.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_3.setTitle(typeCol);
        _jspx_th_display_column_3.setSortable(true);
        int _jspx_eval_display_column_3 = _jspx_th_display_column_3.doStartTag();
        if (_jspx_eval_display_column_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_display_column_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_display_column_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_display_column_3.doInitBody();
          }
          do {
            out.write("\n");
            out.write("    ");
 GuestRecord info = (GuestRecord)pageContext.getAttribute("report"); 
            // Maps the stored visitor type id to its enum and prints the enum's text.
            out.print(GuestDefs.VisitorType.getVisitorType(info.getVisitorType()).toString());
            out.write("\n");
            out.write("    ");
            int evalDoAfterBody = _jspx_th_display_column_3.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          if (_jspx_eval_display_column_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
            out = _jspx_page_context.popBody();
        }
        if (_jspx_th_display_column_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_3);
        out.write("\n");
        out.write("    ");
        //  display:column
        org.displaytag.tags.ColumnTag _jspx_th_display_column_4 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
        _jspx_th_display_column_4.setPageContext(_jspx_page_context);
        _jspx_th_display_column_4.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_4.setTitle(nameCol);
        // A bodiless column prints the named bean property of the row, here name, and is sortable
        // on it.
        _jspx_th_display_column_4.setProperty("name");
        _jspx_th_display_column_4.setSortable(true);
        int _jspx_eval_display_column_4 = _jspx_th_display_column_4.doStartTag();
        if (_jspx_th_display_column_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_4);
        out.write("\n");
        out.write("    ");
        //  display:column
        org.displaytag.tags.ColumnTag _jspx_th_display_column_5 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
        _jspx_th_display_column_5.setPageContext(_jspx_page_context);
        _jspx_th_display_column_5.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_5.setTitle(userIdCol);
        _jspx_th_display_column_5.setProperty("userID");
        _jspx_th_display_column_5.setSortable(true);
        int _jspx_eval_display_column_5 = _jspx_th_display_column_5.doStartTag();
        if (_jspx_th_display_column_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_5);
        out.write("\n");
        out.write("    ");
        //  display:column
        org.displaytag.tags.ColumnTag _jspx_th_display_column_6 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
        _jspx_th_display_column_6.setPageContext(_jspx_page_context);
        _jspx_th_display_column_6.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_6.setTitle(creationTimeCol);
        _jspx_th_display_column_6.setProperty("creationTime");
        _jspx_th_display_column_6.setSortable(true);
        int _jspx_eval_display_column_6 = _jspx_th_display_column_6.doStartTag();
        if (_jspx_th_display_column_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_6);
        out.write("\n");
        out.write("    ");
        //  display:column
        org.displaytag.tags.ColumnTag _jspx_th_display_column_7 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
        _jspx_th_display_column_7.setPageContext(_jspx_page_context);
        _jspx_th_display_column_7.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_7.setTitle(validForTimeCol);
        _jspx_th_display_column_7.setProperty("validForTime");
        _jspx_th_display_column_7.setSortable(true);
        int _jspx_eval_display_column_7 = _jspx_th_display_column_7.doStartTag();
        if (_jspx_th_display_column_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_7);
        out.write("\n");
        out.write("    ");
        // The login availability column is set up in a helper, which returns true when its tag
        // asks to skip the rest of the page.
        if (_jspx_meth_display_column_8(_jspx_th_display_table_0, _jspx_page_context))
          return;
        out.write('\n');
        out.write("\n");
        out.write("    ");
        //  display:column
        org.displaytag.tags.ColumnTag _jspx_th_display_column_9 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
        _jspx_th_display_column_9.setPageContext(_jspx_page_context);
        _jspx_th_display_column_9.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_9.setTitle(roleCol);
        _jspx_th_display_column_9.setProperty("role");
        _jspx_th_display_column_9.setSortable(true);
        int _jspx_eval_display_column_9 = _jspx_th_display_column_9.doStartTag();
        if (_jspx_th_display_column_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_9);
        out.write("\n");
        out.write("    ");
        //  display:column
        org.displaytag.tags.ColumnTag _jspx_th_display_column_10 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
        _jspx_th_display_column_10.setPageContext(_jspx_page_context);
        _jspx_th_display_column_10.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_10.setTitle(policyCol);
        _jspx_th_display_column_10.setProperty("policy");
        _jspx_th_display_column_10.setSortable(true);
        int _jspx_eval_display_column_10 = _jspx_th_display_column_10.doStartTag();
        if (_jspx_th_display_column_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_10);
        out.write('\n');
        out.write('\n');
        out.write(' ');
        out.write(' ');
        // doAfterBody decides whether another row follows. The row variables are refreshed before
        // the loop condition is tested.
        int evalDoAfterBody = _jspx_th_display_table_0.doAfterBody();
        report = _jspx_page_context.findAttribute("report");
        report_rowNum = (java.lang.Integer) _jspx_page_context.findAttribute("report_rowNum");
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // SKIP_PAGE ends the request here. Otherwise the table handler is returned to its pool.
    if (_jspx_th_display_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return;
    _jspx_tagPool_display_table_sort_pagesize_name_id_export_class.reuse(_jspx_th_display_table_0);
out.write("\n");
out.write("</div>\n");
out.write("<div class=\"control\">\n");
out.write("  <table>\n");
out.write("    <tr>\n");
out.write("      <td>\n");
// setAction fills this in before submission. Add is a real submit button, so it posts without the
// selection check the other buttons use.
out.write("        <input type=\"hidden\" name=\"action\" id=\"action\" value=\"\">\n");
out.write("        <input  type=\"submit\" class=\"button\"\n");
out.write("                        name=\"add\"\n");
out.write("                        value=\"");
out.print(ub.getTag("yams.jsp.Add"));
out.write("\"\n");
out.write("                        onclick=\"setAction('");
out.print(ub.getTag("yams.jsp.Add"));
out.write("');\">\n");
out.write("      </td>\n");
 // View needs a non-empty list. The editing buttons additionally need a permission other than
 // NO_ACCOUNTS.
 if (!emptyList) { 
out.write("\n");
out.write("      <td>\n");
out.write("        <input  type=\"button\" class=\"button\"\n");
out.write("                        name=\"view\"\n");
out.write("                        value=\"View\"\n");
out.write("                        onclick=\"showGuest();\">\n");
out.write("      </td>\n");
out.write("      ");
 if (accPerm != GuestDefs.AccountPermissions.NO_ACCOUNTS) { 
out.write("\n");
out.write("      <td>\n");
out.write("        <input  type=\"button\" class=\"button\"\n");
out.write("                        name=\"modify\"\n");
out.write("                        value=\"");
out.print(ub.getTag("yams.jsp.Modify"));
out.write("\"\n");
out.write("                        onclick=\"modifyGuest();\">\n");
out.write("      </td>\n");
out.write("      <td>\n");
out.write("        <input  type=\"button\" class=\"button\"\n");
out.write("                        name=\"remove\"\n");
out.write("                        value=\"");
out.print(ub.getTag("yams.jsp.Remove"));
out.write("\"\n");
out.write("                        onclick=\"confirmRemoveAccount()\">\n");
out.write("      </td>\n");
out.write("      <td>\n");
out.write("        <input  type=\"button\" class=\"button\" style=\"width:112px\"\n");
out.write("                        name=\"toggleSuspend\"\n");
out.write("                        value=\"Enable/Disable\"\n");
out.write("                        onclick=\"submitForm('toggleSuspend', 'Enable/Disable');\">\n");
out.write("      </td>\n");
out.write("      <td>\n");
out.write("        <input  type=\"button\" class=\"button\" style=\"width:120px\"\n");
out.write("                        name=\"resetPassword\"\n");
out.write("                        value=\"Reset Password\"\n");
out.write("                        onclick=\"confirmResetPassword()\">\n");
out.write("      </td>\n");
out.write("    ");
 } 
out.write('\n');
 } 
out.write("\n");
out.write("    </tr>\n");
out.write("  </table>\n");
out.write("  \n");
out.write(" ");
 // View Reports depends on the permission alone, so it also appears when the list is empty.
 if (accPerm != GuestDefs.AccountPermissions.NO_ACCOUNTS) { 
out.write("\n");
out.write("  <table>\n");
out.write("    <tr>\n");
out.write("      <td>\n");
out.write("        <input  type=\"button\" class=\"button\"\n");
out.write("                        name=\"viewReports\"\n");
out.write("                        value=\"View Reports\"\n");
out.write("                        onclick=\"doViewReports();\">\n");
out.write("      </td>\n");
out.write("    </tr>\n");
out.write("  </table>\n");
 } 
out.write("\n");
out.write("</div>\n");
out.write("</form>\n");
out.write('\n');
out.write("</body>\n");
out.write("</html>");
out.write('\n');

    } catch (Throwable t) {
      // SkipPageException is ignored because it signals a deliberate stop. Any other error
      // restores the original writer, clears whatever is still buffered and goes to
      // handlePageException. Output that has already been flushed cannot be taken back.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns, so the page context goes back to the
      // factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Configures one setProperty tag as a child of the table and returns true when its end tag asks
   * to skip the rest of the page; the caller then returns. Otherwise it returns the handler to the
   * pool and returns false. The helpers below follow the same contract.
   */
  private boolean _jspx_meth_display_setProperty_0(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_0 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_0.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    // Keeps the table and its header visible when the list has no rows.
    _jspx_th_display_setProperty_0.setName("basic.empty.showtable");
    _jspx_th_display_setProperty_0.setValue("true");
    int _jspx_eval_display_setProperty_0 = _jspx_th_display_setProperty_0.doStartTag();
    if (_jspx_th_display_setProperty_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_0);
    return false;
  }

  private boolean _jspx_meth_display_setProperty_1(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_1 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_1.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    // Enables CSV export; the file name Guests.csv is set by a separate property tag in the table
    // body.
    _jspx_th_display_setProperty_1.setName("export.csv");
    _jspx_th_display_setProperty_1.setValue("true");
    int _jspx_eval_display_setProperty_1 = _jspx_th_display_setProperty_1.doStartTag();
    if (_jspx_th_display_setProperty_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_1);
    return false;
  }

  private boolean _jspx_meth_display_setProperty_3(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_3 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_3.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    // Enables XML export, which its filename property names Guests.xml.
    _jspx_th_display_setProperty_3.setName("export.xml");
    _jspx_th_display_setProperty_3.setValue("true");
    int _jspx_eval_display_setProperty_3 = _jspx_th_display_setProperty_3.doStartTag();
    if (_jspx_th_display_setProperty_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_3);
    return false;
  }

  private boolean _jspx_meth_display_setProperty_5(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_5 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_5.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    // Enables PDF export, which its filename property names Guests.pdf.
    _jspx_th_display_setProperty_5.setName("export.pdf");
    _jspx_th_display_setProperty_5.setValue("true");
    int _jspx_eval_display_setProperty_5 = _jspx_th_display_setProperty_5.doStartTag();
    if (_jspx_th_display_setProperty_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_5);
    return false;
  }

  private boolean _jspx_meth_display_setProperty_7(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_7 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_7.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    // Enables RTF export, which its filename property names Guests.rtf.
    _jspx_th_display_setProperty_7.setName("export.rtf");
    _jspx_th_display_setProperty_7.setValue("true");
    int _jspx_eval_display_setProperty_7 = _jspx_th_display_setProperty_7.doStartTag();
    if (_jspx_th_display_setProperty_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_7);
    return false;
  }

  private boolean _jspx_meth_display_setProperty_9(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_9 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_9.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    // Enables Excel export, which its filename property names Guests.xls.
    _jspx_th_display_setProperty_9.setName("export.excel");
    _jspx_th_display_setProperty_9.setValue("true");
    int _jspx_eval_display_setProperty_9 = _jspx_th_display_setProperty_9.doStartTag();
    if (_jspx_th_display_setProperty_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_9);
    return false;
  }

  /**
   * Same contract as the setProperty helpers, here for the bodiless login availability column.
   */
  private boolean _jspx_meth_display_column_8(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  display:column
    org.displaytag.tags.ColumnTag _jspx_th_display_column_8 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
    _jspx_th_display_column_8.setPageContext(_jspx_page_context);
    _jspx_th_display_column_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_column_8.setTitle("Login Availability");
    // Reads the row's loginAvailabilityString property for display and sorting.
    _jspx_th_display_column_8.setProperty("loginAvailabilityString");
    _jspx_th_display_column_8.setSortable(true);
    int _jspx_eval_display_column_8 = _jspx_th_display_column_8.doStartTag();
    if (_jspx_th_display_column_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_8);
    return false;
  }
}
