package com.belvovio.parser.internal.graphics;

/**
 * Subclasses supply their paint as an OffsetStream.
 */
public abstract class Paintable {

    /**
     * Gets the paint.
     *
     * @return the paint.
     */
    public abstract OffsetStream getPaint();

}
