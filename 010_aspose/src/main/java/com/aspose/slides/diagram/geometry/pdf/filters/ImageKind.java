/*
 * Integer constants for image kinds, registered with EnumBase through an ImageKindHolder with
 * Integer as the value type; the private constructor prevents instances. The values are sparse: 1,
 * 2, then 10 through 15.
 */
package com.aspose.slides.diagram.geometry.pdf.filters;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ImageKind extends EnumBase {
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_10 = 10;
    public static final int KIND_11 = 11;
    public static final int KIND_12 = 12;
    public static final int KIND_13 = 13;
    public static final int KIND_14 = 14;
    public static final int KIND_15 = 15;

    private ImageKind() { }

    static {
        EnumBase.register(new ImageKindHolder(ImageKind.class, Integer.class));
    }
}
