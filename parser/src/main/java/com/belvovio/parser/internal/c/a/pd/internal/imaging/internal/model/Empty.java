/*
 * Marker interface with no members, for types to implement.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

public interface Empty {
}
