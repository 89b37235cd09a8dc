/*
 * Static helpers that copy chosen properties between BoxStyle objects, build deep clones with
 * selected border-related formats zeroed, and reset indents and the tab stop. The clone helpers
 * work on the result of deepClone, while copyAttributes, copySpacingBefore and resetZero write
 * into the style they are given.
 */
package com.aspose.defaultstyles.core;

import com.aspose.layout.box.ContainerBox;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ElementUtils {
    public static void copyAttributes(BoxStyle target, BoxStyle source) {
        target.setFontName(source.getFontName());
        target.setFontSize(source.getFontSize());
        target.setIndent(source.getIndent());
        target.copyFillColorTo(source.getFillColor().getValue());
        target.setGradientAngle(source.getGradientAngle());
        target.setGlowFormat(source.getGlowFormat());
    }

    /**
     * The result depends on the style's own findStyleByName; for a ComputedStyle it is a partial
     * copy, because that method ignores the name.
     */
    public static BoxStyle createEmpty(BoxStyle style) {
        return style.findStyleByName("");
    }

    public static BoxStyle cloneZeroed(BoxStyle style, boolean resetTop, boolean resetBottom) {
        // cast yields null when the clone is not a BoxStyle
        BoxStyle copy = ValueConverter.cast(style.deepClone(), BoxStyle.class);
        if (copy == null) {
            return null;
        }
        // Each zeroed property gets its own new BorderFormat(0.0f), so none of them shares an
        // instance with another.
        if (resetTop) {
            copy.setFillStyle(new BorderFormat(0.0f));
            copy.setBorderTop(new BorderFormat(0.0f));
            copy.setShadowFormatValue(new BorderFormat(0.0f));
        }
        if (resetBottom) {
            copy.setPatternStyle(new BorderFormat(0.0f));
            copy.setBorderBottom(new BorderFormat(0.0f));
            copy.setGlowFormatValue(new BorderFormat(0.0f));
        }
        return copy;
    }

    public static BoxStyle cloneStyleOf(ContainerBox box) {
        // This is a plain cast, unlike ValueConverter.cast in the other clone helpers, so a clone
        // that is not a BoxStyle throws ClassCastException instead of giving null.
        BoxStyle style = (BoxStyle) box.getStyle().deepClone();
        // Underline 1 makes a ComputedStyle clone return its stored bullet font rather than a
        // fresh default.
        style.setUnderline(1);
        // A single zero-width BorderFormat is shared by the four setters below.
        BorderFormat emptyBrush = new BorderFormat(0.0f);
        style.setGradientStyle(emptyBrush);
        style.setPatternStyle(emptyBrush);
        style.setFillStyle(emptyBrush);
        style.setGradientAngleFormat(emptyBrush);
        return style;
    }

    public static void copySpacingBefore(ContainerBox box, ContainerBox borderBefore) {
        box.getStyle().setSpacingBefore(borderBefore.getStyle().getSpacingBefore());
    }

    public static BoxStyle cloneWithDefaults(BoxStyle style, boolean resetLeft, boolean resetRight) {
        BoxStyle copy = ValueConverter.cast(style.deepClone(), BoxStyle.class);
        if (copy == null) {
            return null;
        }
        // The two flags are independent: passing both zeroes six properties, and passing neither
        // returns a plain deep clone.
        if (resetLeft) {
            copy.setGradientStyle(new BorderFormat(0.0f));
            copy.setBorderLeft(new BorderFormat(0.0f));
            copy.setReflectionFormat(new BorderFormat(0.0f));
        }
        if (resetRight) {
            copy.setGradientAngleFormat(new BorderFormat(0.0f));
            copy.setBorderRight(new BorderFormat(0.0f));
            copy.setSoftEdgeFormat(new BorderFormat(0.0f));
        }
        return copy;
    }

    public static BoxStyle resetZero(BoxStyle style) {
        // This mutates the given style and returns the same instance, so the call can be chained.
        style.setTabStop(0);
        style.setFirstLineIndent(0);
        style.setRightIndent(0);
        style.setLeftIndent(0);
        return style;
    }
}
