/*
 * Chart data contract: a workbook, the series collection, series groups, categories and a separate
 * category cache, a settable data-linked flag and a read-only int data-source type.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartModel {
    ChartWorkbook getWorkbook();

    ChartSeriesCollection getSeries();

    PathNode getSeriesGroups();

    CategoryCollection getCategories();

    boolean isDataLinked();

    void setDataLinked(boolean value);

    CategoryCollection getCategoryCache();

    int getDataSourceType();
}
