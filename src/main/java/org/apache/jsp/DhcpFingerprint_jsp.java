/*
 * Serves an HTML page that lists fingerprint records (creation and last-heard times, MAC, host
 * name, parameter list, vendor class, device type, message type, OS) in a paged, sortable and
 * exportable table, under a header and an optional Go menu. _jspService handles each request from
 * top to bottom. It gets or creates the session beans ub and devBean, sends users who are neither
 * valid nor carrying an accepted appleKey to Relogin.jsp, and stops with a script alert when the
 * license rejects the URL. It then fills the header from an optional device, takes the rows from
 * ub's user cache under listid, writes header and menu, and drives displaytag table, column and
 * setProperty tags over the rows. The instance shares only the static dependency list and four tag
 * handler pools across requests; _jspInit creates the pools, _jspDestroy releases them, and every
 * handler borrowed with get goes back with reuse on the normal path.
 */
package org.apache.jsp;

import com.bsc.api.database.FilterSpecification;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.DataFilterNode;
import com.bsc.dpc.FingerprintInfo;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * The class works with raw Vector, ArrayList and Hashtable values throughout, so unchecked and
 * raw-type warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public final class DhcpFingerprint_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  // Lists the page fragments and the tag library descriptor this page depends on, so the JSP
  // container can check each of them for changes through getDependants.
  private static java.util.Vector jspDependants;

  static {
    // The initial capacity of seven equals the number of paths added below, so the Vector never
    // has to grow.
    jspDependants = new java.util.Vector(7);
    jspDependants.add("/common/common.jsp");
    jspDependants.add("/common/primaryHeader.jsp");
    jspDependants.add("/common/secondaryHeader.jsp");
    jspDependants.add("/common/goMenu.jsp");
    jspDependants.add("/DhcpFingerprintTable.jsp");
    jspDependants.add("/WEB-INF/displaytag-11.tld");
    jspDependants.add("/common/footer.jsp");
  }

  // Pool for the display:table tag with sort, pagesize, name, id and export attributes. Each of
  // the four pools serves one attribute combination, because a pooled handler is only reused for
  // the same combination of setter calls.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_table_sort_pagesize_name_id_export;
  // Pool shared by all eleven display:setProperty tags, both the six in the private helpers and
  // the five filename tags set inline in _jspService.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_setProperty_value_name_nobody;
  // Pool for the bodiless column tags that name a row property, which is every column except the
  // message type column.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_sortable_property_nobody;
  // Pool for the one column tag that has a title and a sortable flag but no property; its cell
  // text comes from its body instead.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_sortable;

  // Returns the shared static Vector itself, so a caller that changes the returned list changes
  // the list for every instance.
  public java.util.List getDependants() {
    return jspDependants;
  }

  // Builds each pool from this servlet's config. The container calls this before it serves any
  // request, which is why _jspService and the helpers can use the pools without a null check.
  public void _jspInit() {
    _jspx_tagPool_display_table_sort_pagesize_name_id_export = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_setProperty_value_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_sortable_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_sortable = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  // Releases the handlers held in all four pools; no request may use the pools after this has run.
  public void _jspDestroy() {
    _jspx_tagPool_display_table_sort_pagesize_name_id_export.release();
    _jspx_tagPool_display_setProperty_value_name_nobody.release();
    _jspx_tagPool_display_column_title_sortable_property_nobody.release();
    _jspx_tagPool_display_column_title_sortable.release();
  }

  // Writes the whole page into a buffered writer. Returns early after a forward, after the license
  // alert, or when a tag asks to skip the page. Any Throwable except SkipPageException clears the
  // unflushed buffer and goes to handlePageException, and the finally block always returns the
  // page context to the factory.
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The page context is created with no error page URL, a required session, an 8192-byte
      // buffer and autoflush on, so output reaches the client only after 8 KB or at the end.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level writer, because out is replaced by a body writer inside the table and
      // column bodies and the catch block must clear the real response buffer.
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');
      com.bsc.bean.UserBean ub = null;
      // Locking the session makes the look-up-or-create step atomic, so two parallel requests in
      // one session cannot each create and store their own ub; every later request finds the
      // stored instance.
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
      //  <jsp:useBean>
      com.bsc.bean.DeviceBean devBean = null;
      // Same look-up-or-create step for devBean, also locked on the session; the userKey copy
      // inside runs only when devBean is newly created.
      synchronized (session) {
        devBean = (com.bsc.bean.DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
        if (devBean == null){
          devBean = new com.bsc.bean.DeviceBean();
          _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
          out.write('\n');
          out.write(' ');
          out.write(' ');
          // Sets the userKey property on the devBean just stored, found again by name through
          // findAttribute.
          org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
          out.write('\n');
        }
      }
      out.write('\n');
      out.write('\n');

    // Authentication gate. A user for whom ub.isValidUser is false must carry an appleKey
    // parameter that ub.validateUserKey accepts; otherwise the session is invalidated and the
    // request goes to Relogin.jsp. A request accepted through the key goes straight on to render
    // the page, since the license check in the else branch runs only for users who were already
    // valid.
    if(!ub.isValidUser()){
      String gm_speed_sso_key = request.getParameter("appleKey");
      if (gm_speed_sso_key == null) {
        // if not logged in send user to login page
        if (session != null){
          // A failure while invalidating is printed and swallowed, so the user is still forwarded
          // to the login page.
          try { session.invalidate();} catch(Exception e) { System.out.println("Error trying to invalidate session in common.jsp");
          e.printStackTrace(); } // Invalidate the session
        }
    // Forward request to login

      out.write("\n");
      out.write("            ");
 // The return after the forward is needed: without it, this page would go on writing its body
 // after control has passed to Relogin.jsp.
 pageContext.forward("Relogin.jsp");  
    return;
    }else{

      // When a key is present but rejected, the handling matches the missing-key case: invalidate,
      // forward, return.
      if(!ub.validateUserKey(gm_speed_sso_key)) {
        // key rejected: send user to login page
        if (session != null){
          try { session.invalidate();} catch(Exception e) { System.out.println("Error trying to invalidate session in common.jsp");
          e.printStackTrace(); } // Invalidate the session
        }

      out.write("\n");
      out.write("                ");
 pageContext.forward("Relogin.jsp");  
    return;
    }
    }
   }else{
       // alert and go back if the license does not allow this page
       if(!ub.isURLAllowedByLicense(request)){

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



  // These header values are filled in below and read by the header markup that _jspService writes
  // after the device lookup. A final one must be assigned exactly once before it is read.
  String primaryHeaderTitle;         // text in first header line next to primary icon
  final String leftSideSecondaryText;
  String leftSideSecondaryValue;          //second line gets page title
  String rightSideSecondaryText; // Used for icon placement
  String rightSideSecondaryValue;        // icon image
  String rightSidePage;                  // Administrator link
  String helpPage;  // Page to go to for help
  final boolean printPage = false;                    // if true show print page icon.
  final String jsource; // js source file included in the page head
  final boolean enable_plugin;
  final boolean showGoMenu;
  final boolean showMenu;     //Show menu at all, (might override subvalues)
  final boolean showLogout;   //Included logout in help menu
  final boolean includeGoMenuYuiImports;  // if true include all the YUI import javascripts for Go menu
  boolean rwAccess = false;    // Will be initialized after device is loaded


  // Defaults for a page with no device: blank title lines, and null icon text, page and help,
  // which make the header write no icon at all.
  primaryHeaderTitle = " ";
  leftSideSecondaryText = ub.getTag("yams.jsp.Tname");
  leftSideSecondaryValue = " ";
  rightSideSecondaryText = null;
  rightSideSecondaryValue = null;
  rightSidePage = null;
  helpPage = null;
  jsource = "empty.js";
  enable_plugin = false;
  showGoMenu = true;
  showMenu = true;     //Show menu at all, (might override subvalues)
  showLogout = true;   //Included logout in help menu
  includeGoMenuYuiImports = true;
  rwAccess = false;    // Will be initialized after device is loaded


  // Copies ub's current user key into devBean on every request, including for a devBean kept from
  // an earlier request, before devBean is asked for any element.
  devBean.setUserKey(ub.getUserKey());

    // deviceID is optional. Only when it is present and devBean finds the element are the status,
    // access flag, device name and icon filled in; an unknown ID leaves the defaults.
    final String deviceID = request.getParameter("deviceID");  //elementID of device
    ManagedElement theDev = null;
    byte devStatus = 2;
    if (deviceID != null ) {

      theDev = devBean.findByElementID(deviceID);
      if ( theDev != null) {
         devStatus = theDev.getStatus();
         rwAccess = ub.hasReadWriteAccess(theDev);
         //Construct three line header content
         leftSideSecondaryValue = theDev.getName(); //If it is "Campus Manager" always use the property
         // A device whose name equals this fixed string is shown with the text of the product-name
         // tag instead of its stored name.
         if(leftSideSecondaryValue.equals("Campus Manager")){
        	leftSideSecondaryValue=ub.getTag("com.bsc.brand.ProductName");
         }
         rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
         // The large image name depends on the user's locale and is later put under the applets/
         // path as the header icon.
         rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());

         // Setting both rightSidePage and rightSideSecondaryText selects the linked-icon header
         // branch. That branch URL-encodes deviceID, which is non-null here because this code runs
         // only after a device was found for it.
         rightSidePage = "DeviceProperty.jsp";

      }
    }

    String style = (String) session.getAttribute("style");
    String cm_bgcolor = "#FCFFF0";
    String spaceColor = "#66CC33";
    int spaceSize = 0;
    java.util.ArrayList secondTabList = new java.util.ArrayList();
    com.bsc.bean.JspTabNode node = null;
    boolean resize = false;
    int resizeWidth = 0;
    int resizeHeight = 0;
    // bodyClass is never reassigned on this page, so the header always writes a plain body tag.
    String bodyClass = null;


      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write('\n');
      out.write('\n');

  // Overrides the blank default title and the null help page with values for this page; the help
  // page then enables the Help entry in the Go menu.
  primaryHeaderTitle = ub.getTag("dpc.jsp.DhcpFingerprints");
  helpPage = "docs/main_help_CSH.htm#1085";
  // We set the width/height of the popup window for the displayTag resize parts
  resize = true;
  // A missing resizeWidth gives 1000 and a missing resizeHeight gives 700; resizeWidth=800 gives
  // 800. A non-numeric value makes Integer.parseInt throw, and that exception reaches the catch at
  // the end and goes to handlePageException.
  String tmp = (request.getParameter("resizeWidth") == null) ? "1000" : request.getParameter("resizeWidth");
  resizeWidth = Integer.parseInt(tmp);
  tmp = (request.getParameter("resizeHeight") == null) ? "700" : request.getParameter("resizeHeight");
  resizeHeight= Integer.parseInt(tmp);

    //Ok try to get my list from a filter spec id
    java.util.ArrayList list = null;
    FilterSpecification filter = null;
    // We expect a listid parameter
    String listid = request.getParameter("listid");
    // The rows come from ub's user cache: listid names an entry that must be a DataFilterNode,
    // whose getData supplies the list. A missing parameter or a missing entry leaves list null,
    // and it is replaced by an empty list before the table is drawn. An entry of another type
    // throws ClassCastException.
    if (listid != null) {

       DataFilterNode dfn = (DataFilterNode) ub.getFromUserCache(listid);
       if (dfn != null) {
          list = dfn.getData();
       }

    }
    // Never changed below, so the MAC column is always part of the table.
    boolean showPhysAddress = true;

      out.write('\n');
      out.write('\n');
      out.write('\n');

	String product = "";
	String version = "";
	String appliance = "";
	SoftwareProperties swprop = ub.getSoftwareProperties();
	String stat = "Running";
	// With no software properties the title parts stay empty strings; otherwise appliance, short
	// product version and short working version are read.
	if(swprop != null){
		appliance = swprop.getApplianceName();
		product = swprop.getProductVersionShort();
		version = swprop.getWorkingCMOSShort();

        // The joined product name tested here is shown in its spaced form in the title.
        if ("NetworkControlManager".equals(product)) {
           product = "Network Control Manager";
        }

    }
	else {
		stat = "Down";
	}

    String servername = ub.getNamingFactory();

      out.write("\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n");
      out.write("\"http://www.w3.org/TR/html4/loose.dtd\">\n");
      out.write("<html>\n");
      out.write("<head>\n");
      // The window title reads servername :: version :: product, using the empty strings when no
      // software properties were available.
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
      // The logo links to the text of the CompanyInfo tag in a new window, and the image source is
      // the text of the IMG_JPG tag.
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

    // Requires that rightSideSecondaryText or rightSidePage be set to display both icon and link
    if ((rightSideSecondaryText != null) || (rightSidePage != null)) {
		if ( rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {

      out.write(" \n");
      out.write("      &nbsp;\n");

		} else {
			// Icon text without a target page gives a plain 32x32 image with no link.
			if (( rightSidePage == null) && (rightSideSecondaryText != null)) {

      out.write("\n");
      out.write("      <div id=\"iconbg\"><img src=\"applets/");
      out.print(rightSideSecondaryValue);
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");

			} else {
				// Text and page together give a 32x32 image that opens the page for this device in
				// a new window; deviceID is UTF-8 URL-encoded into the query string.
				if ((rightSideSecondaryText != null) && (rightSidePage != null)) {

      out.write("\n");
      out.write("      <div id=\"iconbg\"><a href=\"");
      out.print(rightSidePage);
      out.write("?deviceID=");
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
		}
    }

      out.write("\n");
      out.write("  </div>\n");
      out.write("  <div id=\"stitle\" >");
      out.print(primaryHeaderTitle);
      out.write("<br>");
      // The second title line is HTML-escaped because it can hold a device name, while
      // primaryHeaderTitle is printed as is.
      out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
      out.write("</div>\n");
      out.write("</div>\n");
      out.write("<div id=\"help\">\n");


    // The YUI Go menu is built only for administrators while showGoMenu is set, as it always is on
    // this page. Everyone else gets plain Main, Help and Logout links in the else branch below.
    // The tag key base switches to the NCMMENU set when ub.isOnNCM is true.
    if(showMenu){
        if (showGoMenu && ub.isUserAdministrator()) {


           String menuTag = ("com.bsc.ui.common.navigation.view.APPLETS");
           if ( ub.isOnNCM() ) {
               menuTag = ("com.bsc.ui.common.navigation.view.NCMMENU");
           }

	   // Make sure all Go Menu (GM) vars are unique and not reused to avoid conflicts
           int idx = 0;

      out.write("\n");
      out.write("<!-- GO MENU START -->\n");
      out.write('\n');


           // gm_loaderBean is looked up or created in session scope under the same session lock,
           // but unlike devBean it gets its userKey on every request, not only on creation.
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
 // Always true on this page, so the YUI menu CSS and scripts come before the inline script that
 // uses YAHOO.
 if (includeGoMenuYuiImports) { 
      out.write('\n');
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
      // external dependencies
      out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");
 } 
      out.write('\n');
      out.write("<script type=\"text/javascript\">\n");
      // onContentReady waits for the element with id topMenu, which is written further down, so
      // the menu bar is built and rendered only once that markup exists.
      out.write("YAHOO.util.Event.onContentReady(\"topMenu\",function() {\n");
      out.write("  var oMenuBar = new YAHOO.widget.MenuBar(\"topMenu\",{autosubmenudisplay:false, hidedelay: 750, lazyload: true,maxHeight: 900});\n");
      out.write("  oMenuBar.render();\n");
      out.write("});\n");
      out.write("</script>\n");
      out.write("<style type=\"text/css\">\n");
      // The high z-index keeps the menu bar and its Go submenu above the page content they drop
      // down over.
      out.write("#topMenu { z-index: 20000 }\n");
      out.write("#goMenu { z-index: 20000 }\n");
      // keep the menu from picking up external CSS for anchor tags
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

           // Retrieve the tags that have url against them.
           java.util.ArrayList gm_labels = ub.getTagStartsWith(menuTag+".label.");
           // gm_targets maps each entry's final label text to its URL. If two entries share a
           // label text, both stay in the list, but the map keeps only the later URL, so both menu
           // items link there.
           java.util.Hashtable gm_targets = new Hashtable();
	   // hashtable to store the first device of each type encountered
	   java.util.Hashtable gm_elements = new Hashtable();
           java.util.ArrayList resourceTags = new ArrayList();
           // Plugin names that are loaded. Anything other than an ArrayList leaves the list empty,
           // so every entry that requires a plugin is then dropped.
           Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
           if (gm_resourceobj != null && gm_resourceobj instanceof ArrayList) {
 	     resourceTags = (ArrayList) gm_resourceobj;
           }


           java.util.ArrayList gm_removeList = new ArrayList();
	   String gm_baseTag = menuTag+".";
           // Rewrites gm_labels in place: a kept entry has its suffix replaced by its label text,
           // while a dropped entry keeps its suffix and is added to gm_removeList, so the
           // removeAll after the loop finds it by that suffix.
           for(idx=0;idx < gm_labels.size(); idx++){
              String gm_tag = (String) gm_labels.get(idx);
              String gm_labelTag = gm_baseTag+"label."+gm_tag;
              String gm_targetTag = gm_baseTag+"target."+gm_tag;
              String gm_typeTag = gm_baseTag+"type."+gm_tag;
              String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;

              String gm_url = ub.getTag(gm_targetTag);
              String gm_type = ub.getTag(gm_typeTag);
              String gm_plugin = ub.getTag(gm_pluginTag);
              // drop entries whose required plugin is not loaded
              if (gm_plugin != null && gm_plugin.equals(gm_pluginTag)) {
                 gm_plugin = null;
              }
              if ( gm_plugin != null  && ( ! resourceTags.contains(gm_plugin)) ) {
                 gm_removeList.add(gm_tag);
              } else {
                 // An entry with a real type gets a deviceID from the first element of that type.
                 // The type must parse as a byte, -128 to 127. For type 5 with a first element of
                 // ID 42, target page.jsp becomes page.jsp?deviceID=42.
                 if (gm_type != null && ! gm_type.equals(gm_typeTag)) {
		    String deviceId = (String) gm_elements.get(gm_type);
		    if (deviceId == null) {
			// Any exception here, such as a non-numeric type or a failing lookup, is printed and
			// leaves deviceId null, which drops the entry just like an empty result. An empty
			// result is not cached, so a later entry of the same type looks it up again.
			try {
				byte elementId = Byte.parseByte(gm_type);
				ArrayList go_meList = devBean.getElementsByType(elementId);
	                        if (go_meList.size()>0)
		                {
			                ManagedElement m = (ManagedElement)go_meList.get(0);
					deviceId = Long.toString(m.getID());
			        	gm_elements.put(gm_type,deviceId);
	            			}
				} catch (Exception e)
				{
					e.printStackTrace();
				}

		    }	
		    
                    // continue skips the label rewrite below, so the entry keeps its suffix and is
                    // removed after the loop.
                    if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
                    gm_url = gm_url + "?deviceID="+deviceId;
                 }

                 gm_labels.set(idx,ub.getTag(gm_labelTag));
                 gm_targets.put(gm_labels.get(idx),gm_url);
              }
           }
           //elminate those labels removed above
           gm_labels.removeAll(gm_removeList);
           // sort array to order sub-menus together
           java.util.Collections.sort(gm_labels);
           // Add the labels in sorted order

           String prevSubmenu = null;
           // Writes the sorted entries while prevSubmenu tracks the open submenu. For Tools->A,
           // Tools->B, View: the first opens the Tools submenu and writes A, the second writes B
           // into it, and View, which has no "->", closes Tools and is written at the top level.
           for(idx=0;idx < gm_labels.size(); idx++ ) {
              String label = (String) gm_labels.get(idx);
               //Split the labels in two if it contains the "->"
               String url = (String) gm_targets.get(label);
               String menulabel = null;
               // Only the first "->" splits: the text before it names the submenu and the rest
               // becomes the item label.
               int subIndex = label.indexOf("->");
               if (subIndex != -1) {
                  menulabel = label.substring(0,subIndex);
                  label = label.substring(subIndex+2);
               }
               // An open submenu is closed when the current entry has no submenu or belongs to a
               // different one, before that entry is written.
               if (prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel))) {
                  out.write("</ul></div></div></li>\n");
                  out.write("<!-- End "+prevSubmenu+" -->\n");
                  prevSubmenu = null;
               }
               // A new submenu is opened only when none is open. This holds because the close step
               // just above has already run for any different submenu.
               if (subIndex != -1 && prevSubmenu == null ) {
                  out.write("<!-- Start "+menulabel+" -->\n");
                  out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>"+menulabel+"</a>\n");
                  out.write("<div id='"+menulabel+"' class='yuimenu'>\n");
                  out.write("<div class='bd'>\n");
                  out.write("<ul class='first-of-type'>\n");
                  prevSubmenu = menulabel;
               }
               //Submenu labels also get a link
               out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='"+url+"'>"+label+"</a></li>\n");
           }
           // Closes a submenu that is still open after the last entry.
           if (prevSubmenu != null) {
             out.write("</ul></div></div></li>\n");
             out.write("<!-- End "+prevSubmenu+" -->\n");
           }

      // Closes the list and the item of the Go menu bar entry itself, after all of its entries.
      out.write("</ul></div></div></li>\n");

           // helpPage is set above for this page, so the Help item opens it in a new window; an
           // empty or null help page gives a Help label that does nothing.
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
             // The non-administrator links: a Main link when ub.isOnNCM is true, then a Help link
             // that opens helpPage in a popup sized by page name.
             if ( ub.isOnNCM()) { 
      out.write('\n');
      out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
}
                  // None of the three page names matches the helpPage set above, so on this page
                  // the last branch writes the link with a 680x380 window.
                  if( helpPage == "MainViewHelp.jsp" ) { 
      out.write('\n');
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','ExampleHelpWindow','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
} else { if( helpPage == "OperatorHelp.jsp" ) { 
      out.write('\n');
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','ExampleHelpWindow','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
} else { if( helpPage == "HelpDeskHelp.jsp" ) { 
      out.write('\n');
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','ExampleHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
}  else if (helpPage != null) { 
      out.write('\n');
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','ExampleHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
}
    }
    }
             
     // The plain Logout link is written only in this branch and is left out for kiosk users.
     if(showLogout && !ub.isKioskUser()){ 
      out.write('\n');
      out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
  } 
 }
 } 
      out.write('\n');
      // Closes the help div, opened before the menu, whether the Go menu or the plain links were
      // written.
      out.write("</div>");
      out.write('\n');
      out.write("<div class=\"content\">\n");
      out.write('\n');
      out.write('\n');
      out.write("\n");
      // Report styling, and a full-width rule so the table widens with the content area.
      out.write("<link rel=\"stylesheet\" href=\"report.css\" title=\"Report Stylesheet\">\n");
      out.write("<!-- Allow the table to resize and fix 2 line table header -->\n");
      out.write("<style type=\"text/css\">\n");
      out.write(".content table {\n");
      out.write("    width:100%;\n");
      out.write("}\n");
      out.write("</style> \n");

    // An empty list still reaches the table tag; together with basic.empty.showtable set to true,
    // the table shows its header with no rows.
    if (list == null){
       list = new ArrayList();
    }
    // Column titles are looked up once, before the table loop, and reused on every pass through
    // the table body.
    final String createdCol = ub.getTag("dpc.jsp.Created");
    final String lastHeardCol = ub.getTag("dpc.jsp.LastHeard");
    final String macCol = ub.getTag("yams.jsp.Mac");
    final String hostNameCol = ub.getTag("yams.jsp.HostName");
    final String paramListCol = ub.getTag("dpc.jsp.ParameterList");
    final String vendorClassCol = ub.getTag("dpc.jsp.VendorClass");
    final String deviceIdentityCol = ub.getTag("dpc.jsp.DeviceType");
    final String msgTypeCol = ub.getTag("dpc.jsp.MessageType");
    final String osCol = ub.getTag("yams.jsp.Os");

        // All five export files share this base name: DeviceProfile.csv, .xml, .pdf, .rtf and
        // .xls.
        String viewName = "DeviceProfile";

        // export file names
        String exportCSV = viewName+".csv";
        String exportXML = viewName+".xml";
        String exportPDF = viewName+".pdf";
        String exportRTF = viewName+".rtf";
        String exportXLS = viewName+".xls";
        // The table tag's name "list" finds the rows through this request attribute, so it must be
        // set before doStartTag.
        request.setAttribute("list", list);

      out.write('\n');
      out.write(' ');
      out.write(' ');
      //  display:table
      org.displaytag.tags.TableTag _jspx_th_display_table_0 = (org.displaytag.tags.TableTag) _jspx_tagPool_display_table_sort_pagesize_name_id_export.get(org.displaytag.tags.TableTag.class);
      _jspx_th_display_table_0.setPageContext(_jspx_page_context);
      _jspx_th_display_table_0.setParent(null);
      _jspx_th_display_table_0.setExport(true);
      _jspx_th_display_table_0.setName(new String("list"));
      _jspx_th_display_table_0.setUid("report");
      _jspx_th_display_table_0.setPagesize(20);
      _jspx_th_display_table_0.setSort("list");
      int _jspx_eval_display_table_0 = _jspx_th_display_table_0.doStartTag();
      // Unless the tag includes its body directly, the body goes to a pushed BodyContent writer.
      // It runs again as long as doAfterBody returns EVAL_BODY_AGAIN, and popBody then restores
      // the outer writer.
      if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.Object report = null;
        java.lang.Integer report_rowNum = null;
        if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_display_table_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_display_table_0.doInitBody();
        }
        report = _jspx_page_context.findAttribute("report");
        report_rowNum = (java.lang.Integer) _jspx_page_context.findAttribute("report_rowNum");
        // Each pass through the table body runs every setProperty and column tag again with the
        // current row available, so the tags take effect inside the table that is their parent.
        do {
          out.write("\n");
          out.write("    ");
          // A true result means a tag asked to skip the page, and _jspService returns at once with
          // nothing more written.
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
          if (_jspx_th_display_setProperty_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          // A handler goes back to its pool only after doEndTag has returned normally.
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
          org.displaytag.tags.ColumnTag _jspx_th_display_column_0 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
          _jspx_th_display_column_0.setPageContext(_jspx_page_context);
          _jspx_th_display_column_0.setParent(_jspx_th_display_table_0);
          _jspx_th_display_column_0.setTitle(createdCol);
          _jspx_th_display_column_0.setProperty("createTime");
          _jspx_th_display_column_0.setSortable(true);
          int _jspx_eval_display_column_0 = _jspx_th_display_column_0.doStartTag();
          if (_jspx_th_display_column_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_0);
          out.write("\n");
          out.write("    ");
          //  display:column
          org.displaytag.tags.ColumnTag _jspx_th_display_column_1 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
          _jspx_th_display_column_1.setPageContext(_jspx_page_context);
          _jspx_th_display_column_1.setParent(_jspx_th_display_table_0);
          _jspx_th_display_column_1.setTitle(lastHeardCol);
          _jspx_th_display_column_1.setProperty("lastHeardTime");
          _jspx_th_display_column_1.setSortable(true);
          int _jspx_eval_display_column_1 = _jspx_th_display_column_1.doStartTag();
          if (_jspx_th_display_column_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_1);
          out.write('\n');
          // Always true on this page, so the MAC column sits between the time columns and the host
          // name.
          if (showPhysAddress) {
              out.write("\n");
              out.write("    ");
              //  display:column
              org.displaytag.tags.ColumnTag _jspx_th_display_column_2 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
              _jspx_th_display_column_2.setPageContext(_jspx_page_context);
              _jspx_th_display_column_2.setParent(_jspx_th_display_table_0);
              _jspx_th_display_column_2.setTitle(macCol);
              _jspx_th_display_column_2.setProperty("physAddress");
              _jspx_th_display_column_2.setSortable(true);
              int _jspx_eval_display_column_2 = _jspx_th_display_column_2.doStartTag();
              if (_jspx_th_display_column_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_2);
              out.write('\n');
          }
          out.write('\n');
          out.write("    ");
          //  display:column
          org.displaytag.tags.ColumnTag _jspx_th_display_column_3 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
          _jspx_th_display_column_3.setPageContext(_jspx_page_context);
          _jspx_th_display_column_3.setParent(_jspx_th_display_table_0);
          _jspx_th_display_column_3.setTitle(hostNameCol);
          _jspx_th_display_column_3.setProperty("hostName");
          _jspx_th_display_column_3.setSortable(true);
          int _jspx_eval_display_column_3 = _jspx_th_display_column_3.doStartTag();
          if (_jspx_th_display_column_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_3);
          out.write("\n");
          out.write("    ");
          //  display:column
          org.displaytag.tags.ColumnTag _jspx_th_display_column_4 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
          _jspx_th_display_column_4.setPageContext(_jspx_page_context);
          _jspx_th_display_column_4.setParent(_jspx_th_display_table_0);
          _jspx_th_display_column_4.setTitle(paramListCol);
          _jspx_th_display_column_4.setProperty("parameterList");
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
          _jspx_th_display_column_5.setTitle(vendorClassCol);
          _jspx_th_display_column_5.setProperty("vendorClass");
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
          _jspx_th_display_column_6.setTitle(deviceIdentityCol);
          _jspx_th_display_column_6.setProperty("deviceIdentity");
          _jspx_th_display_column_6.setSortable(true);
          int _jspx_eval_display_column_6 = _jspx_th_display_column_6.doStartTag();
          if (_jspx_th_display_column_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_6);
          out.write("\n");
          out.write("    ");
          //  display:column
          org.displaytag.tags.ColumnTag _jspx_th_display_column_7 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
          _jspx_th_display_column_7.setPageContext(_jspx_page_context);
          _jspx_th_display_column_7.setParent(_jspx_th_display_table_0);
          _jspx_th_display_column_7.setTitle(msgTypeCol);
          _jspx_th_display_column_7.setSortable(true);
          int _jspx_eval_display_column_7 = _jspx_th_display_column_7.doStartTag();
          if (_jspx_eval_display_column_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_display_column_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_display_column_7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_display_column_7.doInitBody();
            }
            do {
              out.write("\n");
              out.write("      ");

                   // The table publishes the current row in page scope under the uid report. A row
                   // that is not a FingerprintInfo throws ClassCastException, and a null row
                   // leaves the cell empty.
                   com.bsc.dpc.FingerprintInfo info = (FingerprintInfo) pageContext.getAttribute("report");
                   if (info != null) {

              out.write("\n");
              out.write("          ");
              out.print(info.messageTypeAsString());
              out.write("\n");
              out.write("      ");
 
                   } 
              out.write("\n");
              out.write("    ");
              // The column body runs again only while doAfterBody asks for it, and its writer is
              // popped afterwards.
              int evalDoAfterBody = _jspx_th_display_column_7.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_display_column_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_display_column_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_7);
          out.write("\n");
          out.write("    ");
          //  display:column
          org.displaytag.tags.ColumnTag _jspx_th_display_column_8 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
          _jspx_th_display_column_8.setPageContext(_jspx_page_context);
          _jspx_th_display_column_8.setParent(_jspx_th_display_table_0);
          _jspx_th_display_column_8.setTitle(osCol);
          _jspx_th_display_column_8.setProperty("operatingSystem");
          _jspx_th_display_column_8.setSortable(true);
          int _jspx_eval_display_column_8 = _jspx_th_display_column_8.doStartTag();
          if (_jspx_th_display_column_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_8);
          out.write('\n');
          out.write(' ');
          out.write(' ');
          // After each pass, report and report_rowNum are read again, so the body sees the next
          // row on its next run.
          int evalDoAfterBody = _jspx_th_display_table_0.doAfterBody();
          report = _jspx_page_context.findAttribute("report");
          report_rowNum = (java.lang.Integer) _jspx_page_context.findAttribute("report_rowNum");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The table is written out when its end tag runs; a SKIP_PAGE result returns before the
      // closing markup.
      if (_jspx_th_display_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_display_table_sort_pagesize_name_id_export.reuse(_jspx_th_display_table_0);
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write("</div>\n");
      out.write("</body>\n");
      out.write("</html>");
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the page without error handling. Any other Throwable clears the
      // unflushed part of the buffer, so the error output does not follow a partial page, and is
      // then passed to handlePageException.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context always goes back to
      // the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Shows the table even when the list is empty. Like each helper below, it borrows a setProperty
  // handler, makes the table its parent and runs it; it returns true for SKIP_PAGE without
  // returning the handler, and otherwise puts the handler back and returns false.
  private boolean _jspx_meth_display_setProperty_0(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_0 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_0.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_setProperty_0.setName("basic.empty.showtable");
    _jspx_th_display_setProperty_0.setValue("true");
    int _jspx_eval_display_setProperty_0 = _jspx_th_display_setProperty_0.doStartTag();
    if (_jspx_th_display_setProperty_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_0);
    return false;
  }

  // Turns on CSV export; the file name is set inline afterwards in _jspService.
  private boolean _jspx_meth_display_setProperty_1(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_1 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_1.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_setProperty_1.setName("export.csv");
    _jspx_th_display_setProperty_1.setValue("true");
    int _jspx_eval_display_setProperty_1 = _jspx_th_display_setProperty_1.doStartTag();
    if (_jspx_th_display_setProperty_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_1);
    return false;
  }

  // Turns on XML export; its file name is DeviceProfile.xml.
  private boolean _jspx_meth_display_setProperty_3(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_3 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_3.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_setProperty_3.setName("export.xml");
    _jspx_th_display_setProperty_3.setValue("true");
    int _jspx_eval_display_setProperty_3 = _jspx_th_display_setProperty_3.doStartTag();
    if (_jspx_th_display_setProperty_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_3);
    return false;
  }

  // Turns on PDF export, paired with the inline export.pdf.filename tag.
  private boolean _jspx_meth_display_setProperty_5(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_5 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_5.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_setProperty_5.setName("export.pdf");
    _jspx_th_display_setProperty_5.setValue("true");
    int _jspx_eval_display_setProperty_5 = _jspx_th_display_setProperty_5.doStartTag();
    if (_jspx_th_display_setProperty_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_5);
    return false;
  }

  // Turns on RTF export, paired with the inline export.rtf.filename tag.
  private boolean _jspx_meth_display_setProperty_7(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_7 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_7.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_setProperty_7.setName("export.rtf");
    _jspx_th_display_setProperty_7.setValue("true");
    int _jspx_eval_display_setProperty_7 = _jspx_th_display_setProperty_7.doStartTag();
    if (_jspx_th_display_setProperty_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_7);
    return false;
  }

  // Turns on Excel export, whose file name is DeviceProfile.xls.
  private boolean _jspx_meth_display_setProperty_9(javax.servlet.jsp.tagext.JspTag _jspx_th_display_table_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_9 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_9.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_setProperty_9.setName("export.excel");
    _jspx_th_display_setProperty_9.setValue("true");
    int _jspx_eval_display_setProperty_9 = _jspx_th_display_setProperty_9.doStartTag();
    if (_jspx_th_display_setProperty_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_9);
    return false;
  }
}
