/*
 * Reads an offset-indexed block of data: a 16-bit count, a one-byte offset size from 1 to 4, count
 * + 1 offsets, then the data bytes those offsets index.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.core.engine.impl.toolkit.Exceptions.InvalidOperationException2;

public class GlyphOffsetTable {
	private final int[] offsets;

	private final byte[] data;

	private final int count;

	private final TableReader reader;

	private final short offsetSize;

	public GlyphOffsetTable(TableReader reader) {
		this.reader = reader;
		count = 0xFFFF & this.reader.readUint16();
		offsetSize = this.reader.readShortValue();
		if (offsetSize < 1 || offsetSize > 4) {
			throw new InvalidOperationException2("Unexpected index offset size.");
		}
		offsets = this.reader.readIntArray(offsetSize, count + 1);
		// Offsets must start at 1 or more and never decrease; for count 2 with offsets 1, 4, 6 the
		// data is 6 - 1 = 5 bytes.
		int previous = 1;
		for (int i = 0; i <= count; i++) {
			if (offsets[i] < previous) {
				throw new InvalidOperationException2("Unexpected index offset.");
			}
			previous = offsets[i];
		}
		data = this.reader.getSource().readBytes(offsets[count] - 1);
	}

	public final byte[] getData() {
		return data;
	}

}
