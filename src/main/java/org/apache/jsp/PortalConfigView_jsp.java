/*
 * Renders the portal configuration page as one HTML response. It first checks the session user,
 * license and page access, then writes the shared header and menu, and then a tabbed editor with
 * General, Domains, Version 1 and Content Editor panes plus the dialog markup they use. Values
 * from session beans, device attributes and a properties file are printed into HTML attributes and
 * JavaScript literals. In the browser, PortalConfigPanel.loadView runs on DOM ready, picks the
 * visible tabs and fills them through POST requests to SetupTaskPortalConfigActions.jsp. The Apply
 * button validates each visible tab and then saves it through that same endpoint.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.CampusMECBean;
import com.bsc.bean.CaptivePortalBean;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.PortalContentsEditorBean;
import com.bsc.bean.UserBean;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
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
 * All the work happens in _jspService. The only class-level state is the static list of included
 * page paths, and per-user state lives in session-scoped beans that are fetched again on every
 * request, so nothing about one user is kept in fields of this object.
 */
public final class PortalConfigView_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Holds the paths of the included pages whose markup is written inline by _jspService below. It
   * is filled once by the static block and handed out by getDependants, so the JSP runtime knows
   * which included files this page's content depends on.
   */
  private static Vector _jspx_dependants;

  static {
    // The initial capacity of 11 matches the eleven paths added just below. A Vector grows when
    // more are added, so the number only sizes the first allocation and does not limit how many
    // paths the list can hold.
    _jspx_dependants = new Vector(11);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/common/Permission.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
    _jspx_dependants.add("/SetupTaskPortalConfigPanel.jsp");
    _jspx_dependants.add("/common/YahooDialog.jsp");
    _jspx_dependants.add("/configWizard/ipCheck.jsp");
    _jspx_dependants.add("/PortalVersion1Tab.jsp");
    _jspx_dependants.add("/AuthSelect.jsp");
    _jspx_dependants.add("/PortalCustomizationTab.jsp");
  }

  /**
   * Returns the shared static list itself, not a copy, so a caller that changes the list changes
   * what every later call on any instance returns.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles each request in one pass: sets up the page context, writes the response, and returns
   * early after a forward or an early error script. Any Throwable other than SkipPageException is
   * passed to the container's page error handling after unflushed output is cleared. The page
   * context is released in finally on every path, including the early returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // These are declared null outside the try so the catch and finally blocks can test them. If
    // getDefaultFactory or getPageContext throws, they stay null and the cleanup code skips the
    // calls that need them.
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
      // The content type is set before the page context and writer exist, so it is in place before
      // any buffered output can be flushed to the client.
      response.setContentType("text/html");
      // The arguments are this servlet, the request and response, no error page URL, a session
      // required, an 8192-byte output buffer and auto-flush on. With auto-flush, output past 8192
      // bytes is sent as the buffer fills, so the clearBuffer call in the catch block can discard
      // only the part not yet sent.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The session comes from the page context because the page asked for one. The synchronized
      // blocks below lock on this same object, which serializes bean creation across concurrent
      // requests of one user.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');

    // The UserBean is the hub for the rest of the page: it answers login state, license and
    // permission checks, supplies localized text through getTag, and provides the user key that is
    // copied into every other bean.
    UserBean ub = null;
    // Locking on the session makes the read-then-create step atomic, so two concurrent requests
    // from the same user cannot each create and store a different UserBean and lose one of them.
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

  // Same get-or-create pattern for the device bean. Its userKey property is set from ub only when
  // the bean is first created in this block; it is set again unconditionally further down for
  // reused beans.
  DeviceBean devBean = null;
  synchronized (session) {
    devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
    if (devBean == null){
      devBean = new DeviceBean();
      _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
      out.write('\n');
      out.write(' ');
      out.write(' ');
      // handleSetProperty sets the bean's userKey through its setter. ub cannot be null here,
      // because the block above either found one in the session or created and stored a new one.
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
      out.write('\n');
    }
  }
  out.write('\n');
  out.write('\n');

	// Without a valid session, accept a user key passed in the query string; otherwise send to Relogin
	if (!ub.isValidUser()) {
		// appleKey is the only way a request without a valid session user can get in. With no such
		// parameter the session is ended and the request goes to the relogin page.
		String appleKey = request.getParameter("appleKey");
		if (appleKey == null)
		{
			// Invalidating drops every session attribute, including the beans created moments ago,
			// before control moves to the relogin page. Any failure is printed and ignored so the
			// forward still happens.
			if (session != null) {
				try {
					session.invalidate();  // invalidate as fast as possible
				}
				catch (Exception e) {
					System.out.println("Error trying to invalidate session in common.jsp");
					e.printStackTrace();
				}
			}
			out.write("\n");
			out.write("            ");
			// forward hands the request to Relogin.jsp, but this method keeps running after it
			// returns; the return right after stops the page from writing anything further into
			// the response.
			_jspx_page_context.forward("Relogin.jsp");
			return;
		}

		// A present but rejected key takes the same path as a missing one. When validateUserKey
		// accepts the key, control leaves this branch and continues without the license check,
		// which runs only in the else branch for users valid on entry.
		if (!ub.validateUserKey(appleKey)) {
			if (session != null) {
				try {
					session.invalidate();  // invalidate as fast as possible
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
	}
	else {
		// Is this url allowed by the current license?
		if (!ub.isURLAllowedByLicense(request)) {


      // For an unlicensed URL the response is only this script: a localized alert, then one step
      // back in history, or Relogin.jsp when there is no history. The return that follows sends
      // the fragment without the rest of the page.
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

 // Header values read later by the shared header markup. helpPage, primaryHeaderTitle and
 // includeGoMenuYuiImports are reassigned unconditionally further down, while the right-side
 // values and the device name change only when a device is found.
 String primaryHeaderTitle  = " ";
  String secondaryHeaderTitle = ub.getTag("yams.jsp.Tname");
  String leftSideSecondaryValue = " ";
  String rightSideSecondaryText = null;
  String rightSideSecondaryValue = null;
  String rightSidePage = null;
  String helpPage = null;		
  boolean printPage = false;
  String jsource = "empty.js";
  boolean enable_plugin = false;

  boolean showGoMenu = true; 	// Show the goMenu
  boolean showMenu = true;		// Show the entire menu bar (goMenu or Main | Help | Logout)
  boolean showLogout = true;

  // Determines if the YUI stuff gets imported in the goMenu.jsp include
  boolean includeGoMenuYuiImports = true;

  // Is user allowed read-write access to this device?
  boolean rwAccess = false;

			
  // The device bean gets the current user key on every request, whether it was just created or
  // reused from the session, so it never acts with a key from an earlier login.
  devBean.setUserKey(ub.getUserKey());
  // deviceID comes from the query string. When it is absent or no element matches, theDev stays
  // null, devStatus keeps its initial value, rwAccess stays false, and the header shows no device
  // name or status icon.
  String deviceID = request.getParameter("deviceID");
  ManagedElement theDev = null;
  byte devStatus = 2;

  if (deviceID != null) { 
  	// findByElementID looks the element up by the ID string. theDev is reused later for another
  	// element, so the device found here is used for the header but may not be the one the Version
  	// 1 tab reads.
  	theDev = devBean.findByElementID(deviceID);  
  	if (theDev != null) {
		devStatus = theDev.getStatus();

    	// Is user allowed read-write access to this device?
    	rwAccess = ub.hasReadWriteAccess(theDev);

    	// The device name becomes the second title line. A device with one specific built-in name
    	// is shown with the branded product name tag instead.
    	leftSideSecondaryValue = theDev.getName();
    	if( leftSideSecondaryValue.equals("Campus Manager") ) 
    	{
      	leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
    	}

    	// Setting both the status text and rightSidePage selects the linked-icon branch when the
    	// header is written: a 32-pixel image from applets/ that opens DeviceProperty.jsp for this
    	// deviceID in a new window.
    	rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
    	rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
		rightSidePage = "DeviceProperty.jsp";
  	}
  }

	String style = (String) session.getAttribute("style");
	String cm_bgcolor = "#FCFFF0";
	String spaceColor = "#66CC33"; // Green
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

	int w_newHeight = 1200;
	int w_newWidth = 1600;

	// Checked after the login and license checks. A user without access to this request gets a
	// localized alert, the top-level window is sent to Logout.jsp, and nothing else of the page is
	// written.
	if( !ub.doesUserHasAccess(request) ) 
	{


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

  // Both menu variants use this value. The go menu opens it from its Help item; the plain menu
  // compares it with three named help pages, matches none, and falls to the generic help link.
  helpPage = "docs/main_help_CSH.htm#1172";

      out.write("\n");
      out.write("\n");
      // These YUI stylesheets and scripts are written once for the whole page. Because of that,
      // includeGoMenuYuiImports is turned off further down so the go menu does not add its own
      // menu script tags.
      out.write("<!-- ********************  YUI Imports ************************* -->\n");
      out.write("<!-- Importing for goMenu.jsp, YahooDialog.jsp -->\n");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/container/assets/skins/sam/container.css\" />\n");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\" />\n");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/slider/assets/skins/sam/slider.css\" />\n");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/treeview/assets/skins/sam/treeview.css\" />\n");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/tabview/assets/skins/sam/tabview.css\" />\n");
      out.write("\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/dragdrop/dragdrop-min.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/container/container-min.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/element/element-min.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu-min.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/slider/slider-min.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/tabview/tabview-min.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/treeview/treeview-min.js\"></script>\n");
      out.write("<!-- *********************************************************** -->\n");
      out.write("\n");
      // The tab rules are scoped to #pcTabPane, the tab container written later, so they restyle
      // only this page's tab strip: selected tabs get the image background and white text, and tab
      // label padding is reduced.
      out.write("<style>\n");
      out.write("  #content{\n");
      out.write("  }\n");
      out.write("\n");
      out.write("  .buttonCell{\n");
      out.write("    padding-left:5px;\n");
      out.write("  }\n");
      out.write("  \n");
      out.write("  /* ****** Tabbed Pane Styles******** */\n");
      out.write("  \n");
      out.write("     /* This is the content of the tab */\n");
      out.write("    .yui-skin-sam #pcTabPane.yui-navset .yui-content {\n");
      out.write("      background:#EFEFEF; /* content background color */\n");
      out.write("  /*  padding:0px; */\n");
      out.write("    }    \n");
      out.write("    \n");
      out.write("    .yui-skin-sam #pcTabPane.yui-navset .yui-nav,\n");
      out.write("    .yui-skin-sam #pcTabPane.yui-navset .yui-navset-top .yui-nav{\n");
      out.write("       border:url(img/sbg.jpg) repeat-x left;\n");
      out.write("       border-color:black;\n");
      out.write("       border-width:0 0 1px;\n");
      out.write("       Xposition:relative;\n");
      out.write("       zoom:1;\n");
      out.write("    }\n");
      out.write("    .yui-skin-sam #pcTabPane.yui-navset .yui-nav .selected a,\n");
      out.write("    .yui-skin-sam #pcTabPane.yui-navset .yui-nav .selected a:focus, /* no focus effect for selected */\n");
      out.write("    .yui-skin-sam #pcTabPane.yui-navset .yui-nav .selected a:hover { /* no hover effect for selected */\n");
      out.write("      background:url(img/sbg.jpg) repeat-x left; /* selected tab background */\n");
      out.write("      color:#fff;\n");
      out.write("    }\n");
      out.write("    \n");
      out.write("    /* Controls the size of the Tab part of the selected tab */\n");
      out.write("    .yui-skin-sam #pcTabPane.yui-navset .yui-nav .selected a em {\n");
      out.write("        padding:3px 5px;\n");
      out.write("    }\n");
      out.write("    /* Controls the size of the Tab part of the tab */\n");
      out.write("    .yui-skin-sam #pcTabPane.yui-navset .yui-nav a em, \n");
      out.write("    .yui-skin-sam #pcTabPane.yui-navset .yui-navset-top .yui-nav a em {\n");
      out.write("        padding:2px 5px;\n");
      out.write("    }\n");
      out.write("  \n");
      out.write("</style>\n");
      out.write("\n");

  // Set after the CSS and before the header markup that prints it. Turning the YUI import flag off
  // here is what makes the go menu section skip its own script tags.
  primaryHeaderTitle = "Portal Configuration";
  includeGoMenuYuiImports = false;

      out.write('\n');
      out.write('\n');
      out.write('\n');

	// Product, version and appliance start as empty strings, so the title still renders when the
	// software properties are unavailable.
	String product = "";
	String version = "";
	String appliance = "";
  // With swprop null, stat becomes Down and the browser title is the naming factory value, then "
  // :: ", an empty version, " :: " and an empty product.
  SoftwareProperties swprop = ub.getSoftwareProperties();
  String stat = "Running";
  if (swprop != null)
  { 
		appliance = swprop.getApplianceName();
    product = swprop.getProductVersionShort();
    version = swprop.getWorkingCMOSShort();
		// Only one exact short product string is rewritten into its spaced display form; any other
		// value is shown as returned.
		if ("NetworkControlManager".equals(product)) {
        	product = "Network Control Manager";
    	}
  } 
  else 
  {
    stat = "Down";
  }

	// The naming factory value leads the browser title, followed by the working version and the
	// product, joined by " :: ".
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
      // jsource is set to empty.js above and not changed, so this page always includes that
      // script.
      out.write("  <script language=Javascript src=\"./js/");
      out.print(jsource);
      out.write("\"></script>\n");
      out.write("\n");
      out.write("</head>\n");

	// With a bodyClass value, the body tag carries that class
	if (bodyClass != null)
	{

      // bodyClass is set to null above and not changed before this test, so the plain body tag in
      // the else branch is the one written on this page.
      out.write("\n");
      out.write("<body class=\"");
      out.print( bodyClass );
      out.write("\">\n");

	}
	else
	{

      out.write("\n");
      out.write("<body>\n");

	}

      out.write("\n");
      out.write("<div id=\"header\">\n");
      out.write("  <div id=\"productLogo\" >\n");
      // The logo link target and image source both come from branding tags, so changing the brand
      // means changing tag values rather than this markup.
      out.write("  <a href=\"");
      out.print( ub.getTag("com.bsc.brand.CompanyInfo"));
      out.write("\" target=\"_blank\">\n");
      out.write("    <img src=\"");
      out.print( ub.getTag("com.bsc.brand.IMG_JPG"));
      out.write("\" /></a> \n");
      out.write("  </div>\n");
      out.write('\n');
      out.write("  <div id=\"icon\">\n");

