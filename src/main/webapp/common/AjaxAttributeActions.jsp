<%@ page contentType="text/html" trimDirectiveWhitespaces="true" %>
<jsp:useBean id="ub" class="com.bsc.bean.UserBean" scope="session" />
<%
  // The values an administrator's pages keep between visits (table layouts, view choices), by attrName.
  // As for every AJAX page, a user who is not signed in gets INVALID_SESSION, not the sign-in form.
  if (!ub.isValidUser() && !ub.validateUserKey(request.getParameter("appleKey"))) {
      session.invalidate();
      out.print("INVALID_SESSION");
      return;
  }
  String action = request.getParameter("action");
  String attrName = request.getParameter("attrName");
  if ("ajaxGetCurrentUserAttribute".equals(action)) {
      out.print(ub.getCurrentUserAttribute(attrName));
  } else if ("ajaxSetCurrentUserAttribute".equals(action)) {
      ub.setCurrentUserAttribute(attrName, request.getParameter("attrValue"));
      out.print("Success");
  }
%>
