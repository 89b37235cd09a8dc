/*
 * Defines a fixed set of CSS keyword values as public static constants inside the nested
 * NamedColors class, each built by passing its keyword text to IdentifierValue.ofCustomIdentifier.
 * There are no methods, so callers read the fields directly. The nested class is initialized on
 * the first access to any of its fields, and then every field is created once, in the order it
 * appears. After that, each read of a field returns the same object stored in it. Each Java field
 * name is the camel-case form of its hyphenated keyword text, so lineThrough holds the text
 * line-through.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;

/**
 * Contains some predefined CSS keyword values.
 */
public class CssKeywords {
    /**
     * Contains predefined CSS identifier keyword values.
     */
    public static class NamedColors
    {
        /**
         * The nowrap, pre-wrap and pre-line texts are values of the white-space property, and
         * justify is a text-align value. Because each field is static final, its reference is set
         * once during class initialization and cannot be reassigned later.
         */
        public static final CssValue noWrap = IdentifierValue.ofCustomIdentifier("nowrap");
        public static final CssValue preWrap = IdentifierValue.ofCustomIdentifier("pre-wrap");
        public static final CssValue preLine = IdentifierValue.ofCustomIdentifier("pre-line");
        public static final CssValue justify = IdentifierValue.ofCustomIdentifier("justify");
        /**
         * The texts underline, overline, line-through and blink are text-decoration-line values,
         * and wavy, a few lines down, is a text-decoration-style value.
         */
        public static final CssValue underline = IdentifierValue.ofCustomIdentifier("underline");
        public static final CssValue overline = IdentifierValue.ofCustomIdentifier("overline");
        public static final CssValue lineThrough = IdentifierValue.ofCustomIdentifier("line-through");
        public static final CssValue blink = IdentifierValue.ofCustomIdentifier("blink");
        public static final CssValue wavy = IdentifierValue.ofCustomIdentifier("wavy");
        /**
         * The embed and bidi-override texts are unicode-bidi values.
         */
        public static final CssValue embed = IdentifierValue.ofCustomIdentifier("embed");
        public static final CssValue bidiOverride = IdentifierValue.ofCustomIdentifier("bidi-override");
        /**
         * The male, female and child texts are the generic voice-family keywords.
         */
        public static final CssValue male = IdentifierValue.ofCustomIdentifier("male");
        public static final CssValue female = IdentifierValue.ofCustomIdentifier("female");
        public static final CssValue child = IdentifierValue.ofCustomIdentifier("child");
        /**
         * The context-fill and context-stroke texts are SVG paint keywords that refer to the fill
         * or stroke of the element that uses the content.
         */
        public static final CssValue contextFill = IdentifierValue.ofCustomIdentifier("context-fill");
        public static final CssValue contextStroke = IdentifierValue.ofCustomIdentifier("context-stroke");
        /**
         * The always and avoid texts are the break keywords used by the page-break properties.
         */
        public static final CssValue always = IdentifierValue.ofCustomIdentifier("always");
        public static final CssValue avoid = IdentifierValue.ofCustomIdentifier("avoid");

        /**
         * The bolder and lighter texts are relative font-weight keywords, unlike the numeric
         * weights.
         */
        public static final CssValue bolder = IdentifierValue.ofCustomIdentifier("bolder");
        public static final CssValue lighter = IdentifierValue.ofCustomIdentifier("lighter");

        // ==============================================================================================
        // FONTS
        // ==============================================================================================

        // Font Variants
        public static final CssValue smallCaps = IdentifierValue.ofCustomIdentifier("small-caps");
        /**
         * These are font-variant-caps values, and the string passed to the factory keeps its
         * hyphens, for example all-small-caps for allSmallCaps.
         */
        public static final CssValue allSmallCaps = IdentifierValue.ofCustomIdentifier("all-small-caps");
        public static final CssValue petiteCaps = IdentifierValue.ofCustomIdentifier("petite-caps");
        public static final CssValue allPetiteCaps = IdentifierValue.ofCustomIdentifier("all-petite-caps");
        public static final CssValue unicase = IdentifierValue.ofCustomIdentifier("unicase");
        public static final CssValue titlingCaps = IdentifierValue.ofCustomIdentifier("titling-caps");

        // Base Forms
        public static final CssValue jis78 = IdentifierValue.ofCustomIdentifier("jis78");
        /**
         * The jis78 to jis04, simplified and traditional texts are font-variant-east-asian form
         * values, and full-width and proportional-width below belong to the same property.
         */
        public static final CssValue jis83 = IdentifierValue.ofCustomIdentifier("jis83");
        public static final CssValue jis90 = IdentifierValue.ofCustomIdentifier("jis90");
        public static final CssValue jis04 = IdentifierValue.ofCustomIdentifier("jis04");
        public static final CssValue simplified = IdentifierValue.ofCustomIdentifier("simplified");
        public static final CssValue traditional = IdentifierValue.ofCustomIdentifier("traditional");

