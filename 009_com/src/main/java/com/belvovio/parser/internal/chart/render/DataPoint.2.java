/*
 * One chart data point that can be hidden, with its label format and an editable bound data cell.
 */
package com.belvovio.parser.internal.chart.render;

public interface DataPoint extends BoundsElement, Visibility {

    boolean isVisible();

    void hide();

    DataLabelsFormat getLabelsFormat();

    DataCell getCell();
    void setCell(DataCell value);
}
