/*
 * Holds an array of RationalLong values for a tag and writes them only as out-of-line data, at 8
 * bytes per element. Even one element is larger than the 4-byte entry field, so read always
 * follows an offset, and writeArray, the inline path, throws. write never emits an empty value: a
 * null or empty array is replaced by one default RationalLong.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.core.common.imaging.tiff.conversion.Operators;
import com.belvovio.parser.internal.core.common.imaging.tiff.io.ByteWriter;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.tiff.RationalLong;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public final class RationalArrayValue extends ArrayTag {
	private RationalLong[] rationals;

	public RationalArrayValue(int tag) {
		super(tag);
	}

	public RationalLong[] getRationals() {
		return rationals;
	}

	public void setRationals(RationalLong[] rationals) {
		this.rationals = rationals;
	}

	@Override
	public NetArray getArrayValue() {
		return NetArray.wrap(rationals);
	}

	@Override
	public long getComponentSize() {
		// Bytes per element, the same factor that write uses for its returned byte count.
		return 8L;
	}

	@Override
	public int getType() {
		return 5;
	}

	@Override
	public Object getValue() {
		return rationals;
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !Operators.isInstanceOf(value, RationalLong[].class)) {
			throw new ArgumentException("Only TiffRational array is supported.");
		}

		rationals = Operators.castAs(value, RationalLong[].class);
	}

	@Override
	public long write(ByteWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		RationalLong[] rationals = this.rationals;
		if (rationals == null || rationals.length == 0) {
			// Substitutes a single default element, so null, empty and one-element arrays each
			// write 8 bytes.
			rationals = new RationalLong[] { new RationalLong() };
		}

		// The return is the length times 8, so 3 rationals report 24 bytes.
		dataStream.writeRationals(rationals);
		// Number of bytes written
		return Operators.castToLong(Long.valueOf(Operators.castToLong(Long.valueOf(Operators.castToLong(Integer.valueOf(rationals.length), 9)), 10) * 8L), 10);
	}

	@Override
	protected void read(ByteWriter dataStream, long count) {
		// There is no inline case: the entry word is read as an unsigned 32-bit offset, and the
		// stream seeks there before reading count rationals.
		dataStream.seek(dataStream.readInts(1)[0] & 0xffffffffL, 0);
		rationals = dataStream.readRationals(count);
	}

	@Override
	protected ExifEntry createCopy() {
		return new RationalArrayValue(getTag());
	}

	@Override
	protected void copyTo(ExifEntry entry) {
		((RationalArrayValue) entry).rationals = copyArray(rationals);
		super.copyTo(entry);
	}

	@Override
	protected void writeArray(ByteWriter dataStream) {
		throw new NotImplementedException("The tag value cannot fit 4 bytes.");
	}

	/**
	 * Builds a new array that holds the same element references; null input stays null.
	 */
	private static RationalLong[] copyArray(RationalLong[] array) {
		RationalLong[] clone = null;
		if (array != null) {
			clone = new RationalLong[array.length];
			for (long i = 0L; Operators.castToLong(Long.valueOf(i), 10) < array.length; i += 1L) {
				clone[(int) i] = array[(int) i];
			}
		}

		return clone;
	}
}
