package com.aspose.css;

import com.aspose.css.handlers.values.CssKeyword;

// Constants that hold CSS keyword values, each created from its keyword string.
public class CssKeywords {

    /**
     * All fields are set in textual order when the class is first initialised. If any forName call
     * throws, initialisation fails with ExceptionInInitializerError, and later uses of the class
     * then fail with NoClassDefFoundError. A new constant built from another one must be declared
     * below it, or it will see null.
     */
    public static final CssKeyword STRETCH = CssKeyword.forName("stretch");
    /**
     * Each field name is the keyword in upper case with hyphens turned into underscores, so
     * "x-weak" becomes X_WEAK. Keep that rule when adding entries so names can be found from the
     * keyword text.
     */
    public static final CssKeyword FASTER = CssKeyword.forName("faster");
    public static final CssKeyword SLOWER = CssKeyword.forName("slower");
    /**
     * These four run from weakest to strongest. Keep them adjacent so the scale stays readable.
     */
    public static final CssKeyword X_WEAK = CssKeyword.forName("x-weak");
    public static final CssKeyword WEAK = CssKeyword.forName("weak");
    public static final CssKeyword STRONG = CssKeyword.forName("strong");
    public static final CssKeyword X_STRONG = CssKeyword.forName("x-strong");
    public static final CssKeyword HERE = CssKeyword.forName("here");
    public static final CssKeyword BOLD = CssKeyword.forName("bold");
    public static final CssKeyword CURRENT = CssKeyword.forName("current");
    public static final CssKeyword ROOT = CssKeyword.forName("root");
    public static final CssKeyword PARENT = CssKeyword.forName("parent");
    /**
     * The names NEW, DEFAULT and STATIC are legal only because Java keywords are lower case. A
     * lower-case field name would not compile.
     */
    public static final CssKeyword NEW = CssKeyword.forName("new");
    public static final CssKeyword MODAL = CssKeyword.forName("modal");
    public static final CssKeyword ALL = CssKeyword.forName("all");
    /**
     * These keywords are vertical-align values.
     */
    public static final CssKeyword TEXT_TOP = CssKeyword.forName("text-top");
    public static final CssKeyword TEXT_BOTTOM = CssKeyword.forName("text-bottom");
    public static final CssKeyword MIX = CssKeyword.forName("mix");
    public static final CssKeyword LAST = CssKeyword.forName("last");
    /**
     * These keywords are font-variant-alternates values.
     */
    public static final CssKeyword STYLISTIC = CssKeyword.forName("stylistic");
    public static final CssKeyword HISTORICAL_FORMS = CssKeyword.forName("historical-forms");
    public static final CssKeyword STYLESET = CssKeyword.forName("styleset");
    public static final CssKeyword CHARACTER_VARIANT = CssKeyword.forName("character-variant");
    public static final CssKeyword SWASH = CssKeyword.forName("swash");
    public static final CssKeyword ORNAMENTS = CssKeyword.forName("ornaments");
    public static final CssKeyword ANNOTATION = CssKeyword.forName("annotation");
    public static final CssKeyword FROM_IMAGE = CssKeyword.forName("from-image");
    public static final CssKeyword SNAP = CssKeyword.forName("snap");
    /**
     * These keywords are background-repeat values.
     */
    public static final CssKeyword REPEAT_X = CssKeyword.forName("repeat-x");
    public static final CssKeyword REPEAT_Y = CssKeyword.forName("repeat-y");
    public static final CssKeyword NO_REPEAT = CssKeyword.forName("no-repeat");
    public static final CssKeyword HIDDEN = CssKeyword.forName("hidden");
    /**
     * Together with HIDDEN above, these form the border-style value set.
     */
    public static final CssKeyword DOTTED = CssKeyword.forName("dotted");
    public static final CssKeyword DASHED = CssKeyword.forName("dashed");
    public static final CssKeyword SOLID = CssKeyword.forName("solid");
    public static final CssKeyword DOUBLE = CssKeyword.forName("double");
    public static final CssKeyword GROOVE = CssKeyword.forName("groove");
    public static final CssKeyword RIDGE = CssKeyword.forName("ridge");
    public static final CssKeyword INSET = CssKeyword.forName("inset");
    public static final CssKeyword OUTSET = CssKeyword.forName("outset");
    /**
     * These keywords are border-collapse values.
     */
    public static final CssKeyword COLLAPSE = CssKeyword.forName("collapse");
    public static final CssKeyword SEPARATE = CssKeyword.forName("separate");
    /**
     * These keywords are position values.
     */
    public static final CssKeyword STATIC = CssKeyword.forName("static");
    public static final CssKeyword RELATIVE = CssKeyword.forName("relative");
    public static final CssKeyword ABSOLUTE = CssKeyword.forName("absolute");
    /**
     * Cursor keywords. The resize names use compass directions: e, ne, nw, n, se, sw, s and w.
     */
    public static final CssKeyword CROSSHAIR = CssKeyword.forName("crosshair");
    public static final CssKeyword DEFAULT = CssKeyword.forName("default");
    public static final CssKeyword POINTER = CssKeyword.forName("pointer");
    public static final CssKeyword MOVE = CssKeyword.forName("move");
    public static final CssKeyword E_RESIZE = CssKeyword.forName("e-resize");
    public static final CssKeyword NE_RESIZE = CssKeyword.forName("ne-resize");
    public static final CssKeyword NW_RESIZE = CssKeyword.forName("nw-resize");
    public static final CssKeyword N_RESIZE = CssKeyword.forName("n-resize");
    public static final CssKeyword SE_RESIZE = CssKeyword.forName("se-resize");
    public static final CssKeyword SW_RESIZE = CssKeyword.forName("sw-resize");
    public static final CssKeyword S_RESIZE = CssKeyword.forName("s-resize");
    public static final CssKeyword W_RESIZE = CssKeyword.forName("w-resize");
    public static final CssKeyword TEXT = CssKeyword.forName("text");
    public static final CssKeyword WAIT = CssKeyword.forName("wait");
    public static final CssKeyword HELP = CssKeyword.forName("help");
    public static final CssKeyword PROGRESS = CssKeyword.forName("progress");
    /**
     * These keywords are display values, including the table-related display types.
     */
    public static final CssKeyword INLINE = CssKeyword.forName("inline");
    public static final CssKeyword BLOCK = CssKeyword.forName("block");
    public static final CssKeyword LIST_ITEM = CssKeyword.forName("list-item");
    public static final CssKeyword RUN_IN = CssKeyword.forName("run-in");
    public static final CssKeyword INLINE_BLOCK = CssKeyword.forName("inline-block");
    public static final CssKeyword TABLE = CssKeyword.forName("table");
    public static final CssKeyword INLINE_TABLE = CssKeyword.forName("inline-table");
    public static final CssKeyword TABLE_ROW_GROUP = CssKeyword.forName("table-row-group");
    public static final CssKeyword TABLE_HEADER_GROUP = CssKeyword.forName("table-header-group");
    public static final CssKeyword TABLE_FOOTER_GROUP = CssKeyword.forName("table-footer-group");
    public static final CssKeyword TABLE_ROW = CssKeyword.forName("table-row");
    public static final CssKeyword TABLE_COLUMN_GROUP = CssKeyword.forName("table-column-group");
    public static final CssKeyword TABLE_COLUMN = CssKeyword.forName("table-column");
    public static final CssKeyword TABLE_CELL = CssKeyword.forName("table-cell");
    public static final CssKeyword TABLE_CAPTION = CssKeyword.forName("table-caption");
    public static final CssKeyword BOTH = CssKeyword.forName("both");
    public static final CssKeyword VISIBLE = CssKeyword.forName("visible");
    /**
     * These keywords are direction values.
     */
    public static final CssKeyword LTR = CssKeyword.forName("ltr");
    public static final CssKeyword RTL = CssKeyword.forName("rtl");
    public static final CssKeyword LOOSE = CssKeyword.forName("loose");
    public static final CssKeyword STRICT = CssKeyword.forName("strict");
    public static final CssKeyword KEEP_ALL = CssKeyword.forName("keep-all");
    public static final CssKeyword BREAK_ALL = CssKeyword.forName("break-all");
    /**
     * These keywords are empty-cells values.
     */
    public static final CssKeyword SHOW = CssKeyword.forName("show");
    public static final CssKeyword HIDE = CssKeyword.forName("hide");
    public static final CssKeyword INVERT = CssKeyword.forName("invert");
    /**
     * These keywords are list-style-position values.
     */
    public static final CssKeyword INSIDE = CssKeyword.forName("inside");
    public static final CssKeyword OUTSIDE = CssKeyword.forName("outside");
    /**
     * These keywords are list-style-type values. Lower-alpha and upper-alpha are the same markers
     * as lower-latin and upper-latin in CSS, but they are kept as separate keywords.
     */
    public static final CssKeyword DISC = CssKeyword.forName("disc");
    public static final CssKeyword CIRCLE = CssKeyword.forName("circle");
    public static final CssKeyword SQUARE = CssKeyword.forName("square");
    public static final CssKeyword DECIMAL = CssKeyword.forName("decimal");
    public static final CssKeyword DECIMAL_LEADING_ZERO = CssKeyword.forName("decimal-leading-zero");
    public static final CssKeyword LOWER_ROMAN = CssKeyword.forName("lower-roman");
    public static final CssKeyword UPPER_ROMAN = CssKeyword.forName("upper-roman");
    public static final CssKeyword LOWER_GREEK = CssKeyword.forName("lower-greek");
    public static final CssKeyword LOWER_LATIN = CssKeyword.forName("lower-latin");
    public static final CssKeyword UPPER_LATIN = CssKeyword.forName("upper-latin");
    public static final CssKeyword ARMENIAN = CssKeyword.forName("armenian");
    public static final CssKeyword GEORGIAN = CssKeyword.forName("georgian");
    public static final CssKeyword LOWER_ALPHA = CssKeyword.forName("lower-alpha");
    public static final CssKeyword UPPER_ALPHA = CssKeyword.forName("upper-alpha");
    public static final CssKeyword SILENT = CssKeyword.forName("silent");
    /**
     * These keywords are white-space values.
     */
    public static final CssKeyword PRE = CssKeyword.forName("pre");
    public static final CssKeyword NOWRAP = CssKeyword.forName("nowrap");
    public static final CssKeyword PRE_WRAP = CssKeyword.forName("pre-wrap");
    public static final CssKeyword PRE_LINE = CssKeyword.forName("pre-line");
}
