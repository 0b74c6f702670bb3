<%@ page contentType="text/html" %>
<%-- The end of a successful registration. --%>
<jsp:useBean id="ub" class="com.bsc.bean.UserBean" scope="session" />
<html>
<head><title><%= ub.getTag("portal.Success.Title") %></title></head>
<body>
<h2><%= ub.getTag("portal.Success.Title") %></h2>
<p><%= ub.getTag("portal.Success.Text") %></p>
</body>
</html>
