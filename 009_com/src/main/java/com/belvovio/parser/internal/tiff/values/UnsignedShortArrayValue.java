/*
 * Holds a tag's unsigned 16-bit values in an int array, read with readUShorts and written with
 * writeUShorts. Storage follows the 4-byte field rule at 2 bytes per value. Up to two values are
 * read inline and written inline by writeArray with padding. Longer arrays are written by write
 * and located through an offset when read.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.buffers.ArrayCopier;
import com.belvovio.parser.internal.core.common.imaging.tiff.conversion.Operators;
import com.belvovio.parser.internal.core.common.imaging.tiff.io.ByteWriter;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public final class UnsignedShortArrayValue extends ArrayTag {
	/**
	 * Each element is one 16-bit value; getComponentSize reports 2 bytes per element, not the
	 * int's 4.
	 */
	private int[] ints;

	public UnsignedShortArrayValue(int tag) {
		super(tag);
	}

	public int[] getInts() {
		return ints;
	}

	public void setInts(int[] ints) {
		this.ints = ints;
	}

	@Override
	public long getComponentSize() {
		return 2L;
	}

	@Override
	public NetArray getArrayValue() {
		return NetArray.wrap(ints);
	}

	@Override
	public int getType() {
		return 3;
	}

	@Override
	public Object getValue() {
		return ints;
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !Operators.isInstanceOf(value, int[].class)) {
			throw new ArgumentException("Only ushort array is supported.");
		}

		ints = Operators.castAs(value, int[].class);
	}

	@Override
	public long write(ByteWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		long count = 0L;
		// Returns 0 without writing when the values fit inline, that is, two or fewer.
		if (ints != null && ints.length > 2) {
			dataStream.writeUShorts(ints);
			// Number of bytes written
			count = Operators.castToLong(Long.valueOf(Operators.castToLong(Long.valueOf(Operators.castToLong(Integer.valueOf(ints.length), 9)), 10) * 2L), 10);
		}

		// Four values give 8 bytes out of line.
		return count;
	}

	@Override
	protected void read(ByteWriter dataStream, long count) {
		if (Operators.castToLong(Long.valueOf(count), 10) <= 2L) {
			ints = dataStream.readUShorts(count);
		} else {
			// The offset word is masked to unsigned before the seek.
			dataStream.seek(dataStream.readInts(1)[0] & 0xffffffffL, 0);
			ints = dataStream.readUShorts(count);
		}
	}

	@Override
	protected ExifEntry createCopy() {
		return new UnsignedShortArrayValue(getTag());
	}

	@Override
	protected void copyTo(ExifEntry entry) {
		((UnsignedShortArrayValue) entry).ints = ArrayCopier.cloneInts(ints);
		super.copyTo(entry);
	}

	@Override
	protected void writeArray(ByteWriter dataStream) {
		dataStream.writeUShorts(ints);
		// Pads the inline field to 4 bytes after the 2 bytes written per value.
		dataStream.writeBytes(new byte[4 - ints.length * 2]);
	}
}
