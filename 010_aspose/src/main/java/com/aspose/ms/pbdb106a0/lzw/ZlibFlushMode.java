/*
 * Integer constants for three flush modes, 0 to 2; loading the class registers a TokenKind
 * descriptor for it.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 Represent flush mode enum

 */
final class ZlibFlushMode extends EnumBase
{
    public static final int NO_FLUSH = 0;
    public static final int SYNC_FLUSH = 1;
    public static final int FULL_FLUSH = 2;

    static
    {
        EnumBase.register(new TokenKind(ZlibFlushMode.class, Integer.class));
    }

    private ZlibFlushMode()
    {
    }
}
