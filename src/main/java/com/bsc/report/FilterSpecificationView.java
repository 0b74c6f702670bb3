/*
 * Holds a named report view: its report type, its criteria as field name to a single value, the
 * fields it shows and its export format; ReportBean.buildFilter fills the type and criteria from
 * posted form values, and replaceView names and stores it.
 */
package com.bsc.report;

import com.bsc.api.database.FilterSpecification;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A stored report view: its name, the report type, the criteria chosen for it, the fields it shows and its format. */
public class FilterSpecificationView extends FilterSpecification {
    private String name;
    private String reportType;
    /**
     * Starts empty so callers can put into getCriteria() at once; the getter returns this live
     * map, not a copy.
     */
    private Map<String, String> criteria = new HashMap<>();
    private List<String> desiredFields;
    private ExportType exportType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getReportType() { return reportType; }
    public void setReportType(String reportType) { this.reportType = reportType; }
    public Map<String, String> getCriteria() { return criteria; }
    public void setCriteria(Map<String, String> criteria) { this.criteria = criteria; }
    public List<String> getDesiredFields() { return desiredFields; }
    public void setDesiredFields(List<String> desiredFields) { this.desiredFields = desiredFields; }
    public ExportType getExportType() { return exportType; }
    public void setExportType(ExportType exportType) { this.exportType = exportType; }
}
