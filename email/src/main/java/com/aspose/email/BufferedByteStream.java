/*
 * Non-seekable Stream that ties a caller's reads and writes to ThreadTask objects built by the
 * codec options around the wrapped output. write and read store the caller's array, offset and
 * count in fields, then step a task with execute. The task takes or fills data through
 * getWriteChunk and getReadChunk and reports what it used through consumeWrite and consumeRead,
 * which set signaled. An unbroken run of steps without a signal reaches a limit derived from the
 * buffer sizes and throws. read first drains bytes queued by the HuffmanDecoder given to
 * setSource, and close flushes before closing the wrapped object.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.common.IntegerHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class BufferedByteStream extends Stream implements ProgressListener
{

	/**
	 * Held as Object because close and flush handle a Stream, BinaryReader or BinaryWriter here;
	 * it is null after close.
	 */
	private Object target;

	BufferedByteStream(Stream output, StreamTransformBase codecOptions)
	{
		reader = codecOptions.createTransformer(output, this);
		target = output;
		// Idle-step limit. For example, buffer sizes 4096 and 65536 give 169632 steps.
		timeout = 100000 + codecOptions.getBufferSize() + codecOptions.getMaxBufferSize();
	}

	@Override
	public long seek(long offset, int direction)
	{
		throw new NotSupportedException(ByteStringHelper.decode(new byte[]{}));
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException(ByteStringHelper.decode(new byte[]{}));
	}

	@Override
	public void write(byte[] buffer, int offset, int size)
	{
		// The caller's array stays exposed through getWriteChunk until length reaches zero, and is
		// dropped afterwards.
		this.buffer = buffer;
		this.offset = offset;
		length = size;
		long counter = 0L;
		busy = true;

		// step the writer until the data is taken, failing after too many steps without progress
		while (length != 0)
		{
			writer.execute();
			// signaled is set by execute, consumeRead or consumeWrite. A step that set it resets
			// the counter, so only consecutive idle steps count, and the throw comes on exactly
			// timeout of them.
			if (!signaled)
			{
				if (timeout == (counter +=1))
					throw new ProtocolException2(ByteStringHelper.decode(new byte[]{}));

			}
			else
			{
				counter = 0L;
				signaled = false;
			}
		}

		busy = false;
		this.buffer = null;
	}

	/**
	 * True while write, flush or read is stepping. close skips its flush while it is set, and
	 * flush skips its own wait loop.
	 */
	private boolean busy;
	private final int timeout;
	private HuffmanDecoder source;
	private boolean signaled;
	private byte[] buffer;
	private int offset;
	private int length;
	private ThreadTask writer;
	private int readOffset;
	private int readCount;
	private byte[] readBuffer;
	private ThreadTask reader;

	@Override
	public boolean canRead()
	{
		if (reader == null)
			return false;
		else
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
			return false;
		else
			return true;
	}
	private boolean closing;

	@Override
	public void close()
	{
		if (target != null)
		{
			// Skipped while busy, since flush would otherwise start a second wait loop.
			if (writer != null && !busy)
				flush();

			// tryCast gives null for a non-Stream target. The remaining cases cast to BinaryReader
			// and otherwise to BinaryWriter.
			Stream stream = (TypeConverter.tryCast(target, Stream.class));
			if (stream != null)
				stream.close();
			else
			{if (target instanceof BinaryReader)
				((BinaryReader) target).close();
			else
				((BinaryWriter) target).close();
			}
		}

		target = null;
		writer = null;
		reader = null;
		buffer = null;
		readBuffer = null;
		source = null;
		super.close();
	}
	@Override
	public void flush()
	{
		// Set before waiting, so getWriteChunk reports closing once pending bytes run out, and
		// read stops waiting.
		closing = true;

		if (!busy)
		{
			long counter = 0L;
			busy = true;
			// Waits for the writer task to report stopped. Each iteration without a signal counts
			// toward timeout.
			while (!writer.isStopped())
			{
				if (!signaled)
				{
					if (timeout == (counter +=1))
						throw new ProtocolException2(ByteStringHelper.decode(new byte[]{}));
				}
				else
				{
					counter = 0L;
					signaled = false;
				}
			}

			busy = false;
		}

		Stream stream = (TypeConverter.tryCast(target, Stream.class));
		if (stream != null)
			stream.flush();

		else if (target instanceof BinaryWriter)
			((BinaryWriter) target).flush();
	}

	/**
	 * Hands the pending write region to the task through one-element arrays. It returns true while
	 * bytes remain; at zero it returns closing, and closing[0] is true only in that case. For
	 * example, after flush with count 0, closing[0] is true and the method returns true.
	 */
	final boolean getWriteChunk(byte[][] outputRef1, int[] outputRef2, int[] length, boolean[] closing)
	{
		byte[] output = buffer;
		int offset = this.offset;
		int count = this.length;

		outputRef1[0] = output;
		outputRef2[0] = offset;
		length[0] = count;
		closing[0] = this.closing && 0 == count;
		if (count == 0)
			return this.closing;

		return true;
	}

	/**
	 * Exposes the caller's read target and its remaining room; the task fills it and reports
	 * progress through consumeRead.
	 */
	final void getReadChunk(byte[][] outputRef1, int[] outputRef2, int[] count)
	{
		byte[] output = readBuffer;
		int offset = readOffset;
		int c = readCount;

		outputRef1[0] = output;
		outputRef2[0] = offset;
		count[0] = c;
	}

	@Override
	public final void execute()
	{
		// ProgressListener callback; it counts as progress for the idle-step limit.
		signaled = true;
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		// Keeps the requested count. The return value is this minus whatever remains unfilled.
		int writeChunkRef5 = count;
		int size = count;

		if (source != null)
		{
			byte[] writeChunkRef1 = null;
			int writeChunkRef2 = 0;
			int writeChunkRef3 = 0;

			boolean hasItem = false;

			while (true)
			{
				byte[][] writeChunkRef4 = new byte[][]{writeChunkRef1};
				int[] writeChunkRef5a = new int[]{writeChunkRef2};
				int[] writeChunkRef5b = new int[]{writeChunkRef3};
				int requested = size;

				// The loop ends when nothing is left to fill or the source has no queued region.
				// Otherwise it copies min(available, remaining) and tells the source via setState.
				// For example, with 10 queued bytes and count 4, it copies 4, calls setState(4)
				// and returns 4 without running the task.
				hasItem = requested == 0 || !source.tryDecode(writeChunkRef4, writeChunkRef5a, writeChunkRef5b);

				writeChunkRef1 = writeChunkRef4[0];
				writeChunkRef2 = writeChunkRef5a[0];
				writeChunkRef3 = writeChunkRef5b[0];

				if (hasItem)
					break;

				requested = IntegerHelper.min(writeChunkRef3, size);

				ArrayCopier.copy(Array.boxing(writeChunkRef1)
						, writeChunkRef2, Array.boxing(buffer), offset, requested);

				offset += requested;
				size -= requested;

				source.setState(requested);
			}
		}

		if (size == 0)
			return writeChunkRef5 - size;

		long counter = 0L;
		this.readBuffer = buffer;
		readOffset = offset;
		readCount = size;
		busy = true;

		// The loop also stops once closing is set, so a read at the end of data can return fewer
		// bytes than asked, possibly 0.
		while (readCount != 0 && !closing)
		{
			reader.execute();
			if (!signaled)
			{
				if (timeout == (counter +=1))
					throw new ProtocolException2(ByteStringHelper.decode(new byte[]{}));
			}
			else
			{
				counter = 0L;
				signaled = false;
			}
		}

		size = readCount;
		this.readBuffer = null;
		readOffset = 0;
		readCount = 0;
		busy = false;

		return writeChunkRef5 - size;
	}

	final void markClosing()
	{
		closing = true;
	}
	final void setSource(HuffmanDecoder source)
	{
		this.source = source;
	}
	/**
	 * A zero count is ignored, so a call that moved nothing is not treated as progress.
	 */
	final void consumeRead(int count)
	{
		if (count != 0)
		{
			signaled = true;
			readCount -= count;
			readOffset += count;
		}
	}

	/**
	 * Releases the caller's array once every byte has been consumed, which ends the loop in write.
	 */
	final void consumeWrite(int count)
	{
		if (count != 0)
		{
			signaled = true;
			this.length -= count;
			this.offset += count;

			if (length == 0)
			{
				buffer = null;
				offset = 0;
			}
		}
	}

	/**
	 * Length and position are unsupported, like seek, because data only passes through.
	 */
	@Override
	public long getLength()
	{
		throw new NotSupportedException(ByteStringHelper.decode(new byte[]{}));
	}

	@Override
	public long getPosition()
	{
		throw new NotSupportedException(ByteStringHelper.decode(new byte[]{}));
	}

	@Override
	public void setPosition(long value)
	{
		throw new NotSupportedException(ByteStringHelper.decode(new byte[]{}));
	}

}
