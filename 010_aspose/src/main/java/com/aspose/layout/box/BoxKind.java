/*
 * Integer codes for four box kinds, registered with EnumBase when the class loads; the private
 * constructor blocks instances.
 */
package com.aspose.layout.box;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class BoxKind extends EnumBase {

    public static final int INLINE = 0;

    public static final int BLOCK = 1;

    public static final int LIST = 2;

    public static final int TABLE = 3;

    static {
        EnumBase.register(new CodecRegistry(BoxKind.class, Integer.class));
    }

    private BoxKind() {
    }
}
