/*
 * Holds a tag's value as raw bytes using the 4-byte field rule that read also follows: up to 4
 * bytes sit in the entry itself, while longer values live elsewhere and the entry holds a 32-bit
 * offset to them. write emits only the out-of-line bytes and writeData emits only the inline
 * field, so for any length just one of them writes the value bytes. getCount and getOffset are
 * derived from the current array, so setValue or setBytes changes what both writers produce.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.buffers.ArrayCopier;
import com.belvovio.parser.internal.core.common.imaging.tiff.conversion.Operators;
import com.belvovio.parser.internal.core.common.imaging.tiff.io.ByteWriter;
import com.belvovio.parser.internal.tiff.ExifEntry;

public final class ByteArrayValue extends ExifEntry {
	/**
	 * May be null; getCount then reports 0 and writeData emits four zero bytes.
	 */
	private byte[] bytes;

	public ByteArrayValue(int tag) {
		super(tag);
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	@Override
	public long getCount() {
		long result = 0L;
		if (bytes != null) {
			result = Operators.castToLong(Integer.valueOf(bytes.length), 9);
		}

		return result;
	}

	@Override
	public int getType() {
		return 7;
	}

	@Override
	public long getOffset() {
		long count = getCount();
		// Inline values need no out-of-line space, so 3 bytes give 0 here while 10 bytes give 10.
		if (Operators.castToLong(Long.valueOf(count), 10) <= 4L) {
			count = 0L;
		}

		return count;
	}

	@Override
	public Object getValue() {
		return bytes;
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !Operators.isInstanceOf(value, byte[].class)) {
			throw new ArgumentException("Only byte array is supported.");
		}

		bytes = Operators.castAs(value, byte[].class);
	}

	@Override
	public long write(ByteWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		long count = 0L;
		// Values of 4 bytes or fewer are left to writeData, so this returns 0 for them.
		if (bytes != null && bytes.length > 4) {
			dataStream.writeBytes(bytes);
			count = Operators.castToLong(Integer.valueOf(bytes.length), 9);
		}

		return count;
	}

	@Override
	protected void read(ByteWriter dataStream, long count) {
		if (Operators.castToLong(Long.valueOf(count), 10) <= 4L) {
			bytes = new byte[(int) Operators.castToLong(Long.valueOf(count), 10)];
			dataStream.readBytesInto(bytes);
		} else {
			// The stored word is masked to an unsigned 32-bit offset before seeking to the value.
			dataStream.seek(dataStream.readInts(1)[0] & 0xffffffffL, 0);
			bytes = dataStream.readBytes(count);
		}
	}

	@Override
	protected void writeData(ByteWriter dataStream, long dataStreamStartOffset) {
		if (Operators.castToLong(Long.valueOf(getCount()), 10) > 4L) {
			dataStream.skip(dataStreamStartOffset);
		} else {
			if (bytes != null) {
				dataStream.writeBytes(bytes);
				// Pads out the 4-byte field, so 3 bytes get one zero byte.
				dataStream.writeBytes(new byte[4 - bytes.length]);
			} else {
				dataStream.writeBytes(new byte[4]);
			}
		}
	}

	@Override
	protected ExifEntry createCopy() {
		return new ByteArrayValue(getTag());
	}

	@Override
	protected void copyTo(ExifEntry entry) {
		((ByteArrayValue) entry).bytes = ArrayCopier.cloneBytes(bytes);
		super.copyTo(entry);
	}
}
