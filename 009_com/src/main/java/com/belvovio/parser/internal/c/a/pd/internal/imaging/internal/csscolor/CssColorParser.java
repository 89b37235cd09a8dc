/*
 * Turns one CSS component value into a color object. parseColor reads the value's integer type
 * code and does one of four things: it returns a fixed constant, resolves an identifier through
 * the named-color tables and keywords, walks the parameters of an rgb(), rgba(), hsl() or hsla()
 * function through a private parser, or throws. Two static maps keyed by the same lowercase names
 * are filled once in the static initializer. getNamedColors hands out the first map, while
 * identifier parsing uses the first map only to test whether a name exists and takes the returned
 * color from the second. The function parsers step through parameters with getNext. They turn r, g
 * and b (and rgba alpha) into 0-255 integers with clampComponent, and convert hue, saturation and
 * lightness through hslToRgb and hueToChannel. Each parser then builds its result with
 * ColorFactory.fromRgb or fromArgb.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.context.Scope;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.drawing.IndexRange;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.text.Strings;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.util.ImageHelper;
import com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.util.KeywordTable;

/**
 * CSS color parser. Supports:
 * <ul>
 * <li>Named colors (CSS colors like <tt>lightgoldenrodyellow</tt>,
 * system colors like <tt>window</tt>, and <tt>transparent</tt>)</li>
 * <li>Functional notation: <tt>rgb()</tt>, <tt>rgba()</tt>, <tt>hsl()</tt>,
 * <tt>hsla()</tt></li>
 * <li>Keywords: <tt>currentcolor</tt>, <tt>initial</tt></li>
 * </ul>
 */
public abstract class CssColorParser extends ValueParser
{
    // ========================================================================
    //  Named color tables
    // ========================================================================

    private static com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.collections.StringMap<com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.ColorValue> namedColors = new com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.collections.StringMap<com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.ColorValue>();
    /**
     * Second name-to-color map, created in the static block rather than at its declaration. It
     * must hold a key for every name in namedColors, because parseColor returns this map's entry
     * whenever namedColors contains the name. A name added only to namedColors would pass the
     * existence test and then be looked up here with nothing stored under it.
     */
    private static com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.collections.StringMap<com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.ColorValue> namedColorsAlt;

    /**
     * Function names; the index of a match selects the parser in {@link #parseColor}.
     */
    private static final KeywordTable colorFunctionNames;

