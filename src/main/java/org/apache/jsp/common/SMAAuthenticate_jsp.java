/*
 * Authenticates a login that carries a user name, a password and client details, picks a policy
 * name for the user, and forwards the request to a success page or to the persistent-agent path.
 * _jspService builds its page-scoped beans and reads parameters and headers, filling in defaults.
 * It passes them to authenticateSMA on the campus bean and reads USERID, OS and POLICY from the
 * list that comes back. The policy comes from a remote-access probe in VPN contexts, from the
 * request when authMethod is NONE or on a return from remediation, and from the list in every
 * other case. Before forwarding, it stores uid and policyName in the session and saves a table of
 * request parameters under the uid through saveConfig.
 */
package org.apache.jsp.common;

import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.probe.ProbeObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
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
 * Authenticates an SMA login and forwards to the page that matches the user's policy.
 */
public final class SMAAuthenticate_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles one request from start to end: it authenticates, chooses the forward target, records
   * state, then forwards; a failed login returns early with a script reply instead.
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
      // Asking for a session here means getSession returns one below, which the
      // session.setAttribute calls rely on; output is buffered in 8192 characters with autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Each bean is looked up in page scope and created if absent; page scope lasts only for this
      // request, so every request works with new bean instances.
      com.bsc.bean.CampusMECBean campusBean = null;
      synchronized (_jspx_page_context) {
        campusBean = (com.bsc.bean.CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
        if (campusBean == null){
          campusBean = new com.bsc.bean.CampusMECBean();
          _jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
        }
      }
      out.write('\n');
      com.bsc.bean.AgentPolicyBean agentPolicyBean = null;
      synchronized (_jspx_page_context) {
        agentPolicyBean = (com.bsc.bean.AgentPolicyBean) _jspx_page_context.getAttribute("agentPolicyBean", PageContext.PAGE_SCOPE);
        if (agentPolicyBean == null){
          agentPolicyBean = new com.bsc.bean.AgentPolicyBean();
          _jspx_page_context.setAttribute("agentPolicyBean", agentPolicyBean, PageContext.PAGE_SCOPE);
        }
      }
      out.write('\n');
      com.bsc.bean.PersistentAgentBean persistrentAgentBean = null;
      synchronized (_jspx_page_context) {
        persistrentAgentBean = (com.bsc.bean.PersistentAgentBean) _jspx_page_context.getAttribute("persistrentAgentBean", PageContext.PAGE_SCOPE);
        if (persistrentAgentBean == null){
          persistrentAgentBean = new com.bsc.bean.PersistentAgentBean();
          _jspx_page_context.setAttribute("persistrentAgentBean", persistrentAgentBean, PageContext.PAGE_SCOPE);
        }
      }
      out.write('\n');
      com.bsc.bean.ScanBean scanBean = null;
      synchronized (_jspx_page_context) {
        scanBean = (com.bsc.bean.ScanBean) _jspx_page_context.getAttribute("scanBean", PageContext.PAGE_SCOPE);
        if (scanBean == null){
          scanBean = new com.bsc.bean.ScanBean();
          _jspx_page_context.setAttribute("scanBean", scanBean, PageContext.PAGE_SCOPE);
        }
      }
      out.write('\n');
      com.bsc.bean.DirectoryBean dirBean = null;
      synchronized (_jspx_page_context) {
        dirBean = (com.bsc.bean.DirectoryBean) _jspx_page_context.getAttribute("dirBean", PageContext.PAGE_SCOPE);
        if (dirBean == null){
          dirBean = new com.bsc.bean.DirectoryBean();
          _jspx_page_context.setAttribute("dirBean", dirBean, PageContext.PAGE_SCOPE);
        }
      }
      out.write('\n');
      com.bsc.bean.RemoteAccessBean remoteAccessBean = null;
      synchronized (_jspx_page_context) {
        remoteAccessBean = (com.bsc.bean.RemoteAccessBean) _jspx_page_context.getAttribute("remoteAccessBean", PageContext.PAGE_SCOPE);
        if (remoteAccessBean == null){
          remoteAccessBean = new com.bsc.bean.RemoteAccessBean();
          _jspx_page_context.setAttribute("remoteAccessBean", remoteAccessBean, PageContext.PAGE_SCOPE);
        }
      }
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write("  \n");
      out.write("\n");
      out.write('\n');

    boolean gaming = false;
    //--------------------------------------------------------------
    // Get necessary inputs from SMA
    //--------------------------------------------------------------
    request.getParameterValues("mac");
    // A missing Referer becomes "" so the regex matches further down can run on it.
    String referrer = request.getHeader("Referer");
    if (referrer == null)
    	referrer = "";
    // A userAgent parameter wins over the User-Agent header; either way the value is lowercased,
    // and it is "" when both are absent.
    String userAgent = request.getParameter("userAgent");
    if (userAgent != null) {
      userAgent = userAgent.toLowerCase();
    } else {
      userAgent = request.getHeader("User-Agent");
      userAgent = (userAgent == null) ? "" : userAgent.toLowerCase();
    }
    // The ipAddress parameter may override the socket address for authentication, while remoteIP
    // keeps the socket address for the VPN probe and client lookups.
    String ip = request.getParameter("ipAddress");
    if (ip == null){
      ip = request.getRemoteAddr();
    }
    String remoteIP = request.getRemoteAddr();
    String authMethod = request.getParameter("authMethod");
    String regMethod = request.getParameter("regMethod");
    String gcs = request.getParameter("gcs");
    String contextScope = request.getContextPath();
    // Slashes become spaces and the ends are trimmed, so "/registration" gives "registration"; the
    // context checks below are substring tests on this value.
    contextScope = contextScope.replace('/',' ').trim();

    boolean inRegistration = contextScope.indexOf("registration") != -1;
    boolean inRemediation = contextScope.indexOf("remediation") != -1;

    // With no parameters, validate is "true" and validateRogue is "false", so authentication
    // contexts check for a persistent agent by default.
    String validate = request.getParameter("validate");
    if(validate == null){
      validate = "true";
    }
    String validateRogue = request.getParameter("validateRogue");
    if(validateRogue == null){
      validateRogue = "false";
    }
    
    String userName = request.getParameter("userName");
    String pw = request.getParameter("pw");

    // Maps gcs "true" to 1 and "dontcare" to -1; any other value, or none, gives 0.
    int isGcs = 0;
    if (gcs != null && gcs.equals("true"))
    	isGcs = 1;
    else if (gcs != null && gcs.equals("dontcare"))
    	isGcs = -1;

    //--------------------------------------------------------------
    // Parse data from SMA into a data structure
    //--------------------------------------------------------------

    ArrayList list = campusBean.authenticateSMA(userName, pw, contextScope, userAgent, authMethod, regMethod, ip, isGcs);
    String url = null;
    // An empty uid marks a failed login and is checked before any session or config state is
    // written.
    String uid = campusBean.getSMAVariable(list, "USERID");
    System.out.println("Encoded User Id from campusMECBean = " + uid);
    String os = campusBean.getSMAVariable(list, "OS");
    String policyName = ""; 
    
    String fromRem = request.getParameter("fromRem");

    //see if this is a VPN user.
    if (contextScope.toLowerCase().indexOf("vpn") != -1){

        // The probe is looked up by socket address; a user name from the probe is used as given
        // (nameEncoded false), else the encoded uid is used and flagged as encoded.
        ProbeObject probeObj = remoteAccessBean.getRemoteUser(remoteIP);
        if (probeObj != null){
          String remoteUser = probeObj.getUserName();
          boolean nameEncoded = true;
          if (remoteUser != null && remoteUser.length() > 0){
            nameEncoded = false;
          } else {
            remoteUser = uid;
          }
          System.out.println("Remote User name = " + remoteUser);

          long portID = probeObj.getRemoteInterfaceId();
          long deviceID = probeObj.getRemoteDeviceId();

          policyName = campusBean.getPolicyForUser(remoteUser, portID, deviceID, "vpn", nameEncoded);
          System.out.println("Policy Name = " + policyName);
        } else {
          System.out.println("Error - no ProbeObject!!");
          policyName = null;
        }

        // Falls back to the POLICY value from the list when there is no probe or getPolicyForUser
        // gave null.
        if (policyName == null){
          policyName = campusBean.getSMAVariable(list, "POLICY");
        }

        System.out.println("VPN user, policyName = " + policyName);

    } else if (authMethod != null && authMethod.equalsIgnoreCase("NONE")) {
        // The VPN branch is tested first, so a VPN context never takes this branch; with
        // authMethod NONE the policy comes only from the request, and "" when absent.
        policyName = request.getParameter("policyName");
        if ( null == policyName ) {
        	policyName = "";
        }
    } else if (fromRem != null && fromRem.equals("rem")){
        // On a return from remediation a blank policyName parameter, such as "  ", falls back to
        // POLICY from the list.
        policyName = request.getParameter("policyName");
        if (policyName == null || policyName.trim().length() == 0){
          policyName = campusBean.getSMAVariable(list,"POLICY");
        }
    } else {
        policyName = campusBean.getSMAVariable(list,"POLICY");
    }


    String markAtRiskFor = null;

    // A failed login shows an alert and steps the browser back one page; the return still runs the
    // finally block, which releases the page context.
    if (uid.equals("")) {
	  String mess = "Login failed: " + campusBean.getError();
	  System.out.println(mess);
      out.write("\n");
      out.write("            <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
      out.write("                alert( \"");
      out.print(mess);
      out.write("\" )\n");
      out.write("                window.history.go(-1)\n");
      out.write("            </SCRIPT>\n");
      out.write('\n');
      return;
      }
      
      //In registration, a policy that does not scan rogues is only
      //remembered for marking the client at risk, and the policy is cleared.

      if (inRegistration && policyName != null && policyName.length() > 0 && !agentPolicyBean.scanRogue(policyName)){
        // The remembered name reaches the saved table as markAtRisk unless the gaming path is
        // taken.
        markAtRiskFor = policyName;
        policyName = "";
      }
      

      String authValue = request.getParameter("authenticate");
      if ( inRemediation && null != authValue && authValue.equalsIgnoreCase("true") ) {
      	//log the remediation client in with its auth key
        DynamicClient client = scanBean.getClientByIP(request.getRemoteAddr());
        if ( null != client && null != uid && !client.userLoggedOn() ){
          System.out.println("SMAAuthenticate.jsp -- Remediation Login Status:" + dirBean.logInWithAuthKey(client, uid));
        }
      }

      if (referrer.matches("http.*?" + request.getServerName() + ".*?/GameRegister.html") || referrer.matches("http.*?" + request.getServerName() + ".*?/GameRegister.jsp")) {
	      gaming = true;
	      url = "SMASuccess.jsp";
      } else {
	      if (policyName.equals("")) {
	        url = "SMASuccess.jsp";
	      } else {
	        // The OS is normalised only when a policy exists: "mac" in any case becomes
	        // "Mac-OS-X", linux and windows keep the value sent, and anything else becomes
	        // "UNSUPPORTED".
	        if (os.equalsIgnoreCase("mac")) {
	          os = "Mac-OS-X";
	        } else if (os.equalsIgnoreCase("linux") || os.equalsIgnoreCase("windows")) {

	        } else {
	          os = "UNSUPPORTED";
	        }
	        url = "/agent/GetPersistentAgent";
	      }
     }
     // In authentication contexts not using NONE, this block can replace the url chosen above;
     // when no condition inside holds, the earlier url stands.
     if ((authMethod == null || !authMethod.equals("NONE")) && contextScope.indexOf("authentication") != -1){


      DynamicClient client = scanBean.getClientByIP(request.getRemoteAddr());
      if (validate.equalsIgnoreCase("false")){

        if (validateRogue.equalsIgnoreCase("false")){
          url =  "SMASuccess.jsp";
        } else {
          //With rogue validation only clients of type 8 succeed without a policy
          if (client != null && client.getType() == 8){
            url =  "SMASuccess.jsp";
          }
        }
      } else {
        // A client that already runs a persistent agent goes to the success page and is sent its
        // policy directly.
        if (client != null && client.hasPersistentAgent()){
          url = "SMASuccess.jsp";
          persistrentAgentBean.sendPolicy(client, true);
        }
      }
    }
      // Later pages in the session read the uid and policy name from these attributes.
      session.setAttribute("uid", uid);
      session.setAttribute("policyName", policyName);

      // Copies every request parameter except pw and userName, each URL-encoded as US-ASCII; the
      // puts after the loop overwrite any parameter with the same key.
      Hashtable tbl = new Hashtable();
      String name = null;
      Enumeration names = request.getParameterNames();
      while (names.hasMoreElements()) {
        name = (String) names.nextElement();
        if (!name.equals("pw") && !name.equals("userName")){
          tbl.put(name, URLEncoder.encode(request.getParameter(name), "us-ascii"));
        }
      }
      
      // os is added only when there is no policy, so with a policy the table holds os only if the
      // request sent it.
      if (policyName.equals("")){
        tbl.put("os", os);
      }

      if (policyName != null && !policyName.equals("")){
        tbl.put("policyName", policyName);
      }
      // uid and primaryIP are always set and replace any request parameters with those names.
      tbl.put("uid", uid);

      tbl.put("primaryIP", ip);

      if (!gaming && markAtRiskFor != null)
        tbl.put("markAtRisk", markAtRiskFor);

      String protocol = "http://";
      if (request.isSecure()){
        protocol = "https://";
      }

      String baseUrl = protocol + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/common/AgentPolicyOutput.jsp";

      // The config is saved before the forward, so the target page can read it under the uid.
      agentPolicyBean.saveConfig(uid, tbl);

      out.write("\n");
      out.write("        ");
      // Appends ipAddress, uid, os, policyName and url as query parameters in the request's
      // character encoding; none of the urls set here contains '?', so the list always starts with
      // '?'.
      _jspx_page_context.forward( url + (url.indexOf('?')>0? '&': '?') + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("ipAddress", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(  ip ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("uid", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(  uid ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("os", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(  os ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("policyName", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(  policyName ), request.getCharacterEncoding())+ "&" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("url", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(  baseUrl ), request.getCharacterEncoding()));
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other error clears the buffered output and
      // goes to the page-context error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
      return;
    } finally {
      // The page context is released on every path, including the early return after a failed
      // login.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
