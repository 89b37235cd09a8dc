/*
 * Cell with row, column, a settable value, its worksheet, a hidden flag and a formula string.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartCell {
    int getRow();

    int getColumn();

    Object getValue();

    void setValue(Object value);

    ChartWorksheet getWorksheet();

    boolean isHidden();

    String getFormula();
}
