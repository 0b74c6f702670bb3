/*
 * Handles one request that acts on an agent policy. It first makes sure the session holds a user
 * bean and a device bean, and rejects the request unless the user is logged in or sends a valid
 * appleKey, and the URL is allowed by the license. It then reads the device named by deviceID to
 * fill the page-header values. Last, it matches the action parameter against localized labels and
 * forwards to the add, remove, modify or schedule page with URL-encoded parameters. Remove first
 * deletes the schedules linked to the policy.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.scheduler.ScheduledObject;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.ScheduleBean;
import com.bsc.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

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

public final class PolicyAction_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the one path this page depends on; getDependants hands back this same static list.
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
      // Asks for a session, an 8192-byte output buffer and auto-flush, so the session used below
      // comes from this page context.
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
// Locks on the session so two requests from one session cannot both create a UserBean; the first
// one stores it and later ones reuse it.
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
    // Gives the user key to the DeviceBean only when it is first created; a later step sets the
    // key again on each request.
    org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
    out.write('\n');
  }
}
      out.write('\n');
      out.write('\n');


// A user who is not logged in can pass only by sending a valid appleKey. With no key, or a key
// that validateUserKey rejects, the session is invalidated and the request goes to Relogin.jsp. A
// valid key lets the page continue.
if ( !ub.isValidUser() ) {

  String appleKey =
     request.getParameter("appleKey");
  //if running device mgr apple, get this param,
  //else keep going to the log in page.
  if (appleKey == null) {
    //session invalidate section
    if ( session != null ) {

      try {

        // Failures here are only logged, so the forward to Relogin.jsp still happens.
        session.invalidate();

      } catch ( Exception e )  {

         System.out.println( "Error trying to invalidate session in common.jsp" );
         e.printStackTrace();

      }

    }
      out.write("\n");
      out.write("            ");
      pageContext.forward("Relogin.jsp");
    // Returns at once after the forward so that no more page output is written.
    return;
  }

  if ( !ub.validateUserKey(appleKey) ) { //check if it is valid
    //session invalidate section
    if ( session != null ) {

      try {

        session.invalidate();

      } catch ( Exception e )  {

         System.out.println( "Error trying to invalidate session in common.jsp" );
         e.printStackTrace();

      }

    }
      out.write("\n");
      out.write("                ");
      pageContext.forward("Relogin.jsp");
    return;
  }


} else {

	// Logged-in users are still checked against the license. A refused URL gets a script that
	// shows the localized message, then goes back one history entry, or to Relogin.jsp if there is
	// no history.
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
      return;
	}
}


    // Default header and layout values; a device found by deviceID replaces the secondary title
    // and status entries.
    String primaryHeaderTitle = " ";
    String pageTitle = ub.getTag("yams.jsp.Tname");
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

    // Sets the key again on each request so the DeviceBean always uses the current user's key,
    // even when the bean already existed.
    devBean.setUserKey(ub.getUserKey());

    String deviceID = request.getParameter("deviceID");
    ManagedElement theDev = null;

    // Stays 2 when deviceID is missing or matches no device; otherwise it takes the device's own
    // status byte.
    byte devStatus = 2;
    if (deviceID != null) {
        theDev = devBean.findByElementID(deviceID);
        if (theDev != null) {
            devStatus = theDev.getStatus();
            rwAccess = ub.hasReadWriteAccess(theDev);   

            leftSideSecondaryValue = theDev.getName();
            // A device named exactly "Campus Manager" is shown under the localized product-name
            // tag.
            if(leftSideSecondaryValue.equals("Campus Manager")){
            	leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
            }
            rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
            rightSideSecondaryValue = theDev.getImageLarge( ub.getLocale() );
            rightSidePage = "DeviceProperty.jsp";
        }
    }

    // Layout Painter : Background Color 

    String style = (String)session.getAttribute("style");

    String cm_bgcolor = "#FCFFF0";

    // Layout Painter : Horizontal Rule Color

    String spaceColor = "#66CC33";    

    // Layout Painter : Table Space Size 

    int spaceSize = 0;

    // Breadcrum List
    List<JspTabNode> insertedList = new ArrayList<JspTabNode>();
    JspTabNode node= null;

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

ScheduleBean schedulebean = null;
// The bean lives in page scope, so each request makes a new ScheduleBean and sets its user key
// here.
synchronized (pageContext) {
	schedulebean = (ScheduleBean)pageContext.getAttribute("schedulebean", PageContext.PAGE_SCOPE);
	if (schedulebean == null){
		schedulebean = new ScheduleBean();
		pageContext.setAttribute("schedulebean", schedulebean, PageContext.PAGE_SCOPE);
		out.write("\n");
		out.write("  ");
		org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("schedulebean"), "userKey", ub.getUserKey());
		out.write('\n');
	}
}
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");


	String policyName = request.getParameter("policyName");
	String name = request.getParameter("name");

      out.write('\n');
      out.write('\n');

	   boolean success = false;

	   String action = request.getParameter("action");
	   // The action is compared with localized tag text, so the value sent must match the button
	   // label in the user's locale. For example, the value of tag yams.jsp.Remove selects the
	   // removal branch.
	   if (action.equals(ub.getTag("yams.jsp.Add"))) {
      out.write("\n");
      out.write("        ");
      // Forwards with an empty policyName. String.valueOf turns a missing deviceID into the text
      // "null".
      pageContext.forward( "AgentPolicyAdd.jsp"
                    + "?"  +  JspRuntimeLibrary.URLEncode("deviceID", request.getCharacterEncoding())
                           + "="  +  JspRuntimeLibrary.URLEncode(String.valueOf(deviceID), request.getCharacterEncoding())
                           + "&"  +  JspRuntimeLibrary.URLEncode("policyName", request.getCharacterEncoding())
                           + "="  +  JspRuntimeLibrary.URLEncode("", request.getCharacterEncoding()) );
      return;

	   } else if (action.equals(ub.getTag("yams.jsp.Remove"))) {
		//if any schedule, remove it together with the policy
		ArrayList schedObjects = schedulebean.getScheduledObjectByPolicy(policyName);
		// Removes each scheduled object linked to the policy by name before forwarding, so the
		// removal page does not leave schedules pointing at a deleted policy.
		if (schedObjects.size() > 0) {
			for (int t=0; t < schedObjects.size(); t++ ) {
				schedulebean.removeScheduledObjectByName(((ScheduledObject) schedObjects.get(t)).getName());
			}//for end
		}
      out.write("\n");
      out.write("        ");
      pageContext.forward( "AgentPolicyRem.jsp"
                    + "?"  +  JspRuntimeLibrary.URLEncode("policyName", request.getCharacterEncoding())
                           + "="  +  JspRuntimeLibrary.URLEncode(String.valueOf(policyName), request.getCharacterEncoding())
                           + "&"  +  JspRuntimeLibrary.URLEncode("deviceID", request.getCharacterEncoding())
                           + "="  +  JspRuntimeLibrary.URLEncode(String.valueOf(deviceID), request.getCharacterEncoding()) );
      return;

	   } else if (action.equals(ub.getTag("yams.jsp.Modify"))) {
		// Modify needs a chosen policy. Without one the page writes an alert and goes back in
		// history, and no forward is made.
		if (policyName != null) {
      out.write("\n");
      out.write("        ");
      pageContext.forward( "AgentPolicyGeneral.jsp"
                    + "?"  +  JspRuntimeLibrary.URLEncode("policyName", request.getCharacterEncoding())
                           + "="  +  JspRuntimeLibrary.URLEncode(String.valueOf(policyName), request.getCharacterEncoding())
                           + "&"  +  JspRuntimeLibrary.URLEncode("deviceID", request.getCharacterEncoding())
                           + "="  +  JspRuntimeLibrary.URLEncode(String.valueOf(deviceID), request.getCharacterEncoding())
                           + "&"  +  JspRuntimeLibrary.URLEncode("action", request.getCharacterEncoding())
                           + "="  +  JspRuntimeLibrary.URLEncode(String.valueOf(action), request.getCharacterEncoding()) );
      return;
		} else {
      out.write("\n");
      out.write("             <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
      out.write("              alert( \"No policy selected!\")\n");
      out.write("              history.go(-1)\n");
      out.write("            </SCRIPT>\n");
		}
           } else if (action.equals(ub.getTag("yams.jsp.Schedule"))) {
		// Schedule uses the same rule as Modify: it forwards to AgentSchedule.jsp only when
		// policyName is present, and otherwise shows the same alert.
		if (policyName != null) {
      out.write("\n");
      out.write("        ");
      pageContext.forward( "AgentSchedule.jsp"
                    + "?"  +  JspRuntimeLibrary.URLEncode("policyName", request.getCharacterEncoding())
                           + "="  +  JspRuntimeLibrary.URLEncode(String.valueOf(policyName), request.getCharacterEncoding())
                           + "&"  +  JspRuntimeLibrary.URLEncode("deviceID", request.getCharacterEncoding())
                           + "="  +  JspRuntimeLibrary.URLEncode(String.valueOf(deviceID), request.getCharacterEncoding())
                           + "&"  +  JspRuntimeLibrary.URLEncode("action", request.getCharacterEncoding())
                           + "="  +  JspRuntimeLibrary.URLEncode(String.valueOf(action), request.getCharacterEncoding()) );
      return;
		} else {
      out.write("\n");
      out.write("             <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
      out.write("              alert( \"No policy selected!\")\n");
      out.write("              history.go(-1)\n");
      out.write("            </SCRIPT>\n");
		}
           }
      out.write('\n');
      out.write('\n');

    } catch (Throwable t) {
      // A SkipPageException ends the page with no error handling. Any other throwable clears the
      // buffered output, so partial HTML does not come before the error page, and then passes to
      // the page-exception handler.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) {
          out.clearBuffer();
        }
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        }
      }
    } finally {
      if (_jspxFactory != null) {
        // Runs in finally, so the page context is released on normal ends, on forwards and on
        // errors alike.
        _jspxFactory.releasePageContext(_jspx_page_context);
      }
    }
  }
}
