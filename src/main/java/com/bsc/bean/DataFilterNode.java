package com.bsc.bean;

import java.util.ArrayList;

/** A list a search found, kept in the user's cache with the filter (criteria) that found it. */
public class DataFilterNode {
    private final Object filter;
    private final ArrayList data;

    public DataFilterNode(Object filter, ArrayList data) {
        this.filter = filter;
        this.data = data;
    }

    public Object getFilter() { return filter; }
    public ArrayList getData() { return data; }
}
