/*
 * Describes a pen by an int width and style, a float miter limit and a BrushSettings fill.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

/**
 * Extends BaseObject directly, not PenBase.
 */
public class PenObject extends BaseObject {
    /**
     * Width is an int, so a fractional width cannot be stored here.
     */
    private int width;
    private int style;
    private float miterLimit;
    private BrushSettings brushObject;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getStyle() {
        return style;
    }

    public final void setStyle(int value) {
        style = value;
    }

    public final float getMiterLimit() {
        return miterLimit;
    }

    public final void setMiterLimit(float value) {
        miterLimit = value;
    }

    public final BrushSettings getBrushObject() {
        return brushObject;
    }

    /**
     * Stores the BrushSettings reference itself, and null is accepted.
     */
    public final void setBrushObject(BrushSettings value) {
        brushObject = value;
    }
}
