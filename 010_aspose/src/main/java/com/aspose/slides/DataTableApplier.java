/*
 * Moves a chart's data table settings between the parsed data table element and the chart model.
 * Loading turns the chart's data table on or off depending on whether the element exists. It then
 * copies the border and legend-key flags the element carries, its shape and text formatting, and
 * its extension list. Saving writes all of these back, but only when the chart has a data table.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.DataTableElement;
import com.aspose.slides.chartxml.DataTableHolder;

class DataTableApplier {
    public static void loadDataTable(IChart chart, DataTableElement dataTable, ConversionContext context) {
        if (dataTable == null) {
            chart.hasDataTable(false);
            return;
        }
        chart.hasDataTable(true);
        IDataTable chartDataTable = chart.getChartDataTable();
        // Flags are copied only when present, so missing elements keep the data table's existing
        // values; the format and text properties below are applied even when the element lacks
        // them.
        if (dataTable.getShowHorzBorder() != null)
            chartDataTable.hasBorderHorizontal(dataTable.getShowHorzBorder().getValue());
        if (dataTable.getShowVertBorder() != null)
            chartDataTable.hasBorderVertical(dataTable.getShowVertBorder().getValue());
        if (dataTable.getShowOutline() != null)
            chartDataTable.hasBorderOutline(dataTable.getShowOutline().getValue());
        if (dataTable.getShowKeys() != null)
            chartDataTable.setShowLegendKey(dataTable.getShowKeys().getValue());
        FormatApplier.applyFormat(chartDataTable.getFormat(), dataTable.getSpPr(), context);
        ChartTextFormatConverter.applyTextFormat(chartDataTable.getTextFormat(), dataTable.getTxPr(), context);
        ((DataTable) chartDataTable).getDataTableState().setExtLst(dataTable.getExtLst());
    }


    public static void saveDataTable(IChart chart, DataTableHolder dataTableHolder, PresentationResourceCache cache) {
        if (chart.hasDataTable() == false)
            return;

        // The holder is dereferenced only after the data table check, so it may be null only for
        // charts without a data table.
        DataTableElement dataTable = dataTableHolder.getDataTable();
        IDataTable chartDataTable = chart.getChartDataTable();

        dataTable.showHorzBorderHandler.getOrCreate().setValue(chartDataTable.hasBorderHorizontal());
        dataTable.showVertBorderHandler.getOrCreate().setValue(chartDataTable.hasBorderVertical());
        dataTable.showOutlineHandler.getOrCreate().setValue(chartDataTable.hasBorderOutline());
        dataTable.showKeysHandler.getOrCreate().setValue(chartDataTable.getShowLegendKey());
        FormatApplier.applyFormatReference(chartDataTable.getFormat(), dataTable.secondChildHandler, cache);
        ChartTextFormatConverter.saveTextFormat(chartDataTable.getTextFormat(), dataTable.fourthChildHandler, cache);
        dataTable.seventhChildHandler.setValue(((DataTable) chartDataTable).getDataTableState().getChildren());
    }
}
