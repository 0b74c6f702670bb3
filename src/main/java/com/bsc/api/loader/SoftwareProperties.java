/*
 * Carries the appliance's name and its short product and CMOS version strings as four settable
 * text properties; nothing here parses or compares them.
 */
package com.bsc.api.loader;

/** What the appliance reports of its software: its name and the product and CMOS versions. */
public class SoftwareProperties {
    /**
     * All four start null and stay so until their setters run.
     */
    private String applianceName;
    private String productVersionShort;
    private String workingCMOSShort;
    private String CMOSShort;

    public String getApplianceName() { return applianceName; }
    public void setApplianceName(String applianceName) { this.applianceName = applianceName; }
    public String getProductVersionShort() { return productVersionShort; }
    public void setProductVersionShort(String productVersionShort) { this.productVersionShort = productVersionShort; }
    public String getWorkingCMOSShort() { return workingCMOSShort; }
    public void setWorkingCMOSShort(String workingCMOSShort) { this.workingCMOSShort = workingCMOSShort; }
    public String getCMOSShort() { return CMOSShort; }
    public void setCMOSShort(String CMOSShort) { this.CMOSShort = CMOSShort; }
}
