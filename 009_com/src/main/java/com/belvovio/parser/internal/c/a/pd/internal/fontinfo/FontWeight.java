/*
 * Registers nine font weights with EnumBase, from 100 to 900 in steps of 100, stored as Integer.
 * They are the only values that FontWeightRounder.roundWeight returns.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fontinfo;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumBase;

/**
 * Specifies the values of font's weight.
 */
public final class FontWeight extends EnumBase
{
    static
    {
        register(new Metadata(FontWeight.class, Integer.class)
        {
            {
                addValue("Thin100", 100L);
                addValue("ExtraLight200", 200L);
                addValue("Light300", 300L);
                addValue("Normal400", 400L);
                addValue("Medium500", 500L);
                addValue("SemiBold600", 600L);
                addValue("Bold700", 700L);
                addValue("ExtraBold800", 800L);
                addValue("Black900", 900L);
            }
        });
    }

    /**
     * Private, so no instances exist; only the registered values are used.
     */
    private FontWeight()
    {
    }
}
