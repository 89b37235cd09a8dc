/*
 * Registers the named numeric constants of the table style type with an EnumDescriptor so that
 * names and long values can be mapped to each other. The constructor hands both classes to the
 * base and then adds each constant in turn. Values run from -1 for Custom and 0 for None up to 73,
 * and each value is used once.
 */
package com.aspose.slides;

final class TableStyleType extends com.aspose.slides.runtime.system.EnumDescriptor {
    /**
     * Constants are added after super returns, so the 75 entries below are present only once this
     * constructor has finished.
     */
    TableStyleType(Class typename, Class dbtype) {
        super(typename, dbtype);

        // Custom is the only negative value, and it sits below None at 0.
        addConstant("Custom", -1L);
        addConstant("None", 0L);
        // Values are not grouped by family: MediumStyle2Accent1 is 1, MediumStyle2 is 2 and
        // MediumStyle2Accent2 is 35. A style's value therefore cannot be computed as a base value
        // plus an accent offset, so look each one up by name.
        addConstant("MediumStyle2Accent1", 1L);
        addConstant("MediumStyle2", 2L);
        addConstant("NoStyleNoGrid", 3L);
        addConstant("ThemedStyle1Accent1", 4L);
        addConstant("ThemedStyle1Accent2", 5L);
        addConstant("ThemedStyle1Accent3", 6L);
        addConstant("ThemedStyle1Accent4", 7L);
        addConstant("ThemedStyle1Accent5", 8L);
        addConstant("ThemedStyle1Accent6", 9L);
        addConstant("NoStyleTableGrid", 10L);
        addConstant("ThemedStyle2Accent1", 11L);
        addConstant("ThemedStyle2Accent2", 12L);
        addConstant("ThemedStyle2Accent3", 13L);
        addConstant("ThemedStyle2Accent4", 14L);
        addConstant("ThemedStyle2Accent5", 15L);
        addConstant("ThemedStyle2Accent6", 16L);
        addConstant("LightStyle1", 17L);
        addConstant("LightStyle1Accent1", 18L);
        addConstant("LightStyle1Accent2", 19L);
        addConstant("LightStyle1Accent3", 20L);
        addConstant("LightStyle1Accent4", 21L);
        // Value order does not follow name order here either: LightStyle2Accent5 is 22, between
        // LightStyle1Accent4 at 21 and LightStyle1Accent6 at 23.
        addConstant("LightStyle2Accent5", 22L);
        addConstant("LightStyle1Accent6", 23L);
        addConstant("LightStyle2", 24L);
        addConstant("LightStyle2Accent1", 25L);
        addConstant("LightStyle2Accent2", 26L);
        addConstant("LightStyle2Accent3", 27L);
        addConstant("MediumStyle2Accent3", 28L);
        addConstant("MediumStyle2Accent4", 29L);
        addConstant("MediumStyle2Accent5", 30L);
        addConstant("LightStyle2Accent6", 31L);
        addConstant("LightStyle2Accent4", 32L);
        addConstant("LightStyle3", 33L);
        addConstant("LightStyle3Accent1", 34L);
        addConstant("MediumStyle2Accent2", 35L);
        addConstant("LightStyle3Accent2", 36L);
        addConstant("LightStyle3Accent3", 37L);
        addConstant("LightStyle3Accent4", 38L);
        addConstant("LightStyle3Accent5", 39L);
        addConstant("LightStyle3Accent6", 40L);
        addConstant("MediumStyle1", 41L);
        addConstant("MediumStyle1Accent1", 42L);
        addConstant("MediumStyle1Accent2", 43L);
        addConstant("MediumStyle1Accent3", 44L);
        addConstant("MediumStyle1Accent4", 45L);
        addConstant("MediumStyle1Accent5", 46L);
        addConstant("MediumStyle1Accent6", 47L);
        addConstant("MediumStyle2Accent6", 48L);
        addConstant("MediumStyle3", 49L);
        addConstant("MediumStyle3Accent1", 50L);
        addConstant("MediumStyle3Accent2", 51L);
        addConstant("MediumStyle3Accent3", 52L);
        addConstant("MediumStyle3Accent4", 53L);
        addConstant("MediumStyle3Accent5", 54L);
        addConstant("MediumStyle3Accent6", 55L);
        addConstant("MediumStyle4", 56L);
        addConstant("MediumStyle4Accent1", 57L);
        addConstant("MediumStyle4Accent2", 58L);
        addConstant("MediumStyle4Accent3", 59L);
        addConstant("MediumStyle4Accent4", 60L);
        addConstant("MediumStyle4Accent5", 61L);
        addConstant("MediumStyle4Accent6", 62L);
        addConstant("DarkStyle1", 63L);
        addConstant("DarkStyle1Accent1", 64L);
        addConstant("DarkStyle1Accent2", 65L);
        addConstant("DarkStyle1Accent3", 66L);
        addConstant("DarkStyle1Accent4", 67L);
        addConstant("DarkStyle1Accent5", 68L);
        addConstant("DarkStyle1Accent6", 69L);
        addConstant("DarkStyle2", 70L);
        // The last three constants each name two accents, and DarkStyle2Accent5Accent6 at 73 is
        // the highest value.
        addConstant("DarkStyle2Accent1Accent2", 71L);
        addConstant("DarkStyle2Accent3Accent4", 72L);
        addConstant("DarkStyle2Accent5Accent6", 73L);
    }
}
