/*
 * Pairs a name with any value in a mutable holder; DynamicClient keeps its named attributes as a
 * list of these and finds them by name.
 */
package com.bsc.api;

/** A name with its value. */
public class NameValue {
    private String name;
    private Object value;

    public NameValue() {}

    public NameValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Object getValue() { return value; }
    public void setValue(Object value) { this.value = value; }
}
