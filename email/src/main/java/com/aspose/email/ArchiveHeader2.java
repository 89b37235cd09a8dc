/*
 * Decodes a binary header at fixed offsets: a FileId at 0, a 64-bit length at 10, and unsigned
 * 32-bit fields at 2, 6, 40, 44 and 50. The buffer must therefore hold at least 54 bytes.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ArchiveHeader2 {
    public FileId tag;
    public long majorVersion;
    public long minorVersion;
    public long totalLength;
    public long tableOffset;
    public long tableSize;
    public long flags;

    public ArchiveHeader2(byte[] buffer) {
	tag = new FileId(buffer, 0);
	majorVersion = BitConverter.toUInt32(buffer, 2);
	minorVersion = BitConverter.toUInt32(buffer, 6);
	totalLength = BitConverter.toUInt64(buffer, 10);
	tableOffset = BitConverter.toUInt32(buffer, 40);
	tableSize = BitConverter.toUInt32(buffer, 44);
	flags = BitConverter.toUInt32(buffer, 50);
    }
}
