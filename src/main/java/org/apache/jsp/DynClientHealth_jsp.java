/*
 * Serves the health tab of a dynamic client's property window: it checks the session user, loads
 * the client named by the deviceID parameter, and lists that client's script profiles with their
 * per-client status. A post back to this page can rescan one profile, rescan the whole client, or,
 * with read-write access, apply the statuses chosen in the table and mark the client at risk or
 * safe. These actions run before any HTML is written, so the table, icon and failed monitors show
 * their effect. The profile list reaches the display table through the request attribute scanList,
 * one row per page attribute scan.
 */
package org.apache.jsp;

import com.bsc.api.NameValue;
import com.bsc.api.database.NoSuchDatabaseObjectException;
import com.bsc.api.dynamic.DynamicClient;
import com.bsc.api.dynamic.DynamicClientDecription;
import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.api.security.ScriptProfile;
import com.bsc.api.security.ScriptProfileDefs;
import com.bsc.api.security.ScriptProfileFilterSpecification;
import com.bsc.api.security.ScriptProfileInterface;
import com.bsc.api.security.SecurityScanEntryDefs;
import com.bsc.bean.AgentPolicyBean;
import com.bsc.bean.CampusMECBean;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.PersistentAgentBean;
import com.bsc.bean.ScanBean;
import com.bsc.bean.UserBean;
import com.bsc.bean.YamsIF;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import javax.servlet.jsp.tagext.BodyContent;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.displaytag.tags.ColumnTag;
import org.displaytag.tags.SetPropertyTag;
import org.displaytag.tags.TableTag;

/**
 * Request handling lives in _jspService; _jspInit and _jspDestroy only create and release the four
 * tag handler pools that the profile table borrows from.
 */
public final class DynClientHealth_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Paths of the included pages and the tag library descriptor this page is built from, reported
   * through getDependants so the JSP container can tell which source files it depends on.
   */
  private static Vector _jspx_dependants;

  static {
    // The initial capacity of 11 equals the number of paths added below.
    _jspx_dependants = new Vector(11);
    _jspx_dependants.add("/common/common.jsp");
    _jspx_dependants.add("/DynClientVariables.jsp");
    _jspx_dependants.add("/DynClientHealthVariables.jsp");
    _jspx_dependants.add("/common/primaryHeader.jsp");
    _jspx_dependants.add("/common/secondaryHeader.jsp");
    _jspx_dependants.add("/common/goMenu.jsp");
    _jspx_dependants.add("/DynClientPropTabPane.jsp");
    _jspx_dependants.add("/common/tabHeader.jsp");
    _jspx_dependants.add("/DynClientHealthTable.jsp");
    _jspx_dependants.add("/WEB-INF/displaytag-11.tld");
    _jspx_dependants.add("/common/footer.jsp");
  }

  /**
   * One pool per distinct combination of tag and attributes used in the table; each handler taken
   * with get is handed back with reuse once its doEndTag has returned normally.
   */
  private TagHandlerPool _jspx_tagPool_display_table_name_id;
  private TagHandlerPool _jspx_tagPool_display_setProperty_value_name_nobody;
  private TagHandlerPool _jspx_tagPool_display_column_title_group;
  private TagHandlerPool _jspx_tagPool_display_column_title;

  /**
   * Returns the shared static vector itself, so callers see the same list every time.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * URL-encodes a query value as UTF-8, so a deviceID such as "a b&c" becomes "a+b%26c" and cannot
   * break the links it is placed in; null stays null.
   */
  private static String encodeParam(String s) throws UnsupportedEncodingException {
    return s == null ? null : URLEncoder.encode(s, "UTF-8");
  }

  /**
   * Replaces the five HTML special characters with entities, so <b title='x'> becomes &lt;b
   * title=&#39;x&#39;&gt;; used for the client name in the header and the hidden deviceID field;
   * null stays null.
   */
  private static String htmlEscape(String s) {
    if (s == null) return null;
    // Sized to the input length; the buffer grows when an entity replaces a single character.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Each pool is fetched from the servlet config once; _jspService relies on these fields being
   * set before the first request.
   */
  public void _jspInit() {
    _jspx_tagPool_display_table_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_setProperty_value_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title_group = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_display_column_title = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pooled tag handler when the page is taken out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_display_table_name_id.release();
    _jspx_tagPool_display_setProperty_value_name_nobody.release();
    _jspx_tagPool_display_column_title_group.release();
    _jspx_tagPool_display_column_title.release();
  }

  /**
   * Runs in strict order: authentication and license checks, header variables, client lookup,
   * profile list, form actions, then the HTML; every early return stops output at the point
   * reached.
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
      // The content type is set before the page context is created so it is in place before
      // anything is written.
      response.setContentType("text/html");
      // Asks for a session, an 8192-byte output buffer and auto-flush; the buffer lets the forward
      // to Relogin.jsp and the error handler below discard output already written.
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

   // The user bean is kept in the session; locking the session makes concurrent requests of one
   // session create and store a single bean.
   UserBean ub = null;
   synchronized (session) {
       ub = (UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
       if (ub == null) {
           ub = new UserBean();
           _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);

out.write('\n');
      } /* if (ub == null) */
   } /* synchronized(session) */
out.write('\n');
out.write('\n');

      // The device bean is shared per session like the user bean; its userKey is set here only
      // when the bean is first created, and again on every request further down.
      DeviceBean devBean = null;
      synchronized (session) {
         devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
         if (devBean == null) {
            devBean = new DeviceBean();
            _jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
out.write('\n');
out.write(' ');
out.write(' ');
            // Copies the user's key into the new bean's userKey property; ub is already set above,
            // so this cannot run before the user bean exists.
            JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
out.write('\n');
         }
      }
