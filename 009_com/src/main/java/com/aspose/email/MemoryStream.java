/*
 * In-memory stream that keeps its content as characters in a TextBuffer. write decodes incoming
 * bytes with the default encoding and appends the text, while read narrows each stored character
 * back to a byte at the current position. Length is the character count and position is an int
 * index into it.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.shared.port.runtime.system.exceptions.ArgumentException;
import com.belvovio.parser.internal.shared.port.runtime.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.shared.port.runtime.system.exceptions.ArgumentOutOfRangeException;

final class MemoryStream extends StreamBase {

	private final Encoding encoding = Encoding.getDefault();
	private final TextBuffer buffer;
	private int position;

	public MemoryStream() {
		this(16);
	}

	public MemoryStream(int initialCapacity) {
		if (initialCapacity < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		buffer = new TextBuffer(initialCapacity);
	}

	@Override
	public String toString() {
		return buffer.toString();
	}

	@Override
	public boolean canRead() {
		// Reports readability only while unread characters remain, so it turns false at the end
		// and for an empty stream.
		if (getPosition() >= getLength()) {
			return false;
		}
		return true;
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
		// Accepts 0 through the buffer's current capacity, which can exceed the length.
		if (value < 0 || value > buffer.capacity()) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}

		this.position = (int) value;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		int i;
		if (buffer == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (offset < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		if (buffer.length - offset < count) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (position >= getLength()) {
			return 0;
		}

		// Example: with length 5, position 3 and count 4, two characters are copied and 2 is
		// returned; the end is checked before each copy.
		for (i = 0; i < count; i++) {
			if (position >= getLength()) {
				return i;
			}

			buffer[offset + i] = (byte) this.buffer.charAt(position);
			setPosition(getPosition() + 1);
		}
		return i;
	}

	@Override
	public long seek(long offset, int origin) {
		// Only Begin passes through setPosition and its range check; Current and End change the
		// field directly, and any other origin leaves the position as it is.
		switch (origin) {
			case 0: // SeekOrigin.Begin
				setPosition(offset);
				break;
			case 1: // SeekOrigin.Current
				position += (int) offset;
				break;
			case 2: // SeekOrigin.End
				position = buffer.length() + (int) offset;
				break;
		}
		return getPosition();
	}

	@Override
	public void setLength(long value) {
		if (value < 0 || value > buffer.capacity()) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		buffer.setLength((int) value);
	}

	@Override
	public void flush() {}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		if (buffer == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (offset < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		if (buffer.length - offset < count) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// Text is appended at the end of the buffer whatever the position, and position then grows
		// by the byte count, not by the number of characters appended.
		this.buffer.append(encoding.getString(buffer, offset, count));

		position += count;
	}
}
