package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;

/**
 * Represents an EMF drawing record of type 64 that holds bounds.
 */
public final class EmfBeginPathRecord extends EmfDrawRecord {
    /**
     * The bounds field.
     */
    private final Rectangle2 bounds = new Rectangle2();

    /**
     * Initializes a new instance of the EmfBeginPathRecord class.
     *
     * @param preceding preceding record.
     */
    public EmfBeginPathRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Initializes a new instance of the EmfBeginPathRecord class.
     */
    public EmfBeginPathRecord() {
        super(0x40);
    }

    /**
     * Gets the bounds.
     *
     * @return The bounds.
     */
    public Rectangle2 getBounds() {
        return this.bounds;
    }

    /**
     * Sets the bounds by copying the specified value.
     *
     * @param value The bounds to copy.
     */
    public void setBounds(Rectangle2 value) {
        value.copyTo(this.bounds);
    }
}
