package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

/**
 * Object can be styled.
 */
public interface Styled extends Entity {
}
