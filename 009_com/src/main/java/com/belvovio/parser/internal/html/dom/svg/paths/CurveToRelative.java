/*
 * Holds a relative "c" cubic segment as six offsets: the end offset in x,y and the two control
 * offsets in x1,y1 and x2,y2. The constructor's dx-style parameters are stored in these fields as
 * given, with no conversion to absolute positions. Every setter follows one pattern: throw on a
 * read-only segment, then assign and call notify with the field's name only when
 * ElementNameUtil.isEqual finds a difference. deepClone makes a new instance from the same six
 * offsets, and asCurveToRelative returns this instead of throwing.
 */
package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

/**
 * SVG "c" path segment node.
 */
public class CurveToRelative extends PathSegment {

    private float x;
    private float y;
    private float x1;
    private float y1;
    private float x2;
    private float y2;

    /**
     * Constructor.
     */
    public CurveToRelative(float dx, float dy, float dx1, float dy1, float dx2, float dy2) {
        // Type code 7 and command "c" are fixed here; the direct field writes that follow raise no
        // notices.
        super(7, "c");
        this.x = dx;
        this.y = dy;
        this.x1 = dx1;
        this.y1 = dy1;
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
        // Example: with x at 0, setX(2.5) on a writable segment stores 2.5 and sends "X" once; an
        // equal value leaves both the field and the listeners untouched.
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
        // Passing x and y back in as dx and dy keeps the copy relative, with the same offsets.
        PathSegment clone = new CurveToRelative(x, y, x1, y1, x2, y2);
        return clone;
    }

    @Override
    public CurveToRelative asCurveToRelative() {
        return this;
    }
}
