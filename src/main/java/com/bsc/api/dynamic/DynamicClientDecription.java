/*
 * Holds a client's owner, postal, phone and PC details as settable text fields; only the owner ID
 * and city have getters, so the others can be written but not read back here.
 */
package com.bsc.api.dynamic;

/** The descriptive details kept with a client (the pages only carry it along). */
public class DynamicClientDecription {
    /**
     * Every field starts null and stays so until its setter runs; no setter checks or trims its
     * input.
     */
    private String ownerID;
    private String address;
    private String city;
    private String state;
    private String zipCode;
    private String phone;
    private String PCType;
    private String PCserialNumber;
    private String PCPartNumber;

    public String getOwnerID() { return ownerID; }
    public void setOwnerID(String ownerID) { this.ownerID = ownerID; }
    public void setAddress(String address) { this.address = address; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public void setState(String state) { this.state = state; }
    public void setZipCode(String zipCode) { this.zipCode = zipCode; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setPCType(String PCType) { this.PCType = PCType; }
    public void setPCserialNumber(String PCserialNumber) { this.PCserialNumber = PCserialNumber; }
    public void setPCPartNumber(String PCPartNumber) { this.PCPartNumber = PCPartNumber; }
}
