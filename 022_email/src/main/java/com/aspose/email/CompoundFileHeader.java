/*
 * Decodes a fixed-layout binary header that starts at offset off in a byte array, reading each
 * field at its own offset relative to off as an unsigned 16-, 32- or 64-bit value. The constructor
 * does all the work and is the only member, so each field is set once at construction. The array
 * must hold at least off + 100 bytes, because the last field read is a 16-bit value at off + 98.
 * fileLength is the one derived field, and it stays 0 unless the check on freeListStart passes.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.BitConverter;

class CompoundFileHeader
{
	SizedRecord prefix;
    long sequenceNumber;
    long creationTime;
    long modificationTime;
    long fileFlags;
    long rootOffset;
    int pageSize;
    int pageCount;
    long totalLength;
    int blockSize;
    int blockCount;
    long freeListStart;
    long freeListCount;
    long indexOffset;
    long indexSize;
    long checksum;
    long extraOffset;
    long extraSize;
    int extraCount;
    int extraFlags;
    long fileLength;
	
	public CompoundFileHeader(byte[] data, int off) 
	{
		prefix = new SizedRecord(data, off);

		sequenceNumber = BitConverter.toUInt32(data, 6 + off);
		creationTime = BitConverter.toUInt64(data, 10 + off);
		modificationTime = BitConverter.toUInt64(data, 18 + off);
		fileFlags = BitConverter.toUInt32(data, 26 + off);
		rootOffset = BitConverter.toUInt64(data, 30 + off);
		pageSize = BitConverter.toUInt16(data, 38 + off);
		pageCount = (int)(BitConverter.toUInt16(data, 40 + off) & 0xFFFF);
		totalLength = BitConverter.toUInt64(data, 42 + off);
		blockSize = BitConverter.toUInt16(data, 50 + off);
		blockCount = BitConverter.toUInt16(data, 54 + off);
		freeListStart = BitConverter.toUInt32(data, 56 + off);
		freeListCount = BitConverter.toUInt32(data, 60 + off);
		indexOffset = BitConverter.toUInt64(data, 64 + off);
		indexSize = BitConverter.toUInt64(data, 72 + off);
		checksum = BitConverter.toUInt32(data, 80 + off);
		extraCount = BitConverter.toUInt16(data, 84 + off);
		extraOffset = BitConverter.toUInt32(data, 86 + off);
		extraSize = BitConverter.toUInt32(data, 94 + off);
		extraFlags = BitConverter.toUInt16(data, 98 + off);
		
		// fileLength is computed only when bit 31 of the converted freeListStart is clear.
		// Otherwise it keeps its default of 0.
		if ((TypeCaster.convertTo(Long.valueOf(freeListStart), 10) & 0x80000000L) == 0L)
		{
			// Shifts freeListStart left by 8 and keeps the low 32 bits. For example, 0x10 gives
			// 0x1000 (4096), while 0x01000000 overflows past bit 31 and is masked down to 0.
			fileLength = (long)(freeListStart & 0xFFFFFFFFL) << 8 & 0xFFFFFFFFL;
		}		
	}
}
