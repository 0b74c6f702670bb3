<%@ page contentType="text/html" import="com.bsc.guest.GuestDefs, java.util.ArrayList" %>
<jsp:useBean id="ub" class="com.bsc.bean.UserBean" scope="session" />
<jsp:useBean id="gcBean" class="com.bsc.bean.GuestContractor" scope="application" />
<%
  // The actions of GuestAccess.jsp's accounts table on the selected accounts (selEntry), then back to the table.
  boolean wasValid = ub.isValidUser();
  if (!wasValid && !ub.validateUserKey(request.getParameter("appleKey"))) {
      pageContext.forward("Relogin.jsp");
      return;
  }
  if (wasValid && !ub.isURLAllowedByLicense(request)) {
%>
    <SCRIPT LANGUAGE="JavaScript">
       alert('<%= ub.getTag("campusMgr.jsp.NotAllowedByLicense") %>');
       history.go(-1);
    </SCRIPT>
<%
      return;
  }
  String action = request.getParameter("action");
  if (ub.getTag("yams.jsp.Add").equals(action)) {
      response.sendRedirect("GuestAccountCreateView.jsp");
      return;
  }
  // Only the accounts the table shows this user, and only when he may manage them.
  GuestDefs.AccountPermissions accPerm = GuestDefs.AccountPermissions.getAccountPermission(ub.canManageAccounts());
  if (accPerm != GuestDefs.AccountPermissions.NO_ACCOUNTS) {
      ArrayList listed = accPerm == GuestDefs.AccountPermissions.ALL_ACCOUNTS ? gcBean.getAllGuests() : gcBean.getGuestsBySponsor(ub.getUserName());
      gcBean.applyAction(action, request.getParameterValues("selEntry"), listed);
  }
  response.sendRedirect("GuestAccess.jsp");
%>
