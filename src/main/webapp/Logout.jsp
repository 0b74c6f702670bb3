<%@ page contentType="text/html" %>
<%
  // Ends the session; the next page is the sign-in form.
  session.invalidate();
  response.sendRedirect("Relogin.jsp");
%>
