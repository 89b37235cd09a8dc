/*
 * Reads two unsigned 32-bit values from a byte array: a size at offset 0, narrowed to int, and an
 * offset at byte 82.
 */
package com.aspose.email;

class FileHeader2 {
	private byte[] data;
	public FileHeader2(byte[] data) { this.data = data; }

	public final int getSize() {
	    long size = com.aspose.email.system.BitConverter.toUInt32(data, 0);
	    return (int)size;
	}

	public final long getOffset() {
	    return com.aspose.email.system.BitConverter.toUInt32(data, 82);
	}
}
