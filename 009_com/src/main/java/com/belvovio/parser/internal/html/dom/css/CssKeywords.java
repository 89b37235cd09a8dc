/*
 * Holds ready-made CSS value constants and a list of selector names for the HTML DOM's CSS code.
 * Group has the inherit marker, a set of lengths built by LengthValue.of from a float and an
 * integer unit code, and a first batch of keyword identifiers. NamedColors has a second batch of
 * keyword identifiers. Every keyword in both nested classes comes from
 * IdentifierValue.ofCustomIdentifier with its exact lowercase spelling, so other code can read
 * these fields instead of building new values. Under Java's rules each nested class runs its
 * static initializers only when one of its members is first used, while PSEUDO_CLASSES is built
 * when CssKeywords itself is initialized.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.core.lib.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.InheritValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;

/**
 * CSS keywords definition class.
 */
public class CssKeywords {

    /**
     * Holds only static final fields and no methods, so its values stay fixed once class
     * initialization ends. No initializer reads another field, so fields can be reordered or
     * inserted anywhere without changing any value.
     */
    public static class Group {
        /**
         * INHERIT is built directly from InheritValue rather than by a factory call. It is
         * declared as CssValueBase, not the CssValue type used by every other field here, so code
         * reading it sees the CssValueBase API.
         */
        public static final CssValueBase INHERIT = new InheritValue();

        /**
         * Each plain NUMBER_n field passes n as a float with unit code 1; for example, NUMBER_8 is
         * LengthValue.of(8.0F, 1). The name gives only the number, so the unit code has to be read
         * from the call.
         */
        public static final CssValue NUMBER_0 = LengthValue.of(0.0F, 1);
        public static final CssValue NUMBER_1 = LengthValue.of(1.0F, 1);
        public static final CssValue NUMBER_2 = LengthValue.of(2.0F, 1);
        public static final CssValue NUMBER_4 = LengthValue.of(4.0F, 1);
        public static final CssValue NUMBER_8 = LengthValue.of(8.0F, 1);
        public static final CssValue NUMBER_50 = LengthValue.of(50.0F, 1);
        public static final CssValue NUMBER_80 = LengthValue.of(80.0F, 1);
        /**
         * NUMBER_255 sits between NUMBER_80 and NUMBER_100 in the source. Lookups are by field
         * name, so this position has no effect.
         */
        public static final CssValue NUMBER_255 = LengthValue.of(255.0F, 1);
        public static final CssValue NUMBER_100 = LengthValue.of(100.0F, 1);
        public static final CssValue NUMBER_120 = LengthValue.of(120.0F, 1);
        public static final CssValue NUMBER_180 = LengthValue.of(180.0F, 1);
        public static final CssValue NUMBER_200 = LengthValue.of(200.0F, 1);
        public static final CssValue NUMBER_300 = LengthValue.of(300.0F, 1);
        public static final CssValue NUMBER_400 = LengthValue.of(400.0F, 1);
        public static final CssValue NUMBER_500 = LengthValue.of(500.0F, 1);
        public static final CssValue NUMBER_600 = LengthValue.of(600.0F, 1);
        public static final CssValue NUMBER_700 = LengthValue.of(700.0F, 1);
        public static final CssValue NUMBER_800 = LengthValue.of(800.0F, 1);
        public static final CssValue NUMBER_900 = LengthValue.of(900.0F, 1);

        /**
         * The _UNIT2 suffix marks the same numbers built with unit code 2. NUMBER_0_UNIT2 is
         * LengthValue.of(0.0F, 2), while NUMBER_0 is LengthValue.of(0.0F, 1), so code that picks a
         * constant by its number must also pick the unit code it expects.
         */
        public static final CssValue NUMBER_0_UNIT2 = LengthValue.of(0.0F, 2);
        public static final CssValue NUMBER_50_UNIT2 = LengthValue.of(50.0F, 2);
        public static final CssValue NUMBER_100_UNIT2 = LengthValue.of(100.0F, 2);

