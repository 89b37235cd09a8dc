/*
 * A read-only, seekable stream over a MessageBuilder that returns each character as one byte and
 * tracks its own int position. write throws InvalidOperationException, and setLength can only
 * shrink the text.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

final class TextReadStream extends StreamCopier {
	public TextReadStream() {
		this(16);
	}

	public TextReadStream(int capacity) {
		// A negative capacity throws ArgumentOutOfRangeException; the no-argument constructor
		// passes 16.
		if (capacity < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder
					.decode(new byte[] {}));
		}

		builder = new com.aspose.email.internal.text.MessageBuilder(capacity);
	}

	public TextReadStream(com.aspose.email.internal.text.MessageBuilder builder) {
		// The given builder object is kept, so later changes to it show through the stream.
		this.builder = builder;
	}

	private final com.aspose.email.internal.text.MessageBuilder builder;

	@Override
	public final String toString() {
		return builder.toString();
	}

	private int position;

	@Override
	public final boolean canRead() {
		// Returns false once the position reaches the length, so an empty builder is never
		// readable.
		if (getPosition() >= getLength()) {
			return false;
		} else {
			return !false;
		}
	}

	@Override
	public final boolean canSeek() {
		return !false;
	}

	@Override
	public final boolean canWrite() {
		return false;
	}

	@Override
	public final long getLength() {
		return builder.length();
	}

	@Override
	public final long getPosition() {
		return position;
	}

	@Override
	public final void setPosition(long value) {
		// The position may equal the length, which is the end point, but not exceed it or go below
		// 0.
		if (value < 0 || value > (long) builder.length()) {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
		}
		position = (int) value;
	}

	@Override
	public final int read(byte[] buffer, int offset, int count) {
		if (buffer == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (offset < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder
					.decode(new byte[] {}));
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException(StringDecoder
					.decode(new byte[] {}));
		}
		// The checks run in order: null buffer, negative offset, negative count, then a window
		// that is too small. For example, buffer length 10 with offset 8 and count 3 throws
		// ArgumentException.
		if (buffer.length - offset < count) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		// At or past the end, the read returns 0 without touching the buffer.
		if (position >= getLength()) {
			return 0;
		}

		int index;
		for (index = 0; index < count; index++) {
			if (position >= getLength()) {
				break;
			}
			// Each char is narrowed to a byte, keeping only its low 8 bits: 0xE9 stays 0xE9, while
			// U+0141 becomes 0x41.
			buffer[offset + index] = (byte) builder.charAt(position);
			// Advancing through setPosition re-checks the bounds. The loop stops at the end, so
			// fewer bytes than requested may be returned: with 5 chars left and count 8, the read
			// returns 5.
			setPosition(getPosition() + 1);
		}

		return index;
	}

	@Override
	public final long seek(long offset, int origin) {
		// Origins 0, 1 and 2 mean beginning, current position and end. Only origin 0 goes through
		// setPosition's range check; origins 1 and 2 assign directly, and any other origin leaves
		// the position unchanged.
		switch (origin) {
		case 0: { // from the beginning
			setPosition(offset);
			break;
		}
		case 1: { // from the current position
			position += (int) offset;
			break;
		}
		case 2: { // from the end
			position = builder.length() + (int) offset;
			break;
		}
		}
		return getPosition();
	}

	@Override
	public final void setLength(long value) {
		// Only truncation is allowed; a length above the current one throws
		// ArgumentOutOfRangeException.
		if (value < 0 || value > (long) builder.length()) {
			throw new ArgumentOutOfRangeException(StringDecoder
					.decode(new byte[] {}));
		}

		builder.setLength((int) value);
	}

	@Override
	public final void flush() {
	}

	@Override
	public final void write(byte[] buffer, int offset, int count) {
		throw new InvalidOperationException();
	}
}
