/*
 * Stream over an in-memory character buffer. write converts bytes to text with the default
 * encoding and appends it, while read returns buffer characters from the current position, each
 * narrowed to a byte. The position field is shared by read, write, seek and setPosition. Length is
 * the buffer's character count, and positions and lengths are bounded by the buffer's capacity
 * rather than its length.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

final class MemoryBufferStream extends StreamCopier {
	private final TextEncoding converter = TextEncoding.getDefault();
	private final ItemTarget buffer;
	private int position;

	public MemoryBufferStream() {
		this(16);
	}

	public MemoryBufferStream(int initialCapacity) {
		if (initialCapacity < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

		buffer = new ItemTarget(initialCapacity);
	}

	@Override
	public final String toString() {
		return buffer.toString();
	}

	@Override
	public final boolean canRead() {

		// Readable only while the position is before the end, so it turns false after the last
		// character is read.
		if (getPosition() >= getLength())
			return false;
		else
			return true;
	}

	@Override
	public final boolean canSeek() {

		return true;
	}

	@Override
	public final boolean canWrite() {

		return true;
	}

	@Override
	public final long getLength() {

		return buffer.getLength();
	}

	@Override
	public final long getPosition() {

		return position;
	}

	@Override
	public final void setPosition(long value) {

		// The upper bound is the capacity, so a position past the current length is accepted; read
		// then returns 0.
		if ((value >= 0) && (value <= buffer.getCapacity())) {
			position = (int) value;
			return;
		}
		throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

	}

	@Override
	public final int read(byte[] buffer, int offset, int count) {
		if (buffer == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (offset < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

		if (count < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

		if ((buffer.length - offset) < count)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		if (position >= getLength())
			return 0;

		int read = 0;

		for (read = 0; read < count; read++) {
			if (position >= getLength())
				return read;

			// Each char is cast to byte, keeping only its low eight bits: U+263A reads as 0x3A.
			buffer[offset + read] = (byte) this.buffer.charAt(position);

			setPosition(getPosition() + 1);
		}

		return read;
	}

	@Override
	public final long seek(long offset, int origin) {
		switch (origin) {
		case 0:
			// Only origin 0 goes through setPosition's range check. Origins 1 and 2 assign
			// directly, and any other origin leaves the position as it is.
			setPosition(offset);
			break;

		case 1:
			position += (int) offset;
			break;

		case 2:
			// Origin 2 counts from the end: length 10 with offset -3 gives position 7.
			position = buffer.getLength() + (int) offset;
			break;
		}

		return getPosition();
	}

	@Override
	public final void setLength(long value) {

		if ((value >= 0) && (value <= buffer.getCapacity())) {
			buffer.setLength((int) value);
			return;
		}

		throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

	}

	@Override
	public final void flush() {
	}

	@Override
	public final void write(byte[] buffer, int offset, int count) {
		if (buffer == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (offset < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

		if (count < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));

		if ((buffer.length - offset) < count)
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));

		// Text is always appended at the end regardless of the position, and the position moves by
		// count, the number of input bytes.
		this.buffer.append(converter.getString(buffer, offset, count));
		position += count;
	}
}
