/*
 * Renders the DHCP-fingerprint tab of a client properties window. It checks the session user,
 * resolves the client named by the deviceID request parameter, and draws the header, an optional
 * Go menu and the client tab strip. It then shows the client's MAC address, its vendor and its
 * fingerprint records in a sortable, exportable display-tag table. User, device and loader beans
 * live in the session, while the campus, profiling and MAC beans are page-scoped and rebuilt on
 * each request. Control runs top to bottom through _jspService; any early return (failed login,
 * license refusal, unknown client, a tag returning SKIP_PAGE) ends the response there. Tag
 * handlers are borrowed from pools created in _jspInit and released in _jspDestroy.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.dpc.FingerprintInfo;
import com.bsc.util.StringParser;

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

import org.displaytag.tags.ColumnTag;
import org.displaytag.tags.SetPropertyTag;

/**
 * Servlet with one request entry point, _jspService. getDependants reports the resources listed in
 * the static block so the container can tell when this page is out of date.
 */
public final class DynClientPropDhcp_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * Resources this page is assembled from: the included page fragments plus the display-tag
   * descriptor. Filled once in the static block and shared by every instance.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Pool of table tag handlers for the attribute set sort, pagesize, name, id and export. A
   * handler taken from it goes back through reuse only after its doEndTag has run.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_table_sort_pagesize_name_id_export;
  /**
   * Pool for setProperty tags that have a name and value and no body. The eleven table settings
   * inside the table body all borrow from it, one after another.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_setProperty_value_name_nobody;
  /**
   * Pool for body-less column tags that read a bean property of each row. Every column except the
   * message-type column comes from here, including the MAC column when it is enabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_sortable_property_nobody;
  /**
   * Pool for column tags with a title and a body but no property. Only the message-type column
   * uses it, because its cell text is computed in the body rather than read from a property.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_sortable;

  static {
    // Initial capacity 11 matches the eleven resources added just below.
    _jspx_dependants = new java.util.Vector(11);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/DynClientVariables.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
    _jspx_dependants.add("/DynClientPropTabPane.jsp");
    _jspx_dependants.add("/common/tabHeader.jsp");
    _jspx_dependants.add("/DynClientPropDhcpTable.jsp");
    _jspx_dependants.add("/WEB-INF/displaytag-11.tld");
    _jspx_dependants.add("/DhcpFingerprintTable.jsp");
    _jspx_dependants.add("/common/footer.jsp");
  }

  /**
   * Returns the shared static vector itself, so every instance reports the same list.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. It fetches one pool per distinct tag signature from the
   * servlet config, so that each request borrows handlers instead of constructing a new one for
   * every tag use.
   */
  public void _jspInit() {
    _jspx_tagPool_display_table_sort_pagesize_name_id_export = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_setProperty_value_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_sortable_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_sortable = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Counterpart of _jspInit: releases each of the four pools it created, letting the pooled
   * handlers free their resources when the servlet is taken out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_display_table_sort_pagesize_name_id_export.release();
    _jspx_tagPool_display_setProperty_value_name_nobody.release();
    _jspx_tagPool_display_column_title_sortable_property_nobody.release();
    _jspx_tagPool_display_column_title_sortable.release();
  }

  /**
   * Builds the whole response for one request. The order of steps matters. The user check comes
   * before any bean is used. The client lookup must succeed before the header and tabs read from
   * client. The request attribute list must be set before the table tag starts, because the tag
   * finds its rows by that name.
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
      // The arguments give no error page, session participation, an 8192-byte output buffer and
      // auto-flush. The buffer is what lets the catch block discard partial output. It also lets
      // the forwards to Relogin.jsp work after some newlines have already been written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer. out is later swapped for nested body buffers while tags run,
      // and the catch block restores this one before handling an error.
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');
      com.bsc.bean.UserBean ub = null;
      // Locking the session makes look-up-or-create atomic, so two concurrent requests of one
      // session end up sharing a single UserBean instead of each storing its own.
      synchronized (session) {
        ub = (com.bsc.bean.UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
        if (ub == null){
          ub = new com.bsc.bean.UserBean();
          _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
          out.write('\n');
        }
      }
      out.write('\n');
      out.write('\n');
      com.bsc.bean.DeviceBean devBean = null;
      synchronized (session) {
        devBean = (com.bsc.bean.DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
        if (devBean == null){
          devBean = new com.bsc.bean.DeviceBean();
          _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
          out.write('\n');
          out.write(' ');
          out.write(' ');
          // Only a freshly created DeviceBean gets its userKey here. The explicit setUserKey call
          // after the header variables sets it again on every request, so a bean left over from
          // earlier requests also carries the current key.
          org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
          out.write('\n');
        }
      }
      out.write("\n\n");



	// Access gate. A user who is not yet valid gets through only when an appleKey parameter is
	// present and validateUserKey accepts it. Otherwise the session is invalidated and the request
	// is forwarded to Relogin.jsp. A user who is already valid is instead checked against the
	// license for the requested URL.
	if (!ub.isValidUser())
        {
		String appleKey = request.getParameter("appleKey");
		// No key at all: the session is dropped, so the next request starts without stale beans,
		// and then the request is forwarded.
		if (appleKey == null)
		{
			if (session != null)
			{
				// Invalidating a session that is already invalid throws IllegalStateException. The
				// catch only logs it, so the forward still happens.
				try { session.invalidate(); }
				catch (Exception e)
				{
					System.out.println("Error trying to invalidate session in common.jsp");
					e.printStackTrace();
				}
			}


            out.write("\n            ");
			// Forward followed by return ends this request. The forwarded page now owns the
			// response, and nothing below may write to it.
			_jspx_page_context.forward("Relogin.jsp");
			return;
 }

                else if (!ub.validateUserKey(appleKey))
			{
			// Same handling as the missing-key case, applied when the bean rejects the supplied
			// key.
			if (session != null)
			{
				try {session.invalidate(); }
				catch (Exception e)
				{
					System.out.println("Error trying to invalidate session in common.jsp");
					e.printStackTrace();
				}
			}

            out.write("\n                ");
			_jspx_page_context.forward("Relogin.jsp");
			return;
 	}
        }
	else
	{
		// A logged-in user whose license does not cover this URL gets a JavaScript alert with the
		// localized message. The browser is then sent back one history step, or to Relogin.jsp
		// when there is no history.
		if (!ub.isURLAllowedByLicense(request))
		{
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

                                 	// Stops after emitting only the script, so no page markup
                                 	// follows the alert.
                                 	return;
                                   }
   }


    // Header settings read later by the header, icon and Go menu sections. Several are overwritten
    // with client-specific values before they are printed.
    String primaryHeaderTitle               =  " ";
    String leftSideSecondaryText    = ub.getTag("yams.jsp.Tname");
    String leftSideSecondaryValue   = " ";
    String rightSideSecondaryText=   null;
    String rightSideSecondaryValue= null;
    String rightSidePage                 = null;
    String helpPage                              = null;
    boolean printPage                      = false;
    String      jsource                             = "empty.js";
    boolean  enable_plugin                  = false;
    boolean  showGoMenu                     = true;
    boolean  showMenu                       = true;
    boolean  showLogout                     = true;
    boolean  includeGoMenuYuiImports        = true;
    boolean rwAccess                  = false;

      devBean.setUserKey(ub.getUserKey());
    String deviceID = request.getParameter("deviceID");
    // URL-encoded copy of deviceID used in every link this page builds. A missing parameter leaves
    // it null, and the links then carry the text null as their deviceID.
    String deviceIDParam = (deviceID == null) ? null : java.net.URLEncoder.encode(deviceID, "UTF-8");
    com.bsc.api.element.ManagedElement theDev          = null;
    byte                                            devStatus    = 2;
    // Device-based header values. Whatever this block sets for the name, the status caption and
    // the link page is overwritten by the client values further down.
    if( deviceID != null )
    {
        theDev = devBean.findByElementID( deviceID );
    if( theDev != null )
    {
        devStatus     = theDev.getStatus();
        rwAccess           = (ub.hasReadWriteAccess( theDev ));
        leftSideSecondaryValue = theDev.getName();
        // A device with this fixed name shows the localized product name from the brand tag
        // instead of its own name.
        if (leftSideSecondaryValue.equals("Campus Manager"))
        {
            leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
        }
        rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
        rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
        rightSidePage          = "DeviceProperty.jsp";
           }
    }

    String style = (String) session.getAttribute("style");
            String cm_bgcolor = "#FCFFF0";
    String spaceColor = "#66CC33";
    int    spaceSize  = 0;

    // Tab entries in display order. The tab strip prints them in the same order, and selectedMenu
    // indexes into this list.
    ArrayList tabList  = new ArrayList();
    JspTabNode node    = null;
    boolean resize     = false;
    int resizeWidth    = 0;
    int resizeHeight   = 0;
    String bodyClass = null;

            out.write('\n');
            out.write('\n');
            out.write('\n');
            out.write('\n');
            out.write('\n');
        out.write('\n');

      resize = true;
      resizeWidth = 750;
      resizeHeight = 640;

            out.write("\n\n\n");
  com.bsc.bean.CampusMECBean campusBean = null;
  // Page-scoped, so each request gets a new CampusMECBean with the current userKey. The lock is on
  // this request's page context, not on the session.
  synchronized (_jspx_page_context) {
    campusBean = (com.bsc.bean.CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
    if (campusBean == null){
      campusBean = new com.bsc.bean.CampusMECBean();
      _jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
      out.write('\n');
      out.write(' ');
      out.write(' ');
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey", ub.getUserKey());
      out.write('\n');
    }
  }
  out.write("\n\n");



	// Defaults before the license checks. nessusEnabled controls the health and applications tabs,
	// and persistantAgentEnabled controls the patch-management tab.
	boolean nessusEnabled = false;
	boolean persistantAgentEnabled = true;
	boolean rwRoleEnabled = true;

    	// Fixed logical positions of every possible tab. They are not positions in tabList: hidden
    	// tabs keep their number. The selected tab's position in the list is therefore counted
    	// separately, tab by tab.
    	int USER_TAB_INDEX = 0;
	int ADDRESS_TAB_INDEX = 1;
	int HARDWARE_TAB_INDEX = 2;
	int HEALTH_TAB_INDEX = 3;
	int APPLICATIONS_TAB_INDEX = 4;
	int NOTES_TAB_INDEX = 5;
	int DHCP_FINGERPRINT_TAB_INDEX = 6;
	int PATCH_MANAGEMENT_TAB_INDEX = 7;

	// The code treats a getTag result equal to the key as meaning that no text is defined. A real
	// entry for Quarantine.RescanClient turns on the health tab and, for non-rogue clients, the
	// applications tab.
	if (!ub.getTag("Quarantine.RescanClient").equals("Quarantine.RescanClient"))
	{
		nessusEnabled = true;
	}   // Defined in DynClientVariables.jsp


      // Client pages relabel the header with a title, a full-name caption and a status caption.
      // rightSidePage is cleared, so the header icon is drawn without a link.
      primaryHeaderTitle              = ub.getTag("ClientProperty.Title");
      leftSideSecondaryText   = ub.getTag("yams.jsp.Fullname");
      rightSideSecondaryText	= ub.getTag("yams.jsp.Status");
      rightSidePage=null;

     com.bsc.api.dynamic.DynamicClientDecription desc = null;

    // Looks the client up by the raw deviceID parameter. The DynamicClient from the campus bean is
    // the object the rest of the page reads from, not the device found earlier.
    com.bsc.api.dynamic.DynamicClient client = campusBean.findByID(request.getParameter("deviceID"));
    boolean isRogue = false;
    // Missing or unknown client: the emitted script alerts and closes the window, and the return
    // skips the rest of the page.
    if( client == null )
    {
            out.write("\n");
            out.write("       <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
            out.write("        alert( \"Please select a client!\" )\n");
            out.write("        close()\n");
            out.write("        </SCRIPT>\n");
            out.write("      ");
return;
    }

     // Type code 9 sets isRogue. That hides the address, hardware, applications and
     // patch-management tabs.
     isRogue = client.getType() == 9;

	// In a license-only mode the patch tab is hidden, and write access also needs a non-empty
	// client user ID. For example, userID "" yields rwAccess false without calling
	// hasReadWriteAccess. Otherwise hasReadWriteAccess alone decides access.
	if (ub.isLicenseOnlyGCS() || ub.isLicenseOnlyDPC())
     {
	    persistantAgentEnabled = false;
		rwAccess = (client.getUserID() != null && !client.getUserID().equals(""));
		if (rwAccess)
		{
		    rwAccess = ub.hasReadWriteAccess( client );
		}

		rwRoleEnabled = true;
	}
     else
	{
	    rwAccess = ub.hasReadWriteAccess( client );
	 }

    // Client values for the header: the name shown under the title and the large image used as the
    // status icon. The description is kept in desc.
    leftSideSecondaryValue =  client.getName();
    rightSideSecondaryValue=  client.getImageLarge(ub.getLocale());
    desc= client.getDescription();

out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
         // Target of the Help entry in the Go menu, or of the plain Help link when the Go menu is
         // not shown.
         helpPage = "docs/main_help_CSH.htm#1082"; 
out.write('\n');
out.write('\n');
out.write('\n');
String product = "";
String version = "";
String appliance = "";
// Product and version feed the browser title. When the software properties are missing, both stay
// empty and the title shows only the server name followed by the separators.
SoftwareProperties swprop = ub.getSoftwareProperties();
String stat = "Running";
if( swprop !=null ){
  appliance = swprop.getApplianceName();
  product = swprop.getProductVersionShort();
  version = swprop.getWorkingCMOSShort();
  //new product names
  if ("NetworkControlManager".equals(product)){
    // Replaces the compact product identifier with its spaced display form for the title.
    product = "Network Control Manager";
  }
}else{
  stat = "Down";
}

// Shown first in the window title, in the form servername :: version :: product.
String servername = ub.getNamingFactory();
            out.write('\n');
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
            out.write('\n');
            out.write("</head>\n");
// bodyClass is never assigned on this page, so the plain body tag is the one written.
if (bodyClass!=null) {
            out.write('\n');
            out.write("<body class=\"");
            out.print(bodyClass);
            out.write("\">\n");
} else {
            out.write('\n');
            out.write("<body>\n");
}
            out.write('\n');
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
// Chooses the header icon. It writes a blank when the status caption equals the logout text, a
// plain image when there is a caption but no target page, and a linked image that opens
// rightSidePage for deviceIDParam in a new window when both exist. With the values set above, the
// plain image branch is the one reached unless the first test matches.
if ((rightSideSecondaryText != null || rightSidePage!=null)) {
                         if( rightSideSecondaryText == ub.getTag("yams.jsp.Logout") ) {
            out.write(" \n");
            out.write("      &nbsp;\n");
} else if ((rightSidePage == null) && (rightSideSecondaryText !=null)) {
            out.write("\n");
            out.write("      <div id=\"iconbg\"><img src=\"applets/");
            out.print(rightSideSecondaryValue);
            out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
} else if ((rightSideSecondaryText != null) && (rightSidePage != null)) {
            out.write("\n");
            out.write("      <div id=\"iconbg\"><a href=\"");
            out.print(rightSidePage);
            out.write("?deviceID=");
            out.print(deviceIDParam);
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
            // The client name is HTML-escaped before output; the title above it is printed as it
            // is.
            out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
            out.write("</div>\n");
            out.write("</div>\n");
            out.write("<div id=\"help\">\n");
  // The full Go menu is shown only to administrators while both menu flags are on. Everyone else
  // gets simple Main, Help and Logout links.
  if( showMenu )  {
    if( showGoMenu && ub.isUserAdministrator() ) {

    String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
    // On NCM the menu entries are read from a different tag family, and all the key names below
    // are derived from menuTag.
    if( ub.isOnNCM() )  {                                    //we are on ncm - use global find tags
          menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
    }

            out.write("\n");
            out.write("<!-- GO MENU START -->\n");
            out.write('\n');


  LoaderInterfaceBean gm_loaderBean = null;
  // Session-scoped loader bean, created once per session under the session lock, like the user
  // bean.
  synchronized (session) {
    gm_loaderBean = (LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
    if (gm_loaderBean == null){
      gm_loaderBean = new LoaderInterfaceBean();
      _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
    }
  }
  out.write('\n');
  // Unlike the other beans, this userKey assignment sits outside the creation block, so it runs on
  // every request.
  org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
  out.write('\n');

      // YUI menu scripts and styles load only when includeGoMenuYuiImports is set. The script
      // below needs the YAHOO globals they define.
      if( includeGoMenuYuiImports  ) {

            out.write("\n");
            out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
            out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
            out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
            out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");

      }

            out.write("\n");
            out.write("<script type=\"text/javascript\">\n");
            // The menu bar is built once the element with id topMenu has been parsed. The markup
            // it needs is written directly after this script.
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

    // Each entry is treated as a key suffix. For suffix s, the code reads the label, target URL,
    // element type and required plugin from menuTag.label.s, .target.s, .type.s and
    // .requiredPlugin.s.
    ArrayList gm_labels      = ub.getTagStartsWith( menuTag + ".label." );
    // Maps each display label to the URL its menu item links to.
    Hashtable gm_targets     = new Hashtable();
    // Caches the device ID found for each element type, so repeated types cost one lookup per
    // request.
    Hashtable gm_elements    = new Hashtable(); // remember retrieved elements by type for performance
    ArrayList resourceTags   = new ArrayList();
    // Plugin resource tags counted as installed. Anything other than an ArrayList leaves the list
    // empty, so every item that needs a plugin is then dropped.
    Object gm_resourceobj    = gm_loaderBean.getLoaderValue("LoaderResourceTags");
    if( gm_resourceobj != null && gm_resourceobj instanceof ArrayList ) {
       resourceTags         = (ArrayList) gm_resourceobj;
    }
    // Suffixes of items to drop. They stay as suffixes in gm_labels, which is what lets removeAll
    // find them.
    ArrayList gm_removeList  = new ArrayList();
    String gm_baseTag        = menuTag + ".";


    // for each label, if there is a registered plugin and it is not installed, delete it
    for( int idx = 0; idx < gm_labels.size(); idx++ ) {

        // determine correct element to use for each url
        String gm_tag          = (String)gm_labels.get( idx );
        String gm_labelTag     = gm_baseTag + "label."          + gm_tag;
        String gm_targetTag    = gm_baseTag + "target."         + gm_tag;
        String gm_typeTag      = gm_baseTag + "type."           + gm_tag;
        String gm_pluginTag    = gm_baseTag + "requiredPlugin." + gm_tag;

        String gm_url = ub.getTag( gm_targetTag );
        String gm_type = ub.getTag( gm_typeTag );
        String gm_plugin = ub.getTag( gm_pluginTag );

        // determine if a plugin is required and if so is it installed
        if( gm_plugin != null && gm_plugin.equals( gm_pluginTag )  ) { gm_plugin = null; }
        // A plugin value equal to its own key means no plugin is required. A required plugin
        // missing from resourceTags puts the item on the removal list.
        if ( gm_plugin != null && ! resourceTags.contains( gm_plugin ) ) {
            gm_removeList.add( gm_tag );
        }
        else {
            // get deviceID for the url if necessary
            if ( gm_type != null && ! gm_type.equals( gm_typeTag ) )
            {
                // A type value equal to its own key means no device is needed. Otherwise the
                // cached ID is tried first.
                String deviceId = (String)gm_elements.get( gm_type );
                if (deviceId == null )
                {
                   try {
                        // The type text must parse as a byte. If it does not, the exception is
                        // printed, no ID is found, and the item is removed just below.
                        byte elementId = Byte.parseByte( gm_type );
          ArrayList   go_meList = devBean.getElementsByType(elementId);
                        // The first element of that type supplies the ID. When no element of the
                        // type exists, the item is removed.
                        if (go_meList.size() > 0) {
                           ManagedElement m = (ManagedElement)go_meList.get(0);
                           deviceId = Long.toString( m.getID() );
                           gm_elements.put( gm_type, deviceId );
                        }
                   }
                   catch (Exception e)
                   {
                      e.printStackTrace();
                   }
                }
                // continue skips the relabelling, so the entry keeps its suffix and removeAll can
                // match it. Otherwise the element ID is appended, e.g. target page.jsp with ID 42
                // gives page.jsp?deviceID=42.
                if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
                gm_url = gm_url + "?deviceID=" + deviceId;
            }
            // Replaces the suffix with its display text in place, so from here on the list holds
            // labels and gm_targets is keyed by them. Two items with the same label share one map
            // entry, and the later URL wins.
            gm_labels.set( idx, ub.getTag( gm_labelTag ) );
            gm_targets.put( gm_labels.get( idx ), gm_url );
        }
    }

    // Remove the labels that have plugin dependencies
    gm_labels.removeAll( gm_removeList );

    // finally, sort the labels
    Collections.sort( gm_labels );

    // Name of the submenu currently open in the output, or null. Sorting puts labels with the same
    // prefix next to each other, so each submenu opens once and closes when the prefix changes.
    // Example: Alpha, Tools->Ping, Tools->Trace, Zed opens Tools at Ping, keeps it for Trace and
    // closes it before Zed.
    String prevSubmenu = null;

    // support 2nd tier menus
    for( int idx = 0; idx < gm_labels.size(); idx++ )
    {
            String label = (String)gm_labels.get(idx);
            String url   = (String)gm_targets.get(label);
            String menulabel = null;
            /*
             * check for submenu in label
             * if submenu exists create the menu if it doesn't already
             * exists.  If create and end the current submenu as necessary
             */
            int subIndex = label.indexOf("->");
            // A label of the form prefix->item goes into submenu prefix. For example, Tools->Ping
            // gives submenu Tools and item Ping; the +2 skips the arrow.
            if (subIndex != -1)
            {
                menulabel = label.substring(0,subIndex);
                label = label.substring(subIndex+2);
            }
            /*
             * The following if statement will be executed if there is a
             * previous submenu to end.  It is already existed but has been
             * modified or no longer exist.  The basic formula is:
             * if (prevSumenu exists) and (current doesn't exist or has been modified)
             */
            if ((prevSubmenu != null) && (subIndex == -1 || !prevSubmenu.equals(menulabel)))
            {
            // Closes the open submenu when the current label has no prefix or a different one.
            out.write("</ul></div></div></li>\n");
            out.write("<!-- End ");
out.print(prevSubmenu);
out.write(" -->\n");
            prevSubmenu = null;
            }
            /*
             * The following if statement will create the submenu if it doesn't
             * already exist.
             */
            if ((subIndex != -1) && (prevSubmenu == null))
            {
            // Opens a new submenu whose id and caption are both the prefix text. Items that follow
            // are written inside it until the prefix changes.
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

            // create the menu item
            out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'" + ">"
            		+ label + "</a></li>\n");
        }
        // Closes a submenu still open after the last label, for example when the last sorted label
        // is Tools->Trace.
        if (prevSubmenu != null)
        {
            out.write("</ul></div></div></li>\n");
            out.write("<!-- End ");
out.print(prevSubmenu);
out.write(" -->\n");
        }



            // Ends the Go item, then adds Help and Logout as top-level bar items. Help opens
            // helpPage only when one is set.
            out.write("</ul></div></div></li>\n");
                   if( helpPage != null && helpPage.length() > 0  ) {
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
          // Fallback links for non-administrators or hidden menus. On NCM a Main link comes first.
          if( ub.isOnNCM() )  {    // we are on ncm - add main link
            out.write('\n');
            out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
          }
          // The help window height depends on the page: 500 for MainViewHelp.jsp, 300 for
          // OperatorHelp.jsp and 380 for any other help page.
          if( helpPage == "MainViewHelp.jsp" ) {
            out.write('\n');
            out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
            out.print(helpPage);
            out.write("','ProductHelpWindow','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
          } else if( helpPage == "OperatorHelp.jsp" ) {
            out.write('\n');
            out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
            out.print(helpPage);
            out.write("','ProductHelpWindow','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
          } else if( helpPage == "HelpDeskHelp.jsp" ) {
            out.write('\n');
            out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
            out.print(helpPage);
            out.write("','ProductHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
          } else if( helpPage != null ) {
            out.write('\n');
            out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
            out.print(helpPage);
            out.write("','ProductHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
          }
          // Kiosk users get no Logout link, and neither does anyone when showLogout is off.
          if( showLogout && !ub.isKioskUser() )  {
            out.write('\n');
            out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
    }
  }
}

            out.write("\n");
            out.write("</div>");
            out.write('\n');
            out.write('\n');

	// Marks DHCP fingerprint as the active tab. The tab strip highlights whichever list position
	// selectedMenu ends on.
	int selectedDynClientTab = DHCP_FINGERPRINT_TAB_INDEX;

            out.write("\n\n\n");



	// Counts the added tabs whose logical index is below the selected one; that count is the
	// selected tab's position in tabList. For a non-rogue client with health enabled, User,
	// Address, Hardware, Health, Applications and Notes each add one, giving 6, the DHCP tab's
	// position. For a rogue client without health, only User and Notes count, giving 2.
	int selectedMenu = 0;

        // The User tab always comes first and always counts, since its index 0 is below 6.
        node = new JspTabNode("img/tml130.gif", "DynClientProp.jsp?deviceID="+deviceIDParam, ub.getTag("yams.jsp.User"), "130");
	tabList.add(node);
	if (selectedDynClientTab > USER_TAB_INDEX)
	{
		selectedMenu++;
	}

	// Rogue clients lose the address and hardware tabs. Their indexes are then skipped rather than
	// counted.
	if (!isRogue )
	{
		node =
			new JspTabNode("img/tml130.gif", "DynClientPropAddr.jsp?deviceID="+deviceIDParam,
				       ub.getTag("yams.jsp.Address"), "130");
		tabList.add(node);
		if (selectedDynClientTab > ADDRESS_TAB_INDEX)
		{
			selectedMenu++;
		}

		node =
			new JspTabNode("img/tm130.gif", "DynClientPropHw.jsp?deviceID="+deviceIDParam,
				       ub.getTag("yams.jsp.Hardware"), "130");
		tabList.add(node);
		if (selectedDynClientTab > HARDWARE_TAB_INDEX)
		{
			selectedMenu++;
		}
	}

	// Health-scanning tabs. Applications is also withheld from rogue clients.
	if (nessusEnabled)
	{
		node =
			new JspTabNode("img/tml130.gif", "DynClientHealth.jsp?deviceID="+deviceIDParam,
				       ub.getTag("yams.jsp.Health"), "130");
		tabList.add(node);
		if (selectedDynClientTab > HEALTH_TAB_INDEX)
		{
			selectedMenu++;
		}

		if (!isRogue)
		{
			node = new JspTabNode("img/tm130.gif", "DynClientApplications.jsp?deviceID="+deviceIDParam,
					      ub.getTag("yams.jsp.Applications"), "130");
			tabList.add(node);
			if (selectedDynClientTab > APPLICATIONS_TAB_INDEX)
			{
				selectedMenu++;
			}
		}
	}

        node = new JspTabNode("img/tml130.gif", "DynClientPropNote.jsp?deviceID="+deviceIDParam, ub.getTag("yams.jsp.Note"), "130");
	tabList.add(node);
	if (selectedDynClientTab > NOTES_TAB_INDEX)
	{
		selectedMenu++;
	}

	// The DHCP and patch tabs need a non-empty physical address. Without one, no DHCP tab exists,
	// selectedMenu equals the number of tabs, and no tab is highlighted.
	if (client.getPhysicalAddress() != null &&
	   !client.getPhysicalAddress().equals(""))
        {
            node = new JspTabNode("img/tml130.gif", "DynClientPropDhcp.jsp?deviceID="+deviceIDParam, ub.getTag("dpc.jsp.DhcpFingerprint"), "130");
            tabList.add(node);
            // Never true for the DHCP tab itself, since its index equals the selected index of 6.
            if (selectedDynClientTab > DHCP_FINGERPRINT_TAB_INDEX)
            {
                    selectedMenu++;
            }

            if (!isRogue && persistantAgentEnabled)
            {
                node = new JspTabNode("img/tm130.gif", "DynClientPropPatch.jsp?deviceID="+deviceIDParam, ub.getTag("yams.jsp.PatchManagement"), "130");
                tabList.add(node);
                // 7 > 6 is false as well, so tabs after the selected one never shift the count.
                if (selectedDynClientTab > PATCH_MANAGEMENT_TAB_INDEX)
                {
                        selectedMenu++;
                }
	   }

	}

            out.write('\n');
            out.write('\n');
            out.write('\n');
            out.write("    <div id=\"globalMenu\">   \n");
            out.write("      ");
                // Inline style for the highlighted tab; other tabs get an empty style attribute.
                String selectBgcolor = "background-color:#FFFFFF; color:#FF6600; padding:2px 0px 10px 10px";
                String unselectBgcolor = "";
                for(int i=0; i < tabList.size(); i++)
                {
                    node = (JspTabNode)tabList.get(i);
                    // Only the tab at position selectedMenu is highlighted; every other tab gets
                    // the same markup with the empty style.
                    if(i == selectedMenu)
                    {
            out.write("\n");
            out.write(" \n");
            out.write("      <a href=\"");
            out.print(node.getRef());
            out.write("\" style=\"");
            out.print(selectBgcolor);
            out.write("\">");
            out.print(node.getName());
            out.write("&nbsp;&nbsp;</a> \n");
            out.write("     \n");
            out.write("      ");
} 
                    else
                    {
            out.write("\n");
            out.write(" \n");
            out.write("      <a href=\"");
            out.print(node.getRef());
            out.write("\" style=\"");
            out.print(unselectBgcolor);
            out.write("\">");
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
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
  // Page-scoped profiling bean, used for the fingerprint lookup below.
  com.bsc.bean.DeviceProfilingBean dpcBean = null;
  synchronized (_jspx_page_context) {
    dpcBean = (com.bsc.bean.DeviceProfilingBean) _jspx_page_context.getAttribute("dpcBean", PageContext.PAGE_SCOPE);
    if (dpcBean == null){
      dpcBean = new com.bsc.bean.DeviceProfilingBean();
      _jspx_page_context.setAttribute("dpcBean", dpcBean, PageContext.PAGE_SCOPE);
      out.write('\n');
      out.write(' ');
      out.write(' ');
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("dpcBean"), "userKey", ub.getUserKey());
      out.write('\n');
    }
  }
  out.write('\n');
  // Page-scoped MAC bean, used for the vendor lookup below.
  com.bsc.bean.ValidMACBean macBean = null;
  synchronized (_jspx_page_context) {
    macBean = (com.bsc.bean.ValidMACBean) _jspx_page_context.getAttribute("macBean", PageContext.PAGE_SCOPE);
    if (macBean == null){
      macBean = new com.bsc.bean.ValidMACBean();
      _jspx_page_context.setAttribute("macBean", macBean, PageContext.PAGE_SCOPE);
      out.write('\n');
      out.write(' ');
      out.write(' ');
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("macBean"), "userKey", ub.getUserKey());
      out.write('\n');
    }
  }
  out.write('\n');

    // The fingerprint section works on the client's MAC. It is passed through checkReturnVal, and
    // the returned value is used for display and for both lookups.
    String mac = client.getPhysicalAddress();
    com.bsc.bean.UserBean bean=ub;

    mac                = com.bsc.bean.UserBean.checkReturnVal( mac );

    //lookup vendor info
    com.bsc.api.validMAC.VendorCodeFilterSpecification filter = new com.bsc.api.validMAC.VendorCodeFilterSpecification();
    // The vendor code is derived from the MAC, and the filter selects matching vendor records.
    filter.setVendorCode(StringParser.getVendorFromMAC(mac));

    ArrayList vlist = macBean.getByFilter(filter);
    String vendorName = "";
    // Only the first matching vendor is shown. With no match, the vendor cell stays empty.
    if (vlist.size()>0)
        vendorName = ((com.bsc.api.validMAC.VendorCode)vlist.get(0)).getVendorName();

    // Fingerprint records for this MAC become the table rows.
    ArrayList list = dpcBean.getFingerprintsByMac(mac);

	// Stays false, so the MAC column is left out of the table; the address is printed once in the
	// small table above it instead.
	boolean showPhysAddress = false;

    // The table tag finds its data by this request attribute name.
    request.setAttribute("list", list);

            out.write("\n");
            out.write("<div class=\"content\">\n");
            out.write("  <table>\n");
            out.write("    <tr>\n");
            out.write("      <td width=\"15%\">");
            out.print(ub.getTag("yams.jsp.Mac"));
            out.write("</td>\n");
            out.write("      <td>");
            out.print(mac);
            out.write("</td>\n");
            out.write("    </tr>\n");
            out.write("    <tr>\n");
            out.write("      <td width=\"15%\">");
            out.print(ub.getTag("com.bsc.ui.validmac.VendorName"));
            out.write("</td>\n");
            out.write("      <td>");
            out.print(vendorName);
            out.write("</td>\n");
            out.write("    </tr>\n");
            out.write("  </table>\n");
            out.write("  <br>\n");
            out.write("  ");
            out.write("\n\n\n");
            out.write("<link rel=\"stylesheet\" href=\"report.css\" title=\"Report Stylesheet\">\n");
            out.write("<!-- Allow the table to resize and fix 2 line table header -->\n");
            out.write("<style type=\"text/css\">\n");
            out.write(".content table {\n");
            out.write("    width:100%;\n");
            out.write("}\n");
            out.write("</style> \n");
  // A null result becomes an empty list, so the table still renders its headers.
  if (list == null) {
     list = new ArrayList();
   }
  // Localized column titles, looked up once before the row loop.
  String createdCol= ub.getTag("dpc.jsp.Created");
  String lastHeardCol = ub.getTag("dpc.jsp.LastHeard");
  String macCol= ub.getTag("yams.jsp.Mac");
  String hostNameCol = ub.getTag("yams.jsp.HostName");
  String paramListCol = ub.getTag("dpc.jsp.ParameterList");
  String vendorClassCol = ub.getTag("dpc.jsp.VendorClass");
  String deviceIdentityCol = ub.getTag("dpc.jsp.DeviceType");
  String msgTypeCol = ub.getTag("dpc.jsp.MessageType");
  String osCol = ub.getTag("yams.jsp.Os");

  // Base name for export files, e.g. DeviceProfile.csv and DeviceProfile.xls.
  String viewName = "DeviceProfile";
  String exportCSV = viewName + ".csv";
  String exportXML = viewName + ".xml";
  String exportPDF = viewName + ".pdf";
  String exportRTF = viewName + ".rtf";
  String exportXLS = viewName + ".xls";

  // Set again after the null check, so the table always finds a non-null list under the name list.
  request.setAttribute("list", list);

            out.write("\n  ");
  // ==================== DISPLAY:TABLE ====================
  org.displaytag.tags.TableTag _jspx_th_display_table_0 = (org.displaytag.tags.TableTag) _jspx_tagPool_display_table_sort_pagesize_name_id_export.get(org.displaytag.tags.TableTag.class);
  _jspx_th_display_table_0.setPageContext(_jspx_page_context);
  _jspx_th_display_table_0.setParent(null);
  // Export links on; the current row is exposed as report; 20 rows per page. Sort mode list sorts
  // the whole list rather than only the current page.
  _jspx_th_display_table_0.setExport(true);
  _jspx_th_display_table_0.setName(new String("list"));
  _jspx_th_display_table_0.setUid("report");
  _jspx_th_display_table_0.setPagesize(20);
  _jspx_th_display_table_0.setSort("list");
  // The start tag's result decides whether the body runs at all and whether it writes into a
  // buffer or directly to the page.
  int _jspx_eval_display_table_0 = _jspx_th_display_table_0.doStartTag();
  if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    Object report = null;
    Integer report_rowNum = null;

    // For a buffered body, out now points at the tag's BodyContent. It must be popped after the
    // loop, or later page text would go into the tag's buffer.
    if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.pushBody();
      _jspx_th_display_table_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_display_table_0.doInitBody();
    }
    // report holds the current row and report_rowNum its number. Both are read again after every
    // pass because the table tag advances them.
    report = _jspx_page_context.findAttribute("report");
    report_rowNum = (Integer) _jspx_page_context.findAttribute("report_rowNum");
    // One pass of the body per iteration. The nested setProperty and column tags register with the
    // parent table, and doAfterBody decides whether another pass follows.
    do {
      out.write("\n    ");
      SetPropertyTag _jspx_th_display_setProperty_0 = (SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(SetPropertyTag.class);
      _jspx_th_display_setProperty_0.setPageContext(_jspx_page_context);
      _jspx_th_display_setProperty_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      // Keeps the table and its headers visible even when there are no fingerprint records.
      _jspx_th_display_setProperty_0.setName("basic.empty.showtable");
      _jspx_th_display_setProperty_0.setValue("true");
      _jspx_th_display_setProperty_0.doStartTag();
      // SKIP_PAGE from any nested tag ends the request immediately. The handler is then not
      // returned to its pool.
      if (_jspx_th_display_setProperty_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      // The handler goes back to the pool only after its end tag, so the next setProperty can take
      // the same instance.
      _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_0);
      out.write("\n    ");
      SetPropertyTag _jspx_th_display_setProperty_1 = (SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(SetPropertyTag.class);
      _jspx_th_display_setProperty_1.setPageContext(_jspx_page_context);
      _jspx_th_display_setProperty_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      // Each export format is switched on and then given its file name, in pairs: CSV, XML, PDF,
      // RTF and Excel.
      _jspx_th_display_setProperty_1.setName("export.csv");
      _jspx_th_display_setProperty_1.setValue("true");
      _jspx_th_display_setProperty_1.doStartTag();
      if (_jspx_th_display_setProperty_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_1);
      out.write("\n    ");
      SetPropertyTag _jspx_th_display_setProperty_2 = (SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(SetPropertyTag.class);
      _jspx_th_display_setProperty_2.setPageContext(_jspx_page_context);
      _jspx_th_display_setProperty_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_setProperty_2.setName("export.csv.filename");
      // Download name for the CSV export, DeviceProfile.csv.
      _jspx_th_display_setProperty_2.setValue(exportCSV);
      _jspx_th_display_setProperty_2.doStartTag();
      if (_jspx_th_display_setProperty_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_2);
      out.write("\n    ");
      SetPropertyTag _jspx_th_display_setProperty_3 = (SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(SetPropertyTag.class);
      _jspx_th_display_setProperty_3.setPageContext(_jspx_page_context);
      _jspx_th_display_setProperty_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_setProperty_3.setName("export.xml");
      _jspx_th_display_setProperty_3.setValue("true");
      _jspx_th_display_setProperty_3.doStartTag();
      if (_jspx_th_display_setProperty_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_3);
      out.write("\n    ");
      SetPropertyTag _jspx_th_display_setProperty_4 = (SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(SetPropertyTag.class);
      _jspx_th_display_setProperty_4.setPageContext(_jspx_page_context);
      _jspx_th_display_setProperty_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_setProperty_4.setName("export.xml.filename");
      _jspx_th_display_setProperty_4.setValue(exportXML);
      _jspx_th_display_setProperty_4.doStartTag();
      if (_jspx_th_display_setProperty_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_4);
      out.write("\n    ");
      SetPropertyTag _jspx_th_display_setProperty_5 = (SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(SetPropertyTag.class);
      _jspx_th_display_setProperty_5.setPageContext(_jspx_page_context);
      _jspx_th_display_setProperty_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_setProperty_5.setName("export.pdf");
      _jspx_th_display_setProperty_5.setValue("true");
      _jspx_th_display_setProperty_5.doStartTag();
      if (_jspx_th_display_setProperty_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_5);
      out.write("\n    ");
      SetPropertyTag _jspx_th_display_setProperty_6 = (SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(SetPropertyTag.class);
      _jspx_th_display_setProperty_6.setPageContext(_jspx_page_context);
      _jspx_th_display_setProperty_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_setProperty_6.setName("export.pdf.filename");
      _jspx_th_display_setProperty_6.setValue(exportPDF);
      _jspx_th_display_setProperty_6.doStartTag();
      if (_jspx_th_display_setProperty_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_6);
      out.write("\n    ");
      SetPropertyTag _jspx_th_display_setProperty_7 = (SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(SetPropertyTag.class);
      _jspx_th_display_setProperty_7.setPageContext(_jspx_page_context);
      _jspx_th_display_setProperty_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_setProperty_7.setName("export.rtf");
      _jspx_th_display_setProperty_7.setValue("true");
      _jspx_th_display_setProperty_7.doStartTag();
      if (_jspx_th_display_setProperty_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_7);
      out.write("\n    ");
      SetPropertyTag _jspx_th_display_setProperty_8 = (SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(SetPropertyTag.class);
      _jspx_th_display_setProperty_8.setPageContext(_jspx_page_context);
      _jspx_th_display_setProperty_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_setProperty_8.setName("export.rtf.filename");
      _jspx_th_display_setProperty_8.setValue(exportRTF);
      _jspx_th_display_setProperty_8.doStartTag();
      if (_jspx_th_display_setProperty_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_8);
      out.write("\n    ");
      SetPropertyTag _jspx_th_display_setProperty_9 = (SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(SetPropertyTag.class);
      _jspx_th_display_setProperty_9.setPageContext(_jspx_page_context);
      _jspx_th_display_setProperty_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      // The Excel export uses the .xls file name built above.
      _jspx_th_display_setProperty_9.setName("export.excel");
      _jspx_th_display_setProperty_9.setValue("true");
      _jspx_th_display_setProperty_9.doStartTag();
      if (_jspx_th_display_setProperty_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_9);
      out.write("\n    ");
      SetPropertyTag _jspx_th_display_setProperty_10 = (SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(SetPropertyTag.class);
      _jspx_th_display_setProperty_10.setPageContext(_jspx_page_context);
      _jspx_th_display_setProperty_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_setProperty_10.setName("export.excel.filename");
      _jspx_th_display_setProperty_10.setValue(exportXLS);
      _jspx_th_display_setProperty_10.doStartTag();
      if (_jspx_th_display_setProperty_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_10);
      out.write("\n    \n    ");
      ColumnTag _jspx_th_display_column_0 = (ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(ColumnTag.class);
      _jspx_th_display_column_0.setPageContext(_jspx_page_context);
      _jspx_th_display_column_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_0.setTitle(createdCol);
      // Column values are read as bean properties of each row. createTime, lastHeardTime and the
      // other property names must match getters on the row objects.
      _jspx_th_display_column_0.setProperty("createTime");
      _jspx_th_display_column_0.setSortable(true);
      _jspx_th_display_column_0.doStartTag();
      if (_jspx_th_display_column_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_0);
      out.write("\n    ");
      ColumnTag _jspx_th_display_column_1 = (ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(ColumnTag.class);
      _jspx_th_display_column_1.setPageContext(_jspx_page_context);
      _jspx_th_display_column_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_1.setTitle(lastHeardCol);
      _jspx_th_display_column_1.setProperty("lastHeardTime");
      _jspx_th_display_column_1.setSortable(true);
      _jspx_th_display_column_1.doStartTag();
      if (_jspx_th_display_column_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_1);
      out.write("\n");
// MAC column, written only when showPhysAddress is set.
if (showPhysAddress) {
      out.write("\n    ");
      ColumnTag _jspx_th_display_column_2 = (ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(ColumnTag.class);
      _jspx_th_display_column_2.setPageContext(_jspx_page_context);
      _jspx_th_display_column_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_2.setTitle(macCol);
      _jspx_th_display_column_2.setProperty("physAddress");
      _jspx_th_display_column_2.setSortable(true);
      _jspx_th_display_column_2.doStartTag();
      if (_jspx_th_display_column_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_2);
      out.write('\n');
}
      out.write("\n    ");
      ColumnTag _jspx_th_display_column_3 = (ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(ColumnTag.class);
      _jspx_th_display_column_3.setPageContext(_jspx_page_context);
      _jspx_th_display_column_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_3.setTitle(hostNameCol);
      _jspx_th_display_column_3.setProperty("hostName");
      _jspx_th_display_column_3.setSortable(true);
      _jspx_th_display_column_3.doStartTag();
      if (_jspx_th_display_column_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_3);
      out.write("\n    ");
      ColumnTag _jspx_th_display_column_4 = (ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(ColumnTag.class);
      _jspx_th_display_column_4.setPageContext(_jspx_page_context);
      _jspx_th_display_column_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_4.setTitle(paramListCol);
      _jspx_th_display_column_4.setProperty("parameterList");
      _jspx_th_display_column_4.setSortable(true);
      _jspx_th_display_column_4.doStartTag();
      if (_jspx_th_display_column_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_4);
      out.write("\n    ");
      ColumnTag _jspx_th_display_column_5 = (ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(ColumnTag.class);
      _jspx_th_display_column_5.setPageContext(_jspx_page_context);
      _jspx_th_display_column_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_5.setTitle(vendorClassCol);
      _jspx_th_display_column_5.setProperty("vendorClass");
      _jspx_th_display_column_5.setSortable(true);
      _jspx_th_display_column_5.doStartTag();
      if (_jspx_th_display_column_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_5);
      out.write("\n    ");
      ColumnTag _jspx_th_display_column_6 = (ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(ColumnTag.class);
      _jspx_th_display_column_6.setPageContext(_jspx_page_context);
      _jspx_th_display_column_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_6.setTitle(deviceIdentityCol);
      _jspx_th_display_column_6.setProperty("deviceIdentity");
      _jspx_th_display_column_6.setSortable(true);
      _jspx_th_display_column_6.doStartTag();
      if (_jspx_th_display_column_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_6);
      out.write("\n    ");
      ColumnTag _jspx_th_display_column_7 = (ColumnTag) _jspx_tagPool_display_column_title_sortable.get(ColumnTag.class);
      _jspx_th_display_column_7.setPageContext(_jspx_page_context);
      _jspx_th_display_column_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      // This column has no property, so its cell text comes only from what the body writes for the
      // current row.
      _jspx_th_display_column_7.setTitle(msgTypeCol);
      _jspx_th_display_column_7.setSortable(true);
      int _jspx_eval_display_column_7 = _jspx_th_display_column_7.doStartTag();
      if (_jspx_eval_display_column_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_display_column_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Buffers the column body so the tag can capture the cell text. It is popped again after
          // the body loop.
          out = _jspx_page_context.pushBody();
          _jspx_th_display_column_7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_display_column_7.doInitBody();
        }
        do {
          out.write("\n      ");

        // message type is rendered from the current table row
        FingerprintInfo info = (FingerprintInfo)pageContext.getAttribute("report");
        // The row is read from page scope under the table's uid report. When no row is set, the
        // cell stays empty.
        if (info != null)
        {

          out.write("\n          ");
          // The message type is printed as text via messageTypeAsString rather than read as a
          // property.
          out.print( info.messageTypeAsString() );
          out.write("\n      ");

        }

          out.write("\n    ");
          // A column body normally runs once per row; the loop repeats only if the tag asks for
          // another pass.
          int evalDoAfterBody = _jspx_th_display_column_7.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_display_column_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Restores the enclosing writer, the table body, so the following column is written into
          // the table's buffer again.
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_display_column_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_7);
      out.write("\n    ");
      ColumnTag _jspx_th_display_column_8 = (ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(ColumnTag.class);
      _jspx_th_display_column_8.setPageContext(_jspx_page_context);
      _jspx_th_display_column_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_8.setTitle(osCol);
      _jspx_th_display_column_8.setProperty("operatingSystem");
      _jspx_th_display_column_8.setSortable(true);
      _jspx_th_display_column_8.doStartTag();
      if (_jspx_th_display_column_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
      _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_8);
      out.write("\n  ");
      // Advances to the next row. The loop ends when the table tag stops returning
      // EVAL_BODY_AGAIN.
      int evalDoAfterBody = _jspx_th_display_table_0.doAfterBody();
      report = _jspx_page_context.findAttribute("report");
      report_rowNum = (Integer) _jspx_page_context.findAttribute("report_rowNum");
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      // Restores the page writer, so the closing markup goes to the response and not to the table
      // buffer.
      out = _jspx_page_context.popBody();
    }
  }
  // The end tag completes the table output. SKIP_PAGE here also ends the request before the
  // closing tags are written.
  if (_jspx_th_display_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
  // Returns the table handler to its pool only after it has fully finished.
  _jspx_tagPool_display_table_sort_pagesize_name_id_export.reuse(_jspx_th_display_table_0);
  out.write("\n\n");
out.write("\n</div>");
out.write('\n');
out.write('\n');
out.write("</body>\n");
out.write("</html>");
out.write('\n');
    } catch (Throwable t) {
      // SkipPageException only signals that the page stopped early and is not an error. Anything
      // else is handled as a page error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Restores the original writer, which may have been replaced by a tag buffer, and discards
        // buffered output so the error output is not mixed with partial page text.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Hands the error to the container's page-exception handling; with no error page
        // configured, it is reported as a servlet failure.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Always returns the page context to the factory, including after forwards and early
      // returns.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
