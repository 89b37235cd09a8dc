/*
 * Holds lowercase CSS value keywords as string constants; the keyword converters build their
 * lookup lists and many of their format results from these, so changing a string here changes both
 * what those converters accept and what they write.
 */
package com.aspose.css.defaults;

/**
 * Each value must stay lowercase, because the converters lowercase and trim input before comparing
 * it with these strings, and an uppercase constant would never match.
 */
public class CssValueNames {
    /**
     * Declaration order here has no effect; each converter fixes its own keyword order when it
     * builds its list, and its index remapping depends on that list.
     */
    public static final String PRE_WRAP = "pre-wrap";
    public static final String PRE_LINE = "pre-line";
    public static final String PRE = "pre";
    public static final String ARMENIAN = "armenian";
    public static final String AUTO = "auto";
    public static final String BLOCK = "block";
    public static final String NOWRAP = "nowrap";
    public static final String NORMAL = "normal";
    /**
     * BOTH, LEFT and RIGHT are the clear keywords; LEFT, RIGHT and CENTER also serve text-align.
     */
    public static final String BOTH = "both";
    public static final String SWCROLL = "scroll";
    public static final String SHOW = "show";
    /**
     * COLLAPSE is the only keyword BorderCollapse parses.
     */
    public static final String COLLAPSE = "collapse";
    public static final String LEFT = "left";
    public static final String RELATIVE = "relative";
    public static final String ABSOLUTE = "absolute";
    /**
     * UPPERCASE, LOWERCASE and CAPITALIZE are the three keywords TextTransform parses.
     */
    public static final String UPPERCASE = "uppercase";
    public static final String LOWERCASE = "lowercase";
    public static final String CAPITALIZE = "capitalize";
    public static final String FIXED = "fixed";
    public static final String HIDDEN = "hidden";
    public static final String INSIDE = "inside";
    public static final String UPPER_ROMAN = "upper-roman";
    public static final String UPPER_LATIN = "upper-latin";
    public static final String UPPER_ALPHA = "upper-alpha";
    public static final String VISIBLE = "visible";
    public static final String INHERIT = "inherit";
    public static final String INLINE_BLOCK = "inline-block";
    public static final String SQUARE = "square";
    public static final String LOWER_ROMAN = "lower-roman";
    public static final String LOWER_LATIN = "lower-latin";
    public static final String LOWER_GREEK = "lower-greek";
    public static final String LOWER_ALPHA = "lower-alpha";
    /**
     * NONE is what Clear formats for code 0; TextTransform writes the same text from a literal.
     */
    public static final String NONE = "none";
    public static final String GEORGIAN = "georgian";
    public static final String DECIMAL_LEADING_ZERO = "decimal-leading-zero";
    public static final String DECIMAL = "decimal";
    public static final String CIRCLE = "circle";
    public static final String RTL = "rtl";
    /**
     * BOTTOM, SUPER, TEXT_BOTTOM, TEXT_TOP, SUB, TOP and MIDDLE are the seven vertical-align
     * keywords, which VerticalAlign lists alphabetically.
     */
    public static final String BOTTOM = "bottom";
    public static final String SUPER = "super";
    public static final String TEXT_BOTTOM = "text-bottom";
    public static final String TEXT_TOP = "text-top";
    public static final String SUB = "sub";
    public static final String TOP = "top";
    public static final String MIDDLE = "middle";
    public static final String JUSTIFY = "justify";
    public static final String CENTER = "center";
    public static final String RIGHT = "right";
    public static final String INLINE = "inline";
    public static final String LIST_ITEM = "list-item";
    public static final String RUN_IN = "run-in";
    public static final String TABLE = "table";
    public static final String INLINE_TABLE = "inline-table";
    public static final String TABLE_ROW_GROUP = "table-row-group";
    public static final String TABLE_HEADER_GROUP = "table-header-group";
    public static final String TABLE_FOOTER_GROUP = "table-footer-group";
    public static final String TABLE_ROW = "table-row";
    public static final String TABLE_COLUMN_GROUP = "table-column-group";
    public static final String TABLE_COLUMN = "table-column";
    public static final String TABLE_CELL = "table-cell";
    public static final String TABLE_CAPTION = "table-caption";
}
