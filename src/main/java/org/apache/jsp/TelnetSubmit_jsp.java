/*
 * Applies a submitted form of CLI credentials and per-device settings to every device ID in the
 * devicelist parameter, then answers with a small HTML and JavaScript reply. It first gets the
 * session-scoped UserBean and DeviceBean, creating them if absent. Unless the user is already
 * valid or supplies an appleKey that validates, it forwards to Relogin.jsp. It then creates
 * page-scoped vendor beans tied to the user's key, and the deviceType parameter decides which bean
 * and which attribute names receive the credentials. A series of optional settings follows (VLAN
 * IDs, RADIUS secret, session type, preferred domain, dead VLAN), each applied independently and
 * each with its own alert on failure; the window-closing script depends only on the final
 * dead-VLAN step.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.bean.CiscoBean;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.EnterasysBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.ThreeComBean;
import com.bsc.bean.UserBean;

import java.util.ArrayList;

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
 * Servlet class for this page; the HttpJspBase superclass hands each request to _jspService.
 */
public final class TelnetSubmit_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Paths of included page fragments, reported through getDependants; the static block fills it
     * with the single common fragment.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_dependants = new java.util.Vector(1);
        _jspx_dependants.add("/common/common.jsp");
    }

    /**
     * Returns the static vector field itself, so every caller gets the same list object.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Runs once per request; all variables are local, so concurrent requests share only what is
     * stored in the session or application scope.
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
            // Arguments in order: no error page, a session is required, an 8192-character output
            // buffer, and autoFlush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // This block is written as an HTML comment into the response, so it reaches the client
            // and has no effect on the Java logic.
            out.write("<!--\n");
            out.write("    This jsp calls the bean to write the CLI passwords to the device\n");
            out.write("    model. Two passwords are allowed. This should take tare of Cisco\n");
            out.write("    devices as well as others.\n");
            out.write("-->\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
  UserBean ub = null;
  // Locking on the session makes the lookup-then-create step atomic, so two concurrent requests in
  // the same session cannot each store a different UserBean.
  synchronized (session) {
    ub = (com.bsc.bean.UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
    if (ub == null){
      ub = new com.bsc.bean.UserBean();
      _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
      out.write('\n');
    }
  }
  out.write('\n');
  out.write('\n');
  DeviceBean devBean = null;
  // Same lookup-or-create pattern for the session's DeviceBean; it depends on ub, so it must come
  // after the UserBean block.
  synchronized (session) {
    devBean = (com.bsc.bean.DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
    if (devBean == null){
      devBean = new com.bsc.bean.DeviceBean();
      _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
      out.write('\n');
      out.write(' ');
      out.write(' ');
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
      out.write('\n');
    }
  }
  out.write('\n');
  out.write('\n');

	// Authentication gate: a user that is not yet valid passes only by sending an appleKey that
	// validateUserKey accepts. A missing key and a rejected key both lead to Relogin.jsp.
	if ( !ub.isValidUser() )
    {
        String appleKey = request.getParameter( "appleKey" );

        if ( appleKey == null )
        {
            out.write("\n");
            out.write("            ");
 // The return right after the forward stops the rest of the page from running, so no device
 // settings are applied for an unauthenticated request.
 _jspx_page_context.forward("Relogin.jsp"); 
return;
        }
        else
        {
            if ( !ub.validateUserKey( appleKey ))
            {
                out.write("\n");
                out.write("                ");
 _jspx_page_context.forward("Relogin.jsp"); 
return;
            }
        }
    }

    String primaryHeaderTitle = " ";
    String primaryHeaderSubtitle = ub.getTag("yams.jsp.Tname");
    String leftSideSecondaryValue = " ";
    String rightSideSecondaryText = null;
    String rightSideSecondaryValue = null;
    String rightSidePage = null;
    String helpPage = null;
    boolean printPage = false;
    String jsource = "empty.js";
    boolean enable_plugin = false;
    boolean rwAccess = false;

    // Re-synchronises the device bean with the current user key before any lookups or writes are
    // made through it.
    devBean.setUserKey( ub.getUserKey() );

    // deviceID is optional. When it names a known element, the device's status, read-write flag,
    // name and large status image are loaded; otherwise devStatus keeps its default of 2 and the
    // header values stay as set above.
    String deviceID = request.getParameter( "deviceID" );
    ManagedElement theDev = null;
    byte devStatus = 2;
    if ( deviceID != null )
    {
        theDev = devBean.findByElementID(deviceID);
        if ( theDev != null )
        {
            devStatus = theDev.getStatus();
            rwAccess = ub.hasReadWriteAccess(theDev);

            leftSideSecondaryValue = theDev.getName();
            rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
            rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
            rightSidePage = "DeviceProperty.jsp";
        }
    }
    String style = (String) session.getAttribute( "style" );
    String cm_bgcolor = "#FCFFF0";
    String spaceColor = "#66CC33";
    int spaceSize = 0;
    ArrayList tabBeanList = new ArrayList();
    JspTabNode node = null;
    boolean resize = false;
    int resizeWidth = 0;
    int resizeHeight = 0;
  out.write("\n");
  out.write("\n");
  out.write("\n");
  out.write("\n");
  out.write("\n");
  out.write('\n');
  out.write('\n');
  CiscoBean ciscoBean = null;
    // The vendor beans are page-scoped, so each request finds none and creates a fresh one; the
    // lock here is on the page context rather than the session.
    synchronized (_jspx_page_context) {
      ciscoBean = (com.bsc.bean.CiscoBean) _jspx_page_context.getAttribute("ciscoBean", PageContext.PAGE_SCOPE);
      if (ciscoBean == null){
        ciscoBean = new CiscoBean();
        _jspx_page_context.setAttribute("ciscoBean", ciscoBean, PageContext.PAGE_SCOPE);
        out.write('\n');
        out.write(' ');
        out.write(' ');
        // Each new vendor bean receives the user's key immediately after creation, before any
        // setPasswords call uses it.
        org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("ciscoBean"), "userKey", ub.getUserKey());
        out.write('\n');
      }
    }
    out.write('\n');
    out.write('\n');
    ThreeComBean comBean = null;
    synchronized (_jspx_page_context) {
      comBean = (com.bsc.bean.ThreeComBean) _jspx_page_context.getAttribute("comBean", PageContext.PAGE_SCOPE);
      if (comBean == null){
        comBean = new com.bsc.bean.ThreeComBean();
        _jspx_page_context.setAttribute("comBean", comBean, PageContext.PAGE_SCOPE);
        out.write('\n');
        out.write(' ');
        out.write(' ');
        org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("comBean"), "userKey", ub.getUserKey());
        out.write('\n');
      }
    }
    out.write('\n');
    out.write('\n');
    EnterasysBean enterasysBean = null;
    synchronized (_jspx_page_context) {
      enterasysBean = (com.bsc.bean.EnterasysBean) _jspx_page_context.getAttribute("enterasysBean", PageContext.PAGE_SCOPE);
      if (enterasysBean == null){
        enterasysBean = new com.bsc.bean.EnterasysBean();
        _jspx_page_context.setAttribute("enterasysBean", enterasysBean, PageContext.PAGE_SCOPE);
        out.write('\n');
        out.write(' ');
        out.write(' ');
        org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("enterasysBean"), "userKey", ub.getUserKey());
        out.write('\n');
      }
    }
    out.write('\n');
    out.write('\n');
    // deviceType selects exactly one branch below. A value that matches none of them leaves
    // success false and produces the generic password alert.
    String devType = request.getParameter( "deviceType" );
    boolean success = false;
    String remoteCommand = null;
    if ( devType.equals( "CISCO" ))
    {
      // CISCO: the pw and enable values go through CiscoBean for the listed devices, and the extra
      // attributes below are written only if that call returns true.
      success = ciscoBean.setPasswords(   request.getParameter( "pw" ),
                                          request.getParameter( "enable" ),
                                          request.getParameterValues( "devicelist" ) );
      if ( success )
      {
        remoteCommand = request.getParameter( "remoteCommand" );
        if ( remoteCommand != null )
        {
          // A failed remote command produces its own alert containing devBean.getError(), but it
          // does not stop the attribute writes that follow.
          success = devBean.setRemoteCommand( request.getParameterValues( "devicelist" ),
                                              remoteCommand );
          if ( !success )
          {
    out.write("\n");
    out.write("                <html>\n");
    out.write("                <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("                    alert(\"Error setting Remote Unit ID!\\n\" +\n");
    out.write("                          \"");
    out.print(devBean.getError());
    out.write("\")\n");
    out.write("                </SCRIPT>\n");
          }
        }
                        // success is reset so that only the five attribute writes decide the later
                        // generic alert. Example: setPasswords true, remote command false, all
                        // five writes true gives success true, so only the remote-command alert
                        // appears.
                        success = true;

            // &= does not short-circuit, so all five attributes are attempted even after one
            // fails; success ends true only if every call returns true.
            success &= devBean.setDeviceAttr(
                                          request.getParameterValues( "devicelist" ),
                                          request.getParameter( "pw_1" ),
                                          "PASSWORD_1"
                                          );
            success &= devBean.setDeviceAttr(
                                          request.getParameterValues( "devicelist" ),
                                          request.getParameter( "enable_1" ),
                                          "ENABLE_1"
                                          );
            success &= devBean.setDeviceAttr(
                                          request.getParameterValues( "devicelist" ),
                                          request.getParameter( "userName" ),
                                          "USER"
                                          );
            success &= devBean.setDeviceAttr(
                                          request.getParameterValues( "devicelist" ),
                                          request.getParameter( "user_1" ),
                                          "USER_1"
                                          );
            success &= devBean.setDeviceAttr(
                                          request.getParameterValues( "devicelist" ),
                                          request.getParameter( "sessionID" ),
                                          "SESSIONID"
                                          );
      }
    }
    else if ( devType.equals( "CISCO_AIR" ))
    {
      // CISCO_AIR stores pw and enable directly as device attributes through DeviceBean instead of
      // CiscoBean; both writes are attempted.
      success = devBean.setDeviceAttr(
                                      request.getParameterValues( "devicelist" ),
                                      request.getParameter( "pw" ),
                                      "PASSWORD"
                                      );
      success &= devBean.setDeviceAttr(
                                      request.getParameterValues( "devicelist" ),
                                      request.getParameter( "enable" ),
                                      "ENABLE"
                                      );
    }
    else if ( devType.equals( "PROXIM" ))
    {
      // PROXIM takes a single password attribute and nothing else.
      success = devBean.setDeviceAttr(
                                      request.getParameterValues( "devicelist" ),
                                      request.getParameter( "pw" ),
                                      "PASSWORD"
                                      );
    }
    else if ( devType.equals( "ENTERASYS" ))
    {
        // ENTERASYS uses the same CiscoBean.setPasswords call as CISCO; the chassis and user
        // writes run only if it succeeds.
        success = ciscoBean.setPasswords(   request.getParameter( "pw" ),
                                            request.getParameter( "enable" ),
                                            request.getParameterValues( "devicelist" ) );
        if ( success )
        {
            String chassisType = request.getParameter( "chassisType" );
            // A missing chassisType or the value "Standalone" leaves the ChassisType attribute
            // untouched. Any other value overwrites success with the result of that write.
            if ( (chassisType != null) && (!chassisType.equals("Standalone")) )
            {
              success = devBean.setDeviceAttr(
                                              request.getParameterValues( "devicelist" ),
                                              chassisType,
                                              "ChassisType"
                                              );
            }

            String userN = request.getParameter( "userName" );
            if ( userN != null )
            {
              // The result of the USER write is discarded, so a failed username write never
              // triggers the generic alert.
              devBean.setDeviceAttr(
                                    request.getParameterValues( "devicelist" ),
                                    userN,
                                    "USER"
                                    );
            }
        }
    }
    else if ( (devType.equals( "NT" )) || (devType.equals( "NORTEL" )) )
    {
      // NT and NORTEL pass userName, pw and enable to ThreeComBean.setPasswords; the 3COM/ALCATEL
      // branch below makes the identical call.
      success = comBean.setPasswords(   request.getParameter( "userName" ),
                                        request.getParameter( "pw" ),
                                        request.getParameter( "enable" ),
                                        request.getParameterValues( "devicelist" ) );
    }
    else if ( (devType.equals( "3COM" )) || (devType.equals( "ALCATEL" )) )
    {
      success = comBean.setPasswords(   request.getParameter( "userName" ),
                                        request.getParameter( "pw" ),
                                        request.getParameter( "enable" ),
                                        request.getParameterValues( "devicelist" ) );
    }
    else if ( devType.equals( "ALCATEL_OSR" ) )
    {
      success = comBean.setPasswords(   request.getParameter( "userName" ),
                                        request.getParameter( "pw" ),
                                        request.getParameter( "enable" ),
                                        request.getParameterValues( "devicelist" ) );
      if ( success )
      {
            // ALCATEL_OSR chains with plain assignment, so MOBIL_VLAN is written only if
            // MOBIL_GROUP succeeded, and the first failure stops the chain.
            success = devBean.setDeviceAttr(
                                            request.getParameterValues( "devicelist" ),
                                            request.getParameter( "mobilGroup" ),
                                            "MOBIL_GROUP"
                                            );
            if ( success )
            {
              success = devBean.setDeviceAttr(
                                              request.getParameterValues( "devicelist" ),
                                              request.getParameter( "mobilVlan" ),
                                              "MOBIL_VLAN"
                                              );
            }
      }
    }
    else if ( devType.equals( "VH" ))
    {
      success = comBean.setPasswords(   request.getParameter( "userName" ),
                                        request.getParameter( "pw" ),
                                        request.getParameter( "enable" ),
                                        request.getParameterValues( "devicelist" ) );
      if ( success )
      {
            // VH: the first secure-unit write sets success and the next three are ANDed, so all
            // four are attempted whenever the passwords were set.
            success = devBean.setDeviceAttr(
                                            request.getParameterValues( "devicelist" ),
                                            request.getParameter( "unit1" ),
                                            "SECUREUNIT1"
                                            );
            success &= devBean.setDeviceAttr(
                                            request.getParameterValues( "devicelist" ),
                                            request.getParameter( "port1" ),
                                            "SECUREPORT1"
                                            );
            success &= devBean.setDeviceAttr(
                                            request.getParameterValues( "devicelist" ),
                                            request.getParameter( "unit2" ),
                                            "SECUREUNIT2"
                                            );
            success &= devBean.setDeviceAttr(
                                            request.getParameterValues( "devicelist" ),
                                            request.getParameter( "port2" ),
                                            "SECUREPORT2"
                                            );
      }
    }
    else if ( devType.equals( "DOT1Q" ) )
    {
      // DOT1Q writes no credentials here and always counts as success.
      success = true;
    }
    else if ( devType.equals( "Windows" ) )
    {
        String userN = request.getParameter( "userName" );
        if ( userN != null )
        {
          // Windows: the USER result is ignored, as in the ENTERASYS branch; only the PASSWORD
          // write decides success.
          devBean.setDeviceAttr(
                                request.getParameterValues( "devicelist" ),
                                userN,
                                "USER"
                                );

        }

                  success = devBean.setDeviceAttr(
                                                  request.getParameterValues( "devicelist" ),
                                                  request.getParameter( "pw" ),
                                                  "PASSWORD"
                                                  );
    }
    // Generic failure alert for the credential step; unlike the later alerts it does not include
    // devBean.getError().
    if ( !success )
    {
    out.write("\n");
    out.write("        <html>\n");
    out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("            alert(\"Error setting telnet passwords!\")\n");
    out.write("        </SCRIPT>\n");
    out.write("\n");

    }

    // potential submission for Unregistered VLAN
    String unregVlanIdStr = request.getParameter( "unregVlan" );
    // Each later section resets success to true first. A section whose parameter is absent then
    // reports nothing, and an earlier failure is not alerted again.
    success = true;
    if ( unregVlanIdStr != null )
    {
      // The unregistered VLAN ID goes through setVlanIdToDevicePorts rather than setDeviceAttr.
      success = devBean.setVlanIdToDevicePorts( request.getParameterValues( "devicelist" ),
                                                unregVlanIdStr,
                                                "UnRegVlanID" );
    }
    if ( !success )
    {
    out.write("\n");
    out.write("        <html>\n");
    out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("            alert(\"Error setting unregistered Vlan ID!\\n\" +\n");
    out.write("                  \"");
    out.print(devBean.getError());
    out.write("\")\n");
    out.write("        </SCRIPT>\n");

    }


    // potential submission for Default  VLAN
    String defaultVlanIdStr = request.getParameter( "defaultVlan" );
    String defaultVlanHybrid = request.getParameter( "ApplyDefaultVlan" );
    success = true;
    if ( defaultVlanIdStr != null )
    {
      // With ApplyDefaultVlan absent or exactly "yes", the ID is pushed to the device ports. Any
      // other value, such as "no" with defaultVlan=10, only stores "10" as the DefaultVlanID
      // attribute.
      if ( (defaultVlanHybrid != null && defaultVlanHybrid.equals("yes")) ||
           (defaultVlanHybrid == null )
         )
      {
          success = devBean.setVlanIdToDevicePorts( request.getParameterValues( "devicelist" ),
                                                    defaultVlanIdStr,
                                                    "DefaultVlanID" );
      }
      else
      {
          success = devBean.setDeviceAttr(
                                          request.getParameterValues( "devicelist" ),
                                          defaultVlanIdStr,
                                          "DefaultVlanID" );
      }
    }
    if ( !success )
    {
    out.write("\n");
    out.write("        <html>\n");
    out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("            alert(\"Error setting default Vlan ID!\\n\" +\n");
    out.write("                  \"");
    out.print(devBean.getError());
    out.write("\")\n");
    out.write("        </SCRIPT>\n");

    }

    // set RADIUS secret
    String radiusSecret = request.getParameter( "radiusSecret" );
    success = true;
    if ( radiusSecret != null )
    {
      // The RADIUS secret is stored as a plain device attribute only when the parameter is
      // present.
      success = devBean.setDeviceAttr( request.getParameterValues( "devicelist" ),
                                                radiusSecret,
                                                "RadiusSecret" );
    }
    if ( !success )
    {
    out.write("\n");
    out.write("        <html>\n");
    out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("            alert(\"Error setting Radius Secret!\\n\" +\n");
    out.write("                  \"");
    out.print(devBean.getError());
    out.write("\")\n");
    out.write("        </SCRIPT>\n");

    }

    // set Session type
    String sessionType = request.getParameter( "cliProtocol" );
    success = true;
    if ( sessionType != null )
    {
      // cliProtocol is stored under the SessionType attribute when it is present.
      success = devBean.setDeviceAttr( request.getParameterValues( "devicelist" ),
                                                sessionType,
                                                "SessionType" );
    }
    if ( !success )
    {
    out.write("\n");
    out.write("        <html>\n");
    out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("            alert(\"Error setting Session Type!\\n\" +\n");
    out.write("                  \"");
    out.print(devBean.getError());
    out.write("\")\n");
    out.write("        </SCRIPT>\n");

    }


    // potential submission for Quarantine VLAN
    String quarantineVlan = request.getParameter( "quarantineVlan" );
    success = true;
    if ( quarantineVlan != null )
    {
        // A non-empty quarantine ID must parse as an int. "abc" throws, skips setDeviceAttr and
        // shows the "Invalid ID" alert; success stays true, so the getError alert below is not
        // shown. An empty value skips the check and is passed on unchanged.
        try
        {
            // throws on a non-numeric ID
            if ( quarantineVlan.length() != 0 )
                Integer.parseInt( quarantineVlan );
            success = devBean.setDeviceAttr( request.getParameterValues( "devicelist" ),
                                            quarantineVlan,
                                            "QuarantineVlanID" );
        }
        catch (Exception e)
        {
    out.write("\n");
    out.write("            <html>\n");
    out.write("            <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("                alert( \"Invalid ID - Quarantine VLAN\" )\n");
    out.write("            </SCRIPT>\n");
        }
    }
    if ( !success )
    {
    out.write("\n");
    out.write("        <html>\n");
    out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("            alert(\"Error setting Quarantine VLAN!\\n\" +\n");
    out.write("                  \"");
    out.print(devBean.getError());
    out.write("\")\n");
    out.write("        </SCRIPT>\n");

    }


    // potential submission for Voice VLAN
    String voiceVlan = request.getParameter( "voiceVlan" );
    success = true;
    if ( voiceVlan != null )
    {
        try
        {
            // Unlike the quarantine and auth sections there is no numeric check here, so the catch
            // only handles exceptions thrown by setDeviceAttr itself.
            success = devBean.setDeviceAttr( request.getParameterValues( "devicelist" ),
                                            voiceVlan,
                                            "VoiceVlanID" );
        }
        catch (Exception e)
        {
    out.write("\n");
    out.write("            <html>\n");
    out.write("            <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("                alert( \"Invalid ID - Voice VLAN\" )\n");
    out.write("            </SCRIPT>\n");
        }
    }
    if ( !success )
    {
    out.write("\n");
    out.write("        <html>\n");
    out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("            alert(\"Error setting Voice VLAN!\\n\" +\n");
    out.write("                  \"");
    out.print(devBean.getError());
    out.write("\")\n");
    out.write("        </SCRIPT>\n");

    }

    // potential submission for AUth VLAN
    String authVlan = request.getParameter( "authVlan" );
    success = true;
    if ( authVlan != null )
    {
        try
        {
            
            // throws on a non-numeric ID
            if ( authVlan.length() != 0 )
                Integer.parseInt( authVlan );
            
            success = devBean.setDeviceAttr( request.getParameterValues( "devicelist" ),
                                            authVlan,
                                            "AuthVlanID" );
        }
        catch (Exception e)
        {
    out.write("\n");
    out.write("            <html>\n");
    out.write("            <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("                alert( \"Invalid ID - Auth VLAN\" )\n");
    out.write("            </SCRIPT>\n");
        }
    }
    if ( !success )
    {
    out.write("\n");
    out.write("        <html>\n");
    out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("            alert(\"Error setting Auth VLAN!\\n\" +\n");
    out.write("                  \"");
    out.print(devBean.getError());
    out.write("\")\n");
    out.write("        </SCRIPT>\n");

    }


    String domainStr  = request.getParameter( "domainId" );
    success = true;
    if ( domainStr != null )
    {
      // domainId is stored under the PrefWapDomain attribute when present.
      success = devBean.setDeviceAttr( request.getParameterValues( "devicelist" ),
                                                domainStr,
                                                "PrefWapDomain" );
    }
    if ( !success )
    {
    out.write("\n");
    out.write("        <html>\n");
    out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("            alert(\"Error setting preferred domain!\\n\" +\n");
    out.write("                  \"");
    out.print(devBean.getError());
    out.write("\")\n");
    out.write("        </SCRIPT>\n");

    }

    // Potential submission for Default "dead" VLAN ID
    String defDeadVlanIdStr   = request.getParameter( "deadVlan" );
    success = true;
    // The dead VLAN uses its own setter and is skipped entirely when the deadVlan parameter is
    // absent.
    if ( defDeadVlanIdStr != null )
      success = devBean.setDefaultDeadVlanID( request.getParameterValues( "devicelist" ),
                                              defDeadVlanIdStr );

    // Only the dead-VLAN outcome chooses between its error alert and the closing script; failures
    // in earlier sections have already written their alerts and do not prevent the close.
    if ( !success )
    {
    out.write("\n");
    out.write("        <html>\n");
    out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    out.write("            alert(\"Error setting default Dead Vlan ID!\\n\" + \n");
    out.write("                  \"");
    out.print(devBean.getError());
    out.write("\")\n");
    out.write("        </SCRIPT>\n");

    }
    else
    {
    out.write("\n");
    out.write("        <html>\n");
    out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
    // The close() script is written only when the dead-VLAN step succeeded or was not requested.
    out.write("            close()\n");
    out.write("        </SCRIPT>\n");

    }
    out.write('\n');
    out.write('\n');
    out.write('\n');
    out.write('\n');
    out.write('\n');
  } catch (Throwable t) {
    // SkipPageException is passed over without handling. Any other Throwable first discards
    // buffered output, when a buffer exists, and is then handed to handlePageException.
    if (!(t instanceof SkipPageException)){
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    }
  } finally {
    // The finally block runs on every exit, including the early returns after forwarding and any
    // exception, so the page context is always handed back to the factory.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
  }
}
}
