/*
 * Holds a fixed set of CSS keyword values as shared static fields. Each field is made by passing
 * its keyword text to CssKeyword.for__2 once, when the class is first initialized. Fields are
 * grouped by the CSS properties that accept them, so other code can name a keyword by field
 * instead of repeating a string literal. The initializers are method calls, so the JVM runs all of
 * them in declaration order the first time any field is read. For the same reason, none of these
 * fields is a compile-time constant usable as a switch case label.
 */
package com.aspose.css;

import com.aspose.css.handlers.values.CssKeyword;

/*
 * CSS keyword constants, each one built from its keyword string.
 */
public class CssKeywords
{

    /**
     * The initializer text is the exact keyword spelling, but this field name alone is lowercase,
     * so callers must write CssKeywords.stretch rather than an upper-case form.
     */
    public static final CssKeyword stretch = CssKeyword.for__2("stretch");
    /**
     * As a text-align value, justify spreads the spacing so each line fills the line box, except
     * the last line.
     */
    public static final CssKeyword JUSTIFY = CssKeyword.for__2("justify");

    // **Text Decoration**

    public static final CssKeyword UNDERLINE = CssKeyword.for__2("underline");
    /**
     * Overline, line-through and blink are text-decoration-line values, while wavy below is a
     * text-decoration-style value that sets how the line is drawn rather than which line.
     */
    public static final CssKeyword OVERLINE = CssKeyword.for__2("overline");
    public static final CssKeyword LINE_THROUGH = CssKeyword.for__2("line-through");
    public static final CssKeyword BLINK = CssKeyword.for__2("blink");
    public static final CssKeyword WAVY = CssKeyword.for__2("wavy");

    // **Unicode Bidi**

    public static final CssKeyword EMBED = CssKeyword.for__2("embed");
    /**
     * Embed and bidi-override are unicode-bidi values; bidi-override makes the text follow the
     * element's direction property and ignore the characters' own bidi classes.
     */
    public static final CssKeyword BIDI_OVERRIDE = CssKeyword.for__2("bidi-override");

    // **Speech**

    public static final CssKeyword MALE = CssKeyword.for__2("male");
    /**
     * Male, female and child are the generic voice names of the aural voice-family property.
     */
    public static final CssKeyword FEMALE = CssKeyword.for__2("female");
    public static final CssKeyword CHILD = CssKeyword.for__2("child");

    // **Pages & Breaks**

    public static final CssKeyword ALWAYS = CssKeyword.for__2("always");
    /**
     * Always forces a page break and avoid asks layout to keep content together, as values of the
     * page-break properties.
     */
    public static final CssKeyword AVOID = CssKeyword.for__2("avoid");

    // **Font Weight**

    public static final CssKeyword BOLDER = CssKeyword.for__2("bolder");
    /**
     * Bolder and lighter are relative font-weight values resolved against the inherited weight, so
     * the parent's computed weight is needed; for example, bolder on an inherited 400 gives 700.
     */
    public static final CssKeyword LIGHTER = CssKeyword.for__2("lighter");

    // **Font Variant Caps**
    public static final CssKeyword SMALL_CAPS = CssKeyword.for__2("small-caps");
    /**
     * Unlike small-caps, which changes only lowercase letters, all-small-caps also turns capitals
     * into small capitals; the petite forms follow the same split.
     */
    public static final CssKeyword ALL_SMALL_CAPS = CssKeyword.for__2("all-small-caps");
    public static final CssKeyword PETITE_CAPS = CssKeyword.for__2("petite-caps");
    public static final CssKeyword ALL_PETITE_CAPS = CssKeyword.for__2("all-petite-caps");
    public static final CssKeyword UNICASE = CssKeyword.for__2("unicase");
    public static final CssKeyword TITLING_CAPS = CssKeyword.for__2("titling-caps");

    // **Font Variant CJK**
    public static final CssKeyword JIS78 = CssKeyword.for__2("jis78");
    /**
     * The jis values choose a JIS glyph standard, and simplified or traditional choose Chinese
     * glyph forms, all under font-variant-east-asian.
     */
    public static final CssKeyword JIS83 = CssKeyword.for__2("jis83");
    public static final CssKeyword JIS90 = CssKeyword.for__2("jis90");
    public static final CssKeyword JIS04 = CssKeyword.for__2("jis04");
    public static final CssKeyword SIMPLIFIED = CssKeyword.for__2("simplified");
    public static final CssKeyword TRADITIONAL = CssKeyword.for__2("traditional");

    // **Font Variant Width**
    public static final CssKeyword FULL_WIDTH = CssKeyword.for__2("full-width");
    /**
     * Full-width and proportional-width are the width choices of font-variant-east-asian, and only
     * one of them may appear at once.
     */
    public static final CssKeyword PROPORTIONAL_WIDTH = CssKeyword.for__2("proportional-width");

