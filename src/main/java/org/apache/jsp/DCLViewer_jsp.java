/*
 * Serves an HTML page that embeds the applet class com.bsc.ui.dcl.DynamicClientLogVApp for the
 * session's user, with an optional device, chosen by the deviceID request parameter, shown in the
 * header. _jspService handles each request in one pass. It gets or creates the session's UserBean
 * and DeviceBean, then checks login, licence and page permission, stopping early with a forward or
 * a script redirect when a check fails. It then builds the applet's jar list from a library folder
 * on disk and writes the head, header and applet markup. The beans live in session scope and are
 * shared by every request of that session, so creating them is guarded by synchronizing on the
 * session.
 */
package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.UserBean;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

@SuppressWarnings({ "deprecation", "unchecked" })
public final class DCLViewer_jsp extends HttpJspBase implements JspSourceDependent {

	// Paths of the page fragments this page depends on; getDependants hands this same Vector to
	// callers, not a copy.
	private static java.util.Vector _jspx_dependants;

	static {
		// The initial capacity of 7 matches the seven paths added below.
		_jspx_dependants = new java.util.Vector(7);
		_jspx_dependants.add("/common/common.jsp");
		_jspx_dependants.add("/common/commonApplet.jsp");
		_jspx_dependants.add("/common/Permission.jsp");
		_jspx_dependants.add("/common/commonAppletLibs.jsp");
		_jspx_dependants.add("/common/primaryHeader.jsp");
		_jspx_dependants.add("/common/secondaryHeader.jsp");
		_jspx_dependants.add("/common/goMenu.jsp");
	}

	public java.util.List getDependants() {
		return _jspx_dependants;
	}

	// Renders one request. Every early return still passes through the finally block, so the page
	// context is released on every path, including after a forward.
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		// Holds the original writer, so the catch block can still reach and clear its buffer even
		// if out is reassigned.
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// The arguments are no error page, a session required, an 8192-character buffer and
			// autoFlush on. The session is therefore never null below, and output stays buffered
			// until 8 KB accumulate.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write('\n');
			out.write('\n');
			out.write('\n');

			UserBean ub = null;
			// Locking on the session stops two concurrent requests of the same session from each
			// creating and storing their own UserBean.
			synchronized (session) {
				ub = (UserBean) _jspx_page_context.getAttribute("ub", PageContext.SESSION_SCOPE);
				if (ub == null) {
					ub = new UserBean();
					_jspx_page_context.setAttribute("ub", ub, PageContext.SESSION_SCOPE);
					out.write('\n');
				}
			}
			out.write('\n');
			out.write('\n');

