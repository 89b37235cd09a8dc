/*
 * Holds a tag's signed 16-bit values. At 2 bytes each, up to two values fit the 4-byte entry
 * field: read takes them in place and writeArray writes them with padding. Three or more are
 * written by write and read back through an unsigned 32-bit offset.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.buffers.ArrayCopier;
import com.belvovio.parser.internal.core.common.imaging.tiff.conversion.Operators;
import com.belvovio.parser.internal.core.common.imaging.tiff.io.ByteWriter;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public final class SignedShortArrayValue extends ArrayTag {
	private short[] shorts;

	public SignedShortArrayValue(int tag) {
		super(tag);
	}

	public void setShorts(short[] shorts) {
		this.shorts = shorts;
	}

	@Override
	public NetArray getArrayValue() {
		return NetArray.wrap(shorts);
	}

	@Override
	public long getComponentSize() {
		return 2L;
	}

	@Override
	public int getType() {
		return 8;
	}

	@Override
	public Object getValue() {
		return shorts;
	}

	@Override
	public void setValue(Object value) {
		if (value != null && !Operators.isInstanceOf(value, short[].class)) {
			throw new ArgumentException("Only signed short array is supported.");
		}

		this.shorts = Operators.castAs(value, short[].class);
	}

	@Override
	public long write(ByteWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException("dataStream");
		}

		long count = 0L;
		// Two shorts already fill the field, so only three or more are written out of line;
		// otherwise 0 is returned.
		if (shorts != null && shorts.length > 2) {
			dataStream.writeShorts(shorts);
			// Number of bytes written
			count = Operators.castToLong(Long.valueOf(Operators.castToLong(Long.valueOf(Operators.castToLong(Integer.valueOf(shorts.length), 9)), 10) * 2L), 10);
		}

		// The out-of-line byte count is the length times 2, so 5 shorts give 10.
		return count;
	}

	@Override
	protected void read(ByteWriter dataStream, long count) {
		// Both branches read count shorts; they differ only in whether the entry word is first
		// used as an offset.
		if (Operators.castToLong(Long.valueOf(count), 10) <= 2L) {
			shorts = dataStream.readShorts(count);
		} else {
			dataStream.seek(dataStream.readInts(1)[0] & 0xffffffffL, 0);
			shorts = dataStream.readShorts(count);
		}
	}

	@Override
	protected ExifEntry createCopy() {
		return new SignedShortArrayValue(getTag());
	}

	@Override
	protected void copyTo(ExifEntry entry) {
		((SignedShortArrayValue) entry).shorts = ArrayCopier.cloneShorts(shorts);
		super.copyTo(entry);
	}

	@Override
	protected void writeArray(ByteWriter dataStream) {
		dataStream.writeShorts(shorts);
		// Zero padding to 4 bytes: one short adds 2 bytes, two add none, and an empty array adds
		// 4.
		dataStream.writeBytes(new byte[4 - shorts.length * 2]);
	}
}
