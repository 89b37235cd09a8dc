/*
 * Maps the properties of a CSS style declaration onto PropertyValue objects in both directions,
 * from azimuth through the border family to bottom and caption side. Each property has a private
 * getter that reads the declaration's string and wraps it with toPropertyValue. Most properties
 * also have a setter that turns a PropertyValue's raw value into a String, using
 * Convert.changeType and the String converter from ValueConverter.forType, and writes it back. The
 * class holds no fields, so the only state its methods share is the declaration passed to each
 * call.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Reads and writes the properties of a CSS style declaration as property values.
 */
public class CssPropertyBinder extends ElementBinding<CssStyleDeclaration> {

    //<editor-fold desc="Property Binding">

    private PropertyValue getAzimuth(CssStyleDeclaration style) {
        // Reads the azimuth string and lets toPropertyValue wrap it. Every getter in this class
        // uses this same read-then-wrap pattern.
        return toPropertyValue(style.getAzimuth());
    }

    /**
     * Every setter takes the same three steps: take the raw value, run it through
     * Convert.changeType with the String converter, then cast. The cast is checked at run time, so
     * a result that is not a String throws ClassCastException before the declaration's setter
     * runs. A null result passes the cast and reaches the setter as null.
     */
    private void setAzimuth(CssStyleDeclaration style, PropertyValue value) {
        style.setAzimuth((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBackground(CssStyleDeclaration style) {
        // In CSS, background is a shorthand whose parts (attachment, color, image, position and
        // repeat) each have their own getter below. This getter returns the declaration's
        // shorthand string as it is and does not build it from those parts.
        return toPropertyValue(style.getBackground());
    }

    /**
     * Writes the whole shorthand string in one call. This method does not touch the longhand
     * properties itself, so any effect on them depends on how the declaration handles the
     * shorthand.
     */
    private void setBackground(CssStyleDeclaration style, PropertyValue value) {
        style.setBackground((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBackgroundAttachment(CssStyleDeclaration style) {
        // Wraps the attachment string only. This class neither parses nor validates the value.
        return toPropertyValue(style.getBackgroundAttachment());
    }

    /**
     * Any string the converter produces, including an empty one, is passed on with no check here.
     */
    private void setBackgroundAttachment(CssStyleDeclaration style, PropertyValue value) {
        style.setBackgroundAttachment((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * Returns the color exactly as the declaration gives it. At this level, a color name and an
     * equivalent hex form are different strings.
     */
    private PropertyValue getBackgroundColor(CssStyleDeclaration style) {
        return toPropertyValue(style.getBackgroundColor());
    }

    /**
     * The converter is looked up again through ValueConverter.forType on every call rather than
     * kept in a field.
     */
    private void setBackgroundColor(CssStyleDeclaration style, PropertyValue value) {
        style.setBackgroundColor((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBackgroundImage(CssStyleDeclaration style) {
        // The image string may hold a url() reference, which is not resolved here.
        return toPropertyValue(style.getBackgroundImage());
    }

    /**
     * If Convert.changeType throws, the exception leaves this setter and the declaration's setter
     * is never called.
     */
    private void setBackgroundImage(CssStyleDeclaration style, PropertyValue value) {
        style.setBackgroundImage((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * A position string can hold two values, such as a horizontal and a vertical offset, and comes
     * back as one string.
     */
    private PropertyValue getBackgroundPosition(CssStyleDeclaration style) {
        return toPropertyValue(style.getBackgroundPosition());
    }

    /**
     * Both offsets are written together as a single converted string.
     */
    private void setBackgroundPosition(CssStyleDeclaration style, PropertyValue value) {
        style.setBackgroundPosition((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBackgroundRepeat(CssStyleDeclaration style) {
        return toPropertyValue(style.getBackgroundRepeat());
    }

    private void setBackgroundRepeat(CssStyleDeclaration style, PropertyValue value) {
        style.setBackgroundRepeat((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * In CSS, border is the broadest shorthand here: it covers width, style and color on all four
     * sides, and each of these has its own getter below.
     */
    private PropertyValue getBorder(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorder());
    }

    /**
     * The per-side and per-property border setters are separate methods. Writing this shorthand
     * does nothing to them within this class.
     */
    private void setBorder(CssStyleDeclaration style, PropertyValue value) {
        style.setBorder((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * Despite its name, border collapse is not part of the border shorthand in CSS; it applies to
     * tables.
     */
    private PropertyValue getBorderCollapse(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderCollapse());
    }

    private void setBorderCollapse(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderCollapse((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * In CSS, border color is a shorthand for the four side colors. One to four values map to top,
     * right, bottom and left; for example, two values give top and bottom the first value and
     * right and left the second.
     */
    private PropertyValue getBorderColor(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderColor());
    }

    private void setBorderColor(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderColor((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * Like border collapse, border spacing is a table property outside the border shorthand, and
     * it can hold one or two lengths.
     */
    private PropertyValue getBorderSpacing(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderSpacing());
    }

    private void setBorderSpacing(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderSpacing((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * Border style is the shorthand for the four side styles, which are bound separately below.
     */
    private PropertyValue getBorderStyle(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderStyle());
    }

    private void setBorderStyle(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderStyle((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * Each per-side shorthand (top, right, bottom and left) combines that side's width, style and
     * color.
     */
    private PropertyValue getBorderTop(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderTop());
    }

    private void setBorderTop(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderTop((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBorderRight(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderRight());
    }

    private void setBorderRight(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderRight((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBorderBottom(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderBottom());
    }

    private void setBorderBottom(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderBottom((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBorderLeft(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderLeft());
    }

    private void setBorderLeft(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderLeft((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * The side colors below are the longhands of border color, in the order top, right, bottom,
     * left.
     */
    private PropertyValue getBorderTopColor(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderTopColor());
    }

    private void setBorderTopColor(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderTopColor((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBorderRightColor(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderRightColor());
    }

    private void setBorderRightColor(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderRightColor((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBorderBottomColor(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderBottomColor());
    }

    private void setBorderBottomColor(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderBottomColor((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBorderLeftColor(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderLeftColor());
    }

    private void setBorderLeftColor(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderLeftColor((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * The side styles follow the same top, right, bottom, left order as the side colors above.
     */
    private PropertyValue getBorderTopStyle(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderTopStyle());
    }

    private void setBorderTopStyle(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderTopStyle((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBorderRightStyle(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderRightStyle());
    }

    private void setBorderRightStyle(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderRightStyle((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBorderBottomStyle(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderBottomStyle());
    }

    private void setBorderBottomStyle(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderBottomStyle((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBorderLeftStyle(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderLeftStyle());
    }

    private void setBorderLeftStyle(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderLeftStyle((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * The side widths are the longhands of border width and keep the same order.
     */
    private PropertyValue getBorderTopWidth(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderTopWidth());
    }

    private void setBorderTopWidth(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderTopWidth((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBorderRightWidth(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderRightWidth());
    }

    private void setBorderRightWidth(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderRightWidth((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBorderBottomWidth(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderBottomWidth());
    }

    private void setBorderBottomWidth(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderBottomWidth((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getBorderLeftWidth(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderLeftWidth());
    }

    private void setBorderLeftWidth(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderLeftWidth((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * Border width uses the same one-to-four value mapping as border color. For example, three
     * values give top the first, right and left the second, and bottom the third.
     */
    private PropertyValue getBorderWidth(CssStyleDeclaration style) {
        return toPropertyValue(style.getBorderWidth());
    }

    private void setBorderWidth(CssStyleDeclaration style, PropertyValue value) {
        style.setBorderWidth((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    /**
     * Bottom is an offset for positioned boxes and is not part of the border family before it.
     */
    private PropertyValue getBottom(CssStyleDeclaration style) {
        return toPropertyValue(style.getBottom());
    }

    /**
     * Same conversion and cast as the border setters, with the same failure behavior.
     */
    private void setBottom(CssStyleDeclaration style, PropertyValue value) {
        style.setBottom((String) Convert.changeType(value.getRawValue(),
                ValueConverter.forType(String.class)));
    }

    private PropertyValue getCaptionSide(CssStyleDeclaration style) {
        // Reads the caption side, which places a table caption, using the same read-then-wrap
        // pattern.
        return toPropertyValue(style.getCaptionSide());
    }

    //</editor-fold>
}
