package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Object is bounded.
 */
public interface Bounded extends Entity {
    /**
     * Gets list of properties of the object, which determine this object is bound.
     *
     * @return Name of properties.
     */
    StringList getBounds();
}
