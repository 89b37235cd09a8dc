package com.belvovio.parser.internal.imaging.cmx.objectmodel.styles;

import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;

/**
 * 
 * Stroke style
 *
 */
public class StrokeStyle
{
    /**
     * Gets or sets the line cap.
     */
    private byte lineCap;

    /**
     * Gets or sets the miter limit.
     */
    private int miterLimit;

    /**
     * Gets or sets the type of the join.
     */
    private int joinType;

    /**
     * Gets or sets the line width.
     */
    private float lineWidth;

    /**
     * Gets or sets the dash offset.
     */
    private float dashOffset;

    /**
     * Gets or sets the miter length.
     */
    private double miterLength;

    /**
     * Gets or sets the fill definition.
     */
    private ModelValue fill;

    /**
     * Gets or sets array of dash elements.
     */
    private int[] dashArray;

    /**
     * Gets or sets start arrow definition.
     */
    private com.belvovio.parser.internal.core.api.imaging.formats.cmx.objectmodel.specs.ArrowSpec startArrow;

    /**
     * Gets or sets end arrow definition.
     */
    private com.belvovio.parser.internal.core.api.imaging.formats.cmx.objectmodel.specs.ArrowSpec endArrow;

    /**
     * Gets or sets the line cap.
     */
    public final byte getLineCap() {
        // Java bytes are signed, so a stored cap code above 127 reads back as a negative number.
        return this.lineCap;
    }

    public final void setLineCap(byte value) {
        this.lineCap = value;
    }

    /**
     * Gets or sets the miter limit.
     */
    public final int getMiterLimit() {
        // Kept apart from miterLength; setting one never updates the other.
        return this.miterLimit;
    }

    public final void setMiterLimit(int value) {
        this.miterLimit = value;
    }

    /**
     * Gets or sets the type of the join.
     */
    public final int getJoinType() {
        return this.joinType;
    }

    public final void setJoinType(int value) {
        this.joinType = value;
    }

    /**
     * Gets or sets the line width.
     */
    public final float getLineWidth() {
        // A new instance has line width 0, a null fill, a null dash array and null arrows until
        // they are set.
        return this.lineWidth;
    }

    public final void setLineWidth(float value) {
        this.lineWidth = value;
    }

    /**
     * Gets or sets the dash offset.
     */
    public final float getDashOffset() {
        // No check relates the offset to the entries of dashArray.
        return this.dashOffset;
    }

    public final void setDashOffset(float value) {
        this.dashOffset = value;
    }

    /**
     * Gets or sets the miter length.
     */
    public final double getMiterLength() {
        return this.miterLength;
    }

    public final void setMiterLength(double value) {
        this.miterLength = value;
    }

    /**
     * Gets or sets the fill definition.
     */
    public final ModelValue getFill() {
        return this.fill;
    }

    public final void setFill(ModelValue value) {
        this.fill = value;
    }

    /**
     * Gets or sets array of dash elements.
     */
    public final int[] getDashArray() {
        // Returns the stored array itself, not a copy; it is null until set.
        return this.dashArray;
    }

    public final void setDashArray(int[] value) {
        this.dashArray = value;
    }

    /**
     * Gets or sets start arrow definition.
     */
    public final com.belvovio.parser.internal.core.api.imaging.formats.cmx.objectmodel.specs.ArrowSpec getStartArrow() {
        // Start and end arrows are independent; either may be null while the other is set.
        return this.startArrow;
    }

    public final void setStartArrow(com.belvovio.parser.internal.core.api.imaging.formats.cmx.objectmodel.specs.ArrowSpec value) {
        this.startArrow = value;
    }

    /**
     * Gets or sets end arrow definition.
     */
    public final com.belvovio.parser.internal.core.api.imaging.formats.cmx.objectmodel.specs.ArrowSpec getEndArrow() {
        return this.endArrow;
    }

    public final void setEndArrow(com.belvovio.parser.internal.core.api.imaging.formats.cmx.objectmodel.specs.ArrowSpec value) {
        this.endArrow = value;
    }

    /**
     * Returns a string that represents the current StrokeStyle object.
     */
    @Override
    public String toString()
    {
        // Output is built by ObjectFormatter from this object's fields, so adding or renaming a
        // field changes the text.
        return ObjectFormatter.describeFields(this);
    }
}
