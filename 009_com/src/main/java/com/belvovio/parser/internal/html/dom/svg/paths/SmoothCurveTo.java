/*
 * Holds an absolute "S" smooth cubic segment: the end point x,y and the second control point
 * x2,y2; no first control point is stored here. Setters throw on a read-only segment. Otherwise
 * they write the field and call notify with "X", "Y", "X2" or "Y2" only when
 * ElementNameUtil.isEqual reports a change. deepClone rebuilds the segment from the four values,
 * and asSmoothCurveTo returns this where the base throws.
 */
package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

/**
 * SVG "S" path segment node.
 */
public class SmoothCurveTo extends PathSegment {

    private float x;
    private float y;
    private float x2;
    private float y2;

    /**
     * Constructor.
     */
    public SmoothCurveTo(float x, float y, float x2, float y2) {
        // The base receives type code 16 and command "S". The control point is kept in x2,y2, the
        // same names CurveTo uses for its second control point.
        super(16, "S");
        this.x = x;
        this.y = y;
        this.x2 = x2;
        this.y2 = y2;
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        // This check runs first, so any call on a read-only segment throws.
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
        PathSegment clone = new SmoothCurveTo(x, y, x2, y2);
        return clone;
    }

    @Override
    public SmoothCurveTo asSmoothCurveTo() {
        return this;
    }
}
