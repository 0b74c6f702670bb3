/*
 * Renders the Applications tab of a client's property page as HTML. Each request first checks the
 * session user, either revalidating through the appleKey parameter or sending the browser to
 * Relogin.jsp. It then looks up the client named by the deviceID parameter and works out access
 * and tab options from licence checks and tag lookups. It writes the header, an optional Go menu,
 * a row of tab links and finally the client's applications grouped by category. The beans ub,
 * devBean and gm_loaderBean are session scoped and shared with other pages of the same session,
 * while campusBean lives only for one request. The early returns for failed validation or an
 * unknown client end the page before its body, and the tab and content code relies on client being
 * non-null by then.
 */
package org.apache.jsp;

import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.dynamic.DynamicClientDecription;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.CampusMECBean;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.UserBean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class DynClientApplications_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Pages included into this one; getDependants returns them so the container can tell which
   * sources this page depends on.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(8);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/DynClientVariables.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
    _jspx_dependants.add("/DynClientPropTabPane.jsp");
    _jspx_dependants.add("/common/tabHeader.jsp");
    _jspx_dependants.add("/common/footer.jsp");
  }

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles every request and writes the response strictly in order. On any failure it clears
   * buffered output and hands the error to the page context. The finally block releases the
   * context on every path, including the early returns.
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The page context has a session, an 8192-character buffer and auto-flush. The buffer is
      // what lets forward and the error handler discard output that has already been written.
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

