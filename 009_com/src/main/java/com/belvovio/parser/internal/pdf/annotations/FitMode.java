/*
 * Registers three fit modes with EnumBase: Customized as 0, AutoFitToContent as 1 and
 * AutoFitToWindow as 2, with a private constructor so no instances can be made elsewhere.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.EnumBase;

/**
 * Specifies fit mode for output image.
 */
public final class FitMode extends EnumBase
{
    static
    {
        EnumBase.register(new EnumBase.Descriptor(FitMode.class, Integer.class) {{
            addValue("Customized", 0L);
            addValue("AutoFitToContent", 1L);
            addValue("AutoFitToWindow", 2L);
        }});
    }

    private FitMode()
    {
    }
}
