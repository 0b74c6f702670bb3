/*
 * Handles an administrator's form post that creates a network client record. Each request first
 * checks the session user held in the session-scoped UserBean: unauthenticated callers are sent to
 * Relogin.jsp, and URLs the license does not allow get an alert. It then copies request parameters
 * into a DynamicClient and its DynamicClientDecription, recording any validation failure in the
 * success flag while writing JavaScript alerts. If the login ID is free and every check passed,
 * possible duplicates are forwarded to Confirm_NJ.jsp unless clientVerify is "true". Otherwise
 * CampusMECBean.createClientByAdmin is called and the reply is a script that navigates back.
 */
package org.apache.jsp;

import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.dynamic.DynamicClientDecription;
import com.bsc.api.element.ManagedElement;
import com.bsc.bean.CampusMECBean;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.DirectoryBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.UserBean;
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
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Servlet for the page; all work happens in _jspService, and the only shared state is the static
 * dependency list.
 */
public final class MEC_005fCSubmit_005fNJ_jsp extends HttpJspBase
        implements JspSourceDependent {
  /**
   * Paths of included pages this page depends on; it is filled once in the static block and
   * returned as-is by getDependants.
   */
  private static Vector _jspx_dependants = new Vector(1);

  static {
    _jspx_dependants.add("/common/common.jsp");
  }

  
    
    /**
     * Returns the same Vector on each call, so callers see the single entry "/common/common.jsp"
     * added when the class loads.
     */
    public List getDependants() {
      return _jspx_dependants;
    }

    /**
     * Runs once per request. It sets up the page context, authenticates, builds the client from
     * parameters, then either forwards or writes a script response. Any throwable other than
     * SkipPageException goes to the page's error handling. The context is released in finally on
     * every path, including the early returns.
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
        PageContext  _jspx_page_context = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Asks for a session and an 8192-byte buffer with autoflush; the buffer lets forward()
            // discard earlier output and lets the catch block clear it.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

	out.write("\n\n\n");

    //check to see if the users valid session and if not prohibit page from loading.
    UserBean ub = null;
    // Locking the session stops two concurrent requests in one session from each creating and
    // storing their own UserBean.
    synchronized (session) {
        ub = (UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
        if (ub == null){
            ub = new com.bsc.bean.UserBean();
            _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
out.write('\n');
        }
    }

out.write("\n\n");

    DeviceBean devBean = null;
    synchronized (session) {
        devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
        if (devBean == null){
            devBean = new com.bsc.bean.DeviceBean();
            _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
out.write("\n  ");
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write('\n');
        }
    }


out.write("\n\n");

    // An invalid session user can still pass by supplying an appleKey parameter that
    // validateUserKey accepts. With no key, or a rejected key, the session is invalidated and the
    // request forwarded to Relogin.jsp.
    if (!ub.isValidUser()){
        String appleKey = request.getParameter("appleKey");
        if (appleKey == null) {
            //The following line invalidates the session
            if (session != null) {
                try {
                    // Invalidation failures are printed to standard output and otherwise ignored,
                    // so the forward still happens.
                    session.invalidate();
                } catch (Exception e) {
                    System.out.println("Error trying to invalidate session in common.jsp");
                    e.printStackTrace();
                }
            }

out.write("\n");
out.write("            ");
// Returning right after the forward stops the rest of the page from writing into a response the
// forward now owns.
_jspx_page_context.forward("Relogin.jsp");
            return;
        }
        else {
            if (!ub.validateUserKey(appleKey)) {
                //The following line invalidates the session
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
    }
    else {
        //check to see if the current url is allowed by the license, if not, show an alert and go back
        if (!ub.isURLAllowedByLicense(request)) {

// For a valid user on a URL the license does not allow, only an alert script is sent. It steps
// back in history, or loads Relogin.jsp when there is no history, and the return below skips the
// rest of the page.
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

    // Header values for the shared page layout. The device lookup below fills the secondary title,
    // status text and right-side page only when deviceID names a known element.
    String primaryHeaderTitle = " ";
    String primaryDocTitle = ub.getTag("yams.jsp.Tname");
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

    devBean.setUserKey(ub.getUserKey());
    String deviceID = request.getParameter("deviceID");
    ManagedElement theDev = null;
    byte devStatus = 2;
    if (deviceID != null)
    {
        // findByElementID may return null for an unknown ID; the header then keeps its placeholder
        // values and devStatus stays 2.
        theDev = devBean.findByElementID(deviceID);
        if (theDev != null)
        {
            devStatus = theDev.getStatus();
            rwAccess= ub.hasReadWriteAccess(theDev);

            leftSideSecondaryValue = theDev.getName();
            // The element name "Campus Manager" is shown as the localized product name tag
            // instead.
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
    ArrayList<JspTabNode> tabList = new ArrayList<JspTabNode>();
    JspTabNode node = null;
    boolean resize = false;
    int resizeWidth = 0;
    int resizeHeight = 0;
    String bodyClass = null;
    

out.write('\n');
out.write('\n');
out.write('\n');
out.write("\n\n\n\n\n\n");
out.write('\n');
out.write('\n');

    CampusMECBean campusBean = null;
    // campusBean and dirBean are page-scoped, so each request builds fresh instances and the lock
    // on pageContext only guards this one request.
    synchronized (pageContext) 
    {
        campusBean = (CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
        if (campusBean == null){
            campusBean = new com.bsc.bean.CampusMECBean();
            _jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
out.write("\n  ");
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey", ub.getUserKey());
out.write('\n');
        }
    }


out.write('\n');
out.write('\n');

    DirectoryBean dirBean = null;
    synchronized (pageContext) 
    {
        dirBean = (DirectoryBean) _jspx_page_context.getAttribute("dirBean", PageContext.PAGE_SCOPE);
        if (dirBean == null)
        {
            dirBean = new com.bsc.bean.DirectoryBean();
            _jspx_page_context.setAttribute("dirBean", dirBean, PageContext.PAGE_SCOPE);
out.write('\n');
        }
    }
out.write("\n\n\n");

     boolean success = true;

    // userType starts at 8 and keeps that value when the parameter is missing or not an integer;
    // either case sets success to false. The parsed int is narrowed to byte, so "300" becomes 44,
    // while "-1" stays -1.
    byte userType = 8;
    try
    {
             userType =(byte) Integer.parseInt(request.getParameter("userType"));
    }
    catch(Exception e)
    {
         success = false;
    }

      
    //---- because of weirdness on how check boxes are handled on http forms
    //---- if the checkbox is not checked then it is not set.
    String guestAccount = request.getParameter("guestAccount") ;
    
    boolean guest = false;
    // new Boolean compares the text case-insensitively with "true": "TRUE" gives true, while "on"
    // or "1" gives false.
    if(guestAccount != null && guestAccount.length() >0 )
    {
          guest = new Boolean(guestAccount).booleanValue();
    }

    DynamicClient client = new DynamicClient();
    client.setType(userType);

    DynamicClientDecription desc = new DynamicClientDecription();

    // Optional text fields follow one pattern. A non-empty value is copied onto client or desc. A
    // missing or empty value is replaced by "", so the Confirm_NJ.jsp forward carries empty
    // strings rather than "null".
    String first = request.getParameter("first");
    if (first != null && first.length() > 0)
        client.setFirstName(first);
    else
        first = "";

    String last = request.getParameter("last");
    // Last name and id are required. A missing value sets success to false and writes an alert,
    // but parsing continues, so each failing field adds its own alert to the same response.
    if (last == null || last.length() ==0)
    {
        success = false;

out.write("\n            <script language=\"JavaScript1.2\">\n");
out.write("              alert( \"Please enter a Last Name.\")\n");
out.write("             \n");
out.write("            </script>\n");
    }
        client.setLastName(last);
    
    
    String mac = request.getParameter("mac");
    if (mac != null && mac.length() > 0)
        client.setPhysicalAddress(mac);
    else
        mac = "";

    String grade = request.getParameter("grade");
    if (grade != null && grade.length() > 0)
        client.setPosition(grade);
    else
        grade = "";

    String id = request.getParameter("id");
    if (id == null || id.length() ==0)
    {
        success = false;

out.write("\n            <script language=\"JavaScript1.2\">\n");
out.write("              alert( \"Please enter a valid ID.\")\n");
out.write("            \n");
out.write("            </script>\n");
    }
       client.setIdentification(id); 
    
    String email = request.getParameter("email");
    if (email != null && email.length() > 0)
    {
        client.setEmail(email);
        // An e-mail containing a space fails validation, and its alert script also calls close()
        // on the window.
        if(email.contains(" ")){
            success = false;

out.write("\n            <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
out.write("              alert( \"Client E-mail can not have a space.\")\n");
out.write("              close()\n");
out.write("            </SCRIPT>\n");
out.write("        ");
 
           }else{
            client.setEmail(email);
        }
    }
    else
        email = "";

    String clientIP = request.getParameter("clientIP");
    if (clientIP != null && clientIP.length() > 0)
        client.setIPAddress(clientIP);
    else
        clientIP = "";

    String hw_type =request.getParameter("hw_type");
    if(hw_type != null && hw_type.length() > 0)
        client.setHardwareType(hw_type);
    else
        hw_type = "";

    String passwd = request.getParameter("passwd");
    if (passwd != null && passwd.length() >0)
    {
       // The password is trimmed and passed through EncodeDecode.encodeString before being set on
       // the client. passwd itself keeps the untrimmed input for the confirmation forward.
       String ePwd = EncodeDecode.encodeString(passwd.trim());
       client.setPassword(ePwd); 
    }
    else
    {
        passwd = "";
    }

    // these client types start with the license agreement not accepted
    if(client.getType() == 10 
       || client.getType() == 14
       || client.getType() == 46
       || client.getType() == 13)
    {
        // This check reads the type set from userType, so it has to stay after client.setType.
        campusBean.setAttributeValue(client, "false", "LicenseAgreement"); 
    }

    String loginID = request.getParameter("loginID");
    if (loginID != null && loginID.length() >0)
    {
        client.setUserID(loginID);
    }
    else
    {
      loginID ="";
    }

    String role = request.getParameter("role");
    // A form that posts vlan instead of role still fills the role. An empty role parameter is not
    // null, so it does not fall back to vlan and ends up as "".
    if (role == null)
        role = request.getParameter("vlan");
    if (role != null && role.length() > 0)
        client.setRole(role);
    else
        role = "";
    String accessValue = request.getParameter("accessValue");
    if (accessValue != null && accessValue.length() >0)
        client.setDirectoryPolicyValue(accessValue);
    else
        accessValue = "";
    
    String time_to_live = request.getParameter("time_to_live");
    // The literal text "null" counts as absent. Otherwise the value is milliseconds added to the
    // current time, so "3600000" makes the client valid until one hour from now. A non-numeric
    // value throws, sets success to false and echoes the raw parameter in the alert.
    if (time_to_live != null && time_to_live.length() > 0 && !time_to_live.equals("null"))
    {
        try
        {
            Long period =new Long(time_to_live);
            Date date = new Date();
            date.setTime(date.getTime()+period);
            client.setValidForTime(date);

        }
        catch(Exception e)
        {
            success = false;
            String str =  request.getParameter("time_to_live");

out.write("\n");
out.write("                <script language=\"JavaScript1.2\">\n");
out.write("                  alert( \"Invalid time to live: ");
// escape the value so it stays inside the script string literal
out.print(str.replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\x3C").replace(">", "\\x3E").replace("\r", "\\r").replace("\n", "\\n"));
out.write("\")                  \n");
out.write("                </script>\n");

        }
    }
    try
    {
        // The same deviceID used for the header lookup is parsed here as the numeric client ID.
        // When the parameter is missing, new Long(null) throws NumberFormatException, which lands
        // in the empty catch.
        Long cid =new Long(request.getParameter("deviceID"));
        client.setID(cid);
    }
    catch(Exception e)
    {
        // no numeric deviceID given; the client keeps its default ID
    }
    // id is read again so the owner ID in desc matches the client's identification; an empty id
    // becomes "" at this point.
    id = request.getParameter("id");
    if (id != null && id.length() > 0)
        desc.setOwnerID(id);
    else
        id = "";

    String address = request.getParameter("address");
    if (address != null && address.length() > 0)
        desc.setAddress(address);
    else
        address = "";

    String city = request.getParameter("city");
    if (city != null && city.length() > 0)
        desc.setCity(city);
    else
        city = "";

    String state = request.getParameter("state");
    if (state != null && state.length() > 0)
        desc.setState(state);
    else
        state = "";

    String zip = request.getParameter("zip");
    if (zip != null && zip.length() > 0)
        desc.setZipCode(zip);
    else
        zip = "";
    String phone = request.getParameter("phone");
    if (phone != null && phone.length() > 0)
        desc.setPhone(phone);
    else
        phone = "";
    String hw_name = request.getParameter("hw_name");
    // Like time_to_live, the host name treats the literal text "null" as missing.
    if (hw_name != null && hw_name.length() > 0 && !hw_name.equals("null"))
        client.setHostName(hw_name);
    else
        hw_name = "";
    String hw_desc = request.getParameter("hw_desc");
    if (hw_desc != null && hw_desc.length() > 0)
        desc.setPCType(hw_desc);
    else
        hw_desc = "";
    String hw_serial = request.getParameter("hw_serial");
    if (hw_serial != null && hw_serial.length() > 0)
        desc.setPCserialNumber(hw_serial);
    else
        hw_serial = "";
    String hw_os = request.getParameter("hw_os");
    if (hw_os != null && hw_os.length() > 0)
        client.setOperatingSystem(hw_os);
    else
        hw_os = "";
    String hw_pn = request.getParameter("hw_pn");
    if (hw_pn != null && hw_pn.length() > 0)
        desc.setPCPartNumber(hw_pn);
    else
        hw_pn = "";
    // desc is attached after all its fields have been set from the request.
    client.setDescription(desc);

    // The login-name check runs only for a non-empty loginID. If doesNetworkAdminsExist reports a
    // match, the page shows only the "User Name already exists." alert and creates nothing,
    // whatever success holds.
    boolean successloginID = false;
    String UserID = request.getParameter("loginID");
    if(UserID != null && UserID.length() > 0 ){
        successloginID = campusBean.doesNetworkAdminsExist(client); 
        }
    if(successloginID){

out.write("\n");
out.write("            <script language=\"JavaScript1.2\">\n");
out.write("            alert( \"User Name already exists.\")           \n");
out.write("            </script>\n");
out.write("        \n");
out.write("    ");

        }
    
    else
    {
    // Creation is attempted only when every earlier check left success true; otherwise control
    // falls through to the failure alert below.
    if(success)
    {
        
    //check for duplicates before creating the client.
    String clientVerify = request.getParameter("clientVerify");
    // Unless clientVerify is exactly "true", an existing match forwards the request for
    // confirmation. doesClientExist runs first, and the directory is queried only when it finds no
    // match.
    if(!"true".equals(clientVerify) && (campusBean.doesClientExist(client) || dirBean.doesClientExistInDirectory(client)) )
    {

out.write("\n");
out.write("        ");
// Each collected field is URL-encoded into the Confirm_NJ.jsp query string. The target already
// contains '?', so the chosen separator is '&' and the URL begins "Confirm_NJ.jsp?&deviceID=". A
// null deviceID or guestAccount is sent as the text "null" by String.valueOf.
_jspx_page_context.forward("Confirm_NJ.jsp?" + ("Confirm_NJ.jsp?".indexOf('?')>0? '&': '?') + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("deviceID", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( deviceID ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("userType", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( userType ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("guestAccount", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( guestAccount ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("first", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( first ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("last", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( last ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("mac", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( mac ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("grade", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( grade ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("id", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( id ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("email", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( email ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("clientIP", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( clientIP ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("hw_type", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( hw_type ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("passwd", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( passwd ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("loginID", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( loginID ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("role", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( role ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("accessValue", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( accessValue ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("time_to_live", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( time_to_live ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("address", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( address ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("city", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( city ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("state", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( state ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("zip", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( zip ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("phone", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( phone ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("hw_name", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( hw_name ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("hw_desc", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( hw_desc ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("hw_serial", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( hw_serial ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("hw_os", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( hw_os ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("hw_pn", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf( hw_pn ), request.getCharacterEncoding()));
        return;
    }

    //create Client
    success = campusBean.createClientByAdmin(client);

    }


    // success now holds the result of createClientByAdmin, or false from validation. On success,
    // history.go(-2) moves the browser two pages back; on failure, the alert is followed by one
    // step back.
    if (success){

out.write("\n");
out.write("                    <script language=\"JavaScript1.2\">\n");
out.write("                    history.go(-2) \n");
out.write("                    </script>\n");
out.write("    ");
 }
    else{

out.write("\n");
out.write("                <script language=\"JavaScript1.2\">\n");
out.write("                alert(\"Unable to create Client.\")\n");
out.write("                  history.go(-1)   \n");
out.write("                </script>\n");
out.write("    ");
 }
    }

out.write("\n");
out.write(" \n");
out.write(" \n");
      } catch (Throwable t) {
        // SkipPageException marks a page ended on purpose and is swallowed. Any other throwable
        // first discards unsent buffered output, so the error handling starts from an empty
        // buffer.
        if (!((t instanceof SkipPageException))){
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
      } finally {
        // Releasing in finally returns the page context to the factory after normal completion,
        // after the early returns and after exceptions.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
      }
  }
}
