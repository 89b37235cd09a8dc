/*
 * Collects CSS names as string constants: property names such as "border-top-color" sit beside
 * value keywords such as "solid" or "bold" and the "url(" prefix, and several strings also appear
 * in CssValueNames under the same constant name. Because these are compile-time constants, Java
 * inlines their values into the classes that use them, so a changed string only takes effect in
 * callers that are recompiled.
 */
package com.aspose.css.defaults;

/**
 * Despite the class name, many members are values rather than properties, for example NONE, BOLD,
 * BLOCK, AUTO and ALWAYS; pick a constant by its string, not by which class holds it.
 */
public class CssPropertyNames {
    public static final String DIRECTION = "direction";
    public static final String OUTLINE = "outline";
    /**
     * INSET, RIDGE, GROOVE, DOUBLE, SOLID, DASHED and DOTTED, together with OUTSET further down,
     * are border-style keywords, while COLLAPSE has the same text as the constant in
     * CssValueNames.
     */
    public static final String INSET = "inset";
    public static final String RIDGE = "ridge";
    public static final String GROOVE = "groove";
    public static final String COLLAPSE = "collapse";
    public static final String DOUBLE = "double";
    public static final String SOLID = "solid";
    public static final String SIZE = "size";
    public static final String DASHED = "dashed";
    public static final String DOTTED = "dotted";
    public static final String COUNTER_VALUE = "counter-value";
    /**
     * URL_PREFIX includes the opening parenthesis, so a prefix check against it needs the
     * parenthesis to follow "url" directly.
     */
    public static final String URL_PREFIX = "url(";
    /**
     * LIST_STYLE_POSITION and LIST_STYLE_TYPE are properties, while LIST_ITEM is a display value
     * with the same text as CssValueNames.LIST_ITEM.
     */
    public static final String LIST_STYLE_POSITION = "list-style-position";
    public static final String LIST_STYLE_TYPE = "list-style-type";
    public static final String LIST_ITEM = "list-item";
    public static final String CELL_PADDING = "cell-padding";
    public static final String EMPTY_CELLS = "empty-cells";
    public static final String BORDER_COLLAPSE = "border-collapse";
    public static final String BORDER_COLOR = "border-color";
    public static final String BORDER_WIDTH = "border-width";
    /**
     * NONE equals CssValueNames.NONE; both classes hold it, so comparing against either gives the
     * same result.
     */
    public static final String NONE = "none";
    public static final String WORD_SPACING = "word-spacing";
    public static final String TEXT_INDENT = "text-indent";
    public static final String TEXT_TRANSFORM = "text-transform";
    public static final String CLEAR = "clear";
    public static final String CLIP = "clip";
    public static final String FLOAT = "float";
    public static final String POSITION = "position";
    public static final String LINE_HEIGHT = "line-height";
    public static final String Z_INDEX = "z-index";
    public static final String FONT_WEIGHT = "font-weight";
    /**
     * OVERLINE, LINE_THROUGH, UNDERLINE and BLINK further down are text-decoration keywords,
     * declared apart from TEXT_DECORATION itself.
     */
    public static final String OVERLINE = "overline";
    public static final String OVERFLOW = "overflow";
    public static final String LINE_THROUGH = "line-through";
    public static final String UNDERLINE = "underline";
    public static final String TEXT_DECORATION = "text-decoration";
    /**
     * NORMAL, ITALIC and OBLIQUE are font-style keywords; NORMAL also matches font-weight text.
     */
    public static final String NORMAL = "normal";
    public static final String ITALIC = "italic";
    public static final String OBLIQUE = "oblique";
    public static final String FONT_STYLE = "font-style";
    /**
     * EM is the text of the em length unit, not a property.
     */
    public static final String EM = "em";
    public static final String FONT = "font";
    public static final String FACE = "face";
    public static final String FONT_FACE = "font-face";
    public static final String FIGURE = "figure";
    public static final String FONT_FAMILY = "font-family";
    public static final String FONT_SIZE = "font-size";
    public static final String WHITE_SPACE = "white-space";
    public static final String VERTICAL_ALIGN = "vertical-align";
    public static final String VISIBILITY = "visibility";
    public static final String TEXT_ALIGN = "text-align";
    public static final String ALIGN = "align";
    public static final String MARGIN = "margin";
    public static final String PADDING = "padding";
    public static final String PADDING_TOP = "padding-top";
    public static final String PADDING_LEFT = "padding-left";
    public static final String PADDING_RIGHT = "padding-right";
    public static final String PADDING_BOTTOM = "padding-bottom";
    /**
     * INLINE, INLINE_BLOCK, INLINE_TABLE, BLOCK, RUN_IN, LIST_ITEM and the TABLE_* names further
     * down are display keywords, and INHERIT applies to any property.
     */
    public static final String INLINE = "inline";
    public static final String INLINE_BLOCK = "inline-block";
    public static final String INLINE_TABLE = "inline-table";
    public static final String INHERIT = "inherit";
    public static final String DISPLAY = "display";
    public static final String BACKGROUND = "background";
    public static final String BLINK = "blink";
    public static final String BACKGROUND_COLOR = "background-color";
    public static final String BACKGROUND_IMAGE = "background-image";
    public static final String HEIGHT = "height";
    public static final String HIDDEN = "hidden";
    public static final String BORDER = "border";
    /**
     * BOLD, BOLDER and LIGHTER are font-weight keywords.
     */
    public static final String BOLD = "bold";
    public static final String BOLDER = "bolder";
    public static final String LIGHTER = "lighter";
    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    public static final String TOP = "top";
    public static final String BOTTOM = "bottom";
    /**
     * The per-side border names follow the pattern border-<side>-<part>, for example
     * BORDER_LEFT_STYLE is "border-left-style"; the shorthands BORDER_COLOR, BORDER_WIDTH and
     * BORDER cover all four sides.
     */
    public static final String BORDER_TOP_COLOR = "border-top-color";
    public static final String BORDER_BOTTOM_COLOR = "border-bottom-color";
    public static final String BORDER_LEFT_COLOR = "border-left-color";
    public static final String BORDER_RIGHT_COLOR = "border-right-color";
    public static final String BORDER_TOP_STYLE = "border-top-style";
    public static final String BORDER_BOTTOM_STYLE = "border-bottom-style";
    public static final String BORDER_LEFT_STYLE = "border-left-style";
    public static final String BORDER_RIGHT_STYLE = "border-right-style";
    public static final String BORDER_TOP_WIDTH = "border-top-width";
    public static final String BORDER_BOTTOM_WIDTH = "border-bottom-width";
    public static final String BORDER_LEFT_WIDTH = "border-left-width";
    public static final String BORDER_RIGHT_WIDTH = "border-right-width";
    public static final String BORDER_SPACING = "border-spacing";
    public static final String STYLE = "style";
    public static final String CONTENT = "content";
    public static final String COLOR = "color";
    /**
     * BLACK is a color keyword, not a property.
     */
    public static final String BLACK = "black";
    public static final String BLOCK = "block";
    public static final String RUN_IN = "run-in";
    public static final String OUTSET = "outset";
    public static final String WIDTH = "width";
    public static final String MARGIN_TOP = "margin-top";
    public static final String MARGIN_BOTTOM = "margin-bottom";
    public static final String MARGIN_LEFT = "margin-left";
    public static final String MARGIN_RIGHT = "margin-right";
    /**
     * PARAGRAPH holds the HTML element name "p", not a CSS property.
     */
    public static final String PARAGRAPH = "p";
    /**
     * TABLE_LAYOUT is a property, while the TABLE_* names after it are display values; this class
     * has no TABLE_HEADER_GROUP, unlike CssValueNames.
     */
    public static final String TABLE_LAYOUT = "table-layout";
    public static final String TABLE = "table";
    public static final String TABLE_ROW = "table-row";
    public static final String TABLE_COLUMN = "table-column";
    public static final String TABLE_COLUMN_GROUP = "table-column-group";
    public static final String TABLE_FOOTER_GROUP = "table-footer-group";
    public static final String TABLE_ROW_GROUP = "table-row-group";
    public static final String TABLE_CELL = "table-cell";
    public static final String TABLE_CAPTION = "table-caption";
    /**
     * ALWAYS, AUTO and AVOID are keyword values; AUTO equals CssValueNames.AUTO.
     */
    public static final String ALWAYS = "always";
    public static final String AUTO = "auto";
    public static final String AVOID = "avoid";
}
