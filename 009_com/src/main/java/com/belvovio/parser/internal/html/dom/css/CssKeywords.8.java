/*
 * Holds fixed CssValue constants for CSS named colours, system colours, one transparent colour and
 * a set of keyword identifiers, plus two static predicates that sort a keyword name by the numeric
 * id contentOperatorSet.keywordId gives it. The constants are built through FunctionValue.ofRgb,
 * FunctionValue.ofArgb or IdentifierValue.ofCustomIdentifier, each paired with the keyword text it
 * stands for. The predicates share no state with the constants and depend only on keywordId. Their
 * id ranges, 0 to 21 and 22 to 27, do not overlap, so no single name satisfies both predicates.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.core.lib.pd.internal.lookup.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.values.FunctionValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;

// Named colour constants and keyword matchers that test a string by its keyword id.
public class CssKeywords {

    /**
     * Every field here is static final, so each value is built once, when NamedColors is first
     * initialised, and callers share that same instance rather than building their own; any
     * exception from a factory call would surface during that class initialisation.
     */
    public static class NamedColors {
        /**
         * Channels are passed as floats on a 0 to 255 scale in red, green, blue order, followed by
         * the keyword text, so papayawhip is red 255, green 239, blue 213.
         */
        public static final CssValue PAPAYAWHIP = FunctionValue
                .ofRgb(255.0F, 239.0F, 213.0F, "papayawhip");

        public static final CssValue PEACHPUFF = FunctionValue
                .ofRgb(255.0F, 218.0F, 185.0F, "peachpuff");

        public static final CssValue PERU = FunctionValue
                .ofRgb(205.0F, 133.0F, 63.0F, "peru");

        public static final CssValue PINK = FunctionValue
                .ofRgb(255.0F, 192.0F, 203.0F, "pink");

        public static final CssValue PLUM = FunctionValue
                .ofRgb(221.0F, 160.0F, 221.0F, "plum");

        public static final CssValue POWDERBLUE = FunctionValue
                .ofRgb(176.0F, 224.0F, 230.0F, "powderblue");

        public static final CssValue PURPLE = FunctionValue
                .ofRgb(128.0F, 0.0F, 128.0F, "purple");

        public static final CssValue RED = FunctionValue
                .ofRgb(255.0F, 0.0F, 0.0F, "red");

        public static final CssValue ROSYBROWN = FunctionValue
                .ofRgb(188.0F, 143.0F, 143.0F, "rosybrown");

        public static final CssValue ROYALBLUE = FunctionValue
                .ofRgb(65.0F, 105.0F, 225.0F, "royalblue");

        public static final CssValue SADDLEBROWN = FunctionValue
                .ofRgb(139.0F, 69.0F, 19.0F, "saddlebrown");

        public static final CssValue SALMON = FunctionValue
                .ofRgb(250.0F, 128.0F, 114.0F, "salmon");

        public static final CssValue SANDYBROWN = FunctionValue
                .ofRgb(244.0F, 164.0F, 96.0F, "sandybrown");

        public static final CssValue SEAGREEN = FunctionValue
                .ofRgb(46.0F, 139.0F, 87.0F, "seagreen");

        public static final CssValue SEASHELL = FunctionValue
                .ofRgb(255.0F, 245.0F, 238.0F, "seashell");

        public static final CssValue SIENNA = FunctionValue
                .ofRgb(160.0F, 82.0F, 45.0F, "sienna");

        public static final CssValue SILVER = FunctionValue
                .ofRgb(192.0F, 192.0F, 192.0F, "silver");

        public static final CssValue SKYBLUE = FunctionValue
                .ofRgb(135.0F, 206.0F, 235.0F, "skyblue");

        public static final CssValue SLATEBLUE = FunctionValue
                .ofRgb(106.0F, 90.0F, 205.0F, "slateblue");

        public static final CssValue SLATEGRAY = FunctionValue
                .ofRgb(112.0F, 128.0F, 144.0F, "slategray");

        /**
         * Carries the same channels as SLATEGRAY (112, 128, 144) so both spellings of the keyword
         * resolve to one colour; only the keyword text argument differs.
         */
        public static final CssValue SLATEGREY = FunctionValue
                .ofRgb(112.0F, 128.0F, 144.0F, "slategrey");

        public static final CssValue SNOW = FunctionValue
                .ofRgb(255.0F, 250.0F, 250.0F, "snow");

        public static final CssValue SPRINGGREEN = FunctionValue
                .ofRgb(0.0F, 255.0F, 127.0F, "springgreen");

        public static final CssValue STEELBLUE = FunctionValue
                .ofRgb(70.0F, 130.0F, 180.0F, "steelblue");

        public static final CssValue TAN = FunctionValue
                .ofRgb(210.0F, 180.0F, 140.0F, "tan");

        public static final CssValue TEAL = FunctionValue
                .ofRgb(0.0F, 128.0F, 128.0F, "teal");

        public static final CssValue THISTLE = FunctionValue
                .ofRgb(216.0F, 191.0F, 216.0F, "thistle");

        public static final CssValue TOMATO = FunctionValue
                .ofRgb(255.0F, 99.0F, 71.0F, "tomato");

        public static final CssValue TURQUOISE = FunctionValue
                .ofRgb(64.0F, 224.0F, 208.0F, "turquoise");

        public static final CssValue VIOLET = FunctionValue
                .ofRgb(238.0F, 130.0F, 238.0F, "violet");

        public static final CssValue WHEAT = FunctionValue
                .ofRgb(245.0F, 222.0F, 179.0F, "wheat");

        public static final CssValue WHITE = FunctionValue
                .ofRgb(255.0F, 255.0F, 255.0F, "white");

        public static final CssValue WHITESMOKE = FunctionValue
                .ofRgb(245.0F, 245.0F, 245.0F, "whitesmoke");

        public static final CssValue YELLOW = FunctionValue
                .ofRgb(255.0F, 255.0F, 0.0F, "yellow");

        public static final CssValue YELLOWGREEN = FunctionValue
                .ofRgb(154.0F, 205.0F, 50.0F, "yellowgreen");

        /**
         * From here to WINDOWTEXT the system colour keywords get fixed channel values written into
         * this class rather than values read at run time, so they come out the same wherever the
         * parser runs.
         */
        public static final CssValue ACTIVEBORDER = FunctionValue
                .ofRgb(180.0F, 180.0F, 180.0F, "activeborder");

        public static final CssValue ACTIVECAPTION = FunctionValue
                .ofRgb(153.0F, 180.0F, 209.0F, "activecaption");

        public static final CssValue APPWORKSPACE = FunctionValue
                .ofRgb(171.0F, 171.0F, 171.0F, "appworkspace");

        public static final CssValue BACKGROUND = FunctionValue
                .ofRgb(0.0F, 0.0F, 0.0F, "background");

        public static final CssValue BUTTONFACE = FunctionValue
                .ofRgb(240.0F, 240.0F, 240.0F, "buttonface");

        /**
         * Shares channels 255, 255, 255 with WHITE but is built by its own call with its own
         * keyword text, so the two values differ in that argument even though the colour is the
         * same.
         */
        public static final CssValue BUTTONHIGHLIGHT = FunctionValue
                .ofRgb(255.0F, 255.0F, 255.0F, "buttonhighlight");

        public static final CssValue BUTTONSHADOW = FunctionValue
                .ofRgb(160.0F, 160.0F, 160.0F, "buttonshadow");

        public static final CssValue BUTTONTEXT = FunctionValue
                .ofRgb(0.0F, 0.0F, 0.0F, "buttontext");

        public static final CssValue CAPTIONTEXT = FunctionValue
                .ofRgb(0.0F, 0.0F, 0.0F, "captiontext");

        public static final CssValue GRAYTEXT = FunctionValue
                .ofRgb(109.0F, 109.0F, 109.0F, "graytext");

        public static final CssValue HIGHLIGHT = FunctionValue
                .ofRgb(51.0F, 153.0F, 255.0F, "highlight");

        public static final CssValue HIGHLIGHTTEXT = FunctionValue
                .ofRgb(255.0F, 255.0F, 255.0F, "highlighttext");

        public static final CssValue INACTIVEBORDER = FunctionValue
                .ofRgb(244.0F, 247.0F, 252.0F, "inactiveborder");

        public static final CssValue INACTIVECAPTION = FunctionValue
                .ofRgb(191.0F, 205.0F, 219.0F, "inactivecaption");

        public static final CssValue INACTIVECAPTIONTEXT = FunctionValue
                .ofRgb(67.0F, 78.0F, 84.0F, "inactivecaptiontext");

        public static final CssValue INFOBACKGROUND = FunctionValue
                .ofRgb(255.0F, 255.0F, 225.0F, "infobackground");

        public static final CssValue INFOTEXT = FunctionValue
                .ofRgb(0.0F, 0.0F, 0.0F, "infotext");

        public static final CssValue MENU = FunctionValue
                .ofRgb(240.0F, 240.0F, 240.0F, "menu");

        public static final CssValue MENUTEXT = FunctionValue
                .ofRgb(0.0F, 0.0F, 0.0F, "menutext");

        public static final CssValue SCROLLBAR = FunctionValue
                .ofRgb(200.0F, 200.0F, 200.0F, "scrollbar");

        public static final CssValue THREEDDARKSHADOW = FunctionValue
                .ofRgb(105.0F, 105.0F, 105.0F, "threeddarkshadow");

        public static final CssValue THREEDFACE = FunctionValue
                .ofRgb(240.0F, 240.0F, 240.0F, "threedface");

        public static final CssValue THREEDHIGHLIGHT = FunctionValue
                .ofRgb(255.0F, 255.0F, 255.0F, "threedhighlight");

        public static final CssValue THREEDLIGHTSHADOW = FunctionValue
                .ofRgb(227.0F, 227.0F, 227.0F, "threedlightshadow");

        public static final CssValue THREEDSHADOW = FunctionValue
                .ofRgb(160.0F, 160.0F, 160.0F, "threedshadow");

        public static final CssValue WINDOW = FunctionValue
                .ofRgb(255.0F, 255.0F, 255.0F, "window");

        public static final CssValue WINDOWFRAME = FunctionValue
                .ofRgb(100.0F, 100.0F, 100.0F, "windowframe");

        public static final CssValue WINDOWTEXT = FunctionValue
                .ofRgb(0.0F, 0.0F, 0.0F, "windowtext");

        /**
         * The only constant built with ofArgb, which takes four numbers before the keyword text: 0
         * comes first, ahead of three channels of 255. Because the alpha is zero, the colour is
         * fully transparent whatever the 255 channel values are.
         */
        public static final CssValue TRANSPARENT = FunctionValue
                .ofArgb(0.0F, 255.0F, 255.0F, 255.0F, "transparent");

        /**
         * From here on the constants carry no channel numbers; each is a custom identifier built
         * only from its keyword text by IdentifierValue.ofCustomIdentifier.
         */
        public static final CssValue CURRENTCOLOR = IdentifierValue
                .ofCustomIdentifier("currentcolor");

        public static final CssValue EASE = IdentifierValue
                .ofCustomIdentifier("ease");

        public static final CssValue NONZERO = IdentifierValue
                .ofCustomIdentifier("nonzero");

        public static final CssValue EVENODD = IdentifierValue
                .ofCustomIdentifier("evenodd");

        public static final CssValue ACCUMULATE = IdentifierValue
                .ofCustomIdentifier("accumulate");

        /**
         * The keyword text keeps its mixed case exactly as written, as do visibleFill,
         * optimizeSpeed, crispEdges and the others below; the string is passed to
         * ofCustomIdentifier unchanged.
         */
        public static final CssValue VISIBLE_PAINTED = IdentifierValue
                .ofCustomIdentifier("visiblePainted");

        public static final CssValue VISIBLE_FILL = IdentifierValue
                .ofCustomIdentifier("visibleFill");

        public static final CssValue VISIBLE_STROKE = IdentifierValue
                .ofCustomIdentifier("visibleStroke");

        public static final CssValue PAINTED = IdentifierValue
                .ofCustomIdentifier("painted");

        public static final CssValue STROKE = IdentifierValue
                .ofCustomIdentifier("stroke");

        public static final CssValue SRGB = IdentifierValue
                .ofCustomIdentifier("srgb");

        /**
         * Written all in lower case, unlike the camel-cased texts around it, so any change to this
         * spelling must be matched wherever this constant's text is compared.
         */
        public static final CssValue LINEARRGB = IdentifierValue
                .ofCustomIdentifier("linearrgb");

        public static final CssValue OPTIMIZE_SPEED = IdentifierValue
                .ofCustomIdentifier("optimizeSpeed");

        public static final CssValue OPTIMIZE_QUALITY = IdentifierValue
                .ofCustomIdentifier("optimizeQuality");

        public static final CssValue OPTIMIZE_LEGIBILITY = IdentifierValue
                .ofCustomIdentifier("optimizeLegibility");

        public static final CssValue CRISP_EDGES = IdentifierValue
                .ofCustomIdentifier("crispEdges");

        public static final CssValue GEOMETRIC_PRECISION = IdentifierValue
                .ofCustomIdentifier("geometricPrecision");

        public static final CssValue BUTT = IdentifierValue
                .ofCustomIdentifier("butt");

        /**
         * The hyphenated text is a separate keyword from MITER below; the two constants are built
         * independently and do not share a value.
         */
        public static final CssValue MITER_CLIP = IdentifierValue
                .ofCustomIdentifier("miter-clip");

        public static final CssValue MITER = IdentifierValue
                .ofCustomIdentifier("miter");

        public static final CssValue BEVEL = IdentifierValue
                .ofCustomIdentifier("bevel");

        public static final CssValue ARCS = IdentifierValue
                .ofCustomIdentifier("arcs");

        public static final CssValue MARKERS = IdentifierValue
                .ofCustomIdentifier("markers");
    }

    /**
     * Carries a single static predicate and holds no fields; it depends only on the id
     * contentOperatorSet.keywordId returns for the given name.
     */
    public static class SpecialKeywordMatcher {
        // Keyword ids 22 to 27 are the special keywords.
        public static boolean isSpecialKeyword(String name) {
            // The six case labels fall through to one return, so any of those ids yields true; for
            // example id 24 returns true, while id 21 or id 28 drops to the default branch.
            switch (contentOperatorSet.keywordId(name)) {
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                    return true;
                default:
                    // Every id outside 22 to 27 ends here, including any negative id, so a name
                    // that keywordId does not place in that range is reported as not special.
                    return false;
            }
        }
    }

    /**
     * Mirrors SpecialKeywordMatcher over a lower, disjoint id range; the same name can never be
     * both a colour keyword and a special keyword under these two tests.
     */
    public static class ColorKeywordMatcher {
        // Keyword ids 0 to 21 are the colour keywords.
        public static boolean isColorKeyword(String name) {
            // Same lookup as the special matcher, so a change to the ids keywordId returns shifts
            // both predicates at once; for example a name with id 0 returns true here, while one
            // with id 22 returns false here and true there.
            switch (contentOperatorSet.keywordId(name)) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                    // All twenty-two labels from 0 to 21 fall through to this single return, so
                    // the test accepts exactly that contiguous range of ids.
                    return true;
                default:
                    // Any id above 21, or below 0, falls here, so the colour test and the
                    // special-keyword test together accept only ids 0 to 27 and reject everything
                    // else.
                    return false;
            }
        }
    }
}
