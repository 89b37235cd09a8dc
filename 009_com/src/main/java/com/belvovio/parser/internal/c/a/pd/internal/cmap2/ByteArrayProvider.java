/*
 * Declares turning a CMap into a byte array.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

public interface ByteArrayProvider {

	byte[] toBytes(CMap cmap);

}
