/*
 * Builds final CSS color-keyword constants, each made once by a call to
 * FunctionValue.createNamedColor with three numbers and the lowercase keyword text. The constants
 * are public static final fields of the nested NamedColors class, so they are created in
 * declaration order when that nested class is first initialized, and other code then reads them
 * directly. The code takes no input and keeps no changing state. The only pattern to keep is the
 * argument layout in each field: three channel numbers, all between 0 and 255, followed by the
 * keyword string.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.c.a.pd.internal.values.FunctionValue;

/**
 * Serves only as an outer namespace here and declares no fields of its own. Loading it does not
 * initialize NamedColors, because Java initializes a static nested class separately, on first use
 * of one of its own members.
 */
public class CssKeywords
{
    /**
     * Each field is assigned once during class initialization. CssValue fields are not
     * compile-time constants, so the first read of any one of them initializes the whole class and
     * runs every createNamedColor call below, top to bottom. An exception from any call would fail
     * that initialization for all of them. Field names are the keyword strings in upper case, and
     * the entries run in alphabetical order of keyword, so a keyword's place in the list shows at
     * once whether it already has a field.
     */
    public static class NamedColors
    {
        /**
         * The first, second and third numbers are the channels, and the string comes last. Here
         * all three are 169, so the channels are equal, as for every gray keyword in this class.
         */
        public final static CssValue   DARKGREY                = FunctionValue.createNamedColor( (float) 169,
                (float) 169, (float) 169, "darkgrey");

        /**
         * Most numeric arguments carry an explicit (float) cast. That cast compiles only because
         * the parameter type is floating-point, and it makes the float intent plain where a bare
         * integer would also widen.
         */
        public final static CssValue   DARKKHAKI               = FunctionValue.createNamedColor(  (float) 189,
                (float) 183,
                (float) 107, "darkkhaki");

        /**
         * A zero channel is passed as the plain int literal 0, without a cast. Java widens it to
         * the floating parameter type, so it gives the same value as (float) 0.
         */
        public final static CssValue   DARKMAGENTA             = FunctionValue.createNamedColor( (float) 139, 0,
                (float) 139, "darkmagenta");

        public final static CssValue   DARKOLIVEGREEN          = FunctionValue.createNamedColor(  (float) 85,
                (float) 107, (float) 47, "darkolivegreen");

        /**
         * Fixes the third channel at 0. Compared with orange (255, 165, 0) and orangered (255, 69,
         * 0), only the second channel differs across the three keywords: 140 here.
         */
        public final static CssValue   DARKORANGE              = FunctionValue.createNamedColor(  (float) 255,
                (float) 140,
                0, "darkorange");

        public final static CssValue   DARKORCHID              = FunctionValue.createNamedColor(  (float) 153, 50,
                (float) 204, "darkorchid");

        /**
         * Has the same pattern as maroon (128, 0, 0) but a first channel of 139. The two keywords
         * stay distinct only through that number.
         */
        public final static CssValue   DARKRED                 = FunctionValue.createNamedColor(  (float) 139, 0, 0,
                "darkred");

        public final static CssValue   DARKSALMON              = FunctionValue.createNamedColor(  (float) 233,
                (float) 150, (float) 122, "darksalmon");

        public final static CssValue   DARKSEAGREEN            = FunctionValue.createNamedColor(  (float) 143,
                (float) 188, (float) 143, "darkseagreen");

        public final static CssValue   DARKSLATEBLUE           = FunctionValue.createNamedColor(  (float) 72,
                (float) 61,
                (float) 139, "darkslateblue");

        /**
         * Shares 47, 79, 79 with DARKSLATEGREY below. The two spellings are kept as separate
         * fields whose triplets must be edited together, or the gray and grey forms would resolve
         * to different colors.
         */
        public final static CssValue   DARKSLATEGRAY           = FunctionValue.createNamedColor(  (float) 47,
                (float) 79, (float) 79, "darkslategray");

        public final static CssValue   DARKSLATEGREY           = FunctionValue.createNamedColor(  (float) 47,
                (float) 79, (float) 79, "darkslategrey");

        /**
         * Here the zero is in the first position and the other two channels are 206 and 209.
         */
        public final static CssValue   DARKTURQUOISE           = FunctionValue.createNamedColor( 0, (float) 206, (float) 209,
                "darkturquoise");

        public final static CssValue   DARKVIOLET              = FunctionValue.createNamedColor(  (float) 148, 0,
                (float) 211, "darkviolet");

        public final static CssValue   DEEPPINK                = FunctionValue.createNamedColor(  (float) 255,
                (float) 20,
                (float) 147, "deeppink");

