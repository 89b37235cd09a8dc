/*
 * Read-only camera view of type, field of view and rotation array, without zoom.
 */
package com.belvovio.parser.internal.chart.render;

public interface CameraSettingsData {
    int getCameraType();

    float getFieldOfView();

    float[] getRotation();
}
