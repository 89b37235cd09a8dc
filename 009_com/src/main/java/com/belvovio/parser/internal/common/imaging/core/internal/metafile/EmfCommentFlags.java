/*
 * Registers with EnumBase a Long-valued descriptor of six named constants when the class is
 * initialized. The private constructor blocks instances, so the class serves only as the key for
 * that descriptor.
 */
package com.belvovio.parser.internal.common.imaging.core.internal.metafile;

import com.belvovio.parser.internal.common.imaging.core.ms.System.EnumBase;

public final class EmfCommentFlags extends EnumBase
{
    static
    {
        EnumBase.register(new EnumBase.Descriptor(EmfCommentFlags.class, Long.class) {
            {
                // The descriptor's Long value type matters here: 2147483649 lies above the int
                // maximum of 2147483647, so it could not be held as an Integer.
                addConstant("EMR_COMMENT_WINDOWS_METAFILE", 2147483649L);
                addConstant("EMR_COMMENT_BEGINGROUP", 2L);
                addConstant("EMR_COMMENT_ENDGROUP", 3L);
                addConstant("EMR_COMMENT_MULTIFORMATS", 1073741828L);
                addConstant("EMR_COMMENT_UNICODE_STRING", 64L);
                addConstant("EMR_COMMENT_UNICODE_END", 128L);
            }
        });
    }
    
    private EmfCommentFlags()
    {
    }
}
