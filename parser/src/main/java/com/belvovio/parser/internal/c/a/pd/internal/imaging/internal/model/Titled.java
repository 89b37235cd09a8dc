package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Object can be titled.
 */
public interface Titled extends Entity {
    /**
     * Set title for the entity
     *
     * @param value value of the title.
     */
    void setTitle(String value);
}