out.write('\n');
out.write('\n');

   // An invalid user is let through only with a request parameter appleKey that the user bean
   // accepts; with no key or a rejected key the session is dropped and the request forwarded to
   // Relogin.jsp.
   if(!ub.isValidUser())
   {
        String appleKey = request.getParameter("appleKey");
        
        if (appleKey == null) { // no applekey, then should be in session and already authenticated, so invalidate and go to relogin page
            // invalidate session
            if (session != null) {
                try {
                    // Invalidation is wrapped because it throws when the session is already
                    // invalid; the failure is only printed and the forward still happens.
                    session.invalidate();
                } catch (Exception e) {
                    System.out.println("Error trying to invalidate session in common.jsp");
                    e.printStackTrace();
                }
            }
            out.write("\n");
            out.write("            ");
            _jspx_page_context.forward("Relogin.jsp");
            // Returning right after the forward keeps the rest of the page from writing into the
            // forwarded response.
            return;
        } else if (!ub.validateUserKey(appleKey)) { // bad applekey, send to relogin page
            // invalidate session to be safe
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
        } // note, if good applekey supplied, jsp will proceed
    }
    else
    {
        // check for license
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

    // Title displayed on Primary Header
    String primaryHeaderTitle = " ";
    // These header values are read by the header markup further down; several are overwritten once
    // the client is found.
    String leftSideSecondaryText = ub.getTag("yams.jsp.Tname");
    String leftSideSecondaryValue = " ";
    String rightSideSecondaryText = null;
    String rightSideSecondaryValue = null;
    String rightSidePage = null;
    String helpPage=null;    

    boolean printPage = false;
    String jsource = "empty.js";
    boolean enable_plugin = false;
    boolean showGoMenu = true;
    boolean showMenu = true;
    boolean showLogout = true;
    boolean includeGoMenuYuiImports = true;
    boolean rwAccess = false; // for controlling edit/submit buttons on JSPs
    

    // fetch deviceID and initialise devBean
    devBean.setUserKey(ub.getUserKey());
    
    String deviceID = request.getParameter("deviceID");
    // Encoded once and reused in every tab, icon and history link; stays null when the parameter
    // is missing.
    String deviceIDParam = encodeParam(deviceID);
    ManagedElement theDev = null;
    byte devStatus = 2;
    // Looks the id up as a managed element; when one is found, its name, status image and a link
    // to DeviceProperty.jsp fill the header, though the client section below replaces the title,
    // status text and link.
    if (deviceID != null) {
        theDev = devBean.findByElementID(deviceID);
        if (theDev != null) {
            devStatus = theDev.getStatus();
            rwAccess = ub.hasReadWriteAccess(theDev);
            leftSideSecondaryValue = theDev.getName();
            // if device-name is of network-manager, mask it with product name
            if(leftSideSecondaryValue.equals("Campus Manager")){
                leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
            }
            rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
            rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
            rightSidePage = "DeviceProperty.jsp";
        }
    }

    String style = (String)session.getAttribute("style");
    String cm_bgcolor = "#FCFFF0";
    String spaceColor = "#66CC33";
    int spaceSize = 0;

    // Initialize our tables
    ArrayList tabList = new ArrayList();
    JspTabNode node = null;
    
    // window resize stuff
   boolean resize = false; // For auto-resizing of popup windows
   int resizeWidth = 0;
   int resizeHeight = 0;
   String bodyClass = null;

out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");

    resize = true;
    resizeWidth = 750;
    resizeHeight = 820;

out.write('\n');
out.write('\n');
out.write('\n');

   // Page scope lives for a single request, so a fresh campus bean is created and given the user's
   // key on every request.
   CampusMECBean campusBean = null;
   synchronized(_jspx_page_context) {
       campusBean = (CampusMECBean) _jspx_page_context.getAttribute("campusBean", PageContext.PAGE_SCOPE);
       if (campusBean == null) {
           campusBean = new CampusMECBean();
           _jspx_page_context.setAttribute("campusBean", campusBean, PageContext.PAGE_SCOPE);

out.write('\n');
out.write(' ');
out.write(' ');
            JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("campusBean"), "userKey", ub.getUserKey());
out.write('\n');
      }
   }
out.write('\n');
out.write('\n');

/* This jsp requires the UserBean to be defined */

   boolean nessusEnabled = false;
   boolean persistantAgentEnabled = true;
   boolean rwRoleEnabled = true;
   
   // Each tab's position in the full tab order; compared with the selected tab index to find where
   // the selected tab lands once some tabs are left out.
   int USER_TAB_INDEX=0;
   int ADDRESS_TAB_INDEX=1;
   int HARDWARE_TAB_INDEX=2;
   int HEALTH_TAB_INDEX=3;
   int APPLICATIONS_TAB_INDEX=4;
   int NOTES_TAB_INDEX=5;
   int DHCP_FINGERPRINT_TAB_INDEX=6;
   int PATCH_MANAGEMENT_TAB_INDEX=7;
   
   // A tag value equal to its own key is treated as undefined, here and in the Go menu, so the
   // Health and Applications tabs appear only when the rescan tag is defined.
   if(!ub.getTag("Quarantine.RescanClient").equals("Quarantine.RescanClient"))
    {
        nessusEnabled = true;
    }
   
   primaryHeaderTitle = ub.getTag("ClientProperty.Title");
   leftSideSecondaryText = ub.getTag("yams.jsp.Fullname");
   rightSideSecondaryText = ub.getTag("yams.jsp.Status");
   rightSidePage = null;

   DynamicClientDecription desc = null;
   // The client is looked up by the same deviceID; without a client the page writes an alert,
   // closes the window and stops.
   DynamicClient client = campusBean.findByID(request.getParameter("deviceID"));
   boolean isRogue = false;
   if( client == null )
   {
out.write("\n");
out.write("       <SCRIPT LANGUAGE=\"JavaScript1.2\">\n");
out.write("        alert( \"Please select a client!\" )\n");
out.write("        close()\n");
out.write("        </SCRIPT>\n");
out.write("      ");
return;
   }
   // A client of type 9 is treated as rogue, which hides the Address, Hardware, Applications and
   // Patch Management tabs.
   isRogue = (client.getType() == 9);
   
   // set rwAccess flag
   if( ub.isLicenseOnlyGCS() || ub.isLicenseOnlyDPC() )
   {
       persistantAgentEnabled = false;
       // GCS - do not check persistant agent
       rwAccess =  ( client.getUserID() != null && ! client.getUserID().equals(""));
       if( rwAccess )
       {
           rwAccess = ub.hasReadWriteAccess(client); // NCM access checks
       }
       rwRoleEnabled = true;
   }
   else
   {
        // Under any other license, write access comes from the user bean's check alone; rwAccess
        // decides below whether Apply changes anything.
        rwAccess = ub.hasReadWriteAccess(client); // NCM access checks
   }
   leftSideSecondaryValue = client.getName();
   rightSideSecondaryValue = client.getImageLarge(ub.getLocale());

   desc = client.getDescription();

out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');

    // Page-scoped like the campus bean, so a new scan bean with the user's key is made each
    // request.
    ScanBean scanBean = null;
    synchronized(_jspx_page_context) {
        scanBean = (ScanBean) _jspx_page_context.getAttribute("scanBean", PageContext.PAGE_SCOPE);
        if (scanBean == null) {
           scanBean = new ScanBean();
           _jspx_page_context.setAttribute("scanBean", scanBean, PageContext.PAGE_SCOPE);

out.write('\n');
            JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("scanBean"), "userKey", ub.getUserKey());
out.write('\n');
        }
    }

