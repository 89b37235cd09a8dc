/*
 * Keeps the signed byte payload of one TIFF directory entry, field type 6, and uses the reader's
 * raw-byte and the writer's signed-byte calls. Up to four bytes live in the entry's value slot and
 * are written by writeValueBody. Longer payloads are stored at the offset the base class writes
 * into the slot, and writeValue emits them there.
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

public final class SignedByteArrayValue extends TiffValue {
	private byte[] signedBytes;
	
	public SignedByteArrayValue(int tag) {
		super(tag);
	}
	
	@Override
	public ArrayUtils getArrayWrapper() {
		return ArrayUtils.wrap(signedBytes);
	}

	@Override
	public long getElementSize() {
		return 1;
	}
	
	@Override
	public int getTypeCode() {
		return 6;
	}

	@Override
	public Object getValue() {
		return signedBytes;
	}
	
	@Override
	public void setValue(Object value) {
		// The check accepts byte[] for signed data because Java bytes are already signed; null
		// clears the field.
		if(value != null && !ImageHelper.isInstanceOf(value,byte[].class)) {
			throw new ArgumentException("Only signed byte array is supported.");
		}
		signedBytes = ImageHelper.castTo(value, byte[].class);
	}
	
	@Override
	public long writeValue(final ByteRangeWriter writer) {
		if(writer == null){
			throw new ArgumentNullException("dataStream");
		}
		long count = signedBytes.length;
		long size = 0;

		// Up to four bytes are inlined, so for them this writes nothing and returns 0; 10 bytes
		// are written here and 10 is returned.
		if (count > 4)
		{
			writer.writeSignedBytes(signedBytes);
			size = count;
		}
		return size;
	}
	
	
	@Override
	protected void readValue(final ByteRangeReader reader, long offset, long count) {
		if (count <= 4) {
			signedBytes = reader.getRawBytes(offset, count);
		} else {
			// Beyond four bytes the slot is an unsigned 32-bit pointer, and data reaching past the
			// reader's length leaves the field unchanged.
			long valueOffset = reader.getUnsignedInt(offset);
			if (valueOffset + count <= reader.getLength()) {
				signedBytes = reader.getRawBytes(valueOffset, count);
			}
		}
	}

	@Override
	protected IfdEntry newInstance() {
		return new SignedByteArrayValue(getTag());
	}

	@Override
	protected void copyInto(IfdEntry target) {
		((SignedByteArrayValue)target).signedBytes = ArrayHelper.cloneByteArray(signedBytes);
		super.copyInto(target);
	}
	

	@Override
	protected void writeValueBody(final ByteRangeWriter writer) {
		writer.writeSignedBytes(signedBytes);
		// Fills the rest of the slot with zeros, e.g. 2 bytes get 2 padding bytes.
		writer.writeBytes(new byte[4 - signedBytes.length]);
	}
}
