package com.bsc.api.database;

/** The appliance holds no object that the request asks for. */
public class NoSuchDatabaseObjectException extends Exception {
    public NoSuchDatabaseObjectException(String message) { super(message); }
}