        /**
         * Sets the first channel to 0 and the third to 255, with 191 in between.
         */
        public final static CssValue   DEEPSKYBLUE             = FunctionValue.createNamedColor( 0, (float) 191,
                (float) 255, "deepskyblue");

        /**
         * Has the same triplet, 105, 105, 105, as DIMGREY. Only the keyword string separates the
         * two spellings.
         */
        public final static CssValue   DIMGRAY                 = FunctionValue.createNamedColor(  (float) 105,
                (float) 105, (float) 105, "dimgray");

        public final static CssValue   DIMGREY                 = FunctionValue.createNamedColor(  (float) 105,
                (float) 105, (float) 105, "dimgrey");

        public final static CssValue   DODGERBLUE              = FunctionValue.createNamedColor(  (float) 30,
                (float) 144, (float) 255,
                "dodgerblue");

        public final static CssValue   FIREBRICK               = FunctionValue.createNamedColor(  (float) 178,
                (float) 34,
                (float) 34, "firebrick");

        public final static CssValue   FLORALWHITE             = FunctionValue.createNamedColor(  (float) 255,
                (float) 250, (float) 240, "floralwhite");

        public final static CssValue   FORESTGREEN             = FunctionValue.createNamedColor(  (float) 34,
                (float) 139,
                (float) 34, "forestgreen");

        /**
         * Passes exactly the same triplet as MAGENTA: 255, 0, 255. The two keywords therefore
         * differ only in their name argument.
         */
        public final static CssValue   FUCHSIA                 = FunctionValue.createNamedColor(  (float) 255, 0,
                (float) 255, "fuchsia");

        public final static CssValue   GAINSBORO               = FunctionValue.createNamedColor(  (float) 220,
                (float) 220, (float) 220, "gainsboro");

        public final static CssValue   GHOSTWHITE              = FunctionValue.createNamedColor(  (float) 248,
                (float) 248, (float) 255,
                "ghostwhite");

        /**
         * Sets the third channel to 0. With the first channel at 255, only the middle value, 215,
         * separates it from orange's 165.
         */
        public final static CssValue   GOLD                    = FunctionValue.createNamedColor(  (float) 255,
                (float) 215,
                0, "gold");

        public final static CssValue   GOLDENROD               = FunctionValue.createNamedColor(  (float) 218,
                (float) 165,
                (float) 32, "goldenrod");

        /**
         * Midpoint gray: 128 in all three channels. It is the same triplet as GREY further down.
         */
        public final static CssValue   GRAY                    = FunctionValue.createNamedColor(  (float) 128,
                (float) 128, (float) 128, "gray");

        /**
         * The second channel is 128, not 255. The 0, 255, 0 triplet belongs to LIME instead, so
         * swapping the two keywords would change the rendered shade.
         */
        public final static CssValue   GREEN                   = FunctionValue.createNamedColor( 0, (float) 128, 0, "green");

        public final static CssValue   GREENYELLOW             = FunctionValue.createNamedColor(  (float) 173,
                (float) 255,
                (float) 47, "greenyellow");

        /**
         * A duplicate spelling of GRAY with an identical 128, 128, 128 triplet. Any change to one
         * of them should be mirrored in the other.
         */
        public final static CssValue   GREY                    = FunctionValue.createNamedColor(  (float) 128,
                (float) 128,
                (float) 128,
                "grey");

        public final static CssValue   HONEYDEW                = FunctionValue.createNamedColor(  (float) 240,
                (float) 255, (float) 240, "honeydew");

        public final static CssValue   HOTPINK                 = FunctionValue.createNamedColor(  (float) 255,
                (float) 105,
                (float) 180, "hotpink");

        public final static CssValue   INDIANRED               = FunctionValue.createNamedColor(  (float) 205,
                (float) 92, (float) 92, "indianred");

        /**
         * The only zero is in the middle channel, between 75 and 130.
         */
        public final static CssValue   INDIGO                  = FunctionValue.createNamedColor(  (float) 75, 0,
                (float) 130, "indigo");

        public final static CssValue   IVORY                   = FunctionValue.createNamedColor(  (float) 255,
                (float) 255,
                (float) 240, "ivory");

        public final static CssValue   KHAKI                   = FunctionValue.createNamedColor(  (float) 240,
                (float) 230,
                (float) 140, "khaki");

        public final static CssValue   LAVENDER                = FunctionValue.createNamedColor(  (float) 230,
                (float) 230, (float) 250, "lavender");

        public final static CssValue   LAVENDERBLUSH           = FunctionValue.createNamedColor(  (float) 255,
                (float) 240, (float) 245, "lavenderblush");

