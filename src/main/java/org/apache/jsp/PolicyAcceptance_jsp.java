/*
 * Renders an end user license agreement page for the current session and, unless the request asks
 * for view-only mode, a form that posts acceptance together with the caller's username and pw.
 * Each request first loads or creates the session-scoped user bean and device bean, then checks
 * the user: an invalid user is sent to the relogin page unless a supplied appleKey validates, and
 * a valid user whose URL the license forbids gets only an alert script. Surviving requests build
 * header values, write the page head and header, and write either an administrator Go menu or
 * plain help and logout links. The agreement text and the optional form follow. Any failure is
 * passed to the page context's exception handling, and the page context is released in every case.
 */
package org.apache.jsp;

import com.bsc.bean.JspTabNode;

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
 * Page servlet for the agreement view; all request work happens in _jspService, and the only
 * class-level state is the static list of included resources.
 */
public final class PolicyAcceptance_jsp extends org.apache.jasper.runtime.HttpJspBase
                    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by every instance and request; filled once in the static block below and never changed
   * afterwards by the code shown.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // Capacity 7 matches the seven paths added below, so the vector needs no growth.
    _jspx_dependants = new java.util.Vector(7);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
    _jspx_dependants.add("/PolicyAcceptanceTable.jsp");
    _jspx_dependants.add("/EULA.html");
    _jspx_dependants.add("/common/footer.jsp");
  }

  /**
   * Hands out the static vector itself rather than a copy, so a caller that modified the list
   * would change it for every later caller. The container reads it to learn which included pages
   * and files this page depends on.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  // Escapes a value for use inside an HTML attribute; null stays null.
  private static String escapeHtml(String value) {
    if (value == null) return null;
    // The initial capacity is only the input length; each replaced character makes the output
    // longer, so "a<b" (3 chars) becomes "a&lt;b" (6 chars) and the builder grows as needed.
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Exactly five characters are replaced, one at a time, and everything else, including
      // non-ASCII text, passes through unchanged. For example the input 'x' & "y" becomes
      // &#39;x&#39; &amp; &quot;y&quot;. Because each input character is handled once, an
      // ampersand produced by a replacement is never escaped a second time.
      switch (c) {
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

  /**
   * Handles one request from start to finish: sets up the page context, runs the user and license
   * checks, and writes the whole HTML response. It returns early after a forward or after the
   * license alert, and the finally block below still runs in those cases.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These locals start as null outside the try so that the catch and finally blocks can test
    // whether setup got far enough to have a factory, writer or page context.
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
      // The content type is set before the page context and its writer exist, so it is in place
      // before any byte of output is produced.
      response.setContentType("text/html");
      // Arguments are: no error page URL, a session required (so getSession below returns one), an
      // 8192-character output buffer, and auto-flush on. Output stays in that buffer until it
      // fills, which is what lets the catch block discard a partly written page and lets the
      // forward calls below replace earlier output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The original writer is kept separately so the catch block can return to it even if out was
      // replaced.
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');
      // Locking on the session makes fetch-or-create atomic per session. Without the lock, two
      // concurrent requests in one session could each see no bean and each store their own,
      // leaving the requests holding different user beans.
      com.bsc.bean.UserBean ub = null;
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
      // The device bean follows the same fetch-or-create pattern. It must come after ub is
      // resolved, because a newly created device bean takes its user key from ub.
      com.bsc.bean.DeviceBean devBean = null;
      synchronized (session) {
        devBean = (com.bsc.bean.DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
        if (devBean == null){
          devBean = new com.bsc.bean.DeviceBean();
          _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
          out.write('\n');
          out.write("  ");
          // handleSetProperty finds the bean through findAttribute, which reaches the
          // session-scoped bean just stored, and sets its userKey property from the user bean.
          // This runs only when the bean is first created. The key is set again on every request
          // further down.
          org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
          out.write('\n');
        }
      }
      out.write('\n');
      out.write('\n');
 
    // There are four outcomes. An invalid user with no appleKey parameter is logged out and
    // forwarded to the relogin page. An invalid user whose appleKey fails validateUserKey gets the
    // same treatment. An invalid user whose key passes falls through and sees the page. A valid
    // user is then checked against the license, and only if that passes does rendering continue.
    if(!ub.isValidUser()) {
        String appleKey= request.getParameter("appleKey");
        if(appleKey == null) {
            try {
                // Invalidation sits inside its own try so that a failure, for example a session
                // already invalidated by another request, is only logged to standard output and
                // the forward below still happens.
                if(session != null){
                   session.invalidate();
                }
            } catch (Exception e) {
            	System.out.println("Error trying to invalidate session in common.jsp");
                e.printStackTrace();
            } 
            out.write("\n");
            out.write("            ");
            // The forward replaces whatever is still buffered with the relogin page. The return
            // that follows stops this method from writing anything more into the forwarded
            // response.
            _jspx_page_context.forward("Relogin.jsp");
            return;
        }
        else if(!ub.validateUserKey(appleKey)){
            try {
                if(session != null){
                   session.invalidate();
                }
            } catch (Exception e) {
            	System.out.println("Error trying to invalidate session in common.jsp");
                e.printStackTrace();
            } 
            out.write("\n");
            out.write("                ");
            _jspx_page_context.forward("Relogin.jsp");
            return;
        }
    }else if(!ub.isURLAllowedByLicense(request)){
        out.write("\n");
        out.write("    <SCRIPT LANGUAGE=\"JavaScript\">\n");
        out.write("       alert('");
        // The localized message is placed inside a single-quoted script string exactly as returned
        // by getTag.
        out.print( ub.getTag("campusMgr.jsp.NotAllowedByLicense") );
        out.write("');\n");
        // The script sends the browser back one history entry when there is one, and otherwise
        // loads the relogin page, so the user never stays on a blank response.
        out.write("       if(history.length > 0){\n");
        out.write("           history.go(-1);\n");
        out.write("       }else{\n");
        out.write("           window.location.href=\"Relogin.jsp\";\n");
        out.write("       }\n");
        out.write("    </SCRIPT>\n");
        // Ends the response right after the script. The finally block still releases the page
        // context.
        return;
    }
    

    // Defaults for the header section. Some are replaced below by device data or by the
    // administrator header values before the header is written.
    String primaryHeaderTitle = " ";
    String leftSideSecondaryText = ub.getTag("yams.jsp.Tname");
    String leftSideSecondaryValue = " ";
    String rightSideSecondaryText = null;
    String rightSideSecondaryValue = null;
    String rightSidePage = null;
    String helpPage = null;
    boolean printPage = false;
    // Names the script file loaded from ./js/ in the page head.
    String jsource = "empty.js";
    	
    boolean enable_plugin = false;
    boolean showGoMenu = true;
    boolean showMenu = true;
    boolean showLogout = true;
    boolean includeGoMenuYuiImports = true;
    
    boolean rwAccess = false;
	// The device bean's user key is refreshed from the user bean on every request, not only when
	// the bean is first created above.
	devBean.setUserKey(ub.getUserKey());
	// deviceID is optional. When it is absent, or findByElementID returns null, every header value
	// set in this block keeps its default.
	String deviceID = request.getParameter("deviceID");
	com.bsc.api.element.ManagedElement theDev = null;
	byte devStatus = 2;
	if(deviceID != null ) {
		theDev = devBean.findByElementID(deviceID);
		if(theDev!=null) {
			devStatus = theDev.getStatus();
			rwAccess = ub.hasReadWriteAccess(theDev);
			leftSideSecondaryValue = theDev.getName();
			// Only the name replacement depends on this comparison. The three assignments after it
			// run for every device found, so any found device sets the status text, the image from
			// getImageLarge for the user's locale, and DeviceProperty.jsp as the icon link target.
			if(leftSideSecondaryValue.equals("Campus Manager"))
				leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
				rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
			   	rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
        		rightSidePage = "DeviceProperty.jsp";
        }
	}

	String style = (String)session.getAttribute("style");
	String cm_bgcolor = "#FCFFF0";
	String spaceColor = "#66CC33";
	int spaceSize = 0;
	java.util.ArrayList left_apps = new java.util.ArrayList();
	
	JspTabNode node = null;
	
	boolean resize = false;
	int resizeWidth = 0;
	int resizeHeight = 0;
	// bodyClass stays null on this path, so the head section below writes a plain body tag without
	// a class attribute.
	String bodyClass = null;
	
	out.write('\n');

	out.write("\n\n\n\n");
   out.write('\n');
   out.write('\n');
  // This value becomes the Help link target in the Go menu, and it selects the window size of the
  // help link for users who do not get the menu.
  helpPage = "docs/main_help_CSH.htm#1000";
    
    // Starts at -1 and takes the ID of the first element returned for type 34 when that list is
    // not empty. Otherwise it stays -1.
    long agentDevID = -1;
    java.util.ArrayList agentPlugins = devBean.getElementsByType((byte) 34);
    if(agentPlugins.size() > 0){
      com.bsc.api.element.ManagedElement m = (com.bsc.api.element.ManagedElement)agentPlugins.get(0);
      agentDevID = m.getID();
    }

	out.write('\n');
	out.write('\n');
	
	// These header values are the ones the header below actually prints: the admin view title, the
	// logged-in user's name under it, and the logout tag as the right-side text that drives the
	// icon branch.
	primaryHeaderTitle = ub.getTag("WebConsoleAdmin.AdminView");
	leftSideSecondaryText = ub.getTag("WebConsoleAdmin.log");
	leftSideSecondaryValue = ub.getUserName();
	rightSideSecondaryText = ub.getTag("yams.jsp.Logout");
	rightSideSecondaryValue = ub.getTag("WebConsoleAdmin.log");
  
	String user = null;
	String pw = null;
	
	// Both parameters may be null. They are written back, escaped, into hidden fields of the
	// acceptance form so that the submit page receives them again.
	user = request.getParameter("username");
	pw = request.getParameter("pw");
	
	out.write("\n");
	out.write("\n");
	
	// Empty defaults mean that when no software properties are available the title shows only the
	// server name with empty version and product parts, and stat becomes "Down".
	String product="";
   String version="";
   String appliance="";
	   com.bsc.api.loader.SoftwareProperties swprop = ub.getSoftwareProperties();
	   String stat="Running";	   
	   if(swprop!=null){
	       appliance = swprop.getApplianceName();
	       product = swprop.getProductVersionShort();
	       version = swprop.getWorkingCMOSShort();
            // One product identifier is rewritten into a spaced display form. Every other value is
            // shown exactly as returned.
            if ( "NetworkControlManager".equals(product) )
                product = "Network Control Manager";
        }
	   else stat="Down";
	   // The naming factory value is the first part of the window title, which reads servername ::
	   // version :: product.
	   String servername= ub.getNamingFactory();

	out.write("\n");
	out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n");
	out.write("\"http://www.w3.org/TR/html4/loose.dtd\">\n");
	out.write("<html>\n");
	out.write("<head>\n");
	out.write("  <title>");
	// Title parts are printed as returned, without escaping.
	out.print( servername );
	out.write(" :: ");
	out.print( version);
	out.write(" :: ");
	out.print( product );
	out.write(" </title>\n");
	out.write("  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
	out.write("  <link rel=\"stylesheet\" href=\"header.css\" type=\"text/css\">\n");
	out.write("  <link rel=\"stylesheet\" href=\"body.css\" type=\"text/css\">                                                    \n");
	out.write("  <script language=Javascript src=\"./js/");
	out.print(jsource);
	out.write("\"></script>\n");
	out.write("\n");
	out.write("</head>\n");
	 // Writes a class attribute only when bodyClass is set. Otherwise the tag is written bare.
	 if(bodyClass!=null) { 
	out.write("\n");
	out.write("<body class=\"");
	out.print( bodyClass );
	out.write("\">\n");
	}else{
	out.write("\n");
	out.write("<body>\n");
	}
	out.write("\n");
	out.write("<div id=\"header\">\n");
	out.write("  <div id=\"productLogo\" >\n");
	out.write("  <a href=\"");
	// The logo links to the branded company-info tag and opens it in a new window. Both the link
	// and the image source come from localized tags.
	out.print( ub.getTag("com.bsc.brand.CompanyInfo"));
	out.write("\" target=\"_blank\">\n");
	out.write("    <img src=\"");
	out.print( ub.getTag("com.bsc.brand.IMG_JPG") );
	out.write("\" /></a> \n");
	out.write("  </div>\n");
	out.write('\n');
	out.write('\n');
	out.write("  <div id=\"icon\">\n");
	  // The icon area is filled only when there is right-side text or a page. If there is text but
	  // no page, an unlinked 32x32 image from applets/ is shown. If there are both, the image
	  // links to the page with the deviceID in a new window. Any other case, including the first
	  // branch, writes just a non-breaking space.
	  if(rightSideSecondaryText!=null || rightSidePage != null) { 
        if(rightSideSecondaryText == ub.getTag("yams.jsp.Logout")){
	out.write(" \n");
	out.write("      &nbsp;\n");
	       
        } else if(rightSidePage == null && rightSideSecondaryText != null) { 
	out.write("\n");
	out.write("      <div id=\"iconbg\"><img src=\"applets/");
	out.print( rightSideSecondaryValue );
	out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");

        }else if(rightSideSecondaryText != null && rightSidePage != null) {
	out.write("\n");
	out.write("      <div id=\"iconbg\"><a href=\"");
	out.print( rightSidePage );
	out.write("?deviceID=");
	// deviceID comes straight from the request and lands inside an href attribute, so it is
	// escaped. This branch is reached only when a device was found, which means deviceID is
	// non-null here.
	out.print( escapeHtml(deviceID) );
	out.write("\" target=\"_blank\">\n");
	out.write("      <img src=\"applets/");
	out.print( rightSideSecondaryValue );
	out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");
     
      }else{
	out.write("\n");
	out.write("      &nbsp;\n");
	
      }
    }
	out.write("\n");
	out.write("  </div>\n");
	out.write("  <div id=\"stitle\" >");
	out.print( primaryHeaderTitle );
	out.write("<br>");
	// The user name is escaped before output. The title above it is printed as returned by getTag.
	out.print( escapeHtml(leftSideSecondaryValue) );
	out.write("</div>\n");
	out.write("</div>\n");
	out.write("<div id=\"help\">\n");
	// showMenu and showGoMenu are both set true above, so here the only deciding factor is
	// isUserAdministrator. Administrators get the drop-down Go menu, and everyone else gets plain
	// links.
	if(showMenu){
	         if(showGoMenu && ub.isUserAdministrator()){
            // The root tag of the menu entries changes when the user is on NCM, so both the entry
            // set and its targets come from a different group of tags.
            String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
            if ( ub.isOnNCM() ) menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
	out.write("\n");
	out.write("<!-- GO MENU START -->\n");
	out.write('\n');
	// The loader bean is fetched or created under the same session lock as the other beans. Unlike
	// the device bean, its user key is set on every request, just after this block.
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
	// includeGoMenuYuiImports is set true above, so the stylesheet and the three scripts the menu
	// bar needs are always included here.
	if(includeGoMenuYuiImports){
	out.write("\n");
	out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
	out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
	out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
	out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");
	}
	out.write("\n");
	out.write("<script type=\"text/javascript\">\n");
	// onContentReady waits until the element with id topMenu exists before building the menu bar
	// from the nested list markup written below. Submenus open only on click because
	// autosubmenudisplay is false, close 750 ms after the pointer leaves, render lazily, and are
	// limited to 900 pixels in height.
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
	// Each returned entry is treated as a key suffix. For example, with menuTag M and entry
	// "ping", the code reads M.label.ping, M.target.ping, M.type.ping and M.requiredPlugin.ping.
	// The list is later rewritten in place with display labels.
	java.util.ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
	java.util.Hashtable gm_targets = new java.util.Hashtable();
	java.util.Hashtable gm_elements = new java.util.Hashtable();
	java.util.ArrayList resourceTags = new java.util.ArrayList();
	// If the loader has no resource tag list, or returns something other than an ArrayList, the
	// empty default applies. In that case every entry that names a required plugin is dropped from
	// the menu.
	Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
	if(gm_resourceobj != null && gm_resourceobj instanceof java.util.ArrayList)
		resourceTags = (java.util.ArrayList)gm_resourceobj;
	java.util.ArrayList gm_removeList = new java.util.ArrayList();
	String gm_baseTag = menuTag + ".";
	for(int idx=0; idx<gm_labels.size(); idx++){
		String gm_tag = (String)gm_labels.get(idx);
		String gm_labelTag = gm_baseTag + "label." + gm_tag;
		String gm_targetTag = gm_baseTag + "target." + gm_tag;
		String gm_typeTag = gm_baseTag + "type." + gm_tag;
		String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
		String gm_url = ub.getTag(gm_targetTag);
		String gm_type = ub.getTag(gm_typeTag);
		String gm_plugin = ub.getTag(gm_pluginTag);
		if(gm_plugin != null && gm_plugin.equals(gm_pluginTag)) gm_plugin = null; // Assumes that if tag is not defined, you pass back tag name
		// An entry whose required plugin is not among the loader's resource tags is queued for
		// removal and skips the rest of the processing.
		if(gm_plugin != null && !resourceTags.contains(gm_plugin)) gm_removeList.add(gm_tag);
		else {
			// A defined type tag means the entry needs a managed element of that type. The type
			// text is parsed as a byte, and the ID of the first element of that type is cached in
			// gm_elements, so each type is looked up only once per request. Text that is not a
			// byte, such as "abc" or "300", throws, is caught and printed, and leaves deviceId
			// null.
			if(gm_type != null && !gm_type.equals(gm_typeTag) ){
				String deviceId = (String)gm_elements.get(gm_type);
				if(deviceId == null){
					try{
						byte elementId = Byte.parseByte(gm_type);
						java.util.ArrayList go_meList = devBean.getElementsByType(elementId);
						if(go_meList.size() > 0){
							com.bsc.api.element.ManagedElement m = (com.bsc.api.element.ManagedElement)go_meList.get(0);
							deviceId = Long.toString(m.getID());
							gm_elements.put(gm_type, deviceId);
						}
					} catch (Exception e){ e.printStackTrace(); }
				}
				// An entry with no matching element is removed. continue skips the label rewrite
				// so its suffix stays in the list and removeAll below can match it.
				if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
				// The element ID is appended as the only query parameter. For target "X.jsp" and
				// ID 42 the link becomes X.jsp?deviceID=42.
				gm_url = gm_url + "?deviceID=" + deviceId;
			}
			// The suffix is replaced by its localized label, and the target map is keyed by that
			// label. Entries that share a label therefore share the URL stored last.
			gm_labels.set(idx, ub.getTag(gm_labelTag) );
			gm_targets.put(gm_labels.get(idx),gm_url);
		}
	}
	// Removal compares strings, so entries left as suffixes are taken out. Any display label equal
	// to one of those suffixes would be taken out too.
	gm_labels.removeAll(gm_removeList);
	// Alphabetical order puts labels that share a "Name->" prefix next to each other, which the
	// loop below relies on to group them under one submenu. For example, "Audit", "Tools->Ping",
	// "Tools->Trace", "Zone" yields Audit, a Tools submenu with Ping and Trace, then Zone.
	java.util.Collections.sort(gm_labels);
	String prevSubmenu = null;
	for(int idx=0; idx < gm_labels.size(); idx++){
		String label = (String)gm_labels.get(idx);
		String url = (String)gm_targets.get(label);
		String menulabel = null;
		// Only the first "->" splits the label. "A->B->C" gives submenu "A" and item "B->C".
		int subIndex = label.indexOf("->");
		if(subIndex != -1){
			menulabel = label.substring(0,subIndex);
			label = label.substring(subIndex+2);
		}
		// An open submenu is closed when the current entry is top-level or belongs to a different
		// submenu. The closing must come before any new submenu is opened so the lists nest
		// correctly.
		if(prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel)) ){
			out.write("</ul></div></div></li>\n");
			out.write("<!-- End " + prevSubmenu + " -->\n");
			prevSubmenu = null;
		}
		// Opens a submenu whose id and caption are the prefix text. Items that follow with the
		// same prefix are written inside it.
		if(subIndex != -1 && prevSubmenu == null){
			out.write("<!-- Start " + menulabel + " -->\n");
			out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
			out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
			out.write("<div class='bd'>\n");
			out.write("<ul class='first-of-type'>\n");
			prevSubmenu = menulabel;
		}
		// URL and label are written into the markup as stored, without escaping.
		out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>" + label + "</a></li>\n");
	}
	// If the last entry sat inside a submenu, its list is still open here and is closed before the
	// Go item itself.
	if(prevSubmenu != null){
		out.write("</ul></div></div></li>\n");
		out.write("<!-- End " + prevSubmenu + " -->\n");
	}
	// Closes the Go menu's list and item, then adds Help and Logout as top-level menu bar items
	// and closes the wrappers opened above.
	out.write("</ul></div></div></li>\n");
	// With the help page set above, the Help item opens that page in a new window. An empty or
	// null help page would give an inert Help item.
	if(helpPage!=null && helpPage.length()>0){
	out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
	out.print(helpPage);
	out.write("')\">Help</a></li>\n");
	}else{
	out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
	}
	out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
	out.write("</li></ul></div></div></div></div>");
	out.write("\n");
	out.write("<!-- GO MENU END -->\n");
	     }
	    else{
	// Users who do not get the menu see a Main link only when on NCM, then a help link and, unless
	// they are kiosk users, a logout link.
	if(ub.isOnNCM()){
	out.write("\n");
	out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
	}
					 // The popup height depends on which help page is set. With the help page
					 // assigned above, none of the first three branches apply, and the last branch
					 // opens a 680 by 380 window.
					 if ( helpPage == "MainViewHelp.jsp" ){
	out.write("\n");
	out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
	out.print(helpPage);
	out.write("','ExamplecoCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
	} 
					 else if ( helpPage == "OperatorHelp.jsp" ){
	out.write("\n");
	out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
	out.print(helpPage);
	out.write("','ExamplecoCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
	} 
					 else if ( helpPage == "HelpDeskHelp.jsp" ){
	out.write("\n");
	out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
	out.print(helpPage);
	out.write("','ExamplecoCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
	} 
					 else if ( helpPage != null ) {
	out.write("\n");
	out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
	out.print(helpPage);
	out.write("','ExamplecoCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
	}
					 
					 // showLogout is set true above, so for this path only kiosk status hides the
					 // logout link.
					 if(showLogout && !ub.isKioskUser() ){
	out.write("\n");
	out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
	} 
		}
	}
	out.write("\n");
	out.write("</div>");
	out.write('\n');
	out.write('\n');
	out.write('\n');
	out.write("<script language=\"JavaScript\" type=\"text/JavaScript\">\n");
	out.write("\n");
	out.write("</script>\n");

// Only the exact, case-sensitive value "viewonly" hides the form. A missing action or any other
// value, such as "ViewOnly", shows it.
String actionString = request.getParameter("action");
boolean viewOnlyMode = (actionString != null) && actionString.equals("viewonly");

	out.write("\n");
	out.write("\n");
	out.write("<div class=\"content\">\n");
	out.write("  <h3>END USER LICENSE AGREEMENT</h3>\n");
	out.write("  <table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"4\">\n");
	out.write("    <tr>\n");
	out.write("      <td height=\"182\" colspan=\"2\">\n");
	// The agreement sits in a textarea outside the form, so its contents are displayed but never
	// submitted.
	out.write("        <textarea style=\"BORDER-RIGHT: #cccccc 1px solid; BORDER-TOP: #cccccc 1px solid; BORDER-LEFT: #cccccc 1px solid; WIDTH: 100%; BORDER-BOTTOM: #cccccc 1px solid; font-family:Arial, Helvetica, sans-serif;\" name=textarea rows=20 cols=30>\n");
	out.write("END USER LICENSE AGREEMENT\n");
	out.write("\n");
	// Agreement text is written verbatim between the textarea tags, so any markup-significant
	// characters added to it reach the browser as they are.
	out.write("READ THIS END USER LICENSE AGREEMENT (THIS \"AGREEMENT\") BEFORE INSTALLING OR USING THE SOFTWARE (AS DEFINED BELOW).   BY INSTALLING, OR USING THE SOFTWARE OR OTHERWISE EXPRESSING YOUR AGREEMENT TO THE TERMS CONTAINED HEREIN, YOU (AS END USER OR IF YOU ARE NOT THE END USER, AS A REPRESENTATIVE/AGENT AUTHORIZED TO BIND THE END USER) CONSENT TO BE BOUND BY THIS AGREEMENT.  IF YOU DO NOT OR CANNOT AGREE TO THE TERMS CONTAINED HEREIN, THEN (A) DO NOT INSTALL, OR USE THE SOFTWARE AND DELETE ANY AND ALL COPIES OF THE SOFTWARE IN YOUR POSSESSION, AND (B) YOU MAY CONTACT EXAMPLECO SYSTEMS, INC. (\"ESI\") REGARDING LICENSE TERMS.\n");
	out.write("\n");
	out.write("ARTICLE 1.0\tPARTIES.\n");
	out.write("\n");
	out.write("The parties to this agreement are ESI and the customer (\"END USER\") that originally purchased from ESI or an authorized ESI reseller (an \"ABR\" and together with ESI, individually and collectively \"EXAMPLECO\") the applicable licenses for use of the Software and the Hardware (as defined below).\n");
	out.write("\n");
	out.write("ARTICLE 2.0\tLICENSE.\n");
	out.write("\n");
	out.write("2.1\tPerpetual License Grant. Unless END USER is obtaining an Evaluation License (as defined below), in consideration of the payment in full of the license fees, ESI grants END USER a perpetual, non-exclusive, non-transferable, limited license to use the Software in machine-readable form, all subject to the terms and conditions of this Agreement (the \"Perpetual License\"). \"Software\" means (a) the portion of the computer software product of ESI as delivered by EXAMPLECO to END USER hereunder for which END USER has paid the applicable license fee and which END USER is authorized to use pursuant to the applicable Proposal provided by ESI and executed by END USER, (b) the related associated media, printed materials, and \"online\" or electronic documentation (collectively, the \"Documentation\"), and (c) all updates, enhancements, and releases to any of the foregoing, actually delivered from time to time by EXAMPLECO to END USER pursuant to this Agreement or any other agreement between ESI and END USER.\n");
	out.write("\n");
	out.write("2.2\tEvaluation License Grant.\n");
	out.write("\n");
	out.write("\t(a)\tIf agreed to by ESI and END USER, EXAMPLECO may deliver to END USER an \"evaluation\" copy of the Software, in which case, subject to the terms and conditions of this Agreement, ESI hereby grants to END USER, and END USER hereby accepts, a limited, temporary, non-exclusive, non-transferable license (the \"Evaluation License\" with the Evaluation License and the Perpetual License, each referred to herein as a \"License\") to use the Software, including the Documentation, for evaluation purposes for END USER's internal business use only for a limited specific number of days beginning from the date of delivery to END USER of the Software and the Hardware (the \"Evaluation License Period\").  ESI, in its sole discretion, shall determine the length of the Evaluation License Period.  Except as specifically set forth in, and subject to the terms and conditions of, subsection (b) below, in no event shall this Agreement be interpreted to provide END USER with more than one type of License.\n");
	out.write("\n");
	out.write("\t(b)\tIf END USER wishes to use the Software after expiration of the Evaluation License Period, then END USER must contact EXAMPLECO to purchase a Perpetual License and pay the applicable license fee.  Upon ESI receiving payment of the applicable license fee, the license granted hereunder shall thereafter be deemed to be a Perpetual License.\n");
	out.write("\n");
	out.write("\t(c)\tNotwithstanding any provision of this Agreement to the contrary, with respect to an Evaluation License:\n");
	out.write("\n");
	out.write("\t\t(i)\tEXAMPLECO provides no warranty, express or implied, of any kind during the Evaluation License Period.  During the Evaluation License Period, EXAMPLECO provides the Software \"AS IS\", AND THE LIMITED WARRANTY (AS DESCRIBED IN SECTION 7.1 BELOW) SHALL NOT APPLY, AND SHALL BE VOID AND OF NO FORCE AND EFFECT; and\n");
	out.write("\n");
	out.write("\t\t(ii)\tDuring the Evaluation License Period, the indemnification provisions of Article 8.0 shall be void and of no force and effect, and EXAMPLECO shall have no indemnification obligations pursuant to this Agreement.\n");
	out.write("\n");
	out.write("2.3\tHardware.  One copy of the Software is installed on the Hardware, and may be used only on the Hardware.  \"Hardware\" means the required computer hardware components to use the Software which END USER shall purchase (or obtain with respect to an Evaluation License) from EXAMPLECO.\n");
	out.write("\n");
	out.write("ARTICLE 3.0  SCOPE OF RIGHTS.\n");
	out.write("\n");
	out.write("3.1\tLimitations on Use.  END USER may use one (1) copy of the Software on the Hardware at END USER's facility for END USER's own internal business operations only.  END USER shall not license, distribute, resell or otherwise permit the use of the Software or the Hardware except as expressly provided in this Agreement.  END USER is not authorized to use the Software or the Hardware to provide services to any third party, or to provide access to or permit use of the Software or the Hardware by any third party.  In addition, during the term of the License, END USER may not load any software onto the Hardware, reconfigure the Hardware, or otherwise modify the Hardware.\n");
	out.write("\n");
	out.write("3.2\tLimitations on Copies.  Except as expressly provided in this Agreement, END USER may not copy or modify the Software.  During the term of this Agreement, and subject to the inclusion of any and all copyright and proprietary notices appearing in or on the Software, including the Documentation, END USER may make a reasonable number of copies of the Software, including the Documentation, licensed hereunder, but only as may be necessary for archival, back-up, or disaster recovery purposes.  \n");
	out.write("\n");
	out.write("3.3\tExport.  END USER may only use the Software, including the Documentation, in the United States or in any country that is a party to the Berne Copyright Convention; subject, however, to compliance with applicable United States export laws and regulations.  END USER agrees to, at END USER's expense, comply with the requirements of applicable export and import laws, and restrictions and regulations of the United States and foreign countries with respect to END USER's use of the Software and the Hardware (including, without limitation, laws and regulations pertaining to (a) exports or imports of software and related property, (b) use or remote use of software and related property, and (c) registration of this Agreement).  END USER agrees not to use, export, re-export or import the Software or the Hardware in violation of any such restrictions, laws or regulations.  END USER shall indemnify and hold harmless EXAMPLECO and its affiliates from and against all actions, claims, and proceedings brought or asserted against, and all damages, losses, liabilities, costs, and expenses (including reasonable attorneys' fees) suffered or incurred, by EXAMPLECO and its affiliates arising out of any violation or alleged violation by END USER of any such laws or regulations.\n");
	out.write("\n");
	out.write("\n");
	out.write("ARTICLE 4.0\tPREREQUISITE THIRD PARTY SOFTWARE AND OTHER SOFTWARE.\n");
	out.write("\n");
	out.write("END USER acknowledges that the operation of the Software requires the use of certain prerequisite third party software, including a Linux-based operating system (each, a \"Prerequisite\").  END USER acknowledges that a Linux-based operating system is pre-loaded on the Hardware.  END USER is responsible for purchasing and maintaining its own licenses for all other Prerequisites.  END USER agrees that END USER's use of each Prerequisite shall be governed by the terms and conditions of the third party software license agreement applicable to such Prerequisite, and END USER agrees to comply with and be bound by said terms and conditions.\n");
	out.write("\n");
	out.write("ARTICLE 5.0\tPROPRIETARY PROTECTION OF THE SOFTWARE; HARDWARE.\n");
	out.write("\n");
	out.write("5.1\tOwnership of the Software.  ESI has sole and exclusive ownership of all right, title, and interest in and to the Software, including the Documentation, and all modifications and enhancements thereto (including ownership of all trade secrets and copyrights pertaining thereto), subject only to the rights and privileges expressly granted by ESI.  This Agreement does not provide END USER with title or ownership of the Software, but only a right of limited use under the terms of this Agreement.  END USER must keep the Software, including the Documentation, free and clear of all claims, liens, and encumbrances and ensure that no third party claims created by END USER will interfere with the ownership interest of ESI.\n");
	out.write("\n");
	out.write("5.2\tIntellectual Property Ownership.  All patents, trademarks, trade names, copyrights, trade secrets, designs and other intellectual property relating to the Software, including the Documentation shall be and remain the property of ESI.  END USER shall have no right to enhance, modify or prepare derivative works of the Software, including the Documentation.  END USER shall not remove or obscure any copyright, patent, trademark, trade secret, restricted or limited rights, export restriction or similar notice affixed to the Software or the Hardware and shall include all such notices on permitted copies of the Software, including the Documentation.\n");
	out.write("\n");
	out.write("5.3\tProhibition on Reverse Engineering.  END USER shall not take any action inconsistent with ESI's title and ownership.  END USER shall not have the right to disassemble, decompile or otherwise reverse engineer the Software, or any part thereof.\n");
	out.write("\n");
	out.write("5.4\tEquitable Relief.  END USER acknowledges and agrees that, in the event of END USER's breach of any of the foregoing provisions of this Article 5.0, ESI may not have an adequate remedy in money or damages and shall be entitled to obtain, without the need to post any bond or other security, an injunction against such breach from any court of competent jurisdiction immediately upon request.  ESI's right to obtain injunctive relief shall not limit its right to seek further remedies. \n");
	out.write("\n");
	out.write("ARTICLE 6.0.  TERM AND TERMINATION.\n");
	out.write("\n");
	out.write("6.1\tTerm and Termination.  The License of the Software hereunder shall become effective upon delivery of the Software to END USER, by download, on a physical media, or otherwise, and shall continue in effect thereafter, unless terminated in accordance with the provisions of this Agreement.  Either party may terminate the License if the other party has materially breached its obligations under this Agreement and such party has not cured such breach within thirty (30) days of being notified in writing thereof by the other party.  Notwithstanding the foregoing, ESI may terminate immediately without notice the License upon any failure by END USER to pay in full the applicable license fees within thirty (30) days of the delivery of the Software or any additional module thereof licensed hereunder.  Nothing herein shall be deemed to extend the Evaluation License Period.\n");
	out.write("6.2\tEffect of Termination.  Upon termination of the License, all rights and licenses granted to END USER, and all obligations of EXAMPLECO, pursuant to this Agreement and the Terms and Conditions (as defined below) will terminate and all such rights associated with the License shall revert to ESI.  Promptly upon termination of the License for any reason, END USER must (a) return, or certify the destruction of, all copies of the Software, including the Documentation, in END USER's possession (whether modified or unmodified), and all other materials pertaining to the Software (including all copies thereof), and (b) return the Hardware.  UNLESS OTHERWISE AGREED TO BY ESI, ANY AND ALL FEES PAID TO EXAMPLECO ARE NON-REFUNDABLE.\n");
	out.write("\n");
	out.write("6.3\tSurvival.  Any obligation of END USER to pay fees or any other amounts to EXAMPLECO shall survive termination of the License.  Additionally, the following provisions shall survive termination of the License and remain in full force and effect:  Article 1.0, Section 3.3, Article 5.0, Sections 6.2 and 6.3, and Articles, 7.0, 8.0, and 9.0.\n");
	out.write("\n");
	out.write("ARTICLE 7.0.  LIMITED WARRANTY\n");
	out.write("\n");
	out.write("Limited Warranty.\n");
	out.write("\n");
	out.write("\t(a)\tSoftware.  Except with respect to an Evaluation License, ESI warrants exclusively to, and for the benefit of, END USER that for a period of thirty (30) days from the date of delivery of the Software to END USER, by download, on a physical media, or otherwise (the \"Software Warranty Period\"), that the Software on the Hardware shall conform in all material respects with the functional specifications set forth in the Documentation.  EXAMPLECO DOES NOT WARRANT THAT THE OPERATION OF THE SOFTWARE WILL BE ERROR-FREE.  \u00a0If, within thirty (30) days after ESI is notified of a defect during the Software Warranty Period (the \"Repair Period\"), ESI is unable to modify the defective Software in such a way as to correct said defect, then, unless ESI is able to provide END USER with another method of achieving the desired effect, END USER may petition ESI to terminate the Perpetual License and request the return authorization of the Hardware by giving written notice thereof to ESI within ten (10) days following the end of the Repair Period.  In such event, ESI may, subject to END USER's compliance with its obligations under Section 6.2, authorize the appropriate refund, directly or through the participating ABR, of (i) the license fees paid by END USER for the Software; plus (ii) any purchase price paid by END USER for the Hardware provided that the Hardware is returned to ESI; less (iii) any amounts (including, but not limited to, reimbursable travel expenses) then owed or owing by END USER to EXAMPLECO.\n");
	out.write("\n");
	out.write("\t(b)\tHardware.  Except when the Software is subject to an Evaluation License, ESI warrants exclusively to, and for the benefit of, END USER that for a period of one (1) year from the date of delivery of the Hardware to END USER (the \"Hardware Warranty Period\"), that the Hardware shall be free from defects in material and workmanship under normal use.  If ESI is notified within the Hardware Warranty Period of a Hardware defect in material or workmanship under normal use, then ESI, at its option, shall either (i) repair the Hardware using replacement parts which may be new or equivalent to new, or (ii) replace the Hardware, provided that the original Hardware is returned to ESI, or, at ESI's option, ESI's supplier, for repair or replacement, as the case may be, in accordance with ESI's policies in effect from time to time with respect to returning the Hardware to ESI.  For any Hardware returned to ESI, ESI will repair or replace the product within fifteen (15) business days of the receipt of the defective Hardware.  A Return Material Authorization (RMA) Number must be obtained from ESI before any Hardware may be returned to ESI.  END USER must contact ESI to request a return authorization and obtain procedures for returning the Hardware.\n");
	out.write("\n");
	out.write("\t(c)\tEXAMPLECO shall not be obligated to correct, cure, or otherwise remedy any nonconformity or defect in the Software or the Hardware if (i) END USER has made any unauthorized changes whatsoever to the Software or the Hardware (including any violation of the restrictions set forth in Section 3.1), (ii) the Software or the Hardware has been misused or damaged in any respect (including by water damage, power surge, or other cause outside of EXAMPLECO's reasonable control), or (iii) END USER has not reported to ESI the existence and nature of such nonconformity or defect promptly upon discovery thereof.\n");
	out.write("\n");
	out.write("7.2\tSole Remedy.  The foregoing provisions of Section 7.1 constitute END USER's sole and exclusive remedy, and EXAMPLECO's entire liability, with respect to any breach or failure of the limited warranty set forth in Section 7.1 and with respect to any other failure of performance or operation of the Software or the Hardware provided by EXAMPLECO.\n");
	out.write("\n");
	out.write("7.3\tScope of Warranty.  ESI may provide END USER with support services for the Software.  Any such support services will be described in the agreement pursuant to which ESI provides such support services, including ESI's Maintenance and Support Terms and Conditions, as amended and accepted by END USER from time to time.  Furthermore, ESI may provide END USER with configuration, modification, and/or customization services associated with the Software.  Any such services will be described in the agreement pursuant to which ESI provides such services, including ESI's Services Terms and Conditions, as amended and accepted by END USER from time to time.  The limited warranty provided under Section 7.1 above does not extend to any of such services, or any software provided in connection with such services, unless ESI offers an extended written warranty specifically covering such services and software.  Any such extended warranty will be described in the agreement pursuant to which ESI provides such services and will be based on the work described and accepted.  Any such extended warranty shall be subject to an additional charge payable by END USER based upon the nature and complexity of the services performed.\n");
	out.write("\n");
	out.write("7.4\tLimitation of Warranty.  EXCEPT AS EXPRESSLY SET FORTH IN THIS ARTICLE 7.0, EXAMPLECO MAKES NO PROMISES, REPRESENTATIONS OR WARRANTIES OF ANY KIND AND EXPRESSLY DISCLAIMS ANY AND ALL PROMISES, REPRESENTATIONS, AND WARRANTIES, EXPRESS OR IMPLIED, WITH RESPECT TO THE SOFTWARE AND THE HARDWARE, INCLUDING CONDITION, CONFORMITY TO ANY REPRESENTATION OR DESCRIPTION, THE EXISTENCE OF ANY LATENT OR PATENT DEFECTS, NON-INFRINGMENT, MERCHANTABILITY, FITNESS FOR A PARTICULAR USE, OR ANY WARRANTIES ARISING FROM COURSE OF DEALING, USAGE, OR TRADE PRACTICE.\n");
	out.write("\n");
	out.write("7.5\tLimitation of Liability.  THE CUMULATIVE LIABILITY OF EXAMPLECO TO END USER FOR ALL CLAIMS RELATED TO THE SOFTWARE, THE HARDWARE, AND THIS AGREEMENT, INCLUDING ANY CAUSE OF ACTION IN CONTRACT, TORT, OR STRICT LIABILITY, SHALL NOT EXCEED THE TOTAL AMOUNT OF THE LICENSE FEES PAID TO EXAMPLECO FOR THE SOFTWARE WHICH IS THE SUBJECT OF SUCH CLAIM.  THIS LIMITATION OF LIABILITY IS INTENDED TO APPLY WITHOUT REGARD TO WHETHER OTHER PROVISIONS OF THIS AGREEMENT HAVE BEEN BREACHED OR HAVE PROVEN INEFFECTIVE.\n");
	out.write("\n");
	out.write("7.6\tNo Consequential Damages.  EXCEPT FOR INDEMNIFICATION OBLIGATIONS PURSUANT TO ARTICLE 8.0 BELOW, GROSS NEGLIGENCE OR WILFUL MISCONDUCT, IN NO EVENT SHALL EXAMPLECO BE LIABLE FOR ANY LOSS OF PROFITS, OR FOR ANY INCIDENTAL, SPECIAL, EXEMPLARY, CONSEQUENTIAL OR PUNITIVE DAMAGES (INCLUDING, BUT NOT LIMITED TO, LOSS OF PROFITS, LOSS OF SAVINGS, LOSS OF DATA, OR LOSS OF USE DAMAGES), OR ANY CLAIMS OR DEMANDS BROUGHT AGAINST END USER, EVEN IF EXAMPLECO HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH CLAIMS OR DEMANDS.  THIS LIMITATION UPON DAMAGES AND CLAIMS IS INTENDED TO APPLY WITHOUT REGARD TO WHETHER OTHER PROVISIONS OF THIS AGREEMENT HAVE BEEN BREACHED OR HAVE PROVEN INEFFECTIVE.\n");
	out.write("\n");
	out.write("ARTICLE 8.0.  INDEMNIFICATION.\n");
	out.write("\n");
	out.write("8.1\tScope of Indemnity.  Subject to the provisions of this Article 8.0 and the limitations of this Agreement, with respect to a Perpetual License (but not an Evaluation License), ESI will indemnify and hold END USER harmless against any liability incurred by END USER for any losses or damages suffered by any third party arising out of or resulting from any claim that the Software infringes or violates any valid United States copyright, or trade secret of any third party (a \"Claim\").  END USER must notify ESI promptly of the Claim in writing and give ESI sole control of the defense and negotiations for a Claim's settlement or compromise.  In the event an injunction or order is obtained against use of the Software, or at any time ESI is of the opinion that the Software is likely to become the subject of a Claim, ESI shall, at its sole option, (a) use its reasonable commercial efforts to obtain for END USER the right to use the Software, (b) use its reasonable commercial efforts to replace or modify the Software so that it is no longer subject to a Claim, or (c) refund to END USER a prorated portion of the license fees paid for the Software.  Any prorated refund shall be calculated based on a straight-line amortization over a three (3) year period from the date of delivery of the Software to END USER by download, on a physical media, or otherwise.\n");
	out.write("\n");
	out.write("8.2\tGeneral Limitation.  EXAMPLECO shall have no liability or obligation to END USER hereunder with respect to a Claim based upon (a) compliance with designs, plans or specifications provided by END USER; (b) use of the Software by END USER in combination with devices or products not provided or approved by ESI hereunder where the Software would not itself be infringing; (c) use of the Software by END USER in an application or environment for which the Software was not designed or contemplated; (d) modifications of the Software by any party other than ESI, or (e) any claims of infringement of a patent, copyright, trade secret or other intellectual property rights in which the END USER has an interest or licenses.  EXAMPLECO is not responsible for obsolescence of the Software that may result from changes in END USER's requirements.\n");
	out.write("\n");
	out.write("8.3\tLimitation on Version.  The foregoing indemnification provisions shall apply only to the most current version and immediately preceding point release version of the Software issued by ESI from time to time.  EXAMPLECO assumes no responsibility for the use of superseded, outdated, or uncorrected versions of the Software.\n");
	out.write("\n");
	out.write("8.4\tLimitation of Remedy.  The foregoing indemnification provision constitutes END USER's sole and exclusive remedy, and EXAMPLECO's entire liability, for any claim of infringement of any kind with respect to the Software.\n");
	out.write("\n");
	out.write("ARTICLE 9.0.  INCORPORATION OF ESI'S GENERAL TERMS AND CONDITIONS; ENTIRE AGREEMENT.\n");
	out.write("\n");
	out.write("\tESI's General Terms and Conditions, as amended by ESI and accepted by END USER from time to time (the \"General T&Cs\"), are hereby incorporated by reference into this Agreement.  This Agreement, the General T&Cs, and any Proposal (as defined in the General T&Cs) for the Software are the complete and exclusive statement of ESI's obligations and responsibilities to END USER with respect to the licensing of the Software and the sale of the Hardware and supersedes any and all prior proposals, quotes, discussions, purchase orders, representations, covenants, understandings, agreements, or other communications, whether written or oral, relating to the subject matter of this Agreement and the General T&Cs and thereof.\n");
	out.write("\n");
	out.write("\n");
	out.write("\n");
	out.write("        </textarea>\n");
	out.write("      </td>\n");
	out.write("    </tr>\n");
	out.write("\n");
  // In normal mode, a form posts to the acceptance submit page with the hidden username and pw.
  // Disagree is a plain button that only navigates to the welcome page and submits nothing.
  if (!viewOnlyMode) { 
	out.write("\n");
	out.write("    <tr>\n");
	out.write("      <td height=\"1\" colspan=\"2\">\n");
	out.write("        <form name=\"agreeform\" method=\"POST\" action=\"PolicyAcceptSubmit.jsp\">\n");
	out.write("        <table width=\"80%\" border=\"0\">\n");
	out.write("          <tr>\n");
	out.write("            <td height=\"39\">\n");
	out.write("              <input type=\"button\" input name=\"Disagree\" class=\"button\" \n");
	out.write("               onClick=\"window.location.href='Welcome.jsp'\" value=\"Disagree\">\n");
	out.write("              </td>\n");
	out.write("            <td>\n");
	out.write("            <input type=\"hidden\" value=\"");
	// A missing parameter stays null through escapeHtml, and JspWriter prints a null string as the
	// text "null", so the hidden field would carry the word null. Other values are escaped because
	// they come from the request and go into an attribute.
	out.print(escapeHtml(user));
	out.write("\" name=\"username\" >\n");
	out.write("            <input type=\"hidden\" value=\"");
	out.print(escapeHtml(pw));
	out.write("\" name=\"pw\" >\n");
	out.write("              <input type=\"submit\" input name=\"agree\" class=\"button\" \n");
	out.write("                value=\"Accept\">\n");
	out.write("              </td>\n");
	out.write("          </tr>\n");
	out.write("          <tr>\n");
	out.write("            <td width=\"26%\">&nbsp; </td>\n");
	out.write("            <td width=\"45%\" align=\"right\">&nbsp;</td>\n");
	out.write("            <td width=\"29%\" align=\"right\">&nbsp;</td>\n");
	out.write("          </tr>\n");
	out.write("        </table>\n");
	out.write("        </form>\n");
	out.write("      </td>\n");
	out.write("    </tr>\n");
   } 
	out.write("\n");
	out.write("  </table>\n");
	out.write("</div>\n");
	out.write('\n');
	out.write('\n');
	// Closes the body opened in the header section. In view-only mode the table ends right after
	// the agreement row.
	out.write("</body>\n");
	out.write("</html>");
	out.write('\n');
  } catch (Throwable t) {
    // SkipPageException is left alone as a quiet stop of the page. Any other throwable discards
    // the unflushed buffered output and is handed to the page context, which here has no error
    // page URL configured.
    if (!(t instanceof SkipPageException)){
      // Restores the writer saved at setup, so clearing acts on the page's own buffer.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    }
  } finally {
    // Runs after normal completion, after the early returns and after exceptions, so the page
    // context obtained at setup is always handed back to the factory.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
  }
}
}
