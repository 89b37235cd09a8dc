/*
 * Declares an empty interface with no methods, used only as a type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

public interface Marker {
}
