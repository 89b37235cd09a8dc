/*
 * Reads a FileRef from offset 0, then the unsigned 32-bit index offset and size at bytes 6 and 18,
 * so the buffer needs at least 22 bytes.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class HeaderInfo {
	
	public HeaderInfo(byte[] buffer) {
		rootRef = new FileRef(buffer, 0);
		indexOffset = BitConverter.toUInt32(buffer, 6);
		indexSize = BitConverter.toUInt32(buffer, 18);
	}
	
	public FileRef rootRef;
	public long indexOffset;
	public long indexSize;
}
