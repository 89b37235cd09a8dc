package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.FloatUtils;

/**
 * Represents the relative horizontal lineto command.
 */
public class RelativeHorizontalLineTo extends PathSegment {
    private float x;

    /**
     * Creates a horizontal lineto command with the given target position.
     *
     * @param x The relative x-coordinate of the target point.
     */
    public RelativeHorizontalLineTo(float x) {
        // "h" is the SVG command letter; lower case marks a coordinate relative to the current
        // point.
        super(13, "h");

        this.x = x;
    }

    /**
     * Gets or sets the relative x-coordinate of the target point.
     */
    public float getX() {
        return this.x;
    }

    public void setX(float value) {
        // The read-only check comes first, so even an unchanged value is rejected.
        if (this.isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        // Listeners hear about "X" only when the value really changes.
        if (!FloatUtils.areEqual(this.x, value)) {
            this.x = value;
            this.notify("X");
        }
    }

    @Override
    public Object deepClone() {
        return new RelativeHorizontalLineTo(this.x);
    }

    @Override
    public RelativeHorizontalLineTo asHorizontalLineToRelative() {
        return this;
    }
}
