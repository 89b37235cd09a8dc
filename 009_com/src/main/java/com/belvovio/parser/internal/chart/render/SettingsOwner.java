/*
 * Declares a shape owner that also exposes its fill settings.
 */
package com.belvovio.parser.internal.chart.render;

public interface SettingsOwner extends ShapeOwner {
    FillSettings getSettings();
}
