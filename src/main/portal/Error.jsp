<%@ page contentType="text/html" %>
<%-- The end of a failed registration: the error for its code, and the appliance's message where there is one. --%>
<jsp:useBean id="ub" class="com.bsc.bean.UserBean" scope="session" />
<%
  String code = request.getParameter("errorCode");
  String message = request.getParameter("errorMsg");
%>
<html>
<head><title><%= ub.getTag("portal.Error.Title") %></title></head>
<body>
<h2><%= ub.getTag("portal.Error.Title") %></h2>
<p id="error"><%= ub.getTag("portal.Error." + code).replace("<", "&lt;") %></p>
<% if (message != null) { %><p id="message"><%= message.replace("&", "&amp;").replace("<", "&lt;") %></p><% } %>
</body>
</html>