// Gets an existing userBean in session, or creates the bean
	
    UserBean ub = null;
    // Locking the session keeps two concurrent requests of the same session from each creating and
    // storing their own UserBean.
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

 	// Default Device Bean Instance
    DeviceBean devBean = null;
	// Same session-scoped create-once pattern as ub, so later pages of the session reuse this
	// DeviceBean.
	synchronized (session) {
		devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
		if (devBean == null){
			devBean = new DeviceBean();
			_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
			out.write("\n  ");
			// The userKey is copied into a new DeviceBean only when it is first created; it is set
			// again further down on every request.
			JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
			out.write('\n');
		}
	}
    out.write('\n');
    out.write('\n');

	//use appleKey parameter to validate session if it is present
  	if(!ub.isValidUser()) {
	    String appleKey = request.getParameter("appleKey");
	    if(appleKey == null){
        if(session != null) {
            // A failed invalidation is only logged, so the forward below still happens.
            try {  session.invalidate(); } 
            catch(Exception e) { 
							System.out.println("Error trying to invalidate session in common.jsp");
							e.printStackTrace();
					}
        }
	      out.write("\n");
	      out.write("            ");
	      _jspx_page_context.forward("Relogin.jsp");
	      return;
	    }
	
	    if (!ub.validateUserKey(appleKey)) {
	        if(session != null) {
	            try {  session.invalidate(); } 
	            catch(Exception e) { 
            		System.out.println("Error trying to invalidate session in common.jsp");
							e.printStackTrace();
					}
	        }
	      out.write("\n");
	      out.write("                ");
	      _jspx_page_context.forward("Relogin.jsp");
	      return;
    }
  }else if (!ub.isURLAllowedByLicense(request)) {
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

		// Header settings read by the header, menu and tab sections below; several of them are
		// overwritten once the client is known.
		String primaryHeaderTitle = " ";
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
		
		//add the userKey to the device bean
		devBean.setUserKey(ub.getUserKey());
		
		//Ensure that the current device can be seen
    String deviceID = request.getParameter("deviceID");
    // Encoded once and appended to every tab and icon link. An absent parameter becomes the text
    // "null", and a value such as "a b" becomes "a+b".
    String deviceIDParam = (deviceID == null) ? "null" : URLEncoder.encode(deviceID, "UTF-8");
    ManagedElement theDev = null;
    byte devStatus = 2;
	  // When the ID names a managed element, its name, status icon and read/write access fill the
	  // header. The name "Campus Manager" is replaced by the localized product name.
	  if(deviceID != null){ 
				theDev = devBean.findByElementID(deviceID);
				if(theDev!= null){
					devStatus = theDev.getStatus();
					rwAccess = ub.hasReadWriteAccess(theDev);
					leftSideSecondaryValue = theDev.getName();
             if(leftSideSecondaryValue.equals("Campus Manager")){
                                leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
                        }
					rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
					rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
					rightSidePage = "DeviceProperty.jsp";
				}
		}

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

    out.write("\n");
    out.write("\n");
    out.write("\n");
    out.write("\n");
    out.write("\n");
    out.write("\n");
 resize = true;
 resizeWidth = 750;
 resizeHeight = 820;
    out.write("\n");
    out.write("\n");
    out.write("\n");

    CampusMECBean campusBean = null;
    // campusBean is page scoped, so it is created fresh on each request and given the user's key
    // before it is used.
    synchronized (_jspx_page_context) {
      campusBean = (CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
      if (campusBean == null){
        campusBean = new CampusMECBean();
        _jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
        out.write('\n');
        out.write(' ');
        out.write(' ');
        JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey", ub.getUserKey());
        out.write('\n');
      }
    }
    out.write('\n');
    out.write('\n');

	boolean nessusEnabled = false;
	boolean persistantAgentEnabled = true;
	boolean rwRoleEnabled = true;

	// Positions of the tabs in the full tab order, 0 through 7; selectedMenu below is counted
	// against them.
	int USER_TAB_INDEX = 0;
	int ADDRESS_TAB_INDEX = USER_TAB_INDEX + 1;
	int HARDWARE_TAB_INDEX = ADDRESS_TAB_INDEX + 1;
	int HEALTH_TAB_INDEX = HARDWARE_TAB_INDEX + 1;
	int APPLICATIONS_TAB_INDEX = HEALTH_TAB_INDEX + 1;
	int NOTES_TAB_INDEX = APPLICATIONS_TAB_INDEX + 1;
	int DHCP_FINGERPRINT_TAB_INDEX = NOTES_TAB_INDEX + 1;
	int PATCH_MANAGEMENT_TAB_INDEX = DHCP_FINGERPRINT_TAB_INDEX + 1;

	// A tag lookup is treated as returning its own key when no text exists. Any other result means
	// the rescan feature is present, which turns on the Health and Applications tabs.
	if(!ub.getTag("Quarantine.RescanClient").equals("Quarantine.RescanClient")){
	  	nessusEnabled = true;
	}

 primaryHeaderTitle = ub.getTag("ClientProperty.Title");
 leftSideSecondaryText = ub.getTag("yams.jsp.Fullname");
 rightSideSecondaryText = ub.getTag("yams.jsp.Status");
 // Clearing rightSidePage makes the header show the client's status icon without a link.
 rightSidePage = null;

    DynamicClientDecription desc = null;
   
		// Looks the same deviceID up again, this time as a dynamic client. A missing or unknown ID
		// writes an alert, closes the window and returns before any HTML page starts.
		DynamicClient client = campusBean.findByID(request.getParameter("deviceID"));

		boolean isRogue = false;
		if (client == null){
			//No Client Found
			
    out.write("\n");
    out.write("       <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("        alert( \"Please select a client!\" )\n");
    out.write("        close()\n");
    out.write("        </SCRIPT>\n");
    out.write("      ");
 return;
		}else{

		// client type 9 marks a rogue client
		isRogue = (client.getType() == 9);

		// GCS-only or DPC-only licenses: write access only for clients with a user ID
	if(ub.isLicenseOnlyGCS() || ub.isLicenseOnlyDPC()){

			// Disabling the persistent agent drops the Patch Management tab below. Write access
			// then needs both a non-empty user ID and hasReadWriteAccess, so a client without a
			// user ID is read-only whatever rights the user has.
			persistantAgentEnabled = false;
			boolean hasUserID = (client.getUserID() != null && !client.getUserID().equals(""));
			rwAccess = hasUserID;
			if(rwAccess)
				rwAccess = ub.hasReadWriteAccess(client);

			rwRoleEnabled = true;
	}else{
			rwAccess = ub.hasReadWriteAccess(client);
	}
			
	
	// From here on the header shows the client rather than any managed element found earlier under
	// the same ID.
	leftSideSecondaryValue = client.getName();
	rightSideSecondaryValue = client.getImageLarge(ub.getLocale());
	desc = client.getDescription();
}
    out.write('\n');
    out.write('\n');
    out.write('\n');
    out.write('\n');

	// The help page is always set, so the Go menu always shows a Help item that opens this anchor.
	helpPage = "docs/main_help_CSH.htm#1080";
	
    out.write('\n');
    out.write('\n');
    out.write('\n');


	String product = "";
	String version = "";
	String appliance = "";
        SoftwareProperties swprop = ub.getSoftwareProperties();
	String stat = "Running";

	// Without software properties the version and product stay empty in the title and stat becomes
	// "Down". The short product name "NetworkControlManager" is spelled out with spaces.
	if (swprop != null) {
		appliance = swprop.getApplianceName();
		product = swprop.getProductVersionShort();
		version = swprop.getWorkingCMOSShort();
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
    // The title joins server name, version and product with " :: ".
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
     if(bodyClass != null) {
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

	// With rightSidePage null and the status text set, as this page leaves them, the second branch
	// draws the client's status image. A page value would instead wrap the image in a link to that
	// page carrying the encoded deviceID.
	if (rightSideSecondaryText != null || rightSidePage != null) {
		if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout") ){

    out.write(" \n");
    out.write("      &nbsp;\n");
    	 }else if (rightSidePage == null && rightSideSecondaryText != null) {
	
    out.write("\n");
    out.write("      <div id=\"iconbg\"><img src=\"applets/");
    out.print(rightSideSecondaryValue);
    out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
    	} else if (rightSideSecondaryText != null && rightSidePage != null) {
		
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
    // The client name is HTML-escaped; the title above it is localized tag text.
    out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
    out.write("</div>\n");
    out.write("</div>\n");
    out.write("<div id=\"help\">\n");

	if (showMenu == true) {
 		// Only administrators get the Go menu. On an NCM system its entries come from the NCMMENU
 		// tag family instead of APPLETS.
 		if (showGoMenu == true && ub.isUserAdministrator()) {
			String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
		    	if (ub.isOnNCM()) {
				menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
			}

    out.write("\n");
    out.write("<!-- GO MENU START -->\n");
    out.write("\n");

	// Default LoaderBean Instance
	LoaderInterfaceBean gm_loaderBean = null;
	// gm_loaderBean is session scoped like ub. It is given the current user key on every request,
	// not only when it is created.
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
    out.write('\n');
    // The script renders the menu bar once the topMenu element exists, so the markup written below
    // must keep that id.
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

			// Each entry is used as a key suffix. For suffix s, the label, target, type and
			// requiredPlugin texts are read from menuTag followed by ".label.s", ".target.s",
			// ".type.s" and ".requiredPlugin.s".
			ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
			Hashtable gm_targets = new Hashtable();
			Hashtable gm_elements = new Hashtable();
			
			ArrayList resourceTags = new ArrayList();
			// These are the resource tags reported by the loader bean. A missing or non-list value
			// leaves the list empty, which removes every entry that requires a plugin.
			Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
			if (gm_resourceobj != null && gm_resourceobj instanceof ArrayList) {
				resourceTags = (ArrayList) gm_resourceobj;
		}
		ArrayList gm_removeList = new ArrayList();
			String gm_baseTag = menuTag + ".";
				// Every entry is either queued in gm_removeList under its raw suffix or has its
				// slot replaced by the localized label with a URL in gm_targets.
				for (int idx = 0;idx < gm_labels.size();idx++) {
					String gm_tag = (String) gm_labels.get(idx);
				String gm_labelTag = gm_baseTag + "label." + gm_tag;
				String gm_targetTag = gm_baseTag + "target." + gm_tag;
					String gm_typeTag = gm_baseTag + "type." + gm_tag;
					String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
					String gm_url = ub.getTag(gm_targetTag);
					String gm_type = ub.getTag(gm_typeTag);
					String gm_plugin = ub.getTag(gm_pluginTag);					
					// A lookup that returns its own key means no plugin is required.
					if( gm_plugin != null && gm_plugin.equals(gm_pluginTag)){
						gm_plugin = null;
					}
				if (gm_plugin != null && !resourceTags.contains(gm_plugin)) {
						gm_removeList.add(gm_tag);
				} else {
					// A type tag that resolves to a value is parsed as a byte element type, and
					// the entry then links to the first managed element of that type. The found ID
					// is cached per type in gm_elements, so entries sharing a type cost one
					// lookup.
					if (gm_type != null && !gm_type.equals(gm_typeTag)) {
					//See if we know what type it is
							String deviceId = (String) gm_elements.get(gm_type);
							if (deviceId == null) {
							//We need to look it up
								try {
								// A non-numeric type throws here. The exception is printed,
								// deviceId stays null and the entry is removed just below.
								byte elementId = Byte.parseByte(gm_type);
									ArrayList go_meList = devBean.getElementsByType(elementId);
								if (go_meList.size() > 0) {
										ManagedElement  m = (ManagedElement ) go_meList.get(0);
										deviceId = Long.toString(m.getID());
										gm_elements.put(gm_type, deviceId);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
							//deviceID of the first element of this type, if one was found
							if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
							gm_url = gm_url + "?deviceID=" + deviceId;
					}
						// The list slot now holds the localized label, which also keys its URL. If
						// two entries share a label, only the later URL is kept.
						gm_labels.set(idx,ub.getTag(gm_labelTag));
						gm_targets.put(gm_labels.get(idx),gm_url);
				}
			}
				// Removal matches raw suffixes, which only the skipped entries still hold. The
				// sort then puts labels that share a submenu prefix next to each other, and the
				// grouping loop relies on that.
				gm_labels.removeAll(gm_removeList);
				Collections.sort(gm_labels);
				
				String prevSubmenu = null;
				for (int idx = 0; idx < gm_labels.size(); idx++)
				{
					String label = (String)gm_labels.get(idx);
					String url = (String)gm_targets.get(label);
					
					String menulabel = null;
					// A label such as "Tools->Ping" goes into submenu "Tools" as item "Ping". With
					// sorted labels "A", "Tools->Ping", "Tools->Trace", "Z", the loop writes A,
					// opens Tools for Ping, adds Trace to it, and closes Tools before Z.
					int subIndex = label.indexOf("->");
				if (subIndex != -1) {
					menulabel = label.substring(0, subIndex);
					label = label.substring(subIndex+2);
				}
				
				// An open submenu is closed when the current label has no prefix or a different
				// one. A new submenu can open right after, so groups never nest.
				if (prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel)))
				{
					// Closing a tag
					
    out.write("</ul></div></div></li>\n");
    out.write("<!-- End " + prevSubmenu + " -->\n");
					prevSubmenu = null;
				}
				if (subIndex != -1 && prevSubmenu == null)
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
				// Closes a submenu still open after the last label so the markup stays balanced.
				if (prevSubmenu != null) {
    out.write("</ul></div></div></li>\n");
    out.write("<!-- End " + prevSubmenu + " -->\n");
			}
    out.write("</ul></div></div></li>\n");

			if(helpPage != null && helpPage.length() > 0){
				
    out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
    out.print(helpPage);
    out.write("')\">Help</a></li>\n");

			}
			else{
				
    out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");

			}
			
    out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
    out.write("</li></ul></div></div></div></div>");

	
    out.write("\n");
    out.write("<!-- GO MENU END -->\n");
  						
  } else { 

				// Without the Go menu, plain links are written instead. The help path set above
				// matches none of the three named pages, so it takes the last branch with a
				// 380-pixel-high help window.
				if (ub.isOnNCM()) {
				
    out.write("\n");
    out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");

				}
				if (helpPage == "MainViewHelp.jsp") {
			
    out.write("\n");
    out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
    out.print(helpPage);
    out.write("','HelpWindow','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
			 	}
			 	else if(helpPage == "OperatorHelp.jsp"){
			
    out.write("\n");
    out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
    out.print(helpPage);
    out.write("','HelpWindow','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
			 	}
			 	else if(helpPage == "HelpDeskHelp.jsp"){
			
    out.write("\n");
    out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
    out.print(helpPage);
    out.write("','HelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
			 	}
			 	else if(helpPage != null){
			
    out.write("\n");
    out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
    out.print(helpPage);
    out.write("','HelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
			 	}
			 	// Kiosk users get no Logout link.
			 	if(showLogout && !ub.isKioskUser()){
				
    out.write("\n");
    out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
  				}
			} 
		} 	
    out.write("\n");
    out.write("</div>");
    out.write('\n');
    out.write('\n');
 int selectedDynClientTab = APPLICATIONS_TAB_INDEX; 
    out.write("\n");
    out.write("\n");
    out.write("\n");

	int selectedMenu = 0;

	//Add client main
	node = new JspTabNode("img/tml130.gif", "DynClientProp.jsp?deviceID=" + deviceIDParam, ub.getTag("yams.jsp.User"),"130");
	// Each tab added before the selected one increments selectedMenu, so it ends as the selected
	// tab's position in tabList. For a non-rogue client with the rescan feature, User, Address,
	// Hardware and Health each add one, giving 4, which is the index of the Applications tab.
	tabList.add(node);
	if (selectedDynClientTab > USER_TAB_INDEX)selectedMenu++;


	// Rogue clients get no Address or Hardware tab here, and no Applications or Patch Management
	// tab below.
	if(!isRogue){
		//Add Address
		node = new JspTabNode("img/tml130.gif", "DynClientPropAddr.jsp?deviceID=" + deviceIDParam, ub.getTag("yams.jsp.Address"),"130");
		tabList.add(node);
		if (selectedDynClientTab > ADDRESS_TAB_INDEX)selectedMenu++;	
		
		//Add Hardware
		node = new JspTabNode("img/tm130.gif", "DynClientPropHw.jsp?deviceID=" + deviceIDParam, ub.getTag("yams.jsp.Hardware"),"130");
		tabList.add(node);
		if (selectedDynClientTab > HARDWARE_TAB_INDEX)selectedMenu++;	
	}

    // Health and Applications are shown only when the rescan feature was detected from the tag
    // lookup.
    if(nessusEnabled){
	//Add Health
	node = new JspTabNode("img/tml130.gif", "DynClientHealth.jsp?deviceID=" + deviceIDParam, ub.getTag("yams.jsp.Health"),"130");
	tabList.add(node);
	if (selectedDynClientTab > HEALTH_TAB_INDEX)selectedMenu++;	
	
	if(!isRogue){
		//Add Applications
		node = new JspTabNode("img/tm130.gif", "DynClientApplications.jsp?deviceID=" + deviceIDParam, ub.getTag("yams.jsp.Applications"),"130");
		tabList.add(node);
		if (selectedDynClientTab > APPLICATIONS_TAB_INDEX)selectedMenu++;
	}
    }

	//Add Notes
	node = new JspTabNode("img/tml130.gif", "DynClientPropNote.jsp?deviceID=" + deviceIDParam, ub.getTag("yams.jsp.Note"), "130");
	tabList.add(node);
	if (selectedDynClientTab > NOTES_TAB_INDEX)selectedMenu++;	

	//DHCP fingerprint tab only for clients with a physical address
	if( (client.getPhysicalAddress() != null && !client.getPhysicalAddress().equals(""))){
		node = new JspTabNode("img/tml130.gif", "DynClientPropDhcp.jsp?deviceID=" + deviceIDParam, ub.getTag("dpc.jsp.DhcpFingerprint"), "130");
		tabList.add(node);
		if (selectedDynClientTab > DHCP_FINGERPRINT_TAB_INDEX)selectedMenu++;	

	// Because it sits inside the physical-address check, Patch Management also needs a physical
	// address, in addition to a non-rogue client and an enabled persistent agent.
	if(!isRogue && persistantAgentEnabled){
			//Add Patch Management 
			node = new JspTabNode("img/tm130.gif", "DynClientPropPatch.jsp?deviceID=" + deviceIDParam, ub.getTag("yams.jsp.PatchManagement"), "130");
			tabList.add(node);
			if (selectedDynClientTab > PATCH_MANAGEMENT_TAB_INDEX)selectedMenu++;
	}
	}

    out.write('\n');
    out.write('\n');
    out.write('\n');
    out.write("    <div id=\"globalMenu\">   \n");
    out.write("      ");

       String selectBgcolor = "background-color:#FFFFFF; color:#FF6600; padding:2px 0px 10px 10px";
       String unselectBgcolor = "";
       // Only the tab at selectedMenu gets the highlighted style; all the others get an empty
       // style attribute.
       for (int i = 0; i < tabList.size(); i++) {
                        node = (JspTabNode)tabList.get(i);
      if(i == selectedMenu){
      
    out.write("\n");
    out.write(" \n");
    out.write("      <a href=\"");
    out.print( node.getRef() );
    out.write("\" style=\"");
    out.print(selectBgcolor);
    out.write("\">");
    out.print( node.getName());
    out.write("&nbsp;&nbsp;</a> \n");
    out.write("     \n");
    out.write("      ");
    	} else {
      
    out.write("\n");
    out.write(" \n");
    out.write("      <a href=\"");
    out.print( node.getRef() );
    out.write("\" style=\"");
    out.print(unselectBgcolor);
    out.write("\">");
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

	// The application list is a comma-separated string of category::name pairs, so
	// "Web::Browser,Web::Mail,Db::Server" gives Web with Browser and Mail, and Db with Server.
	// Items without "::" are dropped, and a null string yields no entries. When more "::" parts
	// follow, only the part after the first one is kept.
	Hashtable appTable = new Hashtable();
	String appString = client.getApplications();
	if(appString == null) appString = "";
	String [] apps = appString.split(",");
	for(int i = 0; i< apps.length; i++){
		String [] parts = apps[i].split("::");
		if(parts.length > 1){
			Object o = appTable.get(parts[0]);
			if(o ==  null){
				o = new ArrayList();
				appTable.put(parts[0], o);
			}
			ArrayList list = (ArrayList)o;
			list.add(parts[1]);
		}
	}

    out.write("\n");
    out.write("<div class=\"content\">\n");
    
        
        	// Hashtable key order is not defined, so categories appear in no fixed order. Names
        	// within a category keep the order they had in the string.
        	Enumeration en = appTable.keys();
        	while(en.hasMoreElements()){
        		Object key = en.nextElement();
        		ArrayList list = (ArrayList)appTable.get(key);
        	
        
    out.write("\n");
    out.write("    <h3>");
    // Both category and application names are HTML-escaped before output.
    out.print(com.bsc.util.StringParser.escapeHtml(String.valueOf(key)));
    out.write("</h3>\n");
    
    			for(int i = 0; i < list.size(); i++){
    			
    out.write("\n");
    out.write("            ");
    out.print(com.bsc.util.StringParser.escapeHtml(String.valueOf(list.get(i))));
    out.write("<br/>\n");
    
    			}
    		}
    
    out.write("\n");
    out.write("</div>\n");
    out.write("</body>\n");
    out.write("</html>");
    out.write("\n");
  }
  catch (Throwable t) {
    // SkipPageException is passed over silently. Any other failure discards unflushed output when
    // buffering is on and hands the error to handlePageException.
    if (!(t instanceof SkipPageException)){
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    }
  } finally {
    // Runs on every exit, including the early returns above, so the page context is always
    // released.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
  }
}
}
