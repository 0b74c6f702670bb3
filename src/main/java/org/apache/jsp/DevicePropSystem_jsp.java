/*
 * Serves the System tab of a device's property pages. It checks the session user, then applies any
 * device changes posted in the request, such as poll intervals, name, icon type, IP address,
 * description, SNMP credentials, VLAN and port flags, and layer 2 and layer 3 polling attributes.
 * It then renders a header, an administrator go menu, a tab strip and a form of the device's SNMP
 * system-group values. On an Apply post with read-write access, the form's name, contact and
 * location are written to the device before all five values are read back, so the page shows the
 * stored state. The session-scoped ub and devBean carry the user and device access across
 * requests, and every step after the user check depends on the device that deviceID resolves.
 */
package org.apache.jsp;

import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;

import java.util.ArrayList;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Single-servlet page. All request state lives in locals of _jspService, so the only shared state
 * is the static dependants list and the session or page-scoped beans.
 */
public final class DevicePropSystem_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * Paths of the included page fragments. They are reported through getDependants so the JSP
	 * container can track them as sources of this page.
	 */
	private static java.util.Vector _jspx_dependants;
	static {
		// The initial capacity of nine matches the nine paths added below; adding another path
		// just grows the Vector.
		_jspx_dependants = new java.util.Vector(9);
		_jspx_dependants.add("/common/common.jsp");
		_jspx_dependants.add("/DevicePropVariables.jsp");
		_jspx_dependants.add("/DevicePropertyTabPane.jsp");
		_jspx_dependants.add("/common/primaryHeader.jsp");
		_jspx_dependants.add("/common/secondaryHeader.jsp");
		_jspx_dependants.add("/common/goMenu.jsp");
		_jspx_dependants.add("/common/tabHeader.jsp");
		_jspx_dependants.add("/DevicePropSystemTable.jsp");
		_jspx_dependants.add("/common/footer.jsp");
	}

	/**
	 * Returns the static Vector itself rather than a copy, so any change a caller makes is seen by
	 * every later call.
	 */
	public java.util.List getDependants() {
		return _jspx_dependants;
	}

	// Escapes text for use inside a double-quoted JavaScript string in a script block
	private static String jsEscape(String s) {
		// Works one character at a time, so the order of the cases does not matter. For example,
		// a"b<c becomes a\"b\x3cc. A null argument fails at s.length(), unlike htmlEscape.
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\'': sb.append("\\'"); break;
			// Angle brackets become hex escapes so echoed text such as </SCRIPT> cannot end the
			// surrounding script element early.
			case '<': sb.append("\\x3c"); break;
			case '>': sb.append("\\x3e"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	// Escapes text for use in HTML content or a double-quoted attribute value
	private static String htmlEscape(String s) {
		// Null passes through unchanged; JspWriter.print of a null String then writes the text
		// "null".
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			// The single quote also becomes a numeric reference, so the result fits single-quoted
			// attributes as well. For example, Tom's <A&B> becomes Tom&#39;s &lt;A&amp;B&gt;.
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Runs every step in one pass: page setup, the user and license check, device updates, reading
	 * back the values, and rendering. Several early returns end the request, and the finally block
	 * still releases the page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

		javax.servlet.jsp.JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		javax.servlet.jsp.JspWriter out = null;
		Object page = this;
		javax.servlet.jsp.JspWriter _jspx_out = null;
		javax.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// No error page, a session is required, an 8192-character buffer is used and autoFlush
			// is on. Until that buffer first flushes, the forward to Relogin.jsp and the
			// clearBuffer in the catch can still discard what has been written.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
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
			// The lookup and the creation happen under the session lock, so two concurrent
			// requests in one session cannot each create and store their own UserBean.
			synchronized (session) {
				ub = (com.bsc.bean.UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
				if (ub == null) {
					ub = new com.bsc.bean.UserBean();
					_jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
					out.write('\n');
				}
			}
			out.write('\n');
			out.write('\n');

			com.bsc.bean.DeviceBean devBean = null;
			synchronized (session) {
				devBean = (com.bsc.bean.DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
				if (devBean == null) {
					devBean = new com.bsc.bean.DeviceBean();
					_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
					out.write('\n');
					out.write(' ');
					out.write(' ');
					// The user key is copied only when a new DeviceBean is created; the setUserKey
					// call further down refreshes it on every request.
					org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
					out.write('\n');
				}
			}
			out.write('\n');
			out.write('\n');

			// A user who is not yet valid needs an appleKey parameter that ub accepts; otherwise
			// the session ends and the request is forwarded to Relogin.jsp. A user who passes
			// appleKey validation falls through without the license check, which runs only for
			// users already valid on entry.
			if (!ub.isValidUser()) {
				String appleKey = request.getParameter("appleKey");
				if (appleKey == null) {
					if (session != null) {
						try {
							// Invalidating a session that is already invalid throws
							// IllegalStateException. It is caught and logged so the forward below
							// still happens.
							session.invalidate();
						} catch (Exception e) {
							System.out.println("Error trying to invalidate session in common.jsp");
							e.printStackTrace();
						}
					}
			
			out.write("\n");
			out.write("            ");
 // The forward replaces this page's buffered output. The return then stops all further processing,
 // and the finally block still releases the page context.
 _jspx_page_context.forward("Relogin.jsp"); 
			return;
					 
				} else if (!ub.validateUserKey(appleKey)) {
					// A supplied appleKey that ub rejects is treated like a missing one: the
					// session ends and the request is forwarded to Relogin.jsp.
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
			} else {
				// When the license does not cover the requested URL, the browser shows the
				// localized message. It then goes back one step in history, or loads Relogin.jsp
				// when there is no history.
				if (!ub.isURLAllowedByLicense(request)) {
			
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
	// Ends the request before any device lookup or update takes place.
	return;
					} // End if
			}

       // Values the header section further down reads: the title, the left-side device name, and
       // the right-side status icon with its optional link page.
       String primaryHeaderTitle = " "; 
       String leftSideSecondaryText = ub.getTag("yams.jsp.Tname");
       String leftSideSecondaryValue = " ";
       String rightSideSecondaryText = null;
       String rightSideSecondaryValue = null;
       String rightSidePage = null;
       String helpPage = null;
       boolean printPage = false;
       String jsource  = "empty.js";
       boolean enable_plugin = false;
   	   boolean showGoMenu = true;
   	   boolean showMenu = true;
   	   boolean showLogout = true;
   	   boolean includeGoMenuYuiImports = true;

    // Stays false unless the device is found and ub grants read-write access. Every update below
    // is guarded by this flag or by isApplyAction.
    boolean rwAccess = false;
    // Refreshed on every request, because a session-scoped DeviceBean keeps the key it received
    // when it was created.
    devBean.setUserKey( ub.getUserKey() );
    String deviceID = request.getParameter( "deviceID" );
    
    com.bsc.api.element.ManagedElement theDev = null;
	byte devStatus  = 2;
    // When deviceID is missing or unknown, theDev stays null and rwAccess stays false. The update
    // branches are then skipped, and the page returns at the null check further down without
    // rendering a body.
    if( deviceID != null ) {
       theDev = devBean.findByElementID( deviceID );
       if ( theDev != null ) {
           devStatus = theDev.getStatus();
           rwAccess = ub.hasReadWriteAccess(theDev);
           leftSideSecondaryValue = theDev.getName();
           // One fixed device name is shown as the localized brand product name tag instead.
           if (leftSideSecondaryValue.equals("Campus Manager")) {
               leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
           }
	       rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");              
               rightSideSecondaryValue = theDev.getImageLarge( ub.getLocale() );
	       rightSidePage = "DeviceProperty.jsp";
       } 
    }	
    
    String style = (String)session.getAttribute("style"); 

    String  cm_bgcolor = "#FCFFF0";
    String  spaceColor = "#66CC33";

    int  spaceSize = 0;

    ArrayList tabList=new ArrayList();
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
out.write('\n');
out.write('\n');
out.write('\n');
    
 com.bsc.bean.CampusMECBean campusBean = null;
  // Page scope holds only for this request, so a new CampusMECBean is created and given the user
  // key on each request. The lock is on the page context.
  synchronized ( _jspx_page_context) {
		campusBean = (com.bsc.bean.CampusMECBean ) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
		if (campusBean == null){
			campusBean = new com.bsc.bean.CampusMECBean ();
			_jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
			out.write('\n');
			out.write(' ');
			out.write(' ');
			org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey", ub.getUserKey());
			out.write('\n');
}
		}
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");

	com.bsc.bean.ScanBean scanBean = null;
	// Same pattern as campusBean: a fresh ScanBean is keyed to the user each request and used only
	// for the rescan action below.
	synchronized ( _jspx_page_context) {
		scanBean = (com.bsc.bean.ScanBean ) _jspx_page_context.getAttribute("scanBean", PageContext.PAGE_SCOPE);
		if (scanBean == null){
			scanBean = new com.bsc.bean.ScanBean ();
			_jspx_page_context.setAttribute("scanBean", scanBean, PageContext.PAGE_SCOPE);
			out.write('\n');
			out.write(' ');
			out.write(' ');
			org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("scanBean"), "userKey", ub.getUserKey());
			out.write('\n');
}
	}
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");

    // Positions of the tabs in the order they are added to tabList. They are compared with
    // selectedDevPropTab to find the selected tab's index in the strip.
    final int ELEMENT_TAB_INDEX = 0;
    final int SYSTEM_TAB_INDEX = 1;    
    final int DETAIL_TAB_INDEX = 2;
    final int POLLING_TAB_INDEX = 3;
    final int NESSUS_TAB_INDEX = 4;
    final int HEALTH_TAB_INDEX = 5;
    final int NOTES_TAB_INDEX = 6;
    String action = request.getParameter("action");
    
    boolean securityEnabled = false;
    // A tag that comes back equal to its own key is treated as undefined. Any other value turns
    // the feature on; nessusEnabled later gates the Health tab.
    if( !ub.getTag("Secure.RescanServer").equals("Secure.RescanServer") ) {
        securityEnabled = true;
    }
    boolean nessusEnabled = false;
    if( !ub.getTag("Quarantine.RescanClient").equals("Quarantine.RescanClient")) {
        nessusEnabled = true;
    }
    
    // The rescan runs only when the action parameter equals the localized ReScan label and a
    // device was found.
    if( action != null && theDev != null ) {
        if ( action.equals(ub.getTag("yams.jsp.ReScan"))) {
            scanBean.scanDevice( theDev );
        }
    }
    
    boolean isServer = false;
    // Marks only devices whose type is exactly "Server". Together with nessusEnabled this decides
    // whether the Health tab appears.
    if (theDev != null && theDev.getType() != null && theDev.getType().equals("Server")){
        isServer = true;
    }

    String pollInt = request.getParameter( "poll_interval" );
    // Values below 5 and non-numeric text are ignored silently. For example, "3" changes nothing,
    // while "10" calls updatePollTime with 10.
    if( rwAccess && pollInt != null ) {
        try {
            Integer newPoll = new Integer( pollInt );
            if (newPoll.intValue() >= 5) {
                devBean.updatePollTime( theDev, newPoll );
            }
        } catch (NumberFormatException ignore) {
        }
    }
    
    String displayName = request.getParameter( "displayName" );
    if( rwAccess && displayName != null ) {
      // Renaming to a name another device already uses shows an alert and changes nothing.
      // Renaming a device to its own current name still goes through to updateDisplayName.
      if (devBean.doesDisplayNameExist(displayName) && !displayName.equals(theDev.getName())) {

out.write("\n");
out.write("        <html>\n");
out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
out.write("            alert( \"Duplicate device name \" + \"");
out.print(jsEscape(displayName));
out.write("\" )\n");
out.write("        </SCRIPT>\n");
out.write("\n");
      }
      else {
    	  devBean.updateDisplayName( theDev, displayName );
      }
    }
    
    
    String iconType = request.getParameter( "icontype" );
    if( rwAccess && iconType != null ) {
        // The posted icon type is applied only to devices whose protocol is "Pingable"; other
        // devices ignore it.
        if (theDev.getProtocol() != null){
            if (theDev.getProtocol().equals("Pingable")) {
                theDev.setType(iconType);
                devBean.replaceDevice(theDev);
            }
        }
    }    
    
    // This second poll parameter alerts the user on values below 5 instead of ignoring them
    // silently. Any exception, including one from updatePollTime, is swallowed by the catch.
    String pollperiod = request.getParameter( "pollinterval" );
    if( rwAccess && pollperiod != null ) {
      try {
	int pi = Integer.parseInt(pollperiod);
	if (pi < 5) {

out.write("\n");
out.write("        <html>\n");
out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
out.write("            alert( \"Polling interval needs to be 5 or greater.\" )\n");
out.write("        </SCRIPT>\n");
out.write("\n");
	} else {

	devBean.updatePollTime( theDev, pi);
	}
      } catch (Exception ignore) {
      }
    }

    String ipAddress = request.getParameter( "ipAddress" );
    if( rwAccess && ipAddress != null ) {
        // Applied as posted, with no format check in this method.
        devBean.updateIPAddress( theDev, ipAddress );
    }
    
    String desc = request.getParameter( "desc" );
    if( rwAccess && desc != null ) {
        devBean.updateDescription( theDev, desc );
    }

    // With no device there is nothing more to show. The finally block still releases the page
    // context.
    if (theDev == null) {
        return;
    }

    // recompute these if they changed!
	if (theDev.getDescription() != null)
		desc = theDev.getDescription();
    // Reloads the description from the device after the updates above, so it reflects the stored
    // value rather than the posted text.
    desc = DeviceBean.checkReturnVal(desc);

	String vendor = "";
    if( theDev.getGroup() != null ){
    	vendor = theDev.getGroup();
    }    
    theDev.getMibs();
	theDev.statusToString();
	theDev.getPollingInterval();
	String deviceType = ub.getDeviceTypeTag(theDev.getType());
    // A device in this enterprise OID group shows the product name as its type
    if( theDev.getGroup() != null ){
    	// A device in this one OID group takes the short product version from the software
    	// properties as its type label, when those properties and the version are present.
    	if (theDev.getGroup().equals("1.3.6.1.4.1.16856")) {
        	com.bsc.api.loader.SoftwareProperties swprop = ub.getSoftwareProperties();
    		if (swprop != null) {
       			String product = swprop.getProductVersionShort();
                if (product != null){
                    deviceType = product;
                }
        	}
    	}
    }
    
    theDev.getSecurity();
    String suffix = "";
    if( theDev.getSuffix() != null )
    	suffix = theDev.getSuffix();


    com.bsc.api.ipdiscovery.UserContext context = null;
    // List.indexOf compares with equals, so a freshly built MibObject with the same name locates
    // the stored SNMPv3 context entry.
    java.util.List attrs = theDev.getAttribute();
    com.bsc.api.mib.MibObject obj = new com.bsc.api.mib.MibObject( "SNMPV3_USER_CONTEXT" );
    int index = attrs.indexOf( obj );
    if( index != -1 ) {
        com.bsc.api.mib.MibObject existing = (com.bsc.api.mib.MibObject)attrs.get( index );
        context = (com.bsc.api.ipdiscovery.UserContext)existing.getObjectValue();
    }

    // Apply is detected through the action parameter compared with the localized Apply label. The
    // SNMP, address, role, VLAN, port and polling updates below all require it.
    boolean isApplyAction = action != null && action.equals( ub.getTag("yams.jsp.Apply") );
    String user = request.getParameter( "user" );
    String password = request.getParameter( "password" );
    String authNoUser = request.getParameter( "authNoUser" );
    String authNoPassword = request.getParameter( "authNoPassword" );
    String privacy = request.getParameter( "privacy" );
    String authProto = request.getParameter( "authProto" );
    String privProto = request.getParameter( "privProto" );
    String snmpProto = request.getParameter( "snmpProto" );

    if( isApplyAction && snmpProto != null ) {
        // For AuthNoPriv the credentials come from the separate authNoUser and authNoPassword
        // fields, which replace user and password.
        if( snmpProto.equals( "SNMPv3-AuthNoPriv" ) ) {
            user = authNoUser;
            password = authNoPassword;
        }

        // Any protocol that starts with SNMPV3, ignoring case, creates or updates the SNMPv3
        // context. Any other protocol removes an existing context from the device attributes.
        if( snmpProto.toUpperCase().startsWith( "SNMPV3" ) ) {
            if( context == null ) {
                context = new com.bsc.api.ipdiscovery.UserContext();
                // The probe object built above becomes the stored attribute, holding the new
                // context as its value.
                obj.setObjectValue( context );
                
                attrs.add( obj );
            }

            context.setSnmpVersion( 3 );

            // An empty or absent user or password leaves the context's current value in place
            // instead of clearing it.
            if( user != null && user.length() > 0 )
                context.setUserName( user );
            if( password != null && password.length() > 0 )
                context.setUserPassword( password );

            if( snmpProto.equalsIgnoreCase( "SNMPv3-AuthNoPriv" ) ) {
                privacy = null;
                // AuthNoPriv clears the stored privacy password to an empty string and drops the
                // posted one.
                context.setUserPrivacyPassword( "" );
            }
            else if( privacy != null && privacy.length() > 0 )
                context.setUserPrivacyPassword( privacy );
            else { 
                // error!
                
out.write("\n");
// The alert does not stop processing. The version, user and password already set on the context
// stay, and the protocols below are still applied.
out.write("                <html>\n");
out.write("                <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
out.write("                alert( \"SNMPv3-AuthPriv must have a Privacy Password.\" )\n");
out.write("                </SCRIPT>\n");
out.write("            ");
             }

            if( authProto != null && authProto.length() > 0 )
                context.setAuthenticationProtocol( authProto );
            if( privProto != null && privProto.length() > 0 )
                context.setPrivacyProtocol( privProto );
        }
        else if( context != null ){
            // Dropping the context entry leaves the device without SNMPv3 settings in its
            // attribute list.
            attrs.remove( obj );
        }
    }

    // When no protocol is posted, the form values come from the stored context or from defaults.
    // For example, a version-3 context with privacy password "x" yields SNMPv3-AuthPriv; with an
    // empty one it yields SNMPv3-AuthNoPriv. Without a context the defaults are SNMPv1, MD5 and
    // DES.
    if( snmpProto == null || snmpProto.length() == 0 ) {
        if( context != null ) {
            user = context.getUserName();
            password = context.getUserPassword();
            privacy = context.getUserPrivacyPassword();
            authNoUser = user;
            authNoPassword = password;
    
            // Any authentication protocol other than MD5 is shown as SHA1, and any privacy
            // protocol other than DES is shown as AES.
            if( context.getAuthenticationProtocol() == com.bsc.api.ipdiscovery.UserContext.MD5 )
                authProto = "MD5";
            else                
                authProto = "SHA1";
    
            if( context.getPrivacyProtocol() == com.bsc.api.ipdiscovery.UserContext.DES )
                privProto = "DES";
            else
                privProto = "AES";
            
            if( context.getSnmpVersion() == 3 ) {
                if( privacy != null && privacy.length() > 0 )
                    snmpProto = "SNMPv3-AuthPriv";
                else
                    snmpProto = "SNMPv3-AuthNoPriv";
            }
            else snmpProto = "SNMPv1";
        }
        else {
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
    
    String physicalAddr  = request.getParameter( "physicalAddr" );
    if( isApplyAction && physicalAddr != null ) {
        theDev.setPhysicalAddress( physicalAddr );
    }
    // The literal text "null" counts as absent, so the stored address is shown instead.
    if( physicalAddr == null || physicalAddr.equals( "null" ) )
        physicalAddr = DeviceBean.checkReturnVal( theDev.getPhysicalAddress() );
        
    String role  = request.getParameter( "role" );
    // The role changes only on Apply and only for user administrators; other users' posted roles
    // are ignored.
    if( isApplyAction && role != null && ub.isUserAdministrator() )
        theDev.setRole( role );
    if( role == null || role.equals( "null" ) )
        role = DeviceBean.checkReturnVal( theDev.getRole() );        

    // new Boolean(String) is true only for "true", ignoring case. So "TRUE" enables VLAN
    // switching, and "yes" or a null stored value disables it.
    String vlanString = request.getParameter( "vlanState" );
    boolean vlanState = true;
    if( isApplyAction && vlanString != null ) {
	devBean.setDeviceAttr( theDev, "VlanSwitchingEnable", vlanString );
        vlanState = new Boolean( vlanString ).booleanValue();
    }
    // Without a posted value the stored attribute is used. An empty stored value is defaulted to
    // "true" and saved, so that default is written once.
    if( vlanString == null ) {
	vlanString = DeviceBean.getDeviceAttr( theDev, "VlanSwitchingEnable" );
        if (vlanString != null) {
            if(vlanString.equals("")) {
                // By default we want vlan switching on (true)
                vlanString = "true";
                devBean.setDeviceAttr( theDev, "VlanSwitchingEnable", vlanString );
            }
        }
	vlanState = new Boolean( vlanString ).booleanValue();
    }    

    // Starts from the device's current pollable flag and changes only when Apply posts a
    // pollState.
    String pollString = request.getParameter( "pollState" );
    boolean pollState = theDev.pollable();
    if( isApplyAction && pollString != null ) {
      pollState = new Boolean( pollString ).booleanValue();
	devBean.updatePollState( theDev, pollState );
    }

    String portString = request.getParameter( "portSecurity" );
    boolean portSecurity = false;
    if( isApplyAction && portString != null ) {
	devBean.setDeviceAttr( theDev, "PhysicalAddressFilteringEnabled", portString );
        portSecurity = new Boolean( portString ).booleanValue();
    }
    // Mirrors the VLAN handling, except that an empty stored value defaults to "false" before it
    // is saved.
    if( portString == null ) {
	portString = DeviceBean.getDeviceAttr( theDev, "PhysicalAddressFilteringEnabled" );
        if (portString != null) {
            if(portString.equals("")) {
                // By default we want port security off (false)
                portString = "false";
                devBean.setDeviceAttr( theDev, "PhysicalAddressFilteringEnabled", portString );
            }
        }
	portSecurity = new Boolean( portString ).booleanValue();
    }    

    String lastPolledSuccess = "";
    // An empty string is shown when the device has no recorded successful poll. The attempted-poll
    // time below is handled the same way.
    if (theDev.getLastSuccessfulPoll() != null) {
	lastPolledSuccess = ub.formatDate(theDev.getLastSuccessfulPoll().getTime());
    }

    String lastPollAttempted = "";
    if (theDev.getLastPoll() != null) {
	lastPollAttempted = ub.formatDate(theDev.getLastPoll().getTime());
    }

    //
    // Check for new layer 2 polling params, save if present
    String l2PollDurationStr = request.getParameter("l2pollinterval");
    // The duration is set on the in-memory device and also saved through devBean by device ID.
    // Non-numeric input is ignored by the catch.
    if (isApplyAction && l2PollDurationStr != null) {
        try {
            long l2Interval = Long.parseLong(l2PollDurationStr);
            Long l2AttrVal = new Long(l2Interval);
            theDev.setAttributeObjectValue("L2_POLL_DURATION", l2AttrVal);
            devBean.setDeviceAttribute(theDev.getID(), "L2_POLL_DURATION", l2AttrVal);
        } catch (Exception ignored) {
        }
    }
    String l2PollStateStr = request.getParameter("l2PollState");
    if (isApplyAction && l2PollStateStr != null) {
            Boolean l2PollState = new Boolean(l2PollStateStr);
            theDev.setAttributeObjectValue("L2_ENABLED", l2PollState);
            devBean.setDeviceAttribute(theDev.getID(), "L2_ENABLED", l2PollState);
    }
    String l3PollDurationStr = request.getParameter("l3pollinterval");
    if (isApplyAction && l3PollDurationStr != null) {
        try {
            long l3Interval = Long.parseLong(l3PollDurationStr);
            Long l3AttrVal = new Long(l3Interval);
            theDev.setAttributeObjectValue("L3_POLL_DURATION", l3AttrVal);
            devBean.setDeviceAttribute(theDev.getID(), "L3_POLL_DURATION", l3AttrVal);
        } catch (Exception ignored) {
        }
    }
    String l3PollStateStr = request.getParameter("l3PollState");
    if (isApplyAction && l3PollStateStr != null) {
        Boolean l3PollState = new Boolean(l3PollStateStr);
        theDev.setAttributeObjectValue("L3_ENABLED", l3PollState);
        devBean.setDeviceAttribute(theDev.getID(), "L3_ENABLED", l3PollState);
    }
    String l3PollPriorityStr = request.getParameter("l3PollPriorityCombo");
    if (isApplyAction && l3PollPriorityStr != null) {
        // Unlike the duration fields, this parse has no local catch. A non-numeric priority
        // propagates to the outer handler and becomes a page exception.
        int l3PollPriority = Integer.parseInt(l3PollPriorityStr);
        Integer l3AttrVal = new Integer(l3PollPriority);
        theDev.setAttributeObjectValue("L3_POLL_PRIORITY", l3AttrVal);
        devBean.setDeviceAttribute(theDev.getID(), "L3_POLL_PRIORITY", l3AttrVal);
    }

    //
    // Check for layer 2 polling parameters
    Object attributeObjectValue = theDev.getAttributeObjectValue("L2_ENABLED");
    // Defaults shown when the device has no L2_ENABLED attribute, or when an attribute holds a
    // value of another type.
    boolean l2PollingEnabled = false;
    long l2PollDuration = 0;
    String l2LastPolled = "";
    String l2LastPolledSuccess = "";

    // Layer 2 polling counts as present whenever L2_ENABLED is set at all, even to false. Only
    // then are the duration and poll times read.
    boolean hasL2Polling = (attributeObjectValue != null);
    if (hasL2Polling) {
        if (attributeObjectValue instanceof Boolean) {
            l2PollingEnabled = (Boolean) attributeObjectValue;
        }
        attributeObjectValue = theDev.getAttributeObjectValue("L2_POLL_DURATION");
        if (attributeObjectValue != null && attributeObjectValue instanceof Long) {
            l2PollDuration = (Long) attributeObjectValue;
        }
        attributeObjectValue = theDev.getAttributeObjectValue("L2_LAST_POLL");
        if (attributeObjectValue != null && attributeObjectValue instanceof Date) {
            l2LastPolled = ub.formatDate(((Date) attributeObjectValue).getTime());
        }
        attributeObjectValue = theDev.getAttributeObjectValue("L2_LAST_SUCCESSFUL_POLL");
        if (attributeObjectValue != null && attributeObjectValue instanceof Date) {
            l2LastPolledSuccess= ub.formatDate(((Date) attributeObjectValue).getTime());
        }
    }

    //
    // Check for layer 3 polling parameters
    attributeObjectValue = theDev.getAttributeObjectValue("L3_ENABLED");
    // Same scheme as layer 2, with an added priority that is shown as decimal text, for example
    // Integer 3 becomes "3".
    boolean l3PollingEnabled = false;
    long l3PollDuration = 0;
    String l3PollPriority = "";
    String l3LastPolled = "";
    String l3LastPolledSuccess = "";
    boolean hasL3Polling = (attributeObjectValue != null);
    if (hasL3Polling) {
        if (attributeObjectValue instanceof Boolean) {
            l3PollingEnabled = (Boolean) attributeObjectValue;
        }
        attributeObjectValue = theDev.getAttributeObjectValue("L3_POLL_DURATION");
        if (attributeObjectValue != null && attributeObjectValue instanceof Long) {
            l3PollDuration = (Long) attributeObjectValue;
        }
        attributeObjectValue = theDev.getAttributeObjectValue("L3_POLL_PRIORITY");
        if (attributeObjectValue != null && attributeObjectValue instanceof Integer) {
            int intVal = (Integer) attributeObjectValue;
            l3PollPriority = Integer.toString(intVal);
        }
        attributeObjectValue = theDev.getAttributeObjectValue("L3_LAST_POLL");
        if (attributeObjectValue != null && attributeObjectValue instanceof Date) {
            l3LastPolled = ub.formatDate(((Date) attributeObjectValue).getTime());
        }
        attributeObjectValue = theDev.getAttributeObjectValue("L3_LAST_SUCCESSFUL_POLL");
        if (attributeObjectValue != null && attributeObjectValue instanceof Date) {
            l3LastPolledSuccess= ub.formatDate(((Date) attributeObjectValue).getTime());
        }
    }


out.write("\n");
out.write("\n");
out.write("\n");

    
	// Clearing rightSidePage means that, when a status text was set, the header further down shows
	// the status icon without a link.
	primaryHeaderTitle = ub.getTag("DeviceProperty.Title"); 
    rightSidePage = null;
    int selectedDevPropTab = SYSTEM_TAB_INDEX;  
    
out.write("\n");
out.write("\n");
out.write("\n");
out.write("  \n");
out.write("\n");

	// Counts the tabs added before the selected one, giving its position in tabList. With
	// SYSTEM_TAB_INDEX 1, only the Element tab advances it, so selectedMenu ends at 1. That
	// position holds the System tab for non-Pingable devices, the Detail tab for Pingable ones,
	// and the Polling tab when the protocol is null.
	int selectedMenu = 0;

	node = new JspTabNode("img/tm150.gif", "DeviceProperty.jsp?deviceID="+deviceID, ub.getTag("yams.jsp.Element") , "150" );
	tabList.add(node);
	if( selectedDevPropTab > ELEMENT_TAB_INDEX )
		selectedMenu++;
	
	// System and Detail are mutually exclusive: non-Pingable devices get System, Pingable devices
	// get Detail, and a null protocol gets neither.
	if(theDev.getProtocol()!=null){
	    if (!theDev.getProtocol().equals("Pingable")){
		node = new JspTabNode("img/tml150.gif", "DevicePropSystem.jsp?deviceID="+deviceID, ub.getTag("yams.jsp.System") , "150" );
		tabList.add(node);
		if( selectedDevPropTab > SYSTEM_TAB_INDEX )
		    selectedMenu++;
	    }
	}

	if(theDev.getProtocol()!=null){
	    if (theDev.getProtocol().equals("Pingable")){
		node = new JspTabNode("img/tml150.gif", "DevicePropDetail.jsp?deviceID="+deviceID, ub.getTag("yams.jsp.Detail")  , "150" );
		tabList.add(node);
		if( selectedDevPropTab > DETAIL_TAB_INDEX )
		    selectedMenu++;
	    }
	}

	node = new JspTabNode("img/tml150.gif", "DevicePropPolling.jsp?deviceID="+deviceID, "Polling" , "150" );
	tabList.add(node);
	if( selectedDevPropTab > POLLING_TAB_INDEX )
		selectedMenu++;
	
	if(theDev.getType()!=null){
	    if (theDev.getType().equals("Nessus")){
		node = new JspTabNode("img/tml150.gif", "DevicePropNessus.jsp?deviceID="+deviceID, ub.getTag("yams.jsp.Nessus") , "150" );
		tabList.add(node);
		if( selectedDevPropTab > NESSUS_TAB_INDEX )
		    selectedMenu++;
	    }
	}

	// The Health tab needs both a defined rescan-client tag and a device of type "Server".
	if(nessusEnabled && isServer){
		node = new JspTabNode("img/tml150.gif", "DeviceHealth.jsp?deviceID="+deviceID, ub.getTag("yams.jsp.Health") , "150" );
		tabList.add(node);
		if( selectedDevPropTab > HEALTH_TAB_INDEX )
		    selectedMenu++;
	}

	node = new JspTabNode("img/tml150.gif", "DevicePropNote.jsp?deviceID="+deviceID, ub.getTag("yams.jsp.Note") , "150" );
	tabList.add(node);
	if( selectedDevPropTab > NOTES_TAB_INDEX )
		selectedMenu++;
	
	
out.write("\n");
out.write("\n");
out.write("\n");

  // page / section help file specification
  helpPage = "docs/main_help_CSH.htm#1059";

out.write("\n");
out.write("\n");
out.write("\n");
 
  String product = "";
  String version = "";
  String appliance = "";
  // When software properties are unavailable, product, version and appliance stay empty, so the
  // page title shows only the server name and separators.
  com.bsc.api.loader.SoftwareProperties swprop = ub.getSoftwareProperties();
  String stat = "Running";
	if (swprop != null) {
		appliance = swprop.getApplianceName();
        product = swprop.getProductVersionShort();
        version = swprop.getWorkingCMOSShort();
		
		 // change display name to include spaces for the NCM
		 if( "NetworkControlManager".equals(product) )
				product = "Network Control Manager";
		
	} else {
        stat = "Down";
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
 // bodyClass is set to null above and never changed, so the plain body tag is written.
 if (bodyClass != null) {out.write("\n");
out.write("<body class=\"");
out.print(bodyClass);
out.write("\"");
out.write('>');
out.write('\n');
 } else {out.write("\n");
out.write("<body>\n");
 }out.write("\n");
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

	// Picks the header icon: no icon unless a status text or a link page is set, a plain icon
	// without a link page, and an icon linked to the page with deviceID when both are set.
	if(rightSideSecondaryText != null || rightSidePage != null ) {
			if(rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {   
	
out.write(" \n");
out.write("      &nbsp;\n");
} else if ( rightSidePage == null && rightSideSecondaryText != null ) {
out.write("\n");
out.write("      <div id=\"iconbg\"><img src=\"applets/");
out.print(rightSideSecondaryValue);
out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
} else if ( rightSideSecondaryText != null && rightSidePage != null ) {
out.write("\n");
out.write("      <div id=\"iconbg\"><a href=\"");
out.print(rightSidePage);
out.write("?deviceID=");
out.print(htmlEscape(deviceID));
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
out.print(htmlEscape(leftSideSecondaryValue));
out.write("</div>\n");
out.write("</div>\n");
out.write("<div id=\"help\">\n");

	if( showMenu) {
		// showMenu and showGoMenu are both set to true above, so administrators get the go menu
		// and other users get the plain links.
		if( showGoMenu && ub.isUserAdministrator()) {
			String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
			if (ub.isOnNCM()) {
				menuTag="com.bsc.ui.common.navigation.view.NCMMENU";
			}
			
			
out.write("\n");
out.write("<!-- GO MENU START -->\n");
out.write('\n');

LoaderInterfaceBean gm_loaderBean = null;
// Session-scoped like ub. Its user key is set on every request, outside the creation block, unlike
// devBean's.
synchronized (session){
   gm_loaderBean = (LoaderInterfaceBean)_jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
   if (gm_loaderBean==null){
       gm_loaderBean = new LoaderInterfaceBean ();
       _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
   }
}
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
out.write('\n');
 		    	
			if( includeGoMenuYuiImports ) {
				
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
				// Each entry is a key suffix, used after menuTag plus label., target., type. or
				// requiredPlugin. to look up that item's tags. Kept entries are replaced by their
				// localized label.
				java.util.ArrayList    gm_labels         =  ub.getTagStartsWith(menuTag+".label.");
		        java.util.Hashtable    gm_targets        =  new java.util.Hashtable();
                java.util.Hashtable    gm_elements       =  new java.util.Hashtable();
                java.util.ArrayList    resourceTags      =  new java.util.ArrayList();
                // The loaded resource tags name the plug-ins that are enabled. Without an
                // ArrayList value the list stays empty, and every item that requires a plug-in is
                // dropped.
                Object gm_resourceobj      =  gm_loaderBean.getLoaderValue("LoaderResourceTags");
                if (gm_resourceobj !=null && gm_resourceobj instanceof java.util.ArrayList){
                    resourceTags = (java.util.ArrayList)gm_resourceobj;
                }
                // Start building menu
                java.util.ArrayList gm_removeList  =  new java.util.ArrayList();
                String gm_baseTag = menuTag + ".";
				for (int idx = 0; idx < gm_labels.size(); idx++) {
                
                    String  gm_tag          = (String) gm_labels.get(idx);
                    String  gm_labelTag     = gm_baseTag + "label."+gm_tag;
                    String  gm_targetTag    = gm_baseTag + "target."+gm_tag;
                    String  gm_typeTag      = gm_baseTag + "type."+gm_tag;
                    String  gm_pluginTag    = gm_baseTag + "requiredPlugin."+gm_tag;
                    String  gm_url          = ub.getTag(gm_targetTag);
                    String  gm_type         = ub.getTag(gm_typeTag);
                    String  gm_plugin       = ub.getTag(gm_pluginTag);
                    // A plug-in tag equal to its own key means the item needs no plug-in.
                    if (gm_plugin!=null && gm_plugin.equals(gm_pluginTag)) gm_plugin=null;
                    // check if plug-in is enabled
                    if (gm_plugin != null && !resourceTags.contains(gm_plugin)){
                        gm_removeList.add(gm_tag);
                    }else{
                        // A defined type tag is parsed as a byte element type. The first managed
                        // element of that type supplies the deviceID, for example type "7" with a
                        // first element of ID 42 appends ?deviceID=42. IDs are cached per type,
                        // but a failed lookup is not cached and is retried by later items.
                        if (gm_type != null && !gm_type.equals(gm_typeTag)){
                            String deviceId=(String)gm_elements.get(gm_type);
                            if (deviceId==null){
                                try {
                                    byte elementId = Byte.parseByte(gm_type);
                                    java.util.ArrayList go_meList = devBean.getElementsByType(elementId);
                                    if (go_meList.size()>0){
                                        com.bsc.api.element.ManagedElement m = (com.bsc.api.element.ManagedElement)go_meList.get(0);
                                        deviceId = Long.toString(m.getID());
                                        gm_elements.put(gm_type,deviceId);        
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Items whose type has no managed element, or cannot be parsed, are
                            // dropped from the menu.
                            if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
                            gm_url = gm_url+"?deviceID="+deviceId;
                        }
                    // The label replaces the key in gm_labels and becomes the lookup key for its
                    // URL. Two items with the same label share one Hashtable entry, and the later
                    // URL wins.
                    gm_labels.set(idx,ub.getTag(gm_labelTag));
                    gm_targets.put(gm_labels.get(idx),gm_url);
                    }
                }
                // The removed entries still hold their raw keys, because only kept entries had
                // their label replaced.
                gm_labels.removeAll(gm_removeList);
                // Sorting places labels that share a "Menu->" prefix next to each other, which the
                // single open-submenu tracking below depends on.
                java.util.Collections.sort(gm_labels);
                String prevSubmenu = null;
				for (int idx = 0; idx < gm_labels.size(); idx++) {
					String menulabel = null;
					String label = (String) gm_labels.get(idx);
					String url   = (String) gm_targets.get(label);
					// A label such as Tools->Ping splits into the submenu Tools and the item Ping;
					// labels without "->" are top-level items.
					int subIndex = label.indexOf("->");
					if (subIndex != -1) {
						menulabel = label.substring(0, subIndex);
						label = label.substring(subIndex + 2); 
					}
					// Closes the open submenu when this item is top-level or belongs to a
					// different submenu. For example, Tools->Ping, Tools->Trace, Zoo opens Tools
					// once, lists two items, and closes Tools before Zoo.
					if ((prevSubmenu != null) && ((subIndex == -1) || !prevSubmenu.equals(menulabel))) {
						out.write("</ul></div></div></li>\n");
						out.write("<!-- End " + prevSubmenu + " -->\n");
						prevSubmenu = null;	
					}
					if ((subIndex != -1) && (prevSubmenu == null)) {
						out.write("<!-- Start " + menulabel + " -->\n");
						out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
						out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
						out.write("<div class='bd'>\n");
						out.write("<ul class='first-of-type'>\n");
						prevSubmenu = menulabel;
					}
					out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>" + label + "</a></li>\n");
				}
				// Closes a submenu that is still open after the last item.
				if (prevSubmenu != null) {
					out.write("</ul></div></div></li>\n");
					out.write("<!-- End " + prevSubmenu + " -->\n");
				}
				
out.write("</ul></div></div></li>\n");
                // helpPage was set to a non-empty path above, so the Help item opens it in a new
                // window.
                if (helpPage != null && helpPage.length()>0) { 
                    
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
               // Simpler links for non-administrators: Main, Help and Logout, each under its own
               // condition.
               if (ub.isOnNCM()) {             
               
out.write("\n");
out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>");
out.write("\n");
 }  
               if(helpPage == "MainViewHelp.jsp") { 
               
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
               // Kiosk users get no Logout link.
               if (showLogout && ! ub.isKioskUser()) {                
out.write("\n");
out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
 }
}} 
out.write("\n");
out.write("</div>");
out.write('\n');
out.write("    <div id=\"globalMenu\">   \n");
out.write("      ");

String selectBgcolor =   "background-color:#FFFFFF; color:#FF6600; padding:2px 0px 10px 10px";
String unselectBgcolor = "";

// Renders one link per tab in the order added. Only the tab at selectedMenu gets the highlighted
// inline style.
for (int i = 0; i < tabList.size(); i++) {
    node = (JspTabNode) tabList.get(i);
    if (i == selectedMenu) {  
out.write("\n");
out.write(" \n");
out.write("      <a href=\"");
out.print(htmlEscape(node.getRef()));
out.write("\" style=\"");
out.print(selectBgcolor);
out.write("\"");
out.write('>');
out.print(node.getName());
out.write("&nbsp;&nbsp;</a> \n");
out.write("     \n");
out.write("      ");
   } else {  
out.write("\n");
out.write(" \n");
out.write("      <a href=\"");
out.print(htmlEscape(node.getRef()));
out.write("\" style=\"");
out.print(unselectBgcolor);
out.write("\"");
out.write('>');
out.print(node.getName());
out.write("&nbsp;&nbsp;</a> \n");
out.write("     \n");
out.write("      ");
   } 
}    
out.write("\n");
out.write("        \t\n");
out.write("    </div> \n");
out.write(" \n");
out.write('\n');
out.write('\n');

    // The Apply submit button uses the localized label as both its name and value, so this form's
    // Apply arrives as a parameter named after the label. The form does not post the action
    // parameter.
    String apply = request.getParameter(ub.getTag("yams.jsp.Apply"));
    String dname = request.getParameter("dname");
    String dcontact = request.getParameter("dcontact");
    String dlocation = request.getParameter("dlocation");
    String duptime = ""; String ddesc = ""; 

    // The write needs both the Apply button and read-write access. Only the three editable system
    // values are sent; uptime and description are read-only.
    if (apply != null && 
        apply.equals(ub.getTag("yams.jsp.Apply")) && rwAccess) {
      com.bsc.api.mib.Mib setMib = new com.bsc.api.mib.Mib();
      com.bsc.api.mib.MibObject mibObj = new com.bsc.api.mib.MibObject("1.3.6.1.2.1.1.5.0");
      mibObj.setAttributeName("sysName");
      mibObj.setType((byte) 4);
      mibObj.setValue(dname);
      setMib.addMibObject(mibObj);
      mibObj = new com.bsc.api.mib.MibObject("1.3.6.1.2.1.1.4.0");
      mibObj.setAttributeName("sysContact");
      mibObj.setType((byte) 4);
      mibObj.setValue(dcontact);
      setMib.addMibObject(mibObj);
      mibObj = new com.bsc.api.mib.MibObject("1.3.6.1.2.1.1.6.0");
      mibObj.setAttributeName("sysLocation");
      mibObj.setType((byte) 4);
      mibObj.setValue(dlocation);
      setMib.addMibObject(mibObj);
      setMib = devBean.setExernalAttrs( theDev, setMib );
}

    // Reads the five system values after any write, so the form shows what the device now holds
    // rather than the posted text.
    com.bsc.api.mib.Mib getMib = new com.bsc.api.mib.Mib();
    com.bsc.api.mib.MibObject mibObj = new com.bsc.api.mib.MibObject("1.3.6.1.2.1.1.5.0");
    mibObj.setAttributeName("sysName");
    mibObj.setType((byte) 4);
    getMib.addMibObject(mibObj);
    mibObj = new com.bsc.api.mib.MibObject("1.3.6.1.2.1.1.4.0");
    mibObj.setAttributeName("sysContact");
    mibObj.setType((byte) 4);
    getMib.addMibObject(mibObj);
    mibObj = new com.bsc.api.mib.MibObject("1.3.6.1.2.1.1.6.0");
    mibObj.setAttributeName("sysLocation");
    mibObj.setType((byte) 4);
    getMib.addMibObject(mibObj);
    mibObj = new com.bsc.api.mib.MibObject("1.3.6.1.2.1.1.3.0");
    mibObj.setAttributeName("sysUpTime");
    mibObj.setType((byte) 9);
    getMib.addMibObject(mibObj);
    mibObj = new com.bsc.api.mib.MibObject("1.3.6.1.2.1.1.1.0");
    mibObj.setAttributeName("sysDescr");
    mibObj.setType((byte) 4);
    getMib.addMibObject(mibObj);

    getMib = devBean.getExernalAttrs( theDev, getMib );
    dname = devBean.mibToString(getMib, "sysName");
    dcontact = devBean.mibToString(getMib, "sysContact");
    dlocation = devBean.mibToString(getMib, "sysLocation");
    duptime = devBean.mibToString(getMib, "sysUpTime");
    ddesc = devBean.mibToString(getMib, "sysDescr");


out.write("\n");
out.write("\n");
// Posts back to this same page with the current deviceID, so the write and read-back above run on
// submit.
out.write("<form method=\"POST\" action=\"DevicePropSystem.jsp?deviceID=");
out.print(htmlEscape(deviceID));
out.write("\">\n");
out.write("<div class=\"content\">\n");
out.write("  <table>\n");
out.write("    <tr>\n");
out.write("      <td width=\"30%\"> ");
out.print(ub.getTag("yams.jsp.Name"));
out.write(" </td>\n");
out.write("      <td width=\"70%\">\n");
out.write("        <input ");
// Without read-write access the inputs are disabled, and browsers do not submit disabled fields.
;if (! rwAccess) { ;
out.write(" disabled ");
; } ;
out.write(" type=\"text\" class=\"box\" \n");
out.write("                   name=\"dname\" \n");
out.write("                   value=\"");
out.print(htmlEscape(dname));
out.write("\"\n");
out.write("                   >\n");
out.write("      </td>\n");
out.write("    </tr>\n");
out.write("    <tr>\n");
out.write("      <td> ");
out.print(ub.getTag("yams.jsp.Contact"));
out.write("</td>\n");
out.write("      <td>\n");
out.write("        <input ");
;if (! rwAccess) { ;
out.write(" disabled ");
; } ;
out.write(" type=\"text\" class=\"box\" \n");
out.write("                   name=\"dcontact\" \n");
out.write("                   value=\"");
out.print(htmlEscape(dcontact));
out.write("\"\n");
out.write("                   >\n");
out.write("      </td>\n");
out.write("    </tr>\n");
out.write("    <tr>\n");
out.write("      <td> ");
out.print(ub.getTag("yams.jsp.Location"));
out.write("</td>\n");
out.write("      <td>\n");
out.write("        <input ");
;if (! rwAccess) { ;
out.write(" disabled ");
; } ;
out.write(" type=\"text\" class=\"box\" \n");
out.write("                     name=\"dlocation\" \n");
out.write("                     value=\"");
out.print(htmlEscape(dlocation));
out.write("\"\n");
out.write("                     >\n");
out.write("      </td>\n");
out.write("    </tr>\n");
out.write("    <tr>\n");
out.write("      <td>");
out.print(ub.getTag("yams.jsp.Uptime"));
out.write("</td>\n");
out.write("      <td>");
out.print(htmlEscape(duptime));
out.write("</td>\n");
out.write("    </tr>\n");
out.write("    <tr>\n");
out.write("      <td valign=\"top\" > ");
out.print(ub.getTag("yams.jsp.Desc"));
out.write("</td>\n");
out.write("      <td>");
out.print(htmlEscape(ddesc));
out.write("</td>\n");
out.write("    </tr>\n");
out.write("  </table>\n");
out.write("</div>\n");
// The Apply and Reset buttons appear only with read-write access, so read-only users cannot
// trigger the write above.
;if (rwAccess) { ;

out.write("\n");
out.write("<div class=\"control\">\n");
out.write("  <table>\n");
out.write("    <tr>\n");
out.write("      <td>&nbsp; </td>\n");
out.write("      <td>&nbsp; </td>\n");
out.write("      <td></td>\n");
out.write("      <td>\n");
out.write("        <input type=\"submit\" class=\"button\" value=\"");
out.print(ub.getTag("yams.jsp.Apply"));
out.write("\" name=\"");
out.print(ub.getTag("yams.jsp.Apply") );
out.write("\" >\n");
out.write("      </td>\n");
out.write("      <td>\n");
out.write("        <input type=\"reset\" class=\"button\" value=\"");
out.print(ub.getTag("yams.jsp.Reset"));
out.write("\" name=\"");
out.print(ub.getTag("yams.jsp.Reset") );
out.write("\" >\n");
out.write("      </td>\n");
out.write("    </tr>\n");
out.write("  </table>\n");
out.write("</div>\n");
 } ;
out.write("\n");
out.write("</form>\n");
out.write('\n');
out.write("</body>\n");
out.write("</html>");
out.write('\n');
out.write('\n');
} catch (Throwable t) {
			// SkipPageException ends the page without error handling. Any other Throwable clears
			// whatever output is still buffered and goes to the page context's exception handling;
			// output already flushed to the client cannot be withdrawn.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
			}
		} finally {
			// Runs on every exit, including the early returns, so the page context is always
			// handed back to the factory.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
		}
  }
}
