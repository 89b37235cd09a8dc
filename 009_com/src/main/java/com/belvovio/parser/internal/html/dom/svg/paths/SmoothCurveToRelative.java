/*
 * Holds a relative "s" smooth cubic segment as the end offset x,y and the second control offset
 * x2,y2. Both are stored as given from the dx-style constructor parameters. Setters throw on a
 * read-only segment, then assign and call notify with the field's name only when
 * ElementNameUtil.isEqual reports a difference. deepClone copies the four offsets into a new
 * instance, and asSmoothCurveToRelative returns this instead of throwing.
 */
package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

/**
 * SVG "s" path segment node.
 */
public class SmoothCurveToRelative extends PathSegment {

    private float x;
    private float y;
    private float x2;
    private float y2;

    /**
     * Constructor.
     */
    public SmoothCurveToRelative(float dx, float dy, float dx2, float dy2) {
        // Type code 17 and command "s" are fixed through the base constructor; the field writes
        // that follow raise no notices.
        super(17, "s");
        this.x = dx;
        this.y = dy;
        this.x2 = dx2;
        this.y2 = dy2;
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.x, value)) {
            this.x = value;
            notify("X");
        }
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.y, value)) {
            this.y = value;
            notify("Y");
        }
    }

    public float getX2() {
        return x2;
    }

    public void setX2(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        // Example: with x2 at 5, setX2(-5) on a writable segment stores -5 and sends "X2" once.
        if (!ElementNameUtil.isEqual(this.x2, value)) {
            this.x2 = value;
            notify("X2");
        }
    }

    public float getY2() {
        return y2;
    }

    public void setY2(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.y2, value)) {
            this.y2 = value;
            notify("Y2");
        }
    }

    @Override
    public Object deepClone() {
        PathSegment clone = new SmoothCurveToRelative(x, y, x2, y2);
        return clone;
    }

    @Override
    public SmoothCurveToRelative asSmoothCurveToRelative() {
        return this;
    }
}
