/*
 * Type info registered by ShapeUseFlags for its twelve flags. Each use flag sits 16 bits above its
 * value flag; for example, the shadow use flag 0x00200000 is paired with the value flag
 * 0x00000020, which ShapeBooleanProperty tests and sets through ShapeUseFlags.
 */
package com.aspose.slides.escher;

import com.aspose.slides.internal.convert.EnumTypeInfo;

final class ShapeUseFlagsTypeInfo extends EnumTypeInfo {
    ShapeUseFlagsTypeInfo(Class enumType, Class valType) {
        super(enumType, valType);

        addConstant("EfUsefShadowOK", 0x00200000);
        addConstant("FfUsef3DOK", 0x00100000);
        addConstant("GfUsefLineOK", 0x00080000);
        addConstant("HfUsefGtextOK", 0x00040000);
        addConstant("IfUsefFillShadeShapeOK", 0x00020000);
        addConstant("JfUsefFillOK", 0x00010000);

        addConstant("OfShadowOK", 0x00000020);
        addConstant("Pf3DOK", 0x00000010);
        addConstant("QfLineOK", 0x00000008);
        addConstant("RfGtextOK", 0x00000004);
        addConstant("SfFillShadeShapeOK", 0x00000002);
        addConstant("TfFillOK", 0x00000001);
    }
}
