/*
 * Defines the names and numeric values of a color enumeration for the EnumDescriptor-based
 * conversion support. The constructor forwards the enum class and its underlying type to the base
 * class, then passes 141 name and long value pairs to addConstant. The 140 color names are listed
 * in alphabetical order with the values 0 to 139, and NotDefined is set apart at -1. All the work
 * happens once, during construction, and this class keeps no fields of its own.
 */
package com.aspose.slides;

import com.aspose.slides.support.convert.EnumDescriptor;

/**
 * Final and package-private, so no subclass can extend the table and code outside this package
 * cannot use it.
 */
final class NamedColor extends EnumDescriptor
{
    NamedColor(Class enumValue, Class enumUnderlyingType)
    {
        // Both Class arguments go unchanged to the base constructor before any constant is added,
        // because a Java constructor must make its super call first; the braces that follow are
        // only a nested block and declare nothing.
        super(enumValue, enumUnderlyingType);
        {
            // NotDefined sits below the color range at -1, so no color shares its value and 0
            // belongs to AliceBlue.
            addConstant("NotDefined", -1L);
            // From here on, each value equals the number of color names listed before it. Black
            // has seven names before it (AliceBlue through Bisque), so it gets 7. Inserting or
            // reordering names means renumbering every value after the change.
            addConstant("AliceBlue", 0L);
            addConstant("AntiqueWhite", 1L);
            addConstant("Aqua", 2L);
            addConstant("Aquamarine", 3L);
            addConstant("Azure", 4L);
            addConstant("Beige", 5L);
            addConstant("Bisque", 6L);
            addConstant("Black", 7L);
            addConstant("BlanchedAlmond", 8L);
            addConstant("Blue", 9L);
            addConstant("BlueViolet", 10L);
            addConstant("Brown", 11L);
            addConstant("BurlyWood", 12L);
            addConstant("CadetBlue", 13L);
            addConstant("Chartreuse", 14L);
            addConstant("Chocolate", 15L);
            addConstant("Coral", 16L);
            addConstant("CornflowerBlue", 17L);
            addConstant("Cornsilk", 18L);
            addConstant("Crimson", 19L);
            // Cyan (20) and Aqua (2) are separate entries with separate values, as are Magenta
            // (79) and Fuchsia (45). No two names share a value, so each value maps back to
            // exactly one name.
            addConstant("Cyan", 20L);
            addConstant("DarkBlue", 21L);
            addConstant("DarkCyan", 22L);
            addConstant("DarkGoldenrod", 23L);
            addConstant("DarkGray", 24L);
            addConstant("DarkGreen", 25L);
            addConstant("DarkKhaki", 26L);
            addConstant("DarkMagenta", 27L);
            addConstant("DarkOliveGreen", 28L);
            addConstant("DarkOrange", 29L);
            addConstant("DarkOrchid", 30L);
            addConstant("DarkRed", 31L);
            addConstant("DarkSalmon", 32L);
            addConstant("DarkSeaGreen", 33L);
            addConstant("DarkSlateBlue", 34L);
            addConstant("DarkSlateGray", 35L);
            addConstant("DarkTurquoise", 36L);
            addConstant("DarkViolet", 37L);
            addConstant("DeepPink", 38L);
            addConstant("DeepSkyBlue", 39L);
            addConstant("DimGray", 40L);
            addConstant("DodgerBlue", 41L);
            addConstant("Firebrick", 42L);
            addConstant("FloralWhite", 43L);
            addConstant("ForestGreen", 44L);
            addConstant("Fuchsia", 45L);
            addConstant("Gainsboro", 46L);
            addConstant("GhostWhite", 47L);
            addConstant("Gold", 48L);
            addConstant("Goldenrod", 49L);
            // Every gray name uses the Gray spelling (DarkGray, DarkSlateGray, DimGray, LightGray,
            // LightSlateGray, SlateGray); no Grey spelling appears in this table.
            addConstant("Gray", 50L);
            addConstant("Green", 51L);
            addConstant("GreenYellow", 52L);
            addConstant("Honeydew", 53L);
            addConstant("HotPink", 54L);
            addConstant("IndianRed", 55L);
            addConstant("Indigo", 56L);
            addConstant("Ivory", 57L);
            addConstant("Khaki", 58L);
            addConstant("Lavender", 59L);
            addConstant("LavenderBlush", 60L);
            addConstant("LawnGreen", 61L);
            addConstant("LemonChiffon", 62L);
            addConstant("LightBlue", 63L);
            addConstant("LightCoral", 64L);
            addConstant("LightCyan", 65L);
            addConstant("LightGoldenrodYellow", 66L);
            addConstant("LightGray", 67L);
            addConstant("LightGreen", 68L);
            addConstant("LightPink", 69L);
            addConstant("LightSalmon", 70L);
            addConstant("LightSeaGreen", 71L);
            addConstant("LightSkyBlue", 72L);
            addConstant("LightSlateGray", 73L);
            addConstant("LightSteelBlue", 74L);
            addConstant("LightYellow", 75L);
            addConstant("Lime", 76L);
            addConstant("LimeGreen", 77L);
            addConstant("Linen", 78L);
            addConstant("Magenta", 79L);
            addConstant("Maroon", 80L);
            addConstant("MediumAquamarine", 81L);
            addConstant("MediumBlue", 82L);
            addConstant("MediumOrchid", 83L);
            addConstant("MediumPurple", 84L);
            addConstant("MediumSeaGreen", 85L);
            addConstant("MediumSlateBlue", 86L);
            addConstant("MediumSpringGreen", 87L);
            addConstant("MediumTurquoise", 88L);
            addConstant("MediumVioletRed", 89L);
            addConstant("MidnightBlue", 90L);
            addConstant("MintCream", 91L);
            addConstant("MistyRose", 92L);
            addConstant("Moccasin", 93L);
            addConstant("NavajoWhite", 94L);
            addConstant("Navy", 95L);
            addConstant("OldLace", 96L);
            addConstant("Olive", 97L);
            addConstant("OliveDrab", 98L);
            addConstant("Orange", 99L);
            addConstant("OrangeRed", 100L);
            addConstant("Orchid", 101L);
            addConstant("PaleGoldenrod", 102L);
            addConstant("PaleGreen", 103L);
            addConstant("PaleTurquoise", 104L);
            addConstant("PaleVioletRed", 105L);
            addConstant("PapayaWhip", 106L);
            addConstant("PeachPuff", 107L);
            addConstant("Peru", 108L);
            addConstant("Pink", 109L);
            addConstant("Plum", 110L);
            addConstant("PowderBlue", 111L);
            addConstant("Purple", 112L);
            addConstant("Red", 113L);
            addConstant("RosyBrown", 114L);
            addConstant("RoyalBlue", 115L);
            addConstant("SaddleBrown", 116L);
            addConstant("Salmon", 117L);
            addConstant("SandyBrown", 118L);
            addConstant("SeaGreen", 119L);
            addConstant("SeaShell", 120L);
            addConstant("Sienna", 121L);
            addConstant("Silver", 122L);
            addConstant("SkyBlue", 123L);
            addConstant("SlateBlue", 124L);
            addConstant("SlateGray", 125L);
            addConstant("Snow", 126L);
            addConstant("SpringGreen", 127L);
            addConstant("SteelBlue", 128L);
            addConstant("Tan", 129L);
            addConstant("Teal", 130L);
            addConstant("Thistle", 131L);
            addConstant("Tomato", 132L);
            addConstant("Turquoise", 133L);
            addConstant("Violet", 134L);
            addConstant("Wheat", 135L);
            addConstant("White", 136L);
            addConstant("WhiteSmoke", 137L);
            addConstant("Yellow", 138L);
            // YellowGreen ends the range at 139, the largest value here, so any value above 139 or
            // below -1 has no name in this table.
            addConstant("YellowGreen", 139L);
        }
    }
}
