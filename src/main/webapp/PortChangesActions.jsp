<%@ page contentType="text/html" trimDirectiveWhitespaces="true" %>
<jsp:useBean id="ub" class="com.bsc.bean.UserBean" scope="session" />
<jsp:useBean id="portChangeBean" class="com.bsc.bean.PortChangeBean" scope="request" />
<%
  // What PortChangesView loads: the port changes of a search, and the CLI configuration names.
  // As for every AJAX page, a user who is not signed in gets INVALID_SESSION, not the sign-in form.
  if (!ub.isValidUser() && !ub.validateUserKey(request.getParameter("appleKey"))) {
      session.invalidate();
      out.print("INVALID_SESSION");
      return;
  }
  portChangeBean.setUserKey(ub.getUserKey());
  String action = request.getParameter("action");
  if ("ajaxGetPortChanges".equals(action)) {
      out.print(portChangeBean.getPortChanges(request.getParameter("startDateMillis"), request.getParameter("endDateMillis"),
              request.getParameter("portID"), request.getParameter("roleName"), request.getParameter("cliName"),
              request.getParameter("vlan"), request.getParameter("portChangeType")));
  } else if ("ajaxGetClis".equals(action)) {
      out.print(portChangeBean.getClis());
  }
%>
