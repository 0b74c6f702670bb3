package com.bsc.util;

import org.displaytag.export.DefaultRtfExportView;
import org.displaytag.model.TableModel;

/**
 * displaytag's RTF export, holding the whole list when the export is of the full list (export.amount=list), as the
 * CSV, Excel, XML and PDF exports do: displaytag 1.2's iText views write only the rows of the page on screen.
 */
public class FullListRtfExportView extends DefaultRtfExportView {
    public void setParameters(TableModel model, boolean exportFullList, boolean includeHeader, boolean decorateValues) {
        if (exportFullList) model.setRowListPage(model.getRowListFull());
        super.setParameters(model, exportFullList, includeHeader, decorateValues);
    }
}
