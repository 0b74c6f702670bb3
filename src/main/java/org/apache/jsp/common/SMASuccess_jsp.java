/*
 * Sends a finished request on to one follow-up page, chosen from session state, the request's
 * context path and stored client data. _jspService first gets or creates beans in page, session
 * and application scope. It then tests, in a fixed order, for a DriverFailed session attribute,
 * "vpn", "registration", "remediation" and "authentication" in the context path, and the first
 * match forwards and returns. isWebUrl checks the defaultUrl parameter before it can be written
 * into a refresh tag, falling back to a fixed success page. Errors other than SkipPageException
 * clear the buffer and go to the page's exception handler, and the page context is released in
 * finally.
 */
package org.apache.jsp.common;

import com.bsc.api.dynamic.DynamicClient;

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

/**
 * <b>
 * SMASuccess.jsp forwards a completed login/reauthentication/registration to the page that matches the
 * current web context: driver failures go to the results page, the VPN and registration contexts get their
 * own success pages (with backcnt=-2), the remediation context is sent on depending on the client's
 * assessment, and the authentication context either refreshes to the default url or reauthenticates.
 */
public final class SMASuccess_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  private static boolean isWebUrl(String url) {
    // Characters 0x00 to 0x20 (controls and space) are removed only for this check, so embedded
    // whitespace cannot split a scheme name. The caller keeps the unstripped string.
    String s = url.replaceAll("[\\x00-\\x20]", "");
    int colon = s.indexOf(':');
    // With no colon there is no scheme, so the value is a relative reference.
    if (colon == -1) {
      return true;
    }
    for (int i = 0; i < colon; i++) {
      char c = s.charAt(i);
      // A path, query or fragment character before the colon means the colon is not a scheme
      // separator.
      if (c == '/' || c == '\\' || c == '?' || c == '#') {
        return true;
      }
    }
    String scheme = s.substring(0, colon).toLowerCase();
    return scheme.equals("http") || scheme.equals("https");
  }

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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      com.bsc.bean.CampusMECBean campusBean = null;
      // Each bean is looked up and, if absent, created inside a lock on its scope's owner, so
      // concurrent requests sharing that scope do not create two instances.
      synchronized (_jspx_page_context) {
        campusBean = (com.bsc.bean.CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
        if (campusBean == null){
          campusBean = new com.bsc.bean.CampusMECBean();
          _jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
          out.write('\n');
        }
      }
      out.write('\n');
      com.bsc.bean.AgentPolicyBean agentPolicyBean = null;
      synchronized (session) {
        agentPolicyBean = (com.bsc.bean.AgentPolicyBean) _jspx_page_context.getAttribute("agentPolicyBean", PageContext.SESSION_SCOPE);
        if (agentPolicyBean == null){
          agentPolicyBean = new com.bsc.bean.AgentPolicyBean();
          _jspx_page_context.setAttribute("agentPolicyBean", agentPolicyBean, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
      com.bsc.bean.ScanBean scanBean = null;
      synchronized (session) {
        scanBean = (com.bsc.bean.ScanBean) _jspx_page_context.getAttribute("scanBean", PageContext.SESSION_SCOPE);
        if (scanBean == null){
          scanBean = new com.bsc.bean.ScanBean();
          _jspx_page_context.setAttribute("scanBean", scanBean, PageContext.SESSION_SCOPE);
        }
      }
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      com.bsc.bean.PortalContentsBean portalContentsBean = null;
      synchronized (application) {
        portalContentsBean = (com.bsc.bean.PortalContentsBean) _jspx_page_context.getAttribute("portalContentsBean", PageContext.APPLICATION_SCOPE);
        if (portalContentsBean == null){
          portalContentsBean = new com.bsc.bean.PortalContentsBean();
          _jspx_page_context.setAttribute("portalContentsBean", portalContentsBean, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
    // A driver failure takes priority over every context-path rule below.
    Object driverFailed = session.getAttribute("DriverFailed");
    if (driverFailed != null) {
      out.write("\n");
      out.write("    ");
      _jspx_page_context.forward("/common/SMAResults.jsp");
      return;
    }

String contextPath = request.getContextPath();
    // Only the vpn test lowercases the path. The "registration", "remediation" and
    // "authentication" tests below are case-sensitive.
    int vpnCheck = contextPath.toLowerCase().indexOf("vpn");

      if (vpnCheck != -1) { 
      out.write("\n");
      out.write("        ");
      // Both name and value are URL-encoded with the request's character encoding, giving the
      // query "backcnt=-2".
      _jspx_page_context.forward("/common/SMAVPNSuccess.jsp" + "?" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("backcnt", request.getCharacterEncoding())+ "="+ org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("-2", request.getCharacterEncoding()));
      return;
      } 

       // A non-empty string here means the context path contains "registration". The whole context
       // path is used only as that flag.
       String registrationCheck = contextPath.indexOf("registration") != -1 ? request.getContextPath(): "";
         if ("".equals(registrationCheck) == false ) { 
      out.write('\n');
      _jspx_page_context.forward("/common/SMARegistration.jsp" + "?" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("backcnt", request.getCharacterEncoding())+ "="+ org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("-2", request.getCharacterEncoding()));
      return;
        } 

    String uid = request.getParameter("uid");
    String defaultUrl = request.getParameter("defaultUrl");
    // A missing or non-http(s) defaultUrl is replaced by the portal's success page: the .jsp
    // variant when isNewJspPortal is true, otherwise the .html one.
    if (defaultUrl == null || !isWebUrl(defaultUrl)) {
        if(portalContentsBean.isNewJspPortal()){
           defaultUrl = "../Success.jsp";
         }else{
           defaultUrl = "../Success.html";
         }
     }
    // Called before any branch, so the config stored under uid goes through removeConfig even when
    // the request later forwards. A null result becomes an empty table so that authMethod can
    // simply come back null.
    Hashtable agentConfig = agentPolicyBean.removeConfig(uid);
    if(agentConfig == null) { agentConfig = new Hashtable();}
    String authMethod = (String) agentConfig.get("authMethod");

    //Check what page we are coming from
    int remOrRep = contextPath.indexOf("remediation");
    // Remediation is tested before authentication, so a path containing both words takes this
    // branch.
    if (remOrRep != -1){
      //If coming from remediation page, verify client has passed the assessment
      boolean redirectRemProcessing = true;
      //Look up the client by its IP address
      String ipAddr = request.getRemoteAddr();
      // The client is identified only by the request's remote address. A null result is treated
      // the same as a client at risk.
      DynamicClient dc = scanBean.getClientByIP(ipAddr);

      if (dc != null) {
          if (dc.atRisk() == false){
            redirectRemProcessing = false;
          }
      }
      //If the client is known and passed the assessment - redirect via SuccessRedirect
      if (redirectRemProcessing == false) {

      out.write('\n');
      _jspx_page_context.forward("/common/SuccessRedirect.jsp");
      return;

      }else { //Otherwise the client is unknown or has not passed the assessment and we should do remediation

      out.write('\n');
      _jspx_page_context.forward("/common/RemRedirect.jsp");
      return;
      
      }//End else redirect
    }else {
      // The match is on a substring, so a path such as "/reauthentication" also matches.
      int reauthentication = contextPath.indexOf("authentication");
      if (reauthentication != -1){
        //If the policy is set up to not require an authentication for apps, then just send them the
        //default url.
        if (authMethod!= null && authMethod.equalsIgnoreCase("NONE") ){

      out.write("   \n");
      out.write("                <meta http-equiv=\"refresh\" content=\"1;URL=");
      // '&' is escaped first so that the entities added by the later replacements are not escaped
      // again. This keeps quotes and angle brackets from leaving the content attribute.
      out.print(defaultUrl.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;"));
      out.write("\">\n");

          return;
        }

      out.write("\n");
      out.write("                  ");
      _jspx_page_context.forward("/common/SMAReauthenticate.jsp");
      return;
      }else { // catch-all

      // No context rule matched, so only a newline is written and no forward happens.
      out.write('\n');
      }
    }
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other error discards buffered output before
      // the error page is produced.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit path, including the returns after each forward.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
