/*
 * Handles a form submission that builds a DynamicClient from request parameters and asks
 * CampusMECBean to create it. The response is only a small JavaScript snippet that alerts the user
 * and then closes the window or goes back in history. The session UserBean is checked first: an
 * invalid user without an accepted appleKey is logged out and forwarded to Relogin.jsp, and a
 * valid user whose URL the licence refuses is sent back. Each parameter is then read, checked
 * where needed and copied into the client or its DynamicClientDecription, with every failed check
 * clearing one success flag. Finally the page checks for an existing login or identification and
 * then either forwards to Confirm.jsp, creates the client or reports the clash.
 */
package org.apache.jsp;

import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.dynamic.DynamicClientDecription;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.element.ManagedElementDefs;
import com.bsc.bean.AdminProfileBean;
import com.bsc.bean.CampusMECBean;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.DirectoryBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.UserBean;
import com.bsc.guest.AdminProfile;
import com.bsc.util.EncodeDecode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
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
 * Servlet for one page; the session-scoped ub and devBean outlive a request, while campusBean,
 * dirBean and adminProfileBean are rebuilt for every request because they live in page scope.
 */
public final class MEC_005fCSubmit_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Holds the one page this page includes, so the container can tell when that page changes.
   */
  private static Vector _jspx_dependants;

  static {
    _jspx_dependants = new Vector(1);
    _jspx_dependants.add("/common/common.jsp");
  }

  /**
   * Returns the shared static vector itself, so a caller that changed it would change it for every
   * instance.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  // Escapes a value for use inside a double-quoted JavaScript string literal.
  private static String escapeJs(String value) {
    // A null value is returned unchanged, and out.print then writes the text "null".
    if (value == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    for (char c : value.toCharArray()) {
      if (c == '"' || c == '\\' || c == '\'' || c == '<' || c == '>' || c < 0x20) {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Serves one request; everything is written to a buffered JspWriter, and each early exit below
   * returns after writing or forwarding.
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
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments ask for no error page URL, a session, an 8192-byte buffer and autoflush;
      // because a session is requested, session is non-null below.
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

/*
* Check for valid user from Database
*/
    UserBean ub = null;
    // Locking the session stops two requests in the same session from each creating a UserBean;
    // the first one stores its bean and any later one reads it.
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
    synchronized (session) {
        devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
        if (devBean == null){
            devBean = new DeviceBean();
            _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
            out.write('\n');
            out.write(' ');
            out.write(' ');
            // The user key is copied only when the bean is new; the key is set again on every
            // request further down.
            JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
            out.write('\n');

        }
    }
    out.write('\n');
    out.write('\n');

