<%@ page contentType="text/html" %>
<jsp:useBean id="loginBean" class="com.bsc.bean.UserBean" scope="request" />
<%
  // The sign-in form: the appliance checks the name and password and gives the key the console opens with.
  String message = null;
  String name = request.getParameter("name");
  if (name != null && "POST".equals(request.getMethod())) {
      String key = loginBean.signIn(name, request.getParameter("password"));
      if (key != null) {
          response.sendRedirect("MainView.jsp?appleKey=" + java.net.URLEncoder.encode(key, "UTF-8"));
          return;
      }
      message = "Wrong name or password.";
  }
%>
<html>
<head>
  <title><%= loginBean.getTag("com.bsc.brand.ProductName") %></title>
  <link rel="stylesheet" href="body.css" type="text/css">
</head>
<body>
<h2><%= loginBean.getTag("com.bsc.brand.ProductName") %></h2>
<% if (message != null) { %><p class="error"><%= message %></p><% } %>
<form method="post" action="Relogin.jsp">
  <table>
    <tr><td>Name</td><td><input type="text" name="name"></td></tr>
    <tr><td>Password</td><td><input type="password" name="password"></td></tr>
    <tr><td></td><td><input type="submit" value="Sign in"></td></tr>
  </table>
</form>
</body>
</html>
