/*
 * Adds presentation-attribute accessors on top of SvgElement's attribute collection. Getters read
 * one attribute with a fixed fallback string, then trim, parse or clamp it. Setters format the
 * value back to text, and setAttribute removes the name when that text is null. Element opacity is
 * clamped to the 0..1 range and multiplied into both stroke and fill opacity. The stroke-width
 * fallback depends on whether the current stroke has paint.
 */
package com.belvovio.parser.internal.svg.style;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.core.api.svg.internal.svgpath.PaintUtil;
import com.belvovio.parser.internal.core.api.svg.internal.values.DashArray;
import com.belvovio.parser.internal.core.api.svg.internal.values.LengthValue;
import com.belvovio.parser.internal.core.api.svg.internal.values.LineCap;
import com.belvovio.parser.internal.core.api.svg.internal.values.NumberFormatter;
import com.belvovio.parser.internal.core.api.svg.ms.System.MathUtil;
import com.belvovio.parser.internal.core.api.svg.ms.System.StringExtensions;

public class SvgStylableElement extends SvgElement {

    public SvgStylableElement() {
    }

    /**
     * Java still runs SvgElement's no-argument constructor first, so defaults and children exist
     * before the name is set.
     */
    public SvgStylableElement(String name) {
        this.name = name;
    }

    public final String getXmlBase() {
        return attributes.getAttributeOrDefault("xml:base", "");
    }

    public String getOverflow() {
        return attributes.getAttributeOrDefault("overflow", "hidden");
    }

    public void setOverflow(String value) {
        throw new NotImplementedException2();
    }

    public final boolean clipsOverflow() {
        String overflow = getOverflow();
        // A missing overflow counts as "hidden", so an element clips unless overflow is set to
        // some other value.
        return StringExtensions.equals("hidden", overflow, (short) 3) || StringExtensions.equals("scroll", overflow, (short) 3);
    }

    public final float getOpacity() {
        // Clamped after parsing, so "1.5" gives 1.0 and "-2" gives 0.0.
        return MathUtil.min(1.0F, MathUtil.max(0.0F, NumberFormatter.parseFloat(attributes.getAttributeOrDefault("opacity", "1"), 1.0F)));
    }

    public final String getStyle() {
        return attributes.getAttribute("style");
    }

    public final String getClassName() {
        return attributes.getAttribute("class");
    }

    public final String getStroke() {
        return StringExtensions.trim(attributes.getAttributeOrDefault("stroke", "none"));
    }

    public final void setStroke(String value) {
        attributes.setAttribute("stroke", value);
    }

    public final LengthValue getStrokeWidth() {
        // Both the text fallback and the LengthValue fallback follow the stroke: 1 when
        // PaintUtil.hasPaint reports paint for getStroke(), otherwise 0. An explicit stroke-width
        // attribute overrides either.
        return LengthValue.parse(attributes.getAttributeOrDefault("stroke-width", PaintUtil.hasPaint(getStroke()) ? "1" : "0"), LengthValue.fromFloat(PaintUtil.hasPaint(getStroke()) ? 1.0F : 0.0F));
    }

    public final void setStrokeWidth(LengthValue value) {
        // The LengthValue's toString text is what getStrokeWidth later parses. A null value throws
        // NullPointerException before setAttribute is reached.
        attributes.setAttribute("stroke-width", value.toString());
    }

    public final float getStrokeOpacity() {
        float opacity = NumberFormatter.parseFloat(attributes.getAttributeOrDefault("stroke-opacity", "1"), 1.0F);
        // Only stroke-opacity is clamped here, because getOpacity already clamps itself. For
        // example, opacity 0.5 and stroke-opacity 0.8 give 0.4, and stroke-opacity 3 with opacity
        // 1 gives 1.
        return getOpacity() * MathUtil.min(1.0F, MathUtil.max(0.0F, opacity));
    }

    public final void setStrokeOpacity(float value) {
        attributes.setAttribute("stroke-opacity", NumberFormatter.format(value));
    }

    public final int getStrokeLinecap() {
        return LineCap.parse(attributes.getAttributeOrDefault("stroke-linecap", "butt"));
    }

    public final void setStrokeLinecap(int value) {
        attributes.setAttribute("stroke-linecap", LineCap.toName(value));
    }

    public final DashArray getStrokeDashArray() {
        return DashArray.parse(attributes.getAttributeOrDefault("stroke-dasharray", "none"));
    }

    public final void setStrokeDashArray(DashArray value) {
        attributes.setAttribute("stroke-dasharray", value.toString());
    }

    public final LengthValue getStrokeDashOffset() {
        return LengthValue.parse(attributes.getAttributeOrDefault("stroke-dashoffset", "0"), LengthValue.fromFloat(0.0F));
    }

    public final String getFill() {
        return StringExtensions.trim(attributes.getAttributeOrDefault("fill", "black"));
    }

    public final void setFill(String value) {
        attributes.setAttribute("fill", value);
    }

    public final boolean hasFill() {

        // Compares the trimmed value, so " none " means no fill. A missing fill falls back to
        // "black", which gives true.
        return !StringExtensions.equals("none", getFill(), (short) 3);
    }

    public final float getFillOpacity() {
        float opacity = NumberFormatter.parseFloat(attributes.getAttributeOrDefault("fill-opacity", "1"), 1.0F);
        // The same product as for stroke: opacity 0.5 and fill-opacity 0.5 give 0.25.
        return getOpacity() * MathUtil.min(1.0F, MathUtil.max(0.0F, opacity));
    }

    public final void setFillOpacity(float value) {
        attributes.setAttribute("fill-opacity", NumberFormatter.format(value));
    }

    public final String getMarkerStart() {
        // A one-name array through getFirstAttributeOrDefault behaves like getAttributeOrDefault,
        // and the result is trimmed.
        return StringExtensions.trim(attributes.getFirstAttributeOrDefault(new String[]{"marker-start"}, "none"));
    }

    public final void setMarkerStart(String value) {
        attributes.setAttribute("marker-start", value);
    }

    public final String getMarkerMid() {
        return StringExtensions.trim(attributes.getFirstAttributeOrDefault(new String[]{"marker-mid"}, "none"));
    }

    public final String getMarkerEnd() {
        return StringExtensions.trim(attributes.getFirstAttributeOrDefault(new String[]{"marker-end"}, "none"));
    }

    public final void setMarkerEnd(String value) {
        attributes.setAttribute("marker-end", value);
    }
}
