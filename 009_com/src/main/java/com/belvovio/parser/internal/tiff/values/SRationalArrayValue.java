/*
 * Stores a tag's signed rationals as RationalInt elements and writes them only out of line, at 8
 * bytes each. read always treats the entry word as an offset, and writeArray throws because no
 * element fits the 4-byte field. Null and empty arrays are written as one default RationalInt, so
 * the written size is never below 8 bytes.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.core.common.imaging.tiff.conversion.Operators;
import com.belvovio.parser.internal.core.common.imaging.tiff.io.ByteWriter;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.tiff.RationalInt;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public final class SRationalArrayValue extends ArrayTag {
	private RationalInt[] srationals;

	public SRationalArrayValue(int tag) {
		super(tag);
	}

	@Override
	public NetArray getArrayValue() {
		return NetArray.wrap(srationals);
	}

	@Override
	public long getComponentSize() {
		// Per-element size in bytes; write multiplies the written length by the same 8.
		return 8L;
	}

	@Override
	public int getType() {
		return 10;
	}

	@Override
	public Object getValue() {
		return srationals;
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !Operators.isInstanceOf(value, RationalInt[].class)) {
			throw new ArgumentException("Only TiffSRational array is supported.");
		}

		srationals = Operators.castAs(value, RationalInt[].class);
	}

	@Override
	public long write(ByteWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		RationalInt[] rationals = srationals;
		// With no elements, one default RationalInt is written so the value still takes 8 bytes.
		if (srationals == null || srationals.length == 0) {
			rationals = new RationalInt[] { new RationalInt() };
		}

		// The result is the element count times 8, so 2 signed rationals report 16 bytes.
		dataStream.writeSRationals(rationals);
		// Number of bytes written
		return Operators.castToLong(Long.valueOf(Operators.castToLong(Long.valueOf(Operators.castToLong(Integer.valueOf(rationals.length), 9)), 10) * 8L), 10);
	}

	@Override
	protected void read(ByteWriter dataStream, long count) {
		// Masking with 0xffffffffL keeps offsets above the signed int range from turning negative.
		dataStream.seek(dataStream.readInts(1)[0] & 0xffffffffL, 0);
		srationals = dataStream.readSRationals(count);
	}

	@Override
	protected ExifEntry createCopy() {
		return new SRationalArrayValue(getTag());
	}

	@Override
	protected void copyTo(ExifEntry entry) {
		((SRationalArrayValue) entry).srationals = copyArray(srationals);
		super.copyTo(entry);
	}

	@Override
	protected void writeArray(ByteWriter dataStream) {
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}

	/**
	 * The new array shares its RationalInt elements with the source; null input returns null.
	 */
	private static RationalInt[] copyArray(RationalInt[] array) {
		RationalInt[] clone = null;
		if (array != null) {
			clone = new RationalInt[array.length];
			for (long i = 0L; Operators.castToLong(Long.valueOf(i), 10) < array.length; i += 1L) {
				clone[(int) i] = array[(int) i];
			}
		}

		return clone;
	}
}
