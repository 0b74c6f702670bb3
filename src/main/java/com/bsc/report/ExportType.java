package com.bsc.report;

/** The formats a report is written in. */
public enum ExportType { HTML, CSV, PDF, XML, EXCEL }
