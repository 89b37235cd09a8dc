/*
 * Turns worker tasks into a blocking, non-seekable Stream by lending them the caller's own byte
 * arrays. write publishes the array through buffer, offset and length, then keeps calling
 * writer.execute until consumeWrite has drained it. read first copies bytes the owner ChunkReader
 * already holds, then publishes the target array through the read fields and keeps calling
 * reader.execute until consumeRead has filled it or markFinished ends the data. refresh and any
 * non-zero consumeRead or consumeWrite set signaled, which restarts the spin counter; timeoutSpins
 * rounds without progress throw EmailException.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.internal.io.ReadableStreamWrapper;
import com.aspose.email.internal.io.WritableStreamWrapper;
import com.aspose.email.internal.lang.Alignment;
import com.aspose.email.internal.util.ArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class ByteBufferStream2 extends Stream implements AsyncContext
{
	/**
	 * Source of bytes already produced, drained by read before any reader task runs; readChunk
	 * exposes the queued bytes and skip consumes them.
	 */
	private ChunkReader owner;
	private byte[] buffer;
	private int length;
	private int offset;
	private AbstractTask writer;
	/**
	 * Set by flush or markFinished; it ends the read spin, and takeWriteBuffer reports the end
	 * once length is also zero.
	 */
	private boolean finished;
	/**
	 * True while a spin loop is running, so close does not start a flush inside one and a nested
	 * flush does not wait a second time.
	 */
	private boolean flushing;
	/**
	 * Progress flag that the spin loops clear, resetting their counters each time they see it.
	 */
	private boolean signaled;
	/**
	 * Number of rounds in a row without progress before a wait gives up; for example, a buffer
	 * size of 4096 and a window of 32768 give 136864 rounds.
	 */
	private final int timeoutSpins;
	private AbstractTask reader;
	private Object underlying;
	private byte[] readBuffer;
	private int readCount;
	private int readOffset;
	
	ByteBufferStream2(Stream stream, BufferedTransform transform)
	{
		reader = transform.createWorker(stream, this);
		this.underlying = stream;
		timeoutSpins = 100000 + transform.getBufferSize() + transform.getWindowSize();
	}
	
	@Override
	public void close()
	{
		if (underlying != null)
		{
			// Pending written data is flushed before the underlying object is closed, unless a
			// spin loop is already running.
			if (writer != null && !flushing)
			{
				flush();
			}
			// The underlying object may be a Stream or one of the two wrapper types, and each is
			// closed through its own type.
			Stream stream = TypeHelper.tryCast(underlying, Stream.class);
			if (stream != null)
			{
				stream.close();
			}
			else if (underlying instanceof ReadableStreamWrapper)
			{
				((ReadableStreamWrapper) underlying).close();
			}
			else
			{
				((WritableStreamWrapper) underlying).close();
			}
		}
		// Dropping reader and writer makes canRead and canWrite report false after close.
		underlying = null;
		reader = writer = null;
		buffer = null;
		readBuffer = null;
		owner = null;
		super.close();
	}
	
	@Override
	public void flush()
	{
		finished = true;
		if (!flushing)
		{
			flushing = true;
			// Waits for the writer task to finish, counting only rounds in which nothing signaled
			// progress.
			for (long n = 0, v = timeoutSpins; !writer.isDone();)
			{
				if (signaled)
				{
					n = 0;
					signaled = false;
					continue;
				}
				n++;
				if (v == n)
				{
					throw new EmailException(StringDecoder.decodeString(new byte[] {}));
				}
			}
			flushing = false;
		}
		Stream s = TypeHelper.tryCast(underlying, Stream.class);
		if (s != null)
		{
			s.flush();
		}
		else if (underlying instanceof WritableStreamWrapper)
		{
			((WritableStreamWrapper) underlying).flush();
		}
	}
	
	/**
	 * Results come back through one-element arrays. It returns true while bytes are pending, or
	 * when finished with nothing left; for example, length 0 and finished false give false.
	 */
	final boolean takeWriteBuffer(byte[][] buf, int[] offset, int[] length, boolean[] finished)
	{
		buf[0] = buffer;
		offset[0] = this.offset;
		length[0] = this.length;
		finished[0] = this.finished && 0 == this.length;
		return length[0] == 0 ? this.finished : true;
	}
	
	final void takeReadBuffer(byte[][] buf, int[] offset, int[] count)
	{
		buf[0] = readBuffer;
		offset[0] = readOffset;
		count[0] = readCount;
	}
	
	@Override
	public final void refresh()
	{
		signaled = true;
	}
	
	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		int count2;
		count2 = count;
		if (owner != null)
		{
			byte[] buf = null;
			int offset_0 = 0;
			int length = 0;
			
			while (true)
			{
				byte[][] tempRef_buf3 = new byte[][]
				{ buf };
				int[] tempRef_offset_03 = new int[]
				{ offset_0 };
				int[] tempRef_length3 = new int[]
				{ length };
				// A zero count skips readChunk, and the copy loop stops as soon as the owner has
				// nothing queued.
				boolean complete = count == 0 || !owner.readChunk(tempRef_buf3, tempRef_offset_03, tempRef_length3);
				buf = tempRef_buf3[0];
				offset_0 = tempRef_offset_03[0];
				length = tempRef_length3[0];
				if (complete)
				{
					break;
				}
				int tmp = Alignment.min(length, count);
				ArrayUtil
						.blockCopy(Array.boxing(buf), offset_0, Array.boxing(buffer), offset,
								tmp);
				offset += tmp;
				count -= tmp;
				// The owner consumes exactly the bytes copied, so a partly used chunk stays queued
				// for the next read.
				owner.skip(tmp);
			}
		}
		// When queued chunks satisfied the request, the reader task is not run at all.
		if (count == 0)
		{
			return count2 - count;
		}
		readBuffer = buffer;
		readOffset = offset;
		readCount = count;
		flushing = true;
		// The published buffer is filled by consumeRead calls made while reader.execute runs;
		// finished ends the wait early with a short read.
		for (long n = 0, v = timeoutSpins; (readCount != 0) && !finished;)
		{
			reader.execute();
			if (signaled)
			{
				n = 0;
				signaled = false;
				continue;
			}
			n++;
			if (v == n)
			{
				throw new EmailException(StringDecoder.decodeString(new byte[] {}));
			}
		}
		// readCount now holds the bytes still missing; for example, a request for 100 with 30
		// queued and 50 filled before finish leaves 20 and returns 80.
		count = readCount;
		readBuffer = null;
		readOffset = 0;
		readCount = 0;
		flushing = false;
		return count2 - count;
	}
	
	final void markFinished()
	{
		finished = true;
	}
	
	final void consumeRead(int count)
	{
		if (count != 0)
		{
			signaled = true;
			readCount -= count;
			readOffset += count;
		}
	}
	
	final void consumeWrite(int count)
	{
		if (count != 0)
		{
			signaled = true;
			this.length -= count;
			offset += count;
			// Once everything is consumed the buffer reference is released, and write's loop ends
			// because length is zero.
			if (length == 0)
			{
				buffer = null;
				this.offset = 0;
			}
		}
	}
	
	@Override
	public long seek(long offset, int origin)
	{
		throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
	}
	
	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
	}
	
	final void setOwner(ChunkReader value)
	{
		owner = value;
	}
	
	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		this.buffer = buffer;
		this.offset = offset;
		this.length = count;
		flushing = true;
		for (long n = 0, v = this.timeoutSpins; this.length != 0;)
		{
			writer.execute();
			if (signaled)
			{
				n = 0;
				signaled = false;
				continue;
			}
			n++;
			if (v == n)
			{
				throw new EmailException(StringDecoder.decodeString(new byte[] {}));
			}
		}
		flushing = false;
		this.buffer = null;
	}
	
	@Override
	public boolean canRead()
	{
		if (reader == null)
		{
			return false;
		}
		return true;
	}
	
	@Override
	public boolean canSeek()
	{
		return false;
	}
	
	@Override
	public boolean canWrite()
	{
		if (writer == null)
		{
			return false;
		}
		return true;
	}
	
	@Override
	public long getLength()
	{
		throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
	}
	
	@Override
	public long getPosition()
	{
		throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
	}
	
	@Override
	public void setPosition(long value)
	{
		throw new NotSupportedException(StringDecoder.decodeString(new byte[] {}));
	}
}
