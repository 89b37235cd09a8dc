/*
 * Translates line cap codes between two numbering schemes, one static method per direction. Both
 * methods map 0 to 0 and swap 1 and 2, so each mapping is its own inverse. Any other code raises
 * NotSupportedException, whose message names the value through the source enum type.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics2;

import com.belvovio.parser.internal.core.formats.rendering.engine.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.c.a.i.t.stroke.LineCap;
import com.belvovio.parser.internal.core.formats.rendering.engine.styles.LineCapStyle;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumFormatter;

public final class LineCaps
{
    /**
     * Example: 1 becomes 2 and 2 becomes 1. A rejected code is formatted as a LineCap name, while
     * convertLegacyCap formats it as a LineCapStyle name.
     */
    public static int convertCap(int legacyCap)
    {
        switch (legacyCap)
        {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                throw new NotSupportedException(StringHelper.formatWithArgs("Line cap '{0}' is not supported", new Object[]{EnumFormatter.toString(LineCap.class, legacyCap)}));
        }
    }

    public static int convertLegacyCap(int cap)
    {
        switch (cap)
        {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                throw new NotSupportedException(StringHelper.formatWithArgs("Line cap '{0}' is not supported", new Object[]{EnumFormatter.toString(LineCapStyle.class, cap)}));
        }
    }
}