    /**
     * Runs once at class initialization. Static initializers run in source order, so the
     * namedColors field initializer above has already created its map before this block adds to
     * it. namedColorsAlt and colorFunctionNames are assigned here. Every key is written in
     * lowercase, and parseColor depends on that because it lowercases an identifier before looking
     * it up. A key containing an uppercase letter could never be matched.
     */
    static
    {
        // Named colors
        namedColors.put("aliceblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ALICE_BLUE);
        // The CSS color keywords follow in alphabetical order. parseColor finds entries by key, so
        // the order only helps keep this run and the matching run in namedColorsAlt in step, name
        // for name.
        namedColors.put("antiquewhite", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ANTIQUE_WHITE);
        namedColors.put("aqua", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.AQUA);
        namedColors.put("aquamarine", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.AQUAMARINE);
        namedColors.put("azure", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.AZURE);
        namedColors.put("beige", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BEIGE);
        namedColors.put("bisque", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BISQUE);
        namedColors.put("black", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BLACK);
        namedColors.put("blanchedalmond", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BLANCHED_ALMOND);
        namedColors.put("blue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BLUE);
        namedColors.put("blueviolet", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BLUE_VIOLET);
        namedColors.put("brown", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BROWN);
        namedColors.put("burlywood", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BURLY_WOOD);
        namedColors.put("cadetblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CADET_BLUE);
        namedColors.put("chartreuse", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CHARTREUSE);
        namedColors.put("chocolate", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CHOCOLATE);
        namedColors.put("coral", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CORAL);
        namedColors.put("cornflowerblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CORNFLOWER_BLUE);
        namedColors.put("cornsilk", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CORNSILK);
        namedColors.put("crimson", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CRIMSON);
        namedColors.put("cyan", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CYAN);
        namedColors.put("darkblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_BLUE);
        namedColors.put("darkcyan", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_CYAN);
        namedColors.put("darkgoldenrod", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_GOLDENROD);
        // Both spellings, gray and grey, appear as separate keys here and in the second map, each
        // bound to its own constant. An identifier matches only the exact lowercased spelling, so
        // dropping either key would make that spelling fail with an invalid-identifier error.
        namedColors.put("darkgray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_GRAY);
        namedColors.put("darkgreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_GREEN);
        namedColors.put("darkgrey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_GREY);
        namedColors.put("darkkhaki", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_KHAKI);
        namedColors.put("darkmagenta", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_MAGENTA);
        namedColors.put("darkolivegreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_OLIVE_GREEN);
        namedColors.put("darkorange", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_ORANGE);
        namedColors.put("darkorchid", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_ORCHID);
        namedColors.put("darkred", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_RED);
        namedColors.put("darksalmon", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_SALMON);
        namedColors.put("darkseagreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_SEA_GREEN);
        namedColors.put("darkslateblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_SLATE_BLUE);
        namedColors.put("darkslategray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_SLATE_GRAY);
        namedColors.put("darkslategrey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_SLATE_GREY);
        namedColors.put("darkturquoise", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_TURQUOISE);
        namedColors.put("darkviolet", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_VIOLET);
        namedColors.put("deeppink", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DEEP_PINK);
        namedColors.put("deepskyblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DEEP_SKY_BLUE);
        namedColors.put("dimgray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DIM_GRAY);
        namedColors.put("dimgrey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DIM_GREY);
        namedColors.put("dodgerblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DODGER_BLUE);
        namedColors.put("firebrick", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.FIREBRICK);
        namedColors.put("floralwhite", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.FLORAL_WHITE);
        namedColors.put("forestgreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.FOREST_GREEN);
        namedColors.put("fuchsia", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.FUCHSIA);
        namedColors.put("gainsboro", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GAINSBORO);
        namedColors.put("ghostwhite", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GHOST_WHITE);
        namedColors.put("gold", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GOLD);
        namedColors.put("goldenrod", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GOLDENROD);
        namedColors.put("gray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GRAY);
        namedColors.put("green", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GREEN);
        namedColors.put("greenyellow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GREEN_YELLOW);
        namedColors.put("grey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GREY);
        namedColors.put("honeydew", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.HONEYDEW);
        namedColors.put("hotpink", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.HOT_PINK);
        namedColors.put("indianred", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INDIAN_RED);
        namedColors.put("indigo", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INDIGO);
        namedColors.put("ivory", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.IVORY);
        namedColors.put("khaki", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.KHAKI);
        namedColors.put("lavender", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LAVENDER);
        namedColors.put("lavenderblush", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LAVENDER_BLUSH);
        namedColors.put("lawngreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LAWN_GREEN);
        namedColors.put("lemonchiffon", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LEMON_CHIFFON);
        namedColors.put("lightblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_BLUE);
        namedColors.put("lightcoral", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_CORAL);
        namedColors.put("lightcyan", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_CYAN);
        namedColors.put("lightgoldenrodyellow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_GOLDENROD_YELLOW);
        namedColors.put("lightgray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_GRAY);
        namedColors.put("lightgreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_GREEN);
        namedColors.put("lightgrey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_GREY);
        namedColors.put("lightpink", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_PINK);
        namedColors.put("lightsalmon", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_SALMON);
        namedColors.put("lightseagreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_SEA_GREEN);
        namedColors.put("lightskyblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_SKY_BLUE);
        namedColors.put("lightslategray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_SLATE_GRAY);
        namedColors.put("lightslategrey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_SLATE_GREY);
        namedColors.put("lightsteelblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_STEEL_BLUE);
        namedColors.put("lightyellow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_YELLOW);
        namedColors.put("lime", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIME);
        namedColors.put("limegreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIME_GREEN);
        namedColors.put("linen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LINEN);
        namedColors.put("magenta", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MAGENTA);
        namedColors.put("maroon", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MAROON);
        namedColors.put("mediumaquamarine", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_AQUAMARINE);
        namedColors.put("mediumblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_BLUE);
        namedColors.put("mediumorchid", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_ORCHID);
        namedColors.put("mediumpurple", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_PURPLE);
        namedColors.put("mediumseagreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_SEA_GREEN);
        namedColors.put("mediumslateblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_SLATE_BLUE);
        namedColors.put("mediumspringgreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_SPRING_GREEN);
        namedColors.put("mediumturquoise", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_TURQUOISE);
        namedColors.put("mediumvioletred", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_VIOLET_RED);
        namedColors.put("midnightblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MIDNIGHT_BLUE);
        namedColors.put("mintcream", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MINT_CREAM);
        namedColors.put("mistyrose", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MISTY_ROSE);
        namedColors.put("moccasin", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MOCCASIN);
        namedColors.put("navajowhite", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.NAVAJO_WHITE);
        namedColors.put("navy", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.NAVY);
        namedColors.put("oldlace", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.OLD_LACE);
        namedColors.put("olive", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.OLIVE);
        namedColors.put("olivedrab", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.OLIVE_DRAB);
        namedColors.put("orange", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ORANGE);
        namedColors.put("orangered", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ORANGE_RED);
        namedColors.put("orchid", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ORCHID);
        namedColors.put("palegoldenrod", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PALE_GOLDENROD);
        namedColors.put("palegreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PALE_GREEN);
        namedColors.put("paleturquoise", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PALE_TURQUOISE);
        namedColors.put("palevioletred", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PALE_VIOLET_RED);
        namedColors.put("papayawhip", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PAPAYA_WHIP);
        namedColors.put("peachpuff", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PEACH_PUFF);
        namedColors.put("peru", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PERU);
        namedColors.put("pink", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PINK);
        namedColors.put("plum", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PLUM);
        namedColors.put("powderblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.POWDER_BLUE);
        namedColors.put("purple", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PURPLE);
        namedColors.put("red", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.RED);
        namedColors.put("rosybrown", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ROSY_BROWN);
        namedColors.put("royalblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ROYAL_BLUE);
        namedColors.put("saddlebrown", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SADDLE_BROWN);
        namedColors.put("salmon", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SALMON);
        namedColors.put("sandybrown", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SANDY_BROWN);
        namedColors.put("seagreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SEA_GREEN);
        namedColors.put("seashell", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SEASHELL);
        namedColors.put("sienna", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SIENNA);
        namedColors.put("silver", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SILVER);
        namedColors.put("skyblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SKY_BLUE);
        namedColors.put("slateblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SLATE_BLUE);
        namedColors.put("slategray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SLATE_GRAY);
        namedColors.put("slategrey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SLATE_GREY);
        namedColors.put("snow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SNOW);
        namedColors.put("springgreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SPRING_GREEN);
        namedColors.put("steelblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.STEEL_BLUE);
        namedColors.put("tan", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.TAN);
        namedColors.put("teal", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.TEAL);
        namedColors.put("thistle", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.THISTLE);
        namedColors.put("tomato", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.TOMATO);
        namedColors.put("turquoise", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.TURQUOISE);
        namedColors.put("violet", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.VIOLET);
        namedColors.put("wheat", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.WHEAT);
        namedColors.put("white", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.WHITE);
        namedColors.put("whitesmoke", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.WHITE_SMOKE);
        namedColors.put("yellow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.YELLOW);
        // Last of the alphabetical color names. Any name added to this run also needs an entry in
        // namedColorsAlt, or parseColor will accept it here and then find nothing there.
        namedColors.put("yellowgreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.YELLOW_GREEN);

        // Transparent
        namedColors.put("transparent", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.TRANSPARENT);

        // System colors
        namedColors.put("activeborder", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ACTIVE_BORDER);
        // System color names go into the same map as ordinary names. parseColor therefore resolves
        // them through exactly the same lookup, and getNamedColors exposes them alongside the CSS
        // colors.
        namedColors.put("activecaption", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ACTIVE_CAPTION);
        namedColors.put("appworkspace", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.APP_WORKSPACE);
        namedColors.put("background", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BACKGROUND);
        namedColors.put("buttonface", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BUTTON_FACE);
        namedColors.put("buttonhighlight", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BUTTON_HIGHLIGHT);
        namedColors.put("buttonshadow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BUTTON_SHADOW);
        namedColors.put("buttontext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BUTTON_TEXT);
        namedColors.put("captiontext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CAPTION_TEXT);
        namedColors.put("graytext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GRAY_TEXT);
        namedColors.put("highlight", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.HIGHLIGHT);
        namedColors.put("highlighttext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.HIGHLIGHT_TEXT);
        namedColors.put("inactiveborder", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INACTIVE_BORDER);
        namedColors.put("inactivecaption", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INACTIVE_CAPTION);
        namedColors.put("inactivecaptiontext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INACTIVE_CAPTION_TEXT);
        namedColors.put("infobackground", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INFO_BACKGROUND);
        namedColors.put("infotext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INFO_TEXT);
        namedColors.put("menu", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MENU);
        namedColors.put("menutext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MENU_TEXT);
        namedColors.put("scrollbar", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SCROLLBAR);
        namedColors.put("threeddarkshadow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.THREED_DARK_SHADOW);
        namedColors.put("threedface", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.THREED_FACE);
        namedColors.put("threedhighlight", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.THREED_HIGHLIGHT);
        namedColors.put("threedlightshadow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.THREED_LIGHT_SHADOW);
        namedColors.put("threedshadow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.THREED_SHADOW);
        namedColors.put("window", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.WINDOW);
        namedColors.put("windowframe", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.WINDOW_FRAME);
        // Last system color. After this point namedColors is not written again anywhere in this
        // class, so its contents are fixed once initialization completes, unless a caller changes
        // the map returned by getNamedColors.
        namedColors.put("windowtext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.WINDOW_TEXT);

        // namedColorsAlt is built only after namedColors is complete. The following entries repeat
        // the same keys in the same order, each mapped to the constant whose name ends in _ALT.
        namedColorsAlt = new com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.collections.StringMap<com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.ColorValue>();
        // This first entry of the second map pairs with aliceblue in namedColors. For example,
        // parseColor given AliceBlue lowercases it to aliceblue, finds it in namedColors, and
        // returns ALICE_BLUE_ALT from here.
        namedColorsAlt.put("aliceblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ALICE_BLUE_ALT);
        namedColorsAlt.put("antiquewhite", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ANTIQUE_WHITE_ALT);
        namedColorsAlt.put("aqua", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.AQUA_ALT);
        namedColorsAlt.put("aquamarine", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.AQUAMARINE_ALT);
        namedColorsAlt.put("azure", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.AZURE_ALT);
        namedColorsAlt.put("beige", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BEIGE_ALT);
        namedColorsAlt.put("bisque", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BISQUE_ALT);
        namedColorsAlt.put("black", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BLACK_ALT);
        namedColorsAlt.put("blanchedalmond", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BLANCHED_ALMOND_ALT);
        namedColorsAlt.put("blue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BLUE_ALT);
        namedColorsAlt.put("blueviolet", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BLUE_VIOLET_ALT);
        namedColorsAlt.put("brown", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BROWN_ALT);
        namedColorsAlt.put("burlywood", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BURLY_WOOD_ALT);
        namedColorsAlt.put("cadetblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CADET_BLUE_ALT);
        namedColorsAlt.put("chartreuse", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CHARTREUSE_ALT);
        namedColorsAlt.put("chocolate", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CHOCOLATE_ALT);
        namedColorsAlt.put("coral", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CORAL_ALT);
        namedColorsAlt.put("cornflowerblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CORNFLOWER_BLUE_ALT);
        namedColorsAlt.put("cornsilk", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CORNSILK_ALT);
        namedColorsAlt.put("crimson", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CRIMSON_ALT);
        namedColorsAlt.put("cyan", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CYAN_ALT);
        namedColorsAlt.put("darkblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_BLUE_ALT);
        namedColorsAlt.put("darkcyan", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_CYAN_ALT);
        namedColorsAlt.put("darkgoldenrod", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_GOLDENROD_ALT);
        namedColorsAlt.put("darkgray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_GRAY_ALT);
        namedColorsAlt.put("darkgreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_GREEN_ALT);
        namedColorsAlt.put("darkgrey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_GREY_ALT);
        namedColorsAlt.put("darkkhaki", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_KHAKI_ALT);
        namedColorsAlt.put("darkmagenta", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_MAGENTA_ALT);
        namedColorsAlt.put("darkolivegreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_OLIVE_GREEN_ALT);
        namedColorsAlt.put("darkorange", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_ORANGE_ALT);
        namedColorsAlt.put("darkorchid", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_ORCHID_ALT);
        namedColorsAlt.put("darkred", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_RED_ALT);
        namedColorsAlt.put("darksalmon", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_SALMON_ALT);
        namedColorsAlt.put("darkseagreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_SEA_GREEN_ALT);
        namedColorsAlt.put("darkslateblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_SLATE_BLUE_ALT);
        namedColorsAlt.put("darkslategray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_SLATE_GRAY_ALT);
        namedColorsAlt.put("darkslategrey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_SLATE_GREY_ALT);
        namedColorsAlt.put("darkturquoise", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_TURQUOISE_ALT);
        namedColorsAlt.put("darkviolet", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DARK_VIOLET_ALT);
        namedColorsAlt.put("deeppink", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DEEP_PINK_ALT);
        namedColorsAlt.put("deepskyblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DEEP_SKY_BLUE_ALT);
        namedColorsAlt.put("dimgray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DIM_GRAY_ALT);
        namedColorsAlt.put("dimgrey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DIM_GREY_ALT);
        namedColorsAlt.put("dodgerblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DODGER_BLUE_ALT);
        namedColorsAlt.put("firebrick", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.FIREBRICK_ALT);
        namedColorsAlt.put("floralwhite", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.FLORAL_WHITE_ALT);
        namedColorsAlt.put("forestgreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.FOREST_GREEN_ALT);
        namedColorsAlt.put("fuchsia", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.FUCHSIA_ALT);
        namedColorsAlt.put("gainsboro", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GAINSBORO_ALT);
        namedColorsAlt.put("ghostwhite", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GHOST_WHITE_ALT);
        namedColorsAlt.put("gold", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GOLD_ALT);
        namedColorsAlt.put("goldenrod", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GOLDENROD_ALT);
        namedColorsAlt.put("gray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GRAY_ALT);
        namedColorsAlt.put("green", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GREEN_ALT);
        namedColorsAlt.put("greenyellow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GREEN_YELLOW_ALT);
        namedColorsAlt.put("grey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GREY_ALT);
        namedColorsAlt.put("honeydew", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.HONEYDEW_ALT);
        namedColorsAlt.put("hotpink", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.HOT_PINK_ALT);
        namedColorsAlt.put("indianred", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INDIAN_RED_ALT);
        namedColorsAlt.put("indigo", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INDIGO_ALT);
        namedColorsAlt.put("ivory", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.IVORY_ALT);
        namedColorsAlt.put("khaki", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.KHAKI_ALT);
        namedColorsAlt.put("lavender", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LAVENDER_ALT);
        namedColorsAlt.put("lavenderblush", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LAVENDER_BLUSH_ALT);
        namedColorsAlt.put("lawngreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LAWN_GREEN_ALT);
        namedColorsAlt.put("lemonchiffon", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LEMON_CHIFFON_ALT);
        namedColorsAlt.put("lightblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_BLUE_ALT);
        namedColorsAlt.put("lightcoral", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_CORAL_ALT);
        namedColorsAlt.put("lightcyan", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_CYAN_ALT);
        namedColorsAlt.put("lightgoldenrodyellow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_GOLDENROD_YELLOW_ALT);
        namedColorsAlt.put("lightgray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_GRAY_ALT);
        namedColorsAlt.put("lightgreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_GREEN_ALT);
        namedColorsAlt.put("lightgrey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_GREY_ALT);
        namedColorsAlt.put("lightpink", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_PINK_ALT);
        namedColorsAlt.put("lightsalmon", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_SALMON_ALT);
        namedColorsAlt.put("lightseagreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_SEA_GREEN_ALT);
        namedColorsAlt.put("lightskyblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_SKY_BLUE_ALT);
        namedColorsAlt.put("lightslategray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_SLATE_GRAY_ALT);
        namedColorsAlt.put("lightslategrey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_SLATE_GREY_ALT);
        namedColorsAlt.put("lightsteelblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_STEEL_BLUE_ALT);
        namedColorsAlt.put("lightyellow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIGHT_YELLOW_ALT);
        namedColorsAlt.put("lime", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIME_ALT);
        namedColorsAlt.put("limegreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LIME_GREEN_ALT);
        namedColorsAlt.put("linen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.LINEN_ALT);
        namedColorsAlt.put("magenta", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MAGENTA_ALT);
        namedColorsAlt.put("maroon", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MAROON_ALT);
        namedColorsAlt.put("mediumaquamarine", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_AQUAMARINE_ALT);
        namedColorsAlt.put("mediumblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_BLUE_ALT);
        namedColorsAlt.put("mediumorchid", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_ORCHID_ALT);
        namedColorsAlt.put("mediumpurple", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_PURPLE_ALT);
        namedColorsAlt.put("mediumseagreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_SEA_GREEN_ALT);
        namedColorsAlt.put("mediumslateblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_SLATE_BLUE_ALT);
        namedColorsAlt.put("mediumspringgreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_SPRING_GREEN_ALT);
        namedColorsAlt.put("mediumturquoise", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_TURQUOISE_ALT);
        namedColorsAlt.put("mediumvioletred", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MEDIUM_VIOLET_RED_ALT);
        namedColorsAlt.put("midnightblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MIDNIGHT_BLUE_ALT);
        namedColorsAlt.put("mintcream", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MINT_CREAM_ALT);
        namedColorsAlt.put("mistyrose", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MISTY_ROSE_ALT);
        namedColorsAlt.put("moccasin", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MOCCASIN_ALT);
        namedColorsAlt.put("navajowhite", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.NAVAJO_WHITE_ALT);
        namedColorsAlt.put("navy", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.NAVY_ALT);
        namedColorsAlt.put("oldlace", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.OLD_LACE_ALT);
        namedColorsAlt.put("olive", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.OLIVE_ALT);
        namedColorsAlt.put("olivedrab", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.OLIVE_DRAB_ALT);
        namedColorsAlt.put("orange", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ORANGE_ALT);
        namedColorsAlt.put("orangered", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ORANGE_RED_ALT);
        namedColorsAlt.put("orchid", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ORCHID_ALT);
        namedColorsAlt.put("palegoldenrod", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PALE_GOLDENROD_ALT);
        namedColorsAlt.put("palegreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PALE_GREEN_ALT);
        namedColorsAlt.put("paleturquoise", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PALE_TURQUOISE_ALT);
        namedColorsAlt.put("palevioletred", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PALE_VIOLET_RED_ALT);
        namedColorsAlt.put("papayawhip", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PAPAYA_WHIP_ALT);
        namedColorsAlt.put("peachpuff", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PEACH_PUFF_ALT);
        namedColorsAlt.put("peru", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PERU_ALT);
        namedColorsAlt.put("pink", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PINK_ALT);
        namedColorsAlt.put("plum", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PLUM_ALT);
        namedColorsAlt.put("powderblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.POWDER_BLUE_ALT);
        namedColorsAlt.put("purple", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.PURPLE_ALT);
        namedColorsAlt.put("red", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.RED_ALT);
        namedColorsAlt.put("rosybrown", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ROSY_BROWN_ALT);
        namedColorsAlt.put("royalblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ROYAL_BLUE_ALT);
        namedColorsAlt.put("saddlebrown", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SADDLE_BROWN_ALT);
        namedColorsAlt.put("salmon", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SALMON_ALT);
        namedColorsAlt.put("sandybrown", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SANDY_BROWN_ALT);
        namedColorsAlt.put("seagreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SEA_GREEN_ALT);
        namedColorsAlt.put("seashell", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SEASHELL_ALT);
        namedColorsAlt.put("sienna", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SIENNA_ALT);
        namedColorsAlt.put("silver", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SILVER_ALT);
        namedColorsAlt.put("skyblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SKY_BLUE_ALT);
        namedColorsAlt.put("slateblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SLATE_BLUE_ALT);
        namedColorsAlt.put("slategray", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SLATE_GRAY_ALT);
        namedColorsAlt.put("slategrey", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SLATE_GREY_ALT);
        namedColorsAlt.put("snow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SNOW_ALT);
        namedColorsAlt.put("springgreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SPRING_GREEN_ALT);
        namedColorsAlt.put("steelblue", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.STEEL_BLUE_ALT);
        namedColorsAlt.put("tan", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.TAN_ALT);
        namedColorsAlt.put("teal", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.TEAL_ALT);
        namedColorsAlt.put("thistle", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.THISTLE_ALT);
        namedColorsAlt.put("tomato", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.TOMATO_ALT);
        namedColorsAlt.put("turquoise", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.TURQUOISE_ALT);
        namedColorsAlt.put("violet", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.VIOLET_ALT);
        namedColorsAlt.put("wheat", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.WHEAT_ALT);
        namedColorsAlt.put("white", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.WHITE_ALT);
        namedColorsAlt.put("whitesmoke", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.WHITE_SMOKE_ALT);
        namedColorsAlt.put("yellow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.YELLOW_ALT);
        // Ends the alphabetical names of the second map. Together with the transparent and system
        // entries that follow, this map must cover every key of namedColors for parseColor to
        // return a color for each accepted name.
        namedColorsAlt.put("yellowgreen", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.YELLOW_GREEN_ALT);

        // Transparent
        namedColorsAlt.put("transparent", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.TRANSPARENT_ALT);

        // System colors
        namedColorsAlt.put("activeborder", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ACTIVE_BORDER_ALT);
        // System colors and transparent also need _ALT entries here. parseColor reaches this map
        // for every name namedColors accepts, and that includes these as well as the ordinary
        // color names.
        namedColorsAlt.put("activecaption", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.ACTIVE_CAPTION_ALT);
        namedColorsAlt.put("appworkspace", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.APP_WORKSPACE_ALT);
        namedColorsAlt.put("background", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BACKGROUND_ALT);
        namedColorsAlt.put("buttonface", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BUTTON_FACE_ALT);
        namedColorsAlt.put("buttonhighlight", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BUTTON_HIGHLIGHT_ALT);
        namedColorsAlt.put("buttonshadow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BUTTON_SHADOW_ALT);
        namedColorsAlt.put("buttontext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.BUTTON_TEXT_ALT);
        namedColorsAlt.put("captiontext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CAPTION_TEXT_ALT);
        namedColorsAlt.put("graytext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.GRAY_TEXT_ALT);
        namedColorsAlt.put("highlight", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.HIGHLIGHT_ALT);
        namedColorsAlt.put("highlighttext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.HIGHLIGHT_TEXT_ALT);
        namedColorsAlt.put("inactiveborder", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INACTIVE_BORDER_ALT);
        namedColorsAlt.put("inactivecaption", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INACTIVE_CAPTION_ALT);
        namedColorsAlt.put("inactivecaptiontext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INACTIVE_CAPTION_TEXT_ALT);
        namedColorsAlt.put("infobackground", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INFO_BACKGROUND_ALT);
        namedColorsAlt.put("infotext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INFO_TEXT_ALT);
        namedColorsAlt.put("menu", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MENU_ALT);
        namedColorsAlt.put("menutext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.MENU_TEXT_ALT);
        namedColorsAlt.put("scrollbar", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.SCROLLBAR_ALT);
        namedColorsAlt.put("threeddarkshadow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.THREED_DARK_SHADOW_ALT);
        namedColorsAlt.put("threedface", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.THREED_FACE_ALT);
        namedColorsAlt.put("threedhighlight", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.THREED_HIGHLIGHT_ALT);
        namedColorsAlt.put("threedlightshadow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.THREED_LIGHT_SHADOW_ALT);
        namedColorsAlt.put("threedshadow", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.THREED_SHADOW_ALT);
        namedColorsAlt.put("window", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.WINDOW_ALT);
        namedColorsAlt.put("windowframe", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.WINDOW_FRAME_ALT);
        // Final system entry. With it, namedColorsAlt has the same set of keys as namedColors.
        namedColorsAlt.put("windowtext", com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.WINDOW_TEXT_ALT);

        // The position of each string is significant. parseColor switches on the index that
        // indexOf returns: 0 goes to parseRgba, 1 to parseHsl and 2 to parseHsla. Reordering these
        // strings or inserting a new one ahead of them would send function names to the wrong
        // parser unless the switch cases are changed to match. rgb has no entry because parseColor
        // handles it in its own case.
        colorFunctionNames = new KeywordTable("rgba(", "hsl(", "hsla(");
    }

    // ========================================================================
    //  Public API
    // ========================================================================

    /**
     * Gets the table of CSS named colors.
     *
     * @return The named color dictionary.
     */
    @Override
    public com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.collections.StringMap<com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.ColorValue> getNamedColors()
    {
        // Returns the map itself, so a caller that puts or removes entries changes which
        // identifiers parseColor accepts. The values a caller sees are those of namedColors.
        // parseColor does not return these for identifiers; it returns the _ALT entries from
        // namedColorsAlt under the same key.
        return namedColors;
    }

    /**
     * Parses and returns a color from the specified component value.
     *
     * @param value The component value to parse.
     * @param scope The scope.
     * @return The corresponding color object.
     */
    @Override
    public com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.ColorValue parseColor(com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.css.ComponentValue value, Scope scope)
    {
        // Dispatches on the integer type code of the value. Every case either returns or throws,
        // so no path falls out of the switch without a result.
        switch (value.getType())
        {
            // Type 12 needs no further reading. The value's content is not examined, and the
            // shared DEFAULT_VALUE constant is returned.
            case 12:
                return com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.DEFAULT_VALUE;

            // identifier: named color or keyword
            case 35:
            {
                // Lowercasing makes matching case-insensitive, so BLUE, Blue and blue all find the
                // key blue. The text as written is still used for the error message below.
                String keyword = Strings.toLower(value.getStringValue());
                // namedColors only decides whether the word is a known color name; the color
                // handed back comes from namedColorsAlt under the same key. For example, the
                // identifier Red becomes red, is found here, and the result is RED_ALT rather than
                // the RED stored in namedColors.
                if (namedColors.get(keyword) != null)
                {
                    // The result is the shared constant stored in the map, not a new object, so
                    // every occurrence of the same name yields the same instance.
                    return namedColorsAlt.get(keyword);
                }
                // The keywords are tested only after the table lookup. An entry named currentcolor
                // or initial added to namedColors would therefore take priority over these
                // branches.
                if ("currentcolor".equals(keyword))
                {
                    // currentcolor yields no computed color here; the CURRENT_COLOR constant is
                    // returned as it is.
                    return com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.CURRENT_COLOR;
                }
                // "initial" is a valid keyword meaning the initial value
                if ("initial".equals(keyword))
                {
                    return com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.Colors.Known.INITIAL;
                }
                // Reached for any identifier that is neither a key of namedColors nor one of the
                // two keywords, for example chartreusee. The message gets the identifier as
                // written, not the lowercased form used for matching.
                throw invalidIdentifier(value.getStringValue());
            }
            // rgb()
            case 27:
                // getParameters supplies the first parameter of the function. parseRgb then moves
                // through the remaining ones itself with getNext.
                return parseRgb(value.getParameters());

            // other color functions
            case 41:
            {
                // The function name is lowercased before the lookup, so letter case in the name
                // does not affect which parser runs. The index of the matching entry in
                // colorFunctionNames picks the case below; for example, a name matching the third
                // entry gives index 2 and goes to parseHsla.
                switch (colorFunctionNames.indexOf(Strings.toLower(value.getFunctionName())))
                {
                    case 0:
                        // Index 0: four values, with alpha read as a percentage or a 0-1 fraction.
                        return parseRgba(value.getParameters());
                    case 1:
                        // Index 1: three values, with the hue in degrees and saturation and
                        // lightness out of 100.
                        return parseHsl(value.getParameters());
                    case 2:
                        // Index 2: like index 1 plus a fourth alpha value given as a 0-1 fraction.
                        return parseHsla(value.getParameters());
                    // Any other index, including whatever indexOf yields for a name not in the
                    // table, ends here. The error reports the value's type code rather than the
                    // unrecognized function name.
                    default:
                        throw unexpectedType(value.getType());
                }
            }

            default:
                // Any type code other than 12, 35, 27 and 41 is rejected, with the offending code
                // passed to the error.
                throw unexpectedType(value.getType());
        }
    }

    // ========================================================================
    //  rgb() / rgba() / hsl() / hsla() parsing
    // ========================================================================

    /**
     * Parses rgb() color: rgb(r, g, b) where each value is 0-255 or 0%-100%.
     */
    private static com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.ColorValue parseRgb(com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.css.ComponentValue param)
    {
        // rgb(r, g, b) — param is the first parameter; type 23 marks a percentage
        int r = clampComponent(param.getFloatValue(), param.getType() == 23);
        // Moves from the red value to the item after it. The chain must hold at least three
        // numeric items, because each step reads the next item without checking for the end of the
        // parameters.
        param = param.getNext();
        // An item of type 0 between values is stepped over, so r, g and b may follow each other
        // directly or have one such item between them. Unlike parseRgba, this skip happens only
        // when the type matches.
        if (param.getType() == 0)
            param = param.getNext();
        // The percentage flag is decided per value. rgb(100%, 128, 0) therefore mixes a percentage
        // red that becomes 255 with a plain green of 128 and a blue of 0.
        int g = clampComponent(param.getFloatValue(), param.getType() == 23);
        param = param.getNext();
        // Same conditional step between green and blue as between red and green.
        if (param.getType() == 0)
            param = param.getNext();
        // Blue is the last value read; anything after it in the parameters is ignored.
        int b = clampComponent(param.getFloatValue(), param.getType() == 23);
        // No alpha is read, so the color is built by the three-argument fromRgb from the three
        // clamped integers.
        return com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.factory.ColorFactory.fromRgb(r, g, b);
    }

    /**
     * Parses rgba() color: rgba(r, g, b, a) where r/g/b are 0-255 or 0%-100%
     * and a is 0-1.
     */
    private static com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.ColorValue parseRgba(com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.css.ComponentValue param)
    {
        // rgba(r, g, b, a) — param is the first parameter
        int r = clampComponent(param.getFloatValue(), param.getType() == 23);
        // Here exactly one item is skipped between values, whatever its type. The parameters must
        // therefore alternate value and separator. With two values next to each other, the skip
        // would consume the green value and every later read would shift by one.
        param = param.getNext(); // skip comma
        param = param.getNext();
        // Green, and blue after it, use the same per-value percentage test as red. For example,
        // 40% gives 102 and 200 stays 200.
        int g = clampComponent(param.getFloatValue(), param.getType() == 23);
        param = param.getNext(); // skip comma
        param = param.getNext();
        int b = clampComponent(param.getFloatValue(), param.getType() == 23);
        param = param.getNext(); // skip comma
        param = param.getNext();
        // Alpha follows one of two routes. A percentage is passed unchanged with the flag set, so
        // clampComponent limits it to 0-100 and scales it: 20% gives 20 * 255 / 100 = 51. A plain
        // number is treated as a 0-1 fraction, multiplied by 255 and rounded, then passed through
        // the 0-255 clamp. So 0.2 gives 51, 1 gives 255, 1.5 lands above 255 and is clamped to
        // 255, and -0.3 is clamped to 0.
        int a = clampComponent(param.getType() == 23 ? param.getFloatValue() : ImageHelper.roundToInt(param.getFloatValue() * 255), param.getType() == 23);
        // fromArgb takes alpha first, then red, green and blue, which differs from the order the
        // values were read in.
        return com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.factory.ColorFactory.fromArgb(a, r, g, b);
    }

    /**
     * Parses hsl() color: hsl(h, s%, l%) where h is 0-360 (degrees),
     * s and l are 0-100%.
     */
    private static com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.ColorValue parseHsl(com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.css.ComponentValue param)
    {
        // hsl(h, s%, l%) — param is the first parameter
        float h = param.getFloatValue() / 360.0f;
        // The hue above was divided by 360 into a fraction of a full turn, so 120 becomes 1/3 and
        // 360 becomes 1. It is neither wrapped nor clamped here. Bringing it into range is left to
        // hueToChannel, which shifts it by at most one unit.
        param = param.getNext(); // skip comma
        param = param.getNext();
        // Saturation and lightness are read with getFloatValue and divided by 100 without any type
        // check, so 50% and a plain 50 both become 0.5. Neither is clamped to 0-1 before the
        // conversion.
        float s = param.getFloatValue() / 100.0f;
        param = param.getNext(); // skip comma
        param = param.getNext();
        float l = param.getFloatValue() / 100.0f;
        // Alpha is fixed at 1, which hslToRgb turns into 255, the value the opaque check below
        // compares against. Worked example: hsl(120, 100%, 50%) gives h = 1/3, s = 1 and l = 0.5,
        // so q = 1 and p = 0. The hue offsets then give red 0, green 255 and blue 0, and the
        // result comes from fromRgb(0, 255, 0).
        IndexRange rgb = hslToRgb(h, s, l, 1.0f);
        // A fully opaque result is returned as a plain RGB color
        if ((rgb.getAlpha() & 0xFF) == 255)
            return com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.factory.ColorFactory.fromRgb(rgb.getRed() & 0xFF, rgb.getGreen() & 0xFF, rgb.getBlue() & 0xFF);
        // Masking with 0xFF keeps the low eight bits, so each channel passed to the factory is an
        // int from 0 to 255. This four-argument path keeps any alpha other than 255.
        return com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.factory.ColorFactory.fromArgb(rgb.getAlpha() & 0xFF, rgb.getRed() & 0xFF, rgb.getGreen() & 0xFF, rgb.getBlue() & 0xFF);
    }

    /**
     * Parses hsla() color: hsla(h, s%, l%, a) where h is 0-360 (degrees),
     * s and l are 0-100%, a is 0-1.
     */
    private static com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.color.ColorValue parseHsla(com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.css.ComponentValue param)
    {
        // hsla(h, s%, l%, a) — param is the first parameter
        float h = param.getFloatValue() / 360.0f;
        param = param.getNext(); // skip comma
        param = param.getNext();
        // hsla reads h, s and l exactly as parseHsl does, except that one item is always skipped
        // before each value after the first.
        float s = param.getFloatValue() / 100.0f;
        param = param.getNext(); // skip comma
        param = param.getNext();
        float l = param.getFloatValue() / 100.0f;
        param = param.getNext(); // skip comma
        param = param.getNext();
        // The fourth value goes into hslToRgb as a 0-1 fraction, unscaled and unclamped, and is
        // multiplied by 255 there. So 1 gives alpha 255 and takes the plain RGB branch, while 0.2
        // gives 51 and leaves through fromArgb.
        IndexRange rgb = hslToRgb(h, s, l, param.getFloatValue());
        // A fully opaque result is returned as a plain RGB color
        if ((rgb.getAlpha() & 0xFF) == 255)
            return com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.factory.ColorFactory.fromRgb(rgb.getRed() & 0xFF, rgb.getGreen() & 0xFF, rgb.getBlue() & 0xFF);
        // Reached whenever alpha is not 255 after masking. For example, hsla(0, 100%, 50%, 0.2)
        // gives red 255, green 0, blue 0 with alpha 51, built as fromArgb(51, 255, 0, 0).
        return com.belvovio.parser.internal.thirdparty.engine.pd.internal.imaging.internal.factory.ColorFactory.fromArgb(rgb.getAlpha() & 0xFF, rgb.getRed() & 0xFF, rgb.getGreen() & 0xFF, rgb.getBlue() & 0xFF);
    }

    /**
     * Clamps a component value to 0-255 range.
     * If percentage is true, converts 0%-100% to 0-255.
     */
    private static int clampComponent(float value, boolean percentage)
    {
        // Percentages are clamped before scaling and plain numbers after, and both paths yield
        // 0-255. For example, 40% gives 40 * 255 / 100 = 102, 150% is clamped to 100 and gives
        // 255, and -10% is clamped to 0 and gives 0.
        if (percentage)
        {
            // percentage > 100% or < 0% clamps to 100%/0%
            if (value < 0) value = 0;
            if (value > 100) value = 100;
            return ImageHelper.roundToInt(value * 255 / 100);
        }
        // A plain number is only limited to 0-255 and rounded: -5 gives 0, 300 gives 255, and 128
        // stays 128.
        if (value < 0)
            return 0;
        if (value > 255)
            return 255;
        // Fractional values inside the range are rounded by roundToInt, so 12.0 gives 12. How a
        // fraction of exactly one half is rounded depends on that helper.
        return ImageHelper.roundToInt(value);
    }

    /**
     * Converts HSL to RGBA. All values normalized 0-1.
     */
    private static IndexRange hslToRgb(float h, float s, float l, float a)
    {
        // q and p are the upper and lower channel levels of the HSL-to-RGB conversion. Below l =
        // 0.5, q = l * (1 + s); otherwise q = l + s - l * s; then p = 2 * l - q. For l = 0.5 and s
        // = 1, q = 1 and p = 0. For s = 0, q = p = l, so all three channels are equal and the
        // result is a grey.
        float q = l < 0.5 ? l * (1 + s) : l + s - l * s;
        float p = 2 * l - q;
        // The three channels sample hueToChannel at hue offsets of +1/3, 0 and -1/3 of a turn.
        // Each 0-1 result is scaled to 0-255 and rounded. With p = 0 and q = 1, a hue of 0 gives
        // red 255 and green 0.
        int r = ImageHelper.roundToInt(hueToChannel(p, q, h + 1f / 3f) * 255);
        int g = ImageHelper.roundToInt(hueToChannel(p, q, h) * 255);
        int b = ImageHelper.roundToInt(hueToChannel(p, q, h - 1f / 3f) * 255);
        // Alpha is scaled the same way but not clamped: a = 1 gives 255 and a = 0.2 gives 51.
        int av = ImageHelper.roundToInt(a * 255);
        // The three color channels are masked to eight bits before being stored; the alpha is
        // passed as computed. Callers mask each getter's result again with 0xFF.
        return IndexRange.fromArgb(av, r & 0xFF, g & 0xFF, b & 0xFF);
    }

    /**
     * Returns one channel's 0-1 level for hue position t between the bounds p and q. After t is
     * shifted by at most one unit, the level rises from p to q over the first sixth of a turn and
     * holds at q until one half. It then falls back to p by two thirds and stays at p for the rest
     * of the turn.
     */
    private static float hueToChannel(float p, float q, float t)
    {
        // Each shift is applied once. Values from -1 to 0 and from 1 to 2 wrap into 0-1, and a
        // value further out is not brought into range. For example, blue with hue 0 has t = -1/3,
        // which becomes 2/3.
        if (t < 0) t += 1;
        if (t > 1) t -= 1;
        // First sixth: a linear ramp from p up to q. At t = 1/12 with p = 0 and q = 1 the result
        // is 1/12 * 6 = 0.5, so the channel becomes about 128.
        if (6 * t < 1) return p + (q - p) * t * 6;
        // Between one sixth and one half the channel sits at its maximum q. Green in the
        // 120-degree example has t = 1/3 and gets 1, which becomes 255.
        if (2 * t < 1) return q;
        // Between one half and two thirds the level ramps back down toward p. At t = 7/12 the
        // factor is (2/3 - 7/12) * 6 = 0.5, which lands halfway between p and q.
        if (3 * t < 2) return p + (q - p) * (2f / 3f - t) * 6;
        // From two thirds onward the result is p, the minimum. Red in the 120-degree example has t
        // at two thirds and ends up at 0 after rounding.
        return p;
    }
}
