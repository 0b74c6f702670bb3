package org.apache.jsp;

import com.bsc.api.element.ManagedElement;
import com.bsc.api.loader.SoftwareProperties;
import com.bsc.bean.DeviceBean;
import com.bsc.bean.JspTabNode;
import com.bsc.bean.LoaderInterfaceBean;
import com.bsc.bean.UserBean;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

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

/*     */ public final class EvtoAlMap_jsp
/*     */   extends HttpJspBase
/*     */   implements JspSourceDependent
/*     */ {
/*  33 */   private static Vector _jspx_dependants = new Vector(7); static {
/*  34 */     _jspx_dependants.add("/common/common.jsp");
/*  35 */     _jspx_dependants.add("/common/commonApplet.jsp");
/*  36 */     _jspx_dependants.add("/common/Permission.jsp");
/*  37 */     _jspx_dependants.add("/common/commonAppletLibs.jsp");
/*  38 */     _jspx_dependants.add("/common/primaryHeader.jsp");
/*  39 */     _jspx_dependants.add("/common/secondaryHeader.jsp");
/*  40 */     _jspx_dependants.add("/common/goMenu.jsp");
/*     */   }
/*     */   
/*     */   public List getDependants() {
/*  44 */     return _jspx_dependants;
/*     */   }
/*     */   
/*     */   public void _jspService(HttpServletRequest request, HttpServletResponse response)
/*     */     throws IOException, ServletException
/*     */   {
/*  50 */     JspFactory _jspxFactory = null;
/*  51 */     PageContext pageContext = null;
/*  52 */     HttpSession session = null;
/*  53 */     ServletContext application = null;
/*  54 */     ServletConfig config = null;
/*  55 */     JspWriter out = null;
/*  56 */     Object page = this;
/*  57 */     JspWriter _jspx_out = null;
/*  58 */     PageContext _jspx_page_context = null;
/*     */     
/*     */     try
/*     */     {
/*  62 */       _jspxFactory = JspFactory.getDefaultFactory();
/*  63 */       response.setContentType("text/html");
/*  64 */       pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
/*     */       
/*  66 */       _jspx_page_context = pageContext;
/*  67 */       application = pageContext.getServletContext();
/*  68 */       config = pageContext.getServletConfig();
/*  69 */       session = pageContext.getSession();
/*  70 */       out = pageContext.getOut();
/*  71 */       _jspx_out = out;
/*     */       
/*  73 */       out.write(10);
/*  74 */       out.write(10);
/*  75 */       out.write(10);
/*  76 */       UserBean ub = null;
/*  77 */       synchronized (session) {
/*  78 */         ub = (UserBean)_jspx_page_context.getAttribute("ub", 3);
/*  79 */         if (ub == null) {
/*  80 */           ub = new UserBean();
/*  81 */           _jspx_page_context.setAttribute("ub", ub, 3);
/*  82 */           out.write(10);
/*     */         }
/*     */       }
/*  85 */       out.write(10);
/*  86 */       out.write(10);
/*  87 */       DeviceBean devBean = null;
/*  88 */       synchronized (session) {
/*  89 */         devBean = (DeviceBean)_jspx_page_context.getAttribute("devBean", 3);
/*  90 */         if (devBean == null) {
/*  91 */           devBean = new DeviceBean();
/*  92 */           _jspx_page_context.setAttribute("devBean", devBean, 3);
/*  93 */           out.write(10);
/*  94 */           out.write(32);
/*  95 */           out.write(32);
/*  96 */           JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("devBean"), "userKey", ub.getUserKey());
/*  97 */           out.write(10);
/*     */         }
/*     */       }
/* 100 */       out.write(10);
/*     */       
/* 102 */       out.write(10);
/*     */       
/* 104 */       if (!ub.isValidUser()) {
/* 105 */         String appleKey = request.getParameter("appleKey");
/* 106 */         if (appleKey == null) {
/* 107 */           if (session != null) {
/*     */             try {
/* 109 */               session.invalidate();
/*     */             } catch (Exception e) {
/* 111 */               System.out.println("Error trying to invalidate session in common.jsp");
/* 112 */               e.printStackTrace();
/*     */             }
/*     */           }
/* 115 */           out.write("\n");
/* 116 */           out.write("            ");
/* 117 */           _jspx_page_context.forward("Relogin.jsp");
/* 118 */           return;
/*     */         }
/* 120 */         if (!ub.validateUserKey(appleKey)) {
/* 121 */           if (session != null) {
/*     */             try {
/* 123 */               session.invalidate();
/*     */             } catch (Exception e) {
/* 125 */               System.out.println("Error trying to invalidate session in common.jsp");
/* 126 */               e.printStackTrace();
/*     */             }
/*     */           }
/* 129 */           out.write("\n");
/* 130 */           out.write("                ");
/* 131 */           _jspx_page_context.forward("Relogin.jsp");
/* 132 */           return;
/*     */         }
/*     */       }
/*     */       else {
/* 136 */         if (!ub.isURLAllowedByLicense(request)) {
/* 137 */           out.write("\n");
/* 138 */           out.write("    <SCRIPT LANGUAGE=\"JavaScript\">\n");
/* 139 */           out.write("       alert('");
/* 140 */           out.print(ub.getTag("campusMgr.jsp.NotAllowedByLicense"));
/* 141 */           out.write("');\n");
/* 142 */           out.write("       if(history.length > 0){\n");
/* 143 */           out.write("           history.go(-1);\n");
/* 144 */           out.write("       }else{\n");
/* 145 */           out.write("           window.location.href=\"Relogin.jsp\";\n");
/* 146 */           out.write("       }\n");
/* 147 */           out.write("    </SCRIPT>\n");
/* 148 */           return;
/*     */         }
/*     */       }
/*     */       
/* 152 */       String primaryHeaderTitle = " ";
/* 153 */       String primaryHeaderImg = ub.getTag("yams.jsp.Tname");
/* 154 */       String leftSideSecondaryValue = " ";
/* 155 */       String rightSideSecondaryText = null;
/* 156 */       String rightSideSecondaryValue = null;
/* 157 */       String rightSidePage = null;
/* 158 */       String helpPage = null;
/* 159 */       boolean printPage = false;
/* 160 */       String jsource = "empty.js";
/* 161 */       boolean enable_plugin = false;
/* 162 */       boolean showGoMenu = true;
/* 163 */       boolean showMenu = true;
/* 164 */       boolean showLogout = true;
/* 165 */       boolean includeGoMenuYuiImports = true;
/*     */       
/* 167 */       boolean rwAccess = false;
/*     */       
/* 169 */       devBean.setUserKey(ub.getUserKey());
/* 170 */       String deviceID = request.getParameter("deviceID");
/* 171 */       ManagedElement theDev = null;
/* 172 */       byte devStatus = 2;
/*     */       
/* 174 */       if (deviceID != null) {
/* 175 */         theDev = devBean.findByElementID(deviceID);
/*     */         
/* 177 */         if (theDev != null)
/*     */         {
/* 179 */           devStatus = theDev.getStatus();
/* 180 */           rwAccess = ub.hasReadWriteAccess(theDev);
/* 181 */           leftSideSecondaryValue = theDev.getName();
/* 182 */           if (leftSideSecondaryValue.equals("Campus Manager")) {
/* 183 */             leftSideSecondaryValue = ub.getTag("com.bsc.brand.ProductName");
/*     */           }
/* 185 */           rightSideSecondaryText = ub.getTag("yams.jsp.Tstatus");
/* 186 */           rightSideSecondaryValue = theDev.getImageLarge(ub.getLocale());
/* 187 */           rightSidePage = "DeviceProperty.jsp";
/*     */         }
/*     */       }
/*     */       
/* 191 */       String style = (String)session.getAttribute("style");
/* 192 */       String cm_bgcolor = "#FCFFF0";
/* 193 */       String spaceColor = "#66CC33";
/* 194 */       int spaceSize = 0;
/*     */       
/* 196 */       List tabs = new ArrayList();
/*     */       
/* 200 */       JspTabNode node = null;
/*     */       
/* 202 */       boolean resize = false;
/* 203 */       int resizeWidth = 0;
/* 204 */       int resizeHeight = 0;
/*     */       
/* 206 */       String bodyClass = null;
/*     */       
/*     */ 
/* 209 */       out.write("\n");
/* 210 */       out.write("\n");
/* 211 */       out.write("\n");
/* 212 */       out.write("\n");
/* 213 */       out.write("\n");
/* 214 */       out.write(10);
/* 215 */       out.write(10);
/*     */       
/* 217 */       out.write("<body bgcolor=\"");
/* 218 */       out.print(cm_bgcolor);
/* 219 */       out.write("\" onResize=\"resize()\" onLoad=\"resize()\" topmargin=\"0\" leftmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" >\n");
/* 220 */       int w_newHeight = 1200;
/* 221 */       int w_newWidth = 1600;
/*     */       
/* 223 */       if (!ub.doesUserHasAccess(request)) {
/* 224 */         out.write("\n");
/* 225 */         out.write("      <SCRIPT LANGUAGE=\"JavaScript\">\n");
/* 226 */         out.write("         alert('");
/* 227 */         out.print(ub.getTag("campusMgr.jsp.YouDoNotHavePermission"));
/* 228 */         out.write("');\n");
/* 229 */         out.write("         top.window.location=\"Logout.jsp\"\n");
/* 230 */         out.write("      </SCRIPT>\n");
/* 231 */         return;
/*     */       }
/* 233 */       out.write(10);
/* 234 */       out.write(10);
/*     */       
/* 236 */       String appletBG = "white";
/* 237 */       String appletFG = "black";
/* 238 */       showGoMenu = false;
/* 239 */       showMenu = false;
/*     */       
/* 241 */       String yams_dist = System.getProperty("yams.dist");
/*     */       
/*     */ 
/* 244 */       File dir = new File(yams_dist + "/ui/ROOT/applets/lib");
/* 245 */       if (!dir.exists()) {
/* 246 */         dir = new File(yams_dist + "/ui/campusMgr/applets/lib");
/*     */       }
/* 248 */       File[] jars = dir.listFiles(new FileFilter() {
/*     */         public boolean accept(File f) {
/* 250 */           return f.getName().endsWith(".jar");
/*     */         }
/* 252 */       });
/*     */       if (jars == null) jars = new File[0];
/* 253 */       String theLibs = "lib/YamsCommonUI.jar";
/* 254 */       theLibs = theLibs + ",lib/YamsApi.jar";
/* 255 */       for (int i = 0; i < jars.length; i++) {
/* 256 */         String name = jars[i].getName();
/* 257 */         if ((!name.equals("YamsCommonUI.jar")) && (!name.equals("YamsApi.jar")))
/*     */         {
/* 259 */           theLibs = theLibs + ",lib/" + name;
/*     */         }
/*     */       }
/*     */       
/* 263 */       out.write(10);
/* 264 */       out.write("\n");
/* 265 */       out.write("<SCRIPT LANGUAGE=\"JavaScript\">\n");
/* 266 */       out.write("\n");
/* 267 */       out.write("function resize()\n");
/* 268 */       out.write("{\n");
/* 269 */       out.write("    var w_maxWidth=1600, w_maxHeight=1200;\n");
/* 270 */       out.write("\n");
/* 271 */       out.write("    if (navigator.appName.indexOf(\"Microsoft\") != -1)\n");
/* 272 */       out.write("    {\n");
/* 273 */       out.write("        w_newWidth=document.body.clientWidth;\n");
/* 274 */       out.write("        w_newHeight=document.body.clientHeight;\n");
/* 275 */       out.write("    }\n");
/* 276 */       out.write("    else\n");
/* 277 */       out.write("    {\n");
/* 278 */       out.write("        var netscapeScrollWidth=15;\n");
/* 279 */       out.write("        w_newWidth=window.innerWidth-netscapeScrollWidth;\n");
/* 280 */       out.write("        w_newHeight=window.innerHeight-netscapeScrollWidth;\n");
/* 281 */       out.write("    }\n");
/* 282 */       out.write("    if (w_newWidth>w_maxWidth)\n");
/* 283 */       out.write("        w_newWidth=w_maxWidth;\n");
/* 284 */       out.write("\n");
/* 285 */       out.write("    if (w_newHeight>w_maxHeight)\n");
/* 286 */       out.write("        w_newHeight=w_maxHeight;\n");
/* 287 */       out.write("\n");
/* 288 */       out.write("    window.scroll(0,0);\n");
/* 289 */       out.write("\n");
/* 290 */       out.write("//    document.plugin.myApplet.setSize(w_newWidth,w_newHeight);\n");
/* 291 */       out.write("}\n");
/* 292 */       out.write("window.onResize = resize;\n");
/* 293 */       out.write("window.onLoad = resize;\n");
/* 294 */       out.write("\n");
/* 295 */       out.write("</SCRIPT>\n");
/* 296 */       out.write(10);
/*     */       
/* 299 */       primaryHeaderTitle = ub.getTag("EvtoAlMap.Title");
/*     */       
/* 314 */       out.write(10);
/*     */       
/* 316 */       String product = "";
/* 317 */       String version = "";
/* 318 */       String appliance = "";
/* 319 */       SoftwareProperties swprop = ub.getSoftwareProperties();
/* 320 */       String stat = "Running";
/* 321 */       if (swprop != null) {
/* 322 */         appliance = swprop.getApplianceName();
/* 323 */         product = swprop.getProductVersionShort();
/* 324 */         version = swprop.getWorkingCMOSShort();
/* 325 */         if ("NetworkControlManager".equals(product)) {
/* 326 */           product = "Network Control Manager";
/*     */         }
/*     */       }
/*     */       else {
/* 330 */         stat = "Down";
/*     */       }
/* 332 */       String servername = ub.getNamingFactory();
/*     */       
/* 334 */       out.write("\n");
/* 335 */       out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n");
/* 336 */       out.write("\"http://www.w3.org/TR/html4/loose.dtd\">\n");
/* 337 */       out.write("<html>\n");
/* 338 */       out.write("<head>\n");
/* 339 */       out.write("  <title>");
/* 340 */       out.print(servername);
/* 341 */       out.write(" :: ");
/* 342 */       out.print(version);
/* 343 */       out.write(" :: ");
/* 344 */       out.print(product);
/* 345 */       out.write(" </title>\n");
/* 346 */       out.write("  <meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">\n");
/* 347 */       out.write("  <link rel=\"stylesheet\" href=\"header.css\" type=\"text/css\">\n");
/* 348 */       out.write("  <link rel=\"stylesheet\" href=\"body.css\" type=\"text/css\">                                                    \n");
/* 349 */       out.write("  <script language=Javascript src=\"./js/");
/* 350 */       out.print(jsource);
/* 351 */       out.write("\"></script>\n");
/* 352 */       out.write("\n");
/* 353 */       out.write("</head>\n");
/*     */       
/* 355 */       if (bodyClass != null) {
/* 356 */         out.write("\n");
/* 357 */         out.write("<body class=\"");
/* 358 */         out.print(bodyClass);
/* 359 */         out.write("\">\n");
/*     */       }
/*     */       else {
/* 362 */         out.write("\n");
/* 363 */         out.write("<body>\n");
/*     */       }
/* 365 */       out.write("\n");
/* 366 */       out.write("<div id=\"header\">\n");
/* 367 */       out.write("  <div id=\"productLogo\" >\n");
/* 368 */       out.write("  <a href=\"");
/* 369 */       out.print(ub.getTag("com.bsc.brand.CompanyInfo"));
/* 370 */       out.write("\" target=\"_blank\">\n");
/* 371 */       out.write("    <img src=\"");
/* 372 */       out.print(ub.getTag("com.bsc.brand.IMG_JPG"));
/* 373 */       out.write("\" /></a> \n");
/* 374 */       out.write("  </div>\n");
/* 375 */       out.write(10);
/* 376 */       out.write("  <div id=\"icon\">\n");
/*     */       
/* 378 */       if ((rightSideSecondaryText != null) || (rightSidePage != null)) {
/* 379 */         if (rightSideSecondaryText == ub.getTag("yams.jsp.Logout")) {
/* 380 */           out.write(" \n");
/* 381 */           out.write("      &nbsp;\n");
/*     */         }
/* 383 */         else if ((rightSidePage == null) && (rightSideSecondaryText != null)) {
/* 384 */           out.write("\n");
/* 385 */           out.write("      <div id=\"iconbg\"><img src=\"applets/");
/* 386 */           out.print(rightSideSecondaryValue);
/* 387 */           out.write("\" height=\"32\" width=\"32\" border=\"0\"></div>\n");
/*     */         }
/*     */         else {
/* 390 */           if ((rightSideSecondaryText != null) && (rightSidePage != null)) {
/* 391 */             out.write("\n");
/* 392 */             out.write("      <div id=\"iconbg\"><a href=\"");
/* 393 */             out.print(rightSidePage);
/* 394 */             out.write("?deviceID=");
/* 395 */             out.print(URLEncoder.encode(deviceID, "UTF-8"));
/* 396 */             out.write("\" target=\"_blank\">\n");
/* 397 */             out.write("      <img src=\"applets/");
/* 398 */             out.print(rightSideSecondaryValue);
/* 399 */             out.write("\" height=\"32\" width=\"32\" border=\"0\"></a></div>\n");
/*     */           }
/*     */           else {
/* 402 */             out.write("\n");
/* 403 */             out.write("      &nbsp;\n");
/*     */           }
/*     */         } }
/* 406 */       out.write("\n");
/* 407 */       out.write("  </div>\n");
/* 408 */       out.write("  <div id=\"stitle\" >");
/* 409 */       out.print(primaryHeaderTitle);
/* 410 */       out.write("<br>");
/* 411 */       out.print(com.bsc.util.StringParser.escapeHtml(leftSideSecondaryValue));
/* 412 */       out.write("</div>\n");
/* 413 */       out.write("</div>\n");
/* 414 */       out.write("<div id=\"help\">\n");
/*     */       
/* 416 */       if (showMenu)
/*     */       {
/* 418 */         if ((showGoMenu) && (ub.isUserAdministrator())) {
/* 419 */           String menuTag = "com.bsc.ui.common.navigation.view.APPLETS";
/* 420 */           if (ub.isOnNCM()) {
/* 421 */             menuTag = "com.bsc.ui.common.navigation.view.NCMMENU";
/*     */           }
/*     */           
/* 424 */           out.write("\n");
/* 425 */           out.write("<!-- GO MENU START -->\n");
/* 426 */           out.write(10);
/* 427 */           LoaderInterfaceBean gm_loaderBean = null;
/* 428 */           synchronized (session) {
/* 429 */             gm_loaderBean = (LoaderInterfaceBean)_jspx_page_context.getAttribute("gm_loaderBean", 3);
/* 430 */             if (gm_loaderBean == null) {
/* 431 */               gm_loaderBean = new LoaderInterfaceBean();
/* 432 */               _jspx_page_context.setAttribute("gm_loaderBean", gm_loaderBean, 3);
/*     */             }
/*     */           }
/* 435 */           out.write(10);
/* 436 */           JspRuntimeLibrary.handleSetProperty(_jspx_page_context.findAttribute("gm_loaderBean"), "userKey", ub.getUserKey());
/* 437 */           out.write(10);
/*     */           
/*     */ 
/* 440 */           if (includeGoMenuYuiImports)
/*     */           {
/* 442 */             out.write("\n");
/* 443 */             out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"js/yui/menu/assets/skins/sam/menu.css\">\n");
/* 444 */             out.write("<script type=\"text/javascript\" src=\"js/yui/yahoo-dom-event/yahoo-dom-event.js\"></script>\n");
/* 445 */             out.write("<script type=\"text/javascript\" src=\"js/yui/container/container_core.js\"></script>\n");
/* 446 */             out.write("<script type=\"text/javascript\" src=\"js/yui/menu/menu.js\"></script>\n");
/*     */           }
/*     */           
/*     */ 
/* 450 */           out.write("\n");
/* 451 */           out.write("<script type=\"text/javascript\">\n");
/* 452 */           out.write("YAHOO.util.Event.onContentReady(\"topMenu\",function() {\n");
/* 453 */           out.write("  var oMenuBar = new YAHOO.widget.MenuBar(\"topMenu\",{autosubmenudisplay:false, hidedelay: 750, lazyload: true,maxHeight: 900});\n");
/* 454 */           out.write("  oMenuBar.render();\n");
/* 455 */           out.write("});\n");
/* 456 */           out.write("</script>\n");
/* 457 */           out.write("<style type=\"text/css\">\n");
/* 458 */           out.write("#topMenu { z-index: 20000 }\n");
/* 459 */           out.write("#goMenu { z-index: 20000 }\n");
/* 460 */           out.write("#help .yui-skin-sam a:visited { color: black; background-color: inherit; }\n");
/* 461 */           out.write("#help .yui-skin-sam a.yuimenuitem { color: inherit; background: inherit;}\n");
/* 462 */           out.write("#help .yui-skin-sam a { color: black; background-color: inherit; }\n");
/* 463 */           out.write("#help .yui-skin-sam a:hover { color: #ff6600; background-color: inherit; }\n");
/* 464 */           out.write("</style>\n");
/* 465 */           out.write("<div class='yui-skin-sam'>\n");
/* 466 */           out.write("<div class='yui-t1'>\n");
/* 467 */           out.write("<div id='topMenu' class='yuimenubar yuimenubarnav'>\n");
/* 468 */           out.write("<div class='bd'>\n");
/* 469 */           out.write("<ul class='first-of-type'>\n");
/* 470 */           out.write("<li class='yuimenubaritem first-of-type'>\n");
/* 471 */           out.write("<a class='yuimenubaritemlabel' href='#'>Go</a>\n");
/* 472 */           out.write("<div id='goMenu' class='yuimenu'>\n");
/* 473 */           out.write("<div class='bd'><ul>\n");
/* 474 */           ArrayList gm_labels = ub.getTagStartsWith(menuTag + ".label.");
/* 475 */           Hashtable gm_targets = new Hashtable();
/* 476 */           Hashtable gm_elements = new Hashtable();
/*     */           
/* 478 */           ArrayList resourceTags = new ArrayList();
/* 479 */           Object gm_resourceobj = gm_loaderBean.getLoaderValue("LoaderResourceTags");
/* 480 */           if ((gm_resourceobj != null) && ((gm_resourceobj instanceof ArrayList))) {
/* 481 */             resourceTags = (ArrayList)gm_resourceobj;
/*     */           }
/* 483 */           ArrayList gm_removeList = new ArrayList();
/* 484 */           String gm_baseTag = menuTag + ".";
/* 485 */           for (int idx = 0; idx < gm_labels.size(); idx++) {
/* 486 */             String gm_tag = (String)gm_labels.get(idx);
/* 487 */             String gm_labelTag = gm_baseTag + "label." + gm_tag;
/* 488 */             String gm_targetTag = gm_baseTag + "target." + gm_tag;
/* 489 */             String gm_typeTag = gm_baseTag + "type." + gm_tag;
/* 490 */             String gm_pluginTag = gm_baseTag + "requiredPlugin." + gm_tag;
/* 491 */             String gm_url = ub.getTag(gm_targetTag);
/* 492 */             String gm_type = ub.getTag(gm_typeTag);
/* 493 */             String gm_plugin = ub.getTag(gm_pluginTag);
/* 494 */             if (gm_plugin != null) {
/* 495 */               if (gm_plugin.equals(gm_pluginTag))
/*     */               {
/* 497 */                 gm_plugin = null;
/*     */               } }
/* 499 */             if ((gm_plugin == null) || (resourceTags.contains(gm_plugin)))
/*     */             {
/*     */ 
/*     */ 
/* 503 */               if ((gm_type != null) && (!gm_type.equals(gm_typeTag))) {
/* 504 */                 String deviceId = (String)gm_elements.get(gm_type);
/* 505 */                 if (deviceId == null) {
/*     */                   try {
/* 507 */                     byte elementId = Byte.parseByte(gm_type);
/* 508 */                     ArrayList go_meList = devBean.getElementsByType(elementId);
/* 509 */                     if (go_meList.size() > 0) {
/* 510 */                       ManagedElement m = (ManagedElement)go_meList.get(0);
/* 511 */                       deviceId = Long.toString(m.getID());
/* 512 */                       gm_elements.put(gm_type, deviceId);
/*     */                     }
/*     */                   }
/*     */                   catch (Exception e)
/*     */                   {
/* 517 */                     e.printStackTrace();
/*     */                   }
/*     */                 }
/*     */                 if (deviceId == null) { gm_removeList.add(gm_tag); continue; }
/* 520 */                 gm_url = gm_url + "?deviceID=" + deviceId;
/*     */               }
/* 522 */               gm_labels.set(idx, ub.getTag(gm_labelTag));
/* 523 */               gm_targets.put(gm_labels.get(idx), gm_url);
/*     */             }
/* 525 */             else { gm_removeList.add(gm_tag);
/*     */             }
/*     */           }
/* 528 */           gm_labels.removeAll(gm_removeList);
/* 529 */           Collections.sort(gm_labels);
/* 530 */           String prevSubmenu = null;
/* 531 */           for (int idx = 0; idx < gm_labels.size(); idx++) {
/* 532 */             String label = (String)gm_labels.get(idx);
/* 533 */             String url = (String)gm_targets.get(label);
/* 534 */             String menulabel = null;
/* 535 */             int subIndex = label.indexOf("->");
/* 536 */             if (subIndex != -1) {
/* 537 */               menulabel = label.substring(0, subIndex);
/* 538 */               label = label.substring(subIndex + 2);
/*     */             }
/* 540 */             if ((prevSubmenu != null) && ((subIndex == -1) || (!prevSubmenu.equals(menulabel)))) {
/* 541 */               out.write("</ul></div></div></li>\n");
/* 542 */               out.write("<!-- End " + prevSubmenu + " -->\n");
/* 543 */               prevSubmenu = null;
/*     */             }
/*     */             
/*     */ 
/* 547 */             if ((subIndex != -1) && (prevSubmenu == null)) {
/* 548 */               out.write("<!-- Start " + menulabel + " -->\n");
/* 549 */               out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='#'>" + menulabel + "</a>\n");
/* 550 */               out.write("<div id='" + menulabel + "' class='yuimenu'>\n");
/* 551 */               out.write("<div class='bd'>\n");
/* 552 */               out.write("<ul class='first-of-type'>\n");
/*     */               
/* 554 */               prevSubmenu = menulabel;
/*     */             }
/*     */             
/*     */ 
/* 558 */             out.write("<li class='yuimenuitem'><a class='yuimenuitemlabel' href='" + url + "'>" + label + "</a></li>\n");
/*     */           }
/* 560 */           if (prevSubmenu != null) {
/* 561 */             out.write("</ul></div></div></li>\n");
/* 562 */             out.write("<!-- End " + prevSubmenu + " -->\n");
/*     */           }
/* 564 */           out.write("</ul></div></div></li>\n");
/* 565 */           if ((helpPage != null) && (helpPage.length() > 0)) {
/* 566 */             out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='#' onclick=\"javascript:window.open('");
/* 567 */             out.print(helpPage);
/* 568 */             out.write("')\">Help</a></li>\n");
/*     */           } else {
/* 570 */             out.write("<li class='yuimenubaritem'><a href='#' class='yuimenubaritemlabel'>Help</a></li>\n");
/*     */           }
/* 572 */           out.write("<li class='yuimenubaritem'><a class='yuimenubaritemlabel' href='Logout.jsp'>Logout</a>\n");
/* 573 */           out.write("</li></ul></div></div></div></div>");
/* 574 */           out.write("\n");
/* 575 */           out.write("<!-- GO MENU END -->\n");
/*     */         } else {
/* 577 */           if (ub.isOnNCM()) {
/* 578 */             out.write("\n");
/* 579 */             out.write("<a href=\"NCMMgtGlobalFind.jsp\" > Main |</a>\n");
/*     */           }
/* 581 */           if (helpPage == "MainViewHelp.jsp") {
/* 582 */             out.write("\n");
/* 583 */             out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
/* 584 */             out.print(helpPage);
/* 585 */             out.write("','HelpViewerWindow','width=680,height=500,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
/*     */           }
/* 587 */           else if (helpPage == "OperatorHelp.jsp") {
/* 588 */             out.write("\n");
/* 589 */             out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
/* 590 */             out.print(helpPage);
/* 591 */             out.write("','HelpViewerWindow','width=680,height=300,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
/*     */           }
/* 593 */           else if (helpPage == "HelpDeskHelp.jsp") {
/* 594 */             out.write("\n");
/* 595 */             out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
/* 596 */             out.print(helpPage);
/* 597 */             out.write("','HelpViewerWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
/*     */           }
/* 599 */           else if (helpPage != null) {
/* 600 */             out.write("\n");
/* 601 */             out.write("<a href='javascript://'  onClick=\"javascript:window.open('");
/* 602 */             out.print(helpPage);
/* 603 */             out.write("','HelpViewerWindow','width=680,height=380,statusbar=no,scrollbars=yes,toolbar=no,resizable=yes')\"> Help</a>\n");
/*     */           }
/* 605 */           if ((showLogout) && (!ub.isKioskUser())) {
/* 606 */             out.write("\n");
/* 607 */             out.write("<a href=\"Logout.jsp\" >| Logout </a>\n");
/*     */           }
/*     */         }
/*     */       }
/* 611 */       out.write("\n");
/* 612 */       out.write("</div>");
/* 613 */       out.write(10);
/*     */       
/*     */       // A request without a User-Agent header is treated like a non-MSIE browser
/*     */       String userAgent = request.getHeader("User-Agent");
/* 615 */       if ((userAgent == null) || (!userAgent.contains("MSIE"))) {
/* 616 */         out.write("\n");
/* 617 */         out.write("\n");
/* 618 */         out.write("\n");
/* 619 */         out.write("    ");
/* 620 */         out.write("<OBJECT classid=\"clsid:8AD9C840-044E-11D1-B3E9-00805F499D93\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" codebase=\"http://java.sun.com/products/plugin/1.2.2/jinstall-1_2_2-win.cab#Version=1,2,2,0\">");
/* 621 */         out.write("\n");
/* 622 */         out.write("<PARAM name=\"java_code\" value=\"com.bsc.ui.evtoalmap.BSCEvtoAlVApp\">");
/* 623 */         out.write("\n");
/* 624 */         out.write("<PARAM name=\"java_codebase\" value=\"applets\">");
/* 625 */         out.write("\n");
/* 626 */         out.write("<PARAM name=\"type\" value=\"application/x-java-applet;version=1.5\">");
/* 627 */         out.write("\n");
/* 628 */         out.write("<PARAM name=\"NamingFactory\" value=\"" + ub.getNamingFactory() + "\">");
/* 629 */         out.write("\n");
/* 630 */         out.write("<PARAM name=\"NamingProvider\" value=\"" + ub.getNamingProvider() + "\">");
/* 631 */         out.write("\n");
/* 632 */         out.write("<PARAM name=\"UserKey\" value=\"" + ub.getUserKey() + "\">");
/* 633 */         out.write("\n");
/* 634 */         out.write("<PARAM name=\"BGCOLOR\" value=\"" + appletBG + "\">");
/* 635 */         out.write("\n");
/* 636 */         out.write("<PARAM name=\"FGCOLOR\" value=\"" + appletFG + "\">");
/* 637 */         out.write("\n");
/* 638 */         out.write("<PARAM name=\"java_archive\" value=\"lib/AlarmUI.jar\">");
/* 639 */         out.write("\n");
/* 640 */         out.write("<PARAM name=\"cache_option\" value=\"Plugin\">");
/* 641 */         out.write("\n");
/* 642 */         out.write("<PARAM name=\"cache_archive\" value=\"" + theLibs + "\">");
/* 643 */         out.write("\n");
/* 644 */         out.write("<PARAM name=\"code\" value=\"com.bsc.ui.evtoalmap.BSCEvtoAlVApp\">");
/* 645 */         out.write("\n");
/* 646 */         out.write("<PARAM name=\"codebase\" value=\"applets\">");
/* 647 */         out.write("\n");
/* 648 */         out.write("<PARAM name=\"archive\" value=\"" + theLibs + "\">");
/* 649 */         out.write("\n");
/* 650 */         out.write("<COMMENT>");
/* 651 */         out.write("\n");
/* 652 */         out.write("<EMBED type=\"application/x-java-applet;version=1.5\" name=\"myApplet\" width=\"98%\" height=\"90%\" hspace=\"5\" vspace=\"5\" pluginspage=\"http://java.sun.com/products/plugin/\" java_code=\"com.bsc.ui.evtoalmap.BSCEvtoAlVApp\" java_codebase=\"applets\"");
/* 653 */         out.write(" NamingFactory=\"" + ub.getNamingFactory() + "\"");
/* 654 */         out.write(" NamingProvider=\"" + ub.getNamingProvider() + "\"");
/* 655 */         out.write(" UserKey=\"" + ub.getUserKey() + "\"");
/* 656 */         out.write(" BGCOLOR=\"" + appletBG + "\"");
/* 657 */         out.write(" FGCOLOR=\"" + appletFG + "\"");
/* 658 */         out.write(" java_archive=\"lib/AlarmUI.jar\"");
/* 659 */         out.write(" cache_option=\"Plugin\"");
/* 660 */         out.write(" cache_archive=\"" + theLibs + "\"");
/* 661 */         out.write(" code=\"com.bsc.ui.evtoalmap.BSCEvtoAlVApp\"");
/* 662 */         out.write(" codebase=\"applets\"");
/* 663 */         out.write(" archive=\"" + theLibs + "\"");
/* 664 */         out.write("/>");
/* 665 */         out.write("\n");
/* 666 */         out.write("<NOEMBED>");
/* 667 */         out.write("\n");
/* 668 */         out.write("\n");
/* 669 */         out.write("</NOEMBED>");
/* 670 */         out.write("\n");
/* 671 */         out.write("</COMMENT>");
/* 672 */         out.write("\n");
/* 673 */         out.write("</OBJECT>");
/* 674 */         out.write("\n");
/* 675 */         out.write(10);
/*     */       }
/*     */       else {
/* 678 */         out.write("\n");
/* 679 */         out.write("        <div id=\"appletContainer\"></div>\n");
/* 680 */         out.write("        <script type=\"text/javascript\" src=\"appletDynamicLoad.js?className=com.bsc.ui.evtoalmap.BSCEvtoAlVApp\"></script>\n");
/*     */       }
/*     */       
/* 683 */       out.write("\n");
/* 684 */       out.write("\n");
/* 685 */       out.write("</body>\n");
/* 686 */       out.write("</html>\n");
/*     */     } catch (Throwable t) {
/* 688 */       if (!(t instanceof SkipPageException)) {
/* 689 */         out = _jspx_out;
/* 690 */         if ((out != null) && (out.getBufferSize() != 0))
/* 691 */           out.clearBuffer();
/* 692 */         if (_jspx_page_context != null) { _jspx_page_context.handlePageException(t);
/*     */         }
/*     */       }
/*     */     } finally {
/* 696 */       if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
/*     */     }
/*     */   }
/*     */ }
