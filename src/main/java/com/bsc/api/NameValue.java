package com.bsc.api;

/** A name with its value, e.g. a server's name and address for a choice list. */
public class NameValue {
    private final String name;
    private final Object value;

    public NameValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
