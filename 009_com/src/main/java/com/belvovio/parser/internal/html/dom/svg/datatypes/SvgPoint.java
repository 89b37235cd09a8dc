/*
 * Stores an x, y pair whose setters refuse read-only instances and notify only on a real change,
 * and maps the point through an SvgMatrix to produce a new point.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

public class SvgPoint extends SvgDatatype {
    private float x;
    private float y;

    public SvgPoint() {
        this(0f, 0f);
    }

    public SvgPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        if (!ElementNameUtil.areEqual(this.x, value)) {
            this.x = value;
            onPropertyChanged("X");
        }
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        if (!ElementNameUtil.areEqual(this.y, value)) {
            this.y = value;
            onPropertyChanged("Y");
        }
    }

    public SvgPoint transform(SvgMatrix matrix) {
        // Applies the affine form x' = a·x + c·y + e and y' = b·x + d·y + f, returning a new point
        // while leaving this one unchanged; for example, the matrix (1,0,0,1,5,7) maps (2,3) to
        // (7,10).
        return new SvgPoint(matrix.getA() * this.x + matrix.getC() * this.y + matrix.getE(), matrix.getB() * this.x + matrix.getD() * this.y + matrix.getF());
    }

    @Override
    public Object deepClone() {
        return new SvgPoint(this.x, this.y);
    }
}
