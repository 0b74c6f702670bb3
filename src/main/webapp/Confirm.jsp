<%@ page contentType="text/html" import="com.bsc.api.dynamic.DynamicClient, java.util.Enumeration" %>
<jsp:useBean id="ub" class="com.bsc.bean.UserBean" scope="session" />
<jsp:useBean id="campusBean" class="com.bsc.bean.CampusMECBean" scope="page" />
<%!
  private static String esc(String s) {
      return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
  }
%>
<%
  // MEC_CSubmit.jsp (and MEC_CSubmit_NJ.jsp, as Confirm_NJ.jsp) forwards here when the client to create is
  // already known: shows the existing client and posts the same fields back to create it anyway.
  if (!ub.isValidUser()) {
      pageContext.forward("Relogin.jsp");
      return;
  }
  String target = request.getServletPath().endsWith("_NJ.jsp") ? "MEC_CSubmit_NJ.jsp" : "MEC_CSubmit.jsp";
  DynamicClient existing = campusBean.findClient(request.getParameter("mac"), request.getParameter("id"));
%>
<html>
<head>
  <title>Confirm</title>
  <link rel="stylesheet" href="body.css" type="text/css">
</head>
<body>
<% if (existing != null) { %>
<p>This client already exists:</p>
<table>
  <tr><td>Name</td><td><%= esc(existing.getFirstName()) %> <%= esc(existing.getLastName()) %></td></tr>
  <tr><td>ID</td><td><%= esc(existing.getIdentification()) %></td></tr>
  <tr><td>MAC address</td><td><%= esc(existing.getPhysicalAddress()) %></td></tr>
  <tr><td>E-mail</td><td><%= esc(existing.getEmail()) %></td></tr>
</table>
<% } else { %>
<p>This client already exists in the directory.</p>
<% } %>
<form method="post" action="<%= target %>">
<%
  for (Enumeration names = request.getParameterNames(); names.hasMoreElements(); ) {
      String name = (String) names.nextElement();
      String value = request.getParameter(name);
      if (name.equals("clientVerify") || "null".equals(value)) continue;
%>
  <input type="hidden" name="<%= esc(name) %>" value="<%= esc(value) %>">
<% } %>
  <input type="hidden" name="clientVerify" value="true">
  Create it anyway?
  <input type="submit" class="button" value="Create">
  <input type="button" class="button" value="Cancel" onclick="history.go(-1)">
</form>
</body>
</html>
