/*
 * Keeps the 8-byte floating-point values of one TIFF directory entry, field type 12. A single
 * double already exceeds four bytes, so the base getDataSize is nonzero whenever there is at least
 * one value. The entry slot then holds an offset, the numbers themselves are emitted by
 * writeValue, and readValue reads them back through that offset.
 */
package com.belvovio.parser.internal.c.a.pd.internal.arrays;

import com.belvovio.parser.internal.c.a.pd.internal.bytes.ByteRangeReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.bytes.ByteRangeWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ArrayHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.collections.ArrayUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.types.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiff.IfdEntry;

public final class DoubleArrayValue extends TiffValue {
	private double[] doubleValues;
	
	public DoubleArrayValue(int tag) {
		super(tag);
		
	}
	
	@Override
	public ArrayUtils getArrayWrapper() {
		return ArrayUtils.wrap(doubleValues);
	}
	
	@Override
	public long getElementSize() {
		return 8;
	}
	
	@Override
	public int getTypeCode() {
		return 12;
	}

	@Override
	public Object getValue() {
		return doubleValues;
	}
	
	@Override
	public void setValue(Object value) {
		if(value != null && !ImageHelper.isInstanceOf(value, double[].class)) {
			throw new ArgumentException("Only double array is supported.");
		}
		doubleValues = ImageHelper.castTo(value,double[].class);
	}
	
	@Override
	public long writeValue(final ByteRangeWriter writer) {
		if(writer == null){
			throw new ArgumentNullException("dataStream");
		}
		double[] values = doubleValues;
		// A null or empty array is written as one zero double, so at least 8 bytes are emitted and
		// the returned size matches what was written; three values return 24.
		if(doubleValues == null || doubleValues.length == 0) {
			values = new double[] { 0 };
		}

		writer.writeDoubles(values);

		return values.length * 8L;
	}
	
	
	@Override
	protected void readValue(final ByteRangeReader reader, long offset, long count) {
		long valueOffset = reader.getUnsignedInt(offset);
		// Each value takes 8 bytes. With a pointer of 100 and count 3 the reader must hold at
		// least 124 bytes; otherwise the array is left unchanged.
		if (valueOffset + count * 8 <= reader.getLength()) {
			doubleValues = reader.getDoubles(valueOffset, count);
		}
	}

	@Override
	protected IfdEntry newInstance() {
		return new DoubleArrayValue(getTag());
	}

	@Override
	protected void copyInto(IfdEntry target) {
		((DoubleArrayValue)target).doubleValues = ArrayHelper.cloneDoubles(doubleValues);
		super.copyInto(target);
	}

	@Override
	protected void writeValueBody(final ByteRangeWriter writer) {
		// Doubles have no inline form, so the four-byte slot cannot carry them.
		throw new NotSupportedException("The tag value cannot fit 4 bytes.");
	}
}
