package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.FloatUtils;

/**
 * Represents the absolute lineto command.
 */
public class LineTo extends PathSegment {
    private float x;
    private float y;

    /**
     * Creates a lineto command with the given target position.
     *
     * @param x The absolute x-coordinate of the target point.
     * @param y The absolute y-coordinate of the target point.
     */
    public LineTo(float x, float y) {
        // "L" is the SVG path command letter; upper case marks absolute coordinates.
        super(4, "L");

        // Fields are set directly, so construction neither checks read-only state nor sends a
        // notification.
        this.x = x;
        this.y = y;
    }

    /**
     * Gets or sets the absolute x-coordinate of the target point of the
     * relevant coordinate pair.
     */
    public float getX() {
        return this.x;
    }

    public void setX(float value) {
        // A read-only segment rejects every assignment, even one that would not change the value.
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        // An equal value leaves the field untouched and sends no "X" notification.
        if (!FloatUtils.areEqual(this.x, value)) {
            this.x = value;
            this.notify("X");
        }
    }

    /**
     * Gets or sets the absolute y-coordinate of the target point of the
     * relevant coordinate pair.
     */
    public float getY() {
        return this.y;
    }

    public void setY(float value) {
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        if (!FloatUtils.areEqual(this.y, value)) {
            this.y = value;
            this.notify("Y");
        }
    }

    @Override
    public Object deepClone() {
        return new LineTo(this.x, this.y);
    }

    @Override
    public LineTo asLineTo() {
        return this;
    }
}