        // Width
        public static final CssValue fullWidth = IdentifierValue.ofCustomIdentifier("full-width");
        public static final CssValue proportionalWidth = IdentifierValue.ofCustomIdentifier("proportional-width");

        // Ruby
        public static final CssValue ruby = IdentifierValue.ofCustomIdentifier("ruby");
        /**
         * The ruby texts match the display values used for ruby layout, from the ruby container
         * down to its base and text boxes.
         */
        public static final CssValue rubyBase = IdentifierValue.ofCustomIdentifier("ruby-base");
        public static final CssValue rubyText = IdentifierValue.ofCustomIdentifier("ruby-text");
        public static final CssValue rubyBaseContainer = IdentifierValue.ofCustomIdentifier("ruby-base-container");
        public static final CssValue rubyTextContainer = IdentifierValue.ofCustomIdentifier("ruby-text-container");

        // Ligatures
        public static final CssValue commonLigatures = IdentifierValue.ofCustomIdentifier("common-ligatures");
        /**
         * Each ligature keyword and its no- prefixed opposite are kept as separate constants, so
         * turning a feature off is matched by its own value and not by a flag on the positive one.
         */
        public static final CssValue noCommonLigatures = IdentifierValue.ofCustomIdentifier("no-common-ligatures");
        public static final CssValue discretionaryLigatures = IdentifierValue.ofCustomIdentifier("discretionary-ligatures");
        public static final CssValue noDiscretionaryLigatures = IdentifierValue.ofCustomIdentifier("no-discretionary-ligatures");
        public static final CssValue historicalLigatures = IdentifierValue.ofCustomIdentifier("historical-ligatures");
        public static final CssValue noHistoricalLigatures = IdentifierValue.ofCustomIdentifier("no-historical-ligatures");
        public static final CssValue contextual = IdentifierValue.ofCustomIdentifier("contextual");
        public static final CssValue noContextual = IdentifierValue.ofCustomIdentifier("no-contextual");

        // Numeric Figures
        public static final CssValue liningNums = IdentifierValue.ofCustomIdentifier("lining-nums");
        /**
         * The lining-nums and oldstyle-nums texts choose the figure style, while proportional-nums
         * and tabular-nums choose the figure spacing, all within font-variant-numeric.
         */
        public static final CssValue oldstyleNums = IdentifierValue.ofCustomIdentifier("oldstyle-nums");
        public static final CssValue proportionalNums = IdentifierValue.ofCustomIdentifier("proportional-nums");
        public static final CssValue tabularNums = IdentifierValue.ofCustomIdentifier("tabular-nums");

        // Numeric Fractions
        public static final CssValue diagonalFractions = IdentifierValue.ofCustomIdentifier("diagonal-fractions");
        /**
         * These texts belong to font-variant-numeric as well, next to the figure values above.
         */
        public static final CssValue stackedFractions = IdentifierValue.ofCustomIdentifier("stacked-fractions");
        public static final CssValue ordinal = IdentifierValue.ofCustomIdentifier("ordinal");
        public static final CssValue slashedZero = IdentifierValue.ofCustomIdentifier("slashed-zero");

        // Font Styles
        public static final CssValue italic = IdentifierValue.ofCustomIdentifier("italic");
        /**
         * The italic and oblique texts are font-style values, and normal is not declared here.
         */
        public static final CssValue oblique = IdentifierValue.ofCustomIdentifier("oblique");

        // Stretch Values
        public static final CssValue ultraCondensed = IdentifierValue.ofCustomIdentifier("ultra-condensed");
        /**
         * The font-stretch keywords are declared from narrowest to widest, with extra-condensed
         * the second narrowest and ultra-expanded the widest. The normal midpoint is not among
         * them.
         */
        public static final CssValue extraCondensed = IdentifierValue.ofCustomIdentifier("extra-condensed");
        public static final CssValue condensed = IdentifierValue.ofCustomIdentifier("condensed");
        public static final CssValue semiCondensed = IdentifierValue.ofCustomIdentifier("semi-condensed");
        public static final CssValue semiExpanded = IdentifierValue.ofCustomIdentifier("semi-expanded");
        public static final CssValue expanded = IdentifierValue.ofCustomIdentifier("expanded");
        public static final CssValue extraExpanded = IdentifierValue.ofCustomIdentifier("extra-expanded");
        public static final CssValue ultraExpanded = IdentifierValue.ofCustomIdentifier("ultra-expanded");

