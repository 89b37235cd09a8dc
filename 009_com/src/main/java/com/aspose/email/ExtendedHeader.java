/*
 * Decodes a fixed-layout binary header record from a byte buffer at a caller-given offset, all
 * inside the constructor. A TaggedValue is parsed at the offset itself, and the other fields are
 * read by BytesConverter at fixed distances starting 6 bytes later. The last field is a 16-bit
 * value at offset + 98, so the buffer must hold at least offset + 100 bytes.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.email.util.runtime.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;

class ExtendedHeader {
	TaggedValue header;
	long timestampA;
	long timestampB;
	long timestampC;
	long pageCountA;
	long pageCountB;
	int flagsA;
	int flagsB;
	long sizeA;
	int indexA;
	int indexB;
	long sizeB;
	long offsetA;
	long offsetB;
	long offsetC;
	long offsetD;
	long offsetE;
	long offsetF;
	int countA;
	int countB;
	long extendedSize;

	public ExtendedHeader(byte[] buffer, int offset) {
		header = new TaggedValue(buffer, offset);
		timestampA = BytesConverter.readUInt32AsLong(buffer, 6 + offset);
		timestampB = BytesConverter.readInt64(buffer, 10 + offset);
		timestampC = BytesConverter.readInt64(buffer, 18 + offset);
		pageCountA = BytesConverter.readUInt32AsLong(buffer, 26 + offset);
		pageCountB = BytesConverter.readInt64(buffer, 30 + offset);
		flagsA = BytesConverter.readUInt16(buffer, 38 + offset);
		// Unlike flagsA, this value is masked so it stays in 0 to 65535.
		flagsB = BytesConverter.readUInt16(buffer, 40 + offset) & 0xffff;
		sizeA = BytesConverter.readInt64(buffer, 42 + offset);
		indexA = BytesConverter.readUInt16(buffer, 50 + offset);
		indexB = BytesConverter.readUInt16(buffer, 54 + offset);
		sizeB = BytesConverter.readUInt32AsLong(buffer, 56 + offset);
		offsetA = BytesConverter.readUInt32AsLong(buffer, 60 + offset);
		offsetB = BytesConverter.readInt64(buffer, 64 + offset);
		offsetC = BytesConverter.readInt64(buffer, 72 + offset);
		offsetD = BytesConverter.readUInt32AsLong(buffer, 80 + offset);
		countA = BytesConverter.readUInt16(buffer, 84 + offset);
		offsetE = BytesConverter.readUInt32AsLong(buffer, 86 + offset);
		offsetF = BytesConverter.readUInt32AsLong(buffer, 94 + offset);
		countB = BytesConverter.readUInt16(buffer, 98 + offset);

		// extendedSize is set only when bit 31 of sizeB is clear. It is sizeB shifted left by 8
		// and cut back to 32 bits: 0x00123456 becomes 0x12345600, and 0x01000000 becomes 0.
		// Otherwise it keeps its default of 0.
		if ((NumericConverter.castToLong(Long.valueOf(sizeB), 10) & 0x80000000L) == 0L) {
			extendedSize = ((sizeB & 0xffffffffL) << 8) & 0xffffffffL;
		}
	}
}
