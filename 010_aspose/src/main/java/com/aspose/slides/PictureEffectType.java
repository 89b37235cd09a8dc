/*
 * Describes an enum type by registering fourteen named constants with the values 0 through 13, one
 * addConstant call each. The base type and value type go unchanged to the EnumInfoBase
 * constructor.
 */
package com.aspose.slides;

final class PictureEffectType extends com.aspose.slides.runtime.convert.EnumInfoBase
{
    PictureEffectType(Class baseType,Class type)
    {
        super(baseType, type);
        addConstant("SimpleFill", 0L);
        addConstant("WhiteOutline", 1L);
        addConstant("SubtleEffect", 2L);
        addConstant("ModerateEffect", 3L);
        addConstant("IntenceEffect", 4L);
        addConstant("Polished", 5L);
        addConstant("Inset", 6L);
        addConstant("Cartoon", 7L);
        addConstant("Powder", 8L);
        addConstant("BrickScene", 9L);
        addConstant("FlatScene", 10L);
        addConstant("MetallicScene", 11L);
        addConstant("SunsetScene", 12L);
        addConstant("BirdsEyeScene", 13L);
    }
}
