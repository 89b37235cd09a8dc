/*
 * Maps color names to Color2 values through a static dictionary that is filled once when the class
 * initializes, and answers lookups against it. The static initializer passes an alternating
 * name/color array to NumberUtils.populate together with both dictionaries. fromName reads only
 * namedColors. Two names that are absent from the table, aqua and fuchsia, are rewritten to cyan
 * and magenta before the lookup. A name with no entry yields Color2.EMPTY instead of null, so
 * callers test for that value rather than for null.
 */
package com.aspose.slides.drawing.color;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.NumberUtils;
import com.aspose.slides.format.util.DictionaryFactory;

/**
 * Holds only static state and one static method; no instance fields are read or written.
 */
public class ColorNames {
    /**
     * Name-to-color table that fromName consults. Its key comparison comes from
     * DictionaryFactory.create, so whether "red" and "Red" reach the same entry depends on that
     * factory, not on this class. Static field initializers run in textual order before the static
     * block, so this dictionary already exists when populate fills it.
     */
    private static final IDictionary namedColors = DictionaryFactory.create();

    /**
     * Second table passed to populate alongside namedColors; fromName never reads it, so any
     * lookup it serves happens outside this method.
     */
    private static final IDictionary colorLookup = new Hashtable();

    /**
     * Returns the color registered under name, or Color2.EMPTY when there is none. Example:
     * fromName("Aqua") is compared with "aqua" via namesEqual, and on a match it is replaced by
     * "cyan" and then looked up in namedColors.
     */
    public static Color2 fromName(String name) {
        // The aliases are needed because the table contains Cyan and Magenta but neither Aqua nor
        // Fuchsia. Without the rewrite, both names would fall through to Color2.EMPTY.
        if (BinaryUtils.namesEqual(name, "aqua")) {
            // The replacement is lower case while the table key is "Cyan", so whether it finds an
            // entry depends on how the dictionary compares keys.
            name = "cyan";
        } else if (BinaryUtils.namesEqual(name, "fuchsia")) {
            name = "magenta";
        }
        // getValueOrDefault supplies the EMPTY fallback for a missing key. The cast is needed
        // because the dictionary is untyped.
        return (Color2) NumberUtils.getValueOrDefault(namedColors, name, Color2.EMPTY);
    }

