package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.formats.vector.graphics.common.colors.ColorSet;
import com.belvovio.parser.internal.corel.cdr.types.ColorRef;

/**
 * Represents an outline pen style.
 */
public class Pen extends CdrIdentifiedObject {

    /**
     * Caps, join style, widths, miter limit and dash settings are stored as given; no range is
     * checked.
     */
    private short startCap;
    private short endCap;
    private short joinStyle;
    private double lineWidth;
    private double miterLimit;
    private double dashOffset;
    /**
     * Paint and pattern are kept by reference, not copied, and null is accepted.
     */
    private ColorRef paint;
    private ColorSet pattern;
    private int dashIndex;
    private int dashCount;

    /**
     * A starting cap for this entry.
     * @return A starting cap for this entry.
     */
    public final short getStartCap() {
        return this.startCap;
    }

    public final void setStartCap(short value) {
        this.startCap = value;
    }

    /**
     * Sets an ending cap for this entry.
     * @param value An ending cap for this entry.
     */
    public final void setEndCap(short value) {
        this.endCap = value;
    }

    /**
     * Sets a joint style.
     * @param value A joint style.
     */
    public final void setJoinStyle(short value) {
        this.joinStyle = value;
    }

    /**
     * Gets a width.
     * @return A width.
     */
    public final double getLineWidth() {
        return this.lineWidth;
    }

    public final void setLineWidth(double value) {
        this.lineWidth = value;
    }

    /**
     * Sets a miter limit.
     * @param value A miter limit.
     */
    public final void setMiterLimit(double value) {
        this.miterLimit = value;
    }

    /**
     * Sets a dash offset.
     * @param value A dash offset.
     */
    public final void setDashOffset(double value) {
        this.dashOffset = value;
    }

    /**
     * Gets a color.
     * @return A color.
     */
    public final ColorRef getPaint() {
        return paint;
    }

    /**
     * Sets a color.
     * @param value A color.
     */
    public final void setPaint(ColorRef value) {
        this.paint = value;
    }

    /**
     * Gets a pattern.
     * @return A pattern.
     */
    public final ColorSet getPattern() {
        return pattern;
    }

    /**
     * Sets a pattern.
     * @param value A pattern.
     */
    public final void setPattern(ColorSet value) {
        this.pattern = value;
    }

    /**
     * Sets a dash index.
     * @param value A dash index.
     */
    public final void setDashIndex(int value) {
        this.dashIndex = value;
    }

    /**
     * Sets a dash count.
     * @param value A dash count.
     */
    public final void setDashCount(int value) {
        this.dashCount = value;
    }

}
