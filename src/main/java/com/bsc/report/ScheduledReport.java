package com.bsc.report;

/** A report view's report that the appliance writes on a schedule, in a format. */
public class ScheduledReport {
    private String viewName;
    private String exportType;
    private String scheduleType;

    public String getViewName() { return viewName; }
    public void setViewName(String viewName) { this.viewName = viewName; }
    public String getExportType() { return exportType; }
    public void setExportType(String exportType) { this.exportType = exportType; }
    public String getScheduleType() { return scheduleType; }
    public void setScheduleType(String scheduleType) { this.scheduleType = scheduleType; }
}
