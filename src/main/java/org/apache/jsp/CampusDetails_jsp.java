/*
 * Renders a pop-up detail report for one numbered category of clients, devices, interfaces or
 * element types, picked by the type request parameter. Each request first passes an access gate on
 * the session's UserBean, which may forward to Relogin.jsp or write only a license alert script.
 * It then optionally resolves a device from deviceID, which also scopes device counts and type
 * lookups to a domain. Next it fills one list and a count-bearing title through a switch, writes
 * the header and menu, and renders a table whose columns depend on the same category number.
 * UserBean, DeviceBean and LoaderInterfaceBean live in the session and are shared by every request
 * of that session, while CampusMECBean is page scoped and created fresh on each request.
 */
package org.apache.jsp;

import com.bsc.api.database.DatabaseObject;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.CampusMECBean;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.UserBean;

import java.io.IOException;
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

public final class CampusDetails_jsp extends HttpJspBase
    implements JspSourceDependent {


/**
 * Maps null to an empty string and returns any other value unchanged, so fields that pass through
 * it print as nothing instead of the text null; it is applied before escapeHtml wherever a value
 * must always render as text.
 */
public String checkForNull(String val){
    if(val == null){
        return "";
    }
    return val;
}

// Escapes HTML special characters of values written into the page.
private static String escapeHtml(String val){
    // Null input stays null instead of becoming empty. Callers that need text wrap the value in
    // checkForNull first, while the email check can still test for null after escaping. For
    // example, a<"b" becomes a&lt;&quot;b&quot;.
    if(val == null){
        return null;
    }
    // The builder starts at the input length because the output is never shorter; each replaced
    // character only lengthens it.
    StringBuilder sb = new StringBuilder(val.length());
    for(int i = 0; i < val.length(); i++){
        char c = val.charAt(i);
        // Only these five characters change; every other character, including non-ASCII ones, is
        // copied as it is.
        switch(c){
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
        }
    }
    return sb.toString();
}

  /**
   * Holds the seven included page paths, filled once in the static block below and handed out by
   * getDependants for the JspSourceDependent interface.
   */
  private static Vector _jspx_dependants;

  static {
    _jspx_dependants = new Vector(7);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/CampusDetailsVariables.jsp");
    _jspx_dependants.add("/common/primaryHeader5.jsp");
    _jspx_dependants.add("/common/secondaryHeader3.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
    _jspx_dependants.add("/CampusDetailsTable.jsp");
    _jspx_dependants.add("/common/footer.jsp");
  }

  /**
   * Returns the shared static Vector itself, so every caller sees the same instance.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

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
      // The page context asks for a session and an 8192-byte buffer with autoflush. Because early
      // output stays in that buffer, the response is still uncommitted when the access gate
      // forwards to Relogin.jsp, and the catch block can clear it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("\n\n\n\n");

	UserBean ub = null;
	// The look-up-or-create runs while holding the session lock, so two concurrent requests of one
	// session cannot each create a UserBean and overwrite the other's attribute.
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
	// Same pattern as the UserBean block; the userKey is copied into the bean here only when it is
	// newly created, and again on every request further down.
	synchronized (session) {
		devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
		if (devBean == null){
			devBean = new DeviceBean();
			_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
      out.write('\n');
      out.write("  ");
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
      out.write('\n');
                    }
	}
      out.write('\n');
      out.write('\n');

	// Access gate: an invalid user with no appleKey parameter is logged out and forwarded; one
	// with an appleKey stays only if validateUserKey accepts it; a valid user must also pass the
	// license check for this URL. The rest of the page runs only when the gate lets the request
	// through.
	if (!ub.isValidUser()){
		// Not valid user. See if it is from Apple
		String appleKey = request.getParameter("appleKey");
		if (appleKey == null){
			if(session != null) {
				try {
					// invalidate is wrapped because it throws IllegalStateException on a session
					// that is already invalidated; the exception is only logged, so the forward
					// still happens.
					session.invalidate();
				} catch (Exception e) {
					System.out.println("Error trying to invalidate session in common.jsp");
					e.printStackTrace();
				}
			}

      out.write("\n");
      out.write("            ");
 // The return after the forward ends _jspService, so no report output follows the forwarded page.
 _jspx_page_context.forward("Relogin.jsp");
 return;
		} else {
			// Got apple key.  Make sure still valid.
			if (!ub.validateUserKey(appleKey)){
				// Apple key no longer valid so we should not be allowed in.
				if(session != null) {
					try {
						session.invalidate();
					} catch (Exception e) {
						System.out.println("Error trying to invalidate session in common.jsp");
						e.printStackTrace();
					}
				}

      out.write("\n");
      out.write("                ");
 // Same forward-and-return as above, reached when the appleKey is present but rejected.
 _jspx_page_context.forward("Relogin.jsp");
 return;
			}
		}
	} else {
		// Valid user  Check if the requesting URL is allowed by the license.
        	if (!ub.isURLAllowedByLicense(request)){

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
	}

	// Header defaults; several are replaced later, for example primaryHeaderTitle by the switch's
	// title and rightSideSecondaryValue by the image parameter.
	String primaryHeaderTitle = " ";
	String primaryTitle = ub.getTag("yams.jsp.Tname");
	String leftSideSecondaryValue = " ";
	String rightSideSecondaryText = null;
	String rightSideSecondaryValue = null;
	String rightSidePage = null;
	String helpPage = null;
	String jsource = "empty.js";
	String spaceColor;
	String style;
	
	boolean rwAccess = false;
	boolean resize = false;
	boolean showGoMenu = true;
	boolean showMenu = true;
        int resizeHeight=0;
        int resizeWidth=0;

	// The user key is copied on every request, not only when the DeviceBean was just created, so
	// the session bean always carries the current user's key.
	devBean.setUserKey(ub.getUserKey());

	String deviceID = request.getParameter("deviceID");

	ManagedElement theDev = null;
	byte devStatus = 2;


	// deviceID is optional. When it resolves to an element, the header shows that element's name
	// with a status label and icon, and rightSidePage is set so the icon block below renders an
	// image.
	if (deviceID != null){
		theDev = devBean.findByElementID(deviceID);
		if (theDev != null){
			devStatus = theDev.getStatus();
			rwAccess = ub.hasReadWriteAccess(theDev);
			leftSideSecondaryValue = theDev.getName();
	        	// An element whose stored name equals this literal is shown under the branded
	        	// product name tag instead.
	        	if (leftSideSecondaryValue.equals("Campus Manager")){
        		        leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
	        	}
			rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
			rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
			rightSidePage = "DeviceProperty.jsp";
		}
	}
	
	// The style session attribute may be null; the cast fails only if some other type was stored
	// under that name.
	style = (String) session.getAttribute("style");

	String cm_bgcolor = "#FCFFF0";
	spaceColor = "#66CC33";   // light green
	int spaceSize = 0;

boolean printPage = false;
boolean enable_plugin = false;
boolean showLogout = true;
boolean includeGoMenuYuiImports = true;

List tList = new ArrayList();

JspTabNode node = null;
      out.write("\n\n");

String bodyClass = null;

      out.write("\n\n");
      out.write("\n\n");

		CampusMECBean campusBean = null;
		// campusBean is page scoped, so it never outlives one request: a new CampusMECBean is
		// built each time, and its userKey is set inside this block on every request.
		synchronized (_jspx_page_context) {
			campusBean = (CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
			if (campusBean == null){
				campusBean = new CampusMECBean();
				_jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
      out.write('\n');
      out.write("  ");
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey", ub.getUserKey());
      out.write('\n');
				}
		}
      out.write("\n\n\n");

		String domainname = null;
		// domainname is set only when the device exists and its element class is 4. A null
		// domainname means no domain filter for the device lookups and for the type lookups of
		// case 17.
		if (theDev != null && theDev.getElementClass() == 4){
			domainname = theDev.getIdentification();
		}


		// Every category count is fetched up front on each request, although only the count of the
		// selected category reaches the title.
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

		long rougeCOL = campusBean.getRogueUsersCountOnLine();
		long rougeOffL = campusBean.getRogueUsersCountOffLine();
		long rougeViolated = campusBean.getRogueUsersViolationCount();
		long rougeDisabled = campusBean.getRogueUsersDisabledCount();

		long rougeOnLineAtRisk = campusBean.getRogueUsersOnLineAtRiskCount();
		long rougeOffLineAtRisk = campusBean.getRogueUsersOffLineAtRiskCount();

		// These device counts and the device lists of cases 9 and 10 are filtered by domainname,
		// or unfiltered when it is null.
		long deviceCOL = devBean.getOnLineDeviceCount(domainname);
		long deviceOffL = devBean.getOffLineDeviceCount(domainname);
		devBean.getDomainInfo(domainname);
       	// The interface counts take no domain argument and are read right after
       	// getDomainInfo(domainname); keep that order when moving these calls.
       	long interfaceCOL = devBean.getOnLineInterfaceCount();
        long interfaceOffL = devBean.getOffLineInterfaceCount();

		long muCOL = campusBean.getManagedUsersOnlineCount();
		long muOffL = campusBean.getManagedUsersOfflineCount();

		// type is required and picks the category; nameType is read only by case 17, which calls
		// equals on it; status defaults to 1 when absent; image becomes the header icon file name.
		String type = request.getParameter("type");
		String nameType = request.getParameter("nameType");
		String status = request.getParameter("status");
		String image = request.getParameter("image");

		if ( theDev != null && theDev.getElementClass() == 4 )
			domainname = theDev.getIdentification();

		// type is parsed as a Long and narrowed to int, so "9" gives 9; a missing or non-numeric
		// value throws NumberFormatException, which the outer catch passes to handlePageException.
		// status goes through Byte, so values outside -128 to 127 also throw.
		int methodType = new Long(type).intValue();
		byte statusByte = 1;
		if (status != null)
			statusByte = new Byte(status).byteValue();
		// list starts empty and tag null, so a type matching no case, such as 0 or 24, leaves an
		// empty list and no title, and none of the table branches below writes a table.
		ArrayList list = new ArrayList();
		String tag = null;

		int size = list.size();
		rightSideSecondaryValue = image;

		// Each case swaps in one list from a bean and builds the title from localized tags plus "
		// - " and the matching count fetched earlier. For example, type 2 with ruOffL equal to 12
		// gives the registered-users label, the offline label and " - 12".
		switch (methodType){

			case 1:
					list = campusBean.getRegisteredUsersOnLine();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsers") + " " + ub.getTag("campusMgr.jsp.Online.Title") + " - " + ruCOL;

					break;
			case 2:
					list = campusBean.getRegisteredUsersOffLine();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsers") + " " + ub.getTag("campusMgr.jsp.Offline.Title") + " - " + ruOffL;

					break;
			case 3:
					list = campusBean.getRegisteredUsersDisabled();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsers") + " " + ub.getTag("campusMgr.jsp.Disable") + " - " + ruDisabled;

					break;
			case 4:
					list = campusBean.getRegisteredUsersViolation();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsers") + " " + ub.getTag("campusMgr.jsp.Violation") + " - " + ruViolated;

					break;
			case 5:
					list = campusBean.getRogueUsersOnLine();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}

					tag = ub.getTag("campusMgr.jsp.UserSummary.INVALID") + " " + ub.getTag("campusMgr.jsp.Online.Title") + " - " + rougeCOL;

					break;
			case 6:
					list = campusBean.getRogueUsersOffLine();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}

					tag = ub.getTag("campusMgr.jsp.UserSummary.INVALID") + " " + ub.getTag("campusMgr.jsp.Offline.Title") + " - " + rougeOffL;

					break;
			case 7:
					list = campusBean.getRogueUsersDisabled();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}

					tag = ub.getTag("campusMgr.jsp.UserSummary.INVALID") + " " + ub.getTag("campusMgr.jsp.Disable") + " - " + rougeDisabled;
					break;
			case 8:
					list = campusBean.getRogueUsersViolation();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}

					tag = ub.getTag("campusMgr.jsp.UserSummary.INVALID") + " " + ub.getTag("campusMgr.jsp.Violation") + " - " + rougeViolated;

					break;
			case 9:
					// Cases 9 to 12 read from devBean instead of campusBean, and their device
					// lists are filtered by domainname.
					list = devBean.getOnLineDevices(domainname);
					if (list.size() > 0){
						ManagedElement ele = (ManagedElement) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.DeviceCount.Title") + " " + ub.getTag("campusMgr.jsp.Online.Title") + " - " + deviceCOL;
					break;

			case 10:
					list = devBean.getOffLineDevices(domainname);
					if (list.size() > 0){
						ManagedElement ele = (ManagedElement) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.DeviceCount.Title") + " " + ub.getTag("campusMgr.jsp.Offline.Title") + " - " + deviceOffL;
					break;
			case 11:
					list = devBean.getOnLineInterfaces(domainname);
					if (list.size() > 0){
						ManagedElement ele = (ManagedElement) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.InterfaceCount.Title") + " " + ub.getTag("campusMgr.jsp.Online.Title") + " - " + interfaceCOL;
					break;

			case 12:
					list = devBean.getOffLineInterfaces(domainname);
					if (list.size() > 0){
						ManagedElement ele = (ManagedElement) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.InterfaceCount.Title") + " " + ub.getTag("campusMgr.jsp.Offline.Title") + " - " + interfaceOffL;
					break;
			case 13:
					list = campusBean.getRegisteredUsersOnLineAtRisk();
					if (list.size() > 0 ){
						DynamicClient client = (DynamicClient) list.get(0);
					}

					tag = ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsers") + " " + ub.getTag("campusMgr.jsp.Online.Title") + " " + ub.getTag("campusMgr.jsp.AtRisk")+ " - " + ruOnLineAtRisk;
					break;


			case 14:
					list = campusBean.getRegisteredUsersOffLineAtRisk();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsers") + " " + ub.getTag("campusMgr.jsp.Offline.Title") + " " + ub.getTag("campusMgr.jsp.AtRisk") + " - " + ruOffLineAtRisk;

					break;


			case 15:
					list = campusBean.getRogueUsersOnLineAtRisk();
					if (list.size() > 0 ){
						DynamicClient client = (DynamicClient) list.get(0);
					}

					tag = ub.getTag("campusMgr.jsp.UserSummary.INVALID") + " " + ub.getTag("campusMgr.jsp.Online.Title") + " " + ub.getTag("campusMgr.jsp.AtRisk") + " - " + rougeOnLineAtRisk;

					break;


			case 16:
					list = campusBean.getRogueUsersOffLineAtRisk();
					if (list.size() > 0 ){
						DynamicClient client = (DynamicClient) list.get(0);
					}

					tag = ub.getTag("campusMgr.jsp.UserSummary.INVALID") + " " + ub.getTag("campusMgr.jsp.Offline.Title") + " " + ub.getTag("campusMgr.jsp.AtRisk") + " - " + rougeOffLineAtRisk;

					break;

			// Case 17 lists elements of the type named by nameType in the requested status. The
			// title count is the sum of the count calls, not the list size; count's initial 1 is
			// always overwritten.
			case 17:
					long count = 1;
					if (domainname == null){
						list = campusBean.getElementsByType(nameType, statusByte);
						count = campusBean.countElementsByType(nameType, statusByte);

						// Add alias devices.
						if (nameType.equals("switch")){
							list.addAll(campusBean.getElementsByType("nj", statusByte));
							count+=campusBean.countElementsByType("nj", statusByte);
                                                }else if(nameType.equals("server")){
                                                    list.addAll(campusBean.getElementsByType((byte) 44,"BigFix",statusByte));
                                                    count+=campusBean.countElementsByType((byte) 44,"BigFix",statusByte);
                                                    list.addAll(campusBean.getElementsByType((byte) 45,"PatchLink",statusByte));
                                                    count+=campusBean.countElementsByType((byte) 45,"PatchLink",statusByte);
                                                }

					}else{
						list = campusBean.getElementsByType(nameType, statusByte, domainname);
						count = campusBean.countElementsByType(nameType, statusByte, domainname);

						// Add alias devices.
						if (nameType.equals("switch")){
							list.addAll(campusBean.getElementsByType("nj", statusByte, domainname));
							count+=campusBean.countElementsByType("nj", statusByte, domainname);
                                                }else if(nameType.equals("server")){
                                                    list.addAll(campusBean.getElementsByType((byte) 44,"BigFix",statusByte,domainname));
                                                    count+=campusBean.countElementsByType((byte) 44,"BigFix",statusByte,domainname);
                                                    list.addAll(campusBean.getElementsByType((byte) 45,"PatchLink",statusByte,domainname));
                                                    count+=campusBean.countElementsByType((byte) 45,"PatchLink",statusByte,domainname);
                                                }


						// Add the clients of this domain
						if ( statusByte == 1 ) { // Offline
							count+= campusBean.countClientsOffByDoamin(theDev.getID(), nameType);
							list.addAll(campusBean.getClientsOffByDoamin(theDev.getID(), nameType));
						}
						else {
							count+= campusBean.countClientsOnByDoamin(theDev.getID(), nameType);
							list.addAll(campusBean.getClientsOnByDoamin(theDev.getID(), nameType));
						}
					}

					// Status 1 takes the offline title tag and any other status the online one,
					// followed by the summed count.
					if (statusByte == 1){
						tag = ub.getTag("campusMgr.jsp.Offline.Title") + " - " + count;
					}
					else{
						tag = ub.getTag("campusMgr.jsp.Online.Title") + " - " + count;
					}

					if (list.size() > 0){
					}


					break;
			case 18:
					list = campusBean.getManagedUsersOnline();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsersRegistration") + " " + ub.getTag("campusMgr.jsp.Online.Title") + " - " + muCOL;
					break;
			case 19:
					list = campusBean.getManagedUsersOffline();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.UserSummary.RegisteredUsersRegistration") + " " + ub.getTag("campusMgr.jsp.Offline.Title") + " - " + muOffL;
					break;

			case 20:
					list = campusBean.getIPPhoneOnline();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.UserSummary.IPPhones") + " " + ub.getTag("campusMgr.jsp.Online.Title") + " - " + iPPhoneOL;
					break;
			case 21:
					list = campusBean.getIPPhoneOffline();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.UserSummary.IPPhones") + " " + ub.getTag("campusMgr.jsp.Offline.Title") + " - " + iPPhoneOffL;
					break;
			case 22:
					list = campusBean.getIPPhoneDisabled();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.UserSummary.IPPhones") + " " + ub.getTag("campusMgr.jsp.Disable") + " - " + iPPhoneDisabled;
					break;
			case 23:
					list = campusBean.getIPPhoneViolation();
					if (list.size() > 0){
						DynamicClient client = (DynamicClient) list.get(0);
					}
					tag = ub.getTag("campusMgr.jsp.UserSummary.IPPhones") + " " + ub.getTag("campusMgr.jsp.Violation") + " - " + iPPhoneViolated;
					break;
		}
// The category title becomes the main header. resize only controls whether an inert script block
// is written, and the width and height values are not used further on this page.
primaryHeaderTitle = tag;        // The main page title/header
printPage = true;
resize = true;


resizeWidth = 750;
resizeHeight = 580;


      out.write("\n\n\n\n");
 
	// helpPage is a fixed, non-empty path, so the admin menu always gets a Help link that opens
	// it.
	helpPage = "docs/main_help_CSH.htm#1179"; 
      out.write("\n\n\n\n");

String product = "";
String version = "";
String appliance = "";
// When no software properties are available, appliance, product and version stay empty and stat
// becomes "Down"; otherwise product, version and appliance come from them.
SoftwareProperties swprop = ub.getSoftwareProperties();
String stat = "Running";
if (swprop != null) {
	appliance = swprop.getApplianceName();
	product = swprop.getProductVersionShort();
	version = swprop.getWorkingCMOSShort();
	// A product value equal to this compact literal is replaced by its spaced display form before
	// it goes into the title.
	if ("NetworkControlManager".equals(product)) {
		product = "Network Control Manager";
	}
} else {
	stat = "Down";
}
String servername = ub.getNamingFactory();


      out.write("\n\n\n");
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
      out.write("  <link rel=\"stylesheet\" href=\"report.css\" type=\"text/css\">                                                    \n");
      out.write("<script>\n");
      // sort.js is loaded only when the browser offers document.all or getElementById. The body's
      // onLoad runs initTable("table0") under the same test, so every report table below must keep
      // the id table0.
      out.write("var domok=document.all||document.getElementById\n");
      out.write("if (domok)\n");
      out.write("document.write('<script type=\"text\\/javascript\" language=\"JavaScript1.2\" src=\"sort.js\"><\\/script>')\n");
      out.write("</script>\n");
      out.write("\n");
      out.write(" \n");
      out.write("\n");
 if (resize){
      out.write("\n");
      out.write("<script language = \"Javascript\">\n");
      out.write("\n");
      out.write("// We are going to disable resizing for now since it is very annoying if\n");
      out.write("// you have new windows setup to just open another tab, and it resizes\n");
      out.write("// your existing browser.\n");
      out.write("//    w = \"700\";\n");
      out.write("//    h = \"800\";\n");
      out.write("//    window.resizeTo(w,h)\n");
      out.write("        \n");
      out.write("</script>\n");
      out.write(" \n");
 } 
      out.write("\n");
      out.write("\t\t \n");
      out.write("</head>\n");
      out.write("<body onLoad='if (domok) initTable(\"table0\")'>\n");
      out.write("<div id=\"header\">\n");
      out.write("  <div id=\"productLogo\" >\n");
      out.write("    <a href=\"");
      out.print( ub.getTag("com.bsc.brand.CompanyInfo"));
      out.write("\" target=\"_blank\">\n");
      out.write("    <img src=\"");
      out.print( ub.getTag("com.bsc.brand.IMG_JPG"));
      out.write("\" /></a> \n");
      out.write("  </div>\n");
      out.write('\n');
      out.write("  <div id=\"icon\">\n");
 // With a resolved device both rightSideSecondaryText and rightSidePage are set, so the icon shown
 // is the image request parameter, escaped. Without a device both stay null and the icon div stays
 // empty.
 if (rightSideSecondaryText != null || rightSidePage != null){ 
    if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout")){ 
      out.write(" \n");
      out.write("      &nbsp;\n");
     }else if ((rightSidePage == null) && (rightSideSecondaryText != null)){ 
      out.write("\n");
      out.write("      <div id=\"iconbg\"><img src=\"applets/");
      out.print( escapeHtml(rightSideSecondaryValue));
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
    }else if ((rightSideSecondaryText != null) && (rightSidePage != null)){ 
      out.write("\n");
      out.write("      <div id=\"iconbg\">\n");
      out.write("      <img src=\"applets/");
      out.print( escapeHtml(rightSideSecondaryValue));
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
    }else{ 
      out.write("\n");
      out.write("      &nbsp;\n");
    } 
 }
      out.write("\n");
      out.write("  </div>\n");
      out.write("  <div id=\"stitle\" >");
      // The title line is the category title from the switch; the line below it is the device
      // name, or a single space when there is no device.
      out.print(primaryHeaderTitle);
      out.write("<br>");
      out.print(escapeHtml(leftSideSecondaryValue));
      out.write("</div>\n");
      out.write("</div>\n");
      out.write("<div id=\"help\" >\n");
 // showMenu and showGoMenu are set to true and never changed, so administrators get the drop-down
 // Go menu and everyone else gets plain Help and Logout links.
 if (showMenu){      
                if (showGoMenu && ub.isUserAdministrator()){
                    String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
                    // The menu's tag root switches to the NCMMENU variant when isOnNCM is true;
                    // every label, target, type and plugin key below is built from this root.
                    if (ub.isOnNCM()) {
                        menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
                    }
      out.write("\n");
      out.write("<!-- GO MENU START -->\n");
      out.write('\n');
LoaderInterfaceBean gm_loaderBean = null;
// The loader bean is session scoped and found or created while holding the session lock; its
// userKey is then set on every request, outside that block.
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
String gm_baseTag = null;
// Menu entries come from tags starting with the root plus ".label."; the code joins each returned
// entry after "label.", "target.", "type." and "requiredPlugin." to read its other settings.
ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
Hashtable gm_targets = new Hashtable();
Hashtable gm_elements = new Hashtable();
ArrayList resourceTags = new ArrayList();
Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
// LoaderResourceTags is used only when it is an ArrayList; otherwise the empty list stays, and
// every entry that names a required plugin is dropped.
if(gm_resourceobj != null && gm_resourceobj instanceof ArrayList) {
	resourceTags = (ArrayList)gm_resourceobj;
}
ArrayList gm_removeList = new ArrayList();
gm_baseTag = menuTag + ".";
for(int idx=0; idx<gm_labels.size(); idx++) {
	String gm_tag = (String)gm_labels.get(idx);
	String gm_labelTag = gm_baseTag + "label." + gm_tag;
	String gm_targetTag = gm_baseTag + "target." + gm_tag;
	String gm_typeTag = gm_baseTag + "type." + gm_tag;
	String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
	String gm_url = ub.getTag(gm_targetTag);
	String gm_type = ub.getTag(gm_typeTag);
	String gm_plugin = ub.getTag(gm_pluginTag);
	// A lookup that returns its own key is treated as "no such setting", so an entry with no
	// plugin tag counts as needing no plugin.
	if(gm_plugin!=null && gm_plugin.equals(gm_pluginTag)) {
		gm_plugin = null;
	}
	if(gm_plugin!=null && !resourceTags.contains(gm_plugin)) {
		gm_removeList.add(gm_tag);
	} else {
		// An entry with a type tag needs a live element of that type: the type text is parsed as a
		// byte element class, and the first element's ID is appended to the URL as deviceID. The
		// result is cached per type in gm_elements, so each type is queried once per request.
		if(gm_type != null && !gm_type.equals(gm_typeTag)) {
			String deviceId = (String)gm_elements.get(gm_type);
			if(deviceId == null) {
				try {
					byte elementId = Byte.parseByte(gm_type);
					ArrayList go_meList = devBean.getElementsByType(elementId);
					if(go_meList.size() > 0) {
						ManagedElement m = (ManagedElement)go_meList.get(0);
						deviceId = Long.toString(m.getID());
						gm_elements.put(gm_type, deviceId);
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
			gm_url = gm_url + "?deviceID=" + deviceId;
		}
		// Kept entries have their list slot replaced by the localized label, and the URL is keyed
		// by that label, so two entries with the same label keep the URL of the later one.
		gm_labels.set(idx, ub.getTag(gm_labelTag));
		gm_targets.put(gm_labels.get(idx), gm_url);
	}
}
// Dropped entries still hold their raw tag text, because only kept slots were relabelled, so
// removeAll clears exactly those entries.
gm_labels.removeAll(gm_removeList);
// Sorting brings labels that share a "Name->" prefix next to each other, which the grouping loop
// needs. For example, "Tools->Ping" and "Tools->Trace" become one Tools submenu holding Ping and
// Trace.
Collections.sort(gm_labels);
String prevSubmenu = null;
for(int idx=0; idx<gm_labels.size(); idx++) {
	String label = (String)gm_labels.get(idx);
	String url = (String)gm_targets.get(label);
	String menulabel = null;
	int subIndex = label.indexOf("->");
	if(subIndex != -1) {
		menulabel = label.substring(0, subIndex);
		label = label.substring(subIndex + 2);
	}
	// An open submenu is closed when the next label has no arrow or has a different prefix, before
	// that label is written.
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
// Closes a submenu still open after the last label; the following write closes the Go item itself.
if(prevSubmenu != null) {
	out.write("</ul></div></div></li>\n");
	out.write("<!-- End " + prevSubmenu + " -->\n");
}
      out.write("</ul></div></div></li>\n");

                    // This Help item opens helpPage in a new window, and a Logout item always
                    // follows.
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
 } // end if admin
                    else
                        {
                            // helpPage here is the fixed docs path, which none of the three named
                            // pages matches, so the last branch writes the link with a
                            // 380-pixel-high window.
                            if (helpPage == "MainViewHelp.jsp") {
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','ExampleHelpWindow','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help |</a>\n");
  } else if (helpPage == "OperatorHelp.jsp") {
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','ExampleHelpWindow','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help |</a>\n");
  } else if (helpPage == "HelpDeskHelp.jsp") {
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','ExampleHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help |</a>\n");
  } else if (helpPage != null) {
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','ExampleHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help |</a>\n");
  }// end if helppage
      out.write("\n");
      out.write("<a href=\"Logout.jsp\" > Logout </a>\n");
   
                            }
 }
      out.write("\n");
      out.write("</div>\n");
      out.write("\n");
      out.write("<div id=\"report\">\n");
      out.write("<style>\n");
      out.write("  #table0 td{\n");
      out.write("     padding-right:7px;\n");
      out.write("  }\n");
      out.write("</style>\n");
      out.write('\n');
      out.write('\n');

		// The device name is prepended to tag only when a domain is in effect; the header has
		// already been written by this point.
		if (domainname != null){
			tag = theDev.getName() + " " + tag;
		}

		// Rogue users content area
		if ((methodType == 6)
			|| (methodType == 5)
			|| (methodType == 7)
			|| (methodType == 8)
			|| (methodType == 15)
			|| (methodType == 16)){


      out.write("\n");
      out.write("<table id=\"table0\">\n");
      out.write("<tr bgcolor=\"#CCCCCC\">\n");
      out.write("  <td width=\"50%\" class=\"bgsub\"> Location </td>\n");
      out.write("  <td width=\"20%\" class=\"bgsub\"> IP </td>\n");
      out.write("  <td width=\"30%\" class=\"bgsub\"> MAC Address </td>\n");
      out.write("</tr>\n");

			// Every row casts its entry to DynamicClient, which is what the cases feeding this
			// branch fill the list with.
			for(int i = 0; i < list.size(); i++){
				DynamicClient client = (DynamicClient) list.get(i);
				String clientMac = client.getPhysicalAddress();
				clientMac = escapeHtml(checkForNull(clientMac));
				String cName = client.getFirstName();
				cName = escapeHtml(cName + " " + client.getLastName());
				String clientIp = client.getIPAddress();
				clientIp = escapeHtml(checkForNull(clientIp));
				String clientEmail = escapeHtml(client.getEmail());
				String clientPosition = client.getLocation();
				clientPosition = escapeHtml(checkForNull(clientPosition));
				long clientId = client.getID();

      out.write("\n");
      out.write("<tr bgcolor=\"#FFFFFF\" onMouseOver=\"this.style.backgroundColor='#efefef'\" \n");
      out.write("                        onMouseOut=\"this.style.backgroundColor='#FFFFFF'\">\n");
      out.write("  <td>");
      out.print(clientPosition);
      out.write("</td>\n");
      out.write("  <td>");
      out.print(clientIp);
      out.write("</td>\n");
      out.write("  <td> <a href=\"DynClientProp.jsp?deviceID=");
      out.print(clientId);
      out.write("\" target=\"_blank\">");
      out.print(clientMac);
      out.write("</a></td>\n");
      out.write("</tr>\n");

}

		}else  {


		// Client categories get a four-column table. The name cell adds a mailto icon link only
		// when getEmail is non-null, because escapeHtml keeps null as null.
		if ( (methodType == 2) 
				|| (methodType == 1)
				|| (methodType == 3) 
				|| (methodType == 4)
				|| (methodType == 13)
				 || (methodType == 14)
                                 || (methodType == 19) 
				|| (methodType == 18) 
				 || (methodType == 20) 
				 || (methodType == 21) 
				 || (methodType == 22) 
				 || (methodType == 23) 
				){


      out.write("\n");
      out.write("\n");
      out.write("<table id=\"table0\">\n");
      out.write("<tr bgcolor=\"#CCCCCC\">\n");
      out.write("  <td width=\"30%\" class=\"bgsub\"> Client Name </td>\n");
      out.write("  <td width=\"30%\" class=\"bgsub\"> Location </td>\n");
      out.write("  <td width=\"20%\" class=\"bgsub\"> IP </td>\n");
      out.write("  <td width=\"20%\" class=\"bgsub\"> MAC Address </td>\n");
      out.write("</tr>\n");

			// Fields are passed through checkForNull before escaping, so missing values print as
			// empty cells rather than the text null.
			for(int i = 0; i < list.size(); i++){
				DynamicClient client = (DynamicClient) list.get(i);
				String clientMac = client.getPhysicalAddress();
				clientMac = escapeHtml(checkForNull(clientMac));
				String cName = client.getName();
				cName = escapeHtml(checkForNull(cName));
				String clientIp = client.getIPAddress();
				clientIp = escapeHtml(checkForNull(clientIp));
				String clientEmail = escapeHtml(client.getEmail());
				String clientPosition = client.getLocation();
				clientPosition = escapeHtml(checkForNull(clientPosition));
				long clientId = client.getID();

      out.write("\n");
      out.write("<tr bgcolor=\"#FFFFFF\" onMouseOver=\"this.style.backgroundColor='#efefef'\" \n");
      out.write("                        onMouseOut=\"this.style.backgroundColor='#FFFFFF'\">\n");
      out.write("  <td>\n");
      out.write("    ");
 if (clientEmail == null){
      out.write("\n");
      out.write("    ");
      out.print(cName);
      out.write("\n");
      out.write("    ");
 } else {
      out.write("\n");
      out.write("    ");
      out.print(cName); 
      out.write("<a href=\"mailto:");
      out.print(clientEmail);
      out.write("\">&nbsp;<img src=\"img/mail.gif\" width=\"12\" height=\"10\"></a>\n");
      out.write("    ");
 } //end of email check 
      out.write("\n");
      out.write("  </td>\n");
      out.write("  <td>");
      out.print(clientPosition);
      out.write("</td>\n");
      out.write("  <td>");
      out.print(clientIp);
      out.write("</td>\n");
      out.write("  <td> <a href=\"DynClientProp.jsp?deviceID=");
      out.print(clientId);
      out.write("\" target=\"_blank\">");
      out.print(clientMac);
      out.write("</a></td>\n");
      out.write("</tr>\n");

			}

		} else if ( methodType == 9 || methodType == 10 ){
			// Context Area for device

      out.write("\n");
      out.write("<table id=\"table0\">\n");
      out.write("<tr bgcolor=\"#CCCCCC\">\n");
      out.write("  <td width=\"40%\" class=\"bgsub\"> Device Name </td>\n");
      out.write("  <td width=\"20%\" class=\"bgsub\"> IP </td>\n");
      out.write("  <td width=\"40%\" class=\"bgsub\"> Type </td>\n");
      out.write("</tr>\n");

			for(int i = 0; i < list.size(); i++){
				ManagedElement ele = (ManagedElement) list.get(i);
				String showName = "";
				String showIp = "";
				String showId = "";
				String showType = "";

				showName = ele.getName();
				showName = escapeHtml(checkForNull(showName));
				// getRequestString fills the IP column and is also used as the host in the link.
				showIp = ele.getRequestString();
				showIp = escapeHtml(checkForNull(showIp));
				showId = escapeHtml(ele.getIdentification());
				showType = ele.getType();
				showType = escapeHtml(checkForNull(showType));

      out.write("\n");
      out.write("<tr bgcolor=\"#FFFFFF\" onMouseOver=\"this.style.backgroundColor='#efefef'\" \n");
      out.write("                        onMouseOut=\"this.style.backgroundColor='#FFFFFF'\">\n");
      out.write("  <td> <a href=\"DeviceProperty.jsp?deviceID=");
      out.print(showId);
      out.write("\" target=\"_blank\">");
      out.print(showName);
      out.write("</a></td>\n");
      out.write("  <td><a href=\"http://");
      out.print(showIp);
      out.write("\" target=\"_blank\">");
      out.print(showIp);
      out.write("</a> </td>\n");
      out.write("  <td>");
      out.print(showType);
      out.write("</td>\n");
      out.write("</tr>\n");

			}
		} else if ((methodType == 11) 
				 || (methodType == 12) ) {

      out.write("\n");
      out.write("<table id=\"table0\">\n");
      out.write("<tr bgcolor=\"#CCCCCC\">\n");
      out.write("  <td width=\"60%\" class=\"bgsub\"> Device Name </td>\n");
      out.write("  <td width=\"40%\" class=\"bgsub\"> Port </td>\n");
      out.write("</tr>\n");

			// Handle INTERFACES
			Hashtable devHash = new Hashtable();

			for(int i = 0; i < list.size(); i++){
				ManagedElement ele = (ManagedElement) list.get(i);
				String showName = "";
				String showPort = "";
				String showId = "";
				String showDevice = "";


				showName = ele.getName();
				showName = escapeHtml(checkForNull(showName));
				showPort = ele.getDescription();
				showPort = escapeHtml(checkForNull(showPort));
				showId = ele.getIdentification();

				showDevice = (String) devHash.get(showId);
				if (showDevice == null){
					// On a cache miss the parent is looked up, and every ID related to it is
					// stored with the parent's identification. If there is no parent, showDevice
					// stays null and the device link prints the text null.
					ManagedElement dev = devBean.getParent(showId);
					if (dev != null){
						// Put all of the ports under this switch into the hashtable.
						ArrayList ports = devBean.getIDsByRelation((byte) 3,
							  dev.getID(),
							  dev.getElementClass(),
							  (byte) 2);
						// Related IDs arrive as Long values and are stored as their decimal
						// strings, the same form used to look them up.
						for (int j = 0; j < ports.size(); j++){
							devHash.put(((Long) ports.get(j)).toString(),
							  dev.getIdentification());
						}
						showDevice = (String) devHash.get(showId);
					}
				}

      out.write("\n");
      out.write("<tr bgcolor=\"#FFFFFF\" onMouseOver=\"this.style.backgroundColor='#efefef'\" \n");
      out.write("                        onMouseOut=\"this.style.backgroundColor='#FFFFFF'\">\n");
      out.write("  <td> <a href=\"DeviceProperty.jsp?deviceID=");
      out.print(escapeHtml(showDevice));
      out.write("\" target=\"_blank\">");
      out.print(showName);
      out.write("</a></td>\n");
      out.write("  <td> <a href=\"ComponentProperty.jsp?deviceID=");
      out.print(escapeHtml(showId));
      out.write("\" target=\"_blank\">");
      out.print(showPort);
      out.write("</a></td>\n");
      out.write("</tr>\n");
	  }                  
		} else if (methodType == 17) {
		
      // Case 17 gets a numbered table; numbering starts at 1, so the fifth entry shows 5.
      out.write("\n");
      out.write("<table id=\"table0\">\n");
      out.write("  <tr bgcolor=\"#CCCCCC\">\n");
      out.write("    <th width=\"5%\" class=\"bgsub\">\n");
      out.write("      #\n");
      out.write("    </th>\n");
      out.write("    <th width=\"25%\" class=\"bgsub\">\n");
      out.write("      Device Name\n");
      out.write("    </th>\n");
      out.write("    <th width=\"70%\" class=\"bgsub\">\n");
      out.write("      Description\n");
      out.write("    </th>\n");
      out.write("  </tr>\n");
      out.write("  ");
for(int i = 0; i < list.size(); i++){
				String showName = "";
				String showPort = "";
				String showId = "";
				boolean isClient = false;

				DatabaseObject obj = (DatabaseObject) list.get(i);

				// ManagedElement rows show name and description and link to DeviceProperty.jsp by
				// identification. DynamicClient rows show the IP address with nameType as
				// description and link to DynClientProp.jsp by ID. Any other object keeps the
				// empty strings and renders as an element row.
				if (obj instanceof ManagedElement){
					// Handle ManagedElement
					ManagedElement ele = (ManagedElement) obj;
					showName = ele.getName();
					showName = escapeHtml(checkForNull(showName));
					showPort = ele.getDescription();
					showPort = escapeHtml(checkForNull(showPort));
					showId = escapeHtml(ele.getIdentification());
				} else if (obj instanceof DynamicClient) {
					// Handle Dynamic Client
					isClient = true;
					DynamicClient client = (DynamicClient) obj;
					showName = client.getIPAddress();
					showName = escapeHtml(checkForNull(showName));
					showPort = escapeHtml(nameType);
					showId = String.valueOf(client.getID());
				}

			
      out.write("\n");
      out.write("  <tr bgcolor=\"#FFFFFF\" onMouseOver=\"this.style.backgroundColor='#efefef'\" \n");
      out.write("                        onMouseOut=\"this.style.backgroundColor='#FFFFFF'\">\n");
      out.write("    <td>");
      out.print(i + 1);
      out.write("</td>\n");
      if (!isClient) { 
      out.write("\n");
      out.write("    <td><a href=\"DeviceProperty.jsp?deviceID=");
      out.print(showId);
      out.write("\" target=\"_blank\">");
      out.print(showName);
      out.write("</a></td>\n");
      } else{
      out.write("\n");
      out.write("    <td><a href=\"DynClientProp.jsp?deviceID=");
      out.print(showId);
      out.write("\" target=\"_blank\">");
      out.print(showName);
      out.write("</a></td>\n");
      } 
      out.write("\n");
      out.write("    <td>\n");
      out.write("      ");
      out.print(showPort);
      out.write("\n");
      out.write("    </td>\n");
      out.write("  </tr>\n");
      out.write("  ");
}

				}

		}

      // The closing table tag is written once for whichever branch opened table0; for a category
      // no branch handles, it closes nothing.
      out.write("\n");
      out.write("</table>\n");
      out.write("\n");
      out.write("</div>\n");
      out.write("</body>\n");
      out.write("</html>");
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException is left alone. For any other Throwable the unsent buffer is cleared,
      // when a buffer exists, so a partial page is not sent, and the page context handles the
      // error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released in every outcome, including the forward and the early
      // returns, since those leave through this finally.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
