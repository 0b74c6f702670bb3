package com.bsc.api.database;

/** The appliance holds no object of the kind asked for. */
public class NoSuchDatabaseObjectException extends Exception {
    public NoSuchDatabaseObjectException(String message) { super(message); }
}
