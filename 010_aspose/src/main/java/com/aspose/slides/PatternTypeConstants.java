/*
 * Enum descriptor that names the values 0 to 21 with pattern names. Each addConstant pairs one
 * name with one long value in ascending order, and the numbered comments repeat each value. It is
 * built for whatever enum class and value type are passed in; KeywordTokens registers one with
 * Integer.
 */
package com.aspose.slides;

final class PatternTypeConstants extends com.aspose.slides.runtime.system.EnumDescriptor {
    /**
     * Every construction adds the full set of 22 pairs, so each registration gets its own complete
     * table.
     */
    PatternTypeConstants(Class enumType, Class valueType) {
        // The base constructor must run first, as Java requires, before any constant is added.
        super(enumType, valueType);
        /* 0*/
        addConstant("Automatic", 0L);
        /* 1*/
        addConstant("Checker", 1L);
        /* 2*/
        addConstant("CrissCross", 2L);
        /* 3*/
        addConstant("Down", 3L);
        /* 4*/
        addConstant("Gray16", 4L);
        /* 5*/
        addConstant("Gray25", 5L);
        /* 6*/
        addConstant("Gray50", 6L);
        /* 7*/
        addConstant("Gray75", 7L);
        /* 8*/
        addConstant("Gray8", 8L);
        /* 9*/
        addConstant("Grid", 9L);
        /*10*/
        addConstant("Horizontal", 10L);
        /*11*/
        addConstant("LightDown", 11L);
        /*12*/
        addConstant("LightHorizontal", 12L);
        /*13*/
        addConstant("LightUp", 13L);
        /*14*/
        addConstant("LightVertical", 14L);
        /*15*/
        addConstant("LinearGradient", 15L);
        /*16*/
        addConstant("None", 16L);
        /*17*/
        addConstant("RectangularGradient", 17L);
        /*18*/
        addConstant("SemiGray75", 18L);
        /*19*/
        addConstant("Solid", 19L);
        /*20*/
        addConstant("Up", 20L);
        /*21*/
        addConstant("Vertical", 21L);
    }
}
