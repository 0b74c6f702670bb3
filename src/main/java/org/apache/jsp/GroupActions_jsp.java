/*
 * Serves AJAX requests that create groups, nest them, list them and change their members, choosing
 * the operation from the action request parameter and replying with plain text or JSON-style text.
 * Every request first passes a session check. A UserBean must be stored in the session under "ub"
 * and must either be valid or accept the appleKey parameter; otherwise the session is invalidated
 * and the page replies INVALID_SESSION or forwards to Relogin.jsp. Session-scoped UserBean,
 * DeviceBean and GroupBean objects are looked up or created under a lock on the session and given
 * the user's key, and the GroupBean then does all group reads and writes. Any throwable other than
 * a skip signal goes to the page context's error handling, and the page context is released on
 * every exit.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.group.ManagedGroup;
import com.bsc.api.group.ManagedGroupFilterSpecification;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.GroupBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.UserBean;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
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
import org.json.JSONArray;
import org.json.JSONObject;

public final class GroupActions_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Paths of the two pages this one includes, handed to the container by getDependants so it can
   * check those files for changes.
   */
  private static Vector _jspx_dependants;

  static {
    _jspx_dependants = new Vector(2);
    _jspx_dependants.add("/common/commonAjax.jsp");
    _jspx_dependants.add("/common/common.jsp");
  }

  /**
   * Returns the shared static list itself, not a copy, so callers must not modify it.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Handles one request from start to finish: session check, bean setup, then at most one action
   * branch. A request with no matching action gets only whitespace in reply.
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
      // Requests a session, an 8192-byte buffer and autoflush; the buffer is what lets the catch
      // block discard partial output before error handling.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");

      // when this page is used by AJAX calls, it need a special login check
      // if it finds that the ub is not there, or it's invalid, it does not forward to the login page

      boolean ajaxValidUser = true;
      String appleKey;
      Object ubObj = session.getAttribute("ub"); 
      if (ubObj != null && ubObj instanceof UserBean) {
        UserBean userBean = (UserBean)ubObj;
        if (! userBean.isValidUser()) {
          // try to validate the appleKey
		  appleKey = request.getParameter("appleKey");
		  if (appleKey == null) {
		    if (session != null) {
		        // Invalidating drops the stale user state. A failure to invalidate, such as on a
		        // session that is already invalid, is only logged, and the request is still
		        // rejected.
		        try {
		            session.invalidate();
		        } catch (Exception e) {
		            System.out.println("Error trying to invalidate session in common.jsp");
		            e.printStackTrace();
		        }
		    }
		    ajaxValidUser = false;
		  }
		  else if (! userBean.validateUserKey(appleKey)){
		     if (session != null) {
		        try {
		            session.invalidate();
		        } catch (Exception e) {
		            System.out.println("Error trying to invalidate session in common.jsp");
		            e.printStackTrace();
		        }
		    }
		    ajaxValidUser = false;
		  }
        }
      }
      else {
        // couldn't find the ub object
        ajaxValidUser = false;
      }

      out.write("\n");
      out.write("\n");
  
      // AJAX callers get this plain marker text instead of a redirect; returning here still runs
      // the finally block, which releases the page context.
      if (! ajaxValidUser) {
        out.print("INVALID_SESSION");
        return;
      }


      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");

      UserBean ub = null;
      // Locking the session stops two concurrent requests of one session from each creating and
      // storing a bean. By this point the check above has returned unless a UserBean sits under
      // "ub", so this lookup finds it.
      synchronized (session) {
          ub = (UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
          if (ub == null) {
              ub = new UserBean();
              _jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
      out.write("\n");
}}
      out.write("\n");
      out.write("\n");
DeviceBean devBean = null;
		synchronized (session) {
        	devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
        	if (devBean == null){
            	devBean = new DeviceBean();
            	_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
      out.write("\n");
      out.write("  ");
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
      out.write('\n');
}}
      out.write("\n");
      out.write("\n");

      // Repeats the validity check on the same session bean, but a failure here forwards to
      // Relogin.jsp instead of printing a marker. A valid user must also pass the license test for
      // this request's URL.
      if (! ub.isValidUser()) {
          // try to validate the appleKey
          appleKey = request.getParameter("appleKey");
          if (appleKey == null) {
              if (session != null) {
                  try {
                      session.invalidate();
                  } catch (Exception e) {
                      System.out.println("Error trying to invalidate session in common.jsp");
                      e.printStackTrace();
                  }
              }
      out.write("\n");
      out.write("            ");
              _jspx_page_context.forward("Relogin.jsp");
              return;
          }
          if (! ub.validateUserKey(appleKey)) {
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
      }
      else if (! ub.isURLAllowedByLicense(request)) {
          // page not permitted by the license: go back, or relogin if there is no history
      out.write("\n");
      // This script is the whole reply; none of the action branches below run.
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

      // Header and layout settings for the page frame; only the device block below changes the
      // secondary header values.
      String primaryHeaderTitle = " ";
      ub.getTag("yams.jsp.Tname");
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

      devBean.setUserKey(ub.getUserKey());
      String deviceID = request.getParameter("deviceID");
      ManagedElement theDev = null;
      // The status keeps this default unless a device with the given deviceID is found.
      byte devStatus = 2;
      // With no deviceID parameter, or when findByElementID returns null, theDev stays null and
      // every default above holds.
      if (deviceID != null) {
          theDev = devBean.findByElementID(deviceID);
          if (theDev != null) {
              devStatus = theDev.getStatus();
              rwAccess = ub.hasReadWriteAccess(theDev);
              leftSideSecondaryValue = theDev.getName();
              // A device whose name is exactly this literal is shown under the localized
              // product-name tag instead.
              if (leftSideSecondaryValue.equals("Campus Manager")) {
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
      int spaceSize = 0;
      ArrayList tabs = new ArrayList();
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
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
GroupBean groupBean = null;
		synchronized (session) {
        	groupBean = (GroupBean) _jspx_page_context.getAttribute("groupBean", PageContext.SESSION_SCOPE);
        	if (groupBean == null){
            	groupBean = new GroupBean();
            	_jspx_page_context.setAttribute("groupBean", groupBean, PageContext.SESSION_SCOPE);
}}
      out.write('\n');
      JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("groupBean"), "userKey", ub.getUserKey());
      out.write("\n");
      out.write("\n");

        // Each branch checks action for null before calling equals, so a missing or unknown action
        // matches none of them and the reply carries no action output.
        String action = request.getParameter("action");
        if (action != null && action.equals("ajaxCreateDeviceGroup")) {

            // disable caching of the AJAX response
            response.setHeader("Pragma","no-cache");
            response.setHeader("Cache-Control","no-cache");
            // An Expires date of 0 is the epoch, a date already past, so caches that read only
            // Expires also treat the reply as stale.
            response.setDateHeader("Expires", 0);

            String groupName = request.getParameter("groupName");
            String groupDesc = request.getParameter("groupDesc");

            // A group is created only when getGroupWithName returns null for the name, so a
            // duplicate name gets a message instead of a second group.
            ManagedGroup newGroup = groupBean.getGroupWithName(groupName);
            if (newGroup == null) {
                // Element class 1 is the class that ajaxGetAllGroupsByType lists under
                // devicegroups, so every group created here appears in that list.
                newGroup = groupBean.addNewGroup((byte) 1, groupName, groupDesc);
                out.print("Success");
            }
            else {
                out.print("A group with this name already exists.");
            }
        }
        else if (action != null && action.equals("ajaxAddGroupToGroup")) {

            // disable caching of the AJAX response
            response.setHeader("Pragma","no-cache");
            response.setHeader("Cache-Control","no-cache");
            response.setDateHeader("Expires", 0);

            String childGroupName = request.getParameter("groupName");
            String parentGroupName = request.getParameter("parentGroupName");

            // Both names are resolved before linking. If either lookup returns null, nothing
            // changes and the reply says the group could not be found; otherwise the child is
            // linked under the parent by ID.
            ManagedGroup childGroup = groupBean.getGroupWithName(childGroupName);
            ManagedGroup parentGroup = groupBean.getGroupWithName(parentGroupName);

            if (childGroup != null && parentGroup != null) {
                Long ids[] = new Long[1];
                ids[0] = new Long(childGroup.getID());
                groupBean.addGroupToGroup(childGroup.getID(), parentGroup.getID());
                out.print("Success");
            }
            else {
                out.print("Could not find specified Group");
            }
        }
        else if (action != null && action.equals("ajaxGetAllGroupsByType")) {

            // disable caching of the AJAX response
            response.setHeader("Pragma","no-cache");
            response.setHeader("Cache-Control","no-cache");
            response.setDateHeader("Expires", 0);

            // One TreeMap per element class, keyed by name label, so each list comes out sorted by
            // label. Two groups of one class with the same label share a key, and only the ID of
            // the later one is kept. Groups of any other class are left out.
            TreeMap portGroups = new TreeMap();
            TreeMap deviceGroups = new TreeMap();
            TreeMap clientGroups = new TreeMap();
            TreeMap adminGroups = new TreeMap();

            // Each list starts as a single-quoted key and an open bracket; the loops below append
            // the entries and the closing bracket.
            String portGroupString = "'portgroups':[";
            String deviceGroupString = "'devicegroups':[";
            String clientGroupString = "'clientgroups':[";
            String adminGroupString = "'admingroups':[";

            Collection groupList = groupBean.getAllGroups();
            if (groupList != null) {
                Iterator iter = groupList.iterator();
                while (iter.hasNext()) {
                    ManagedGroup group = (ManagedGroup)iter.next();

                    // sort groups by element class: 2 ports, 1 devices, 8 clients, 10 admins
                    if (group.getElementClass() == 2) {
                        portGroups.put(group.getNameLabel(), new Long(group.getID()));
                    }
                    else if (group.getElementClass() == 1) {
                        deviceGroups.put(group.getNameLabel(), new Long(group.getID()));
                    }
                    else if (group.getElementClass() == 8) { 
                        clientGroups.put(group.getNameLabel(), new Long(group.getID()));
                    }
                    else if (group.getElementClass() == 10) { 
                        adminGroups.put(group.getNameLabel(), new Long(group.getID()));
                    }
                }
    
                // i counts the entries written so far, so a comma goes before every entry except
                // the first. It is reset to 0 before each of the four lists.
                int i = 0;

                Iterator iter1 = portGroups.keySet().iterator();
                while (iter1.hasNext()) {
                    if (i > 0) {
                        portGroupString += ",";
                    }
                    String name = (String)iter1.next();
                    Long id = (Long)portGroups.get(name);
                    // URL-encoding followed by turning + into %20 gives plain percent-encoding:
                    // "Lab A" becomes "Lab+A", then "Lab%20A". Quotes and commas are encoded as
                    // well, so a name cannot break the surrounding text.
                    String portName = URLEncoder.encode(name,"UTF-8").replaceAll("[+]","%20");
                    // Example entry: {'name':'Lab%20A','id':'42'}; the ID is written as a quoted
                    // string.
                    portGroupString += "{'name':'" + portName + "'," +
                            "'id':'" + id.toString() +  "'}";
                    i++;
                }
                portGroupString += "]";

                i = 0;

                Iterator iter2 = deviceGroups.keySet().iterator();
                while (iter2.hasNext()) {
                    if (i > 0) {
                        deviceGroupString += ",";
                    }
                    String name = (String)iter2.next();
                    Long id = (Long)deviceGroups.get(name);
                    // Same encoding and entry form as the port list.
                    String deviceName = URLEncoder.encode(name,"UTF-8").replaceAll("[+]","%20");
                    deviceGroupString += "{'name':'" + deviceName + "'," + 
                                              "'id':'" + id.toString() +  "'}";
                    i++;
                }
                deviceGroupString += "]";
     
                i = 0;

                Iterator iter3 = clientGroups.keySet().iterator();
                while (iter3.hasNext()) {
                    if (i > 0) {
                        clientGroupString += ",";
                    }
                    String name = (String)iter3.next();
                    Long id = (Long)clientGroups.get(name);
                    // Same encoding and entry form as the port list.
                    String clientName = URLEncoder.encode(name,"UTF-8").replaceAll("[+]","%20");
                    clientGroupString += "{'name':'" + clientName + "'," + 
                                              "'id':'" + id.toString() +  "'}";
                    i++;
                }
                clientGroupString += "]";

                i = 0;

                Iterator iter4 = adminGroups.keySet().iterator();
                while (iter4.hasNext()) {
                    if (i > 0) {
                        adminGroupString += ",";
                    }
                    String name = (String)iter4.next();
                    Long id = (Long)adminGroups.get(name);
                    // Same encoding and entry form as the port list.
                    String adminName = URLEncoder.encode(name,"UTF-8").replaceAll("[+]","%20");
                    adminGroupString += "{'name':'" + adminName + "'," + 
                                              "'id':'" + id.toString() +  "'}";
                    i++;
                }
                adminGroupString += "]";
            }
            else {
                // When getAllGroups returns null, each list is still closed, so the reply holds
                // four empty arrays.
                portGroupString += "]";
                deviceGroupString += "]";
                clientGroupString += "]";
                adminGroupString += "]";
            }

            // The result is one object with the four keys in fixed order, for example
            // {'portgroups':[], 'devicegroups':[{...}], 'clientgroups':[], 'admingroups':[]}.
            String responseString = "{" + portGroupString + ", " + deviceGroupString +
                    ", " + clientGroupString + ", " + adminGroupString + "}";
            out.print(responseString);
        }
        else if (action != null && action.equals("ajaxGetAllGroups")) {

            // disable caching of the AJAX response
            response.setHeader("Pragma","no-cache");
            response.setHeader("Cache-Control","no-cache");
            response.setDateHeader("Expires", 0);

            String responseString = "[";

            // typeFilter limits the result to one element class. ownerFilter has an effect only
            // for the values "system" and "user".
            String typeFilter = request.getParameter("typeFilter");
            String ownerFilter = request.getParameter("ownerFilter");
            ManagedGroupFilterSpecification filter = new ManagedGroupFilterSpecification();

            if (typeFilter != null && typeFilter.length() > 0) {
                try {
                    // Byte.parseByte accepts -128 to 127, so "8" filters to element class 8. Input
                    // such as "abc" or "300" throws, and the list is then not filtered by type.
                    byte b = Byte.parseByte(typeFilter);
                    filter.setElementClass(b);
                }
                catch (Exception e) { 
                    // an unparsable type filter is ignored
                }
            }

            boolean filterOnOwner = false;
            // Any non-empty ownerFilter turns owner filtering on, but a value other than "system"
            // or "user" skips no group.
            if (ownerFilter != null && ownerFilter.length() > 0) {
                filterOnOwner = true;
            }

            Collection groupList = groupBean.getGroupsByFilter(filter);
            if (groupList != null) {
                Iterator iter = groupList.iterator();

                int i = 0;

                while (iter.hasNext()) {
                    ManagedGroup group = (ManagedGroup)iter.next();

                    if (filterOnOwner) {
                        if (ownerFilter.equals("system") && group.destroyGroup() ||
                            ownerFilter.equals("user") && ! group.destroyGroup())
                            continue;
                    }
                    if (i > 0) {
                        responseString += ",";
                    }
                    // A null name or description becomes an empty string before encoding, because
                    // URLEncoder.encode cannot take null.
                    String name = group.getNameLabel();
                    if (name == null) {
                        name = "";
                    }
                    name = URLEncoder.encode(name,"UTF-8").replaceAll("[+]","%20");

                    String desc = group.getDescription();
                    if (desc == null) {
                        desc = "";
                    }
                    desc = URLEncoder.encode(desc,"UTF-8").replaceAll("[+]","%20");

                    // Two type labels from elementClassToString are renamed for display; all
                    // others pass through unchanged.
                    String typeLabel = group.elementClassToString();
                    if (typeLabel.equals("Component")) {
                        typeLabel = "Ports";
                    } 
                    else if (typeLabel.equals("DynamicClient")) {
                        typeLabel = "Clients";
                    }

                    String owner = "System";

                    if (group.destroyGroup()) {
                        owner = "User";
                    }

                    // Unlike the by-type listing, these entries also carry the description, the
                    // owner, the display type label and the numeric element class, written as a
                    // string.
                    responseString += "{'name':'" + name + "'," +
                                       "'id':'" + group.getID() + "'," +
                                       "'description':'" + desc + "'," +
                                       "'owner':'" + owner + "'," + 
                                       "'typeLabel':'" + typeLabel + "'," +
                                       "'type':'" + group.getElementClass() + "'}";
                    i++;
                }
            }
           
            responseString += "]";
            out.print(responseString);
        }
        else if (action != null && action.equals("ajaxAddDevicesToGroup")) {

            // deviceIds must be JSON array text such as "[12,40]", which becomes {12L, 40L}. A
            // malformed value or a non-numeric element throws, and the request ends in the error
            // handling at the end.
            String groupIDStr = request.getParameter("groupID");
            String devIDArray = request.getParameter("deviceIds");

            JSONArray ja = new JSONArray(devIDArray);

            Long devIDs[] = new Long[ja.length()];
            for (int i=0; i<ja.length(); i++) {
                long devID = ja.getLong(i);
                devIDs[i] = new Long(devID);
            }

            // Long.parseLong throws NumberFormatException for a missing or non-numeric groupID,
            // which also ends in the error handling.
            long groupID = Long.parseLong(groupIDStr);

            // Filtering on the ID works as an existence check; members are added only when the
            // filter matches at least one group.
            ManagedGroupFilterSpecification filter = new ManagedGroupFilterSpecification();
            filter.setID(groupID);

            Collection col = groupBean.getGroupsByFilter(filter);
            JSONObject jo = new JSONObject();
            if (col == null || col.size() == 0) {
                jo.put("success", false);
                jo.put("errorMsg", "Could not find group.");
                out.print(jo.toString());
            }
            else {
                // The reply is built with JSONObject, so it is strict JSON, unlike the hand-built
                // listings above.
                groupBean.addMembersToGroup(groupID, devIDs);
                jo.put("success", true);
                out.print(jo.toString());
            }
        }
        else if (action != null && action.equals("ajaxRemoveDevicesFromGroup")) {
            // Parses its input exactly as ajaxAddDevicesToGroup does, for example deviceIds
            // "[12,40]" and groupID "7".
            String groupIDStr = request.getParameter("groupID");
            String devIDArray = request.getParameter("deviceIds");

            JSONArray ja = new JSONArray(devIDArray);

            Long devIDs[] = new Long[ja.length()];
            for (int i=0; i<ja.length(); i++) {
                long devID = ja.getLong(i);
                devIDs[i] = new Long(devID);
            }

            long groupID = Long.parseLong(groupIDStr);

            ManagedGroupFilterSpecification filter = new ManagedGroupFilterSpecification();
            filter.setID(groupID);

            Collection col = groupBean.getGroupsByFilter(filter);
            JSONObject jo = new JSONObject();
            if (col == null || col.size() == 0) {
                jo.put("success", false);
                jo.put("errorMsg", "Could not find group.");
                out.print(jo.toString());
            }
            else {
                // Members are removed only after the ID lookup finds a group; otherwise the reply
                // has success false and an error message.
                groupBean.removeMembersFromGroup(groupID, devIDs);
                jo.put("success", true);
                out.print(jo.toString());
            }
        }
        else if (action != null && action.equals("ajaxGetDescendantGroups")) {
            // disable caching of the AJAX response
            response.setHeader("Pragma","no-cache");
            response.setHeader("Cache-Control","no-cache");
            response.setDateHeader("Expires", 0);

            String groupName = request.getParameter("groupName");
            String includeParentGroupStr = request.getParameter("includeParentGroup");
            // Only the exact string "true" includes the named group itself in the result; any
            // other value, or no parameter, leaves it out.
            boolean includeParentGroup = includeParentGroupStr != null && includeParentGroupStr.equals("true");

            ManagedGroup group = groupBean.getGroupWithName(groupName);

            JSONObject jo = new JSONObject();
            if (group != null) {
                // The descendants go into "value" as the text of a JSON array, so that field is
                // nested as a string and needs a second parse.
                JSONArray ja = groupBean.getDescendantGroups(group.getID(), includeParentGroup);
                jo.put("success", true);
                jo.put("value", ja.toString());
                out.print(jo.toString());
            }
            else {
                jo.put("success", false);
                // The name is HTML-escaped before it goes into the message, because it comes
                // straight from the request.
                jo.put("errorMsg", "Could not find group: " + com.bsc.util.StringParser.escapeHtml(groupName));
                out.print(jo.toString());
            }
        }
      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException means the output is already complete, so it is swallowed. Any other
      // throwable first clears the buffered output, so a partial reply does not mix with the
      // output of the error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after INVALID_SESSION, after the forwards
      // and after the license script.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
