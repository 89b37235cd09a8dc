/*
 * Registers the twenty preset shadow names on the EnumInfo base with values 0 through 19, one
 * unbroken run.
 */
package com.aspose.slides;

final class PresetShadowTypeInfo extends com.aspose.slides.runtime.convert.EnumInfo {
    /**
     * These are the integers PresetShadowHelper switches on when saving. Values 2, 3, 4, 6, 7, 8
     * and 9 write record patterns, the other thirteen add none, and any value outside this table
     * reaches the failing default branch.
     */
    PresetShadowTypeInfo(Class enumClass, Class valueClass) {
        super(enumClass, valueClass);
        addConstant("TopLeftDropShadow", 0L);
        addConstant("TopLeftLargeDropShadow", 1L);
        addConstant("BackLeftLongPerspectiveShadow", 2L);
        addConstant("BackRightLongPerspectiveShadow", 3L);
        addConstant("TopLeftDoubleDropShadow", 4L);
        addConstant("BottomRightSmallDropShadow", 5L);
        addConstant("FrontLeftLongPerspectiveShadow", 6L);
        addConstant("FrontRightLongPerspectiveShadow", 7L);
        addConstant("OuterBoxShadow3D", 8L);
        addConstant("InnerBoxShadow3D", 9L);
        addConstant("BackCenterPerspectiveShadow", 10L);
        addConstant("TopRightDropShadow", 11L);
        addConstant("FrontBottomShadow", 12L);
        addConstant("BackLeftPerspectiveShadow", 13L);
        addConstant("BackRightPerspectiveShadow", 14L);
        addConstant("BottomLeftDropShadow", 15L);
        addConstant("BottomRightDropShadow", 16L);
        addConstant("FrontLeftPerspectiveShadow", 17L);
        addConstant("FrontRightPerspectiveShadow", 18L);
        addConstant("TopLeftSmallDropShadow", 19L);
    }
}
