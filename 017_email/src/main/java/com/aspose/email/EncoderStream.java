/*
 * Passes bytes through a BaseEncoder in one direction over a wrapped Stream. Mode 0 decodes while
 * reading from the inner stream, and mode 1 encodes while writing to it. Reads refill a 4096-byte
 * buffer from the inner stream and let the encoder convert from that buffer into the caller's
 * array. Writes convert caller bytes into the buffer and forward them to the inner stream. The
 * stream counts as open while the inner reference is non-null. Seeking replays decoding, and the
 * total length is found by decoding a deep clone to the end.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DeepCloneable;
import com.aspose.email.internal.core.MathUtil;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

class EncoderStream extends Stream implements DeepCloneable, Cloneable {
	public EncoderStream(Stream stream, BaseEncoder encoder, byte mode) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}

		if (encoder == null) {
			throw new ArgumentNullException("encoder");
		}

		if (mode == 0) {
			if (!stream.canRead()) {
				throw new NotSupportedException();
			}
		} else {
			if (!stream.canWrite()) {
				throw new NotSupportedException();
			}
		}

		this.stream = stream;
		this.encoder = encoder;
		this.mode = mode;
		this.seekWrapped = true;
		// Long.MAX_VALUE means the decoded length is not known yet; getLength and seek fill it in.
		this.knownLength = Long.MAX_VALUE;
		this.buffer = new byte[4096];
	}

	private void ensureOpen() {
		if (!isOpen()) {
			throw new ObjectDisposedException("EncoderStream");
		}
	}

	public Object deepClone() {
		ensureOpen();

		if (1 == mode) {
			throw new NotSupportedException();
		}

		// A seekable inner stream that is not cloneable is wrapped in CloneableStream, and the
		// wrapper replaces this.stream, so this instance also reads through it from then on.
		DeepCloneable cloneableSource = TypeUtils.tryCast(stream, DeepCloneable.class);
		if (cloneableSource == null && stream.canSeek()) {
			stream = new CloneableStream(stream, seekWrapped);
			this.seekWrapped = true;
			cloneableSource = TypeUtils.tryCast(stream, DeepCloneable.class);
		}

		if (cloneableSource == null) {
			throw new NotSupportedException();
		}

		EncoderStream clone = null;

		try {
			clone = TypeUtils.tryCast(super.clone(), EncoderStream.class);
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}

		// super.clone copies position and the buffer window, so the clone resumes at the same
		// decoding point. Its own buffer, inner stream and encoder keep reads on one side from
		// moving the other.
		clone.buffer = TypeUtils.tryCast(buffer.clone(), byte[].class);
		clone.stream = (Stream) cloneableSource.deepClone();

		try {
			clone.encoder = this.encoder.cloneEncoder();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}

		return clone;
	}

	@Override
	public final void close() {
		if (isOpen()) {
			// Writing streams first ask the encoder for its final bytes. Setting stream to null is
			// what makes isOpen false. close does not dispose the inner stream, but dispose(true)
			// does.
			if (canWrite()) {
				writeEncoded(true);
			}

			stream = null;
			encoder.dispose();
            encoder = null;
			super.close();
		}
	}

	@Override
	protected void dispose(boolean disposing) {
		if (disposing) {
			if (null != stream) {
				stream.dispose();
			}
			if (null != encoder) {
				encoder.dispose();
			}
		}

        stream = null;
        encoder = null;

		super.dispose(disposing);
	}

	public final void flush() {
		ensureOpen();

		if (!canWrite()) {
			throw new NotSupportedException();
		}

		writeEncoded(false);
		stream.flush();
	}

	private void writeEncoded(boolean flush) {
		CodecProgress progress = new CodecProgress();

		// Feeds no input and drains pending encoder output one buffer at a time. It stops when a
		// call yields nothing or the encoder reports completion.
		do {
			encoder.convert(null, 0, 0, buffer, 0, Array.boxing(buffer).getLength(),
					flush, progress);
			stream.write(buffer, 0, progress.getOutputUsed());
		} while (0 < progress.getOutputUsed() && !progress.isCompleted());
	}

	public final int read(byte[] array, int offset, int count) {
		ensureOpen();

		if (!canRead()) {
			throw new NotSupportedException();
		}

		if (null == array) {
			throw new ArgumentNullException("array");
		}

		if (offset + count > Array.boxing(array).getLength()) {
			throw new ArgumentOutOfRangeException();
		}

		if (0 <= offset && 0 <= count) {
			int totalRead = 0;

			// When the inner read returns 0, bufferLength == 0 is passed as the flush flag so the
			// encoder emits its tail. endOfInput is set only once the encoder also completes.
			while (!endOfInput && count != 0) {
				CodecProgress progress = new CodecProgress();

				if (bufferLength == 0) {
					bufferOffset = 0;
					bufferLength = stream.read(buffer, 0, 4096);
				}

				encoder.convert(buffer, bufferOffset, bufferLength, array, offset,
						count, bufferLength == 0, progress);

				if (bufferLength == 0 && progress.isCompleted()) {
					endOfInput = true;
				}

				// Output advances the caller's window and position, and input advances the buffer
				// window. Example: bufferLength 4096 with inputUsed 1000 leaves bufferOffset 1000
				// and bufferLength 3096.
				count -= progress.getOutputUsed();
				offset += progress.getOutputUsed();
				totalRead += progress.getOutputUsed();
				position += progress.getOutputUsed();
				bufferOffset += progress.getInputUsed();
				bufferLength -= progress.getInputUsed();
			}

			return totalRead;
		}

		throw new ArgumentOutOfRangeException((offset < 0) ? "offset" : "count");
	}

	public final long seek(long offset, int origin) {
		ensureOpen();

		if (!canSeek()) {
			throw new NotSupportedException();
		}

		if (origin == 1) {
			offset += this.position;
		} else if (origin == 2) {
			// With an unknown length, seek(0, end) targets Long.MAX_VALUE, so the forward loop
			// below decodes to the end and records knownLength without cloning.
			if (this.knownLength == Long.MAX_VALUE && offset == 0L) {
				offset = Long.MAX_VALUE;
			} else {
				offset += getLength();
			}
		}

		if (offset < 0) {
			throw new ArgumentOutOfRangeException("offset");
		}

		// The decoder cannot go back, so a backward seek resets the encoder, the buffer window and
		// the inner stream, then decodes forward from zero.
		if (offset < this.position) {
			this.bufferOffset = 0;
			this.bufferLength = 0;
			this.endOfInput = false;
			this.encoder.reset();
			this.stream.seek(0L, 0);
			this.position = 0L;
		}

		if (offset > this.position) {
			long remaining = offset - this.position;
			byte[] scratch = new byte[4096];

			// Decoded bytes are discarded. A read of 0 means the end came first, so the result is
			// clamped. Example: seeking to 10000 over 6000 decoded bytes returns 6000.
			while (remaining > 0) {
				int count = read(scratch, 0,
						(int) MathUtil.min(remaining, 4096L));

				if (count == 0) {
					if (this.knownLength == Long.MAX_VALUE) {
						this.knownLength = this.position;
					}

					offset = this.position;
					break;
				}

				remaining -= count;
			}
		}

		return offset;
	}

	public final void setLength(long value) {
		ensureOpen();
		throw new NotSupportedException();
	}

	public final void write(byte[] array, int offset, int count) {
		ensureOpen();

		if (!canWrite()) {
			throw new NotSupportedException();
		}

		if (null == array) {
			throw new ArgumentNullException("array");
		}

		if (count + offset > Array.boxing(array).getLength()) {
			throw new ArgumentException();
		}

		if (0 <= offset && 0 <= count) {
			while (count != 0) {
				CodecProgress progress = new CodecProgress();
				encoder.convert(array, offset, count, buffer, 0, Array
						.boxing(buffer).getLength(), false, progress);
				count -= progress.getInputUsed();
				offset += progress.getInputUsed();
				// position counts input bytes accepted, so in write mode getLength reports the
				// unencoded length.
				position += progress.getInputUsed();
				stream.write(buffer, 0, progress.getOutputUsed());
			}
		} else {
			throw new ArgumentOutOfRangeException((offset < 0) ? "offset"
					: "count");
		}
	}

	public final boolean canRead() {
		return mode == 0 && isOpen();
	}

	public final boolean canSeek() {
		return mode == 0 && isOpen() && stream.canSeek();
	}

	public final boolean canWrite() {
		return 1 == mode && isOpen();
	}

	private boolean isOpen() {
		return null != stream;
	}

	public final long getLength() {
		ensureOpen();

		if (mode != 0) {
			return this.position;
		}

		if (Long.MAX_VALUE == this.knownLength) {
			// Decode the rest through a copy to learn the total length
			Stream copy = (Stream) deepClone();
			long pos = this.position;
			byte[] scratch = new byte[4096];

			// Counting starts from this.position because the clone resumes where this stream
			// stands, and this stream's own position is left unchanged.
			for (long read = 0L; (read = copy.read(scratch, 0, 4096)) > 0; pos += read) {
			}

			this.knownLength = pos;
		}

		return this.knownLength;
	}

	public final long getPosition() {
		ensureOpen();
		return this.position;
	}

	public final void setPosition(long value) {
		ensureOpen();
		// As an absolute seek, moving back re-decodes from the start.
		seek(value, 0);
	}

	private byte mode;

	private byte[] buffer;

	/**
	 * bufferOffset and bufferLength describe the part of buffer read from the inner stream but not
	 * yet consumed by the encoder.
	 */
	private int bufferLength;

	private int bufferOffset;

	private BaseEncoder encoder;

	/**
	 * Once set, reads return 0 until a backward seek clears it.
	 */
	private boolean endOfInput;

	private long knownLength;

	private boolean seekWrapped;

	private long position;

	private Stream stream;
}
