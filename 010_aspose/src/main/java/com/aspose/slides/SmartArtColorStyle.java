/*
 * Registers thirty-eight named SmartArt colour style constants, valued 0 through 37, on an
 * EnumInfo for the enum class and the non-enum class given to the constructor. Values 0 to 7 cover
 * the outline, fill and colourful accent styles. From 8 on, each accent number n from 1 to 6 takes
 * a block of five values starting at 8 + 5 × (n − 1).
 */
package com.aspose.slides;

import com.aspose.slides.internal.convert.EnumInfo;

final class SmartArtColorStyle extends EnumInfo {

    SmartArtColorStyle(Class enumClass, Class nonEnumClass) {
        super(enumClass, nonEnumClass);
        // These first eight values are not tied to a single accent number and are numbered
        // consecutively.
        addConstant("Dark1Outline", 0L);
        addConstant("Dark2Outline", 1L);
        addConstant("DarkFill", 2L);
        addConstant("ColorfulAccentColors", 3L);
        addConstant("ColorfulAccentColors2to3", 4L);
        addConstant("ColorfulAccentColors3to4", 5L);
        addConstant("ColorfulAccentColors4to5", 6L);
        addConstant("ColorfulAccentColors5to6", 7L);
        // Each accent block always runs in the same order: ColoredOutline, ColoredFill,
        // GradientRange, GradientLoop, TransparentGradientRange.
        addConstant("ColoredOutlineAccent1", 8L);
        addConstant("ColoredFillAccent1", 9L);
        addConstant("GradientRangeAccent1", 10L);
        addConstant("GradientLoopAccent1", 11L);
        addConstant("TransparentGradientRangeAccent1", 12L);
        addConstant("ColoredOutlineAccent2", 13L);
        addConstant("ColoredFillAccent2", 14L);
        addConstant("GradientRangeAccent2", 15L);
        addConstant("GradientLoopAccent2", 16L);
        addConstant("TransparentGradientRangeAccent2", 17L);
        // For accent 3 the block starts at 8 + 5 × 2 = 18, so TransparentGradientRangeAccent3 is
        // 22.
        addConstant("ColoredOutlineAccent3", 18L);
        addConstant("ColoredFillAccent3", 19L);
        addConstant("GradientRangeAccent3", 20L);
        addConstant("GradientLoopAccent3", 21L);
        addConstant("TransparentGradientRangeAccent3", 22L);
        addConstant("ColoredOutlineAccent4", 23L);
        addConstant("ColoredFillAccent4", 24L);
        addConstant("GradientRangeAccent4", 25L);
        addConstant("GradientLoopAccent4", 26L);
        addConstant("TransparentGradientRangeAccent4", 27L);
        addConstant("ColoredOutlineAccent5", 28L);
        addConstant("ColoredFillAccent5", 29L);
        addConstant("GradientRangeAccent5", 30L);
        addConstant("GradientLoopAccent5", 31L);
        addConstant("TransparentGradientRangeAccent5", 32L);
        // Accent 6 starts at 8 + 5 × 5 = 33, and its last style takes 37, the highest value.
        addConstant("ColoredOutlineAccent6", 33L);
        addConstant("ColoredFillAccent6", 34L);
        addConstant("GradientRangeAccent6", 35L);
        addConstant("GradientLoopAccent6", 36L);
        addConstant("TransparentGradientRangeAccent6", 37L);

    }
}
