package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.FloatUtils;

/**
 * Represents the relative vertical lineto command.
 */
public class RelativeVerticalLineTo extends PathSegment {
    private float y;

    /**
     * Creates a vertical lineto command with the given target position.
     *
     * @param y The relative y-coordinate of the target point.
     */
    public RelativeVerticalLineTo(float y) {
        // "v" is the SVG command letter; lower case marks a coordinate relative to the current
        // point.
        super(15, "v");

        this.y = y;
    }

    /**
     * Gets or sets the relative y-coordinate of the target point.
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
        return new RelativeVerticalLineTo(this.y);
    }

    @Override
    public RelativeVerticalLineTo asVerticalLineToRelative() {
        return this;
    }
}
