/*
 * Mutable camera settings: an int type, a float field of view and zoom, and a rotation set from
 * three floats and read back as a float array.
 */
package com.belvovio.parser.internal.chart.render;

public interface CameraSettings {
    int getCameraType();

    void setCameraType(int value);

    float getFieldOfView();

    void setFieldOfView(float value);

    float getZoom();

    void setZoom(float value);

    void setRotation(float alpha, float beta, float gamma);

    float[] getRotation();
}
