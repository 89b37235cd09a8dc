/*
 * Registers with EnumBase, when the class is initialized, a Long-valued descriptor naming
 * TRANSPARENT as 1 and OPAQUE as 2. The private constructor blocks instances.
 */
package com.belvovio.parser.internal.common.imaging.core.internal.metafile;

import com.belvovio.parser.internal.common.imaging.core.ms.System.EnumBase;

public final class BackgroundMode extends EnumBase
{
    static
    {
        EnumBase.register(new EnumBase.Descriptor(BackgroundMode.class, Long.class) {
            {
                addConstant("TRANSPARENT", 1L);
                addConstant("OPAQUE", 2L);
            }
        });
    }
    
    private BackgroundMode()
    {
    }
}
