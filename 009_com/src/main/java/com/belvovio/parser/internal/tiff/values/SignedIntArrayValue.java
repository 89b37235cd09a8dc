/*
 * Holds a tag's signed 32-bit integers at 4 bytes each, so only a single value fits the 4-byte
 * entry field. read takes one int in place when count is 1 and otherwise follows an offset. write
 * emits arrays of two or more values, and writeArray handles the inline field.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.buffers.ArrayCopier;
import com.belvovio.parser.internal.core.common.imaging.tiff.conversion.Operators;
import com.belvovio.parser.internal.core.common.imaging.tiff.io.ByteWriter;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public final class SignedIntArrayValue extends ArrayTag {
	private int[] ints;

	public SignedIntArrayValue(int tag) {
		super(tag);
	}

	@Override
	public NetArray getArrayValue() {
		return NetArray.wrap(ints);
	}

	@Override
	public long getComponentSize() {
		return 4L;
	}

	@Override
	public int getType() {
		return 9;
	}

	@Override
	public Object getValue() {
		return ints;
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !Operators.isInstanceOf(value, int[].class)) {
			throw new ArgumentException("Only signed integer array is supported.");
		}

		ints = Operators.castAs(value, int[].class);
	}

	@Override
	public long write(ByteWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		long count = 0L;
		// One int fits inline, so write emits nothing and returns 0 unless there are at least two.
		if (ints != null && ints.length > 1) {
			dataStream.writeInts(ints);
			// Number of bytes written
			count = Operators.castToLong(Long.valueOf(Operators.castToLong(Long.valueOf(Operators.castToLong(Integer.valueOf(ints.length), 9)), 10) * 4L), 10);
		}

		// Reports 4 bytes per int, so 3 ints give 12.
		return count;
	}

	@Override
	protected void read(ByteWriter dataStream, long count) {
		// A single value is read straight from the entry field, using the word that would
		// otherwise be an offset.
		if (Operators.castToLong(Long.valueOf(count), 10) == 1L) {
			ints = dataStream.readInts(1);
		} else {
			dataStream.seek(dataStream.readInts(1)[0] & 0xffffffffL, 0);
			ints = dataStream.readIntArray(count);
		}
	}

	@Override
	protected ExifEntry createCopy() {
		return new SignedIntArrayValue(getTag());
	}

	@Override
	protected void copyTo(ExifEntry entry) {
		((SignedIntArrayValue) entry).ints = ArrayCopier.duplicateInts(ints);
		super.copyTo(entry);
	}

	@Override
	protected void writeArray(ByteWriter dataStream) {
		dataStream.writeInts(ints);
		// Pads the 4-byte field: one int needs no padding, and an empty array gets four zero
		// bytes.
		dataStream.writeBytes(new byte[4 - ints.length * 4]);
	}
}