        /**
         * The third channel is 0, and the first two are 124 and 252.
         */
        public final static CssValue   LAWNGREEN               = FunctionValue.createNamedColor(  (float) 124,
                (float) 252,
                0, "lawngreen");

        public final static CssValue   LEMONCHIFFON            = FunctionValue.createNamedColor(  (float) 255,
                (float) 250, (float) 205, "lemonchiffon");

        public final static CssValue   LIGHTBLUE               = FunctionValue.createNamedColor(  (float) 173,
                (float) 216, (float) 230, "lightblue");

        public final static CssValue   LIGHTCORAL              = FunctionValue.createNamedColor(  (float) 240,
                (float) 128, (float) 128, "lightcoral");

        public final static CssValue   LIGHTCYAN               = FunctionValue.createNamedColor(  (float) 224,
                (float) 255,
                (float) 255, "lightcyan");

        /**
         * The longest keyword in this class. As everywhere, the field name is simply the keyword
         * text in upper case, with no separators.
         */
        public final static CssValue   LIGHTGOLDENRODYELLOW    = FunctionValue.createNamedColor(  (float) 250,
                (float) 250, (float) 210,
                "lightgoldenrodyellow");

        /**
         * 211 in all three channels. It matches LIGHTGREY exactly, so the gray and grey spellings
         * stay paired.
         */
        public final static CssValue   LIGHTGRAY               = FunctionValue.createNamedColor(  (float) 211,
                (float) 211, (float) 211, "lightgray");

        public final static CssValue   LIGHTGREEN              = FunctionValue.createNamedColor(  (float) 144,
                (float) 238, (float) 144, "lightgreen");

        /**
         * The alternate spelling of LIGHTGRAY, with the same 211, 211, 211 channels.
         */
        public final static CssValue   LIGHTGREY               = FunctionValue.createNamedColor(  (float) 211,
                (float) 211,
                (float) 211, "lightgrey");

        public final static CssValue   LIGHTPINK               = FunctionValue.createNamedColor(  (float) 255,
                (float) 182,
                (float) 193, "lightpink");

        public final static CssValue   LIGHTSALMON             = FunctionValue.createNamedColor(  (float) 255,
                (float) 160,
                (float) 122, "lightsalmon");

        public final static CssValue   LIGHTSEAGREEN           = FunctionValue.createNamedColor(  (float) 32,
                (float) 178,
                (float) 170, "lightseagreen");

        public final static CssValue   LIGHTSKYBLUE            = FunctionValue.createNamedColor(  (float) 135,
                (float) 206, (float) 250, "lightskyblue");

        /**
         * Shares 119, 136, 153 with LIGHTSLATEGREY. Unlike the pure grays, these channels are
         * unequal, so both copies must list them in the same order.
         */
        public final static CssValue   LIGHTSLATEGRAY          = FunctionValue.createNamedColor(  (float) 119,
                (float) 136, (float) 153, "lightslategray");

        public final static CssValue   LIGHTSLATEGREY          = FunctionValue.createNamedColor(  (float) 119,
                (float) 136,
                (float) 153, "lightslategrey");

        public final static CssValue   LIGHTSTEELBLUE          = FunctionValue.createNamedColor(  (float) 176,
                (float) 196,
                (float) 222, "lightsteelblue");

        public final static CssValue   LIGHTYELLOW             = FunctionValue.createNamedColor(  (float) 255,
                (float) 255,
                (float) 224, "lightyellow");

        /**
         * Full second channel with the other two at 0. It differs from GREEN, which uses 128 in
         * that position.
         */
        public final static CssValue   LIME                    = FunctionValue.createNamedColor( 0, (float) 255, 0, "lime");

        public final static CssValue   LIMEGREEN               = FunctionValue.createNamedColor(  (float) 50,
                (float) 205, (float) 50, "limegreen");

        public final static CssValue   LINEN                   = FunctionValue.createNamedColor(  (float) 250,
                (float) 240,
                (float) 230, "linen");

        /**
         * The same 255, 0, 255 triplet as FUCHSIA. The two names are aliases at the value level.
         */
        public final static CssValue   MAGENTA                 = FunctionValue.createNamedColor(  (float) 255, 0,
                (float) 255, "magenta");

        /**
         * Half-intensity first channel with zeros elsewhere. Its only difference from DARKRED is
         * 128 against 139.
         */
        public final static CssValue   MAROON                  = FunctionValue.createNamedColor(  (float) 128, 0, 0,
                "maroon");

        public final static CssValue   MEDIUMAQUAMARINE        = FunctionValue.createNamedColor(  (float) 102,
                (float) 205, (float) 170, "mediumaquamarine");

