/*
 * Builds one legend entry per chart series, named after the series and filled from it, and keeps
 * the entries in a list; the constructor fills the list once.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class SeriesLabelList {
    private List<LegendEntryWrapper> seriesLabels = new List<LegendEntryWrapper>();

    SeriesLabelList(DataTable dataTable, ChartModel2 model) {
        buildSeriesLabels(dataTable, model);
    }


    List<LegendEntryWrapper> getSeriesLabels() {
        return seriesLabels;
    }


    void setSeriesLabels(List<LegendEntryWrapper> seriesLabels) {
        this.seriesLabels = seriesLabels;
    }


    /**
     * Appends without clearing, so a second call adds a second entry per series; every entry gets
     * entry index 1.
     */
    void buildSeriesLabels(DataTable dataTable, ChartModel2 model) {
        // make series labels out of the chart series
        List<SeriesModel> serlist = model.getSeriesCollection().getItems();

        for (int i = 0; i < serlist.size(); i++) {
            SeriesModel ser = serlist.get_Item(i);
            LegendEntryWrapper entry = new LegendEntryWrapper((Chart) dataTable.getChart());
            entry.setEntryName(ser.getName());
            entry.setEntryIndex(1);
            entry.setFillFormat(ser);
            seriesLabels.addItem(entry);
        }
    }
}
