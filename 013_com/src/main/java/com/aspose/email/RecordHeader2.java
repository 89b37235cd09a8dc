/*
 * Decodes a fixed-layout header from a byte array. A HeaderRecord comes first at the given offset,
 * then a run of unsigned 16-, 32- and 64-bit fields is read in order into package-visible fields.
 * Reading starts at offset + 6 and the last field ends at offset + 100, so the buffer must hold at
 * least 100 bytes from offset.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class RecordHeader2
{
	HeaderRecord header;
	long creationTime;
	
	long lastAccessTime;
	
	long lastWriteTime;
	
	long attributes;
	
	long dataOffset;
	
	int nameLength;
	
	int flagBits;
	
	long entryCount;
	
	int majorVersion;
	
	int minorVersion;
	
	long uncompressedSize;
	
	long compressedSize;
	
	long checksum;
	
	long modifiedStamp;
	
	long extraLength;
	
	long commentLength;
	
	long localOffset;
	
	int diskNumber;
	
	int internalAttributes;
	
	long fullSize;
	
	public RecordHeader2(byte[] buffer, int offset)
	{
		header = new HeaderRecord(buffer, offset);
		
		// skip the header
		int pos = 6 + offset;
		
		creationTime = BitConverter.toUInt32(buffer, pos);
		pos += 4;
		
		lastAccessTime = BitConverter.toUInt64(buffer, pos);
		pos += 8;
		
		lastWriteTime = BitConverter.toUInt64(buffer, pos);
		pos += 8;
		
		attributes = BitConverter.toUInt32(buffer, pos);
		pos += 4;
		
		dataOffset = BitConverter.toUInt64(buffer, pos);
		pos += 8;
		
		nameLength = BitConverter.toUInt16(buffer, pos);
		pos += 2;
		
		// Masked to the low 16 bits, so the value stays within 0 to 65535.
		flagBits = (int)(BitConverter.toUInt16(buffer, pos))&0xFFFF;
		pos += 2;
		
		entryCount = BitConverter.toUInt64(buffer, pos);
		pos += 8;
		
		majorVersion = BitConverter.toUInt16(buffer, pos);
		// two bytes after this value are skipped
		pos += 4;
		
		minorVersion = BitConverter.toUInt16(buffer, pos);
		pos += 2;
		
		uncompressedSize = BitConverter.toUInt32(buffer, pos);
		pos += 4;
		
		compressedSize = BitConverter.toUInt32(buffer, pos);
		pos += 4;
		
		checksum = BitConverter.toUInt64(buffer, pos);
		pos += 8;
		
		modifiedStamp = BitConverter.toUInt64(buffer, pos);
		pos += 8;
		
		extraLength = BitConverter.toUInt32(buffer, pos);
		pos += 4;
		
		diskNumber = BitConverter.toUInt16(buffer, pos);
		pos += 2;
		
		commentLength = BitConverter.toUInt32(buffer, pos);
		pos += 8;
		
		localOffset = BitConverter.toUInt32(buffer, pos);
		pos += 4;
		
		internalAttributes = BitConverter.toUInt16(buffer, pos);
		pos += 2;
		
		// fullSize is set only when bit 31 of uncompressedSize is clear. It then holds that size
		// shifted left by 8 and cut to 32 bits, so 0x12 gives 0x1200 (4608); otherwise fullSize
		// keeps its default of 0.
		if ((com.aspose.email.internal.ky.TypeConverter.convertToLong(Long.valueOf(uncompressedSize), 10) & 0x80000000L) == 0L)
		{
			fullSize = (((uncompressedSize & 0xFFFFFFFFL) << 8) & 0xFFFFFFFFL);
		}
	}
}
