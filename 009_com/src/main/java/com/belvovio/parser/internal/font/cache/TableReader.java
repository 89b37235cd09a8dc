/*
 * Reads unsigned fields, packed offset arrays and index tables from a ByteStreamReader, which each
 * created GlyphOffsetTable goes on reading from.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.util.ByteStreamReader;

public class TableReader {
	private final ByteStreamReader source;

	public TableReader(ByteStreamReader source) {
		this.source = source;
	}

	public final short readUint8() {
		return (short) (source.readByte() & 0xFF);
	}

	public final int readUint16() {
		return source.readUShort();
	}

	public final short readShortValue() {
		return (short) (source.readByte() & 0xFF);
	}

	/**
	 * Each value takes size bytes, most significant first; each byte is OR-ed in and then shifted
	 * left, except after the last byte. For example, bytes 0x01 0x02 with size 2 give 258.
	 */
	public final int[] readIntArray(short size, int count) {
		int[] result = new int[count];
		byte[] bytes = source.readBytes(size * count);

		for (int i = 0; i < count; i++) {
			for (int j = 0; j < size; j++) {
				result[i] |= (0xFF & bytes[i * size + j]);

				if (size - j - 1 > 0) {
					result[i] <<= 8;
				}
			}
		}

		return result;
	}

	public final ByteStreamReader getSource() {
		return source;
	}

	public final GlyphOffsetTable createIndexTable() {
		return new GlyphOffsetTable(this);
	}

}
