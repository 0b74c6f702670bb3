<%@ page contentType="text/html" import="org.json.JSONArray" %>
<jsp:useBean id="ub" class="com.bsc.bean.UserBean" scope="session" />
<jsp:useBean id="devBean" class="com.bsc.bean.DeviceBean" scope="session" />
<%
  // The AJAX actions of the L2/L3 polling views: the devices, the domains, setting polling and polling now.
  // Like every AJAX page it answers INVALID_SESSION instead of forwarding to the sign-in page.
  if (!ub.isValidUser() && !ub.validateUserKey(request.getParameter("appleKey"))) {
      session.invalidate();
      out.print("INVALID_SESSION");
      return;
  }
  devBean.setUserKey(ub.getUserKey());
  response.setHeader("Pragma", "no-cache");
  response.setHeader("Cache-Control", "no-cache");
  response.setDateHeader("Expires", 0);

  String action = request.getParameter("action");
  String ids = request.getParameter("deviceIds");
  if ("ajaxGetAllDomains".equals(action)) {
      out.print(devBean.getDomains());
  }
  else if ("ajaxGetAllDevices".equals(action)) {
      out.print(devBean.getDeviceRows(ub, request.getParameter("filterDomainIdent"), request.getParameter("deviceGroupFilter"),
              request.getParameter("deviceTypeFilter"), "true".equals(request.getParameter("retrieveOnlyL2Devices")),
              "true".equals(request.getParameter("retrieveOnlyL3Devices")), "true".equals(request.getParameter("retrieveL2PollingInfo")),
              "true".equals(request.getParameter("retrieveL3PollingInfo")), "true".equals(request.getParameter("retrieveGroupMembership"))));
  }
  else if ("ajaxSetL2Polling".equals(action) || "ajaxSetL3Polling".equals(action)) {
      out.print(devBean.setPolling(action.substring(7, 9), "true".equals(request.getParameter("enablePolling")),
              request.getParameter("frequency"), request.getParameter("priority"), new JSONArray(ids)));
  }
  else if ("ajaxPollDeviceForL2Info".equals(action) || "ajaxPollDeviceForL3Info".equals(action)) {
      out.print(devBean.pollDevices(action.substring(17, 19), new JSONArray(ids)));
  }
%>