// The icon area stays empty when both right-side values are null, which is the case without a
// found device. With a device both are set, so the branch that writes a linked icon to
// DeviceProperty.jsp applies.
if ((rightSideSecondaryText != null) || (rightSidePage != null))
{
  if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout") ) {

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
      out.print(deviceID);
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
      // The first title line is printed as is, while the device name is HTML-escaped before
      // printing, since it comes from device data rather than from this page.
      out.write("  <div id=\"stitle\" >");
      out.print( primaryHeaderTitle );
      out.write("<br>");
      out.print( com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue) );
      out.write("</div>\n");
      out.write("</div>\n");
      out.write("<div id=\"help\">\n");

 // showMenu and showGoMenu are both true on this page, so the role decides: administrators get the
 // YUI menu bar built from tags, everyone else gets plain Main, Help and Logout links.
 if (showMenu)
{
    if( showGoMenu && ub.isUserAdministrator() )
    {
      // NCM users get the NCM go menu
      String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
      // Only the tag prefix differs between the two menus. Every item is read from tags under that
      // prefix, so the menu contents change by editing tags, not this code.
      if (ub.isOnNCM()) {
        menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
      }

      out.write("\n");
      out.write("<!-- GO MENU START -->\n");
      out.write('\n');

    // The loader bean is fetched or created under its own session name and gets the user key on
    // every request. Its LoaderResourceTags value is matched below against each item's
    // required-plugin tag.
    LoaderInterfaceBean gm_loaderBean = null;
    synchronized (session) {
      gm_loaderBean = (LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
      if (gm_loaderBean == null){
        gm_loaderBean = new LoaderInterfaceBean();
        _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
      }
    }
    out.write('\n');
    JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
    out.write('\n');

	// False on this page, so these tags are skipped; the YUI scripts were already written near the
	// top of the output.
	if (includeGoMenuYuiImports) 
	{


      out.write("\n");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");

	}

      out.write("\n");
      // The menu bar is built once the topMenu element exists. lazyload defers building submenus
      // until they are opened, and the z-index rules keep the menus above the tab content.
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
	// getTagStartsWith returns the item keys found under the label prefix. Each key builds four
	// tag names, for label, target, element type and required plugin; for a key ping, the label
	// tag is the prefix plus .label.ping and the target tag the prefix plus .target.ping.
	ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
        // gm_targets maps each translated label to its URL for the writing pass. gm_elements
        // caches, per element type, the first matching device ID, so a type shared by several
        // items is looked up once per request.
        Hashtable gm_targets = new Hashtable();
    	Hashtable gm_elements = new Hashtable();

    	ArrayList resourceTags = new ArrayList();
    	// Make sure resource tags is initialized.
    	Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
    	// instanceof is false for null, so a missing or non-list value leaves the empty list, and
    	// then only items without a required plugin survive.
    	if(gm_resourceobj != null && gm_resourceobj instanceof ArrayList){
      		resourceTags = (ArrayList)gm_resourceobj;
    	}

	    // Items to drop are collected here and removed after the loop, so indexes stay stable
	    // while the loop replaces list entries with set.
	    ArrayList gm_removeList = new ArrayList();

		String gm_baseTag = menuTag + ".";
		for (int idx=0; idx<gm_labels.size(); idx++)
		{
			String gm_tag = (String)gm_labels.get(idx);
			String gm_labelTag = gm_baseTag + "label." + gm_tag;
			String gm_targetTag = gm_baseTag + "target." + gm_tag;
			String gm_typeTag = gm_baseTag + "type." + gm_tag;
			String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;

			String gm_url = ub.getTag(gm_targetTag);
			String gm_type = ub.getTag(gm_typeTag);
			String gm_plugin = ub.getTag(gm_pluginTag);
            // A tag lookup that returns its own key is treated as undefined, so an item without a
            // requiredPlugin tag has no plugin requirement. The type tag is tested the same way
            // just below.
            if ((gm_plugin != null) && gm_plugin.equals(gm_pluginTag))
            {
               gm_plugin = null;
             }

			if((gm_plugin==null) || (resourceTags.contains(gm_plugin)))
			{
				// Modify label and targetTag if element is specified
				if (!((gm_type == null) || (gm_type.equals(gm_typeTag))))
          {
					// When an item names an element type, its URL gets ?deviceID= with the ID of
					// the first managed element of that type. The type string must parse as a
					// byte; if parsing fails, or no element of that type exists, the item is
					// dropped.
					String deviceId = (String)gm_elements.get(gm_type);
					if( deviceId == null ) 
					{
            			try 
						{
							// Byte.parseByte accepts only -128 to 127, so a type value such as 300
							// throws NumberFormatException, which the catch prints; deviceId stays
							// null and the item is removed.
							byte elementId = Byte.parseByte(gm_type);
    						ArrayList go_meList = devBean.getElementsByType(elementId);
							if( go_meList.size() > 0 ) 
							{
								ManagedElement m = (ManagedElement)go_meList.get(0);
                                deviceId = Long.toString(m.getID());
								gm_elements.put(gm_type, deviceId);
							}
						} 
						catch(Exception e) 
						{
              				e.printStackTrace();
            			}
          			}
					// continue skips the set below, so a rejected entry still holds its raw key,
					// which is exactly what removeAll matches after the loop.
					if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
					gm_url = gm_url + "?deviceID=" + deviceId;
				}

				// The list slot is overwritten with the translated label and the map is keyed by
				// that label. Two items whose labels translate to the same text share one map
				// entry, so both rows get the URL stored last.
				gm_labels.set(idx, ub.getTag(gm_labelTag));
				gm_targets.put(gm_labels.get(idx), gm_url);
			}
			else
			   {
                                gm_removeList.add(gm_tag);
			   }

		}
		// removeAll drops every list element equal to a collected key; this works because rejected
		// items kept their raw keys while kept items were replaced by their labels.
		gm_labels.removeAll(gm_removeList);

		// Sorting by translated label puts labels that share a submenu prefix next to each other,
		// which the writing loop relies on to open and close each submenu once. Example: Alpha,
		// Tools->Ping, Tools->Trace, Zeta gives Alpha, a Tools submenu holding Ping and Trace,
		// then Zeta after the submenu closes.
		Collections.sort(gm_labels);
		String prevSubmenu = null;
		for( int idx=0; idx<gm_labels.size(); idx++)
		{
			String label = (String)gm_labels.get(idx);
			String url = (String)gm_targets.get(label);
			String menulabel = null;

			// A label with -> is split at its first occurrence: the part before names the submenu
			// and the rest is the item text, so Tools->Ping becomes item Ping inside submenu
			// Tools.
			int subIndex = label.indexOf("->");
			if (subIndex != -1)
			{
				menulabel = label.substring(0, subIndex);
				label = label.substring(subIndex+2);
			}

			// Ending previous submenu
			if( prevSubmenu != null ) 
			{
				// The open submenu is closed when the current label has no submenu part or names a
				// different one; a label for the same submenu leaves it open so its item is added
				// inside.
				if( (subIndex == -1) || (!prevSubmenu.equals(menulabel)) )
        {

      out.write("</ul></div></div></li>\n");
      out.write("<!-- End " + prevSubmenu + " -->\n");

					prevSubmenu = null;
				}
			}

			// Starting submenu
			if( (subIndex != -1) && (prevSubmenu == null) ) 
			{


      // The submenu label is also used as the div id, and labels and URLs are written straight
      // into the markup, so the tag values decide the resulting HTML.
      out.write("<!-- Start " + menulabel + " -->\n");
      out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
      out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
      out.write("<div class='bd'>\n");
      out.write("<ul class='first-of-type'>\n");
      prevSubmenu = menulabel;
			}

			// Write menu item
			out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='"+url+"'>"+label+"</a></li>\n");
		}

		// Ending submenu
		if( prevSubmenu != null ) 
		{

      // Needed when the last sorted label belonged to a submenu, because no later label reached
      // the close inside the loop.
      out.write("</ul></div></div></li>\n");
      out.write("<!-- End " + prevSubmenu + " -->\n");

		}


      // Closes the Go item and its menu; Help and Logout follow as top-level items of the same
      // menu bar.
      out.write("</ul></div></div></li>\n");

		// helpPage is set earlier on this page, so the Help item opens it with window.open; the
		// inert Help entry is written only for a null or empty value.
		if( (helpPage != null) && (helpPage.length() > 0) )
		{

      out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
      out.print( helpPage );
      out.write("')\">Help</a></li>\n");

		} 
		else 
		{

      out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");

		}

      out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
      out.write("</li></ul></div></div></div></div>");

      out.write("\n");
      out.write("<!-- GO MENU END -->\n");

    } else {	
   // NCM users outside the go menu also get a Main link to the global find page in front of Help.
   if (ub.isOnNCM()) {


      out.write("\n");
      out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");

	}
	// The three named help pages each pick a popup height of 500, 300 or 380 pixels. Any other
	// non-null helpPage, including the value set on this page, takes the last branch with the
	// 380-pixel window.
	if (helpPage == "MainViewHelp.jsp"){

      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print( helpPage);
      out.write("','BradfordCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

	}
	else if (helpPage == "OperatorHelp.jsp")
	{

      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print( helpPage);
      out.write("','BradfordCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

	}
	else if (helpPage == "HelpDeskHelp.jsp")
	{

      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print( helpPage);
      out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

	}
	else if (helpPage != null)
	{

      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print( helpPage);
      out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

	}

	// showLogout stays true on this page, so only the kiosk test decides whether the plain menu
	// ends with a Logout link.
	if ( showLogout && !ub.isKioskUser() ) 
	{ // show Logout only if you're not a kiosk user


      out.write("\n");
      out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");

	}
    }
} // End of if (showMenu)

      out.write("\n");
      out.write("</div>");
      out.write("\n");
      out.write("\n");
      // prototype.js supplies the $ and $$ helpers, Ajax.Request, evalJSON and strip that every
      // tab script below uses.
      out.write("<script src='js/prototype.js' type='text/javascript'></script>\n");
      out.write("\n");
      out.write("  <div id=\"content\" >\n");
      out.write("    ");
      out.write("<!-- This requires common/common.jsp, common/primaryHeader.jsp, and common/secondaryHeader to be included -->\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");

  // Three more session beans are fetched or created the same way and given the user key on every
  // request: portalBean reads the config properties and platform version, campusBean supplies the
  // authentication type lists, and portalContentsBean reports whether the appliance supports only
  // portal version 2.
  CaptivePortalBean portalBean = null;
  synchronized (session) {
    portalBean = (CaptivePortalBean) _jspx_page_context.getAttribute("portalBean", PageContext.SESSION_SCOPE);
    if (portalBean == null){
      portalBean = new CaptivePortalBean();
      _jspx_page_context.setAttribute("portalBean", portalBean, PageContext.SESSION_SCOPE);
    }
  }
  out.write('\n');
  JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("portalBean"), "userKey", ub.getUserKey());
  out.write('\n');
  out.write('\n');

  CampusMECBean campusBean = null;
  synchronized (session) {
    campusBean = (CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.SESSION_SCOPE);
    if (campusBean == null){
      campusBean = new CampusMECBean();
      _jspx_page_context.setAttribute("campusBean", campusBean, PageContext.SESSION_SCOPE);
    }
  }
  out.write('\n');
  JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey", ub.getUserKey());
  out.write('\n');
  out.write('\n');

  PortalContentsEditorBean portalContentsBean = null;
  synchronized (session) {
    portalContentsBean = (PortalContentsEditorBean) _jspx_page_context.getAttribute("portalContentsBean", PageContext.SESSION_SCOPE);
    if (portalContentsBean == null){
      portalContentsBean = new PortalContentsEditorBean();
      _jspx_page_context.setAttribute("portalContentsBean", portalContentsBean, PageContext.SESSION_SCOPE);
    }
  }
  out.write('\n');
  JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("portalContentsBean"), "userKey", ub.getUserKey());
  out.write('\n');
  out.write('\n');
  out.write('\n');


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
      // Dialog helpers shared by every tab. Each dialog is created through createDialog,
      // registered with one OverlayManager when shown and removed from it when hidden. The if
      // guard keeps an existing YahooDialog object, so including this script again does not
      // replace it.
      out.write("<script language=\"JavaScript\">\n");
      out.write("\n");
      out.write("var YahooDialog;\n");
      out.write("if(!YahooDialog) YahooDialog = {};\n");
      out.write("\n");
      out.write("YahooDialog.overlayManager = new YAHOO.widget.OverlayManager();\n");
      out.write("\n");
      out.write("// Required for the dialogs to be displayed properly.\n");
      // init adds the skin class to body on DOM ready, because the dialog styles loaded at the top
      // of the page apply only under yui-skin-sam.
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
      // Error and info dialogs both pass the fixed id _okDlg_, so each call builds a new dialog on
      // that element id instead of keeping one dialog per message.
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
      // Adds one default OK button whose handler hides the dialog and then calls doOkMethod when
      // one was given. width is applied only when passed; otherwise the 330px default from
      // createDialog stays.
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
      // Yes and No handlers accept either a function or an object with fn and scope; an object is
      // called with its scope and no arguments, while a Yes function receives the handler's two
      // arguments. No is the default button and gets focus.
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
      // Builds a form with a message div and a text input, appends it to body and wraps it in a
      // dialog whose submit is replaced by doOkFunction, so Enter and OK run the same check. The
      // dialog closes only when okFunction returns exactly true; any other result keeps it open.
      // Input size defaults to 42.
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
      // Copies every additionalOptions property over the defaults, so callers can override any
      // option; passing {'width':'500px'} replaces the 330px width. A non-null msgType makes a
      // SimpleDialog with the matching icon; an unknown msgType still makes a SimpleDialog, just
      // without an icon set.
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
      // setVisible renders into body, shows the dialog, forces the body element visible and
      // displayed, and registers with the overlay manager. The hide handler below hides the body
      // element and unregisters, so dialogs built from hidden page divs can be shown again later.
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
      // Buttons accumulate: each call reads the buttons config, appends one entry and queues the
      // list back, so buttons appear in the order of the addButton calls. isDefault is set only
      // when a third argument is given.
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
      // A number becomes a pixel string, so setWidth(370) queues 370px; any other value, such as a
      // string already holding a unit, is queued as given.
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
      // Subscribes markModal and unmarkModal so the nested dialog's element carries the yui-modal
      // class while its own mask is shown.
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
      out.write("\n");
      out.write("<script language=JavaScript>\n");
      out.write("\n");
      // Reads the field's current value and delegates to verifyIP with the label and the all-255
      // flag.
      out.write("function validIp(formField, fieldLabel, required, theForm, isAll255Ok)\n");
      out.write("{\n");
      out.write("    return verifyIP(formField.value, fieldLabel, isAll255Ok)\n");
      out.write("}\n");
      out.write("\n");
      out.write("\n");
      out.write("function verifyIP (ip, fieldLabel, isAll255Ok)\n");
      out.write("{\n");
      out.write("    var result = false;\n");
      out.write("    var ipPattern = /^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$/;\n");
      out.write("    var ipArray = ip.match(ipPattern);\n");
      out.write("\n");
      out.write("    if (ip == \"0.0.0.0\")\n");
      out.write("    {\n");
      out.write("        alert (\"0.0.0.0 is a special IP address and cannot be used for \" + fieldLabel);\n");
      out.write("    }\n");
      out.write("    else if ((ip == \"255.255.255.255\") && !isAll255Ok)\n");
      out.write("    {\n");
      out.write("        alert (\"255.255.255.255 is a special IP address and cannot be used for \" + fieldLabel);\n");
      out.write("    }\n");
      out.write("    else if (ip == \"\")\n");
      out.write("    {\n");
      out.write("        result = true;\n");
      out.write("    }\n");
      out.write("    else if (ipArray == null)\n");
      out.write("    {\n");
      out.write("        alert (\"Invalid Address for \"+ fieldLabel );\n");
      out.write("        result = false;\n");
      out.write("    }\n");
      out.write("    else\n");
      out.write("    {\n");
      out.write("        result = true;\n");
      out.write("    }\n");
      out.write("\n");
      out.write("    return result;\n");
      out.write("}\n");
      out.write("\n");
      // Accepts one to four addresses joined by semicolons, with optional spaces around each
      // semicolon and an optional trailing one, trying the one-address pattern first and then two,
      // three and four. Five or more fail all four patterns. The special-address and empty checks
      // compare the whole string, so they apply only to one bare address.
      out.write("function verifyIPs (ip, fieldLabel, isAll255Ok)\n");
      out.write("{\n");
      out.write("    var result = false;\n");
      out.write("    var ipPattern = /^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)[ ]*[;]*[ ]*$/;\n");
      out.write("    var ip2Pattern = /^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)[ ]*;[ ]*(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)[ ]*[;]*[ ]*$/;\n");
      out.write("    var ip3Pattern = /^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)[ ]*;[ ]*(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)[ ]*;[ ]*(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)[ ]*[;]*[ ]*$/;\n");
      out.write("    var ip4Pattern = /^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)[ ]*;[ ]*(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)[ ]*;[ ]*(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)[ ]*;[ ]*(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)[ ]*[;]*[ ]*$/;\n");
      out.write("    var ipArray = ip.match(ipPattern);\n");
      out.write("    if (ipArray == null) {\n");
      out.write("        ipArray = ip.match(ip2Pattern);\n");
      out.write("        if (ipArray == null) {\n");
      out.write("            ipArray = ip.match(ip3Pattern);\n");
      out.write("            if (ipArray == null) {\n");
      out.write("                ipArray = ip.match(ip4Pattern);\n");
      out.write("            }\n");
      out.write("        }\n");
      out.write("    }\n");
      out.write("\n");
      out.write("    if (ip == \"0.0.0.0\")\n");
      out.write("    {\n");
      out.write("        alert (\"0.0.0.0 is a special IP address and cannot be used for \" + fieldLabel);\n");
      out.write("    }\n");
      out.write("    else if ((ip == \"255.255.255.255\") && !isAll255Ok)\n");
      out.write("    {\n");
      out.write("        alert (\"255.255.255.255 is a special IP address and cannot be used for \" + fieldLabel);\n");
      out.write("    }\n");
      out.write("    else if (ip == \"\")\n");
      out.write("    {\n");
      out.write("        result = true;\n");
      out.write("    }\n");
      out.write("    else if (ipArray == null)\n");
      out.write("    {\n");
      out.write("        alert (\"Invalid Address or addresses for \"+ fieldLabel + \".  \\nFor a single ip address please enter a valid IP Address.  \\nFor multiple IP Addresses, please enter valid IP Addresses with a \\\";\\\" (semicolon) delimiter. For example: 192.168.123.123; 192.168.123.124; 192.168.123.125;\" );\n");
      out.write("        result = false;\n");
      out.write("    }\n");
      out.write("    else\n");
      out.write("    {\n");
      out.write("        result = true;\n");
      out.write("    }\n");
      out.write("\n");
      out.write("    return result;\n");
      out.write("}\n");
      out.write("\n");
      // Splits the range on a hyphen and validates both ends with verifyIP, then compares their
      // integer values; a start greater than its end is rejected with an alert naming the range.
      out.write("function verifyIPRange(range, fieldLabel, isAll255Ok) {\n");
      out.write("    var ips = range.split('-');\n");
      out.write("    var result = verifyIP(ips[0], fieldLabel+\" \" +range, isAll255Ok);\n");
      out.write("    if (result && !verifyIP(ips[1], fieldLabel+\" \"+range, isAll255Ok))\n");
      out.write("        result = false;\n");
      out.write("            \n");
      out.write("    if (result) {\n");
      out.write("        var start = iptoint(ips[0]);\n");
      out.write("        var end = iptoint(ips[1]);\n");
      out.write("        if (start > end) {\n");
      out.write("            alert (\"Invalid Address Range \" + range + \" for \" + fieldLabel );\n");
      out.write("            result = false;\n");
      out.write("        }\n");
      out.write("    }\n");
      out.write("    return result;   \n");
      out.write("}\n");
      // Weighs the four octets by powers of 256, so octets 1, 2, 3 and 4 give 16777216 + 131072 +
      // 768 + 4 = 16909060. This ordering is what makes the start and end comparison in
      // verifyIPRange numeric.
      out.write("function iptoint(ipStr) {\n");
      out.write("    var list = ipStr.split('.');\n");
      out.write("    for (i = 0; i < list.length; i++) {\n");
      out.write("        list[i] = parseInt(list[i]);\n");
      out.write("    }\n");
      out.write("    with (Math) {\n");
      out.write("        var retval=list[0]*pow(256,3)+list[1]*pow(256,2)+list[2]*pow(256,1)+list[3]*pow(256,0);\n");
      out.write("    }\n");
      out.write("    return retval;\n");
      out.write("}\n");
      // Rejects null, empty and six reserved host names by exact comparison, so only the lowercase
      // spellings shown are blocked; every other name returns true.
      out.write("function verifyName (name, fieldLabel )\n");
      out.write("{\n");
      out.write("    var result = false;\n");
      out.write("    //alert (\"configuring \" + NACCSip + \" \" + NACCSfieldLabel + \" \" + NACASip + \" \" + NACASfieldLabel + \" \" + system);\n");
      out.write("\n");
      out.write("    result = true;\n");
      out.write("    if(name == null) {\n");
      out.write("            alert (\"Invalid Host Name for \"+fieldLabel);\n");
      out.write("            result = false;\n");
      out.write("    } else if(name == \"\") {\n");
      out.write("            alert (\"Invalid Host Name for \"+fieldLabel);\n");
      out.write("            result = false;\n");
      out.write("    } else if (name == \"nac\") {\n");
      out.write("            alert (\"Invalid Host Name for \"+fieldLabel + \". The name nac is not permitted.\");\n");
      out.write("            result = false;\n");
      out.write("    } else if (name == \"isolation\") {\n");
      out.write("            alert (\"Invalid Host Name for \"+fieldLabel + \". The name isolation is not permitted.\");\n");
      out.write("            result = false;\n");
      out.write("    } else if (name == \"remediation\") {\n");
      out.write("            alert (\"Invalid Host Name for \"+fieldLabel + \". The name remediation is not permitted.\");\n");
      out.write("            result = false;\n");
      out.write("    } else if (name == \"registration\") {\n");
      out.write("            alert (\"Invalid Host Name for \"+fieldLabel + \". The name registration is not permitted.\");\n");
      out.write("            result = false;\n");
      out.write("    } else if (name == \"vpn\") {\n");
      out.write("            alert (\"Invalid Host Name for \"+fieldLabel + \". The name vpn is not permitted.\");\n");
      out.write("            result = false;\n");
      out.write("    } else if (name == \"deadend\") {\n");
      out.write("            alert (\"Invalid Host Name for \"+fieldLabel + \". The name deadend is not permitted.\");\n");
      out.write("            result = false;\n");
      out.write("    }\n");
      out.write("    return( result);\n");
      out.write("}\n");
      out.write("\n");
      // A null or empty value passes. Otherwise the first problem found is reported: a space, a
      // leading or trailing hyphen, or any of the listed punctuation characters.
      out.write("function verifySuffix (name, fieldLabel )\n");
      out.write("{\n");
      out.write("    //var ipArray = ip.match(ipPattern);\n");
      out.write("    var result = false;\n");
      out.write("    //alert (\"configuring \" + NACCSip + \" \" + NACCSfieldLabel + \" \" + NACASip + \" \" + NACASfieldLabel + \" \" + system);\n");
      out.write("\n");
      out.write("    result = true;\n");
      out.write("    if ((name != null) && (name != \"\")) {\n");
      out.write("        if (name.match(/ /)) {\n");
      out.write("            alert (\"Invalid entry for \"+fieldLabel + \". The space character is not permitted.\");\n");
      out.write("            result = false;\n");
      out.write("        } else if (name.match(/^-/) || name.match(/-$/)) {\n");
      out.write("            alert (\"Invalid entry for \"+fieldLabel + \". Can not end or begin with a -.\");\n");
      out.write("            result = false;\n");
      out.write("        } else if ((name.match(/[~`!@#$%^&*()_+=|\\\\{}\\[\\]:;\"'<>,?\\/]/)) ){\n");
      out.write("            alert (\"Invalid entry for \"+fieldLabel + \". Invalid character(s) found. The following characters are not permited ~ ` ! @ # $ % ^ & * ( ) _ + = | \\\\ { [ ] } : ; \\\" ' < > , ? /\");\n");
      out.write("            result = false;\n");
      out.write("        }\n");
      out.write("    }\n");
      out.write("    return( result);\n");
      out.write("}\n");
      out.write("\n");
      // Required fields depend on the system type: NACS needs the NACCS address and host name,
      // while NACCS or NACAS need all four values. NACMS and any other value return the initial
      // false. Each missing field raises its own alert, so several can appear before false is
      // returned.
      out.write("function verifySystems (NACCSip, NACCSFieldLabel, NACCSHostname, NACCSHostFieldLabel, NACASip, NACASFieldLabel, NACASHostname, NACASHostFieldLabel, system )\n");
      out.write("{\n");
      out.write("    var result = false;\n");
      out.write("    //alert (\"configuring \" + NACCSip + \" \" + NACCSFieldLabel + \" \" + NACCSHostname + \" \" + NACCSHostFieldLabel + \" \" + NACASip + \" \" + NACASFieldLabel + \" \" + NACASHostname + \" \" + NACASHostFieldLabel + \" \" + system);\n");
      out.write("\n");
      out.write("    // SINGLE APPLIANCE\n");
      out.write("    if(system == \"NACS\") {\n");
      out.write("        result = true;\n");
      out.write("        if((NACCSip == null) || ((NACCSip != null) && (NACCSip == \"\"))) {\n");
      out.write("            alert (\"The type of system you are configuring requires an \" + NACCSFieldLabel + \". \\nPlease enter an \"+NACCSFieldLabel + \".\");\n");
      out.write("            result = false;\n");
      out.write("        }\n");
      out.write("        if((NACCSHostname == null) || ((NACCSHostname != null) && (NACCSHostname == \"\"))) {\n");
      out.write("            alert (\"The type of system you are configuring requires an \" + NACCSHostFieldLabel + \". \\nPlease enter an \"+NACCSHostFieldLabel + \".\" + NACCSHostname);\n");
      out.write("            result = false;\n");
      out.write("        }\n");
      out.write("        //singleExtraError = false;\n");
      out.write("        //singleExtraErrorString = \"\";\n");
      out.write("        //if((NACASHostname != null) && (!(NACASHostname == \"\"))) {\n");
      out.write("        //    singleExtraError = true;\n");
      out.write("        //    singleExtraErrorString = singleExtraErrorString + \"The type of system you are configuring does not require the  \" + NACASHostFieldLabel + \". \\n The \" +NACASHostFieldLabel + \" will be ignored.\\n\\n\";\n");
      out.write("        //    //alert (\"The type of system you are configuring does not require the  \" + NACASHostFieldLabel + \". \\n The \" +NACASHostFieldLabel + \" will be ignored.\");\n");
      out.write("        //}\n");
      out.write("        //if((NACASip != null) && (!(NACASip == \"\"))) {\n");
      out.write("        //    singleExtraError = true;\n");
      out.write("        //    //singleExtraErrorString += \"test\";\n");
      out.write("        //    singleExtraErrorString = singleExtraErrorString + \"The type of system you are configuring does not require the \" + NACASFieldLabel + \". \\n The \" + NACASFieldLabel + \" will be ignored.\";\n");
      out.write("        //    //alert (\"The type of system you are configuring does not require the  \" + NACASFieldLabel + \". \\n The \" +NACASFieldLabel + \" will be ignored.\\n\");\n");
      out.write("        //}\n");
      out.write("        //if(singleExtraError){\n");
      out.write("        //    alert(singleExtraErrorString);\n");
      out.write("        //}\n");
      out.write("    } else if ((system == \"NACCS\") || (system == \"NACAS\")) { // PAIR APPLIANCES\n");
      out.write("        result = true;\n");
      out.write("        if((NACCSHostname == null) || ((NACCSHostname != null) && (NACCSHostname == \"\"))) {\n");
      out.write("            alert (\"The type of system you are configuring requires an \" + NACCSHostFieldLabel + \". \\nPlease enter an \"+NACCSHostFieldLabel + \".\");\n");
      out.write("            result = false;\n");
      out.write("        }\n");
      out.write("        if((NACCSip == null) || ((NACCSip != null) && (NACCSip == \"\"))) {\n");
      out.write("            alert (\"The type of system you are configuring requires an \" + NACCSFieldLabel + \". \\nPlease enter an \"+NACCSFieldLabel + \".\");\n");
      out.write("            result = false;\n");
      out.write("        }\n");
      out.write("        if((NACASHostname == null) || ((NACASHostname != null) && (NACASHostname == \"\"))) {\n");
      out.write("            alert (\"The type of system you are configuring requires an \" + NACASHostFieldLabel + \". \\nPlease enter an \"+NACASHostFieldLabel + \".\");\n");
      out.write("            result = false;\n");
      out.write("        }\n");
      out.write("        if((NACASip == null) || ((NACASip != null) && (NACASip == \"\"))) {\n");
      out.write("            alert (\"The type of system you are configuring requires an \" + NACASFieldLabel + \". \\nPlease enter an \"+NACASFieldLabel + \".\");\n");
      out.write("            result = false;\n");
      out.write("        }\n");
      out.write("    } else if (system == \"NACMS\") { // CONTROL APPLIANCE\n");
      out.write("    }\n");
      out.write("    return result;\n");
      out.write("}\n");
      out.write("\n");
      out.write("function errorDialog(errStr)\n");
      out.write("{\n");
      out.write("    alert(errStr);\n");
      out.write("}\n");
      out.write("\n");
      // Stops at the first failing rule, in this order: at least 8 characters, a lowercase letter,
      // an uppercase letter, a digit, one of the listed symbols, no space, equal to the
      // confirmation, no parentheses. Example: abcdefg1 passes length and lowercase, then fails on
      // the uppercase test.
      out.write("function verifyPassword (password, passwordAgain, fieldLabel )\n");
      out.write("{\n");
      out.write("    if ( (String)(password).length < 8){\n");
      out.write("        alert (fieldLabel + \" is too short, passwords must be at least 8 characters.\\nValid passwords must be at least 8 characters and contain a lowercase letter,\\nan uppercase letter, a number and a symbol.\");\n");
      out.write("        return false;\n");
      out.write("    }\n");
      out.write("    if ( !(String)(password).match(/[a-z]/)){\n");
      out.write("        alert (fieldLabel + \" must contain a lowercase letter. \\nValid passwords must be at least 8 characters and contain a lowercase letter,\\nan uppercase letter, a number and a symbol.\");\n");
      out.write("        return false;\n");
      out.write("    }\n");
      out.write("    if ( !(String)(password).match(/[A-Z]/)){\n");
      out.write("        alert (fieldLabel + \" must contain an uppercase letter. \\nValid passwords must be at least 8 characters and contain a lowercase letter, \\nan uppercase letter, a number and a symbol.\");\n");
      out.write("        return false;\n");
      out.write("    }\n");
      out.write("    if ( !(String)(password).match(/[0-9]/)){\n");
      out.write("        alert (fieldLabel + \" must contain a number. \\nValid passwords must be at least 8 characters and contain a lowercase letter,\\nan uppercase letter, a number and a symbol.\\n\");\n");
      out.write("        return false;\n");
      out.write("    }\n");
      out.write("    if ( !(String)(password).match(/[!,@,#,$,%,^,*,?,_,~,-]/)){\n");
      out.write("        alert (fieldLabel + \" must contain one of the following symbols \\n ! @ # $ % ^ * ? _ ~ - \\nValid passwords must be at least 8 characters and contain a lowercase letter,\\nan uppercase letter, a number and a symbol.\");\n");
      out.write("        return false;\n");
      out.write("    }\n");
      out.write("    if ( (String)(password).match(/ /) ){\n");
      out.write("        alert (fieldLabel + \" invalid character found.  The space character is not valid. \\n \");\n");
      out.write("        return false;\n");
      out.write("    }\n");
      out.write("    if ( (String)(password) != (String)(passwordAgain) ){\n");
      out.write("        alert (fieldLabel + \" Passwords do not match. \\n \");\n");
      out.write("        return false;\n");
      out.write("    }\n");
      out.write("    if (((String)(password).match(/\\(/)) ||\n");
      out.write("        ((String)(password).match(/\\)/) )) {\n");
      out.write("        alert (fieldLabel + \" invalid character found.  The parenthesis characters are not valid. \\n \");\n");
      out.write("        return false;\n");
      out.write("    }\n");
      out.write("    return true;\n");
      out.write("\n");
      out.write("}\n");
      out.write("</script>\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("<script src=\"js/prototype.js\" type=\"text/javascript\"></script>\n");
      out.write("<script src=\"js/InputValidator.js\" type=\"text/javascript\"></script>\n");
      out.write("<script src=\"js/CommonUtils.js\" type=\"text/javascript\"></script>\n");
      out.write("\n");
      out.write("\n");

        // There should only ever be at most one agent plugin
        ArrayList agentPlugins = devBean.getElementsByType((byte) 7);
		// Starts false, so the page opens with Version 1 checked unless the first element of type
		// 7 has a newJspPortal attribute equal to true in any letter case.
		boolean useNewJspPortal = false;
        if(agentPlugins.size() > 0){
			// theDev is replaced by this element, and the Version 1 tab below reads its attributes
			// from it. With no such element, theDev keeps the device found from deviceID, or null.
			theDev = (ManagedElement)agentPlugins.get(0);
			String newJspPortal = devBean.getDeviceAttr(theDev, "newJspPortal");
			if(newJspPortal != null && newJspPortal.toLowerCase().equals("true")){
				useNewJspPortal = true;
			}
        }
		

	// Settings come from a properties file on the appliance, read through the portal bean; the
	// lookups below fall back to defaults when a key is absent.
	Properties props = portalBean.getProperties("/bsc/campusMgr/bin/.cm_config");
	// The SSL mode defaults to USE_SSL and preselects the matching option in the SSL Mode select.
	String sslMode = props.getProperty("APACHE_USE_SSL", "USE_SSL");
	// The host name falls back through three keys, OTHER, then NACAS, then NACCS, else empty; with
	// only BN_NACCS_FQ_HOSTNAME set, its value fills the host name field and prefills the CSR
	// common name.
	String fqHostname = props.getProperty("BN_OTHER_FQ_HOSTNAME", "");
	if( fqHostname.equals("") ) {
		fqHostname = props.getProperty("BN_NACAS_FQ_HOSTNAME", "");
		if( fqHostname.equals("") ) {
			fqHostname = props.getProperty("BN_NACCS_FQ_HOSTNAME", "");
		}
	}
	// Platform versions below 2 reduce the page to the Domains tab: version 1 gives
	// onlyShowDomains true, version 2 or higher gives false.
	int platversion = portalBean.getPlatformVersion();
	boolean onlyShowDomains = platversion < 2;

	// Only the presence of this file matters, not its contents; it gates the web page edit
	// settings.
	File wpeFile = new File("/bsc/campusMgr/config/.web_page_edits");
	boolean webPageEditsExists = wpeFile.exists();
	
	// Appliances that only support portal v2 do not show the v1 settings
	boolean showV1PortalConfig = !portalContentsBean.isAppliancePortalV2Only();
	// Both the file and version 1 support are needed, so on an appliance that supports only portal
	// version 2 the web page edit options stay off even when the file exists.
	webPageEditsExists = webPageEditsExists && showV1PortalConfig;


      out.write("\n");
      out.write("\n");
      out.write("<head>\n");
      out.write("\n");
      out.write("<style>\n");
      out.write("   .csrTextRow{\n");
      out.write("       padding-bottom:5px;\n");
      out.write("   }\n");
      out.write("   \n");
      out.write("   .tableContent{\n");
      out.write("        margin-top:10px;\n");
      out.write("        margin-left:20px;\n");
      out.write("        margin-right:20px;\n");
      out.write("        margin-bottom:20px;\n");
      out.write("        color:#333;\n");
      out.write("        padding:0 10px;\n");
      out.write("        font-size:80%;\n");
      out.write("    }\n");
      out.write("    \n");
      out.write("    .tablefont{\n");
      out.write("        font-size:100%;\n");
      out.write("    }\n");
      out.write("    \n");
      out.write("   /* This is here to get the font size correct on IE */\n");
      out.write("    .yui-skin-sam .tableContent table{\n");
      out.write("        font-size:100%;\n");
      out.write("    }\n");
      out.write("    \n");
      out.write("    /* Class applied to all tabs except the selected one.  This will prevent the \n");
      out.write("       browser scroll bars appearing when they shouldn't \n");
      out.write("     */\n");
      out.write("    .yui-navset .yui-content .yui-hidden{ \n");
      out.write("        display:none;\n");
      out.write("    }\n");
      out.write("    \n");
      out.write("</style>\n");
      out.write("\n");
      out.write("<script language=\"javascript\">\n");
      out.write("\n");
      out.write("  var PortalConfigPanel;\n");
      // Coordinates the four tabs. The three flags are server booleans printed as true or false
      // and compared as strings, and useV1Portal tracks the Use Portal Version 1 checkbox.
      out.write("  if(!PortalConfigPanel){ PortalConfigPanel = {\n");
      out.write("  \n");
      out.write("     tabView    : null,\n");
      out.write("     generalTab : null,\n");
      out.write("     domainsTab : null,\n");
      out.write("     pcusTab    : null,\n");
      out.write("     v1Tab      : null,\n");
      out.write("     \n");
      out.write("     waitDialog : null,\n");
      out.write("     wpeFileExists : (\"");
      out.print( webPageEditsExists );
      out.write("\" == \"true\"),\n");
      out.write("     showV1PortalConfig : (\"");
      out.print( showV1PortalConfig );
      out.write("\" == \"true\"),\n");
      out.write("     onlyShowDomains : (\"");
      out.print( onlyShowDomains );
      out.write("\" == \"true\"),\n");
      out.write("     useV1Portal : false,\n");
      out.write("     \n");
      // One wait panel is created lazily and reused. Each call only changes its header text before
      // rendering and showing it; callers hide it from their request callbacks.
      out.write("     displayWaitDialog : function(title){\n");
      out.write("        if(PortalConfigPanel.waitDialog == null){\n");
      out.write("            PortalConfigPanel.waitDialog = new YAHOO.widget.Panel(\"portalWait\",  \n");
      out.write("              { width: \"260px\", \n");
      out.write("                fixedcenter: true, \n");
      out.write("                close: false, \n");
      out.write("                draggable: false, \n");
      out.write("                zindex:4,\n");
      out.write("                modal: true,\n");
      out.write("                visible: false\n");
      out.write("              } \n");
      out.write("           );\n");
      out.write("          PortalConfigPanel.waitDialog.setBody('<img src=\"img/LoaderBarAnimated.gif\"/>');\n");
      out.write("        }\n");
      out.write("        PortalConfigPanel.waitDialog.setHeader(title);\n");
      out.write("        PortalConfigPanel.waitDialog.render(document.body);\n");
      out.write("        PortalConfigPanel.waitDialog.show();\n");
      out.write("    },\n");
      out.write("     \n");
      // Tabs are fetched by position, matching the li order in the pcTabPane markup: General,
      // Domains, Version 1 Settings, Content Editor. Reordering that markup means changing these
      // lookups. The references let showAdvancedSettings remove tabs and add them back later.
      out.write("     createTabPane : function(){\n");
      out.write("        PortalConfigPanel.tabView = new YAHOO.widget.TabView('pcTabPane');\n");
      out.write("        var tabIndex = 0;\n");
      out.write("        PortalConfigPanel.generalTab  = PortalConfigPanel.tabView.getTab(tabIndex++);\n");
      out.write("        PortalConfigPanel.domainsTab  = PortalConfigPanel.tabView.getTab(tabIndex++);\n");
      out.write("        PortalConfigPanel.v1Tab       = PortalConfigPanel.tabView.getTab(tabIndex++);\n");
      out.write("        PortalConfigPanel.pcusTab     = PortalConfigPanel.tabView.getTab(tabIndex++);\n");
      out.write("        PortalConfigPanel.tabView.set('activeTab', PortalConfigPanel.generalTab);\n");
      out.write("        \n");
      out.write("        PortalConfigPanel.tabView.subscribe(\"activeTabChange\", function(){\n");
      out.write("            if(PortalConfigPanel.tabView.get('activeTab') == PortalConfigPanel.pcusTab){\n");
      out.write("                PortalConfigPanel.displayContentEditorWarning();\n");
      out.write("            }\n");
      out.write("        });\n");
      out.write("     },\n");
      out.write("     \n");
      // Warns only when Version 1 is checked and the tab change does not come from a rebuild that
      // set the bypass flag.
      out.write("     displayContentEditorWarning : function(){\n");
      out.write("         if($(\"v1PortalCB\").checked && !PortalConfigPanel.tabView.bypassPcusTabChange){\n");
      out.write("             YahooDialog.displayErrorDialog(\"Content Editor\", \"Warning:  Content can be modified, but will not be used when Portal Version 1 is in use.\");\n");
      out.write("         }\n");
      out.write("     },\n");
      out.write("     \n");
      // Rebuilds the tab strip on each call: removes every tab still present, then adds back what
      // the current state needs. Domains-only mode hides the advanced checkbox and shows only
      // Domains. Otherwise General is added; with advanced checked, Content Editor, Domains and,
      // when web page edits exist and Version 1 is chosen, Version 1 follow in that order.
      out.write("     showAdvancedSettings : function() {\n");
      out.write("         // Adding and removing tabs seems to trigger an activeTabChange with the pcusTab being the active tab\n");
      out.write("         // at some point, so we'll add in a bypass flag to prevent us from taking the action from here.\n");
      out.write("         PortalConfigPanel.tabView.bypassPcusTabChange = true;\n");
      out.write("         PortalConfigPanel.useV1Portal = $('v1PortalCB').checked;\n");
      out.write("         if(PortalConfigPanel.tabView.getTabIndex(PortalConfigPanel.generalTab) != null){\n");
      out.write("             PortalConfigPanel.tabView.removeTab(PortalConfigPanel.generalTab);\n");
      out.write("         }\n");
      out.write("         if(PortalConfigPanel.tabView.getTabIndex(PortalConfigPanel.v1Tab) != null){\n");
      out.write("             // This seems to throw an exception on IE.  I have no idea why.  We'll just ignore it.\n");
      out.write("             try{\n");
      out.write("                 PortalConfigPanel.tabView.removeTab(PortalConfigPanel.v1Tab);\n");
      out.write("             }catch(err){}\n");
      out.write("         }\n");
      out.write("         if(PortalConfigPanel.tabView.getTabIndex(PortalConfigPanel.domainsTab) != null){\n");
      out.write("             PortalConfigPanel.tabView.removeTab(PortalConfigPanel.domainsTab);\n");
      out.write("         }\n");
      out.write("         if(PortalConfigPanel.tabView.getTabIndex(PortalConfigPanel.pcusTab) != null){\n");
      out.write("             PortalConfigPanel.tabView.removeTab(PortalConfigPanel.pcusTab);\n");
      out.write("         }\n");
      out.write("         \n");
      out.write("         if(PortalConfigPanel.onlyShowDomains){\n");
      out.write("             $('advancedSettingsContainer').hide();\n");
      out.write("             PortalConfigPanel.tabView.addTab(PortalConfigPanel.domainsTab);\n");
      // isLoaded guards the first data load, so switching modes back and forth does not fetch the
      // domains again.
      out.write("             if(!DomainTab.isLoaded){\n");
      out.write("                 DomainTab.refreshData();\n");
      out.write("             }\n");
      out.write("             PortalConfigPanel.tabView.set('activeTab', PortalConfigPanel.domainsTab);\n");
      out.write("             return;\n");
      out.write("         }\n");
      out.write("         \n");
      out.write("         PortalConfigPanel.tabView.addTab(PortalConfigPanel.generalTab);\n");
      out.write("         \n");
      out.write("         if($('advancedSettingsCB').checked){\n");
      out.write("             PortalConfigPanel.tabView.addTab(PortalConfigPanel.pcusTab);\n");
      out.write("             \n");
      out.write("             PortalConfigPanel.tabView.addTab(PortalConfigPanel.domainsTab);\n");
      out.write("             if(PortalConfigPanel.wpeFileExists && PortalConfigPanel.useV1Portal){\n");
      out.write("                 PortalConfigPanel.tabView.addTab(PortalConfigPanel.v1Tab);\n");
      out.write("                 PortalV1Tab.refreshData();\n");
      out.write("             }\n");
      out.write("             if(!DomainTab.isLoaded){\n");
      out.write("                 DomainTab.refreshData();\n");
      out.write("             }\n");
      out.write("             \n");
      // The content tree loads behind the wait panel; loadComplete hides it because refreshData
      // calls the callback on success, failure and exception alike.
      out.write("             if(!PCTab.isLoaded){\n");
      out.write("                 PortalConfigPanel.displayWaitDialog(\"Loading Data.  Please Wait.\");\n");
      out.write("                 function loadComplete(){ PortalConfigPanel.waitDialog.hide(); }\n");
      out.write("                 PCTab.loadView(loadComplete);\n");
      out.write("             }\n");
      out.write("         }\n");
      out.write("         PortalConfigPanel.tabView.set('activeTab', PortalConfigPanel.generalTab);\n");
      out.write("         // We need to recheck the checkbox for IE6 for some reason.  See Ticket 4909\n");
      out.write("         $('v1PortalCB').checked = PortalConfigPanel.useV1Portal;\n");
      // The advanced choice is stored per user as the string true or false; loadView reads it back
      // with false as the default.
      out.write("         var advSel = \"\" + $('advancedSettingsCB').checked;\n");
      out.write("         CommonUtils.setCurrentUserMiscValue('ShowPortalConfigurationAdvancedSettings',advSel);\n");
      out.write("         PortalConfigPanel.tabView.bypassPcusTabChange = false;\n");
      out.write("     },\n");
      // Validation order: Domains when advanced is checked, General when web page edits exist,
      // then Version 1 when both of those hold and its checkbox is checked. The first failure
      // stops the chain and switches to the failing tab. In domains-only mode only Domains is
      // validated.
      out.write("     validateView : function(){\n");
      out.write("         var isValid = true;\n");
      out.write("         if(PortalConfigPanel.onlyShowDomains){\n");
      out.write("             isValid = DomainTab.validateTab();\n");
      out.write("         }\n");
      out.write("         else{\n");
      out.write("             if(isValid && ($('advancedSettingsCB').checked == true)){\n");
      out.write("                 isValid = DomainTab.validateTab();\n");
      out.write("                 if(!isValid){\n");
      out.write("                     PortalConfigPanel.tabView.set('activeTab', PortalConfigPanel.domainsTab);\n");
      out.write("                 }\n");
      out.write("             }\n");
      out.write("             if(isValid && PortalConfigPanel.wpeFileExists){\n");
      out.write("                 isValid = GeneralTab.validateTab();\n");
      out.write("                 if(!isValid){\n");
      out.write("                     PortalConfigPanel.tabView.set('activeTab', PortalConfigPanel.generalTab);\n");
      out.write("                 }\n");
      out.write("             }\n");
      out.write("             if(isValid && PortalConfigPanel.wpeFileExists && \n");
      out.write("                     ($('advancedSettingsCB').checked == true) && $('v1PortalCB').checked){\n");
      out.write("                 isValid = PortalV1Tab.validateTab();\n");
      out.write("                 if(!isValid){\n");
      out.write("                     PortalConfigPanel.tabView.set('activeTab', PortalConfigPanel.v1Tab);\n");
      out.write("                 }\n");
      out.write("             }\n");
      out.write("         }\n");
      out.write("         return isValid;\n");
      out.write("     },\n");
      out.write("     \n");
      // Runs on DOM ready. useV1Portal is the inverse of the server's newJspPortal flag, so the
      // checkbox starts unchecked only when that attribute is true. The advanced checkbox is
      // restored from the user setting before showAdvancedSettings builds the tabs, so the first
      // build already reflects it.
      out.write("     loadView : function(){\n");
      out.write("         PortalConfigPanel.createTabPane();\n");
      out.write("         PortalConfigPanel.useV1Portal = (\"");
      out.print( useNewJspPortal );
      out.write("\" != \"true\");\n");
      out.write("         $('v1PortalCB').checked = PortalConfigPanel.useV1Portal;\n");
      out.write("\n");
      out.write("         // If we don't want to show v1 settings, we should not show the \"use Portal v1\" checkbox, since the relevant pages won't be there.\n");
      out.write("         if( !PortalConfigPanel.showV1PortalConfig ) {\n");
      out.write("             $('v1PortalCBWrapper').hide();\n");
      out.write("         }\n");
      out.write("        \n");
      out.write("         \n");
      out.write("         // Restore this state from the user Settings\n");
      out.write("         var advSel = CommonUtils.getCurrentUserMiscValue('ShowPortalConfigurationAdvancedSettings','false');\n");
      out.write("         $('advancedSettingsCB').checked = (advSel == 'true');\n");
      out.write("         \n");
      out.write("         PortalConfigPanel.showAdvancedSettings();\n");
      out.write("     },\n");
      out.write("     \n");
      // Saves go out as independent asynchronous requests: General unless domains-only, Domains
      // when domains-only or advanced, Version 1 under the same conditions as its validation,
      // Content Editor unless domains-only. result is not changed after it is set, so true is
      // returned once validation passes; failures show later as dialogs.
      out.write("     saveView : function(){\n");
      out.write("         if(!PortalConfigPanel.validateView()){ return false; }\n");
      out.write("         var result = true;\n");
      out.write("         // if the ajax calls in the saveTab methods are synchronous, as they would\n");
      out.write("         // need to be in order for use to determine if the result was success or failure,\n");
      out.write("         // then the wait dialog won't appear on IE or Safari.\n");
      out.write("         // If they are asynchronous, then we can't use the result.\n");
      out.write("         if(!PortalConfigPanel.onlyShowDomains){\n");
      out.write("             GeneralTab.saveTab();\n");
      out.write("         }\n");
      out.write("         if(result && (PortalConfigPanel.onlyShowDomains || $('advancedSettingsCB').checked == true)){\n");
      out.write("             DomainTab.saveTab();\n");
      out.write("         }\n");
      out.write("         if(result && !PortalConfigPanel.onlyShowDomains && \n");
      out.write("            PortalConfigPanel.wpeFileExists && ($('advancedSettingsCB').checked\n");
      out.write("            == true) && PortalConfigPanel.useV1Portal ){\n");
      out.write("             PortalV1Tab.saveTab();\n");
      out.write("         }\n");
      out.write("         if(!PortalConfigPanel.onlyShowDomains){\n");
      out.write("             PCTab.saveTab();\n");
      out.write("         }\n");
      out.write("         return result;\n");
      out.write("     }\n");
      out.write("     \n");
      out.write("   };\n");
      out.write("  }\n");
      out.write("  \n");
      out.write("\n");
      out.write("// ********************************************************************************** //\n");
      out.write("// General Tab\n");
      out.write("// ********************************************************************************** //\n");
      out.write("    \n");
      out.write("  var GeneralTab;\n");
      out.write("  if(!GeneralTab){ GeneralTab = {\n");
      out.write("\n");
      // Raised by a certificate upload or CSR generation and sent with the next General save; it
      // is cleared only when that save reports Success.
      out.write("    certChanged : false,\n");
      out.write("    wpeFileExists : (\"");
      out.print( webPageEditsExists );
      out.write("\" == \"true\"),\n");
      out.write("    \n");
      out.write("    validateTab : function(){\n");
      out.write("        var errorTitle = \"Portal Configuration Error\";\n");
      out.write("        return true;\n");
      out.write("    },\n");
      out.write("    \n");
      // The host name is lowercased in the field as well as in the request, so the page shows what
      // was sent. enableProxy comes from a hidden input fixed at NO_PROXY. A reply of exactly
      // Success means saved; any other text is shown as the error.
      out.write("    saveTab : function(){\n");
      out.write("        PortalConfigPanel.displayWaitDialog(\"Applying Settings.  Please Wait.\");\n");
      out.write("        var errorTitle = \"Portal Configuration Error\";\n");
      out.write("        var success = false;\n");
      out.write("        \n");
      out.write("        var enableSSL    = $('enableSSL').value;\n");
      out.write("        var enableProxy  = $('enableProxy').value;\n");
      out.write("        var fqhostname   = $('fqhostname').value;\n");
      out.write("        // Convert to lowercase.  See ticket 4090\n");
      out.write("        if(fqhostname != null){ \n");
      out.write("            fqhostname = fqhostname.toLowerCase(); \n");
      out.write("            $('fqhostname').value = fqhostname;\n");
      out.write("        }\n");
      out.write("        \n");
      // Every load and save on this page posts to SetupTaskPortalConfigActions.jsp with an action
      // parameter naming the operation; replies are trimmed with strip before they are compared.
      out.write("        new Ajax.Request('SetupTaskPortalConfigActions.jsp', {\n");
      out.write("            method: 'post',\n");
      out.write("            asynchronous : true,\n");
      out.write("            parameters : {action : 'ajaxSaveGeneralConfig', \n");
      out.write("                          wpeFileExists : PortalConfigPanel.wpeFileExists,\n");
      out.write("                          useNewPortal : !PortalConfigPanel.useV1Portal,\n");
      out.write("                          certChanged  : GeneralTab.certChanged,\n");
      out.write("                          enableSSL    : enableSSL,\n");
      out.write("                          enableProxy  : enableProxy,\n");
      out.write("                          fqhostname : fqhostname\n");
      out.write("                          },\n");
      out.write("            onSuccess: function(response){\n");
      out.write("                if(!CommonUtils.hasValidSession(response)){ return; }\n");
      out.write("                PortalConfigPanel.waitDialog.hide();\n");
      out.write("                var respText = response.responseText.strip();\n");
      out.write("                if(respText == \"Success\"){\n");
      out.write("                    GeneralTab.certChanged = false;\n");
      out.write("                    success = true;\n");
      out.write("                }\n");
      out.write("                else{\n");
      out.write("                    YahooDialog.displayErrorDialog(errorTitle, respText);\n");
      out.write("                }\n");
      out.write("            },\n");
      out.write("            onFailure : function(response){\n");
      out.write("                PortalConfigPanel.waitDialog.hide();\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Failed to save Portal Config');\n");
      out.write("            },\n");
      out.write("            onException : function(response){\n");
      out.write("                PortalConfigPanel.waitDialog.hide();\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Error saving Portal Config');\n");
      out.write("            }\n");
      out.write("       });\n");
      out.write("       return success;\n");
      out.write("    }\n");
      out.write("\n");
      out.write("   };\n");
      out.write(" }\n");
      out.write(" \n");
      out.write("// ********************************************************************************** //\n");
      out.write("// Domain Tab\n");
      out.write("// ********************************************************************************** //\n");
      out.write(" \n");
      // Keeps the domains and forwarder address as last loaded, so a save can send both the
      // original and the edited values for the server to compare.
      out.write("  var DomainTab;\n");
      out.write("  if(!DomainTab){ DomainTab = {\n");
      out.write("  \n");
      out.write("      addDomainDialog : null,\n");
      out.write("      currentDomains : new Array(),\n");
      out.write("      origIPAddr : \"\",\n");
      out.write("      isLoaded : false,\n");
      out.write("  \n");
      out.write("      createAddDomainDialog : function(){\n");
      out.write("        function doCancel(){ this.hide(); }\n");
      out.write("        if(DomainTab.addDomainDialog == null){\n");
      out.write("            var dlgBody = $(\"addDomainDialog\");\n");
      out.write("            dlgBody.style.display=\"block\";\n");
      out.write("            DomainTab.addDomainDialog = YahooDialog.createDialog(\"_addDomainDialog\", \"Add Domain\", dlgBody);\n");
      out.write("            DomainTab.addDomainDialog.addButton(\"OK\", DomainTab.doAddDomain, true);\n");
      out.write("            DomainTab.addDomainDialog.addButton(\"Cancel\", doCancel);\n");
      out.write("            DomainTab.addDomainDialog.setWidth(370);\n");
      out.write("        }\n");
      out.write("      },\n");
      out.write("      \n");
      out.write("      displayAddDomainDialog : function(){\n");
      out.write("        DomainTab.createAddDomainDialog();\n");
      out.write("        DomainTab.addDomainDialog.setVisible();\n");
      out.write("      },\n");
      out.write("      \n");
      out.write("      doAddDomainAction : function(){\n");
      out.write("          DomainTab.displayAddDomainDialog();\n");
      out.write("          $('domainNameText').value = \"\";\n");
      out.write("      },\n");
      // Deletes every selected option: the unselected ones are copied into keepTableEntries and
      // the list is rebuilt from them. With nothing selected the list is left untouched.
      out.write("      doDeleteDomainAction : function(){\n");
      out.write("          var zoneDomainOpts = $('zoneDomainTable').options;\n");
      out.write("          var keepTableEntries = new Array();\n");
      out.write("          var selectedOne = -1;\n");
      out.write("          for( var i=0; i < zoneDomainOpts.length; i++ ) {\n");
      out.write("             if( zoneDomainOpts[i].selected ) {\n");
      out.write("                selectedOne=i; \n");
      out.write("             } else {\n");
      out.write("                 keepTableEntries[keepTableEntries.length]=new Option(zoneDomainOpts[i].text, zoneDomainOpts[i].value);\n");
      out.write("             } \n");
      out.write("          }\n");
      out.write("          if (selectedOne != -1){\n");
      out.write("              //alert(\"found a selected\");\n");
      out.write("              zoneDomainOpts.length=0;\n");
      out.write("              for( i=0; i < keepTableEntries.length; i++) {\n");
      out.write("                  zoneDomainOpts[zoneDomainOpts.length]=keepTableEntries[i];\n");
      out.write("              }\n");
      out.write("          }\n");
      out.write("      },\n");
      out.write("      \n");
      // Unlike the other requests this one is synchronous, so the browser waits for the revert to
      // finish; on Success the domain list and address are reloaded from the server.
      out.write("      doRevertToDefaultsAction : function(){\n");
      out.write("          var errorTitle = \"Portal Configuration Error\";\n");
      out.write("          new Ajax.Request('SetupTaskPortalConfigActions.jsp', {\n");
      out.write("            method: 'post',\n");
      out.write("            parameters : {action : 'ajaxRevertDomainsToDefaults' },\n");
      out.write("            asynchronous : false,\n");
      out.write("            onSuccess: function(response){\n");
      out.write("                if(!CommonUtils.hasValidSession(response)){ return; }\n");
      out.write("                var respText = response.responseText.strip();\n");
      out.write("                if(respText == \"Success\"){\n");
      out.write("                    DomainTab.refreshData();\n");
      out.write("                }\n");
      out.write("                else{\n");
      out.write("                    YahooDialog.displayErrorDialog(errorTitle, 'Error Reverting to Defaults<br><br>'+respText, null, 500);\n");
      out.write("                }\n");
      out.write("            },\n");
      out.write("            onFailure : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Failure Reverting to Defaults');\n");
      out.write("            },\n");
      out.write("            onException : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Error Reverting to Defaults');\n");
      out.write("            }\n");
      out.write("        });\n");
      out.write("      },\n");
      out.write("      \n");
      // An empty name is rejected. A name equal to an existing option value, compared exactly,
      // shows an error and keeps the dialog open; otherwise the option is appended and the dialog
      // closes. Nothing reaches the server until Apply.
      out.write("      doAddDomain : function(){\n");
      out.write("          var domainName = $('domainNameText').value;\n");
      out.write("          if((domainName == null) || (domainName.length == 0)){\n");
      out.write("              YahooDialog.displayErrorDialog(\"Add Domain Error\", 'Enter a Domain Name');\n");
      out.write("              return;\n");
      out.write("          }\n");
      out.write("          \n");
      out.write("          var zoneDomainOpts = $('zoneDomainTable').options;\n");
      out.write("          \n");
      out.write("          var found = false;\n");
      out.write("          for( i=0; i < zoneDomainOpts.length; i++ ) {\n");
      out.write("             if( domainName == zoneDomainOpts[i].value ) {\n");
      out.write("                 found = true;\n");
      out.write("                 YahooDialog.displayErrorDialog(\"Add Domain Error\", 'This domain already exists.');\n");
      out.write("                 return;\n");
      out.write("             }\n");
      out.write("          }\n");
      out.write("          if (!found){\n");
      out.write("            zoneDomainOpts[zoneDomainOpts.length] = new Option(domainName, domainName);\n");
      out.write("            DomainTab.addDomainDialog.hide();\n");
      out.write("          }\n");
      out.write("      },\n");
      out.write("      \n");
      // The reply is either text starting with Error, shown without its Error: prefix, or JSON
      // with ipAddress, domains and factoryDefaults; factoryDefaults equal to the string true
      // shows the Revert button. isLoaded is set as soon as the request is sent, so
      // showAdvancedSettings does not request the data again, even after a failed load.
      out.write("      refreshData : function(){\n");
      out.write("          var errorTitle = \"Portal Configuration Error\";\n");
      out.write("          new Ajax.Request('SetupTaskPortalConfigActions.jsp', {\n");
      out.write("            method: 'post',\n");
      out.write("            parameters : {action : 'ajaxGetDomainsInfo'\n");
      out.write("            },\n");
      out.write("            onSuccess: function(response){\n");
      out.write("                if(!CommonUtils.hasValidSession(response)){ return; }\n");
      out.write("                var jsonStr = response.responseText.strip();\n");
      out.write("                if (jsonStr.startsWith('Error') == false) {\n");
      out.write("                    var jsonObj = jsonStr.evalJSON();\n");
      out.write("                    $('forwarderIP').value = jsonObj.ipAddress;\n");
      out.write("                    DomainTab.origIPAddr = jsonObj.ipAddress;\n");
      out.write("                    DomainTab.currentDomains = jsonObj.domains;\n");
      out.write("                    var domains = DomainTab.currentDomains;\n");
      out.write("                    \n");
      out.write("                    if(jsonObj.factoryDefaults == \"true\"){\n");
      out.write("                       $('revertToDefaultsButton').style.display=\"block\";\n");
      out.write("                    }\n");
      out.write("                    else {\n");
      out.write("                       $('revertToDefaultsButton').style.display=\"none\";\n");
      out.write("                    }\n");
      out.write("                \n");
      out.write("                    var zoneDomainOpts = $('zoneDomainTable').options;\n");
      out.write("                    zoneDomainOpts.length = 0;\n");
      out.write("         \n");
      out.write("                    for(var i=0; i < domains.length; i++){\n");
      out.write("                        var newOpt = new Option(domains[i], domains[i]);\n");
      out.write("                        zoneDomainOpts[zoneDomainOpts.length] = newOpt;\n");
      out.write("                    }\n");
      out.write("                } else {\n");
      out.write("                \tYahooDialog.displayErrorDialog(errorTitle, 'Error Retrieving Domains Info<br><br>'+jsonStr.substr('Error:'.length,jsonStr.length), null, 500);\n");
      out.write("                }\n");
      out.write("            },\n");
      out.write("            onFailure : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Failure Retrieving Domains Info');\n");
      out.write("            },\n");
      out.write("            onException : function(response, exception){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Error Retrieving Domains Info<br><br>'+exception, null, 500);\n");
      out.write("            }\n");
      out.write("        });\n");
      out.write("        DomainTab.isLoaded = true;\n");
      out.write("      },\n");
      out.write("      \n");
      // Each semicolon-separated part is trimmed and blank parts are skipped, so an empty field or
      // a trailing semicolon passes. Three addresses separated by semicolons and spaces give three
      // checks, and the first invalid one stops with the error dialog.
      out.write("      validateTab : function(){\n");
      out.write("         var ipValidator = new IpValidator();\n");
      out.write("         var ips =  $('forwarderIP').value.split(\";\");\n");
      out.write("         for(var i=0; i<ips.length; i++){\n");
      out.write("             var ip = ips[i].strip();\n");
      out.write("             if( (ip != null) && (ip.length > 0)){\n");
      out.write("                 if(!ipValidator.isValid(ip)){\n");
      out.write("                     var msg = \"Invalid Address or addresses for Production DNS.  \\nFor a single ip address please enter a valid IP Address.  \\nFor multiple IP Addresses, please enter valid IP Addresses with a \\\";\\\" (semicolon) delimiter. For example: 192.168.123.123; 192.168.123.124; 192.168.123.125;\";\n");
      out.write("                     YahooDialog.displayErrorDialog(\"Portal Configuration Error\", msg, null, 500);\n");
      out.write("                     return false;\n");
      out.write("                 }\n");
      out.write("             }\n");
      out.write("         }\n");
      out.write("         return true;\n");
      out.write("      },\n");
      out.write("      \n");
      // The new list is read from the select's option values in display order. The server gets the
      // loaded and the edited lists as JSON, plus the original and current address. On Success the
      // tab reloads, so the stored originals match what was saved.
      out.write("      saveTab : function(){\n");
      out.write("          var errorTitle = \"Portal Configuration Error\";\n");
      out.write("          var ips = $('forwarderIP').value;\n");
      out.write("          var zoneDomainOpts = $('zoneDomainTable').options;\n");
      out.write("          var domains = new Array();\n");
      out.write("          for(var i=0; i<zoneDomainOpts.length; i++){\n");
      out.write("              domains.push(zoneDomainOpts[i].value);\n");
      out.write("          }\n");
      out.write("          \n");
      out.write("          var success = false;\n");
      out.write("          \n");
      out.write("          new Ajax.Request('SetupTaskPortalConfigActions.jsp', {\n");
      out.write("            method: 'post',\n");
      out.write("            asynchronous : true,\n");
      out.write("            parameters : {action : 'ajaxSaveDomains',\n");
      out.write("                          'forwarderIP' : ips,\n");
      out.write("                          'origIPAddr' : DomainTab.origIPAddr,\n");
      out.write("                          'currentDomains' : Object.toJSON(DomainTab.currentDomains),\n");
      out.write("                          'newDomains': Object.toJSON(domains)\n");
      out.write("            },\n");
      out.write("            onSuccess: function(response){\n");
      out.write("                if(!CommonUtils.hasValidSession(response)){ return; }\n");
      out.write("                var respText = response.responseText.strip();\n");
      out.write("                if(respText == \"Success\"){\n");
      out.write("                    success = true;\n");
      out.write("                    DomainTab.refreshData();\n");
      out.write("                }\n");
      out.write("                else{\n");
      out.write("                    YahooDialog.displayErrorDialog(errorTitle, 'Error Saving Domains Info<br><br>'+respText, null, 500);\n");
      out.write("                }\n");
      out.write("            },\n");
      out.write("            onFailure : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Failure Saving Domains Info');\n");
      out.write("            },\n");
      out.write("            onException : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Error Saving Domains Info');\n");
      out.write("            }\n");
      out.write("        });\n");
      out.write("        return success;\n");
      out.write("      }\n");
      out.write("   };\n");
      out.write("  }\n");
      out.write("\n");
      out.write("// ********************************************************************************** //\n");
      out.write("// SSL Tab\n");
      out.write("// ********************************************************************************** //\n");
      out.write("\n");
      out.write("  var SSLTab;\n");
      out.write("  if(!SSLTab){ SSLTab = {\n");
      out.write("    csrDialog : null,\n");
      out.write("    \n");
      out.write("    uploadCertificateDialog : null,\n");
      out.write("    \n");
      // The dialog is built on first use and reused afterwards; the three file inputs are cleared
      // each time it opens.
      out.write("    displayUploadCertificateDialog : function(){\n");
      out.write("       if(this.uploadCertificateDialog == null){\n");
      out.write("           function doCancel(){\n");
      out.write("               this.hide();\n");
      out.write("           }\n");
      out.write("           var dlgBody = $(\"uploadCertificateDialog\");\n");
      out.write("           this.uploadCertificateDialog = YahooDialog.createDialog(\"_uploadCertificateDialog\", \"Upload Certificate Files\", dlgBody);\n");
      out.write("           this.uploadCertificateDialog.addButton(\"OK\", SSLTab.doUploadCertificateOK, true);\n");
      out.write("           this.uploadCertificateDialog.addButton(\"Cancel\", doCancel);\n");
      out.write("           this.uploadCertificateDialog.setWidth(530);\n");
      out.write("       }\n");
      out.write("       this.uploadCertificateDialog.setVisible();\n");
      out.write("       $('sslCertificateText').value = \"\";\n");
      out.write("       $('privateKeyText').value = \"\";\n");
      out.write("       $('caCertificateText').value = \"\";\n");
      out.write("    },\n");
      out.write("    \n");
      // At least one of the three files must be chosen. The form then posts as multipart into the
      // hidden emptyCertFrame, so the page does not navigate, and no reply is read here; the
      // dialog hides immediately.
      out.write("    doUploadCertificateOK : function(){\n");
      out.write("        var sslCertFile    =  $('sslCertificateText').value;\n");
      out.write("        var privateKeyFile =  $('privateKeyText').value;\n");
      out.write("        var caCertFile     =  $('caCertificateText').value;\n");
      out.write("        if( ((sslCertFile == null) || (sslCertFile.length == 0)) &&\n");
      out.write("            ((privateKeyFile == null) || (privateKeyFile.length == 0)) &&\n");
      out.write("            ((caCertFile == null) || (caCertFile.length == 0)) ){\n");
      out.write("            YahooDialog.displayErrorDialog(\"Upload Error\", \"Please select one or more files to upload.\");\n");
      out.write("        }\n");
      out.write("        else{\n");
      out.write("            $('uploadCertificateDialogForm').submit();\n");
      out.write("            // If a new key or Certificate is uploaded, we want to be able to force\n");
      out.write("            // it to reconfigure Apache even if nothing else has changed.\n");
      out.write("            GeneralTab.certChanged = true;\n");
      out.write("            this.hide();\n");
      out.write("        }\n");
      out.write("    },\n");
      out.write("    \n");
      // The six text fields are posted as the certificate subject. The JSON reply carries
      // privateKey and csr in escaped form; both are unescaped and shown together in a scrolling
      // pre block, and certChanged is raised for the next General save.
      out.write("    doGenerateCSR : function(){\n");
      out.write("        var errorTitle = \"Generate CSR Error\";\n");
      out.write("        PortalConfigPanel.displayWaitDialog(\"Generating CSR\");\n");
      out.write("        new Ajax.Request('SetupTaskPortalConfigActions.jsp', {\n");
      out.write("            method: 'post',\n");
      out.write("            parameters : {action : 'ajaxGenerateCsr', \n");
      out.write("                'cn'         : $('cnText').value,\n");
      out.write("                'orgName'    : $('orgNameText').value,\n");
      out.write("                'ou'         : $('ouText').value,\n");
      out.write("                'city'       : $('cityText').value,\n");
      out.write("                'state'      : $('stateText').value,\n");
      out.write("                'countryName': $('countryNameText').value\n");
      out.write("            },\n");
      out.write("            onSuccess: function(response){\n");
      out.write("                if(!CommonUtils.hasValidSession(response)){ return; }\n");
      out.write("                PortalConfigPanel.waitDialog.hide();\n");
      out.write("                var jsonStr = response.responseText.strip();\n");
      out.write("                var jsonObj = jsonStr.evalJSON();\n");
      out.write("                var bodyText = '<div style=\"font-size:11px;overflow:scroll;width:475px;height:350px\"> <pre>';\n");
      out.write("                bodyText += unescape(jsonObj.privateKey);\n");
      out.write("                bodyText += unescape(jsonObj.csr);\n");
      out.write("                bodyText += '</pre> </div>';\n");
      out.write("                \n");
      out.write("                GeneralTab.certChanged = true;\n");
      out.write("                SSLTab.csrDialog.hide();\n");
      out.write("                function doClose(){ this.hide(); }\n");
      out.write("                var dlg = YahooDialog.createDialog('_csr', 'Success', bodyText, {'width':'500px'});\n");
      out.write("                dlg.addButton(\"Close\", doClose);\n");
      out.write("                dlg.setVisible();\n");
      out.write("            },\n");
      out.write("            onFailure : function(response){\n");
      out.write("                PortalConfigPanel.waitDialog.hide();\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Failure Generating CSR');\n");
      out.write("            },\n");
      out.write("            onException : function(response){\n");
      out.write("                PortalConfigPanel.waitDialog.hide();\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Error Generating CSR');\n");
      out.write("            }\n");
      out.write("       });\n");
      out.write("    },\n");
      out.write("    \n");
      // The CSR dialog uses the element id _addClientDialog and the generateCSRDialog div as its
      // body; the div is made displayable before the dialog wraps it, and the dialog is built
      // once.
      out.write("    createCsrDialog : function(){\n");
      out.write("        function doCancel(){ this.hide(); }\n");
      out.write("        if(SSLTab.csrDialog == null){\n");
      out.write("            var dlgBody = $(\"generateCSRDialog\");\n");
      out.write("            dlgBody.style.display=\"block\";\n");
      out.write("            SSLTab.csrDialog = YahooDialog.createDialog(\"_addClientDialog\", \"Generate CSR\", dlgBody);\n");
      out.write("            SSLTab.csrDialog.addButton(\"OK\", SSLTab.doGenerateCSR, true);\n");
      out.write("            SSLTab.csrDialog.addButton(\"Cancel\", doCancel);\n");
      out.write("            SSLTab.csrDialog.setWidth(350);\n");
      out.write("        }\n");
      out.write("    },\n");
      out.write("    displayCsrDialog : function(){\n");
      out.write("        SSLTab.createCsrDialog();\n");
      out.write("        SSLTab.csrDialog.setVisible();\n");
      out.write("    }\n");
      out.write("   };\n");
      out.write("  }\n");
      out.write("  \n");
      out.write("    \n");
      // Deferring to DOM ready means every tab object, including PortalV1Tab and PCTab defined in
      // later script blocks, exists when loadView runs.
      out.write("    YAHOO.util.Event.onDOMReady(PortalConfigPanel.loadView);\n");
      out.write("    \n");
      out.write("</script>\n");
      out.write("\n");
      out.write("</head>\n");
      out.write("\n");
      out.write("<body class=\"yui-skin-sam\">\n");
      out.write("\n");
      // The checkbox container is hidden in domains-only mode. Both this checkbox and the Version
      // 1 checkbox call showAdvancedSettings, which rebuilds the tabs for the new state.
      out.write(" <span id=\"advancedSettingsContainer\" style=\"font-size:80%;margin-left:20px\">\n");
      out.write("    <input type=\"checkbox\" id=\"advancedSettingsCB\" onclick=\"PortalConfigPanel.showAdvancedSettings()\" />Show Advanced Settings\n");
      out.write(" </span>\n");
      out.write("  \n");
      out.write("<!-- action=\"ArubaWirelessActions.jsp?action=portalConfigNext\">  -->\n");
      // The li order here fixes the tab indexes that createTabPane reads, and each href matches
      // the id of a content div that follows.
      out.write("  <div id=\"pcTabPane\" style=\"padding-left:5px\" class=\"yui-navset tableContent\">\n");
      out.write("      <ul class=\"yui-nav\">\n");
      out.write("          <li><a href=\"#generalTab\"><em>General</em></a></li>\n");
      out.write("          <li><a href=\"#domainsTab\"><em>Domains</em></a></li>\n");
      out.write("          <li><a href=\"#v1Tab\"><em>Version 1 Settings</em></a></li>\n");
      out.write("          <li><a href=\"#pcusTab\"><em>Content Editor</em></a></li>\n");
      out.write("      </ul>\n");
      out.write(" <!--  *************************  General Tab **************************** -->\n");
      out.write("      <div class=\"yui-content\">\n");
      out.write("          <div id=\"generalTab\">\n");
      out.write("          \n");
      out.write("              <div id=\"v1PortalCBWrapper\" style=\"padding-bottom:5px\">\n");
      out.write("              <input type=\"checkbox\" id=\"v1PortalCB\" onclick=\"PortalConfigPanel.showAdvancedSettings()\" /> Use Portal Version 1\n");
      out.write("              </div>\n");
      out.write("          \n");
      out.write("              <div style=\"text-align:left; margin-bottom:5px;padding:2px 4px 2px 6px;\" class=\"bgsub\">SSL Security</div>\n");
      out.write("              These settings will configure the Security Level of the web portal.\n");
      out.write("              <br>\n");
      out.write("              Use the Generate CSR button to generate the Private Key and Certificate Signing Request that you will need to provide to a Certificate Authority, when you purchase a Valid Certificate. \n");
      out.write("              This button also generates a Self-Signed certificate for you to use until you acquire a Valid Certificate. Once you receive your Valid Certificate, use the \"Upload Certificate Files\" button to load the files on the server.\n");
      out.write("              <br>\n");
      out.write("\n");
      out.write("              <table class=\"tablefont\">\n");
      out.write("                <tr>\n");
      out.write("                  <td> SSL Mode: </td>\n");
      out.write("                  <td>\n");
      out.write("                      <select name=\"enableSSL\" id=\"enableSSL\">\n");
      // The saved mode marks its option as selected; a value matching none of the three leaves no
      // option marked, so the browser shows the first one.
      out.write("                         <option value=\"USE_SSL\"");
      out.print( sslMode.equals("USE_SSL") ? " selected='selected'" : "" );
      out.write(">\n");
      out.write("                           ");
      out.print( ub.getTag("yams.jsp.portal.USE_SSL") );
      out.write("\n");
      out.write("                         </option>\n");
      out.write("                         <option value=\"USE_SSL_SELF\"");
      out.print( sslMode.equals("USE_SSL_SELF") ? " selected='selected'" : "" );
      out.write(">\n");
      out.write("                           ");
      out.print( ub.getTag("yams.jsp.portal.USE_SSL_SELF") );
      out.write("\n");
      out.write("                         </option>\n");
      out.write("                         <option value=\"NO_SSL\"");
      out.print( sslMode.equals("NO_SSL") ? " selected='selected'" : "" );
      out.write(">\n");
      out.write("                           ");
      out.print( ub.getTag("yams.jsp.Disabled") );
      out.write("\n");
      out.write("                         </option>\n");
      out.write("                      </select>\n");
      // The proxy value is fixed at NO_PROXY by this hidden input, and GeneralTab.saveTab sends it
      // with each save.
      out.write("                      <input type=\"hidden\" name=\"enableProxy\" id=\"enableProxy\" value=\"NO_PROXY\">\n");
      out.write("                  </td>\n");
      out.write("                </tr>\n");
      out.write("                <tr>\n");
      out.write("                  <td>");
      out.print( ub.getTag("yams.jsp.portal.FQHN") );
      out.write(":</td>\n");
      // Prefilled with the same fallback host name that also fills the CSR common name field.
      out.write("                  <td><input type=\"text\" style=\"width:350px\" class=\"box\" id=\"fqhostname\" name=\"fqhostname\" value=\"");
      out.print( fqHostname  );
      out.write("\"></td>\n");
      out.write("                </tr>\n");
      out.write("               <tr>\n");
      out.write("                 <td>");
      out.print( ub.getTag("yams.jsp.portal.GenerateDescription") );
      out.write("</td>\n");
      out.write("                 <td>\n");
      out.write("                   <input id=\"genDlgButton\" type=\"button\" onclick=\"SSLTab.displayCsrDialog()\" value=\"");
      out.print( ub.getTag("yams.jsp.portal.NeedCSR") );
      out.write("\">\n");
      out.write("                 </td>\n");
      out.write("               </tr>\n");
      out.write("               <tr>\n");
      out.write("                 <td>");
      out.print( ub.getTag("yams.jsp.portal.UploadDescription") );
      out.write("</td>\n");
      out.write("                 <td>\n");
      out.write("                   <input id=\"uploadDlgButton\" type=\"button\" onclick=\"SSLTab.displayUploadCertificateDialog()\" value=\"");
      out.print( ub.getTag("yams.jsp.portal.HaveCertificate") );
      out.write("\">\n");
      out.write("                 </td>\n");
      out.write("               </tr>\n");
      out.write("              </table>\n");
      out.write("  \n");
      out.write("          </div> <!--  End General Tab -->\n");
      out.write(" <!--  *************************  Domains Tab **************************** -->\n");
      out.write("          <div id=\"domainsTab\" >\n");
      out.write("            ");
      out.print( ub.getTag("yams.jsp.ZoneNote") );
      out.write("\n");
      out.write("            <div style=\"text-align:left; margin-top:5px;margin-bottom:5px;padding:2px 4px 2px 6px;\" class=\"bgsub\">IP Address</div>\n");
      out.write("            \n");
      out.write("            <div style=\"margin-top:7px\">\n");
      out.write("            ");
      out.print( ub.getTag("yams.jsp.ZonesIP") );
      out.write("\n");
      // Holds one address or several separated by semicolons, in the form DomainTab.validateTab
      // checks; the length is capped at 64 characters.
      out.write("            <input id=\"forwarderIP\" name=\"forwarderIP\" class=\"box\" maxLength=64;>\n");
      out.write("            </div>\n");
      out.write("            \n");
      out.write("            <div style=\"text-align:left; margin-top:7px;margin-bottom:5px;padding:2px 4px 2px 6px;\" class=\"bgsub\">Domains</div>\n");
      out.write("            <select class=\"select\" id=\"zoneDomainTable\" multiple name=\"zoneDomainTable\" size=\"10\">\n");
      out.write("            </select>\n");
      out.write("            \n");

            // Only administrators get the Add, Delete and Revert buttons; other users see the
            // domain list and address without them.
            if (ub.isUserAdministrator())
            {

      out.write("\n");
      out.write("            <div style=\"margin-top:5px;margin-bottom:5px\">\n");
      out.write("            <table cellpadding=\"0\" cellspacing=\"0\">\n");
      out.write("              <tr>\n");
      out.write("                <td>\n");
      out.write("                  <input  type=\"button\" onclick=\"DomainTab.doAddDomainAction()\" class=\"button\" value=\"Add\" >\n");
      out.write("                </td>\n");
      out.write("            \n");
      out.write("                <td style=\"margin-left:5px\">\n");
      out.write("                  <input  type=\"button\" onclick=\"DomainTab.doDeleteDomainAction()\"\n");
      out.write("                      class=\"button\" value=\"Delete\" >\n");
      out.write("                </td>\n");
      out.write("                <td style=\"margin-left:5px\">\n");
      out.write("                  <input  type=\"button\" onclick=\"DomainTab.doRevertToDefaultsAction()\"\n");
      out.write("                      id=\"revertToDefaultsButton\" class=\"button\" style=\"width:130px\" value=\"Revert to Defaults\" >\n");
      out.write("                </td>\n");
      out.write("              </tr>\n");
      out.write("            </table>\n");
      out.write("            </div>\n");
      }
      out.write("\n");
      out.write("          </div> <!--  End Domains Tab -->\n");
      out.write("          \n");
      out.write(" <!--  *************************  Version 1 Tab **************************** -->\n");
      out.write("          <div id=\"v1Tab\">\n");
      out.write("             ");
      out.write("<!-- This requires common/common.jsp, common/primaryHeader.jsp, and common/secondaryHeader to be included -->\n");
      out.write("\n");

  // These device attributes come from theDev as chosen above, normally the element found by type;
  // they prefill the Version 1 fields as they stand when the page is rendered.
  String webPageLabel = devBean.getDeviceAttr(theDev, "webPageLabel");
  String webPageFooter = devBean.getDeviceAttr(theDev, "webPageFooter");
  String homePage = devBean.getDeviceAttr(theDev, "homePage");
  String homePageUrl = devBean.getDeviceAttr(theDev, "homePageUrl");
  String homePageIP = "";
    // A configured homePageUrl supplies the IP field by taking its host part, with no name lookup.
    // Otherwise the host of homePage is resolved during page rendering; a malformed URL or an
    // unknown host leaves the field empty.
    if (homePageUrl != null && !homePageUrl.equals("")) {
      try {
        URL url = new URL(homePageUrl);
        String host = url.getHost();
        homePageIP = host;
      } catch (MalformedURLException e) {
        // Do Nothing
      }
    } else {
      // Is the IP address present?
      if (homePageIP == null || homePageIP.equals("")) {
        // homePageIP is still empty here, so this branch runs whenever homePageUrl is null or
        // empty and homePage has a value.
        if (homePage != null && !homePage.equals("")) {
          try {
            URL url = new URL(homePage);
            String host = url.getHost();
            // getByName blocks this request until resolution finishes or fails; a host given as a
            // literal address is returned without a lookup.
            InetAddress addr = InetAddress.getByName(host);
            homePageIP = addr.getHostAddress();
          } catch (MalformedURLException e) {
            // Do Nothing
          } catch (UnknownHostException e) {
            // Do Nothing
          }
        }
      }
    }

  String authName = "";
  String authType = "";
  // authList holds the option values and authListName the display names at the same index, so
  // authListName must be at least as long as authList for the option loop below.
  String authTypeNonGuest = devBean.getDeviceAttr(theDev, "authTypeNonGuest");
  ArrayList authList = campusBean.getAuthenticateType();
  ArrayList authListName = campusBean.getAuthenticateTypeName();
  devBean.getDeviceAttr(theDev, "authTypeGuest");
  String defaultGuestAcct = devBean.getDeviceAttr(theDev, "defaultGuestAcct");
  String guestUserName = devBean.getDeviceAttr(theDev, "guestUserName");
  String guestPassword = devBean.getDeviceAttr(theDev, "guestPassword");
  boolean isDefaultGuestAcctEnabled = false;
  // Only the exact string true enables the common account; null, True or any other value leaves it
  // off.
  if (defaultGuestAcct != null && defaultGuestAcct.equals("true")) {
    isDefaultGuestAcctEnabled = true;
  }

      out.write("\n");
      out.write("\n");
      out.write("<head>\n");
      out.write("<script language=\"javascript\">\n");
      out.write("\n");
      out.write("  var PortalV1Tab;\n");
      // PortalV1Tab takes its initial form values from server data printed into this script when
      // the page was rendered.
      out.write("  if(!PortalV1Tab){ PortalV1Tab = {\n");
      out.write("  \n");
      out.write("     waitDialog : null,\n");
      out.write("     wpeFileExists : (\"");
      out.print( webPageEditsExists );
      out.write("\" == \"true\"),\n");
      out.write("     onlyShowDomains : (\"");
      out.print( onlyShowDomains );
      out.write("\" == \"true\"),\n");
      out.write("     useNewPortal : false,\n");
      out.write("     uploadHeaderDialog : null,\n");
      out.write("    \n");
      out.write("     \n");
      out.write("     displayWaitDialog : function(title){\n");
      out.write("        if(PortalV1Tab.waitDialog == null){\n");
      out.write("            PortalV1Tab.waitDialog = new YAHOO.widget.Panel(\"portalWait\",  \n");
      out.write("              { width: \"260px\", \n");
      out.write("                fixedcenter: true, \n");
      out.write("                close: false, \n");
      out.write("                draggable: false, \n");
      out.write("                zindex:4,\n");
      out.write("                modal: true,\n");
      out.write("                visible: false\n");
      out.write("              } \n");
      out.write("           );\n");
      out.write("          PortalV1Tab.waitDialog.setBody('<img src=\"img/LoaderBarAnimated.gif\"/>');\n");
      out.write("        }\n");
      out.write("        PortalV1Tab.waitDialog.setHeader(title);\n");
      out.write("        PortalV1Tab.waitDialog.render(document.body);\n");
      out.write("        PortalV1Tab.waitDialog.show();\n");
      out.write("    },\n");
      out.write("     \n");
      // Restores the common account checkbox and fields from values fixed at render time, not from
      // a new request, so it undoes edits made since the page loaded; it then calls
      // commonAccountCBChanged so the fields match the checkbox.
      out.write("    refreshData : function() {\n");
      out.write("        var isEnabled = (\"");
      out.print( isDefaultGuestAcctEnabled );
      out.write("\" == \"true\");\n");
      out.write("        $('enableCommonAccountCB').checked = isEnabled;\n");
      out.write("        PortalV1Tab.commonAccountCBChanged();\n");
      out.write("        \n");
      out.write("        $('commonAccountUserText').value = \"");
      out.print( guestUserName  );
      out.write("\";\n");
      out.write("        $('commonAccountPasswordText').value = \"");
      out.print( guestPassword  );
      out.write("\";\n");
      out.write("    },\n");
      out.write("    \n");
      // With a boolean argument the checkbox is set first. The checked state then decides whether
      // the user and password labels are black with enabled fields, or gray with disabled fields.
      out.write("    commonAccountCBChanged : function(newValue){\n");
      out.write("         if((newValue != null) && ((typeof newValue) == \"boolean\")){\n");
      out.write("           $('enableCommonAccountCB').checked = newValue;\n");
      out.write("         }\n");
      out.write("         if($('enableCommonAccountCB').checked){\n");
      out.write("           $('commonAccountUserLabel').style['color'] = 'black';\n");
      out.write("           $('commonAccountPasswordLabel').style['color'] = 'black';\n");
      out.write("           $('commonAccountUserText').enable();\n");
      out.write("           $('commonAccountPasswordText').enable();\n");
      out.write("         }\n");
      out.write("         else{\n");
      out.write("           $('commonAccountUserLabel').style['color'] = 'gray';\n");
      out.write("           $('commonAccountPasswordLabel').style['color'] = 'gray';\n");
      out.write("           $('commonAccountUserText').disable();\n");
      out.write("           $('commonAccountPasswordText').disable();\n");
      out.write("         }\n");
      out.write("     },\n");
      out.write("     \n");
      // With the common account on, user name and password must each pass StringValidator(1). The
      // home page URL and IP are checked either way; a failure opens a dialog whose OK returns
      // focus to the failing field.
      out.write("     validateTab : function(){\n");
      out.write("         var errorTitle = \"Portal Configuration Error\";\n");
      out.write("         if($('enableCommonAccountCB').checked){\n");
      out.write("             var stringValidator = new StringValidator(1);\n");
      out.write("             \n");
      out.write("             if(!stringValidator.isValid($('commonAccountUserText').value)){\n");
      out.write("                 var msg = \"Please enter a valid User Name\";\n");
      out.write("                 YahooDialog.displayErrorDialog(\"Portal Configuration Error\", msg);\n");
      out.write("                 return false;\n");
      out.write("             }\n");
      out.write("             if(!stringValidator.isValid($('commonAccountPasswordText').value)){\n");
      out.write("                 var msg = \"Please enter a valid Password\";\n");
      out.write("                 YahooDialog.displayErrorDialog(\"Portal Configuration Error\", msg);\n");
      out.write("                 return false;\n");
      out.write("             }\n");
      out.write("         }\n");
      out.write("         var urlValidator = new UrlValidator();\n");
      out.write("         if(!validateField(\"homePageUrlText\", urlValidator)){\n");
      out.write("             var doOk = function() { $('homePageUrlText').focus(); }\n");
      out.write("             YahooDialog.displayErrorDialog(errorTitle, \"Please enter a valid Home Page URL\", doOk);\n");
      out.write("             return false;\n");
      out.write("         }\n");
      out.write("        \n");
      out.write("         var ipValidator = new IpValidator();\n");
      out.write("         \n");
      out.write("         if(!validateField(\"homePageIPText\", ipValidator)){\n");
      out.write("             var doOk = function() { $('homePageIPText').focus(); }\n");
      out.write("             YahooDialog.displayErrorDialog(errorTitle, \"Please enter a valid IP of URL Home Page\", doOk);\n");
      out.write("             return false;\n");
      out.write("         }\n");
      out.write("         return true;\n");
      out.write("     },\n");
      out.write("    \n");
      // Sends the Version 1 settings in one request. The web-page fields go empty when
      // PortalV1Tab's flag is false, and the auth type is read from the authTypeNonGuest select
      // only when PortalConfigPanel's flag is true. useNewPortal is this object's own field, which
      // starts false.
      out.write("     saveTab : function(){\n");
      out.write("//     PortalV1Tab.displayWaitDialog(\"Applying Settings.  Please Wait.\");\n");
      out.write("//     PortalV1Tab.waitDialog.hide();\n");
      out.write("        var errorTitle = \"Portal Configuration Error\";\n");
      out.write("        var success = false;\n");
      out.write("        \n");
      out.write("        var commonUserName =  $('commonAccountUserText').value;\n");
      out.write("        var commonPassword =  $('commonAccountPasswordText').value;\n");
      out.write("        var enableCommonAccount =  $('enableCommonAccountCB').checked;\n");
      out.write("        var homePageURL  = \"\";\n");
      out.write("        var homePageIP   = \"\";\n");
      out.write("        var webPageLabel = \"\";\n");
      out.write("        var webPageFooter = \"\";\n");
      out.write("        \n");
      out.write("        var authTypeNonGuest = \"\";\n");
      out.write("        \n");
      out.write("        if(PortalConfigPanel.wpeFileExists){\n");
      out.write("            authTypeNonGuest  = $('authTypeNonGuest').value;\n");
      out.write("        }\n");
      out.write("        \n");
      out.write("        if(PortalV1Tab.wpeFileExists){\n");
      out.write("            homePageURL  = $('homePageUrlText').value;\n");
      out.write("            homePageIP   = $('homePageIPText').value;\n");
      out.write("            webPageLabel = $('webPageLabelText').value;\n");
      out.write("            webPageFooter = $('webPageFooterText').value;\n");
      out.write("        }\n");
      out.write("           \n");
      out.write("        new Ajax.Request('SetupTaskPortalConfigActions.jsp', {\n");
      out.write("            method: 'post',\n");
      out.write("            asynchronous : true,\n");
      out.write("            parameters : {action : 'ajaxSaveV1PortalSettings', \n");
      out.write("                          'commonUserName' : commonUserName,\n");
      out.write("                          'commonPassword' : commonPassword,\n");
      out.write("                          'enableCommonAccount' : enableCommonAccount,\n");
      out.write("                          authTypeNonGuest: authTypeNonGuest,\n");
      out.write("                          homePageURL  : homePageURL,\n");
      out.write("                          homePageIP   : homePageIP,\n");
      out.write("                          wpeFileExists : PortalV1Tab.wpeFileExists,\n");
      out.write("                          useNewPortal : PortalV1Tab.useNewPortal,\n");
      out.write("                          webPageLabel : webPageLabel,\n");
      out.write("                          webPageFooter : webPageFooter\n");
      out.write("                          },\n");
      out.write("            onSuccess: function(response){\n");
      out.write("                if(!CommonUtils.hasValidSession(response)){ return; }\n");
      out.write("                var respText = response.responseText.strip();\n");
      out.write("                if(respText == \"Success\"){\n");
      out.write("                    success = true;\n");
      out.write("                }\n");
      out.write("                else{\n");
      out.write("                    YahooDialog.displayErrorDialog(errorTitle, respText);\n");
      out.write("                }\n");
      out.write("            },\n");
      out.write("            onFailure : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Failed to save Portal Config');\n");
      out.write("            },\n");
      out.write("            onException : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Error saving Portal Config');\n");
      out.write("            }\n");
      out.write("       });\n");
      out.write("       \n");
      out.write("       return success;\n");
      out.write("     },\n");
      out.write("     \n");
      // useNewPortal is not changed in this script, so the settings show when web page edits exist
      // and the page is not in domains-only mode; otherwise the unsupported notice is made
      // visible.
      out.write("     loadView : function(){\n");
      out.write("         if(!PortalV1Tab.useNewPortal && PortalV1Tab.wpeFileExists && !PortalV1Tab.onlyShowDomains){\n");
      out.write("             $('portalSettingsDiv').show();\n");
      out.write("             $('unsupportedDiv').hide();\n");
      out.write("         }\n");
      out.write("         else{\n");
      out.write("             $('portalSettingsDiv').hide();\n");
      out.write("             $('unsupportedDiv').style.visibility=\"\";\n");
      out.write("             $('unsupportedDiv').style.display=\"block\";\n");
      out.write("         }\n");
      out.write("     },\n");
      out.write("     \n");
      out.write("    uploadHeader : function(){\n");
      out.write("       if(this.uploadHeaderDialog == null){\n");
      out.write("           function doCancel(){\n");
      out.write("               this.hide();\n");
      out.write("           }\n");
      out.write("           var dlgBody = $(\"uploadHeaderDialog\");\n");
      out.write("           this.uploadHeaderDialog = YahooDialog.createDialog(\"_uploadHeaderDialog\", \"Upload Image\", dlgBody);\n");
      out.write("           this.uploadHeaderDialog.addButton(\"OK\", PortalV1Tab.doUploadHeaderOK, true);\n");
      out.write("           this.uploadHeaderDialog.addButton(\"Cancel\", doCancel);\n");
      out.write("           this.uploadHeaderDialog.setWidth(500);\n");
      out.write("       }\n");
      out.write("       this.uploadHeaderDialog.setVisible();\n");
      out.write("    },\n");
      out.write("    \n");
      // A file must be chosen. The form posts as multipart into the hidden
      // empty_iframe_uploadHeader, so the page stays, and the dialog hides right after submit
      // without waiting for a result.
      out.write("    doUploadHeaderOK : function(){\n");
      out.write("        var fileStr =  $('uploadHeaderText').value;\n");
      out.write("        if( (fileStr == null) || (fileStr.length == 0) ){\n");
      out.write("            YahooDialog.displayErrorDialog(\"Upload Error\", \"Please select a file.\");\n");
      out.write("        }\n");
      out.write("        else{\n");
      out.write("            $('uploadHeaderDialogForm').submit();\n");
      out.write("            this.hide();\n");
      out.write("        }\n");
      out.write("    },\n");
      out.write("    \n");
      out.write("    // If the text field with the given id contains text that doesn't start with\n");
      out.write("    // http://, https://, or ftp://, it will automatically prefix it with http://\n");
      out.write("    fixURL : function(fieldName){\n");
      out.write("        var urlVal = $(fieldName).value;\n");
      out.write("        if((urlVal != null) && (urlVal.indexOf(\"http://\") != 0) &&\n");
      out.write("                               (urlVal.indexOf(\"https://\") != 0) &&\n");
      out.write("                               (urlVal.indexOf(\"ftp://\") != 0) ){\n");
      out.write("            $(fieldName).value = \"http://\" + urlVal;\n");
      out.write("        }\n");
      out.write("    },\n");
      out.write("    \n");
      out.write("    // Resolves the url in the successLandingUrlText field to an ip address and places\n");
      out.write("    // it in the successLandingIpText field.\n");
      out.write("    resolveUrl : function(){\n");
      out.write("        var errorTitle = \"Resolve URL Error\";\n");
      out.write("        this.fixURL(\"homePageUrlText\");\n");
      out.write("        if(!validateField(\"homePageUrlText\", new UrlValidator())){\n");
      out.write("            var doOk = function() { $('homePageUrlText').focus(); }\n");
      out.write("            YahooDialog.displayErrorDialog(errorTitle, \"Please enter a valid URL\", doOk);\n");
      out.write("            return false;\n");
      out.write("        }\n");
      out.write("\n");
      out.write("        var theUrl = $('homePageUrlText').value;\n");
      out.write("\n");
      out.write("        new Ajax.Request('SetupTaskPortalConfigActions.jsp', {\n");
      out.write("            method: 'post',\n");
      out.write("            parameters : {action : 'ajaxResolveUrl', url : theUrl},\n");
      out.write("            onSuccess: function(response){\n");
      out.write("                if(!CommonUtils.hasValidSession(response)){ return; }\n");
      out.write("                var ip = response.responseText.strip();\n");
      out.write("                if( (ip != \"ERROR\") &&  !(ip.indexOf(\"DOCTYPE\")>-1)){\n");
      out.write("                    $('homePageIPText').value = ip;\n");
      out.write("                }\n");
      out.write("                else{\n");
      out.write("                    YahooDialog.displayErrorDialog(errorTitle, 'Failed to resolve URL');\n");
      out.write("                    $('homePageIPText').value = \"\";\n");
      out.write("                }\n");
      out.write("            },\n");
      out.write("            onFailure : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Failed to resolve URL');\n");
      out.write("            },\n");
      out.write("            onException : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Error resolving URL');\n");
      out.write("            }\n");
      out.write("       });\n");
      out.write("    }\n");
      out.write("\n");
      out.write("   };\n");
      out.write(" }\n");
      out.write(" \n");
      out.write("    \n");
      out.write("    YAHOO.util.Event.onDOMReady(PortalV1Tab.loadView);\n");
      out.write("    \n");
      out.write("</script>\n");
      out.write("\n");
      out.write("</head>\n");
      out.write("\n");
      out.write("<body>\n");
      out.write("      \n");
      out.write("  <div id='portalSettingsDiv' >\n");
      out.write("      <div style=\"text-align:left; margin-top:5px; margin-bottom:5px;padding:2px 4px 2px 6px;\" class=\"bgsub\">Portal Settings</div>\n");
      out.write("      These settings are used to customize the portal web pages.\n");
      out.write("  \n");
      out.write("      <table class=\"tablefont\">\n");
      out.write("        <tr>\n");
      out.write("          <td>Web Page Label:</td>\n");
      // Label and footer are saved only while web page edits are on; otherwise PortalV1Tab.saveTab
      // sends empty strings for both.
      out.write("          <td> <input type=\"text\" class=\"box\" style=\"width:350px\" id=\"webPageLabelText\" name=\"webPageLabel\" value=\"");
      out.print( webPageLabel );
      out.write("\">\n");
      out.write("        </tr>\n");
      out.write("        <tr>\n");
      out.write("          <td>Web Page Footer:</td>\n");
      out.write("          <td> <input type=\"text\" class=\"box\" style=\"width:350px\" id=\"webPageFooterText\" name=\"webPageFooter\" value=\"");
      out.print( webPageFooter );
      out.write("\">\n");
      out.write("        </tr>\n");
      out.write("      </table>\n");
      out.write(" \n");
      out.write("      <table class=\"tablefont\">\n");
      out.write("        <tr>\n");
      out.write("          <td>Upload Header Image (780x120 pixels)</td>\n");
      out.write("          <td>\n");
      out.write("            <input type=\"button\" value=\"Upload Image...\" onclick=\"PortalV1Tab.uploadHeader()\"/>\n");
      out.write("          </td>\n");
      out.write("        </tr>\n");
      out.write("      </table>\n");
      out.write("\n");
      out.write("      <table class=\"tablefont\" style=\"padding-top:10;padding-bottom:10\">\n");
      out.write("         <tr>\n");
      out.write("            <td>Home Page URL for Successful Registration</td>\n");
      out.write("            <td>&nbsp</td>\n");
      out.write("            <td>IP Address of URL</td>\n");
      out.write("         </tr>\n");
      out.write("         <tr>\n");
      out.write("            <td><input type=\"text\" size=\"40\" class=\"box\" id=\"homePageUrlText\" name=\"homePageUrlText\" value=\"");
      out.print( homePage  );
      out.write("\"/> </td>\n");
      out.write("            <td style=\"padding-left:15; padding-right:15\"> \n");
      out.write("               <input type=\"button\" id=\"resolveUrlButton\" name=\"resolveUrlButton\" value=\"Resolve URL\" onclick=\"PortalV1Tab.resolveUrl()\"/> </td>\n");
      out.write("           <td><input type=\"text\" size=\"15\" maxlength=\"15\" class=\"box\" id=\"homePageIPText\" name=\"homePageIPText\" value=\"");
      out.print( homePageIP  );
      out.write("\"/> </td>\n");
      out.write("        </tr>\n");
      out.write("        <tr>\n");
      out.write("           <td align=\"right\">(e.g., http://www.cnn.com/)</td>\n");
      out.write("           <td>&nbsp</td>\n");
      out.write("           <td align=\"right\">(e.g., 64.236.91.22)</td>\n");
      out.write("        </tr>\n");
      out.write("     </table>\n");
      out.write("     \n");
      out.write("     ");
      // GCS-only licenses omit the common account section entirely, so its checkbox and fields are
      // absent from the page.
      if(!ub.isLicenseOnlyGCS()){
      out.write("\n");
      out.write("        <div style=\"text-align:left; margin-bottom:5px;padding:2px 4px 2px 6px;\" class=\"bgsub\">Common Account</div>\n");
      out.write("        <input type=\"checkbox\" id=\"enableCommonAccountCB\" name=\"enableCommonAccountCB\" onclick=\"PortalV1Tab.commonAccountCBChanged()\"/>\n");
      out.write("        Enable Common Account\n");
      out.write("        <table class=\"tablefont\">\n");
      out.write("          <tr>\n");
      out.write("            <td><span id=\"commonAccountUserLabel\"> User Name: </span></td>\n");
      out.write("            <td>\n");
      out.write("               <input type=\"text\" id=\"commonAccountUserText\" style=\"width:250px\" value=\"\">\n");
      out.write("            </td>\n");
      out.write("          </tr>\n");
      out.write("          <tr>\n");
      out.write("            <td><span id=\"commonAccountPasswordLabel\">Password:</span> </td>\n");
      out.write("            <td>\n");
      out.write("               <input type=\"password\" id=\"commonAccountPasswordText\" style=\"width:250px\" value=\"\">\n");
      out.write("            </td>\n");
      out.write("          </tr>\n");
      out.write("        </table>\n");
      out.write("   ");
      }
      out.write("\n");
      out.write("   \n");
      out.write("   ");
      // The authentication section appears only with web page edits on; PortalV1Tab.saveTab reads
      // authTypeNonGuest from this select under the same file flag.
      if (webPageEditsExists){
      out.write("\n");
      out.write("      <div style=\"text-align:left; padding:2px 4px 2px 6px;\" class=\"bgsub\">Standard NAC User Authentication</div>\n");
      out.write("        <table>\n");
      out.write("          <tr>\n");
      out.write("            <td>\n");
      out.write("              ");
      out.print( ub.getTag("yams.jsp.credential.authenticationMethod")  );
      out.write(":\n");
      out.write("            </td>\n");
      out.write("            ");
 authName = "authTypeNonGuest";
      out.write("\n");
      out.write("            ");
 authType = (authTypeNonGuest != null) ? authTypeNonGuest : "";
      out.write("\n");
      out.write("            <td> ");

              if (ub.isUserAdministrator()) {
                // Without an authentication type, the select is hidden
                if (authType.equals("none")) {
      out.write("\n");
      // The hidden select still carries the id and name, so saveTab can read the stored value from
      // it.
      out.write("            <select size=\"1\" name=\"");
      out.print(authName);
      out.write("\" id=\"");
      out.print(authName);
      out.write("\" style=\"visibility: hidden\" >\n");
 } else {
      out.write("\n");
      out.write("            <select size=\"1\" name=\"");
      out.print(authName);
      out.write("\" id=\"");
      out.print(authName);
      out.write("\"  >\n");
 }
              } else {
      // Users who are not administrators get a disabled select, which shows the current method
      // without letting them change it.
      out.write("\n");
      out.write("        <select size=\"1\" name=\"");
      out.print(authName);
      out.write("\" id=\"");
      out.print(authName);
      out.write("\" disabled=true >\n");
 }

                // The option whose value equals the stored type is marked selected; with no match,
                // including a null stored type turned into an empty string, no option is marked.
                for (int i=0; i < authList.size(); i++) {
                  String name = (String)authList.get(i);
                  if (authType.equals(name)) {
      out.write("\n");
      out.write("          <option value=\"");
      out.print( name );
      out.write("\" selected>");
      out.print( (String)authListName.get(i) );
      out.write("</option>\n");
      out.write("          ");
} else {
      out.write("\n");
      out.write("          <option value=\"");
      out.print( name );
      out.write('"');
      out.write('>');
      out.print( (String)authListName.get(i) );
      out.write("</option>\n");
      out.write("          ");
}
                }
      out.write("\n");
      out.write("    </select>\n");
      out.write("</td>\n");
      out.write("          </tr>\n");
      out.write("        </table>\n");
      out.write("   ");
      }
      out.write("\n");
      out.write("   \n");
      out.write("   <!-- \n");
      out.write("     <input type=\"button\" style=\"margin-top:20px\" class=\"button\" value=\"Apply\" onclick=\"PortalV1Tab.applyChanges()\">\n");
      out.write("    -->\n");
      out.write("   </div>\n");
      out.write("           \n");
      // Hidden by both display and visibility, so it stays invisible until PortalV1Tab.loadView
      // sets both.
      out.write("   <div id='unsupportedDiv' style=\"display:none;visibility:hidden;margin-left:20px;margin-top:0px;font-size:80%\">\n");
      out.write("   This functionality is not supported on this appliance.\n");
      out.write("   </div>\n");
      out.write(" <!-- ///////////////Dialog Panes  //////////////////-->\n");
      out.write(" \n");
      out.write("  <!-- /////////////// Upload Image Dialog  //////////////////-->\n");
      out.write("  <div id=\"uploadHeaderDialog\" style=\"display:none;visibility:hidden\">\n");
      // Multipart post into its own hidden iframe; each upload form on this page targets a
      // different iframe name, so replies do not collide.
      out.write("      <form method=\"post\" target='empty_iframe_uploadHeader' id='uploadHeaderDialogForm' name='uploadHeaderDialogForm' enctype=\"multipart/form-data\" encoding=\"multipart/form-data\" action=\"SetupTaskPortalConfigActions.jsp\">\n");
      out.write("          <table class=\"tablefont\">\n");
      out.write("          <tr> \n");
      out.write("            <td> Header Image: </td> \n");
      out.write("          </tr>\n");
      out.write("          <tr> <td> <input type=\"file\" name=\"uploadHeaderText\" id=\"uploadHeaderText\" size=50/> </td> </tr>\n");
      out.write("          </table>\n");
      out.write("      </form>\n");
      out.write("  </div>\n");
      out.write("  <iframe src='about:blank' id='empty_iframe_uploadHeader' name='empty_iframe_uploadHeader' style='display:none'></iframe>\n");
      out.write("  \n");
      out.write("</body>\n");
      out.write("\n");
      out.write("          </div> <!--  End Version 1 Tab -->\n");
      out.write("<!--  *************************  Portal Customization Tab - Content Editor **************************** -->\n");
      out.write("          <div id=\"pcusTab\">\n");
      out.write("             ");
      out.write("<!-- This requires common/common.jsp, common/primaryHeader.jsp, and common/secondaryHeader to be included -->\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("<head>\n");
      out.write("\n");
      out.write("<style>\n");
      out.write("    #slider-thumb { width:20px; }\n");
      out.write("    #slider-div {\n");
      out.write("        background:url(img/slider-bg-h.gif) 0px 0 repeat-x;\n");
      out.write("        width:300px;\n");
      out.write("    }\n");
      out.write("    .panelcol0{\n");
      out.write("        width:100px;\n");
      out.write("    }\n");
      out.write("\n");
      out.write("     #pcTreeDiv{\n");
      out.write("       background-color:white;\n");
      out.write("       border: 1px solid black;\n");
      out.write("       height:400px;\n");
      out.write("      /* width:250px; */\n");
      out.write("       overflow-y:auto;\n");
      out.write("       overflow-x:auto;\n");
      out.write("     }\n");
      out.write("     \n");
      out.write("     #pcPanel{\n");
      out.write("       height:400px;\n");
      out.write("      /* width:450px; */\n");
      out.write("       overflow-y:auto;\n");
      out.write("     }\n");
      out.write("\n");
      out.write("     /* This is a fix for a bug in YUI.  Exists in 2.6.0 and 2.7.0 */\n");
      out.write("     /* The other part to this is that <a href=\"#\" class=\"ygtvspacer\"> </a> needs to be changed to */\n");
      out.write("     /* <div href=\"#\" class=\"ygtvspacer\"></div> in treeview-min.js */\n");
      out.write("     #pcTreeDiv .ygtvspacer{ \n");
      out.write("         width:18px; \n");
      out.write("     }\n");
      out.write("     \n");
      out.write("     /* This controls the highlight of a node */\n");
      out.write("     #pcTreeDiv .ygtv-highlight1,\n");
      out.write("     #pcTreeDiv .ygtv-highlight1 .ygtvlabel{\n");
      out.write("       background-color:#c0e0e0;\n");
      out.write("       padding-right:3px;\n");
      out.write("     }\n");
      out.write("     /* This controls the focus of a node */\n");
      out.write("     #pcTreeDiv .ygtvfocus, #pcTreeDiv .ygtvfocus .ygtvlabel{\n");
      out.write("     }\n");
      out.write("     \n");
      out.write("</style>\n");
      out.write("\n");
      out.write("<script language=\"javascript\">\n");
      out.write("\n");
      out.write("  var PCTab;\n");
      // Builds the Content Editor from server JSON: a tree of scopes and property groups on the
      // left and one hidden panel div per node on the right. elementArray records every generated
      // input so saveTab can read the values back.
      out.write("  if(!PCTab){ PCTab = {\n");
      out.write("     importDialog : null,\n");
      out.write("     uploadImageDialog : null,\n");
      out.write("     viewCurrentImagesDialog : null,\n");
      out.write("     pcTree : null,\n");
      out.write("     slider : null,\n");
      out.write("     isLoaded : false,\n");
      out.write("     \n");
      // Property types found in this map become textareas with the mapped height; text, checkbox
      // and select have their own branches, and any other type is shown as plain text.
      out.write("     TEXT_AREA_SIZES : {\"textarea-small\" : \"51\", \"textarea-medium\" : \"85\", \"textarea-large\" : \"165\"},\n");
      out.write("     \n");
      out.write("     // Array of GUI elements where each element is an object with properties:\n");
      out.write("     // elementID, scopeName, propGroupName, key \n");
      out.write("     elementArray : [],\n");
      out.write("//     nodePanelObj : {},\n");
      out.write("     \n");
      out.write("     validateView : function(){\n");
      out.write("         var isValid = true;\n");
      out.write("         return isValid;\n");
      out.write("     },\n");
      out.write("     \n");
      // Reset asks for confirmation first. On a Success reply the tree is rebuilt from the server;
      // any other reply is not reported.
      out.write("     confirmResetToDefaults : function(){\n");
      out.write("         YahooDialog.displayConfirmDialog(\"Reset to Defaults\", \"Are you sure you want to reset all of the settings to defaults?\", PCTab.resetToDefaults, null, 350);\n");
      out.write("     },\n");
      out.write("     \n");
      out.write("     resetToDefaults : function(){\n");
      out.write("        var errorTitle = \"Error Resetting Defaults\";\n");
      out.write("        new Ajax.Request('SetupTaskPortalConfigActions.jsp', {\n");
      out.write("            method: 'post',\n");
      out.write("            asynchronous : true,\n");
      out.write("            parameters : {action : 'ajaxResetPortalCustomizationDefaults'},\n");
      out.write("            onSuccess: function(response){\n");
      out.write("                if(!CommonUtils.hasValidSession(response)){ return; }\n");
      out.write("                var respText = response.responseText.strip();\n");
      out.write("                if(respText == \"Success\"){\n");
      out.write("                    PCTab.refreshData();\n");
      out.write("                }\n");
      out.write("            },\n");
      out.write("            onFailure : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Failed to load data');\n");
      out.write("            },\n");
      out.write("            onException : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Error loading data');\n");
      out.write("            }\n");
      out.write("       });\n");
      out.write("     },\n");
      out.write("     \n");
      // Refresh discards edits by rebuilding from the server after confirmation; the wait panel is
      // hidden by the callback whichever way the request ends.
      out.write("     confirmRefreshData : function(){\n");
      out.write("         function doRefresh() {\n");
      out.write("             PortalConfigPanel.displayWaitDialog(\"Loading Data.  Please Wait.\");\n");
      out.write("             function loadComplete(){ PortalConfigPanel.waitDialog.hide(); }\n");
      out.write("             PCTab.refreshData(loadComplete);\n");
      out.write("         }\n");
      out.write("         YahooDialog.displayConfirmDialog(\"Refresh Data\", \"This will refresh the data in this view.  Any unsaved modifications will be lost.  Are you sure you want to continue?\", doRefresh, null, 350);\n");
      out.write("     },\n");
      out.write("     \n");
      // Creates the tree and slider, starts the data request and hides the width slider until a
      // property group gets focus. isLoaded is set before the data arrives, which stops
      // showAdvancedSettings from calling this again.
      out.write("     loadView : function(callbackFunction){\n");
      out.write("        PCTab.createTree();\n");
      out.write("        PCTab.createSlider();\n");
      out.write("        PCTab.refreshData(callbackFunction);\n");
      out.write("        $('propGroupColWidthDiv').style.display=\"none\";\n");
      out.write("        PCTab.isLoaded = true;\n");
      out.write("     },\n");
      out.write("     \n");
      // The reply is an array of scope objects, each with name, label, description and child
      // property groups. The callback runs before the JSON is parsed and the tree rebuilt, so a
      // wait panel closes first.
      out.write("     refreshData : function(callbackFunction) {\n");
      out.write("        var errorTitle = \"Error loading Portal Config\";\n");
      out.write("        new Ajax.Request('SetupTaskPortalConfigActions.jsp', {\n");
      out.write("            method: 'post',\n");
      out.write("            asynchronous : true,\n");
      out.write("            parameters : {action : 'ajaxGetNewPortalCustomizationData'},\n");
      out.write("            onSuccess: function(response){\n");
      out.write("                if(!CommonUtils.hasValidSession(response)){ return; }\n");
      out.write("                if((callbackFunction != null) && (typeof callbackFunction == \"function\")){ callbackFunction(); }\n");
      out.write("                var respText = response.responseText.strip();\n");
      out.write("//         alert(respText);\n");
      out.write("                var jsonStr = respText.evalJSON();\n");
      out.write("                PCTab.loadData(jsonStr);\n");
      out.write("            },\n");
      out.write("            onFailure : function(response){\n");
      out.write("                if((callbackFunction != null) && (typeof callbackFunction == \"function\")){ callbackFunction(); }\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Failed to load data');\n");
      out.write("            },\n");
      out.write("            onException : function(response){\n");
      out.write("                if((callbackFunction != null) && (typeof callbackFunction == \"function\")){ callbackFunction(); }\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Error loading data');\n");
      out.write("            }\n");
      out.write("       });\n");
      out.write("     },\n");
      out.write("     \n");
      // Each scope becomes a root tree node and a hidden panel div with id scope_panel_ plus the
      // name, showing the scope description as HTML. Names are unescaped before use, so the ids
      // contain the plain text.
      out.write("     createScope : function(scopeObj){\n");
      out.write("         var scopeName = unescape(scopeObj.name);\n");
      out.write("         var scopeLabel = unescape(scopeObj.label);\n");
      out.write("         var saveData = {};\n");
      out.write("         saveData.panelID = \"scope_panel_\" + scopeName;\n");
      out.write("//         PCTab.nodePanelObj[scopeName] = saveData;\n");
      out.write("         var nodeData = {'label':scopeLabel, 'panelID': saveData.panelID};\n");
      out.write("         var scopeNode = new YAHOO.widget.TextNode(nodeData, PCTab.pcTree.getRoot(), false);\n");
      out.write("         \n");
      out.write("         var scopeDesc = unescape(scopeObj.description);\n");
      out.write("         \n");
      out.write("         var divObj = document.createElement(\"div\");\n");
      out.write("         divObj.innerHTML = scopeDesc;\n");
      out.write("         divObj.id = saveData.panelID;\n");
      out.write("         divObj.style.visibility=\"hidden\";\n");
      out.write("         divObj.style.display=\"none\";\n");
      out.write("         $(\"pcPanel\").appendChild(divObj);\n");
      out.write("             \n");
      out.write("         var propGroups = scopeObj.children;\n");
      out.write("         for(var i=0; i<propGroups.length; i++){\n");
      out.write("              PCTab.createPropGroup(scopeNode, scopeName, propGroups[i]);\n");
      out.write("         }\n");
      out.write("//            PCTab.printProps(divObj);\n");
      out.write("     },\n");
      // Each group gets a panel div with id propgroup_panel_ plus scope and group names, and a
      // two-column table with one row per property. Element ids are scope.group.counter, with the
      // counter restarting per group, so the third property of group header in scope main gets
      // main.header.2.
      out.write("     createPropGroup : function(parentNode, scopeName, propGroupObj){\n");
      out.write("         var elementIdCtr = 0;\n");
      out.write("         \n");
      out.write("         var propGroupName = unescape(propGroupObj.name);\n");
      out.write("         var propGroupLabel = unescape(propGroupObj.label);\n");
      out.write("         var saveData = {};\n");
      out.write("         saveData.panelID = \"propgroup_panel_\" + scopeName + \"_\" + propGroupName;\n");
      out.write("//         PCTab.nodePanelObj[propGroupName] = saveData;\n");
      out.write("         var nodeData = {'label':propGroupLabel, 'panelID': saveData.panelID};\n");
      out.write("         var propGroupNode = new YAHOO.widget.TextNode(nodeData, parentNode, false);\n");
      out.write("         \n");
      out.write("         var divObj = document.createElement(\"div\");\n");
      out.write("         divObj.id = saveData.panelID;\n");
      out.write("         divObj.style.visibility=\"hidden\";\n");
      out.write("         divObj.style.display=\"none\";\n");
      out.write("         $(\"pcPanel\").appendChild(divObj);\n");
      out.write("         \n");
      out.write("         // We decided we don't need this for now.\n");
      out.write("         //var propGroupDesc = unescape(propGroupObj.description);\n");
      out.write("         //if(propGroupDesc.length > 0){\n");
      out.write("         //    var boldDesc = document.createElement(\"B\");\n");
      out.write("         //    boldDesc.innerHTML = propGroupDesc;\n");
      out.write("         //    divObj.appendChild(boldDesc);\n");
      out.write("         //}\n");
      out.write("         \n");
      out.write("         var props = propGroupObj.properties;\n");
      out.write("         var tbl = document.createElement(\"table\");\n");
      out.write("         tbl.style.width=\"100%\";\n");
      // document.all is used as a browser test: where it exists the table gets a fixed layout and
      // cell classes are set through className.
      out.write("         if(document.all){\n");
      out.write("             tbl.style.tableLayout=\"fixed\";\n");
      out.write("         }\n");
      out.write("         divObj.appendChild(tbl);\n");
      out.write("         for(var i=0; i<props.length; i++){\n");
      out.write("             var param = props[i];\n");
      out.write("             var propType = param.propType;\n");
      out.write("             var propertyName = unescape(param.propName);\n");
      out.write("             var propertyLabel = unescape(param.propLabel);\n");
      out.write("             var propertyTooltip = unescape(param.propTooltip);\n");
      out.write("             \n");
      out.write("             var elementID = scopeName + \".\" + propGroupName + \".\" + elementIdCtr;\n");
      out.write("             elementIdCtr++;\n");
      out.write("             var textAreaHeight = PCTab.TEXT_AREA_SIZES[propType];\n");
      out.write("             \n");
      out.write("             if(propType == \"text\"){\n");
      out.write("                 var oTR = tbl.insertRow(tbl.rows.length);\n");
      out.write("                 var oTD = oTR.insertCell(0);\n");
      out.write("                 oTD.setAttribute((document.all ? 'className' : 'class'), \"panelcol0\");\n");
      out.write("                 oTD.innerHTML = propertyLabel + \":\";\n");
      out.write("                 if(propertyTooltip.length > 0){ oTD.title = propertyTooltip; }\n");
      out.write("             \n");
      out.write("                 var inputObj = document.createElement(\"input\");\n");
      out.write("                 inputObj.id=elementID;\n");
      out.write("                 inputObj.type = 'text';\n");
      out.write("                 inputObj.style.width=\"100%\";\n");
      out.write("                 inputObj.value=unescape(param.propValue);\n");
      out.write("                 oTD = oTR.insertCell(1);\n");
      out.write("                 oTD.appendChild(inputObj);\n");
      out.write("             }\n");
      out.write("             else if(textAreaHeight != null){\n");
      out.write("                 var oTR = tbl.insertRow(tbl.rows.length);\n");
      out.write("                 var oTD = oTR.insertCell(0);\n");
      out.write("                 oTD.setAttribute((document.all ? 'className' : 'class'), \"panelcol0\");\n");
      out.write("                 oTD.innerHTML = propertyLabel + \":\";\n");
      out.write("                 if(propertyTooltip.length > 0){ oTD.title = propertyTooltip; }\n");
      out.write("                 \n");
      out.write("                 var inputObj = document.createElement(\"textarea\");\n");
      out.write("                 inputObj.id=elementID;\n");
      out.write("                 inputObj.style.width=\"100%\";\n");
      out.write("                 inputObj.style.height=textAreaHeight;\n");
      out.write("                 inputObj.value = unescape(param.propValue);\n");
      out.write("                 oTD = oTR.insertCell(1);\n");
      out.write("//                 oTD.style.paddingLeft=\"20\";\n");
      out.write("//                 oTD.colSpan=\"2\";\n");
      out.write("                 oTD.appendChild(inputObj);\n");
      out.write("             }\n");
      out.write("             else if(propType == \"checkbox\"){\n");
      out.write("                 var oTR = tbl.insertRow(tbl.rows.length);\n");
      out.write("                 var oTD = oTR.insertCell(0);\n");
      out.write("                 oTD.setAttribute((document.all ? 'className' : 'class'), \"panelcol0\");\n");
      out.write("                 oTD.innerHTML = propertyLabel + \":\";\n");
      out.write("                 if(propertyTooltip.length > 0){ oTD.title = propertyTooltip; }\n");
      out.write("                 \n");
      out.write("//                 oTR = tbl.insertRow(tbl.rows.length);\n");
      out.write("                 var cbObj = document.createElement(\"input\");\n");
      out.write("                 cbObj.id=elementID;\n");
      out.write("                 cbObj.type = 'checkbox';\n");
      out.write("                 oTD = oTR.insertCell(1);\n");
      out.write("//                 oTD.colSpan=\"2\";\n");
      out.write("                 oTD.appendChild(cbObj);\n");
      out.write("                 // In IE, the box must be checked after the object is appended to the parent.\n");
      out.write("                 if(param.propValue == \"true\"){\n");
      out.write("                     cbObj.checked = true;\n");
      out.write("                 }\n");
      out.write("//                 var inputObj = document.createElement(\"span\");\n");
      out.write("//                 inputObj.innerHTML = propertyLabel\n");
      out.write("//                 oTD.appendChild(inputObj);\n");
      out.write("             }\n");
      // Options come from comboItems name and value pairs. The stored value is assigned after the
      // options exist, so the matching option becomes the selected one.
      out.write("             else if(propType == \"select\"){\n");
      out.write("                 var oTR = tbl.insertRow(tbl.rows.length);\n");
      out.write("                 var oTD = oTR.insertCell(0);\n");
      out.write("                 oTD.setAttribute((document.all ? 'className' : 'class'), \"panelcol0\");\n");
      out.write("                 oTD.innerHTML = propertyLabel + \":\";\n");
      out.write("                 if(propertyTooltip.length > 0){ oTD.title = propertyTooltip; }\n");
      out.write("                 \n");
      out.write("                 oTD = oTR.insertCell(1);\n");
      out.write("                 var inputObj = document.createElement(\"select\");\n");
      out.write("                 inputObj.id=elementID;\n");
      out.write("                 oTD.appendChild(inputObj);\n");
      out.write("                 \n");
      out.write("                 var opts = inputObj.options;\n");
      out.write("                 var comboOpts = param.comboItems;\n");
      out.write("                 for(var j=0; j<comboOpts.length; j++){\n");
      out.write("                     var newOpt = new Option(comboOpts[j].name, comboOpts[j].value);\n");
      out.write("                     opts[opts.length] = newOpt;\n");
      out.write("                 }\n");
      out.write("                 inputObj.value=unescape(param.propValue);\n");
      out.write("             }\n");
      out.write("             else{\n");
      out.write("                 var oTR = tbl.insertRow(tbl.rows.length);\n");
      out.write("                 var oTD = oTR.insertCell(0);\n");
      out.write("                 oTD.setAttribute((document.all ? 'className' : 'class'), \"panelcol0\");\n");
      out.write("                 oTD.innerHTML = propertyLabel + \":\";\n");
      out.write("                 if(propertyTooltip.length > 0){ oTD.title = propertyTooltip; }\n");
      out.write("                 \n");
      out.write("                 oTD = oTR.insertCell(1);\n");
      out.write("                 oTD.innerHTML = propType;\n");
      out.write("             }\n");
      out.write("             \n");
      out.write("             var newElem = {'scopeName': scopeName, 'propGroupName': propGroupName, 'type' : propType,\n");
      out.write("                            'key': propertyName, 'elementID' : elementID};\n");
      out.write("             PCTab.elementArray.push(newElem);\n");
      out.write("         }\n");
      out.write("     },\n");
      out.write("     \n");
      // Clears everything before rebuilding: the tree's highlighted node, all tree nodes, every
      // panel div and the element list, so no stale element id is saved. Then it builds one scope
      // per array entry and renders the tree once at the end.
      out.write("     loadData : function(jsonArray){\n");
      out.write("         // This appears to be a bug in the YUI Tree.  We need to manually set this \"private\" \n");
      out.write("         // member to null so that when a new node is highlighted it won't attempt\n");
      out.write("         // to unhighlight this node that has now been removed and no longer exists.\n");
      out.write("         PCTab.pcTree._currentlyHighlighted = null;\n");
      out.write("         \n");
      out.write("         PCTab.pcTree.removeChildren(PCTab.pcTree.getRoot());\n");
      out.write("         \n");
      out.write("         var cell = document.getElementById(\"pcPanel\");\n");
      out.write("         if ( (cell != null) && cell.hasChildNodes() ) {\n");
      out.write("             while ( cell.childNodes.length >= 1 ) {\n");
      out.write("                 cell.removeChild( cell.firstChild );       \n");
      out.write("             }\n");
      out.write("         }\n");
      out.write("         \n");
      out.write("         PCTab.elementArray.length=0;\n");
      out.write("         for(var i=0; i<jsonArray.length; i++){\n");
      out.write("             var scopeObj = jsonArray[i];\n");
      out.write("             PCTab.createScope(scopeObj);\n");
      out.write("         }\n");
      out.write("         \n");
      out.write("         PCTab.pcTree.render();\n");
      out.write("//         var childNodes = PCTab.pcTree.getRoot().children;\n");
      out.write("//         if( (childNodes != null) && childNodes.length > 0){\n");
      out.write("//             childNodes[0].highlight();\n");
      out.write("//         }\n");
      out.write("     },\n");
      out.write("      \n");
      // Hides every child of pcPanel, then shows the requested one, so exactly one panel is
      // visible after each call.
      out.write("     showPanel : function(panelID){\n");
      out.write("        var children = $('pcPanel').childNodes;\n");
      out.write("        for(var i=0; i<children.length; i++){\n");
      out.write("            if(children[i].style == null) { children[i].style = {}; }\n");
      out.write("            children[i].style.visibility=\"hidden\";\n");
      out.write("            children[i].style.display=\"none\";\n");
      out.write("        }\n");
      out.write("\n");
      out.write("        var obj = $(panelID);\n");
      out.write("        obj.style.visibility=\"visible\";\n");
      out.write("        obj.style.display=\"block\";\n");
      out.write("     },\n");
      out.write("     \n");
      // Focus drives selection: the focused node is highlighted and its panel shown, and the width
      // slider appears only for property-group panels, recognized by propgroup_panel in the id.
      // singleNodeHighlight keeps one highlighted node at a time.
      out.write("     createTree : function(){\n");
      out.write("        PCTab.pcTree = new YAHOO.widget.TreeView(\"pcTreeDiv\");\n");
      out.write("        PCTab.pcTree.singleNodeHighlight=true;\n");
      out.write("//        PCTab.pcTree.subscribe(\"highlightEvent\", function(node){\n");
      out.write("        // This code forces a node to highlight when the focus changes to it.\n");
      out.write("        // It will not unhighlight it when it loses focus unless another tree node\n");
      out.write("        // is focused.  This is what we want.\n");
      out.write("        PCTab.pcTree.subscribe(\"focusChanged\", function(oArgs){\n");
      out.write("           if(oArgs.newNode != null){\n");
      out.write("                oArgs.newNode.highlight();\n");
      out.write("                \n");
      out.write("                var panelID = oArgs.newNode.data.panelID;\n");
      out.write("                PCTab.showPanel(panelID);\n");
      out.write("                if(panelID.indexOf(\"propgroup_panel\") != -1){\n");
      out.write("                    $('propGroupColWidthDiv').style.display=\"block\";\n");
      out.write("                }\n");
      out.write("                else{\n");
      out.write("                    $('propGroupColWidthDiv').style.display=\"none\";\n");
      out.write("                }\n");
      out.write("           }\n");
      out.write("        });\n");
      out.write("        \n");
      out.write("        PCTab.pcTree.render();\n");
      out.write("     },\n");
      out.write("     \n");
      out.write("   printProps : function(obj){\n");
      out.write("        var result = \"\";\n");
      out.write("        for(var prop in obj){\n");
      out.write("            if( !(obj[prop] instanceof Function)){\n");
      out.write("                result += prop + \":\" + obj[prop] + \"\\n\";\n");
      out.write("            }\n");
      out.write("        }\n");
      out.write("        alert(result);\n");
      out.write("    },\n");
      out.write("     \n");
      // Every recorded element is read back at save time: checkboxes as the strings true or false,
      // every other type by its value. Each entry carries scope, group and key so the server can
      // place it; the array goes out as JSON in the dataArray parameter.
      out.write("    saveTab : function(){\n");
      out.write("\n");
      out.write("        var errorTitle = \"Error saving Portal Config\";\n");
      out.write("        // elementID, scopeName, propGroupName, key \n");
      out.write("        var dataArray = [];\n");
      out.write("        for(var i=0; i<PCTab.elementArray.length; i++){\n");
      out.write("            var newObj = {};\n");
      out.write("            var theElem = PCTab.elementArray[i]; \n");
      out.write("            newObj.scopeName = theElem.scopeName;\n");
      out.write("            newObj.propGroupName = theElem.propGroupName;\n");
      out.write("            newObj.key = theElem.key;\n");
      out.write("            if(theElem['type'] == \"checkbox\"){\n");
      out.write("                var cbVal = ($(theElem.elementID).checked == true) ? \"true\" : \"false\";\n");
      out.write("                newObj.value = cbVal;\n");
      out.write("            }\n");
      out.write("            else{\n");
      out.write("                newObj.value = $(theElem.elementID).value;\n");
      out.write("            }\n");
      out.write("            dataArray.push(newObj);\n");
      out.write("        }\n");
      out.write("        \n");
      out.write("        var xmlData = Object.toJSON(dataArray);\n");
      out.write("        \n");
      out.write("        new Ajax.Request('SetupTaskPortalConfigActions.jsp', {\n");
      out.write("            method: 'post',\n");
      out.write("            asynchronous : true,\n");
      out.write("            parameters : {action : 'ajaxSaveNewPortalCustomizationData', dataArray : xmlData\n");
      out.write("                          },\n");
      out.write("            onSuccess: function(response){\n");
      out.write("                if(!CommonUtils.hasValidSession(response)){ return; }\n");
      out.write("                var respText = response.responseText.strip();\n");
      out.write("                if(respText == \"Success\"){\n");
      out.write("                    success = true;\n");
      out.write("                }\n");
      out.write("                else{\n");
      out.write("                    YahooDialog.displayErrorDialog(errorTitle, respText);\n");
      out.write("                }\n");
      out.write("            },\n");
      out.write("            onFailure : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Failed to save Portal Config');\n");
      out.write("            },\n");
      out.write("            onException : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Error saving Portal Config');\n");
      out.write("            }\n");
      out.write("       });\n");
      out.write("    },\n");
      out.write("    // displays a dialog to allow a user to select and upload an image.\n");
      out.write("    uploadImage : function(){\n");
      out.write("       if(this.uploadImageDialog == null){\n");
      out.write("           function doCancel(){\n");
      out.write("               this.hide();\n");
      out.write("           }\n");
      out.write("           var dlgBody = $(\"uploadImageDialog\");\n");
      out.write("           this.uploadImageDialog = YahooDialog.createDialog(\"_uploadImageDialog\", \"Upload Image\", dlgBody);\n");
      out.write("           this.uploadImageDialog.addButton(\"OK\", PCTab.doUploadImageOK, true);\n");
      out.write("           this.uploadImageDialog.addButton(\"Cancel\", doCancel);\n");
      out.write("           this.uploadImageDialog.setWidth(500);\n");
      out.write("       }\n");
      out.write("       this.uploadImageDialog.setVisible();\n");
      out.write("    },\n");
      out.write("    // Called when a user Presses the OK button to upload the file they have selected.\n");
      // Before uploading, the server is asked whether a file of that name exists. A reply of true
      // opens an overwrite confirmation whose No closes the upload dialog; any other reply uploads
      // at once.
      out.write("    doUploadImageOK : function(){\n");
      out.write("        var fileStr =  $('uploadImageText').value;\n");
      out.write("        if( (fileStr == null) || (fileStr.length == 0) ){\n");
      out.write("            YahooDialog.displayErrorDialog(\"Upload Error\", \"Please select a file.\");\n");
      out.write("        }\n");
      out.write("        else{\n");
      out.write("            var errorTitle = \"Error Uploading Image\";\n");
      out.write("            function closeUploadImageDialog(){\n");
      out.write("               PCTab.uploadImageDialog.hide();\n");
      out.write("            }\n");
      out.write("            new Ajax.Request('SetupTaskPortalConfigActions.jsp', {\n");
      out.write("                method: 'post',\n");
      out.write("                asynchronous : true,\n");
      out.write("                parameters : {action : 'ajaxImageFileExists', fileName:fileStr},\n");
      out.write("                onSuccess: function(response){\n");
      out.write("                    if(!CommonUtils.hasValidSession(response)){ return; }\n");
      out.write("                    var respText = response.responseText.strip();\n");
      out.write("                    if(respText == \"true\"){\n");
      out.write("                        YahooDialog.displayConfirmDialog(\"Upload Image\", 'File exists.  Overwrite?', PCTab.uploadImageFile, closeUploadImageDialog);\n");
      out.write("                    }\n");
      out.write("                    else{\n");
      out.write("                        PCTab.uploadImageFile();\n");
      out.write("                    }\n");
      out.write("                },\n");
      out.write("                onFailure : function(response){\n");
      out.write("                    closeUploadImageDialog();\n");
      out.write("                    YahooDialog.displayErrorDialog(errorTitle, 'Failed to upload image');\n");
      out.write("                },\n");
      out.write("                onException : function(response){\n");
      out.write("                    closeUploadImageDialog();\n");
      out.write("                    YahooDialog.displayErrorDialog(errorTitle, 'Error uploading image ');\n");
      out.write("                }\n");
      out.write("           });\n");
      out.write("        }\n");
      out.write("    },\n");
      out.write("    \n");
      out.write("    uploadImageFile : function(){\n");
      out.write("        $('uploadImageDialogForm').submit();\n");
      out.write("        PCTab.uploadImageDialog.hide();\n");
      out.write("    },\n");
      out.write("    \n");
      out.write("    // Retrieves a list of images currently in the img directory and displays them in a dialog.\n");
      // The reply is a JSON array of file names, passed on to the dialog that lists them.
      out.write("    retrieveCurrentImages : function(){\n");
      out.write("        var errorTitle = \"View Current Images\";\n");
      out.write("        new Ajax.Request('SetupTaskPortalConfigActions.jsp', {\n");
      out.write("            method: 'post',\n");
      out.write("            asynchronous : true,\n");
      out.write("            parameters : {action : 'ajaxGetCurrentImages'},\n");
      out.write("            onSuccess: function(response){\n");
      out.write("                if(!CommonUtils.hasValidSession(response)){ return; }\n");
      out.write("                var respText = response.responseText.strip();\n");
      out.write("                var imgList = respText.evalJSON();\n");
      out.write("                PCTab.displayCurrentImagesDialog(imgList);\n");
      out.write("            },\n");
      out.write("            onFailure : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Failed to retrieve image list');\n");
      out.write("            },\n");
      out.write("            onException : function(response){\n");
      out.write("                YahooDialog.displayErrorDialog(errorTitle, 'Error retrieving image list');\n");
      out.write("            }\n");
      out.write("       });\n");
      out.write("    },\n");
      out.write("    \n");
      // The dialog is created once; its list is emptied and refilled with the given names on each
      // call.
      out.write("    displayCurrentImagesDialog : function(fileNameList){\n");
      out.write("       if(PCTab.viewCurrentImagesDialog == null){\n");
      out.write("           function doCancel(){ this.hide(); }\n");
      out.write("           var dlgBody = $(\"viewCurrentImagesDialog\");\n");
      out.write("           PCTab.viewCurrentImagesDialog = YahooDialog.createDialog(\"_viewCurrentImagesDialog\", \"Current Images\", dlgBody);\n");
      out.write("           PCTab.viewCurrentImagesDialog.addButton(\"Close\", doCancel);\n");
      out.write("           PCTab.viewCurrentImagesDialog.setWidth(400);\n");
      out.write("       }\n");
      out.write("       PCTab.viewCurrentImagesDialog.setVisible();\n");
      out.write("       var opts = $('currentImagesList').options;\n");
      out.write("       opts.length = 0;\n");
      out.write("       for(var i=0; i<fileNameList.length; i++){\n");
      out.write("         var newOpt = new Option(fileNameList[i], fileNameList[i]);\n");
      out.write("         opts[opts.length] = newOpt;\n");
      out.write("       }\n");
      out.write("    },\n");
      out.write("    \n");
      out.write("    confirmExportToZip : function(){\n");
      out.write("        YahooDialog.displayConfirmDialog(\"Export to Zip\", \"Unsaved changes will <b>not</b> be exported.  Are you sure you want to export?\", PCTab.exportToZip, null, 350);\n");
      out.write("    },\n");
      // Export navigates the window to the servlet's zip download, which reflects saved content
      // only, so edits not yet applied are left out.
      out.write("    exportToZip : function(){\n");
      out.write("        document.location=\"/servlet/portalEditor?f=PortalContents.zip\";\n");
      out.write("    },\n");
      out.write("\n");
      out.write("    uploadZipToImport : function(){\n");
      out.write("       if(this.importDialog == null){\n");
      out.write("           function doCancel(){\n");
      out.write("               this.hide();\n");
      out.write("           }\n");
      out.write("           var dlgBody = $(\"importPortalConfig\");\n");
      out.write("           this.importDialog = YahooDialog.createDialog(\"_importPortalConfig\", \"Import Portal Configuration\", dlgBody);\n");
      out.write("           this.importDialog.addButton(\"OK\", PCTab.doUploadZipOk, true);\n");
      out.write("           this.importDialog.addButton(\"Cancel\", doCancel);\n");
      out.write("           this.importDialog.setWidth(500);\n");
      out.write("       }\n");
      out.write("       this.importDialog.setVisible();\n");
      out.write("    },\n");
      out.write("\n");
      // A file must be chosen; the zip then posts as multipart into the hidden
      // empty_iframe_importPC and the dialog hides without waiting for the result.
      out.write("    doUploadZipOk : function(){\n");
      out.write("        var fileStr =  $('importConfigText').value;\n");
      out.write("        if( (fileStr == null) || (fileStr.length == 0) ){\n");
      out.write("            YahooDialog.displayErrorDialog(\"Import Error\", \"Please select a file.\");\n");
      out.write("        }\n");
      out.write("        else{\n");
      out.write("            $('importPortalConfigForm').submit();\n");
      out.write("            this.hide();\n");
      out.write("        }\n");
      out.write("    },\n");
      out.write("\n");
      // On success the tree is rebuilt first, and the info dialog opens from refreshData's
      // callback, which also runs if that reload fails.
      out.write("    showPortalConfigStatus : function(success)\n");
      out.write("    {\n");
      out.write("        if( success )\n");
      out.write("        {\n");
      out.write("            this.refreshData(function(){ YahooDialog.displayInfoDialog(\"Import Success\",\"Contents imported Successfully\");});\n");
      out.write("        }\n");
      out.write("        else\n");
      out.write("        {\n");
      out.write("            YahooDialog.displayErrorDialog(\"Import Error\", \"Error importing Configuration.\");\n");
      out.write("        }\n");
      out.write("    },\n");
      out.write("    \n");
      // The slider spans 0 to 280 in steps of 2, and the label column width is its value plus 85,
      // so every panelcol0 cell gets 85px at the left end and 365px at the right; a value of 100
      // gives 185px. All groups' label columns change together.
      out.write("    createSlider : function(){\n");
      out.write("         PCTab.slider = YAHOO.widget.Slider.getHorizSlider('slider-div', 'slider-thumb', 0, 280, 2);\n");
      out.write("         PCTab.slider.subscribe(\"change\", function(offsetFromStart) {   \n");
      out.write("             var actualValue = \"\" + (PCTab.slider.getValue() + 85) + \"px\";\n");
      out.write("             $$('.panelcol0').each(function(elem){\n");
      out.write("                 elem.style['width']=actualValue;\n");
      out.write("             });\n");
      out.write("         });\n");
      out.write("         \n");
      out.write("    },\n");
      out.write("\n");
      out.write("    launchStyleEditor : function()\n");
      out.write("    {\n");
      out.write("        window.open(\"PortalStyleEditor.jsp\");\n");
      out.write("    }\n");
      out.write("\n");
      out.write("   };\n");
      out.write(" }\n");
      out.write(" \n");
      out.write("</script>\n");
      out.write("\n");
      out.write("</head>\n");
      out.write("\n");
      // Tree in the left quarter, panels in the rest; propGroupColWidthDiv wraps the slider and is
      // shown only for property-group panels.
      out.write("  <table width=\"100%\">\n");
      out.write("    <tr>\n");
      out.write("      <td width=\"25%\">\n");
      out.write("         <div id=\"pcTreeDiv\">\n");
      out.write("         </div>\n");
      out.write("      </td>\n");
      out.write("      \n");
      out.write("      <td width=\"75%\" valign=\"top\">\n");
      out.write("          <div id=\"propGroupColWidthDiv\">\n");
      out.write("          <table><tr><td style=\"width:80px\">Adjust Width:</td><td>\n");
      out.write("          <div id=\"slider-div\"  class=\"yui-h-slider\" tabindex=\"-1\" title=\"Slide to adjust column width\">\n");
      out.write("             <div id=\"slider-thumb\" class=\"yui-slider-thumb\"><img src=\"js/yui/slider/assets/thumb-s.gif\"></div>\n");
      out.write("          </div>\n");
      out.write("          </td></tr></table>\n");
      out.write("          </div>\n");
      out.write("      \n");
      out.write("          <div id=\"pcPanel\">\n");
      out.write("         </div>\n");
      out.write("      </td>\n");
      out.write("    </tr>\n");
      out.write("  </table>\n");
      out.write("  <div>\n");
      out.write("      <input type=\"button\" value=\"Reset to Defaults\" onclick=\"PCTab.confirmResetToDefaults()\">\n");
      out.write("      <input type=\"button\" value=\"Refresh\" onclick=\"PCTab.confirmRefreshData()\">\n");
      out.write("      <input type=\"button\" value=\"Style Editor\" onclick=\"PCTab.launchStyleEditor()\">\n");
      out.write("      <input type=\"button\" value=\"Export\" onclick=\"PCTab.confirmExportToZip()\">\n");
      out.write("      <input type=\"button\" value=\"Import\" onclick=\"PCTab.uploadZipToImport()\">\n");
      out.write("      <input type=\"button\" value=\"Upload Image\" onclick=\"PCTab.uploadImage()\">\n");
      out.write("\n");
      out.write("  </div>\n");
      out.write("  <iframe src='about:blank' id='empty_iframe_importPC' name='empty_iframe_importPC' style='display:none'></iframe>\n");
      out.write("  <!-- /////////////// Import Portal Config Dialog  //////////////////-->\n");
      out.write("  <div id=\"importPortalConfig\" style=\"display:none;visibility:hidden\">\n");
      out.write("      <form method=\"post\" target='empty_iframe_importPC' id='importPortalConfigForm' name='importPortalConfigForm' enctype=\"multipart/form-data\" encoding=\"multipart/form-data\" action=\"SetupTaskPortalConfigActions.jsp\">\n");
      out.write("          <table class=\"tablefont\">\n");
      out.write("          <tr>\n");
      out.write("            <td> Portal Contents Zip File: </td>\n");
      out.write("          </tr>\n");
      out.write("          <tr> <td> <input type=\"file\" name=\"importConfigText\" id=\"importConfigText\" size=50/> </td> </tr>\n");
      out.write("          </table>\n");
      out.write("      </form>\n");
      out.write("  </div>\n");
      out.write("  \n");
      out.write("   <!-- /////////////// Upload Image Dialog  //////////////////-->\n");
      out.write("  <div id=\"uploadImageDialog\" style=\"display:none;visibility:hidden\">\n");
      out.write("      <form method=\"post\" target='empty_iframe_uiDlg' id='uploadImageDialogForm' name='uploadImageDialogForm' enctype=\"multipart/form-data\" encoding=\"multipart/form-data\" action=\"SetupTaskPortalConfigActions.jsp\">\n");
      out.write("          <table class=\"tablefont\">\n");
      out.write("          <tr>  <td> Image: </td>  </tr>\n");
      out.write("          <tr> <td> <input type=\"file\" name=\"uploadImageText\" id=\"uploadImageText\" size=50/> </td> </tr>\n");
      out.write("          <tr>  <td> <input type=\"button\" onclick=\"PCTab.retrieveCurrentImages()\" value=\"View Current Images List\"/> </td>  </tr>\n");
      out.write("          </table>\n");
      out.write("      </form>\n");
      out.write("  </div>\n");
      out.write("  \n");
      out.write("  <iframe src='about:blank' id='empty_iframe_uiDlg' name='empty_iframe_uiDlg' style='display:none'></iframe>\n");
      out.write("  \n");
      out.write("  <div id=\"viewCurrentImagesDialog\" style=\"display:none;visibility:hidden\">\n");
      out.write("     Current Available Images<br>\n");
      out.write("     <select style=\"width:380px\" id=\"currentImagesList\" size=10>\n");
      out.write("     </select>\n");
      out.write("  </div>\n");
      out.write("\n");
      out.write("          </div>\n");
      out.write("      </div>\n");
      out.write("    </div>\n");
      out.write("\n");
      out.write(" <!-- ///////////////Dialog Panes  //////////////////-->\n");
      out.write(" \n");
      out.write("       <!-- /////////////// Generate CSR Dialog  //////////////////-->\n");
      // Field ids end in Text and match what SSLTab.doGenerateCSR reads; the common name is
      // prefilled with the fallback host name.
      out.write("  <div id=\"generateCSRDialog\" style=\"visibility:hidden; display:none\">\n");
      out.write("     ");
      out.print( ub.getTag("yams.jsp.portal.GenCSRDialog.Heading") );
      out.write("\n");
      out.write("\n");
      out.write("     <form id=\"generate_csr\" name=\"gencsr_form\" action=\"PortalWebGenCSR.jsp\" method=\"POST\">\n");
      out.write("       <table id=\"generateCsrTable\" cellspacing=\"0px\"  cellpadding=\"0px\" class=\"tablefont\">\n");
      out.write("         <tr>\n");
      out.write("           <td>\n");
      out.write("             <label for=\"cn\">");
      out.print( ub.getTag("yams.jsp.portal.dn") );
      out.write("</label>\n");
      out.write("           </td>\n");
      out.write("         </tr>\n");
      out.write("         <tr>\n");
      out.write("           <td class=\"csrTextRow\">\n");
      out.write("             <input type=\"text\" id=\"cnText\" name=\"cn\" class=\"box\" value=\"");
      out.print( fqHostname );
      out.write("\">\n");
      out.write("           </td>\n");
      out.write("         </tr>\n");
      out.write("         <tr>\n");
      out.write("           <td>\n");
      out.write("             <label for=\"orgName\">");
      out.print( ub.getTag("yams.jsp.portal.org") );
      out.write("</label>\n");
      out.write("           </td>\n");
      out.write("         </tr>\n");
      out.write("         <tr>\n");
      out.write("           <td class=\"csrTextRow\">\n");
      out.write("             <input type=\"text\" id=\"orgNameText\" name=\"orgName\" class=\"box\">\n");
      out.write("           </td>\n");
      out.write("         </tr>\n");
      out.write("         <tr>\n");
      out.write("           <td>\n");
      out.write("             <label for=\"ou\">");
      out.print( ub.getTag("yams.jsp.portal.ou") );
      out.write("</label>\n");
      out.write("           </td>\n");
      out.write("         </tr>\n");
      out.write("         <tr>\n");
      out.write("           <td class=\"csrTextRow\">\n");
      out.write("             <input type=\"text\" id=\"ouText\" name=\"ou\" class=\"box\">\n");
      out.write("           </td>\n");
      out.write("         </tr>\n");
      out.write("         <tr>\n");
      out.write("           <td>\n");
      out.write("             <label for=\"city\">");
      out.print( ub.getTag("yams.jsp.portal.city") );
      out.write("</label>\n");
      out.write("           </td>\n");
      out.write("         </tr>\n");
      out.write("         <tr>\n");
      out.write("           <td class=\"csrTextRow\">\n");
      out.write("             <input type=\"text\" id=\"cityText\" name=\"city\" class=\"box\">\n");
      out.write("           </td>\n");
      out.write("         </tr>\n");
      out.write("         <tr>\n");
      out.write("           <td>\n");
      out.write("             <label for=\"state\">");
      out.print( ub.getTag("yams.jsp.portal.state") );
      out.write("</label>\n");
      out.write("           </td>\n");
      out.write("         </tr>\n");
      out.write("         <tr>\n");
      out.write("           <td class=\"csrTextRow\">\n");
      out.write("             <input type=\"text\" id=\"stateText\" name=\"state\" class=\"box\">\n");
      out.write("           </td>\n");
      out.write("         </tr>\n");
      out.write("         <tr>\n");
      out.write("           <td>\n");
      out.write("             <label for=\"countryName\">");
      out.print( ub.getTag("yams.jsp.portal.country") );
      out.write("</label>\n");
      out.write("           </td>\n");
      out.write("         </tr>\n");
      out.write("         <tr>\n");
      out.write("           <td>\n");
      out.write("             <input type=\"text\" id=\"countryNameText\" name=\"countryName\" class=\"box\">\n");
      out.write("           </td>\n");
      out.write("         </tr>\n");
      out.write("       </table>\n");
      out.write("      </form>\n");
      out.write("    </div>\n");
      out.write("\n");
      out.write("       <!-- /////////////// Add Domain Dialog  //////////////////-->\n");
      // doAddDomain reads domainNameText when OK is pressed, and doAddDomainAction clears it each
      // time the dialog opens; names are capped at 64 characters.
      out.write("    <div id=\"addDomainDialog\" style=\"display:none;visibility:hidden\">\n");
      out.write("      ");
      out.print( ub.getTag("yams.jsp.AddZoneNote") );
      out.write("\n");
      out.write("      \n");
      out.write("      <div style=\"margin-top:5px\">\n");
      out.write("        ");
      out.print( ub.getTag("yams.jsp.ZoneDomain") );
      out.write(":\n");
      out.write("        <input id=\"domainNameText\" type=\"text\" style=\"width:250px\" maxLength=64>\n");
      out.write("      </div>\n");
      out.write("    </div>\n");
      out.write("    \n");
      out.write("       <!-- /////////////// Upload Certificate Dialog  //////////////////-->\n");
      // Receives the certificate upload reply, so the page itself stays loaded while the files are
      // sent.
      out.write("  <iframe src='about:blank' id='emptyCertFrame' name='emptyCertFrame' style='display:none'></iframe>\n");
      out.write("  <div id=\"uploadCertificateDialog\" style=\"display:none;visibility:hidden\">\n");
      out.write("      <form method=\"post\" target='emptyCertFrame' id='uploadCertificateDialogForm' name='uploadCertificateDialogForm' enctype=\"multipart/form-data\" encoding=\"multipart/form-data\" action=\"SetupTaskPortalConfigActions.jsp\">\n");
      out.write("          Browse to the location of any files which need to be added or updated.\n");
      out.write("          <table class=\"tablefont\">\n");
      out.write("          <tr> \n");
      out.write("            <td> Private Key: </td> \n");
      out.write("            <td> <input type=\"file\" name=\"privateKeyText\" id=\"privateKeyText\" size=35/> </td>\n");
      out.write("          </tr>\n");
      out.write("          <tr> \n");
      out.write("            <td> Valid SSL Certificate: </td> \n");
      out.write("            <td> <input type=\"file\" name=\"sslCertificateText\" id=\"sslCertificateText\" size=35/> </td>\n");
      out.write("          </tr>\n");
      out.write("          <tr> \n");
      out.write("            <td> CA Certificate Bundle: </td> \n");
      out.write("            <td> <input type=\"file\" name=\"caCertificateText\" id=\"caCertificateText\" size=35/> </td>\n");
      out.write("          </tr>\n");
      out.write("          </table>\n");
      out.write("      </form>\n");
      out.write("  </div>\n");
      out.write("  \n");
      out.write("</body>\n");
      out.write(" \n");
      // The one Apply button saves every visible tab through PortalConfigPanel.saveView; its label
      // is a fixed literal rather than a tag.
      out.write("    <input  style=\"margin-left:20\" type=\"button\" onclick=\"PortalConfigPanel.saveView()\" class=\"button\"  value=\"");
      out.print( "Apply" );
      out.write("\" >\n");
      out.write("  </div>\n");
      out.write("  \n");
      out.write("    \n");
      out.write("\n");
    } catch (Throwable t) {
      // SkipPageException counts as a normal stop and is not reported. For other errors the
      // unflushed output is discarded before the container's error handling runs, so partial page
      // text does not precede the error output; anything already flushed has reached the client.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including after a forward or an early return, and returns the page
      // context to the factory that created it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
