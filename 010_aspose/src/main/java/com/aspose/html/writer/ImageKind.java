/*
 * Integer constants for image kinds, registered with EnumBase as an Integer-backed enumeration
 * that cannot be instantiated.
 */
package com.aspose.html.writer;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ImageKind
        extends EnumBase {
    static {
        EnumBase.register(new EnumRegistration(ImageKind.class, Integer.class));
    }

    private ImageKind() {
    }

    public static final int NONE = 0;
    public static final int PNG = 1;
    public static final int JPEG = 2;
}
