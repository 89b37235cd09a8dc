/*
 * Holds integer codes 0 to 4 for transform kinds, which SvgTransform uses as switch labels, so
 * they must stay compile-time constants. Loading the class registers a TransformKindConstants
 * descriptor with EnumBase.
 */
package com.aspose.slides;

final class TransformKind extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
    private TransformKind()
    {
    }

    static
    {
        com.aspose.slides.p6a2feef8.convert.EnumBase.register(new TransformKindConstants(TransformKind.class, Integer.class));
    }

    public static final int IDENTITY = 0;
    public static final int TRANSLATE = 1;
    public static final int SCALE = 2;
    public static final int ROTATE = 3;
    public static final int MATRIX = 4;
}