out.write('\n');
out.write('\n');

    // Agent policy and persistent agent beans are kept per session and shared across requests of
    // that session.
    AgentPolicyBean agentPolicyBean = null;
    synchronized (session) {
        agentPolicyBean = (AgentPolicyBean) _jspx_page_context.getAttribute("agentPolicyBean", PageContext.SESSION_SCOPE);
        if (agentPolicyBean == null) {
           agentPolicyBean = new AgentPolicyBean();
           _jspx_page_context.setAttribute("agentPolicyBean", agentPolicyBean, PageContext.SESSION_SCOPE);

out.write('\n');
out.write('\n');
            JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("agentPolicyBean"), "userKey", ub.getUserKey());
out.write('\n');
        }
    }
out.write('\n');
out.write('\n');


    PersistentAgentBean persistentAgentBean = null;
    synchronized (session) {
        persistentAgentBean = (PersistentAgentBean) _jspx_page_context.getAttribute("persistentAgentBean", PageContext.SESSION_SCOPE);
        if (persistentAgentBean == null) {
           persistentAgentBean = new PersistentAgentBean();
           _jspx_page_context.setAttribute("persistentAgentBean", persistentAgentBean, PageContext.SESSION_SCOPE);

out.write('\n');
        }
    }
out.write('\n');
out.write('\n');

  // The client's current policy name keeps a type 3 profile in the list even when it has no
  // recorded status.
  String currentPolicy = agentPolicyBean.getPolicyByClient(client);
  ArrayList scanProfileList = new ArrayList();

  ScriptProfileFilterSpecification filter = new ScriptProfileFilterSpecification(); 
  try
  {
        // Profiles come from the first script profile interface through a default filter; the
        // table and both action loops work on the list built here.
        ScriptProfileInterface theIf = YamsIF.getFirstScriptProfileInterface();
         ArrayList scanEntries = ScriptProfileDefs.getScriptProfilesByFilter(ub.getUserKey(), theIf, filter);
      // DHCP fingerprint profiles are listed only if they have a status or are the client's current policy
      for( int i = 0 ; i < scanEntries.size() ; ++i )
      {
          ScriptProfile sp = (ScriptProfile)scanEntries.get(i);
          // A status of -1 means none is recorded for this client and profile; it is fetched for
          // every profile but only decides the type 3 case.
          byte status = scanBean.getClientStatusScanProfile(client, sp.getName());
          switch( sp.getScriptType() )
          {
          // Example: a type 3 profile named P with status -1 is dropped when the current policy is
          // Q, and kept when the current policy is P or when it has any other status.
          case 3:
              if( status == -1 && ! sp.getName().equals(currentPolicy))
              {
                  break; 
              }
              scanProfileList.add(sp);
              break;
          default:
              scanProfileList.add(sp);
              break;
          }
      }
        
        // The display table reads this attribute by name; when the profiles cannot be found the
        // table gets an empty list and shows the no-profiles message.
        request.setAttribute("scanList", scanProfileList);
    }
    catch (NoSuchDatabaseObjectException e)
    {
        request.setAttribute("scanList", new ArrayList());
    }

  jsource = "empty.js";
  String action = request.getParameter("action");
  // screen for re-scan on scan entry
  for(int i = 0; i < scanProfileList.size(); i++)
  {
      ScriptProfile profile = (ScriptProfile)scanProfileList.get(i);
      String contextAction = request.getParameter("rescan_" + profile.getID());
      if( contextAction != null && contextAction.equals(ub.getTag("yams.jsp.ReScan")))
      {
          // Type 3 profiles are rescanned by sending that named policy to the persistent agent,
          // and only when the client has one; any other type runs a synchronous scan of the whole
          // client.
          switch( profile.getScriptType() )
          {
          case 3:
              if( client.hasPersistentAgent() )
              {
                  persistentAgentBean.sendPolicy(client, false, profile.getName());
              }
              break;
          default:
              scanBean.scanClientSync(client);
              break;
          }
      }
  }
  // The ReScan action scans the whole client and, when it has a persistent agent, resends its
  // policy; Apply is honoured only with write access and is otherwise ignored.
  if( action != null && action.equals(ub.getTag("yams.jsp.ReScan")))
  {
      scanBean.scanClientSync(client);
      if( client.hasPersistentAgent() )
      {
          persistentAgentBean.sendPolicy(client, false);
      }
  }
  else if( rwAccess && action != null && action.equals(ub.getTag("yams.jsp.Apply")))
  {
      // Reads each profile's newStatus_ select, counts the 2 values as failures and writes only
      // statuses that differ from the stored ones.
      int failcount = 0;
      for( int i = 0 ; i < scanProfileList.size() ; ++i )
      {
          ScriptProfile profile = (ScriptProfile)scanProfileList.get(i);
          String newState = request.getParameter("newStatus_" + profile.getID());
          if( newState == null ) continue; // status 1 rows have no select
          // A value that is not a byte throws NumberFormatException, which reaches the page-level
          // handler at the end.
          byte newStatus = Byte.parseByte(newState) ;
          if( newStatus == 2 )
              ++failcount;
          // A stored status that cannot be read counts as 0; since unrecorded rows are shown as 0,
          // a stored -1 submitted as 0 differs and is written as 0.
          byte oldStatus = 0;
          try
          {
              oldStatus = scanBean.getClientStatusScanProfile(client, profile.getName());
          }
          catch( Throwable t )
          {
              // not set, so keep 0
          }
          if( newStatus != oldStatus )
          {
              scanBean.setClientStatusScanProfile(client, profile.getName(), newStatus);
          }
      }
      // Example: selects set to 0, 2 and 3 give one failure and the client becomes at risk; with
      // no 2 selected, including when no selects were submitted, it becomes safe.
      if( failcount > 0 )
          scanBean.setClientStateToRisk(client);
      else scanBean.setClientStateToSafe(client);
      // The status icon is taken again because the risk or safe call can change the client's
      // image.
      rightSideSecondaryValue = client.getImageLarge(ub.getLocale());
  }
  
  String reportPath = ub.getTag("Client.Remediation.Report.Path");
  reportPath =  reportPath + "/" + client.getID();

  ArrayList failedMonitors = new ArrayList();
  
  ArrayList testResults = agentPolicyBean.getClientTestResult(client.getPhysicalAddress());
  boolean riskStateBool = false;
  
  if((client.getStatus() & 4) == 4)
  {
      riskStateBool = true;
  }
  
  // Fetches the client again so the status icon and failed-monitor list come from a lookup made
  // after any rescan or apply above.
  client = campusBean.findByID(request.getParameter("deviceID"));
  rightSideSecondaryValue = client.getImageLarge(ub.getLocale());
  
  // The attribute holds a list of strings, each split on "::" into the cells of one row of the
  // Failed Monitors table.
  NameValue failedMons = client.getAttribute("FailedMonitors");
  if( failedMons != null )
  {
      failedMonitors = (ArrayList)failedMons.getValue();
  }
  
  // Shown by the display table when scanList is empty.
  String NoProfiles = ub.getTag("campusMgr.jsp.Health.NoProfiles");

