/*
 * Type info that maps each GeometryFormula name to its code, 0x0000 through 0x0010 with no gaps.
 * It is package-private and is built by GeometryFormula's static block.
 */
package com.aspose.slides.escher;

import com.aspose.slides.internal.convert.EnumTypeInfo;

final class GeometryFormulaTypeInfo extends EnumTypeInfo {
    GeometryFormulaTypeInfo(Class enumType, Class valType) {
        super(enumType, valType);

        // These values must match the GeometryFormula constants one for one.
        addConstant("Sum", 0x0000);
        addConstant("Product", 0x0001);
        addConstant("Mid", 0x0002);
        addConstant("Absolute", 0x0003);
        addConstant("Min", 0x0004);
        addConstant("Max", 0x0005);
        addConstant("If", 0x0006);
        addConstant("Mod", 0x0007);
        addConstant("ATan2", 0x0008);
        addConstant("Sin", 0x0009);
        addConstant("Cos", 0x000a);
        addConstant("CosATan2", 0x000b);
        addConstant("SinATan2", 0x000c);
        addConstant("Sqrt", 0x000d);
        addConstant("SumAngle", 0x000e);
        addConstant("Ellipse", 0x000f);
        addConstant("Tan", 0x0010);
    }
}
