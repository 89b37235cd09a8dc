package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Container of entities.
 */
public interface Container {
    /**
     * List of entities.
     *
     * @return The entity list.
     */
    EntityList getEntities();
}
