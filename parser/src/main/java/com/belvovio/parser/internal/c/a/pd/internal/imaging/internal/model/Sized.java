package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Object has size.
 */
public interface Sized extends Entity {
}
