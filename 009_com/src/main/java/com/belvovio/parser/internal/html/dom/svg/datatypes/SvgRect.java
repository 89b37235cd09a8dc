/*
 * Stores a rectangle as x, y, width and height. Each setter refuses read-only instances and raises
 * a notification named after its field only when the value actually changes, and deepClone copies
 * all four numbers into a fresh instance.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

public class SvgRect extends SvgDatatype {
    private float x;
    private float y;
    private float width;
    private float height;

    public SvgRect() {
        this(0f, 0f, 0f, 0f);
    }

    /**
     * The sizes are stored as given; nothing here rejects negative widths or heights.
     */
    public SvgRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        // Every setter follows the same order. The read-only check comes first, so a read-only
        // rectangle throws even for an unchanged value; the equality test then suppresses events
        // for repeated values.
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

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        if (!ElementNameUtil.areEqual(this.width, value)) {
            this.width = value;
            onPropertyChanged("Width");
        }
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        if (!ElementNameUtil.areEqual(this.height, value)) {
            this.height = value;
            onPropertyChanged("Height");
        }
    }

    @Override
    public Object deepClone() {
        return new SvgRect(this.x, this.y, this.width, this.height);
    }
}
