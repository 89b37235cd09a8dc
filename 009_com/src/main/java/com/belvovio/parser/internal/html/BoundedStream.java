/*
 * Wraps another stream and forwards every operation to it, while keeping its own start, limit and
 * position counters alongside. Start and position come from the wrapped stream's position at
 * construction, and limit comes from its length. Reads, seeks and writes move the own position,
 * and writes can raise the limit. getPosition and getLength still report the wrapped stream's
 * values, while getSubLength gives the span from start to limit.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.external.engine.pd.internal.ms.System.IO.Stream;

public class BoundedStream extends Stream {

	private Stream baseStream;
	private long limit;
	private long start;
	private long position;

	/**
	 * Example: a stream at position 10 with length 100 gives start 10, limit 100 and a sub length
	 * of 90.
	 */
	public BoundedStream(Stream stream) {
		this.baseStream = stream;
		this.start = this.position = stream.getPosition();
		this.limit = stream.getLength();
	}

	@Override
	public boolean canRead() {
		return this.baseStream.canRead();
	}

	@Override
	public boolean canSeek() {
		return this.baseStream.canSeek();
	}

	@Override
	public boolean canWrite() {
		return this.baseStream.canWrite();
	}

	@Override
	public long getLength() {
		return this.baseStream.getLength();
	}

	@Override
	public void setLength(long value) {
		// The limit is measured from start, so with start 10, setLength(50) makes the limit 60 and
		// getSubLength 50.
		this.limit = this.start + (int) value;
		this.baseStream.setLength(value);
	}

	public long getSubLength() {
		return this.limit - this.start;
	}

	@Override
	public long getPosition() {
		return this.baseStream.getPosition();
	}

	@Override
	public void setPosition(long value) {
		this.baseStream.setPosition(value);
	}

	@Override
	public void flush() {
		this.baseStream.flush();
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		// The own position moves by at most the room left before the limit. With position 95,
		// limit 100 and count 10 it moves by 5 to 100. The wrapped read still receives the full
		// count, and its return value is passed on.
		long delta = this.limit - this.position;
		if (delta > count) {
			delta = count;
		}
		if (delta > 0L) {
			this.position += delta;
		}
		return this.baseStream.read(buffer, offset, count);
	}

	@Override
	public int readByte() {
		if (this.position < limit) {
			this.position += 1L;
		}
		return this.baseStream.readByte();
	}

	@Override
	public long seek(long offset, int whence) {
		// whence: 0 = from start, 1 = from current position, 2 = from end
		switch (whence) {
		case 0: {
			long newPos = this.start + (int) offset;
			if (offset >= 0L && newPos >= this.start) {
				this.position = newPos;
			}
			break;
		}
		case 1: {
			long newPos = this.position + (int) offset;
			if (this.position + offset >= this.start && newPos >= this.start) {
				this.position = newPos;
			}
			break;
		}
		case 2: {
			long newPos = this.limit + (int) offset;
			if (this.limit + offset >= this.start && newPos >= this.start) {
				this.position = newPos;
			}
			break;
		}
		default:
			break;
		}

		// The cases above change only the own position; the wrapped seek then gets the original
		// offset and whence, and its result is returned.
		return this.baseStream.seek(offset, whence);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		// Writing past the limit raises it: position 98, limit 100 and count 5 set both the
		// position and the limit to 103.
		long newPos = this.position + count;
		if (newPos >= 0L) {
			if (newPos > this.limit) {
				this.limit = newPos;
			}
			this.position = newPos;
		}
		this.baseStream.write(buffer, offset, count);
	}

	@Override
	public void writeByte(byte value) {
		if (this.position >= this.limit) {
			this.limit = this.position + 1L;
		}
		this.position += 1L;
		this.baseStream.writeByte(value);
	}

}
