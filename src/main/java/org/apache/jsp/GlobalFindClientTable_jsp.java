/*
 * Serves an HTML page that shows a list of client records, taken from a filter result cached under
 * the session's UserBean, in a sortable, exportable displaytag table with a header and navigation
 * menu. Each request first checks the session UserBean ub: it forwards to Relogin.jsp, or stops
 * with a script alert, when the user or licence check fails. It then works out the server list and
 * handles an administrator's Remove post, which deletes the checked MAC addresses and re-runs the
 * cached filter under a new cache id. Next it loads the rows for listid and publishes them as the
 * request attribute "list", which the display:table tag reads. The session beans ub, devBean and
 * gm_loaderBean are shared across requests; ncmBean and campusBean live for one page only.
 */
package org.apache.jsp;

import com.bsc.api.NameValue;
import com.bsc.api.database.DatabaseObject;
import com.bsc.api.database.FilterSpecification;
import com.bsc.api.database.NoSuchDatabaseObjectException;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.dynamic.DynamicClientFilterSpecification;
import com.bsc.api.element.ManagedElement;
import com.bsc.bean.DataFilterNode;
import com.bsc.bean.JspTabNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;

/**
 * One servlet instance serves all requests, so per-request data lives in _jspService locals and
 * scoped attributes. The only instance fields are the tag handler pools, which are created in
 * _jspInit and released in _jspDestroy.
 */
