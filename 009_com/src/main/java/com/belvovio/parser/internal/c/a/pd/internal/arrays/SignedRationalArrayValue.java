/*
 * Keeps the signed rational values of one TIFF directory entry, field type 10, as TiffSRational
 * objects of 8 bytes each. No element fits the four-byte slot, so on output the base class writes
 * an offset there and writeValue emits the values. On input, readValue reads them from where the
 * slot points. Copies made through copyInto get a new array holding the same element objects.
 */
package com.belvovio.parser.internal.c.a.pd.internal.arrays;

import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.bytes.ByteRangeWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.collections.ArrayUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.types.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiff.IfdEntry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiff.TiffSRational;

public final class SignedRationalArrayValue extends TiffValue {
	private TiffSRational[] signedRationals;

	public SignedRationalArrayValue(int tag) {
		super(tag);
	}

	@Override
	public ArrayUtils getArrayWrapper() {
		return ArrayUtils.wrap(signedRationals);
	}

	@Override
	public long getElementSize() {
		return 8;
	}

	@Override
	public int getTypeCode() {
		return 10;
	}

	@Override
	public Object getValue() {
		return signedRationals;
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !ImageHelper.isInstanceOf(value, TiffSRational[].class)) {
			throw new ArgumentException("Only TiffSRational array is supported.");
		}

		signedRationals = ImageHelper.castTo(value, TiffSRational[].class);
	}
	
	@Override
	public long writeValue(final ByteRangeWriter writer) {
		if (writer == null) {
			throw new ArgumentNullException("dataStream");
		}

		TiffSRational[] values = signedRationals;

		// Null or empty input becomes one default TiffSRational, so one 8-byte element is still
		// written and 8 is returned; 4 values would return 32.
		if (signedRationals == null || signedRationals.length == 0) {
		    values = new TiffSRational[] { new TiffSRational() };
		}

		writer.writeSignedRationals(values);

		return 8L * values.length;
	}
	
	
	@Override
	protected void readValue(final ByteRangeReader reader, long offset, long count) {
		long valueOffset = reader.getUnsignedInt(offset);
		// The whole range of count times 8 bytes must lie within the reader, e.g. pointer 80 and
		// count 2 need length 96, or the field keeps its old value.
		if (valueOffset + count * 8 <= reader.getLength()) {
			signedRationals = reader.getIntPoints(valueOffset, count);
		}
	}

	@Override
	protected IfdEntry newInstance() {
		return new SignedRationalArrayValue(getTag());
	}

	@Override
	protected void copyInto(IfdEntry target) {
		((SignedRationalArrayValue)target).signedRationals = copyArray(signedRationals);
		super.copyInto(target);
	}

	@Override
	protected void writeValueBody(final ByteRangeWriter writer) {
		// Signed rationals cannot be packed into the four-byte slot.
		throw new NotSupportedException("The tag value cannot fit 4 bytes.");
	}
	
	/**
	 * Only the array is new; elements are shared with the source, and null is returned for null.
	 */
	private static TiffSRational[] copyArray(TiffSRational[] source) {
	    TiffSRational[] result = null;
	    if (source != null) {
	        result = new TiffSRational[source.length];
	        System.arraycopy(source, 0, result, 0, source.length);
	    }
	    return result;
	}
}
