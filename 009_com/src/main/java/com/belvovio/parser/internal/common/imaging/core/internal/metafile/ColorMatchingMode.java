/*
 * Registers with EnumBase, when the class is first initialized, a Long-valued descriptor with four
 * named constants numbered 1 through 4 in declaration order, from ICM_OFF to ICM_DONE_OUTSIDEDC.
 * The private constructor keeps the class from being instantiated.
 */
package com.belvovio.parser.internal.common.imaging.core.internal.metafile;

import com.belvovio.parser.internal.common.imaging.core.ms.System.EnumBase;

public final class ColorMatchingMode extends EnumBase
{
    static
    {
        EnumBase.register(new EnumBase.Descriptor(ColorMatchingMode.class, Long.class) {
            {
                addConstant("ICM_OFF", 1L);
                addConstant("ICM_ON", 2L);
                addConstant("ICM_QUERY", 3L);
                addConstant("ICM_DONE_OUTSIDEDC", 4L);
            }
        });
    }
    
    private ColorMatchingMode()
    {
    }
}
