/*
 * Wraps another stream and passes its bytes through a Decoder. In mode 0 it reads raw bytes into a
 * 4096-byte buffer and hands back transformed output; in mode 1 it transforms written bytes and
 * writes the output on. Position counts bytes produced when reading but bytes consumed when
 * writing. The length of a reading stream is unknown, marked by Long.MAX_VALUE, until a seek hits
 * the end or getLength reads a clone to the end. Seeking backwards resets the decoder and replays
 * the inner stream from its start.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

class TransformStream extends Stream implements StreamProvider, Cloneable
{
	// 0 reads through the decoder, 1 writes through it
	private final byte mode;
	/**
	 * In read mode holds raw input, with bufferOffset and bufferCount marking the bytes not yet
	 * consumed; in write mode it receives transformed output before that output is written on.
	 */
	private byte[] buffer;
	private int bufferCount;
	private int bufferOffset;
	private Decoder decoder;
	private boolean endOfStream;
	private long length;
	private boolean ownsStream;
	private long position;
	private Stream stream;

	protected Object cloneObject() {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The direction must match the inner stream: mode 0 needs a readable stream and any other mode
	 * a writable one, or NotSupportedException is thrown.
	 */
	public TransformStream(Stream stream, Decoder decoder, byte mode)
	{
		if (stream == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		} else if (decoder == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		} else {
			if (mode == 0) {
				if (!stream.canRead()) {
					throw new NotSupportedException();
				}
			} else if (!stream.canWrite()) {
				throw new NotSupportedException();
			}

			this.stream = stream;
			this.decoder = decoder;
			this.mode = mode;
			this.ownsStream = true;
			this.length = Long.MAX_VALUE;
			this.buffer = new byte[4096];
		}
	}

	private void checkNotDisposed() {
		if (!this.isOpen()) {
			throw new ObjectDisposedException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	@Override
	public final Stream cloneStream() {
		this.checkNotDisposed();
		if (1 == this.mode) {
			throw new NotSupportedException();
		} else {
			// An inner stream that cannot clone itself but can seek is wrapped in a
			// ReadOnlyStreamView. The view replaces this.stream and takes over ownership, so the
			// copy can get a clone of it.
			StreamProvider provider = TypeCast.tryCast(this.stream, StreamProvider.class);
			if (provider == null && this.stream.canSeek()) {
				this.stream = new ReadOnlyStreamView(this.stream, this.ownsStream);
				this.ownsStream = true;
				provider = TypeCast.tryCast(this.stream, StreamProvider.class);
			}

			if (provider == null) {
				throw new NotSupportedException();
			} else {
				// The copy gets its own buffer, inner stream and decoder, so it can read on
				// without moving this stream, starting from the same position and unconsumed
				// bytes.
				TransformStream copy = (TransformStream) this.cloneObject();
				copy.buffer = TypeCast.tryCast(Array.boxing(this.buffer).deepClone(), byte[].class);
				Stream innerCopy = provider.cloneStream();
				copy.stream = innerCopy;
				copy.decoder = this.decoder.cloneDecoder();
				return copy;
			}
		}
	}

	@Override
	public final void close() {
		if (this.isOpen()) {
			// A writer emits the decoder's final block before the inner stream is dropped; setting
			// stream to null is what marks this stream closed.
			if (this.canWrite()) {
				this.writeTransformed(true);
			}

			this.stream = null;
			this.decoder.dispose();
			this.decoder = null;
			super.close();
		}
	}

	@Override
	protected void dispose(boolean disposing) {
		if (disposing) {
			if (this.stream != null) {
				this.stream.dispose();
			}

			if (this.decoder != null) {
				this.decoder.dispose();
			}
		}

		this.stream = null;
		this.decoder = null;
		super.dispose(disposing);
	}

	@Override
	public final void flush() {
		this.checkNotDisposed();
		if (!this.canWrite()) {
			throw new NotSupportedException();
		} else {
			this.writeTransformed(true);
			this.stream.flush();
		}
	}

	/**
	 * Transforms with no input to drain the decoder, writing each chunk, until a call produces
	 * nothing or reports completion.
	 */
	private void writeTransformed(boolean finalBlock) {
		DecodeStatus status = new DecodeStatus();
		do {
			this.decoder.transform(null, 0, 0, this.buffer, 0, this.buffer.length, finalBlock, status);
			this.stream.write(this.buffer, 0, status.bytesProduced());
		} while (0 < status.bytesProduced() && !status.isComplete());

	}

	@Override
	public final int read(byte[] buffer, int offset, int count) {
		this.checkNotDisposed();
		if (!this.canRead()) {
			throw new NotSupportedException();
		} else if (buffer == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		} else if (offset + count > buffer.length) {
			throw new ArgumentOutOfRangeException();
		} else if (0 <= offset && 0 <= count) {
			int total = 0;

			// Example: with count 10, a call that consumes 8 and produces 6 leaves count 4,
			// bufferOffset 8 and bufferCount 4088, so the next pass goes on from there.
			while (!this.endOfStream && count != 0) {
				DecodeStatus status = new DecodeStatus();
				// Refills only once the buffer is used up; an inner read of 0 makes the next
				// transform a final block.
				if (this.bufferCount == 0) {
					this.bufferOffset = 0;
					this.bufferCount = this.stream.read(this.buffer, 0, 4096);
				}

				this.decoder.transform(this.buffer, this.bufferOffset, this.bufferCount, buffer, offset, count, this.bufferCount == 0, status);
				// The end is reached only when no input is left and the decoder reports itself
				// complete; output still pending keeps the loop going.
				if (this.bufferCount == 0 && status.isComplete()) {
					this.endOfStream = true;
				}

				count -= status.bytesProduced();
				offset += status.bytesProduced();
				total += status.bytesProduced();
				this.position += (long) status.bytesProduced();
				this.bufferOffset += status.bytesConsumed();
				this.bufferCount -= status.bytesConsumed();
			}

			return total;
		} else {
			throw new ArgumentOutOfRangeException(offset < 0 ? ResourceStringDecoder.decode(new byte[]{})
					: ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	@Override
	public final long seek(long offset, int origin) {
		this.checkNotDisposed();
		if (!this.canSeek()) {
			throw new NotSupportedException();
		} else {
			if (origin == 1) {
				offset += this.position;
			} else if (origin == 2) {
				// Seeking from the end with an unknown length and offset 0 sets the target to
				// Long.MAX_VALUE, so the forward skip below reads to the end and learns the
				// length.
				if (this.length == Long.MAX_VALUE && offset == 0L) {
					offset = Long.MAX_VALUE;
				} else {
					offset += this.getLength();
				}
			}

			if (offset < 0L) {
				throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
			}

			// Example: at position 100, seeking to 50 rewinds the inner stream to 0, resets the
			// decoder and then skips 50 decoded bytes.
			if (offset < this.position) {
				this.bufferOffset = this.bufferCount = 0;
				this.endOfStream = false;
				this.decoder.reset();
				this.stream.seek(0L, 0);
				this.position = 0L;
			}

			if (offset > this.position) {
				byte[] skipBuffer = new byte[4096];
				int read;
				for (long remaining = offset - this.position; remaining > 0L; remaining -= (long) read) {
					read = this.read(skipBuffer, 0, (int) ArrayOps.min(remaining, 4096L));
					// A read of 0 means the end came before the target; the end position is
					// recorded as the length when the length is unknown, and it is returned
					// instead of the target.
					if (read == 0) {
						if (this.length == Long.MAX_VALUE) {
							this.length = this.position;
						}

						return this.position;
					}
				}
			}
			return offset;
		}
	}

	@Override
	public final void setLength(long value) {
		this.checkNotDisposed();
		throw new NotSupportedException();
	}

	@Override
	public final void write(byte[] buffer, int offset, int count) {
		this.checkNotDisposed();
		if (!this.canWrite()) {
			throw new NotSupportedException();
		} else if (buffer == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		} else if (count + offset > buffer.length) {
			throw new ArgumentException();
		} else if (0 <= offset && 0 <= count) {
			while (count != 0) {
				DecodeStatus status = new DecodeStatus();
				this.decoder.transform(buffer, offset, count, this.buffer, 0, this.buffer.length, false, status);
				count -= status.bytesConsumed();
				offset += status.bytesConsumed();
				this.position += (long) status.bytesConsumed();
				this.stream.write(this.buffer, 0, status.bytesProduced());
			}

		} else {
			throw new ArgumentOutOfRangeException(offset < 0 ? ResourceStringDecoder.decode(new byte[]{})
					: ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	@Override
	public final boolean canRead() {
		return 0 == this.mode && this.isOpen();
	}

	@Override
	public final boolean canSeek() {
		return 0 == this.mode && this.isOpen() && this.stream.canSeek();
	}

	@Override
	public final boolean canWrite() {
		return 1 == this.mode && this.isOpen();
	}

	private boolean isOpen() {
		return null != this.stream;
	}

	@Override
	public final long getLength() {
		this.checkNotDisposed();
		// In write mode the length is the number of bytes written so far.
		if (this.mode != 0) {
			return this.position;
		} else {
			if (Long.MAX_VALUE == this.length) {
				// Reads a copy to the end to learn the decoded length
				Stream copy = this.cloneStream();
				// The clone starts at the current position, so the decoded length is that position
				// plus what the clone reads until it gets 0; the result is cached.
				long total = this.position;
				byte[] readBuffer = new byte[4096];
				long read;
				do {
					read = copy.read(readBuffer, 0, 4096);
					total += read;
				} while (read > 0L);

				this.length = total;
			}
			return this.length;
		}
	}

	@Override
	public final long getPosition() {
		this.checkNotDisposed();
		return this.position;
	}

	@Override
	public final void setPosition(long value) {
		this.checkNotDisposed();
		this.seek(value, 0);
	}
}
