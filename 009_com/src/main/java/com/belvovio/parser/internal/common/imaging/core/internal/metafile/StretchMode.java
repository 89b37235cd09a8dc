/*
 * Registers with EnumBase, on class initialization, an Integer-valued descriptor of four named
 * constants numbered 1 through 4, from STRETCH_ANDSCANS to STRETCH_HALFTONE. The private
 * constructor keeps the class from being instantiated.
 */
package com.belvovio.parser.internal.common.imaging.core.internal.metafile;

import com.belvovio.parser.internal.common.imaging.core.ms.System.EnumBase;

public final class StretchMode extends EnumBase
{
    static
    {
        EnumBase.register(new EnumBase.Descriptor(StretchMode.class, Integer.class) {
            {
                addConstant("STRETCH_ANDSCANS", 1L);
                addConstant("STRETCH_ORSCANS", 2L);
                addConstant("STRETCH_DELETESCANS", 3L);
                addConstant("STRETCH_HALFTONE", 4L);
            }
        });
    }
    
    private StretchMode()
    {
    }
}
