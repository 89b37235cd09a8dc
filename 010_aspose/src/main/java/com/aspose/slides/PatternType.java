/*
 * Registers the named long values of a pattern style enumeration with its EnumDefinition base.
 * NotDefined is -1 and Unknown is 0. Values 1 to 48 follow the same order as the names in
 * PatternNames: for example Percent25 is 4, and getPatternName(4) is "25%". Values 49 to 54 add
 * six more constants, whose numbers mapPatternCode either maps onto the codes of 13 to 16 or
 * rejects (51 and 54).
 */
package com.aspose.slides;

final class PatternType extends com.aspose.slides.runtime.system.EnumDefinition {
    PatternType(Class enumClass, Class valueClass) {
        super(enumClass, valueClass);
        // -1 and 0 are the two values writePatternFormat treats as having no pattern.
        addConstant("NotDefined", (long)-1);
        addConstant("Unknown", (long)0);
        addConstant("Percent05", (long)1);
        addConstant("Percent10", (long)2);
        addConstant("Percent20", (long)3);
        addConstant("Percent25", (long)4);
        addConstant("Percent30", (long)5);
        addConstant("Percent40", (long)6);
        addConstant("Percent50", (long)7);
        addConstant("Percent60", (long)8);
        addConstant("Percent70", (long)9);
        addConstant("Percent75", (long)10);
        addConstant("Percent80", (long)11);
        addConstant("Percent90", (long)12);
        addConstant("DarkHorizontal", (long)13);
        addConstant("DarkVertical", (long)14);
        addConstant("DarkDownwardDiagonal", (long)15);
        addConstant("DarkUpwardDiagonal", (long)16);
        addConstant("SmallCheckerBoard", (long)17);
        addConstant("Trellis", (long)18);
        addConstant("LightHorizontal", (long)19);
        addConstant("LightVertical", (long)20);
        addConstant("LightDownwardDiagonal", (long)21);
        addConstant("LightUpwardDiagonal", (long)22);
        addConstant("SmallGrid", (long)23);
        addConstant("DottedDiamond", (long)24);
        addConstant("WideDownwardDiagonal", (long)25);
        addConstant("WideUpwardDiagonal", (long)26);
        addConstant("DashedDownwardDiagonal", (long)27);
        addConstant("DashedUpwardDiagonal", (long)28);
        addConstant("NarrowVertical", (long)29);
        addConstant("NarrowHorizontal", (long)30);
        addConstant("DashedVertical", (long)31);
        addConstant("DashedHorizontal", (long)32);
        addConstant("LargeConfetti", (long)33);
        addConstant("LargeGrid", (long)34);
        addConstant("HorizontalBrick", (long)35);
        addConstant("LargeCheckerBoard", (long)36);
        addConstant("SmallConfetti", (long)37);
        addConstant("Zigzag", (long)38);
        addConstant("SolidDiamond", (long)39);
        addConstant("DiagonalBrick", (long)40);
        addConstant("OutlinedDiamond", (long)41);
        addConstant("Plaid", (long)42);
        addConstant("Sphere", (long)43);
        addConstant("Weave", (long)44);
        addConstant("DottedGrid", (long)45);
        addConstant("Divot", (long)46);
        addConstant("Shingle", (long)47);
        addConstant("Wave", (long)48);
        // 49 to 54 have no entry in PATTERN_NAMES, so getPatternName returns "25%" for them.
        addConstant("Horizontal", (long)49);
        addConstant("Vertical", (long)50);
        addConstant("Cross", (long)51);
        addConstant("DownwardDiagonal", (long)52);
        addConstant("UpwardDiagonal", (long)53);
        addConstant("DiagonalCross", (long)54);
    }
}
