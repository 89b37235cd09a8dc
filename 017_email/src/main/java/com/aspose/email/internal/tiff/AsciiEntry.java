/*
 * Holds a tag whose value is one Latin-1 string followed by a terminator byte, reported as type
 * code 2. A value of up to four bytes, terminator included, is read and written inline in the
 * entry; a longer one is stored elsewhere and reached through an offset, which writeValue writes
 * and writeOffsetData fills.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.system.exceptions.ArgumentNullException;

final class AsciiEntry extends TiffTag {
	private String value;

	public AsciiEntry(int tagCode) {
		super(tagCode);
	}

	public String getValue() {
		return value;
	}

	@Override
	public long getDataSize() {
		// Starts at 1 for the terminator, so "abc" gives 4, which still fits inline.
		long size = 1L;
		if (value != null) {
			size = (size & 0xffffffffL) + (CodePage.getEncoding("Latin1").getByteCount(value) & 0xffffffffL);
		}

		return size;
	}

	@Override
	public int getTypeCode() {
		return 2;
	}

	@Override
	public long getExternalSize() {
		long size = getDataSize();
		if ((size & 0xffffffffL) <= 4L) {
			size = 0L;
		}

		return size;
	}

	@Override
	public Object getRawValue() {
		return value;
	}

	@Override
	protected void readValue(TiffDataReader dataReader, long count) {
		byte[] bytes;
		if ((count & 0xffffffffL) > 4L) {
			// The value does not fit inline: follow the stored offset.
			dataReader.seek(dataReader.readLong() & 0xffffffffL, 0);
			bytes = dataReader.readBytes(count);
		}
		else {
			bytes = new byte[4];
			dataReader.read(bytes);
		}

		// The last byte is dropped as the terminator: inline count 3 holding "ab" plus a zero
		// yields "ab", and count 0 yields an empty string.
		int length = (int) Math.min(count & 0xffffffffL, (long) bytes.length);
		this.value = length > 0 ? CodePage.getEncoding("Latin1").getString(bytes, 0, length - 1) : "";
	}

	@Override
	public void writeOffsetData(TiffDataReader data) {
		if (data == null) {
			throw new ArgumentNullException("dataStream");
		}

		if ((getDataSize() & 0xffffffffL) > 4L) {
			writeBytes(data);
		}
	}

	@Override
	protected void writeValue(TiffDataReader data, long dataPosition) {
		// Strings longer than three bytes live out of line, so the entry holds only dataPosition.
		if ((getDataSize() & 0xffffffffL) > 4L) {
			data.writeLong(dataPosition);
		}
		else {
			writeBytes(data);
		}
	}

	@Override
	protected TiffTag createEmpty() {
		return new AsciiEntry(getTagCode());
	}

	@Override
	protected void copyTo(TiffTag destination) {
		((AsciiEntry)destination).value = this.value;

		super.copyTo(destination);
	}

	/**
	 * Writes max(getDataSize(), 4) bytes: "ab" gives 2 bytes and 2 zeros, "abcdef" gives 6 and 1,
	 * and null gives four zeros.
	 */
	private void writeBytes(TiffDataReader data) {
		if (value != null) {
			byte[] bytes = CodePage.getEncoding("Latin1").getBytes(value);
			data.write(bytes);
			// Terminator, padded to at least four bytes in total.
			data.write(new byte[MathUtil.max(1, 4 - bytes.length)]);
		}
		else {
			data.write(new byte[4]);
		}
	}
}
