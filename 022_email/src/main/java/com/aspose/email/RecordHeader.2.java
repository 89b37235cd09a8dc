/*
 * Reads a fixed record header from the first ten bytes of a buffer: length, flags, type, version
 * and checksum, at fixed offsets.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class RecordHeader {
	public long length;
	public int version;
	public int flags;
	public int checksum;
	public byte type;

	public RecordHeader(byte[] buffer) {
		// extract information from buffer
		length = BitConverter.toUInt32(buffer, 0);
		flags = BitConverter.toUInt16(buffer, 4);
		type = buffer[6];
		// The mask turns the signed byte into 0 to 255.
		version = buffer[7] & 0xff;
		checksum = BitConverter.toUInt16(buffer, 8);
	}
}
