/*
 * Sends back a script that fills the element with id appletContainer with OBJECT and EMBED markup
 * for an applet, and then runs it. Each request first gets or creates the session beans ub and
 * devBean. An invalid user is sent to Relogin.jsp, and a valid user without a license gets an
 * alert script. Otherwise the device named by deviceID may be looked up, the applet lib directory
 * is scanned to build the archive list, and request parameters (falling back to ub values) are
 * escaped and written into the markup.
 */
package org.apache.jsp;

import com.bsc.bean.JspTabNode;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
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

public final class appletDynamicLoad_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the pages this page includes, returned to the JSP container through getDependants.
   */
  private static Vector dependants;

  static {
    dependants = new Vector(2);
    dependants.add("/common/common.jsp");
    dependants.add("/common/commonAppletLibs.jsp");
  }

  /**
   * Returns the shared static Vector itself, so callers see the same list object each time.
   */
  public java.util.List getDependants() {
    return dependants;
  }

  // Escapes a request value placed inside the quoted markup of the generated script string
  private static String escapeForScript(String value) {
    // A null value stays null, and out.print then writes it as the text "null" in the markup.
    if (value == null) return null;
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Each value sits inside a double-quoted attribute within a single-quoted script string, so
      // quotes, backslash and line breaks must not reach the output as themselves or they would
      // end one of those literals early.
      if (c == '&' || c == '<' || c == '>' || c == '"' || c == '\'' || c == '\\' || c == '\r' || c == '\n') {
        // Writes a decimal character reference, so '<' (code 60) becomes "&#60;" and an apostrophe
        // (39) becomes "&#39;".
        sb.append("&#").append((int) c).append(';');
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      // No error page, a session is required, and output goes through an 8192-byte auto-flushing
      // buffer. That buffer is what lets the later content-type change and the error path's
      // clearBuffer work.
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
      com.bsc.bean.UserBean ub= null; 
      // Locking the session makes the check-then-create atomic, so two concurrent requests in one
      // session cannot each store a different bean.
      synchronized (session) {
        ub= (com.bsc.bean.UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
        if (ub== null){
          ub= new com.bsc.bean.UserBean();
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
          org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
          out.write('\n');
        }
      }
      out.write('\n');
      out.write('\n');

// An invalid user gets one chance through the appleKey parameter. A missing key or one that fails
// validateUserKey invalidates the session and forwards to Relogin.jsp, while a valid key lets the
// request continue without the license check below.
if (!ub.isValidUser()) {
  String appleKey = request.getParameter("appleKey");
  if (appleKey == null) {
    if (session != null) {
      try {
        // Failure here, for example on a session already invalidated, is only logged, so the
        // forward still happens.
        session.invalidate();
      } catch (Exception e) {
        System.out.println("Error trying to invalidate session in common.jsp");
        e.printStackTrace();
      } // try, catch
    } // if

  
      out.write("\n");
      out.write("            ");
      // Returning right after the forward keeps the rest of the page from writing output after
      // control has passed to Relogin.jsp.
      pageContext.forward("Relogin.jsp");
      return;
    } else if (!ub.validateUserKey(appleKey)){
      if (session != null) {
	try {
	  session.invalidate();
	} catch (Exception e) {
	  System.out.println("Error trying to invalidate session in common.jsp");
	  e.printStackTrace();
	} // try, catch
      } // if

  
      out.write("\n");
      out.write("                ");
      pageContext.forward("Relogin.jsp");
      return;
    } // if, else if
  }else{
    //only check for license if the UserBean was instantiated from a user login
    //call to verify user is allowed to use screen based upon the license
    if (!ub.isURLAllowedByLicense(request)){
      //not licensed! redirect
      
      out.write("\n");
      // The response is still text/html here, so the browser runs this alert and goes back one
      // history entry, or to Relogin.jsp when there is none. The return ends the page before any
      // applet script is written.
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
    
 String primaryHeaderTitle=null; 
 primaryHeaderTitle=" ";
primaryHeaderTitle=ub.getTag("yams.jsp.Tname");
String leftSideSecondaryValue = " ";
String rightSideSecondaryText = null;
String rightSideSecondaryValue = null;
String rightSidePage = null;
String helpPage = null;
boolean printPage = false; //assume it does not have a printable page
String jsource = "empty.js";
boolean enable_plugin = false;

// Always set to show yui Go Menu and Logout link on every screen
boolean showGoMenu = true;
boolean showMenu = true;
boolean showLogout = true;
boolean includeGoMenuYuiImports = true;
boolean rwAccess = false;

devBean.setUserKey(ub.getUserKey());
String deviceID = request.getParameter("deviceID");
com.bsc.api.element.ManagedElement theDev = null;
byte devStatus = 2; // status unknown in case we are not navigating from yams.jsp
if (deviceID != null) {
  // When no element matches, the banner values keep their defaults (" " and nulls) and devStatus
  // stays 2.
  theDev = devBean.findByElementID(deviceID);
  if (theDev != null) {
    devStatus = theDev.getStatus();
    rwAccess = ub.hasReadWriteAccess(theDev);
    leftSideSecondaryValue = theDev.getName();
    // This is an exact, case-sensitive match on the device name.
    if (leftSideSecondaryValue.equals("Campus Manager")) {
      // Override banner text with the branded product name
      leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
    }
    rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
    rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
    rightSidePage = "DeviceProperty.jsp";
  }
}


String style = (String) session.getAttribute("style");
String cm_bgcolor = "#FCFFF0";
String spaceColor = "#66CC33";
int spaceSize = 0;   // menu background
ArrayList<JspTabNode> nodes_bottom=new ArrayList<JspTabNode>();   // menu content containing tabs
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

  String your_bg_color = "white";
  String your_fg_color = "black";

  showGoMenu = false;
  showMenu= false;

  // If the property is unset, string concatenation yields the path "null/ui/ROOT/applets/lib". The
  // second directory is used whenever the first is missing, without checking that the second
  // exists.
  String yams_dist = System.getProperty("yams.dist");
  File dir = new File(yams_dist+"/ui/ROOT/applets/lib");
  if(!dir.exists()){
	  dir = new File(yams_dist+"/ui/campusMgr/applets/lib");
  }
  File[] jars = dir.listFiles(new FileFilter() {
    public boolean accept(File f) {
      return f.getName().endsWith(".jar");
    }
  });
  if (jars == null) jars = new File[0];
  
  // The two common jars always lead the archive list, and the loop skips them so they are not
  // listed twice. Example with a lib holding YamsApi.jar and a.jar:
  // "lib/YamsCommonUI.jar,lib/YamsApi.jar,lib/a.jar".
  String theLibs = "lib/YamsCommonUI.jar";
  theLibs+=",lib/YamsApi.jar";
  
  // jars will contain a list of all jars in lib
  for (int i=0; i<jars.length; i++) {
    String name = jars[i].getName();
    // Names are compared exactly, so a differently cased copy of either common jar would be listed
    // again.
    if (name.equals("YamsCommonUI.jar") || name.equals("YamsApi.jar")) {
      // skip as already added
    } else {
      // Archive entries are URLs, so "/" is used whatever the host platform.
      theLibs+=",lib/"+name;
    }
  }

  
      out.write("\n");
      out.write("\n");

  String className = request.getParameter("className");
  String hostname = request.getParameter("NamingFactory");
  // Only an absent parameter falls back to the bean value, so an empty string sent by the client
  // is kept as it is.
  if (hostname == null) hostname = ub.getNamingFactory();
  
  String port = request.getParameter("NamingProvider");
  if (port == null) port = ub.getNamingProvider();
  
  String key = request.getParameter("UserKey");
  if (key == null) key = ub.getUserKey();
  String deviceList = request.getParameter("deviceList");
  
  // This replaces the text/html set at the start. It still applies because the few characters
  // written so far are held in the page buffer, so the response is not yet committed.
  response.setContentType("text/plain"); //don't change this to javascript!!
  
  
      out.write("\n");
      out.write("function loadApplet()\n");
      out.write("{\n");
      out.write("var e = document.getElementById('appletContainer');\n");
      out.write("e.innerHTML='';\n");
      // Each written line ends in a backslash before the newline, which continues the
      // single-quoted script string across lines. The whole OBJECT block is therefore appended to
      // innerHTML as one string.
      out.write("e.innerHTML+='<OBJECT classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\" name=\"myApplet\" width=\"98%\" height=\"98%\" hspace=\"2\" vspace=\"2\"> \\\n");
      out.write("<PARAM name=\"java_code\" value=\"");
      out.print(escapeForScript(className));
      out.write("\"> \\\n");
      out.write("<PARAM name=\"java_codebase\" value=\"applets\"> \\\n");
      out.write("<PARAM name=\"type\" value=\"application/x-java-applet;version=1.5\">\\\n");
      out.write("<PARAM name=\"NamingFactory\" value=\"");
      out.print(escapeForScript(hostname));
      out.write("\">\\\n");
      out.write("<PARAM name=\"NamingProvider\" value=\"");
      out.print(escapeForScript(port));
      out.write("\">\\\n");
      out.write("<PARAM name=\"UserKey\" value=\"");
      out.print(escapeForScript(key));
      out.write("\">\\\n");
      out.write("<PARAM name=\"BGCOLOR\" value=\"white\">\\\n");
      out.write("<PARAM name=\"FGCOLOR\" value=\"black\">\\\n");
      out.write("<PARAM name=\"cache_option\" value=\"Plugin\">\\\n");
      out.write("<PARAM name=\"cache_archive\" value=\"");
      out.print(theLibs);
      out.write("\">\\\n");
      out.write("<PARAM name=\"code\" value=\"");
      out.print(escapeForScript(className));
      out.write("\">\\\n");
      out.write("<PARAM name=\"codebase\" value=\"applets\">\\\n");
      out.write("<PARAM name=\"archive\" value=\"");
      out.print(theLibs);
      out.write("\">\\\n");
      out.write("<PARAM name=\"deviceList\" value=\"");
      out.print(escapeForScript(deviceList));
      out.write("\">\\\n");
      out.write("<COMMENT>\\\n");
      // The EMBED element repeats the OBJECT parameters as attributes, with the same class name,
      // naming values, user key and archive list.
      out.write("<EMBED type=\"application/x-java-applet;version=1.5\" name=\"myApplet\" width=\"98%\" height=\"98%\" hspace=\"2\" vspace=\"2\" java_code=\"");
      out.print(escapeForScript(className));
      out.write("\" java_codebase=\"applets\"\\\n");
      out.write(" NamingFactory=\"");
      out.print(escapeForScript(hostname));
      out.write("\" NamingProvider=\"");
      out.print(escapeForScript(port));
      out.write("\" UserKey=\"");
      out.print(escapeForScript(key));
      out.write("\" BGCOLOR=\"white\" FGCOLOR=\"black\" cache_option=\"Plugin\" cache_archive=\"");
      out.print(theLibs);
      out.write("\" code=\"");
      out.print(escapeForScript(className));
      out.write("\" codebase=\"applets\" archive=\"");
      out.print(theLibs);
      out.write("\">\\\n");
      out.write("<NOEMBED></COMMENT></NOEMBED></EMBED></OBJECT>';\n");
      out.write("}\n");
      // The script calls loadApplet as soon as it is evaluated, so the container is filled without
      // a separate trigger.
      out.write("loadApplet();\n");
    } catch (Throwable t) {
      // SkipPageException only ends the page early, so it is not passed to error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discarding buffered output keeps a partly written script from being mixed with the error
        // response.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after a forward or the license alert, so
      // the page context is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
