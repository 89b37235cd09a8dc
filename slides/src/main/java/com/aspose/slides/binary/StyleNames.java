/*
 * Holds lowercase string constants in three groups: drawing modes built around rgb, fill and line,
 * sixteen color names, and color operations such as darken, add and invert.
 */
package com.aspose.slides.binary;

class StyleNames
{
    /**
     * Compound mode names are written as single words without separators, as in fillback and
     * fillthenline.
     */
    public static final String rgbMode = "rgb";
    public static final String fillMode = "fill";
    public static final String fillBackMode = "fillback";
    public static final String lineMode = "line";
    public static final String lineBackMode = "lineback";
    public static final String lineOrFillMode = "lineorfill";
    public static final String fillThenLineMode = "fillthenline";

    /**
     * These sixteen names are exactly the basic color keywords of HTML and CSS.
     */
    public static final String blackColor = "black";
    public static final String silverColor = "silver";
    public static final String grayColor = "gray";
    public static final String whiteColor = "white";
    public static final String maroonColor = "maroon";
    public static final String redColor = "red";
    public static final String purpleColor = "purple";
    public static final String fuchsiaColor = "fuchsia";
    public static final String greenColor = "green";
    public static final String limeColor = "lime";
    public static final String oliveColor = "olive";
    public static final String yellowColor = "yellow";
    public static final String navyColor = "navy";
    public static final String blueColor = "blue";
    public static final String tealColor = "teal";
    public static final String aquaColor = "aqua";

    public static final String darkenMode = "darken";
    public static final String addMode = "add";
    public static final String subtractMode = "subtract";
    public static final String reverseSubtractMode = "reversesubtract";
    public static final String blackWhiteMode = "blackwhite";
    public static final String invertMode = "invert";
    public static final String invert128Mode = "invert128";
};