public final class GlobalFindClientTable_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  
  /**
   * Holds the tag library descriptor and the included pages this page depends on. getDependants
   * hands it to the JSP runtime so that a change to any of them is noticed.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // Six entries are added below, so the initial capacity matches them exactly.
    _jspx_dependants = new java.util.Vector(6);
    _jspx_dependants.add("/WEB-INF/displaytag-11.tld");
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/NCMFindVars.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
  }

  /**
   * One pool per distinct attribute combination used by the tags on this page: the table,
   * setProperty, and four column variants (sortable+media, title+sortable, title+property,
   * title+media). A handler taken with get() goes back with reuse() only after its doEndTag
   * returns normally.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_table;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_setProperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_sortable_media;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_sortable;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_media;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds every pool from the servlet config; it must run before _jspService, whose tag code
   * calls get() on these fields.
   */
  public void _jspInit() {
    _jspx_tagPool_display_table = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_setProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_sortable_media = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_sortable = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_media = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers still held by each pool when the page is taken out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_display_table.release();
    _jspx_tagPool_display_setProperty.release();
    _jspx_tagPool_display_column_sortable_media.release();
    _jspx_tagPool_display_column_title_sortable.release();
    _jspx_tagPool_display_column_title_property.release();
    _jspx_tagPool_display_column_title_media.release();
  }

  /**
   * Runs once per request. Order matters: authentication and licence checks come first, then the
   * Remove action, then loading the list from the user cache, then the "list" request attribute,
   * and only then the table markup that reads it.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a page context that takes part in the session, with an 8192-character buffer that
      // flushes automatically; the null argument means no error page is set.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
// The user bean is kept in session scope. Locking the session means two parallel requests cannot
// each create and store a separate bean.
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
// devBean is also kept per session. Its userKey is copied from ub only when the bean is first
// created, which is why it is set again further down on every request.
com.bsc.bean.DeviceBean devBean = null;
synchronized (session) {
  devBean = (com.bsc.bean.DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
  if (devBean == null){
    devBean = new com.bsc.bean.DeviceBean();
    _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
out.write('\n');
out.write(' ');
out.write(' ');
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write('\n');
  }
}
out.write('\n');
out.write('\n');

	// An invalid session user may still get through by presenting an appleKey parameter that
	// ub.validateUserKey accepts. With no key, or a key that is rejected, the session is
	// invalidated and the request is forwarded to Relogin.jsp.
	if (!ub.isValidUser()){
		String appleKey = request.getParameter("appleKey");
		if (appleKey == null) {
			if(session != null) {
				try {
					// Invalidation may throw, for example if the session is already invalid. The
					// error is only logged, so the forward still happens.
					session.invalidate();
				}
				catch(Exception e){
					System.out.println("Error trying to invalidate session in common.jsp");
					e.printStackTrace();					
				}
			}
			
		
out.write("\n");
out.write("            ");
// After the forward nothing else may be written, so the method returns at once; the finally block
// still releases the page context.
_jspx_page_context.forward("Relogin.jsp");
return;		
		}
		else {
			if (!ub.validateUserKey(appleKey)){
				if(session != null) {
					try {
						session.invalidate();
					}
					catch(Exception e){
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
	else {
		
		// A valid user whose request URL is outside the licence gets a script that shows the
		// localized message and goes back one history step, or to Relogin.jsp when there is no
		// history. No table is rendered.
		if (!ub.isURLAllowedByLicense(request)){
			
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

    // These header variables are read by the header markup further down. Several are replaced
    // later in the request: primaryHeaderTitle, leftSideSecondaryText and helpPage by this page's
    // own titles, and leftSideSecondaryValue by the device name or the filter label.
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

    // Copies the current user key on every request, so devBean works with ub's key even when the
    // session bean was created earlier.
    devBean.setUserKey(ub.getUserKey());
    
    String deviceID = request.getParameter("deviceID");
    ManagedElement theDev = null;
    // devStatus keeps the value 2 unless a device is found for deviceID, in which case the
    // device's own status replaces it.
    byte devStatus = 2;

    // When deviceID names a known element, the header shows its name, a status image and a link to
    // DeviceProperty.jsp. A device whose name is exactly "Campus Manager" is shown under the
    // branded product-name tag instead.
    if (deviceID != null){
        theDev = devBean.findByElementID(deviceID);
        if (theDev != null) {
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

    String style  = (String) session.getAttribute("style");
    String cm_bgcolor = "#FCFFF0";
    String spaceColor = "#66CC33";
    int spaceSize = 0;

    java.util.ArrayList moduleRights = new java.util.ArrayList();
    JspTabNode node = null;
// These stay false and 0 on this page; resizeWidth and resizeHeight are still written into the
// paging URLs built below.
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
out.write('\n');
out.write('\n');
out.write('\n');

// ncmBean is kept in page scope, so each request creates a new one and always sets its userKey.
// The lock is on the page context rather than the session.
com.bsc.bean.NCMBean ncmBean = null;
synchronized (_jspx_page_context) {
  ncmBean = (com.bsc.bean.NCMBean) _jspx_page_context.getAttribute("ncmBean", PageContext.PAGE_SCOPE);
  if (ncmBean == null){
    ncmBean = new com.bsc.bean.NCMBean();
    _jspx_page_context.setAttribute("ncmBean", ncmBean, PageContext.PAGE_SCOPE);
out.write('\n');
out.write(' ');
out.write(' ');
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("ncmBean"), "userKey", ub.getUserKey());
out.write('\n');
  }
}
out.write('\n');
out.write('\n');

	// displayCnt drives the start and end indexes and the previous and next URLs. The displaytag
	// table pages on its own, with a page size of 20.
	int displayCnt = 25;
	String outerWidth = "900";
	String outerHeight = "700";
	String image = "";
	String imageWidth = "100";
	String nameWidth = "330";
	String ipWidth = "250";
	String macWidth = "330";
	String locationWidth = "330";  


  java.util.ArrayList list = new java.util.ArrayList();
  
  
	String view = ncmBean.getRequest(request,"find.types","");
	ArrayList serverlist = new ArrayList();
	ArrayList servernv = new ArrayList();
	boolean showservers = false;
	// getNCM decides the mode. If it returns normally, servers come from the device.list
	// parameters, and servernv collects a name/request-string pair for each model whose status is
	// 0, using the request string as the name when the name is empty. If it throws, the server
	// list is just this host's address. Errors while reading the models are ignored, so servernv
	// may be cut short.
	try {
		ncmBean.getNCM();
		showservers = true;
		String[] slist = request.getParameterValues("device.list");
		if (slist != null) {
			serverlist.addAll(Arrays.asList(slist));
		}
		try {
			ArrayList mlist = ncmBean.getNCSModels();
			for (int i = 0; i < mlist.size(); i++) {
				ManagedElement me = (ManagedElement) mlist.get(i);
				if (me.getStatus() == 0) {
					if (me.getName() != null && me.getName().length() > 0) {
						servernv.add(new NameValue(me.getName(),
								me.getRequestString()));
					} else {
						servernv.add(new NameValue(me.getRequestString(), me
								.getRequestString()));
					}
				}
			}
		} catch (NoSuchDatabaseObjectException ndo) {
		
		} catch (Exception ex) {
		}

	} catch (Exception e) {
		serverlist.add(java.net.InetAddress.getByName(
				request.getServerName()).getHostAddress());
	}

	
	
	String name = ncmBean.getRequest(request, "allname","").trim();
	String ip = ncmBean.getRequest(request, "allip","").trim();
	
	String fname = ncmBean.getRequest(request, "firstname","").trim();
	String userid = ncmBean.getRequest(request, "userid","").trim();

	String type = ncmBean.getRequest(request, "client.type","0").trim();
	String nonauth = ncmBean.getRequest(request, "nonauth","0").trim();
	String title = ncmBean.getRequest(request, "title","").trim();
	String os = ncmBean.getRequest(request, "os","").trim();
	String hw = ncmBean.getRequest(request, "hw","").trim();
	String mac = ncmBean.getRequest(request, "mac","").trim();
	String mactype = ncmBean.getRequest(request, "mac.type","0").trim();
	String host = ncmBean.getRequest(request, "hostName","").trim();
	String media = ncmBean.getRequest(request, "mediaType","").trim();
	String role = ncmBean.getRequest(request, "role","").trim();
	String policy = ncmBean.getRequest(request, "securityPolicy","").trim();
	String connstate = ncmBean.getRequest(request, "connection.state","0").trim();
	String accstate = ncmBean.getRequest(request, "access.state","").trim();
	String valstate = ncmBean.getRequest(request, "security.state","").trim();
	String cltype = ncmBean.getRequest(request, "client.type","").trim();
	String clagent = ncmBean.getRequest(request, "client.agent","").trim();
	String clversion = ncmBean.getRequest(request, "agentVersion","").trim();
	String sponsor = ncmBean.getRequest(request, "sponsor","").trim();
	
	String devdomainname = ncmBean.getRequest(request, "devdomainname","").trim();
	String devmac = ncmBean.getRequest(request, "devmac","").trim();
	String devtype = ncmBean.getRequest(request, "device.type","").trim();
	String devprot = ncmBean.getRequest(request, "device.protocol","").trim();
	String devstat = ncmBean.getRequest(request, "device.status","").trim();




out.write('\n');
out.write('\n');
// A page-scoped bean that is only used to remove clients by MAC address when ncmBean is not in NCM
// mode.
com.bsc.bean.CampusMECBean campusBean = null;
synchronized (_jspx_page_context) {
  campusBean = (com.bsc.bean.CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
  if (campusBean == null){
    campusBean = new com.bsc.bean.CampusMECBean();
    _jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey", ub.getUserKey());
out.write('\n');
  }
}
out.write('\n');
// Client script: getCheckedRows gathers the checked selEntry boxes inside the element with id
// 'report', which is the uid given to the table. validate blocks the submit unless at least one
// box is checked and the user confirms the list of values.
out.write("<script type=\"text/javascript\" src=\"js/prototype.js\">\n");
out.write("</script>\n");
out.write("<script type=\"text/javascript\">\n");
out.write("function getCheckedRows(){\n");
out.write("    return Form.getInputs($('report'), 'checkbox', 'selEntry').findAll(\n");
out.write("        function(item) {return item.checked;}\n");
out.write("    );\n");
out.write("}\n");
out.write("function validate( form )\n");
out.write("{\n");
out.write("    var entries = getCheckedRows();\n");
out.write("    if (entries.length == 0) {\n");
out.write("        alert('Please select one or more MAC addresses to remove.');\n");
out.write("    } else {\n");
out.write("        var conf = \"Are you sure you want to remove the following MAC addresses \";\n");
out.write("        conf += \"( \";\n");
out.write("        for(i=0; i<entries.length; i++)\n");
out.write("        {\n");
out.write("            if(entries[i].checked)\n");
out.write("            {\n");
out.write("                conf += entries[i].value + \", \";\n");
out.write("            }\n");
out.write("        }\n");
out.write("        conf += \")?\"\n");
out.write("\n");
out.write("        if( confirm(conf) )\n");
out.write("        {\n");
out.write("            return true;\n");
out.write("        }\n");
out.write("    }\n");
out.write("    \n");
out.write("    return false;\n");
out.write("}\n");
out.write("\n");
out.write("// Adds onmouseover, onmouseout, and onclick handlers to each table row.  The onmouseover handler changes the row's class attribute to\n");
out.write("// rowMouseOver.  The onmouseout handler changes it back.  The onclick function makes a request for the specified url, including the\n");
out.write("// innerHTML of the specified column as a request parameter.\n");
// Row handlers start at index 1, skipping the header row. Hover adds rowClassName and mouse-out
// restores the class saved on hover. Clicking a cell toggles the checkbox in column columnIndex,
// but only when selectRow is true.
out.write("function addRowHandlers(tableId, rowClassName, columnIndex, selectRow) {\n");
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
out.write("        if (selectRow != null && selectRow == true) {\n");
out.write("            var cells = rows[i].getElementsByTagName(\"td\");\n");
out.write("            for (j = 0; j < cells.length; j++) {\n");
out.write("                // skip the checkbox column\n");
out.write("                if (j == columnIndex) continue;\n");
out.write("                cells[j].onclick = function () {\n");
out.write("                    var cell = this.parentNode.getElementsByTagName(\"td\")[columnIndex];\n");
out.write("                    var children = cell.childNodes;\n");
out.write("                    for (var i=0;i<children.length;i++) {\n");
out.write("                        var e = children[i];\n");
out.write("                        if (e.type == 'checkbox') {\n");
out.write("                            e.checked = !e.checked;\n");
out.write("                        }\n");
out.write("                    }\n");
out.write("                };\n");
out.write("            }\n");
out.write("        }\n");
out.write("    }\n");
out.write("}\n");
// Called with only three arguments, so selectRow is undefined here and rows get only the hover
// highlight, not click-to-toggle.
out.write("document.observe('dom:loaded', function(){\n");
out.write("   addRowHandlers('report', 'rowMouseOver', 0);\n");
out.write("});\n");
out.write("</script>\n");


 // Help points at an anchor in the product documentation. The header titles set earlier are
 // replaced by this page's title and the filter panel label.
 helpPage = "docs/ncm/NCM_CSH.htm#1004";

 primaryHeaderTitle = ub.getTag("ncm.jsp.GLOBAL_FIND_CLIENTS");
 leftSideSecondaryText = ub.getTag("yams.jsp.help.FilterPanel");

// listid is the key of a DataFilterNode in ub's user cache, which holds a filter together with its
// result rows.
String listid = request.getParameter("listid");

int startCount = 0;
try { 
	// Integer.decode also reads hex and octal forms, so "0x10" gives 16 and "010" gives 8. A
	// missing parameter (null) or malformed text throws, the catch swallows it, and startCount
	// stays 0.
	startCount = Integer.decode(request.getParameter("startCount")).intValue();
} catch(Exception e){ ;}
String deviceList = "";

for (int dIndex=0; dIndex < serverlist.size(); dIndex++){
	deviceList= deviceList + "&device.list=" + java.net.URLEncoder.encode((String) serverlist.get(dIndex), "UTF-8");
}



FilterSpecification filter = null;
// Each selEntry value is the text of a row checkbox: a MAC address, or "MAC on landscape" in NCM
// mode. Removal runs only when an action, at least one entry and an administrator are all present.
String[] macs = request.getParameterValues("selEntry");

//Get the Action Propetty
String action = request.getParameter("action");

//Validate Action Propertty is not null

if ((action != null) && (macs != null) && ub.isUserAdministrator()) {
    //Call the corresponding method
	
    if(action.equals("Remove")) {			
		// In NCM mode the whole array goes to ncmBean in one call. Otherwise each MAC address is
		// removed one at a time through campusBean.
		if (ncmBean.isNCM()){
			ncmBean.removeUsersMacByServer(macs);
		}else {
				for (int i = 0; i < macs.length; i++) {

					campusBean.removeClientByMac(macs[i]);
			}
		}
		
		
		// Fetches the filter behind the current list. The cast expects a dynamic-client filter;
		// any other filter type throws and ends in the page exception handler.
		if (listid != null){
			DataFilterNode dfn = (DataFilterNode) ub.getFromUserCache(listid);
			if (dfn != null){
				filter = (DynamicClientFilterSpecification) dfn.getFilter();
			}
		}

		// re-run the cached filter so the table reflects the removal
		if (filter != null){
			// Re-running the filter stores its result under a new id made from the current time in
			// milliseconds. listid now points at the fresh entry, and paging starts again at 0.
			list = ncmBean.getByFilter(filter, serverlist);

			Date d = new Date();
			listid = Long.toString(d.getTime());
			DataFilterNode dfn = new DataFilterNode(filter, list);
			ub.addToUserCache(listid, dfn);

			startCount = 0;
		}

	}
}


// Loads the rows and filter for listid, which after a removal is the new id. The filter's
// localized label becomes the header subtitle. If the id is missing or not cached, list stays
// empty and the subtitle keeps its earlier value.
if (listid != null){
	DataFilterNode dfn = (DataFilterNode) ub.getFromUserCache(listid);
	if (dfn != null){
	list = dfn.getData();
	filter = (FilterSpecification) dfn.getFilter();

	leftSideSecondaryValue = filter.getFilterDisplayLabel(ub.getLocale());
	}
}

// The cached node may hold no data; replacing null with an empty list keeps the size() calls below
// from failing.
if (list == null){
	list = new ArrayList();
}


int index = 0;
try {
	index = startCount;
}
catch(Exception e){}
// Clamps the window to the list. With 60 rows, a startCount of 75 gives start 60-25=35 and end 60,
// while 40 gives start 40 and end min(65,60)=60. With 10 rows, a startCount of 50 gives start -15,
// which is raised to 0, and end 10.
int start = index;
if(start >= list.size()) start = list.size() - displayCnt;
if(start < 0) start = 0;
int end = start + displayCnt;
if(end > list.size()) end = list.size();
// The previous URL subtracts displayCnt from start without a lower limit, so on the first page it
// carries startCount=-25. The clamp above then brings any negative start back to 0.
String pUrl = "GlobalFindClientTable.jsp?startCount=" + Integer.toString((start - displayCnt))
				+ "&resizeWidth=" + resizeWidth
				+ "&resizeHeight=" +resizeHeight
				+ "&listid=" + listid;

String nUrl = "GlobalFindClientTable.jsp?startCount=" + Integer.toString((start + displayCnt))
				+ "&resizeWidth=" + resizeWidth
				+ "&resizeHeight=" +resizeHeight
				+ "&listid=" + listid; 

int total = list.size();
if(list.size() == 0) total = 0;
 // name of all column headers
  String serverStr = ub.getTag("yams.jsp.Server"); 
  // Column titles come from localized tags so the table headers follow ub's locale.
  String nameStr = ub.getTag("yams.jsp.Name"); 
  String idStr = ub.getTag("yams.jsp.Id");
  String ipStr = ub.getTag("yams.jsp.Ip"); 
  String macStr = ub.getTag("yams.jsp.Mac"); 
  String locationStr = ub.getTag("yams.jsp.Location"); 
  String viewsStr = ub.getTag("yams.jsp.Views");  
 
  String viewName = "Locate";
  // The base name Locate gives one export file name per format; each is handed to the matching
  // export.*.filename property inside the table.
  String exportCSV = viewName + ".csv";
  String exportXML = viewName + ".xml";
  String exportPDF = viewName + ".pdf";
  String exportRTF = viewName + ".rtf";
  String exportXLS = viewName + ".xls";

// display:table is given name "list" and reads the rows from this attribute, so it must be set
// before the table tag starts.
request.setAttribute("list", list); 

out.write('\n');
out.write('\n');

String product = "";
String version = "";
String appliance = "";
String stat = null;

// Software properties fill in the page title. Without them, product and version stay empty and
// stat becomes "Down".
com.bsc.api.loader.SoftwareProperties swprop = ub.getSoftwareProperties();
stat = "Running";
if (swprop != null) {
	appliance = swprop.getApplianceName();
	product = swprop.getProductVersionShort(); 
	version = swprop.getWorkingCMOSShort(); 
        // Maps a compact product name to spaced display text for the title.
        if ("NetworkControlManager".equals(product)) {
          product = "Network Control Manager";
        }
}
else {
	stat = "Down";
}


// The title reads "servername :: version :: product".
String servername = ub.getNamingFactory();

out.write("\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n");
out.write("\"http://www.w3.org/TR/html4/loose.dtd\">\n");
out.write("<html>\n");
out.write("<head>\n");
out.write("  <title>");
out.print( servername);
out.write(" :: ");
out.print( version);
out.write(" :: ");
out.print( product);
out.write(" </title>\n");
out.write("  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
out.write("  <link rel=\"stylesheet\" href=\"header.css\" type=\"text/css\">\n");
out.write("  <link rel=\"stylesheet\" href=\"body.css\" type=\"text/css\">                                                    \n");
out.write("  <script language=Javascript src=\"./js/");
out.print(jsource);
out.write("\"></script>\n");
out.write("\n");
out.write("</head>\n");


if(bodyClass != null)
{
out.write("\n");
out.write("<body class=\"");
out.print(bodyClass);
out.write("\">\n");
}
else{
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
out.print( ub.getTag("com.bsc.brand.IMG_JPG") );
out.write("\" /></a> \n");
out.write("  </div>\n");
out.write("\n");
out.write("  <div id=\"icon\">\n");
	// A device found from deviceID sets both right-side values together. Unless the Logout
	// comparison matches, that leads to the branch that links the status image to
	// DeviceProperty.jsp in a new window. When no device was found, neither value is set and the
	// icon area stays empty.
	if(rightSideSecondaryText != null || rightSidePage != null){ 
		if(rightSideSecondaryText == ub.getTag("yams.jsp.Logout")){ 
out.write(" \n");
out.write("      &nbsp;\n");
}else if(rightSidePage == null && rightSideSecondaryText != null){
out.write("\n");
out.write("      <div id=\"iconbg\"><img src=\"applets/");
out.print(rightSideSecondaryValue);
out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
}
else if(rightSideSecondaryText != null && rightSidePage != null ){ 
out.write("\n");
out.write("      <div id=\"iconbg\"><a href=\"");
out.print(rightSidePage);
out.write("?deviceID=");
out.print(deviceID);
out.write("\" target=\"_blank\">\n");
out.write("      <img src=\"applets/");
out.print(rightSideSecondaryValue);
out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");
}
else{
out.write("\n");
out.write("      &nbsp;\n");
 
 }
} 
out.write("\n");
out.write("  </div>\n");
out.write("  <div id=\"stitle\" >");
out.print(primaryHeaderTitle);
out.write("<br>");
// The subtitle holds a device name or a filter label and is HTML-escaped before output; the title
// above it is printed as is.
out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
out.write("</div>\n");
out.write("</div>\n");
out.write("<div id=\"help\">\n");

    // Administrators get the drop-down Go menu, built from tags under menuTag, which differs in
    // NCM mode. Other users get plain Main, Help and Logout links.
    if (showMenu) {

            if (showGoMenu && ub.isUserAdministrator()) {
                String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
                if (ub.isOnNCM()) {
                  menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
                }
                
out.write('\n');
out.write("<!-- GO MENU START -->\n");
out.write('\n');
// Unlike ub and devBean, this bean's userKey is set on every request, because the property call
// comes after the creation block.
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


                // The menu script and style files are written only when includeGoMenuYuiImports is
                // set, which is always true on this page.
                if (includeGoMenuYuiImports){
                
out.write('\n');
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");

                }
                
out.write('\n');
out.write("<script type=\"text/javascript\">\n");
// The menu bar is built once the topMenu element has been parsed, so the list items written below
// must sit inside that element.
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

// Each entry is used as a key suffix under menuTag: label.X, target.X, type.X and
// requiredPlugin.X. A lookup that returns its own key is treated as missing. An item is dropped if
// it needs a plugin missing from LoaderResourceTags, or if its type names no element. Kept entries
// are overwritten in place with their localized labels, while dropped ones keep their raw key, so
// removeAll with those keys takes out only the dropped entries.
ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
Hashtable gm_targets = new Hashtable();
Hashtable gm_elements = new Hashtable();
ArrayList resourceTags = new ArrayList();
Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
// Any value that is not an ArrayList, or no value at all, leaves the plugin list empty, so every
// item that needs a plugin is dropped.
if (gm_resourceobj != null && gm_resourceobj instanceof ArrayList){
        resourceTags = (ArrayList) gm_resourceobj;
}
ArrayList gm_removeList = new ArrayList();
String gm_baseTag = menuTag + ".";
for (int idx=0; idx < gm_labels.size(); idx++){
    String gm_tag = (String) gm_labels.get(idx);
    String gm_labelTag = gm_baseTag + "label." + gm_tag;
    String gm_targetTag = gm_baseTag + "target." + gm_tag;
    String gm_typeTag = gm_baseTag + "type." + gm_tag;
    String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
    String gm_url = ub.getTag(gm_targetTag);
    String gm_type = ub.getTag(gm_typeTag);
    String gm_plugin = ub.getTag(gm_pluginTag);
    if (gm_plugin != null && gm_plugin.equals(gm_pluginTag)) gm_plugin = null;
    if (gm_plugin != null && !resourceTags.contains(gm_plugin)){
            gm_removeList.add(gm_tag);
    }
    else {
    // A type makes the target depend on a device. The type text is parsed as a byte element type,
    // and the first element of that type supplies deviceID. For example, type "5" whose first
    // element has ID 42 gives url?deviceID=42. gm_elements caches the ID per type text, so each
    // type is looked up only once per request.
    if (gm_type != null && !gm_type.equals(gm_typeTag)){
            String deviceId = (String) gm_elements.get(gm_type);
            if (deviceId == null){
                    try {
                            // Byte.parseByte accepts only -128 to 127. Text such as "200" or "abc"
                            // throws, the error is printed, deviceId stays null and the item is
                            // dropped.
                            byte elementId = Byte.parseByte(gm_type);
                            ArrayList go_meList = devBean.getElementsByType(elementId);

                            if (go_meList.size() > 0){
                                    ManagedElement m = (ManagedElement) go_meList.get(0);
                                    deviceId = Long.toString(m.getID());
                                    gm_elements.put(gm_type,deviceId);
                            }
                    }
                    catch(Exception e){
                            e.printStackTrace();;
                    }
            }
            if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
            gm_url = gm_url + "?deviceID=" + deviceId; 
    }

      gm_labels.set(idx,ub.getTag(gm_labelTag));
      // Targets are keyed by label text, so two items with the same label share one entry and the
      // later target wins.
      gm_targets.put(gm_labels.get(idx),gm_url);
  }
}

gm_labels.removeAll(gm_removeList);
// Natural String order is case-sensitive. Sorting by the full label puts every "Group->Item" entry
// of a group next to the others, which the submenu logic below depends on.
Collections.sort(gm_labels); 
String prevSubmenu = null;
for (int idx=0; idx < gm_labels.size(); idx++){

  String label = (String) gm_labels.get(idx);
  String url = (String) gm_targets.get(label);

  String menulabel = null;
  
  // A label such as "Tools->Ping" splits into submenu "Tools" and item "Ping"; a label without
  // "->" is a top-level item.
  int subIndex = label.indexOf("->");
  if (subIndex != -1) {
    menulabel = label.substring(0, subIndex);
    label = label.substring(subIndex+2);
  }

  
  // An open submenu is closed when the next item is top-level or belongs to another group. For the
  // sorted labels Alpha, Tools->A, Tools->B, Zeta: Alpha is written plain, Tools->A opens Tools,
  // Tools->B stays inside it, and Zeta closes Tools first.
  if (prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel))) {
    out.write("</ul></div></div></li>\n");
    out.write("<!-- End " + prevSubmenu + " -->\n");
    prevSubmenu = null;
  }
  
   if (subIndex != -1 && prevSubmenu == null) {
     out.write("<!-- Start " + menulabel + " -->\n");
     out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" +
         menulabel + "</a>\n");
     out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
     out.write("<div class='bd'>\n");
     out.write("<ul class='first-of-type'>\n");
     prevSubmenu = menulabel;
  }
  out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>" +
      label + "</a></li>\n");
}

// Closes a submenu still open after the last item, so the markup stays balanced.
if (prevSubmenu != null) {
  out.write("</ul></div></div></li>\n");
  out.write("<!-- End " + prevSubmenu + " -->\n");
}

// Closes the Go menu, then adds Help, which opens helpPage in a new window when set, and Logout.
out.write("</ul></div></div></li>\n");
    if (helpPage != null && helpPage.length() > 0) {
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
out.print(helpPage);
out.write("')\">Help</a></li>\n");
    }
    else {
out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
 
    }
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
out.write("</li></ul></div></div></div></div>");
out.write("\n");
out.write("<!-- GO MENU END -->\n");
}
else {
	if (ub.isOnNCM()) {
	
out.write("\n");
out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");

	}
	
	
	
	// These are reference comparisons with literals. helpPage here holds different text from all
	// three, so it cannot be the same reference, and the last branch opens help in a 680 by 380
	// window.
	if (helpPage == "MainViewHelp.jsp") {
	
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','ProductHelp','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

	} else if (helpPage == "OperatorHelp.jsp") {
	
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','ProductHelp','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

	} else if (helpPage == "HelpDeskHelp.jsp") {
	
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','ProductHelp','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

	} else if (helpPage != null) {
	
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','ProductHelp','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

	}
	// Kiosk users get no Logout link.
	if (showLogout && !ub.isKioskUser()){ 
	
out.write("\n");
out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");

	} 
     
}
    
}

out.write("\n");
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
// The form posts back to this page at startCount 0 with the current listid and servers, and
// validate must return true for the post to be sent. A null listid is printed as the text "null".
out.write("<form name=\"myform\" method=\"post\" action=\"GlobalFindClientTable.jsp?startCount=0&listid=");
out.print(listid);
out.print(deviceList);
out.write("\" onSubmit=\"return validate(this)\">\n");
out.write("<div class=\"content\">\n");
out.write("  ");
// Table settings: CSS class dataTable, export links on, rows from the "list" attribute, uid
// report, 20 rows per page, and sort="list", which sorts the whole list rather than only the
// visible page.
org.displaytag.tags.TableTag _jspx_th_display_table_0 = (org.displaytag.tags.TableTag) _jspx_tagPool_display_table.get(org.displaytag.tags.TableTag.class);
_jspx_th_display_table_0.setPageContext(_jspx_page_context);
_jspx_th_display_table_0.setParent(null);
_jspx_th_display_table_0.setClass("dataTable");
_jspx_th_display_table_0.setExport(true);
_jspx_th_display_table_0.setName(new String("list"));
_jspx_th_display_table_0.setUid("report");
_jspx_th_display_table_0.setPagesize(20);
_jspx_th_display_table_0.setSort("list");
int _jspx_eval_display_table_0 = _jspx_th_display_table_0.doStartTag();
if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
java.lang.Object report = null;
java.lang.Integer report_rowNum = null;
        // With buffered body evaluation the output is redirected into a BodyContent for the tag,
        // and it must be popped again after the loop.
        if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_display_table_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_display_table_0.doInitBody();
        }
          // The current row is published under the uid "report". Each column body reads it with
          // pageContext.getAttribute, and these locals are refreshed after every iteration.
          report = _jspx_page_context.findAttribute("report");
          report_rowNum = (java.lang.Integer) _jspx_page_context.findAttribute("report_rowNum");
        int evalDoAfterBody;
        do {
out.write("\n");
out.write("    ");
// Each helper returns true only when its tag's doEndTag asks to skip the rest of the page, and the
// service method then stops at once.
if (setEmptyShowTableProperty((JspTag)_jspx_th_display_table_0, _jspx_page_context))
                return;
out.write("\n");
out.write("    ");
if (setExportCsvProperty((JspTag)_jspx_th_display_table_0, _jspx_page_context))
                return;
out.write("\n");
out.write("    ");
// Sets the CSV download file name; the XML, PDF, RTF and Excel blocks below follow the same
// pattern, each after the helper that switches that format on.
org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_0 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty.get(org.displaytag.tags.SetPropertyTag.class);
_jspx_th_display_setProperty_0.setPageContext(_jspx_page_context);
_jspx_th_display_setProperty_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_setProperty_0.setName("export.csv.filename");
_jspx_th_display_setProperty_0.setValue(exportCSV);
int _jspx_eval_display_setProperty_0 = _jspx_th_display_setProperty_0.doStartTag();
if (_jspx_th_display_setProperty_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
  return;
_jspx_tagPool_display_setProperty.reuse(_jspx_th_display_setProperty_0);
out.write("\n");
out.write("    ");
if (setExportXmlProperty((JspTag)_jspx_th_display_table_0, _jspx_page_context))
                return;
out.write("\n");
out.write("    ");
org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_1 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty.get(org.displaytag.tags.SetPropertyTag.class);
_jspx_th_display_setProperty_1.setPageContext(_jspx_page_context);
_jspx_th_display_setProperty_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_setProperty_1.setName("export.xml.filename");
_jspx_th_display_setProperty_1.setValue(exportXML);
int _jspx_eval_display_setProperty_1 = _jspx_th_display_setProperty_1.doStartTag();
if (_jspx_th_display_setProperty_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
  return;
_jspx_tagPool_display_setProperty.reuse(_jspx_th_display_setProperty_1);
out.write("\n");
out.write("    ");
if (setExportPdfProperty((JspTag)_jspx_th_display_table_0, _jspx_page_context))
                return;
out.write("\n");
out.write("    ");
org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_2 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty.get(org.displaytag.tags.SetPropertyTag.class);
_jspx_th_display_setProperty_2.setPageContext(_jspx_page_context);
_jspx_th_display_setProperty_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_setProperty_2.setName("export.pdf.filename");
_jspx_th_display_setProperty_2.setValue(exportPDF);
int _jspx_eval_display_setProperty_2 = _jspx_th_display_setProperty_2.doStartTag();
if (_jspx_th_display_setProperty_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
  return;
_jspx_tagPool_display_setProperty.reuse(_jspx_th_display_setProperty_2);
out.write("\n");
out.write("    ");
if (setExportRtfProperty((JspTag)_jspx_th_display_table_0, _jspx_page_context))
                return;
out.write("\n");
out.write("    ");
org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_3 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty.get(org.displaytag.tags.SetPropertyTag.class);
_jspx_th_display_setProperty_3.setPageContext(_jspx_page_context);
_jspx_th_display_setProperty_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_setProperty_3.setName("export.rtf.filename");
_jspx_th_display_setProperty_3.setValue(exportRTF);
int _jspx_eval_display_setProperty_3 = _jspx_th_display_setProperty_3.doStartTag();
if (_jspx_th_display_setProperty_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
  return;
_jspx_tagPool_display_setProperty.reuse(_jspx_th_display_setProperty_3);
out.write("\n");
out.write("    ");
if (setExportExcelProperty((JspTag)_jspx_th_display_table_0, _jspx_page_context))
                return;
out.write("\n");
out.write("    ");
org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_4 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty.get(org.displaytag.tags.SetPropertyTag.class);
_jspx_th_display_setProperty_4.setPageContext(_jspx_page_context);
_jspx_th_display_setProperty_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_setProperty_4.setName("export.excel.filename");
_jspx_th_display_setProperty_4.setValue(exportXLS);
int _jspx_eval_display_setProperty_4 = _jspx_th_display_setProperty_4.doStartTag();
if (_jspx_th_display_setProperty_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
  return;
_jspx_tagPool_display_setProperty.reuse(_jspx_th_display_setProperty_4);
out.write("\n");
out.write("\n");
out.write("    ");
// A checkbox column limited to html media, so it does not appear in exports, and not sortable.
// Only administrators get a box, and only for clients with a non-empty MAC address.
org.displaytag.tags.ColumnTag _jspx_th_display_column_0 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_sortable_media.get(org.displaytag.tags.ColumnTag.class);
_jspx_th_display_column_0.setPageContext(_jspx_page_context);
_jspx_th_display_column_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_column_0.setSortable(false);
_jspx_th_display_column_0.setMedia("html");
int _jspx_eval_display_column_0 = _jspx_th_display_column_0.doStartTag();
if (_jspx_eval_display_column_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_display_column_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_display_column_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_display_column_0.doInitBody();
            }
            int evalDoAfterBody1;
              do {
out.write('\n');

// Every row is cast to DatabaseObject; a row of another type throws and goes to the page exception
// handler.
DatabaseObject obj = (DatabaseObject) pageContext.getAttribute("report"); 
ManagedElement scape = ncmBean.getLandscape(obj);
String scapename = "";
String dmac = "";
if (scape != null && scape.getName() != null)
        scapename = scape.getName();

if (obj instanceof DynamicClient){
        DynamicClient me = (DynamicClient) obj; 
        dmac = (me.getPhysicalAddress() == null) ? "" : me.getPhysicalAddress() ;
        if (ub.isUserAdministrator() && dmac != null && !dmac.equals("")){
                String dmacScapename = dmac;
                // In NCM mode with a known landscape, the value takes the form "MAC on landscape",
                // for example "00:11:22:33:44:55 on east". This text is both what the confirm
                // dialog lists and what the removal call receives.
                if (ncmBean.isNCM() && scapename != null && !scapename.equals("")){
                        dmacScapename = dmac + " on " + scapename;
                }

out.write("\n");
out.write("    <input type=\"checkbox\" name=\"selEntry\" value=\"");
out.print(dmacScapename);
out.write("\">\n");

        }
}

out.write("\n");
out.write("    ");
evalDoAfterBody1 = _jspx_th_display_column_0.doAfterBody();
            } while (evalDoAfterBody1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_display_column_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
        }
        if (_jspx_th_display_column_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
_jspx_tagPool_display_column_sortable_media.reuse(_jspx_th_display_column_0);
out.write("\n");
out.write("    ");
// Server column: the name of the row's landscape, or empty text when there is none or it has no
// name.
org.displaytag.tags.ColumnTag _jspx_th_display_column_1 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
_jspx_th_display_column_1.setPageContext(_jspx_page_context);
_jspx_th_display_column_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_column_1.setTitle( serverStr);
_jspx_th_display_column_1.setSortable(true);
int _jspx_eval_display_column_1 = _jspx_th_display_column_1.doStartTag();
if (_jspx_eval_display_column_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_display_column_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_display_column_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_display_column_1.doInitBody();
            }
            int evalDoAfterBody1;
              do {
out.write('\n');

DatabaseObject obj = (DatabaseObject) pageContext.getAttribute("report"); 
ManagedElement scape = ncmBean.getLandscape(obj);
String scapename = "";
if (scape != null && scape.getName() != null)
        scapename = scape.getName();
out.print(scapename);

out.write("\n");
out.write("    ");
evalDoAfterBody1 = _jspx_th_display_column_1.doAfterBody();
            } while (evalDoAfterBody1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_display_column_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
        }
        if (_jspx_th_display_column_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
_jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_1);
out.write("\n");
out.write("    ");
// Columns with a property and no body let displaytag read that bean property from each row. The
// MAC and location columns below work the same way.
org.displaytag.tags.ColumnTag _jspx_th_display_column_2 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_property.get(org.displaytag.tags.ColumnTag.class);
_jspx_th_display_column_2.setPageContext(_jspx_page_context);
_jspx_th_display_column_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_column_2.setTitle( nameStr);
_jspx_th_display_column_2.setProperty("name");
_jspx_th_display_column_2.setSortable(true);
int _jspx_eval_display_column_2 = _jspx_th_display_column_2.doStartTag();
if (_jspx_th_display_column_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
  return;
_jspx_tagPool_display_column_title_property.reuse(_jspx_th_display_column_2);
out.write("\n");
out.write("    ");
// ID column: the client's identification, falling back to its last name and then to empty text.
// Rows that are not DynamicClient get an empty cell.
org.displaytag.tags.ColumnTag _jspx_th_display_column_3 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
_jspx_th_display_column_3.setPageContext(_jspx_page_context);
_jspx_th_display_column_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_column_3.setTitle( idStr);
_jspx_th_display_column_3.setSortable(true);
int _jspx_eval_display_column_3 = _jspx_th_display_column_3.doStartTag();
if (_jspx_eval_display_column_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_display_column_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_display_column_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_display_column_3.doInitBody();
            }
            int evalDoAfterBody1;
              do {
out.write('\n');

DatabaseObject obj = (DatabaseObject) pageContext.getAttribute("report");

	if (obj instanceof DynamicClient){
		DynamicClient me = (DynamicClient) obj;
		String did = (me.getIdentification() == null) ? null : me.getIdentification();
		if (did == null) did = (me.getLastName() == null) ? "" : me.getLastName();

		out.print(did);
	}

out.write("\n");
out.write("    ");
evalDoAfterBody1 = _jspx_th_display_column_3.doAfterBody();
            } while (evalDoAfterBody1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_display_column_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
        }
        if (_jspx_th_display_column_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
_jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_3);
out.write("\n");
out.write("    ");
// IP column: empty text when the client has no IP address, and an empty cell for rows that are not
// DynamicClient.
org.displaytag.tags.ColumnTag _jspx_th_display_column_4 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
_jspx_th_display_column_4.setPageContext(_jspx_page_context);
_jspx_th_display_column_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_column_4.setTitle( ipStr);
_jspx_th_display_column_4.setSortable(true);
int _jspx_eval_display_column_4 = _jspx_th_display_column_4.doStartTag();
if (_jspx_eval_display_column_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_display_column_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_display_column_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_display_column_4.doInitBody();
            }
            int evalDoAfterBody1;
              do {
out.write('\n');

DatabaseObject obj = (DatabaseObject) pageContext.getAttribute("report");

	if (obj instanceof DynamicClient){
		DynamicClient me = (DynamicClient) obj;
		String dip = (me.getIPAddress() == null) ? "" : me.getIPAddress();

		out.print(dip);
	}

out.write("\n");
out.write("    ");
evalDoAfterBody1 = _jspx_th_display_column_4.doAfterBody();
            } while (evalDoAfterBody1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_display_column_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
        }
        if (_jspx_th_display_column_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
_jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_4);
out.write("\n");
out.write("    ");
org.displaytag.tags.ColumnTag _jspx_th_display_column_5 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_property.get(org.displaytag.tags.ColumnTag.class);
_jspx_th_display_column_5.setPageContext(_jspx_page_context);
_jspx_th_display_column_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_column_5.setTitle( macStr);
_jspx_th_display_column_5.setProperty("physicalAddress");
_jspx_th_display_column_5.setSortable(true);
int _jspx_eval_display_column_5 = _jspx_th_display_column_5.doStartTag();
if (_jspx_th_display_column_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
  return;
_jspx_tagPool_display_column_title_property.reuse(_jspx_th_display_column_5);
out.write("\n");
out.write("    ");
org.displaytag.tags.ColumnTag _jspx_th_display_column_6 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_property.get(org.displaytag.tags.ColumnTag.class);
_jspx_th_display_column_6.setPageContext(_jspx_page_context);
_jspx_th_display_column_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_column_6.setTitle( locationStr);
_jspx_th_display_column_6.setProperty("location");
_jspx_th_display_column_6.setSortable(true);
int _jspx_eval_display_column_6 = _jspx_th_display_column_6.doStartTag();
if (_jspx_th_display_column_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
  return;
_jspx_tagPool_display_column_title_property.reuse(_jspx_th_display_column_6);
out.write("\n");
out.write("    ");
// Views column, html only: icons that open in a new window, each link being the client's remote
// base URL plus a view and deviceID. Client properties and group membership always appear. A port
// link appears when the client's relation path has an element at index 1. A device link, showing
// that device's image, appears for index 2, but only for operators.
org.displaytag.tags.ColumnTag _jspx_th_display_column_7 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_media.get(org.displaytag.tags.ColumnTag.class);
_jspx_th_display_column_7.setPageContext(_jspx_page_context);
_jspx_th_display_column_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
_jspx_th_display_column_7.setTitle( viewsStr);
_jspx_th_display_column_7.setMedia("html");
int _jspx_eval_display_column_7 = _jspx_th_display_column_7.doStartTag();
if (_jspx_eval_display_column_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_display_column_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_display_column_7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_display_column_7.doInitBody();
            }
            int evalDoAfterBody1;
              do {
out.write('\n');

DatabaseObject obj = (DatabaseObject) pageContext.getAttribute("report"); 

if (obj instanceof DynamicClient){
	DynamicClient me = (DynamicClient) obj;
	
	String urlpre = ncmBean.getRemoteURL(me);
	ArrayList path = ncmBean.getClientRelations(me);

	String whereto = "&view=DynClientProp.jsp&deviceID=" + obj.getID();
	String clientprophref = urlpre + whereto;
	// image is a page-level variable reused for each row, so it always holds the current row's
	// icon.
	image = me.getImage(ub.getLocale());

	whereto = "&view=ClientGroupMembership.jsp&deviceID=" + obj.getID();
	String grpmemberref = urlpre + whereto;

	whereto = "&view=ComponentProperty.jsp&deviceID=" + obj.getID();
	String portimage = "applets/icons/16/port_16.gif";
	String porthref = null;
	
	if (path.size() > 1 && path.get(1) instanceof ManagedElement){
		ManagedElement port = (ManagedElement) path.get(1);
 		whereto = "&view=ComponentProperty.jsp&deviceID=" + port.getID();
 		porthref = urlpre + whereto;
	}
	
	String devimage = "applets/icons/16/device_16.gif";
	whereto = "&view=DeviceProperty.jsp&deviceID=" + obj.getID();
	String devprophref = null;
	
	if (path.size() > 2 && path.get(2) instanceof ManagedElement){
		ManagedElement dev = (ManagedElement) path.get(2);
		whereto = "&view=DeviceProperty.jsp&deviceID=" + dev.getID();
 		devprophref = urlpre + whereto;
 		
 		devimage = "applets/" + dev.getImage(ub.getLocale());
	}

out.write("\n");
out.write("   <a href=\"");
out.print(clientprophref);
out.write("\" target=\"_blank\"><img src=\"applets/");
out.print(image);
out.write("\" border=\"0\"></a>\n");
out.write("   <a href=\"");
out.print(grpmemberref);
out.write("\" target=\"_blank\"><img src=\"applets/icons/16/group_16.gif\" border=\"0\"></a>\n");

   if (porthref != null){
	
out.write("\n");
out.write("      <a href=\"");
out.print(porthref);
out.write("\" target=\"_blank\"><img src=\"");
out.print(portimage);
out.write("\" border=\"0\"></a>\n");

   }
   
   if (devprophref != null && ub.isUserOperator()){
	
out.write("\n");
out.write("      <a href=\"");
out.print(devprophref);
out.write("\" target=\"_blank\"><img src=\"");
out.print(devimage);
out.write("\" border=\"0\"></a>\n");

   }
   
}

out.write("\n");
out.write("    ");
evalDoAfterBody1 = _jspx_th_display_column_7.doAfterBody();
            } while (evalDoAfterBody1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_display_column_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
        }
        if (_jspx_th_display_column_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
_jspx_tagPool_display_column_title_media.reuse(_jspx_th_display_column_7);
out.write('\n');
out.write(' ');
out.write(' ');
// doAfterBody moves the table to the next row. The row variables are read again before the loop
// decides whether to run the body once more.
evalDoAfterBody = _jspx_th_display_table_0.doAfterBody();
          report = _jspx_page_context.findAttribute("report");
          report_rowNum = (java.lang.Integer) _jspx_page_context.findAttribute("report_rowNum");
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_display_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return;
// The table handler goes back to its pool only when doEndTag returned normally; after an early
// return it is not reused.
_jspx_tagPool_display_table.reuse(_jspx_th_display_table_0);
out.write("\n");
out.write("</div>\n");
out.write("<div class=\"control\">\n");
out.write("  <table>\n");
out.write("    <tr>\n");
out.write("      <td></td>\n");
out.write("      <td></td>\n");
out.write("      <td></td>\n");
out.write("      <td>\n");
out.write("      ");
 
            	// Only administrators get the Remove button. It submits its localized label as the
            	// action parameter, and the Remove branch above needs that value to be exactly
            	// "Remove".
            	if (ub.isUserAdministrator()) {
                
out.write("\n");
out.write("                <input  type=\"submit\" class=\"button\"\n");
out.write("                        name=\"action\" title=\"Remove Users\"\n");
out.write("                        value=\"");
out.print(ub.getTag("yams.jsp.Remove"));
out.write("\">\n");
out.write("      ");
} 
out.write("\n");
out.write("      </td>\n");
out.write("    </tr>\n");
out.write("  </table>\n");
out.write("</div>\n");
out.write("</form>\n");
    } catch (Throwable t) {
      // A SkipPageException means the page was deliberately ended and is ignored. Any other error
      // puts the original writer back, discards buffered output that has not been sent, and hands
      // the error to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs after normal completion, early returns and errors alike, so the page context is
      // always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Turns on basic.empty.showtable so the table and its headers still render when the list is
   * empty. It returns true, and does not pool the handler again, only when doEndTag requests
   * SKIP_PAGE.
   */
  private boolean setEmptyShowTableProperty(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_0 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_0.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_setProperty_0.setName("basic.empty.showtable");
    _jspx_th_display_setProperty_0.setValue("true");
    int _jspx_eval_display_setProperty_0 = _jspx_th_display_setProperty_0.doStartTag();
    if (_jspx_th_display_setProperty_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty.reuse(_jspx_th_display_setProperty_0);
    return false;
  }

  /**
   * Switches on CSV export for the parent table; the file name is set separately inside the table
   * body.
   */
  private boolean setExportCsvProperty(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_1 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_1.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_setProperty_1.setName("export.csv");
    _jspx_th_display_setProperty_1.setValue("true");
    int _jspx_eval_display_setProperty_1 = _jspx_th_display_setProperty_1.doStartTag();
    if (_jspx_th_display_setProperty_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty.reuse(_jspx_th_display_setProperty_1);
    return false;
  }

  /**
   * Switches on XML export for the parent table, with the same SKIP_PAGE return rule as the other
   * helpers.
   */
  private boolean setExportXmlProperty(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_2 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_2.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_setProperty_2.setName("export.xml");
    _jspx_th_display_setProperty_2.setValue("true");
    int _jspx_eval_display_setProperty_2 = _jspx_th_display_setProperty_2.doStartTag();
    if (_jspx_th_display_setProperty_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty.reuse(_jspx_th_display_setProperty_2);
    return false;
  }

  /**
   * Switches on PDF export for the parent table; it returns false once the handler has gone back
   * to the pool.
   */
  private boolean setExportPdfProperty(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_3 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_3.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_setProperty_3.setName("export.pdf");
    _jspx_th_display_setProperty_3.setValue("true");
    int _jspx_eval_display_setProperty_3 = _jspx_th_display_setProperty_3.doStartTag();
    if (_jspx_th_display_setProperty_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty.reuse(_jspx_th_display_setProperty_3);
    return false;
  }

  /**
   * Switches on RTF export for the parent table.
   */
  private boolean setExportRtfProperty(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_4 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_4.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_setProperty_4.setName("export.rtf");
    _jspx_th_display_setProperty_4.setValue("true");
    int _jspx_eval_display_setProperty_4 = _jspx_th_display_setProperty_4.doStartTag();
    if (_jspx_th_display_setProperty_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty.reuse(_jspx_th_display_setProperty_4);
    return false;
  }

  /**
   * Switches on Excel export for the parent table; its file name is set as export.excel.filename
   * in the table body.
   */
  private boolean setExportExcelProperty(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  display:setProperty
    org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_5 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty.get(org.displaytag.tags.SetPropertyTag.class);
    _jspx_th_display_setProperty_5.setPageContext(_jspx_page_context);
    _jspx_th_display_setProperty_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_display_table_0);
    _jspx_th_display_setProperty_5.setName("export.excel");
    _jspx_th_display_setProperty_5.setValue("true");
    int _jspx_eval_display_setProperty_5 = _jspx_th_display_setProperty_5.doStartTag();
    if (_jspx_th_display_setProperty_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_display_setProperty.reuse(_jspx_th_display_setProperty_5);
    return false;
  }
}
