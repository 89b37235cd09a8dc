/*
 * A Stream that hands caller buffers to pipeline workers and pumps them synchronously. write()
 * parks the caller's bytes as the pending slice and steps the writer until advancePending has used
 * them up. read() first copies from the read-ahead source, then exposes the caller's buffer and
 * steps the reader until advanceRead fills it or markFinished is called. Workers reach this state
 * through takePending and exposeReadBuffer, and report progress through signalProgress or the
 * advance methods. Every pump loop counts consecutive steps without progress and throws
 * MailParseException once the count reaches timeoutLimit.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class BufferedPipeStream extends Stream implements PipeProgressListener
{
	// <summary>
	// Staging buffer handed to write() and not yet drained.
	// </summary>
	private byte[] pendingBuffer;private int pendingOffset;private int pendingCount;
	// <summary>
	// Caller-supplied buffer to be filled by read().
	// </summary>
	private byte[] readBuffer;private int readOffset;private int readRemaining;
	// <summary>
	// Read-ahead data served before the pipeline is pumped.
	// </summary>
	private ReadAheadSource source;
	// <summary>
	// Marks that no further data will arrive.
	// </summary>
	private boolean finished;
	// <summary>
	// True while a synchronous flush/read/write is pumping the pipeline.
	// </summary>
	private boolean flushing;
	// <summary>
	// Set whenever the pipeline advances a step.
	// </summary>
	private boolean progressed;private final int timeoutLimit;private PipelineWorker reader;
	// <summary>
	// Underlying transport: a Stream or a channel.
	// </summary>
	private Object baseStream;private PipelineWorker writer;

	BufferedPipeStream(com.aspose.email.system.io.Stream baseStream, StreamCopier copier)
	{
		// Passes this stream to the pipeline as its progress listener.
		reader = copier.createPipeline(baseStream, this);
		this.baseStream = baseStream;
		// Sets the stall limit to the number of consecutive idle steps a pump loop allows. For
		// example, a buffer size of 8192 and a chunk size of 4096 give 112288.
		this.timeoutLimit = 100000 + copier.getBufferSize() + copier.getChunkSize();
	}

	@Override
	public void close()
	{
		if (baseStream != null)
		{
			// The flush is skipped while a pump is running, so a close issued during a pump does
			// not start a second one.
			if (this.writer != null && !this.flushing)
			{
				flush();
			}

			com.aspose.email.system.io.Stream streamTarget;
			// castOrNull returns the Stream or null. Any base that is neither a Stream nor a
			// TransportSocket must be a TransportChannel.
			if ((streamTarget = (com.aspose.email.system.io.Stream)com.aspose.email.internal.hu.ResponseCodeFormatter.castOrNull(baseStream, com.aspose.email.system.io.Stream.class)) != null)
			{
				streamTarget.close();
			}
			else if (baseStream instanceof com.aspose.email.internal.net.TransportSocket)
			{
				((com.aspose.email.internal.net.TransportSocket)baseStream).close();
			}
			else
			{
				((com.aspose.email.internal.net.TransportChannel)baseStream).close();
			}
		}

		// The references are cleared even when baseStream was already null, so canRead and
		// canWrite report false from then on.
		this.baseStream = null;
		this.writer = null;
		this.reader = null;
		this.pendingBuffer = null;
		this.readBuffer = null;
		this.source = null;
		super.close();
	}

	@Override
	public void flush()
	{
		// finished is set first, so takePending reports completion as soon as the pending count
		// reaches zero.
		finished = true;
		if (!this.flushing)
		{
			long num = 0;
			this.flushing = true;
			// The counter resets each round in which a worker set progressed, so only unbroken
			// runs of idle rounds count toward timeoutLimit.
			while (!this.writer.tryComplete())
			{
				if (this.progressed)
				{
					num = 0;
					this.progressed = false;
				}
				else
				{
					num++;
					if (this.timeoutLimit == num)
					{
						throw new MailParseException(StringDecoder.decode(new byte[] {}));
					}
				}
			}
			this.flushing = false;
		}
		// Only a Stream or a TransportChannel base is flushed. A TransportSocket base is not
		// flushed here.
		com.aspose.email.system.io.Stream streamTarget;
		if ((streamTarget = (com.aspose.email.system.io.Stream)com.aspose.email.internal.hu.ResponseCodeFormatter.castOrNull(baseStream, com.aspose.email.system.io.Stream.class)) != null)
		{
			streamTarget.flush();
		}
		else if (baseStream instanceof com.aspose.email.internal.net.TransportChannel)
		{
			((com.aspose.email.internal.net.TransportChannel)baseStream).flush();
		}
	}

	/**
	 * Gives the writer the pending slice through one-element out arrays. final1 is true only when
	 * the stream is finished and nothing is pending. The method returns true when bytes are
	 * pending or the stream is finished. For example, pendingCount 0 with finished false returns
	 * false, and pendingCount 5 returns true.
	 */
	final boolean takePending(byte[][] buffer, int[] offset, int[] count, boolean[] final1)
	{
		buffer[0] = pendingBuffer;
		offset[0] = pendingOffset;
		count[0] = pendingCount;
		final1[0] = finished && pendingCount == 0;
		return (pendingCount == 0) ? finished : true;
	}

	/**
	 * Shows the reader the caller's buffer, offset and unfilled count. Outside read() these are
	 * null, 0 and 0.
	 */
	final void exposeReadBuffer(byte[][] buf, int[] off, int[] req)
	{
		buf[0] = readBuffer;
		off[0] = readOffset;
		req[0] = readRemaining;
	}

	@Override
	public final void signalProgress()
	{
		this.progressed = true;
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		// num keeps the requested count, so every return value is the requested count minus the
		// unfilled count.
		int num = count;
		if (this.source != null)
		{
			byte[] buffer2 = null;
			int num2 = 0;
			int num3 = 0;
			while (true)
			{
				byte[][] buffer3 = {buffer2};
				int[] offset2 = {num2};
				int[] count2 = {num3};
				// The loop ends when the request is satisfied or the source has nothing to give.
				// For example, with 10 bytes available and a count of 4, it copies 4 bytes,
				// consumes 4 and exits with count 0.
				boolean flag = count == 0 || !this.source.tryGetData(buffer3, offset2, count2);
				buffer2 = buffer3[0];
				num2 = offset2[0];
				num3 = count2[0];
				if (flag)
				{
					break;
				}
				int num5 = com.aspose.email.internal.util.MathHelper.min(num3, count);
				com.aspose.email.internal.common.ArrayHelper.copy(Array.boxing(buffer2), num2, Array.boxing(buffer), offset, num5);
				offset += num5;
				count -= num5;
				this.source.consume(num5);
			}
		}
		// A request served entirely from read-ahead, or a request with a count of zero, returns
		// without stepping the pipeline.
		if (count == 0)
		{
			return (num - count);
		}
		long num6 = 0;
		readBuffer = buffer;
		readOffset = offset;
		readRemaining = count;
		// Marks a pump as running, so close and flush called from worker callbacks do not start
		// another one.
		this.flushing = true;
		// Once markFinished has been called, the loop can stop with bytes still unfilled, so read
		// can return fewer bytes than requested, including 0.
		while ((this.readRemaining != 0) && !this.finished)
		{
			this.reader.step();
			if (this.progressed)
			{
				num6 = 0;
				this.progressed = false;
			}
			else
			{
				num6++;
				if (this.timeoutLimit == num6)
				{
					throw new MailParseException(StringDecoder.decode(new byte[] {}));
				}
			}
		}
		// Captures the unfilled count before the read slots are reset, so workers see no buffer
		// between calls.
		int num7 = this.readRemaining;
		this.readBuffer = null;
		this.readOffset = 0;
		this.readRemaining = 0;
		this.flushing = false;
		return (num - num7);
	}

	final void markFinished()
	{
		finished = true;
	}

	/**
	 * Called as bytes land in readBuffer. A zero length is ignored and does not count as progress.
	 */
	final void advanceRead(int len)
	{
		if (len != 0)
		{
			this.progressed = true;
			this.readRemaining -= len;
			this.readOffset += len;
		}
	}

	/**
	 * Reaching a pending count of zero releases the buffer reference, and that is also the
	 * condition that ends write()'s loop.
	 */
	final void advancePending(int len)
	{
		if (len != 0)
		{
			this.progressed = true;
			this.pendingCount -= len;
			this.pendingOffset += len;
			if (this.pendingCount == 0)
			{
				this.pendingBuffer = null;
				this.pendingOffset = 0;
			}
		}
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
	}

	final void setSource(ReadAheadSource value)
	{
		source = value;
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		// Blocks until the writer has used up all count bytes. A count of 0 returns without a
		// single step.
		pendingBuffer = buffer;
		pendingOffset = offset;
		pendingCount = count;
		long num = 0;
		flushing = true;
		while (pendingCount != 0)
		{
			writer.step();
			if (this.progressed)
			{
				num = 0;
				this.progressed = false;
			}
			else
			{
				num++;
				if (this.timeoutLimit == num)
				{
					throw new MailParseException(StringDecoder.decode(new byte[] {}));
				}
			}
		}
		flushing = false;
		pendingBuffer = null;
	}

	@Override
	public boolean canRead()
	{
		return (this.reader == null) ? false : true;
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public boolean canWrite()
	{
		return (this.writer == null) ? false : true;
	}

	@Override
	public long getLength()
	{
		throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public long getPosition()
	{
		throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
	}

	@Override
	public void setPosition(long value)
	{
		throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
	}

}