// A user that is not yet valid may still pass with an appleKey parameter. When validateUserKey
// accepts the key, control falls through to the form handling without the licence check made in
// the else branch.
if(!ub.isValidUser())
{
    String appleKey = request.getParameter("appleKey");
    if(appleKey == null){
    	if (session != null) {
            try {
                // The session is dropped before forwarding, so the next request starts without the
                // old beans; a failure such as an already invalidated session is only logged, and
                // the forward still happens.
                session.invalidate();
            } catch (Exception e) {
                System.out.println("Error trying to invalidate session in common.jsp");
                e.printStackTrace();
            }
        }
    
        out.write("\n");
        out.write("            ");
 
    // The return is needed after forward, or the rest of the page would keep running and writing
    // output for a request that has already been handed on.
    _jspx_page_context.forward("Relogin.jsp");
	return; 
    } else if(!ub.validateUserKey(appleKey)){
 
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
 
    _jspx_page_context.forward("Relogin.jsp");
	return; 
    }
}
else
{
    // A valid user may still be refused for this URL by the licence; the script goes back one
    // page, or to Relogin.jsp when there is no history.
    if(!ub.isURLAllowedByLicense(request)){
        out.write("\n");
        out.write("    <SCRIPT LANGUAGE=\"JavaScript\">\n");
        out.write("       alert('");
        out.print( ub.getTag("campusMgr.jsp.NotAllowedByLicense"));
        out.write("');\n");
        out.write("       if(history.length > 0){\n");
        out.write("           history.go(-1);\n");
        out.write("       }else{\n");
        out.write("           window.location.href=\"Relogin.jsp\";\n");
        out.write("       }\n");
        out.write("    </SCRIPT>\n");

        // Nothing else is written, so the response holds only the alert script.
        return;
    }
}


    String primaryHeaderTitle = " ";

    String leftSideSecondaryText = ub.getTag("yams.jsp.Tname");
    String leftSideSecondaryValue = " ";
    
    String rightSideSecondaryText = null;
    String rightSideSecondaryValue = null;
    String rightSidePage = null;

    // Initialize Help Page and Print Page to null.
    String helpPage  = null;
    boolean printPage = false;
    String jsource = "empty.js";
    boolean enable_plugin = false;
    boolean showGoMenu = true;     // Default both to menu on...
    boolean showMenu = true;
    boolean showLogout = true;
    boolean includeGoMenuYuiImports = true;
    boolean rwAccess = false;

    // Get the device that we are going to provision, and load in all the data used by the left and right
    // side boxes in the window.
    devBean.setUserKey(ub.getUserKey());
    // The device lookup fills the header values; if deviceID is absent or findByElementID finds
    // nothing, the defaults set above stay.
    String deviceID = request.getParameter("deviceID");
    ManagedElement theDev = null;
    byte devStatus = 2;

    if (deviceID != null) {
        theDev = devBean.findByElementID(deviceID);
        if (theDev != null) {
            devStatus = theDev.getStatus();
            rwAccess = ub.hasReadWriteAccess(theDev);
            leftSideSecondaryValue = theDev.getName();

            // The Campus Manager top level folder shows the branded product name instead.
            if (leftSideSecondaryValue.equals("Campus Manager")) {
                leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
            }

            rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
            rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
            rightSidePage = "DeviceProperty.jsp";
        }
    }

    String style = (String) session.getAttribute("style");
    String cm_bgcolor = "#FCFFF0";
    String spaceColor = "#66CC33";

    int spaceSize = 0;

    ArrayList FolderNavigation = new ArrayList();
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
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");

    CampusMECBean campusBean = null;
    // Page-scoped attributes belong to this request's PageContext, so campusBean is always created
    // here and always receives the user key.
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

    DirectoryBean dirBean = null;
    synchronized (_jspx_page_context) {
        dirBean = (DirectoryBean) _jspx_page_context.getAttribute("dirBean", PageContext.PAGE_SCOPE);
        if (dirBean == null){
            dirBean = new DirectoryBean();
            _jspx_page_context.setAttribute("dirBean", dirBean, PageContext.PAGE_SCOPE);
            out.write('\n');

        }
    }
    out.write('\n');
    out.write('\n');

    AdminProfileBean adminProfileBean = null;
    synchronized (_jspx_page_context) {
        adminProfileBean = (AdminProfileBean) _jspx_page_context.getAttribute("adminProfileBean", PageContext.PAGE_SCOPE);
        if (adminProfileBean == null){
            adminProfileBean = new AdminProfileBean();
            _jspx_page_context.setAttribute("adminProfileBean", adminProfileBean, PageContext.PAGE_SCOPE);
            out.write('\n');
            out.write(' ');
            out.write(' ');
            // adminProfileBean receives the user key just like campusBean, while dirBean above is
            // created with no properties set.
            JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("adminProfileBean"), "userKey", ub.getUserKey());
            out.write('\n');

        }
    }
    out.write('\n');
    out.write('\n');
    out.write('\n');

    // Every failed check below sets success to false and writes its own alert, but the page keeps
    // running so that later checks can add alerts as well.
    boolean success = true;
    String userTypeStr = request.getParameter("userType");
    String imageTypeStr = null;
    // userType starts at 8. Text equal to the class name for 28 gives 28, and text equal to the
    // class name for 8 keeps 8. Other text is parsed as an integer, so "14" gives 14. Non-numeric
    // text such as "foo" keeps 8 and becomes imageTypeStr. The parsed number is narrowed to a
    // byte, so 300 turns into 44.
    byte userType = 8;
    if (userTypeStr.equals(ManagedElementDefs.elementClassToString((byte) 28)))
      userType = 28;
    else if (!userTypeStr.equals(ManagedElementDefs.elementClassToString((byte) 8)))  {
        // check if userType string is integer
        try {
        	userType = (byte)Integer.parseInt(userTypeStr);
        } catch (NumberFormatException e) {
        	// it is a string, keep it as image type
        	imageTypeStr = userTypeStr;
        }
    }
    String guestAccount = request.getParameter("guestAccount");
    boolean guest = false;
    if(guestAccount != null && guestAccount.length() > 0){
        // new Boolean(String) is true only for "true" in any letter case; any other text gives
        // false.
        guest = new Boolean(guestAccount).booleanValue();
    }
    DynamicClient client = new DynamicClient();
    client.setType(userType);

    DynamicClientDecription desc = new DynamicClientDecription();

    String first = request.getParameter("first");
    // on error in the code below we will display a message and go back in history
    client.setFirstName(first);
    String last = request.getParameter("last");
    // An absent or empty last name fails validation; the value is still stored on the client, and
    // creation is skipped later because success is false.
    if (last == null || last.length() == 0) {
      success = false;
      out.write("\n");
      out.write("            <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
      out.write("              alert( \"Invalid Last Name: ");
      out.print(last);
      out.write("\")\n");
      out.write("              history.go(-1);\n");
      out.write("            </SCRIPT>\n");

    }
    client.setLastName(last);

    String mac = request.getParameter("mac");
    client.setPhysicalAddress(mac);

    String grade = request.getParameter("grade");
    client.setPosition(grade);

    String loginID = request.getParameter("loginID");
    String id = request.getParameter("id");
    // An ID is required only when the type text names class 28 or 8 exactly. For other types, an
    // absent id falls back to loginID: with type "14", no id and loginID "jdoe", id becomes
    // "jdoe". An empty id stays empty.
    if ( (userTypeStr.equals(ManagedElementDefs.elementClassToString((byte) 28)) || 
    		userTypeStr.equals(ManagedElementDefs.elementClassToString((byte) 8))) && (id == null || id.length() == 0))
    {
      success = false;
      out.write("\n");
      out.write("            <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
      out.write("              alert( \"Invalid ID: ");
      out.print(id);
      out.write("\")\n");
      out.write("              history.go(-1);\n");
      out.write("            </SCRIPT>\n");

    }
    else if (id == null)
    {
      id = loginID;
    }
    client.setIdentification(id);

    String email = request.getParameter("email");
    // An e-mail address that contains a space is reported and not stored on the client; one
    // without a space is stored as given.
    if (email.contains(" "))
    {
        success = false;
        out.write("\n");
        out.write("            <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
        out.write("              alert( \"Client E-mail can not have a space.\")\n");
        out.write("              history.go(-1);\n");
        out.write("            </SCRIPT>\n");
        out.write("        ");

    }
    else client.setEmail(email);

    String clientIP = request.getParameter("clientIP");
    // The client receives the raw value, which may be null; the empty-string default only affects
    // the value later passed to Confirm.jsp.
    client.setIPAddress(clientIP);
    if (clientIP == null) 
    	clientIP ="";

    String hw_type = request.getParameter("hw_type");
    client.setHardwareType(hw_type);

    String passwd = request.getParameter("passwd");
    if (passwd != null && passwd.length() > 0)
    {
      // The password is trimmed and then encoded before it is stored; an absent or empty password
      // leaves the client's password unset.
      String ePwd = EncodeDecode.encodeString(passwd.trim());
      client.setPassword(ePwd);
    }

    // Set the following attributes for specific client types.
    if ((client.getType() == 10) ||
        (client.getType() == 14)  ||
        (client.getType() == 46) ||
        (client.getType() == 13))
    {
        campusBean.setAttributeValue(client,"false","LicenseAgreement");
    }

    if (loginID != null && loginID.length() > 0)
    {
        client.setUserID(loginID);
    }

    String authType = request.getParameter("authType");
    if (authType != null && authType.length() > 0)
    {
        campusBean.setAttributeValue(client,authType,"AuthenticateType");
    }

    String profile = request.getParameter("sprofile");
    // A named profile applies only to type 46 and only when getProfileByName finds it; an unknown
    // name is silently ignored, and for other types a name other than "None" has no effect.
    if (profile != null && !profile.equals("None") && (client.getType() == 46))
    {
        AdminProfile aP = adminProfileBean.getProfileByName(profile);
        if ( aP != null) {
        campusBean.setAttributeValue(client,aP.getID() + "","AdminProfileId");
        }
    }
    // "None" removes the administrator profile
    else if (profile != null && profile.equals("None"))
        campusBean.setAttributeValue(client,"-1","AdminProfileId");

    String sendMsg = request.getParameter("sendMsg");
    // Set the following attributes for specific client types.
    if ( ((client.getType() == 14) ||
          (client.getType() == 13)) &&
          (sendMsg != null && sendMsg.length() > 0))
    {
        campusBean.setAttributeValue(client,sendMsg,"AllowSendMessage");
    }

    String createClient = request.getParameter("createClient");
    // Set the following attributes for specific client types.
    if( (client.getType() == 14) &&
        (createClient != null && createClient.length() > 0))
    {
        campusBean.setAttributeValue(client,createClient,"AllowCreateClient");
    }

    String accessType = request.getParameter("accessType");
    if (accessType != null && accessType.length() > 0)
    {
        campusBean.setAttributeValue(client,accessType,"AccessType");
    }
    
    // Treat the 'ImageType' configuration attribute in the same way as the others
    if (client.getType() == 8 && imageTypeStr != null) {
        campusBean.setAttributeValue(client,imageTypeStr,"ImageType");
    }

    String role = request.getParameter("role");
    if (role != null && role.length() > 0)
    {
        client.setRole(role);
    }

    String time_to_live = request.getParameter("time_to_live");
    // The value is taken as milliseconds added to the current time: "3600000" makes the client
    // valid until one hour from now. An empty value or the literal "null" sets no expiry.
    if (time_to_live != null && time_to_live.length() > 0 && !time_to_live.equals("null") )
    {
        try
        {
            // Non-numeric text throws NumberFormatException; the value is shown escaped through
            // escapeJs, so it cannot break the script.
            Long period = new Long(time_to_live);
            Date date = new Date();
            date.setTime(date.getTime() + period.longValue());
            client.setValidForTime(date);
        }
        catch (Exception e)
        {
            success = false;
            time_to_live = request.getParameter("time_to_live");
            out.write("\n");
            out.write("                <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
            out.write("                  alert( \"Invalid time to live: ");
            out.print(escapeJs(time_to_live));
            out.write("\")\n");
            out.write("                  history.go(-1);\n");
            out.write("                </SCRIPT>\n");

        }
    }

    try
    {
        // The client ID comes from deviceID; a missing or non-numeric value throws inside new
        // Long, and the exception is ignored, leaving the ID unset.
        Long cid = new Long(request.getParameter("deviceID"));
        client.setID(cid);
    }
    catch (Exception e)
    {
    }

    // The owner ID uses id after the loginID fallback above.
    if (id != null && id.length() > 0)
    {
        desc.setOwnerID(id);
    }

    String address = request.getParameter("address");
    if (address != null && address.length() > 0)
    {
        desc.setAddress(address);
    }

    String city = request.getParameter("city");
    if (city != null && city.length() > 0)
    {
        desc.setCity(city);
    }

    String state = request.getParameter("state");
    if (state != null && state.length() > 0)
    {
        desc.setState(state);
    }

    String zip = request.getParameter("zip");
    if (zip != null && zip.length() > 0)
    {
        desc.setZipCode(zip);
    }

    String phone = request.getParameter("phone");
    if (phone != null && phone.length() > 0)
    {
        desc.setPhone(phone);
    }

    String hw_name = request.getParameter("hw_name");  // hw_name == null is not an error in some cases
    if (hw_name != null && hw_name.length() > 0)
    {
        client.setHostName(hw_name);
    }

    String hw_desc = request.getParameter("hw_desc");  // hw_desc == null is not an error in some cases
    if (hw_desc != null && hw_desc.length() > 0)
    {
        desc.setPCType(hw_desc);      // PC type
    }

    String hw_serial = request.getParameter("hw_serial"); // hw_serial == null is not an error in some cases
    if (hw_serial != null && hw_serial.length() > 0)
    {
        desc.setPCserialNumber(hw_serial);    // PC serial no
    }

    String hw_os = request.getParameter("hw_os");
    if (hw_os != null && hw_os.length() > 0)
    {
        client.setOperatingSystem(hw_os);
    }
    else
    	hw_os ="";

    String hw_pn = request.getParameter("hw_pn");
    if (hw_pn != null && hw_pn.length() > 0)
    {
        desc.setPCPartNumber(hw_pn);      // PC Product Number
    }
    // Optional fields that are absent or empty were left unset on desc instead of being stored as
    // empty strings.
    client.setDescription(desc);

    String accessValue = request.getParameter("accessValue");
    if (accessValue != null && accessValue.length() > 0)
    {
        client.setDirectoryPolicyValue(accessValue);
    } 
    else
    	accessValue ="";    

    boolean successloginID = false;
    boolean identExists = false;

    String UserID= request.getParameter("loginID");


    // Validate login for kbase.  If user exists add is aborted.
    if ((UserID != null) && (UserID.length() > 0) && client.getType() == 10
      || client.getType() == 14
      || client.getType() == 46
      || client.getType() == 13)
    {
        successloginID = campusBean.doesNetworkAdminsExist(client);
    }
    else
    {
        // identExists records whether findByIdent found a client for this identification.
        DynamicClient dynClient = campusBean.findByIdent(id);
        if(dynClient == null )
        identExists = false;
        else
        identExists = true;

    }

    boolean inputValid = success;
    // Processing goes on when no network admin exists and either the identification is new or a
    // non-empty MAC was sent. An existing identification with an empty MAC goes to the "already
    // exists" alert, while the same identification with a MAC continues.
    if (!successloginID && (!identExists || (mac != null && !mac.equals("")))){

				if(success){
					//Verify if the client will be overwritten otherwise continue to new client creation
					String clientVerify = request.getParameter("clientVerify");
					// Only the exact value "false" asks for the overwrite check; any other value,
					// or none, creates the client directly.
					if(clientVerify != null && clientVerify.equals("false")){
						if(campusBean.doesClientExist(client) || dirBean.doesClientExistInDirectory(client)) {
							 out.write("\n");
        out.write("        ");
                    // The ternary always yields '&', so the URL starts "Confirm.jsp?&deviceID=".
                    // Each value passes through String.valueOf, so a null becomes "null". userType
                    // is sent as its byte value: type text "foo" arrives as "8".
                    _jspx_page_context.forward("Confirm.jsp?" + (("Confirm.jsp?".indexOf('?') > 0) ? '&' : '?')
                        + JspRuntimeLibrary.URLEncode("deviceID", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(deviceID), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("userType", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(userType), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("guestAccount", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(guestAccount), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("first", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(first), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("last", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(last), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("mac", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(mac), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("grade", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(grade), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("id", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(id), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("email", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(email), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("clientIP", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(clientIP), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("hw_type", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(hw_type), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("passwd", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(passwd), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("loginID", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(loginID), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("authType", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(authType), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("sendMsg", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(sendMsg), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("createClient", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(createClient), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("accessType", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(accessType), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("role", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(role), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("time_to_live", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(time_to_live), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("address", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(address), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("city", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(city), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("state", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(state), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("zip", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(zip), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("phone", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(phone), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("hw_name", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(hw_name), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("hw_desc", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(hw_desc), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("hw_serial", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(hw_serial), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("hw_os", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(hw_os), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("hw_pn", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(hw_pn), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("accessValue", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(accessValue), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("identExists", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(identExists), request.getCharacterEncoding())
                        + "&" + JspRuntimeLibrary.URLEncode("sprofile", request.getCharacterEncoding()) + "=" + JspRuntimeLibrary.URLEncode(String.valueOf(profile), request.getCharacterEncoding()));
							 // The return stops the page after the forward, so no client is
							 // created here.
							 return; 
						}
					} 
					// success now reflects the create call instead of input validation.
					success = campusBean.createClientByAdmin(client);
				}
				if(success){
					// Both success messages close the window after the alert.
					if(guest){
					    out.write("\n");
					    out.write("                    <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
					    out.write("                    alert(\"Guest successfully added.\")\n");
					    out.write("                    close()\n");
					    out.write("                    </SCRIPT>\n");
                        out.write("    ");

					}else
					{    
					    out.write("\n");
					    out.write("                    <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
					    out.write("                    alert(\"Client successfully added.\")\n");
					    out.write("                    close()\n");
					    out.write("                    </SCRIPT>\n");
                        out.write("    ");

                    }                    
                } else if (inputValid) {
            	out.write("\n");
            	out.write("                <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
            	out.write("                alert(\"Unable to create Client.\")\n");
            	out.write("                close()\n");
            	out.write("                </SCRIPT>\n");
            	                out.write("    ");

      }
    } else {

      // A clash with an existing admin login or identification goes back one page so the form can
      // be corrected; this alert is written even when earlier checks also failed.
      out.write("\n");
      out.write("            <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
      out.write("            alert( \"User Name already exists.\")\n");
      out.write("            history.go(-1);\n");
      out.write("            </SCRIPT>\n");
      out.write("        \n");
                out.write("    ");

    }

 
      out.write("\n");
      out.write(" \n");
      out.write(" \n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other error clears the output that has not
      // been flushed and hands the error to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns, and releases the page context, which also
      // drops the page-scoped beans.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
