/*
 * Serves the guest-account page of a management console as a JSP page servlet. It first checks the
 * session's user bean, and sends invalid users to Relogin.jsp; users lacking a license or a
 * permitted role get a script alert instead of the page. It then fills header and tab variables
 * from the user and device beans, writes the HTML head and header, an optional Go menu built from
 * tag lookups, and a tab bar. It ends by including a static guest access HTML fragment. The beans
 * live in session scope, so every request in one session shares the same instances, and each is
 * created under a lock on the session.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.DeviceProfilingBean;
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

public final class GuestAccountPage_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Page fragments this page's source depends on; getDependants hands this list to the container
   * so it can tell when the page must be rebuilt.
   */
  private static Vector _jspx_dependants;

  static {
    // Initial capacity of eight matches the eight paths added below.
    _jspx_dependants = new Vector(8);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/WebMgtVariables.jsp");
    _jspx_dependants.add("/WebMgtConsoleTabPane.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
    _jspx_dependants.add("/common/tabHeader.jsp");
    _jspx_dependants.add("/common/footer.jsp");
  }

  /**
   * Returns the shared static vector itself, so callers see and could change the same list.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Every exit path, including the early returns after a forward or an alert, passes through the
   * finally block at the end, so the page context is always released.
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
      // Standard arguments: no error page URL, a session is required, an 8192-byte buffer, and
      // auto-flush on. The buffer is what lets the catch block discard partial output that has not
      // yet been sent.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // This explanatory block is written into the response as an HTML comment, so it reaches the
      // client even for requests later rejected by the session checks.
      out.write("<!------------------------------------------------------------------------------\n");
      out.write("The following variables are displayed and are required fields.\n");
      out.write("\n");
      out.write("    first        - The First Name of the guest.\n");
      out.write("    last         - The Last Name of the guest.\n");
      out.write("    id           - The unique id of the guest.\n");
      out.write("\n");
      out.write("The following variables are displayed and are optional fields.\n");
      out.write("\n");
      out.write("    address      - The address of the guest.\n");
      out.write("    city         - The city of the guest.\n");
      out.write("    state        - The state of the guest.\n");
      out.write("    zip          - The zip of the guest.\n");
      out.write("    phone        - The phone of the guest.\n");
      out.write("    email        - The email of the guest.\n");
      out.write("    grade        - The company name of the guest.\n");
      out.write("\n");
      out.write("The following variables can be added to this file.\n");
      out.write("\n");
      out.write("    hw_name      - The name of the hardware (Dell, HP, etc)\n");
      out.write("    hw_desc      - The hardware description\n");
      out.write("    hw_serial    - The hardware serial Number\n");
      out.write("\n");
      out.write("The following variables are hidden variables that can be modified or displayed.\n");
      out.write("\n");
      out.write("    role         - The role assigned to the guest\n");
      out.write("    time_to_live - The time that the account will be valid for. This time is in\n");
      out.write("                   milli seconds. (i hr = 3600000,  1 day = 86400000, etc )\n");
      out.write("\n");
      out.write("------------------------------------------------------------------------------->\n");
      out.write("\n");


      out.write('\n');
      out.write('\n');
      out.write('\n');
      // The lookup and the creation happen under the session lock so that two concurrent requests
      // in one session cannot each create and store their own UserBean.
      UserBean ub = null;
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

// Create bean.
DeviceBean devBean = null;
synchronized (session) {
    devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
    if (devBean == null){
        devBean = new DeviceBean();
        _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
out.write('\n');
out.write(' ');
out.write(' ');
// handleSetProperty sets the bean property named userKey by reflection on the session attribute
// just stored, which is the same object as devBean.
JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write('\n');
    }
}
out.write('\n');
out.write('\n');


// An invalid user either has no appleKey, and is sent to relogin, or has an appleKey that
// validateUserKey checks; only a passing key lets the request continue. A valid user is checked
// against the license for the requested URL instead.
if ( !ub.isValidUser() ) {
   String appleKey =  request.getParameter("appleKey");
    if(appleKey == null){
        if (session != null) {
           try {
             // invalidate is wrapped because the servlet API throws IllegalStateException on a
             // session that is already invalid; the failure is only logged and the forward still
             // happens.
             session.invalidate();
           } catch (Exception e) {
             System.out.println("Error trying to invalidate session in common.jsp");
             e.printStackTrace();
           }
        }

        out.write("\n");
        out.write("            ");
        // The forward is followed by a return so that nothing more is written to the response
        // after control has passed to Relogin.jsp.
        _jspx_page_context.forward("Relogin.jsp");
        return ;
    } else {
        if( !ub.validateUserKey(appleKey)) {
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
} else {
    // A license refusal writes a script that shows the localized message and goes back in history,
    // or loads Relogin.jsp when there is no history, then stops rendering.
    if (!ub.isURLAllowedByLicense(request)) {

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

String primaryHeaderTitle =   " ";
String leftSideSecondaryText =   ub.getTag("yams.jsp.Tname");
String leftSideSecondaryValue =   " ";
String rightSideSecondaryText =   null;
String rightSideSecondaryValue =   null;
String rightSidePage =   null;
String helpPage =   null;
boolean printPage = false;
String jsource = "empty.js";
boolean enable_plugin = false;
boolean showGoMenu = true;
boolean showMenu = true;
boolean showLogout = true;
boolean includeGoMenuYuiImports = true;
boolean rwAccess = false;

// Keeps the device bean's key in step with the current user bean on every request, not only when
// the bean was first created.
devBean.setUserKey(ub.getUserKey());

// Get deviceID
String deviceID = request.getParameter("deviceID");
// Header values start from the device named by the optional deviceID parameter. When the parameter
// is absent or no element matches, rightSidePage stays null, so the icon branch that URL-encodes
// deviceID is never reached with a null id.
ManagedElement theDev = null;
byte devStatus = 2;
if (deviceID != null) {
    theDev = devBean.findByElementID(deviceID);
    if (theDev != null) {
        devStatus = theDev.getStatus();
        rwAccess = ub.hasReadWriteAccess(theDev);
        leftSideSecondaryValue = theDev.getName();
        // One specific device name is swapped for the branded product name tag before display.
        if (leftSideSecondaryValue.equals("Campus Manager")) {
            leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
        }
        rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
        rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
        rightSidePage = "DeviceProperty.jsp";
    }
}

// Pick the right stylesheet
String style = (String)session.getAttribute("style");
String cm_bgcolor = "#FCFFF0";
String spaceColor = "#66CC33";
int spaceSize = 0;
ArrayList tabList = new ArrayList();
JspTabNode node = null;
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

// Access needs at least one of three rights: creating any accounts, help desk, or operator. Anyone
// else gets an alert and nothing further is rendered.
if (ub.canCreateAnyAccounts() == false && ub.isUserHelpDesk() == false && ub.isUserOperator() == false){

out.write("\n");
out.write("    <SCRIPT>\n");
out.write("       alert('You do not have permissions to access this page.');\n");
out.write("       if(history.length > 0){\n");
out.write("           history.go(-1);\n");
out.write("       }else{\n");
out.write("           window.location.href=\"Relogin.jsp\";\n");
out.write("       }\n");
out.write("    </SCRIPT>\n");

       return;
}

out.write('\n');
out.write('\n');

    // Secondary header
    primaryHeaderTitle = ub.getTag("WebConsoleAdmin.Title");
    leftSideSecondaryText = ub.getTag("WebConsoleAdmin.log");
    leftSideSecondaryValue = ub.getUserName();
    rightSideSecondaryText = ub.getTag("yams.jsp.Logout");
    rightSideSecondaryValue = ub.getTag("WebConsoleAdmin.log");

				// Tab menu data
				int ADMIN_TAB_INDEX=0;
            	int MANAGE_GROUP_TAB_INDEX=1;
				int LOCATE_TAB_INDEX=2;
				int GUEST_TAB_INDEX=3;
	 			int DPC_HOSTS_TAB_INDEX=4;
	 			int SEND_MESSAGE_TAB_INDEX=5;

    
    helpPage = "docs/main_help_CSH.htm#1005";
    
    
    // Find the device id of the proxy agent.
   long agentDevID = -1;
   // Takes the first managed element of the given type, if any; agentDevID stays -1 when the list
   // is empty.
   ArrayList agentPlugins = devBean.getElementsByType((byte) 34);
   if (agentPlugins.size() > 0){
       ManagedElement m = (ManagedElement) agentPlugins.get(0);
       agentDevID = m.getID();
   }
    

out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');

primaryHeaderTitle = "Guest Account";
leftSideSecondaryText = ub.getTag("WebConsoleAdmin.log");
leftSideSecondaryValue = ub.getUserName();

out.write('\n');
out.write('\n');

 // This page highlights the guest tab, index 3.
 int selectedMgtConsoleTab = GUEST_TAB_INDEX;

out.write('\n');
out.write("\n");
out.write("  \n");

// Create bean
DeviceProfilingBean dpcBean = null;
// The profiling bean is created like the others; unlike devBean, its user key is set on every
// request, just after this block.
synchronized (session) {
    dpcBean = (DeviceProfilingBean) _jspx_page_context.getAttribute("dpcBean", PageContext.SESSION_SCOPE);
    if (dpcBean == null){
        dpcBean = new DeviceProfilingBean();
        _jspx_page_context.setAttribute("dpcBean", dpcBean, PageContext.SESSION_SCOPE);
    } 
}

out.write('\n');
JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("dpcBean"), "userKey", ub.getUserKey());
out.write("\n");
out.write("  \n");
out.write('\n');

    // determine which (if any) of the optional tabs should be enabled.
    int selectedMenu = 0;

    if (ub.isUserAdministrator()){
	    node = new JspTabNode("img/tm150.gif", "WebMgtConsoleAdmin.jsp", "Dashboard", "150");
        tabList.add(node);	
        
        if (selectedMgtConsoleTab > ADMIN_TAB_INDEX){
    		selectedMenu++;
    	}
    }

    if(ub.isUserOperator() ){
        node = new JspTabNode("img/tml200.gif", "WebMgtConsoleManageGroup.jsp", ub.getTag("WebConsoleAdmin.ManageGroups"), "200");
        tabList.add(node);
        
        if (selectedMgtConsoleTab > MANAGE_GROUP_TAB_INDEX){
            selectedMenu++;
        }
    }
    
    // The condition reduces to help desk, or administrative together with a canManageAccounts
    // result other than the all-bits-set value.
    if((ub.isUserHelpDesk() || ub.isUserAdministrative()) && (ub.isUserHelpDesk() || ub.canManageAccounts() != 0xFFFFFFFF)) {
        node = new JspTabNode("img/tml150.gif", "WebMgtConsoleFindClients.jsp", ub.getTag("WebConsoleAdmin.FindClients"), "150");
        tabList.add(node);
        
        if (selectedMgtConsoleTab > LOCATE_TAB_INDEX){
            selectedMenu++;
        }
    } 
    
    // At most one guest tab is added. With guest manager enabled, a help desk, administrative or
    // operator user gets GuestAccess.jsp with a localized label. With it disabled, the same rights
    // as the page gate give the plain Guest Account tab. With it enabled but none of those three
    // roles, no guest tab is added. For an operator only, with it disabled, tabList is Manage
    // Groups then Guest Account, and selectedMenu is 1.
    if(ub.isGuestManagerEnabled() && (ub.isUserHelpDesk() || ub.isUserAdministrative() || ub.isUserOperator() )){
        if(ub.canCreateAnyAccounts() || ub.isUserHelpDesk() || ub.isUserOperator()) {
            node = new JspTabNode("img/tml150.gif", "GuestAccess.jsp", ub.getTag("WebConsoleAdmin.GuestAccess"), "150");
            tabList.add(node);
            
            if (selectedMgtConsoleTab > GUEST_TAB_INDEX){
                selectedMenu++;
            }
        }
    }else{
        if(!ub.isGuestManagerEnabled()){
            if(ub.canCreateAnyAccounts() || ub.isUserHelpDesk() || ub.isUserOperator()) {
                node = new JspTabNode("img/tml150.gif", "GuestAccountPage.jsp", "Guest Account", "150");
                tabList.add(node);
                
                if (selectedMgtConsoleTab > GUEST_TAB_INDEX){
                    selectedMenu++;
                }
            }
        }
    }

    // Tabs placed after the guest tab never raise selectedMenu, since their indexes 4 and 5 are
    // never below 3.
    if(ub.isUserHelpDesk() || ub.isUserAdministrative() ){
    
        if(dpcBean.showDpc() && ub.isAllowDPC() ) {
			node = new JspTabNode("img/tml150.gif", "DPCHostsTab.jsp", "Profiled Devices", "150");
			tabList.add(node);
		       
			if (selectedMgtConsoleTab > DPC_HOSTS_TAB_INDEX){
			      selectedMenu++;
			} 
			
		}
        
        if(ub.isAllowSendMessage()) {
            node = new JspTabNode("img/tml150.gif", "WebMgtConsoleSendMessage.jsp", ub.getTag("WebConsoleAdmin.AgentMessage"), "150");
            tabList.add(node);
            
            if (selectedMgtConsoleTab > SEND_MESSAGE_TAB_INDEX){
              selectedMenu++;
            } 
        }
    }
    
    
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');

    String product = "";
    String version = "";
    String appliance = "";
    // Without software properties, the status becomes Down and product and version stay empty, so
    // the title reads server name, then two empty separators.
    SoftwareProperties swprop = ub.getSoftwareProperties();
    String stat = "Running";
    if( swprop != null)
    { 
	    appliance = swprop.getApplianceName();
	    
	    // Only want to get short names
	    product = swprop.getProductVersionShort();
                version=swprop.getWorkingCMOSShort();
            	// One run-together short product name is respaced for the window title.
            	if("NetworkControlManager".equals(product)){
                 	product="Network Control Manager";
                }
        
    }
    else
    {
        stat = "Down";
    }
    String servername =ub.getNamingFactory() ;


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

// bodyClass is set to null above and never reassigned, so this page always writes a plain body
// tag.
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
out.print(ub.getTag("com.bsc.brand.CompanyInfo"));
out.write("\" target=\"_blank\">\n");
out.write("    <img src=\"");
out.print(ub.getTag("com.bsc.brand.IMG_JPG"));
out.write("\" /></a> \n");
out.write("  </div>\n");
out.write('\n');
out.write("  <div id=\"icon\">\n");

    // Picks the header icon cell: a blank cell, a plain status image, or, when both text and a
    // device property page are set, a status image linking to that page for the UTF-8 URL-encoded
    // deviceID.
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
// The user name is HTML-escaped before output; the title is printed as is.
out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
out.write("</div>\n");
out.write("</div>\n");

out.write("<div id=\"help\">\n");

// showMenu and showGoMenu are both true on this page, so administrators get the Go menu and
// everyone else gets the plain links in the else branch.
if( showMenu ) {
 
    if(showGoMenu && ub.isUserAdministrator()) {

        // The tag family the menu is built from; a different family is used when isOnNCM is true.
        String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
        if (ub.isOnNCM()) {
            menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
        }
        

out.write("\n");
out.write("<!-- GO MENU START -->\n");
out.write('\n');

// Create bean
LoaderInterfaceBean gm_loaderBean = null;
// Loader bean, created per session like the others; it supplies the installed resource tags that
// decide which plugin-dependent menu entries survive.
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

        // Each returned entry is used as a suffix after the label, target, type and requiredPlugin
        // prefixes, giving the four related tags of one menu item.
        ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
        Hashtable gm_targets = new Hashtable();
        Hashtable gm_elements = new Hashtable();
        
        ArrayList resourceTags = new ArrayList();
        // Falls back to an empty list when the loader has no value or returns something other than
        // an ArrayList, so every item with a required plugin is then dropped.
        Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
        if(gm_resourceobj != null && gm_resourceobj instanceof ArrayList){
            resourceTags = (ArrayList) gm_resourceobj;
        }

        ArrayList gm_removeList = new ArrayList();

        String gm_baseTag= menuTag + ".";
        for (int idx = 0; idx < gm_labels.size(); idx++) {
            String gm_tag =(String) gm_labels.get(idx);
            String gm_labelTag = gm_baseTag + "label." + gm_tag;
            String gm_targetTag = gm_baseTag + "target." + gm_tag;
            String gm_typeTag = gm_baseTag + "type." + gm_tag;
            String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;

            String gm_url = ub.getTag(gm_targetTag);
            String gm_type = ub.getTag(gm_typeTag);
            String gm_plugin = ub.getTag(gm_pluginTag);

            // A lookup that returns its own key is treated as having no value, so an item with no
            // requiredPlugin tag needs no plugin.
            if(gm_plugin != null && gm_plugin.equals(gm_pluginTag)){
                gm_plugin = null;
            }

            // Items whose required plugin is not installed are queued for removal; their list
            // entry keeps the raw suffix so removeAll can find it later.
            if(gm_plugin != null && !resourceTags.contains(gm_plugin)){
                gm_removeList.add(gm_tag);
            }else {
              // Replace with translated tag
                if (gm_type != null && !gm_type.equals(gm_typeTag)) {
                    // Replace type with a deviceID
                    String deviceId = (String) gm_elements.get(gm_type);
                    // When the item has a type, it is parsed as a byte element type, and the first
                    // element of that type supplies the deviceID. The result is cached per type in
                    // gm_elements, so repeated types are searched once. A value outside -128 to
                    // 127, or a non-number, throws; the trace is printed, deviceId stays null, and
                    // the item is dropped.
                    if (deviceId == null) {
                        try {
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
                    // continue skips the label translation, so the raw suffix left in the list
                    // matches the removal entry.
                    if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
                    gm_url += "?deviceID=" + deviceId;
                }
              // The raw suffix is replaced by its translated label, and the URL is keyed by that
              // label; two items with the same translated label keep only the later URL.
              gm_labels.set(idx, ub.getTag(gm_labelTag));
              gm_targets.put(gm_labels.get(idx), gm_url);
          }
        }
        // removeAll drops every element equal to a queued suffix, including any translated label
        // that happens to equal one.
        gm_labels.removeAll(gm_removeList);

        // Sorting puts labels that share a "Sub->" prefix next to each other, which the grouping
        // loop below relies on to open each submenu once.
        Collections.sort(gm_labels);
        String prevSubmenu = null;
        for (int idx = 0; idx < gm_labels.size(); idx++) {
            String label = (String) gm_labels.get(idx);
            String url = (String) gm_targets.get(label);
            String menulabel = null;
            // A label "Tools->Ping" yields the submenu "Tools" and the item "Ping". Sorted labels
            // Alpha, Tools->Ping, Tools->Trace, Zeta give: Alpha as a plain item; Tools opened,
            // with Ping; Trace in the same Tools; then Tools closed and Zeta as a plain item.
            int subIndex = label.indexOf("->");
            if(subIndex != -1) {
                menulabel = label.substring(0, subIndex);
                label = label.substring(subIndex + 2);
            }
            if(prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel))) {
              
out.write("</ul></div></div></li>\n");
out.write("<!-- End " + prevSubmenu + " -->\n");

                prevSubmenu = null;
            }
            if(subIndex != -1 && prevSubmenu == null) {
              
out.write("<!-- Start " + menulabel + " -->\n");
out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
out.write("<div class='bd'>\n");
out.write("<ul class='first-of-type'>\n");

                prevSubmenu = menulabel;
            }

          
out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>" + label + "</a></li>\n");

        }
        // Closes a submenu still open after the last label, such as when the final sorted label
        // has a prefix.
        if(prevSubmenu != null) {
          
out.write("</ul></div></div></li>\n");
out.write("<!-- End " + prevSubmenu + " -->\n");

        }
    
out.write("</ul></div></div></li>\n");
// helpPage is set to a non-empty path above, so the Help item opens it in a new window.
if(helpPage != null && helpPage.length() > 0) {
  
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
out.print( helpPage );
out.write("')\">Help</a></li>\n");
} else {
  
out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
}
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
out.write("</li></ul></div></div></div></div>");

out.write("\n");
out.write("<!-- GO MENU END -->\n");

            

    } else {

        if (ub.isOnNCM()) {
      
out.write("\n");
out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");

        }

            // These compare helpPage with three fixed page names to size the help window; with
            // this page's help path, the last branch applies with a height of 380.
            if (helpPage == "MainViewHelp.jsp") {
              
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print( helpPage );
out.write("','HelpConsoleWindow','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

            }else if (helpPage == "OperatorHelp.jsp") {
              
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print( helpPage );
out.write("','HelpConsoleWindow','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

             }
             else if (helpPage == "HelpDeskHelp.jsp") {
              
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print( helpPage );
out.write("','HelpConsoleWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

            }
            else if (helpPage != null) {
              
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print( helpPage );
out.write("','HelpConsoleWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

            }
            // Kiosk users get no logout link.
            if(showLogout && !ub.isKioskUser()) {
          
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

// The tab at position selectedMenu gets the highlight style, and every other tab gets an empty
// style attribute.
String selectBgcolor =  "background-color:#FFFFFF; color:#FF6600; padding:2px 0px 10px 10px";
String unselectBgcolor  =  "";
for ( int i = 0; i < tabList.size(); i++) {
    node = (JspTabNode)tabList.get(i);
    
    if(i == selectedMenu) {
      
out.write("\n");
out.write(" \n");
out.write("      <a href=\"");
out.print(node.getRef());
out.write("\" style=\"");
out.print( selectBgcolor );
out.write("\">");
out.print(node.getName());
out.write("&nbsp;&nbsp;</a> \n");
out.write("     \n");
out.write("      ");

     }
    else {
      
out.write("\n");
out.write(" \n");
out.write("      <a href=\"");
out.print(node.getRef());
out.write("\" style=\"");
out.print( unselectBgcolor );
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
out.write('\n');
 
       // The static guest access markup is included through the request dispatcher without
       // flushing first, after the header and tab bar.
       JspRuntimeLibrary.include(request, response, "customWebPages/guestAccess/GuestAccess.html", out, false);


out.write('\n');
out.write('\n');
out.write("</body>\n");
out.write("</html>");
out.write('\n');
} catch (Throwable t) {
  // SkipPageException ends the page without error handling. Any other throwable discards unsent
  // buffered output and goes to handlePageException.
  if (!(t instanceof SkipPageException)){
    out = _jspx_out;
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
  }
} finally {
  // Runs after normal completion, early returns and exceptions alike, so the pooled page context
  // is handed back every time.
  if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
}
}
}
