/*
 * Keeps the unsigned rational values of one TIFF directory entry, field type 5, as TiffRational
 * objects of 8 bytes each. One rational already exceeds the four-byte slot, so on output the base
 * class writes an offset there and writeValue emits the pairs. On input, readValue reads them from
 * where the slot points. copyInto gives the target a new array that holds the same element
 * objects.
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
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiff.TiffRational;

public final class RationalArrayValue extends TiffValue {
	private TiffRational[] rationals;

	public RationalArrayValue(int tag) {
		super(tag);
	}

	public TiffRational[] getRationals() {
		return rationals;
	}

	public void setRationals(TiffRational[] value) {
		rationals = value;
	}

	@Override
	public ArrayUtils getArrayWrapper() {
		return ArrayUtils.wrap(rationals);
	}

	@Override
	public long getElementSize() {
		return 8;
	}

	@Override
	public int getTypeCode() {
		return 5;
	}

	@Override
	public Object getValue() {
		return rationals;
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !ImageHelper.isInstanceOf(value, TiffRational[].class)) {
			throw new ArgumentException("Only TiffRational array is supported.");
		}
		rationals = ImageHelper.castTo(value, TiffRational[].class);
	}
	
	@Override
	public long writeValue(final ByteRangeWriter writer) {
		if (writer == null) {
			throw new ArgumentNullException("dataStream");
		}
		TiffRational[] values = rationals;
		// A null or empty array is replaced by one default TiffRational, so at least one 8-byte
		// element is written. The returned size, 8 per element, then matches what was emitted.
		if (rationals == null || rationals.length == 0) {
			values =  new TiffRational[] { new TiffRational() };
		}
		writer.writeRationals(values);
		return values.length * 8L;
	}
	
	

	@Override
	protected void readValue(final ByteRangeReader reader, long offset, long count) {
		long valueOffset = reader.getUnsignedInt(offset);
		// With a pointer of 40 and count 2 the reader needs at least 56 bytes; otherwise the array
		// keeps its earlier value.
		if (valueOffset + count * 8 <= reader.getLength()) {
			rationals = reader.getLongPoints(valueOffset, count);
		}
	}

	@Override
	protected IfdEntry newInstance() {
		return new RationalArrayValue(getTag());
	}

	@Override
	protected void copyInto(IfdEntry target) {
		((RationalArrayValue)target).rationals = copyArray(rationals);
		super.copyInto(target);
	}
	

	@Override
	protected void writeValueBody(final ByteRangeWriter writer) {
		// Rationals have no inline form in the four-byte slot.
		throw new NotSupportedException("The tag value cannot fit 4 bytes.");
	}
	
	/**
	 * Only the array is new; the TiffRational objects are shared with the source, and null stays
	 * null.
	 */
	private static TiffRational[] copyArray(TiffRational[] source) {
	    TiffRational[] result = null;
	    if (source != null) {
	        result = new TiffRational[source.length];
	        System.arraycopy(source, 0, result, 0, source.length);
	    }
	    return result;
	}
}
