package com.bsc.api.database;

/** The appliance has no stored object of the kind asked for. */
public class NoSuchDatabaseObjectException extends Exception {
    public NoSuchDatabaseObjectException(String message) { super(message); }
}
