/*
 * Renders the report archive page: it checks the session user, applies any report-view action sent
 * with the request, draws the shared header and tab menu with the archive tab selected, then lists
 * archived report files in a paged, sortable table. The user, device and report beans live in the
 * session and are created on first use while holding a lock on the session. The table reads the
 * request attribute "list" and exposes each row as the page attribute "report", which both column
 * methods cast to File. Tag handlers are borrowed from pools created in _jspInit and released in
 * _jspDestroy, and a true result from any tag method ends the page early.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.ReportBean;
import com.bsc.bean.UserBean;
import com.bsc.report.ExportType;
import com.bsc.report.FilterSpecificationView;

import java.io.File;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class ReportArchive_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Tag library descriptor and included fragments this page is assembled from, handed out by
     * getDependants; the list is filled once when the class loads.
     */
    private static java.util.Vector jspDependants;
    static {
        jspDependants = new java.util.Vector(7);
        jspDependants.add("/WEB-INF/displaytag-11.tld");
        jspDependants.add("/common/common.jsp");
        jspDependants.add("/ReportVariables.jsp");
        jspDependants.add("/common/primaryHeader.jsp");
        jspDependants.add("/common/secondaryHeader.jsp");
        jspDependants.add("/common/tabHeader.jsp");
        jspDependants.add("/common/footer.jsp");
    }

    public java.util.List getDependants() {
        return jspDependants;
    }

    /**
     * One handler pool per tag kind and attribute set, so the two columns share a pool because
     * both set only title and sortable.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_table;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_setProperty_name_value_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_display_column_title_sortable;

    /**
     * Pools must exist before _jspService runs, because every tag method takes a handler from one
     * of them.
     */
    public void _jspInit() {
	_jspx_tagPool_display_table = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(this.getServletConfig());
	_jspx_tagPool_display_setProperty_name_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(this.getServletConfig());
	_jspx_tagPool_display_column_title_sortable = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }

    public void _jspDestroy() {
	_jspx_tagPool_display_table.release();
	_jspx_tagPool_display_setProperty_name_value_nobody.release();
	_jspx_tagPool_display_column_title_sortable.release();
    }

    /**
     * Order matters: beans are looked up first, the user is validated, header variables are set,
     * the request action is applied to the report bean, and only then is the header drawn and the
     * archive list published for the table.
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
	    // Session is enabled, the output buffer is 8192 characters and flushes automatically when
	    // full, so output written before an exception can only be cleared while it is still in the
	    // buffer.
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
        out.write('\n');
        out.write('\n');
UserBean ub = null;
// Locking the session keeps two concurrent requests in the same session from each creating a
// separate UserBean and overwriting one another.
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
DeviceBean devBean = null;
// The device bean receives the user key only when it is first created here; the key is set again
// unconditionally further down on every request.
synchronized (session) {
devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
if (devBean == null){
	devBean = new DeviceBean();
	_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
out.write('\n');
out.write(' ');
out.write(' ');
JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write('\n');
}
}
        out.write('\n');
        out.write('\n');
// A user who is not yet valid can still get in with an appleKey parameter that validateUserKey
// accepts; a missing or rejected key forwards to Relogin.jsp and returns, so nothing below runs
// for that request.
if(!ub.isValidUser()) 
{	
	String appleKey = request.getParameter( "appleKey" );
	if(appleKey == null) {
		out.write("\n");
		out.write("            ");
pageContext.forward( "Relogin.jsp" );
		return;
	} else {
		if( !ub.validateUserKey(appleKey) )
		{
			out.write("\n");
			out.write("                ");
pageContext.forward( "Relogin.jsp" );
			return;
		}
	}
}

	// Header variables read by the shared header markup below; several are overwritten later in
	// this method before the header is written.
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
boolean rwAccess=false;

	devBean.setUserKey(ub.getUserKey());	
	String deviceID = request.getParameter("deviceID");
	ManagedElement theDev = null;
	// Device status stays 2 unless a deviceID parameter names an element that findByElementID
	// returns.
	byte devStatus = 2;
	// When the device is found, rightSidePage becomes DeviceProperty.jsp, which later changes
	// which header icon branch is taken.
	if(deviceID != null)
	{	
		theDev = devBean.findByElementID(deviceID);
		if(theDev != null)
		{
			devStatus = theDev.getStatus();
rwAccess=ub.hasReadWriteAccess(theDev);
			leftSideSecondaryValue = theDev.getName();
			rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");;
			rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
			rightSidePage = "DeviceProperty.jsp";
		}
	}
	
	String style =(String)session.getAttribute("style");	
	String cm_bgcolor = "#FCFFF0"; 					
	String spaceColor = "#66CC33";						
	int spaceSize = 0;								
	ArrayList tabList = new ArrayList();
	JspTabNode node = null;
	
	boolean resize = false; 
	int resizeWidth = 0;
	int resizeHeight = 0;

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
// Same create-once-under-lock pattern as the other beans; the user key is copied into the report
// bean only when it is created.
ReportBean reportBean = null;
synchronized (session) {
reportBean = (ReportBean) _jspx_page_context.getAttribute("reportBean", PageContext.SESSION_SCOPE);
if (reportBean == null){
	reportBean = new ReportBean();
	_jspx_page_context.setAttribute("reportBean", reportBean, PageContext.SESSION_SCOPE);
out.write("\n");
out.write("   ");
JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("reportBean"), "userKey", ub.getUserKey());
out.write('\n');
}
}
        out.write('\n');
        out.write('\n');

	// These assignments replace the device-based header values: the title is the reports label,
	// the left text shows the user name and the right text is cleared.
	primaryHeaderTitle = ub.getTag("yams.jsp.Reports");
	leftSideSecondaryText = ub.getTag("WebConsoleAdmin.log");
	rightSideSecondaryText = null;
	leftSideSecondaryValue = ub.getUserName();
	rightSideSecondaryValue = null;
	// With resize false, the window-resize script further down is never written on this page.
	resize = false;
	resizeWidth = 750;
	resizeHeight = 600;

	String reportType = request.getParameter("reportType");
	String scheduleType = request.getParameter("scheduleType");
	String exportType = request.getParameter("exportType");
	ArrayList list = null;
	String action = request.getParameter("action_");
	String viewName = request.getParameter("viewName");
	String[] fields = null;

	// The action_ parameter is matched against the user's localized button labels, so a label that
	// differs in the user's locale matches none of the branches and no view is changed.
	if(action != null && action.equals(ub.getTag("yams.jsp.Finish")))
	{
		// Builds a filter from all request parameters, keeps the fields checked in "selected" in
		// their submitted order, and stores it under viewName.
		FilterSpecificationView filter = (FilterSpecificationView) reportBean.buildFilter(reportType, request.getParameterMap());
		fields = request.getParameterValues("selected");
		ArrayList l = new ArrayList();
		for(int i=0; fields != null && i<fields.length; i++)
		{
			l.add(fields[i]);
		}
		filter.setDesiredFields(l);
		// ExportType.valueOf throws if exportType is missing or names no constant; the exception
		// ends up in the catch block at the bottom of this method.
		filter.setExportType(ExportType.valueOf(exportType));
		// A missing or empty view name falls back to "default", as in the Schedule branch.
		if(viewName == null || viewName.equals(""))
		{
			viewName = "default";
		}
		reportBean.replaceView(filter, viewName);
		// Clearing viewName after each action means no later step sees the name that was just
		// changed.
		viewName = null;
	}
	else if(action != null && action.equals(ub.getTag("yams.jsp.Schedule")))
	{
		if(viewName == null || viewName.equals(""))
		{
			viewName = "default";
		}
		reportBean.addScheduledObject(viewName, exportType, scheduleType);
		viewName = null;
	}
	else if(action != null && action.equals(ub.getTag("yams.jsp.Remove")))
	{
		reportBean.removeView(viewName);
		viewName = null;
	}

	// Tabs are added in order View, Add, Archive, so their positions are 0, 1 and 2.
	node = new JspTabNode("", "ReportView.jsp", ub.getTag("yams.jsp.View"));
	tabList.add(node);
	node = new JspTabNode("", "ReportCreate.jsp", ub.getTag("yams.jsp.Add"));
	tabList.add(node);
	node = new JspTabNode("", "ReportArchive.jsp", ub.getTag("yams.jsp.Report.Archive"));
	tabList.add(node);

        out.write('\n');
        out.write('\n');
	
	// Index 2 selects the third tab added above, ReportArchive.jsp, so this page's own tab is
	// drawn highlighted.
	int selectedMenu = 2;	/* index of selected menu item*/

        out.write('\n');
        out.write('\n');
        out.write('\n');
        out.write('\n');
        out.write('\n');

	String product="";
	String version="";
	{
		// Without software properties, product and version stay empty strings and the title reads
		// "<server> ::  :: ".
		SoftwareProperties swprop = ub.getSoftwareProperties();	
		String stat = "Running";
		if (swprop != null) {
			product = swprop.getProductVersionShort();
			version = swprop.getCMOSShort();
			// The short product identifier is replaced with its spaced display form for the page
			// title.
			if("NetworkControlManager".equals(product)) {
				product = "Network Control Manager";
			}
		}
		else {
			stat = "Down";
		}
		String servername = ub.getNamingFactory();
		
        out.write("\n");
        out.write("\n");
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
        out.write(" \n");
        out.write("\n");

if (resize){

        out.write("\n");
        out.write("        <SCRIPT LANGUAGE = \"Javascript\">\n");
        out.write("\n");
        out.write("        w = \"");
        out.print(resizeWidth);
        out.write("\";\n");
        out.write("        h = \"");
        out.print(resizeHeight);
        out.write("\";\n");
        out.write("        window.resizeTo(w,h)\n");
        out.write("        \n");
        out.write("        </script>\n");
        out.write(" \n");

}


        out.write("\n");
        out.write("\t\t \n");
        out.write("</head>\n");
        out.write("<body>\n");
        out.write("<div id=\"header\">\n");
        out.write("  <div id=\"productLogo\" >\n");
        out.write("    <img src=\"img/bcm.jpg\" width=\"280\"/>\n");
        out.write("  </div>\n");
        out.write("  <div id=\"companyInfo\">\n");
        out.write("    <a href=\"http://www.acme-systems.example\" target=\"_blank\">Powered\n");
        out.write(" by Acme Systems</a>  \n");
        out.write("</div>\n");
        out.write('\n');
        out.write("  <div id=\"icon\">\n");
        out.write("    ");

// With rightSideSecondaryText null, the branches that need non-null text cannot apply, so the icon
// area depends on whether a device set rightSidePage.
if((rightSideSecondaryText == null) && (rightSidePage == null)) {

        out.write("\n");
        out.write("    ");
 } else if(rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {
  

        out.write(" \n");
        out.write("      &nbsp;\n");
        out.write("    ");
 } else if((rightSidePage == null) && (rightSideSecondaryText != null)) {

        out.write("\n");
        out.write("      <div id=\"iconbg\"><img src=\"applets/");
        out.print(rightSideSecondaryValue);
        out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
        out.write("    ");
 } else if((rightSideSecondaryText != null) && (rightSidePage != null)) {
 		

        out.write("\n");
        out.write("      <div id=\"iconbg\"><a href=\"");
        out.print(rightSidePage);
        out.write("?deviceID=");
        out.print(deviceID);
        out.write("\" target=\"_blank\">\n");
        out.write("      <img src=\"applets/");
        out.print(rightSideSecondaryValue);
        out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");
        out.write("    ");
 } else {

        out.write("\n");
        out.write("      &nbsp;\n");
        out.write("    ");
}

        out.write("\n");
        out.write("  </div>\n");
        out.write("\n");
        out.write("\n");
        out.write("  <div id=\"stitle\" >");
        out.print(primaryHeaderTitle);
        out.write("<br>");
        // The user name is HTML-escaped before output, unlike the title and icon values printed
        // above.
        out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
        out.write("</div>\n");
        out.write("\n");
        out.write("  <div id=\"help\" >\n");
        out.write("    ");
	
	// The Main link is shown only to administrators for whom isOnNCM is false.
	if(ub.isUserAdministrator() && !ub.isOnNCM()) {

        out.write("\n");
        out.write("    <a href=\"WebMgtConsoleAdmin.jsp\">| Main </a> \n");
        out.write("    ");
	}

        out.write("\n");
        out.write("    ");

	// helpPage is null on this page, so the final branch is taken and only a bare separator is
	// printed.
	if (helpPage==("MainViewHelp.jsp")){

        out.write("\n");
        out.write("      <a href='javascript://'  onClick=\"javascript:window.open('");
        out.print(helpPage);
        out.write("',          \n");
        out.write("         'AcmeCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\">| Help |</a>\n");
        out.write("    ");

	} else if (helpPage == ("OperatorHelp.jsp")) {

        out.write("\n");
        out.write("      <a href='javascript://'  onClick=\"javascript:window.open('");
        out.print(helpPage);
        out.write("', \n");
        out.write("         'AcmeCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\">| Help |</a>\n");
        out.write("    ");
 
	} else if (helpPage==("HelpDeskHelp.jsp")){

        out.write("\n");
        out.write("      <a href='javascript://'  onClick=\"javascript:window.open('");
        out.print(helpPage);
        out.write("', \n");
        out.write("         'AcmeCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\">| Help |</a>\n");
        out.write("    ");

	} else if ( helpPage != null ) {

        out.write("\n");
        out.write("      <a href='javascript://'  onClick=\"javascript:window.open('");
        out.print(helpPage);
        out.write("',  \n");
        out.write("         'AcmeCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\">| Help |</a>\n");
        out.write("    ");

	} else {

        out.write("\n");
        out.write("         |\n");
        out.write("    ");

	}

        out.write("\n");
        out.write("    <a href=\"Logout.jsp\" > Logout </a>\n");
        out.write("  </div> \n");
        out.write("</div>\n");
        out.write('\n');
        out.write("    <div id=\"globalMenu\">   \n");
        out.write("      ");
 
        	String selectBgcolor = "background-color:#FFFFFF; color:#FF6600; padding:2px 0px 10px 10px";
        	String unselectBgcolor = "";
        	// Each tab becomes a link; only the one at selectedMenu gets the highlight style, the
        	// others get an empty style.
        	for(int i=0; i<tabList.size(); i++)
        	{
        		node = (JspTabNode) tabList.get(i);
        		
        		if(i == selectedMenu)
        		{

        out.write("\n");
        out.write(" \n");
        out.write("      <a href=\"");
        out.print(node.getRef());
        out.write("\" style=\"");
        out.print(selectBgcolor);
        out.write('"');
        out.write('>');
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
        out.write('"');
        out.write('>');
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
        out.write("\n");
 } 

        out.write("<link rel=\"stylesheet\" href=\"report.css\" type=\"text/css\">\n");
        out.write("<div class=\"content\">\n");

// The table tag finds its rows by the name "list", so this attribute name must match setName in
// _jspx_meth_display_table_0; the list is expected to hold File objects.
ArrayList archives=reportBean.getArchives();

request.setAttribute("list",archives);

        out.write('\n');
        // A true result means a tag asked to skip the rest of the page, so the closing markup is
        // not written.
        if (_jspx_meth_display_table_0(_jspx_page_context))
        return;
        out.write("\n");
        out.write("</div>\n");
        out.write("</body>\n");
        out.write("</html>");
        out.write('\n');
    } catch (Throwable t) {
	// SkipPageException is a deliberate stop and is passed over; any other error discards buffered
	// output and goes to the page's error handling.
	if (!(t instanceof SkipPageException)){
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	    if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	}
    } finally {
	// Runs on every path, including the early returns after a forward, so the page context always
	// goes back to the factory once created.
	if( _jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
}

/**
 * Draws the archive table: 20 rows per page, initially sorted on the second column, Time,
 * descending, so the newest files appear first; returns true only if the tag asks to skip the rest
 * of the page.
 */
private boolean _jspx_meth_display_table_0(PageContext _jspx_page_context)
	throws Throwable
{
	PageContext pageContext = _jspx_page_context;
	JspWriter out = _jspx_page_context.getOut();
	//  display:table
	org.displaytag.tags.TableTag _jspx_th_display_table_0 = (org.displaytag.tags.TableTag) _jspx_tagPool_display_table.get(org.displaytag.tags.TableTag.class);
	_jspx_th_display_table_0.setPageContext(_jspx_page_context);
	_jspx_th_display_table_0.setParent(null);
	_jspx_th_display_table_0.setName(new String("list"));
	// The uid "report" is the page attribute name under which the table exposes the current row to
	// the column bodies.
	_jspx_th_display_table_0.setUid("report");
	_jspx_th_display_table_0.setPagesize(20);
	_jspx_th_display_table_0.setDefaultsort(2);
	_jspx_th_display_table_0.setDefaultorder("descending");
	int _jspx_eval_display_table_0 = _jspx_th_display_table_0.doStartTag();
	// If the body is not skipped and not included directly, it is rendered into a pushed body
	// buffer that the table tag reads, and that buffer must be popped after the loop.
	if (_jspx_eval_display_table_0 != Tag.SKIP_BODY) {
		if (_jspx_eval_display_table_0 != BodyTag.EVAL_BODY_INCLUDE) {
			out = _jspx_page_context.pushBody();
			_jspx_th_display_table_0.setBodyContent((BodyContent) out);
			_jspx_th_display_table_0.doInitBody();
		}
		Object report = null;
		Integer report_rowNum = null;
		// The body runs once per pass the table tag requests, and each pass renders the property
		// tag and both columns; the loop ends when doAfterBody returns anything but
		// EVAL_BODY_AGAIN.
		do {
			report = _jspx_page_context.findAttribute("report");
			report_rowNum = (Integer) _jspx_page_context.findAttribute("report_rowNum");
			out.write("\n");
			out.write("  ");
			// If a nested tag returns true, this method returns at once without popping the body
			// or returning the table handler to its pool.
			if (_jspx_meth_display_setProperty_0(_jspx_th_display_table_0, _jspx_page_context))
				return true;
			out.write("\n");
			out.write("  ");
			if (_jspx_meth_display_column_0(_jspx_th_display_table_0, _jspx_page_context))
				return true;
			out.write("\n");
			out.write("  ");
			if (_jspx_meth_display_column_1(_jspx_th_display_table_0, _jspx_page_context))
				return true;
			out.write("\n");
			int evalDoAfterBody = _jspx_th_display_table_0.doAfterBody();
			report = _jspx_page_context.findAttribute("report");
			report_rowNum = (Integer) _jspx_page_context.findAttribute("report_rowNum");
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		if (_jspx_eval_display_table_0 != BodyTag.EVAL_BODY_INCLUDE)
			out = _jspx_page_context.popBody();
	}
	if (_jspx_th_display_table_0.doEndTag() == Tag.SKIP_PAGE) {
		return true;
	}
	// The handler goes back to the pool only after a normal end, ready for the next request.
	_jspx_tagPool_display_table.reuse(_jspx_th_display_table_0);
	return false;
}

/**
 * Sets the table property basic.empty.showtable to true, so the table is still drawn with its
 * headers when the archive list is empty.
 */
private boolean _jspx_meth_display_setProperty_0(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
	throws Throwable
{
	PageContext pageContext = _jspx_page_context;
	JspWriter out = _jspx_page_context.getOut();
	//  display:setProperty
	org.displaytag.tags.SetPropertyTag _jspx_th_display_setProperty_0 = (org.displaytag.tags.SetPropertyTag) _jspx_tagPool_display_setProperty_name_value_nobody.get(org.displaytag.tags.SetPropertyTag.class);
	_jspx_th_display_setProperty_0.setPageContext(_jspx_page_context);
	_jspx_th_display_setProperty_0.setParent((Tag) _jspx_th_display_table_0);
	_jspx_th_display_setProperty_0.setName("basic.empty.showtable");
	_jspx_th_display_setProperty_0.setValue("true");
	int _jspx_eval_display_setProperty_0 = _jspx_th_display_setProperty_0.doStartTag();
	// The return value of doStartTag is not examined because this tag has no body; only doEndTag
	// can stop the page.
	if (_jspx_th_display_setProperty_0.doEndTag() == Tag.SKIP_PAGE) {
		return true;
	}
	_jspx_tagPool_display_setProperty_name_value_nobody.reuse(_jspx_th_display_setProperty_0);
	return false;
}

/**
 * Renders the Name column: each row's File is shown by its file name, linked under the relative
 * path "report/".
 */
private boolean _jspx_meth_display_column_0(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
	throws Throwable
{
	PageContext pageContext = _jspx_page_context;
	JspWriter out = _jspx_page_context.getOut();
	//  display:column
	org.displaytag.tags.ColumnTag _jspx_th_display_column_0 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
	_jspx_th_display_column_0.setPageContext(_jspx_page_context);
	_jspx_th_display_column_0.setParent((Tag) _jspx_th_display_table_0);
	_jspx_th_display_column_0.setTitle("Name");
	_jspx_th_display_column_0.setSortable(true);
	int _jspx_eval_display_column_0 = _jspx_th_display_column_0.doStartTag();
	if (_jspx_eval_display_column_0 != Tag.SKIP_BODY) {
		if (_jspx_eval_display_column_0 != BodyTag.EVAL_BODY_INCLUDE) {
			out = _jspx_page_context.pushBody();
			_jspx_th_display_column_0.setBodyContent((BodyContent) out);
			_jspx_th_display_column_0.doInitBody();
		}
		do {
			out.write("\n");
			out.write("    ");
 // The row object must be a File; any other type in the list causes a ClassCastException here,
 // which reaches the page's error handling.
 out.print("<a href=\"report/"+  ((File) (pageContext.getAttribute("report"))).getName() +"\">" + ((File)(pageContext.getAttribute("report"))).getName() +"</a>"); 
			out.write("\n");
			out.write("\n");
			out.write("  ");
			int evalDoAfterBody = _jspx_th_display_column_0.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		if (_jspx_eval_display_column_0 != BodyTag.EVAL_BODY_INCLUDE)
			out = _jspx_page_context.popBody();
	}
	if (_jspx_th_display_column_0.doEndTag() == Tag.SKIP_PAGE) {
		return true;
	}
	_jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_0);
	return false;
}

/**
 * Renders the Time column from the file's last-modified time; the sortable flag lets the table
 * re-sort on this column.
 */
private boolean _jspx_meth_display_column_1(JspTag _jspx_th_display_table_0, PageContext _jspx_page_context)
	throws Throwable
{
	PageContext pageContext = _jspx_page_context;
	JspWriter out = _jspx_page_context.getOut();
	//  display:column
	org.displaytag.tags.ColumnTag _jspx_th_display_column_1 = (org.displaytag.tags.ColumnTag) _jspx_tagPool_display_column_title_sortable.get(org.displaytag.tags.ColumnTag.class);
	_jspx_th_display_column_1.setPageContext(_jspx_page_context);
	_jspx_th_display_column_1.setParent((Tag) _jspx_th_display_table_0);
	_jspx_th_display_column_1.setTitle("Time");
	_jspx_th_display_column_1.setSortable(true);
	int _jspx_eval_display_column_1 = _jspx_th_display_column_1.doStartTag();
	if (_jspx_eval_display_column_1 != Tag.SKIP_BODY) {
		if (_jspx_eval_display_column_1 != BodyTag.EVAL_BODY_INCLUDE) {
			out = _jspx_page_context.pushBody();
			_jspx_th_display_column_1.setBodyContent((BodyContent) out);
			_jspx_th_display_column_1.doInitBody();
		}
		do {
			out.write("\n");
			out.write("    ");
 // File.lastModified returns 0 for a file that no longer exists, which prints as the 1970-01-01
 // epoch in the server's time zone.
 Date date = new Date(((File)(pageContext.getAttribute("report"))).lastModified());
	
// A new formatter is built for every row; a file modified at 14:05:09 on 3 March 2021 prints as
// 2021-03-03 14:05:09.
SimpleDateFormat sdf =
          new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
	
StringBuffer buffer = new StringBuffer();
// format appends into the given buffer and returns it, so buffer holds exactly the one formatted
// date.
buffer = sdf.format(date, buffer, new FieldPosition(0));			
out.print(buffer.toString() ); 
			out.write('\n');
			out.write(' ');
			out.write(' ');
			int evalDoAfterBody = _jspx_th_display_column_1.doAfterBody();
			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		if (_jspx_eval_display_column_1 != BodyTag.EVAL_BODY_INCLUDE)
			out = _jspx_page_context.popBody();
	}
	if (_jspx_th_display_column_1.doEndTag() == Tag.SKIP_PAGE) {
		return true;
	}
	_jspx_tagPool_display_column_title_sortable.reuse(_jspx_th_display_column_1);
	return false;
}
}
