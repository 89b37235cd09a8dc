/*
 * Names the bmc byte values for registration with cd. The constructor passes the enum and
 * underlying types to cj, then adds 65 name-value pairs numbered without gaps, from 0 for "None"
 * to 64 for "Melt".
 */
package com.aspose.slides;

final class bmd extends com.aspose.slides.p6a2feef8.pbdb106a0.cj
{
    bmd(Class enumType, Class underlyingType)
    {
        // The types come from bmc's static block as bmc.class and Byte.class; Java requires the
        // super call before the constants are added.
        super(enumType, underlyingType); 

        // Values 1 to 24 form three runs of eight directions: FadeFrom, MoveFrom and UncoverTo,
        // each ordered left, top, right, bottom, upper left, upper right, lower left, lower right.
        addConstant("None", 0l);
        addConstant("FadeFromLeft", 1l);
        addConstant("FadeFromTop", 2l);
        addConstant("FadeFromRight", 3l);
        addConstant("FadeFromBottom", 4l);
        addConstant("FadeFromUpperleft", 5l);
        addConstant("FadeFromUpperright", 6l);
        addConstant("FadeFromLowerleft", 7l);
        addConstant("FadeFromLowerright", 8l);
        addConstant("MoveFromLeft", 9l);
        addConstant("MoveFromTop", 10l);
        addConstant("MoveFromRight", 11l);
        addConstant("MoveFromBottom", 12l);
        addConstant("MoveFromUpperleft", 13l);
        addConstant("MoveFromUpperright", 14l);
        addConstant("MoveFromLowerleft", 15l);
        addConstant("MoveFromLowerright", 16l);
        addConstant("UncoverToLeft", 17l);
        addConstant("UncoverToTop", 18l);
        addConstant("UncoverToRight", 19l);
        addConstant("UncoverToBottom", 20l);
        addConstant("UncoverToUpperleft", 21l);
        addConstant("UncoverToUpperright", 22l);
        addConstant("UncoverToLowerleft", 23l);
        addConstant("UncoverToLowerright", 24l);
        // From 25 on, the names come in small families: center fades, stripes, clockwise turns,
        // open and close, wavy lines from four sides, spirals, and roll and stretch from four
        // sides.
        addConstant("FadeToCenter", 25l);
        addConstant("FadeFromCenter", 26l);
        addConstant("VerticalStripes", 27l);
        addConstant("HorizontalStripes", 28l);
        addConstant("Clockwise", 29l);
        addConstant("Counterclockwise", 30l);
        addConstant("OpenVertical", 31l);
        addConstant("OpenHorizontal", 32l);
        addConstant("CloseVertical", 33l);
        addConstant("CloseHorizontal", 34l);
        addConstant("WavylineFromLeft", 35l);
        addConstant("WavylineFromTop", 36l);
        addConstant("WavylineFromRight", 37l);
        addConstant("WavylineFromBottom", 38l);
        addConstant("SpiralinLeft", 39l);
        addConstant("SpiralinRight", 40l);
        addConstant("SpiraloutLeft", 41l);
        addConstant("SpiraloutRight", 42l);
        addConstant("RollFromTop", 43l);
        addConstant("RollFromLeft", 44l);
        addConstant("RollFromRight", 45l);
        addConstant("RollFromBottom", 46l);
        addConstant("StretchFromLeft", 47l);
        addConstant("StretchFromTop", 48l);
        addConstant("StretchFromRight", 49l);
        addConstant("StretchFromBottom", 50l);
        // 51 to 64 end with lines, dissolve, random, checkerboards, interlocking and four single
        // names. Each value matches a bmc constant, so 53 "Dissolve" is bmc.f.
        addConstant("VerticalLines", 51l);
        addConstant("HorizontalLines", 52l);
        addConstant("Dissolve", 53l);
        addConstant("Random", 54l);
        addConstant("VerticalCheckerboard", 55l);
        addConstant("HorizontalCheckerboard", 56l);
        addConstant("InterlockingHorizontalLeft", 57l);
        addConstant("InterlockingHorizontalRight", 58l);
        addConstant("InterlockingVerticalTop", 59l);
        addConstant("InterlockingVerticalBottom", 60l);
        addConstant("FlyAway", 61l);
        addConstant("Open", 62l);
        addConstant("Closec", 63l);
        addConstant("Melt", 64l);
    } //bmd(Class, Class)
}
