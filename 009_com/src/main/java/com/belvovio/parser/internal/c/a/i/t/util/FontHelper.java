/*
 * Turns Font2 descriptions into DrawingFont objects and measures them. The create methods return
 * null for a null Font2, while the two measuring methods throw ArgumentNullException2 and dispose
 * the DrawingFont they made before returning.
 */
package com.belvovio.parser.internal.c.a.i.t.util;

import com.belvovio.parser.internal.components.graphics.imaging.Font2;
import com.belvovio.parser.internal.components.graphics.imaging.internals.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.components.graphics.imaging.internals.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.components.graphics.imaging.internals.bitmap.DrawingFont;
import com.belvovio.parser.internal.bitmap.FontFamily;
import com.belvovio.parser.internal.bitmap.SystemFonts;

public final class FontHelper
{
    /**
     * Builds the font with the given unit instead of the Font2's own. If the constructor rejects
     * the arguments with ArgumentException2, the system default font is returned instead.
     */
    public static DrawingFont createFontWithUnit( Font2 font, int unit )
    {
        DrawingFont result = null;

        if( font != null )
        {
            try
            {
                result = new DrawingFont( font.getName(), font.getSize(),
                        font.getStyle(), unit, (byte)font.getCharSet() );
            }
            catch( ArgumentException2 e )
            {
                return SystemFonts.getDefaultFont();
            }
        }

        return result;
    }

    /**
     * Unlike createFontWithUnit, this lets an ArgumentException2 from the constructor reach the
     * caller.
     */
    public static DrawingFont createFont( Font2 font )
    {
        DrawingFont result = null;

        if( font != null )
            result = new DrawingFont( font.getName(), font.getSize(), font.getStyle(),
                    font.getUnit(), (byte)font.getCharSet() );

        return result;
    }

    public static DrawingFont createFontWithDefaultUnit( Font2 font )
    {
        DrawingFont result = null;

        if( font != null )
            result = createFontWithUnit( font, font.getUnit() );

        return result;
    }

    public static float getLineSpacing( Font2 font )
    {
        DrawingFont dpFont = createFont( font );

        if( dpFont == null )
            throw new ArgumentNullException2( "font" );

        try
        {
            FontFamily family = dpFont.getFamily();

            float emHeight = family.getLineSpacing( dpFont.getStyle() );

            float cellAscent = family.getAscent2( dpFont.getStyle() );

            // Scales the display height by ascent over line spacing: a height of 20 with ascent
            // 1500 and line spacing 2000 gives 20 * 1500 / 2000 = 15.
            return ( dpFont.getDisplayHeight() * cellAscent ) / emHeight;
        }
        finally
        {
            dpFont.dispose();
        }
    }

    public static float getFontSize( Font2 font )
    {
        if( font == null )
            throw new ArgumentNullException2( "font" );
        // This goes through the fallback path, so invalid font arguments give the default font's
        // height rather than an exception.
        DrawingFont dpFont = createFontWithDefaultUnit( font );
        try
        {
            return dpFont.getDisplayHeight();
        }
        finally
        {
            dpFont.dispose();
        }
    }
}
