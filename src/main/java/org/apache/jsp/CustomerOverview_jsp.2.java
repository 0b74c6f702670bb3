/*
 * Serves an HTML network-summary page for the user held in the HTTP session. Each request runs one
 * pass through `_jspService`, in this order: get or create the session-scoped `UserBean` and
 * `DeviceBean`, forward to Relogin.jsp unless the user is valid or the `appleKey` parameter
 * validates, resolve an optional device from the `deviceID` parameter, collect counts from a fresh
 * page-scoped `CampusMECBean` and from the `DeviceBean`, then write license, client, device and
 * interface tables whose icons link to CampusDetails.jsp. The order matters: `ub` must exist
 * before `devBean` and `campusBean` copy its user key, and the login check runs before any counts
 * are fetched. Any `Throwable` is handed to the page context, and the page context is released in
 * every case.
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
 * Servlet class for the page, running on the Jasper runtime through `HttpJspBase`, which routes
 * each request to `_jspService`; `JspSourceDependent` lets the container ask which included
 * resources the page depends on.
 */
public final class CustomerOverview_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Paths of the resources this page depends on, filled once at class load; the initial capacity
   * of 2 matches the two entries added below, and the raw `Vector` holds `String`s.
   */
  private static Vector jspxDependants = new Vector(2);

  static {
    // Order of entries has no effect on rendering; the list is only reported through
    // `getDependants`.
    jspxDependants.add("/common/common.jsp");
    jspxDependants.add("/CustomerOverviewTable.jsp");
  }

  /**
   * Returns the shared static `Vector` itself rather than a copy, so every caller sees the same
   * list that the static block filled.
   */
  public List getDependants() {
    return jspxDependants;
  }

  /**
   * Handles one request end to end. It sets up the page context, then runs the steps in the order
   * given above. Each `forward` is followed by `return`, so no HTML is written after a redirect to
   * the login page, while the `finally` block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    // These locals start as null so that the `catch` and `finally` blocks can tell how far setup
    // got before a failure; for example, `_jspxFactory` stays null if `getDefaultFactory` itself
    // throws.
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
      // The content type is set before the page context and its writer exist, so it is in place
      // before any body text is buffered.
      response.setContentType("text/html");
      // The arguments are: no error page URL, a session is required, an 8192-character output
      // buffer, and auto-flush on. The required session is why `session` below is non-null and can
      // be used as a lock. The buffer also keeps the few newlines written before a `forward`
      // uncommitted, so the forward can still replace them.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Non-null here because the page context was created with `needsSession` true.
      session = pageContext.getSession();
      // Every later write goes through this buffered `JspWriter`; `_jspx_out` keeps a second
      // reference so the `catch` block can reach the writer even if `out` were reassigned.
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');
      UserBean ub = null;
      // Locking on the session makes the lookup and the create-if-absent one step for requests of
      // the same session, so two concurrent requests do not each store a different `UserBean`
      // under "ub".
      synchronized (session) {
        ub = (UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
        // On the first request of a session no bean exists yet; a new, empty `UserBean` is stored,
        // and `isValidUser` below decides whether it may proceed.
        if (ub == null){
          ub = new UserBean();
          _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
          out.write('\n');
        }
      }
      out.write('\n');
      out.write('\n');
      DeviceBean devBean = null;
      // Same get-or-create pattern as for `ub`, locked on the session, for the device bean shared
      // across the session's requests.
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

// Login gate. A user already valid in the session goes straight on. Otherwise an `appleKey`
// request parameter is required and must pass `ub.validateUserKey`. A missing key and a rejected
// key both forward to Relogin.jsp.
if (!ub.isValidUser()){
	String appleKey = request.getParameter("appleKey");
	if (appleKey == null){
      out.write("\n");
      out.write("            ");
      // `forward` hands the request to Relogin.jsp, and the `return` that follows stops this
      // method from writing the rest of the page. The `finally` block still runs and releases the
      // page context.
      _jspx_page_context.forward("Relogin.jsp");
        return;
	}
    
    // Only reached when a key was supplied. If this check returns true, rendering continues in
    // this request even though `isValidUser` was false on entry.
    if (!ub.validateUserKey(appleKey) ){
      out.write("\n");
      out.write("                ");
      _jspx_page_context.forward("Relogin.jsp");
        return;
    }
}

// A single space, printed later as the page `<title>`.
String primaryHeaderTitle = " ";
// Label text is looked up on the user bean by key; this key's result is held here but not written
// out by this page.
String secondPageName = ub.getTag("yams.jsp.Tname");
String leftSideSecondaryValue = " ";
String rightSideSecondaryText = null;
String rightSideSecondaryValue = null;
String rightSidePage = null;
String helpPage = null;
boolean printPage = false;
String jsource = "empty.js";
boolean enable_plugin = false;
boolean rwAccess = false;

// Called on every request, so a session-scoped `devBean` created earlier also carries the key of
// the current `ub`, not only the one copied when it was built.
devBean.setUserKey(ub.getUserKey());
String deviceID = request.getParameter("deviceID");
// URL-encoded for use in the detail links
String deviceIDParam = deviceID == null ? null : URLEncoder.encode(deviceID, "UTF-8");
ManagedElement theDev = null;
// Default status kept when no device is found; it is replaced only by the found device's own
// status.
byte devStatus = 2;
// A device is looked up only when the parameter is present. If `findByElementID` returns null, the
// side labels keep their defaults (" " and nulls) and `rwAccess` stays false.
if (deviceID != null){
    theDev = devBean.findByElementID(deviceID);
    if (theDev != null){
        devStatus = theDev.getStatus();
        rwAccess = ub.hasReadWriteAccess(theDev);
        leftSideSecondaryValue = theDev.getName();
        rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
        
        // The right-side value is whatever `getImageLarge` returns for the user's locale.
        rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
        rightSidePage = "DeviceProperty.jsp";
    }
}
// Reads the session attribute "style" directly; the result is null if it was never set.
String style = (String) session.getAttribute("style");
String cm_bgcolor = "#FCFFF0";
String spaceColor = "#66CC33";
int spaceSize = 0;

ArrayList menus = new ArrayList();
JspTabNode node = null;

boolean resize = false;
int resizeWidth = 0;
int resizeHeight = 0;

      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write("  \n");
      out.write('\n');
      out.write('\n');

      CampusMECBean campusBean = null;
      // The lock is the page context itself. Because "campusBean" is page-scoped, it lives only
      // for this request, so this branch creates a new bean and sets its user key on every
      // request.
      synchronized (_jspx_page_context) {
        campusBean = (CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
        if (campusBean == null){
          campusBean = new CampusMECBean();
          _jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
          out.write('\n');
          // `ub` is already resolved and validated at this point, so the campus bean is keyed to
          // the same user as the device bean.
          JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey", ub.getUserKey());
          out.write('\n');
        }
      }
      out.write('\n');

            String domainname = null;
            // A domain name is taken from the device only when its element class is 4. In every
            // other case, including no device, `domainname` stays null and null is what the device
            // count methods below receive.
            if (theDev != null &&
                theDev.getElementClass() == 4) {
            domainname = theDev.getIdentification();
            }
            
           long ruID =  campusBean.getRegisteredIdentificationCount();
           campusBean.getIPPhoneCount();
           long ruCOL =  campusBean.getRegisteredUsersOnlineCount();
           long ruOffL = campusBean.getRegisteredUsersOfflineCount();
           long ruDisabled = campusBean.getRegisteredUsersDisabledCount();
           long ruViolated = campusBean.getRegisteredUsersViolationCount();           
           long ruOnLineAtRisk = campusBean.getRegisteredUsersOnLineAtRiskCount();
           long ruOffLineAtRisk = campusBean.getRegisteredUsersOffLineAtRiskCount();


           // Registered total is the online plus offline count; for example, 30 online and 12
           // offline prints 42 in the Total column. The violation, disabled and at-risk counts are
           // not added in.
           long ruL = ruCOL + ruOffL;


           long rougeCOL =  campusBean.getRogueUsersCountOnLine();
           long rougeOffL = campusBean.getRogueUsersCountOffLine();
           long rougeViolated = campusBean.getRogueUsersViolationCount();
           long rougeDisabled = campusBean.getRogueUsersDisabledCount();
           long rougeOnLineAtRisk = campusBean.getRogueUsersOnLineAtRiskCount();
           long rougeOffLineAtRisk = campusBean.getRogueUsersOffLineAtRiskCount();
           
           // Same rule for the second client row: the total is online plus offline only.
           long rougeL = rougeCOL + rougeOffL;

          
           long muCOL =  campusBean.getManagedUsersOnlineCount();
           long muOffL = campusBean.getManagedUsersOfflineCount();
           // The third client row is totalled the same way from its two counts.
           long muL = muCOL + muOffL;


         // Device counts are filtered by `domainname`, which is null unless the device branch
         // above found an element of class 4.
         long deviceCOL = devBean.getOnLineDeviceCount(domainname);
         // Scaled by 0.01; for example, a count of 250 gives 2.5.
         double deviceCOLp = 0.01 * (double)deviceCOL;
         long deviceOffL = devBean.getOffLineDeviceCount(domainname);
         long deviceL = deviceCOL + deviceOffL;



         // Called with the same domain as the device counts and placed before the interface
         // getters, which take no domain argument and run after it.
         devBean.getDomainInfo(domainname);

         long interfaceCOL = devBean.getOnLineInterfaceCount(); 
         double interfaceCOLp = 0.01 * (double)interfaceCOL;
         long interfaceOffL = devBean.getOffLineInterfaceCount();
         double interfaceOffLp = 0.01 * (double)interfaceOffL;
         // Interface total is online plus offline; for example, 40 and 8 give 48.
         long interfaceL = interfaceCOL + interfaceOffL;


         long licenseCount = campusBean.getLicenseCount();
         // Plain subtraction with no floor; for example, 500 licenses and 120 registered give 380,
         // while 100 licenses and 120 registered prints -20.
         long availableCount = licenseCount - ruID;

        

         // Each element type is counted twice. The values stored as ON use status byte 0 and those
         // stored as OFF use status byte 1. The links below pass the same 0 or 1 as their `status`
         // parameter, so each link matches the count shown beside it.
         long routerON = campusBean.countElementsByType("router", (byte) 0);
         long routerOFF = campusBean.countElementsByType("router", (byte) 1);
        
         long switchON = campusBean.countElementsByType("switch", (byte) 0);
         long switchOFF = campusBean.countElementsByType("switch", (byte) 1);

         long wswitchON = campusBean.countElementsByType("wswitch", (byte) 0);
         long wswitchOFF = campusBean.countElementsByType("wswitch", (byte) 1);

         long hubON = campusBean.countElementsByType("hub", (byte) 0);
         long hubOFF = campusBean.countElementsByType("hub", (byte) 1);

         long serverON = campusBean.countElementsByType("server", (byte) 0);
         long serverOFF = campusBean.countElementsByType("server", (byte) 1);

         long printerON = campusBean.countElementsByType("printer", (byte) 0);
         long printerOFF = campusBean.countElementsByType("printer", (byte) 1);

         // Per-type total is the status-0 count plus the status-1 count; for example, routers 7
         // and 2 give 9.
         long routerCount = routerON + routerOFF;

         long switchCount = switchON + switchOFF;
         long wswitchCount = wswitchON + wswitchOFF;
         long hubCount = hubON + hubOFF;
         long serverCount = serverON + serverOFF;
         long printerCount = printerON + printerOFF;

      // From here on, output is static markup with values spliced in. Values are printed as-is,
      // with no HTML escaping of labels or of the title.
      out.write("\n");
      out.write("<html>\n");
      out.write("<head>\n");
      out.write("<title>");
      out.print( primaryHeaderTitle);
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
      out.write("  <table width=\"90%\"  border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
      out.write("    <tr>\n");
      out.write("      <td colspan=\"4\">\n");
      out.write("        <h4>");
      // Every visible label comes from `ub.getTag` with a fixed key, so changing wording means
      // changing the tag source, not this page.
      out.print(ub.getTag("campusMgr.jsp.NetworkSummary"));
      out.write("</h4>\n");
      out.write("      </td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td colspan=\"4\" style=\"padding:1px 4px 1px 4px; color:#ffffff; background-image:url(img/sbg.jpg)\">");
      out.print(ub.getTag("campusMgr.jsp.LicenseInformation"));
      out.write(" </td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" width=\"20%\">");
      out.print(ub.getTag("campusMgr.jsp.Available"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" width=\"30%\">");
      out.print(availableCount);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" width=\"20%\">&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" width=\"30%\">&nbsp;</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\">");
      out.print(ub.getTag("campusMgr.jsp.TotalNumber"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\">");
      out.print(licenseCount);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\">&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\">&nbsp;</td>\n");
      out.write("    </tr>\n");
      out.write("  </table>\n");
      // The second table is 14 columns wide: Type and Total take 2, and the six header groups take
      // 2 each (an icon cell plus a count cell), giving 2 + 12 = 14. Every row below must keep
      // that total.
      out.write("  <table width=\"90%\"  border=\"0\" cellspacing=\"1\" cellpadding=\"0\">\n");
      out.write("    <tr>\n");
      out.write("      <td colspan=\"14\" style=\"padding:1px 4px 1px 4px; color:#ffffff; background-image:url(img/sbg.jpg)\">");
      out.print(ub.getTag("campusMgr.jsp.Clients"));
      out.write("</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      // The value 666666 has no leading "#", unlike the `bgcolor` values used elsewhere in this
      // table.
      out.write("      <td style=\"padding:1px 4px 1px 4px; background-color:666666; color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.Type"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px; background-color:666666; color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.Total"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.State.On"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.State.Off"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.Violation"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.Disable"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.Online"));
      out.write(' ');
      out.print(ub.getTag("campusMgr.jsp.AtRisk"));
      out.write(" </td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.Offline"));
      out.write(' ');
      out.print(ub.getTag("campusMgr.jsp.AtRisk"));
      out.write(" </td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsersMachines"));
      out.write(" </td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print(ruL);
      out.write("</td>\n");
      // Each icon link passes the encoded device id, a numeric `type`, and the icon path to
      // CampusDetails.jsp. The path is the same icon shown here, minus the "applets/" prefix used
      // in the `img` src. The `&amp;` entities are required for a literal "&" inside an HTML
      // attribute.
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=1&amp;image=icons/32/user_32.gif\"><img  border=0 src=\"applets/icons/32/user_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print(ruCOL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=2&amp;image=icons/32/user_gr_32.gif\"><img  border=0 src=\"applets/icons/32/user_gr_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print(ruOffL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=4&amp;image=icons/32/user_r_32.gif\"><img  border=0 src=\"applets/icons/32/user_r_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print(ruViolated);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=3&amp;image=icons/32/user_x_32.gif\"><img  border=0 src=\"applets/icons/32/user_x_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print(ruDisabled);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=13&amp;image=icons/32/user_SR_32.gif\"><img  border=0 src=\"applets/icons/32/user_SR_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print(ruOnLineAtRisk);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=14&amp;image=icons/32/user_gr_SR_32.gif\"><img  border=0 src=\"applets/icons/32/user_gr_SR_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print(ruOffLineAtRisk);
      out.write("</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      // Second client row, built with the same six icon/count pairs as the registered row but with
      // its own `type` numbers and grey background.
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.UserSummary.INVALIDMachines"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print(rougeL);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=5&amp;image=icons/32/r_user_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      // The online count sits in an `<a>` with no `href`, so it renders as plain text rather than
      // a link.
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a>");
      out.print(rougeCOL);
      out.write("</a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=6&amp;image=icons/32/r_user_gr_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_gr_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(rougeOffL);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=8&amp;image=icons/32/r_user_r_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(rougeViolated);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=7&amp;image=icons/32/r_user_x_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_x_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(rougeDisabled);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=15&amp;image=icons/32/r_user_SR_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_SR_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(rougeOnLineAtRisk);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=16&amp;image=icons/32/r_user_gr_SR_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_gr_SR_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(rougeOffLineAtRisk);
      out.write("</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      // Third client row fills only the online and offline pairs. The eight blank cells that
      // follow keep the row at 14 columns: 2 + 4 + 8.
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsersRegistration"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print(muL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=18&amp;image=icons/32/client_32.gif\"><img  border=0 src=\"applets/icons/32/client_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print(muCOL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=19&amp;image=icons/32/client_gr_32.gif\"><img  border=0 src=\"applets/icons/32/client_gr_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print(muOffL);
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
      out.write("    <tr>\n");
      // The header cell spans all 14 columns, opening the device section inside the same table.
      out.write("      <td colspan=\"14\"  style=\"padding:1px 4px 1px 4px; color:#ffffff; background-image:url(img/sbg.jpg)\">");
      out.print(ub.getTag("campusMgr.jsp.NetworkDevices"));
      out.write("</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      // Device header layout: Type, Total, then three 2-column groups labelled On, blank and
      // Error, and three blank groups; 2 + 12 = 14.
      out.write("      <td style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\"  bgcolor=\"#666666\">");
      out.print(ub.getTag("campusMgr.jsp.Type"));
      out.write(" </td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\"  bgcolor=\"#666666\">");
      out.print(ub.getTag("campusMgr.jsp.Total"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" bgcolor=\"#666666\" >");
      out.print(ub.getTag("campusMgr.jsp.State.On"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" bgcolor=\"#666666\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" >");
      out.print(ub.getTag("campusMgr.jsp.Error"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      // Each device row is laid out the same way: name, total, a status-0 icon with its count, two
      // blanks, a status-1 icon with its count, then six blanks. This puts the status-1 count
      // under the Error heading: 2 + 2 + 2 + 2 + 6 = 14.
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.Router"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print(routerCount);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      // Every device link uses the same `type`; the element type is passed separately as
      // `nameType`, and `status` is printed from the int literal, producing "0" here and "1" in
      // the second link.
      out.write("&amp;type=17&amp;image=icons/32/router_32.gif&amp;nameType=router&amp;status=");
      out.print(0);
      out.write("\"><img  border=0 src=\"applets/icons/32/router_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(routerON);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=17&amp;image=icons/32/router_r_32.gif&amp;nameType=router&amp;status=");
      out.print(1);
      out.write("\"><img  border=0 src=\"applets/icons/32/router_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(routerOFF);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Same layout as the router row, using the "switch" counts.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.Switch"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print(switchCount);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=17&amp;image=icons/32/switch_32.gif&amp;nameType=switch&amp;status=");
      out.print(0);
      out.write("\"><img  border=0 src=\"applets/icons/32/switch_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(switchON);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=17&amp;image=icons/32/switch_r_32.gif&amp;nameType=switch&amp;status=");
      out.print(1);
      out.write("\"><img  border=0 src=\"applets/icons/32/switch_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(switchOFF);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Same layout for type "wswitch", labelled by the Wireless tag.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.Wireless"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print(wswitchCount);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=17&amp;image=icons/32/wswitch_32.gif&amp;nameType=wswitch&amp;status=");
      out.print(0);
      out.write("\"><img  border=0 src=\"applets/icons/32/wswitch_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(wswitchON);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=17&amp;image=icons/32/wswitch_r_32.gif&amp;nameType=wswitch&amp;status=");
      out.print(1);
      out.write("\"><img  border=0 src=\"applets/icons/32/wswitch_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(wswitchOFF);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Same layout for "hub"; here the count cells end with a trailing space before `</td>`.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.Hub"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print(hubCount);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=17&amp;image=icons/32/hub_32.gif&amp;nameType=hub&amp;status=");
      out.print(0);
      out.write("\"><img  border=0 src=\"applets/icons/32/hub_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(hubON);
      out.write(" </td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=17&amp;image=icons/32/hub_r_32.gif&amp;nameType=hub&amp;status=");
      out.print(1);
      out.write("\"><img  border=0 src=\"applets/icons/32/hub_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(hubOFF);
      out.write(" </td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Same layout for "server".
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.Server"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print(serverCount);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=17&amp;image=icons/32/server_32.gif&amp;nameType=server&amp;status=");
      out.print(0);
      out.write("\"><img  border=0 src=\"applets/icons/32/server_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(serverON);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=17&amp;image=icons/32/server_r_32.gif&amp;nameType=server&amp;status=");
      out.print(1);
      out.write("\"><img  border=0 src=\"applets/icons/32/server_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#FFFFFF\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(serverOFF);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // Same layout for "printer"; this is the last device row before the interface section.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.Printer"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print(printerCount);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=17&amp;image=icons/32/printer_32.gif&amp;nameType=printer&amp;status=");
      out.print(0);
      out.write("\"><img  border=0 src=\"applets/icons/32/printer_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(printerON);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=17&amp;image=icons/32/printer_r_32.gif&amp;nameType=printer&amp;status=");
      out.print(1);
      out.write("\"><img  border=0 src=\"applets/icons/32/printer_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >");
      out.print(printerOFF);
      out.write("</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td bgcolor=\"#efefef\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      // Interface header layout: Type, Total, On, two blank groups, Disable, then two blank
      // groups.
      out.write("      <td style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\"  bgcolor=\"#666666\">");
      out.print(ub.getTag("campusMgr.jsp.Type"));
      out.write(" </td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\"  bgcolor=\"#666666\">");
      out.print(ub.getTag("campusMgr.jsp.Total"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" bgcolor=\"#666666\">");
      out.print(ub.getTag("campusMgr.jsp.State.On"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" bgcolor=\"#666666\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" >");
      out.print(ub.getTag("campusMgr.jsp.Disable"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      // The interface row places the online icon and count in columns 3–4 and four blanks in 5–8.
      // The offline icon and count go in 9–10, under the Disable heading, and four blanks fill
      // 11–14.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.InterfaceCount.Title"));
      out.write(" </td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\"  bgcolor=\"#dddddd\">");
      out.print(interfaceL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=11&amp;image=icons/32/port_g_32.gif\"><img  border=0 src=\"applets/icons/32/port_g_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print(interfaceCOL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceIDParam);
      out.write("&amp;type=12&amp;image=icons/32/port_x_32.gif\"><img border=0 src=\"applets/icons/32/port_x_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" >");
      out.print(interfaceOffL);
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
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // The partial HTML is discarded first, so error output is not appended to half a table. If
        // part of the page was already flushed by auto-flush, `clearBuffer` itself throws
        // `IOException`, which then leaves the method ahead of `handlePageException`.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the `return` after each forward. Releasing the page context
      // also ends the page scope, so the per-request `campusBean` is not reused.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
