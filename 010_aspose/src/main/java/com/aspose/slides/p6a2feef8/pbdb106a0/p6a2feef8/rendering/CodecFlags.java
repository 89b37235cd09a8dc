/*
 * Defines int bit constants for codec capabilities that are combined with bitwise OR, for example
 * FLAG_READABLE | FLAG_WRITABLE is 32 | 64 = 96, and registers the class with EnumBase when the
 * class is initialised.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
public final class CodecFlags
{
    /**
     * Every field is a compile-time constant, so reading one is inlined and does not initialise
     * the class; this registration runs only when something else triggers initialisation.
     */
    static
    {
        EnumBase.register(new CodecFlagsEnum(CodecFlags.class, Integer.class));
    }

    public static final int FLAG_SCALABLE = 1 << 17;
    public static final int FLAG_READABLE = 1 << 5;
    public static final int FLAG_WRITABLE = 1 << 6;
    public static final int FLAG_COMPRESSED = 1 << 4;
    public static final int FLAG_MULTIFRAME = 1 << 7;
    public static final int FLAG_PROGRESSIVE = 1 << 8;
    public static final int FLAG_ANIMATED = 1 << 1;
    public static final int FLAG_TILED = 1 << 12;
    public static final int FLAG_VECTOR = 1 << 13;
    public static final int FLAG_LOSSY = 1 << 2;
    public static final int FLAG_NONE = 0;
    public static final int FLAG_INDEXED = 1 << 3;
    public static final int FLAG_PREMULTIPLIED = 1 << 16;
    public static final int FLAG_ENABLED = 1 << 0;
}
