/*
 * Checks the session's login and license, gathers device header values from the deviceID
 * parameter, then forwards to one of three policy pages picked by the family parameter.
 * _jspService opens a page context and fetches or creates the session-scoped beans ub, devBean and
 * agentPolicyBean under a lock on the session. It stops early with a forward to Relogin.jsp, or
 * with a license alert script, when a check fails. The deviceID, policyName, policyOs and family
 * parameters travel on, URL-encoded, in the forward target's query string.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.bean.AgentPolicyBean;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.UserBean;

import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class Category_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds one entry, /common/common.jsp, added once in the static block below and returned as the
   * same shared Vector by getDependants.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/common/common.jsp");
  }

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a session (true), an 8192-byte buffer and autoflush (true); the null error page
      // URL leaves page exceptions to the container.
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


    UserBean ub = null;
    // Locking the session makes lookup and create-and-store one step, so concurrent requests in
    // one session share a single UserBean under "ub".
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
// The userKey property is copied from ub only when devBean is first created; the setUserKey call
// further down repeats it on every request.
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write('\n');
      }
    }


      out.write('\n');
      out.write('\n');


    // A request whose UserBean is not yet valid may still pass by sending an appleKey parameter
    // that validateUserKey accepts; a missing or rejected key invalidates the session and forwards
    // to Relogin.jsp. Because the license test is the else branch, a request let through here by
    // appleKey skips isURLAllowedByLicense.
    if( !ub.isValidUser() ){

        String appleKey = request.getParameter("appleKey");

        if( appleKey == null ){
          try{
              if(session != null) session.invalidate();
          }catch(Exception e){
              System.out.println("Error trying to invalidate session in common.jsp");
              e.printStackTrace();
          }
    
            out.write("\n");
            out.write("            ");
          // The return after each forward stops the rest of the page from running; the finally
          // block still releases the page context.
          _jspx_page_context.forward( "Relogin.jsp" );
            return;
         }else if( !ub.validateUserKey(appleKey) ){
          try{
              if(session != null) session.invalidate();
          }catch(Exception e){
              System.out.println("Error trying to invalidate session in common.jsp");
              e.printStackTrace();
          }
    
            out.write("\n");
            out.write("                ");
          _jspx_page_context.forward( "Relogin.jsp" );
            return;
        }
    }
    //  Check if this type of user (based on license) is allowed access to this page
    else if( !ub.isURLAllowedByLicense(request) ){

            // Writes a script that alerts the NotAllowedByLicense tag text, then goes back one
            // history entry or, with no history, loads Relogin.jsp; the page writes nothing more.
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

          return;
    }

    // Variable definitions
    //
    String primaryHeaderTitle    = " ";
    // Header values default to blanks or null and change only when deviceID names a device that
    // findByElementID finds.
    String leftSideSecondaryText = ub.getTag("yams.jsp.Tname");
    String leftSideSecondaryValue= " ";
    String rightSideSecondaryText= null;
    String rightSideSecondaryValue= null; 
    String rightSidePage= null;      
    String helpPage= null;
    boolean printPage= false;
    String jsource = "empty.js";

    boolean enable_plugin = false;
    boolean showGoMenu = true;
    boolean showMenu = true;
    boolean showLogout = true;
    boolean includeGoMenuYuiImports = true;
    boolean rwAccess = false;

    // Setting the key here on each request keeps devBean in step with ub even when devBean already
    // existed in the session.
    devBean.setUserKey( ub.getUserKey() );        
    String deviceID = request.getParameter("deviceID");

    ManagedElement theDev = null;
    byte devStatus = 2;

    if( deviceID != null ){
        // A missing deviceID or an ID with no match leaves theDev null, devStatus at 2, rwAccess
        // false and the header values at their defaults.
        theDev = devBean.findByElementID(deviceID);

        if( theDev != null ){
            devStatus = theDev.getStatus();
            rwAccess = ub.hasReadWriteAccess( theDev );

            // DeviceProperty.jsp info
            leftSideSecondaryValue = theDev.getName();
            
            // Default name of mainframe is "Campus Manager"
            // but for rebrand version Rebrand name will be set             
            if( leftSideSecondaryValue.equals("Campus Manager")){
                leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
            }
            
            rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
            rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
            rightSidePage = "DeviceProperty.jsp";

        }
    }

    String style =(String) session.getAttribute("style");

    String cm_bgcolor = "#FCFFF0";  /* default setting - warm  */
    String spaceColor = "#66CC33";  
    int spaceSize = 0;

    ArrayList goMenuData = new ArrayList();

    JspTabNode node = null;

    boolean resize = false; 
    int resizeWidth = 0;    
    int resizeHeight = 0;   

    String bodyClass = null;

      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');


//
//  This page forwards to the agent monitor, user defined scans
//    or registry key table page depending upon the policy family.
//

    AgentPolicyBean agentPolicyBean = null;

    synchronized (session) {
        agentPolicyBean = (AgentPolicyBean) _jspx_page_context.getAttribute("agentPolicyBean", PageContext.SESSION_SCOPE);
        if (agentPolicyBean == null){
          agentPolicyBean = new AgentPolicyBean();
          _jspx_page_context.setAttribute("agentPolicyBean", agentPolicyBean, PageContext.SESSION_SCOPE);
out.write("\n\n");
// Unlike devBean, agentPolicyBean gets its userKey only here at creation; no later call in this
// page sets it again.
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("agentPolicyBean"), "userKey", ub.getUserKey());
out.write('\n');
        }
    }


      out.write("\n\n");

    // policyName and policyOs may be absent; String.valueOf in the forward then sends the text
    // "null".
    String policyName = request.getParameter( "policyName" );
    String policyOs = request.getParameter( "policyOs" );
    String family = request.getParameter("family");

    String product = request.getParameter("product");
    String file = "";
    // family is required: without it family.equals throws NullPointerException, which the catch
    // passes to handlePageException. The tests run in order, so a family equal to the Monitors tag
    // text goes to AgentMonitor.jsp even if it contains "custom"; otherwise a family containing
    // "custom" in any case, such as "My Custom Scans", goes to UserDefinedScans.jsp, and all
    // others to RegistryKeyTable.jsp.
    if(family.equals(ub.getTag("yams.jsp.SecurityAgent.Monitors"))){
        file = "AgentMonitor.jsp";
    } else if (family.toLowerCase().indexOf("custom") != -1){
        file = "UserDefinedScans.jsp";
    } else {
        file = "RegistryKeyTable.jsp";
    }

      out.write("\n\n");
      // None of the three file names contains '?', so the query always begins with '?'. Example:
      // deviceID "42", family "Custom" and no policy parameters forward to
      // UserDefinedScans.jsp?deviceID=42&policyName=null&policyOs=null&family=Custom.
      _jspx_page_context.forward(file + (file.indexOf('?')>0? '&': '?') + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("deviceID", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(deviceID), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("policyName", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(policyName), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("policyOs", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(policyOs), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("family", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(family), request.getCharacterEncoding()));

    } catch( Throwable t ) {
      // SkipPageException is dropped because it only ends the page early; any other throwable
      // first discards unsent buffered output so the error response does not carry partial page
      // text.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs after the early returns as well, so the page context is released on every exit once
      // the factory was obtained.
      if( _jspxFactory != null ){ 
          _jspxFactory.releasePageContext(_jspx_page_context);
      }
    }
  }
}
