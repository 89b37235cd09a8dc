/*
 * Passes a base stream's bytes through a StreamTransform in one direction. In read mode (0), raw
 * blocks of up to 4096 bytes fill an internal buffer and are transformed into the caller's array.
 * In write mode, the caller's bytes are transformed into that buffer and written to the base
 * stream. Seeking is emulated: a backward move restarts from the first raw byte, and a forward
 * move reads and discards. Once close or dispose nulls baseStream, isOpen is false, the can*
 * checks report false, and the I/O members throw ObjectDisposedException.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;

class BufferedTransformStream extends Stream implements StreamProvider, Cloneable
{
	private StreamTransform transform;
	private Stream baseStream;
	/**
	 * In read mode this holds raw base-stream bytes the transform has not yet consumed, starting
	 * at bufferOffset and running bufferLength bytes; in write mode it is scratch space for
	 * transformed output.
	 */
	private byte[] buffer;
	private int bufferOffset;
	private int bufferLength;
	private long position;
	/**
	 * Set once the base stream is exhausted and the transform reports finished; only a backward
	 * seek clears it.
	 */
	private boolean endOfInput;
	private boolean seekEnabled;
	private long cachedLength;
	// 0: the stream is read through the transform, 1: it is written through it
	private final byte mode;
	private static final int BLOCK_SIZE = 4096;

	/**
	 * Mode 0 needs a readable base stream and any other mode a writable one, otherwise
	 * NotSupportedException is thrown.
	 */
	public BufferedTransformStream(Stream baseStream, StreamTransform transform, byte mode)
	{
		if (baseStream == null)
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		if (transform == null)
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		if (mode == 0)
		{
			if (!baseStream.canRead())
				throw new NotSupportedException();
		}
		else
		{
			if (!baseStream.canWrite())
				throw new NotSupportedException();
		}
		this.baseStream = baseStream;
		this.transform = transform;
		this.mode = mode;
		this.seekEnabled = true;
		this.cachedLength = Long.MAX_VALUE;
		this.buffer = new byte[BLOCK_SIZE];
	}

	private void ensureNotDisposed()
	{
		if(!isOpen())
		{
			throw new ObjectDisposedException(zbfa.a(new byte[]{}));
		}
	}

	/**
	 * Read mode only. The copy from cloneSelf keeps position, buffer indices and flags. It then
	 * gets its own buffer copy, a cloned transform and a base stream from the provider.
	 */
	@Override
	public final Stream getStream()
	{
		ensureNotDisposed();
		if (1 == mode)
		{
			throw new NotSupportedException();
		}
		StreamProvider sp = (StreamProvider) TypeCast.tryCast(baseStream, com.aspose.email.StreamProvider.class);
		if (sp == null && baseStream.canSeek())
		{
			// This replaces this instance's own base stream, so later reads here also go through
			// the cache.
			this.baseStream = new CachedStream(baseStream, seekEnabled);
			seekEnabled = true;
			sp = (StreamProvider) TypeCast.tryCast(baseStream, com.aspose.email.StreamProvider.class);
		}
		if (sp == null)
		{
			throw new NotSupportedException();
		}
		BufferedTransformStream result = ((BufferedTransformStream) cloneSelf());
		result.buffer = (byte[]) TypeCast.tryCast(Array.boxing(buffer).deepClone(), byte[].class);
		result.baseStream = sp.getStream();
		result.transform = transform.cloneTransform();
		return result;
	}

	/**
	 * In write mode, the transform's pending output is drained with the end flag set; the isOpen
	 * check makes a second close do nothing.
	 */
	@Override
	public final void close()
	{
		if (isOpen())
		{
			if (canWrite())
			{
				flushBuffer(true);
			}
			this.baseStream = null;
			this.transform.dispose();
			this.transform = null;
			super.close();
		}
	}

	/**
	 * The base stream and transform are disposed only if close has not already dropped them; the
	 * references are cleared either way.
	 */
	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			if (this.baseStream != null)
				this.baseStream.dispose();
			if (this.transform != null)
				this.transform.dispose();
		}
		this.baseStream = null;
		this.transform = null;
		super.dispose(disposing);
	}

	@Override
	public final void flush()
	{
		ensureNotDisposed();
		if (!canWrite())
			throw new NotSupportedException();
		flushBuffer(true);
		baseStream.flush();
	}

	/**
	 * Gives the transform no input and writes each output chunk, repeating while it yields bytes
	 * and is not finished; eof true lets it emit trailing output.
	 */
	private void flushBuffer(boolean eof)
	{
		TransformResult transResult = new TransformResult();
		do
		{
			this.transform.transform(null, 0, 0, buffer, 0, buffer.length, eof, transResult);
			this.baseStream.write(buffer, 0, transResult.getOutputCount());
		}
		while (0 < transResult.getOutputCount() && !transResult.isFinished());
	}

	/**
	 * Fills the caller's range until it is full or input ends. Example: for a request of 100
	 * bytes, the base returns 4096 raw bytes and the transform consumes 50 to produce 100; the
	 * call leaves bufferOffset 50 and bufferLength 4046 for the next read.
	 */
	@Override
	public final int read(byte[] buffer, int offset, int count)
	{
		ensureNotDisposed();
		if (!canRead())
		{
			throw new NotSupportedException();
		}
		if (buffer == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}
		if (offset + count > buffer.length)
		{
			throw new ArgumentOutOfRangeException();
		}
		if (offset < 0 || count < 0)
		{
			throw new ArgumentOutOfRangeException(offset < 0 ? zbfa.a(new byte[]{}) : zbfa.a(new byte[]{}));
		}
		int bytesRead = 0;
		while (!endOfInput && count != 0)
		{
			TransformResult result = new TransformResult();
			if (bufferLength == 0)
			{
				bufferOffset = 0;
				bufferLength = this.baseStream.read(this.buffer, 0, BLOCK_SIZE);
			}
			this.transform.transform(this.buffer, bufferOffset, bufferLength, buffer, offset, count, bufferLength == 0, result);
			// A base read of 0 is passed to the transform as the end flag, but input ends only
			// when the transform also says finished.
			if (bufferLength == 0 && result.isFinished())
			{
				this.endOfInput = true;
			}
			count -= result.getOutputCount();
			offset += result.getOutputCount();
			bytesRead += result.getOutputCount();
			this.position += (long)result.getOutputCount();
			bufferOffset += result.getInputCount();
			bufferLength -= result.getInputCount();
		}
		return bytesRead;
	}

	/**
	 * Origin 0 is the start, 1 the current position and 2 the end. If the data runs out before the
	 * target, the position actually reached is returned.
	 */
	@Override
	public final long seek(long offset, int origin)
	{
		ensureNotDisposed();
		if (!canSeek())
		{
			throw new NotSupportedException();
		}
		if (origin == 1)
		{
			offset += this.position;
		}
		else if (origin == 2)
		{
			// With the length unknown, seeking to the end skips until reads run dry, and that
			// caches the length without a getLength clone.
			if (this.cachedLength == Long.MAX_VALUE && offset == 0)
			{
				offset = Long.MAX_VALUE;
			}
			else
			{
				offset += getLength();
			}
		}
		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException(zbfa.a(new byte[]{}));
		}
		// For example, seek(1000, 0) at position 5000 resets the transform, rewinds the base
		// stream to 0, then skips 1000 bytes.
		if (offset < this.position)
		{
			this.bufferOffset = 0;
			this.bufferLength = 0;
			this.endOfInput = false;
			this.transform.reset();
			this.baseStream.seek(0L, 0);
			this.position = 0L;
		}
		if (offset > this.position)
		{
			// Moving forward means reading and discarding the transformed data
			long bytesToSkip = offset - this.position;
			byte[] block = new byte[BLOCK_SIZE];
			while (bytesToSkip > 0L)
			{
				int toSkip = (int)IntMath.min(bytesToSkip, BLOCK_SIZE);
				int read = read(block, 0, toSkip);
				if (read == 0)
				{
					if (cachedLength == Long.MAX_VALUE)
						cachedLength = position;
					return position;
				}
				bytesToSkip -= read;
			}
		}
		return offset;
	}

	@Override
	public final void setLength(long value)
	{
		ensureNotDisposed();
		throw new NotSupportedException();
	}

	/**
	 * The end flag stays false, so the transform may hold bytes back until flush or close;
	 * position advances by the input consumed.
	 */
	@Override
	public final void write(byte[] buffer, int offset, int count)
	{
		ensureNotDisposed();
		if (!canWrite())
		{
			throw new NotSupportedException();
		}
		if (buffer == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}
		if (count + offset > buffer.length)
		{
			throw new ArgumentException();
		}
		if (offset < 0 || count < 0)
		{
			throw new ArgumentOutOfRangeException(offset < 0 ? zbfa.a(new byte[]{}) : zbfa.a(new byte[]{}));
		}
		while (count != 0)
		{
			TransformResult result = new TransformResult();
			transform.transform(buffer, offset, count, this.buffer, 0, this.buffer.length, false, result);
			count -= result.getInputCount();
			offset += result.getInputCount();
			position += (long)result.getInputCount();
			baseStream.write(this.buffer, 0, result.getOutputCount());
		}
	}

	@Override
	public final boolean canRead()
	{
		if (mode == 0 && isOpen())
		{
			return true;
		}
		return false;
	}

	@Override
	public final boolean canSeek()
	{
		if (mode == 0 && isOpen() && baseStream.canSeek())
		{
			return true;
		}
		return false;
	}

	@Override
	public final boolean canWrite()
	{
		if (1 == mode&& isOpen())
		{
			return true;
		}
		return false;
	}

	private boolean isOpen()
	{
		if (baseStream != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Write mode reports the bytes written so far. Read mode reads a clone from getStream to its
	 * end once and adds that count to this stream's position, leaving this stream unmoved. For
	 * example, position 300 plus 700 more bytes gives 1000.
	 */
	@Override
	public final long getLength()
	{
		ensureNotDisposed();
		if (mode != 0)
		{
			return position;
		}
		if (Long.MAX_VALUE == cachedLength)
		{
			Stream cloneStream = getStream();
			long length = position;
			long bytesRead;
			byte[] buffer = new byte[BLOCK_SIZE];
			while ((bytesRead = cloneStream.read(buffer, 0, buffer.length)) > 0L)
			{
				length += bytesRead;
			}
			cachedLength = length;
		}
		return cachedLength;
	}

	@Override
	public final long getPosition()
	{
		ensureNotDisposed();
		return position;
	}

	@Override
	public final void setPosition(long value)
	{
		ensureNotDisposed();
		seek(value, 0);
	}

	protected Object cloneSelf()
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}
}
