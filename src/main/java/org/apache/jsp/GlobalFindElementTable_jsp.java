/*
 * Serves an HTML page that lists a result set cached for the user, in a sortable and exportable
 * displaytag table, under the standard header and an optional Go menu. Each request first checks
 * the login state of the session-scoped UserBean. An invalid login is forwarded to Relogin.jsp,
 * and a URL the license rejects gets a script alert. The page then reads its settings, the cached
 * list named by the listid parameter and the software properties, and writes the header, menu and
 * table in that order. The list reaches the table through the request attribute "list", and the
 * table exposes each row as the page attribute "report", which the column bodies read to build the
 * cells and view links. Tag handlers come from pools made in _jspInit, go back to their pool after
 * each use and are released in _jspDestroy.
 */
package org.apache.jsp;

import com.bsc.api.NameValue;
import com.bsc.api.database.DatabaseObject;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.DataFilterNode;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.NCMBean;
import com.bsc.bean.UserBean;
import com.bsc.bean.WebAdminDataObject;

import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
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
import javax.servlet.jsp.tagext.JspTag;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Runs as a servlet. The container calls _jspInit once, then _jspService for every request, then
 * _jspDestroy on unload, so the pool fields below are shared by all concurrent requests on this
 * instance.
 */
public final class GlobalFindElementTable_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the tag library descriptor and the included pages this page depends on, so the container
   * can check them for changes along with this page.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Each pool supplies reusable displaytag handlers for one combination of set attributes. A
   * handler taken with get() goes back through reuse() only after its doEndTag completes normally.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_table_sort_pagesize_name_id_export_class;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_setProperty_value_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_sortable;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_sortable_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_sortable_media;

  static {
    _jspx_dependants = new java.util.Vector(6);
    _jspx_dependants.add("/WEB-INF/displaytag-11.tld");
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/NCMFindVars.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
  }

  /**
   * Returns the shared static vector itself rather than a copy, so callers see the same six
   * entries that the static block added.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspInit() {
    // Creates one handler pool per attribute combination from the servlet config. They must exist
    // before the first _jspService call, because the table and column code takes handlers from
    // them without a null check.
    _jspx_tagPool_display_table_sort_pagesize_name_id_export_class = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_setProperty_value_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_sortable = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_sortable_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_sortable_media = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  public void _jspDestroy() {
    // Releases every pool once, when the servlet is taken out of service. Handlers still pooled at
    // that point are released along with their pool.
    _jspx_tagPool_display_table_sort_pagesize_name_id_export_class.release();
    _jspx_tagPool_display_setProperty_value_name_nobody.release();
    _jspx_tagPool_display_column_title_sortable.release();
    _jspx_tagPool_display_column_title_sortable_property_nobody.release();
    _jspx_tagPool_display_column_title_sortable_media.release();
  }

  /**
   * Handles one request from start to finish. An early return skips only the rest of the page
   * body, and the finally block still releases the page context.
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
      // Asks for a session-backed page context with an 8192-byte buffer and autoflush. The buffer
      // matters later: on an error, the catch block clears output that has not been flushed before
      // handing the exception to the error page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write("\n\n\n");

UserBean ub = null;
// Locking the session means two concurrent requests in the same session cannot each create and
// store their own UserBean. The later one always sees the bean the first one stored.
synchronized (session) {
	ub = (UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
	if (ub == null){
		ub = new com.bsc.bean.UserBean();
		_jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
		out.write('\n');
	}
}
out.write('\n');
out.write('\n');
com.bsc.bean.DeviceBean devBean = null;
// The device bean is stored per session, and its userKey is copied from the UserBean only when the
// bean is first created. It is set again on every request further down, so a changed user key
// still reaches it.
synchronized (session) {
	devBean = (com.bsc.bean.DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
	if (devBean == null){
		devBean = new com.bsc.bean.DeviceBean();
		_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
		out.write("\n  ");
		JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
		out.write('\n');
	}
}
out.write('\n');
out.write('\n');

// Login gate. A user who is not yet valid must present an appleKey parameter that validateUserKey
// accepts. If the key is missing or rejected, the session is dropped and the request is forwarded
// to Relogin.jsp. If the key is accepted, control falls through to the page body without the
// license check, because that check sits on the else branch of this test.
if (!ub.isValidUser()){
   String appleKey = request.getParameter("appleKey");
   if (appleKey == null) {
	    	   if (session != null) {
   			    try {
   			    	// The session is invalidated before the forward, so the relogin page starts
   			    	// with a new session. A failure here is only logged, and the forward still
   			    	// happens.
   			    	session.invalidate();
   			    }
   		  	    catch (Exception e) { 
   		  	    	System.out.println("Error trying to invalidate session in common.jsp"); 
   		  	    	e.printStackTrace();
   		  	   	}
   		  	}
   		  	
	
      out.write("\n");
      out.write("            ");
      // After forward() this page writes nothing more, so the return is required. Without it, the
      // rest of the page would run against an invalidated session.
      _jspx_page_context.forward("Relogin.jsp");
      return;
    } else {
   		// When validateUserKey returns true, no branch of this if runs, and the request goes on to
   		// the normal page output below.
   		boolean isValid = ub.validateUserKey(appleKey);
    		if(!isValid) {
	    	   if (session != null) {
   			    try {
   			    	session.invalidate();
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

}
else if(!ub.isURLAllowedByLicense(request)){
 

      // Reached only for an already valid user whose license does not allow this URL. The script
      // shows the localized message and then goes back one step in history, or to Relogin.jsp when
      // there is no history. The return ends the page before any table markup is written.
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

	// Header settings that are read further down. jsource names the script file, bodyClass decides
	// the body tag, the rightSide values drive the status icon block, and the show flags and
	// includeGoMenuYuiImports control the menu area.
	String primaryHeaderTitle = " ";
	String leftSideSecondaryText = ub.getTag("yams.jsp.Tname");  //text for secondary header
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
	
	// Refreshes the device bean's user key on every request, because the copy made when the bean
	// was created in the session may be outdated.
	devBean.setUserKey(ub.getUserKey());
	String deviceID = request.getParameter("deviceID");
	ManagedElement theDev = null;
	byte devStatus = 2;
	// Only a deviceID that resolves to an element fills in the header. It sets the device name as
	// subtitle, the large status image and DeviceProperty.jsp as the icon link. When the parameter
	// is missing or unknown, rightSideSecondaryText and rightSidePage stay null and the icon block
	// below writes nothing.
	if (deviceID != null) {
		theDev = devBean.findByElementID(deviceID);
		if (theDev != null) {
			devStatus = theDev.getStatus();
			rwAccess = ub.hasReadWriteAccess(theDev);
			leftSideSecondaryValue = theDev.getName();
			// One fixed device name is replaced by the localized brand product name before it is
			// shown.
			if (leftSideSecondaryValue.equals("Campus Manager"))
				leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
			rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
			rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
			
			rightSidePage = "DeviceProperty.jsp";
		}
	}
	
	String style = (String) session.getAttribute("style");
	String cm_bgcolor = "#FCFFF0";
	String spaceColor = "#66CC33";
	int spaceSize = 0;
	java.util.ArrayList sites = new java.util.ArrayList();
	JspTabNode node = null;
	boolean resize  = false;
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
      out.write('\n');
      out.write('\n');
NCMBean ncmBean = null;
// A page-scoped attribute lives only for this one request, so this block creates a new NCMBean and
// sets its userKey on every request. The lock is on the page context, not on the session.
synchronized (_jspx_page_context) {
	ncmBean = (NCMBean) _jspx_page_context.getAttribute("ncmBean", PageContext.PAGE_SCOPE);
	if (ncmBean == null){
		ncmBean = new NCMBean();
		_jspx_page_context.setAttribute("ncmBean", ncmBean, PageContext.PAGE_SCOPE);
		out.write("\n  ");
		JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("ncmBean"), "userKey", ub.getUserKey());
		out.write('\n');
	}
}
out.write('\n');
out.write('\n');

	// displayCnt is the window size used for the start and end bounds and the previous/next URLs
	// below. The width and height strings are fixed layout values.
	int displayCnt = 25;
	String outerWidth =  "900";
	String outerHeight =  "700";
        String image = "";
	String imageWidth = "100";
	String nameWidth = "330";
	String ipWidth = "250";
	String macWidth = "330";
	String locationWidth = "330";
	
	ArrayList list = new ArrayList();
        ncmBean.getRequest(request, "find.types", "");
	ArrayList serverlist = new ArrayList();
 	ArrayList servernv = new ArrayList();
	boolean showservers = false;
	// If getNCM() throws, the catch below replaces the server list with this host's own address
	// and showservers stays false. Otherwise the selected device.list values are collected, and
	// every model reporting status 0 is added to servernv.
	try {
		ncmBean.getNCM();
		showservers = true;
		String[] slist = request.getParameterValues("device.list");
		if (slist != null)
			serverlist.addAll(Arrays.asList(slist));
		try {
			ArrayList mlist = ncmBean.getNCSModels();
			for (int i=0;i<mlist.size();i++) {
				ManagedElement me = (ManagedElement)mlist.get(i);
				if (me.getStatus() == 0) {
					// A model with a null or empty name is labelled by its request string, so each
					// servernv entry always has a non-empty label when the request string is
					// non-empty.
					if (me.getName() != null && me.getName().length() > 0)
						servernv.add(new NameValue(me.getName(), me.getRequestString()));
					else
						servernv.add(new NameValue(me.getRequestString(), me.getRequestString()));
				}
			}
		}
		catch(com.bsc.api.database.NoSuchDatabaseObjectException ex) {
			
		}
		catch(Exception ex) {
		}
	}
	catch(Exception e) {
		// Resolves the host name the client used to reach this server into a numeric address. An
		// UnknownHostException here is not caught locally and goes to the outer handler, which
		// ends the page.
		serverlist.add(InetAddress.getByName(request.getServerName()).getHostAddress());
	}

	// Each filter parameter is read through ncmBean.getRequest with the default shown and then
	// trimmed. client.type is read twice, with defaults "0" and "", so clientType and
	// clientAgentState differ only when the parameter is absent.
	String allnameparam = ncmBean.getRequest(request, "allname", "").trim();
	String allipparam = ncmBean.getRequest(request, "allip", "").trim();
	String fname = ncmBean.getRequest(request, "firstname", "").trim();
	String luid = ncmBean.getRequest(request, "userid", "").trim();
	String clientType = ncmBean.getRequest(request, "client.type", "0").trim();
	String nonAuth = ncmBean.getRequest(request, "nonauth", "0").trim();

	String title = ncmBean.getRequest(request, "title", "").trim();
	String os = ncmBean.getRequest(request, "os", "").trim();
	String hw = ncmBean.getRequest(request, "hw", "").trim();
	String mac = ncmBean.getRequest(request, "mac", "").trim();
	String macType = ncmBean.getRequest(request, "mac.type", "0").trim();
	String hostName = ncmBean.getRequest(request, "hostName", "").trim();
	String mediaType = ncmBean.getRequest(request, "mediaType", "").trim();
	String role = ncmBean.getRequest(request, "role", "").trim();
	String securityPolicy = ncmBean.getRequest(request, "securityPolicy", "").trim();
	String connectionState = ncmBean.getRequest(request, "connection.state", "0").trim();
	String accessState = ncmBean.getRequest(request, "access.state", "").trim();
	String securityState = ncmBean.getRequest(request, "security.state", "").trim();
	String clientAgentState = ncmBean.getRequest(request, "client.type", "").trim();
	String agentInfo = ncmBean.getRequest(request, "client.agent", "").trim();
	String agentVersion = ncmBean.getRequest(request, "agentVersion", "").trim();
	String sponsor = ncmBean.getRequest(request, "sponsor", "").trim();

	String devdomainname= ncmBean.getRequest(request, "devdomainname", "").trim();
	String devmac= ncmBean.getRequest(request, "devmac", "").trim();
	String devicetype= ncmBean.getRequest(request, "device.type", "").trim();
	String deviceprotocol= ncmBean.getRequest(request, "device.protocol", "").trim();
	String devicestatus= ncmBean.getRequest(request, "device.status", "").trim();

      out.write('\n');
      // The inline script gives the 'report' table's body rows a hover highlight once the DOM is
      // loaded. Row 0, the header row, is skipped. Because it is called without a selectRow
      // argument, the click handlers that toggle checkboxes are never attached.
      out.write("\n<script type=\"text/javascript\" src=\"js/prototype.js\">\n</script>\n<script type=\"text/javascript\">\n// Adds onmouseover, onmouseout, and onclick handlers to each table row.  The onmouseover handler changes the row's class attribute to\n// rowMouseOver.  The onmouseout handler changes it back.  The onclick function makes a request for the specified url, including the\n// innerHTML of the specified column as a request parameter.\nfunction addRowHandlers(tableId, rowClassName, columnIndex, selectRow) {\n    var previousClass = null;\n    var table = document.getElementById(tableId);\n    var rows = table.getElementsByTagName(\"tr\");\n    for (i = 1; i < rows.length; i++) {\n        rows[i].onmouseover = function () {\n            previousClass = this.className;\n            this.className = this.className + \" \" + rowClassName ;\n        };\n        rows[i].onmouseout = function () {\n            this.className = previousClass;\n        };\n        var cells = rows[i].getElementsByTagName(\"td\");\n        if (selectRow != null && selectRow == true) {\n            var cells = rows[i].getElementsByTagName(\"td\");\n            for (j = 0; j < cells.length; j++) {\n                // skip the checkbox column\n                if (j == columnIndex) continue;\n                cells[j].onclick = function () {\n                    var cell = this.parentNode.getElementsByTagName(\"td\")[columnIndex];\n                    var children = cell.childNodes;\n                    for (var i=0;i<children.length;i++) {\n                        var e = children[i];\n                        if (e.type == 'checkbox') {\n                            e.checked = !e.checked;\n                        }\n                    }\n                };\n            }\n        }\n    }\n}\ndocument.observe('dom:loaded', function(){\n   addRowHandlers('report', 'rowMouseOver', 0);\n});\n</script>\n");


	// These assignments override the defaults set earlier: the help link, the main title and the
	// subtitle label now describe the global find view.
	helpPage = "docs/ncm/NCM_CSH.htm#1002";
	primaryHeaderTitle = ub.getTag("ncm.jsp.GLOBAL_FIND_DEVICES");
	leftSideSecondaryText = ub.getTag("yams.jsp.help.FilterPanel");

	com.bsc.api.database.FilterSpecification filter = null;
	// The list and its filter come from the user's cache under the listid key. If the parameter is
	// missing or the entry is gone, the list stays empty and the subtitle keeps the device name,
	// or the single space set earlier.
	String listid = request.getParameter("listid");
	if (listid != null) {
		DataFilterNode dfn = (DataFilterNode) ub.getFromUserCache(listid);
		if (dfn != null) {
		list = dfn.getData();
		filter = (com.bsc.api.database.FilterSpecification) dfn.getFilter();
		leftSideSecondaryValue = filter.getFilterDisplayLabel(ub.getLocale());
		}
	}
	// Guards against a cached node whose getData() returned null, so list.size() below never
	// fails.
	if (list == null)
		list = new ArrayList();
	int index = 0;
	try {
		// Integer.decode also accepts hex and octal forms, so "0x19" gives 25. A missing parameter
		// throws NullPointerException and a malformed one throws NumberFormatException, and both
		// leave index at 0.
		index = Integer.decode(request.getParameter("startCount")).intValue();
	}
	catch(Exception ex) {
	}
	// Clamps the window to the list. With 60 rows and startCount 70, start becomes 60-25=35 and
	// end 60. With 10 rows and startCount 20, start becomes -15, is raised to 0, and end is cut
	// from 25 to 10.
	int start = index;
	if (start >= list.size()) {
		start = list.size() - displayCnt;
	}
	if (start < 0)
		start = 0;

	int end = start+displayCnt;

	if (end > list.size())
		end = list.size();
	// The links step one window back or forward from the clamped start. With start 0, the previous
	// URL carries startCount=-25, which the clamp turns back into 0 on the next request. A missing
	// listid is concatenated as the text "null".
	String pUrl = "GlobalFindElementTable.jsp?startCount=" + Integer.toString((start-displayCnt)) + "&resizeWidth=" + resizeWidth + "&resizeHeight=" + resizeHeight + "&listid=" + listid;
	String nUrl = "GlobalFindElementTable.jsp?startCount=" + Integer.toString((start+displayCnt)) + "&resizeWidth=" + resizeWidth + "&resizeHeight=" + resizeHeight + "&listid=" + listid;
	int total = list.size();
	if (list.size() == 0)
		total = 0;
	

	// Localized column titles are looked up once here and passed to the column tags, so the
	// headers follow the user's locale and are not fixed text.
	String serverStr = ub.getTag("yams.jsp.Server");
	String nameStr = ub.getTag("yams.jsp.Name");
	String ipStr = ub.getTag("yams.jsp.Ip");
	String macStr = ub.getTag("yams.jsp.Mac");
	String typeStr = ub.getTag("yams.jsp.Type");
	String viewsStr = ub.getTag("yams.jsp.Views");
	String statusStr = ub.getTag("yams.jsp.Status");
	
// The view name is the base of every export file name, for example "Locate.csv" and "Locate.xls",
// which the setProperty tags inside the table pass on.
String viewName = "Locate"; // change this for different view
String exportCSV = viewName+".csv";
String exportXML = viewName+".xml";
String exportPDF = viewName+".pdf";
String exportRTF = viewName+".rtf";
String exportXLS = viewName+".xls";


// The table tag below finds its data by the name "list", so this request attribute must be set
// before the table starts.
request.setAttribute("list", list);

      out.write('\n');
      out.write('\n');


	String product = "";
	String version = "";
	String appliance = "";
	// Without software properties, the title shows empty version and product fields and stat
	// becomes "Down". With them, one compact product identifier is replaced by its spaced display
	// form.
	SoftwareProperties swprop = ub.getSoftwareProperties();
	String stat = "Running";
	if (swprop != null) {
		appliance = swprop.getApplianceName();
		product = swprop.getProductVersionShort();
		version = swprop.getWorkingCMOSShort();
		if ("NetworkControlManager".equals(product)) //patch up to fully write out product name.
			product = "Network Control Manager";
	}
	else
		stat = "Down";		
	// The naming factory value is the first part of the window title, written as servername ::
	// version :: product.
	String servername = ub.getNamingFactory();

      out.write("\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n");
      out.write("\"http://www.w3.org/TR/html4/loose.dtd\">\n");
      out.write("<html>\n");
      out.write("<head>\n");
      out.write("  <title>");
      out.print( servername );
      out.write(" :: ");
      out.print( version );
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


	// bodyClass is still null here, so the plain body tag is written. Setting it earlier in the
	// page adds a class attribute.
	if (bodyClass != null) {

      out.write("\n");
      out.write("<body class=\"");
      out.print( bodyClass);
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
      out.print( ub.getTag("com.bsc.brand.IMG_JPG"));
      out.write("\" /></a> \n");
      out.write("  </div>\n");
      out.write('\n');
      out.write("  <div id=\"icon\">\n");
      
	// Runs only when a device was resolved above, since only that branch sets
	// rightSideSecondaryText and rightSidePage. In that case both are non-null, and the icon links
	// to the device property page in a new window.
	if (rightSideSecondaryText != null || rightSidePage != null) {
		if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {

      out.write(" \n");
      out.write("      &nbsp;\n");

		}
		else if (rightSidePage == null && rightSideSecondaryText != null) {

      out.write("\n");
      out.write("      <div id=\"iconbg\"><img src=\"applets/");
      out.print( rightSideSecondaryValue );
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");

		}
		else if (rightSideSecondaryText != null && rightSidePage != null){

      out.write("\n");
      out.write("      <div id=\"iconbg\"><a href=\"");
      out.print( rightSidePage );
      out.write("?deviceID=");
      // deviceID is non-null here, because rightSidePage is set only after findByElementID
      // succeeded for a non-null deviceID. URL-encoding keeps characters such as & or spaces from
      // breaking the query string.
      out.print(URLEncoder.encode(deviceID, "UTF-8") );
      out.write("\" target=\"_blank\">\n");
      out.write("      <img src=\"applets/");
      out.print( rightSideSecondaryValue );
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");

		}
		else {

      out.write("\n");
      out.write("      &nbsp;\n");

		}
	}

      out.write("\n");
      out.write("  </div>\n");
      out.write("  <div id=\"stitle\" >");
      out.print( primaryHeaderTitle);
      out.write("<br>");
      // The subtitle can come from a device name or a filter label, so it is HTML-escaped. The
      // title comes from a localized tag and is written as is.
      out.print( com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue) );
      out.write("</div>\n");
      out.write("</div>\n");
      out.write("<div id=\"help\">\n");
 
	// The YUI Go menu appears only for administrators while showGoMenu is true. Other users get
	// the plain Main, Help and Logout links from the else branch.
	if ( showMenu ) {
            if ( showGoMenu && ub.isUserAdministrator() ) { 
                String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
                // The menu is built from a different tag prefix when isOnNCM() is true, so the
                // same code can produce two different menus.
                if( ub.isOnNCM() ) {
                    menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
                }
	
      out.write("\n");
      out.write("<!-- GO MENU START -->\n");
      out.write('\n');
   
	LoaderInterfaceBean gm_loaderBean = null;
    	// The loader bean is kept once per session. Its userKey is set on every request, outside
    	// the creation block, so it always matches the current user.
    	synchronized (session) {
                gm_loaderBean = (LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
                if( gm_loaderBean == null) {
                     gm_loaderBean = new LoaderInterfaceBean();
                     _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
                }
    	}

      out.write('\n');

            JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
            

      out.write('\n');


       // The YUI stylesheet and scripts must be loaded before the MenuBar script below runs,
       // because that script calls YAHOO.widget.MenuBar.
       if( includeGoMenuYuiImports ) {

      out.write("\n");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
      out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");

       }

      out.write("\n");
      out.write("<script type=\"text/javascript\">\n");
      // The menu bar is rendered only once the topMenu element is complete, because the markup it
      // enhances is written after this script.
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
 

             // Each entry returned is used as a key suffix. The loop reads the label, target, type
             // and requiredPlugin tags for it, then overwrites the entry in place with its
             // localized label, or marks it for removal.
             ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
             Hashtable gm_targets = new Hashtable();

             Hashtable gm_elements = new Hashtable();
             String gm_baseTag;

             ArrayList resourceTags = new ArrayList();
             // The list of loaded resource tags is used only if the loader returns an ArrayList.
             // Any other value, or none, leaves an empty list, so every item that names a plugin
             // is then removed.
             Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
             if( gm_resourceobj != null && gm_resourceobj instanceof ArrayList ) {
                 resourceTags =  (ArrayList)gm_resourceobj;
             }

             ArrayList gm_removeList = new ArrayList();
             int idx = 0;
             gm_baseTag = menuTag + ".";
             for ( idx=0; idx < gm_labels.size();idx++) {
                 String gm_tag = (String)gm_labels.get(idx);
                 String gm_labelTag = gm_baseTag + "label." + gm_tag;
                 String gm_targetTag = gm_baseTag + "target." + gm_tag;
                 String gm_typeTag = gm_baseTag + "type." + gm_tag;
                 String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
                 String gm_url = ub.getTag(gm_targetTag);
                 String gm_type = ub.getTag(gm_typeTag);
                 String gm_plugin = ub.getTag(gm_pluginTag);
                 // A tag lookup that returns its own key is treated as not defined. Items with no
                 // plugin requirement are kept, and items whose plugin is not loaded are removed.
                 if( gm_plugin != null && gm_plugin.equals(gm_pluginTag) ) gm_plugin = null;
                 if( gm_plugin != null && !resourceTags.contains(gm_plugin) ) {
                    gm_removeList.add(gm_tag);
                 } else {
                     // A type value marks an item that needs a device. The first element of that
                     // type supplies the deviceID, and the result is cached per type in
                     // gm_elements, so items sharing a type cost one lookup.
                     if( gm_type != null && !gm_type.equals(gm_typeTag) ) {
                         // only applies to those that use the deviceiD
                         String deviceId = (String)gm_elements.get(gm_type);
                         if ( deviceId == null ) {
                             try {
                                 // A type that is not a valid byte, such as "300", throws here.
                                 // The exception is printed, deviceId stays null, and the item is
                                 // removed on the next step.
                                 byte elementId = Byte.parseByte(gm_type);
                                 ArrayList go_meList = devBean.getElementsByType(elementId);
                                 if( go_meList.size() > 0 ) {
                                      ManagedElement m =
                                         (ManagedElement)go_meList.get(0);
                                      deviceId = Long.toString(m.getID());
                                      gm_elements.put(gm_type,deviceId);
                                 }
                             } catch ( Exception e ) {
                                 e.printStackTrace();
                             }
                          }
                           // No device of the required type means the item is dropped. continue
                           // skips localization, so the list still holds the raw suffix that
                           // removeAll matches below.
                           if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
                           gm_url =  gm_url + "?deviceID=" + deviceId;
                      }
                     // The target map is keyed by localized label. If two items share a localized
                     // label, the later URL overwrites the earlier one and both menu entries link
                     // to it.
                     gm_labels.set(idx,ub.getTag(gm_labelTag));
                     gm_targets.put(gm_labels.get(idx),gm_url);
                  }
             }
             // Removal must happen before sorting. Sorting places labels with the same "Submenu->"
             // prefix next to each other, which the submenu grouping below relies on.
             gm_labels.removeAll(gm_removeList);
             Collections.sort(gm_labels);
             
             String prevSubmenu = null;
             String menulabel = null;
             for (idx=0; idx < gm_labels.size();idx++) {
                 String label = (String)gm_labels.get(idx);
                 String url = (String)gm_targets.get(label);
                 menulabel = null;
                 // A label such as "Tools->Ping" becomes submenu "Tools" with item "Ping". Labels
                 // without "->" are top-level items of the Go menu.
                 int subIndex = label.indexOf("->");
                 if( subIndex != -1 ) {
                     menulabel = label.substring(0,subIndex);
                     label = label.substring(subIndex + 2);
                 }
                 // Closes the open submenu when the current item is top level or belongs to
                 // another submenu. For sorted labels "A", "Tools->Ping", "Tools->Trace", "Z", the
                 // Tools submenu opens before Ping and closes before Z.
                 if( prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel))) {
                      out.write("</ul></div></div></li>\n");
                      out.write("<!-- End " + prevSubmenu + " -->\n");
                      prevSubmenu = null;
                 }
                 // Opens a submenu only when none is open, so consecutive items with the same
                 // prefix share one submenu block.
                 if( subIndex != -1 && prevSubmenu == null) {
                      out.write("<!-- Start " + menulabel + " -->\n");
                      out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
                      out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
                      out.write("<div class='bd'>\n");
                      out.write("<ul class='first-of-type'>\n");
                      prevSubmenu = menulabel;
                 }
                 out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>" + label + "</a></li>\n");
             }
             // A submenu still open after the last item is closed here. Otherwise its list and div
             // tags would stay unbalanced.
             if( prevSubmenu != null ) {
                      out.write("</ul></div></div></li>\n");
                      out.write("<!-- End " + prevSubmenu + " -->\n");
             }

      // Closes the Go menu list and its top-level item. Help and Logout follow as separate menu
      // bar items.
      out.write("</ul></div></div></li>\n");
  
	// With a non-empty helpPage, the Help item opens that page in a new window. Otherwise a Help
	// entry with no action is shown so the bar keeps its layout.
	if(helpPage != null && helpPage.length() > 0) { 

      out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
      out.print(helpPage );
      out.write("')\">Help</a></li>\n");

	} else { 

      out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");

	} 

      out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
      out.write("</li></ul></div></div></div></div>");
      out.write('\n');
      out.write("<!-- GO MENU END -->\n");
		
	} else { // ifShowGoMenu

	// The Main link to the global find page appears only when isOnNCM() is true.
	if ( ub.isOnNCM() ) { 

      out.write('\n');
      out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
 } 

	// The popup height follows the help page chosen. helpPage was set above to the context help
	// document, which matches none of the three listed pages, so the last branch writes the
	// 380-pixel window.
	if (helpPage == "MainViewHelp.jsp"){ 

      out.write('\n');
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','CampusManagerHelp','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

	} else if (helpPage == "OperatorHelp.jsp"){ 

      out.write('\n');
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','CampusManagerHelp','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

	} else if (helpPage == "HelpDeskHelp.jsp"){ 

      out.write('\n');
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','CampusManagerHelp','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

	} else if (helpPage != null) { 

      out.write('\n');
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','CampusManagerHelp','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 }
	// Kiosk users never get a Logout link, even when showLogout is true.
	if (showLogout && !ub.isKioskUser()) {

      out.write('\n');
      out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
  }

	} // else display go menu 
} // if showMenu check
      out.write('\n');
      out.write("</div>");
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
      // The form posts back to this same page, so submitting it reloads the table for the current
      // request parameters.
      out.write("<form name=\"myform\" id=\"clientform\" method=\"post\" action=\"GlobalFindElementTable.jsp\" )\">\n");
      out.write("<div class=\"content\">\n");
      out.write("  ");
      //  display:table
      org.displaytag.tags.TableTag _jspx_th_display_table_0 = (org.displaytag.tags.TableTag) _jspx_tagPool_display_table_sort_pagesize_name_id_export_class.get(org.displaytag.tags.TableTag.class);
      _jspx_th_display_table_0.setPageContext(_jspx_page_context);
      _jspx_th_display_table_0.setParent(null);
      // The table reads the request attribute "list", exposes each row as "report", pages by 20
      // rows, sorts the whole list instead of the current page, and enables the export links.
      _jspx_th_display_table_0.setClass("dataTable");
      _jspx_th_display_table_0.setExport(true);
      _jspx_th_display_table_0.setName(new String("list") );
      _jspx_th_display_table_0.setUid("report");
      _jspx_th_display_table_0.setPagesize(20);
      _jspx_th_display_table_0.setSort("list");
      // If doStartTag returns SKIP_BODY, no rows are written, and the table still gets doEndTag
      // below.
      int _jspx_eval_display_table_0 = _jspx_th_display_table_0.doStartTag();
      if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        Object report = null;
        java.lang.Integer report_rowNum = null;
        // For a buffered body, the page writer is swapped for the tag's BodyContent. Every popBody
        // must match this push, or later output goes to the wrong writer.
        if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_display_table_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_display_table_0.doInitBody();
        }
        // The table tag sets "report" to the current row object and "report_rowNum" to its number
        // before each pass. Both are read again after every doAfterBody.
        report = _jspx_page_context.findAttribute("report");
        report_rowNum = (java.lang.Integer) _jspx_page_context.findAttribute("report_rowNum");
        // One pass of this loop renders one row. doAfterBody returns EVAL_BODY_AGAIN while rows
        // remain.
        do {
          out.write("\n");
          out.write("    ");
          // The setProperty tags run inside the body, so they run again on every row pass. Each
          // helper returns true only when its tag asks to skip the rest of the page, and this
          // method then returns at once.
          if (_jspx_meth_display_setProperty_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_display_table_0, _jspx_page_context))
            return;
          out.write("\n");
          out.write("    ");
          if (_jspx_meth_display_setProperty_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_display_table_0, _jspx_page_context))
            return;
          out.write("\n");
          out.write("    ");
          //  display:setProperty
          org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_2 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
          _jspx_th_display_setProperty_2.setPageContext(_jspx_page_context);
          _jspx_th_display_setProperty_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
          _jspx_th_display_setProperty_2.setName("export.csv.filename");
          _jspx_th_display_setProperty_2.setValue(exportCSV);
          int _jspx_eval_display_setProperty_2 = _jspx_th_display_setProperty_2.doStartTag();
          // SKIP_PAGE from doEndTag ends the page without returning the handler to its pool. On
          // the normal path it is reused.
          if (_jspx_th_display_setProperty_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_2);
          out.write("\n");
          out.write("    ");
          if (_jspx_meth_display_setProperty_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_display_table_0, _jspx_page_context))
            return;
          out.write("\n");
          out.write("    ");
          //  display:setProperty
          org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_4 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
          _jspx_th_display_setProperty_4.setPageContext(_jspx_page_context);
          _jspx_th_display_setProperty_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
          _jspx_th_display_setProperty_4.setName("export.xml.filename");
          _jspx_th_display_setProperty_4.setValue(exportXML);
          int _jspx_eval_display_setProperty_4 = _jspx_th_display_setProperty_4.doStartTag();
          if (_jspx_th_display_setProperty_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_4);
          out.write("\n");
          out.write("    ");
          if (_jspx_meth_display_setProperty_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_display_table_0, _jspx_page_context))
            return;
          out.write("\n");
          out.write("    ");
          //  display:setProperty
          org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_6 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
          _jspx_th_display_setProperty_6.setPageContext(_jspx_page_context);
          _jspx_th_display_setProperty_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
          _jspx_th_display_setProperty_6.setName("export.pdf.filename");
          _jspx_th_display_setProperty_6.setValue(exportPDF);
          int _jspx_eval_display_setProperty_6 = _jspx_th_display_setProperty_6.doStartTag();
          if (_jspx_th_display_setProperty_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_6);
          out.write("\n");
          out.write("    ");
          if (_jspx_meth_display_setProperty_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_display_table_0, _jspx_page_context))
            return;
          out.write("\n");
          out.write("    ");
          //  display:setProperty
          org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_8 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
          _jspx_th_display_setProperty_8.setPageContext(_jspx_page_context);
          _jspx_th_display_setProperty_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
          _jspx_th_display_setProperty_8.setName("export.rtf.filename");
          _jspx_th_display_setProperty_8.setValue(exportRTF);
          int _jspx_eval_display_setProperty_8 = _jspx_th_display_setProperty_8.doStartTag();
          if (_jspx_th_display_setProperty_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_8);
          out.write("\n");
          out.write("    ");
          if (_jspx_meth_display_setProperty_9((javax.servlet.jsp.tagext.JspTag) _jspx_th_display_table_0, _jspx_page_context))
            return;
          out.write("\n");
          out.write("    ");
          //  display:setProperty
          org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_10 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
          _jspx_th_display_setProperty_10.setPageContext(_jspx_page_context);
          _jspx_th_display_setProperty_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
          _jspx_th_display_setProperty_10.setName("export.excel.filename");
          _jspx_th_display_setProperty_10.setValue(exportXLS);
          int _jspx_eval_display_setProperty_10 = _jspx_th_display_setProperty_10.doStartTag();
          if (_jspx_th_display_setProperty_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_10);
          out.write('\n');
          out.write('\n');


		// Each row is a DatabaseObject. For a ManagedElement row, device starts as the row itself,
		// and the name, IP, type, status and image cells all describe device.
		DatabaseObject obj = (DatabaseObject)pageContext.getAttribute("report");
		ManagedElement device = null;
		if (obj instanceof ManagedElement) {
 		   ManagedElement me = (ManagedElement)obj;
		   device = me;
		   if (me.getElementClass() == 2) { // find association port and device for icons
			// Element 1 of the relation path replaces the row as the described device, but only
			// when the path holds more than one entry and that entry is a ManagedElement.
			// Otherwise the row itself is shown.
			ArrayList path = ncmBean.getPortRelations(me);
			if (path != null && path.size() > 1) {
			   if (path.get(1) instanceof ManagedElement)
				device = (ManagedElement)path.get(1);
		 	}
		   }
		}

      out.write("\n");
      out.write("    ");
      //  display:column
      org.displaytag.tags.ColumnTag _jspx_th_display_column_0 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
      _jspx_th_display_column_0.setPageContext(_jspx_page_context);
      _jspx_th_display_column_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      // Server column. The cell shows the name of the landscape element that ncmBean returns for
      // the row, or an empty string when there is none or it has no name.
      _jspx_th_display_column_0.setTitle(serverStr);
      _jspx_th_display_column_0.setSortable(true);
      int _jspx_eval_display_column_0 = _jspx_th_display_column_0.doStartTag();
      if (_jspx_eval_display_column_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_display_column_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_display_column_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_display_column_0.doInitBody();
        }
        do {
          out.write('\n');

		ManagedElement scape = ncmBean.getLandscape(obj);
		String scapename = "";
		if (scape != null && scape.getName() != null)
			scapename = scape.getName();

          out.print(scapename);
          out.write("\n");
          out.write("    ");
          int evalDoAfterBody = _jspx_th_display_column_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_display_column_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_display_column_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_0);
      out.write("\n");
      out.write("    ");
      //  display:column
      org.displaytag.tags.ColumnTag _jspx_th_display_column_1 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
      _jspx_th_display_column_1.setPageContext(_jspx_page_context);
      _jspx_th_display_column_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_1.setTitle(nameStr);
      _jspx_th_display_column_1.setSortable(true);
      int _jspx_eval_display_column_1 = _jspx_th_display_column_1.doStartTag();
      if (_jspx_eval_display_column_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_display_column_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_display_column_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_display_column_1.doInitBody();
        }
        do {
          out.write('\n');

		// Prints the related device's name. A null name is printed by the JspWriter as the text
		// "null".
		String name = (device.getName() == null) ? null : device.getName();

          out.print(name);
          out.write("\n");
          out.write("    ");
          int evalDoAfterBody = _jspx_th_display_column_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_display_column_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_display_column_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_1);
      out.write("\n");
      out.write("    ");
      //  display:column
      org.displaytag.tags.ColumnTag _jspx_th_display_column_2 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
      _jspx_th_display_column_2.setPageContext(_jspx_page_context);
      _jspx_th_display_column_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_2.setTitle(ipStr);
      _jspx_th_display_column_2.setSortable(true);
      int _jspx_eval_display_column_2 = _jspx_th_display_column_2.doStartTag();
      if (_jspx_eval_display_column_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_display_column_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_display_column_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_display_column_2.doInitBody();
        }
        do {
          out.write('\n');

		// The IP cell shows the device's request string, or an empty cell when it is null.
		String dip = (device.getRequestString() == null) ? "" : device.getRequestString();

          out.print(dip);
          out.write("\n");
          out.write("    ");
          int evalDoAfterBody = _jspx_th_display_column_2.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_display_column_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_display_column_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_2);
      out.write("\n");
      out.write("    ");
      //  display:column
      org.displaytag.tags.ColumnTag _jspx_th_display_column_3 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_property_nobody.get(org.displaytag.tags.ColumnTag.class);
      _jspx_th_display_column_3.setPageContext(_jspx_page_context);
      _jspx_th_display_column_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_3.setTitle(macStr);
      // This column has no body. displaytag reads the value from the row object's physicalAddress
      // property, so sorting and exports use that property directly.
      _jspx_th_display_column_3.setProperty("physicalAddress");
      _jspx_th_display_column_3.setSortable(true);
      int _jspx_eval_display_column_3 = _jspx_th_display_column_3.doStartTag();
      if (_jspx_th_display_column_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_display_column_title_sortable_property_nobody.reuse(_jspx_th_display_column_3);
      out.write("\n");
      out.write("    ");
      //  display:column
      org.displaytag.tags.ColumnTag _jspx_th_display_column_4 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
      _jspx_th_display_column_4.setPageContext(_jspx_page_context);
      _jspx_th_display_column_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_4.setTitle(typeStr);
      _jspx_th_display_column_4.setSortable(true);
      int _jspx_eval_display_column_4 = _jspx_th_display_column_4.doStartTag();
      if (_jspx_eval_display_column_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_display_column_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_display_column_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_display_column_4.doInitBody();
        }
        do {
          out.write('\n');

			if (obj instanceof ManagedElement) {
 			   ManagedElement me = (ManagedElement)obj;
			   // The type text comes from the related device, not from the row element. Names
			   // longer than 40 characters are cut, so a 45-character type shows its first 40.
			   String dtype = ub.getDeviceTypeTag(device.getType());
			   if (dtype.length() > 40)
			   	dtype = dtype.substring(0,40);
			   out.print(dtype);
			}

          out.write("\n");
          out.write("    ");
          int evalDoAfterBody = _jspx_th_display_column_4.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_display_column_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_display_column_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_4);
      out.write("\n");
      out.write("    ");
      //  display:column
      org.displaytag.tags.ColumnTag _jspx_th_display_column_5 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
      _jspx_th_display_column_5.setPageContext(_jspx_page_context);
      _jspx_th_display_column_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_5.setTitle(statusStr);
      _jspx_th_display_column_5.setSortable(true);
      int _jspx_eval_display_column_5 = _jspx_th_display_column_5.doStartTag();
      if (_jspx_eval_display_column_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_display_column_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_display_column_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_display_column_5.doInitBody();
        }
        do {
          out.write('\n');

			// Status is the related device's own text for its status, written unescaped.
			String dstatus = device.statusToString();

          out.print(dstatus);
          out.write("\n");
          out.write("    ");
          int evalDoAfterBody = _jspx_th_display_column_5.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_display_column_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_display_column_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_5);
      out.write("\n");
      out.write("    ");
      //  display:column
      org.displaytag.tags.ColumnTag _jspx_th_display_column_6 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable_media.get(org.displaytag.tags.ColumnTag.class);
      _jspx_th_display_column_6.setPageContext(_jspx_page_context);
      _jspx_th_display_column_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
      _jspx_th_display_column_6.setTitle(viewsStr);
      // With media "html", the Views column appears only in the web page and is left out of the
      // CSV, XML, PDF, RTF and Excel exports.
      _jspx_th_display_column_6.setMedia("html");
      _jspx_th_display_column_6.setSortable(false);
      int _jspx_eval_display_column_6 = _jspx_th_display_column_6.doStartTag();
      if (_jspx_eval_display_column_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_display_column_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_display_column_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_display_column_6.doInitBody();
        }
        do {
          out.write('\n');
 
			// Views column. Links are built from the row element, while the icon image comes from
			// the related device. Every link that is written sits inside the element-class-1
			// branch below, so other rows get an empty cell.
			if (obj instanceof ManagedElement) {
 			   ManagedElement me = (ManagedElement)obj;
			   // the image is that of the related device, not necessarily of this element
			   image = device.getImage(ub.getLocale());
			   // Each link starts with the row's remote URL prefix from ncmBean, followed by a
			   // view name and deviceID.
			   String urlpre = ncmBean.getRemoteURL(obj);
			   String whereto = "&view=DeviceProperty.jsp&deviceID=" + ((ManagedElement)obj).getID();
			   String devprop = urlpre + whereto;
			   whereto = "&view=ElementGroupMembership.jsp&deviceID=" + obj.getID();
			   String grpmemberref = urlpre + whereto;
			   whereto = "&view=ComponentProperty.jsp?lscapeID=" + me.getLandscape() + "&deviceID=" + me.getID();
			   String devtree = urlpre + whereto;
			   String portimage = "applets/icons/16/port_16.gif";
			   String porttitle = "Port Properties";
			   // For class-1 elements, the tree icon and the Ports and Clients title replace the
			   // port defaults, and the tree link points at the connection tree view.
			   if (me.getElementClass() == 1) {
				portimage = "applets/icons/16/tree.gif";
			   	porttitle = "Ports and Clients";
				whereto = "&view=DeviceConnectionTree.jsp?lscapeID=" + obj.getLandscape() + "&deviceID=" + obj.getID();
			   	devtree = urlpre + whereto;

			String versionScript =
        			"sudo /bsc/campusMgr/bin/getPlatformVersion";
			// runExec is called again for every class-1 row on the page, so a long page runs the
			// command once per such row.
			String result = WebAdminDataObject.runExec(versionScript);
			//Strip off the EOL
			if(result != null){
				StringBuffer buf = new StringBuffer(result);
				// Drops the last character, which is taken to be the line end. "5\n" becomes "5",
				// a one-character result stays as it is, and empty output becomes "0".
				if (buf.length() > 1)result = buf.substring(0,buf.length()-1);
			        else if (buf.length() == 1)result = buf.substring(0,buf.length());
			        else result = "0";
			}
			// When the command reports "0", the tree link is replaced by a relative link to the
			// local connection tree page instead of the remote prefix.
			if (result != null && result.equals("0"))
			 	devtree = "DeviceConnectionTree.jsp?lscapeID=" + obj.getLandscape() + "&deviceID=" + obj.getID();
 

          out.write("\n");
          out.write("        <a href =\"");
          out.print( devprop );
          out.write("\" target=\"_blank\"> <img src=\"applets/");
          out.print( image );
          out.write("\" border=\"0\"></a>\n");
          out.write("        <a href=\"");
          out.print( grpmemberref );
          out.write("\" target=\"_blank\"><img src=\"applets/icons/16/group_16.gif\" border=\"0\"></a>\n");
          out.write("        ");

			// When the device image path names none of switch, wireless or router, Pingable rows
			// get port and device links from the pingable relation path. Other protocols get no
			// extra links here, and image paths naming those kinds get the tree link instead.
			if (image.indexOf("switch") == -1 && image.indexOf("wireless") == -1 && image.indexOf("router") == -1) {
				if (me.getProtocol() != null && me.getProtocol().equals("Pingable")) {
					// In this path, entry 1 is used as the port and entry 2 as the device. Each
					// link is built only when the path is long enough and the entry is a
					// ManagedElement.
					ArrayList path = ncmBean.getPingableRelations(me);
					String devimage = "applets/icons/16/device_16.gif";
				 	portimage = "applets/icons/16/port_16.gif";
					whereto = "&view=ComponentProperty.jsp&deviceID=" + obj.getID();
           				String porthref = null;
           				String devprophref = null;
			   		if (path != null && path.size() > 1) {
			       			if (path.get(1) instanceof ManagedElement) {
						  	   ManagedElement port = (ManagedElement)path.get(1);
           					   whereto = "&view=ComponentProperty.jsp&deviceID=" + port.getID();
		           				porthref = urlpre + whereto;
						}
			   		}
					whereto = "&view=DeviceProperty.jsp&deviceID=" + obj.getID();
			   		if (path != null && path.size() > 2) {
			       			if (path.get(2) instanceof ManagedElement) {
						  	   ManagedElement dev = (ManagedElement)path.get(2);
           					   whereto = "&view=DeviceProperty.jsp&deviceID=" + dev.getID();
		           				devprophref = urlpre + whereto;
				   		   devimage = "applets/" + dev.getImage(ub.getLocale());
						}
			   		}
			   		if (porthref != null) {

          out.write("\n");
          out.write("        <a href=\"");
          out.print(porthref );
          out.write("\" target=\"_blank\"><img src=\"");
          out.print( portimage );
          out.write("\" border=\"0\"></a>\n");
          out.write("        ");

					}
					// The device link, with that device's own image, is shown only to
					// administrators. The port link is shown to any user.
					if (ub.isUserAdministrator() && devprophref != null) {

          out.write("\n");
          out.write("        <a href=\"");
          out.print( devprophref );
          out.write("\" target=\"_blank\"><img src=\"");
          out.print(devimage );
          out.write("\" border=\"0\"></a>\n");
          out.write("        ");

					}
				}
			} else {

          // Switches, wireless devices and routers, identified by their image path, get a single
          // tree-icon link to the connection tree view built above.
          out.write("\n");
          out.write("        <a href=\"");
          out.print( devtree );
          out.write("\" target=\"_blank\"><img src=\"");
          out.print( portimage );
          out.write("\" border=\"0\"></a>\n");
          out.write("        ");

			}
			   }
		   }


          out.write("\n");
          out.write("    ");
          int evalDoAfterBody = _jspx_th_display_column_6.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_display_column_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_display_column_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_display_column_title_sortable_media.reuse(_jspx_th_display_column_6);
      out.write('\n');
      out.write(' ');
      out.write(' ');
      // Ends one row pass. The attributes are read again because the tag has already moved to the
      // next row when it returns EVAL_BODY_AGAIN.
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
  // doEndTag writes the collected rows and the export links. SKIP_PAGE ends the page before the
  // closing div and form tags are written.
  if (_jspx_th_display_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return;
  _jspx_tagPool_display_table_sort_pagesize_name_id_export_class.reuse(_jspx_th_display_table_0);
      out.write("\n");
      out.write("</div>\n");
      out.write("</form>\n");

    } catch (Throwable t) {
      // SkipPageException is a deliberate stop and is ignored. Any other error clears buffered
      // output that has not been flushed, so the error page does not follow a half-written table.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns, so the page context goes back to the
      // factory once per request.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Each helper sets one fixed displaytag property on the enclosing table. It returns true when
   * doEndTag asks to skip the page, so the caller returns at once, and false after handing the
   * handler back to the pool.
   */
  private boolean _jspx_meth_display_setProperty_0(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_0 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_0.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    // With this set to "true", an empty result list still renders the table with its header row
    // instead of only a message.
    _jspx_th_display_setProperty_0.setName("basic.empty.showtable");
    _jspx_th_display_setProperty_0.setValue("true");
    int _jspx_eval_display_setProperty_0 = _jspx_th_display_setProperty_0.doStartTag();
    if (_jspx_th_display_setProperty_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_0);
    return false;
  }

  private boolean _jspx_meth_display_setProperty_1(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_1 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_1.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    // Turns on the CSV export link. The file name set inside the row loop gives the download its
    // name.
    _jspx_th_display_setProperty_1.setName("export.csv");
    _jspx_th_display_setProperty_1.setValue("true");
    int _jspx_eval_display_setProperty_1 = _jspx_th_display_setProperty_1.doStartTag();
    if (_jspx_th_display_setProperty_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_1);
    return false;
  }

  private boolean _jspx_meth_display_setProperty_3(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_3 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_3.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    // Turns on the XML export link, paired with the export.xml.filename value set in the row loop.
    _jspx_th_display_setProperty_3.setName("export.xml");
    _jspx_th_display_setProperty_3.setValue("true");
    int _jspx_eval_display_setProperty_3 = _jspx_th_display_setProperty_3.doStartTag();
    if (_jspx_th_display_setProperty_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_3);
    return false;
  }

  private boolean _jspx_meth_display_setProperty_5(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_5 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_5.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    // Turns on the PDF export link, paired with export.pdf.filename from the row loop.
    _jspx_th_display_setProperty_5.setName("export.pdf");
    _jspx_th_display_setProperty_5.setValue("true");
    int _jspx_eval_display_setProperty_5 = _jspx_th_display_setProperty_5.doStartTag();
    if (_jspx_th_display_setProperty_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_5);
    return false;
  }

  private boolean _jspx_meth_display_setProperty_7(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_7 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_7.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    // Turns on the RTF export link, paired with export.rtf.filename from the row loop.
    _jspx_th_display_setProperty_7.setName("export.rtf");
    _jspx_th_display_setProperty_7.setValue("true");
    int _jspx_eval_display_setProperty_7 = _jspx_th_display_setProperty_7.doStartTag();
    if (_jspx_th_display_setProperty_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_7);
    return false;
  }

  private boolean _jspx_meth_display_setProperty_9(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_9 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_9.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    // Turns on the Excel export link, paired with the export.excel.filename value in the row loop.
    _jspx_th_display_setProperty_9.setName("export.excel");
    _jspx_th_display_setProperty_9.setValue("true");
    int _jspx_eval_display_setProperty_9 = _jspx_th_display_setProperty_9.doStartTag();
    if (_jspx_th_display_setProperty_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_9);
    return false;
  }
}