        /**
         * Both leading channels are int zeros, and only the third, 205, carries a cast.
         */
        public final static CssValue   MEDIUMBLUE              = FunctionValue.createNamedColor( 0, 0, (float) 205,
                "mediumblue");

        public final static CssValue   MEDIUMORCHID            = FunctionValue.createNamedColor(  (float) 186,
                (float) 85,
                (float) 211, "mediumorchid");

        public final static CssValue   MEDIUMPURPLE            = FunctionValue.createNamedColor(  (float) 147,
                (float) 112, (float) 219, "mediumpurple");

        public final static CssValue   MEDIUMSEAGREEN          = FunctionValue.createNamedColor(  (float) 60,
                (float) 179,
                (float) 113, "mediumseagreen");

        public final static CssValue   MEDIUMSLATEBLUE         = FunctionValue.createNamedColor(  (float) 123,
                (float) 104, (float) 238, "mediumslateblue");

        /**
         * Starts with 0, followed by 250 and 154.
         */
        public final static CssValue   MEDIUMSPRINGGREEN       = FunctionValue.createNamedColor( 0, (float) 250,
                (float) 154, "mediumspringgreen");

        public final static CssValue   MEDIUMTURQUOISE         = FunctionValue.createNamedColor(  (float) 72,
                (float) 209, (float) 204, "mediumturquoise");

        public final static CssValue   MEDIUMVIOLETRED         = FunctionValue.createNamedColor(  (float) 199,
                (float) 21,
                (float) 133, "mediumvioletred");

        public final static CssValue   MIDNIGHTBLUE            = FunctionValue.createNamedColor(  (float) 25,
                (float) 25, (float) 112, "midnightblue");

        public final static CssValue   MINTCREAM               = FunctionValue.createNamedColor(  (float) 245,
                (float) 255, (float) 250, "mintcream");

        public final static CssValue   MISTYROSE               = FunctionValue.createNamedColor(  (float) 255,
                (float) 228, (float) 225, "mistyrose");

        public final static CssValue   MOCCASIN                = FunctionValue.createNamedColor(  (float) 255,
                (float) 228,
                (float) 181, "moccasin");

        public final static CssValue   NAVAJOWHITE             = FunctionValue.createNamedColor(  (float) 255,
                (float) 222, (float) 173, "navajowhite");

        /**
         * Puts 128 in the third channel and zeros elsewhere. The triplet is lower than
         * MEDIUMBLUE's 205 in that channel.
         */
        public final static CssValue   NAVY                    = FunctionValue.createNamedColor( 0, 0, (float) 128, "navy");

        public final static CssValue   OLDLACE                 = FunctionValue.createNamedColor(  (float) 253,
                (float) 245,
                (float) 230, "oldlace");

        /**
         * The first two channels are equal at 128, and the third is 0.
         */
        public final static CssValue   OLIVE                   = FunctionValue.createNamedColor(  (float) 128,
                (float) 128,
                0, "olive");

        public final static CssValue   OLIVEDRAB               = FunctionValue.createNamedColor(  (float) 107,
                (float) 142, (float) 35, "olivedrab");

        /**
         * 255, 165, 0. The middle value separates it from DARKORANGE at 140 and ORANGERED at 69.
         */
        public final static CssValue   ORANGE                  = FunctionValue.createNamedColor(  (float) 255,
                (float) 165,
                0, "orange");

        /**
         * The second channel here is 69, the lowest of the three orange keywords, and the third is
         * an uncast 0.
         */
        public final static CssValue   ORANGERED               = FunctionValue.createNamedColor(  (float) 255,
                (float) 69, 0, "orangered");

        public final static CssValue   ORCHID                  = FunctionValue.createNamedColor(  (float) 218,
                (float) 112,
                (float) 214, "orchid");

        public final static CssValue   PALEGOLDENROD           = FunctionValue.createNamedColor(  (float) 238,
                (float) 232, (float) 170, "palegoldenrod");

        public final static CssValue   PALEGREEN               = FunctionValue.createNamedColor(  (float) 152,
                (float) 251, (float) 152, "palegreen");

        public final static CssValue   PALETURQUOISE           = FunctionValue.createNamedColor(  (float) 175,
                (float) 238, (float) 238, "paleturquoise");

        /**
         * Last entry of the alphabetical run that begins with darkgrey. Like every field here, it
         * takes three numbers followed by its lowercase keyword.
         */
        public final static CssValue   PALEVIOLETRED           = FunctionValue.createNamedColor(  (float) 219,
                (float) 112, (float) 147, "palevioletred");

    }
}
