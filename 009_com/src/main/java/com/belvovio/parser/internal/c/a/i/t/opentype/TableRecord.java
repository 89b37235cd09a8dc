/*
 * Reads and writes one sfnt table directory record: a 4-character tag followed by 32-bit checksum,
 * offset and length. It also computes a table checksum as the sum of big-endian 32-bit words,
 * wrapping on int overflow.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.io.EndianReader;
import com.belvovio.parser.internal.io.EndianWriter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class TableRecord {
	
	String tag;
	int checksum;
	int offset;
	int length;
	 
	public TableRecord(EndianReader reader) {
		this.tag = StringHelper.charsToString(reader.readChars(4));
		this.checksum = reader.readInt32();
		this.offset = reader.readInt32();
		this.length = reader.readInt32();
	}
	
	/**
	 * For example, bytes 00 00 00 01 00 00 00 02 give 1 + 2 = 3.
	 */
	public static int computeChecksum(byte[] bytes, int offset, int length) {
		int checkSum = 0;
		int index = offset;
		int end = offset + length;
		int whole = length / 4;
		for (int i = 0; i < whole; i++) {
			checkSum += (bytes[index++] & 0xFF) << 24 | (bytes[index++] & 0xFF) << 16
					| (bytes[index++] & 0xFF) << 8
					| bytes[index++] & 0xFF;
		}

		// remaining bytes are padded with zeros to a full 32-bit word
		int b1 = index < end ? bytes[index++] & 0xFF : 0;
		int b2 = index < end ? bytes[index++] & 0xFF : 0;
		// At most three bytes remain after the whole words; the last one needs no index advance.
		int b3 = index < end ? bytes[index] & 0xFF : 0;
		return checkSum + (b1 << 24 | b2 << 16 | b3 << 8);
	}
	
	void writeRecord(EndianWriter writer) {
		// Each tag character is narrowed to one byte, so a 4-character tag writes 4 bytes.
		for (int i = 0, n = this.tag.length(); i < n; i++) {
			writer.writeByte((byte)this.tag.charAt(i));
		}

		writer.writeInt32(this.checksum);
		writer.writeInt32(this.offset);
		writer.writeInt32(this.length);
	}
}
