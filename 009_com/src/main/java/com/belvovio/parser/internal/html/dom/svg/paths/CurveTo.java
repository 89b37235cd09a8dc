/*
 * Holds an absolute "C" cubic segment: the end point x,y and two control points, x1,y1 and x2,y2.
 * Reads are direct. Each setter throws on a read-only segment; otherwise it writes the field and
 * calls notify with the matching upper-case name only when ElementNameUtil.isEqual reports a
 * change. deepClone rebuilds the segment from the six values. asCurveTo overrides the throwing
 * base method, so narrowing works only on this type.
 */
package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

/**
 * SVG "C" path segment node.
 */
public class CurveTo extends PathSegment {

    private float x;
    private float y;
    private float x1;
    private float y1;
    private float x2;
    private float y2;

    /**
     * Constructor.
     */
    public CurveTo(float x, float y, float x1, float y1, float x2, float y2) {
        // The constructor takes the end point first, then the two control points; the base
        // receives type code 6 and command "C".
        super(6, "C");
        this.x = x;
        this.y = y;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        // The check runs before the comparison, so any setter call throws on a read-only segment.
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

    public void setX1(float x1) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        // The parameter shadows the field, so this.x1 is the stored value and x1 is the new one;
        // without this. the call would compare the argument with itself.
        if (!ElementNameUtil.isEqual(this.x1, x1)) {
            this.x1 = x1;
            notify("X1");
        }
    }

    public float getY1() {
        return y1;
    }

    public void setY1(float y1) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.y1, y1)) {
            this.y1 = y1;
            notify("Y1");
        }
    }

    public float getX2() {
        return x2;
    }

    public void setX2(float x2) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.x2, x2)) {
            this.x2 = x2;
            notify("X2");
        }
    }

    public float getY2() {
        return y2;
    }

    public void setY2(float y2) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.isEqual(this.y2, y2)) {
            this.y2 = y2;
            notify("Y2");
        }
    }

    @Override
    public Object deepClone() {
        // The arguments follow the constructor's order, so the copy keeps the end point and both
        // control points in place.
        PathSegment clone = new CurveTo(x, y, x1, y1, x2, y2);
        return clone;
    }

    @Override
    public CurveTo asCurveTo() {
        return this;
    }
}
