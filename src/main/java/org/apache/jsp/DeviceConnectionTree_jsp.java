/*
 * Serves an HTML page listing the ports of one network device, with the clients connected to each
 * port, 25 ports per page with prev/next links. Each request first reuses or creates the session
 * beans and checks the login key or the license before any page content is written. It then looks
 * up the device, loads the port list from the per-user cache or from the NCM bean, and picks the
 * slice for the requested start index. Next it writes the header, an optional Go menu built from
 * localized tags, and the table rows. Every escaping or link value passes through the two static
 * helpers, and any failure is handed to the page context's exception handling.
 */
package org.apache.jsp;

import com.bsc.api.NameValue;
import com.bsc.api.database.NoSuchDatabaseObjectException;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.NCMBean;
import com.bsc.bean.UserBean;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

public final class DeviceConnectionTree_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Paths of the pages this one includes; getDependants returns them so the container can track
   * changes to them.
   */
  private static Vector _jspx_dependants;

  static {
    _jspx_dependants = new Vector(5);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/NCMFindVars.jsp");
    _jspx_dependants.add("/common/primaryHeader2.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
  }

  public List getDependants() {
    return _jspx_dependants;
  }

  // URL-encodes a request value for use as a link parameter; null is written as "null"
  private static String urlParam(String value) throws IOException {
    // Encodes with UTF-8 form encoding, so "a b&c" becomes "a+b%26c"; a null becomes the literal
    // text "null" in the link.
    return (value == null) ? "null" : URLEncoder.encode(value, "UTF-8");
  }

  // HTML-escapes a plain text value for element content and attributes; null stays null
  private static String htmlEscape(String value) {
    // Passing null through lets callers hand over optional getter results unchanged.
    if (value == null) {
      return null;
    }
    // Each special character becomes its entity and all others are copied, so <a href="x"> becomes
    // &lt;a href=&quot;x&quot;&gt;.
    StringBuffer sb = new StringBuffer(value.length());
    for (int k = 0; k < value.length(); k++) {
      char c = value.charAt(k);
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

  /**
   * Runs top to bottom once per request. Every early return, including the login and license
   * exits, still reaches the finally block that releases the page context.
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
      // Requests a session-enabled page context with an 8192-byte output buffer that flushes
      // automatically when full.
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
	// Locking on the session lets concurrent requests from one session share a single UserBean
	// instead of each creating its own.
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
      // The user key is copied into a new DeviceBean only when it is first created; the key is set
      // again on every request further down.
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
      out.write('\n');
	    }
	}
      out.write('\n');
      out.write('\n');
 

  // An invalid user can still get through with a valid appleKey request parameter. With no key, or
  // a key the bean rejects, the session is ended and the request is forwarded to the relogin page.
  if( !ub.isValidUser() ) {

  String appleKey = request.getParameter( "appleKey" );
  if( appleKey == null ){
        if( session != null ) {
            // A failed invalidate is only logged, so the forward still happens.
            try { session.invalidate(); }
            catch( Exception e ){ 
                System.out.println("Error trying to invalidate session in common.jsp");
                e.printStackTrace();
            }      
        }
      out.write("\n");
      out.write("            ");
 _jspx_page_context.forward("Relogin.jsp"); 
      return;
    }
    
    // When validateUserKey accepts the key, the page carries on for this request without the
    // session being ended.
    if( ! ub.validateUserKey( appleKey ) ) {
        if( session != null ) {
            try { session.invalidate(); }
            catch( Exception e ){ 
                System.out.println("Error trying to invalidate session in common.jsp");
                e.printStackTrace();
            }             
        }
      out.write("\n");
      out.write("                ");
 _jspx_page_context.forward("Relogin.jsp"); 
  return;
    }

  } else { // if valid user
    // A logged-in user whose license does not cover this URL gets a script alert and is sent back
    // one history step, or to the relogin page when there is no history. The return stops all
    // further output.
    if ( ! ub.isURLAllowedByLicense(request) ) { 
      out.write("\n");
      out.write("    <SCRIPT LANGUAGE=\"JavaScript\">\n");
      out.write("       alert('");
      out.print( ub.getTag( "campusMgr.jsp.NotAllowedByLicense"));
      out.write("');\n");
      out.write("       if(history.length > 0){\n");
      out.write("           history.go(-1);\n");
      out.write("       }else{\n");
      out.write("           window.location.href=\"Relogin.jsp\";\n");
      out.write("       }\n");
      out.write("    </SCRIPT>\n");
 return; }
  }
  
  // Header values read later when the title, device name and status icon are written; the device
  // lookup below may replace them.
  String primaryHeaderTitle = " ";
  String leftSideSecondaryText = ub.getTag("yams.jsp.Tname");
  String leftSideSecondaryValue = " ";
  String rightSideSecondaryText = null;
  String rightSideSecondaryValue = null;
  String rightSidePage = null;
  String helpPage = null;
  boolean printPage = false;
  String jsource = "empty.js";
  
  // Override all of these settings if default values are not desired
  boolean enable_plugin = false;
  boolean showGoMenu = true;
  boolean showMenu   = true;
  boolean showLogout = true;
  boolean includeGoMenuYuiImports = true;
  boolean rwAccess = false;
    	
  // Refreshes the key on every request, because the session bean above is keyed only when it is
  // first created.
  devBean.setUserKey( ub.getUserKey());

  String deviceID = request.getParameter( "deviceID" );
  ManagedElement theDev = null;
  byte devStatus = 2;

  // Without a deviceID, or when no element matches it, the header keeps its blank name and empty
  // status icon.
  if( deviceID != null ){
    theDev = devBean.findByElementID( deviceID );
    if( theDev != null ){
        devStatus = theDev.getStatus();
        rwAccess = ub.hasReadWriteAccess( theDev );
        leftSideSecondaryValue = theDev.getName();

        // A device carrying this fixed built-in name is shown under the branded product-name tag
        // instead.
        if( leftSideSecondaryValue.equals("Campus Manager") ){
            leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
        }

        rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
        rightSideSecondaryValue = theDev.getImageLarge( ub.getLocale());
        rightSidePage = "DeviceProperty.jsp";
    }
  }  

String style = (String) session.getAttribute("style");
String cm_bgcolor = "#FCFFF0";
String spaceColor = "#66CC33";
int spaceSize = 0;

ArrayList jspTree = new ArrayList();
String currentKey = null;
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
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
 NCMBean ncmBean = null;
	// The NCM bean is page scoped, so a new one is built and given the user key on every request.
	synchronized (_jspx_page_context) {
	    ncmBean = (NCMBean) _jspx_page_context.getAttribute("ncmBean", PageContext.PAGE_SCOPE);
	    if (ncmBean == null){
		    ncmBean = new NCMBean();
		    _jspx_page_context.setAttribute("ncmBean", ncmBean, PageContext.PAGE_SCOPE);
		    out.write('\n');
		    out.write(' ');
		    out.write(' ');
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("ncmBean"), "userKey", ub.getUserKey());
      out.write('\n');
	    }
	}
      out.write('\n');
      out.write('\n');

int displayCnt = 25;
String outerWidth = "900";
String outerHeight = "700";
String image = "";
String imageWidth = "100";
String nameWidth = "330";
String ipWidth = "250";
String macWidth = "330";
String locationWidth = "330";
ArrayList list = new ArrayList();
ncmBean.getRequest( request, "find.types", "" );
ArrayList serverlist = new ArrayList();
ArrayList servernv = new ArrayList();
boolean showservers = false;
// If getNCM throws, the server list falls back to this server's own address resolved from the
// request host name. A lookup failure there escapes to the outer handler.
try {
    ncmBean.getNCM();
    showservers = true;
    // Any device.list values from the request are added as server entries.
    String[] slist = request.getParameterValues( "device.list" );
    if( slist != null ) {
        serverlist.addAll( Arrays.asList( slist ) );
    }
    // Failures while reading the NCS models are swallowed, so the page renders with whatever
    // server entries were collected before the failure.
    try {
        ArrayList mlist = ncmBean.getNCSModels();
        for( int i = 0; i < mlist.size(); i++ ){
            ManagedElement me = (ManagedElement)mlist.get(i);
            // Only models with status 0 are listed. Each shows its name, or its request string
            // when the name is null or empty, paired with its request string.
            if( me.getStatus() == 0 ){
                if( me.getName() != null && me.getName().length() > 0 ) {
                    servernv.add( new NameValue( me.getName(), me.getRequestString() ) );
                } else {
                    servernv.add( new NameValue( me.getRequestString(), me.getRequestString() ) );
                }
            }
        }
    } catch (NoSuchDatabaseObjectException e) {} catch (Exception e) {}
} catch (Exception e) {
    // no NCM available: fall back to this server's own address
    serverlist.add( InetAddress.getByName( request.getServerName() ).getHostAddress() );
}
// Hands each search field name to the bean together with its default, "" or "0", to use when the
// request lacks it.
ncmBean.getRequest( request, "allname", "" ).trim();
ncmBean.getRequest( request, "allip", "" ).trim();
ncmBean.getRequest( request, "firstname", "" ).trim();
ncmBean.getRequest( request, "userid", "" ).trim();
ncmBean.getRequest( request, "client.type", "0" ).trim();
ncmBean.getRequest( request, "nonauth", "0" ).trim();
ncmBean.getRequest( request, "title", "" ).trim();
ncmBean.getRequest( request, "os", "" ).trim();
ncmBean.getRequest( request, "hw", "" ).trim();
ncmBean.getRequest( request, "mac", "" ).trim();
ncmBean.getRequest( request, "mac.type", "0" ).trim();
ncmBean.getRequest( request, "hostName", "" ).trim();
ncmBean.getRequest( request, "mediaType", "" ).trim();
ncmBean.getRequest( request, "role", "" ).trim();
ncmBean.getRequest( request, "securityPolicy", "" ).trim();
ncmBean.getRequest( request, "connection.state", "0" ).trim();
ncmBean.getRequest( request, "access.state", "" ).trim();
ncmBean.getRequest( request, "security.state", "" ).trim();
ncmBean.getRequest( request, "client.type", "" ).trim();
ncmBean.getRequest( request, "client.agent", "" ).trim();
ncmBean.getRequest( request, "agentVersion", "" ).trim();
ncmBean.getRequest( request, "sponsor", "" ).trim();
ncmBean.getRequest( request, "devdomainname", "" ).trim();
ncmBean.getRequest( request, "devmac", "" ).trim();
ncmBean.getRequest( request, "device.type", "" ).trim();
ncmBean.getRequest( request, "device.protocol", "" ).trim();
ncmBean.getRequest( request, "device.status", "" ).trim();
      out.write('\n');
      out.write("\n");
      out.write("\n");
      out.write(" \n");
      out.write("\n");

// Fixed help anchor; the Go menu uses it because it is never empty.
helpPage = "docs/ncm/NCM_CSH.htm#1003";
displayCnt = 25;
int index = 0;
String lscapeID = request.getParameter( "lscapeID" );
// Resolves the displayed device within the given landscape; a null result leaves the header values
// set earlier in place.
ManagedElement dev = ncmBean.getElement( lscapeID, deviceID, (byte) 1 );
// With a startCount parameter the page is paging, so it reuses the cached list under the key
// "lscapeID=<l>&deviceID=<d>". A missing or non-numeric startCount makes decode throw, so a fresh
// list is fetched and cached under that key. decode also reads "0x" hex and leading-zero octal
// forms.
try {
    // paging through an already loaded list: reuse the cached copy
    index = Integer.decode( request.getParameter( "startCount" ) );
    list = (ArrayList)ub.getFromUserCache( "lscapeID=" + lscapeID + "&deviceID=" + deviceID );
} catch (Exception e) {
    list = ncmBean.getDeviceClients( lscapeID, deviceID );
    ub.addToUserCache( "lscapeID=" + lscapeID + "&deviceID=" + deviceID, list );
}
// A cache miss returns null; an empty list keeps the size checks and the row loop working.
if( list == null ) {
    list = new ArrayList();
}
// Clamps the start index to the list. With 60 ports, startCount 70 becomes 60 - 25 = 35 and shows
// the last 25. With 10 ports, 10 - 25 = -15 becomes 0.
int start = index;
if( start >= list.size() ) {
    start = list.size() - displayCnt;
}
if( start < 0 ) {
    start = 0;
}
// The end is exclusive and capped at the size, so a start of 50 in a list of 60 shows entries 50
// to 59.
int end = start + displayCnt;
if( end > list.size() ) {
    end = list.size();
}
// The prev link subtracts 25 from start and may go negative, for example -25 from 0; the clamp on
// the next request turns that back into 0. Both links are built from the original deviceID, before
// the header code below changes it.
String pUrl = "DeviceConnectionTree.jsp?startCount="+Integer.toString(start-displayCnt)+"&resizeWidth="+resizeWidth+"&resizeHeight="+resizeHeight+"&startCount="+start+"&lscapeID="+urlParam(lscapeID)+"&deviceID="+urlParam(deviceID);
String nUrl = "DeviceConnectionTree.jsp?startCount="+Integer.toString(start+displayCnt)+"&resizeWidth="+resizeWidth+"&resizeHeight="+resizeHeight+"&startCount="+start+"&lscapeID="+urlParam(lscapeID)+"&deviceID="+urlParam(deviceID);
// Saved so deviceID can be restored after the header borrows the variable for its remote link.
String olddeviceID = deviceID;
primaryHeaderTitle = ub.getTag("ncm.jsp.DEVICE_TREE");
leftSideSecondaryText = ub.getTag("yams.jsp.DeviceName");
rightSideSecondaryText = ub.getTag("yams.jsp.Status");
// When the device resolves, the header shows its name, plus "IP:" and its request string when that
// is known.
if( dev != null ){
    theDev = dev;
    leftSideSecondaryValue = dev.getName();
    if( dev.getRequestString() != null ) {
        leftSideSecondaryValue = leftSideSecondaryValue + "     IP: " + dev.getRequestString();
    }
    String tmp = ncmBean.getRemoteURL( dev );
    // A remote URL such as page.jsp?k=v is split in two. The header icon then links to page.jsp
    // with deviceID set to "<id>&k=v&view=DeviceProperty.jsp". Without a '?', the earlier
    // rightSidePage and deviceID are kept.
    int idx = tmp.indexOf("?");
    if( idx != -1 ){
        // the header icon links to the remote server's page for this device
        rightSidePage = tmp.substring( 0, idx );
        deviceID = dev.getID() + "&" + tmp.substring( idx + 1 ) + "&view=DeviceProperty.jsp";
    }
    rightSideSecondaryValue = dev.getImageLarge( ub.getLocale() );
}
      out.write('\n');
      out.write(' ');
      out.write('\n');
      out.write('\n');
      out.write('\n');

String product = "";
String version = "";
String appliance = "";
// Missing software properties leave product, version and appliance empty and mark the status as
// down.
SoftwareProperties swprop = ub.getSoftwareProperties();
String stat = "Running";
if( swprop != null ){
    appliance = swprop.getApplianceName();
    product = swprop.getProductVersionShort();
    version = swprop.getWorkingCMOSShort();
    // Replaces one compact product identifier with its spaced display form.
    if( "NetworkControlManager".equals( product ) ) {
        product = "Network Control Manager";
    }
} else {
    stat = "Down";
}
// The title reads "<naming factory> :: <version> :: <product>".
String servername = ub.getNamingFactory();

      out.write("\n");
      out.write("\n");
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
      out.write("  <link rel=\"stylesheet\" href=\"body2.css\" type=\"text/css\">                                                    \n");
      out.write("  <script language=Javascript src=\"./js/");
      out.print(jsource);
      out.write("\"></script>\n");
      out.write("\n");
      out.write(" \n");
      out.write("\n");
// resize is set to false above, so on this page the commented-out resize script is never written.
if ( resize ) {
      out.write("\n");
      out.write("        <SCRIPT LANGUAGE = \"Javascript\">\n");
      out.write("\n");
      out.write("// We are going to disable resizing for now since it is very annoying if\n");
      out.write("// you have new windows setup to just open another tab, and it resizes\n");
      out.write("// your existing browser.\n");
      out.write("//        w = \"");
      out.print(resizeWidth);
      out.write("\";\n");
      out.write("//        h = \"");
      out.print(resizeHeight);
      out.write("\";\n");
      out.write("//        window.resizeTo(w,h)\n");
      out.write("        \n");
      out.write("        </script>\n");
      out.write(" \n");
}
      out.write("\n");
      out.write("\t\t \n");
      out.write("</head>\n");
      out.write("<body>\n");
      out.write("<div id=\"header\">\n");
      out.write("  <div id=\"productLogo\" >\n");
      out.write("    <a href=\"");
      out.print(ub.getTag("com.bsc.brand.CompanyInfo"));
      out.write("\" target=\"_blank\">\n");
      out.write("    <img src=\"");
      out.print(ub.getTag("com.bsc.brand.IMG_JPG"));
      out.write("\" /></a> \n");
      out.write("  </div>\n");
      out.write('\n');
      out.write("  <div id=\"icon\">\n");
// Chooses the status icon: plain when no link page is set, linked to the device page in a new
// window when one is, and a blank space otherwise.
if ( rightSideSecondaryText != null || rightSidePage != null ) {
     if ( rightSideSecondaryText == ub.getTag("yams.jsp.Logout") ) { 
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
      out.print(deviceID);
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
      // The device name is escaped because it comes from device data and may contain markup
      // characters.
      out.print(htmlEscape(leftSideSecondaryValue));
      out.write("</div>\n");
      out.write("</div>\n");
      out.write("<div id=\"help\">\n");
 // showMenu and showGoMenu are fixed to true above, so administrators get the Go menu bar and
 // everyone else gets plain Main, Help and Logout links.
 if ( showMenu ) { 
 if ( showGoMenu && ub.isUserAdministrator() ) {
 String menuTag = "com.bsc.ui.common.navigation.view.APPLETS"; 
 // On NCM the menu entries are read from the NCM menu tag family rather than the applets family.
 if ( ub.isOnNCM() ) {
    menuTag = "com.bsc.ui.common.navigation.view.NCMMENU"; 
}
      out.write("\n");
      out.write("<!-- GO MENU START -->\n");
      out.write('\n');
 LoaderInterfaceBean gm_loaderBean = null;
	// The loader bean lives in the session, but it is given the user key on every request.
	synchronized (session) {
	    gm_loaderBean = (LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
	    if (gm_loaderBean == null){
		    gm_loaderBean = new LoaderInterfaceBean();
		    _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
    }
  }
      out.write('\n');
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
      out.write('\n');
 if ( includeGoMenuYuiImports ) {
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
 // Each entry is used as a tag suffix. For suffix s, the label, target, type and requiredPlugin
 // tags are menuTag + ".label.s", ".target.s", ".type.s" and ".requiredPlugin.s".
 ArrayList gm_labels = ub.getTagStartsWith(menuTag+".label."); 
 Hashtable gm_targets = new Hashtable(); 
 Hashtable gm_elements = new Hashtable();  
 ArrayList resourceTags = new ArrayList();      
 // Plugin names offered by the loader. Anything other than an ArrayList leaves the list empty, so
 // every item that needs a plugin is dropped.
 Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags"); 
 if ((gm_resourceobj != null) && (gm_resourceobj instanceof ArrayList)) { 
 resourceTags = (ArrayList)gm_resourceobj; 
 } 
 ArrayList gm_removeList = new ArrayList();   
 String gm_baseTag=menuTag+"."; 
 for (int idx = 0; idx<gm_labels.size(); idx++) {
        String gm_tag = (String)gm_labels.get(idx);
    String gm_labelTag = gm_baseTag + "label." + gm_tag;
        String gm_targetTag = gm_baseTag + "target." + gm_tag;
	String gm_typeTag = gm_baseTag + "type." + gm_tag;
	String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
        String gm_url = ub.getTag(gm_targetTag);
	String gm_type = ub.getTag(gm_typeTag);
	String gm_plugin = ub.getTag(gm_pluginTag);
 // A tag lookup that returns its own key means the tag is not defined, so the item needs no
 // plugin.
 if ((gm_plugin != null) && (gm_plugin.equals(gm_pluginTag))) { 
 gm_plugin=null; 
} 
 // Items whose required plugin is not offered are queued for removal under their suffix.
 if ((gm_plugin != null) && !resourceTags.contains(gm_plugin)) { 
		   	gm_removeList.add(gm_tag); 
}
 else {
	   
	    // A defined type tag is parsed as a numeric element type. The first element of that type
	    // supplies a deviceID for the link, and the result is remembered per type in gm_elements
	    // so each type is queried once.
	    if ( (gm_type != null) && (!gm_type.equals(gm_typeTag)) ) {
			String deviceId = (String)gm_elements.get(gm_type);
			if ( deviceId == null) {
				try {
					byte elementId = Byte.parseByte(gm_type);
					ArrayList go_meList = devBean.getElementsByType(elementId);
					if (go_meList.size() > 0) {
						ManagedElement m = (ManagedElement)go_meList.get(0);
						deviceId = Long.toString(m.getID());
						gm_elements.put( gm_type, deviceId);		    
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// No element of that type, or a parse failure, drops the item. continue skips the
			// label rewrite, so the entry keeps its suffix and removeAll can match it.
			if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
			gm_url = gm_url + "?deviceID=" + deviceId;
		}	

                // The suffix is replaced in place by the localized label, which becomes the key
                // for its target. Two items with the same label keep the URL of the later one.
                gm_labels.set(idx,ub.getTag(gm_labelTag));
                gm_targets.put(gm_labels.get(idx),gm_url);
      }
 } 
 // Removes the queued suffixes; entries already rewritten to labels are left alone.
 gm_labels.removeAll(gm_removeList); 
 // Sorting puts labels with the same "X->" prefix next to each other, which the submenu grouping
 // below depends on.
 Collections.sort(gm_labels); 
 String prevSubmenu = null; 
 for (int idx = 0; idx<gm_labels.size(); idx++) {
        String label = (String)gm_labels.get(idx);
        String url = (String)gm_targets.get(label);
        String menulabel = null;
        // A label "Tools->Ping" becomes item "Ping" inside submenu "Tools". Labels without "->"
        // are top-level items.
        int subIndex = label.indexOf("->");
        if (subIndex != -1) {
            menulabel = label.substring(0,subIndex);
            label = label.substring(subIndex+2);
 } 
 // Closes the open submenu when a top-level item follows it or the prefix changes. Setting
 // prevSubmenu to null lets the next check open the new group.
 if (prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel))) { 
 out.write("</ul></div></div></li>\n"); out.write("<!-- End " + prevSubmenu + " -->\n"); prevSubmenu=null; 
}
 // Opens a submenu block the first time a prefixed label appears after none was open.
 if (subIndex != -1 && prevSubmenu == null) { 
 out.write("<!-- Start " + menulabel + " -->\n"); out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n"); out.write("<div id='" + menulabel + "' class='yuimenu'>\n"); out.write("<div class='bd'>\n"); out.write("<ul class='first-of-type'>\n"); prevSubmenu=menulabel; 
}
 out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url  + "'>" + label + "</a></li>\n"); 
 } 
// Closes a submenu left open by the last label.
if (prevSubmenu != null) { 
 out.write("</ul></div></div></li>\n"); out.write("<!-- End " + prevSubmenu + " -->\n"); 
}
      // Closes the Go item; the Help and Logout entries then sit beside it in the menu bar.
      out.write("</ul></div></div></li>\n");
 // Help opens the help page in a new window; an empty help page gets a Help label with no action.
 if (helpPage != null && helpPage.length() > 0) {  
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
 // Non-administrators on NCM get a Main link to the global find page.
 if ( ub.isOnNCM() ) { 
      out.write("\n");
      out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
} 
 // Chooses the popup window height by which help page is set; any other non-null page uses the
 // 380-pixel default.
 if (helpPage=="MainViewHelp.jsp" ) { 
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 } else if ( helpPage=="OperatorHelp.jsp") { 
      out.write("\n");
      out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
      out.print(helpPage);
      out.write("','BradfordCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 } else if (helpPage=="HelpDeskHelp.jsp") { 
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
 if ( (showLogout) && !ub.isKioskUser()  ) { 
      out.write("\n");
      out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
}
}
}
      out.write("\n");
      out.write("</div>");
      out.write("\n");
      out.write("\n");
// Restores the request's deviceID now that the header no longer needs the borrowed remote link
// value.
deviceID = olddeviceID;
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("<form name=\"myform\" method=\"post\" action=\"DeviceConnectionTree.jsp\"  onSubmit=\"return setwidth()\">\n");
      out.write("<div class=\"content\">\n");
      out.write("  <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n");
      out.write("    <tr>\n");
      // Shows the clamped start index and the total number of port entries, followed by the
      // prev/next links.
      out.write("      <td width=\"80%\" >Index: ");
      out.print(start);
      out.write(' ');
      out.print( ub.getTag("ncm.jsp.TOTAL"));
      out.print( list.size());
      out.write("</td>\n");
      out.write("      <td width=\"20%\" ><a href=\"");
      out.print(pUrl);
      out.write("\" target=\"_self\">&lt;&lt;prev</a></td>\n");
      out.write("      <td align=\"right\"><a href=\"");
      out.print(nUrl);
      out.write("\" target=\"_self\">next&gt;&gt;</a></td>\n");
      out.write("    </tr>\n");
      out.write("  </table>\n");
      out.write("  <table border=\"0\" cellpadding=\"0\" cellspacing=\"1\" bgcolor=\"#CCCCCC\">\n");
      out.write("    <tr bgcolor=\"#CCCCCC\">\n");
      out.write("      <th rowspan=\"2\">\n");
      out.write("        #\n");
      out.write("      </th>\n");
      out.write("      <th rowspan=\"2\">\n");
      out.write("        Name\n");
      out.write("      </th>\n");
      out.write("      <th colspan=\"2\">\n");
      out.write("        VLAN \n");
      out.write("      </th>\n");
      out.write("      <th colspan=\"3\">\n");
      out.write("        Clients\n");
      out.write("      </th>\n");
      out.write("    </tr>\n");
      out.write("    <tr>\n");
      out.write("      <th bgcolor=\"#CCCCCC\">\n");
      out.write("        Current\n");
      out.write("      </th>\n");
      out.write("      <th bgcolor=\"#CCCCCC\">\n");
      out.write("        Default\n");
      out.write("      </th>\n");
      out.write("      <th bgcolor=\"#CCCCCC\">\n");
      out.write("        #\n");
      out.write("      </th>\n");
      out.write("      <th bgcolor=\"#CCCCCC\">\n");
      out.write("        Name\n");
      out.write("      </th>\n");
      out.write("      <th bgcolor=\"#CCCCCC\">\n");
      out.write("        IP\n");
      out.write("      </th>\n");
      out.write("    </tr>\n");
      out.write("      \n");
      out.write("\n");
      out.write("\n");

// Row loop counters: i walks the list slice, p walks extra clients and ccnt counts a port's
// clients.
int i,p,ccnt;

    // Each list entry is itself a list: element 0 is a ManagedElement port and elements 1 onward
    // are DynamicClient objects.
    for( i = start; i < end; i++ ){
        // first entry is the port, the rest are its connected clients
        ArrayList plist = (ArrayList)list.get(i);
        ManagedElement port = (ManagedElement)plist.get(0);
        // The client count leaves out the port itself, so an entry of size 3 reports 2 clients.
        ccnt = plist.size()-1;
        String portname = htmlEscape(port.getDescription())+" ";
		DeviceBean bean = devBean;
        // A numeric VLAN of 0 or less is shown blank. "12" stays "12", and a non-numeric value is
        // left as is because the parse failure is ignored.
        String vlan = DeviceBean.getDeviceAttr(port,"CurrentVlanID");
        try	{
                    int tmp = Integer.parseInt(vlan);
                    if (tmp<=0) vlan="";
                    }catch (Exception e) {}
        // The default VLAN gets the same blanking rule as the current VLAN.
        String dvlan = devBean.getVlanId(port);
        try	{
                    int tmp = Integer.parseInt(dvlan);
                    if (tmp<=0) dvlan="";
                    }catch (Exception e) {}
        // Tooltip holding the port suffix and MAC address, with labels taken from localized tags.
        String ptip = ub.getTag("yams.jsp.Suffix")+ " " + port.getSuffix() +" "+ub.getTag("yams.jsp.Mac")+" " + port.getPhysicalAddress();
	// Links to the port's property view on the server that owns it, in a new window.
	String urlpre = ncmBean.getRemoteURL( port );
        String porturl = urlpre+"&view=ComponentProperty.jsp&deviceID="+port.getID();
	String portimage = "applets/"+port.getImage(ub.getLocale());
	// An empty image name from the port falls back to the 16-pixel generic port icon.
	if (portimage.equals("applets/"))
		portimage = "applets/icons/16/port_16.gif";
      out.write("\n");
      out.write("    <tr onMouseOver=\"this.style.backgroundColor='#efefef'\" style=\"BACKGROUND-COLOR:#ffffff\" onMouseOut=\"this.style.backgroundColor='#FFFFFF'\">\n");
      out.write("      <td>");
      // Row numbers count from 1 across pages, so the first row of the second page shows 26.
      out.print( i+1);
      out.write("</td>\n");
      out.write("      <td>\n");
      out.write("        <a href=\"");
      out.print(porturl);
      out.write("\" target=\"_blank\"  title=\"");
      out.print(ptip);
      out.write("\" ><img border=0 src=\"");
      out.print(portimage);
      out.write("\" width=\"16\" height=\"16\"></a>\n");
      out.write("        <a href=\"");
      out.print(porturl);
      out.write("\" target=\"_blank\"  title=\"");
      out.print(ptip);
      out.write("\" >");
      out.print(portname);
      out.write("</a>        </td>\n");
      out.write("      <td><a href=\"");
      out.print(porturl);
      out.write("\" target=\"_blank\"  title=\"");
      out.print(ptip);
      out.write("\" >");
      out.print(vlan);
      out.write("</a></td>\n");
      out.write("      <td><a href=\"");
      out.print(porturl);
      out.write("\" target=\"_blank\"  title=\"");
      out.print(ptip);
      out.write("\" >");
      out.print(dvlan);
      out.write("</a></td>\n");
      out.write("      <td><a href=\"");
      out.print(porturl);
      out.write("\" target=\"_blank\"  title=\"");
      out.print(ptip);
      out.write("\" >");
      out.print(ccnt);
      out.write("</a></td>\n");
      out.write("\n");
      out.write("    \n");
 // A port with no clients fills the two client cells with blanks so the row keeps its seven
 // columns.
 if ( plist.size() <= 1 ) { // no clients
      out.write("\n");
      out.write("      <td colspan=\"1\" >&nbsp;</td>\n");
      out.write("      <td>&nbsp;</td>\n");
      out.write("   \n");

    } // if no clients

        // The first client shares the port's row, which is why the row's closing tag follows after
        // this block.
        if( plist.size() > 1 ){

        DynamicClient dc = (DynamicClient)plist.get(1);
        String clientname = htmlEscape(dc.getName());
		String clientimage = "applets/"+dc.getImage( ub.getLocale() );
        String cip = "";
        // Client name, IP and tooltip parts are escaped because they come from discovered client
        // data; a null IP shows as an empty cell.
        if( dc.getIPAddress() != null ) cip=htmlEscape(dc.getIPAddress()) ;
        String clitip = "";
        if( dc.getIdentification() != null ) clitip=clitip+ub.getTag("yams.jsp.Id")+": "+htmlEscape(dc.getIdentification())+" " ;
        if( dc.getOperatingSystem() != null ) clitip=clitip+ub.getTag("yams.jsp.Os")+": "+htmlEscape(dc.getOperatingSystem());

	String clipre = ncmBean.getRemoteURL( dc );
        String cliurl = clipre+"&view=DynClientProp.jsp&deviceID="+dc.getID();

      out.write("\n");
      out.write("      <td colspan=\"1\" >\n");
      out.write("        <a href=\"");
      out.print(cliurl);
      out.write("\" target=\"_blank\" title=\"");
      out.print(clitip);
      out.write("\"> </a>\n");
      out.write("        <a href=\"");
      out.print(cliurl);
      out.write("\" target=\"_blank\" title=\"");
      out.print(clitip);
      out.write("\"><img border=0 src=\"");
      out.print(clientimage);
      out.write("\" width=\"16\" height=\"16\" bgcolor=\"#FFFFFF\" ></a>\n");
      out.write("        <a href=\"");
      out.print(cliurl);
      out.write("\" target=\"_blank\" title=\"");
      out.print(clitip);
      out.write("\">");
      out.print(clientname);
      out.write("</a>        </td>\n");
      out.write("        <td>");
      out.print(cip);
      out.write("</td>\n");
      out.write("    \n");
      out.write("      \n");

    } // if plist bigger than 1
    

      out.write("\n");
      out.write("              \n");
      out.write("</tr>\n");

        // Each further client gets its own row, which repeats the port cells so the row stays
        // readable and leaves the client-count cell blank.
        for( p = 2; p < plist.size(); p++ ){

        DynamicClient dc = (DynamicClient)plist.get(p);
        String clientname = htmlEscape(dc.getName());
		String clientimage = "applets/"+dc.getImage( ub.getLocale() );
        String cip = "";
        if( dc.getIPAddress() != null ) cip=htmlEscape(dc.getIPAddress()) ;
        String clitip = "";
        if( dc.getIdentification() != null ) clitip=clitip+ub.getTag("yams.jsp.Id")+": "+htmlEscape(dc.getIdentification())+" " ;
        if( dc.getOperatingSystem() != null ) clitip=clitip+ub.getTag("yams.jsp.Os")+": "+htmlEscape(dc.getOperatingSystem());

	String clipre = ncmBean.getRemoteURL( dc );
        String cliurl = clipre+"&view=DynClientProp.jsp&deviceID="+dc.getID();

      out.write("\n");
      out.write("<tr onMouseOver=\"this.style.backgroundColor='#efefef'\" style=\"BACKGROUND-COLOR:#ffffff\" onMouseOut=\"this.style.backgroundColor='#FFFFFF'\">\n");
      out.write("      <td>&nbsp;</td>\n");
      out.write("      <td>\n");
      out.write("        <a href=\"");
      out.print(porturl);
      out.write("\" target=\"_blank\"  title=\"");
      out.print(ptip);
      out.write("\" ><img border=0 src=\"");
      out.print(portimage);
      out.write("\" width=\"16\" height=\"16\"></a>\n");
      out.write("        <a href=\"");
      out.print(porturl);
      out.write("\" target=\"_blank\"  title=\"");
      out.print(ptip);
      out.write("\" >");
      out.print(portname);
      out.write("</a>        </td>\n");
      out.write("      <td><a href=\"");
      out.print(porturl);
      out.write("\" target=\"_blank\"  title=\"");
      out.print(ptip);
      out.write("\" >");
      out.print(vlan);
      out.write("</a></td>\n");
      out.write("      <td><a href=\"");
      out.print(porturl);
      out.write("\" target=\"_blank\"  title=\"");
      out.print(ptip);
      out.write("\" >");
      out.print(dvlan);
      out.write("</a></td>\n");
      out.write("      <td><a href=\"");
      out.print(porturl);
      out.write("\" target=\"_blank\"  title=\"");
      out.print(ptip);
      // The count cell is left blank on continuation rows so the port's total appears only once.
      out.write("\" >&nbsp;</a></td>\n");
      out.write("\n");
      out.write("      <td colspan=\"1\" >\n");
      out.write("        <a href=\"");
      out.print(cliurl);
      out.write("\" target=\"_blank\" title=\"");
      out.print(clitip);
      out.write("\"> </a>\n");
      out.write("        <a href=\"");
      out.print(cliurl);
      out.write("\" target=\"_blank\" title=\"");
      out.print(clitip);
      out.write("\"><img border=0 src=\"");
      out.print(clientimage);
      out.write("\" width=\"16\" height=\"16\" bgcolor=\"#FFFFFF\" ></a>\n");
      out.write("        <a href=\"");
      out.print(cliurl);
      out.write("\" target=\"_blank\" title=\"");
      out.print(clitip);
      out.write("\">");
      out.print(clientname);
      out.write("</a>        </td>\n");
      out.write("        <td>");
      out.print(cip);
      out.write("</td>\n");
      out.write("    </tr>\n");
      out.write("\n");

    } // for
  } // for
      out.write("\n");
      out.write("  </table>\n");
      out.write("  \n");
      out.write("  \n");
      out.write(" \n");
      out.write("    \n");
      out.write("     <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n");
      out.write("       <tr>\n");
      // Repeats the index, total and paging links below the table so long pages can be paged from
      // either end.
      out.write("         <td width=\"80%\">Index: ");
      out.print(start);
      out.write(' ');
      out.print( ub.getTag("ncm.jsp.TOTAL"));
      out.print( list.size());
      out.write("</td>\n");
      out.write("         <td width=\"20%\"><a href=\"");
      out.print(pUrl);
      out.write("\" target=\"_self\">&lt;&lt;prev</a></td>\n");
      out.write("         <td align=\"right\"><a href=\"");
      out.print(nUrl);
      out.write("\" target=\"_self\">next&gt;&gt;</a></td>\n");
      out.write("       </tr>\n");
      out.write("  </table>\n");
      out.write("     </td>\n");
      out.write("    </tr>\n");
      out.write("  </table>\n");
      out.write("</div>\n");
      out.write("</form>\n");
      out.write("\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. Any other failure discards
      // buffered output, if there is any, and goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the page context on every path, including the early returns for login and
      // license.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
