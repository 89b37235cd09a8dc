/*
 * Declares a decode step reporting buffer, offset and count through array parameters, plus a
 * limit.
 */
package com.aspose.email;

interface ChunkDecoder
{
	boolean tryDecode(byte[][] buffer, int[] offset, int[] count);
	void setLimit(int value);
}
