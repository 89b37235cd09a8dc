/*
 * Keeps the unsigned byte payload of one TIFF directory entry, field type 1, and moves it between
 * the entry and the file. Reading takes the bytes either from the entry's four-byte value slot or
 * from the position that slot points to. On output, the base TiffValue uses getDataSize to choose
 * between two paths: writeValueBody puts the bytes in the slot itself, or the slot gets an offset
 * and writeValue emits the data there.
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

public final class ByteArrayValue extends TiffValue {
	private byte[] bytes;
	
	public ByteArrayValue(int tag) {
		super(tag);
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}
	
	@Override
	public ArrayUtils getArrayWrapper() {
		return ArrayUtils.wrap(bytes);
	}
	
	@Override
	public long getElementSize() {
		return 1;
	}
	
	@Override
	public int getTypeCode() {
		return 1;
	}

	@Override
	public Object getValue() {
		return bytes;
	}
	
	@Override
	public void setValue(Object value) {
		// A null value is accepted and clears the entry; any other non-byte[] type is rejected
		// with ArgumentException.
		if(value != null && !ImageHelper.isInstanceOf(value, byte[].class)) {
			throw new ArgumentException("Only byte array is supported.");
		}
		bytes = ImageHelper.castTo(value, byte[].class);
	}
	
	@Override
	public long writeValue(final ByteRangeWriter writer) {
		if (writer == null) {
			throw new ArgumentNullException("dataStream");
		}

		long count = bytes.length;
		long size = 0;

		// Four bytes or fewer go inline through writeValueBody, so nothing is written here and 0
		// is returned. Six bytes, for example, are written here and 6 is returned.
		if (count > 4)
		{
			writer.writeBytes(bytes);
			size = count;
		}
		return size;
	}
	
	

	@Override
	protected void readValue(final ByteRangeReader reader, long offset, long count) {
		// Up to four bytes sit in the value slot at offset itself; longer data is found by reading
		// the slot as an unsigned 32-bit pointer.
		if (count <= 4) {
			bytes = reader.getBytes(offset, count);
		} else {
			long valueOffset = reader.getUnsignedInt(offset);
			// A range that runs past the reader's length leaves the array unchanged.
			if (valueOffset + count <= reader.getLength()) {
				bytes = reader.getBytes(valueOffset, count);
			}
		}
	}

	@Override
	protected IfdEntry newInstance() {
		return new ByteArrayValue(getTag());
	}

	@Override
	protected void copyInto(IfdEntry target) {
		((ByteArrayValue)target).bytes = ArrayHelper.cloneBytes(bytes);
		super.copyInto(target);
	}

	@Override
	protected void writeValueBody(final ByteRangeWriter writer) {
		writer.writeBytes(bytes);
		// Pads the inline value to the full four-byte slot, e.g. 3 bytes are followed by 1 zero
		// byte.
		writer.writeBytes(new byte[4 - bytes.length]);
	}
}