        /**
         * In these names the digits after UNIT give the unit code, not a second number.
         * NUMBER_1_UNIT30 is value 1.0 with unit code 30, and NUMBER_1_UNIT3 is value 1.0 with
         * unit code 3.
         */
        public static final CssValue NUMBER_0_UNIT11 = LengthValue.of(0.0F, 11);
        public static final CssValue NUMBER_1_UNIT30 = LengthValue.of(1.0F, 30);
        public static final CssValue NUMBER_1_UNIT3 = LengthValue.of(1.0F, 3);

        /**
         * The comma comes from the same identifier factory as the word keywords, with the
         * one-character string "," as its text, so it is held as a CssValue like them.
         */
        public static final CssValue COMMA = IdentifierValue.ofCustomIdentifier(",");
        /**
         * scroll and fixed are the CSS background-attachment keywords. FIXED is also the only
         * field with the text fixed, so positioning code that needs that word would use this field
         * too.
         */
        public static final CssValue SCROLL = IdentifierValue.ofCustomIdentifier("scroll");
        public static final CssValue FIXED = IdentifierValue.ofCustomIdentifier("fixed");
        public static final CssValue AUTO = IdentifierValue.ofCustomIdentifier("auto");
        public static final CssValue NONE = IdentifierValue.ofCustomIdentifier("none");
        public static final CssValue NORMAL = IdentifierValue.ofCustomIdentifier("normal");

        /**
         * From left-side through right-side these follow the CSS 2 azimuth keywords, which run
         * from left through center to right. Behind, leftwards and rightwards come after them, and
         * three hyphen-prefixed entries sit next to left, center and right.
         */
        public static final CssValue LEFT_SIDE = IdentifierValue.ofCustomIdentifier("left-side");
        public static final CssValue FAR_LEFT = IdentifierValue.ofCustomIdentifier("far-left");
        public static final CssValue LEFT = IdentifierValue.ofCustomIdentifier("left");
        /**
         * The string keeps its leading hyphen and prefix, so it is a separate constant from LEFT
         * with different text. The same pattern applies to the center and right entries below.
         */
        public static final CssValue ASPOSE_LEFT = IdentifierValue.ofCustomIdentifier("-aspose-left");
        public static final CssValue CENTER_LEFT = IdentifierValue.ofCustomIdentifier("center-left");
        public static final CssValue CENTER = IdentifierValue.ofCustomIdentifier("center");
        public static final CssValue ASPOSE_CENTER = IdentifierValue.ofCustomIdentifier("-aspose-center");
        public static final CssValue CENTER_RIGHT = IdentifierValue.ofCustomIdentifier("center-right");
        public static final CssValue RIGHT = IdentifierValue.ofCustomIdentifier("right");
        public static final CssValue ASPOSE_RIGHT = IdentifierValue.ofCustomIdentifier("-aspose-right");
        public static final CssValue FAR_RIGHT = IdentifierValue.ofCustomIdentifier("far-right");
        public static final CssValue RIGHT_SIDE = IdentifierValue.ofCustomIdentifier("right-side");
        public static final CssValue BEHIND = IdentifierValue.ofCustomIdentifier("behind");
        public static final CssValue LEFTWARDS = IdentifierValue.ofCustomIdentifier("leftwards");
        public static final CssValue RIGHTWARDS = IdentifierValue.ofCustomIdentifier("rightwards");

        /**
         * cover and contain are the CSS background-size keywords.
         */
        public static final CssValue COVER = IdentifierValue.ofCustomIdentifier("cover");
        public static final CssValue CONTAIN = IdentifierValue.ofCustomIdentifier("contain");

        /**
         * baseline, sub, super, top and bottom are vertical-align keywords. text-top and
         * text-bottom are declared in NamedColors instead, so the full vertical-align set spans
         * both nested classes.
         */
        public static final CssValue BASELINE = IdentifierValue.ofCustomIdentifier("baseline");
        public static final CssValue SUB = IdentifierValue.ofCustomIdentifier("sub");
        public static final CssValue SUPER = IdentifierValue.ofCustomIdentifier("super");
        public static final CssValue TOP = IdentifierValue.ofCustomIdentifier("top");
        public static final CssValue BOTTOM = IdentifierValue.ofCustomIdentifier("bottom");

