/*
 * Renders an HTML network summary page with a license table, a client table and a network-device
 * table, all filled with counts read from bean objects. _jspService first obtains or creates the
 * beans: ub, devBean and gcBean in session scope and campusBean in page scope. It then checks the
 * user and either forwards to a relogin page, writes a license-denial script, or goes on to
 * render. An optional deviceID request parameter selects a device, and when that device has
 * element class 4 its identification narrows the counts to that domain. Every count link points to
 * CampusDetails.jsp, carrying deviceID after escapeHtml has escaped it.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.bean.CampusMECBean;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.GuestContractor;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.UserBean;

import java.io.IOException;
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
 * Servlet class for the page. HttpJspBase sends each request to _jspService, and the only field
 * the class keeps is the static dependants list, so no request state is shared between calls.
 */
public final class CustomerOverview_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * Paths of the included pages this page is built from. The static block below fills it once and
   * every instance shares it; the initial capacity of 4 matches the four paths added.
   */
  private static Vector dependants = new Vector(4);

  static {
    dependants.add("/common/common.jsp");
    dependants.add("/CustomerOverviewTable.jsp");
    dependants.add("/LicenseInfoTable.jsp");
    dependants.add("/NetworkDeviceTable.jsp");
  }

  /**
   * Returns the shared dependants vector itself, not a copy, so the Jasper runtime can track the
   * included pages listed in it.
   */
  public List getDependants()
  {
    return dependants;
  }

  /**
   * HTML-escapes &, <, >, " and '. Null passes through as null, and every other character is
   * copied unchanged. Example: a"b<c becomes a&quot;b&lt;c. Each character is replaced once, so an
   * existing "&amp;" becomes "&amp;amp;". The builder starts at the input length and grows when
   * replacements lengthen the text.
   */
  private static String escapeHtml(String value) {
    // A null input returns before any builder is made. A request without deviceID therefore keeps
    // deviceID as null, and the links print it as the text null.
    if (value == null) {
      return null;
    }
    // The capacity is exact when nothing needs escaping. Each replacement adds 3 to 5 characters:
    // one '<' in a 10-character input gives 13, and one '"' gives 15.
    StringBuilder sb = new StringBuilder(value.length());
    for (int k = 0; k < value.length(); k++) {
      char c = value.charAt(k);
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
   * Handles one request from start to end: it sets up the page context, authenticates the user,
   * gathers counts, then writes the whole page through the buffered writer. Every exit, including
   * the early returns after a forward or after the license script, passes through the finally
   * block that releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    // Every local starts as null so that the catch and finally blocks can test how far setup got
    // before a failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments mean no error page URL, a session requested, an 8192-character buffer and
      // auto-flush on. Output written after this point collects in that buffer until it fills or
      // the page ends.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // write(10) emits a newline character and write(32) emits a space. These calls only
      // reproduce layout whitespace from the page template.
      out.write(10);
      out.write(10);
      out.write(10);

      // Scope 3 is PageContext.SESSION_SCOPE, so the user bean survives across the requests of one
      // session. Locking on the session stops two concurrent requests of the same session from
      // each creating and storing its own bean.
      UserBean ub = null;
      synchronized (session) {
        ub = (UserBean)_jspx_page_context.getAttribute("ub", 3);
        if (ub == null) {
          // A UserBean is created only on the first request of a session. Later requests reuse the
          // stored instance, including whatever validation state it holds.
          ub = new UserBean();
          _jspx_page_context.setAttribute("ub", ub, 3);
          out.write(10);
        }
      }
      out.write(10);
      out.write(10);

      // This must come after ub, because a new devBean takes its userKey from ub.getUserKey() when
      // it is created.
      DeviceBean devBean = null;
      synchronized (session) {
        devBean = (DeviceBean)_jspx_page_context.getAttribute("devBean", 3);
        if (devBean == null) {
          devBean = new DeviceBean();
          _jspx_page_context.setAttribute("devBean", devBean, 3);
          out.write(10);
          out.write(32);
          out.write(32);
          // handleSetProperty sets the userKey property through the bean's setter. It runs only
          // when the bean is first created; the unconditional setUserKey further down refreshes
          // the key on every request.
          JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
          out.write(10);
        }
      }
      out.write(10);
      out.write(10);

      // There are three outcomes. An invalid user with no appleKey parameter, or with an appleKey
      // that validateUserKey rejects, loses the session and is forwarded to Relogin.jsp. An
      // invalid user whose appleKey validates falls through and renders the page. A user who is
      // already valid is checked against the license for this URL instead.
      if (!ub.isValidUser()) {
        String appleKey = request.getParameter("appleKey");

        // With no appleKey the session is dropped before the forward, so the next request starts
        // with new session-scoped beans.
        if (appleKey == null) {
          if (session != null) {
            try {
              // invalidate throws IllegalStateException on a session that is already invalidated.
              // The catch logs the error and carries on, so the forward still happens.
              session.invalidate();
            } catch (Exception e) {
              System.out.println("Error trying to invalidate session in common.jsp");
              e.printStackTrace();
            }
          }
          out.write("\n");
          out.write("            ");
          // The if (true) wrapper lets a return appear in the middle of the page. Returning stops
          // all rendering after the forward, and the finally block still releases the page
          // context.
          if (true) {
            _jspx_page_context.forward("Relogin.jsp");
            return;
          }
        }
        else if (!ub.validateUserKey(appleKey)) {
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
          if (true) {
            _jspx_page_context.forward("Relogin.jsp");
            return;
          }
        }
      }
      else if (!ub.isURLAllowedByLicense(request))
      {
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
        if (true) return;
      }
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
      // The key is set again on every request because the creation-time setter runs only once per
      // session on this session-scoped bean.
      devBean.setUserKey(ub.getUserKey());
      // deviceID is optional. When it is absent, or findByElementID does not find it, theDev stays
      // null and every count below covers the whole network rather than one domain.
      String deviceID = request.getParameter("deviceID");
      ManagedElement theDev = null;
      byte devStatus = 2;
      if (deviceID != null) {
        theDev = devBean.findByElementID(deviceID);
        if (theDev != null) {
          devStatus = theDev.getStatus();

          rwAccess = ub.hasReadWriteAccess(theDev);

          leftSideSecondaryValue = theDev.getName();
          // A device whose name equals this fixed literal is shown under the text of the
          // product-name tag instead.
          if (leftSideSecondaryValue.equals("Campus Manager")) {
            leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
          }
          rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");

          // The large image is chosen for the user's locale and held as the right-side value
          // beside the status label.
          rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
          rightSidePage = "DeviceProperty.jsp";
        }
      }
      // from here on deviceID is only written into the HTML page
      deviceID = escapeHtml(deviceID);

      String style = (String)session.getAttribute("style");

      String cm_bgcolor = "#FCFFF0";
      String spaceColor = "#66CC33";
      int spaceSize = 0;
      ArrayList tabMenuList = new ArrayList();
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
      out.write("\n");
      out.write("  \n");
      out.write("\n");
      out.write("\n");

      // Scope 1 is PageContext.PAGE_SCOPE, so a new CampusMECBean is made on every request and its
      // userKey is set at once. The lock is on the page context rather than the session because
      // this bean belongs to the current request only.
      CampusMECBean campusBean = null;
      synchronized (_jspx_page_context) {
        campusBean = (CampusMECBean)_jspx_page_context.getAttribute("campusBean", 1);
        if (campusBean == null) {
          campusBean = new CampusMECBean();
          _jspx_page_context.setAttribute("campusBean", campusBean, 1);
          out.write(10);
          JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey", ub.getUserKey());
          out.write(10);
        }
      }
      out.write(10);

      // gcBean is session-scoped like ub. Unlike devBean, its userKey is set after the creation
      // block, so the key is refreshed on every request.
      GuestContractor gcBean = null;
      synchronized (session) {
        gcBean = (GuestContractor)_jspx_page_context.getAttribute("gcBean", 3);
        if (gcBean == null) {
          gcBean = new GuestContractor();
          _jspx_page_context.setAttribute("gcBean", gcBean, 3);
        }
      }
      out.write(10);
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gcBean"), "userKey", ub.getUserKey());
      out.write(10);

      // domainname is non-null only when theDev exists and has element class 4. The domain branch
      // of the device loop relies on this when it calls theDev.getID().
      String domainname = null;
      if ((theDev != null) && (theDev.getElementClass() == 4)) {
        domainname = theDev.getIdentification();
      }

      // Each client group's total is its online count plus its offline count only. The violation,
      // disabled and at-risk counts are shown beside the total but not added to it. For example,
      // 10 online and 3 offline registered users give ruL 13 even when 2 are disabled.
      long iPPhoneOL = campusBean.getIPPhoneOnlineCount();
      long iPPhoneOffL = campusBean.getIPPhoneOfflineCount();
      long iPPhoneDisabled = campusBean.getIPPhoneDisabledCount();
      long iPPhoneViolated = campusBean.getIPPhoneViolationCount();
      long iPPhoneL = iPPhoneOL + iPPhoneOffL;

      long ruCOL = campusBean.getRegisteredUsersOnlineCount();
      long ruOffL = campusBean.getRegisteredUsersOfflineCount();
      long ruDisabled = campusBean.getRegisteredUsersDisabledCount();
      long ruViolated = campusBean.getRegisteredUsersViolationCount();
      long ruOnLineAtRisk = campusBean.getRegisteredUsersOnLineAtRiskCount();
      long ruOffLineAtRisk = campusBean.getRegisteredUsersOffLineAtRiskCount();
      long ruL = ruCOL + ruOffL;

      // The rouge variables hold the rogue-user counts, the same six kinds as the registered
      // group, and rougeL is again online plus offline.
      long rougeCOL = campusBean.getRogueUsersCountOnLine();
      long rougeOffL = campusBean.getRogueUsersCountOffLine();
      long rougeViolated = campusBean.getRogueUsersViolationCount();
      long rougeDisabled = campusBean.getRogueUsersDisabledCount();
      long rougeOnLineAtRisk = campusBean.getRogueUsersOnLineAtRiskCount();
      long rougeOffLineAtRisk = campusBean.getRogueUsersOffLineAtRiskCount();
      long rougeL = rougeCOL + rougeOffL;

      // Managed users have only online and offline counts, which is why their row is padded with
      // blank cells later.
      long muCOL = campusBean.getManagedUsersOnlineCount();
      long muOffL = campusBean.getManagedUsersOfflineCount();
      long muL = muCOL + muOffL;

      // Guest counts come from gcBean, not campusBean, so they depend on the key set on gcBean
      // just above.
      long guCOL = gcBean.getGuestUsersOnlineCount();
      long guOffL = gcBean.getGuestUsersOfflineCount();
      long guL = guCOL + guOffL;

      // getDomainInfo is called with domainname, which is null when no domain device was chosen,
      // before the interface counts are read from the same bean.
      devBean.getDomainInfo(domainname);

      long interfaceCOL = devBean.getOnLineInterfaceCount();
      double interfaceCOLp = interfaceCOL * 0.01D;
      long interfaceOffL = devBean.getOffLineInterfaceCount();
      double interfaceOffLp = interfaceOffL * 0.01D;
      long interfaceL = interfaceCOL + interfaceOffL;

      out.write("\n");
      // The page markup starts here. The style block sets the body font, blue header cells and
      // 20px rows for every table that follows.
      out.write("<html>\n");
      out.write("<head>\n");
      out.write("<title>");
      out.print(primaryHeaderTitle);
      out.write("</title>\n");
      out.write("<style> \n");
      out.write("body {\n");
      out.write("    color:#000;\n");
      out.write("    font-size:100%;\n");
      out.write("    font-family:Arial, Helvetica, sans-serif;\n");
      out.write("}\n");
      out.write("th {\n");
      out.write("    background-color:#006699;\n");
      out.write("    color:#FFFFFF;\n");
      out.write("}\n");
      out.write("td {\n");
      out.write("    height:20px;  \n");
      out.write("    padding:4 4 4 4; \n");
      out.write("}\n");
      out.write("</style>\n");
      out.write("<body>\n");

      // This outer table holds only the summary heading and the license rows; the client table and
      // the device table are separate 90%-wide tables further down.
      out.write("<div align=\"center\">\n");
      out.write("  <table width=\"90%\"  border=\"0\" cellspacing=\"1\" cellpadding=\"0\">\n");
      out.write("    <tr>\n");
      out.write("      <td colspan=\"2\">\n");
      out.write("        <h4>");
      out.print(ub.getTag("campusMgr.jsp.NetworkSummary"));
      out.write("</h4>\n");
      out.write("      </td>\n");
      out.write("    </tr>\n");
      out.write("    ");

      // Available counts are plain differences. A total of 100 with 40 in use gives 60, and a
      // total of 50 with 55 in use prints -5, because nothing clamps the result.
      long inUseCount = campusBean.getRegisteredIdentificationCountGlobal();
      long totalCount = campusBean.getLicenseCount();
      long availCount = totalCount - inUseCount;

      long devInUseCount = campusBean.getLicenseDeviceCountGlobal();
      long devTotalCount = campusBean.getLicenseDeviceMaxCount();
      long devAvailCount = devTotalCount - devInUseCount;

      long guInUseCount = campusBean.getLicenseGuestCountGlobal();
      long guTotalCount = campusBean.getLicenseGuestMaxCount();
      long guAvailCount = guTotalCount - guInUseCount;

      long userInUseCount = campusBean.getLicenseUserCountGlobal();
      long userTotalCount = campusBean.getLicenseUserMaxCount();
      long userAvailCount = userTotalCount - userInUseCount;

      // _bgcolor starts at the grey value and flips before each printed row, so the first license
      // row shown is white, the second grey, and so on. Rows skipped for a zero total do not flip
      // it.
      String _bgcolor = "#efefef";
      out.write("\n");
      out.write("<tr>\n");
      out.write("  <td colspan=\"4\" style=\"padding:1px 4px 1px 4px; color:#ffffff; background-image:url(img/sbg.jpg)\">");
      out.print(ub.getTag("campusMgr.jsp.LicenseInformation"));
      out.write(" </td>\n");
      out.write("</tr>\n");
      out.write("<tr>\n");
      out.write("  <td width=\"20%\" style=\"padding:1px 4px 1px 4px; background-color:666666; color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.Type"));
      out.write("</td>\n");
      out.write("  <td width=\"20%\" style=\"padding:1px 4px 1px 4px; background-color:666666; color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.TotalNumber"));
      out.write("</td>\n");
      out.write("  <td width=\"20%\" style=\"padding:1px 4px 1px 4px; background-color:666666; color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.NumberInUse"));
      out.write("</td>\n");
      out.write("  <td width=\"40%\" style=\"padding:1px 4px 1px 4px; background-color:666666; color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.NumberAvailable"));
      out.write("</td>\n");
      out.write("</tr>\n");

      // The full license row appears only when its total is positive; with a zero or negative
      // total nothing is written for it.
      if (totalCount > 0L) {
        out.write(10);
        _bgcolor = _bgcolor.equals("#FFFFFF") ? "#efefef" : "#FFFFFF";
        out.write("\n");
        out.write("<tr>\n");
        out.write("  <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#CCCCCC\">");
        out.print(ub.getTag("campusMgr.jsp.FullLicense"));
        out.write("</td>\n");
        out.write("  <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#dddddd\">");
        out.print(totalCount);
        out.write("</td>\n");
        out.write("  <td bgcolor=\"");
        out.print(_bgcolor);
        out.write("\">");
        out.print(inUseCount);
        out.write("</td>\n");
        out.write("  <td bgcolor=\"");
        out.print(_bgcolor);
        out.write("\">");
        out.print(availCount);
        out.write("</td>\n");
        out.write("</tr>\n");
      }

      out.write(10);

      // The device license row follows the same rule, driven by devTotalCount alone.
      if (devTotalCount > 0L) {
        out.write(10);
        _bgcolor = _bgcolor.equals("#FFFFFF") ? "#efefef" : "#FFFFFF";
        out.write("\n");
        out.write("<tr>\n");
        out.write("  <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#CCCCCC\">");
        out.print(ub.getTag("campusMgr.jsp.DeviceLicense"));
        out.write("</td>\n");
        out.write("  <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#dddddd\">");
        out.print(devTotalCount);
        out.write("</td>\n");
        out.write("  <td bgcolor=\"");
        out.print(_bgcolor);
        out.write("\">");
        out.print(devInUseCount);
        out.write("</td>\n");
        out.write("  <td bgcolor=\"");
        out.print(_bgcolor);
        out.write("\">");
        out.print(devAvailCount);
        out.write("</td>\n");
        out.write("</tr>\n");
      }

      out.write(10);

      // The guest license row appears only when guTotalCount is positive.
      if (guTotalCount > 0L) {
        out.write(10);
        _bgcolor = _bgcolor.equals("#FFFFFF") ? "#efefef" : "#FFFFFF";
        out.write("\n");
        out.write("<tr>\n");
        out.write("  <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#CCCCCC\">");
        out.print(ub.getTag("campusMgr.jsp.GuestLicense"));
        out.write("</td>\n");
        out.write("  <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#dddddd\">");
        out.print(guTotalCount);
        out.write("</td>\n");
        out.write("  <td bgcolor=\"");
        out.print(_bgcolor);
        out.write("\">");
        out.print(guInUseCount);
        out.write("</td>\n");
        out.write("  <td bgcolor=\"");
        out.print(_bgcolor);
        out.write("\">");
        out.print(guAvailCount);
        out.write("</td>\n");
        out.write("</tr>\n");
      }

      out.write(10);

      // The user-tracking row needs both a positive full-license total and a positive user total.
      // With no full license it stays hidden, whatever the value of userTotalCount.
      if ((totalCount > 0L) && 
        (userTotalCount > 0L)) {
        out.write(10);
        _bgcolor = _bgcolor.equals("#FFFFFF") ? "#efefef" : "#FFFFFF";
        out.write("\n");
        out.write("<tr>\n");
        out.write("  <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#CCCCCC\">");
        out.print(ub.getTag("campusMgr.jsp.UserTrackingLicense"));
        out.write("</td>\n");
        out.write("  <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#dddddd\">");
        out.print(userTotalCount);
        out.write("</td>\n");
        out.write("  <td bgcolor=\"");
        out.print(_bgcolor);
        out.write("\">");
        out.print(userInUseCount);
        out.write("</td>\n");
        out.write("  <td bgcolor=\"");
        out.print(_bgcolor);
        out.write("\">");
        out.print(userAvailCount);
        out.write("</td>\n");
        out.write("</tr>\n");
      }

      out.write(10);
      out.write("\n");
      out.write("  </table>\n");

      out.write("  <br>\n");
      out.write("  ");
      // bgcolor drives the client rows. It starts white for the registered row and flips once per
      // printed row, while the header cells use fixed colors.
      String bgcolor = "#FFFFFF";
      out.write("\n");
      out.write("  <table width=\"90%\"  border=\"0\" cellspacing=\"1\" cellpadding=\"0\">\n");
      out.write("    <tr>\n");
      // colspan 14 spans Type and Total plus six icon-and-count pairs, the grid that every client
      // and device row below fills.
      out.write("      <td colspan=\"14\" style=\"padding:1px 4px 1px 4px; color:#ffffff; background-image:url(img/sbg.jpg)\">");
      out.print(ub.getTag("campusMgr.jsp.Clients"));
      out.write("</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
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
      out.write(32);
      out.print(ub.getTag("campusMgr.jsp.AtRisk"));
      out.write(" </td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; background-color:666666;color:#FFFFFF\">");
      out.print(ub.getTag("campusMgr.jsp.Offline"));
      out.write(32);
      out.print(ub.getTag("campusMgr.jsp.AtRisk"));
      out.write(" </td>\n");
      out.write("    </tr>\n");

      // Registered row: each state has an icon cell linking to CampusDetails.jsp with the escaped
      // deviceID and its own type and image parameters, followed by a count cell.
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsersMachines"));
      out.write(" </td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#dddddd\">");
      out.print(ruL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=1&amp;image=icons/32/user_32.gif\"><img  border=0 src=\"applets/icons/32/user_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(ruCOL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=2&amp;image=icons/32/user_gr_32.gif\"><img  border=0 src=\"applets/icons/32/user_gr_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(ruOffL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=4&amp;image=icons/32/user_r_32.gif\"><img  border=0 src=\"applets/icons/32/user_r_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(ruViolated);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=3&amp;image=icons/32/user_x_32.gif\"><img  border=0 src=\"applets/icons/32/user_x_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(ruDisabled);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=13&amp;image=icons/32/user_SR_32.gif\"><img  border=0 src=\"applets/icons/32/user_SR_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(ruOnLineAtRisk);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=14&amp;image=icons/32/user_gr_SR_32.gif\"><img  border=0 src=\"applets/icons/32/user_gr_SR_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(ruOffLineAtRisk);
      out.write("</td>\n");
      out.write("    </tr>\n");
      out.write("    ");

      // The rogue row is always printed; after this flip it uses the grey shade.
      bgcolor = bgcolor.equals("#FFFFFF") ? "#efefef" : "#FFFFFF";

      out.write("\n");
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.UserSummary.INVALIDMachines"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#dddddd\">");
      out.print(rougeL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=5&amp;image=icons/32/r_user_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a>");
      out.print(rougeCOL);
      out.write("</a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=6&amp;image=icons/32/r_user_gr_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_gr_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(rougeOffL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=8&amp;image=icons/32/r_user_r_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(rougeViolated);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=7&amp;image=icons/32/r_user_x_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_x_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(rougeDisabled);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=15&amp;image=icons/32/r_user_SR_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_SR_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(rougeOnLineAtRisk);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=16&amp;image=icons/32/r_user_gr_SR_32.gif\"><img  border=0 src=\"applets/icons/32/r_user_gr_SR_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(rougeOffLineAtRisk);
      out.write("</td>\n");
      out.write("    </tr>\n");
      out.write("    ");

      // The IP phone row is shown only when online plus offline phones exceed zero. It has four
      // state pairs, so four blank cells pad it to 14 columns (2 + 8 + 4).
      if (iPPhoneL > 0L) {
        out.write("\n");
        out.write("    ");

        // Flipping only inside the if keeps the shading alternating across the rows actually
        // printed. With phones, the managed row below is grey; without them, it is white.
        bgcolor = bgcolor.equals("#FFFFFF") ? "#efefef" : "#FFFFFF";

        out.write("\n");
        out.write("    <tr>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#CCCCCC\">");
        out.print(ub.getTag("campusMgr.jsp.UserSummary.IPPhones"));
        out.write("</td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#dddddd\">");
        out.print(iPPhoneL);
        out.write("</td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
        out.print(deviceID);
        out.write("&amp;type=20&amp;image=icons/32/ipPhone_32.gif\"><img  border=0 src=\"applets/icons/32/ipPhone_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" >");
        out.print(iPPhoneOL);
        out.write("</td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
        out.print(deviceID);
        out.write("&amp;type=21&amp;image=icons/32/ipPhone_gr_32.gif\"><img  border=0 src=\"applets/icons/32/ipPhone_gr_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" >");
        out.print(iPPhoneOffL);
        out.write("</td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
        out.print(deviceID);
        out.write("&amp;type=23&amp;image=icons/32/ipPhone_r_32.gif\"><img  border=0 src=\"applets/icons/32/ipPhone_r_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" >");
        out.print(iPPhoneViolated);
        out.write("</td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
        out.print(deviceID);
        out.write("&amp;type=22&amp;image=icons/32/ipPhone_x_32.gif\"><img  border=0 src=\"applets/icons/32/ipPhone_x_32.gif\" width=\"32\" height=\"32\"  ></a></td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" >");
        out.print(iPPhoneDisabled);
        out.write("</td>\n");
        out.write("      ");

        for (int j = 0; j < 4; j++) {
          out.write("\n");
          out.write("        <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
          out.print(bgcolor);
          out.write("\" >&nbsp;</td>\n");
          out.write("      ");
        }
        out.write("\n");
        out.write("    </tr>\n");
        out.write("    ");
      }
      out.write("\n");
      out.write("    ");

      // The managed row is always printed with two state pairs, and eight blank cells fill it to
      // 14 columns (2 + 4 + 8).
      bgcolor = bgcolor.equals("#FFFFFF") ? "#efefef" : "#FFFFFF";

      out.write("\n");
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsersRegistration"));
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#dddddd\">");
      out.print(muL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=18&amp;image=icons/32/client_32.gif\"><img  border=0 src=\"applets/icons/32/client_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(muCOL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=19&amp;image=icons/32/client_gr_32.gif\"><img  border=0 src=\"applets/icons/32/client_gr_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(muOffL);
      out.write("</td>\n");
      out.write("      ");

      for (int j = 0; j < 8; j++) {
        out.write("\n");
        out.write("        <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" >&nbsp;</td>\n");
        out.write("      ");
      }
      out.write("\n");
      out.write("    </tr>\n");
      out.write("    ");

      // The guest row is shown only when guests are online or offline. It uses the same layout and
      // link parameters as the managed row, with counts from gcBean.
      if (guL > 0L) {
        out.write("\n");
        out.write("    ");

        bgcolor = bgcolor.equals("#FFFFFF") ? "#efefef" : "#FFFFFF";

        out.write("\n");
        out.write("    <tr>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#CCCCCC\">");
        out.print(ub.getTag("campusMgr.jsp.UserSummary.RegisteredGuestRegistration"));
        out.write("</td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#dddddd\">");
        out.print(guL);
        out.write("</td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
        out.print(deviceID);
        out.write("&amp;type=18&amp;image=icons/32/client_32.gif\"><img  border=0 src=\"applets/icons/32/client_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" >");
        out.print(guCOL);
        out.write("</td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
        out.print(deviceID);
        out.write("&amp;type=19&amp;image=icons/32/client_gr_32.gif\"><img  border=0 src=\"applets/icons/32/client_gr_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(bgcolor);
        out.write("\" >");
        out.print(guOffL);
        out.write("</td>\n");
        out.write("      ");

        for (int j = 0; j < 8; j++) {
          out.write("\n");
          out.write("        <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
          out.print(bgcolor);
          out.write("\" >&nbsp;</td>\n");
          out.write("      ");
        }
        out.write("\n");
        out.write("    </tr>\n");
        out.write("    ");
      }
      out.write("\n");
      out.write("  </table>\n");
      out.write("  <br>\n");

      // The device table opens here. bgcolor is reset to white below, so the interface row is
      // white whatever shading the client table ended on.
      out.write("  <table width=\"90%\"  border=\"0\" cellspacing=\"1\" cellpadding=\"0\">\n");
      out.write("    ");
      bgcolor = "#FFFFFF";
      out.write("\n");
      out.write("    <tr>\n");
      out.write("      <td colspan=\"14\"  style=\"padding:1px 4px 1px 4px; color:#ffffff; background-image:url(img/sbg.jpg)\">");
      out.print(ub.getTag("campusMgr.jsp.NetworkDevices"));
      out.write("</td>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\"  bgcolor=\"#666666\">");
      out.print(ub.getTag("campusMgr.jsp.Type"));
      out.write(" </td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\"  bgcolor=\"#666666\">");
      out.print(ub.getTag("campusMgr.jsp.Total"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" bgcolor=\"#666666\">");
      out.print(ub.getTag("campusMgr.jsp.State.On"));
      out.write("</td>\n");
      // Only the On and Disable headings carry text. The blank header cells keep the 14-column
      // grid aligned with the client table.
      out.write("      <td colspan=\"2\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" bgcolor=\"#666666\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px; color:#FFFFFF;\" >");
      out.print(ub.getTag("campusMgr.jsp.Disable"));
      out.write("</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("      <td colspan=\"2\" bgcolor=\"#666666\" style=\"padding:1px 4px 1px 4px\" >&nbsp;</td>\n");
      out.write("    </tr>\n");

      // The online count sits under On and the offline count under the Disable heading. Four blank
      // cells sit between them and four trail, totalling 14 columns (2 + 2 + 4 + 2 + 4).
      out.write("    <tr>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#CCCCCC\">");
      out.print(ub.getTag("campusMgr.jsp.InterfaceCount.Title"));
      out.write(" </td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#dddddd\">");
      out.print(interfaceL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=11&amp;image=icons/32/port_g_32.gif\"><img  border=0 src=\"applets/icons/32/port_g_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(interfaceCOL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" ><a href=\"CampusDetails.jsp?deviceID=");
      out.print(deviceID);
      out.write("&amp;type=12&amp;image=icons/32/port_x_32.gif\"><img border=0 src=\"applets/icons/32/port_x_32.gif\" width=\"32\" height=\"32\"></a></td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >");
      out.print(interfaceOffL);
      out.write("</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >&nbsp;</td>\n");
      out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
      out.print(bgcolor);
      out.write("\" >&nbsp;</td>\n");
      out.write("    </tr>\n");
      out.write("    \n");

      // iconlist is a flat list of pairs: an even index holds a type key and the next odd index
      // holds its display name. Both loops below step by 2 and rely on that pairing.
      ArrayList iconlist = campusBean.getPossibleElementTypes();

      // insert router and switch entries into the (type, name) pair list at their sorted positions
      boolean addRouter = true;
      boolean addSwitch = true;
      // Each pair's name is compared with the router and switch tags. The first name that sorts
      // after a tag gets that tag's pair inserted in front of it, and the loop stops once both are
      // placed. For example, with names Access Point and Server and tags Router and Switch, Router
      // goes in before Server, while Switch is not inserted because no name sorts after it.
      for (int index = 0; ((addRouter) || (addSwitch)) && (index < iconlist.size()); index += 2) {
        String name = (String)iconlist.get(index + 1);

        int rvalue = name.compareTo(ub.getTag("campusMgr.jsp.Router"));
        if ((addRouter) && (rvalue > 0)) {
          iconlist.add(index, "router");
          iconlist.add(index + 1, ub.getTag("campusMgr.jsp.Router"));
          addRouter = false;
        }

        int svalue = name.compareTo(ub.getTag("campusMgr.jsp.Switch"));
        if ((addSwitch) && (svalue > 0)) {
          iconlist.add(index, "switch");
          iconlist.add(index + 1, ub.getTag("campusMgr.jsp.Switch"));
          addSwitch = false;
        }
      }

      ArrayList deviceTypes = new ArrayList();
      for (int index = 0; index < iconlist.size(); index += 2) {
        String type = (String)iconlist.get(index);
        String name = (String)iconlist.get(index + 1);

        // The type key is translated through the tag lookup. When the lookup returns its own key,
        // the raw type is kept, so a type abc with no entry stays abc. The resulting tag is used
        // for counting, for the icon lookups and as the nameType link parameter.
        String tag = ub.getTag("com.bsc.elements.Device.type." + type);
        if (tag.equals("com.bsc.elements.Device.type." + type)) {
          tag = type;
        }

        // Counts are taken for status bytes 0 and 1 and added up separately. Their sum decides
        // whether the type gets a row at all.
        long countON = 0L;
        long countOFF = 0L;
        // Without a domain the counts cover all elements. The switch entry also adds elements of
        // type nj, and the server tag adds two more element types looked up by byte code and name.
        // Note that the switch test checks the raw type, while the server test checks the resolved
        // tag.
        if (domainname == null)
        {
          countON = campusBean.countElementsByType(tag, (byte)0);
          countOFF = campusBean.countElementsByType(tag, (byte)1);
          if (type.equals("switch")) {
            countON += campusBean.countElementsByType("nj", (byte)0);
            countOFF += campusBean.countElementsByType("nj", (byte)1);
          } else if (tag.equals("server"))
          {
            countON += campusBean.countElementsByType((byte)44, "BigFix", (byte)0);
            countOFF += campusBean.countElementsByType((byte)44, "BigFix", (byte)1);

            countON += campusBean.countElementsByType((byte)45, "PatchLink", (byte)0);
            countOFF += campusBean.countElementsByType((byte)45, "PatchLink", (byte)1);
          }
        } else {
          // Within a domain the same counts are restricted to domainname. Clients under theDev,
          // counted by the resolved tag that the links carry, are added as well.
          countON = campusBean.countElementsByType(tag, (byte)0, domainname);
          countOFF = campusBean.countElementsByType(tag, (byte)1, domainname);

          // theDev is non-null here because domainname is only ever set from it.
          countON += campusBean.countClientsOnByDoamin(theDev.getID(), tag);
          countOFF += campusBean.countClientsOffByDoamin(theDev.getID(), tag);

          if (type.equals("switch")) {
            countON += campusBean.countElementsByType("nj", (byte)0, domainname);
            countOFF += campusBean.countElementsByType("nj", (byte)1, domainname);
          } else if (tag.equals("server"))
          {
            countON += campusBean.countElementsByType((byte)44, "BigFix", (byte)0, domainname);
            countOFF += campusBean.countElementsByType((byte)44, "BigFix", (byte)1, domainname);

            countON += campusBean.countElementsByType((byte)45, "PatchLink", (byte)0, domainname);
            countOFF += campusBean.countElementsByType((byte)45, "PatchLink", (byte)1, domainname);
          }
        }

        long count = countON + countOFF;

        // Types with no elements in either state get no row. Each entry kept is a 7-element array:
        // the tag, the display name, the icon paths from the Established and Lost tags, then the
        // total, on and off counts as strings.
        if (count > 0L) {
          String[] dev = { tag, name, ub.getTag("com.bsc.elements.Device.large.Established." + tag), ub.getTag("com.bsc.elements.Device.large.Lost." + tag), Long.toString(countON + countOFF), Long.toString(countON), Long.toString(countOFF) };
          deviceTypes.add(dev);
        }
      }
      String rowbgcolor = "#FFFFFF";
      out.write("\n");
      out.write("    <tr>\n");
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
      out.write("\n");

      // Rows are shaded by position in deviceTypes, white for even indexes and grey for odd ones,
      // so the first device row is white, like the interface row above it.
      for (int i = 0; i < deviceTypes.size(); i++) {
        String[] dt = (String[])deviceTypes.get(i);
        String type = dt[0];
        String title = dt[1];
        String iconGrn = dt[2];
        String iconRed = dt[3];
        String count = dt[4];
        String countON = dt[5];
        String countOFF = dt[6];

        rowbgcolor = "#FFFFFF";
        if (i % 2 == 1) {
          rowbgcolor = "#efefef";
        }

        out.write("\n");
        out.write("    <tr>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#CCCCCC\">");
        out.print(title);
        out.write("</td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"#dddddd\">");
        out.print(count);
        out.write("</td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(rowbgcolor);
        // Both icon links carry type 17, with the row's tag as nameType and status 0 or 1. These
        // match the status bytes used when countON and countOFF were counted.
        out.write("\"><a href=\"CampusDetails.jsp?deviceID=");
        out.print(deviceID);
        out.write("&amp;type=17&amp;image=");
        out.print(iconGrn);
        out.write("&amp;nameType=");
        out.print(type);
        out.write("&amp;status=");
        out.print(0);
        out.write("\"><img  border=0 src=\"applets/");
        out.print(iconGrn);
        out.write("\" width=\"32\" height=\"32\"></a></td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(rowbgcolor);
        out.write("\">");
        out.print(countON);
        out.write("</td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(rowbgcolor);
        out.write("\">&nbsp;</td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(rowbgcolor);
        out.write("\">&nbsp;</td>\n");

        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(rowbgcolor);
        out.write("\"><a href=\"CampusDetails.jsp?deviceID=");
        out.print(deviceID);
        out.write("&amp;type=17&amp;image=");
        out.print(iconRed);
        out.write("&amp;nameType=");
        out.print(type);
        out.write("&amp;status=");
        out.print(1);
        out.write("\"><img  border=0 src=\"applets/");
        out.print(iconRed);
        out.write("\" width=\"32\" height=\"32\"></a></td>\n");
        out.write("      <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
        out.print(rowbgcolor);
        out.write("\">");
        out.print(countOFF);
        out.write("</td>\n");
        out.write("      ");

        // Six blank cells complete the row: 2 + 2 + 2 + 2 + 6 = 14 columns.
        for (int j = 0; j < 6; j++) {
          out.write("\n");
          out.write("        <td style=\"padding:1px 4px 1px 4px\" bgcolor=\"");
          out.print(rowbgcolor);
          out.write("\">&nbsp;</td>\n");
          out.write("      ");
        }
        out.write("\n");
        out.write("    </tr>\n");
      }

      out.write(10);
      out.write("\n");
      out.write("  </table>\n");
      out.write("</div>\n");
      out.write("</body>\n");
      out.write("</html>\n");
      out.write("\n");
      out.write(" \n");
      out.write("\n");
    } catch (Throwable t) {
      // A SkipPageException means the page chose to stop, so it is passed over silently. Any other
      // failure discards the current buffer contents when buffering is on and hands the error to
      // handlePageException.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs on every exit, including the returns after a forward or after the license
      // script, so the page context always goes back to the factory. The null check covers a
      // failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