        public static final CssValue digits = IdentifierValue.ofCustomIdentifier("digits");
        public static final CssValue continuous = IdentifierValue.ofCustomIdentifier("continuous");

        // Text Transformation Values
        public static final CssValue capitalize = IdentifierValue.ofCustomIdentifier("capitalize");
        /**
         * The capitalize, uppercase and lowercase texts are text-transform values.
         */
        public static final CssValue uppercase = IdentifierValue.ofCustomIdentifier("uppercase");
        public static final CssValue lowercase = IdentifierValue.ofCustomIdentifier("lowercase");

        // Content Values
        public static final CssValue openQuote = IdentifierValue.ofCustomIdentifier("open-quote");
        /**
         * The quote texts are content-property keywords, and the no- forms are separate constants
         * from the plain open and close forms.
         */
        public static final CssValue closeQuote = IdentifierValue.ofCustomIdentifier("close-quote");
        public static final CssValue noOpenQuote = IdentifierValue.ofCustomIdentifier("no-open-quote");
        public static final CssValue noCloseQuote = IdentifierValue.ofCustomIdentifier("no-close-quote");

        public static final CssValue once = IdentifierValue.ofCustomIdentifier("once");

        // Speak As Values
        public static final CssValue spellOut = IdentifierValue.ofCustomIdentifier("spell-out");

        public static final CssValue code = IdentifierValue.ofCustomIdentifier("code");

        // Counter Values
        public static final CssValue repeating = IdentifierValue.ofCustomIdentifier("repeating");
        /**
         * The repeating, numeric, symbolic and additive texts sit under the counter heading, and
         * non-repeating below is kept as its own constant instead of a negated flag.
         */
        public static final CssValue numeric = IdentifierValue.ofCustomIdentifier("numeric");
        public static final CssValue symbolic = IdentifierValue.ofCustomIdentifier("symbolic");
        public static final CssValue additive = IdentifierValue.ofCustomIdentifier("additive");

        public static final CssValue nonRepeating = IdentifierValue.ofCustomIdentifier("non-repeating");

        /**
         * The horizontal-tb, vertical-rl, vertical-lr, sideways-rl and sideways-lr texts are the
         * writing-mode values.
         */
        public static final CssValue horizontalTb = IdentifierValue.ofCustomIdentifier("horizontal-tb");
        public static final CssValue verticalRl = IdentifierValue.ofCustomIdentifier("vertical-rl");
        public static final CssValue verticalLr = IdentifierValue.ofCustomIdentifier("vertical-lr");
        public static final CssValue sidewaysRl = IdentifierValue.ofCustomIdentifier("sideways-rl");
        public static final CssValue sidewaysLr = IdentifierValue.ofCustomIdentifier("sideways-lr");

        /**
         * The lr, lr-tb, rl, rl-tb, tb and tb-rl texts are the older two-letter writing-mode
         * forms, kept next to the current ones above.
         */
        public static final CssValue lr = IdentifierValue.ofCustomIdentifier("lr");
        public static final CssValue lrTb = IdentifierValue.ofCustomIdentifier("lr-tb");
        public static final CssValue rl = IdentifierValue.ofCustomIdentifier("rl");
        public static final CssValue rlTb = IdentifierValue.ofCustomIdentifier("rl-tb");
        public static final CssValue tb = IdentifierValue.ofCustomIdentifier("tb");
        public static final CssValue tbRl = IdentifierValue.ofCustomIdentifier("tb-rl");

        // Text Skip Values
        public static final CssValue objects = IdentifierValue.ofCustomIdentifier("objects");
        /**
         * The objects, spaces, ink, edges and box-decoration texts are the text-decoration-skip
         * values grouped under the existing heading.
         */
        public static final CssValue spaces = IdentifierValue.ofCustomIdentifier("spaces");
        public static final CssValue ink = IdentifierValue.ofCustomIdentifier("ink");
        public static final CssValue edges = IdentifierValue.ofCustomIdentifier("edges");
        public static final CssValue boxDecoration = IdentifierValue.ofCustomIdentifier("box-decoration");

        // Text Emphasis Values
        public static final CssValue filled = IdentifierValue.ofCustomIdentifier("filled");
        /**
         * The filled and open texts choose the fill of a text-emphasis mark.
         */
        public static final CssValue open = IdentifierValue.ofCustomIdentifier("open");

        /**
         * The dot and double-circle texts are text-emphasis mark shapes and are the last constants
         * that NamedColors declares.
         */
        public static final CssValue dot = IdentifierValue.ofCustomIdentifier("dot");
        public static final CssValue doubleCircle = IdentifierValue.ofCustomIdentifier("double-circle");
    }
}
