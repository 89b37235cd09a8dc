/*
 * Fills public fields from a binary header by reading unsigned 32-bit and 64-bit values at fixed
 * byte offsets in the given array.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class FileHeader
{
	public FileRef identifier;
	public long formatVersion;
	public long flags;
	public long dataSize;
	public long tableOffset;
	public long tableSize;
	public long checksum;

	public FileHeader(byte[] data)
	{
		this.identifier = new FileRef(data, 0);
		// Unsigned 32-bit values are held in long so that values above Integer.MAX_VALUE stay
		// positive. The array needs at least 54 bytes, and bytes 18 to 39 and 48 to 49 are not
		// read.
		this.formatVersion = (long) (long) BitConverter.toUInt32(data, 2);
		this.flags = (long) (long) BitConverter.toUInt32(data, 6);
		this.dataSize = (long) (long) BitConverter.toUInt64(data, 10);
		this.tableOffset = (long) (long) BitConverter.toUInt32(data, 40);
		this.tableSize = (long) (long) BitConverter.toUInt32(data, 44);
		this.checksum = (long) (long) BitConverter.toUInt32(data, 50);
	}
}
