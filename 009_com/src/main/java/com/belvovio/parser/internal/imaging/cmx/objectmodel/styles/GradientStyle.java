package com.belvovio.parser.internal.imaging.cmx.objectmodel.styles;

import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;

/**
 * 
 * Gradient fill style.
 *
 */
public class GradientStyle
{
    /**
     * Gets or sets the thickness.
     */
    private float thickness;

    /**
     * Gets or sets the start time.
     */
    private long startTime;

    /**
     * Gets or sets the end time.
     */
    private long endTime;

    /**
     * Gets or sets array of color stop definitions.
     */
    private ModelValue[] colors;

    /**
     * Gets or sets number of color stops.
     */
    private int stopCount;

    /**
     * Gets or sets the mode.
     */
    private int mode;

    /**
     * Gets or sets array of color stop positions.
     */
    private float[] positions;

    /**
     * Gets or sets the repeat count.
     */
    private int repeatCount;

    /**
     * Gets or sets the offset.
     */
    private int offset;

    private int screen;

    /**
     * Gets or sets the rotation.
     */
    private int rotation;

    /**
     * Gets or sets the type.
     */
    private int type;

    /**
     * Gets or sets the thickness.
     */
    public final float getThickness() {
        // A new instance holds 0 or null in every field until it is filled.
        return this.thickness;
    }

    public final void setThickness(float value) {
        this.thickness = value;
    }

    /**
     * Gets or sets the start time.
     */
    public final long getStartTime() {
        return this.startTime;
    }

    /**
     * Start and end are stored independently; nothing here checks that the end is not before the
     * start.
     */
    public final void setStartTime(long value) {
        this.startTime = value;
    }

    /**
     * Gets or sets the end time.
     */
    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long value) {
        this.endTime = value;
    }

    /**
     * Gets or sets array of color stop definitions.
     */
    public final ModelValue[] getColors() {
        // Returns the stored array itself, so writing into it changes this gradient.
        return this.colors;
    }

    public final void setColors(ModelValue[] value) {
        this.colors = value;
    }

    /**
     * Gets or sets number of color stops.
     */
    public final int getStopCount() {
        return this.stopCount;
    }

    /**
     * Kept separately from colors and positions; nothing here checks it against the length of
     * either array.
     */
    public final void setStopCount(int value) {
        this.stopCount = value;
    }

    /**
     * Gets or sets the mode.
     */
    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int value) {
        this.mode = value;
    }

    /**
     * Gets or sets array of color stop positions.
     */
    public final float[] getPositions() {
        // Stored as given, without copying; no order or range is enforced on the positions.
        return this.positions;
    }

    public final void setPositions(float[] value) {
        this.positions = value;
    }

    /**
     * Gets or sets the repeat count.
     */
    public final int getRepeatCount() {
        return this.repeatCount;
    }

    public final void setRepeatCount(int value) {
        this.repeatCount = value;
    }

    /**
     * Gets or sets the offset.
     */
    public final int getOffset() {
        return this.offset;
    }

    public final void setOffset(int value) {
        this.offset = value;
    }

    public final int getScreen() {
        return this.screen;
    }

    public final void setScreen(int value) {
        this.screen = value;
    }

    /**
     * Gets or sets the rotation.
     */
    public final int getRotation() {
        return this.rotation;
    }

    public final void setRotation(int value) {
        this.rotation = value;
    }

    /**
     * Gets or sets the type.
     */
    public final int getType() {
        return this.type;
    }

    public final void setType(int value) {
        this.type = value;
    }

    /**
     * Returns a string that represents the current GradientStyle object.
     */
    @Override
    public String toString()
    {
        // Output is built by ObjectFormatter from the fields, so arrays and nested values appear
        // as that formatter renders them.
        return ObjectFormatter.describeFields(this);
    }
}
