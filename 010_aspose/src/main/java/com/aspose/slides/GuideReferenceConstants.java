/*
 * Registers a display name for each GuideReferenceKind value from 1 to 11. Value k corresponds to
 * GeometryDefinition.GUIDE_NAMES[k - 1], so Width (2) matches "width".
 */
package com.aspose.slides;

final class GuideReferenceConstants extends com.aspose.slides.internal.convert.ConstantsBase
{
    GuideReferenceConstants(Class enumType, Class primitiveType)
    {
        super(enumType, primitiveType);
        addConstant("Circle", 1);
        addConstant("Width", 2);
        addConstant("Height", 3);
        addConstant("SmallSide", 4);
        addConstant("LargeSide", 5);
        addConstant("HorizontalCenter", 6);
        addConstant("VerticalCenter", 7);
        addConstant("Left", 8);
        addConstant("Top", 9);
        addConstant("Right", 10);
        addConstant("Bottom", 11);
    }
}
