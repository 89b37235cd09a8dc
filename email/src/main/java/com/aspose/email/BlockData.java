/*
 * Pairs a raw byte array with a long offset, both given to the constructor.
 */
package com.aspose.email;

class BlockData {
	public BlockData(byte[] data, long offset) {
		this.data = data;
		this.offset = offset;
	}
	byte[] data;
	long offset;
}
