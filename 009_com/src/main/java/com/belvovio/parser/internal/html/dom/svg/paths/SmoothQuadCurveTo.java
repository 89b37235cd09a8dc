/*
 * Holds an absolute "T" smooth quadratic segment, which stores only its end point x,y and no
 * control point. Each setter throws on a read-only segment. Otherwise it stores the value and
 * notifies "X" or "Y" only when ElementNameUtil.isEqual reports a change. deepClone copies both
 * values, and asSmoothQuadCurveTo returns this.
 */
package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

/**
 * SVG "T" path segment node.
 */
public class SmoothQuadCurveTo extends PathSegment {

    private float x;
    private float y;

    /**
     * Constructor.
     */
    public SmoothQuadCurveTo(float x, float y) {
        // Type code 18 and command "T" go to the base; the two direct writes send no notices.
        super(18, "T");
        this.x = x;
        this.y = y;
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
        PathSegment clone = new SmoothQuadCurveTo(x, y);
        return clone;
    }

    @Override
    public SmoothQuadCurveTo asSmoothQuadCurveTo() {
        return this;
    }
}