    static {
        // Alternating name/color pairs.
        NumberUtils.populate(new Object[] {
            "AliceBlue", Color2.ALICE_BLUE,
            "AntiqueWhite", Color2.ANTIQUE_WHITE,
            "Aquamarine", Color2.AQUAMARINE,
            "Azure", Color2.AZURE,
            "Beige", Color2.BEIGE,
            "Bisque", Color2.BISQUE,
            "Black", Color2.BLACK,
            "BlanchedAlmond", Color2.BLANCHED_ALMOND,
            "Blue", Color2.BLUE,
            "BlueViolet", Color2.BLUE_VIOLET,
            "Brown", Color2.BROWN,
            "BurlyWood", Color2.BURLY_WOOD,
            "CadetBlue", Color2.CADET_BLUE,
            "Chartreuse", Color2.CHARTREUSE,
            "Chocolate", Color2.CHOCOLATE,
            "Coral", Color2.CORAL,
            "CornflowerBlue", Color2.CORNFLOWER_BLUE,
            "Cornsilk", Color2.CORNSILK,
            "Crimson", Color2.CRIMSON,
            "Cyan", Color2.CYAN,
            "DeepPink", Color2.DEEP_PINK,
            "DeepSkyBlue", Color2.DEEP_SKY_BLUE,
            "DimGray", Color2.DIM_GRAY,
            "DarkBlue", Color2.DARK_BLUE,
            "DarkCyan", Color2.DARK_CYAN,
            "DarkGoldenrod", Color2.DARK_GOLDENROD,
            "DarkGray", Color2.DARK_GRAY,
            "DarkGreen", Color2.DARK_GREEN,
            "DarkKhaki", Color2.DARK_KHAKI,
            "DarkMagenta", Color2.DARK_MAGENTA,
            "DarkOliveGreen", Color2.DARK_OLIVE_GREEN,
            "DarkOrange", Color2.DARK_ORANGE,
            "DarkOrchid", Color2.DARK_ORCHID,
            "DarkRed", Color2.DARK_RED,
            "DarkSalmon", Color2.DARK_SALMON,
            "DarkSeaGreen", Color2.DARK_SEA_GREEN,
            "DarkSlateBlue", Color2.DARK_SLATE_BLUE,
            "DarkSlateGray", Color2.DARK_SLATE_GRAY,
            "DarkTurquoise", Color2.DARK_TURQUOISE,
            "DarkViolet", Color2.DARK_VIOLET,
            "DodgerBlue", Color2.DODGER_BLUE,
            "Firebrick", Color2.FIREBRICK,
            "FloralWhite", Color2.FLORAL_WHITE,
            "ForestGreen", Color2.FOREST_GREEN,
            "Gainsboro", Color2.GAINSBORO,
            "GhostWhite", Color2.GHOST_WHITE,
            "Gold", Color2.GOLD,
            "Goldenrod", Color2.GOLDENROD,
            "Gray", Color2.GRAY,
            "Green", Color2.GREEN,
            "GreenYellow", Color2.GREEN_YELLOW,
            "Honeydew", Color2.HONEYDEW,
            "HotPink", Color2.HOT_PINK,
            "IndianRed", Color2.INDIAN_RED,
            "Indigo", Color2.INDIGO,
            "Ivory", Color2.IVORY,
            "Khaki", Color2.KHAKI,
            "Lavender", Color2.LAVENDER,
            "LavenderBlush", Color2.LAVENDER_BLUSH,
            "LawnGreen", Color2.LAWN_GREEN,
            "LemonChiffon", Color2.LEMON_CHIFFON,
            "Lime", Color2.LIME,
            "LimeGreen", Color2.LIME_GREEN,
            "Linen", Color2.LINEN,
            "LightBlue", Color2.LIGHT_BLUE,
            "LightCoral", Color2.LIGHT_CORAL,
            "LightCyan", Color2.LIGHT_CYAN,
            "LightGoldenrodYellow", Color2.LIGHT_GOLDENROD_YELLOW,
            "LightGray", Color2.LIGHT_GRAY,
            "LightGreen", Color2.LIGHT_GREEN,
            "LightPink", Color2.LIGHT_PINK,
            "LightSalmon", Color2.LIGHT_SALMON,
            "LightSeaGreen", Color2.LIGHT_SEA_GREEN,
            "LightSkyBlue", Color2.LIGHT_SKY_BLUE,
            "LightSlateGray", Color2.LIGHT_SLATE_GRAY,
            "LightSteelBlue", Color2.LIGHT_STEEL_BLUE,
            "LightYellow", Color2.LIGHT_YELLOW,
            "Magenta", Color2.MAGENTA,
            "Maroon", Color2.MAROON,
            "MedAquamarine", Color2.MED_AQUAMARINE,
            "MedBlue", Color2.MED_BLUE,
            "MedOrchid", Color2.MED_ORCHID,
            "MedPurple", Color2.MED_PURPLE,
            "MedSeaGreen", Color2.MED_SEA_GREEN,
            "MedSlateBlue", Color2.MED_SLATE_BLUE,
            "MedSpringGreen", Color2.MED_SPRING_GREEN,
            "MedTurquoise", Color2.MED_TURQUOISE,
            "MedVioletRed", Color2.MED_VIOLET_RED,
            "MidnightBlue", Color2.MIDNIGHT_BLUE,
            "MintCream", Color2.MINT_CREAM,
            "MistyRose", Color2.MISTY_ROSE,
            "Moccasin", Color2.MOCCASIN,
            "NavajoWhite", Color2.NAVAJO_WHITE,
            "Navy", Color2.NAVY,
            "OldLace", Color2.OLD_LACE,
            "Olive", Color2.OLIVE,
            "OliveDrab", Color2.OLIVE_DRAB,
            "Orange", Color2.ORANGE,
            "OrangeRed", Color2.ORANGE_RED,
            "Orchid", Color2.ORCHID,
            "PaleGoldenrod", Color2.PALE_GOLDENROD,
            "PaleGreen", Color2.PALE_GREEN,
            "PaleTurquoise", Color2.PALE_TURQUOISE,
            "PaleVioletRed", Color2.PALE_VIOLET_RED,
            "PapayaWhip", Color2.PAPAYA_WHIP,
            "PeachPuff", Color2.PEACH_PUFF,
            "Peru", Color2.PERU,
            "Pink", Color2.PINK,
            "Plum", Color2.PLUM,
            "PowderBlue", Color2.POWDER_BLUE,
            "Purple", Color2.PURPLE,
            "Red", Color2.RED,
            "RosyBrown", Color2.ROSY_BROWN,
            "RoyalBlue", Color2.ROYAL_BLUE,
            "SaddleBrown", Color2.SADDLE_BROWN,
            "Salmon", Color2.SALMON,
            "SandyBrown", Color2.SANDY_BROWN,
            "SeaGreen", Color2.SEA_GREEN,
            "SeaShell", Color2.SEA_SHELL,
            "Sienna", Color2.SIENNA,
            "Silver", Color2.SILVER,
            "SkyBlue", Color2.SKY_BLUE,
            "SlateBlue", Color2.SLATE_BLUE,
            "SlateGray", Color2.SLATE_GRAY,
            "Snow", Color2.SNOW,
            "SpringGreen", Color2.SPRING_GREEN,
            "SteelBlue", Color2.STEEL_BLUE,
            "Tan", Color2.TAN,
            "Teal", Color2.TEAL,
            "Thistle", Color2.THISTLE,
            "Tomato", Color2.TOMATO,
            "Turquoise", Color2.TURQUOISE,
            "Violet", Color2.VIOLET,
            "Wheat", Color2.WHEAT,
            "White", Color2.WHITE,
            "WhiteSmoke", Color2.WHITE_SMOKE,
            "Yellow", Color2.YELLOW,
            "YellowGreen", Color2.YELLOW_GREEN
        }, namedColors, colorLookup);
    }
}
