/*
 * Exposes one read method and one write method per CSS property, so that a generic binding can
 * move values between a CssProperties object and PropertyValue wrappers. Each reader calls the
 * matching getter on the element and hands the result to the inherited toPropertyValue. Each
 * writer unwraps the PropertyValue, asks Convert.to for a value of the String type built by
 * ValueConverter.typeOf, casts the result, and passes it to the matching setter. The binder keeps
 * no state of its own, and all data lives on the element passed in, so the methods do not depend
 * on any call order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.css.CssProperties;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

// Binds CSS properties to property values: getters and setters for list, margin,
// padding, page break, pause, outline and related box properties.
public class CssPropertyBinder extends ElementBinding<CssProperties> {

    /**
     * Every reader below follows this pattern and does no conversion here. The raw value from the
     * element goes straight to toPropertyValue, so however that method handles null or empty
     * results, it handles them the same way for every property.
     */
    private PropertyValue getListStyleType(CssProperties element) {
        return toPropertyValue(element.getListStyleType());
    }

    /**
     * Every writer below follows this pattern. A null value argument throws NullPointerException
     * at value.getValue() before the element is touched. If Convert.to returns anything other than
     * a String, the cast throws ClassCastException, and the element is again left unchanged. For
     * example, a value holding "disc" that converts to "disc" is stored as exactly that string.
     */
    private void setListStyleType(CssProperties element, PropertyValue value) {
        element.setListStyleType((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMargin(CssProperties element) {
        return toPropertyValue(element.getMargin());
    }

    /**
     * Writes only the margin shorthand and does not touch marginTop, marginRight, marginBottom or
     * marginLeft. Any link between the shorthand and the four sides is left to CssProperties.
     */
    private void setMargin(CssProperties element, PropertyValue value) {
        element.setMargin((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMarginTop(CssProperties element) {
        return toPropertyValue(element.getMarginTop());
    }

    /**
     * The side setters are independent of each other and of setMargin. Calling setMargin and then
     * setMarginTop makes two separate element writes in that order, and what the element then
     * reports for the shorthand is decided by CssProperties.
     */
    private void setMarginTop(CssProperties element, PropertyValue value) {
        element.setMarginTop((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMarginRight(CssProperties element) {
        return toPropertyValue(element.getMarginRight());
    }

    private void setMarginRight(CssProperties element, PropertyValue value) {
        element.setMarginRight((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMarginBottom(CssProperties element) {
        return toPropertyValue(element.getMarginBottom());
    }

    private void setMarginBottom(CssProperties element, PropertyValue value) {
        element.setMarginBottom((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMarginLeft(CssProperties element) {
        return toPropertyValue(element.getMarginLeft());
    }

    private void setMarginLeft(CssProperties element, PropertyValue value) {
        element.setMarginLeft((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMarkerOffset(CssProperties element) {
        return toPropertyValue(element.getMarkerOffset());
    }

    /**
     * Like every property here, the marker offset is converted to a String. A numeric input
     * therefore reaches the element only in whatever string form Convert.to produces for it.
     */
    private void setMarkerOffset(CssProperties element, PropertyValue value) {
        element.setMarkerOffset((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMarks(CssProperties element) {
        return toPropertyValue(element.getMarks());
    }

    private void setMarks(CssProperties element, PropertyValue value) {
        element.setMarks((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMaxHeight(CssProperties element) {
        return toPropertyValue(element.getMaxHeight());
    }

    /**
     * The binder does not parse lengths or compare the minimum and maximum values. For example, a
     * max-height of "10px" followed by a min-height of "20px" are both forwarded as given.
     */
    private void setMaxHeight(CssProperties element, PropertyValue value) {
        element.setMaxHeight((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMaxWidth(CssProperties element) {
        return toPropertyValue(element.getMaxWidth());
    }

    private void setMaxWidth(CssProperties element, PropertyValue value) {
        element.setMaxWidth((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMinHeight(CssProperties element) {
        return toPropertyValue(element.getMinHeight());
    }

    private void setMinHeight(CssProperties element, PropertyValue value) {
        element.setMinHeight((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getMinWidth(CssProperties element) {
        return toPropertyValue(element.getMinWidth());
    }

    private void setMinWidth(CssProperties element, PropertyValue value) {
        element.setMinWidth((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getOrphans(CssProperties element) {
        return toPropertyValue(element.getOrphans());
    }

    /**
     * Orphans goes through the same String conversion as the length properties, with no range
     * check in this code. A value such as "0" or "-1" reaches setOrphans in whatever form the
     * conversion yields.
     */
    private void setOrphans(CssProperties element, PropertyValue value) {
        element.setOrphans((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getOutline(CssProperties element) {
        return toPropertyValue(element.getOutline());
    }

    /**
     * Sets only the outline shorthand. The outline colour, style and width setters below write
     * their own properties separately, so a caller that sets both the shorthand and a part causes
     * two element writes.
     */
    private void setOutline(CssProperties element, PropertyValue value) {
        element.setOutline((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getOutlineColor(CssProperties element) {
        return toPropertyValue(element.getOutlineColor());
    }

    private void setOutlineColor(CssProperties element, PropertyValue value) {
        element.setOutlineColor((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getOutlineStyle(CssProperties element) {
        return toPropertyValue(element.getOutlineStyle());
    }

    private void setOutlineStyle(CssProperties element, PropertyValue value) {
        element.setOutlineStyle((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getOutlineWidth(CssProperties element) {
        return toPropertyValue(element.getOutlineWidth());
    }

    private void setOutlineWidth(CssProperties element, PropertyValue value) {
        element.setOutlineWidth((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getOverflow(CssProperties element) {
        return toPropertyValue(element.getOverflow());
    }

    /**
     * The overflow keyword is not checked against any list here. Any string the conversion
     * produces is stored.
     */
    private void setOverflow(CssProperties element, PropertyValue value) {
        element.setOverflow((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPadding(CssProperties element) {
        return toPropertyValue(element.getPadding());
    }

    /**
     * Padding mirrors margin: the shorthand and the four side setters below each write one
     * property, and this binder does nothing to keep them in step.
     */
    private void setPadding(CssProperties element, PropertyValue value) {
        element.setPadding((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPaddingTop(CssProperties element) {
        return toPropertyValue(element.getPaddingTop());
    }

    private void setPaddingTop(CssProperties element, PropertyValue value) {
        element.setPaddingTop((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPaddingRight(CssProperties element) {
        return toPropertyValue(element.getPaddingRight());
    }

    private void setPaddingRight(CssProperties element, PropertyValue value) {
        element.setPaddingRight((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPaddingBottom(CssProperties element) {
        return toPropertyValue(element.getPaddingBottom());
    }

    private void setPaddingBottom(CssProperties element, PropertyValue value) {
        element.setPaddingBottom((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPaddingLeft(CssProperties element) {
        return toPropertyValue(element.getPaddingLeft());
    }

    private void setPaddingLeft(CssProperties element, PropertyValue value) {
        element.setPaddingLeft((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPage(CssProperties element) {
        return toPropertyValue(element.getPage());
    }

    /**
     * Stores the page value as converted, with no lookup or validation in the binder.
     */
    private void setPage(CssProperties element, PropertyValue value) {
        element.setPage((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPageBreakAfter(CssProperties element) {
        return toPropertyValue(element.getPageBreakAfter());
    }

    /**
     * The three page-break setters write separate properties. Setting after, before and inside in
     * any order gives the same element state as far as this binder is concerned.
     */
    private void setPageBreakAfter(CssProperties element, PropertyValue value) {
        element.setPageBreakAfter((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPageBreakBefore(CssProperties element) {
        return toPropertyValue(element.getPageBreakBefore());
    }

    private void setPageBreakBefore(CssProperties element, PropertyValue value) {
        element.setPageBreakBefore((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPageBreakInside(CssProperties element) {
        return toPropertyValue(element.getPageBreakInside());
    }

    private void setPageBreakInside(CssProperties element, PropertyValue value) {
        element.setPageBreakInside((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPause(CssProperties element) {
        return toPropertyValue(element.getPause());
    }

    /**
     * Writes only the pause shorthand. The pauseAfter and pauseBefore setters below are separate
     * writes and are not derived from this value.
     */
    private void setPause(CssProperties element, PropertyValue value) {
        element.setPause((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPauseAfter(CssProperties element) {
        return toPropertyValue(element.getPauseAfter());
    }

    private void setPauseAfter(CssProperties element, PropertyValue value) {
        element.setPauseAfter((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    private PropertyValue getPauseBefore(CssProperties element) {
        return toPropertyValue(element.getPauseBefore());
    }

    private void setPauseBefore(CssProperties element, PropertyValue value) {
        element.setPauseBefore((String) Convert.to(value.getValue(), ValueConverter.typeOf(String.class)));
    }

    /**
     * Reads pitch through the same getter-plus-toPropertyValue path as the other readers, so the
     * wrapper holds whatever CssProperties.getPitch returns.
     */
    private PropertyValue getPitch(CssProperties element) {
        return toPropertyValue(element.getPitch());
    }

}
