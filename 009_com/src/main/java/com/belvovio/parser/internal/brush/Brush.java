package com.belvovio.parser.internal.brush;

import com.belvovio.parser.internal.graphics.Rectangle2;

/**
 * Output image brush.
 * 
 */
public abstract class Brush {
    /**
     * Gets the width.
     * 
     */
    public abstract int getWidth();

    /**
     * Sets the width.
     * 
     */
    public abstract void setWidth(int value);

    /**
     * Gets the height.
     * 
     */
    public abstract int getHeight();

    /**
     * Sets the height.
     * 
     */
    public abstract void setHeight(int value);

    /**
     * Gets the bounds.
     * 
     */
    public Rectangle2 getBounds() {
        // Always anchored at the origin and rebuilt on each call from the current width and
        // height.
        return new Rectangle2(0, 0, this.getWidth(), this.getHeight());
    }

    public abstract byte getFillValue();

    public abstract byte[] getPattern();

    public abstract void setPattern(byte[] value);

    /**
     * Picks the renderer path: true blends the pattern, false copies it straight.
     */
    public abstract boolean isFilled();
}
