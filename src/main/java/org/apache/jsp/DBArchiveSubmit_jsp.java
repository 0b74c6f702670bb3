/*
 * Restores an archive named in the request by running a restore script from the yams.dist bin
 * directory through /usr/bin/sudo, then answers with a script that alerts the result and closes
 * the window. _jspService first fetches or creates the session-scoped beans and runs the session
 * and license checks, stopping early when one fails. archiveType, compared with four tag texts,
 * selects the script and archiveName becomes its one argument; a missing or unknown pair yields an
 * error alert and runs nothing. escapeJs encodes message and command text inside alert strings,
 * and drainInBackground empties the child's output streams.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.UserBean;

import java.util.ArrayList;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class DBArchiveSubmit_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/common/common.jsp");
  }

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  // Escapes text for use inside a double-quoted JavaScript string in a script block
  private static String escapeJs(String value) {
    // String.valueOf maps a null argument to the text "null", so the loop always has a string to
    // walk.
    String text = String.valueOf(value);
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // Example: Say "<hi>" becomes Say \"\x3Chi\x3E\". Escaped quotes, backslashes and line
      // breaks keep the value inside its quoted alert string, and \x3C and \x3E keep a </SCRIPT>
      // in the value from ending the script block.
      switch (c) {
        case '\\': sb.append("\\\\"); break;
        case '"': sb.append("\\\""); break;
        case '\'': sb.append("\\'"); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '<': sb.append("\\x3C"); break;
        case '>': sb.append("\\x3E"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  // Reads a process stream to its end on a daemon thread, then closes it
  private static void drainInBackground(final java.io.InputStream in) {
    // Each call starts a new thread; being a daemon (set below), it cannot keep the JVM alive if
    // the stream never ends.
    Thread t = new Thread() {
      public void run() {
        byte[] buf = new byte[4096];
        try {
          // Bytes are thrown away; the loop stops at end of stream or on a read error, and the
          // stream is closed either way.
          while (in.read(buf) != -1) { }
        } catch (java.io.IOException e) {
        } finally {
          try { in.close(); } catch (java.io.IOException e) { }
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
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


    UserBean ub = null;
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
// devBean's userKey is set here only on first creation; the setUserKey call below refreshes it on
// each request.
org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write('\n');
      }
    }


      out.write('\n');
      out.write('\n');


    // An unvalidated UserBean passes only with an appleKey parameter that validateUserKey accepts,
    // and the license check in the else branch is then skipped; otherwise the session is
    // invalidated, the request forwarded to Relogin.jsp and the page ended by return.
    if( !ub.isValidUser() ){

        String appleKey = request.getParameter("appleKey");

        if( appleKey == null ){
          try{
              if(session != null) session.invalidate();
          }catch(Exception e){
              System.out.println("Error trying to invalidate session in common.jsp");
              e.printStackTrace();
          }
    
            out.write("\n");
            out.write("            ");
          _jspx_page_context.forward( "Relogin.jsp" );
            return;
         }else if( !ub.validateUserKey(appleKey) ){
          try{
              if(session != null) session.invalidate();
          }catch(Exception e){
              System.out.println("Error trying to invalidate session in common.jsp");
              e.printStackTrace();
          }
    
            out.write("\n");
            out.write("                ");
          _jspx_page_context.forward( "Relogin.jsp" );
            return;
        }
    }
    //  Check if this type of user (based on license) is allowed access to this page
    else if( !ub.isURLAllowedByLicense(request) ){

            // Alerts the NotAllowedByLicense tag text and steps back in history or loads
            // Relogin.jsp; no restore runs.
            out.write("\n");
            out.write("    <SCRIPT LANGUAGE=\"JavaScript\">\n");
            out.write("       alert('");
            out.print( ub.getTag("campusMgr.jsp.NotAllowedByLicense"));
            out.write("');\n");
            out.write("       if(history.length > 0){\n");
            out.write("           history.go(-1);\n");
            out.write("       }else{\n");
            out.write("           window.location.href=\"Relogin.jsp\";\n");
            out.write("       }\n");
            out.write("    </SCRIPT>\n");

          return;
    }

    // Variable definitions
    //
    String primaryHeaderTitle    = " ";
    String leftSideSecondaryText = ub.getTag("yams.jsp.Tname");
    String leftSideSecondaryValue= " ";
    String rightSideSecondaryText= null;
    String rightSideSecondaryValue= null; 
    String rightSidePage= null;      
    String helpPage= null;
    boolean printPage= false;
    String jsource = "empty.js";

    boolean enable_plugin = false;
    boolean showGoMenu = true;
    boolean showMenu = true;
    boolean showLogout = true;
    boolean includeGoMenuYuiImports = true;
    boolean rwAccess = false;

    devBean.setUserKey( ub.getUserKey() );        
    String deviceID = request.getParameter("deviceID");

    ManagedElement theDev = null;
    byte devStatus = 2;

    if( deviceID != null ){
        theDev = devBean.findByElementID(deviceID);

        if( theDev != null ){
            devStatus = theDev.getStatus();
            rwAccess = ub.hasReadWriteAccess( theDev );

            // DeviceProperty.jsp info
            leftSideSecondaryValue = theDev.getName();
            
            // Default name of mainframe is "Campus Manager"
            // but for rebrand version Rebrand name will be set             
            if( leftSideSecondaryValue.equals("Campus Manager")){
                leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
            }
            
            rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
            rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
            rightSidePage = "DeviceProperty.jsp";

        }
    }

    String style =(String) session.getAttribute("style");

    String cm_bgcolor = "#FCFFF0";  /* default setting - warm  */
    String spaceColor = "#66CC33";  
    int spaceSize = 0;

    ArrayList goMenuData = new ArrayList();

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


