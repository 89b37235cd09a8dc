/*
 * Declares three int constants, 0 to 2, and registers the class with EnumBase through a BufferMode
 * when it loads; the private constructor means it is never instantiated.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ImageKind extends EnumBase {
    public static final int Unknown = 0;

    public static final int First = 1;

    public static final int Second = 2;

    static {
        EnumBase.register(new BufferMode(ImageKind.class, Integer.class));
    }

    private ImageKind() {
    }
}
