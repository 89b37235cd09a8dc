package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.FloatUtils;

/**
 * Represents the absolute vertical lineto command.
 */
public class VerticalLineTo extends PathSegment {
    private float y;

    /**
     * Creates a vertical lineto command with the given target position.
     *
     * @param y The absolute y-coordinate of the target point.
     */
    public VerticalLineTo(float y) {
        // "V" is the SVG command letter; upper case marks an absolute coordinate.
        super(14, "V");

        this.y = y;
    }

    /**
     * Gets or sets the absolute y-coordinate of the target point.
     */
    public float getY() {
        return this.y;
    }

    public void setY(float value) {
        // The read-only check comes first, so even an unchanged value is rejected.
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        // Listeners hear about "Y" only when the value really changes.
        if (!FloatUtils.areEqual(this.y, value)) {
            this.y = value;
            this.notify("Y");
        }
    }

    @Override
    public Object deepClone() {
        return new VerticalLineTo(this.y);
    }

    @Override
    public VerticalLineTo asVerticalLineTo() {
        return this;
    }
}
