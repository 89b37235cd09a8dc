/*
 * Read-only view, as a chart object, of a fill's opacity, scale and rotation.
 */
package com.belvovio.parser.internal.chart.render;

public interface FillSettingsView extends ChartObject {

    double getOpacity();

    float getScale();

    double getRotation();
}
