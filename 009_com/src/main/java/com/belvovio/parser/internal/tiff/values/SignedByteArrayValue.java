/*
 * Holds a tag's signed bytes and picks inline or out-of-line storage by length. At most 4 bytes
 * fit in the entry field and are written by writeArray. Longer arrays are written by write and
 * reached through an offset on read.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.buffers.ArrayCopier;
import com.belvovio.parser.internal.core.common.imaging.tiff.conversion.Operators;
import com.belvovio.parser.internal.core.common.imaging.tiff.io.ByteWriter;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public final class SignedByteArrayValue extends ArrayTag {
	private byte[] bytes;

	public SignedByteArrayValue(int tag) {
		super(tag);
	}

	@Override
	public NetArray getArrayValue() {
		return NetArray.wrap(bytes);
	}

	@Override
	public long getComponentSize() {
		return 1L;
	}

	@Override
	public int getType() {
		return 6;
	}

	@Override
	public Object getValue() {
		return bytes;
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !Operators.isInstanceOf(value, byte[].class)) {
			throw new ArgumentException("Only signed byte array is supported.");
		}

		bytes = Operators.castAs(value, byte[].class);
	}

	@Override
	public long write(ByteWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		long count = 0L;
		// Only values too long for the field are written here; shorter ones return 0 and go
		// through writeArray.
		if (bytes != null && bytes.length > 4) {
			dataStream.writeByteArray(bytes);
			count = Operators.castToLong(Integer.valueOf(bytes.length), 9);
		}

		return count;
	}

	@Override
	protected void read(ByteWriter dataStream, long count) {
		// A count of 4 or less means the bytes sit in the entry field itself, so no seek is
		// needed.
		if (Operators.castToLong(Long.valueOf(count), 10) <= 4L) {
			bytes = dataStream.readByteArray(count);
		} else {
			dataStream.seek(dataStream.readInts(1)[0] & 0xffffffffL, 0);
			bytes = dataStream.readByteArray(count);
		}
	}

	@Override
	protected ExifEntry createCopy() {
		return new SignedByteArrayValue(getTag());
	}

	@Override
	protected void copyTo(ExifEntry entry) {
		((SignedByteArrayValue) entry).bytes = ArrayCopier.duplicateBytes(bytes);
		super.copyTo(entry);
	}

	/**
	 * Expects a non-null array of at most 4 bytes. For example, 2 bytes are followed by 2 zero
	 * bytes, while 5 bytes would make the padding size negative and the allocation would throw.
	 */
	@Override
	protected void writeArray(ByteWriter dataStream) {
		dataStream.writeByteArray(bytes);
		dataStream.writeBytes(new byte[4 - bytes.length]);
	}
}
