<%@ page contentType="text/html" %>
<jsp:useBean id="loginBean" class="com.bsc.bean.UserBean" scope="request" />
<%
  // The Accept of PolicyAcceptance.jsp: the administrator's acceptance of the agreement is recorded, and he
  // goes on to the console signed in anew (a wrong name or password goes back to the sign-in form).
  String key = loginBean.acceptPolicy(request.getParameter("username"), request.getParameter("pw"));
  if (key == null) {
      pageContext.forward("Relogin.jsp");
      return;
  }
  session.invalidate();
  response.sendRedirect("MainView.jsp?appleKey=" + java.net.URLEncoder.encode(key, "UTF-8"));
%>
