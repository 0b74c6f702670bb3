<%@ page contentType="text/html" session="false" import="java.net.URLEncoder,java.util.ArrayList,java.util.Arrays,com.bsc.bean.DataFilterNode,com.bsc.api.database.FindFilterSpecification,com.bsc.api.database.NoSuchDatabaseObjectException,com.bsc.api.dynamic.DynamicClientFilterSpecification,com.bsc.api.element.ManagedElement,com.bsc.api.element.ManagedElementFilterSpecification" %>
<jsp:useBean id="ub" class="com.bsc.bean.UserBean" scope="request" />
<jsp:useBean id="ncmBean" class="com.bsc.bean.NCMBean" scope="page" />
<jsp:useBean id="dpcBean" class="com.bsc.bean.DeviceProfilingBean" scope="page" />
<%
  // The global find: a search by name, IP and MAC (or a MAC's DHCP fingerprints) whose result is kept in the
  // user's cache under a new listid; the browser is then sent to the result page for that list. The page keeps
  // no session, so the result page opens with the key as the first page of its own session.
  String appleKey = request.getParameter("appleKey");
  if (appleKey == null || !ub.validateUserKey(appleKey)) {
%><jsp:forward page="Relogin.jsp" /><%
  }
  ncmBean.setUserKey(appleKey);
  dpcBean.setUserKey(appleKey);
  if ("POST".equals(request.getMethod())) {
      String type = ncmBean.getRequest(request, "find.types", "");
      String name = ncmBean.getRequest(request, "allname", "").trim();
      String ip = ncmBean.getRequest(request, "allip", "").trim();
      String mac = ncmBean.getRequest(request, "mac", "").trim();
      String[] slist = request.getParameterValues("device.list");
      ArrayList serverlist = slist == null ? new ArrayList() : new ArrayList(Arrays.asList(slist));

      FindFilterSpecification spec = type.equals("clients") ? new DynamicClientFilterSpecification()
              : type.equals("devices") ? new ManagedElementFilterSpecification() : new FindFilterSpecification();
      spec.setName(name);
      spec.setIPAddress(ip);
      spec.setPhysicalAddress(mac);
      String view = "GlobalFindTable.jsp";
      Object filter = spec;
      ArrayList list;
      if (type.equals("clients") || type.equals("devices")) {
          list = ncmBean.getByFilter(spec, serverlist);
          view = type.equals("clients") ? "GlobalFindClientTable.jsp" : "GlobalFindElementTable.jsp";
      } else if (type.equals("fingerprints")) {
          list = dpcBean.getFingerprintsByMac(mac);
          filter = "MAC: " + mac;
          view = "DhcpFingerprint.jsp";
      } else {
          list = ncmBean.getDatabaseObjects(serverlist, name, ip, mac);
          filter = spec.getFilterDisplayLabel(ub.getLocale());
      }
      String listid = Long.toString(new java.util.Date().getTime());
      ub.addToUserCache(listid, new DataFilterNode(filter, list));
      String url = view + "?listid=" + listid + "&appleKey=" + URLEncoder.encode(appleKey, "UTF-8");
      for (int i = 0; i < serverlist.size(); i++) {
          url = url + "&device.list=" + URLEncoder.encode((String) serverlist.get(i), "UTF-8");
      }
      response.sendRedirect(url);
      return;
  }
%>
<html>
<head>
  <title><%= ub.getTag("ncm.jsp.GLOBAL_FIND") %></title>
  <link rel="stylesheet" href="body.css" type="text/css">
</head>
<body>
<h2><%= ub.getTag("ncm.jsp.GLOBAL_FIND") %></h2>
<form method="post" action="NCMMgtGlobalFind.jsp">
  <input type="hidden" name="appleKey" value="<%= appleKey %>">
  <table>
    <tr><td><%= ub.getTag("yams.jsp.Name") %></td><td><input type="text" name="allname"></td></tr>
    <tr><td><%= ub.getTag("yams.jsp.Ip") %></td><td><input type="text" name="allip"></td></tr>
    <tr><td><%= ub.getTag("yams.jsp.Mac") %></td><td><input type="text" name="mac"></td></tr>
    <tr><td><%= ub.getTag("ncm.jsp.FindIn") %></td><td><select name="find.types">
      <option value="all"><%= ub.getTag("ncm.jsp.GLOBAL_FIND_VIEW") %></option>
      <option value="clients"><%= ub.getTag("ncm.jsp.GLOBAL_FIND_CLIENTS") %></option>
      <option value="devices"><%= ub.getTag("ncm.jsp.GLOBAL_FIND_DEVICES") %></option>
      <option value="fingerprints"><%= ub.getTag("dpc.jsp.DhcpFingerprints") %></option>
    </select></td></tr>
<%
  try {
      ArrayList models = ncmBean.getNCSModels();
      for (int i = 0; i < models.size(); i++) {
          ManagedElement me = (ManagedElement) models.get(i);
%>
    <tr><td><%= i == 0 ? ub.getTag("yams.jsp.Server") : "" %></td>
        <td><input type="checkbox" name="device.list" value="<%= me.getRequestString() %>" checked> <%= me.getName() %></td></tr>
<%
      }
  } catch (NoSuchDatabaseObjectException e) {
      // not an NCM, or it manages no servers: the find runs on this appliance
  }
%>
    <tr><td></td><td><input type="submit" value="<%= ub.getTag("yams.jsp.Find") %>"></td></tr>
  </table>
</form>
</body>
</html>