        /**
         * stretch, repeat, round and space are the border-image-repeat keywords. Plain repeat is
         * here, while repeat-x, repeat-y and no-repeat are in NamedColors.
         */
        public static final CssValue STRETCH = IdentifierValue.ofCustomIdentifier("stretch");
        public static final CssValue REPEAT = IdentifierValue.ofCustomIdentifier("repeat");
        public static final CssValue ROUND = IdentifierValue.ofCustomIdentifier("round");
        public static final CssValue SPACE = IdentifierValue.ofCustomIdentifier("space");

        /**
         * fill is the keyword that may follow the numbers in border-image-slice.
         */
        public static final CssValue FILL = IdentifierValue.ofCustomIdentifier("fill");

        /**
         * thin, medium and thick are the border-width keywords. MEDIUM is the only field in either
         * nested class with the text medium, so it also fills the middle of the font-size scale
         * and of the pause strengths in NamedColors.
         */
        public static final CssValue THIN = IdentifierValue.ofCustomIdentifier("thin");
        public static final CssValue MEDIUM = IdentifierValue.ofCustomIdentifier("medium");
        public static final CssValue THICK = IdentifierValue.ofCustomIdentifier("thick");

        /**
         * central through caps-height are SVG baseline keywords of the kind used by
         * dominant-baseline and alignment-baseline. They include paired forms such as after-edge
         * and text-after-edge, which are separate constants.
         */
        public static final CssValue CENTRAL = IdentifierValue.ofCustomIdentifier("central");
        public static final CssValue MIDDLE = IdentifierValue.ofCustomIdentifier("middle");
        public static final CssValue AFTER_EDGE = IdentifierValue.ofCustomIdentifier("after-edge");
        public static final CssValue TEXT_AFTER_EDGE = IdentifierValue.ofCustomIdentifier("text-after-edge");
        public static final CssValue IDEOGRAPHIC = IdentifierValue.ofCustomIdentifier("ideographic");
        public static final CssValue ALPHABETIC = IdentifierValue.ofCustomIdentifier("alphabetic");
        public static final CssValue MATHEMATICAL = IdentifierValue.ofCustomIdentifier("mathematical");
        public static final CssValue USE_SCRIPT = IdentifierValue.ofCustomIdentifier("use-script");
        public static final CssValue BEFORE_EDGE = IdentifierValue.ofCustomIdentifier("before-edge");
        public static final CssValue TEXT_BEFORE_EDGE = IdentifierValue.ofCustomIdentifier("text-before-edge");
        public static final CssValue HANGING = IdentifierValue.ofCustomIdentifier("hanging");
        public static final CssValue CAPS_HEIGHT = IdentifierValue.ofCustomIdentifier("caps-height");

        /**
         * initial is made as an ordinary custom identifier, not through a dedicated class as
         * INHERIT is, so the two keywords are built in different ways.
         */
        public static final CssValue INITIAL = IdentifierValue.ofCustomIdentifier("initial");

        /**
         * below, level, above, higher and lower are the CSS 2 elevation keywords.
         */
        public static final CssValue BELOW = IdentifierValue.ofCustomIdentifier("below");
        public static final CssValue LEVEL = IdentifierValue.ofCustomIdentifier("level");
        public static final CssValue ABOVE = IdentifierValue.ofCustomIdentifier("above");
        public static final CssValue HIGHER = IdentifierValue.ofCustomIdentifier("higher");
        public static final CssValue LOWER = IdentifierValue.ofCustomIdentifier("lower");

