/*
 * Converts a Color2 into a DrawingColor, with the checks taken in this order: named colors are
 * rebuilt as ARGB from the state-flag value, then a name lookup, then the empty color, and finally
 * the plain ARGB int.
 */
package com.belvovio.parser.internal.c.a.i.t.util;

import com.belvovio.parser.internal.components.graphics.imaging.Color2;
import com.belvovio.parser.internal.components.graphics.imaging.internals.bitmap.DrawingColor;

public final class FontNameResolver
{
    public static DrawingColor resolve( Color2 color2 )
    {
        if( color2.isNamedColor() )
            return DrawingColor.fromArgbValue( color2.getStateFlags() );
        else if( color2.hasName() )
            return DrawingColor.fromName( color2.getName() );
        else if( color2.isEmpty() )
            return DrawingColor.empty;
        else
            return DrawingColor.fromArgbInt( color2.getArgb() );
    }
}
