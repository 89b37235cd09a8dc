/*
 * Registers three color space names with EnumBase, DeviceRGB as 0, DeviceCMYK as 1 and DeviceGray
 * as 2, once when the class loads.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.EnumBase;

/**
 * Supported color spaces.
 */
public final class ColorSpaceName extends EnumBase
{
    static
    {
        EnumBase.register(new EnumBase.Descriptor(ColorSpaceName.class, Integer.class) {{
            addValue("DeviceRGB", 0L);
            addValue("DeviceCMYK", 1L);
            addValue("DeviceGray", 2L);
        }});
    }

    /**
     * Private, so no instances exist beyond what EnumBase handles.
     */
    private ColorSpaceName()
    {
    }
}
