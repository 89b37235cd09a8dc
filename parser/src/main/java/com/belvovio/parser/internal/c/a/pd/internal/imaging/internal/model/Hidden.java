package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Object can be hidden.
 */
public interface Hidden extends Entity {
}