// Archive type and name chosen by the user
String archiveType = request.getParameter("archiveType");
// status starts true and becomes false only when a script this page waited on exits with a nonzero
// code.
String archiveName = request.getParameter("archiveName");
boolean status     = true;

//
// Archives have been generated.
// call the restore script to restore the archive.
//
Properties p = System.getProperties();
// If the yams.dist property is unset, getProperty returns null and binDir reads "null/bin/".
String binDir = p.getProperty("yams.dist") + "/bin/";
// command is only the text shown in alerts; commandArgs is what actually runs, so both must change
// together. The starting two-element commandArgs never runs, since every later branch either
// replaces it or sets command to null.
String command = "/usr/bin/sudo " + binDir;
String[] commandArgs = new String[] { "/usr/bin/sudo", binDir };

// build command from archive type and archive Names
// generate error if not valid command
//

if ((archiveType == null) || (archiveName == null)) {
    String message = "Error archiveType = " + archiveType + 
                                    " archiveName = " + archiveName;

      out.write("\n");
      out.write("        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
      out.write("          alert( \"");
      out.print(escapeJs(message));
      out.write("\")\n");
      out.write("          close()\n");
      out.write("        </SCRIPT>\n");
      command = null;

    } else if ( archiveType.equals(ub.getTag("campusMgr.jsp.Alarms"))) {
        command += "restoreAlarms " + archiveName;
        // Example: with yams.dist set to /opt/y and archiveName a1, this runs /usr/bin/sudo
        // /opt/y/bin/restoreAlarms a1, and command reads the same.
        commandArgs = new String[] { "/usr/bin/sudo", binDir + "restoreAlarms", archiveName };
    } else if ( archiveType.equals(ub.getTag("campusMgr.jsp.Connections"))) {
        command += "restoreDynamicLog " + archiveName;
        commandArgs = new String[] { "/usr/bin/sudo", binDir + "restoreDynamicLog", archiveName };
    } else if ( archiveType.equals(ub.getTag("campusMgr.jsp.Events"))) {
        command += "restoreEvents " + archiveName;
        commandArgs = new String[] { "/usr/bin/sudo", binDir + "restoreEvents", archiveName };
    } else if ( archiveType.equals(ub.getTag("campusMgr.jsp.Fullbackup"))) {
        command += "restoreCampusMgrDB " + archiveName;
        commandArgs = new String[] { "/usr/bin/sudo", binDir + "restoreCampusMgrDB", archiveName };
    } else {
        command = null;
      out.write("\n        <SCRIPT LANGUAGE=\"JavaScript1.2\">\n          alert( \"");
      out.print(escapeJs("Error archiveType = " + archiveType + " archiveName = " + archiveName));
      out.write("\")\n          close()\n        </SCRIPT>\n");
    }

// Execute the command
if (command != null) {
    Runtime rt = Runtime.getRuntime();
    // With an argument array, archiveName stays one argument even if it holds spaces. If exec
    // fails, its IOException goes to the outer catch and no result alert is written.
    Process pr = rt.exec(commandArgs);
    // Closing the child's stdin right away gives the script end of input if it reads from it.
    pr.getOutputStream().close();
    // Both output streams are drained on their own threads because a script that fills a pipe
    // buffer would otherwise block and waitFor would never return.
    drainInBackground(pr.getInputStream());
    drainInBackground(pr.getErrorStream());
    // wait for the exit value unless a full backup is being restored
    if (!archiveType.equals(ub.getTag("campusMgr.jsp.Fullbackup"))) {
        // Blocks this request thread until the script ends; an interrupt throws
        // InterruptedException to the outer catch.
        pr.waitFor();
        // Any nonzero exit code, such as 1, counts as failure.
        if (pr.exitValue() != 0) {
            status = false;
        }
    }
}

if (command == null) {
    // nothing was run: the error alert was given above
} else if (status == true) {
    // A full backup adds a second alert with the ProductName tag text and a restart notice before
    // closing the window; other types get only the success alert with the command text.
    if (archiveType.equals(ub.getTag("campusMgr.jsp.Fullbackup"))) {

      out.write("\n");
      out.write("        <SCRIPT LANGAUAGE=\"javascript\">\n");
      out.write("          alert( \"Success\\n\" + \" ");
      out.print(escapeJs(command));
      out.write(" \" )\n");
      out.write("          alert( \"");
      out.print(ub.getTag("com.bsc.brand.ProductName"));
      out.write("\" + \" is restarting\\n\" +\n");
      out.write("                 \"Please restart your browser!\" )\n");
      out.write("          close()\n");
      out.write("        </SCRIPT>\n");

    } else {

      out.write("\n");
      out.write("        <SCRIPT LANGAUAGE=\"javascript\">\n");
      out.write("          alert( \"Success\\n\" + \" ");
      out.print(escapeJs(command));
      out.write(" \" )\n");
      out.write("          close()\n");
      out.write("        </SCRIPT>\n");

    }

} else {

      // Reached only when a waited-for script exited nonzero; command is non-null here.
      out.write("\n");
      out.write("        <SCRIPT LANGAUAGE=\"javascript\">\n");
      out.write("        alert( \"Command Failed\\n\" + \" ");
      out.print(escapeJs(command));
      out.write(" \" )\n");
      out.write("        close()\n");
      out.write("        </SCRIPT>\n");

}

      out.write("\n\n");

    } catch( Throwable t ) {
      // SkipPageException is ignored; any other throwable discards buffered output before
      // handlePageException, so no partial alert script is sent.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Also runs after the early returns, releasing the page context whenever a factory was
      // obtained.
      if( _jspxFactory != null ){ 
          _jspxFactory.releasePageContext(_jspx_page_context);
      }
    }
  }
}
