package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * A class to wrap another stream so only reading is possible.
 */
final class ReadOnlyStream extends StreamHelper implements StreamCloneable {
	/**
	 * Current position.
	 */
	private long position;

	/**
	 * Access to the source stream.
	 */
	private SharedStreamSource source;

	private ReadOnlyStream(ReadOnlyStream strm) {
		strm.source.addRef();
		this.source = strm.source;
		this.position = strm.position;
	}

	public ReadOnlyStream(Stream input, boolean canTimeOut) {
		this.source = new StreamSource(input, canTimeOut);
		this.position = input.getPosition();
	}

	@Override
	public final Stream getStream() {
		return new ReadOnlyStream(this);
	}

	/**
	 * Close stream.
	 */
	@Override
	public void close() {
		if (this.source != null) {
			this.source.release();
			this.source = null;
		}
		super.close();
	}

	/**
	 * Flush the stream.
	 */
	@Override
	public void flush() {
		throw new NotSupportedException();
	}

	/**
	 * Reads from the stream.
	 * 
	 * @param buffer
	 *            Byte array
	 * @param offset
	 *            Offset
	 * @param count
	 *            Count of bytes to read.
	 * @return Returns the number of bytes read.
	 */
	@Override
	public int read(byte[] buffer, int offset, int count) {
		int bytesRead = this.source.read(this.position, buffer, offset, count);
		this.position += bytesRead;
		return bytesRead;
	}

	/**
	 * Seeks within the stream.
	 */
	@Override
	public long seek(long offset, int origin) {
		switch (origin) {
		case 0:
			break;
		case 1:
			offset += this.position;
			break;
		case 2:
			offset += this.getLength();
			break;
		default:
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		if (0L > offset) {
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}
		this.position = offset;
		return this.position;
	}

	/**
	 * Not supported
	 */
	@Override
	public void setLength(long value) {
		throw new NotSupportedException();
	}

	/**
	 * Not supported
	 */
	@Override
	public void write(byte[] buffer, int offset, int count) {
		throw new NotSupportedException();
	}

	/**
	 * True, if the stream can read.
	 */
	@Override
	public boolean canRead() {
		return this.source != null;
	}

	/**
	 * True, if the stream can seek.
	 */
	@Override
	public boolean canSeek() {
		return this.source != null;
	}

	/**
	 * True, if the stream can write.
	 */
	@Override
	public boolean canWrite() {
		return false;
	}

	/**
	 * Returns the length of the stream.
	 */
	@Override
	public long getLength() {
		return this.source.getLength();
	}

	/**
	 * Gets and sets the position within the stream.
	 */
	@Override
	public long getPosition() {
		return this.position;
	}

	@Override
	public void setPosition(long value) {
		// position may be longer than length
		if (value < 0) {
			throw new ArgumentOutOfRangeException(XorStringDecoder.decode(new byte[] {}));
		}
		this.position = value;
	}
}
