/*
 * Registers nine named stretch values numbered 1 to 9 with EnumBase, stored as Integer. The
 * numbers are the same indexes that FontStretchConverter returns.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fontinfo;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumBase;

/**
 * Specifies the values of font stretch.
 */
public final class FontStretch extends EnumBase
{
    /**
     * Runs once when the class is loaded, before any lookup of these names.
     */
    static
    {
        register(new Metadata(FontStretch.class, Integer.class)
        {
            {
                addValue("UltraCondensed", 1L);
                addValue("ExtraCondensed", 2L);
                addValue("Condensed", 3L);
                addValue("SemiCondensed", 4L);
                addValue("Normal", 5L);
                addValue("SemiExpanded", 6L);
                addValue("Expanded", 7L);
                addValue("ExtraExpanded", 8L);
                addValue("UltraExpanded", 9L);
            }
        });
    }

    /**
     * Private, so no instances exist; only the registered values are used.
     */
    private FontStretch()
    {
    }

}
