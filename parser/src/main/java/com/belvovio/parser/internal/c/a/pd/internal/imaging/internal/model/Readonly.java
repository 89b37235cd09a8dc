package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Object is readonly.
 */
public interface Readonly extends Entity {
}
