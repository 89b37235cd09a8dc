/*
 * Declares data source settings that hold one read-write data cell.
 */
package com.belvovio.parser.internal.chart.render;

public interface ValueSource extends DataSourceSettings {
    DataCell getDataCell();

    void setDataCell(DataCell value);
}
