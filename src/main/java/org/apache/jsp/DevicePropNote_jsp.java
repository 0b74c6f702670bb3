/*
 * Serves the notes tab of a device-properties page. It first checks the session's user bean,
 * forwarding to Relogin.jsp or alerting when access is refused, then looks up the device named by
 * the deviceID parameter and applies any posted property changes the user may write. It then
 * renders the header, the go menu, the tab strip and a notes form that posts back to this page.
 * The session-scoped beans ub, devBean and gm_loaderBean outlive the request, while campusBean and
 * scanBean are page-scoped and rebuilt each time. Any Throwable other than SkipPageException
 * clears buffered output and goes to the page context, and the finally block releases that
 * context.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.ipdiscovery.UserContext;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.api.mib.MibObject;
import com.bsc.bean.CampusMECBean;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.ScanBean;
import com.bsc.bean.UserBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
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

/**
 * Reports the included fragments as dependants so the container can tell when any of them has
 * changed and the page must be rebuilt.
 */
public final class DevicePropNote_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Holds the nine fragment paths; the same static Vector is handed out by getDependants on every
   * call.
   */
  private static Vector _jspx_dependants;

  static {
    _jspx_dependants = new Vector(9);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/DevicePropVariables.jsp");
    _jspx_dependants.add("/DevicePropertyTabPane.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
    _jspx_dependants.add("/common/tabHeader.jsp");
    _jspx_dependants.add("/DevicePropNoteTable.jsp");
    _jspx_dependants.add("/common/footer.jsp");
  }

  public List getDependants() {
    return _jspx_dependants;
  }

  // escapes markup characters for output inside HTML text
  private static String escapeHtml(String text) {
    if (text == null) {
      return null;
    }
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  // escapes characters that could end a JavaScript string or the script block
  private static String escapeJs(String text) {
    if (text == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    for (char c : text.toCharArray()) {
      if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c < 0x20) {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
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
      // Asks for a session-bound page context with an 8192-byte buffer and auto-flush, so output
      // can still be cleared by the catch block until the buffer first fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


/*
 *  CHECK THE USERBEAN
 */


      out.write('\n');
      out.write('\n');
      out.write('\n');


    // Get the user bean that the Login should have placed in the session
    UserBean ub=null;
    // Locks on the session so two concurrent requests in one session cannot each create and store
    // their own user bean; a missing bean is replaced by a fresh one, which the isValidUser check
    // below then rejects unless a valid appleKey is supplied.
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


    DeviceBean devBean=null;
    // Same lock pattern for the device bean. Its userKey is copied here only when the bean is
    // first created, so the per-request copy further down keeps it in step with the user bean.
    synchronized (session) {
        devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
        if (devBean == null){
            devBean = new DeviceBean();
            _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
out.write("\n  ");
JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey",
        ub.getUserKey());
out.write('\n');
        }
    }


      out.write('\n');
      out.write('\n');


 /* check if the user is Logged in, does not have a valid userbean */
  if (!ub.isValidUser()){
    //if deviceUserKey does not exist forward to relogin, user tries to bookmark this page
    String appleKey = request.getParameter("appleKey");
    // With no appleKey the session is discarded and the request forwarded; the return stops this
    // method from writing anything after the forward.
    if (appleKey==null){
      if (session != null){
        try{
            // A failure to invalidate is printed and swallowed so the forward to the relogin page
            // still happens.
            session.invalidate();
        }catch(Exception e){
            System.out.println("Error trying to invalidate session in common.jsp");
            e.printStackTrace();
        }
      }
      out.write("\n");
      out.write("            ");
      _jspx_page_context.forward("Relogin.jsp");
      return;


    } else if (!ub.validateUserKey(appleKey)){
      // deviceKey does not match, someone has compromised the bookmark mangled a "deviceKey" they met up with in the past
      if (session != null){
        try{
            session.invalidate();
        }catch(Exception e){
            System.out.println("Error trying to invalidate session in common.jsp");
            e.printStackTrace();
        }
      }
      out.write("\n");
      out.write("                ");
      _jspx_page_context.forward("Relogin.jsp");
      return;


    }
  } else {
    // CHECK TO SEE IF THE URLALLOWED
    if(!ub.isURLAllowedByLicense(request))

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
      return;
    }
  }

// Top header row vars
String primaryHeaderTitle = " ";
// These header variables are read by the header and menu markup further down; only some are
// changed later on this page.
String productName = ub.getTag("yams.jsp.Tname");

// Row under header showing style or mib image and device name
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
boolean rwAccess = false; // read only and access control

    devBean.setUserKey(ub.getUserKey());

    // devStatus keeps its initial value of 2 when no device is found. rwAccess stays false in that
    // case, so every update block below is skipped and the method returns before writing any page
    // markup.
    String deviceID = request.getParameter("deviceID");
    ManagedElement theDev = null;
    byte devStatus = 2;
    if (deviceID != null){
      theDev = devBean.findByElementID(deviceID);
      if (theDev != null) {
        devStatus = theDev.getStatus();
        //check for RW access
        rwAccess = ub.hasReadWriteAccess(theDev);
        leftSideSecondaryValue = theDev.getName();
        // A device carrying that exact literal name is shown under the branded product-name tag
        // instead.
        if (leftSideSecondaryValue.equals("Campus Manager")){
          leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
        }
        rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
        rightSideSecondaryValue = theDev.getImageLarge( ub.getLocale());
        // Set here but cleared again before the header is written, so the status icon ends up
        // without a link.
        rightSidePage = "DeviceProperty.jsp";
      }
    }
    String style = (String) session.getAttribute("style");
    String cm_bgcolor = "#FCFFF0";
    String spaceColor = "#66CC33";
    int spaceSize = 0;
    ArrayList tabList = new ArrayList();
    JspTabNode node=null;
    boolean resize = false;
    int resizeWidth = 0;
    int resizeHeight = 0;
    String bodyClass = null;


      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write('\n');
      out.write('\n');
      out.write('\n');

    CampusMECBean campusBean=null;
    // Page scope is new for each request, so both page-scoped beans are created, and their userKey
    // set, on every request; the lock on the page context mirrors the session-bean pattern.
    synchronized (_jspx_page_context) {
        campusBean = (CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
        if (campusBean == null){
            campusBean = new CampusMECBean();
            _jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
out.write("\n  ");
JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey",
        ub.getUserKey());
out.write('\n');
        }
    }

      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");

    ScanBean scanBean=null;
    synchronized (_jspx_page_context) {
        scanBean = (ScanBean) _jspx_page_context.getAttribute("scanBean", PageContext.PAGE_SCOPE);
        if (scanBean == null){
            scanBean = new ScanBean();
            _jspx_page_context.setAttribute("scanBean", scanBean, PageContext.PAGE_SCOPE);
out.write("\n  ");
JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("scanBean"), "userKey",
        ub.getUserKey());
out.write('\n');
        }
    }

      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");

// Menu Tab							val
  int ELEMENT_TAB_INDEX 		= 0;
  int SYSTEM_TAB_INDEX 			= 1;
  int DETAIL_TAB_INDEX 			= 2;
  int POLLING_TAB_INDEX 		= 3;
  int NESSUS_TAB_INDEX	 		= 4;
  int HEALTH_TAB_INDEX	 		= 5;
  int NOTES_TAB_INDEX 			= 6;

  String action = request.getParameter("action");

  //secure devices enabled check
  boolean securityEnabled = false;
  // A feature counts as enabled when looking up its tag returns something other than the key
  // itself.
  if (!ub.getTag("Secure.RescanServer").equals("Secure.RescanServer"))
    securityEnabled = true;

  // nessus enabled check
  boolean nessusEnabled = false;
  if (!ub.getTag("Quarantine.RescanClient").equals("Quarantine.RescanClient"))
    nessusEnabled = true;

    
    // A rescan happens only when the action parameter equals the localized rescan label and a
    // device was found.
    if ((theDev != null) && (action != null) && (action.equals(ub.getTag("yams.jsp.ReScan")))) {
         scanBean.scanDevice(theDev);
    } 

    boolean isServer = false;
    if ((theDev != null) && (theDev.getType() != null) && theDev.getType().equals("Server") )
    	  isServer = true;
		
      String pollInt = request.getParameter("poll_interval");
      // Unlike the pollinterval field below, this value has no lower bound; text such as "abc"
      // throws NumberFormatException and only writes an alert.
      if ( rwAccess && pollInt!= null) {
        try {
          Integer newPoll = new Integer(pollInt);
          devBean.updatePollTime(theDev, newPoll);
        } catch (NumberFormatException e) {
out.write("\n");
out.write("        <html>\n");
out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
out.write("            alert( \"Polling interval needs to be a number.\" )\n");
out.write("        </SCRIPT>\n");
out.write("\n");
        }
      }
      
      String displayName = request.getParameter("displayName");
        // The rename goes through when no device already uses the name or when it equals the
        // device's current name, so resubmitting an unchanged name is accepted; otherwise the
        // alert shows the name escaped for a JavaScript string.
        if (rwAccess && displayName!=null){  
            if (!devBean.doesDisplayNameExist(displayName) || displayName.equals(theDev.getName()))  
                devBean.updateDisplayName(theDev, displayName);
            else{    
out.write("\n");
out.write("        <html>\n");
out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
out.write("            alert( \"Duplicate device name \" + \"");
out.print(escapeJs(displayName));
out.write("\" )\n");
out.write("        </SCRIPT>\n");
out.write("\n");
            }  
        }


    // update the type for pingable devices.
    String iconType = request.getParameter("icontype");
    // Only devices whose protocol is exactly "Pingable" accept a new icon type; the changed device
    // is then stored back through replaceDevice.
    if (rwAccess && iconType != null) {
      if (theDev.getProtocol() != null &&
          theDev.getProtocol().equals ("Pingable"))
      {
        theDev.setType(iconType);
        devBean.replaceDevice(theDev);
      }
    }
    String pollperiod = request.getParameter("pollinterval");
    // Values below 5 are rejected with an alert, e.g. "3"; "10" calls updatePollTime(theDev, 10).
    // Text that does not parse, or any failure inside updatePollTime, lands in the generic catch
    // and shows the could-not-be-saved alert.
    if (rwAccess && pollperiod!=null){
       try {
           int pi = Integer.parseInt(pollperiod);
           // the polling interval must be at least 5
           if (pi < 5) {
out.write("\n");
out.write("        <html>\n");
out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
out.write("            alert( \"Polling interval needs to be 5 or greater.\" )\n");
out.write("        </SCRIPT>\n");
out.write("\n");
           } else {
               devBean.updatePollTime(theDev,pi);
           }
       } catch (Exception e){
           e.printStackTrace();
out.write("\n");
out.write("        <html>\n");
out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
out.write("            alert( \"Polling interval could not be saved.\" )\n");
out.write("        </SCRIPT>\n");
out.write("\n");
       }
    }


    String ipAddress = request.getParameter("ipAddress");
    if (rwAccess && ipAddress != null) {
        devBean.updateIPAddress(theDev,ipAddress);
    }

    String desc = request.getParameter("desc");
    if ( rwAccess && desc != null) {
      devBean.updateDescription(theDev, desc);
    }

    // No response body follows for an unknown or missing device; by this point only whitespace has
    // been written.
    if (theDev == null) {
        return;
    }

    // The stored description replaces any posted one, so the page shows what the device holds
    // after the update above.
    if ( theDev.getDescription() != null ) {
        desc = theDev.getDescription();
    }
    desc = DeviceBean.checkReturnVal( desc);
    String vendor="";
    if ( theDev.getGroup() != null ) {
        vendor = theDev.getGroup();
    }
    String sysOID = theDev.getMibs();
    String status = theDev.statusToString();
    int dposTime = theDev.getPollingInterval();
    String deviceType = ub.getDeviceTypeTag( theDev.getType() );

   //getting the product info
    if (theDev.getGroup() != null && 
        theDev.getGroup().equals("1.3.6.1.4.1.16856")){
        SoftwareProperties swprop = ub.getSoftwareProperties();
        if (swprop != null){
            String product = swprop.getProductVersionShort();

            if (product != null){
                deviceType = product;
            }
        }    
    }
    
    int security = theDev.getSecurity();
    String suffix ="";
    if ( theDev.getSuffix() != null ) {
        suffix = theDev.getSuffix();
    }

    // The context entry is found with indexOf and a probe object built from the same name, so it
    // is found only when MibObject.equals matches the probe to the stored entry.
    UserContext context = null;
    List attrs = theDev.getAttribute();
    MibObject obj = new MibObject( "SNMPV3_USER_CONTEXT" );
    int index = attrs.indexOf( obj );
    if ( index != -1 ) {
         MibObject o = (MibObject) attrs.get( index );
         context = (UserContext) o.getObjectValue();
    }

    // The Apply action is recognised by comparing the action parameter with the localized Apply
    // label, not with a fixed string.
    boolean isApplyAction = ( action != null )
                            && action.equals( ub.getTag( "yams.jsp.Apply" ));

    // if snmpProto is null, then no post operation that modified snmp attribute. In this case,
    // fresh values for SNMPv3 attributes display to user based on fresh values stored in user device context.
    // if snmpProto in not null, then also SNMPv3 attributes in device context are updated if post parameters override them.

    String user = request.getParameter( "user" );
    String password = request.getParameter( "password" );
    String authNoUser = request.getParameter( "authNoUser" );
    String authNoPassword = request.getParameter( "authNoPassword" );
    String privacy = request.getParameter( "privacy" );
    String authProto = request.getParameter( "authProto" );
    String privProto = request.getParameter( "privProto" );
    String snmpProto = request.getParameter( "snmpProto" );

    if ( isApplyAction && ( snmpProto != null ) ) {
         // For the no-privacy variant the credentials come from its own pair of form fields, which
         // replace user and password before they are stored.
         if ( snmpProto.equals( "SNMPv3-AuthNoPriv" ) ) {
              user = authNoUser;
              password = authNoPassword;
          }
          // Any protocol starting with SNMPV3, in any case, stores credentials. When the device
          // has no context yet, one is created and the probe object itself is added to the
          // attribute list as its holder.
          if ( snmpProto.toUpperCase().startsWith( "SNMPV3" ) ) {
               if ( context == null ) {
                    context = new UserContext();
                    obj.setObjectValue(context);
                    attrs.add(obj);
                }

         context.setSnmpVersion(3);
         // User name and password are written only when non-empty, so blank fields keep the values
         // already stored.
         if ( ( user != null) && ( user.length() > 0 ) )
            context.setUserName(user);
         if ( ( password != null ) && ( password.length() > 0) )
            context.setUserPassword(password);
         // The no-privacy variant clears the stored privacy password to an empty string. For other
         // v3 variants a missing privacy password only writes an alert, and the protocol fields
         // below are still applied.
         if ( snmpProto.equalsIgnoreCase("SNMPv3-AuthNoPriv") ){
            privacy = null;
            context.setUserPrivacyPassword("");
         }else if( ( privacy != null) && ( privacy.length() > 0) )
            context.setUserPrivacyPassword(privacy);
         else {
out.write("\n");
out.write("                <html>\n");
out.write("                <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
out.write("                alert( \"SNMPv3-AuthPriv must have a Privacy Password.\" )\n");
out.write("                </SCRIPT>\n");
out.write("            ");
 }
         if ( ( authProto != null ) && ( authProto.length() > 0) )
            context.setAuthenticationProtocol(authProto);
         if (( privProto != null ) && ( privProto.length() > 0) )
            context.setPrivacyProtocol(privProto);

      } //endif
      else
      {
      // not SNMPv3: drop the user context
      if ( context != null )
      {
           attrs.remove( obj );
      }
      } //endelse
   }//endif(snmp)
   // Without a posted protocol the form values are rebuilt from the context: MD5 unless stored
   // otherwise gives SHA1, DES otherwise AES. Version 3 with a non-empty privacy password shows
   // SNMPv3-AuthPriv, version 3 without one shows SNMPv3-AuthNoPriv, and any other version shows
   // SNMPv1. With no context, the fields are empty and the defaults are MD5, DES and SNMPv1.
   if ( snmpProto == null || snmpProto.length() == 0 ) {
      if ( context != null ) {
          user = context.getUserName();
          password = context.getUserPassword();
          privacy = context.getUserPrivacyPassword();
          authNoUser =  user;
          authNoPassword = password;
          if (context.getAuthenticationProtocol() == UserContext.MD5)
             authProto = "MD5";
          else authProto = "SHA1";
          if (context.getPrivacyProtocol() == UserContext.DES)
             privProto = "DES";
          else privProto = "AES";
          if (context.getSnmpVersion() == 3 ) {
              if ( ( privacy != null) && ( privacy.length() > 0) )
                  snmpProto = "SNMPv3-AuthPriv";
              else snmpProto = "SNMPv3-AuthNoPriv";
          }else
             snmpProto = "SNMPv1";
      } else {
              user = "";
              password = "";
              privacy = "";
              authNoUser = "";
              authNoPassword = "";
              authProto = "MD5";
              privProto = "DES";
              snmpProto = "SNMPv1";
      }
   }


    // get the physicalAddr


    String physicalAddr = request.getParameter("physicalAddr");
    // The posted address is set on the device object only on Apply; when the parameter is absent
    // or the literal text "null", the displayed value is read back from the device.
    if (isApplyAction && (physicalAddr != null)) {
        theDev.setPhysicalAddress( physicalAddr);
    }

   if (physicalAddr == null || physicalAddr.equals("null")) {
       physicalAddr = DeviceBean.checkReturnVal(theDev.getPhysicalAddress());
    }

    // get role

    String role = request.getParameter( "role" );

    // Only administrators may change the role, even on Apply; the display falls back to the
    // device's role the same way as the physical address.
    if (isApplyAction && ( role != null ) && ub.isUserAdministrator()) {
        theDev.setRole( role );
    }
    if (role == null || role.equals("null" )) {
        role = DeviceBean.checkReturnVal( theDev.getRole());
    }

    //VLAN Support
    String vlanString = request.getParameter("vlanState");
     boolean vlanState = true;

    // Boolean parsing gives true only for "true" in any case, so any other posted text stores the
    // text but sets the state false.
    if ( isApplyAction && vlanString != null) {
        devBean.setDeviceAttr(theDev, "VlanSwitchingEnable", vlanString);
        vlanState = new Boolean(vlanString).booleanValue();
     }

    // When nothing was posted, the stored attribute decides. An empty stored value is written back
    // as "true", while a missing one parses to false. A posted value without Apply leaves
    // vlanState at its initial true.
    if (vlanString == null) {
        vlanString = devBean.getDeviceAttr(theDev, "VlanSwitchingEnable");

        // an empty value is stored as true
        if (vlanString != null && vlanString.equals("")) {
            vlanString = "true";
            devBean.setDeviceAttr(theDev, "VlanSwitchingEnable", vlanString);
        }
        vlanState = new Boolean(vlanString).booleanValue();
    }
    //end VLAN Support
    String pollString = request.getParameter("pollState");
    // Starts from the device's current pollable flag, so the state changes only on Apply with a
    // posted value.
    boolean pollState = theDev.pollable();
    if ( isApplyAction && pollString != null) {
         pollState = new Boolean(pollString).booleanValue();
         devBean.updatePollState(theDev,pollState);
    }

    //PortSecurity Support
    String portString = request.getParameter("portSecurity");
    boolean portSecurity = false;
    if ( isApplyAction && portString != null) {
        devBean.setDeviceAttr(theDev, "PhysicalAddressFilteringEnabled", portString);
        portSecurity = new Boolean(portString).booleanValue();
    }

    // Same read-back rule as VLAN, but an empty stored value becomes "false".
    if (portString == null) {
        portString = devBean.getDeviceAttr(theDev, "PhysicalAddressFilteringEnabled");

        // an empty value is stored as false
        if (portString != null && portString.equals("")) {
            portString = "false";
            devBean.setDeviceAttr(theDev, "PhysicalAddressFilteringEnabled", portString);
        }
        portSecurity = new Boolean(portString).booleanValue();
    }

    // Support the l2 and l3 softpolling devices.

    String lastPolledSuccess = "";
    // Either timestamp stays an empty string when the device has never been polled.
    if (theDev.getLastSuccessfulPoll() != null) {
      lastPolledSuccess = ub.formatDate(theDev.getLastSuccessfulPoll().getTime());
    }

    String lastPollAttempted = "";
    if (theDev.getLastPoll() != null) {
      lastPollAttempted = ub.formatDate(theDev.getLastPoll().getTime());
    }


    String l2PollDurationStr =
      request.getParameter("l2pollinterval");
    // The L2 duration is set both on the in-memory device and through setDeviceAttribute, so the
    // values read below reflect it in this request; a bad number is printed and the attribute left
    // unchanged.
    if (isApplyAction && l2PollDurationStr != null) {
      try {
      long l2Interval = Long.parseLong(l2PollDurationStr);
        Long l2AttrVal = new Long(l2Interval);
      theDev.setAttributeObjectValue("L2_POLL_DURATION", l2AttrVal);
        devBean.setDeviceAttribute(theDev.getID(), "L2_POLL_DURATION", l2AttrVal);
      } catch (Exception e) { e.printStackTrace(); }
    }

    String l2PollStateStr =
      request.getParameter("l2PollState");

    if (isApplyAction && l2PollStateStr != null) {
      Boolean l2PollState = new Boolean(l2PollStateStr);
      theDev.setAttributeObjectValue("L2_ENABLED", l2PollState);
      devBean.setDeviceAttribute(theDev.getID(), "L2_ENABLED", l2PollState);
    }

    String l3PollDurationStr =
      request.getParameter("l3pollinterval");
    // Same as L2, except that a parse failure is dropped without any output.
    if (isApplyAction && l3PollDurationStr != null) {
      try {
      long l3Interval = Long.parseLong(l3PollDurationStr);
        Long l3AttrVal = new Long(l3Interval);
      theDev.setAttributeObjectValue("L3_POLL_DURATION", l3AttrVal);
        devBean.setDeviceAttribute(theDev.getID(), "L3_POLL_DURATION", l3AttrVal);
      } catch (Exception e) {}
    }

    String l3PollStateStr =
      request.getParameter("l3PollState");

    if (isApplyAction && l3PollStateStr != null) {
      Boolean l3PollState = new Boolean(l3PollStateStr);
      theDev.setAttributeObjectValue("L3_ENABLED", l3PollState);
      devBean.setDeviceAttribute(theDev.getID(), "L3_ENABLED", l3PollState);
    }


    String l3PollPriorityStr =
      request.getParameter("l3PollPriorityCombo");

    // This parse is not wrapped, so a non-numeric priority throws out to the page-level catch.
    if (isApplyAction && l3PollPriorityStr != null) {
      int l3PollPriority = Integer.parseInt(l3PollPriorityStr);
        Integer l3AttrVal = new Integer(l3PollPriority);
      theDev.setAttributeObjectValue("L3_POLL_PRIORITY", l3AttrVal);
        devBean.setDeviceAttribute(theDev.getID(), "L3_POLL_PRIORITY", l3AttrVal);
    }

    Object attributeObjectValue;
    attributeObjectValue = theDev.getAttributeObjectValue("L2_ENABLED");
    boolean l2PollingEnabled = false;
    long l2PollDuration = 0;
    String l2LastPolled  = "";
    String l2LastPolledSuccess = "";

    // Presence of the L2_ENABLED attribute, whatever its type, marks L2 polling as supported; each
    // value is used only when it has the expected type, otherwise its default stays.
    boolean hasL2Polling = attributeObjectValue != null;
    if (hasL2Polling) {
      if (attributeObjectValue instanceof Boolean)
        l2PollingEnabled = ((Boolean)attributeObjectValue).booleanValue();

        attributeObjectValue = theDev.getAttributeObjectValue("L2_POLL_DURATION");
        if (attributeObjectValue != null && attributeObjectValue instanceof Long)
            l2PollDuration = ((Long)attributeObjectValue).longValue();

        attributeObjectValue = theDev.getAttributeObjectValue("L2_LAST_POLL");
    if (attributeObjectValue != null && attributeObjectValue instanceof Date)
        l2LastPolled = ub.formatDate(((Date)attributeObjectValue).getTime());

        attributeObjectValue = theDev.getAttributeObjectValue("L2_LAST_SUCCESSFUL_POLL");
    if (attributeObjectValue != null && attributeObjectValue instanceof Date)
        l2LastPolledSuccess = ub.formatDate(((Date)attributeObjectValue).getTime());
    }

    attributeObjectValue = theDev.getAttributeObjectValue("L3_ENABLED");
    boolean l3PollingEnabled = false;
    long l3PollDuration = 0;
    String l3PollPriority  = "";
    String l3LastPolled  = "";
    String l3LastPolledSuccess = "";

    // L3 follows the L2 pattern, and also reads the priority as text, which stays empty when
    // absent or not an Integer.
    boolean hasL3Polling = attributeObjectValue != null;
    if (hasL3Polling) {
      if (attributeObjectValue instanceof Boolean)
        l3PollingEnabled = ((Boolean)attributeObjectValue).booleanValue();

        attributeObjectValue = theDev.getAttributeObjectValue("L3_POLL_DURATION");
        if (attributeObjectValue != null && attributeObjectValue instanceof Long)
            l3PollDuration = ((Long)attributeObjectValue).longValue();

          attributeObjectValue = theDev.getAttributeObjectValue("L3_POLL_PRIORITY");
          if (attributeObjectValue != null && attributeObjectValue instanceof Integer) {
            int intVal = ((Integer)attributeObjectValue).intValue();
            l3PollPriority = Integer.toString(intVal);
          }
        attributeObjectValue = theDev.getAttributeObjectValue("L3_LAST_POLL");
    if (attributeObjectValue != null && attributeObjectValue instanceof Date)
        l3LastPolled = ub.formatDate(((Date)attributeObjectValue).getTime());

        attributeObjectValue = theDev.getAttributeObjectValue("L3_LAST_SUCCESSFUL_POLL");
    if (attributeObjectValue != null && attributeObjectValue instanceof Date)
        l3LastPolledSuccess = ub.formatDate(((Date)attributeObjectValue).getTime());
    }

      out.write('\n');
      out.write('\n');
      out.write('\n');

    primaryHeaderTitle = ub.getTag( "DeviceProperty.Title" );
    rightSidePage = null;
    // Fixes the selected tab to the notes position, which the tab-building code below turns into
    // an index into tabList.
    int selectedDevPropTab =NOTES_TAB_INDEX;


      out.write('\n');
      out.write('\n');
      out.write(' ');
      out.write("\n");
      out.write("  \n");
      out.write("\n");

    // selectedMenu counts the tabs added before the notes tab, which makes it the notes tab's
    // index. Example: a non-pingable device with neither optional tab gets Element, System,
    // Polling and Notes, with increments at Element (6>0), System (6>1) and Polling (6>3), giving
    // 3. A device with a null protocol gets neither System nor Detail, giving 2.
    int selectedMenu = 0;
    node = new JspTabNode("img/tm150.gif", "DeviceProperty.jsp?deviceID="+deviceID,ub.getTag("yams.jsp.Element"), "150");
    tabList.add(node);
    if (selectedDevPropTab > ELEMENT_TAB_INDEX) {
        selectedMenu++ ;
    }

      // System and Detail exclude each other by protocol, so at most one of them is added.
      if( theDev.getProtocol() != null && !(theDev.getProtocol() .equals("Pingable"))) {     // devices other than Pingable
           node = new JspTabNode("img/tml150.gif", "DevicePropSystem.jsp?deviceID="+deviceID,ub.getTag("yams.jsp.System"), "150");
        tabList.add(node);
        if (selectedDevPropTab > SYSTEM_TAB_INDEX) {
          selectedMenu++;
        }
      }
  if( theDev.getProtocol() != null && (theDev.getProtocol() .equals("Pingable"))) {     // Pingable devices only
      node = new JspTabNode("img/tml150.gif", "DevicePropDetail.jsp?deviceID="+deviceID,ub.getTag("yams.jsp.Detail"), "150");
    tabList.add(node);
    if (selectedDevPropTab > DETAIL_TAB_INDEX) {
      selectedMenu++ ;
    }
    }
    node = new JspTabNode("img/tml150.gif", "DevicePropPolling.jsp?deviceID="+deviceID, "Polling", "150");
    tabList.add(node);
    if (selectedDevPropTab > POLLING_TAB_INDEX) {
           selectedMenu++ ;
    }

     // nessus device support
    if (theDev.getType() != null && theDev.getType().equals("Nessus")){
        node = new JspTabNode("img/tml150.gif", "DevicePropNessus.jsp?deviceID="+deviceID, ub.getTag("yams.jsp.Nessus"), "150");
        tabList.add(node);
        if (selectedDevPropTab > NESSUS_TAB_INDEX)
          selectedMenu++;
    }

    // health tab for servers when nessus is enabled
    if(nessusEnabled && isServer) {
        node = new JspTabNode("img/tml150.gif", "DeviceHealth.jsp?deviceID="+deviceID, ub.getTag("yams.jsp.Health"), "150");
        tabList.add(node);
        if (selectedDevPropTab > HEALTH_TAB_INDEX)
          selectedMenu++;
    }

    // and finally the notes tab
    node = new JspTabNode("img/tml150.gif", "DevicePropNote.jsp?deviceID="+deviceID, ub.getTag("yams.jsp.Note"), "150");
    tabList.add(node);
    // Never true here, because the selected tab is the notes tab itself.
    if (selectedDevPropTab > NOTES_TAB_INDEX){
      selectedMenu++;
    }


      out.write("\n");
      out.write("\n");
      out.write('\n');

helpPage = "docs/main_help_CSH.htm#1060";

      out.write('\n');
      out.write('\n');
      out.write('\n');

String product="";
String version="";
String appliance="";
SoftwareProperties swprop = ub.getSoftwareProperties();
String stat  = "Running";
// With no software properties, the title shows empty product and version values and stat becomes
// "Down"; one compact product string is rewritten into a spaced display form.
if (swprop!=null){
  appliance = swprop.getApplianceName();
  product = swprop.getProductVersionShort();
  version = swprop.getWorkingCMOSShort();
if ("NetworkControlManager".equals(product)){
  product = "Network Control Manager";
 }
} else {
  stat  = "Down";
}
String servername = ub.getNamingFactory();



      out.write("\n");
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
      out.write("  <link rel=\"stylesheet\" href=\"body.css\" type=\"text/css\">                                                    \n");
      out.write("  <script language=Javascript src=\"./js/");
      out.print(jsource);
      out.write("\"></script>\n");
      out.write("\n");
      out.write("</head>\n");


 // bodyClass is null on this page, so the plain body tag is written.
 if (bodyClass != null){


      out.write("\n");
      out.write("<body class=\"");
      out.print(bodyClass);
      out.write("\">\n");

 } else {

 
      out.write("\n");
      out.write("<body>\n");
 }



      out.write("\n");
      out.write("<div id=\"header\">\n");
      out.write("  <div id=\"productLogo\" >\n");
      out.write("  <a href=\"");
      out.print(ub.getTag("com.bsc.brand.CompanyInfo"));
      out.write("\" target=\"_blank\">\n");
      out.write("    <img src=\"");
      out.print(ub.getTag("com.bsc.brand.IMG_JPG"));
      out.write("\" /></a> \n");
      out.write("  </div>\n");
      out.write('\n');
      out.write("  <div id=\"icon\">\n");

 // Once a device is found, the status text is set and rightSidePage was cleared, so the branch
 // that draws the icon without a link is taken.
 if (rightSideSecondaryText != null || rightSidePage != null) {
    if ( rightSideSecondaryText == ub.getTag("yams.jsp.Logout") ) {

      out.write(" \n");
      out.write("      &nbsp;\n");
 } else if ( rightSidePage == null && rightSideSecondaryText != null) {

      out.write("\n");
      out.write("      <div id=\"iconbg\"><img src=\"applets/");
      out.print(rightSideSecondaryValue);
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
 } else if (rightSideSecondaryText != null && rightSidePage != null) {

      out.write("\n");
      out.write("      <div id=\"iconbg\"><a href=\"");
      out.print(rightSidePage);
      out.write("?deviceID=");
      out.print(escapeHtml(deviceID));
      out.write("\" target=\"_blank\">\n");
      out.write("      <img src=\"applets/");
      out.print(rightSideSecondaryValue);
      out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");

 } else {

      out.write("\n");
      out.write("      &nbsp;\n");

 }
}

      out.write("\n");
      out.write("  </div>\n");
      out.write("  <div id=\"stitle\" >");
      out.print(primaryHeaderTitle);
      out.write("<br>");
      out.print(escapeHtml(leftSideSecondaryValue));
      out.write("</div>\n");
      out.write("</div>\n");
      out.write("<div id=\"help\">\n");
 if (showMenu){ 
    // Only administrators get the dropdown go menu; everyone else reaches the plain-link branch
    // further down.
    if (showGoMenu && ub.isUserAdministrator()) {

    String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
    if (ub.isOnNCM()) {
    	 menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
    }
    
      out.write("\n");
      out.write("<!-- GO MENU START -->\n");
      out.write("\n");
   LoaderInterfaceBean gm_loaderBean=null;
    // The loader bean is session-scoped like the user bean, but its userKey is set on every
    // request, outside the creation block.
    synchronized (session) {
        gm_loaderBean = (LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
        if (gm_loaderBean == null){
            gm_loaderBean = new LoaderInterfaceBean();
            _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
        }
    }

      out.write('\n');
JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey",
        ub.getUserKey());
out.write('\n');
 // Pulls in the YUI menu scripts and skin, which the MenuBar created when the topMenu element is
 // ready needs.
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

  // Each entry is treated as the part after the prefix, since it is appended to build the label,
  // target, type and plugin keys for the same item.
  ArrayList gm_labels = ub.getTagStartsWith(menuTag+".label.");
  Hashtable gm_targets = new Hashtable();
  Hashtable gm_elements = new Hashtable();
  ArrayList resourceTags = new ArrayList();
  Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");

  if (gm_resourceobj != null &&  gm_resourceobj instanceof ArrayList) {
  resourceTags =  (ArrayList) gm_resourceobj;
  }

  // Now, go through and filter out the labels that don't have a "requiredPlugin"
  // or one that is attached to a known resource tag (e.g., display=iponly)
  // Build a list of labels that do not have a matching resource tag
  ArrayList gm_removeList=new ArrayList();
  String gm_baseTag=menuTag+".";
  for (int idx=0; idx < gm_labels.size();idx++) {
    String gm_tag = (String)gm_labels.get(idx);
    String gm_labelTag=gm_baseTag+"label."+gm_tag;
    String gm_targetTag=gm_baseTag+"target."+gm_tag;
    String gm_typeTag=gm_baseTag+"type."+gm_tag;
    String gm_pluginTag=gm_baseTag+"requiredPlugin."+gm_tag;
    String gm_url = ub.getTag(gm_targetTag);
    String gm_type = ub.getTag(gm_typeTag);
    String gm_plugin = ub.getTag(gm_pluginTag);
    // A plugin tag that resolves to its own key means the item needs no plugin.
    if (gm_plugin != null && gm_plugin.equals(gm_pluginTag)) {
      gm_plugin = null;
    }

    // Check for the plugin tag. If it exists, and does not pass the resource tag test
    // skip doing anything else by adding it to a list to be deleted later.
    if (gm_plugin != null && !(resourceTags.contains(gm_plugin))) {
      gm_removeList.add(gm_tag);
    } else  {
      // A type tag makes the link point at a device: the type is parsed as a byte element type,
      // the first element of that type supplies the ID, and the result is cached per type in
      // gm_elements. For type "5" with a matching element of ID 42, the link becomes
      // target?deviceID=42; with no such element, or a parse failure, the item is dropped.
      if (gm_type != null && 
         !(gm_type.equals(gm_typeTag))) {
         String deviceId = (String) gm_elements.get(gm_type);
         if (deviceId == null ) {
                     try {
                       byte elementId = Byte.parseByte(gm_type);
                ArrayList go_meList = devBean.getElementsByType(elementId);
                   if (go_meList.size() > 0) {
                     ManagedElement m = (ManagedElement) go_meList.get(0);
                     deviceId = Long.toString( m.getID());
                     gm_elements.put(gm_type,deviceId);
                   }
                } catch (Exception e) {
                    e.printStackTrace();
                }
         }
         if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
         gm_url = gm_url+"?deviceID="+deviceId;
      }

      // The raw tag is replaced in place by its localized label and targets are keyed by that
      // label, so two items with the same label share the last target. Removed items keep their
      // raw tag, which is what removeAll below matches on.
      gm_labels.set(idx,ub.getTag(gm_labelTag));
      gm_targets.put(gm_labels.get(idx),gm_url);
     }
  }   // For each MenuLabel

   // Now remove the ones that do not match a resource tag
   gm_labels.removeAll(gm_removeList);
   // Now sort the resulting list of labels
   Collections.sort(gm_labels);
   String prevSubmenu=null;
   // Iterate through the menu labels to build
   // submenu nodes.

  for (int idx=0; idx < gm_labels.size();idx++) {
    String label = (String)gm_labels.get(idx);
    String url = (String) gm_targets.get(label);
    String menulabel = null;

   // Check to see if the label contains a submenu.
   int subIndex = label.indexOf("->");
   if (subIndex != -1) {
     menulabel = label.substring(0,subIndex);
     label = label.substring(subIndex+2);
    }

     // If this is the first time through, just set the prevSubmenu variable.
     // Otherwise, close off the prior label if there is a new submenu, or
     // create a new submenu.
     if (prevSubmenu != null && (subIndex == -1 || !(prevSubmenu.equals(menulabel)))) {
 /* always write out the closing tag of the previous subMenu. */

      out.write("</ul></div></div></li>\n");
      out.write("<!-- End ");
      out.print(prevSubmenu );
      out.write(" -->\n");

      prevSubmenu = null;
      } 
      if (subIndex != -1 &&  prevSubmenu == null) {
         out.write("<!-- Start "+menulabel+" -->\n");

         out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>"+menulabel+"</a>\n");
         out.write("<div id='"+menulabel+"' class='yuimenu'>\n");
      	 out.write("<div class='bd'>\n");
      	 out.write("<ul class='first-of-type'>\n");
         prevSubmenu=menulabel;
     }

      out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='"+url+"'>"+label+"</a></li>\n");

    }   // For each MenuLabel

    // Closes a submenu still open after the last label.
    if (prevSubmenu != null) {
      out.write("</ul></div></div></li>\n");
      out.write("<!-- End ");
      out.print(prevSubmenu );
      out.write(" -->\n");

    }

  // Closes the Go entry before the Help and Logout entries are added to the menu bar.
  out.write("</ul></div></div></li>\n"); 
  /* Write out the Help section and Logout */

  if (helpPage != null && helpPage.length() >0) { 

      out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("')\">Help</a></li>\n");

  } else {

      out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
 }


      out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
      out.write("</li></ul></div></div></div></div>");
      out.write("\n");
      out.write("<!-- GO MENU END -->\n");
   } else {
      if (ub.isOnNCM()) { 

      out.write("\n");
      out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
} 
 // Popup height depends on which help page is set; the help page set above matches none of the
 // three named pages, so it takes the last branch.
 if (helpPage == "MainViewHelp.jsp") { 

      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

   } else if (helpPage == "OperatorHelp.jsp") { 

      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

   } else if (helpPage == "HelpDeskHelp.jsp") { 

      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

   } else if (helpPage != null) {

      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

  }
      // Kiosk users never get a logout link in this plain-link branch.
      if (showLogout && !ub.isKioskUser()) { 

      out.write("\n");
      out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
  }

  }
}

      out.write("\n");
      out.write("</div>");
      out.write('\n');
      out.write("    <div id=\"globalMenu\">   \n");
      out.write("      ");

           String selectBgcolor = "background-color:#FFFFFF; color:#FF6600; padding:2px 0px 10px 10px";
           String unselectBgcolor = "";

        // The entry whose index equals selectedMenu gets the highlight style, and the links are
        // HTML-escaped because they embed the raw deviceID.
        for (int i = 0; i < tabList.size(); i++) {
           node = (JspTabNode) tabList.get(i);
           if (i == selectedMenu) {

      out.write("\n");
      out.write(" \n");
      out.write("      <a href=\"");
      out.print(escapeHtml(node.getRef()));
      out.write("\" style=\"");
      out.print(selectBgcolor);
      out.write("\">");
      out.print(node.getName());
      out.write("&nbsp;&nbsp;</a> \n");
      out.write("     \n");
      out.write("      ");
 
           } else {

      out.write("\n");
      out.write(" \n");
      out.write("      <a href=\"");
      out.print(escapeHtml(node.getRef()));
      out.write("\" style=\"");
      out.print(unselectBgcolor);
      out.write("\">");
      out.print(node.getName());
      out.write("&nbsp;&nbsp;</a> \n");
      out.write("     \n");
      out.write("      ");
 
           }
        }

      out.write("\n");
      out.write("        \t\n");
      out.write("    </div> \n");
      out.write(" ");
      out.write("\n");
      out.write('\n');

  // The submit button's name and value are both the localized Apply label, so a post from this
  // form is recognised by that parameter. This form never sends an action parameter, so the
  // isApplyAction blocks above stay inactive for its own posts.
  String apply  = request.getParameter(ub.getTag("yams.jsp.Apply"));
  String notefield =  "";

  if (rwAccess && apply!=null && apply.equals(ub.getTag("yams.jsp.Apply"))){
    notefield = request.getParameter("notefield");
    // After the update, the device's stored notes, when non-null, replace the posted text, so the
    // page shows what was saved.
    devBean.updateNotes(theDev,notefield);
  } // end if for apply
  if (theDev.getNotes()!=null){
    notefield = theDev.getNotes();
  }

      out.write("\n");
      out.write("\n");
      // Posting back to this page with the same deviceID keeps the device lookup and the access
      // check in force for the save.
      out.write("<form method=\"POST\" action=\"DevicePropNote.jsp?deviceID=");
      out.print(escapeHtml(deviceID));
      out.write("\">\n");
      out.write("<div class=\"content\">\n");
      out.write("<table>\n");
      out.write("  <tr>\n");
      out.write("    <td>\n");
      out.write("      <textarea class=\"note\" ");
// Users without write access see the notes read-only; the Apply and Reset buttons are written only
// when access is granted.
if(!rwAccess){
      out.write(" disabled ");
}
      out.write(" name=\"notefield\">");
      out.print(escapeHtml(notefield));
      out.write("</textarea>\n");
      out.write("    </td>\n");
      out.write("  </tr>\n");
      out.write("</table>\n");
      out.write("</div>\n");

if(rwAccess){
      out.write("\n");
      out.write("<div class=\"control\">\n");
      out.write("<table>\n");
      out.write("  <tr>\n");
      out.write("    <td>&nbsp; </td>\n");
      out.write("    <td>&nbsp; </td>\n");
      out.write("    <td></td>\n");
      out.write("    <td>\n");
      out.write("      <input  ");
if(!rwAccess){
      out.write(" disabled ");
}
      out.write(" type=\"submit\" class=\"button\"\n");
      out.write("\t\t  value=\"");
      out.print(ub.getTag("yams.jsp.Apply"));
      out.write("\"\n");
      out.write("\t\t  name=\"");
      out.print(ub.getTag("yams.jsp.Apply"));
      out.write("\" > \n");
      out.write("    </td>\n");
      out.write("    <td>\n");
      out.write("      <input  ");
if(!rwAccess){
      out.write(" disabled ");
}
      out.write(" type=\"reset\" class=\"button\"\n");
      out.write("\t           value=\"");
      out.print(ub.getTag("yams.jsp.Reset"));
      out.write("\" \n");
      out.write("\t           name=\"");
      out.print(ub.getTag("yams.jsp.Reset"));
      out.write("\" > \n");
      out.write("    </td>\n");
      out.write("  </tr>\n");
      out.write("</table>\n");
      out.write("</div>\n");
 } 

      out.write("\n");
      out.write("</form>\n");
      out.write('\n');
      out.write("</body>\n");
      out.write("</html>\n");
      out.write('\n');

    } catch (Throwable t) {
      // SkipPageException ends the page silently. Any other error discards output still in the
      // buffer and lets the page context handle it, which a forward or error page needs.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the page context whether the page returned early, completed or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