        /**
         * These are the font-size absolute keywords from xx-small to xxx-large, followed by the
         * relative keywords larger and smaller. The middle size, medium, is the MEDIUM field in
         * the border-width block above.
         */
        public static final CssValue XX_SMALL = IdentifierValue.ofCustomIdentifier("xx-small");
        public static final CssValue X_SMALL = IdentifierValue.ofCustomIdentifier("x-small");
        public static final CssValue SMALL = IdentifierValue.ofCustomIdentifier("small");
        public static final CssValue LARGE = IdentifierValue.ofCustomIdentifier("large");
        public static final CssValue X_LARGE = IdentifierValue.ofCustomIdentifier("x-large");
        public static final CssValue XX_LARGE = IdentifierValue.ofCustomIdentifier("xx-large");
        public static final CssValue XXX_LARGE = IdentifierValue.ofCustomIdentifier("xxx-large");
        public static final CssValue LARGER = IdentifierValue.ofCustomIdentifier("larger");
        public static final CssValue SMALLER = IdentifierValue.ofCustomIdentifier("smaller");

        /**
         * These three runs are the CSS 2 aural keywords for pitch (x-low to x-high), volume
         * (x-soft to x-loud) and speech-rate (x-slow to x-fast). The speech-rate words faster and
         * slower, and the volume word silent, are in NamedColors.
         */
        public static final CssValue X_LOW = IdentifierValue.ofCustomIdentifier("x-low");
        public static final CssValue LOW = IdentifierValue.ofCustomIdentifier("low");
        public static final CssValue HIGH = IdentifierValue.ofCustomIdentifier("high");
        public static final CssValue X_HIGH = IdentifierValue.ofCustomIdentifier("x-high");
        public static final CssValue X_SOFT = IdentifierValue.ofCustomIdentifier("x-soft");
        public static final CssValue SOFT = IdentifierValue.ofCustomIdentifier("soft");
        public static final CssValue LOUD = IdentifierValue.ofCustomIdentifier("loud");
        public static final CssValue X_LOUD = IdentifierValue.ofCustomIdentifier("x-loud");
        public static final CssValue X_SLOW = IdentifierValue.ofCustomIdentifier("x-slow");
        public static final CssValue SLOW = IdentifierValue.ofCustomIdentifier("slow");
        public static final CssValue FAST = IdentifierValue.ofCustomIdentifier("fast");
        public static final CssValue X_FAST = IdentifierValue.ofCustomIdentifier("x-fast");

    }

    /**
     * The 28 names are plain strings with no leading colon. They mix state pseudo-classes such as
     * hover, checked and valid, the page selectors left, right and first, and the pseudo-element
     * names before, after, marker, first-letter, first-line and selection. The field is private,
     * so only code inside CssKeywords can reach it. The entry default is a string here and has no
     * link to the DEFAULT value in NamedColors.
     */
    private static final ContentOperatorSet PSEUDO_CLASSES = new ContentOperatorSet(
            "read-write", "read-only", "optional", "required", "out-of-range", "in-range", "invalid", "valid",
            "default", "indeterminate", "checked", "disabled", "enabled", "link", "visited", "active",
            "hover", "left", "right", "first", "focus", "target", "before", "after", "marker", "first-letter", "first-line", "selection"
    );

