/*
 * Holds a relative "t" smooth quadratic segment as a single end offset x,y, taken from dx and dy
 * as given. Setters throw on a read-only segment; otherwise they store the value and notify "X" or
 * "Y" only when ElementNameUtil.isEqual reports a difference. deepClone copies both offsets, and
 * asSmoothQuadCurveToRelative returns this.
 */
package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

/**
 * SVG "t" path segment node.
 */
public class SmoothQuadCurveToRelative extends PathSegment {

    private float x;
    private float y;

    /**
     * Constructor.
     */
    public SmoothQuadCurveToRelative(float dx, float dy) {
        // Type code 19 and command "t" are fixed here, and the constructor's writes raise no
        // notices.
        super(19, "t");
        this.x = dx;
        this.y = dy;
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

    @Override
    public Object deepClone() {
        PathSegment clone = new SmoothQuadCurveToRelative(x, y);
        return clone;
    }

    @Override
    public SmoothQuadCurveToRelative asSmoothQuadCurveToRelative() {
        return this;
    }
}