out.write('\n');
out.write('\n');
out.write('\n');
out.write('\n');


   // Opened by the Help entry of the Go menu, or by the plain Help link for users without that
   // menu.
   helpPage="docs/main_help_CSH.htm#1079";

out.write('\n');
out.write('\n');
out.write('\n');

    // to get values of software-properties for section
    String product = "" ;
    String version = "";
    String appliance = ""; // APPLIANCE Name
    // Software properties supply version and product for the window title; without them both stay
    // empty and the title shows only the server name.
    SoftwareProperties swprop = ub.getSoftwareProperties();
    String stat = "Running";
    if (swprop!= null) {

        // Get appliance name, product and version
        appliance = swprop.getApplianceName();
        product = swprop.getProductVersionShort();
        version = swprop.getWorkingCMOSShort();

        // That one product identifier is shown with spaces between its words.
        if("NetworkControlManager".equals(product))
            product = "Network Control Manager";
            
    } else {
        stat="Down";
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
  // bodyClass stays null on this page, so the plain body tag is written.
  if(bodyClass != null) {
out.write("\n");
out.write("<body class=\"");
out.print(bodyClass);
out.write('"');
out.write('>');
out.write('\n');
  }
  else
  {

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
  // Chooses between a blank cell, the client's status image alone, and that image linked to
  // rightSidePage with the encoded deviceID; rightSidePage was cleared above.
  if(rightSideSecondaryText != null || rightSidePage != null) { 
     if(rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {

out.write(" \n");
out.write("      &nbsp;\n");
     } else if(rightSidePage == null && rightSideSecondaryText != null) {

out.write("\n");
out.write("      <div id=\"iconbg\"><img src=\"applets/");
out.print(rightSideSecondaryValue);
out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
     } else if (rightSideSecondaryText != null && rightSidePage != null) {

out.write("\n");
out.write("      <div id=\"iconbg\"><a href=\"");
out.print(rightSidePage);
out.write("?deviceID=");
out.print(deviceIDParam);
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
// The client name is escaped because it comes from stored client data.
out.print(htmlEscape(leftSideSecondaryValue));
out.write("</div>\n");
out.write("</div>\n");
out.write("<div id=\"help\">\n");
if(showMenu) {
 // Only administrators get the Go menu; its menu tag prefix depends on whether the user is on the
 // NCM console.
 if( showGoMenu && ub.isUserAdministrator() ) 
 {
   String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";

// What if it's not the global console?
if(ub.isOnNCM()) {
   menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
}

out.write("\n");
out.write("<!-- GO MENU START -->\n");
out.write('\n');
    // The loader bean is shared per session, and unlike the other beans its userKey is set on
    // every request.
    LoaderInterfaceBean gm_loaderBean = null;
    synchronized(session) {
        gm_loaderBean = (LoaderInterfaceBean) _jspx_page_context.getAttribute("gm_loaderBean", PageContext.SESSION_SCOPE);
        if (gm_loaderBean == null) {
            gm_loaderBean = new LoaderInterfaceBean();
            _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, PageContext.SESSION_SCOPE);
        }
    }
out.write('\n');
 JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
out.write('\n');

  if(includeGoMenuYuiImports) {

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

   // The list holds the key suffixes after the label prefix; for suffix Foo the label, target,
   // type and requiredPlugin keys are the base tag plus "label.Foo", "target.Foo" and so on.
   ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
    Hashtable gm_targets = new Hashtable();
    Hashtable gm_elements = new Hashtable(); // keep track of device looked up
    ArrayList resourceTags = new ArrayList();
    // Only an ArrayList value is used as the set of installed resource tags; anything else leaves
    // it empty.
    Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
    if( gm_resourceobj != null && gm_resourceobj instanceof ArrayList ) {
       resourceTags = (ArrayList) gm_resourceobj;
    }
    
    ArrayList gm_removeList = new ArrayList();
    String gm_baseTag = menuTag + ".";
    
    for(int idx=0; idx < gm_labels.size(); idx++) {
        String gm_tag = (String) gm_labels.get(idx);
        String gm_labelTag = gm_baseTag + "label." + gm_tag;
        String gm_targetTag = gm_baseTag + "target." + gm_tag;
        String gm_typeTag = gm_baseTag + "type." + gm_tag;
        String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
        
        String gm_url = ub.getTag(gm_targetTag);
        String gm_type = ub.getTag(gm_typeTag);
        String gm_plugin = ub.getTag(gm_pluginTag);
        // An undefined plugin tag comes back as its own key and means no plugin is needed; a
        // needed plugin missing from the resource tags drops the entry.
        if( gm_plugin != null && gm_plugin.equals(gm_pluginTag) ) {
           gm_plugin = null;
        }
        if( gm_plugin != null && !resourceTags.contains(gm_plugin) ) {
           gm_removeList.add(gm_tag);
        }
        else {  
           // A defined type tag is a byte element type; the first element of that type supplies
           // the deviceID appended to the target URL.
           if (gm_type != null && !gm_type.equals(gm_typeTag)) {  
              // Element ids are cached by type string, so several entries of the same type do only
              // one lookup.
              String gm_me_id = (String)gm_elements.get(gm_type); // deviceId
              if( gm_me_id == null )
              {
                  try {
                     byte elementId = Byte.parseByte(gm_type);
                     ArrayList go_meList = devBean.getElementsByType(elementId);
                     if( go_meList.size() > 0 )
                     {
                         ManagedElement m = (ManagedElement)go_meList.get(0);
                         gm_me_id = Long.toString(m.getID());
                         gm_elements.put(gm_type,gm_me_id);
                     }
                  } catch ( Exception e ) {
                     e.printStackTrace();
                  }
              }
              gm_url = gm_url + "?deviceID=" + gm_me_id;
           }
           
           // The suffix in the list is swapped for its localized label, which then keys its URL in
           // gm_targets.
           gm_labels.set(idx,ub.getTag(gm_labelTag));
     gm_targets.put(gm_labels.get(idx),gm_url);
        }
    }
    
    // Dropped entries still hold their raw suffixes, so removeAll takes them out by equality;
    // sorting by label then puts items sharing a submenu prefix next to each other.
    gm_labels.removeAll(gm_removeList);
    Collections.sort(gm_labels);
    
    String prevSubmenu = null;  // remember the last subMenu we printed
    for(int idx=0; idx < gm_labels.size(); idx++){
        String label = (String) gm_labels.get(idx);
        String url = (String) gm_targets.get(label);
        String menulabel = null;
        // A label such as "Reports->Daily" goes under submenu Reports as item Daily; with
        // "Reports->Weekly" and "Tools" after it, Reports is opened once and closed when Tools
        // arrives.
        int subIndex = label.indexOf("->");
        // should have submenus of format submenuname->submenu
        if (subIndex != -1) { // does have submenu
           menulabel = label.substring(0,subIndex);
           label = label.substring(subIndex+2);
        }
        // A submenu is closed when a plain item follows it or when the next item belongs to a
        // different submenu.
        if (prevSubmenu != null && (subIndex == -1 || !prevSubmenu.equals(menulabel) )) { // we have just finished a submenu
           // end the submenu
           out.write("</ul></div></div></li>\n");
           out.write("<!-- End " + prevSubmenu + " -->\n");     
           prevSubmenu = null;
        }
        // A submenu is opened only when none is open, which after the close above also covers
        // moving straight from one submenu to another.
        if (subIndex != -1 && prevSubmenu == null) { // we have a new submenu
           out.write("<!-- Start "+ menulabel+" -->\n");
           out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
           out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
           out.write("<div class='bd'>\n");
           out.write("<ul class='first-of-type'>\n");
           prevSubmenu = menulabel;
        }
        out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>" + label + "</a></li>\n");
    }
    // Closes a submenu still open after the last item, then the Go menu itself.
    if( prevSubmenu != null )
    {
      // end the submenu
      out.write("</ul></div></div></li>\n");
      out.write("<!-- End " + prevSubmenu + " -->\n");     
    }
      out.write("</ul></div></div></li>\n");

    // The Help entry opens helpPage in a new window only when one is set.
    if( helpPage != null && helpPage.length() > 0 ) {
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
out.print(helpPage);
out.write("')\">Help</a></li>\n");
} else {
out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
}
out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
out.write("</li></ul></div></div></div></div>");
out.write('\n');
out.write("<!-- GO MENU END -->\n");
} 
 else
 {
     // Users without the Go menu get plain links: a Main link on the NCM console, a Help link
     // whose window height depends on the help page, and Logout unless they are kiosk users.
     if( ub.isOnNCM() )
     {

out.write("\n");
out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
     }
     if( helpPage == "MainViewHelp.jsp")
     {

out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','BradfordCampusManager','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 
     }
     else if( helpPage == "OperatorHelp.jsp")
     {

out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','BradfordCampusManager','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 
     }
     else if( helpPage == "HelpDeskHelp.jsp")
     {

out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 
     }
     else if( helpPage != null )
     {

out.write("\n");
out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
out.print(helpPage);
out.write("','BradfordCampusManager','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
 
     }
     
     if( showLogout &&  ! ub.isKioskUser()  ) {

out.write("\n");
out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
 } 
 }
 }

out.write("\n");
out.write("</div>");
out.write('\n');
out.write('\n');

// Marks Health as the selected tab of the client property tab bar.
int selectedDynClientTab = HEALTH_TAB_INDEX;

out.write('\n');
out.write('\n');
out.write('\n');

    // Counts the tabs added before the selected one, giving its position in tabList; for a rogue
    // client User is added, Address and Hardware are skipped, so Health lands at 1.
    int selectedMenu = 0;
    
    // Client Properties Tabs

    // User Tab
    node = new JspTabNode("img/tml130.gif","DynClientProp.jsp?deviceID=" + deviceIDParam,ub.getTag("yams.jsp.User"),"130");
    tabList.add(node);
    if(selectedDynClientTab > USER_TAB_INDEX) {
        selectedMenu++;
    }

    // Address tab
    if(!isRogue)
    {
        node = new JspTabNode("img/tml130.gif","DynClientPropAddr.jsp?deviceID=" + deviceIDParam,ub.getTag("yams.jsp.Address"),"130");
        tabList.add(node);
        if(selectedDynClientTab > ADDRESS_TAB_INDEX) {
            selectedMenu++;
        }

        // Hardware Tab
        node = new JspTabNode("img/tm130.gif","DynClientPropHw.jsp?deviceID=" + deviceIDParam,ub.getTag("yams.jsp.Hardware"),"130");
        tabList.add(node);
        if(selectedDynClientTab > HARDWARE_TAB_INDEX) {
            selectedMenu++;
        }
    }

    // Health Tab
   if( nessusEnabled )
    {
        node = new JspTabNode("img/tml130.gif","DynClientHealth.jsp?deviceID=" + deviceIDParam,ub.getTag("yams.jsp.Health"),"130");
        tabList.add(node);
        if(selectedDynClientTab > HEALTH_TAB_INDEX) {
            selectedMenu++;
        }

        // Applications tab
     if(!isRogue) {
        node = new JspTabNode("img/tm130.gif","DynClientApplications.jsp?deviceID=" + deviceIDParam,ub.getTag("yams.jsp.Applications"),"130");
        tabList.add(node);
        if(selectedDynClientTab > APPLICATIONS_TAB_INDEX) {
            selectedMenu++;
        }
     }
    }

    // Notes tab
    node = new JspTabNode("img/tml130.gif","DynClientPropNote.jsp?deviceID=" + deviceIDParam,ub.getTag("yams.jsp.Note"),"130");
    tabList.add(node);
    if(selectedDynClientTab > NOTES_TAB_INDEX) {
        selectedMenu++;
    }
    
    // DHCP Fingerprint tab
    if( client.getPhysicalAddress() != null && ! client.getPhysicalAddress().equals("") )
    {
        // DHCP Fingerprint  
        node = new JspTabNode("img/tml130.gif","DynClientPropDhcp.jsp?deviceID=" + deviceIDParam,ub.getTag("dpc.jsp.DhcpFingerprint"),"130");
        tabList.add(node);
        if(selectedDynClientTab > DHCP_FINGERPRINT_TAB_INDEX) {
            selectedMenu++;
        }

        if(!isRogue && persistantAgentEnabled)
        {
            node = new JspTabNode("img/tm130.gif","DynClientPropPatch.jsp?deviceID=" + deviceIDParam,ub.getTag("yams.jsp.PatchManagement"),"130");
            tabList.add(node);
            if(selectedDynClientTab > PATCH_MANAGEMENT_TAB_INDEX) {
                selectedMenu++;
            }
        }
    }

    

out.write('\n');
out.write('\n');
out.write('\n');
out.write("    <div id=\"globalMenu\">   \n");
out.write("      ");
 String selectBgcolor ="background-color:#FFFFFF; color:#FF6600; padding:2px 0px 10px 10px";
     String unselectBgcolor = "";

 // The tab whose position equals selectedMenu gets the highlight style; every other tab gets an
 // empty style.
 for(int i=0; i < tabList.size(); i++){
        node = (JspTabNode) tabList.get(i);
        if ( i == selectedMenu ) {

out.write("\n");
out.write(" \n");
out.write("      <a href=\"");
out.print(node.getRef());
out.write("\" style=\"");
out.print(selectBgcolor);
out.write('"');
out.write('>');
out.print(node.getName());
out.write("&nbsp;&nbsp;</a> \n");
out.write("     \n");
out.write("      ");
 } else {

out.write("\n");
out.write(" \n");
out.write("      <a href=\"");
out.print(node.getRef());
out.write("\" style=\"");
out.print(unselectBgcolor);
out.write('"');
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
out.write("\n");
out.write("\n");
out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/container/assets/container.css\"> \n");
out.write("<script type=\"text/javascript\">\n");
out.write("\n");
out.write("function updateRadio( type )\n");
out.write("{\n");
out.write("    var f = document.risk;\n");
out.write("    if( type == '' )\n");
out.write("    {\n");
out.write("        f.riskState[0].disabled=true;\n");
out.write("        f.riskState[1].disabled=true;\n");
out.write("    } \n");
out.write("    else\n");
out.write("    {\n");
out.write("        f.riskState[0].disabled=false;\n");
out.write("        f.riskState[1].disabled=false;\n");
out.write("    }\n");
out.write("}\n");
out.write("\n");
out.write("</script>\n");
out.write("<!--[if IE]>\n");
out.write("<style type=\"text/css\">\n");
out.write(".scrollerIE\n");
out.write("{\n");
out.write("    overflow-y:scroll;\n");
out.write("    height: 250px;\n");
out.write("}\n");
out.write("</style>\n");
out.write("<![endif]-->\n");
out.write("    \n");
out.write("   <!-- Dependencies --> \n");
out.write("   <script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script> \n");
out.write("    \n");
out.write("   <!-- OPTIONAL: Animation (only required if enabling Animation) --> \n");
out.write("   <script type=\"text/javascript\" src=\"js/yui/animation/animation-min.js\"></script> \n");
out.write("    \n");
out.write(" <!-- OPTIONAL: Drag & Drop (only required if enabling Drag & Drop) --> \n");
out.write("  <script type=\"text/javascript\" src=\"js/yui/dragdrop/dragdrop-min.js\"></script> \n");
out.write("   \n");
out.write("  <script src=\"js/yui/connection/connection-min.js\"></script> \n");
out.write("  <!-- Source file --> \n");
out.write("  <script type=\"text/javascript\" src=\"js/yui/container/container-min.js\"></script> \n");
out.write("<style type=\"text/css\">\n");
out.write("\n");
out.write(".yui-panel .hd {\n");
out.write("color:#fff; background-image:url(img/sbg.jpg)\n");
out.write("}\n");
out.write(".yui-dialog button {\n");
out.write("    width:100px; \n");
out.write("    color:#fff;\n");
out.write("    background-color:#069;\n");
out.write("}\n");
out.write(".yui-dialog button:hover {\n");
out.write("    width:100px;\n");
out.write("    color:#fff;\n");
out.write("    background-color:#069;\n");
out.write("}\n");
out.write("</style>\n");
out.write("<script type=\"text/javascript\">\n");
// The history panel starts hidden and is filled from DynClientHealthHistory.jsp by refreshHistory;
// timerBody refreshes it and schedules itself again every 60000 ms.
out.write("myPanel = new YAHOO.widget.Panel(\"myPanel\", { \n");
out.write("       self: this,\n");
out.write("       width:\"600\",  \n");
out.write("       underlay:\"shadow\",  \n");
out.write("       close:true,  \n");
out.write("       visible:false,  \n");
out.write("       fixedcenter : true,\n");
out.write("       constraintoviewport:true,\n");
out.write("       modal:false,\n");
out.write("      draggable:true} ); \n");
out.write("timer = -1;\n");
out.write("function timerBody()\n");
out.write("{\n");
out.write("    refreshHistory();\n");
out.write("    timer=setTimeout('timerBody();',60000);\n");
out.write("}\n");
out.write("function toggleTimer()\n");
out.write("{\n");
out.write("    if( timer == -1 )\n");
out.write("    {\n");
out.write("        setTimeout('timerBody();',60000);\n");
out.write("    }\n");
out.write("    else\n");
out.write("    {\n");
out.write("        clearTimeout(timer);\n");
out.write("        timer = -1;\n");
out.write("    }\n");
out.write("}\n");
out.write("function refreshHistory()\n");
out.write("{\n");
out.write("//    myPanel.setBody(\"<div style=\\\"width:600px;height:200px;\\\"></div>\");\n");
out.write("    var transaction = YAHOO.util.Connect.asyncRequest('GET', 'DynClientHealthHistory.jsp?deviceID=");
out.print(deviceIDParam);
out.write("', callback); \n");
out.write("}\n");
out.write("myPanel.setHeader(\"");
out.print(ub.getTag("History"));
out.write("\"); \n");
out.write("myPanel.setFooter('<div class=\"control\"><table><tr><td></td><td></td><td></td><td><input type=\"button\" class=\"button\" onclick=\"refreshHistory()\" value=\"");
out.print(ub.getTag("yams.jsp.Refresh"));
out.write("\"></td><td><input type=\"button\" class=\"button\" onclick=\"myPanel.hide();\" value=\"");
out.print(ub.getTag("yams.jsp.Close"));
out.write("\"></td>');\n");
out.write("  myPanel.setBody(\"\"); \n");
out.write("  //Although we configured many properties in the \n");
out.write("  //constructor, we can configure more properties or  \n");
out.write("  //change existing ones after our Panel has been \n");
out.write("  //instantiated: \n");
// The History button both shows the panel and, through its onclick, fetches fresh content into it.
out.write("YAHOO.util.Event.addListener(\"showHistory\", \"click\", myPanel.show, myPanel, true);\n");
out.write("myPanel.render(document.body);\n");
// callback is assigned before any refresh can run, since refreshHistory is called only by a click
// or the timer.
out.write("callback = {\n");
out.write("    success: function(o) { myPanel.setBody(o.responseText); },\n");
out.write("    failure: function(o) { }\n");
out.write("}\n");
out.write("document.getElementById('myPanel').className = document.getElementById('myPanel').className;\n");
out.write("</script>\n");
// Posts back to this page, so the rescan and apply handling above runs on the next request for the
// same client.
out.write("<form method=\"POST\" action=\"DynClientHealth.jsp\">\n");
out.write("<div class=\"content\">\n");

    //  display:table
    TableTag _jspx_th_display_table_0 = (TableTag) _jspx_tagPool_display_table_name_id.get(TableTag.class);
    _jspx_th_display_table_0.setPageContext(_jspx_page_context);
    _jspx_th_display_table_0.setParent(null);
    _jspx_th_display_table_0.setName("scanList");
    _jspx_th_display_table_0.setUid("scan");
    int _jspx_eval_display_table_0 = _jspx_th_display_table_0.doStartTag();
    if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      Object scan = null;
      Integer scan_rowNum = null;
      if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // When the tag buffers its body, output goes into a pushed body until the matching popBody
        // after the loop restores the page writer.
        out = _jspx_page_context.pushBody();
        _jspx_th_display_table_0.setBodyContent((BodyContent) out);
        _jspx_th_display_table_0.doInitBody();
      }
      // Row variables are read again after every doAfterBody, so each pass of the loop sees the
      // next row.
      scan = _jspx_page_context.findAttribute("scan");
      scan_rowNum = (Integer) _jspx_page_context.findAttribute("scan_rowNum");
      int evalDoAfterBody;
      do {
        out.write('\n');

        //  display:setProperty
        SetPropertyTag _jspx_th_display_setProperty_0 = (SetPropertyTag) _jspx_tagPool_display_setProperty_value_name_nobody.get(SetPropertyTag.class);
        _jspx_th_display_setProperty_0.setPageContext(_jspx_page_context);
        _jspx_th_display_setProperty_0.setParent(_jspx_th_display_table_0);
        // Sets the message shown when the list is empty to the localized no-profiles text; it sits
        // in the body, so it runs again on every row.
        _jspx_th_display_setProperty_0.setName("basic.msg.empty_list");
        _jspx_th_display_setProperty_0.setValue(NoProfiles);
        _jspx_th_display_setProperty_0.doStartTag();
        if (_jspx_th_display_setProperty_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_display_setProperty_value_name_nobody.reuse(_jspx_th_display_setProperty_0);
        out.write('\n');

        //  display:column
        ColumnTag _jspx_th_display_column_0 = (ColumnTag) _jspx_tagPool_display_column_title_group.get(ColumnTag.class);
        _jspx_th_display_column_0.setPageContext(_jspx_page_context);
        _jspx_th_display_column_0.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_0.setTitle("Type");
        // Group 1 makes this the first-level grouping column, so consecutive rows of the same
        // profile type show the type once.
        _jspx_th_display_column_0.setGroup(1);
        int _jspx_eval_display_column_0 = _jspx_th_display_column_0.doStartTag();
        if (_jspx_eval_display_column_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_display_column_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_display_column_0.setBodyContent((BodyContent) out);
            _jspx_th_display_column_0.doInitBody();
          }
          int evalDoAfterBody0;
          do {
            out.write("\n");
            out.write("    ");
            out.print(ScriptProfileDefs.scriptTypeToString(((ScriptProfile) scan).getScriptType()));
            out.write('\n');
            evalDoAfterBody0 = _jspx_th_display_column_0.doAfterBody();
          } while (evalDoAfterBody0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          if (_jspx_eval_display_column_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (_jspx_th_display_column_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_display_column_title_group.reuse(_jspx_th_display_column_0);
        out.write('\n');

        //  display:column
        ColumnTag _jspx_th_display_column_1 = (ColumnTag) _jspx_tagPool_display_column_title.get(ColumnTag.class);
        _jspx_th_display_column_1.setPageContext(_jspx_page_context);
        _jspx_th_display_column_1.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_1.setTitle("Name");
        int _jspx_eval_display_column_1 = _jspx_th_display_column_1.doStartTag();
        if (_jspx_eval_display_column_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_display_column_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_display_column_1.setBodyContent((BodyContent) out);
            _jspx_th_display_column_1.doInitBody();
          }
          int evalDoAfterBody1;
          do {
            out.write('\n');
            out.print(((ScriptProfile) scan).getName());
            out.write('\n');
            evalDoAfterBody1 = _jspx_th_display_column_1.doAfterBody();
          } while (evalDoAfterBody1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          if (_jspx_eval_display_column_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (_jspx_th_display_column_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_display_column_title.reuse(_jspx_th_display_column_1);
        out.write('\n');

        //  display:column
        ColumnTag _jspx_th_display_column_2 = (ColumnTag) _jspx_tagPool_display_column_title.get(ColumnTag.class);
        _jspx_th_display_column_2.setPageContext(_jspx_page_context);
        _jspx_th_display_column_2.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_2.setTitle("Status");
        int _jspx_eval_display_column_2 = _jspx_th_display_column_2.doStartTag();
        if (_jspx_eval_display_column_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_display_column_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_display_column_2.setBodyContent((BodyContent) out);
            _jspx_th_display_column_2.doInitBody();
          }
          int evalDoAfterBody2;
          do {
            out.write('\n');
            // Status 1 is shown as text only; any other status gets a select named newStatus_ plus
            // the profile id, which the Apply step reads.
            byte status = scanBean.getClientStatusScanProfile(client, ((ScriptProfile) scan).getName());
            // no status recorded yet is shown as 0
            if (status == ((byte) -1)) status = 0;
            if (status == 1) {
              out.print(SecurityScanEntryDefs.statusToString(status));
            } else {
              out.write("\n");
              out.write("<select name=\"newStatus_");
              out.print(((ScriptProfile) scan).getID());
              out.write("\">\n");
              out.write("  <option value=\"");
              out.print(0);
              out.write('"');
              // Only the option equal to the current status is marked selected; for a status
              // outside 0, 2 and 3 none is marked, and browsers then submit the first option.
              out.print(status == 0 ? " selected" : "");
              out.write('>');
              out.print(SecurityScanEntryDefs.statusToString((byte) 0));
              out.write("</option>\n");
              out.write("  <option value=\"");
              out.print(2);
              out.write('"');
              out.print(status == 2 ? " selected" : "");
              out.write('>');
              out.print(SecurityScanEntryDefs.statusToString((byte) 2));
              out.write("</option>\n");
              out.write("  <option value=\"");
              out.print(3);
              out.write('"');
              out.print(status == 3 ? " selected" : "");
              out.write('>');
              out.print(SecurityScanEntryDefs.statusToString((byte) 3));
              out.write("</option>\n");
              out.write("</select>\n");
            }
            out.write('\n');
            evalDoAfterBody2 = _jspx_th_display_column_2.doAfterBody();
          } while (evalDoAfterBody2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          if (_jspx_eval_display_column_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (_jspx_th_display_column_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_display_column_title.reuse(_jspx_th_display_column_2);
        out.write('\n');

        //  display:column
        ColumnTag _jspx_th_display_column_3 = (ColumnTag) _jspx_tagPool_display_column_title.get(ColumnTag.class);
        _jspx_th_display_column_3.setPageContext(_jspx_page_context);
        _jspx_th_display_column_3.setParent(_jspx_th_display_table_0);
        _jspx_th_display_column_3.setTitle("Actions");
        int _jspx_eval_display_column_3 = _jspx_th_display_column_3.doStartTag();
        if (_jspx_eval_display_column_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_display_column_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_display_column_3.setBodyContent((BodyContent) out);
            _jspx_th_display_column_3.doInitBody();
          }
          int evalDoAfterBody3;
          do {
            out.write('\n');
// A rescan button appears for every type except 2, and for type 3 only when the client has a
// persistent agent, which matches what the rescan handling can act on.
if( ((ScriptProfile)scan).getScriptType() != 2 &&
            ( ((ScriptProfile)scan).getScriptType() != 3 ||
               client.hasPersistentAgent() ) ) {
out.write("\n");
out.write("            <input type=\"submit\" \n");
out.write("                   name=\"rescan_");
out.print(((ScriptProfile)scan).getID());
out.write("\"\n");
out.write("                   value=\"");
out.print(ub.getTag("yams.jsp.ReScan"));
out.write('"');
out.write('>');
out.write('\n');
 } 
out.write('\n');
out.write('\n');
            evalDoAfterBody3 = _jspx_th_display_column_3.doAfterBody();
          } while (evalDoAfterBody3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          if (_jspx_eval_display_column_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (_jspx_th_display_column_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_display_column_title.reuse(_jspx_th_display_column_3);
        out.write('\n');
        evalDoAfterBody = _jspx_th_display_table_0.doAfterBody();
        scan = _jspx_page_context.findAttribute("scan");
        scan_rowNum = (Integer) _jspx_page_context.findAttribute("scan_rowNum");
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      if (_jspx_eval_display_table_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // When the table's end tag skips the rest of the page the handler is not returned to its pool.
    if (_jspx_th_display_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_display_table_name_id.reuse(_jspx_th_display_table_0);

out.write("\n");
out.write("<br/>\n");
 // Example: the entry "P::Windows::Patch::KB1" becomes one row of four cells under the Policy,
 // Operating System, Type and Name headers; an entry with fewer parts yields a shorter row.
 if (failedMonitors != null && failedMonitors.size() > 0) { 

out.write("\n");
out.write("        <table>\n");
out.write("            <tr>\n");
out.write("                <td colspan=\"4\" class=\"bgsub\">Failed Monitors</td>\n");
out.write("            </tr>\n");
out.write("            <tr>\n");
out.write("                <td class=\"bgs\">Policy</td>\n");
out.write("                <td class=\"bgs\">Operating System</td>\n");
out.write("                <td class=\"bgs\">Type</td>\n");
out.write("                <td class=\"bgs\">Name</td>\n");
out.write("            </tr>\n");
      for(int i = 0; i < failedMonitors.size(); i++)
      {
          String monitor = (String)failedMonitors.get(i);
          String[] mon = monitor.split("::");

out.write("<tr>");
 for(int j = 0; mon != null && j < mon.length; j++) { 

out.write("\n");
out.write("            <td>");
out.print(mon[j]);
out.write("</td>\n");
 } 

out.write("</tr>\n");
out.write("            ");
 } 

out.write("\n");
out.write("        </table>\n");
 } 

out.write("\n");
out.write("</div>\n");
out.write("<div class=\"control\">\n");
out.write("<table>\n");
out.write("  <tr>\n");
out.write("<!--    <td><input class=\"button\" type=\"button\" onclick=\"window.open('DynClientHealthHistory.jsp?deviceID=");
out.print(deviceIDParam);
out.write("')\" value=\"");
out.print(ub.getTag("History"));
out.write("\"></td>-->\n");
// Shows the history panel and loads its contents.
out.write("    <td><input id=\"showHistory\" name=\"showHistory\" onclick=\"refreshHistory()\" class=\"button\" type=\"button\" value=\"");
out.print(ub.getTag("History"));
out.write("\"></td>\n");
out.write("    <td></td>\n");
out.write("    <td></td>\n");
// This button's name action and its localized Apply value are what the Apply branch above matches.
out.write("    <td><input class=\"button\" type=\"submit\" name=\"action\" value=\"");
out.print(ub.getTag("yams.jsp.Apply"));
out.write("\"></td>\n");
out.write("    <td><input class=\"button\" type=\"reset\" value=\"");
out.print(ub.getTag("yams.jsp.Reset"));
out.write("\"></td>\n");
out.write("  </tr>\n");
out.write("</table>\n");
out.write("</div>\n");
// Carries the client id into the post back; escaped because it comes straight from the request.
out.write("<input type=\"hidden\" name=\"deviceID\" value=\"");
out.print(htmlEscape(deviceID));
out.write("\">\n");
out.write("</form>\n");
out.write('\n');
out.write("</body>\n");
out.write("</html>");
out.write('\n');
      } catch( Throwable t ) {
        // A SkipPageException means the page chose to stop and is ignored; any other error
        // restores the page writer, discards buffered output and goes to the container's error
        // handling.
        if (!(t instanceof SkipPageException)){
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
      } finally {
        // The page context is released on every path, including the early returns above.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
      }
    }
}
