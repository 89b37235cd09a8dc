package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Objects creation interface.
 */
public interface Factory {
    /**
     * Creates a container.
     *
     * @param type Type of the container.
     * @param name Name of the container.
     * @return The new instance of the container.
     */
    Container create(String type, String name);
}
