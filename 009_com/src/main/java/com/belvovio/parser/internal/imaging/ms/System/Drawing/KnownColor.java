/*
 * Registers the KnownColor enumeration once, when the class is initialized, mapping 174 names to
 * the values 1 through 174 with each value used exactly once.
 */
package com.belvovio.parser.internal.imaging.ms.System.Drawing;

import com.belvovio.parser.internal.common.platform.ms.System.Enum;

/**
 * Known color constants.
 */
public final class KnownColor extends Enum {
    static {
        // The anonymous EnumDescriptor subclass makes its addConstant calls in an instance
        // initializer, so every constant is added before Enum.register receives the descriptor.
        // Integer.class is passed as the underlying type even though the values are written as
        // long literals.
        Enum.register(new EnumDescriptor(KnownColor.class, Integer.class) {
            {
                // Constants are listed alphabetically by name, not by value. The names from
                // ActiveBorder to WindowText that appear below 27 take 1 to 26, Transparent takes
                // 27, the colors from AliceBlue to YellowGreen take 28 to 167, and seven more
                // names take 168 to 174.
                addConstant("ActiveBorder", 1L);
                addConstant("ActiveCaption", 2L);
                addConstant("ActiveCaptionText", 3L);
                // This starts a run of 140 values from 28 to 167, in which each name sits one
                // above its alphabetical predecessor in the run; a name placed inside the run with
                // a value after 174 keeps every existing value unchanged.
                addConstant("AliceBlue", 28L);
                addConstant("AntiqueWhite", 29L);
                // At value 4, this is one of the low-block names mixed in among the run, so the
                // listing order says nothing about a constant's value.
                addConstant("AppWorkspace", 4L);
                addConstant("Aqua", 30L);
                addConstant("Aquamarine", 31L);
                addConstant("Azure", 32L);
                addConstant("Beige", 33L);
                addConstant("Bisque", 34L);
                addConstant("Black", 35L);
                addConstant("BlanchedAlmond", 36L);
                addConstant("Blue", 37L);
                addConstant("BlueViolet", 38L);
                addConstant("Brown", 39L);
                addConstant("BurlyWood", 40L);
                // ButtonFace, ButtonHighlight and ButtonShadow take 168 to 170, after the whole
                // color run, not values near their alphabetical neighbours.
                addConstant("ButtonFace", 168L);
                addConstant("ButtonHighlight", 169L);
                addConstant("ButtonShadow", 170L);
                addConstant("CadetBlue", 41L);
                addConstant("Chartreuse", 42L);
                addConstant("Chocolate", 43L);
                // Control through ControlText take the consecutive values 5 to 10, in the same
                // order as their names.
                addConstant("Control", 5L);
                addConstant("ControlDark", 6L);
                addConstant("ControlDarkDark", 7L);
                addConstant("ControlLight", 8L);
                addConstant("ControlLightLight", 9L);
                addConstant("ControlText", 10L);
                addConstant("Coral", 44L);
                addConstant("CornflowerBlue", 45L);
                addConstant("Cornsilk", 46L);
                addConstant("Crimson", 47L);
                addConstant("Cyan", 48L);
                addConstant("DarkBlue", 49L);
                addConstant("DarkCyan", 50L);
                addConstant("DarkGoldenrod", 51L);
                addConstant("DarkGray", 52L);
                addConstant("DarkGreen", 53L);
                addConstant("DarkKhaki", 54L);
                addConstant("DarkMagenta", 55L);
                addConstant("DarkOliveGreen", 56L);
                addConstant("DarkOrange", 57L);
                addConstant("DarkOrchid", 58L);
                addConstant("DarkRed", 59L);
                addConstant("DarkSalmon", 60L);
                addConstant("DarkSeaGreen", 61L);
                addConstant("DarkSlateBlue", 62L);
                addConstant("DarkSlateGray", 63L);
                addConstant("DarkTurquoise", 64L);
                addConstant("DarkViolet", 65L);
                addConstant("DeepPink", 66L);
                addConstant("DeepSkyBlue", 67L);
                // Desktop takes 11, the value just after ControlText, continuing the low block.
                addConstant("Desktop", 11L);
                addConstant("DimGray", 68L);
                addConstant("DodgerBlue", 69L);
                addConstant("Firebrick", 70L);
                addConstant("FloralWhite", 71L);
                addConstant("ForestGreen", 72L);
                addConstant("Fuchsia", 73L);
                addConstant("Gainsboro", 74L);
                addConstant("GhostWhite", 75L);
                addConstant("Gold", 76L);
                addConstant("Goldenrod", 77L);
                // GradientActiveCaption and GradientInactiveCaption take 171 and 172, between the
                // Button names and the Menu names of the late block.
                addConstant("GradientActiveCaption", 171L);
                addConstant("GradientInactiveCaption", 172L);
                addConstant("Gray", 78L);
                addConstant("GrayText", 12L);
                addConstant("Green", 79L);
                addConstant("GreenYellow", 80L);
                addConstant("Highlight", 13L);
                addConstant("HighlightText", 14L);
                addConstant("Honeydew", 81L);
                addConstant("HotPink", 82L);
                addConstant("HotTrack", 15L);
                addConstant("InactiveBorder", 16L);
                addConstant("InactiveCaption", 17L);
                addConstant("InactiveCaptionText", 18L);
                addConstant("IndianRed", 83L);
                addConstant("Indigo", 84L);
                addConstant("Info", 19L);
                addConstant("InfoText", 20L);
                addConstant("Ivory", 85L);
                addConstant("Khaki", 86L);
                addConstant("Lavender", 87L);
                addConstant("LavenderBlush", 88L);
                addConstant("LawnGreen", 89L);
                addConstant("LemonChiffon", 90L);
                addConstant("LightBlue", 91L);
                addConstant("LightCoral", 92L);
                addConstant("LightCyan", 93L);
                addConstant("LightGoldenrodYellow", 94L);
                addConstant("LightGray", 95L);
                addConstant("LightGreen", 96L);
                addConstant("LightPink", 97L);
                addConstant("LightSalmon", 98L);
                addConstant("LightSeaGreen", 99L);
                addConstant("LightSkyBlue", 100L);
                addConstant("LightSlateGray", 101L);
                addConstant("LightSteelBlue", 102L);
                addConstant("LightYellow", 103L);
                addConstant("Lime", 104L);
                addConstant("LimeGreen", 105L);
                addConstant("Linen", 106L);
                addConstant("Magenta", 107L);
                addConstant("Maroon", 108L);
                addConstant("MediumAquamarine", 109L);
                addConstant("MediumBlue", 110L);
                addConstant("MediumOrchid", 111L);
                addConstant("MediumPurple", 112L);
                addConstant("MediumSeaGreen", 113L);
                addConstant("MediumSlateBlue", 114L);
                addConstant("MediumSpringGreen", 115L);
                addConstant("MediumTurquoise", 116L);
                addConstant("MediumVioletRed", 117L);
                addConstant("Menu", 21L);
                // MenuBar and MenuHighlight take 173 and 174, the highest values registered, so
                // the next unused value is 175.
                addConstant("MenuBar", 173L);
                addConstant("MenuHighlight", 174L);
                addConstant("MenuText", 22L);
                addConstant("MidnightBlue", 118L);
                addConstant("MintCream", 119L);
                addConstant("MistyRose", 120L);
                addConstant("Moccasin", 121L);
                addConstant("NavajoWhite", 122L);
                addConstant("Navy", 123L);
                addConstant("OldLace", 124L);
                addConstant("Olive", 125L);
                addConstant("OliveDrab", 126L);
                addConstant("Orange", 127L);
                addConstant("OrangeRed", 128L);
                addConstant("Orchid", 129L);
                addConstant("PaleGoldenrod", 130L);
                addConstant("PaleGreen", 131L);
                addConstant("PaleTurquoise", 132L);
                addConstant("PaleVioletRed", 133L);
                addConstant("PapayaWhip", 134L);
                addConstant("PeachPuff", 135L);
                addConstant("Peru", 136L);
                addConstant("Pink", 137L);
                addConstant("Plum", 138L);
                addConstant("PowderBlue", 139L);
                addConstant("Purple", 140L);
                addConstant("Red", 141L);
                addConstant("RosyBrown", 142L);
                addConstant("RoyalBlue", 143L);
                addConstant("SaddleBrown", 144L);
                addConstant("Salmon", 145L);
                addConstant("SandyBrown", 146L);
                addConstant("ScrollBar", 23L);
                addConstant("SeaGreen", 147L);
                addConstant("SeaShell", 148L);
                addConstant("Sienna", 149L);
                addConstant("Silver", 150L);
                addConstant("SkyBlue", 151L);
                addConstant("SlateBlue", 152L);
                addConstant("SlateGray", 153L);
                addConstant("Snow", 154L);
                addConstant("SpringGreen", 155L);
                addConstant("SteelBlue", 156L);
                addConstant("Tan", 157L);
                addConstant("Teal", 158L);
                addConstant("Thistle", 159L);
                addConstant("Tomato", 160L);
                // Transparent holds 27 on its own, between the low block ending at 26 and the
                // color run starting at 28.
                addConstant("Transparent", 27L);
                addConstant("Turquoise", 161L);
                addConstant("Violet", 162L);
                addConstant("Wheat", 163L);
                addConstant("White", 164L);
                addConstant("WhiteSmoke", 165L);
                // Window, WindowFrame and WindowText take 24 to 26 and close the low block.
                addConstant("Window", 24L);
                addConstant("WindowFrame", 25L);
                addConstant("WindowText", 26L);
                addConstant("Yellow", 166L);
                // YellowGreen is registered last and ends the color run at 167, but it is not the
                // highest value, since the late block reaches 174.
                addConstant("YellowGreen", 167L);
            }
        });
    }
}
