/*
 * Registers four image color types with EnumBase: Rgb 0, Grayscale 1, BlackAndWhite 2 and
 * Undefined 3, with a private constructor blocking outside instantiation.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.core.pd.internal.ms.System.EnumBase;

/**
 * Specifies rendered images types.
 */
public final class ImageColorType extends EnumBase
{
    static
    {
        EnumBase.register(new EnumBase.Descriptor(ImageColorType.class, Integer.class) {{
            addValue("Rgb", 0L);
            addValue("Grayscale", 1L);
            addValue("BlackAndWhite", 2L);
            addValue("Undefined", 3L);
        }});
    }

    private ImageColorType()
    {
    }
}
