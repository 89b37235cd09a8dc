/*
 * Exposes a TextBuilder as a seekable, read-only stream. read turns each character into one byte
 * at an int position, write throws, and setLength can only shorten the text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class TextBuilderStream extends StreamHelper {

	private final TextBuilder innerBuilder;
	private int innerPosition;

	public TextBuilderStream() {
		// The default capacity is 16 characters.
		this(16);
	}

	public TextBuilderStream(int capacity) {
		if (capacity < 0) {
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode(new byte[]{}));
		}
		innerBuilder = new TextBuilder(capacity);
	}

	public TextBuilderStream(String text) {
		this(text, 16);
	}

	public TextBuilderStream(String text, int capacity) {
		innerBuilder = new TextBuilder(text, capacity);
	}

	public TextBuilderStream(TextBuilder builder) {
		// Keeps the given builder itself, so later changes to it show through this stream.
		innerBuilder = builder;
	}

	@Override
	public String toString() {
		return innerBuilder.toString();
	}

	@Override
	public boolean canRead() {
		// Readable only while data remains, so this turns false at the end of the text.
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
		return false;
	}

	@Override
	public long getLength() {
		return innerBuilder.getLength();
	}

	@Override
	public long getPosition() {
		return innerPosition;
	}

	@Override
	public void setPosition(long value) {
		// The position may equal the length, which marks the end of data.
		if (value < 0 || value > innerBuilder.getLength()) {
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode(new byte[]{}));
		}

		innerPosition = (int) value;

		return;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		if (buffer == null) {
			throw new ArgumentNullException(
					StringDecoder.decode(new byte[]{}));
		}

		if (offset < 0) {
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode(new byte[]{}));
		}

		if (count < 0) {
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode(new byte[]{}));
		}

		// The buffer must have room for count bytes starting at offset.
		if (buffer.length - offset < count) {
			throw new ArgumentException(
					StringDecoder.decode(new byte[]{}));
		}

		if (innerPosition >= getLength()) {
			return 0;
		}

		int value = 0;
		for (value = 0; value < count; ++value) {
			if (innerPosition >= getLength()) {
				// Returns the number copied so far once the text runs out, e.g. 3 when count is 5
				// and only 3 characters remain.
				return value;
			}

			// The cast keeps only the low 8 bits of each character: 'é' (0xE9) becomes byte 0xE9,
			// and U+0100 becomes 0.
			buffer[offset + value] = (byte) innerBuilder.charAt(innerPosition);
			setPosition(getPosition() + 1);
		}
		return value;
	}

	// origin: 0 = begin, 1 = current, 2 = end
	@Override
	public long seek(long offset, int origin) {
		switch (origin) {
		case 0:
			setPosition(offset);
			break;
		case 1:
			// Origins 1 and 2 assign innerPosition directly rather than through setPosition. For
			// example, seek(-3, 2) on a length of 10 gives position 7.
			innerPosition += (int) offset;
			break;
		case 2:
			innerPosition = innerBuilder.getLength() + (int) offset;
			break;
		default:
			// An unknown origin leaves the position unchanged.
			break;
		}
		return getPosition();
	}

	@Override
	public void setLength(long value) {
		// Only values up to the current length are accepted, so this can truncate the text but
		// never extend it.
		if (value < 0 || value > innerBuilder.getLength()) {
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode(new byte[]{}));
		}
		innerBuilder.setLength((int) value);
	}

	@Override
	public void flush() {
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		throw new InvalidOperationException();
	}
}
