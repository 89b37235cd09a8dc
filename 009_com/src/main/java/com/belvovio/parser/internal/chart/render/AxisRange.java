/*
 * Declares read-only minimum and maximum point lists, plus a read-write auto-scale flag and
 * integer order.
 */
package com.belvovio.parser.internal.chart.render;

public interface AxisRange {
    DataPointList getMinPoints();

    DataPointList getMaxPoints();

    boolean isAutoScale();

    void setAutoScale(boolean value);

    int getOrder();

    void setOrder(int value);
}
