package com.bsc.bean;

import appliance.Appliance;
import com.bsc.api.database.FilterSpecification;
import com.bsc.report.FilterSpecificationView;
import com.bsc.report.ScheduledReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The web tier's access to the reports: the generated report files, and the stored report views and their schedules. */
public class ReportBean {
    /** The parameters of the report forms that are not criteria of the report. */
    private static final List<String> FORM = Arrays.asList("appleKey", "action_", "viewName", "reportType", "selected", "exportType", "scheduleType");

    private String userKey;

    public void setUserKey(String userKey) { this.userKey = userKey; }

    /** The report files the appliance has written, in the console's report/ folder (${yams.dist}/ui/ROOT/report). */
    public ArrayList getArchives() {
        File[] files = new File(System.getProperty("yams.dist"), "ui/ROOT/report").listFiles(File::isFile);
        return files == null ? new ArrayList() : new ArrayList(Arrays.asList(files));
    }

    /** A report view of the type whose criteria are the posted parameters (name -> values) that have a value. */
    public FilterSpecification buildFilter(String reportType, Map params) {
        FilterSpecificationView view = new FilterSpecificationView();
        view.setReportType(reportType);
        for (Object o : params.entrySet()) {
            Map.Entry<String, String[]> e = (Map.Entry<String, String[]>) o;
            if (!FORM.contains(e.getKey()) && e.getValue().length > 0 && e.getValue()[0].length() > 0) {
                view.getCriteria().put(e.getKey(), e.getValue()[0]);
            }
        }
        return view;
    }

    private static FilterSpecificationView view(String name) {
        for (FilterSpecificationView v : Appliance.get().<FilterSpecificationView>list("reportViews")) {
            if (v.getName().equals(name)) return v;
        }
        return null;
    }

    /** Stores the view under the name, in place of a view of that name. */
    public void replaceView(FilterSpecificationView view, String name) {
        Appliance.get().remove("reportViews", view(name));
        view.setName(name);
        Appliance.get().add("reportViews", view);
    }

    /** Schedules the report of the named view (in place of its schedule); false when there is no such view. */
    public boolean addScheduledObject(String name, String exportType, String scheduleType) {
        if (view(name) == null) return false;
        removeSchedule(name);
        ScheduledReport s = new ScheduledReport();
        s.setViewName(name);
        s.setExportType(exportType);
        s.setScheduleType(scheduleType);
        Appliance.get().add("reportSchedules", s);
        return true;
    }

    private static void removeSchedule(String name) {
        for (ScheduledReport s : Appliance.get().<ScheduledReport>list("reportSchedules")) {
            if (s.getViewName().equals(name)) Appliance.get().remove("reportSchedules", s);
        }
    }

    /** Removes the named view and its schedule. */
    public void removeView(String name) {
        Appliance.get().remove("reportViews", view(name));
        removeSchedule(name);
    }
}