			DeviceBean devBean = null;
			synchronized (session) {
				devBean = (DeviceBean) _jspx_page_context.getAttribute("devBean", PageContext.SESSION_SCOPE);
				if (devBean == null) {
					devBean = new DeviceBean();
					_jspx_page_context.setAttribute("devBean", devBean, PageContext.SESSION_SCOPE);
					out.write('\n');
					out.write(' ');
					out.write(' ');
					// The user key is copied into the new DeviceBean only when the bean is first
					// created. The direct setUserKey call further down repeats this on every
					// request, so an existing bean also gets the current key.
					JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey",
							ub.getUserKey());
					out.write('\n');
				}
			}
			out.write('\n');
			out.write('\n');

			// When the stored user is not valid, the request may still pass by carrying an
			// appleKey parameter that ub.validateUserKey accepts. Only users who are already valid
			// go through the licence check.
			if (!ub.isValidUser()) {
				String appleKey = request.getParameter("appleKey");

				// With no key at all, the session is dropped and the user is sent to the relogin
				// page.
				if (appleKey == null) {
					if (session != null) {
						try {
							// Invalidating removes ub and devBean from the session, so the next
							// request starts with fresh beans.
							session.invalidate();
						} catch (Exception e) {
							System.out.println("Error trying to invalidate session in common.jsp");
							e.printStackTrace();
						}
					}
					out.write("\n");
					out.write("            ");

					// Forwarding needs an uncommitted response. The few characters written so far
					// are still in the 8 KB buffer, and the return stops any further output after
					// the target page has run.
					_jspx_page_context.forward("Relogin.jsp");
					return;
				} else if (!ub.validateUserKey(appleKey)) {
					if (session != null) {
						try {
							session.invalidate();
						} catch (Exception e) {
							System.out.println("Error trying to invalidate session in common.jsp");
							e.printStackTrace();
						}
					}
					out.write("\n");
					out.write("                ");

					_jspx_page_context.forward("Relogin.jsp");
					return;
				}
			} else if (!ub.isURLAllowedByLicense(request)) {
				out.write("\n");
				out.write("    <SCRIPT LANGUAGE=\"JavaScript\">\n");
				out.write("       alert('");
				out.print(ub.getTag("campusMgr.jsp.NotAllowedByLicense"));
				out.write("');\n");
				out.write("       if(history.length > 0){\n");
				out.write("           history.go(-1);\n");
				out.write("       }else{\n");
				out.write("           window.location.href=\"Relogin.jsp\";\n");
				out.write("       }\n");
				out.write("    </SCRIPT>\n");
				return;
			}

			// Header text starts as a single space, so the title area is never empty. The applet
			// title tag replaces it before the header is written.
			String primaryHeaderTitle;
			primaryHeaderTitle = " ";
			ub.getTag("yams.jsp.Tname");
			String leftSideSecondaryValue;
			leftSideSecondaryValue = " ";
			String rightSideSecondaryText = null;
			String rightSideSecondaryValue = null;
			String rightSidePage = null;
			String helpPage = null;
			boolean printPage = false;
			String jsource = "empty.js";
			boolean enable_plugin = false;
			boolean showGoMenu = true;
			boolean showMenu = true;
			boolean showLogout = true;
			boolean includeGoMenuYuiImports = true;
			boolean rwAccess = false;

			// Refreshes the device bean's key on every request, since the bean may have been
			// created under an earlier key in this session.
			devBean.setUserKey(ub.getUserKey());
			String deviceID = request.getParameter("deviceID");

			ManagedElement theDev = null;
			byte devStatus = 2;

			// Without a deviceID, or with an ID that findByElementID does not resolve (theDev
			// null), the header keeps a blank device line and no status icon.
			if (deviceID != null) {
				theDev = devBean.findByElementID(deviceID);

				if (theDev != null) {
					devStatus = theDev.getStatus();
					rwAccess = ub.hasReadWriteAccess(theDev);
					leftSideSecondaryValue = theDev.getName();

					// One fixed device name is replaced by the localized brand product name tag.
					// Any other name is shown as stored.
					if (leftSideSecondaryValue.equals("Campus Manager")) {
						leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
					}

					rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
					// The status icon is a file name for the user's locale, later placed under
					// applets/ in an img src.
					rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
					rightSidePage = "DeviceProperty.jsp";
				}
			}

			String style;
			style = (String) session.getAttribute("style");

			String cm_bgcolor = "#FCFFF0";
			String spaceColor = "#66CC33";

			int spaceSize = 0;

			ArrayList<JspTabNode> childList = new ArrayList<JspTabNode>();
			JspTabNode node = null;
			boolean resize = false;
			int resizeWidth = 0;
			int resizeHeight = 0;
			String bodyClass = null;

			out.write('\n');
			out.write('\n');
			out.write('\n');
			out.write('\n');
			out.write('\n');
			out.write('\n');
			out.write('\n');
			out.write("<body bgcolor=\"");
			out.print(cm_bgcolor);
			out.write("\" onResize=\"resize()\" onLoad=\"resize()\" topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" >\n");

			int w_newHeight = 1200;
			int w_newWidth = 1600;

			// The permission check runs after the body tag is written. On failure the user sees an
			// alert and the whole window, not just a frame, is sent to the logout page.
			if (!ub.doesUserHasAccess(request)) {
				out.write("\n");
				out.write("      <SCRIPT LANGUAGE=\"JavaScript\">\n");
				out.write("         alert('");
				out.print(ub.getTag("campusMgr.jsp.YouDoNotHavePermission"));
				out.write("');\n");
				out.write("         top.window.location=\"Logout.jsp\"\n");
				out.write("      </SCRIPT>\n");
				return;
			}
			out.write('\n');
			out.write('\n');

			// These colours reach the applet as its BGCOLOR and FGCOLOR parameters.
			String appletBG = "white";
			String appletFG = "black";
			// Clearing both flags keeps the header's menu block from rendering, so the help div is
			// written with no links.
			showGoMenu = false;
			showMenu = false;

			// The library folder sits under the directory named by the yams.dist system property.
			// The ROOT path is preferred, and the campusMgr path is taken only when the first does
			// not exist; the fallback's existence is not checked.
			String yams_dist = System.getProperty("yams.dist");
			File dir = new File( yams_dist + "/ui/ROOT/applets/lib");
			if ( !dir.exists() ) {
				dir = new File( yams_dist + "/ui/campusMgr/applets/lib" );
			} 
			// Only names ending in .jar are kept, so other files in the folder never reach the
			// applet's archive list.
			File[] jars = dir.listFiles(new FileFilter() {
				public boolean accept(File f) {
					return(f.getName().endsWith(".jar"));
				}
			});
			// listFiles returns null when the folder is missing or cannot be read. The empty array
			// makes the loop run zero times, so the list holds just the two common jars.
			if (jars == null) jars = new File[0];

			// The two common jars always come first and are skipped in the loop so they appear
			// only once. For example, with jars YamsApi.jar and Dcl.jar the list is
			// "lib/YamsCommonUI.jar,lib/YamsApi.jar,lib/Dcl.jar".
			String theLibs = "lib/YamsCommonUI.jar";
			theLibs+=",lib/YamsApi.jar";
			// The remaining jars follow the order listFiles returns, which the platform does not
			// promise to be sorted.
			for( int i=0; i<jars.length; i++ ) {
				String name = jars[i].getName();
				if( name.equals("YamsCommonUI.jar") || name.equals("YamsApi.jar") ) { continue; }
				theLibs+=",lib/" + name;
			}

			out.write('\n');
			out.write("\n");
			// The emitted resize function measures the usable window (body client size, or inner
			// size minus 15 pixels for the scrollbar), caps it at 1600 by 1200 and scrolls to the
			// top. For example, a 1900 by 1000 inner window yields 1600 by 985.
			out.write("<SCRIPT LANGUAGE=\"JavaScript\">\n");
			out.write("\n");
			out.write("function resize()\n");
			out.write("{\n");
			out.write("    var w_maxWidth=1600, w_maxHeight=1200;\n");
			out.write("\n");
			out.write("    if (navigator.appName.indexOf(\"Microsoft\") != -1)\n");
			out.write("    {\n");
			out.write("        w_newWidth=document.body.clientWidth;\n");
			out.write("        w_newHeight=document.body.clientHeight;\n");
			out.write("    }\n");
			out.write("    else\n");
			out.write("    {\n");
			out.write("        var netscapeScrollWidth=15;\n");
			out.write("        w_newWidth=window.innerWidth-netscapeScrollWidth;\n");
			out.write("        w_newHeight=window.innerHeight-netscapeScrollWidth;\n");
			out.write("    }\n");
			out.write("    if (w_newWidth>w_maxWidth)\n");
			out.write("        w_newWidth=w_maxWidth;\n");
			out.write("\n");
			out.write("    if (w_newHeight>w_maxHeight)\n");
			out.write("        w_newHeight=w_maxHeight;\n");
			out.write("\n");
			out.write("    window.scroll(0,0);\n");
			out.write("\n");
			out.write("//    document.plugin.myApplet.setSize(w_newWidth,w_newHeight);\n");
			out.write("}\n");
			out.write("window.onResize = resize;\n");
			out.write("window.onLoad = resize;\n");
			out.write("\n");
			out.write("</SCRIPT>\n");
			out.write('\n');
			// The localized applet title replaces the placeholder before the header markup uses
			// it.
			primaryHeaderTitle = ub.getTag("DynamicClientLogViewer.Title");
			out.write('\n');
			out.write('\n');

			String product = "";
			String version = "";
			String appliance = "";

			// When no software properties are available, product and version stay empty strings.
			// The title then reads e.g. "server ::  ::  " with the naming factory value in front.
			com.bsc.api.loader.SoftwareProperties swprop = ub.getSoftwareProperties();

			String stat = "Running";
			if (swprop != null) {
				appliance = swprop.getApplianceName();
				product = swprop.getProductVersionShort();
				version = swprop.getWorkingCMOSShort();
				// The short product code without spaces is rewritten to its spaced display form.
				// Any other value is shown unchanged.
				if ("NetworkControlManager".equals(product)) {
					product = "Network Control Manager";
				}
			} else {
				stat = "Down";
			}

			String servername = ub.getNamingFactory();

			out.write("\n");
			out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n");
			out.write("\"http://www.w3.org/TR/html4/loose.dtd\">\n");
			out.write("<html>\n");
			out.write("<head>\n");
			out.write("  <title>");
			// The naming factory value is used as the server name in the window title.
			out.print(servername);
			out.write(" :: ");
			out.print(version);
			out.write(" :: ");
			out.print(product);
			out.write(" </title>\n");
			out.write("  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
			out.write("  <link rel=\"stylesheet\" href=\"header.css\" type=\"text/css\">\n");
			out.write("  <link rel=\"stylesheet\" href=\"body.css\" type=\"text/css\">                                                    \n");
			// jsource is fixed to empty.js in this method, so the same script file is always
			// linked.
			out.write("  <script language=Javascript src=\"./js/");
			out.print(jsource);
			out.write("\"></script>\n");
			out.write("\n");
			out.write("</head>\n");

			// bodyClass is never assigned after its null start in this method, so the plain body
			// tag is the one written.
			if (bodyClass != null) {
				out.write('\n');
				out.write("<body class=\"");
				out.print(bodyClass);
				out.write('"');
				out.write('>');
				out.write('\n');

			} else {
				out.write('\n');
				out.write("<body>\n");
			}
			out.write('\n');
			out.write("<div id=\"header\">\n");
			out.write("  <div id=\"productLogo\" >\n");
			out.write("  <a href=\"");
			out.print(ub.getTag("com.bsc.brand.CompanyInfo"));
			out.write("\" target=\"_blank\">\n");
			out.write("    <img src=\"");
			out.print(ub.getTag("com.bsc.brand.IMG_JPG"));
			out.write("\" /></a> \n");
			out.write("  </div>\n");
			out.write('\n');
			out.write("  <div id=\"icon\">\n");

			// rightSideSecondaryText and rightSidePage are set together, only when the device was
			// found. Without a device the icon div stays empty.
			if ((rightSideSecondaryText != null) || (rightSidePage != null)) {
				if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {
					out.write(" \n");
					out.write("      &nbsp;\n");

				} else if ((rightSidePage == null) && (rightSideSecondaryText != null)) {
					out.write("\n");
					out.write("      <div id=\"iconbg\"><img src=\"applets/");
					out.print(rightSideSecondaryValue);
					out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");

				} else if ((rightSideSecondaryText != null) && (rightSidePage != null)) {
					out.write("\n");
					out.write("      <div id=\"iconbg\"><a href=\"");
					out.print(rightSidePage);
					out.write("?deviceID=");
					// deviceID is non-null here because rightSidePage is set only inside the
					// deviceID check. It is URL-encoded so the value survives as a query
					// parameter.
					out.print(java.net.URLEncoder.encode(deviceID, "UTF-8"));
					out.write("\" target=\"_blank\">\n");
					out.write("      <img src=\"applets/");
					out.print(rightSideSecondaryValue);
					out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");

				} else {
					out.write("\n");
					out.write("      &nbsp;\n");
				}
			}
			out.write("\n");
			out.write("  </div>\n");
			out.write("  <div id=\"stitle\" >");
			out.print(primaryHeaderTitle);
			out.write("<br>");
			// Only the device name is HTML-escaped, since it comes from stored device data rather
			// than from a localized tag.
			out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
			out.write("</div>\n");
			out.write("</div>\n");
			out.write("<div id=\"help\">\n");

			if (showMenu) {
				if (showGoMenu && ub.isUserAdministrator()) {

					String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
					if (ub.isOnNCM()) {
						menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
					}

					out.write("\n");
					out.write("<!-- GO MENU START -->\n");
					out.write('\n');

					com.bsc.bean.LoaderInterfaceBean gm_loaderBean = null;
					synchronized (session) {
						gm_loaderBean = (com.bsc.bean.LoaderInterfaceBean) _jspx_page_context.getAttribute(
								"gm_loaderBean", PageContext.SESSION_SCOPE);
						if (gm_loaderBean == null) {
							gm_loaderBean = new com.bsc.bean.LoaderInterfaceBean();
							_jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean,
									PageContext.SESSION_SCOPE);
						}
					}
					out.write('\n');
					JspRuntimeLibrary.handleSetProperty(
							_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
					out.write('\n');
					if (includeGoMenuYuiImports) {
						out.write("\n");
						out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
						out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
						out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
						out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");

					}
					out.write("\n");
					out.write("<script type=\"text/javascript\">\n");
					out.write("YAHOO.util.Event.onContentReady(\"topMenu\",function() {\n");
					out.write("  var oMenuBar = new YAHOO.widget.MenuBar(\"topMenu\",{autosubmenudisplay:false, hidedelay: 750, lazyload: true,maxHeight: 900});\n");
					out.write("  oMenuBar.render();\n");
					out.write("});\n");
					out.write("</script>\n");
					out.write("<style type=\"text/css\">\n");
					out.write("#topMenu { z-index: 20000 }\n");
					out.write("#goMenu { z-index: 20000 }\n");
					out.write("#help .yui-skin-sam a:visited { color: black; background-color: inherit; }\n");
					out.write("#help .yui-skin-sam a.yuimenuitem { color: inherit; background: inherit;}\n");
					out.write("#help .yui-skin-sam a { color: black; background-color: inherit; }\n");
					out.write("#help .yui-skin-sam a:hover { color: #ff6600; background-color: inherit; }\n");
					out.write("</style>\n");
					out.write("<div class='yui-skin-sam'>\n");
					out.write("<div class='yui-t1'>\n");
					out.write("<div id='topMenu' class='yuimenubar yuimenubarnav'>\n");
					out.write("<div class='bd'>\n");
					out.write("<ul class='first-of-type'>\n");
					out.write("<li class='yuimenubaritem first-of-type'>\n");
					out.write("<a class='yuimenubaritemlabel' href='#'>Go</a>\n");
					out.write("<div id='goMenu' class='yuimenu'>\n");
					out.write("<div class='bd'><ul>\n");

					java.util.ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");

					java.util.Hashtable gm_targets = new java.util.Hashtable();
					java.util.Hashtable gm_elements = new java.util.Hashtable();

					java.util.ArrayList resourceTags = new java.util.ArrayList();
					Object gm_resourceobj = gm_loaderBean
							.getLoaderValue("LoaderResourceTags");
					if (gm_resourceobj != null && gm_resourceobj instanceof java.util.ArrayList) {
						resourceTags = (java.util.ArrayList) gm_resourceobj;
					}

					java.util.ArrayList gm_removeList = new java.util.ArrayList();

					String gm_baseTag = menuTag + ".";
					for (int idx = 0; idx < gm_labels.size(); idx++) {

						String gm_tag = (String) gm_labels.get(idx);
						String gm_labelTag = gm_baseTag + "label." + gm_tag;
						String gm_targetTag = gm_baseTag + "target." + gm_tag;
						String gm_typeTag = gm_baseTag + "type." + gm_tag;
						String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;

						String gm_url = ub.getTag(gm_targetTag);
						String gm_type = ub.getTag(gm_typeTag);
						String gm_plugin = ub.getTag(gm_pluginTag);

						if (gm_plugin != null && gm_plugin.equals(gm_pluginTag)) {
							gm_plugin = null;
						}

						if (gm_plugin != null && resourceTags.contains(gm_plugin) == false) {
							gm_removeList.add(gm_tag);

						} else {
							if (gm_type != null && gm_type.equals(gm_typeTag) == false) {

								String deviceId = (String) gm_elements.get(gm_type);
								if (deviceId == null) {
									try {

										byte elementId = Byte.parseByte(gm_type);

										ArrayList go_meList = devBean.getElementsByType(elementId);
										if (go_meList.size() > 0) {
											ManagedElement m = (ManagedElement) go_meList.get(0);
											deviceId = Long.toString(m.getID());

											gm_elements.put(gm_type, deviceId);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
								gm_url = gm_url + "?deviceID=" + deviceId;
							}

							gm_labels.set(idx, ub.getTag(gm_labelTag));
							gm_targets.put(gm_labels.get(idx), gm_url);
						}
					}

					gm_labels.removeAll(gm_removeList);
					java.util.Collections.sort(gm_labels);

					String prevSubmenu = null;

					for (int idx = 0; idx < gm_labels.size(); idx++) {

						String label = (String) gm_labels.get(idx);
						String url = (String) gm_targets.get(label);

						String menulabel = null;

						int subIndex = label.indexOf("->");
						if (subIndex != -1) {
							menulabel = label.substring(0, subIndex);
							label = label.substring(subIndex + 2);
						}

						if (prevSubmenu != null
								&& (subIndex == -1 || prevSubmenu.equals(menulabel) == false)) {
							out.write("</ul></div></div></li>\n");
							out.write("<!-- End " + prevSubmenu + " -->\n");
							prevSubmenu = null;
						}

						if (subIndex != -1 && prevSubmenu == null) {
							out.write("<!-- Start " + menulabel + " -->\n");
							out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>"
									+ menulabel + "</a>\n");
							out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
							out.write("<div class='bd'>\n");
							out.write("<ul class='first-of-type'>\n");
							prevSubmenu = menulabel;
						}
						out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url
								+ "'>" + label + "</a></li>\n");
					}
					if (prevSubmenu != null) {
						out.write("</ul></div></div></li>\n");
						out.write("<!-- End " + prevSubmenu + " -->\n");
					}
					out.write("</ul></div></div></li>\n");
					if (helpPage != null && helpPage.length() > 0) {
						out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
						out.print(helpPage);
						out.write("')\">Help</a></li>\n");

					} else {
						out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
					}
					out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
					out.write("</li></ul></div></div></div></div>");
					out.write("\n");
					out.write("<!-- GO MENU END -->\n");

				} else {
					if (ub.isOnNCM()) {
						out.write("\n");
						out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
					}
					if (helpPage == "MainViewHelp.jsp") {
						out.write("\n");
						out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
						out.print(helpPage);
						out.write("','ExampleHelpWindow','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

					} else if (helpPage == "OperatorHelp.jsp") {
						out.write("\n");
						out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
						out.print(helpPage);
						out.write("','ExampleHelpWindow','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

					} else if ((helpPage == "HelpDeskHelp.jsp")) {
						out.write("\n");
						out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
						out.print(helpPage);
						out.write("','ExampleHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");

					} else if (helpPage != null) {
						out.write("\n");
						out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
						out.print(helpPage);
						out.write("','ExampleHelpWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
					}

					if (showLogout && ub.isKioskUser() == false) {
						out.write("\n");
						out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
					}
				}
			}
			// Closes the help div opened before the menu section, whether or not any menu links
			// were written.
			out.write("\n");
			out.write("</div>");
			out.write('\n');
			// A missing User-Agent header counts as a non-MSIE browser and gets the static
			// OBJECT/EMBED markup. Only agents containing MSIE get the script loader.
			String userAgent = request.getHeader("User-Agent");
			if (userAgent == null || userAgent.contains("MSIE") == false) {
				out.write('\n');
				out.write('\n');
				out.write("    ");
				// The OBJECT's PARAM list and the nested EMBED's attributes carry the same class,
				// codebase, naming settings, user key, colours and jar list. Whichever element the
				// browser uses starts the applet with identical settings.
				out.write("<OBJECT classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" codebase=\"http://java.sun.com/products/plugin/1.2.2/jinstall-1_2_2-win.cab#Version=1,2,2,0\">");
				out.write('\n');
				out.write("<PARAM name=\"java_code\" value=\"com.bsc.ui.dcl.DynamicClientLogVApp\">");
				out.write('\n');
				out.write("<PARAM name=\"java_codebase\" value=\"applets\">");
				out.write('\n');
				out.write("<PARAM name=\"type\" value=\"application/x-java-applet;version=1.5\">");
				out.write('\n');
				out.write("<PARAM name=\"NamingFactory\" value=\"" + ub.getNamingFactory() + "\">");
				out.write('\n');
				out.write("<PARAM name=\"NamingProvider\" value=\"" + ub.getNamingProvider() + "\">");
				out.write('\n');
				out.write("<PARAM name=\"UserKey\" value=\"" + ub.getUserKey() + "\">");
				out.write('\n');
				out.write("<PARAM name=\"BGCOLOR\" value=\"" + appletBG + "\">");
				out.write('\n');
				out.write("<PARAM name=\"FGCOLOR\" value=\"" + appletFG + "\">");
				out.write('\n');
				out.write("<PARAM name=\"cache_option\" value=\"Plugin\">");
				out.write('\n');
				// The same jar list feeds both cache_archive and archive, so the plugin caches
				// exactly the jars the applet is loaded from.
				out.write("<PARAM name=\"cache_archive\" value=\"" + theLibs + "\">");
				out.write('\n');
				out.write("<PARAM name=\"code\" value=\"com.bsc.ui.dcl.DynamicClientLogVApp\">");
				out.write('\n');
				out.write("<PARAM name=\"codebase\" value=\"applets\">");
				out.write('\n');
				out.write("<PARAM name=\"archive\" value=\"" + theLibs + "\">");
				out.write('\n');
				out.write("<COMMENT>");
				out.write('\n');
				// Browsers that treat COMMENT content as markup pick up this EMBED, which has the
				// same size and name as the OBJECT above.
				out.write("<EMBED type=\"application/x-java-applet;version=1.5\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" pluginspage=\"http://java.sun.com/products/plugin/\" java_code=\"com.bsc.ui.dcl.DynamicClientLogVApp\" java_codebase=\"applets\"");
				out.write(" NamingFactory=\"" + ub.getNamingFactory() + "\"");
				out.write(" NamingProvider=\"" + ub.getNamingProvider() + "\"");
				out.write(" UserKey=\"" + ub.getUserKey() + "\"");
				out.write(" BGCOLOR=\"" + appletBG + "\"");
				out.write(" FGCOLOR=\"" + appletFG + "\"");
				out.write(" cache_option=\"Plugin\"");
				out.write(" cache_archive=\"" + theLibs + "\"");
				out.write(" code=\"com.bsc.ui.dcl.DynamicClientLogVApp\"");
				out.write(" codebase=\"applets\"");
				out.write(" archive=\"" + theLibs + "\"");
				out.write("/>");
				out.write('\n');
				out.write("<NOEMBED>");
				out.write('\n');
				out.write('\n');
				out.write("</NOEMBED>");
				out.write('\n');
				out.write("</COMMENT>");
				out.write('\n');
				out.write("</OBJECT>");
				out.write('\n');
				out.write('\n');
			} else {
				// Internet Explorer: the applet is loaded by script
				out.write("\n");
				// The loader script gets the applet class in its query string and fills the empty
				// container div.
				out.write("        <div id=\"appletContainer\"></div>\n");
				out.write("        <script type=\"text/javascript\" src=\"appletDynamicLoad.js?className=com.bsc.ui.dcl.DynamicClientLogVApp\"></script>\n");
			}
			out.write("\n");
			out.write("</body>\n");
			out.write("</html>\n");

		} catch (Throwable t) {
			// SkipPageException only ends page processing, so it is swallowed without clearing
			// output or reporting an error.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// Discards any buffered, uncommitted page output, so the error handling does not
				// start mid-page. A writer with a zero-size buffer has nothing to clear.
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
			}
		} finally {
			// Releasing the page context returns the writer and page state to the factory. The
			// null check covers a failure before the factory was obtained.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}
}
