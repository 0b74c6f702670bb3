/*
 * Handles the submit of the agent policy form: it checks the session user, then creates, renames
 * or copies a named agent policy and writes the form's settings into its profile. It first reuses
 * or creates three beans in the session: one for the user, one for devices, and then one each for
 * policies and schedules, after a license check. Each bean gets the user's key. Request parameters
 * are normalized into a cleaned policy name, flags and OS lists, applied to the profile, and
 * stored back through the policy bean. Control then forwards to the OS page or the general policy
 * page, or shows an alert when no name was given.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.scheduler.ScheduledObject;
import com.bsc.api.security.ScriptProfile;
import com.bsc.bean.AgentPolicyBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.ScheduleBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class AddPolicySubmit_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Lists the page included at build time, so the container can tell when this page depends on a
   * changed include.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/common/common.jsp");
  }

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the page context with a session and an 8192-byte buffer, runs every step in order, and
   * releases the context in the finally block whatever happens.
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
      com.bsc.bean.UserBean ub = null;

  // Locking on the session keeps two concurrent requests in the same session from each creating
  // and storing their own user bean.
  synchronized(session) {
    ub = (com.bsc.bean.UserBean)_jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
    if (ub == null){
      ub = new com.bsc.bean.UserBean();
      _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
      out.write('\n');
    }
  }
      out.write('\n');
      out.write('\n');
      com.bsc.bean.DeviceBean devBean = null;
  synchronized(session) {
    devBean = (com.bsc.bean.DeviceBean)_jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
    if (devBean == null){
      devBean = new com.bsc.bean.DeviceBean();
      _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
      out.write('\n');
      out.write(' ');
      out.write(' ');
      // The user key is copied only when the device bean is first created; a later line sets it
      // again on every request.
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
      out.write('\n');
    }
  }
      out.write('\n');
      out.write('\n');
 // An invalid session user passes only if an appleKey parameter is given and validateUserKey
 // accepts it; a missing or rejected key invalidates the session and forwards to the relogin page.
 if (!ub.isValidUser()) {
          String appleKey = request.getParameter("appleKey");
          if (appleKey == null) {
              if (session != null) {
                  try {
                      session.invalidate();
                  } catch (Exception ex) {
                      // A failure to invalidate is only logged, so the forward to the relogin page
                      // still happens.
                      System.out.println("Error trying to invalidate session in common.jsp");
                      ex.printStackTrace();
                  }
              }
      out.write("\n");
      out.write("            ");
      _jspx_page_context.forward("Relogin.jsp");
 return;
          }
          if (!ub.validateUserKey(appleKey)) {
if (session != null) {
                  try {
                      session.invalidate();
                  } catch (Exception ex) {
                     System.out.println("Error trying to invalidate session in common.jsp");
                     ex.printStackTrace();
                  }
               }
      out.write("\n");
      out.write("                ");
      _jspx_page_context.forward("Relogin.jsp");
 return;
          }
      }     
      else if(!ub.isURLAllowedByLicense(request)){
        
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
 

// These header values start as defaults and are filled from the device below when a deviceID is
// given.
String primaryHeaderTitle = " ";
String context = ub.getTag("yams.jsp.Tname");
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

// Sets the key on every request, not just when the bean is created, so the device lookup below
// uses the current user's key.
devBean.setUserKey(ub.getUserKey());

String deviceID = request.getParameter("deviceID");

ManagedElement theDev = null;
byte devStatus =  2;
// With no deviceID, or an ID the bean cannot find, the header defaults stay as they are.
if (deviceID != null) {
	theDev = devBean.findByElementID(deviceID);
    if (theDev != null) {
        devStatus = theDev.getStatus();
        rwAccess = ub.hasReadWriteAccess(theDev);
        leftSideSecondaryValue = theDev.getName();
    	// The device named "Campus Manager" is shown under the product name text returned for the
    	// brand tag.
    	if (leftSideSecondaryValue.equals("Campus Manager"))
    		leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
        rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
		rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
    	rightSidePage = "DeviceProperty.jsp";
    }
}
String style = (String)session.getAttribute("style");
String cm_bgcolor = "#FCFFF0";
String spaceColor = "#66CC33";
int spaceSize = 0;
java.util.ArrayList buttonList = new java.util.ArrayList();

JspTabNode node =  null;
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
 


AgentPolicyBean agentPolicyBean = null;
   // Same session-scoped reuse as above; the policy bean persists across requests of one session.
   synchronized(session) {
      agentPolicyBean = (com.bsc.bean.AgentPolicyBean)_jspx_page_context.getAttribute("agentPolicyBean", PageContext.SESSION_SCOPE);
      if (agentPolicyBean == null) {
         agentPolicyBean = new com.bsc.bean.AgentPolicyBean();
         _jspx_page_context.setAttribute("agentPolicyBean", agentPolicyBean, PageContext.SESSION_SCOPE);
      }
   }

      out.write('\n');
      out.write('\n');
      // Runs on every request, unlike the device bean's one-time setting.
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("agentPolicyBean"), "userKey", ub.getUserKey());
      out.write('\n');
      out.write('\n');
 
ScheduleBean agentScheduleBean = null;
   synchronized(session) {
      agentScheduleBean = (com.bsc.bean.ScheduleBean)_jspx_page_context.getAttribute("agentScheduleBean", PageContext.SESSION_SCOPE);
      if (agentScheduleBean == null) {
         agentScheduleBean = new com.bsc.bean.ScheduleBean();
         _jspx_page_context.setAttribute("agentScheduleBean", agentScheduleBean, PageContext.SESSION_SCOPE);
      }
   }

      out.write('\n');
      out.write('\n');
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("agentScheduleBean"), "userKey", ub.getUserKey());
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');

   // Each parameter is null when the form omits it; the flags and lists below rely on that.
   String policyName = request.getParameter("policyName");
   String copyFrom = request.getParameter("copyFrom");
   String originalPolicyName = request.getParameter("originalPolicyName");
   String dirAttr = request.getParameter("dirAttr");
   String regDefault = request.getParameter("regDefault");
   String remDefault = request.getParameter("remDefault");
   String agentDefault = request.getParameter("agentDefault");
   String vpnDefault = request.getParameter("vpnDefault");
   String globalDefault = request.getParameter("globalDefault");
   String group = request.getParameter("group");
   String target = request.getParameter("target");
   String action = request.getParameter("action");
   String renewIP = request.getParameter("renewIP");
   String scanRogue = request.getParameter("scanRogue");
   String registerFailedRogue = request.getParameter("registerFailedRogue");
   String scanConnect = request.getParameter("scanOnConnect");
   String winID = request.getParameter("WindowsAgentID");
   String macID = request.getParameter("Mac-OS-XAgentID");
   String linID = request.getParameter("LinuxAgentID");
   String unsID = request.getParameter("UNSUPPORTEDAgentID");
   String [] bypassedOS = request.getParameterValues("bypass");
   String [] requirePersistent = request.getParameterValues("reqPersistent");
   String patchUrl = request.getParameter("patchUrl");
   String patchInfo = request.getParameter("patchInfo");
   String label = request.getParameter("label");
  
   boolean ipRenew = true;
   // renewIP is true unless the exact value "false" is sent, so a missing parameter means true;
   // scanRogue follows the same rule.
   if(renewIP == null || !renewIP.equals("false")){
     ipRenew = true;
   }
   else{
     ipRenew = false;
   }
   boolean scRogue = true;
   if(scanRogue == null || !scanRogue.equals("false")){
     scRogue = true;
   }
   else{
     scRogue = false;
   }
     
   boolean registerRogue = false;
   // registerFailedRogue is true only for the exact, case-sensitive value "true"; scanOnConnect
   // below also accepts any case, such as "TRUE".
   if(registerFailedRogue != null && registerFailedRogue.equals("true")){
     registerRogue = true;
   }
   else{
     registerRogue = false;
   }
   boolean scanOnConnect = false;
   if((scanConnect != null) && (scanConnect.equalsIgnoreCase("true"))){
       scanOnConnect = true;
   }
   
   // Normalizing null to an empty string lets the copy branch compare with equals without a null
   // check.
   if(copyFrom == null) copyFrom = "";

	if (policyName != null && policyName.length() > 0) {
	   // keep dashes but strip every other non-word character from the name
	   policyName = policyName.replaceAll("-","BSIDASHISB");
	   policyName = policyName.replaceAll("\\W","");               
	   policyName = policyName.replaceAll("BSIDASHISB","-");
	   // Without an original name, the original counts as the cleaned name, so the rename branch
	   // is skipped.
	   if(originalPolicyName == null){
	     originalPolicyName = policyName;
	   }
   	
   // The comparison is between the cleaned new name and the original name exactly as it was sent.
   if(!policyName.equals(originalPolicyName)){
    // then it's been renamed, so rename in driver code underneath
      agentPolicyBean.renamePolicy(originalPolicyName, policyName); 
      // Each scheduled object tied to the old name gets the new name on its internal profile, and
      // the whole list is handed back to be stored under the old policy key.
      ArrayList schedObjects = agentScheduleBean.getScheduledObjectByPolicy(originalPolicyName);
      
      ArrayList changedObjects = new ArrayList();
      for(int k=0;k<schedObjects.size();k++){
        ScheduledObject so = (ScheduledObject)schedObjects.get(k);
        ScriptProfile sp = so.getInternalObject();
        sp.setName(policyName);
        changedObjects.add(so);
      }
      agentScheduleBean.updateScheduledObjectsByPolicy(originalPolicyName,changedObjects);
   }
   else if (!copyFrom.equals("")) {
      agentPolicyBean.copyPolicy(copyFrom,policyName);  
   }
	   
   // addPolicy runs on every path, whether the policy was renamed, copied or is new.
   agentPolicyBean.addPolicy(policyName);
   
   // When no profile comes back, none of the settings below are applied, but the page still
   // forwards as usual.
   ScriptProfile profile = agentPolicyBean.getProfile(policyName);
   if(profile != null) {
     // each operating system is mapped on its own, so a missing or invalid ID skips that one alone
     String[][] agentIDs = {{"Windows", winID}, {"Mac-OS-X", macID}, {"Linux", linID}, {"UNSUPPORTED", unsID}};
     for (int a = 0; a < agentIDs.length; a++)
     {
       try
       {
         // UUID.fromString throws on a null or malformed ID, and the catch below turns that into a
         // skipped mapping plus a stack trace.
         profile.addAgentMapping(agentIDs[a][0], UUID.fromString(agentIDs[a][1]));
       }
       catch(Throwable t)
       {
         t.printStackTrace();
       }
     }
     // For each text field, a missing or empty value clears the profile setting to null instead of
     // leaving the old value.
     if((dirAttr != null) && (dirAttr.length() != 0)){
         profile.setDirectoryAttrVal(dirAttr);
     }
     else{
       profile.setDirectoryAttrVal(null);
     }
     if((patchUrl != null) && (patchUrl.length() != 0)){
         profile.setPatchURL(patchUrl);
     }
     else{
       profile.setPatchURL(null);
     }
     if((patchInfo != null) && (patchInfo.length() != 0)){
         profile.setPatchInformation(patchInfo);
     }
     else{
       profile.setPatchInformation(null);
     }
     if((label != null) && (label.length() != 0)){
         profile.setLabel(label);
     }
     else{
       profile.setLabel(null);
     }
     // A non-empty group sets entity type 1 whatever target is sent; without a group, "Persistent"
     // gives -128, "Dissolvable" gives 64, and anything else, including no target, gives 1.
     if((group != null) && (group.length() != 0)){
             profile.setGroupName(group);
             profile.setEntityType((byte) 1);
     }
     else{
         profile.setGroupName(null);
         if((target != null) && (target.length() != 0)){
             if(target.equals("Persistent")){
                 profile.setEntityType((byte) -128);
             }
             else if(target.equals("Dissolvable")){
                 profile.setEntityType((byte) 64);
             }
             else{
                 profile.setEntityType((byte) 1);
             }
         }
         else{
             profile.setEntityType((byte) 1);
         }
     }
     // A default flag counts as set when the parameter is present at all, even with an empty
     // value; a set flag also makes the policy bean mark the policy as that kind of default.
     profile.setRegistrationPolicy(regDefault != null);
     if (regDefault != null){
              agentPolicyBean.makePolicyDefaultRegistration(policyName);
     }
     profile.setRemediationPolicy(remDefault != null);
     if (remDefault != null){
              agentPolicyBean.makePolicyDefaultRemediation(policyName);
     }
     profile.setAgentPolicy(agentDefault != null);
     if (agentDefault != null){
              agentPolicyBean.makePolicyDefaultAgent(policyName);
     }
     profile.setVpnPolicy(vpnDefault != null);
     if (vpnDefault != null){
              agentPolicyBean.makePolicyDefaultVPN(policyName);
     }
     profile.setDefaultPolicy(globalDefault != null);
     if (globalDefault != null){
              agentPolicyBean.makePolicyDefault(policyName);
     }
     // A missing bypass list gives an empty list, which replaces any bypassed systems the profile
     // held before; the same holds for the persistent-agent list.
     ArrayList oses = new ArrayList();
     if(bypassedOS != null){
       // Wrapping in a new ArrayList gives a resizable list, since Arrays.asList returns a
       // fixed-size one.
       oses = new ArrayList(Arrays.asList(bypassedOS));
     }
     profile.setBypassedOperatingSystems(oses);
       
     ArrayList persistentOSes = new ArrayList();
     if(requirePersistent != null){
       persistentOSes = new ArrayList(Arrays.asList(requirePersistent));
     }
     profile.setPersistenAgentRequired(persistentOSes);
     profile.setRenewIP(ipRenew);
     profile.setScanRogue(scRogue);
     profile.setRegisterFailedRogue(registerRogue);
     profile.setScanOnConnect(scanOnConnect);
     System.out.println("Replacing profile " + profile);
     // The settings above change only this profile object until replaceProfile hands it back to
     // the policy bean.
     agentPolicyBean.replaceProfile(profile);
   } 
    
   // The action must equal the text returned for the add tag; any other value, including null,
   // goes to the general policy page.
   if(ub.getTag("yams.jsp.Add").equals(action)) {
      out.write('\n');
      out.write('\n');
 // The literal page name has no '?', so the URL becomes "AgentOS.jsp?deviceID=...&policyName=...";
 // a null deviceID is sent as the text "null".
 _jspx_page_context.forward("AgentOS.jsp" + 
                   (("AgentOS.jsp".indexOf('?') > 0) ? '&' : '?') + "deviceID" + '=' + 
                         JspRuntimeLibrary.URLEncode(String.valueOf(deviceID),request.getCharacterEncoding()) + '&' + 
                         "policyName" + '=' + 
                         JspRuntimeLibrary.URLEncode(String.valueOf(policyName),request.getCharacterEncoding())); 
    return;
   } else {
      out.write('\n');
 
    _jspx_page_context.forward("AgentPolicyGeneral.jsp" + 
                   (("AgentPolicyGeneral.jsp".indexOf('?') > 0) ? '&' : '?') + "deviceID" + '=' + 
                         JspRuntimeLibrary.URLEncode(String.valueOf(deviceID),request.getCharacterEncoding()) + '&' + 
                         "policyName" + '=' + 
                         JspRuntimeLibrary.URLEncode(String.valueOf(policyName),request.getCharacterEncoding())    
    );
    return;
   }
} else {
      // Reached when policyName is missing or empty; no policy is changed, and the browser shows
      // an alert and goes back.
      out.write("\n");
      out.write("             <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
      out.write("              alert( \"Enter Policy Name\")\n");
      out.write("              history.go(-1)\n");
      out.write("            </SCRIPT>\n");
}
      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other error clears the buffered output and
      // is passed to the page's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releasing the context in finally happens on every path, including after a forward or an
      // error.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
