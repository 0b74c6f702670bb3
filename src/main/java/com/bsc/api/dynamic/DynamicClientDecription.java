package com.bsc.api.dynamic;

/** The descriptive details kept with a client (the pages only carry it along). */
public class DynamicClientDecription {
}
