package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Entity can be linked to other objects.
 */
public interface Linked extends Entity {
    /**
     * Gets link targets.
     *
     * @return Name of link targets
     */
    StringList getTarget();
}
