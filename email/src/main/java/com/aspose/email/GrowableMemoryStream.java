package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Memory Stream.
 */
final class GrowableMemoryStream extends StreamHelper {
	public GrowableMemoryStream() {
		this(16);
	}

	public GrowableMemoryStream(int capacity) {
		if (capacity < 0) {
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}
		this.buffer = new TextBuilder(capacity);
	}

	/**
	 * Converter which used during reading and writing.
	 */
	private final TextEncoding converter = TextEncoding.getDefault();

	private final TextBuilder buffer;

	/**
	 * Returns string representation of the stream.
	 */
	@Override
	public String toString() {
		return buffer.toString();
	}

	/**
	 * Position of the stream.
	 */
	private int position;

	/**
	 * True, if the current stream supports reading.
	 */
	@Override
	public boolean canRead() {
		if (getPosition() >= getLength()) {
			return false;
		}

		return true;
	}

	/**
	 * True, if the current stream support seek.
	 */
	@Override
	public boolean canSeek() {
		return true;
	}

	/**
	 * True, if the stream supports writing.
	 */
	@Override
	public boolean canWrite() {
		return true;
	}

	/**
	 * Length of the stream.
	 */
	@Override
	public long getLength() {
		return buffer.getLength();
	}

	/**
	 * Position within the stream.
	 */
	@Override
	public long getPosition() {
		return position;
	}

	@Override
	public void setPosition(long value) {
		if (value < 0 || value > buffer.getCapacity()) {
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));

		}
		position = (int) value;
	}

	/**
	 * Read bytes from the stream.
	 */
	@Override
	public int read(byte[] buffer, int index, int count) {
		if (buffer == null) {
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (index < 0) {
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}
		if (buffer.length - index < count) {
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		if (position >= getLength()) {
			return 0;
		}
		// read one byte at a time.
		int i = 0;
		for (; i < count; i++) {
			if (position >= getLength()) {
				return i;
			}
			buffer[index + i] = (byte) (this.buffer.charAt(position));

			setPosition(getPosition() + 1);
		}
		return i;
	}

	/**
	 * Seek within the stream.
	 */
	@Override
	public long seek(long offset, int seekOrigin) {
		switch (seekOrigin) {
			case 0:
				setPosition(offset);
				break;

			case 1:
				this.position += (int) offset;
				break;

			case 2:
				position = buffer.getLength() + (int) offset;
				break;
		}
		return getPosition();
	}

	/**
	 * Sets the length of the stream.
	 */
	@Override
	public void setLength(long value) {
		if (value < 0 || value > buffer.getCapacity()) {
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));

		}
		buffer.setLength((int) value);
	}

	@Override
	public void flush() {
	}

	/**
	 * Writes data to the stream. Data is written into the Buffer internally.
	 */
	@Override
	public void write(byte[] buffer, int index, int count) {
		if (buffer == null) {
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (index < 0) {
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}
		if (buffer.length - index < count) {
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		this.buffer.append(converter.getString(buffer, index, count));

		position += count;
	}
}
