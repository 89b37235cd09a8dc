/*
 * Declares mutable bullet settings: a byte type, a character, a font, a float height, a start
 * number, and byte numbering, color and height modes, each with a getter and a setter.
 */
package com.belvovio.parser.internal.chart.render;

public interface BulletFormat {
    byte getType();

    void setType(byte value);

    char getChar();

    void setChar(char value);

    FontData getFont();

    void setFont(FontData value);

    float getHeight();

    void setHeight(float value);

    /**
     * Color has no setter; it is changed through the setters on the returned PageTextAreas.
     */
    PageTextAreas getColor();

    BulletPicture getPicture();

    short getStartNumber();

    void setStartNumber(short value);

    byte getNumberingStyle();

    void setNumberingStyle(byte value);

    byte getColorMode();

    void setColorMode(byte value);

    byte getHeightMode();

    void setHeightMode(byte value);
}
