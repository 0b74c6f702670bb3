<%@ include file="Confirm.jsp" %>
