<%@ page contentType="text/html" import="com.bsc.api.dynamic.DynamicClient,com.bsc.api.security.SecurityScanEntry,com.bsc.api.security.SecurityScanEntryDefs" %>
<jsp:useBean id="ub" class="com.bsc.bean.UserBean" scope="session" />
<jsp:useBean id="campusBean" class="com.bsc.bean.CampusMECBean" scope="page" />
<jsp:useBean id="scanBean" class="com.bsc.bean.ScanBean" scope="page" />
<%
  // The client's past scan results, newest first: the body of the Health tab's History panel.
  // The same sign-in and licence checks as the pages (common.jsp).
  if (!ub.isValidUser()) {
      if (!ub.validateUserKey(request.getParameter("appleKey"))) {
          session.invalidate();
%><jsp:forward page="Relogin.jsp" /><%
      }
  } else if (!ub.isURLAllowedByLicense(request)) {
%><%= ub.getTag("campusMgr.jsp.NotAllowedByLicense") %><%
      return;
  }
  DynamicClient client = campusBean.findByID(request.getParameter("deviceID"));
  if (client == null) {
%>Please select a client!<%
      return;
  }
%>
<table>
  <tr><td class="bgs">Time</td><td class="bgs">Profile</td><td class="bgs">Status</td></tr>
<% for (SecurityScanEntry e : scanBean.getClientScanHistory(client)) { %>
  <tr><td><%= ub.formatDate(e.getTime().getTime()) %></td><td><%= e.getProfileName() %></td><td><%= SecurityScanEntryDefs.statusToString(e.getStatus()) %></td></tr>
<% } %>
</table>
