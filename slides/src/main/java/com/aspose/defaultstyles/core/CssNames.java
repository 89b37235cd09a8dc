/*
 * Maps symbolic Java names to CSS-style property-name strings held as compile-time constants. The
 * class has no state and no methods, so there is no call order to keep. Every value is lower case,
 * with hyphens between words apart from isbordered.
 */
package com.aspose.defaultstyles.core;

/**
 * Property-name keys. isbordered, counter-value, cell-padding and align are not standard CSS
 * property names. The constants are inlined into callers at compile time.
 */
public final class CssNames {
    /**
     * Each value is a constant expression, so editing one here does not reach already compiled
     * callers until they are recompiled too. All the strings are distinct, so none can collide in
     * a map keyed by these names.
     */
    public static final String WHITE_SPACE = "white-space";
    public static final String CLEAR = "clear";
    public static final String EMPTY_CELLS = "empty-cells";
    public static final String BORDER_COLLAPSE = "border-collapse";
    public static final String CSS_FLOAT = "float";
    public static final String POSITION = "position";
    public static final String OUTLINE = "outline";
    public static final String TEXT_TRANSFORM = "text-transform";
    public static final String TABLE_LAYOUT = "table-layout";
    public static final String LIST_STYLE_POSITION = "list-style-position";
    public static final String DIRECTION = "direction";
    public static final String BACKGROUND_IMAGE = "background-image";
    /**
     * Spelled as one word with no hyphen, unlike the other multi-word keys, so a lookup built from
     * "is-bordered" would not match.
     */
    public static final String IS_BORDERED = "isbordered";
    public static final String COUNTER_VALUE = "counter-value";
    public static final String LIST_STYLE_TYPE = "list-style-type";
    public static final String CELL_PADDING = "cell-padding";
    public static final String BORDER_SPACING = "border-spacing";
    public static final String TEXT_ALIGN = "text-align";
    public static final String VERTICAL_ALIGN = "vertical-align";
    /**
     * Kept apart from TEXT_ALIGN: an exact string comparison treats "align" and "text-align" as
     * different keys.
     */
    public static final String ALIGN = "align";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String FONT_FAMILY = "font-family";
    public static final String FONT_SIZE = "font-size";
    /**
     * The three all-sides border keys come first. Each of the four sides below repeats the same
     * color, width and style triple, which gives twelve side-specific keys.
     */
    public static final String BORDER_COLOR = "border-color";
    public static final String BORDER_STYLE = "border-style";
    public static final String BORDER_WIDTH = "border-width";
    public static final String BORDER_TOP_COLOR = "border-top-color";
    public static final String BORDER_TOP_WIDTH = "border-top-width";
    public static final String BORDER_TOP_STYLE = "border-top-style";
    public static final String BORDER_BOTTOM_COLOR = "border-bottom-color";
    public static final String BORDER_BOTTOM_WIDTH = "border-bottom-width";
    public static final String BORDER_BOTTOM_STYLE = "border-bottom-style";
    public static final String BORDER_LEFT_COLOR = "border-left-color";
    public static final String BORDER_LEFT_WIDTH = "border-left-width";
    public static final String BORDER_LEFT_STYLE = "border-left-style";
    public static final String BORDER_RIGHT_COLOR = "border-right-color";
    public static final String BORDER_RIGHT_WIDTH = "border-right-width";
    public static final String BORDER_RIGHT_STYLE = "border-right-style";
    public static final String COLOR = "color";
    public static final String BACKGROUND_COLOR = "background-color";
    /**
     * Lower case, like every other constant here. An equals comparison matches
     * lower-case display.
     */
    public static final String DISPLAY = "display";
    /**
     * The three page-break keys differ only in their last word: after, before or inside.
     */
    public static final String PAGE_BREAK_AFTER = "page-break-after";
    public static final String PAGE_BREAK_BEFORE = "page-break-before";
    public static final String PAGE_BREAK_INSIDE = "page-break-inside";

    /**
     * A holder for constants only; it cannot be instantiated.
     */
    private CssNames() {
    }
}
