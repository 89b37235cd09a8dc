/*
 * Names the transition type numbers 0 to 22 that blv uses with setType and getType. For example, 8
 * is "Dissolve", written there as the "dissolve" child, and 0 is "None", for which blv writes no
 * effect child.
 */
package com.aspose.slides;

final class bme extends com.aspose.slides.p6a2feef8.pbdb106a0.cj
{
    bme(Class enumType, Class underlyingType)
    {
        super(enumType, underlyingType); 
        addConstant("None", 0l);
        addConstant("Blinds", 1l);
        addConstant("Checker", 2l);
        addConstant("Circle", 3l);
        addConstant("Comb", 4l);
        addConstant("Cover", 5l);
        addConstant("Cut", 6l);
        addConstant("Diamond", 7l);
        addConstant("Dissolve", 8l);
        addConstant("Fade", 9l);
        addConstant("Newsflash", 10l);
        addConstant("Plus", 11l);
        addConstant("Pull", 12l);
        addConstant("Push", 13l);
        addConstant("Random", 14l);
        addConstant("RandomBar", 15l);
        // 16 has no case in blv in either direction, so writing a transition of this type throws.
        addConstant("SoundAction", 16l);
        addConstant("Split", 17l);
        addConstant("Strips", 18l);
        addConstant("Wedge", 19l);
        addConstant("Wheel", 20l);
        addConstant("Wipe", 21l);
        addConstant("Zoom", 22l);
    } //bme(Class, Class)
}
