/*
 * Holds an absolute "Q" quadratic segment with end point x,y and a single control point x1,y1.
 * Each setter throws on a read-only segment. Otherwise it stores the value and calls notify with
 * "X", "Y", "X1" or "Y1" only when ElementNameUtil.isEqual reports a change. deepClone rebuilds
 * the segment from the four values, and asQuadCurveTo returns this where the base method throws.
 */
package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

/**
 * SVG "Q" path segment node.
 */
public class QuadCurveTo extends PathSegment {

    private float x;
    private float y;
    private float x1;
    private float y1;

    /**
     * Constructor.
     */
    public QuadCurveTo(float x, float y, float x1, float y1) {
        // The base gets type code 8 and command "Q"; the arguments are the end point first, then
        // the control point.
        super(8, "Q");
        this.x = x;
        this.y = y;
        this.x1 = x1;
        this.y1 = y1;
    }
    
    public float getX() {
        return x;
    }

    public void setX(float value) {
        // A read-only segment throws here even when the value would not change.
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

    public float getX1() {
        return x1;
    }

    public void setX1(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.x1, value)) {
            this.x1 = value;
            notify("X1");
        }
    }

    public float getY1() {
        return y1;
    }

    public void setY1(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.y1, value)) {
            this.y1 = value;
            notify("Y1");
        }
    }

    @Override
    public Object deepClone() {
        PathSegment clone = new QuadCurveTo(x, y, x1, y1);
        return clone;
    }

    @Override
    public QuadCurveTo asQuadCurveTo() {
        return this;
    }
}
