/*
 * Registers the eight destination fit names with the EnumBase registry when the class loads, XYZ
 * as 0 through FitBV as 7. ExplicitDestination.fromArray's case labels pick its subclasses in this
 * same order.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumBase;

public final class DestinationFitType extends EnumBase
{
    private DestinationFitType()
    {
    }

    static
    {
        postInitialize();
    }

    private static void postInitialize()
    {
        EnumBase.register(new EnumBase.Registration(DestinationFitType.class, Integer.class)
        {
            {
                addValue("XYZ", 0L);
                addValue("Fit", 1L);
                addValue("FitH", 2L);
                addValue("FitV", 3L);
                addValue("FitR", 4L);
                addValue("FitB", 5L);
                addValue("FitBH", 6L);
                addValue("FitBV", 7L);
            }
        });
    }
}
