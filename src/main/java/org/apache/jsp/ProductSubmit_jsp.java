/*
 * Handles the submit of a policy product form: for one policy, OS and family, it adds or removes
 * each product the policy bean offers according to the checked boxes, then forwards to
 * PolicyFamily.jsp. Three session beans are fetched or created under a lock on the session: the
 * user bean, the device bean and the agent policy bean. The user must be valid in the session or
 * pass an appleKey check, or the request is forwarded to Relogin.jsp. A device named by deviceID
 * fills the header values. The policy changes come last, and the forward carries the same
 * parameters back.
 */
package org.apache.jsp;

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

public final class ProductSubmit_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Lists the included common page. getDependants hands back this same static vector, not a
     * copy.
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
            // Asks for a session and an 8192-char buffer with autoflush. The short writes before
            // each forward stay in that buffer, so the response is not yet committed when a
            // forward runs.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("\n");
      out.write("\n");
      out.write("\n");
      com.bsc.bean.UserBean ub = null;
      // Locking the session keeps two parallel requests from each creating a UserBean and one
      // overwriting the other's attribute.
      synchronized(session){
        ub = (com.bsc.bean.UserBean)_jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
        if (ub == null){
          ub = new com.bsc.bean.UserBean();
          _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
          out.write('\n');
        }
      }
      out.write("\n");
      out.write("\n");
      com.bsc.bean.DeviceBean devBean = null;
      synchronized (session) {
        devBean = (com.bsc.bean.DeviceBean)_jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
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
      out.write("\n");
      out.write("\n");

    // validate user
    if( !ub.isValidUser() ){
      // A user not yet valid may still get in with an appleKey parameter. A missing key or one
      // that validateUserKey rejects sends the request to Relogin.jsp.
      String appleKey = request.getParameter("appleKey");
      // check for app key
      if( appleKey == null ){
        // return to login page
      out.write("\n");
      out.write("            ");
        _jspx_page_context.forward("Relogin.jsp");
        // The return stops the page after the forward, so no policy change is made for an
        // unchecked user.
        return;
      } else {
        // check app key
        if( !ub.validateUserKey(appleKey) ){
      out.write("\n");
      out.write("                ");
          _jspx_page_context.forward("Relogin.jsp");
          return;
        }
      }
    }

/** 
 * to handle header for titlebar
 */
 String primaryHeaderTitle = " ";
 String headerTitle = ub.getTag("yams.jsp.Tname");
 
/**
 * side headers
 */ 
 String leftSideSecondaryValue = " ";
 String rightSideSecondaryText = null;
 String rightSideSecondaryValue = null;
 String rightSidePage = null;
 String helpPage = null;

 /** 
  * print page option
  */
  boolean printPage = false;


 /**
  * attach javascript
  */
   String jsource = "empty.js";


 /** 
  * enable_plugin
  */
   boolean enable_plugin = false;


 /* TODO this might change
  * check for rw access
  */
 boolean rwAccess = false; 

    devBean.setUserKey(ub.getUserKey());
    String deviceID = request.getParameter("deviceID");
    com.bsc.api.element.ManagedElement theDev = null;
    // Keeps the default of 2 when deviceID is absent or findByElementID returns null. In either
    // case the header fields below also keep their blank or null values.
    byte devStatus = 2;
    if( deviceID != null ){
      theDev = devBean.findByElementID(deviceID);
      if( theDev != null ){
        devStatus = theDev.getStatus();
        // Read-write access is decided per device by the user bean and stays false when there is
        // no device.
        rwAccess = ub.hasReadWriteAccess(theDev);
        leftSideSecondaryValue = theDev.getName();
        rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
        rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
        rightSidePage = "DeviceProperty.jsp";
      }
    }

  /**
   * Initialize the defaults
   */  
    String style = (String) session.getAttribute("style");
    String cm_bgcolor = "#FCFFF0";
    String spaceColor = "#66CC33";
    int spaceSize = 0;
    
    // for button section
    java.util.ArrayList<com.bsc.bean.JspTabNode> buttons = new java.util.ArrayList();
    com.bsc.bean.JspTabNode node = null;
    
    // for resizing of the page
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

  com.bsc.bean.AgentPolicyBean agentPolicyBean = null;
  // Same fetch-or-create under the session lock as above. Its userKey is set only when the bean is
  // first made.
  synchronized (session) {
    agentPolicyBean = (com.bsc.bean.AgentPolicyBean)_jspx_page_context.getAttribute("agentPolicyBean", PageContext.SESSION_SCOPE);
    if (agentPolicyBean == null){
      agentPolicyBean = new com.bsc.bean.AgentPolicyBean();
      _jspx_page_context.setAttribute("agentPolicyBean", agentPolicyBean, PageContext.SESSION_SCOPE);
      out.write('\n');
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("agentPolicyBean"), "userKey", ub.getUserKey());
      out.write('\n');
    }
  }
  out.write('\n');
  out.write('\n');

  // Any of these may be null when the form omits them, and they are passed to the bean unchanged.
  String policyName = request.getParameter("policyName");
  String policyOs = request.getParameter("policyOs");
  String family = request.getParameter("family");
  String[] theProducts = request.getParameterValues("selProduct");

  //Create a list of products and selected products and for
  //each product determine if it can be in the policy or not
  // and create a new or remove 
  ArrayList productList = agentPolicyBean.getProductList(policyOs,family);
  // Copies the checked product names into a list so contains can test each product below.
  ArrayList selProductList = new ArrayList();
  if (theProducts != null) {
    for (int i = 0; i <theProducts.length; i++) {
      selProductList.add(theProducts[i]); 
    }
  }
  String prodName = "";
  // Walks the products the bean lists for this OS and family, not the submitted ones. For example,
  // with products [A, B, C] and selProduct=B, it adds B and removes A and C. A submitted name
  // missing from the list is ignored, and with no boxes checked every listed product is removed.
  for (int i = 0; i < productList.size(); i++) {
    prodName = (String) productList.get(i);
    if (selProductList.contains(prodName)) {
      agentPolicyBean.addPolicy(policyName, policyOs, family, prodName);
    }
    else {
      agentPolicyBean.removePolicyProduct(policyName, policyOs, family, prodName);
    }
   }

  //update values for logical operator and preferred product
  String lOp = request.getParameter("lOp");
  // Each setting changes only when its parameter is sent, so leaving one out keeps the stored
  // value.
  if ( lOp != null) {agentPolicyBean.setProductTypeLogicalOperator(policyName, policyOs, family,lOp);}
  String preferred = request.getParameter("preferred");
  if ( preferred != null) {agentPolicyBean.setProductTypePreferredProduct(policyName, policyOs, family,preferred);}

      out.write('\n');
      // The forward that follows builds a query of deviceID, policyName, policyOs and family, each
      // URL-encoded in the request's character encoding. The target has no '?', so the query
      // begins with '?'. String.valueOf turns a null parameter into the text "null", so a missing
      // deviceID is sent as deviceID=null.
      out.write('\n');
//goto PolicyFamily.jsp upon submit or reset
          _jspx_page_context.forward("PolicyFamily.jsp" + (("PolicyFamily.jsp".indexOf('?')>0)? '&': '?') + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("deviceID", request.getCharacterEncoding())+"="+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(deviceID), request.getCharacterEncoding())+"&"+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("policyName", request.getCharacterEncoding())+"="+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(policyName), request.getCharacterEncoding())+"&"+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("policyOs", request.getCharacterEncoding())+"="+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(policyOs), request.getCharacterEncoding())+"&"+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("family", request.getCharacterEncoding())+"="+org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode(String.valueOf(family), request.getCharacterEncoding()));

            } catch (java.lang.Throwable t) {
                // SkipPageException is passed over quietly. Any other error clears whatever is
                // still buffered before the page context handles it.
                if (!(t instanceof SkipPageException)){
                    out = _jspx_out;
                    if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                    if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
                }
            } finally {
                // Runs on success and on error, so the page context is always given back to the
                // factory once it exists.
                if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
            }
        }
      }
