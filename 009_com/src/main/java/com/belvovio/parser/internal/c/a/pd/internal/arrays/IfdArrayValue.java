/*
 * Keeps a list of unsigned 32-bit values for one TIFF directory entry of field type 13, held in a
 * long[], which can represent the whole unsigned 32-bit range. One value fills the four-byte slot
 * exactly and is inlined through writeValueBody. Two or more exceed the slot, so the base class
 * writes an offset and writeValue emits the values.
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

public final class IfdArrayValue extends TiffValue {
	private long[] longValues;
	
	public IfdArrayValue(int tag) {
		super(tag);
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
		return 13;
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

		// A single value travels inline, so only counts above one are written here, each taking 4
		// bytes: 3 values return 12.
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
			// The mask keeps the pointer within the unsigned 32-bit range before it is added to
			// the byte length.
			long valueOffset = reader.getUnsignedInt(offset) & 0xFFFFFFFFL;
			// Out-of-range data leaves the array unchanged; a pointer of 200 with 5 values needs a
			// reader length of at least 220.
			if (valueOffset + count * 4 <= reader.getLength()) {
				longValues = reader.getUnsignedInts(valueOffset, count);
			}
		}
	}

	@Override
	protected IfdEntry newInstance() {
		return new IfdArrayValue(getTag());
	}

	@Override
	protected void copyInto(IfdEntry target) {
		((IfdArrayValue)target).longValues = ArrayHelper.cloneLongs(longValues);
		super.copyInto(target);
	}
	
	

	@Override
	protected void writeValueBody(final ByteRangeWriter writer) {
		writer.writeLongs(longValues);
		// With one value the padding array is empty; with none it is four zero bytes, filling the
		// slot.
		writer.writeBytes(new byte[4 - longValues.length * 4]);
	}
}
