/*
 * Byte constants for the five category data element kinds, registered as a Byte-backed enum; each
 * value equals that name's position in ChartCategoryHelper.refKindNames.
 */
package com.aspose.slides;

final class CategoryRefKind extends com.aspose.slides.p6a2feef8.convert.EnumBase {
    private CategoryRefKind() {
    }

    static {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new EnumTypeDescriptor(CategoryRefKind.class, Byte.class));
    }

    public static final byte multiLvlStrRef = (byte) 0;
    public static final byte numRef = (byte) 1;
    public static final byte strRef = (byte) 2;
    public static final byte numLit = (byte) 3;
    public static final byte strLit = (byte) 4;
}
