package com.belvovio.parser.internal.c.a.i.t.geometry;

/**
 * Mode wrapper for EMF write operations.
 */
public class Mode {
    /**
     * The mode value.
     */
    public int value = 0;
}
