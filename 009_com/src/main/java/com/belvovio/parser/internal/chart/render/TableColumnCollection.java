/*
 * Collection of TableColumn with indexed access through getColumn.
 */
package com.belvovio.parser.internal.chart.render;

public interface TableColumnCollection extends ElementCollection<TableColumn> {
    TableColumn getColumn(int index);
}
