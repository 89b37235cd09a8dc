package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;

/**
 * Holder for shared keyword constants. It has no members of its own; all values live in the nested
 * class.
 */
public class CssKeywords {
    /**
     * Despite the class name, the entries are not colors. They are keyword identifiers for many
     * CSS properties, such as border styles, cursors, display types and list markers. Each field
     * is a static final reference created once, in source order, when this nested class is first
     * initialized; loading CssKeywords alone does not create them.
     */
    public static class NamedColors {
        /**
         * Every constant is built with ofCustomIdentifier from a lowercase, hyphenated literal.
         * New entries should follow the same form so their text matches the other keywords.
         */
        public static final CssValue FASTER = IdentifierValue.ofCustomIdentifier("faster");
        public static final CssValue SLOWER = IdentifierValue.ofCustomIdentifier("slower");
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
        public static final CssValue ALL = IdentifierValue.ofCustomIdentifier("all");
        public static final CssValue TEXT_TOP = IdentifierValue.ofCustomIdentifier("text-top");
        public static final CssValue TEXT_BOTTOM = IdentifierValue.ofCustomIdentifier("text-bottom");
        public static final CssValue MIX = IdentifierValue.ofCustomIdentifier("mix");
        public static final CssValue LAST = IdentifierValue.ofCustomIdentifier("last");
        public static final CssValue STYLISTIC = IdentifierValue.ofCustomIdentifier("stylistic");
        public static final CssValue HISTORICAL_FORMS = IdentifierValue.ofCustomIdentifier("historical-forms");
        public static final CssValue STYLESET = IdentifierValue.ofCustomIdentifier("styleset");
        public static final CssValue CHARACTER_VARIANT = IdentifierValue.ofCustomIdentifier("character-variant");
        public static final CssValue SWASH = IdentifierValue.ofCustomIdentifier("swash");
        public static final CssValue ORNAMENTS = IdentifierValue.ofCustomIdentifier("ornaments");
        public static final CssValue ANNOTATION = IdentifierValue.ofCustomIdentifier("annotation");
        public static final CssValue FROM_IMAGE = IdentifierValue.ofCustomIdentifier("from-image");
        public static final CssValue SNAP = IdentifierValue.ofCustomIdentifier("snap");
        /**
         * Background repeat keywords. Plain "repeat" has no constant here.
         */
        public static final CssValue REPEAT_X = IdentifierValue.ofCustomIdentifier("repeat-x");
        public static final CssValue REPEAT_Y = IdentifierValue.ofCustomIdentifier("repeat-y");
        public static final CssValue NO_REPEAT = IdentifierValue.ofCustomIdentifier("no-repeat");
        /**
         * HIDDEN is also used as an overflow and visibility keyword, so it is not specific to
         * borders.
         */
        public static final CssValue HIDDEN = IdentifierValue.ofCustomIdentifier("hidden");
        /**
         * Border style keywords, from DOTTED to OUTSET, in the usual CSS order.
         */
        public static final CssValue DOTTED = IdentifierValue.ofCustomIdentifier("dotted");
        public static final CssValue DASHED = IdentifierValue.ofCustomIdentifier("dashed");
        public static final CssValue SOLID = IdentifierValue.ofCustomIdentifier("solid");
        public static final CssValue DOUBLE = IdentifierValue.ofCustomIdentifier("double");
        public static final CssValue GROOVE = IdentifierValue.ofCustomIdentifier("groove");
        public static final CssValue RIDGE = IdentifierValue.ofCustomIdentifier("ridge");
        public static final CssValue INSET = IdentifierValue.ofCustomIdentifier("inset");
        public static final CssValue OUTSET = IdentifierValue.ofCustomIdentifier("outset");
        /**
         * COLLAPSE and SEPARATE are border-collapse keywords. COLLAPSE also appears as a
         * visibility keyword alongside VISIBLE and HIDDEN.
         */
        public static final CssValue COLLAPSE = IdentifierValue.ofCustomIdentifier("collapse");
        public static final CssValue SEPARATE = IdentifierValue.ofCustomIdentifier("separate");
        /**
         * Position keywords. There is no constant here for "fixed" or "sticky".
         */
        public static final CssValue STATIC = IdentifierValue.ofCustomIdentifier("static");
        public static final CssValue RELATIVE = IdentifierValue.ofCustomIdentifier("relative");
        public static final CssValue ABSOLUTE = IdentifierValue.ofCustomIdentifier("absolute");
        /**
         * Cursor keywords. The resize entries cover eight compass directions, each named with a
         * single or double letter prefix.
         */
        public static final CssValue CROSSHAIR = IdentifierValue.ofCustomIdentifier("crosshair");
        /**
         * Holds the literal "default", used here as the cursor keyword.
         */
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
        /**
         * TEXT is shared between the cursor keywords and other uses of the same word.
         */
        public static final CssValue TEXT = IdentifierValue.ofCustomIdentifier("text");
        public static final CssValue WAIT = IdentifierValue.ofCustomIdentifier("wait");
        public static final CssValue HELP = IdentifierValue.ofCustomIdentifier("help");
        public static final CssValue PROGRESS = IdentifierValue.ofCustomIdentifier("progress");
        /**
         * Display keywords. They run through the inline, block, list, run-in and all table box
         * types.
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
        public static final CssValue BOTH = IdentifierValue.ofCustomIdentifier("both");
        public static final CssValue VISIBLE = IdentifierValue.ofCustomIdentifier("visible");
        public static final CssValue LTR = IdentifierValue.ofCustomIdentifier("ltr");
        public static final CssValue RTL = IdentifierValue.ofCustomIdentifier("rtl");
        /**
         * LOOSE and STRICT come before KEEP_ALL and BREAK_ALL, matching line-break and word-break
         * keywords.
         */
        public static final CssValue LOOSE = IdentifierValue.ofCustomIdentifier("loose");
        public static final CssValue STRICT = IdentifierValue.ofCustomIdentifier("strict");
        public static final CssValue KEEP_ALL = IdentifierValue.ofCustomIdentifier("keep-all");
        public static final CssValue BREAK_ALL = IdentifierValue.ofCustomIdentifier("break-all");
        /**
         * SHOW and HIDE are the empty-cells keywords.
         */
        public static final CssValue SHOW = IdentifierValue.ofCustomIdentifier("show");
        public static final CssValue HIDE = IdentifierValue.ofCustomIdentifier("hide");
        public static final CssValue INVERT = IdentifierValue.ofCustomIdentifier("invert");
        public static final CssValue INSIDE = IdentifierValue.ofCustomIdentifier("inside");
        public static final CssValue OUTSIDE = IdentifierValue.ofCustomIdentifier("outside");
        /**
         * List marker keywords, covering the shapes, numeric, roman, greek, latin and script
         * forms.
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
        /**
         * CSS treats lower-alpha and upper-alpha as the same styles as lower-latin and
         * upper-latin. Here they are separate constants with different text, so matching by text
         * alone will not treat them as equal.
         */
        public static final CssValue LOWER_ALPHA = IdentifierValue.ofCustomIdentifier("lower-alpha");
        public static final CssValue UPPER_ALPHA = IdentifierValue.ofCustomIdentifier("upper-alpha");
        public static final CssValue SILENT = IdentifierValue.ofCustomIdentifier("silent");
        /**
         * PRE is a white-space keyword and is unrelated to the list markers above.
         */
        public static final CssValue PRE = IdentifierValue.ofCustomIdentifier("pre");
    }
}
