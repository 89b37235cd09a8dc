/*
 * Gives a name to each of the 14 ShapeFlags bits so the flags support registered in ShapeFlags can
 * format and parse combined values. Seven names cover the high bits 0x00010000 to 0x00400000 and
 * seven cover the low bits 0x01 to 0x40.
 */
package com.aspose.slides.escher;

final class ShapeFlagNames extends com.aspose.slides.ms.system.FlagsEnumMapping {
    ShapeFlagNames(Class enumType, Class type) {
        super(enumType, type);

        addValue("AfUsefRecolorFillAsPicture", 0x00400000L);
        addValue("BfUsefUseShapeAnchor", 0x00200000L);
        addValue("CfUsefFilled", 0x00100000L);
        addValue("DfUsefHitTestFill", 0x00080000L);
        addValue("EfUsefillShape", 0x00040000L);
        addValue("FfUsefillUseRect", 0x00020000L);
        addValue("GfUsefNoFillHitTest", 0x00010000L);
        addValue("HfRecolorFillAsPicture", 0x00000040L);
        addValue("IfUseShapeAnchor", 0x00000020L);
        addValue("JfFilled", 0x00000010L);
        addValue("KfHitTestFill", 0x00000008L);
        addValue("LfillShape", 0x00000004L);
        addValue("MfillUseRect", 0x00000002L);
        addValue("NfNoFillHitTest", 0x00000001L);
    }
}
