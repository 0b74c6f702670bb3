/*
 * Renders a network summary page as HTML: it makes sure the session holds a valid user, reads
 * license, client, device and interface counts from beans, and prints them in two tables whose
 * icons link to CampusDetails.jsp. The UserBean and DeviceBean live in the session and are created
 * on first use under a lock on the session, while a CampusMECBean is created in page scope on each
 * request. Control runs straight through _jspService: bean setup, then a login check that may
 * forward to Relogin.jsp and stop, then loading every count, then writing the markup. The optional
 * deviceID request parameter picks a device whose identification can be passed as the domain name
 * to the device-count calls, and it is sent on, URL-encoded, in every detail link.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.bean.CampusMECBean;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.UserBean;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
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

/**
 * The servlet container drives this page through _jspService for each request. The class has no
 * per-request fields, so all state lives in locals and in session or page attributes.
 */
public final class CustomerOverview_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Paths of the two pages this one depends on, filled once in the static block below and handed
   * out through getDependants as required by JspSourceDependent.
   */
  private static Vector _jspx_dependants;

  static {
    _jspx_dependants = new Vector(2);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/CustomerOverviewTable.jsp");
  }

  /**
   * Returns the static vector itself rather than a new list, so every call sees the same two
   * entries.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles one request from setup to release. Any Throwable other than SkipPageException is
   * cleared from the buffer and passed to handlePageException. The finally block releases the page
   * context on every exit path, including the early returns after forwarding to Relogin.jsp.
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
      // The content type is set before the page context, and with it the writer, is obtained.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments ask for no error page URL, a session, an 8192-character buffer and
      // auto-flush. Because a session is requested, session below is never absent when the
      // synchronized blocks lock on it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The catch block clears the buffer through this saved reference.
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');

	// The UserBean is shared by every request in the session. The lock keeps two concurrent
	// requests from both finding no bean and each storing a different one.
	UserBean ub = null;
	synchronized(session) {
		ub = (UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
		if(ub == null) {
			ub = new UserBean();
			// Newly stored beans start empty. Validity is decided later by isValidUser, not here.
			_jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
      out.write('\n');
}
}
      out.write('\n');
      out.write('\n');
      // The DeviceBean is shared per session in the same way as the UserBean and under the same
      // lock.
      DeviceBean devBean = null;
synchronized (session) {
  devBean =
    (DeviceBean)
      _jspx_page_context.getAttribute(
        "devBean",
        PageContext.SESSION_SCOPE);
  if (devBean == null) {
    devBean = new DeviceBean();
    _jspx_page_context.setAttribute(
      "devBean",
      devBean,
      PageContext.SESSION_SCOPE);
    out.write('\n');
    out.write(' ');
    out.write(' ');
    // Only a newly created DeviceBean gets the user key here, through bean introspection. The
    // unconditional setUserKey call further down repeats this on every request, so a bean that
    // already exists also picks up the current key. Both happen before the login check below.
    JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
    out.write('\n');
}
}
      out.write('\n');
      out.write('\n');
	// Login gate. A user who is not yet valid can still get through by supplying an appleKey
	// parameter that validateUserKey accepts. A missing parameter, or one that is rejected,
	// forwards to Relogin.jsp.
	if (!ub.isValidUser()){
		String appleKey = request.getParameter("appleKey");
		if(appleKey == null){
	
      out.write("\n");
      out.write("            ");
      // forward drops the buffered blank lines written so far. The return stops the rest of the
      // page from rendering, and the finally block still releases the page context.
      _jspx_page_context.forward("Relogin.jsp");
return;}
		else if(!ub.validateUserKey(appleKey)) {
      out.write("\n");
      out.write("                ");
      // Same outcome as a missing key: the page is replaced by Relogin.jsp and rendering stops
      // here.
      _jspx_page_context.forward("Relogin.jsp");
return;
		}
	}
	// These header strings start as a single space. primaryHeaderTitle is printed as the page
	// title further down and is not changed in between.
	String primaryHeaderTitle = " ";
	String leftSideSecondaryText = ub.getTag("yams.jsp.Tname");
	String leftSideSecondaryValue = " ";
	String rightSideSecondaryText = null, rightSideSecondaryValue = null;
	String rightSidePage = null,helpPage = null;
	boolean printPage = false;
	String jsource = "empty.js";
	boolean enable_plugin=false,rwAccess=false;
	// Runs on every request that passes the login gate, so a session DeviceBean created earlier
	// follows the user key the UserBean holds now.
	devBean.setUserKey(ub.getUserKey());


	// When deviceID is absent, deviceIDParam stays null and JspWriter.print writes the text null
	// into the deviceID value of each detail link. A present value such as "a b&c" is encoded to
	// "a+b%26c" so it cannot break the query string.
	String deviceID = request.getParameter("deviceID");
	// encoded for use in the detail links
	String deviceIDParam = deviceID == null ? null : URLEncoder.encode(deviceID, "UTF-8");

	// Starts at 2 and is replaced by the device's own status only when deviceID names an element
	// that findByElementID returns.
	byte devStatus = 2;
	ManagedElement theDev = null;
	// If deviceID is unknown, theDev stays null, so the device fields keep their defaults and
	// domainname below stays null.
	if(deviceID!=null){
		theDev = devBean.findByElementID(deviceID);
		
		if(theDev!=null){
			devStatus = theDev.getStatus();
			// Read-write access is decided per device. It stays false when there is no device.
			rwAccess = ub.hasReadWriteAccess(theDev);	
	 		leftSideSecondaryValue = theDev.getName();
			rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
			// The status image is localized with the user's locale.
			rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
			rightSidePage = "DeviceProperty.jsp";
		}
	}
	
	String style = (String)session.getAttribute("style");
	String cm_bgcolor = "#FCFFF0";
	String spaceColor = "#66CC33";
	int spaceSize = 0;
	List primaryTabs = new ArrayList();
	JspTabNode node = null;
	boolean resize = false;
	int resizeWidth=0,resizeHeight=0;				
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("  \n");
      out.write("\n");
      out.write("\n");
  // Page scope lasts only for this request's page context, so a fresh CampusMECBean is made and
  // given the user key each time. The lock is on the page context, which belongs to this request,
  // not on the session.
  CampusMECBean campusBean = null;
synchronized (_jspx_page_context) {
  campusBean =
    (CampusMECBean) _jspx_page_context.getAttribute(
      "campusBean",
      PageContext.PAGE_SCOPE);
  if (campusBean == null) {
    campusBean = new CampusMECBean();
    _jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
    out.write('\n');
    JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey", ub.getUserKey());
    out.write('\n');
}
}
      out.write('\n');
 
// Stays null unless the device check below sets it. All three device-domain calls further down
// receive whatever is here.
String 	domainname = null;

	//adjust content of domain if needed

	if(theDev != null  && theDev.getElementClass() == 4){
    	domainname = theDev.getIdentification();
	}

	// All client counts come from campusBean. Each total is online plus offline: for example, 30
	// online and 12 offline registered machines print a total of 42. Violation, disabled and
	// at-risk counts are shown beside the total but are not added into it.
	long	ruID = campusBean.getRegisteredIdentificationCount();
	long	ruIPPhone = campusBean.getIPPhoneCount();
    long    ruCOL = campusBean.getRegisteredUsersOnlineCount();
    long    ruOffL = campusBean.getRegisteredUsersOfflineCount();
    long    ruDisabled = campusBean.getRegisteredUsersDisabledCount();
    long    ruViolated = campusBean.getRegisteredUsersViolationCount();
    long	ruOnLineAtRisk	= campusBean.getRegisteredUsersOnLineAtRiskCount();
    long	ruOffLineAtRisk	= campusBean.getRegisteredUsersOffLineAtRiskCount();
	long	ruL=ruCOL+ruOffL;
    // Rogue counts follow the same scheme. rougeL is online plus offline only; for example, 5
    // online and 3 offline give 8, whatever the violation or at-risk counts are.
    long    rougeCOL = campusBean.getRogueUsersCountOnLine();
    long    rougeOffL = campusBean.getRogueUsersCountOffLine();
    long    rougeViolated = campusBean.getRogueUsersViolationCount();
    long    rougeDisabled = campusBean.getRogueUsersDisabledCount();
    long	rougeOnLineAtRisk	= campusBean.getRogueUsersOnLineAtRiskCount();
    long	rougeOffLineAtRisk	= campusBean.getRogueUsersOffLineAtRiskCount();
	long	rougeL=rougeCOL+rougeOffL;		
	// Managed users have only online and offline counts. Their sum is the total shown in the third
	// client row.
	long 	muCOL = campusBean.getManagedUsersOnlineCount();			
	long 	muOffL = campusBean.getManagedUsersOfflineCount();
	long 	muL=muCOL+muOffL;					

	// Device counts take the optional domain name. deviceCOLp is one hundredth of the online
	// count; for example, 250 online devices give 2.5.
	long	deviceCOL = devBean.getOnLineDeviceCount( domainname );
	double deviceCOLp = deviceCOL * 0.01;
	long	deviceOffL = devBean.getOffLineDeviceCount( domainname );
    long 	deviceL = deviceCOL + deviceOffL;

	// Also scoped by the optional domain name.
	int []domainInfo = devBean.getDomainInfo(domainname);	
	
	// Interface counts take no domain argument, so they are the same whatever deviceID is.
	// interfaceL adds online and offline, for example 900 + 100 = 1000, and each p value is the
	// count times 0.01, so 900 gives 9.0.
	long	interfaceCOL = devBean.getOnLineInterfaceCount( );
	double	interfaceCOLp = interfaceCOL * 0.01;
	long	interfaceOffL = devBean.getOffLineInterfaceCount( );
	double	interfaceOffLp = interfaceOffL * 0.01;
	long  	interfaceL = interfaceCOL + interfaceOffL;									
	
	// Remaining licenses are licenseCount minus ruID; for example, 500 licenses and 420 registered
	// identifications leave 80. Nothing clamps the result, so more registrations than licenses
	// prints a negative number.
	long	licenseCount = campusBean.getLicenseCount();
	long	availableCount = licenseCount - ruID;
	
	// Each device kind is counted twice, once with status byte 0 and once with status byte 1. The
	// same 0 and 1 go into the status parameter of that kind's two detail links, and each kind's
	// total is their sum; for example, 7 + 2 routers print 9.
	long	routerON = campusBean.countElementsByType("router",(byte) 0);
	long	routerOFF = campusBean.countElementsByType("router",(byte) 1);					
	long	switchON = campusBean.countElementsByType("switch",(byte) 0);
	long	switchOFF = campusBean.countElementsByType("switch",(byte) 1);				
	long	wswitchON = campusBean.countElementsByType("wswitch",(byte) 0);
	long	wswitchOFF = campusBean.countElementsByType("wswitch",(byte) 1);				
	long	hubON = campusBean.countElementsByType("hub",(byte) 0);
	long	hubOFF = campusBean.countElementsByType("hub",(byte) 1);				
	long	serverON = campusBean.countElementsByType("server",(byte) 0);
	long	serverOFF = campusBean.countElementsByType("server",(byte) 1);				
	long	printerON = campusBean.countElementsByType("printer",(byte) 0);				
	long	printerOFF = campusBean.countElementsByType("printer",(byte) 1);				
 	// The six totals are only as consistent as the twelve separate countElementsByType calls
 	// above, which are made one after another and not under a shared lock.
 	long	routerCount = routerON + routerOFF;
	long	switchCount = switchON + switchOFF;
	long	wswitchCount = wswitchON + wswitchOFF;	
	long	hubCount = hubON + hubOFF;
	long	serverCount = serverON + serverOFF;
	long	printerCount = printerON + printerOFF;
      // The markup begins: CSS for body, th and td, then a four-column license table and a
      // fourteen-column table holding the client, device and interface sections.
      out.write("\n");
      out.write("<html>\n");
      out.write("<head>\n");
      out.write("<title>");
      out.print(primaryHeaderTitle);
      out.write("</title>\n");
      out.write("<style> \n");
      out.write("\n");
      out.write("body {\n");
      out.write("    color:#000;\n");
      out.write("\t\t\t\tfont-size:100%;\n");
      out.write("    font-family:Arial, Helvetica, sans-serif;\n");
      out.write("}\n");
      out.write("th{\n");
      out.write("background-color:#006699;\n");
      out.write("color:#FFFFFF;\n");
      out.write("}\n");
      out.write("\n");
      out.write("\n");
      out.write("td{\n");
      out.write("height:20px;  \n");
      out.write("padding:4 4 4 4; \n");
      out.write("}\n");
      out.write("\n");
      out.write("</style>\n");
      out.write("<body>\n");
      out.write("<div align=\"center\">\n");
      // License table: rows for Available and for Total, each padded with two blank cells to reach
      // four columns.
      out.write("  <table width=\"90%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
      out.write("    <tr>\n");
      out.write("      <td colspan=\"4\">\n");
      out.write("        <h4>");
      out.print( ub.getTag("campusMgr.jsp.NetworkSummary") );
      out.write("</h4>\n");
      out.write("      </td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td colspan=\"4\" style=\"padding:1px 4px 1px 4px; color:#ffffff; background-image:url(img/sbg.jpg)\">");
      out.print( ub.getTag("campusMgr.jsp.LicenseInformation") );
      out.write(" </td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" width=\"20%\">");
      out.print( ub.getTag("campusMgr.jsp.Available") );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" width=\"30%\">");
      // Printed as computed, so a negative difference appears as is.
      out.print( availableCount  );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" width=\"20%\">&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" width=\"30%\">&nbsp;</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\">");
      out.print( ub.getTag("campusMgr.jsp.TotalNumber") );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\">");
      out.print( licenseCount  );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\">&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\">&nbsp;</td>\n");
      out.write("    </tr>\n");
      out.write("  </table>\n");
      // Fourteen columns: a type label, a total, then six icon-and-count pairs. Each header after
      // Total spans two columns, so every row must supply fourteen cells to stay aligned under the
      // colspan=14 section bars.
      out.write("  <table width=\"90%\"  border=\"0\" cellspacing=\"1\" cellpadding=\"0\">\n");
      out.write("    <tr>\n");
      out.write("      <td colspan=\"14\" style=\"padding:1px 4px 1px 4px; color:#ffffff; background-image:url(img/sbg.jpg)\">");
      out.print( ub.getTag("campusMgr.jsp.Clients") );
      out.write("</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      // Client header. The pair order here is On, Off, Violation, Disable, online at risk and
      // offline at risk, and the data rows below must keep the same order.
      out.write("      <td style=\"padding:1px 4px 1px 4px; background-color:666666; color:#FFFFFF\">");
      out.print( ub.getTag("campusMgr.jsp.Type") );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px; background-color:666666; color:#FFFFFF\">");
      out.print( ub.getTag("campusMgr.jsp.Total") );
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print( ub.getTag("campusMgr.jsp.State.On") );
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print( ub.getTag("campusMgr.jsp.State.Off") );
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print( ub.getTag("campusMgr.jsp.Violation") );
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print( ub.getTag("campusMgr.jsp.Disable") );
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print( ub.getTag("campusMgr.jsp.Online") );
      out.write(' ');
      out.print( ub.getTag("campusMgr.jsp.AtRisk") );
      out.write(" </td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print( ub.getTag("campusMgr.jsp.Offline") );
      out.write(' ');
      out.print( ub.getTag("campusMgr.jsp.AtRisk") );
      out.write(" </td>\n");
      out.write("    </tr>\n");
      // Registered-machines row. Each icon links to CampusDetails.jsp with a type number and the
      // icon path, and the count beside it is the one named by the heading above that pair.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print( ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsersMachines") );
      out.write(" </td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print( ruL );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=1&image=icons/32/user_32.gif\"><img  border=0 src=\"applets/icons/32/user_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print( ruCOL );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=2&image=icons/32/user_gr_32.gif\"><img  border=0 src=\"applets/icons/32/user_gr_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print( ruOffL );
      out.write("</td>\n");
      // In this row, the type=4 link sits over the violation count and the type=3 link sits over
      // the disabled count.
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=4&image=icons/32/user_r_32.gif\"><img  border=0 src=\"applets/icons/32/user_r_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print( ruViolated );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=3&image=icons/32/user_x_32.gif\"><img  border=0 src=\"applets/icons/32/user_x_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print( ruDisabled );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=13&image=icons/32/user_SR_32.gif\"><img  border=0 src=\"applets/icons/32/user_SR_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print( ruOnLineAtRisk );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=14&image=icons/32/user_gr_SR_32.gif\"><img  border=0 src=\"applets/icons/32/user_gr_SR_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print( ruOffLineAtRisk );
      out.write("</td>\n");
      out.write("    </tr>\n");
      // Rogue-machines row with the same six pairs and rogue counts. Its online count is wrapped
      // in an anchor that has no href.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print( ub.getTag("campusMgr.jsp.UserSummary.INVALIDMachines") );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print( rougeL );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=5&image=icons/32/r_user_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a>");
      out.print( rougeCOL );
      out.write("</a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=6&image=icons/32/r_user_gr_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_gr_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( rougeOffL );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=8&image=icons/32/r_user_r_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( rougeViolated );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=7&image=icons/32/r_user_x_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_x_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( rougeDisabled );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=15&image=icons/32/r_user_SR_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_SR_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( rougeOnLineAtRisk );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=16&image=icons/32/r_user_gr_SR_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_gr_SR_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( rougeOffLineAtRisk );
      out.write("</td>\n");
      out.write("    </tr>\n");
      // Managed-registration row. Only the online and offline pairs are filled, and eight blank
      // cells pad out the remaining four pairs to fourteen columns.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print( ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsersRegistration") );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print( muL );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=18&image=icons/32/client_32.gif\"><img  border=0 src=\"applets/icons/32/client_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print( muCOL );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=19&image=icons/32/client_gr_32.gif\"><img  border=0 src=\"applets/icons/32/client_gr_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print( muOffL );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Bar that opens the network device section. It spans the full fourteen columns like the
      // Clients bar.
      out.write("    <tr>\n");
      out.write("      <td colspan=\"14\"  style=\"padding:1px 4px 1px 4px; color:#ffffff; background-image:url(img/sbg.jpg)\">");
      out.print( ub.getTag("campusMgr.jsp.NetworkDevices") );
      out.write("</td>\n");
      out.write("    </tr>\n");
      // Device header. Only the first and third pair headings carry text, On and Error. Each
      // device row places its status 0 pair under On and its status 1 pair under Error, with
      // blanks in between.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\"  bgcolor=\"#666666\">");
      out.print( ub.getTag("campusMgr.jsp.Type") );
      out.write(" </td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\"  bgcolor=\"#666666\">");
      out.print( ub.getTag("campusMgr.jsp.Total") );
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" bgcolor=\"#666666\" >");
      out.print( ub.getTag("campusMgr.jsp.State.On") );
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" bgcolor=\"#666666\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" >");
      out.print( ub.getTag("campusMgr.jsp.Error") );
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Router row. Every device row uses type=17, and nameType together with status picks the
      // kind and state shown by CampusDetails.jsp.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print( ub.getTag("campusMgr.jsp.Router") );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print( routerCount );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=17&image=icons/32/router_32.gif&nameType=router&status=");
      out.print( 0 );
      out.write("\"><img  border=0 src=\"applets/icons/32/router_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( routerON );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=17&image=icons/32/router_r_32.gif&nameType=router&status=");
      out.print( 1 );
      out.write("\"><img  border=0 src=\"applets/icons/32/router_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( routerOFF);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Switch row. It has the same cell pattern as the router row, on a shaded background.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print( ub.getTag("campusMgr.jsp.Switch") );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print( switchCount );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=17&image=icons/32/switch_32.gif&nameType=switch&status=");
      out.print( 0);
      out.write("\"><img  border=0 src=\"applets/icons/32/switch_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( switchON );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=17&image=icons/32/switch_r_32.gif&nameType=switch&status=");
      out.print( 1);
      out.write("\"><img  border=0 src=\"applets/icons/32/switch_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( switchOFF );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Wireless row, which uses the wswitch name type and counts.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print( ub.getTag("campusMgr.jsp.Wireless") );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print( wswitchCount );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=17&image=icons/32/wswitch_32.gif&nameType=wswitch&status=");
      out.print( 0 );
      out.write("\"><img  border=0 src=\"applets/icons/32/wswitch_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( wswitchON );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=17&image=icons/32/wswitch_r_32.gif&nameType=wswitch&status=");
      out.print( 1 );
      out.write("\"><img  border=0 src=\"applets/icons/32/wswitch_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( wswitchOFF );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Hub row. Its count cells end in a trailing space before the closing tag.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print( ub.getTag("campusMgr.jsp.Hub") );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print( hubCount );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=17&image=icons/32/hub_32.gif&nameType=hub&status=");
      out.print( 0 );
      out.write("\"><img  border=0 src=\"applets/icons/32/hub_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( hubON );
      out.write(" </td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=17&image=icons/32/hub_r_32.gif&nameType=hub&status=");
      out.print( 1 );
      out.write("\"><img  border=0 src=\"applets/icons/32/hub_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( hubOFF );
      out.write(" </td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Server row, with the same two linked pairs and six blank cells.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print( ub.getTag("campusMgr.jsp.Server") );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print( serverCount );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=17&image=icons/32/server_32.gif&nameType=server&status=");
      out.print( 0 );
      out.write("\"><img  border=0 src=\"applets/icons/32/server_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( serverON );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=17&image=icons/32/server_r_32.gif&nameType=server&status=");
      out.print( 1 );
      out.write("\"><img  border=0 src=\"applets/icons/32/server_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( serverOFF );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Printer row, which is the last device kind.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print( ub.getTag("campusMgr.jsp.Printer") );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print( printerCount );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=17&image=icons/32/printer_32.gif&nameType=printer&status=");
      out.print( 0 );
      out.write("\"><img  border=0 src=\"applets/icons/32/printer_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( printerON );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=17&image=icons/32/printer_r_32.gif&nameType=printer&status=");
      out.print( 1 );
      out.write("\"><img  border=0 src=\"applets/icons/32/printer_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print( printerOFF );
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Interface header. It labels the first pair On and the fourth pair Disable, and leaves the
      // rest blank.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\"  bgcolor=\"#666666\">");
      out.print( ub.getTag("campusMgr.jsp.Type") );
      out.write(" </td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\"  bgcolor=\"#666666\">");
      out.print( ub.getTag("campusMgr.jsp.Total") );
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" bgcolor=\"#666666\">");
      out.print( ub.getTag("campusMgr.jsp.State.On") );
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" bgcolor=\"#666666\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" >");
      out.print( ub.getTag("campusMgr.jsp.Disable") );
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Interface row. The online pair, linked with type=11, sits under On, and the offline pair,
      // linked with type=12, sits in the fourth pair under Disable. Blank cells fill the columns
      // in between so the row still has fourteen cells.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print( ub.getTag("campusMgr.jsp.InterfaceCount.Title") );
      out.write(" </td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print( interfaceL );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=11&image=icons/32/port_g_32.gif\"><img  border=0 src=\"applets/icons/32/port_g_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print( interfaceCOL );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print( deviceIDParam);
      out.write("&type=12&image=icons/32/port_x_32.gif\"><img border=0 src=\"applets/icons/32/port_x_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print( interfaceOffL );
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      out.write("  </table>\n");
      out.write("</div>\n");
      out.write("</body>\n");
      out.write("</html>\n");
      out.write("\n");
      out.write(" \n");
      out.write("\n");
    } catch (Throwable t) {
      // SkipPageException signals a deliberate stop, so it is passed over. For any other error,
      // whatever is still buffered is cleared so a half-built table does not precede the error
      // output, and the error is handed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the returns after forwarding, so the page context goes back
      // to the factory. It is skipped only when no factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
