package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Object is a domain object.
 */
public interface Entity {
    /**
     * Gets the kind of entity.
     *
     * @return The kind of entity.
     */
    short getKind();

    /**
     * Gets the name of entity.
     *
     * @return The entity name.
     */
    String getName();

    /**
     * Sets the name of entity.
     *
     * @param value The entity name.
     */
    void setName(String value);
}
