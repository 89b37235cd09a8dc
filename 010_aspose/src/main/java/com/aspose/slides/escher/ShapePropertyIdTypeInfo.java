/*
 * Type info registered by ShapePropertyId that pairs each property name with its numeric id. The
 * ids are not contiguous: 0x0144 to 0x0146, 0x014F to 0x0152 and 0x04FA to 0x04FB have no entry,
 * so they are not defined values of this type.
 */
package com.aspose.slides.escher;

import com.aspose.slides.internal.convert.EnumTypeInfo;

final class ShapePropertyIdTypeInfo extends EnumTypeInfo {
    ShapePropertyIdTypeInfo(Class enumType, Class valType) {
        super(enumType, valType);

        addConstant("CenterX", 0x0140);
        addConstant("CenterY", 0x0141);
        addConstant("GeometryWidth", 0x0142);
        addConstant("GeometryHeight", 0x0143);

        addConstant("AdjustValue", 0x0147);
        addConstant("AdjustValue2", 0x0148);
        addConstant("AdjustValue3", 0x0149);
        addConstant("AdjustValue4", 0x014A);
        addConstant("AdjustValue5", 0x014B);
        addConstant("AdjustValue6", 0x014C);
        addConstant("AdjustValue7", 0x014D);
        addConstant("AdjustValue8", 0x014E);


        addConstant("XLimo", 0x0153);
        addConstant("YLimo", 0x0154);

        addConstant("FLine", 0x01FC);

        // These two entries are only the bounds of a range. The ids strictly between them are not
        // registered.
        addConstant("OtherSgMin", 0x0400);
        addConstant("OtherSgMax", 0x047F);

        addConstant("LineWidth", 0x04F7);
        addConstant("ShapeWidthPixels", 0x04F8);
        addConstant("ShapeHeightPixels", 0x04F9);

        addConstant("ShapeWidthEmu", 0x04FC);
        addConstant("ShapeHeightEmu", 0x04FD);
        addConstant("HalfShapeWidthEmu", 0x04FE);
        addConstant("HalfShapeHeightEmu", 0x04FF);
    }
}
