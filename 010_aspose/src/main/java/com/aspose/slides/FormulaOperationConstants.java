/*
 * Registers a display name for each formula operation code from 0 to 16. The order matches
 * FormulaOperationKind and GeomGuide.OPERATOR_NAMES, so code 11 is named "PinTo" and stands for
 * the "pin" token.
 */
package com.aspose.slides;

final class FormulaOperationConstants extends com.aspose.slides.internal.convert.ConstantsBase
{
    FormulaOperationConstants(Class enumType, Class primitiveType)
    {
        super(enumType, primitiveType);
        // Each number here equals the matching FormulaOperationKind constant.
        addConstant("MultiplyDivide", 0);
        addConstant("AddSubtract", 1);
        addConstant("AddDivide", 2);
        addConstant("IfElse", 3);
        addConstant("Absolute", 4);
        addConstant("ArcTan", 5);
        addConstant("CosineArcTan", 6);
        addConstant("Cosine", 7);
        addConstant("MaximumValue", 8);
        addConstant("MinimumValue", 9);
        addConstant("Modulo", 10);
        addConstant("PinTo", 11);
        addConstant("SineArcTan", 12);
        addConstant("Sine", 13);
        addConstant("SquareRoot", 14);
        addConstant("Tangent", 15);
        addConstant("Value", 16);
    }
}
