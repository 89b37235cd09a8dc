/*
 * Keeps the unsigned 32-bit values of one TIFF directory entry of field type 4, in a long[] that
 * covers the whole unsigned range. Callers reach them directly through getLongValues and
 * setLongValues, or generically through getValue and setValue. A lone value fills the four-byte
 * slot and is inlined by writeValueBody. Longer lists go to the data area through writeValue, and
 * the slot then carries an offset.
 */
package com.belvovio.parser.internal.c.a.pd.internal.arrays;

import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.bytes.ByteRangeWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ArrayHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.collections.ArrayUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.types.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiff.IfdEntry;

public final class LongArrayValue extends TiffValue {
	private long[] longValues;
	
	public LongArrayValue(int tag) {
		super(tag);
	}
	
	public long[] getLongValues() {
		return longValues;
	}
	
	/**
	 * Stores the given array reference with no type check, unlike setValue.
	 */
	public void setLongValues(long[] longValues) {
		this.longValues = longValues;
	}
	
	@Override
	public ArrayUtils getArrayWrapper() {
		return ArrayUtils.wrap(longValues);
	}
	
	@Override
	public long getElementSize() {
		return 4;
	}
	
	@Override
	public int getTypeCode() {
		return 4;
	}

	@Override
	public Object getValue() {
		return longValues;
	}
	
	@Override
	public void setValue(Object value) {
		if (value != null && !ImageHelper.isInstanceOf(value, long[].class)) {
			throw new ArgumentException("Only uint array is supported.");
		}
		longValues = ImageHelper.castTo(value, long[].class);
	}
	
	@Override
	public long writeValue(final ByteRangeWriter writer) {
		if (writer == null) {
			throw new ArgumentNullException("dataStream");
		}

		long count = longValues.length;
		long size = 0;

		// Counts of two or more exceed the four-byte slot and are written here at 4 bytes each,
		// e.g. 5 values return 20; one value returns 0.
		if (count > 1) {
			writer.writeLongs(longValues);
			size = count * 4;
		}
		return size;
	}	
	

	/// <summary>
    /// A single value is stored inline; otherwise the entry holds an offset to the values.
    /// </summary>
	@Override
	protected void readValue(final ByteRangeReader reader, long offset, long count) {
		if (count == 1) {
			longValues = reader.getUnsignedInts(offset, 1);
		} else {
			long valueOffset = reader.getUnsignedInt(offset);
			// A pointer of 64 with 2 values requires the reader to hold at least 72 bytes; if not,
			// the array stays as it was.
			if (valueOffset + count * 4 <= reader.getLength()) {
				longValues = reader.getUnsignedInts(valueOffset, count);
			}
		}
	}

	@Override
	protected IfdEntry newInstance() {
		return new LongArrayValue(getTag());
	}

	@Override
	protected void copyInto(IfdEntry target) {
		((LongArrayValue)target).longValues = ArrayHelper.cloneLongs(longValues);
		super.copyInto(target);
	}


	@Override
	protected void writeValueBody(final ByteRangeWriter writer) {
		writer.writeLongs(longValues);
		// Pads to four bytes: no extra bytes after one value, four zero bytes after none.
		writer.writeBytes(new byte[4 - longValues.length * 4]);
	}
}
