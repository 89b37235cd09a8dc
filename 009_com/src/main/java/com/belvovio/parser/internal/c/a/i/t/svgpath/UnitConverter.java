package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.c.a.i.t.display.ScreenMetrics;
import com.belvovio.parser.internal.c.a.i.t.paint.Graphics;

/**
 * Converts units from one to another.
 */
final class UnitConverter
{
    /**
     * Gets the logical number of pixels per inch along the x-axis.
     *
     * @return The number of pixels per inch along the x-axis.
     */
	
    public static float getDpiX()
    {
        return ScreenMetrics.getDpiX();
    }

    /**
     * Gets the logical number of pixels per inch along the y-axis.
     *
     * @return The number of pixels per inch along the y-axis.
     */
	
    public static float getDpiY()
    {
        return ScreenMetrics.getDpiY();
    }

    /**
     * Gets the number of pixels per inch from the vertical resolution of a graphics context.
     *
     * @return The number of pixels per inch.
     */
	
    public static float getPixelsPerEm()
    {
        Graphics graphics = Graphics.create();
        try
        {
            return graphics.getDpiY();
        }
        finally
        {
            graphics.close();
        }
    }

    /**
     * Gets the number of pixels per centimeter.
     *
     * @return The number of pixels per centimeter.
     */
	
    public static float getPixelsPerCm()
    {
        return getPixelsPerEm() / 2.54f;
    }

    /**
     * Gets the number of pixels per millimeter.
     *
     * @return The number of pixels per millimeter.
     */
	
    public static float getPixelsPerMm()
    {
        return getPixelsPerCm() / 10.0f;
    }

    /**
     * Gets the number of pixels per pica.
     *
     * @return The number of pixels per pica.
     */
	
    public static float getPixelsPerPica()
    {
        return getPixelsPerEm() / 6.0f;
    }

    /**
     * Gets the number of pixels per point.
     *
     * @return The number of pixels per point.
     */
	
    public static float getPixelsPerPoint()
    {
        return getPixelsPerEm() / 72.0f;
    }

}
