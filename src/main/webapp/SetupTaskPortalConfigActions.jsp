<%@ page trimDirectiveWhitespaces="true" contentType="text/plain; charset=UTF-8" import="java.util.*,org.json.*,org.apache.commons.fileupload.*,org.apache.commons.fileupload.disk.*,org.apache.commons.fileupload.servlet.*" %>
<jsp:useBean id="ub" class="com.bsc.bean.UserBean" scope="session" />
<jsp:useBean id="portalBean" class="com.bsc.bean.CaptivePortalBean" scope="session" />
<jsp:useBean id="portalContentsBean" class="com.bsc.bean.PortalContentsEditorBean" scope="session" />
<%
  // The AJAX actions and the uploads of PortalConfigView.jsp's tabs. Without a signed-in user in the session
  // (or a valid appleKey) it answers INVALID_SESSION, as the AJAX pages do, and never forwards.
  request.setCharacterEncoding("UTF-8");
  if (!ub.isValidUser() && !ub.validateUserKey(request.getParameter("appleKey"))) {
      out.print("INVALID_SESSION");
      return;
  }
  portalBean.setUserKey(ub.getUserKey());
  portalContentsBean.setUserKey(ub.getUserKey());
  response.setHeader("Pragma", "no-cache");
  response.setHeader("Cache-Control", "no-cache");
  response.setDateHeader("Expires", 0);

  if (ServletFileUpload.isMultipartContent(request)) {
      // The upload forms: header image, portal contents import, image, and the SSL key and certificates
      List<FileItem> items = new ServletFileUpload(new DiskFileItemFactory()).parseRequest(request);
      String answer = "Success";
      for (FileItem item : items) {
          if (item.isFormField() || item.getName() == null || item.getName().length() == 0) continue;
          String field = item.getFieldName();
          boolean stored;
          if (field.equals("importConfigText")) {
              response.setContentType("text/html; charset=UTF-8");
              out.print("<html><body><script type='text/javascript'>parent.PCTab.showPortalConfigStatus("
                      + portalContentsBean.importContents(item.get()) + ");</script></body></html>");
              return;
          } else if (field.equals("uploadHeaderText")) {
              stored = portalContentsBean.storeHeaderImage(item.getName(), item.get());
          } else if (field.equals("uploadImageText")) {
              stored = portalContentsBean.storeImage(item.getName(), item.get());
          } else {
              stored = portalBean.storeSslFile(field, item.get());
          }
          if (!stored) answer = "Error: cannot store " + item.getName();
      }
      out.print(answer);
      return;
  }

  String action = request.getParameter("action");
  if ("ajaxSaveGeneralConfig".equals(action)) {
      out.print(portalBean.saveGeneralConfig(request.getParameter("enableSSL"), request.getParameter("fqhostname"),
              "true".equals(request.getParameter("useNewPortal"))));
  } else if ("ajaxGetDomainsInfo".equals(action)) {
      try {
          out.print(portalBean.getDomainsInfo());
      } catch (IllegalStateException e) {
          out.print("Error: " + e.getMessage());
      }
  } else if ("ajaxSaveDomains".equals(action)) {
      out.print(portalBean.saveDomains(request.getParameter("forwarderIP"), request.getParameter("origIPAddr"),
              new JSONArray(request.getParameter("currentDomains")), new JSONArray(request.getParameter("newDomains"))));
  } else if ("ajaxRevertDomainsToDefaults".equals(action)) {
      out.print(portalBean.revertDomainsToDefaults());
  } else if ("ajaxGenerateCsr".equals(action)) {
      try {
          out.print(portalBean.generateCsr(request.getParameter("cn"), request.getParameter("orgName"), request.getParameter("ou"),
                  request.getParameter("city"), request.getParameter("state"), request.getParameter("countryName")));
      } catch (IllegalArgumentException e) {
          out.print("Error: " + e.getMessage());
      }
  } else if ("ajaxResolveUrl".equals(action)) {
      out.print(portalBean.resolveUrl(request.getParameter("url")));
  } else if ("ajaxSaveV1PortalSettings".equals(action)) {
      out.print(portalBean.saveV1PortalSettings(request.getParameter("commonUserName"), request.getParameter("commonPassword"),
              "true".equals(request.getParameter("enableCommonAccount")), request.getParameter("authTypeNonGuest"),
              request.getParameter("homePageURL"), request.getParameter("homePageIP"), request.getParameter("webPageLabel"),
              request.getParameter("webPageFooter"), "true".equals(request.getParameter("wpeFileExists"))));
  } else if ("ajaxGetNewPortalCustomizationData".equals(action)) {
      out.print(portalContentsBean.getCustomizationData());
  } else if ("ajaxSaveNewPortalCustomizationData".equals(action)) {
      out.print(portalContentsBean.saveCustomizationData(new JSONArray(request.getParameter("dataArray"))));
  } else if ("ajaxResetPortalCustomizationDefaults".equals(action)) {
      out.print(portalContentsBean.resetDefaults());
  } else if ("ajaxImageFileExists".equals(action)) {
      out.print(portalContentsBean.imageFileExists(request.getParameter("fileName")));
  } else if ("ajaxGetCurrentImages".equals(action)) {
      out.print(portalContentsBean.getCurrentImages());
  } else {
      out.print("Error: unknown action " + action);
  }
%>
