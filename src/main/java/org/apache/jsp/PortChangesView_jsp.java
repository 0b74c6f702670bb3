/*
 * Serves the Port Changes search page as one HTML response. _jspService first checks the session
 * user: requests without a valid login go to Relogin.jsp, and URLs the license does not allow are
 * sent back in browser history. It then resolves an optional device from deviceID for the header
 * and writes shared dialog, calendar and data-table script helpers, a Go menu built from user tag
 * lookups, and the page's own PortChangesPanel script and form. The session beans ub, devBean and
 * gm_loaderBean are fetched or created under a lock on the session and kept across requests. In
 * the browser, DOM-ready builds the table and CLI autocompleter, and body onload prepares the
 * filter controls; doSearch then copies the filters into hidden inputs before an Ajax GET to
 * PortChangesActions.jsp refills the table, and when performSearch is "true" the escaped portID
 * and startDateMillis values start a search on load.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.UserBean;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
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

/**
 * All request handling happens in _jspService. The class has no instance fields, so values for one
 * request live only in that method's locals, and its one field is the static list of included page
 * paths.
 */
public final class PortChangesView_jsp extends HttpJspBase
    implements JspSourceDependent {


  /**
   * Paths of the pages included into this one. The static initializer fills the list once, and
   * getDependants returns it through the JspSourceDependent interface so the container can see
   * which included files this page depends on.
   */
  private static Vector _jspx_dependants;

  static {
    // The initial capacity of seven matches the seven paths added below. Adding another path only
    // makes the Vector grow, so the number need not be kept in step.
    _jspx_dependants = new Vector(7);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/common/YahooDialog.jsp");
    _jspx_dependants.add("/common/YahooCalendarButton.jsp");
    _jspx_dependants.add("/common/YahooDataTableUtil.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
  }

  /**
   * Returns the static Vector itself, the same object on every call and for every instance, not a
   * fresh list.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  // Escapes a value for use inside a double-quoted JavaScript string literal.
  private static String escapeJsString(String value) {
      // Builds the escaped text in one pass. The builder starts at the input length and grows when
      // an escape adds characters. A null value would throw at value.length(), so callers must
      // pass non-null text; this page defaults its request parameters to the empty string before
      // calling.
      StringBuilder sb = new StringBuilder(value.length());
      for (int i = 0; i < value.length(); i++) {
          char c = value.charAt(i);
          // A backslash is doubled first so that an input backslash cannot pair with the quote
          // escape that follows it. Both quote kinds are escaped so the result fits either quote
          // style. CR and LF become escape sequences because a raw line break ends a JavaScript
          // string literal.
          switch (c) {
              case '\\': sb.append("\\\\"); break;
              case '"': sb.append("\\\""); break;
              case '\'': sb.append("\\'"); break;
              case '\n': sb.append("\\n"); break;
              case '\r': sb.append("\\r"); break;
              // Angle brackets become hex escapes so text such as a closing script tag inside the
              // value cannot end the surrounding script element when the browser parses the HTML.
              // Example: the input a<b"c comes out as a\x3Cb\"c, and the script still reads it as
              // the original five characters.
              case '<': sb.append("\\x3C"); break;
              case '>': sb.append("\\x3E"); break;
              default: sb.append(c);
          }
      }
      return sb.toString();
  }

  /**
   * Runs once per request. It sets up the page context and writer, runs the login and license
   * checks (which may forward or return early), works out header values and filter parameters, and
   * then writes the whole page. Any Throwable except SkipPageException clears the unflushed output
   * and goes to the page context's exception handling. The finally block releases the page context
   * on every path, including the early returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // These are declared null before the try so that the catch and finally blocks can test them
    // even when setup fails part way through.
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
      // The arguments ask for no error page URL, session support on, a 32768-byte output buffer
      // and autoflush on. The buffer is what the catch block clears, so output written before a
      // failure is dropped as long as it has not been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 32768, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer in _jspx_out so the catch block can put it back into out before
      // clearing the buffer.
      _jspx_out = out;

out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');

    UserBean ub = null;
    // Locking on the session object makes the get-or-create step atomic for requests that share a
    // session, so two concurrent first requests cannot each store a different UserBean under "ub".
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
    // Uses the same get-or-create pattern for the DeviceBean. Its userKey property is set from ub
    // only in the creation branch; the later setUserKey call refreshes the key on every request.
    synchronized (session) {
      devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
      if (devBean == null){
        devBean = new DeviceBean();
        _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
out.write("\n");
out.write("  ");
        // handleSetProperty sets the bean's userKey property by reflection. This runs only when
        // the bean is first created for the session.
        JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey",
                ub.getUserKey());
out.write('\n');
      }
    }
out.write('\n');
out.write('\n');


    // There are three outcomes. An invalid session user with no appleKey, or with an appleKey that
    // validateUserKey rejects, has the session invalidated and is forwarded to Relogin.jsp. A
    // valid user whose request URL fails the license check gets a script that alerts and goes
    // back. In every other case, including an accepted appleKey, rendering continues.
    if (!ub.isValidUser()) {
        // Without a valid login, an appleKey parameter may still identify the user.
        String appleKey = request.getParameter("appleKey");
        if (appleKey == null) {
            if (session != null) {
                try {
                    // A failed invalidation is only logged. The forward to the relogin page still
                    // happens, and the return that follows it stops the page.
                    session.invalidate();
                } catch (Exception e) {
                    System.out.println("Error trying to invalidate session in common.jsp");
                    e.printStackTrace();
                }
            }
out.write("\n");
out.write("            ");
            // The forward hands the request to the relogin page. The return after it is required;
            // without it the rest of this method would still run and write page output after the
            // forward.
            _jspx_page_context.forward("Relogin.jsp");
            return;
            // Validate the user key
        } else if (!ub.validateUserKey(appleKey)) {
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
    } else if (!ub.isURLAllowedByLicense(request)) {
        // If the URL isn't allowed by the license, show an error and go back.
out.write("\n");
out.write("    <SCRIPT LANGUAGE=\"JavaScript\">\n");
// The localized message from getTag is written inside a single-quoted JavaScript alert. The script
// then steps back one history entry, or loads Relogin.jsp when there is no history to go back to.
out.write("       alert('");
out.print(ub.getTag("campusMgr.jsp.NotAllowedByLicense"));
out.write("');\n");
out.write("       if(history.length > 0){\n");
out.write("           history.go(-1);\n");
out.write("       }else{\n");
out.write("           window.location.href=\"Relogin.jsp\";\n");
out.write("       }\n");
out.write("    </SCRIPT>\n");
        // Returning here means a user whose URL is not licensed receives only this short script
        // and none of the page. The finally block still releases the page context.
        return;
    }

  // These are header and menu defaults that later markup reads. This page overrides helpPage,
  // primaryHeaderTitle and includeGoMenuYuiImports further down, before any of them is used.
  String primaryHeaderTitle = " ";
  ub.getTag("yams.jsp.Tname");

  String leftSideSecondaryValue = " ";
  String rightSideSecondaryText  = null;
  String rightSideSecondaryValue = null;
  String rightSidePage  = null;
  String helpPage = null;
  boolean printPage  = false;
  // Script file name that is inserted after ./js/ in a script src in the page head. Nothing on
  // this page changes it, so the default file is loaded.
  String  jsource  = "empty.js";
  boolean enable_plugin = false;
  boolean showGoMenu = true;
  boolean showMenu = true;
  boolean showLogout = true;
  boolean includeGoMenuYuiImports = true; // Only set to false if they don't use this
      // in pages where they already import the YUI scripts and css.


  boolean rwAccess = false;

  // Copies the user key onto devBean on every request, not only when the bean is created, so the
  // device lookups below run with the current user's key.
  devBean.setUserKey(ub.getUserKey());
  // deviceID is optional. When it is absent, or findByElementID returns null,
  // rightSideSecondaryText and rightSidePage stay null: the header shows no status icon and the
  // second title line stays blank.
  String deviceID = request.getParameter("deviceID");
  ManagedElement theDev = null;
  // The default status is replaced with the device's own status whenever a device is found.
  byte devStatus =2;
  if (deviceID != null) {
    theDev = devBean.findByElementID(deviceID);
    if (theDev != null) {
        devStatus = theDev.getStatus();
        // The ternary only restates the boolean returned by hasReadWriteAccess.
        rwAccess = (ub.hasReadWriteAccess(theDev)) ? true : false;
        leftSideSecondaryValue = theDev.getName();
        // A device whose name equals the fixed string compared here is shown under the product
        // name from the brand tag instead of its own name.
        if (leftSideSecondaryValue.equals("Campus Manager"))
            leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
        rightSideSecondaryText  = ub.getTag("yams.jsp.Tstatus");
        // Holds an image name for the user's locale, which the header uses as a file under
        // applets/. Setting rightSidePage next makes the header wrap that image in a link to
        // DeviceProperty.jsp for the same device.
        rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
         rightSidePage           = "DeviceProperty.jsp";
    }
  }

  String style = (String) session.getAttribute("style");

  String cm_bgcolor = "#FCFFF0";
  String spaceColor = "#66CC33";
  int  spaceSize = 0;
  ArrayList aList = new ArrayList();
  JspTabNode node = null;
  boolean resize     = false;
  int resizeWidth  = 0;
  int resizeHeight = 0;
  // bodyClass is never assigned on this page, so the head written below is followed by a plain
  // body tag without a class.
  String bodyClass = null;

out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
// The shared YUI style sheets and scripts are written here in this order. The dialog, calendar and
// table helpers written after them call into these libraries, so they must load first.
out.write("<!-- ********************  YUI Imports ************************* -->\n");
out.write("<!-- Importing for goMenu.jsp, YahooDialog.jsp -->\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/assets/skins/sam/skin.css\" />\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/datatable/assets/skins/sam/datatable.css\" />\n");
out.write("\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/dragdrop/dragdrop-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/container/container-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/element/element-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/button/button-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/calendar/calendar-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/datasource/datasource-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/datatable/datatable-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/autocomplete/autocomplete-min.js\"></script>\n");
out.write("<!-- *********************************************************** -->\n");
out.write("\n");
out.write("\n");
out.write("\n");
// This is an HTML comment listing optional imports. The browser ignores it, so none of the files
// named inside is loaded from here.
out.write("<!--  \n");
out.write("  -- A File to ease the use of creating and using YAHOO Dialogs\n");
out.write("  -- WARNING: Order of imports is important.  You will be responsible for importing the YUI scripts\n");
out.write("  -- and css that this requires.\n");
out.write("  -- YahooDialog must be included first.\n");
out.write("  -- Importing this file will add the classname \"yui-skin-sam\" to your document body.  This is\n");
out.write("  -- required for the dialogs to work properly.\n");
out.write("  -->\n");
out.write("  \n");
out.write(" <!-- \n");
out.write(" // These are the files that may be necessary to include to use these functions.\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/container/assets/skins/sam/container.css\">\n");
out.write("\n");
out.write("// Dependencies \n");
out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
out.write("\n");
out.write("// OPTIONAL: Animation (only required if not enabling animation) \n");
out.write("<script type=\"text/javascript\" src=\"js/yui/animation/animation-min.js\"></script>\n");
out.write("\n");
out.write("// OPTIONAL: Connection (only required if using asynchronous form submission) \n");
out.write("<script type=\"text/javascript\" src=\"js/yui/connection/connection-min.js\"></script>\n");
out.write("\n");
out.write("// OPTIONAL: Drag & Drop (only required if enabling Drag & Drop) \n");
out.write("<script type=\"text/javascript\" src=\"js/yui/dragdrop/dragdrop-min.js\"></script>\n");
out.write("\n");
out.write("// Source file \n");
out.write("<script type=\"text/javascript\" src=\"js/yui/container/container-min.js\"></script>\n");
out.write("-->\n");
out.write("\n");
out.write("<script language=\"JavaScript\">\n");
out.write("\n");
// The namespace object is created only when it does not exist yet, so a repeated block keeps the
// existing object. One OverlayManager is then assigned for the dialogs this helper creates.
out.write("var YahooDialog;\n");
out.write("if(!YahooDialog) YahooDialog = {};\n");
out.write("\n");
out.write("YahooDialog.overlayManager = new YAHOO.widget.OverlayManager();\n");
out.write("\n");
out.write("// Required for the dialogs to be displayed properly.\n");
// Adds the yui-skin-sam class to body once the DOM is ready. The hasClass check stops the class
// from being added a second time.
out.write("YahooDialog.init = function(){\n");
out.write("    if(!YAHOO.util.Dom.hasClass(window.document.body, \"yui-skin-sam\")){\n");
out.write("        YAHOO.util.Dom.addClass(window.document.body, \"yui-skin-sam\");\n");
out.write("    }\n");
out.write("}\n");
out.write("YAHOO.util.Event.onDOMReady(YahooDialog.init);\n");
out.write("\n");
out.write("\n");
out.write("// Possible Message Types\n");
out.write("YahooDialog.ERROR_MSG_TYPE     = \"ERROR\";\n");
out.write("YahooDialog.INFO_MSG_TYPE      = \"INFO\";\n");
out.write("YahooDialog.QUESTION_MSG_TYPE  = \"QUESTION\";\n");
out.write("\n");
out.write("/*\n");
out.write(" * Displays an error dialog.  Better looking replacement for alert\n");
out.write(" */\n");
// The error and info dialogs both reuse the element id _okDlg_ and differ only in the message
// type, which selects the icon in createDialog.
out.write("YahooDialog.displayErrorDialog = function(title, message, doOkMethod/*optional method*/, width/*optional int*/){\n");
out.write("    return YahooDialog.displayOkDialog(\"_okDlg_\", title, message, doOkMethod, null, YahooDialog.ERROR_MSG_TYPE, width);\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Displays an information dialog.  Better looking replacement for alert\n");
out.write(" */\n");
out.write("YahooDialog.displayInfoDialog = function(title, message, doOkMethod/*optional method*/, width/*optional int*/){\n");
out.write("    return YahooDialog.displayOkDialog(\"_okDlg_\", title, message, doOkMethod, null, YahooDialog.INFO_MSG_TYPE, width);\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Displays a simple Yahoo Dialog with an OK Button\n");
out.write(" * dlgId - String id of the dialog which will be created.\n");
out.write(" * title - String title of the dialog to appear in the titlebar\n");
out.write(" * message - String message for the dialog to display\n");
out.write(" * doOkMethod - optional function which if provided, will be invoked when the ok button is pressed after the dialog is hidden\n");
out.write(" * additionalOptions - optional Object of Additional Options to set on the dialog.  See http://developer.yahoo.com/yui/container/dialog/index.html\n");
out.write(" * msgType - optional String of one of the possible message types.  If this is specified, it will create a\n");
out.write(" *           Yahoo SimpleDialog and the msgType will determine which icon is displayed.\n");
out.write(" * width - optional String to specify the width of the dialog.  Ex. \"400px\"\n");
out.write(" */\n");
// Builds the dialog and adds one default OK button whose handler hides the dialog before calling
// doOkMethod. It then applies an optional width, renders and shows the dialog, and focuses OK so
// that pressing Enter confirms it.
out.write("YahooDialog.displayOkDialog = function(dlgId, title, message, doOkMethod, additionalOptions, msgType, width/*optional int*/){\n");
out.write("    function doHide(){ \n");
out.write("        this.hide(); \n");
out.write("        if(doOkMethod != null){\n");
out.write("            doOkMethod();\n");
out.write("        }\n");
out.write("    }\n");
out.write("    var dlg = YahooDialog.createDialog(dlgId, title, message, additionalOptions, msgType);\n");
out.write("    dlg.addButton(\"OK\", doHide, true);\n");
out.write("    if(width != null){ dlg.setWidth(width); }\n");
out.write("    dlg.setVisible();\n");
out.write("    dlg.focusDefaultButton();\n");
out.write("    return dlg;\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Displays a Simple Dialog with Yes and No buttons.  The No button will just close the dialog.\n");
out.write(" * The yes button will call the yesFunction passed in.\n");
out.write(" */\n");
// Both the Yes and No handlers hide the dialog first. Each accepts either a plain function or an
// object with fn and scope, in which case fn runs with scope as this. No is the default button, so
// Enter declines. Only the function form of yesFunction receives the two handler arguments.
out.write("YahooDialog.displayConfirmDialog = function(title, message, yesFunction, noFunction, width/*optional int*/){\n");
out.write("    function doHide(){\n");
out.write("        this.hide();\n");
out.write("        if((noFunction != null) && ((typeof noFunction) == \"function\")){\n");
out.write("            noFunction();\n");
out.write("        }\n");
out.write("        else if((noFunction != null) && ((typeof noFunction) == \"object\")){\n");
out.write("            if((noFunction.scope != null) && (noFunction.fn != null)){\n");
out.write("                noFunction.fn.call(noFunction.scope);\n");
out.write("            }\n");
out.write("        }\n");
out.write("    }\n");
out.write("    function doYesFunction(obj1, obj2){\n");
out.write("        this.hide();\n");
out.write("        if((yesFunction != null) && ((typeof yesFunction) == \"function\")){\n");
out.write("            yesFunction(obj1, obj2);\n");
out.write("        }\n");
out.write("        // The addButton method also accepts an object where you can define\n");
out.write("        // a function and scope { fn, obj, scope }.\n");
out.write("        else if((yesFunction != null) && ((typeof yesFunction) == \"object\")){\n");
out.write("            if((yesFunction.scope != null) && (yesFunction.fn != null)){\n");
out.write("                yesFunction.fn.call(yesFunction.scope);\n");
out.write("            }\n");
out.write("        }\n");
out.write("    }\n");
out.write("    var dlg = YahooDialog.createDialog(\"_dlg_\", title, message, null, YahooDialog.QUESTION_MSG_TYPE);\n");
out.write("    dlg.addButton(\"Yes\", doYesFunction);\n");
out.write("    dlg.addButton(\"No\", doHide, true);\n");
out.write("    if(width != null){ dlg.setWidth(width); }\n");
out.write("    dlg.setVisible();\n");
out.write("    dlg.focusDefaultButton();\n");
out.write("    return dlg;\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Displays a Dialog with a Text field and OK and Cancel buttons.\n");
out.write(" * params is an optional Object that contains key/value pairs of optional parameters\n");
out.write(" * Possible values are:\n");
out.write(" * {'textFieldWidth' : '50',\n");
out.write(" *  'dialogWidth': '200',\n");
out.write(" *  'parentDialog' : parentDlg}\n");
out.write(" */\n");
// Builds a form holding a message div and a text input, attaches it to body, and uses it as the
// dialog body. OK calls okFunction with the input text and hides the dialog only when that call
// returns exactly true, so a validator can keep the dialog open by returning anything else.
out.write("YahooDialog.displayTextInputDialog = function(title, message, okFunction, params){\n");
out.write("    var dlg = null;\n");
out.write("    function doHide(){ this.hide(); }\n");
out.write("    \n");
out.write("    var newForm = document.createElement(\"form\");\n");
out.write("    var newInput = document.createElement(\"input\");\n");
out.write("    newInput.type=\"text\";\n");
out.write("    \n");
out.write("    \n");
out.write("    function doOkFunction(){\n");
out.write("        if((okFunction != null) && ((typeof okFunction) == \"function\")){\n");
out.write("            if(okFunction(newInput.value) == true){\n");
out.write("                dlg.hide();\n");
out.write("            }\n");
out.write("        }\n");
out.write("        else if((okFunction != null) && ((typeof okFunction) == \"object\")){\n");
out.write("            if((okFunction.scope != null) && (okFunction.fn != null)){\n");
out.write("                if(okFunction.fn.call(okFunction.scope, newInput.value) == true){\n");
out.write("                    dlg.hide();\n");
out.write("                }\n");
out.write("            }\n");
out.write("        }\n");
out.write("    }\n");
out.write("    \n");
out.write("    // Overwriting the submit function for the dialog below accomplishes\n");
out.write("    // the same thing as this would\n");
out.write("//    function checkEnter(event){\n");
out.write("//        if(event.keyCode == 13){\n");
out.write("//            doOkFunction();\n");
out.write("//        }\n");
out.write("//    }\n");
out.write("//    YAHOO.util.Event.addListener(newInput, \"keypress\", checkEnter, this);\n");
out.write("\n");
// The field is 42 characters wide unless params.textFieldWidth is given.
out.write("    if((params != null) && (params.textFieldWidth != null)){\n");
out.write("        newInput.size = params.textFieldWidth;\n");
out.write("    }\n");
out.write("    else{\n");
out.write("        newInput.size=\"42\";\n");
out.write("    }\n");
out.write("    var msg = document.createElement(\"div\");\n");
out.write("    msg.style.marginBottom=\"10px\";\n");
out.write("    msg.innerHTML=message;\n");
out.write("    newForm.name=\"_YahooDialogTextInputForm_\";\n");
out.write("    newForm.appendChild(msg);\n");
out.write("    newForm.appendChild(newInput);\n");
out.write("    \n");
out.write("    window.document.body.appendChild(newForm);\n");
out.write("    \n");
out.write("    dlg = YahooDialog.createDialog(\"_textDlg_\", title, newForm, null);\n");
// Setting postmethod to none stops the dialog from posting the form. Replacing submit with
// doOkFunction makes Enter in the text field take the same path as the OK button.
out.write("    dlg.cfg.queueProperty('postmethod', \"none\");\n");
out.write("    dlg.submit = doOkFunction;\n");
out.write("//    dlg.submit = function(){};\n");
out.write("    if((params != null) && (params.dialogWidth != null)){\n");
out.write("        dlg.setWidth(params.dialogWidth); \n");
out.write("    }\n");
out.write("    if((params != null) && (params.parentDialog != null)){\n");
out.write("        dlg.setParentDialog(params.parentDialog); \n");
out.write("    }\n");
out.write("    \n");
out.write("    dlg.addButton(\"OK\", doOkFunction, true);\n");
out.write("    dlg.addButton(\"Cancel\", doHide);\n");
out.write("    \n");
out.write("    dlg.setVisible();\n");
out.write("//    dlg.focusDefaultButton();\n");
out.write("    newInput.focus();\n");
out.write("    return dlg;\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Creates an returns a YAHOO Dialog.\n");
out.write(" * If msgType is provided (not null), it will return a YAHOO.widget.SimpleDialog, \n");
out.write(" * otherwise it will return a YAHOO.widget.Dialog\n");
out.write(" * dialogId - the unique element ID of the dialog to create. \n");
out.write(" * title - String of text to display in the title of the dialog.\n");
out.write(" * theBody - Either a String which will be displayed in the dialog body, as for a simple dialog message, \n");
out.write(" *           or an HTMLElement which it will display in the body.\n");
out.write(" */\n");
// Copies additionalOptions over the defaults (modal, visible, closable, 330px wide, kept inside
// the viewport and centred), so any key given replaces the default. A non-null msgType gives a
// SimpleDialog whose icon follows the type, and an unknown type gets no icon; a null msgType gives
// a plain Dialog. Example: {modal:false} gives the non-modal 330px dialog that doShowCli then
// widens.
out.write("YahooDialog.createDialog = function(dialogId, title, theBody, additionalOptions, msgType){\n");
out.write("    var defaultOptions = {\n");
out.write("       modal:true,\n");
out.write("       visible:true,\n");
out.write("       close: true,\n");
out.write("       width: \"330px\",    \n");
out.write("       constraintoviewport:true,\n");
out.write("       fixedcenter:true\n");
out.write("    };\n");
out.write("    \n");
out.write("    if(additionalOptions != null){\n");
out.write("        for(var property in additionalOptions){\n");
out.write("            defaultOptions[property] = additionalOptions[property];\n");
out.write("        }\n");
out.write("    }\n");
out.write("    \n");
out.write("    var newDialog = null;\n");
out.write("    if(msgType != null){\n");
out.write("        newDialog = new YAHOO.widget.SimpleDialog(dialogId, defaultOptions);\n");
out.write("        // Set the Message Type\n");
out.write("        if(msgType == YahooDialog.ERROR_MSG_TYPE){\n");
out.write("            newDialog.cfg.queueProperty('icon', YAHOO.widget.SimpleDialog.ICON_WARN);\n");
out.write("        }\n");
out.write("        else if(msgType == YahooDialog.INFO_MSG_TYPE){\n");
out.write("            newDialog.cfg.queueProperty('icon', YAHOO.widget.SimpleDialog.ICON_INFO);\n");
out.write("        }\n");
out.write("        else if(msgType == YahooDialog.QUESTION_MSG_TYPE){\n");
out.write("            newDialog.cfg.queueProperty('icon', YAHOO.widget.SimpleDialog.ICON_HELP);\n");
out.write("        }\n");
out.write("    }\n");
out.write("    else{\n");
out.write("        newDialog = new YAHOO.widget.Dialog(dialogId, defaultOptions);\n");
out.write("    }\n");
out.write("    \n");
out.write("    newDialog.setHeader(title);\n");
out.write("    newDialog.setBody(theBody);\n");
out.write("    \n");
out.write("    // Functions\n");
// Renders into body and shows the dialog, then makes an element body visible again, because
// handleHideEvent hides it on every close. A string body has no style property, so both style
// checks are skipped for it. The dialog is also registered with the overlay manager, and
// handleHideEvent removes it again.
out.write("    newDialog.setVisible = function(){\n");
out.write("        this.render(document.body);\n");
out.write("        this.show();\n");
out.write("        if( (theBody.style != null) && (theBody.style.visibility != null)){\n");
out.write("            theBody.style.visibility = \"visible\";\n");
out.write("        }\n");
out.write("        if( (theBody.style != null) && (theBody.style.display == \"none\")){\n");
out.write("            theBody.style.display = \"block\";\n");
out.write("        }\n");
out.write("        YahooDialog.overlayManager.register(this);\n");
out.write("    };\n");
out.write("    \n");
out.write("    // Adds a button to this dialog\n");
out.write("    // btnLabel - text to appear for the button\n");
out.write("    // btnHandler - The \"handler\" property of each button can be set to:\n");
out.write("    //    - A reference to a function that should fire when the button is\n");
out.write("    //      clicked.  (In this case scope of this function is always its Dialog instance.)\n");
out.write("    //    - An object literal representing the code to be executed when the\n");
out.write("    //      button is clicked.  The format is:\n");
out.write("    //      {\n");
out.write("    //        fn: Function (The handler to call when the event fires.),\n");
out.write("    //        obj: Object (An object to pass back to the handler.),\n");
out.write("    //        scope: Object (The object to use for the scope of the handler.)\n");
out.write("    //      }\n");
// Appends to the current buttons array, or to a new one when none is set, and queues the whole
// array back, so buttons appear in the order they were added. isDefault is included only when
// btnIsDefault is passed.
out.write("    newDialog.addButton = function(btnLabel, btnHandler, btnIsDefault){\n");
out.write("        var btns = this.cfg.getProperty('buttons');\n");
out.write("        if( !(btns instanceof Array)){\n");
out.write("            btns = new Array();\n");
out.write("        }\n");
out.write("        if(btnIsDefault != null){\n");
out.write("            btns.push({text:btnLabel, handler:btnHandler, isDefault:btnIsDefault});\n");
out.write("        }\n");
out.write("        else{\n");
out.write("            btns.push({text:btnLabel, handler:btnHandler});\n");
out.write("        }\n");
out.write("        \n");
out.write("        this.cfg.queueProperty('buttons', btns);\n");
out.write("    };\n");
out.write("    \n");
// A number becomes a pixel string, so 420 becomes "420px". A string such as "400px" is used as
// given.
out.write("    newDialog.setWidth = function(width){\n");
out.write("        if( (typeof width) == \"number\"){\n");
out.write("            var w = \"\" + width + \"px\";\n");
out.write("            this.cfg.queueProperty('width', w);\n");
out.write("        }\n");
out.write("        else{\n");
out.write("            this.cfg.queueProperty('width', width);\n");
out.write("        }\n");
out.write("    };\n");
out.write("    \n");
out.write("    // Setting the parent dialog allows it to only gray out the parent dialog\n");
out.write("    // when this dialog becomes active.  Otherwise, the already grayed out main view\n");
out.write("    // will be grayed out again, and it will appear darker.\n");
// While this child dialog is visible it marks itself modal, removes the parent's mask and marks
// body as masked. When it hides, it restores the parent's mask, so only one mask darkens the
// screen at a time.
out.write("    newDialog.setParentDialog = function(parentDlg){\n");
out.write("        newDialog.showMaskEvent.subscribe(YahooDialog.markModal);\n");
out.write("        newDialog.hideMaskEvent.subscribe(YahooDialog.unmarkModal);\n");
out.write("        newDialog.showEvent.subscribe(function() { \n");
out.write("            parentDlg.hideMask();\n");
out.write("            YAHOO.util.Dom.addClass(document.body, \"masked\");\n");
out.write("        });\n");
out.write("        newDialog.hideEvent.subscribe(function() {\n");
out.write("            parentDlg.showMask();\n");
out.write("        });\n");
out.write("    };\n");
out.write("    \n");
// Runs on every hide of this dialog. It hides the body element and removes the dialog from the
// overlay manager, which is why setVisible must make the body visible and register the dialog
// again.
out.write("    function handleHideEvent(){\n");
out.write("        theBody.style.visibility = \"hidden\";\n");
out.write("        YahooDialog.overlayManager.remove(this);\n");
out.write("//        theBody.style.display = \"none\";\n");
out.write("    }\n");
out.write("    newDialog.hideEvent.subscribe(handleHideEvent);\n");
out.write("    \n");
out.write("    return newDialog;\n");
out.write("}\n");
out.write("\n");
out.write("  // Custom Nested Dialog Handling\n");
// markModal and unmarkModal read this.element. The mask-event subscriptions in setParentDialog run
// them with this bound to the dialog.
out.write("YahooDialog.markModal = function(){\n");
out.write("    YAHOO.util.Dom.addClass(this.element, \"yui-modal\");\n");
out.write("}\n");
out.write("YahooDialog.unmarkModal = function() {\n");
out.write("    YAHOO.util.Dom.removeClass(this.element, \"yui-modal\");\n");
out.write("}\n");
out.write("\n");
out.write("</script>");
out.write('\n');
out.write("\n");
// This HTML comment only lists the calendar's dependencies. They are loaded by the imports written
// earlier, not from here.
out.write("<!-- \n");
out.write("// These are the files that are needed to use this calendar.\n");
out.write("// They are not included here so that you can control the order of the imports in the file that\n");
out.write("// includes this.  In YUI, order of imports is important.\n");
out.write("// For example, buttons won't work if container_core-min.js comes after button-min.js\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/calendar/assets/skins/sam/calendar.css\" />\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/container/assets/skins/sam/container.css\" />\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/button/assets/skins/sam/button.css\" />\n");
out.write("\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/calendar/calendar-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/element/element-beta-min.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/button/button-min.js\"></script>\n");
out.write("-->\n");
out.write("\n");
// Shows the calendar image in place of the button's label, which is pushed out of view with a
// negative indent and hidden overflow, so the button appears as an icon.
out.write("<style>\n");
out.write("    .yui-button-calendarButton .first-child button {\n");
out.write("        background: url(img/calendar.gif) center center no-repeat;\n");
out.write("        text-align: left;\n");
out.write("        text-indent: -10em;\n");
out.write("        overflow: hidden;\n");
out.write("        width:20px;\n");
out.write("        *margin-left: 10em; \n");
out.write("        *padding: 0 3em;    \n");
out.write("        white-space: nowrap;\n");
out.write("    }\n");
out.write("    .content {\n");
out.write("        position:static;\n");
out.write("    }\n");
out.write("    .content .yui-calendar {\n");
out.write("        width:0px;\n");
out.write("    }\n");
out.write("    .content .yui-calendar th {\n");
out.write("        background-image:none;\n");
out.write("        color: #000000;\n");
out.write("    }\n");
out.write("    .content .yui-calendar a:hover {\n");
out.write("        border-bottom: none;\n");
out.write("    }\n");
out.write("</style>\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("<script language=\"JavaScript\">\n");
out.write("\n");
// The namespace is created only when undefined, matching the dialog helper's pattern.
out.write("var YahooCalendarButton;\n");
out.write("if(!YahooCalendarButton) YahooCalendarButton = {};\n");
out.write("\n");
out.write("/*\n");
out.write(" * Attempts to parse the given string into a Date object.\n");
out.write(" * The String must be in the format: \"yyyy-MM-dd HH:mm:ss\"\n");
out.write(" * param str - String to parse into a Date\n");
out.write(" * returns - Date object\n");
out.write(" */\n");
out.write("YahooCalendarButton.parseDate = function(str){\n");
// Only the length is checked here; the characters at the separator positions are never inspected.
// validateDate is what enforces the format, and callers run it before parsing.
out.write("    if(str.length != 19){\n");
out.write("        return null;\n");
out.write("    }\n");
// Each part is cut from a fixed position: year from 0, month from 5, day from 8, hour from 11,
// minute from 14, second from 17. The result is a Date in the browser's local time zone.
out.write("    var year  = str.substr(0, 4);\n");
out.write("    var month = str.substr(5, 2);\n");
// Subtracting 1 turns the two-digit month text into the zero-based index that the Date constructor
// expects, so "05" becomes 4. The other parts stay strings and are converted by Date.
out.write("        month = (new Number(month)) - 1;  // Month is stored from 0-11\n");
out.write("    var day   = str.substr(8, 2);\n");
out.write("    var hour  = str.substr(11, 2);\n");
out.write("    var min   = str.substr(14, 2);\n");
out.write("    var sec   = str.substr(17, 2);\n");
out.write("    return new Date(year, month, day, hour, min, sec);\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Given either a javascript Date object or a date as milliseconds, returns\n");
out.write(" * a String representation of the date in the format \"yyyy-mm-dd hh:mm:ss\".\n");
out.write(" * For example 2008-05-23 12:22:00\n");
out.write(" */\n");
// Accepts a Date, or a Number object such as new Number(ms). A plain number primitive fails the
// instanceof Number test and the function returns undefined, which is why doLoad wraps millisecond
// values with new Number before calling.
out.write("YahooCalendarButton.getDateString = function(val){\n");
out.write("    var date = null;\n");
out.write("    \n");
out.write("    if(val instanceof Date){\n");
out.write("        date = val;\n");
out.write("    }\n");
out.write("    else if(val instanceof Number){\n");
out.write("        date = new Date(val);\n");
out.write("    }\n");
out.write("    if(date != null){\n");
// Each field is padded by prefixing "0" and keeping the last two characters, so month 5 becomes
// "05" and 12 stays "12". The resulting layout is the one parseDate reads back.
out.write("        var month = (\"0\" + (new Number(date.getMonth() + 1)).toString()).slice(-2); \n");
out.write("        var day = (\"0\" + date.getDate().toString()).slice(-2);\n");
out.write("        var hour =(\"0\" + date.getHours().toString()).slice(-2);\n");
out.write("        var min = (\"0\" + date.getMinutes().toString()).slice(-2);\n");
out.write("        var sec = (\"0\" + date.getSeconds().toString()).slice(-2);\n");
out.write("        var retval = dateStr = date.getFullYear() + '-' + month + '-' + day + ' ' + hour + ':' + min + ':' + sec;\n");
out.write("        return retval;\n");
out.write("    }\n");
out.write("}\n");
out.write("\n");
out.write("/*\n");
out.write(" * Returns null if the specified field contains a value that represents\n");
out.write(" * a date time in the format: \"yyyy-MM-dd HH:mm:ss\"\n");
out.write(" * If it does not, it will return an error string.\n");
out.write(" */\n");
out.write("YahooCalendarButton.validateDate = function(fld) {\n");
out.write("    var str = fld.value;\n");
// Accepts days 01 to 29 for any month, 30 and 31 only for the 31-day months, and 30 for the 30-day
// months. Hours run 00 to 23, with 24:00:00 also allowed. An empty value is rejected before the
// pattern is tried.
out.write("    var pattern = /^[0-9]{4}-(((0[1-9]|1[0-2])-(0[1-9]|[1-2][0-9]))|((01|03|05|07|08|10|12)-3[0-1])|((04|06|09|11)-30)) ((([0-1][0-9]|2[0-3]):([0-4][0-9]|5[0-9]):([0-5][0-9]))|24:00:00)$/;\n");
out.write("             \n");
out.write("    if ((str != '') && pattern.test(str)) {\n");
out.write("        return null;\n");
out.write("    } else {\n");
out.write("        return \"Please enter a valid date in the format: yyyy-mm-dd hh:mm:ss\";\n");
out.write("    } \n");
out.write("}\n");
out.write("\n");
// date is the [year, month, day] array from the calendar's select event. A month or day below 10
// gets a leading zero, so month 3 and day 7 are written as 03 and 07.
out.write("YahooCalendarButton.setDate = function(theCal, date) {\n");
out.write("    var yyyy = date[0];\n");
out.write("    var mm = date[1];\n");
out.write("    if( mm < 10 ) { mm = '0'+mm; }\n");
out.write("    var dd = date[2];\n");
out.write("    if( dd  < 10 ) { dd = '0' + dd; }\n");
// With dateEndOfDay set, the time becomes 23:59:59, otherwise 00:00:00. The hour, minute and
// second variables are assigned without var.
out.write("    if( theCal.localdata.dateEndOfDay ) {\n");
out.write("        hh = 23;\n");
out.write("        min = 59;\n");
out.write("        ss = 59;\n");
out.write("    }\n");
out.write("    else {\n");
out.write("        hh = '00';\n");
out.write("        min = '00';\n");
out.write("        ss = '00';\n");
out.write("    }\n");
out.write("\n");
// Target fields with the ids createTimeStart and createTimeEnd get hour 08 and 17 respectively,
// while the minutes and seconds keep the values chosen above.
out.write("    if( theCal.localdata.dateTarget.id == \"createTimeStart\" ) {\n");
out.write("        hh = '08';\n");
out.write("    }\n");
out.write("    else if( theCal.localdata.dateTarget.id == \"createTimeEnd\" ) {\n");
out.write("        hh = '17';\n");
out.write("    }\n");
out.write("   \n");
out.write("    theCal.localdata.dateTarget.value=yyyy + '-'+ mm + '-' + dd + ' ' + hh + ':' +min + ':'+ss;\n");
out.write("}\n");
out.write("\n");
// Creates a menu-type button whose overlay will hold the calendar and records the target input in
// localdata. Building the calendar is deferred to the first click.
out.write("YahooCalendarButton.createCalendarButton = function(buttonID, inputFieldId, buttonContainerId){\n");
out.write("    var calMenu = new YAHOO.widget.Overlay(buttonID+\"Menu\");\n");
out.write("    calButton= new YAHOO.widget.Button({\n");
out.write("                                        type: \"menu\",\n");
out.write("                                        id: buttonID + \"Button\",\n");
out.write("                                        label: \"Choose A Date\",\n");
out.write("                                        menu: calMenu,\n");
out.write("                                        container: buttonContainerId });\n");
out.write("    calButton.addStateCSSClasses(\"calendarButton\");\n");
out.write("    calButton.localdata = new Object();\n");
out.write("    calButton.localdata.dateTarget = document.getElementById(inputFieldId);\n");
out.write("    calButton.on(\"click\", YahooCalendarButton.onCalendarButtonClick);\n");
out.write("    calButton.localdata.name = buttonID;\n");
out.write("    return calButton;\n");
out.write("}\n");
out.write("\n");
out.write("YahooCalendarButton.onCalendarButtonClick = function() {\n");
out.write("    var menu = this.getMenu();\n");
out.write("    /*\n");
out.write("         Create an empty body element for the Overlay instance in order\n");
out.write("         to reserve space to render the Calendar instance into.\n");
out.write("    */\n");
out.write("    menu.setBody(\"&#32;\");\n");
// The body id comes from the button name plus Container, so the Calendar below can be rendered
// into it by element id.
out.write("    menu.body.id = this.localdata.name + \"Container\";\n");
out.write("\n");
out.write("    // Render the Overlay instance into the Button's parent element\n");
out.write("    menu.render(this.get(\"container\"));\n");
out.write("\n");
out.write("    // Align the Overlay to the Button instance\n");
out.write("    menu.align();\n");
out.write("\n");
out.write("    // Create a Calendar instance and render it into the body element of the Overlay.\n");
out.write("    var cal = new YAHOO.widget.Calendar(\"buttoncalendar\", menu.body.id);\n");
out.write("    cal.localdata = new Object();\n");
// The calendar copies the target field and the end-of-day flag from the button, because setDate
// receives the calendar, not the button.
out.write("    cal.localdata.dateTarget = this.localdata.dateTarget;\n");
out.write("    cal.localdata.dateEndOfDay = this.localdata.dateEndOfDay;\n");
out.write("    cal.render();\n");
out.write("\n");
out.write("    /*\n");
out.write("        Subscribe to the Calendar instance's \"changePage\" event to\n");
out.write("        keep the Overlay visible when either the previous or next page\n");
out.write("        controls are clicked.\n");
out.write("    */\n");
out.write("    cal.changePageEvent.subscribe(function () {\n");
out.write("        window.setTimeout(function () {\n");
out.write("            menu.show();\n");
out.write("        }, 0);\n");
out.write("    });\n");
out.write("   /*\n");
out.write("        Subscribe to the Calendar instance's \"select\" event to\n");
out.write("        update the month, day, year form fields when the user\n");
out.write("        selects a date.\n");
out.write("    */\n");
out.write("    cal.selectEvent.subscribe(function (p_sType, p_aArgs) {\n");
out.write("        var aDate;\n");
out.write("        if (p_aArgs) {\n");
// p_aArgs[0][0] is the first selected date as a [year, month, day] array, which is the form
// setDate indexes.
out.write("            aDate = p_aArgs[0][0];\n");
out.write("        }\n");
out.write("        YahooCalendarButton.setDate(cal,aDate);\n");
out.write("        menu.hide();\n");
out.write("    });\n");
out.write("\n");
out.write("    // Unsubscribe from the \"click\" event so that this code is only executed once\n");
out.write("    this.unsubscribe(\"click\", YahooCalendarButton.onCalendarButtonClick);\n");
out.write("}\n");
out.write("\n");
out.write("/* ************************************************************************** */\n");
out.write("\n");
// A variant that hands the chosen date to a callback instead of writing it into a field. The
// calendar is built on the first click, and the click handler then removes itself.
out.write("var SimpleCalendarButton;\n");
out.write("if(!SimpleCalendarButton) SimpleCalendarButton = {\n");
out.write("\n");
out.write("   CalendarButton : function(buttonID, buttonContainerID, dateSelectedCallback){\n");
out.write("       var theButton = new SimpleCalendarButton._CalButton(buttonID, buttonContainerID);\n");
out.write("       \n");
out.write("       var onButtonClick = function(){\n");
out.write("//           theButton.menu.render(this.get(\"container\"));\n");
out.write("           theButton.menu.align();\n");
out.write("           \n");
// The callback receives the first of getSelectedDates and is skipped when nothing is selected. The
// overlay is hidden before the callback runs.
out.write("           theButton.calendar = new YAHOO.widget.Calendar(\"buttoncalendar\", theButton.menu.body.id);\n");
out.write("           theButton.calendar.selectEvent.subscribe(function(p_sType, p_aArgs){\n");
out.write("               theButton.menu.hide();\n");
out.write("               if(dateSelectedCallback != null){\n");
out.write("                   var selDate = null;\n");
out.write("                   var selDates = theButton.calendar.getSelectedDates();\n");
out.write("                   if( (selDates != null) && (selDates.length > 0) ){\n");
out.write("                       dateSelectedCallback(selDates[0]);\n");
out.write("                   }\n");
out.write("               }\n");
out.write("           });\n");
// A date set before the first click is kept in dateToSelect and applied here, both as the
// selection and as the page shown.
out.write("           if(theButton.dateToSelect != null){\n");
out.write("               theButton.calendar.deselectAll();\n");
out.write("               var arr = theButton.calendar._toFieldArray(theButton.dateToSelect);\n");
out.write("               theButton.calendar.cfg.setProperty(\"selected\", arr);\n");
out.write("               theButton.calendar.cfg.setProperty(\"pagedate\", theButton.dateToSelect);\n");
out.write("               \n");
out.write("           }\n");
out.write("           theButton.calendar.render();\n");
out.write("           document.getElementById(buttonID + \"Container\").style[\"padding\"] = \"10px\";\n");
out.write("           document.getElementById(buttonID + \"Container\").style[\"background-color\"] = \"#F2F2F2\";\n");
out.write("           document.getElementById(buttonID + \"Container\").style[\"border\"] = \"1px solid #808080\";\n");
out.write("           \n");
out.write("           this.unsubscribe(\"click\", onButtonClick);\n");
out.write("       };\n");
out.write("       \n");
// Once the calendar exists, setDate changes the selection and page directly; before that it only
// stores the date for the first click.
out.write("       theButton.setDate = function(date){\n");
out.write("           if(theButton.calendar != null){\n");
out.write("               theButton.calendar.deselectAll();\n");
out.write("               var arr = theButton.calendar._toFieldArray(date);\n");
out.write("               theButton.calendar.cfg.setProperty(\"selected\", arr);\n");
out.write("               theButton.calendar.cfg.setProperty(\"pagedate\", date);\n");
out.write("               \n");
out.write("           }\n");
out.write("           else{\n");
out.write("               theButton.dateToSelect = date;\n");
out.write("           }\n");
out.write("       };\n");
out.write("       \n");
// When the button is appended, the overlay gets a placeholder body with a fixed id so the calendar
// can later render into it by id.
out.write("       theButton.button.on(\"appendTo\", function(){\n");
out.write("       //    theButton.menu.setBody(\" \");\n");
out.write("           theButton.menu.setBody(\"&#32;\");\n");
out.write("           theButton.menu.body.id = buttonID + \"Container\";\n");
out.write("       });\n");
out.write("       theButton.button.on(\"click\", onButtonClick);\n");
out.write("       theButton.useCalendarIcon = function(){\n");
out.write("           theButton.button.addStateCSSClasses(\"calendarButton\"); // Makes it a Calendar Icon button\n");
out.write("       };\n");
out.write("       return theButton;\n");
out.write("   },\n");
out.write("\n");
out.write("   _CalButton : function(buttonID, buttonContainerID) {\n");
out.write("        // zIndex needs to be set to something to popup over a canvas on Safari and Chrome.\n");
out.write("        var  theMenu = new YAHOO.widget.Overlay(buttonID+\"Menu\", {visible: false, zIndex:1});\n");
out.write("        return {\n");
out.write("            calendar : null,\n");
out.write("            menu : theMenu,\n");
out.write("            thisObj : this,\n");
out.write("            button : new YAHOO.widget.Button({\n");
out.write("                                        type: \"menu\",\n");
out.write("                                        id: buttonID + \"Button\",\n");
out.write("                                        label: \"Choose A Date\",\n");
out.write("                                        menu: theMenu,\n");
out.write("                                        container: buttonContainerID })\n");
out.write("        };\n");
out.write("    }\n");
out.write("};\n");
out.write("</script>");
out.write('\n');
out.write('\n');
out.write("<style>\n");
out.write("  .yui-skin-sam .yui-overlay .yuimenu .bd{\n");
out.write("      padding:0px;\n");
out.write("      font-size:100%;\n");
out.write("  }\n");
out.write("</style>\n");
out.write("\n");
out.write("<script language=\"javascript\">\n");
out.write("\n");
out.write("// Common functionality or methods for the YUI DataTables\n");
out.write("// Requirements:\n");
out.write("//     prototype.js - for Ajax\n");
out.write("//     js/CommonUtils.js \n");
out.write("\n");
out.write("var YahooDataTableUtil;\n");
out.write("if(!YahooDataTableUtil){ YahooDataTableUtil = {\n");
out.write("    \n");
out.write("    // Performs some common setup operations such as :\n");
out.write("    // having the table highlight or select the rows as you move the mouse over the rows or click on them.\n");
out.write("    // Adding a header popup menu which allows you to hide and show columns.\n");
out.write("    // Saves and restores column widths, column order, and column hidden state, to User Attribute.\n");
out.write("    //  datatable - the YAHOO DataTable object to setup\n");
out.write("    //  tableName - a unique name of the table which will be used for naming the popup menu and the user preference attribute.\n");
out.write("    // Note, in the columnDefs for your datatable, use \"hideable:true, hidden:false\" if you want menu item for the column to appear \n");
out.write("    setupDefaultDataTable : function(datatable, tableName, options){\n");
out.write("    \n");
out.write("        if(options == null){\n");
out.write("            options = {};\n");
out.write("        }\n");
out.write("        if(!options.columnHideMenu){ options.columnHideMenu = true; }\n");
out.write("        if(!options.rowSelection){ options.rowSelection = true; }\n");
out.write("    \n");
// Adds requery to every DataTable by patching the prototype. It resends the request to the table's
// data source and reinitializes the rows, which populatePortChangeTable relies on to show
// refreshed local data.
out.write("        YAHOO.widget.DataTable.prototype.requery = function(newRequest){\n");
out.write("            this.getDataSource().sendRequest(newRequest || '', this.onDataReturnInitializeTable, this);\n");
out.write("        };\n");
out.write("        \n");
out.write("        // When any of the columns are resized, we want to save off the state.\n");
// Saves only when loadingTableProperties is not set, so replaying saved widths while loading does
// not post the same state straight back.
out.write("        var resizeHandler = function(){\n");
out.write("            if(!datatable.loadingTableProperties){\n");
out.write("                YahooDataTableUtil.saveTableProperties(datatable, tableName);\n");
out.write("            }\n");
out.write("        };\n");
out.write("        datatable.subscribe(\"columnResizeEvent\", resizeHandler);\n");
out.write("        \n");
out.write("        // If it has a pagnator, we'll register for a change in that as well\n");
out.write("        var pagnatorChangeHandler = function(){\n");
out.write("            if(!datatable.loadingTableProperties){\n");
out.write("                YahooDataTableUtil.saveTableProperties(datatable, tableName);\n");
out.write("            }\n");
out.write("        };\n");
// Rows-per-page changes are saved only for tables that have a paginator.
out.write("        var pag = datatable.get(\"paginator\");\n");
out.write("        if (pag != null) { \n");
out.write("            pag.subscribe(\"rowsPerPageChange\", pagnatorChangeHandler);\n");
out.write("        }\n");
out.write("        \n");
out.write("        \n");
out.write("        // Subscribe to events for row selection\n");
// The select-row handler is subscribed here, before the page adds its own rowClickEvent handler,
// so the selection is already updated when that handler reads it.
out.write("        if(options.rowSelection){\n");
out.write("            datatable.subscribe(\"rowMouseoverEvent\", datatable.onEventHighlightRow);\n");
out.write("            datatable.subscribe(\"rowMouseoutEvent\",  datatable.onEventUnhighlightRow);\n");
out.write("            datatable.subscribe(\"rowClickEvent\",     datatable.onEventSelectRow);\n");
out.write("        }\n");
out.write("        \n");
out.write("        if(options.columnHideMenu){\n");
out.write("            YahooDataTableUtil.initHideMenu(datatable, tableName);\n");
out.write("        }\n");
out.write("        \n");
out.write("        // If any of the columns are reordered, we want to save off the state, and we also\n");
out.write("        // need to redo the header menu because it will have created a new header element.\n");
out.write("        var reorderFunction = function(){\n");
out.write("            if(!datatable.loadingTableProperties){\n");
out.write("                YahooDataTableUtil.initHideMenu(datatable, tableName);\n");
out.write("                YahooDataTableUtil.saveTableProperties(datatable, tableName);\n");
out.write("            }\n");
out.write("        };\n");
out.write("        datatable.subscribe(\"columnReorderEvent\", reorderFunction);\n");
// Loading runs last, after every save handler is subscribed. The flag set inside its reply keeps
// those handlers from saving while the saved state is applied.
out.write("        YahooDataTableUtil.loadTableProperties(datatable, tableName);\n");
out.write("    },\n");
out.write("    \n");
out.write("    // Saves of the current \"state\" of the table to the user attributes\n");
out.write("    // This will save off the column hidden/shown state, column width, and column position.\n");
// Builds the JSON string by concatenation and posts it as a user attribute named tableName.
// Example for a column keyed vlan at index 5: {"columns" : [{"key":"vlan", "hidden":false,
// "width":100, "index":5}]}, followed by ,"rowsPerPage":n before the closing brace when a
// paginator exists.
out.write("    saveTableProperties : function(datatable, tableName){\n");
out.write("        // Construct the JSON string to save off as the attribute value\n");
out.write("        var colSet = datatable.getColumnSet();\n");
out.write("        var keys = colSet.flat;\n");
out.write("        var str = '{\"columns\" : [';\n");
out.write("        for (var i=0; i<keys.length;i++) {\n");
out.write("            var col = keys[i];\n");
out.write("            if(i > 0){ str += \",\";  }\n");
out.write("            str += '{\"key\":\"' + col.key + \n");
out.write("                 '\", \"hidden\":' + col.hidden + \n");
out.write("                  ', \"width\":' + col.width + \n");
out.write("                  ', \"index\":' + col.getTreeIndex() + \n");
out.write("                  \"}\";\n");
out.write("        }\n");
out.write("        str += \"]\";\n");
out.write("        \n");
out.write("        var pag = datatable.get(\"paginator\");\n");
out.write("        if (pag != null) { \n");
out.write("            str += ',\"rowsPerPage\":' + pag.getRowsPerPage();\n");
out.write("        }\n");
out.write("        str += \"}\";\n");
out.write("        \n");
out.write("        new Ajax.Request('common/AjaxAttributeActions.jsp', {\n");
out.write("              asynchronous : true,\n");
out.write("              method: 'post',\n");
out.write("              parameters : {'action'    : 'ajaxSetCurrentUserAttribute',\n");
out.write("                            'attrName'   : tableName,\n");
out.write("                            'attrValue' : str\n");
out.write("                           },\n");
// Returns quietly when hasValidSession reports no valid session. Any reply text other than Success
// is shown in an error dialog.
out.write("              onSuccess: function(response){\n");
out.write("                  if(!CommonUtils.hasValidSession(response)){ return; }\n");
out.write("                  var responseText = response.responseText.strip();\n");
out.write("                  if(responseText != \"Success\"){\n");
out.write("                      YahooDialog.displayErrorDialog(errorDialogTitle, responseText);\n");
out.write("                  }\n");
out.write("              },\n");
out.write("              onFailure : function(response){ \n");
out.write("                  alert('Failure:Failed to save table properties.'); \n");
out.write("              },\n");
out.write("              onException : function(response){ \n");
out.write("                  alert('Exception:Failed to save table properties.'); \n");
out.write("              }\n");
out.write("         });\n");
out.write("    },\n");
out.write("    \n");
out.write("    // Loads the properties for this table from the user's attributes\n");
// An empty reply means nothing was saved and leaves the table as defined. Otherwise each saved
// column found by key gets its width, menu check and hidden state, and is moved to its saved
// index.
out.write("    loadTableProperties : function(datatable, tableName){\n");
out.write("        new Ajax.Request('common/AjaxAttributeActions.jsp', {\n");
out.write("              asynchronous : true,\n");
out.write("              method: 'post',\n");
out.write("              parameters : {'action' : 'ajaxGetCurrentUserAttribute',\n");
out.write("                            'attrName' : tableName\n");
out.write("                           },\n");
out.write("              onSuccess: function(response){\n");
out.write("                  if(!CommonUtils.hasValidSession(response)){ return; }\n");
out.write("                  var responseText = response.responseText.strip();\n");
out.write("                  if(responseText.length > 0){\n");
out.write("                      var tableProps = responseText.evalJSON();\n");
out.write("                      \n");
out.write("                      var colPropsArray = tableProps['columns'];\n");
out.write("                      var colSet = datatable.getColumnSet();\n");
// The flag is set before any change, so resize and reorder events caused by applying saved values
// do not trigger saves.
out.write("                      datatable.loadingTableProperties = true;\n");
out.write("                      for(var i=0; i<colPropsArray.length; i++){\n");
out.write("                          var colKey = colPropsArray[i].key;\n");
out.write("                          var col = colSet.getColumn(colKey);\n");
// Saved keys that no longer match a column are skipped rather than failing the load.
out.write("                          if(col == null) { continue; }\n");
out.write("                          if((colPropsArray[i].width != null)){\n");
out.write("                              datatable.setColumnWidth(col, colPropsArray[i].width);\n");
out.write("                          }\n");
out.write("            \n");
out.write("                          if(datatable.colKeyHash != null){\n");
out.write("                              var colObj = datatable.colKeyHash[colKey];\n");
out.write("                              if(colObj != null){\n");
out.write("                                  var menuItem = colObj['menu'];\n");
out.write("                                  if(menuItem != null){\n");
out.write("                                      menuItem.cfg.setProperty(\"checked\", !colPropsArray[i].hidden);\n");
out.write("                                  }\n");
out.write("                              }\n");
out.write("                          }\n");
out.write("            \n");
out.write("                          if(colPropsArray[i].hidden){\n");
out.write("                              datatable.hideColumn(col);\n");
out.write("                          }else{\n");
out.write("                              datatable.showColumn(col);\n");
out.write("                          }\n");
out.write("                          \n");
out.write("                          if(colPropsArray[i].index != null){\n");
out.write("                              try{\n");
out.write("                                  datatable.reorderColumn(col, colPropsArray[i].index);\n");
// The column set is re-read after each move because reorderColumn rebuilds it, and the next key
// lookup must use the new one.
out.write("                                  colSet = datatable.getColumnSet();\n");
out.write("                              }catch(err){\n");
out.write("                                  // If one or more columns have been removed from the table,\n");
out.write("                                  // loading old properties will cause an error here because we will\n");
out.write("                                  // be trying to set a greater column index than what exists.\n");
out.write("                              }\n");
out.write("                          }\n");
out.write("                      }\n");
out.write("                      var rowsPerPage = tableProps['rowsPerPage'];\n");
out.write("                      var pag = datatable.get(\"paginator\");\n");
out.write("                      if ((rowsPerPage != null) && (pag != null)) { \n");
out.write("                          pag.setRowsPerPage(rowsPerPage);\n");
out.write("                      }\n");
out.write("                      \n");
// The hide menu is rebuilt because the columns may have moved, and only then is the flag cleared
// so later user changes are saved again.
out.write("                      YahooDataTableUtil.initHideMenu(datatable, tableName);\n");
out.write("                      datatable.loadingTableProperties = false;\n");
out.write("                  }\n");
out.write("              },\n");
out.write("              onFailure : function(response){ \n");
out.write("                  alert('Failure:Failed to retrieve table properties.'); \n");
out.write("              },\n");
out.write("              onException : function(response){ \n");
out.write("                  alert('Exception:Failed to retrieve table properties.'); \n");
out.write("              }\n");
out.write("         });\n");
out.write("    },\n");
out.write("    \n");
out.write("    // Sets up a popup menu on the table header which has checkboxes to hide \n");
out.write("    // and show columns.\n");
out.write("    // \n");
// Destroys any previous header menu, refreshes colKeyHash so each column key maps to its current
// flat index and column, and builds a context menu on the header with one checked item per
// hideable column. It must run again after a reorder because the flat indexes change.
out.write("    initHideMenu : function(datatable, tableName){\n");
out.write("        // We save this as a property of the datatable\n");
out.write("        var colSet = datatable.getColumnSet();\n");
out.write("        if(datatable.headerContextMenu != null){\n");
out.write("            datatable.headerContextMenu.destroy();\n");
out.write("        }\n");
out.write("        if(datatable.colKeyHash == null){\n");
out.write("            datatable.colKeyHash = {};\n");
out.write("        }\n");
out.write("        \n");
out.write("        // This will hide or show the column associated with the menu item they clicked,\n");
out.write("        // and save off the table properties.\n");
out.write("        datatable.onhideMenuClick = function(p_sType, p_aArgs, p_oMenuItem) {\n");
out.write("            var oMenuItem = p_oMenuItem[0];\n");
out.write("            var columnNum = p_oMenuItem[1];\n");
// swap is the checked state the item will have after this click: true means show the column and
// false means hide it.
out.write("            var swap      = !oMenuItem.cfg.getProperty(\"checked\");\n");
out.write("            \n");
out.write("            // If the column is going to be hidden, make sure they are not hiding the last column in the table.\n");
out.write("            // Otherwise there won't be a table header to bring up this popup menu anymore.\n");
out.write("            if(!swap){\n");
out.write("                var visibleColCount = 0;\n");
// The counting loop stops once it has seen two visible columns, which is enough to know that
// hiding one still leaves a header to open the menu.
out.write("                for (var i=0; (i<colSet.flat.length) && (visibleColCount < 2);i++) {\n");
out.write("                    var col = colSet.flat[i];\n");
out.write("                    if(!col.hidden){\n");
out.write("                        visibleColCount++;\n");
out.write("                    }\n");
out.write("                }\n");
out.write("                if(visibleColCount < 2){ return; }\n");
out.write("            }\n");
out.write("            \n");
out.write("            oMenuItem.cfg.setProperty(\"checked\", swap);\n");
out.write("        \n");
// columnNum is the flat index captured when the menu was built, looked up in the column set
// captured at the same time; a reorder rebuilds the menu so the two stay in step.
out.write("            var col = colSet.flat[columnNum];\n");
out.write("            if(!swap){\n");
out.write("                datatable.hideColumn(col);\n");
out.write("            }\n");
out.write("            else{\n");
out.write("                datatable.showColumn(col);\n");
out.write("            }\n");
out.write("            YahooDataTableUtil.saveTableProperties(datatable, tableName);\n");
out.write("        };\n");
out.write("\n");
out.write("        var keys = colSet.flat;\n");
out.write("        for (var i=0; i<keys.length;i++) {\n");
out.write("//            var col = datatable.getColumn(i);\n");
// Entries already in colKeyHash are updated in place, so a menu item stored under 'menu' on an
// earlier pass is kept until it is replaced below.
out.write("            col = keys[i];\n");
out.write("            var keyVal = datatable.colKeyHash[col.key];\n");
out.write("            if(keyVal == null){\n");
out.write("                keyVal = {};\n");
out.write("            }\n");
out.write("            keyVal['index'] = i;\n");
out.write("            keyVal['col'] = col;\n");
out.write("            datatable.colKeyHash[col.key] = keyVal;\n");
out.write("        }\n");
out.write("      \n");
out.write("        var menuItemData=[];\n");
out.write("        for (var i=0; i<keys.length;i++) {\n");
// Only columns marked hideable appear in the menu. Every column on this page sets hideable, so all
// six are listed.
out.write("            if(keys[i].hideable) {\n");
out.write("                var keyVal = datatable.colKeyHash[keys[i].key];\n");
out.write("                var isHidden = keyVal.col.hidden;\n");
out.write("                menuItemData.push({text:keys[i].label, checked: !isHidden, colNum:keyVal.index, key:keys[i].key})\n");
out.write("            }\n");
out.write("        }\n");
out.write("        \n");
out.write("        var menuItemCount = menuItemData.length;\n");
out.write("        if (menuItemCount > 0)    {\n");
out.write("          var oContextMenu = new YAHOO.widget.ContextMenu(tableName + \"_headerMenu\", { trigger: datatable.getTheadEl() } );\n");
out.write("\n");
out.write("          // Define the items for the menu\n");
out.write("          var oMenuItem;\n");
out.write("          for(var i=0; i < menuItemCount; i++) {\n");
out.write("             var item = menuItemData[i];\n");
out.write("             oMenuItem = oContextMenu.addItem(item);\n");
out.write("             var keyVal = datatable.colKeyHash[item.key];\n");
out.write("             keyVal['menu'] = oMenuItem;\n");
// The click handler receives [menu item, column index] as its object argument and runs with the
// datatable as this. Storing the item in colKeyHash lets loadTableProperties set its check mark.
out.write("             oMenuItem.clickEvent.subscribe(datatable.onhideMenuClick, [oMenuItem, item.colNum], datatable);\n");
out.write("          }\n");
out.write("          \n");
out.write("          // If this table is in a modal dialog, we will need to set the dialog div id\n");
out.write("          // as the popupMenuParent so that the popup menu will be rendered above the dialog.\n");
// A table inside a modal dialog names the dialog element in popupMenuParent, so the menu is
// rendered within it and appears above the dialog.
out.write("          if(datatable.popupMenuParent != null){\n");
out.write("              oContextMenu.render(document.getElementById(datatable.popupMenuParent));\n");
out.write("          }\n");
out.write("          else{\n");
out.write("              oContextMenu.render(document.body);\n");
out.write("          }\n");
out.write("          \n");
out.write("        }\n");
out.write("        datatable.headerContextMenu = oContextMenu;\n");
out.write("    },\n");
out.write("    \n");
out.write("    // Selects all of the rows in the given DataTable\n");
out.write("    selectAllRows : function(datatable){\n");
// Selects rows by index from 0 up to the record count.
out.write("        var tblRows = datatable.getRecordSet().getLength();\n");
out.write("        for(var i=0; i<tblRows; i++){\n");
out.write("            datatable.selectRow(i);\n");
out.write("        }\n");
out.write("    }\n");
out.write("    \n");
out.write("  };\n");
out.write("}\n");
out.write("\n");
out.write("</script>");
out.write('\n');
out.write('\n');
// Prototype supplies $, Ajax.Request, String strip, evalJSON and escapeHTML used below. The
// helpers written above refer to Ajax and CommonUtils only inside functions, so loading these
// scripts after them works as long as those functions run after the page loads.
out.write("<script src=\"js/prototype.js\" type=\"text/javascript\"></script>\n");
out.write("<script src=\"js/InputValidator.js\" type=\"text/javascript\"></script>\n");
out.write("<script src=\"js/Comparator.js\" type=\"text/javascript\"></script>\n");
out.write("<script src=\"js/CommonUtils.js\" type=\"text/javascript\"></script>\n");
out.write("<script src=\"js/DateFormatter.js\" type=\"text/javascript\"></script>\n");
out.write('\n');


 // Page-specific settings used by the header. The Go menu's YUI imports are turned off because the
 // same menu scripts were already written above.
 helpPage = "docs/main_help_CSH.htm#1004";
 primaryHeaderTitle = "Port Changes";
includeGoMenuYuiImports = false;

  // Parameters for opening the page with a search ready to run. Each null becomes the empty
  // string, so the equals call on performSearch and the escapeJsString calls below never see null.
  String startDateMillis = request.getParameter("startDateMillis");
  String endDateMillis   = request.getParameter("endDateMillis");
  String portChangeType  = request.getParameter("portChangeType");
  String portID          = request.getParameter("portID");
  String performSearch   = request.getParameter("performSearch");


if(startDateMillis == null){
    startDateMillis = "";
}
if(endDateMillis == null){
    endDateMillis = "";
}
if(portChangeType == null){
    portChangeType = "";
}
if(portID == null){
    portID = "";
}
if(performSearch == null){
    performSearch = "";
}

out.write("\n");
out.write("\n");
out.write("\n");

    // Values for the window title. Without software properties, product, version and appliance
    // stay empty and stat becomes Down.
    String product = "";
    String version = "";
    String appliance = "";
    SoftwareProperties swprop = ub.getSoftwareProperties();
    String stat = "Running";
    if (swprop != null) {
        appliance = swprop.getApplianceName();
        product = swprop.getProductVersionShort();
        version = swprop.getWorkingCMOSShort();
        // One internal product identifier is swapped for its spaced display form.
        if ("NetworkControlManager".equals(product)) {
            product = "Network Control Manager";
        }
    } else {
        stat = "Down";
    }
    String servername = ub.getNamingFactory();

out.write("\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n");
out.write("\"http://www.w3.org/TR/html4/loose.dtd\">\n");
out.write("<html>\n");
out.write("<head>\n");
// The title is written as naming factory, working version and product, separated by " :: ".
out.write("  <title>");
out.print( servername);
out.write(" :: ");
out.print( version);
out.write(" :: ");
out.print( product);
out.write(" </title>\n");
out.write("  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
out.write("  <link rel=\"stylesheet\" href=\"header.css\" type=\"text/css\">\n");
out.write("  <link rel=\"stylesheet\" href=\"body.css\" type=\"text/css\">                                                    \n");
out.write("  <script language=Javascript src=\"./js/");
out.print(jsource);
out.write("\"></script>\n");
out.write("\n");
out.write("</head>\n");

    if (bodyClass != null) {

out.write("\n");
out.write("<body class=\"");
out.print( bodyClass);
out.write("\">\n");

    } else {

out.write("\n");
out.write("<body>\n");

     }

out.write("\n");
// The logo links to the company-info tag value in a new window and shows the image named by the
// image tag.
out.write("<div id=\"header\">\n");
out.write("  <div id=\"productLogo\" >\n");
out.write("  <a href=\"");
out.print( ub.getTag("com.bsc.brand.CompanyInfo") );
out.write("\" target=\"_blank\">\n");
out.write("    <img src=\"");
out.print( ub.getTag("com.bsc.brand.IMG_JPG") );
out.write("\" /></a> \n");
out.write("  </div>\n");
out.write('\n');
out.write("  <div id=\"icon\">\n");

	// On this page rightSideSecondaryText and rightSidePage are either both set, when a device was
	// found, or both null. In the first case the linked status icon is written; in the second this
	// whole block is skipped.
	if((rightSideSecondaryText != null) || (rightSidePage != null)){
      if(rightSideSecondaryText == ub.getTag("yams.jsp.Logout")){
	   
 out.write(" \n");
out.write("      &nbsp;\n");

	  }else if((rightSidePage == null) && (rightSideSecondaryText != null)){

out.write("\n");
out.write("      <div id=\"iconbg\"><img src=\"applets/");
out.print( rightSideSecondaryValue );
out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");

	  }else if((rightSideSecondaryText != null) && (rightSidePage != null)){

out.write("\n");
out.write("      <div id=\"iconbg\"><a href=\"");
out.print( rightSidePage );
out.write("?deviceID=");
// deviceID cannot be null here, because rightSidePage is only set inside the deviceID != null
// branch. It is URL-encoded as UTF-8 for the query string.
out.print( URLEncoder.encode(deviceID, "UTF-8") );
out.write("\" target=\"_blank\">\n");
out.write("      <img src=\"applets/");
out.print( rightSideSecondaryValue );
out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");

      }else{

out.write("\n");
out.write("      &nbsp;\n");

      }
   }

out.write("\n");
out.write("  </div>\n");
out.write("  <div id=\"stitle\" >");
// The first title line is printed as given, while the device name on the second line is
// HTML-escaped.
out.print(primaryHeaderTitle);out.write("<br>");
out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));out.write("</div>\n");
out.write("</div>\n");
out.write("<div id=\"help\">\n");
 // The Go menu bar is written only for administrators while showGoMenu is on. Other users get
 // plain links: Main when on NCM, Help when helpPage is set, and Logout unless they are kiosk
 // users.
 if(showMenu) {
 	if(showGoMenu && ub.isUserAdministrator()){
		// Selects the tag family the menu is built from. The NCM family replaces the default when
		// isOnNCM is true.
		String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
		if(ub.isOnNCM()){
			menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
		}
		
out.write("\n");
out.write("<!-- GO MENU START -->\n");
out.write("\n");

  LoaderInterfaceBean gm_loaderBean = null;
  // Gets or creates the loader bean under the session lock. Unlike devBean's key, its userKey is
  // set after the lock on every request, not only at creation.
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

// This is false on this page, so the menu's own YUI imports are not written a second time.
if(includeGoMenuYuiImports){

out.write("\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");
}

out.write("\n");
out.write("<script type=\"text/javascript\">\n");
// The menu bar is built only after the topMenu element exists. lazyload defers building submenus
// until they are first opened.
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

	// Each entry is used as a tag suffix. It names four related tags under menuTag: label, target
	// URL, type and required plugin.
	ArrayList gm_labels = ub.getTagStartsWith(menuTag+".label.");
	Hashtable gm_targets = new Hashtable();
	Hashtable gm_elements = new Hashtable();
	
	ArrayList resourceTags = new ArrayList();
	// The loader's resource tags list the plugins that are available. A missing value, or one that
	// is not an ArrayList, leaves the list empty, which drops every menu entry that names a
	// required plugin.
	Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
	if(gm_resourceobj != null && gm_resourceobj instanceof ArrayList) {
	    resourceTags = (ArrayList)gm_resourceobj ;
	}
	
	ArrayList gm_removeList = new ArrayList();
	String gm_baseTag = menuTag+".";
	for(int idx = 0; idx < gm_labels.size(); idx++){
		String gm_tag = (String)gm_labels.get(idx);
		String gm_labelTag = gm_baseTag + "label." + gm_tag;
		String gm_targetTag = gm_baseTag + "target." + gm_tag;
		String gm_typeTag = gm_baseTag + "type." + gm_tag;
		String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
		String gm_url = ub.getTag(gm_targetTag);
		
		String gm_type = ub.getTag(gm_typeTag);
		String gm_plugin = ub.getTag(gm_pluginTag);
		// A getTag result equal to the key it was asked for counts as no value, so an entry
		// without a requiredPlugin tag has no plugin requirement. The type check below uses the
		// same rule.
		if(gm_plugin != null && gm_plugin.equals(gm_pluginTag)){
			gm_plugin = null;
		}
		
		// An entry whose required plugin is not in resourceTags is queued for removal and keeps
		// its raw suffix in gm_labels.
		if(gm_plugin != null && (! resourceTags.contains(gm_plugin))){
			gm_removeList.add(gm_tag);
		}else{
			// A typed entry links to the first element of that type, found through devBean. The
			// device id is cached per type in gm_elements, so each type is looked up once per
			// request. Example: type "5" whose first element has id 12 turns the URL into
			// target?deviceID=12.
			if((gm_type != null) && (! gm_type.equals(gm_typeTag))){
				// If the type is specified, then we link too whatever device is the first of this type.
				String deviceId = (String)gm_elements.get(gm_type);
				if(deviceId == null){
				  	try{
						// The type text must parse as a byte. A parse or lookup failure is
						// printed, leaves deviceId null, and the entry is removed below.
						byte elementId = Byte.parseByte(gm_type);
	                        ArrayList go_meList = devBean.getElementsByType(elementId);
							if(go_meList.size() > 0){
	                            ManagedElement m = (ManagedElement)go_meList.get(0);
	                            deviceId = Long.toString(m.getID());
	                            gm_elements.put(gm_type, deviceId);
	                        }
	                    }catch(Exception e){
	                        e.printStackTrace();
	                    }
				}
				// continue skips the label replacement, so the entry keeps its raw suffix and
				// removeAll later matches it against gm_removeList.
				if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
				gm_url += "?deviceID=" + deviceId;	
			}
			// Replaces the suffix with its display label in place and maps that label to its URL.
			// If two entries share the same label text, gm_targets keeps only the later URL.
			gm_labels.set(idx,ub.getTag(gm_labelTag));
			gm_targets.put(gm_labels.get(idx), gm_url);
		}
	}
	gm_labels.removeAll(gm_removeList);
	// Sorting puts labels that share a Group-> prefix next to each other, which the submenu
	// grouping below depends on.
	Collections.sort(gm_labels);
	String prevSubmenu = null;
	// A label of the form Group->Item goes into a submenu named Group. Example with sorted labels
	// A, G->x, G->y, Z: A is a plain item, G->x opens submenu G and adds x, G->y adds y to it, and
	// Z closes G before being added.
	for(int idx = 0; idx < gm_labels.size(); idx++){
		String label = (String)gm_labels.get(idx);
		String url   = (String)gm_targets.get(label);
		String menulabel = null;
		int subIndex = label.indexOf("->");
		if(subIndex != -1){
			menulabel = label.substring(0, subIndex);
			label = label.substring(subIndex + 2);
		}
		// The open submenu is closed when the current label has no prefix or a different one,
		// before the next item or submenu is started.
		if( (prevSubmenu != null) && ((subIndex == -1) || !prevSubmenu.equals(menulabel))){
			out.write("</ul></div></div></li>\n");
 		out.write("<!-- End "+prevSubmenu+" -->\n"); 
			
			prevSubmenu = null;
		}
		if( (subIndex != -1) && prevSubmenu == null){

out.write("<!-- Start "+menulabel+" -->\n");
out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>"+menulabel+"</a>\n");
out.write("<div id='"+menulabel+"' class='yuimenu'>\n"); 
out.write("<div class='bd'>\n");
out.write("<ul class='first-of-type'>\n");			
			prevSubmenu = menulabel;
		}
		
		out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>"+label+"</a></li>\n");
	}
	// A submenu still open after the last label is closed here, so the list markup stays balanced.
	if(prevSubmenu != null){
		out.write("</ul></div></div></li>\n");
out.write("<!-- End "+prevSubmenu+" -->\n");
	}
	
out.write("</ul></div></div></li>\n");
	// With a help page set, the Help item opens it in a new window through window.open. Otherwise
	// it is a dead link.
	if( (null!=helpPage) && (helpPage.length() > 0) ){ 
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
out.print(helpPage);
out.write("')\">Help</a></li>\n");
	 }else{ 
out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
	 } 
// The menu bar always ends with a Logout item pointing to Logout.jsp, and the wrapper elements
// opened before the list are closed.
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
out.write("</li></ul></div></div></div></div>");
out.write("\n");
out.write("<!-- GO MENU END -->\n");
	}else{
		if(ub.isOnNCM()){	
out.write("\n");
out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
		}
		if (helpPage == "MainViewHelp.jsp") 
		{
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','ProductHelpWindow','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 		}
		else if (helpPage == "OperatorHelp.jsp") 
		{
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','ProductHelpWindow','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 		}
		else if (helpPage == "HelpDeskHelp.jsp") 
		{
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','ProductHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 		}
		else if (helpPage != null )
		{
out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','ProductHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 		}
		// Logout is offered unless showLogout is off or the user is a kiosk user. showLogout stays
		// true on this page.
		if (showLogout && !ub.isKioskUser()) {
		
out.write("\n");
out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
  }
	}
 }

out.write("\n");
out.write("</div>");
out.write("\n");
out.write("\n");
out.write("\n");
// Page-specific styles and the PortChangesPanel script follow, after the shared header markup.
out.write("<head>\n");
out.write("\n");
out.write(" <style type=\"text/css\">\n");
out.write(" \n");
out.write("   /* css for autocomplete text field and button */\n");
out.write("   .yui-skin-sam .yui-ac-input { position:static;width:20em; vertical-align:middle;} \n");
out.write("   .yui-skin-sam .yui-ac-container { position:relative; left:0px;top:0px}  \n");
out.write("   #cliNameComboMenu { z-index:9000; }  \n");
// The suggestion list for the CLI name field is raised above nearby content and scrolls after
// 200px.
out.write("   #cliNameComboMenu .yui-ac-content {  \n");
out.write("     max-height:200px;overflow:auto;overflow-x:hidden; /* set scrolling */  \n");
out.write("     _height:200px; /* ie6 */  \n");
out.write("   } \n");
out.write("   \n");
out.write(" \n");
out.write("   fieldset {\n");
out.write("      border-style: none;\n");
out.write("      padding: 0px;\n");
out.write("      margin-left: 0px;\n");
out.write("      left: 0px;\n");
out.write("      top: 0px;\n");
out.write("      margin-right: 0px;\n");
out.write("    }\n");
out.write(" \n");
out.write("    .textbox{\n");
out.write("        border-color:#999999; background-color:#FFFFFF; border-style:solid;\n");
out.write("        border-top-width:1px; border-right-width:1px; border-bottom-width:1px; border-left-width:1px;\n");
out.write("     }\n");
out.write("     .tablefont{ font-size:100% }\n");
out.write("     .tableContent{\n");
out.write("        margin-top:20px;\n");
out.write("        margin-left:20px;\n");
out.write("        margin-right:20px;\n");
out.write("        margin-bottom:20px;\n");
out.write("        color:#333;\n");
out.write("        padding:0 10px;\n");
out.write("        font-size:100%;\n");
out.write("     }\n");
out.write("     .portChangeContent{\n");
out.write("        font-size:80%;\n");
out.write("     }\n");
out.write("     \n");
out.write("     /* This is here to get the font size correct on IE */\n");
out.write("    .yui-skin-sam .tableContent table{\n");
out.write("        font-size:100%;\n");
out.write("    }\n");
out.write("     \n");
out.write("}\n");
out.write("</style>\n");
out.write("\n");
out.write("<script>\n");
out.write("\n");
// Namespace for the page's client logic: table, CLI dialog, autocompleter, filters and search.
// tableData is the array the table's local DataSource reads. populatePortChangeTable refills it in
// place, so the DataSource keeps the same array reference.
out.write("var PortChangesPanel;\n");
out.write("if(!PortChangesPanel){ PortChangesPanel = {\n");
out.write("\n");
out.write("  datatable : null,\n");
out.write("  tableData : [],\n");
out.write("  errorDialogTitle : \"Port Changes Error\",\n");
out.write("  cliDialog : null,\n");
out.write("  cliAutoCompleter : null,\n");
// One DateFormatter instance is shared by every date cell the table renders.
out.write("  dateFormatter     : new DateFormatter.DateFormatter(),\n");
out.write("  \n");
out.write("  // These types are defined in PortChangeDefs.java\n");
out.write("  // The values are hex values, but we don't prefix them with 0x\n");
out.write("  // because Byte.parseByte can't parse that.\n");
// doLoad walks this object to fill the reason combo in definition order, with name as the option
// text and val as its value. doSearch copies that value into the hidden portChangeType field.
out.write("  PortChangeType : {\n");
out.write("      \"REGISTRATION\"   : {name : 'Registration',   val : '01'},\n");
out.write("      \"REMEDIATION\"    : {name : 'Remediation',    val : '02'},\n");
out.write("      \"DEAD_END\"       : {name : 'Dead End',       val : '03'},\n");
out.write("      \"DEFAULT\"        : {name : 'Default',        val : '04'},\n");
out.write("      \"ROLE\"           : {name : 'Role',           val : '05'},\n");
out.write("      \"AUTHENTICATION\" : {name : 'Authentication', val : '06'},\n");
out.write("      \"UNDO\"           : {name : 'Undo',           val : '07'}\n");
out.write("  },\n");
out.write("  \n");
out.write("  \n");
out.write("  // Enables or disables the 'Port Change type' combobox based on\n");
out.write("  // whether the checkbox is checked.\n");
out.write("  setPortChangeTypeCBState : function(){\n");
out.write("      PortChangesPanel.setCBState($(\"portChangeTypeCB\"), $(\"portChangeTypeCombo\"));\n");
out.write("  },\n");
out.write("  \n");
out.write("  // Enables or disables the 'Port ID' Text field based on\n");
out.write("  // whether the checkbox is checked.\n");
out.write("//  function setPortIdCBState(){\n");
out.write("//      setCBState($(\"portIdCB\"), $(\"portIdText\"));\n");
out.write("//  }\n");
out.write("  \n");
out.write("  setRoleNameCBState : function(){\n");
out.write("      PortChangesPanel.setCBState($(\"roleNameCB\"), $(\"roleNameText\"));\n");
out.write("  },\n");
out.write("  \n");
out.write("  setVlanCBState : function(){\n");
out.write("      PortChangesPanel.setCBState($(\"vlanCB\"), $(\"vlanText\"));\n");
out.write("  },\n");
out.write("  \n");
// Besides the text field, the CLI name filter enables or disables the drop-down button and swaps
// its arrow image to match.
out.write("  setCliNameCBState : function(){\n");
out.write("      PortChangesPanel.setCBState($(\"cliNameCB\"), $(\"cliNameText\"));\n");
out.write("      if($('cliNameCB').checked){\n");
out.write("          $(\"cliNameComboButton\").disabled = false;\n");
out.write("          $(\"cliNameComboButtonImage\").src = \"img/DownArrow_10x10.gif\";\n");
out.write("      }\n");
out.write("      else{\n");
out.write("          $(\"cliNameComboButton\").disabled = true;\n");
out.write("          $(\"cliNameComboButtonImage\").src = \"img/DownArrowDisabled_10x10.gif\";\n");
out.write("      }\n");
out.write("      \n");
out.write("  },\n");
out.write("  \n");
// The widgets are Prototype-extended elements, which provide enable and disable. A checked box
// enables and focuses its widget and an unchecked box disables it. A disabled field keeps its
// text, but doSearch ignores it because it reads the checkbox state.
out.write("  setCBState : function(checkBox, widget){\n");
out.write("      if(checkBox.checked == true){\n");
out.write("          widget.enable();\n");
out.write("          widget.focus();\n");
out.write("      }\n");
out.write("      else{\n");
out.write("          widget.disable();\n");
out.write("      }\n");
out.write("  },\n");
out.write("  \n");
out.write("    // Returns true if this view contains valid information to perform the search.\n");
// The dates are always checked. Each optional text filter is checked only when its box is ticked
// and every earlier check passed, so at most one error dialog appears, and its OK button returns
// focus to the field at fault. Text filters are checked with StringValidator(1, 256).
out.write("    hasValidInfo : function(){\n");
out.write("        var isValid = PortChangesPanel.validateStartEndDates('startDateText', 'endDateText');\n");
out.write("        if(isValid && ($(\"cliNameCB\").checked == true)){\n");
out.write("            var textValidator = new StringValidator(1, 256);\n");
out.write("            if(!validateField(\"cliNameText\", textValidator)){\n");
out.write("                var doOk = function(){ $('cliNameText').focus(); }\n");
out.write("                YahooDialog.displayErrorDialog(PortChangesPanel.errorDialogTitle, \"Please enter a valid CLI Name\", doOk);\n");
out.write("                isValid =  false;\n");
out.write("            }\n");
out.write("        }\n");
out.write("        \n");
out.write("        if(isValid && ($(\"vlanCB\").checked == true)){\n");
out.write("            var textValidator = new StringValidator(1, 256);\n");
out.write("            if(!validateField(\"vlanText\", textValidator)){\n");
out.write("                var doOk = function(){ $('vlanText').focus(); }\n");
out.write("                YahooDialog.displayErrorDialog(PortChangesPanel.errorDialogTitle, \"Please enter a valid VLAN\", doOk);\n");
out.write("                isValid =  false;\n");
out.write("            }\n");
out.write("        }\n");
out.write("        \n");
out.write("        if(isValid && ($(\"roleNameCB\").checked == true)){\n");
out.write("            var textValidator = new StringValidator(1, 256);\n");
out.write("            if(!validateField(\"roleNameText\", textValidator)){\n");
out.write("                var doOk = function(){ $('roleNameText').focus(); }\n");
out.write("                YahooDialog.displayErrorDialog(PortChangesPanel.errorDialogTitle, \"Please enter a valid Role name\", doOk);\n");
out.write("                isValid =  false;\n");
out.write("            }\n");
out.write("        }\n");
out.write("        \n");
out.write("        return isValid;\n");
out.write("    },\n");
out.write("    // startDateTextID - string id of the startDate Text field\n");
out.write("    // endDateTextID   - string id of the endDate Text field\n");
// Format errors are reported for the start field first. The order check runs only once both values
// parse, and equal times are rejected because endDate <= startDate compares the two Dates as
// numbers.
out.write("    validateStartEndDates : function(startDateTextID, endDateTextID){\n");
out.write("        var error =  YahooCalendarButton.validateDate($(startDateTextID));\n");
out.write("        if(error != null){\n");
out.write("            function doStartOk(){\n");
out.write("                $(startDateTextID).focus();\n");
out.write("            }\n");
out.write("            YahooDialog.displayErrorDialog(PortChangesPanel.errorDialogTitle, error, doStartOk);\n");
out.write("            return false;\n");
out.write("        }\n");
out.write("        error =  YahooCalendarButton.validateDate($(endDateTextID));\n");
out.write("        if(error != null){\n");
out.write("            function doEndOk(){\n");
out.write("                $(endDateTextID).focus();\n");
out.write("            }\n");
out.write("            YahooDialog.displayErrorDialog(PortChangesPanel.errorDialogTitle, error, doEndOk);\n");
out.write("            return false;\n");
out.write("        }\n");
out.write("        var startDate = YahooCalendarButton.parseDate($(startDateTextID).value);\n");
out.write("        var endDate  = YahooCalendarButton.parseDate($(endDateTextID).value);\n");
out.write("  \n");
out.write("        if(endDate <= startDate){\n");
out.write("            YahooDialog.displayErrorDialog(PortChangesPanel.errorDialogTitle, \"Start time must be earlier than end time\");\n");
out.write("            return false;\n");
out.write("        }\n");
out.write("        return true;\n");
out.write("    },\n");
out.write("    \n");
out.write("\n");
// Sends the values of the hidden fields, not of the visible inputs, so doSearch must fill them
// first. Unchecked filters go out as empty strings. Every callback first checks the session with
// CommonUtils, and a successful reply is parsed as JSON and handed to populatePortChangeTable.
out.write("    doRefreshPortChangeTable : function(){\n");
out.write("//        var loadingDialog = YahooDialog.createWaitDialog(\"Loading, Please Wait.\", \"Loading...\");\n");
out.write("//        loadingDialog.setVisible();\n");
out.write("         new Ajax.Request('PortChangesActions.jsp', {\n");
out.write("              asynchronous : true,\n");
out.write("              method: 'get',\n");
out.write("              parameters : {'action'          : 'ajaxGetPortChanges',\n");
out.write("                            'startDateMillis' : $('startDateMillis').value,\n");
out.write("                            'endDateMillis'   : $('endDateMillis').value,\n");
out.write("                            'portID'          : $('portID').value,\n");
out.write("                            'roleName'        : $('roleName').value,\n");
out.write("                            'cliName'         : $('cliName').value,\n");
out.write("                            'vlan'            : $('vlan').value,\n");
out.write("                            'portChangeType'  : $('portChangeType').value\n");
out.write("              },\n");
out.write("              onSuccess: function(response){\n");
out.write("                  if(!CommonUtils.hasValidSession(response)){ return; }\n");
out.write("//                  loadingDialog.hide();\n");
out.write("                  var jsonStr = response.responseText.strip();\n");
out.write("//                    alert(jsonStr);\n");
out.write("\n");
out.write("                  var data = jsonStr.evalJSON();\n");
out.write("                  PortChangesPanel.populatePortChangeTable(data);\n");
out.write("              },\n");
out.write("              onFailure : function(response){\n");
out.write("                  if(!CommonUtils.hasValidSession(response)){ return; }\n");
out.write("//                  loadingDialog.hide();\n");
out.write("                  alert('Failure:Failed to retrieve Port Changes'); },\n");
out.write("              onException : function(response){\n");
out.write("                  if(!CommonUtils.hasValidSession(response)){ return; }\n");
out.write("//                  loadingDialog.hide();\n");
out.write("                  alert('Exception:Failed to retrieve Port Changes'); }\n");
out.write("         });\n");
out.write("    },\n");
out.write("    \n");
// Each row's text fields are decoded with unescape before display, while formatLink still
// HTML-escapes portName. requery then reloads the table from tableData, and the CLI dialog text is
// refreshed for whatever selection remains.
out.write("      populatePortChangeTable : function(dataArray){\n");
// Setting length to zero empties the array in place, so the DataSource that was given this same
// array sees the new rows.
out.write("        PortChangesPanel.tableData.length=0;\n");
out.write("        for(var i=0; i<dataArray.length; i++){\n");
out.write("            var obj = dataArray[i];\n");
out.write("            obj['cliname']  = unescape(obj['cliname']);\n");
out.write("            obj['vlan']     = unescape(obj['vlan']);\n");
out.write("            obj['role']     = unescape(obj['role']);\n");
out.write("            obj['portName'] = unescape(obj['portName']);\n");
out.write("            obj['cli']      = unescape(obj['cli']);\n");
out.write("            PortChangesPanel.tableData.push(obj);\n");
out.write("        }\n");
out.write("        PortChangesPanel.datatable.requery();\n");
out.write("        PortChangesPanel.updateCliForSelectedRow();\n");
out.write("    },\n");
out.write("\n");
out.write("\n");
out.write("    createTable : function(){\n");
out.write("    \n");
// Assigned as a static on DataTable and used as the Port column's formatter. The cell links to
// ComponentProperty.jsp with the row's port value as deviceID and shows the HTML-escaped port
// name.
out.write("        YAHOO.widget.DataTable.formatLink = function(elCell, oRecord, oColumn, oData) {\n");
out.write("                var portNameStr = oRecord.getData()['portName'];\n");
out.write("                var portIdStr = oRecord.getData()['port'];\n");
out.write("//                alert(portStr);\n");
out.write("                elCell.innerHTML = \"<a href=\\\"ComponentProperty.jsp?deviceID=\" + portIdStr + \"\\\" target=\\\"_blank\\\"><u>\" + String(portNameStr).escapeHTML() + \"</u></a>\";\n");
out.write("        };\n");
out.write("        \n");
out.write("        // The date is expected to be the Long value which is the millisecond representation.\n");
out.write("        // We leave the data like this so that the sorting will work correctly.\n");
out.write("        // Now in the formatter, we convert this Long value to a string representation of the date.\n");
out.write("        var dateColFormatter = function(elCell, oRecord, oColumn, oData) {\n");
out.write("            elCell.innerHTML =  PortChangesPanel.dateFormatter.formatDate(oData);\n");
out.write("//            var num = new Number(oData);\n");
out.write("//            var theDate = new Date(num);\n");
out.write("//            elCell.innerHTML = theDate.toString();\n");
out.write("        }\n");
out.write("\n");
// Each column key must match a field in responseSchema. The port and cli fields have no column of
// their own: port feeds the Port link and cli feeds the CLI dialog.
out.write("        var columnDefs = [\n");
out.write("            {key:\"timestamp\", label:\"Date\",            width:160, sortable:true, hideable:true, hidden:false, resizeable:true, formatter:dateColFormatter},\n");
out.write("            {key:\"cliname\",   label:\"CLI Config Name\", width:150, sortable:true, hideable:true, hidden:false, resizeable:true},\n");
out.write("            {key:\"type\",      label:\"Reason\",          width:100, sortable:true, hideable:true, hidden:false, resizeable:true},\n");
out.write("            {key:\"role\",      label:\"Role Name\",       width:100, sortable:true, hideable:true, hidden:false, resizeable:true},\n");
out.write("            {key:\"portName\",  label:\"Port\",            width:130, sortable:true, hideable:true, hidden:false, resizeable:true, formatter:YAHOO.widget.DataTable.formatLink},\n");
out.write("            {key:\"vlan\",      label:\"VLAN\",            width:100, sortable:true, hideable:true, hidden:false, resizeable:true}\n");
out.write("        ];\n");
out.write("        \n");
// A local JSON source over the tableData array. doBeforeParseData wraps the raw array as {results:
// array}, so the resultsList 'results' finds the rows.
out.write("        var datasource = new YAHOO.util.DataSource(PortChangesPanel.tableData);\n");
out.write("        datasource.responseType = YAHOO.util.DataSource.TYPE_JSON;\n");
out.write("        datasource.responseSchema = { fields: [\"timestamp\", \"cliname\", \"type\", \"role\", \"portName\", \"port\", \"vlan\", \"cli\"]};\n");
out.write("        datasource.doBeforeParseData = function(oRequest, oFullResponse, oCallback){\n");
out.write("            return {results:oFullResponse};\n");
out.write("        };\n");
out.write("        datasource.responseSchema.resultsList='results';\n");
out.write("        \n");
// The table renders into the tablePanel div, scrolls at 350 pixels high, allows one selected row,
// and lets columns be dragged to reorder. Saved column state is stored under the attribute name
// PortChangesTable.
out.write("        PortChangesPanel.datatable = new YAHOO.widget.DataTable(\"tablePanel\", columnDefs, datasource,  {\n");
out.write("            height: \"350\", scrollable:true, selectionMode:\"single\", draggableColumns:true\n");
out.write("            });\n");
out.write("            \n");
out.write("        YahooDataTableUtil.setupDefaultDataTable(PortChangesPanel.datatable, \"PortChangesTable\");\n");
out.write("        PortChangesPanel.datatable.subscribe(\"rowClickEvent\", PortChangesPanel.updateCliForSelectedRow);\n");
out.write("    },\n");
out.write("    \n");
out.write("    // Called when a row is selected in the table.\n");
// Does nothing until doShowCli has created the dialog. With exactly one selected row it shows that
// row's CLI and puts its CLI config name in the title. A row with an empty CLI shows a placeholder
// and keeps the bare title, and no selection shows a prompt to select an entry.
out.write("    updateCliForSelectedRow : function(oArgs){\n");
out.write("        if(PortChangesPanel.cliDialog == null) { return; }\n");
out.write("        \n");
out.write("        var selRows = PortChangesPanel.datatable.getSelectedRows();\n");
out.write("        var cliDialogTitle = \"CLI Config: \";\n");
out.write("        if(selRows != null && selRows.length == 1) {\n");
out.write("            var rowData = PortChangesPanel.datatable.getRecord(selRows[0]).getData();\n");
out.write("            var cli = rowData.cli;\n");
out.write("            if(cli != \"\"){\n");
out.write("                $('cliTextArea').value = cli;\n");
out.write("                cliDialogTitle = cliDialogTitle + rowData.cliname;\n");
out.write("            }\n");
out.write("            else{\n");
out.write("                $('cliTextArea').value = \"This entry has no CLI\";\n");
out.write("            }\n");
out.write("        }\n");
out.write("        else{\n");
out.write("            $('cliTextArea').value = \"Please select an entry in the table\";\n");
out.write("        }\n");
out.write("        \n");
out.write("        PortChangesPanel.cliDialog.setHeader(cliDialogTitle);\n");
out.write("    },\n");
out.write("    \n");
// The non-modal 420px dialog is created once, using the hidden cliDialog div as its body, and is
// reused afterwards. setVisible makes the div visible again each time the dialog opens.
out.write("    doShowCli : function(){\n");
out.write("        if(PortChangesPanel.cliDialog == null){\n");
out.write("            var dlgBody = $(\"cliDialog\");\n");
out.write("            var dialogOpts =  {modal:false};\n");
out.write("            PortChangesPanel.cliDialog = YahooDialog.createDialog(\"CLI_Dialog\", \"CLI\", dlgBody, dialogOpts);\n");
out.write("            PortChangesPanel.cliDialog.setWidth(420);\n");
out.write("        }\n");
out.write("        PortChangesPanel.cliDialog.setVisible();\n");
out.write("        PortChangesPanel.updateCliForSelectedRow();\n");
out.write("    },\n");
out.write("    \n");
// Toggles the suggestion list. An open list collapses. A closed list gets focus on its input, and
// after a zero-delay timeout an empty query is sent, which with minQueryLength 0 asks for the full
// name list.
out.write("    cliAutoCompleteButtonPressed : function(e) {   \n");
out.write("        //YAHOO.util.Event.stopEvent(e);   \n");
out.write("        // Is open   \n");
out.write("        if(PortChangesPanel.cliAutoCompleter.isContainerOpen()) {   \n");
out.write("            PortChangesPanel.cliAutoCompleter.collapseContainer();   \n");
out.write("        }   \n");
out.write("        // Is closed   \n");
out.write("        else {   \n");
out.write("            PortChangesPanel.cliAutoCompleter.getInputEl().focus(); // Needed to keep widget active   \n");
out.write("            setTimeout(function() { // For IE   \n");
out.write("                PortChangesPanel.cliAutoCompleter.sendQuery(\"\");   \n");
out.write("            },0);   \n");
out.write("        }   \n");
out.write("    },\n");
out.write("    \n");
// Starts with an empty local source, so nothing is suggested until refreshCLIs replaces it. Up to
// 500 matches are shown, with no delay after typing.
out.write("    createAutoCompleter : function(){\n");
out.write("        var arr = [];\n");
out.write("        var ds = new YAHOO.util.LocalDataSource(arr);\n");
out.write("        var oConfig = {\n");
out.write("            prehighlightClassName: \"yui-ac-prehighlight\",\n");
out.write("            queryDelay: 0,\n");
out.write("            typeAhead:true,\n");
out.write("            maxResultsDisplayed:500,\n");
out.write("            minQueryLength: 0\n");
out.write("        };\n");
out.write("        PortChangesPanel.cliAutoCompleter = new YAHOO.widget.AutoComplete(\"cliNameText\", \"cliNameComboMenu\", ds, oConfig);\n");
out.write("    },\n");
out.write("    \n");
// Replaces the autocompleter's data source with a new local source holding the returned names.
// This depends on createAutoCompleter having run first, which loadView guarantees.
out.write("    refreshCLIs : function(){\n");
out.write("         new Ajax.Request('PortChangesActions.jsp', {\n");
out.write("              asynchronous : true,\n");
out.write("              method: 'post',\n");
out.write("              parameters : {'action' : 'ajaxGetClis'\n");
out.write("              },\n");
out.write("              onSuccess: function(response){\n");
out.write("                  if(!CommonUtils.hasValidSession(response)){ return; }\n");
out.write("                  var jsonStr = response.responseText.strip();\n");
out.write("                  var data = jsonStr.evalJSON();\n");
out.write("                    var nameArray = [];\n");
out.write("                    for(var i=0; i<data.length; i++){\n");
out.write("                        nameArray.push(data[i].name);\n");
out.write("                    }\n");
out.write("                    PortChangesPanel.cliAutoCompleter.dataSource = new YAHOO.util.LocalDataSource(nameArray);\n");
out.write("              },\n");
out.write("              onFailure : function(response){\n");
out.write("                  if(!CommonUtils.hasValidSession(response)){ return; }\n");
out.write("                  alert('Failure:Failed to retrieve CLIs'); },\n");
out.write("              onException : function(response){\n");
out.write("                  if(!CommonUtils.hasValidSession(response)){ return; }\n");
out.write("                  alert('Exception:Failed to retrieve CLIs'); }\n");
out.write("         });\n");
out.write("    },\n");
out.write("\n");
// Runs at DOM-ready, which comes before body onload, so the table and autocompleter already exist
// when doLoad may call doSearch and fill the table.
out.write("    loadView : function(){\n");
out.write("        PortChangesPanel.createTable();\n");
out.write("        PortChangesPanel.createAutoCompleter();\n");
out.write("        PortChangesPanel.refreshCLIs();\n");
out.write("        \n");
out.write("        \n");
out.write("//        alert(\"in loadView\");\n");
out.write("//   String startDateMillis = request.getParameter(\"startDateMillis\");\n");
out.write("//   String endDateMillis   = request.getParameter(\"endDateMillis\");\n");
out.write(" //  String portChangeType  = request.getParameter(\"portChangeType\");\n");
out.write("  // String portID          = request.getParameter(\"portID\");\n");
out.write("    },\n");
out.write("    \n");
// Creates the two calendar buttons, sets the end field to the current time, fills the reason
// combo, and syncs every filter control with its checkbox. The checkboxes start unchecked, so all
// filters start disabled.
out.write("    doLoad : function(){\n");
out.write("        YahooCalendarButton.createCalendarButton(\"thestartDate\", \"startDateText\", \"startDateContainer\");\n");
out.write("        YahooCalendarButton.createCalendarButton(\"theendDate\", \"endDateText\", \"endDateContainer\");\n");
out.write("        \n");
// getDateString receives a Date here and returns the current local time in yyyy-MM-dd HH:mm:ss.
// The start field is left empty, so a search started before a start date is entered fails
// validation.
out.write("        var nowDate = YahooCalendarButton.getDateString(new Date());\n");
out.write("        $('endDateText').value = nowDate;\n");
out.write("        \n");
out.write("        var opts = $('portChangeTypeCombo').options;\n");
// Setting the options length to zero clears any existing entries before the reason list is added.
out.write("        opts.length = 0;\n");
out.write("        for(var elem in PortChangesPanel.PortChangeType){\n");
out.write("            var obj = PortChangesPanel.PortChangeType[elem];\n");
out.write("            var newOpt = new Option(obj.name, obj.val);\n");
out.write("            opts[opts.length] = newOpt;\n");
out.write("        }\n");
out.write("        PortChangesPanel.setPortChangeTypeCBState();\n");
out.write("//        setPortIdCBState();\n");
out.write("        PortChangesPanel.setRoleNameCBState();\n");
out.write("        PortChangesPanel.setVlanCBState();\n");
out.write("        PortChangesPanel.setCliNameCBState();\n");
out.write("        \n");
out.write("        ");
 // Decided on the server: the search script below is written into doLoad only when performSearch
 // is exactly "true". Otherwise doLoad ends after setting the filter states.
 if(performSearch.equals("true")){ 
out.write("\n");
out.write("            var thePort = \"");
// portID is written escaped into a JavaScript string. A non-empty value goes into the hidden
// portID field, which nothing else on the page sets, so the port filter comes only from this
// request parameter.
out.print(escapeJsString(portID));
out.write("\";\n");
out.write("            if( thePort != \"\" ){\n");
out.write("                $(\"portID\").value = thePort;\n");
out.write("            }\n");
out.write("//            if(thePort != \"\"){\n");
out.write("//                 $(\"portIdCB\").checked = true;\n");
out.write("//                 $(\"portIdText\").value = thePort;\n");
out.write("//            }\n");
out.write("            var theStartDate = \"");
// A non-empty value is wrapped with new Number so getDateString accepts it, then fills the start
// field. The end field keeps the current time set above, and doSearch then validates and runs the
// search as if the Search button had been pressed.
out.print(escapeJsString(startDateMillis));
out.write("\";\n");
out.write("            if(theStartDate != \"\"){\n");
out.write("                theStartDate = new Number(theStartDate);\n");
out.write("                theStartDate = YahooCalendarButton.getDateString(theStartDate);\n");
out.write("                $('startDateText').value = theStartDate;\n");
out.write("            }\n");
out.write("            PortChangesPanel.doSearch();\n");
out.write("        \n");
out.write("        ");
 }  
out.write("\n");
out.write("        \n");
out.write("    },\n");
out.write("    \n");
// Acts only after hasValidInfo passes. It converts the two text dates to epoch milliseconds in the
// hidden fields, copies each checked filter's value into its hidden field and clears the unchecked
// ones, then requests the table data. The hidden portID field is left as it is.
out.write("    doSearch : function(){\n");
out.write("        if(PortChangesPanel.hasValidInfo()){\n");
out.write("             var startDate = YahooCalendarButton.parseDate($('startDateText').value);\n");
out.write("             var endDate  = YahooCalendarButton.parseDate($('endDateText').value);\n");
// parseDate cannot return null here, because hasValidInfo already confirmed both fields match the
// 19-character format.
out.write("             $('startDateMillis').value = startDate.getTime();\n");
out.write("             $('endDateMillis').value = endDate.getTime();\n");
out.write("             \n");
out.write("             /*\n");
out.write("             if($(\"portIdCB\").checked == true){\n");
out.write("                 $(\"portID\").value = $(\"portIdText\").value;\n");
out.write("             }\n");
out.write("             else{\n");
out.write("                 $(\"portID\").value = \"\";\n");
out.write("             }\n");
out.write("             */\n");
out.write("             \n");
out.write("             if($(\"cliNameCB\").checked == true){\n");
out.write("                 $(\"cliName\").value = $(\"cliNameText\").value;\n");
out.write("             }\n");
out.write("             else{\n");
out.write("                 $(\"cliName\").value = \"\";\n");
out.write("             }\n");
out.write("             \n");
out.write("             if($(\"roleNameCB\").checked == true){\n");
out.write("                 $(\"roleName\").value = $(\"roleNameText\").value;\n");
out.write("             }\n");
out.write("             else{\n");
out.write("                 $(\"roleName\").value = \"\";\n");
out.write("             }\n");
out.write("             \n");
out.write("             if($(\"vlanCB\").checked == true){\n");
out.write("                 $(\"vlan\").value = $(\"vlanText\").value;\n");
out.write("             }\n");
out.write("             else{\n");
out.write("                 $(\"vlan\").value = \"\";\n");
out.write("             }\n");
out.write("        \n");
out.write("             if($(\"portChangeTypeCB\").checked == true){\n");
out.write("                 $(\"portChangeType\").value = $(\"portChangeTypeCombo\").value;\n");
out.write("             }\n");
out.write("             else{\n");
out.write("                 $(\"portChangeType\").value = \"\";\n");
out.write("             }\n");
out.write("             \n");
out.write("             PortChangesPanel.doRefreshPortChangeTable();\n");
out.write("        }\n");
out.write("    }\n");
out.write("  };\n");
out.write("}\n");
out.write("    \n");
out.write("\n");
// Registers loadView for DOM-ready. doLoad is attached to body onload below, so the table is
// created before the filters are set up.
out.write("    YAHOO.util.Event.onDOMReady(PortChangesPanel.loadView);\n");
out.write("</script>\n");
out.write("</head>\n");
out.write("\n");
// The yui-skin-sam class is set directly on this body tag. YahooDialog.init also adds it at
// DOM-ready if it is missing.
out.write("<body onload=\"PortChangesPanel.doLoad()\" class=\"yui-skin-sam\">\n");
out.write("\n");
out.write("<div class=\"portChangeContent\">\n");
out.write("<form id=\"portChangeForm\" name=\"portChangeForm\" >\n");
out.write("\n");
out.write("<div class=\"tableContent\">\n");
out.write("<div style=\"text-align:left; padding:2px 4px 2px 6px;\" class=\"bgsub\">Search Parameters</div>\n");
out.write("\n");
// These hidden fields are what doRefreshPortChangeTable sends. The form is never submitted by the
// page, because its buttons are of type button and the data goes through Ajax.
out.write("     <input type=\"hidden\" id=\"startDateMillis\" name=\"startDateMillis\" value=\"\"/>\n");
out.write("     <input type=\"hidden\" id=\"endDateMillis\"   name=\"endDateMillis\" value=\"\"/>\n");
out.write("     <input type=\"hidden\" id=\"portChangeType\"  name=\"portChangeType\" value=\"\"/>\n");
out.write("     <input type=\"hidden\" id=\"portID\"          name=\"portID\" value=\"\"/>\n");
out.write("     <input type=\"hidden\" id=\"cliName\"         name=\"cliName\" value=\"\"/>\n");
out.write("     <input type=\"hidden\" id=\"vlan\"            name=\"vlan\" value=\"\"/>\n");
out.write("     <input type=\"hidden\" id=\"roleName\"        name=\"roleName\" value=\"\"/>\n");
out.write("     \n");
out.write("     <table name=\"searchParamsTable\" id=\"searchParamsTable\" class=\"tablefont\">\n");
out.write("          <tbody id=\"singleTemplateRequiredFieldsTableBody\">\n");
out.write("          <!--  -------------- Row 1--------------- -->\n");
out.write("          <tr>\n");
out.write("              <td>Start Date:</td>\n");
out.write("              <td>\n");
// The fieldset ids are the containers passed to createCalendarButton, so each date picker button
// renders beside its text field.
out.write("                 <fieldset id=\"startDateContainer\">\n");
out.write("                    <input class='textbox' type=\"text\" size=\"25\" name=\"startDateText\" id=\"startDateText\"/>\n");
out.write("                 </fieldset>\n");
out.write("              </td>\n");
out.write("              \n");
out.write("              <td style=\"padding-left:20\">\n");
out.write("               <input type=\"checkbox\" id=\"portChangeTypeCB\" name=\"portChangeTypeCB\" onclick=\"PortChangesPanel.setPortChangeTypeCBState()\"/>\n");
out.write("                  Port Change Reason:\n");
out.write("              </td>\n");
out.write("              <td>\n");
out.write("                 <select name=\"portChangeTypeCombo\" id=\"portChangeTypeCombo\" style=\"width:130px\">\n");
out.write("                 </select>\n");
out.write("              </td>\n");
out.write("              \n");
out.write("              <td style=\"padding-left:20\">\n");
out.write("                <input type=\"checkbox\" id=\"roleNameCB\" name=\"roleNameCB\" onclick=\"PortChangesPanel.setRoleNameCBState()\"/>\n");
out.write("                  Role Name:\n");
out.write("              </td>\n");
out.write("              <td>\n");
out.write("                  <input  class='textbox' type=\"text\" style=\"width:130px\" name=\"roleNameText\" id=\"roleNameText\"/>\n");
out.write("              </td>\n");
out.write("                 \n");
out.write("              <!-- \n");
out.write("              <td style=\"padding-left:20\">\n");
out.write("                 <input type=\"checkbox\" id=\"portIdCB\" name=\"portIdCB\" onclick=\"PortChangesPanel.setPortIdCBState()\"/>\n");
out.write("                 Port:\n");
out.write("              </td>\n");
out.write("              <td>\n");
out.write("                  <input  class='textbox' type=\"text\" style=\"width:130px\" name=\"portIdText\" id=\"portIdText\"/>\n");
out.write("              </td>\n");
out.write("              -->\n");
out.write("          </tr>\n");
out.write("          <!--  -------------- Row 2--------------- -->\n");
out.write("          <tr>\n");
out.write("              <td>End Date:</td>\n");
out.write("              <td>\n");
out.write("                 <fieldset id=\"endDateContainer\">\n");
out.write("                    <input class='textbox' type=\"text\" size=\"25\" name=\"endDateText\" id=\"endDateText\"/>\n");
out.write("                 </fieldset>\n");
out.write("              </td>\n");
out.write("              \n");
out.write("              <td style=\"padding-left:20\">\n");
out.write("                <input type=\"checkbox\" id=\"cliNameCB\" name=\"cliNameCB\" onclick=\"PortChangesPanel.setCliNameCBState()\"/>\n");
out.write("                  CLI Config Name:\n");
out.write("              </td>\n");
out.write("              <td>\n");
out.write("                  <input  class='textbox' type=\"text\" style=\"width:130px\" name=\"cliNameText\" id=\"cliNameText\"/>\n");
out.write("                  <button type='button'  id=\"cliNameComboButton\"  style=\"vertical-align:middle;margin-left:-3px\" \n");
out.write("                      onclick='PortChangesPanel.cliAutoCompleteButtonPressed(this)'>\n");
out.write("                      <img id=\"cliNameComboButtonImage\" src=\"img/DownArrow_10x10.gif\"/> </button>\n");
// Container for the autocompleter's suggestion list. Its id matches the z-index and scrolling
// rules in the page styles.
out.write("                  <div id=\"cliNameComboMenu\"> </div>\n");
out.write("              </td>\n");
out.write("              \n");
out.write("              <td style=\"padding-left:20\">\n");
out.write("                <input type=\"checkbox\" id=\"vlanCB\" name=\"vlanCB\" onclick=\"PortChangesPanel.setVlanCBState()\"/>\n");
out.write("                  VLAN:\n");
out.write("              </td>\n");
out.write("              <td>\n");
out.write("                  <input  class='textbox' type=\"text\" style=\"width:130px\" name=\"vlanText\" id=\"vlanText\"/>\n");
out.write("              </td>\n");
out.write("          </tr>\n");
out.write("          \n");
out.write("          <!--  -------------- Row 3--------------- -->\n");
out.write("          <tr>\n");
out.write("            <td style=\"padding-top:20\" align=\"center\" colspan=\"1\">\n");
out.write("              <input  type=\"button\" name=\"searchButton\" id=\"searchButton\" value=\"Search\"  onclick=\"PortChangesPanel.doSearch()\"/>\n");
out.write("            </td>\n");
out.write("            \n");
out.write("          </tr>\n");
out.write("          </tbody>\n");
out.write("      </table>\n");
out.write("      \n");
out.write("\n");
out.write("<div style=\"text-align:left; padding:2px 4px 2px 6px;\" class=\"bgsub\">Port Changes</div>\n");
out.write("\n");
// Empty container into which createTable renders the DataTable by id.
out.write("<div id=\"tablePanel\">\n");
out.write("</div>\n");
out.write("\n");
out.write("  <input  type=\"button\" name=\"showCliButton\" id=\"showCliButton\" value=\"Show CLI\"  onclick=\"PortChangesPanel.doShowCli()\"/>\n");
out.write("\n");
out.write("<div style=\"padding:10px 10px 10px 40px\">\n");
out.write("      <!-- \n");
out.write("     <div style=\"text-align:left; width:400px; padding:2px 4px 2px 6px;\" class=\"bgsub\">CLI for Selected Row</div>\n");
out.write("      \n");
out.write("      <textarea readonly rows=\"10\" style=\"width:400px\" name=\"cliTextArea\" id=\"cliTextArea\">\n");
out.write("      </textarea>\n");
out.write("      -->\n");
out.write("</div>\n");
out.write("     \n");
out.write("</div>\n");
out.write("</form>\n");
out.write("</div>\n");
out.write("\n");
// Body of the CLI dialog. It stays hidden until doShowCli renders it, and the readonly textarea is
// the element updateCliForSelectedRow writes into by id.
out.write("  <div id=\"cliDialog\" style=\"visibility:hidden\">\n");
out.write("          <textarea readonly rows=\"10\" style=\"width:400px\" name=\"cliTextArea\" id=\"cliTextArea\">\n");
out.write("          </textarea>\n");
out.write("  </div>\n");
out.write("\n");
out.write("\n");
out.write("</body>");
        } catch (Throwable t) {
            // SkipPageException is passed over on purpose. Any other Throwable clears output that
            // is still buffered and goes to handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success, on an early return and on error alike, releasing the page context
            // obtained at the start. The null check covers a failure before the factory was
            // obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