    // **Font Variant Ruby**
    public static final CssKeyword RUBY = CssKeyword.for__2("ruby");

    // **Font Variant Ligatures**
    public static final CssKeyword COMMON_LIGATURES = CssKeyword.for__2("common-ligatures");
    /**
     * Each ligature keyword has a no- partner, and font-variant-ligatures accepts at most one
     * keyword from each pair.
     */
    public static final CssKeyword NO_COMMON_LIGATURES = CssKeyword.for__2("no-common-ligatures");
    public static final CssKeyword DISCRETIONARY_LIGATURES = CssKeyword.for__2("discretionary-ligatures");
    public static final CssKeyword NO_DISCRETIONARY_LIGATURES = CssKeyword.for__2("no-discretionary-ligatures");
    public static final CssKeyword HISTORICAL_LIGATURES = CssKeyword.for__2("historical-ligatures");
    public static final CssKeyword NO_HISTORICAL_LIGATURES = CssKeyword.for__2("no-historical-ligatures");
    public static final CssKeyword CONTEXTUAL = CssKeyword.for__2("contextual");
    public static final CssKeyword NO_CONTEXTUAL = CssKeyword.for__2("no-contextual");

    // **Font Variant Numeric**
    public static final CssKeyword LINING_NUMS = CssKeyword.for__2("lining-nums");
    /**
     * Font-variant-numeric values form exclusive groups: lining or oldstyle figures, proportional
     * or tabular spacing, and diagonal or stacked fractions; ordinal and slashed-zero combine
     * freely.
     */
    public static final CssKeyword OLDSTYLE_NUMS = CssKeyword.for__2("oldstyle-nums");
    public static final CssKeyword PROPORTIONAL_NUMS = CssKeyword.for__2("proportional-nums");
    public static final CssKeyword TABULAR_NUMS = CssKeyword.for__2("tabular-nums");
    public static final CssKeyword DIAGONAL_FRACTIONS = CssKeyword.for__2("diagonal-fractions");
    public static final CssKeyword STACKED_FRACTIONS = CssKeyword.for__2("stacked-fractions");
    public static final CssKeyword ORDINAL = CssKeyword.for__2("ordinal");
    public static final CssKeyword SLASHED_ZERO = CssKeyword.for__2("slashed-zero");

    // **Font Style**
    public static final CssKeyword ITALIC = CssKeyword.for__2("italic");
    /**
     * In font-style, oblique may be followed by an angle that sets the slant.
     */
    public static final CssKeyword OBLIQUE = CssKeyword.for__2("oblique");

    // **Font Stretch**
    public static final CssKeyword ULTRA_CONDENSED = CssKeyword.for__2("ultra-condensed");
    /**
     * Each of these font-stretch keywords maps to a fixed width percentage, for example condensed
     * to 75% and expanded to 125%.
     */
    public static final CssKeyword EXTRA_CONDENSED = CssKeyword.for__2("extra-condensed");
    public static final CssKeyword CONDENSED = CssKeyword.for__2("condensed");
    public static final CssKeyword SEMI_CONDENSED = CssKeyword.for__2("semi-condensed");
    public static final CssKeyword SEMI_EXPANDED = CssKeyword.for__2("semi-expanded");
    public static final CssKeyword EXPANDED = CssKeyword.for__2("expanded");
    public static final CssKeyword EXTRA_EXPANDED = CssKeyword.for__2("extra-expanded");
    public static final CssKeyword ULTRA_EXPANDED = CssKeyword.for__2("ultra-expanded");

    public static final CssKeyword DIGITS = CssKeyword.for__2("digits");
    public static final CssKeyword CONTINUOUS = CssKeyword.for__2("continuous");
    /**
     * Capitalize, uppercase and lowercase are text-transform values that change letter case at
     * render time, not in the stored text.
     */
    public static final CssKeyword CAPITALIZE = CssKeyword.for__2("capitalize");
    public static final CssKeyword UPPERCASE = CssKeyword.for__2("uppercase");
    public static final CssKeyword LOWERCASE = CssKeyword.for__2("lowercase");
    /**
     * In the content property, open-quote and close-quote insert quote marks and change the quote
     * nesting depth; the no- forms change the depth without inserting a mark.
     */
    public static final CssKeyword OPEN_QUOTE = CssKeyword.for__2("open-quote");
    public static final CssKeyword CLOSE_QUOTE = CssKeyword.for__2("close-quote");
    public static final CssKeyword NO_OPEN_QUOTE = CssKeyword.for__2("no-open-quote");
    public static final CssKeyword NO_CLOSE_QUOTE = CssKeyword.for__2("no-close-quote");

