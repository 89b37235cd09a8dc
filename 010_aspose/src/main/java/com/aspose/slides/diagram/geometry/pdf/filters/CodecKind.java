/*
 * Integer constants naming codec kinds, where 7 and 8 mark CCITT Group 3 and Group 4. The static
 * block registers the class with EnumBase using Integer as the value type, and the private
 * constructor prevents instances.
 */
package com.aspose.slides.diagram.geometry.pdf.filters;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class CodecKind extends EnumBase {
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    /**
     CCITT fax Group 3 (K = 0).
    */
    public static final int CCITT_GROUP3 = 7;
    /**
     CCITT fax Group 4 (K = -1).
    */
    public static final int CCITT_GROUP4 = 8;
    public static final int KIND_9 = 9;
    public static final int KIND_10 = 10;

    private CodecKind() { }

    static {
        EnumBase.register(new Holder(CodecKind.class, Integer.class));
    }
}
