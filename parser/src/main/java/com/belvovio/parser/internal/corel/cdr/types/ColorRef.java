/*
 * Mutable red, green and blue components plus a shade byte. The setters store any int unchanged,
 * with no clamping to a channel range, and the shade, as a Java byte, ranges from -128 to 127.
 */
package com.belvovio.parser.internal.corel.cdr.types;

public class ColorRef
{
    private int red;
    private int green;
    private int blue;
    private byte shade;

    public final int getRed()
    {
        return red;
    }

    public final void setRed(int value)
    {
        red = value;
    }

    public final int getGreen()
    {
        return green;
    }

    public final void setGreen(int value)
    {
        green = value;
    }

    public final int getBlue()
    {
        return blue;
    }

    public final void setBlue(int value)
    {
        blue = value;
    }

    public final byte getShade()
    {
        return shade;
    }

    public final void setShade(byte value)
    {
        shade = value;
    }
}
