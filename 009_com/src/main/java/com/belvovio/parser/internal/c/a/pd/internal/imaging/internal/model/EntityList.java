package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

import com.belvovio.parser.internal.c.a.pd.internal.collections.Enumerable;

/**
 * List of entities.
 */
public interface EntityList extends Enumerable<Entity> {
    /**
     * Gets the version.
     *
     * @return The list view version.
     */
    long getVersion();
}
