/*
 * Builds java.awt Color values and packed 0xAARRGGBB integers from red, green and blue components.
 * Alpha is 0xFF everywhere except in packArgb, where the caller sets it.
 */
package com.belvovio.parser.internal.drawing2;

import java.awt.Color;

public class ColorHelper
{    
    private static int counter;

    public static int getCounter() {
        return ColorHelper.counter;
    }
    
    public static Color createColor(int r, int g, int b)
    {
        return new Color(r, g, b, 0xFF);
    }
    
    public static int toArgb(Color c)
    {
        return c.getRGB();
    }
    
    public static int packArgb(int a, int r, int g, int b) {
        // Each component is masked to 8 bits first, so 0x1FF becomes 0xFF. For example,
        // packRgb(0x12, 0x34, 0x56) gives 0xFF123456.
        return  ((a & 0xFF)	<< 24) |
                ((r & 0xFF)	<< 16) |
                ((g & 0xFF)	<< 8) |
                ((b & 0xFF)	<< 0);        
    }
    
    public static int packRgb(int r, int g, int b) {
        return packArgb(0xFF, r, g, b);
    }
}