    /**
     * Built the same way as Group's keywords, this block holds none that name a color. It holds
     * keywords for speech rate and strength, link targets, font alternates, image resolution,
     * background repeat, border style and collapse, positioning, cursors, display, direction, line
     * and word breaking, empty cells, outline and list style, and white space.
     */
    public static class NamedColors {
        /**
         * faster and slower complete the speech-rate set whose x-slow to x-fast entries are in
         * Group.
         */
        public static final CssValue FASTER = IdentifierValue.ofCustomIdentifier("faster");
        public static final CssValue SLOWER = IdentifierValue.ofCustomIdentifier("slower");
        /**
         * x-weak through x-strong are the strength keywords of the CSS Speech pause and rest
         * properties. Their middle value, medium, is the MEDIUM field in Group.
         */
        public static final CssValue X_WEAK = IdentifierValue.ofCustomIdentifier("x-weak");
        public static final CssValue WEAK = IdentifierValue.ofCustomIdentifier("weak");
        public static final CssValue STRONG = IdentifierValue.ofCustomIdentifier("strong");
        public static final CssValue X_STRONG = IdentifierValue.ofCustomIdentifier("x-strong");
        public static final CssValue HERE = IdentifierValue.ofCustomIdentifier("here");
        public static final CssValue BOLD = IdentifierValue.ofCustomIdentifier("bold");
        public static final CssValue CURRENT = IdentifierValue.ofCustomIdentifier("current");
        public static final CssValue ROOT = IdentifierValue.ofCustomIdentifier("root");
        public static final CssValue PARENT = IdentifierValue.ofCustomIdentifier("parent");
        public static final CssValue NEW = IdentifierValue.ofCustomIdentifier("new");
        public static final CssValue MODAL = IdentifierValue.ofCustomIdentifier("modal");
        /**
         * all sits next to text-top and text-bottom. Those two finish the vertical-align set
         * started with baseline, sub and super in Group.
         */
        public static final CssValue ALL = IdentifierValue.ofCustomIdentifier("all");
        public static final CssValue TEXT_TOP = IdentifierValue.ofCustomIdentifier("text-top");
        public static final CssValue TEXT_BOTTOM = IdentifierValue.ofCustomIdentifier("text-bottom");
        public static final CssValue MIX = IdentifierValue.ofCustomIdentifier("mix");
        public static final CssValue LAST = IdentifierValue.ofCustomIdentifier("last");
        /**
         * stylistic, historical-forms, styleset, character-variant, swash, ornaments and
         * annotation are the font-variant-alternates keywords and function names, stored as plain
         * identifiers.
         */
        public static final CssValue STYLISTIC = IdentifierValue.ofCustomIdentifier("stylistic");
        public static final CssValue HISTORICAL_FORMS = IdentifierValue.ofCustomIdentifier("historical-forms");
        public static final CssValue STYLESET = IdentifierValue.ofCustomIdentifier("styleset");
        public static final CssValue CHARACTER_VARIANT = IdentifierValue.ofCustomIdentifier("character-variant");
        public static final CssValue SWASH = IdentifierValue.ofCustomIdentifier("swash");
        public static final CssValue ORNAMENTS = IdentifierValue.ofCustomIdentifier("ornaments");
        public static final CssValue ANNOTATION = IdentifierValue.ofCustomIdentifier("annotation");
        /**
         * from-image and snap are the CSS image-resolution keywords.
         */
        public static final CssValue FROM_IMAGE = IdentifierValue.ofCustomIdentifier("from-image");
        public static final CssValue SNAP = IdentifierValue.ofCustomIdentifier("snap");
        /**
         * repeat-x, repeat-y and no-repeat are the background-repeat keywords that border-image
         * does not use. Plain repeat, which both use, is in Group.
         */
        public static final CssValue REPEAT_X = IdentifierValue.ofCustomIdentifier("repeat-x");
        public static final CssValue REPEAT_Y = IdentifierValue.ofCustomIdentifier("repeat-y");
        public static final CssValue NO_REPEAT = IdentifierValue.ofCustomIdentifier("no-repeat");
        /**
         * hidden through outset are the border-style keywords. The border-style value none is the
         * NONE field in Group.
         */
        public static final CssValue HIDDEN = IdentifierValue.ofCustomIdentifier("hidden");
        public static final CssValue DOTTED = IdentifierValue.ofCustomIdentifier("dotted");
        public static final CssValue DASHED = IdentifierValue.ofCustomIdentifier("dashed");
        public static final CssValue SOLID = IdentifierValue.ofCustomIdentifier("solid");
        public static final CssValue DOUBLE = IdentifierValue.ofCustomIdentifier("double");
        public static final CssValue GROOVE = IdentifierValue.ofCustomIdentifier("groove");
        public static final CssValue RIDGE = IdentifierValue.ofCustomIdentifier("ridge");
        public static final CssValue INSET = IdentifierValue.ofCustomIdentifier("inset");
        public static final CssValue OUTSET = IdentifierValue.ofCustomIdentifier("outset");
        /**
         * collapse and separate are the border-collapse keywords.
         */
        public static final CssValue COLLAPSE = IdentifierValue.ofCustomIdentifier("collapse");
        public static final CssValue SEPARATE = IdentifierValue.ofCustomIdentifier("separate");
        /**
         * static, relative and absolute are position keywords. The fourth value, fixed, is the
         * FIXED field in Group, which also serves background-attachment.
         */
        public static final CssValue STATIC = IdentifierValue.ofCustomIdentifier("static");
        public static final CssValue RELATIVE = IdentifierValue.ofCustomIdentifier("relative");
        public static final CssValue ABSOLUTE = IdentifierValue.ofCustomIdentifier("absolute");
        /**
         * crosshair through progress are CSS 2 cursor keywords, including the eight compass-point
         * resize cursors. The cursor value auto is the AUTO field in Group.
         */
        public static final CssValue CROSSHAIR = IdentifierValue.ofCustomIdentifier("crosshair");
        public static final CssValue DEFAULT = IdentifierValue.ofCustomIdentifier("default");
        public static final CssValue POINTER = IdentifierValue.ofCustomIdentifier("pointer");
        public static final CssValue MOVE = IdentifierValue.ofCustomIdentifier("move");
        public static final CssValue E_RESIZE = IdentifierValue.ofCustomIdentifier("e-resize");
        public static final CssValue NE_RESIZE = IdentifierValue.ofCustomIdentifier("ne-resize");
        public static final CssValue NW_RESIZE = IdentifierValue.ofCustomIdentifier("nw-resize");
        public static final CssValue N_RESIZE = IdentifierValue.ofCustomIdentifier("n-resize");
        public static final CssValue SE_RESIZE = IdentifierValue.ofCustomIdentifier("se-resize");
        public static final CssValue SW_RESIZE = IdentifierValue.ofCustomIdentifier("sw-resize");
        public static final CssValue S_RESIZE = IdentifierValue.ofCustomIdentifier("s-resize");
        public static final CssValue W_RESIZE = IdentifierValue.ofCustomIdentifier("w-resize");
        public static final CssValue TEXT = IdentifierValue.ofCustomIdentifier("text");
        public static final CssValue WAIT = IdentifierValue.ofCustomIdentifier("wait");
        public static final CssValue HELP = IdentifierValue.ofCustomIdentifier("help");
        public static final CssValue PROGRESS = IdentifierValue.ofCustomIdentifier("progress");
        /**
         * inline through table-caption are the CSS 2 display keywords. The display value none is
         * the NONE field in Group.
         */
        public static final CssValue INLINE = IdentifierValue.ofCustomIdentifier("inline");
        public static final CssValue BLOCK = IdentifierValue.ofCustomIdentifier("block");
        public static final CssValue LIST_ITEM = IdentifierValue.ofCustomIdentifier("list-item");
        public static final CssValue RUN_IN = IdentifierValue.ofCustomIdentifier("run-in");
        public static final CssValue INLINE_BLOCK = IdentifierValue.ofCustomIdentifier("inline-block");
        public static final CssValue TABLE = IdentifierValue.ofCustomIdentifier("table");
        public static final CssValue INLINE_TABLE = IdentifierValue.ofCustomIdentifier("inline-table");
        public static final CssValue TABLE_ROW_GROUP = IdentifierValue.ofCustomIdentifier("table-row-group");
        public static final CssValue TABLE_HEADER_GROUP = IdentifierValue.ofCustomIdentifier("table-header-group");
        public static final CssValue TABLE_FOOTER_GROUP = IdentifierValue.ofCustomIdentifier("table-footer-group");
        public static final CssValue TABLE_ROW = IdentifierValue.ofCustomIdentifier("table-row");
        public static final CssValue TABLE_COLUMN_GROUP = IdentifierValue.ofCustomIdentifier("table-column-group");
        public static final CssValue TABLE_COLUMN = IdentifierValue.ofCustomIdentifier("table-column");
        public static final CssValue TABLE_CELL = IdentifierValue.ofCustomIdentifier("table-cell");
        public static final CssValue TABLE_CAPTION = IdentifierValue.ofCustomIdentifier("table-caption");
        /**
         * both is a clear keyword, and visible is used by visibility and overflow together with
         * hidden above and collapse.
         */
        public static final CssValue BOTH = IdentifierValue.ofCustomIdentifier("both");
        public static final CssValue VISIBLE = IdentifierValue.ofCustomIdentifier("visible");
        /**
         * ltr and rtl are the direction keywords.
         */
        public static final CssValue LTR = IdentifierValue.ofCustomIdentifier("ltr");
        public static final CssValue RTL = IdentifierValue.ofCustomIdentifier("rtl");
        /**
         * loose and strict are line-break keywords, and keep-all and break-all are word-break
         * keywords. The default for both properties is the NORMAL field in Group.
         */
        public static final CssValue LOOSE = IdentifierValue.ofCustomIdentifier("loose");
        public static final CssValue STRICT = IdentifierValue.ofCustomIdentifier("strict");
        public static final CssValue KEEP_ALL = IdentifierValue.ofCustomIdentifier("keep-all");
        public static final CssValue BREAK_ALL = IdentifierValue.ofCustomIdentifier("break-all");
        /**
         * show and hide are the empty-cells keywords.
         */
        public static final CssValue SHOW = IdentifierValue.ofCustomIdentifier("show");
        public static final CssValue HIDE = IdentifierValue.ofCustomIdentifier("hide");
        /**
         * invert is the outline-color keyword that is not a color.
         */
        public static final CssValue INVERT = IdentifierValue.ofCustomIdentifier("invert");
        /**
         * inside and outside are the list-style-position keywords.
         */
        public static final CssValue INSIDE = IdentifierValue.ofCustomIdentifier("inside");
        public static final CssValue OUTSIDE = IdentifierValue.ofCustomIdentifier("outside");
        /**
         * disc through upper-alpha are CSS 2 list-style-type keywords. The list-style-type value
         * none is the NONE field in Group.
         */
        public static final CssValue DISC = IdentifierValue.ofCustomIdentifier("disc");
        public static final CssValue CIRCLE = IdentifierValue.ofCustomIdentifier("circle");
        public static final CssValue SQUARE = IdentifierValue.ofCustomIdentifier("square");
        public static final CssValue DECIMAL = IdentifierValue.ofCustomIdentifier("decimal");
        public static final CssValue DECIMAL_LEADING_ZERO = IdentifierValue.ofCustomIdentifier("decimal-leading-zero");
        public static final CssValue LOWER_ROMAN = IdentifierValue.ofCustomIdentifier("lower-roman");
        public static final CssValue UPPER_ROMAN = IdentifierValue.ofCustomIdentifier("upper-roman");
        public static final CssValue LOWER_GREEK = IdentifierValue.ofCustomIdentifier("lower-greek");
        public static final CssValue LOWER_LATIN = IdentifierValue.ofCustomIdentifier("lower-latin");
        public static final CssValue UPPER_LATIN = IdentifierValue.ofCustomIdentifier("upper-latin");
        public static final CssValue ARMENIAN = IdentifierValue.ofCustomIdentifier("armenian");
        public static final CssValue GEORGIAN = IdentifierValue.ofCustomIdentifier("georgian");
        public static final CssValue LOWER_ALPHA = IdentifierValue.ofCustomIdentifier("lower-alpha");
        public static final CssValue UPPER_ALPHA = IdentifierValue.ofCustomIdentifier("upper-alpha");
        /**
         * silent is the volume keyword that goes with the x-soft to x-loud run in Group.
         */
        public static final CssValue SILENT = IdentifierValue.ofCustomIdentifier("silent");
        /**
         * pre is a white-space keyword, and the default for that property is the NORMAL field in
         * Group.
         */
        public static final CssValue PRE = IdentifierValue.ofCustomIdentifier("pre");
    }
}
