/*
 * Declares read-write reflection settings on a PropertyGroup: start and end position and alpha,
 * fade size, blur radius, distance, byte direction, angle, x and y scale, skew, size and a
 * rotate-with-shape flag. Each getter matches ReflectionEffectView's getter in name and type, and
 * only this interface adds setters.
 */
package com.belvovio.parser.internal.chart.render;

public interface ReflectionEffect extends PropertyGroup {
    float getStartPosition();

    void setStartPosition(float value);

    float getEndPosition();

    void setEndPosition(float value);

    float getStartAlpha();

    void setStartAlpha(float value);

    float getEndAlpha();

    void setEndAlpha(float value);

    float getFadeSize();

    void setFadeSize(float value);

    double getSizeX();

    void setSizeX(double value);

    float getBlurRadius();

    void setBlurRadius(float value);

    double getDistance();

    void setDistance(double value);

    byte getDirection();

    void setDirection(byte value);

    double getAngle();

    void setAngle(double value);

    double getScaleX();

    void setScaleX(double value);

    boolean isRotateWithShape();

    void setRotateWithShape(boolean value);

    double getScaleY();

    void setScaleY(double value);

    double getSkewX();

    void setSkewX(double value);
}
