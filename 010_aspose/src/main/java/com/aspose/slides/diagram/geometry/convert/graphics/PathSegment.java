/*
 * Abstract base for segments that apply themselves to a pen, holding integer width, dash type and
 * cap values; subclasses implement applyTo and copy and can use copyTo to move the three shared
 * values into their clone.
 */
package com.aspose.slides.diagram.geometry.convert.graphics;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.drawing.color.Pen;

public abstract class PathSegment {
    private int width = 0;
    private int dashType = 0;
    private int cap = 0;

    public abstract void applyTo(Pen pen);

    public abstract PathSegment copy();

    /**
     * Copies only the three base fields; any subclass state must be copied by the subclass.
     */
    protected void copyTo(PathSegment clone) {
        clone.setWidth(this.getWidth());
        clone.setCap(this.getCap());
        clone.setDashType(this.getDashType());
    }

    protected int getDashLength() {
        // Dash types 0 to 5 map to lengths 0, 20, 19, 18, 20 and 20; any other dash type throws.
        switch(this.getDashType()) {
            case 0:
                return 0;
            case 1:
                return 20;
            case 2:
                return 19;
            case 3:
                return 18;
            case 4:
                return 20;
            case 5:
                return 20;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getCap() {
        return this.cap;
    }

    public void setCap(int value) {
        this.cap = value;
    }

    public int getDashType() {
        return this.dashType;
    }

    public void setDashType(int value) {
        this.dashType = value;
    }
}
