/*
 * Declares a decoder with a settable state and a tryDecode over array-held data, offset and
 * length.
 */
package com.aspose.email;

interface HuffmanDecoder {
	boolean tryDecode(byte[][] data, int[] offset, int[] length);

	void setState(int value);
}
