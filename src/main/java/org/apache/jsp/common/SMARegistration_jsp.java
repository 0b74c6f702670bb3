/*
 * Handles a client registration request: it reads the posted registration key, the client's
 * adapter lists (mac, hw_ip, hw_desc, hw_media) and options, then registers the client through
 * campusBean.registerSMA and reports the outcome. Several earlier steps feed that call. The
 * adapter arrays are trimmed and reordered, a referrer from the game registration pages switches
 * to gaming-device checks, and NAT detection compares the request address with the posted adapter
 * addresses. State comes from session beans (ub, devBean, postKeys/postVals), per-request page
 * beans and an application-wide portalContentsBean whose isNewJspPortal flag selects the output
 * mode. In that mode results are forwarded to Error.jsp or Success.jsp; otherwise they are written
 * as inline script alerts or a meta refresh.
 */
package org.apache.jsp.common;

import com.bsc.api.NameValue;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.element.ManagedElement;
import com.bsc.bean.AgentPolicyBean;
import com.bsc.bean.CampusMECBean;
import com.bsc.bean.DirectoryBean;
import com.bsc.bean.EventBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.PortalContentsBean;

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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class SMARegistration_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the single included page this page depends on, filled once in the static block.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/common/commonExternal.jsp");
  }

  /**
   * Returns the shared static vector itself, so callers see the same list on every call.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  // Escapes text for use inside an HTML attribute value
  private static String escapeHtml(String text) {
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  // Accepts relative links and absolute http or https links
  private static boolean isWebUrl(String link) {
    String s = link.trim();
    int colon = s.indexOf(':');
    if (colon < 0) return true;
    for (int i = 0; i < colon; i++) {
      char c = s.charAt(i);
      if (c == '/' || c == '?' || c == '#') return true;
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session, an 8192-character buffer and auto-flush, so the later forward and
      // clearBuffer calls can discard output written so far.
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
      out.write('\n');
      out.write('\n');
      com.bsc.bean.UserBean ub = null;
      // Locking on the session keeps two concurrent requests of the same user from each creating
      // and storing a separate UserBean.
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
      com.bsc.bean.DeviceBean devBean = null;
      synchronized (session) {
        devBean = (com.bsc.bean.DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
        if (devBean == null){
          devBean = new com.bsc.bean.DeviceBean();
          _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
          out.write('\n');
          out.write(' ');
          out.write(' ');
          // Runs only when the DeviceBean is first created; later on the user key is copied into
          // devBean again on every request before the device lookup.
          JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
          out.write('\n');
        }
      }
      out.write('\n');
      out.write('\n');

String primaryHeaderTitle = " ";
String leftSideSecondaryText = ub.getTag("yams.jsp.Name");
String leftSideSecondaryValue = " ";
String rightSideSecondaryText = null;
String rightSideSecondaryValue = null;
String rightSidePage = null;
boolean rwAccess=false;


// use the device bean from the session
devBean.setUserKey( ub.getUserKey() );
// deviceID is optional; without it, or when no element matches, theDev stays null, devStatus keeps
// 2 and the right-side header values stay null.
String deviceID = request.getParameter("deviceID");
ManagedElement theDev = null;

byte devStatus = 2;

if( deviceID != null ){
   theDev = devBean.findByElementID(deviceID);
   if (theDev != null) {
     devStatus = theDev.getStatus();
     rwAccess = ub.hasReadWriteAccess(theDev);
     leftSideSecondaryValue=theDev.getName();
     // A device with this exact name is shown under the product name read from the user's tag
     // bundle instead.
     if(leftSideSecondaryValue.equals("Campus Manager"))
       leftSideSecondaryValue=ub.getTag("com.bsc.brand.ProductName");
     rightSideSecondaryText = ub.getTag("yams.jsp.Status");
     rightSideSecondaryValue = theDev.getImageLarge( ub.getLocale() );
     rightSidePage = "DeviceProperty.jsp";
   }
}


// Determine current style
String style = (String)session.getAttribute("style");

String cm_bgcolor  = "#FCFFF0";
String spaceColor  = "#66CC33";
int spaceSize      = 0;
ArrayList tabs = new ArrayList();
JspTabNode node = null;

boolean resize=false;
int resizeWidth=0;
int resizeHeight=0;


      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write('\n');
      out.write('\n');

DirectoryBean dirBean;
// Page scope lives only for this request, so DirectoryBean and the three beans below are in
// practice created fresh on every request.
synchronized (_jspx_page_context) {
  dirBean = (DirectoryBean) _jspx_page_context.getAttribute("dirBean", PageContext.PAGE_SCOPE);
  if (dirBean == null){
    dirBean = new com.bsc.bean.DirectoryBean();
    _jspx_page_context.setAttribute("dirBean", dirBean, PageContext.PAGE_SCOPE);
  }
}
      out.write('\n');

CampusMECBean campusBean;
synchronized (_jspx_page_context) {
  campusBean = (CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
  if (campusBean == null){
    campusBean = new com.bsc.bean.CampusMECBean();
    _jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);
    out.write('\n');
  }
}
      out.write('\n');

AgentPolicyBean agentPolicyBean;
synchronized (_jspx_page_context) {
  agentPolicyBean = (AgentPolicyBean) _jspx_page_context.getAttribute("agentPolicyBean", PageContext.PAGE_SCOPE);
  if (agentPolicyBean == null){
    agentPolicyBean = new com.bsc.bean.AgentPolicyBean();
    _jspx_page_context.setAttribute("agentPolicyBean", agentPolicyBean, PageContext.PAGE_SCOPE);
    out.write('\n');
  }
}
      out.write('\n');

EventBean eventBean;
synchronized (_jspx_page_context) {
  eventBean = (EventBean) _jspx_page_context.getAttribute("eventBean", PageContext.PAGE_SCOPE);
  if (eventBean == null){
    eventBean = new com.bsc.bean.EventBean();
    _jspx_page_context.setAttribute("eventBean", eventBean, PageContext.PAGE_SCOPE);
    out.write('\n');
  }
}
      out.write('\n');

  PortalContentsBean portalContentsBean;
  // Application scope is shared by all requests, so creation is guarded by the application object
  // to store only one instance.
  synchronized (application) {
    portalContentsBean = (PortalContentsBean) _jspx_page_context.getAttribute("portalContentsBean", PageContext.APPLICATION_SCOPE);
    if (portalContentsBean == null){
      portalContentsBean = new com.bsc.bean.PortalContentsBean();
      _jspx_page_context.setAttribute("portalContentsBean", portalContentsBean, PageContext.APPLICATION_SCOPE);
    }
  }



      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write("<html>\n");
      out.write("<!-- saved from url=(0014)about:internet -->\n");

// Used only on the non-portal failure path, as the page to return to when adapters were posted.
String indexUrl = agentPolicyBean.getBaseURL(request);
// Falls back to the connection's remote address when ipAddress is missing or empty; this ip is the
// address NAT detection and gaming MAC lookup work from.
String ip = request.getParameter("ipAddress");
if (ip==null || ip.equals(""))
  ip = request.getRemoteAddr();
String regMethod = request.getParameter("regMethod");
String uid =  request.getParameter("uid");
String hw_name = request.getParameter("hw_name");
String os = request.getParameter("os");
String deviceDesc = request.getParameter("deviceDesc");
String url = request.getParameter("defaultUrl");
String auth = request.getParameter("authenticate");
String markClient = request.getParameter("markAtRisk");
// mac, hw_ip, hw_desc and hw_media are parallel arrays, one entry per adapter at the same index.
String mac[] = request.getParameterValues("mac");
String hw_ip[] = request.getParameterValues("hw_ip");
String hw_desc[] = request.getParameterValues("hw_desc");
String hw_media[] = request.getParameterValues("hw_media");
// postKeys and postVals are parallel session lists; the value at the index of the first
// "AgentVersion" key becomes agentVersion, which stays null when the key or either list is absent.
ArrayList postKeys=(ArrayList) session.getAttribute("postKeys");
ArrayList postVals=(ArrayList) session.getAttribute("postVals");
String agentVersion = null;

  if(postKeys !=null && postVals !=null){
     for(int q =0; q<postKeys.size(); q++){
       String tmpKey=(String)postKeys.get(q);
       if((tmpKey).equals("AgentVersion")){
         System.out.println("SMARegistration.jsp -- Found AgentVersion Key.");
         agentVersion = (String)postVals.get(q);
         break;
       }
     }//end for loop

  } else {
       System.out.println("SMARegistration.jsp -- PostKeys and/or PostVals is null.");
  }

// Gives each posted MAC an empty description so the arrays keep equal lengths for the filtering
// and registration below.
if(hw_desc == null && mac != null) {
   hw_desc =  new String[mac.length];
   for(int i =0; i < hw_desc.length; i++) {
     hw_desc[i]= "";
   }
}
//Filter out the VPN adapter
if(hw_ip != null && mac != null && hw_media != null && ip != null) {
  if(hw_ip.length == mac.length && mac.length == hw_media.length ) {

      String vpnAdapter= "00:05:9A:3C:78:00";
      int vpnCnt = 0;
      for(int p=0; p<hw_ip.length; p++) {
         if(mac[p].equals(vpnAdapter) )
         vpnCnt++;
      }

      // Entries are removed only when some but not all adapters match; e.g. three adapters with
      // one match give new arrays of length 2, while if every adapter matches, the arrays are kept
      // so index 0 still exists.
      if(vpnCnt > 0 && vpnCnt < hw_ip.length) {
         int cnt = hw_ip.length - vpnCnt;
         String [] tmpMac = mac;
         String [] tmpIp  = hw_ip;
         String [] tmpDesc = hw_desc;
         String [] tmpMedia = hw_media;

         mac = new String[cnt];
         hw_ip = new String[cnt];
         hw_desc = new String[cnt];
         hw_media = new String[cnt];
         int index =0;
         //copy non-vpn data from the temp arrays
         for(int p=0; p<tmpIp.length; p++) {
            if(! tmpMac[p].equals(vpnAdapter)) {
               mac[index] = tmpMac[p];
              hw_ip[index] = tmpIp[p];
               hw_desc[index] = tmpDesc[p];
               hw_media[index] = tmpMedia[p];

               index++;
            }

         }
      }//end vpnCnt

      //Make sure the ip address is the ip address in index 0
      if(!ip.equals(hw_ip[0])) {
         // Index 0 is saved, then the adapter whose address equals ip is swapped into it: with ip
         // equal to hw_ip[2], entries 0 and 2 trade places across all four arrays; if no entry
         // matches, the order is unchanged.
         String macZero = mac[0];
         String hwIPZero = hw_ip[0];
         String mediaZero = hw_media[0];
         String hwDescZero = hw_desc[0];

         for(int q=1; q<hw_ip.length; q++) {
           if(ip.equals(hw_ip[q])) {

             mac[0] = mac[q];
             hw_ip[0] = hw_ip[q];
             hw_desc[0] = hw_desc[q];
             hw_media[0] = hw_media[q];

             mac[q] = macZero;
             hw_ip[q] = hwIPZero;
             hw_desc[q] = hwDescZero;
             hw_media[q] = mediaZero;
           }
		}
      }

  }
}



// A missing Referer header becomes empty so the matches calls below get a string and simply fail.
String referrer = request.getHeader("Referer");
if(referrer == null) referrer = "";

boolean gamingDevice = false;
// Matches a referrer that starts with http, contains this server's name and ends in
// /GameRegister.html or /GameRegister.jsp.
if (referrer.matches("http.*?"+request.getServerName()+".*?"+"/"+"GameRegister.html") || referrer.matches("http.*?"+request.getServerName()+".*?"+"/"+"GameRegister.jsp")) {
    System.out.println("Referrer matches");
    // With no posted MAC, or an empty first one, the MAC is looked up from the request address as
    // a one-element array.
    if (mac==null || mac[0].equals("")) {
      mac = new String[1];
      mac[0] = campusBean.getMACByIP(ip);
    }

    // The MAC is upper-cased before the gaming-device check, and the same value is used for the
    // client lookup below.
    if (mac[0] != null) {
      mac[0] = mac[0].toUpperCase();
      gamingDevice = campusBean.isGamingDevice(mac[0]);
    }

    // See if this is a gaming device.
	if (!gamingDevice) {
       // Portal mode forwards to the error page and returns; the other mode writes a complete page
       // whose script alerts and steps back in the browser history, then returns.
       if(portalContentsBean.isNewJspPortal()) {
          
      out.write("\n");
      out.write("        ");

            // Redirect to the error page
            String errorPage = "/Error.jsp";
            // Error.jsp contains no '?', so "?" is chosen and the target becomes
            // /Error.jsp?errorCode=gaming_device_invalid.
            String parmAnd = (errorPage.indexOf((int) '?') > 0) ? "&" : "?";
            pageContext.forward(errorPage + parmAnd
                + JspRuntimeLibrary.URLEncode("errorCode",request.getCharacterEncoding()) + "="
                + JspRuntimeLibrary.URLEncode("gaming_device_invalid", request.getCharacterEncoding()));
            
return;
          
       } else {
	      out.write("\n");
	      out.write("<html><head><title>Error</title></head><body>\n");
	      out.write("<script>alert(\"The given address does not appear to be valid for a Gaming Device\");history.go(-1);</script>\n");
	      out.write("</body></html>\n");
	      return;
       }
    }
        
	// Setting os and hw_name while mac is already non-null sends a gaming device into the full
	// registerSMA call below.
	os = "Embedded";
	hw_name = "";

	//OK, this IS a gaming device, now make sure that a dynamic client exists
	DynamicClient client = campusBean.getClientByMac(mac[0]);
	if (client==null) {
      if(portalContentsBean.isNewJspPortal()) {
        
      out.write("\n");
      out.write("        ");

            // Redirect to the error page
            String errorPage = "/Error.jsp";
            String parmAnd = (errorPage.indexOf((int) '?') > 0) ? "&" : "?";
             pageContext.forward(errorPage + parmAnd
                + JspRuntimeLibrary.URLEncode("errorCode",request.getCharacterEncoding()) + "="
                + JspRuntimeLibrary.URLEncode("gaming_device_connection", request.getCharacterEncoding()));
            
return;
      } else {
		out.write("\n");
		out.write("<html><head><title>Error</title></head><body>\n");
		out.write("<script>alert(\"Unable to locate client for Physical Address\\nPlease make sure your device has been connected to the network at least once.\");history.go(-1);</script>\n");
		out.write("</body></html>\n");
		return;
     }
    
	}
}


// If hw_ip is null, then checkForNAT is false
boolean checkForNAT = hw_ip != null && agentPolicyBean.doNATDetection(ip);
System.out.println("IP = " + ip + " checkForNAT = " + checkForNAT);
boolean natted = true;
   if (!checkForNAT)
       natted = false;
   else {
       for(int i=0; i<hw_ip.length; i++) {
          if (hw_ip[i].equals(ip))
            natted = false;
       }
   }

  // A missing or empty uid cannot be registered; portal mode forwards with invalid_reg_key, while
  // the other mode only writes an alert and falls through to the closing html.
  if ( uid==null || uid.length()==0 ){
    if(portalContentsBean.isNewJspPortal()) {
  
      out.write("\n");
      out.write("        ");

            // Redirect to the error page
            String errorPage = "/Error.jsp";
            String parmAnd = (errorPage.indexOf((int) '?') > 0) ? "&" : "?";
            pageContext.forward(errorPage + parmAnd
                + JspRuntimeLibrary.URLEncode("errorCode",request.getCharacterEncoding()) + "="
                + JspRuntimeLibrary.URLEncode("invalid_reg_key", request.getCharacterEncoding()));
            
return;
    } else {
      out.write("\n");
      out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
      out.write("            alert( \"Invalid registration key.\" )\n");
      out.write("        </SCRIPT>\n");
    }
  }
  else{
    if( deviceDesc == null )
      deviceDesc = "";

	DynamicClient client=null;

	boolean proctive = false;
	boolean registerClient = true;

	String proactiveScan = request.getParameter("proactiveScan");
	if(proactiveScan != null) {
	   // Only "true" in any letter case turns the proactive flag on; any other value leaves it
	   // false.
	   proctive = new Boolean(proactiveScan).booleanValue();
	}

	// With os, hw_name and mac all posted the full adapter details are registered; otherwise the
	// shorter overload registers from uid and ip alone.
	if (os != null && hw_name != null && mac != null) {

		// A proactive scan skips registration of a known client of type 8
		if(proctive) {
			if(mac != null && mac.length > 0) {
  			   DynamicClient cl = campusBean.getClientByMac(mac[0]);
  			   if(cl != null ) {
  			      if(cl.getType() == 8)
  			         registerClient = false;
                    }
			}
		}
		// When registration is skipped, client stays null, which the else branch further down
		// treats as success rather than failure.
		if(registerClient)
		{
		    client = campusBean.registerSMA( uid, os, hw_name, mac, hw_desc, deviceDesc, regMethod, hw_media, hw_ip, ip );
		    // The agent version is stored under the new client's physical address only when it was
		    // found in the session lists.
		    if (client != null && agentVersion !=null)
		    	campusBean.updateHostAgentVersion(client.getPhysicalAddress(), agentVersion);
		}

	}
	else {
		client = campusBean.registerSMA( uid, ip, deviceDesc, regMethod );
		if (client != null && agentVersion !=null)
			campusBean.updateHostAgentVersion(client.getPhysicalAddress(), agentVersion);
	}

    // url is read again and any link isWebUrl rejects is dropped, which leads to the success page
    // or alert instead of a redirect.
    url = request.getParameter("defaultUrl");
    if (url != null && !isWebUrl(url))
      url = null;
    // backcnt defaults to -1 (one page back); a posted value such as "-2" is kept, while "abc" is
    // reset to -1 by the check below.
    String backcnt = "-1";
    if (request.getParameter("backcnt") != null)
      backcnt = request.getParameter("backcnt");
    // Only a plain number is written into the script below
    if (!backcnt.matches("-?\\d+"))
      backcnt = "-1";

String mess = null;
	String macForNatDevice = null;
	if(client != null)
	{
		// The registered client is kept because client is overwritten by per-MAC lookups in the
		// loop, and the login below must use the original.
		DynamicClient origClient = client;
			boolean spoofedMAC = false;
			for (int i=0; i<(mac==null?1:mac.length); i++) {	//mac array is null when no adapters were posted
				if (mac!=null)
					client = campusBean.getClientByMac(mac[i]);
				if (client != null) {
					// Gaming registrations raise an event carrying the posted userName and this
					// MAC, then the client is added to the exceptions groups.
					if (gamingDevice) {
						ArrayList list = new ArrayList();
						list.add(new NameValue("user",request.getParameter("userName")));
						list.add(new NameValue("mac",mac[i]));
						eventBean.generateEvent("GAMING_REGISTRATION", (byte)8, client.getID(), list);
						campusBean.addRegisterClientToExceptiosGroups(client.getID());	//Add client to exceptions group
					}
					//The request address is not among the client's reported addresses
					if (natted) {
						// The MAC the agent policy maps to the request address decides the event:
						// a match with this adapter's MAC raises SPOOFED_MAC, any other value
						// raises MISMATCHED_IP with the adapter's address, or "None" when hw_ip is
						// shorter than mac.
						macForNatDevice = agentPolicyBean.getMACByIP(ip);
						if(mac[i].equalsIgnoreCase(macForNatDevice)) {
					   		ArrayList list = new ArrayList();
					       	list.add(new NameValue("NATMAC",macForNatDevice));
					       	eventBean.generateEvent("SPOOFED_MAC",(byte)8, client.getID(), list);
							spoofedMAC = true;
					   } else {
						   ArrayList list = new ArrayList();
						   if (i < hw_ip.length) {
						   	   list.add(new NameValue("BadIP", hw_ip[i]));
						   } else {
							   list.add(new NameValue("BadIP", "None"));
						   }
						   list.add(new NameValue("NATIP", ip));
						   eventBean.generateEvent("MISMATCHED_IP",(byte)8, client.getID(), list);
					   }
				   }
			   }
			}

			if (natted && !spoofedMAC) {	//Only register a NAT device when the NAT MAC was not one of the client's
				// The NAT device is registered under the same uid with the request address, and
				// its event records the NAT MAC found in the loop.
				DynamicClient natDevice = campusBean.registerSMA(uid, ip, "NAT Device", regMethod);
				if (natDevice != null && agentVersion !=null)
					campusBean.updateHostAgentVersion(natDevice.getPhysicalAddress(), agentVersion);
				if(natDevice != null) {
	   			   ArrayList list = new ArrayList();
	   		   	list.add(new NameValue("MAC", macForNatDevice));
	   		   	list.add(new NameValue("VENDOR", ""));
	   		   	eventBean.generateEvent("NAT_DEVICE_REGISTRATION",(byte)8,natDevice.getID(),list);
				} else
					System.out.println("Failed to register NAT device for NATd client, ip = " + ip);
			}

   // Only an authenticate value of "true", in any case, logs the user in with the originally
   // registered client and the registration key.
   if (auth != null && auth.equalsIgnoreCase("true")) {
      dirBean.logInWithAuthKey(origClient, uid);
   }

   // Without a usable URL, portal mode forwards to Success.jsp; the other mode alerts success and
   // calls window.home().
   if ( url == null ){          //no URL to forward to
     if(portalContentsBean.isNewJspPortal()) {
        
      out.write("\n");
      out.write("                ");

               String errorPage = "/Success.jsp";
               pageContext.forward(errorPage);
       
return;
     } else {
     out.write("\n");
     out.write("                <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
     out.write("                  alert( \"Registration was successful!\")\n");
     out.write("                  window.home()\n");
     out.write("                </SCRIPT>\n");
   }
   }else{ //url != null
     mess = "Registration complete";
     System.out.println(mess);
     
      out.write("\n");
      // The URL is escaped so a quote or angle bracket in it cannot end the content attribute.
      out.write("                <meta http-equiv=\"refresh\" content=\"0;url=");
      out.print(escapeHtml(url));
      out.write("\">\n");

    }
  }
      else {
	    // This branch runs when client is null: either registration was skipped for a proactive
	    // scan or registerSMA returned null.
	    String proactiveScanUrl = request.getParameter("proactiveScanUrl");
	    if (proactiveScanUrl != null && !isWebUrl(proactiveScanUrl))
	      proactiveScanUrl = null;
	    // A skipped proactive registration counts as success and redirects to the scan URL when
	    // one passed isWebUrl, otherwise it shows the success alert.
	    if(proctive && !registerClient) {
			if(proactiveScanUrl == null) {
        out.write("\n");
        out.write("                    <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
        out.write("                      alert( \"Registration was successful!\")\n");
        out.write("                      window.home()\n");
        out.write("                    </SCRIPT>\n");
      } else {
        out.write("\n");
        out.write("                    <meta http-equiv=\"refresh\" content=\"0;url=");
        out.print(escapeHtml(proactiveScanUrl));
        out.write("\">\n");
      }
		} else {
   			// mess now holds the bean's error text, used both in the log line and in the failure
   			// message below.
   			System.out.println(mess = "Registration failed: "+campusBean.getError());
        if(portalContentsBean.isNewJspPortal() ) {

        // Posted adapters choose reg_failure_already_reg; the shorter registration path without
        // MACs reports reg_failure_generic.
        String errorCode = "reg_failure_generic";
        if(mac !=null) {
          errorCode = "reg_failure_already_reg";
         }

         
      out.write("\n");
      out.write("                ");

          String errorPage = "/Error.jsp";
           String parmAnd = (errorPage.indexOf((int) '?') > 0) ? "&" : "?";
           // Both errorCode and errorMsg are URL-encoded with the request's character encoding and
           // joined with "&" after the single "?".
           pageContext.forward(errorPage + parmAnd
                + JspRuntimeLibrary.URLEncode("errorCode",request.getCharacterEncoding()) + "="
                + JspRuntimeLibrary.URLEncode(String.valueOf(errorCode),
                request.getCharacterEncoding()) + "&"
                + JspRuntimeLibrary.URLEncode("errorMsg", request.getCharacterEncoding()) + "="
                + JspRuntimeLibrary.URLEncode(String.valueOf(mess),
                request.getCharacterEncoding()));
            
return;
         
        }else {
           out.write("\n");
           out.write("                <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
           out.write("                    alert( \"");
           out.print(mess);
           out.write("\" )\n");
           // After the alert, the browser goes to the base URL when adapters were posted,
           // otherwise back backcnt steps in history.
           if ( mac!=null ){
           out.write("\n");
           out.write("                    window.location='");
           out.print(indexUrl);
           out.write("'\n");
          } else {
           out.write("\n");
           out.write("                    window.history.go(");
           out.print(backcnt);
           out.write(")\n");
        }
        out.write("\n");
        out.write("               </SCRIPT>\n");
       }//end new portal path
   } }

}
      // The closing tag is written on every path that did not forward and return earlier.
      out.write("\n");
      out.write("</html>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly; any other throwable discards buffered output and
      // is passed to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every exit, including forwards, returns and exceptions.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
