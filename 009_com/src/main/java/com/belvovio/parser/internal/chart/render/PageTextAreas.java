/*
 * Color value under FormatElement that offers several ways to describe one color: a color type, a
 * java.awt.Color, scheme, system and preset indices, RGB bytes, and hue, saturation and luminance
 * floats, each with a getter and a setter. Scaled red, green and blue are read-only floats.
 * getTransforms exposes a ColorOperationCollection, and copyFrom takes another PageTextAreas.
 */
package com.belvovio.parser.internal.chart.render;

import java.awt.Color;

public interface PageTextAreas extends FormatElement {
    int getColorType();

    void setColorType(int value);

    Color getColor();

    void setColor(Color value);

    int getSchemeColor();

    void setSchemeColor(int value);

    int getSystemColor();

    void setSystemColor(int value);

    int getPresetColor();

    void setPresetColor(int value);

    /**
     * Components are signed Java bytes, so 200 reads back as -56 unless it is masked with & 0xFF.
     */
    byte getR();

    void setR(byte value);

    byte getG();

    void setG(byte value);

    byte getB();

    void setB(byte value);

    float getHue();

    void setHue(float value);

    float getSaturation();

    void setSaturation(float value);

    float getLuminance();

    void setLuminance(float value);

    float getScaledRed();

    float getScaledGreen();

    float getScaledBlue();

    ColorOperationCollection getTransforms();

    /**
     * Overloads Object.toString with an int argument rather than overriding it.
     */
    String toString(int count);

    void copyFrom(PageTextAreas end);

}
