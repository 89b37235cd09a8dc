/*
 * Registers sixteen named slide size constants with values 0 through 15 on an EnumInfo, for the
 * enum class and the non-enum class given to the constructor.
 */
package com.aspose.slides;

import com.aspose.slides.internal.convert.EnumInfo;

final class SlideSizeType extends EnumInfo {

    SlideSizeType(Class enumClass, Class nonEnumClass) {
        super(enumClass, nonEnumClass);
        // Values run consecutively from 0 in the order added, with no gaps, so 15 is the highest.
        addConstant("OnScreen", 0L);
        addConstant("LetterPaper", 1L);
        addConstant("A4Paper", 2L);
        addConstant("Slide35mm", 3L);
        addConstant("Overhead", 4L);
        addConstant("Banner", 5L);
        addConstant("Custom", 6L);
        addConstant("Ledger", 7L);
        addConstant("A3Paper", 8L);
        addConstant("B4IsoPaper", 9L);
        addConstant("B5IsoPaper", 10L);
        addConstant("B4JisPaper", 11L);
        addConstant("B5JisPaper", 12L);
        addConstant("HagakiCard", 13L);
        addConstant("OnScreen16x9", 14L);
        addConstant("OnScreen16x10", 15L);
    }
}
