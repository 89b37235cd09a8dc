package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Object can be tagged.
 */
public interface Tagged extends Entity {
}
