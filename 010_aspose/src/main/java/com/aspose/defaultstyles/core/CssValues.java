/*
 * Holds CSS keyword and length strings as constants, so element code returns or compares one
 * shared spelling; BaselineElement.getVerticalAlign, for example, returns BASELINE for every
 * element. The private constructor keeps the class from being instantiated.
 */
package com.aspose.defaultstyles.core;

/**
 * Implements constants for CSS values.
 */
public final class CssValues
{
    /**
     * allow-forms is a token of the HTML sandbox attribute, whose name is held by
     * HtmlAttributes.SANDBOX.
     */
    public static final String ALLOW_FORMS = "allow-forms";
    public static final String INSET = "inset";
    public static final String BOTTOM = "bottom";
    public static final String REVERSED = "reversed";
    public static final String RIGHT = "right";
    public static final String RTL = "rtl";
    public static final String LEFT = "left";
    public static final String CENTER = "center";
    public static final String MIDDLE = "middle";
    public static final String JUSTIFY = "justify";
    public static final String CHAR = "char";
    public static final String CHARACTER = "character";
    public static final String DECIMAL = "decimal";
    public static final String DASHED = "dashed";
    public static final String UPPER_ROMAN = "upper-roman";
    public static final String LOWER_ROMAN = "lower-roman";
    public static final String UPPER_ALPHA = "upper-alpha";
    public static final String LOWER_ALPHA = "lower-alpha";
    public static final String NORMAL = "normal";
    public static final String INHERIT = "inherit";
    public static final String AUTO = "auto";
    public static final String MEDIUM = "medium";
    public static final String THICK = "thick";
    /**
     * TYPE, STYLE, VALUE and START here hold the same words as the like-named constants in
     * HtmlAttributes, so either class yields an equal string.
     */
    public static final String TYPE = "type";
    public static final String THIN = "thin";
    public static final String ONE = "1";
    public static final String I = "i";
    public static final String A = "a";
    public static final String SQUARE = "square";
    public static final String CIRCLE = "circle";
    public static final String DISC = "disc";
    public static final String START = "start";
    public static final String STYLE = "style";
    public static final String BEFORE_STYLE = "before-style";
    public static final String AFTER_STYLE = "after-style";
    /**
     * Each length ends with the same suffix as CssUnits.EM, so a caller that strips that suffix
     * gets the number, e.g. '1.5em' gives '1.5'.
     */
    public static final String EM_0_6 = "0.6em";
    public static final String EM_0_8 = "0.8em";
    public static final String EM_1_2 = "1.2em";
    public static final String EM_1_5 = "1.5em";
    public static final String EM_2 = "2em";
    public static final String EM_3 = "3em";
    public static final String EM_1 = "1em";
    /**
     * Unlike the other keywords here it starts with a capital letter, so a case-sensitive
     * comparison against 'baseline' does not match it.
     */
    public static final String BASELINE = "Baseline";
    public static final String VISIBLE = "visible";
    public static final String VALUE = "value";
    public static final String HIDDEN = "hidden";
    public static final String COLLAPSE = "collapse";
    public static final String TRUE = "true";
    public static final String TRANSPARENT = "transparent";

    private CssValues()
    {
    }
}
