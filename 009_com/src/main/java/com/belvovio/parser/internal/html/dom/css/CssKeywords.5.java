/*
 * Supplies shared CSS color keyword values: the nested NamedColors class holds one public constant
 * per color name, each built by passing that name in lowercase to
 * IdentifierValue.ofCustomIdentifier and typed as CssValue. Those factory calls are the only work
 * done, and the JVM runs them once, in textual order, when NamedColors is first initialized.
 * Callers read the fields directly; no method here turns a string into one of these constants, so
 * code holding a keyword as text has to compare it against these values itself.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;

/**
 * The outer class declares no fields or methods of its own and only groups the nested class, and
 * touching CssKeywords alone creates no color value, because a static nested class is initialized
 * separately, on its own first use.
 */
public class CssKeywords {

    // Named color keywords, each created from its color name as a custom identifier.
    public static class NamedColors {
        /**
         * Each field name is the uppercase form of the string it wraps, for example AQUAMARINE
         * wraps "aquamarine". The entries run in alphabetical order. Two fields with the same name
         * would not compile, but two differently named fields wrapping the same string would, so
         * keeping that order makes such a repeat easy to spot.
         */
        public static final CssValue AQUAMARINE = IdentifierValue.ofCustomIdentifier("aquamarine");
        public static final CssValue AZURE = IdentifierValue.ofCustomIdentifier("azure");
        public static final CssValue BEIGE = IdentifierValue.ofCustomIdentifier("beige");
        public static final CssValue BISQUE = IdentifierValue.ofCustomIdentifier("bisque");
        public static final CssValue BLACK = IdentifierValue.ofCustomIdentifier("black");
        /**
         * Multi-word colors are written as one lowercase word with no separator, so
         * "blanchedalmond" is the string stored. A spelling with a space or hyphen would be a
         * different identifier and would not equal this one.
         */
        public static final CssValue BLANCHEDALMOND = IdentifierValue.ofCustomIdentifier("blanchedalmond");
        public static final CssValue BLUE = IdentifierValue.ofCustomIdentifier("blue");
        public static final CssValue BLUEVIOLET = IdentifierValue.ofCustomIdentifier("blueviolet");
        public static final CssValue BROWN = IdentifierValue.ofCustomIdentifier("brown");
        public static final CssValue BURLYWOOD = IdentifierValue.ofCustomIdentifier("burlywood");
        public static final CssValue CADETBLUE = IdentifierValue.ofCustomIdentifier("cadetblue");
        public static final CssValue CHARTREUSE = IdentifierValue.ofCustomIdentifier("chartreuse");
        public static final CssValue CHOCOLATE = IdentifierValue.ofCustomIdentifier("chocolate");
        public static final CssValue CORAL = IdentifierValue.ofCustomIdentifier("coral");
        public static final CssValue CORNFLOWERBLUE = IdentifierValue.ofCustomIdentifier("cornflowerblue");
        public static final CssValue CORNSILK = IdentifierValue.ofCustomIdentifier("cornsilk");
        public static final CssValue CRIMSON = IdentifierValue.ofCustomIdentifier("crimson");
        /**
         * In the CSS color table cyan names the same color as aqua, and magenta the same as
         * fuchsia. Here each is its own constant built from its own string, and nothing in this
         * class links the pairs.
         */
        public static final CssValue CYAN = IdentifierValue.ofCustomIdentifier("cyan");
        public static final CssValue DARKBLUE = IdentifierValue.ofCustomIdentifier("darkblue");
        public static final CssValue DARKCYAN = IdentifierValue.ofCustomIdentifier("darkcyan");
        public static final CssValue DARKGOLDENROD = IdentifierValue.ofCustomIdentifier("darkgoldenrod");
        /**
         * DARKGRAY and DARKGREY, on the lines after this one, each wrap their own spelling. The
         * same split holds for dimgray, gray, lightgray, lightslategray and darkslategray. Nothing
         * here maps one spelling to the other, so code that should treat them alike must check
         * both constants.
         */
        public static final CssValue DARKGRAY = IdentifierValue.ofCustomIdentifier("darkgray");
        public static final CssValue DARKGREEN = IdentifierValue.ofCustomIdentifier("darkgreen");
        public static final CssValue DARKGREY = IdentifierValue.ofCustomIdentifier("darkgrey");
        public static final CssValue DARKKHAKI = IdentifierValue.ofCustomIdentifier("darkkhaki");
        public static final CssValue DARKMAGENTA = IdentifierValue.ofCustomIdentifier("darkmagenta");
        public static final CssValue DARKOLIVEGREEN = IdentifierValue.ofCustomIdentifier("darkolivegreen");
        public static final CssValue DARKORANGE = IdentifierValue.ofCustomIdentifier("darkorange");
        public static final CssValue DARKORCHID = IdentifierValue.ofCustomIdentifier("darkorchid");
        public static final CssValue DARKRED = IdentifierValue.ofCustomIdentifier("darkred");
        public static final CssValue DARKSALMON = IdentifierValue.ofCustomIdentifier("darksalmon");
        public static final CssValue DARKSEAGREEN = IdentifierValue.ofCustomIdentifier("darkseagreen");
        public static final CssValue DARKSLATEBLUE = IdentifierValue.ofCustomIdentifier("darkslateblue");
        public static final CssValue DARKSLATEGRAY = IdentifierValue.ofCustomIdentifier("darkslategray");
        public static final CssValue DARKSLATEGREY = IdentifierValue.ofCustomIdentifier("darkslategrey");
        public static final CssValue DARKTURQUOISE = IdentifierValue.ofCustomIdentifier("darkturquoise");
        public static final CssValue DARKVIOLET = IdentifierValue.ofCustomIdentifier("darkviolet");
        public static final CssValue DEEPPINK = IdentifierValue.ofCustomIdentifier("deeppink");
        public static final CssValue DEEPSKYBLUE = IdentifierValue.ofCustomIdentifier("deepskyblue");
        public static final CssValue DIMGRAY = IdentifierValue.ofCustomIdentifier("dimgray");
        public static final CssValue DIMGREY = IdentifierValue.ofCustomIdentifier("dimgrey");
        public static final CssValue DODGERBLUE = IdentifierValue.ofCustomIdentifier("dodgerblue");
        public static final CssValue FIREBRICK = IdentifierValue.ofCustomIdentifier("firebrick");
        public static final CssValue FLORALWHITE = IdentifierValue.ofCustomIdentifier("floralwhite");
        public static final CssValue FORESTGREEN = IdentifierValue.ofCustomIdentifier("forestgreen");
        /**
         * FUCHSIA and MAGENTA, on a later line, stay separate values even though CSS gives them
         * the same color.
         */
        public static final CssValue FUCHSIA = IdentifierValue.ofCustomIdentifier("fuchsia");
        public static final CssValue GAINSBORO = IdentifierValue.ofCustomIdentifier("gainsboro");
        public static final CssValue GHOSTWHITE = IdentifierValue.ofCustomIdentifier("ghostwhite");
        public static final CssValue GOLD = IdentifierValue.ofCustomIdentifier("gold");
        public static final CssValue GOLDENROD = IdentifierValue.ofCustomIdentifier("goldenrod");
        public static final CssValue GRAY = IdentifierValue.ofCustomIdentifier("gray");
        /**
         * In the CSS color table green names a darker shade than lime, which is the full-intensity
         * green. The factory is given only the keyword text, so these constants carry the name and
         * not the color's components.
         */
        public static final CssValue GREEN = IdentifierValue.ofCustomIdentifier("green");
        public static final CssValue GREENYELLOW = IdentifierValue.ofCustomIdentifier("greenyellow");
        public static final CssValue GREY = IdentifierValue.ofCustomIdentifier("grey");
        public static final CssValue HONEYDEW = IdentifierValue.ofCustomIdentifier("honeydew");
        public static final CssValue HOTPINK = IdentifierValue.ofCustomIdentifier("hotpink");
        public static final CssValue INDIANRED = IdentifierValue.ofCustomIdentifier("indianred");
        public static final CssValue INDIGO = IdentifierValue.ofCustomIdentifier("indigo");
        public static final CssValue IVORY = IdentifierValue.ofCustomIdentifier("ivory");
        public static final CssValue KHAKI = IdentifierValue.ofCustomIdentifier("khaki");
        public static final CssValue LAVENDER = IdentifierValue.ofCustomIdentifier("lavender");
        public static final CssValue LAVENDERBLUSH = IdentifierValue.ofCustomIdentifier("lavenderblush");
        public static final CssValue LAWNGREEN = IdentifierValue.ofCustomIdentifier("lawngreen");
        public static final CssValue LEMONCHIFFON = IdentifierValue.ofCustomIdentifier("lemonchiffon");
        public static final CssValue LIGHTBLUE = IdentifierValue.ofCustomIdentifier("lightblue");
        public static final CssValue LIGHTCORAL = IdentifierValue.ofCustomIdentifier("lightcoral");
        public static final CssValue LIGHTCYAN = IdentifierValue.ofCustomIdentifier("lightcyan");
        /**
         * This is the longest name in the list. It shows that the names are stored as given, with
         * no shortening.
         */
        public static final CssValue LIGHTGOLDENRODYELLOW = IdentifierValue.ofCustomIdentifier("lightgoldenrodyellow");
        public static final CssValue LIGHTGRAY = IdentifierValue.ofCustomIdentifier("lightgray");
        public static final CssValue LIGHTGREEN = IdentifierValue.ofCustomIdentifier("lightgreen");
        public static final CssValue LIGHTGREY = IdentifierValue.ofCustomIdentifier("lightgrey");
        public static final CssValue LIGHTPINK = IdentifierValue.ofCustomIdentifier("lightpink");
        public static final CssValue LIGHTSALMON = IdentifierValue.ofCustomIdentifier("lightsalmon");
        public static final CssValue LIGHTSEAGREEN = IdentifierValue.ofCustomIdentifier("lightseagreen");
        public static final CssValue LIGHTSKYBLUE = IdentifierValue.ofCustomIdentifier("lightskyblue");
        public static final CssValue LIGHTSLATEGRAY = IdentifierValue.ofCustomIdentifier("lightslategray");
        public static final CssValue LIGHTSLATEGREY = IdentifierValue.ofCustomIdentifier("lightslategrey");
        public static final CssValue LIGHTSTEELBLUE = IdentifierValue.ofCustomIdentifier("lightsteelblue");
        public static final CssValue LIGHTYELLOW = IdentifierValue.ofCustomIdentifier("lightyellow");
        /**
         * LIME and LIMEGREEN are two different keywords, not two spellings of one color, unlike
         * the gray and grey pairs.
         */
        public static final CssValue LIME = IdentifierValue.ofCustomIdentifier("lime");
        public static final CssValue LIMEGREEN = IdentifierValue.ofCustomIdentifier("limegreen");
        public static final CssValue LINEN = IdentifierValue.ofCustomIdentifier("linen");
        public static final CssValue MAGENTA = IdentifierValue.ofCustomIdentifier("magenta");
        public static final CssValue MAROON = IdentifierValue.ofCustomIdentifier("maroon");
        public static final CssValue MEDIUMAQUAMARINE = IdentifierValue.ofCustomIdentifier("mediumaquamarine");
        public static final CssValue MEDIUMBLUE = IdentifierValue.ofCustomIdentifier("mediumblue");
        public static final CssValue MEDIUMORCHID = IdentifierValue.ofCustomIdentifier("mediumorchid");
        public static final CssValue MEDIUMPURPLE = IdentifierValue.ofCustomIdentifier("mediumpurple");
        public static final CssValue MEDIUMSEAGREEN = IdentifierValue.ofCustomIdentifier("mediumseagreen");
        public static final CssValue MEDIUMSLATEBLUE = IdentifierValue.ofCustomIdentifier("mediumslateblue");
        public static final CssValue MEDIUMSPRINGGREEN = IdentifierValue.ofCustomIdentifier("mediumspringgreen");
        public static final CssValue MEDIUMTURQUOISE = IdentifierValue.ofCustomIdentifier("mediumturquoise");
        public static final CssValue MEDIUMVIOLETRED = IdentifierValue.ofCustomIdentifier("mediumvioletred");
        public static final CssValue MIDNIGHTBLUE = IdentifierValue.ofCustomIdentifier("midnightblue");
        public static final CssValue MINTCREAM = IdentifierValue.ofCustomIdentifier("mintcream");
        public static final CssValue MISTYROSE = IdentifierValue.ofCustomIdentifier("mistyrose");
        public static final CssValue MOCCASIN = IdentifierValue.ofCustomIdentifier("moccasin");
        public static final CssValue NAVAJOWHITE = IdentifierValue.ofCustomIdentifier("navajowhite");
        /**
         * NAVY and the MEDIUMBLUE and MIDNIGHTBLUE entries above are created in the same way as
         * every other entry. Nothing in the order of creation ranks or groups colors by hue.
         */
        public static final CssValue NAVY = IdentifierValue.ofCustomIdentifier("navy");
        public static final CssValue OLDLACE = IdentifierValue.ofCustomIdentifier("oldlace");
        public static final CssValue OLIVE = IdentifierValue.ofCustomIdentifier("olive");
        /**
         * OLIVE's name is a prefix of this one, just as GOLD is of GOLDENROD and LAVENDER is of
         * LAVENDERBLUSH. Any code that matches keywords against these strings has to compare whole
         * identifiers and not prefixes, or an input of "olivedrab" could match OLIVE first.
         */
        public static final CssValue OLIVEDRAB = IdentifierValue.ofCustomIdentifier("olivedrab");
    }
}
