/*
 * Keeps the signed 32-bit values of one TIFF directory entry, field type 9, in an int[]. One value
 * fits the four-byte slot and is inlined by writeValueBody. More values go to the data area:
 * writeValue writes them behind an offset that the base class puts in the slot, and readValue
 * reads them back from that offset.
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

public final class SignedIntArrayValue extends TiffValue {
	private int[] intValues;
	
	public SignedIntArrayValue(int tag) {
		super(tag);
	}
	
	@Override
	public ArrayUtils getArrayWrapper() {
		return ArrayUtils.wrap(intValues);
	}

	@Override
	public long getElementSize() {
		return 4;
	}
	
	@Override
	public int getTypeCode() {
		return 9;
	}

	@Override
	public Object getValue() {
		return intValues;
	}
	
	@Override
	public void setValue(Object value) {
		// A null value clears the entry; any array other than int[] is rejected.
		if(value != null && !ImageHelper.isInstanceOf(value ,int[].class)) {
			throw new ArgumentException("Only signed integer array is supported.");
		}
		intValues = ImageHelper.castTo(value, int[].class);
	}
	
	@Override
	public long writeValue(final ByteRangeWriter writer) {
		if(writer == null){
			throw new ArgumentNullException("dataStream");
		}
		long count = intValues.length;
		long size = 0;

		// A single value is inlined, so only counts above one are written here, 4 bytes each: 3
		// values return 12.
		if (count > 1)
		{
			writer.writeInts(intValues);
			size = 4 * count;
		}
		return size;
	}
	
	

	@Override
	protected void readValue(final ByteRangeReader reader, long offset, long count) {
		if (count == 1) {
			intValues = reader.getInts(offset, 1);
		} else {
			long valueOffset = reader.getUnsignedInt(offset);
			// A pointer of 16 with count 4 needs a reader length of at least 32; past that the
			// field is left unchanged.
			if (valueOffset + (count * 4) <= reader.getLength()) {
				intValues = reader.getInts(valueOffset, count);
			}
		}
	}

	@Override
	protected IfdEntry newInstance() {
		return new SignedIntArrayValue(getTag());
	}

	@Override
	protected void copyInto(IfdEntry target) {
		((SignedIntArrayValue)target).intValues = ArrayHelper.cloneIntValues(intValues);
		super.copyInto(target);
	}

	@Override
	protected void writeValueBody(final ByteRangeWriter writer) {
		writer.writeInts(intValues);
		// Padding is 4 bytes minus four bytes per value: none after one value, four zero bytes
		// after an empty array.
		writer.writeBytes(new byte[(int) (4L - 4L * ArrayUtils.wrap(intValues).getLength())]);
	}
	
	
}
