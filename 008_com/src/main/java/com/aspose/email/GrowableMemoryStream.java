/*
 * An in-memory seekable stream that stores its content as characters in a TextBuilder rather than
 * as bytes. Each write decodes the bytes with the default encoding and appends the text at the
 * end, whatever the position. Reads return each character from the current position narrowed to a
 * byte. Length is a character count, so it equals the bytes written only when the default encoding
 * maps one byte to one character.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final class GrowableMemoryStream extends StreamUtils {
	public GrowableMemoryStream() {
		this(16);
	}

	public GrowableMemoryStream(int reservation) {
		if (reservation < 0)
			throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}));

		// The reservation only sets the starting capacity; the length stays 0.
		buffer = new TextBuilder(reservation);
	}

	private final EncodingProvider defaults = EncodingProvider.getDefault();

	@Override
	public String toString() {
		return buffer.toString();
	}

	@Override
	public boolean canRead() {
		if (getPosition() >= getLength())
			return false;
		return  true;
	}

	@Override
	public boolean canSeek() {
		return true;
	}

	@Override
	public boolean canWrite() {
		return true;
	}

	@Override
	public long getLength() {
		return buffer.length();
	}

	@Override
	public long getPosition() {
		return position;
	}

	@Override
	public void setPosition(long value) {
		// The bound is capacity, not length, so position may sit past the last character; reads
		// then return 0.
		if (value < 0 || value > buffer.capacity())
			throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}));

		position = (int) value;
	}

	@Override
	public int read(byte[] buf, int offset, int count) {
		if (buf == null)
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		if (offset < 0)
			throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}));
		if (count < 0)
			throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}));
		if (buf.length - offset < count)
			throw new ArgumentException(zbfb.a(new byte[]{}));

		if (this.position >= getLength())
			return 0;

		int i;
		for (i = 0; i < count; ++i) {
			if (position >= getLength())
				break;
			// The cast keeps only the low 8 bits of each character.
			buf[offset + i] = (byte) buffer.charAt((int) position);
			setPosition(getPosition() + 1);
		}
		return i;
	}

	@Override
	public long seek(long offset, int origin) {
		// Origin 0 sets the position through the range check. Origins 1 and 2 adjust it directly
		// without that check; for example, length 10 with seek(-3, 2) gives 7. Any other origin
		// leaves the position unchanged.
		switch (origin) {
			case 0:
				this.setPosition(offset);
				break;

			case 1:
				this.position += (int)offset;
				break;

			case 2:
				this.position = buffer.length() + (int)offset;
				break;

			default:
				break;
		}

		return this.getPosition();
	}

	@Override
	public void setLength(long value) {
		// Like setPosition, this is bounded by capacity, so the length can only be set within the
		// space already reserved.
		if (value < 0 || value > buffer.capacity())
			throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}));

		buffer.setLength((int) value);
	}

	@Override
	public void flush() {
	}

	@Override
	public void write(byte[] buf, int offset, int count) {
		if (buf == null)
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		if (offset < 0)
			throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}));
		if (count < 0)
			throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}));
		if (buf.length - offset < count)
			throw new ArgumentException(zbfb.a(new byte[]{}));

		// Text is appended at the end rather than written at position. Position then advances by
		// count bytes, not by the number of characters appended.
		buffer.append(defaults.getString(buf, offset, count));
		position += count;
	}

	private final TextBuilder buffer;
	private int position;
}
