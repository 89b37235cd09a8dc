/*
 * Registers the pattern fill styles as named numeric constants on an EnumBase, one addConstant
 * call per name, with values running without gaps from Unknown at 0 to Wave at 48.
 */
package com.aspose.slides;

final class PatternFillType extends com.aspose.slides.system.convert.EnumBase {
    /**
     * Both Class arguments are handed to the EnumBase constructor before any constant is
     * registered, so the base exists before the 49 name and value pairs are added to it in
     * ascending value order.
     */
    PatternFillType(Class isByRef, Class isClass) {
        super(isByRef, isClass);
        // Value 0 is the Unknown entry; values 1 through 12 are the percentage patterns, in rising
        // percent from 5 to 90.
        addConstant("Unknown", 0L);
        addConstant("Percent05", 1L);
        addConstant("Percent10", 2L);
        addConstant("Percent20", 3L);
        addConstant("Percent25", 4L);
        addConstant("Percent30", 5L);
        addConstant("Percent40", 6L);
        addConstant("Percent50", 7L);
        addConstant("Percent60", 8L);
        addConstant("Percent70", 9L);
        addConstant("Percent75", 10L);
        addConstant("Percent80", 11L);
        addConstant("Percent90", 12L);
        // From 13 on, every value names a shaped pattern, so a value above 12 is never a
        // percentage.
        addConstant("DarkHorizontal", 13L);
        addConstant("DarkVertical", 14L);
        addConstant("DarkDownwardDiagonal", 15L);
        addConstant("DarkUpwardDiagonal", 16L);
        addConstant("SmallCheckerBoard", 17L);
        addConstant("Trellis", 18L);
        addConstant("LightHorizontal", 19L);
        addConstant("LightVertical", 20L);
        addConstant("LightDownwardDiagonal", 21L);
        addConstant("LightUpwardDiagonal", 22L);
        addConstant("SmallGrid", 23L);
        addConstant("DottedDiamond", 24L);
        addConstant("WideDownwardDiagonal", 25L);
        addConstant("WideUpwardDiagonal", 26L);
        addConstant("DashedDownwardDiagonal", 27L);
        addConstant("DashedUpwardDiagonal", 28L);
        addConstant("NarrowVertical", 29L);
        addConstant("NarrowHorizontal", 30L);
        addConstant("DashedVertical", 31L);
        addConstant("DashedHorizontal", 32L);
        addConstant("LargeConfetti", 33L);
        addConstant("LargeGrid", 34L);
        addConstant("HorizontalBrick", 35L);
        addConstant("LargeCheckerBoard", 36L);
        addConstant("SmallConfetti", 37L);
        addConstant("Zigzag", 38L);
        addConstant("SolidDiamond", 39L);
        addConstant("DiagonalBrick", 40L);
        addConstant("OutlinedDiamond", 41L);
        addConstant("Plaid", 42L);
        addConstant("Sphere", 43L);
        addConstant("Weave", 44L);
        addConstant("DottedGrid", 45L);
        addConstant("Divot", 46L);
        addConstant("Shingle", 47L);
        addConstant("Wave", 48L);
    }
}
