package com.bsc.api.database;

/** The base of every kind of object the appliance stores: its ID and the landscape (server) it belongs to. */
public class DatabaseObject {
    private long id;
    private long landscape;

    public long getID() { return id; }
    public void setID(long id) { this.id = id; }
    public long getLandscape() { return landscape; }
    public void setLandscape(long landscape) { this.landscape = landscape; }
}
