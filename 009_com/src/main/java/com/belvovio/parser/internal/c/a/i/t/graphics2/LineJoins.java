/*
 * Translates line join codes between two numbering schemes in the same shape as the cap
 * conversions: 0 stays 0, 1 and 2 trade places, and anything else throws NotSupportedException.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics2;

import com.belvovio.parser.internal.core.formats.rendering.engine.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.c.a.i.t.stroke.LineJoin;
import com.belvovio.parser.internal.core.formats.rendering.engine.styles.LineJoinStyle;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class LineJoins
{
    /**
     * The input is read as a LineJoin code, so an unknown value is reported by its LineJoin name.
     * Calling this and then convertLegacyJoin returns the starting code.
     */
    public static int convertJoin(int lineJoin)
    {
        switch (lineJoin)
        {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                throw new NotSupportedException(StringHelper.formatWithArgs("Line join '{0}' is not supported", new Object[]{LineJoin.toString(LineJoin.class, lineJoin)}));
        }
    }

    public static int convertLegacyJoin(int join)
    {
        switch (join)
        {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                throw new NotSupportedException(StringHelper.formatWithArgs("Line join '{0}' is not supported", new Object[]{LineJoinStyle.toString(LineJoinStyle.class, join)}));
        }
    }
}
