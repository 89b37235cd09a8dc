/*
 * Declares a write-only scale on a DataPointBase; this interface declares no getter for the scale.
 */
package com.belvovio.parser.internal.chart.render;

public interface ScaledPoint extends DataPointBase {
    void setScale(double value);
}
