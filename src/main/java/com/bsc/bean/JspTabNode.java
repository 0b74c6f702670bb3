package com.bsc.bean;

/** One tab of a page's tab pane: the page it opens and its label (the image and width are the page's own). */
public class JspTabNode {
    private final String ref;
    private final String name;

    public JspTabNode(String img, String ref, String name) {
        this.ref = ref;
        this.name = name;
    }

    public JspTabNode(String img, String ref, String name, String width) { this(img, ref, name); }

    public String getRef() { return ref; }
    public String getName() { return name; }
}