    public static final CssKeyword ONCE = CssKeyword.for__2("once");
    public static final CssKeyword SPELL_OUT = CssKeyword.for__2("spell-out");
    public static final CssKeyword CODE = CssKeyword.for__2("code");
    public static final CssKeyword REPEATING = CssKeyword.for__2("repeating");
    public static final CssKeyword NUMERIC = CssKeyword.for__2("numeric");
    public static final CssKeyword SYMBOLIC = CssKeyword.for__2("symbolic");
    public static final CssKeyword ADDITIVE = CssKeyword.for__2("additive");

    public static final CssKeyword NON_REPEATING = CssKeyword.for__2("non-repeating");

    // **Writing Modes**

    public static final CssKeyword HORIZONTAL_TB = CssKeyword.for__2("horizontal-tb");

    /**
     * With horizontal-tb, vertical-rl and vertical-lr are writing-mode values; the suffix gives
     * the block flow direction, so vertical-rl stacks lines from right to left.
     */
    public static final CssKeyword VERTICAL_RL = CssKeyword.for__2("vertical-rl");

    public static final CssKeyword VERTICAL_LR = CssKeyword.for__2("vertical-lr");

    public static final CssKeyword OBJECTS = CssKeyword.for__2("objects");

    public static final CssKeyword SPACES = CssKeyword.for__2("spaces");

    public static final CssKeyword INK = CssKeyword.for__2("ink");

    public static final CssKeyword EDGES = CssKeyword.for__2("edges");

    public static final CssKeyword BOX_DECORATION = CssKeyword.for__2("box-decoration");

    /**
     * In text-emphasis-style, filled or open combines with one shape keyword such as dot,
     * double-circle, triangle or sesame.
     */
    public static final CssKeyword FILLED = CssKeyword.for__2("filled");

    public static final CssKeyword OPEN = CssKeyword.for__2("open");

    public static final CssKeyword DOT = CssKeyword.for__2("dot");
    public static final CssKeyword DOUBLE_CIRCLE = CssKeyword.for__2("double-circle");
    public static final CssKeyword TRIANGLE = CssKeyword.for__2("triangle");
    public static final CssKeyword SESAME = CssKeyword.for__2("sesame");

    /**
     * Over and under place emphasis marks above or below the text, as in text-emphasis-position.
     */
    public static final CssKeyword OVER = CssKeyword.for__2("over");

    public static final CssKeyword UNDER = CssKeyword.for__2("under");

    /**
     * First, allow-end and force-end are hanging-punctuation values; force-end always hangs a stop
     * or comma at line end, while allow-end hangs it only when it would not otherwise fit.
     */
    public static final CssKeyword FIRST = CssKeyword.for__2("first");

    public static final CssKeyword ALLOW_END = CssKeyword.for__2("allow-end");

    public static final CssKeyword FORCE_END = CssKeyword.for__2("force-end");

    /**
     * Break-word lets a long word break at any point when it would otherwise overflow its line.
     */
    public static final CssKeyword BREAK_WORD = CssKeyword.for__2("break-word");

    public static final CssKeyword PRESERVE = CssKeyword.for__2("preserve");

    /**
     * Preserve keeps all white space, while preserve-breaks collapses spaces but keeps segment
     * breaks, as white-space-collapse values.
     */
    public static final CssKeyword PRESERVE_BREAKS = CssKeyword.for__2("preserve-breaks");

    public static final CssKeyword MIXED = CssKeyword.for__2("mixed");

    /**
     * Mixed, upright and the sideways forms are text-orientation values that decide how characters
     * are turned in vertical text.
     */
    public static final CssKeyword UPRIGHT = CssKeyword.for__2("upright");

    public static final CssKeyword SIDEWAYS_RIGHT = CssKeyword.for__2("sideways-right");

    public static final CssKeyword SIDEWAYS_LEFT = CssKeyword.for__2("sideways-left");

    public static final CssKeyword SIDEWAYS = CssKeyword.for__2("sideways");

    public static final CssKeyword USE_GLYPH_ORIENTATION = CssKeyword.for__2("use-glyph-orientation");

    /**
     * Start and end are logical sides resolved against the writing mode and direction, so start
     * means left in left-to-right horizontal text and right in right-to-left text.
     */
    public static final CssKeyword START = CssKeyword.for__2("start");

    public static final CssKeyword END = CssKeyword.for__2("end");

    /**
     * With hyphens set to manual, words break only at explicit hyphenation opportunities such as
     * soft hyphens.
     */
    public static final CssKeyword MANUAL = CssKeyword.for__2("manual");

    /**
     * Inter-word and distribute are text-justify values; inter-word adds justification space only
     * between words.
     */
    public static final CssKeyword INTER_WORD = CssKeyword.for__2("inter-word");

    public static final CssKeyword DISTRIBUTE = CssKeyword.for__2("distribute");
}
