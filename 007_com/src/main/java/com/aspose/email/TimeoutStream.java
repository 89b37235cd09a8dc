/*
 * Wraps a network stream that exists only after a connection made through the owning
 * HostConnector, and forwards most Stream members to it. startOperation asks the owner to connect;
 * a socket returned at once is wrapped in a NetworkStream, otherwise the pending sockets are kept
 * until completeOperation wraps the socket or records the error and reports the result to the
 * stored callback. Reads first drain bytes pushed back by storeBuffered, inner reads and writes
 * are reported to Metered, and disposal closes the stream and any pending sockets.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

class TimeoutStream extends com.aspose.email.system.io.Stream
{
	private boolean leaveOpen;
	private com.aspose.email.system.TimeSpan timeout = new com.aspose.email.system.TimeSpan();
	private final com.aspose.email.system.DateTime startTime = new com.aspose.email.system.DateTime();
	/**
	 * True until a stream exists or a connection attempt ends; while true, startOperation starts a
	 * connection.
	 */
	private boolean awaitingStream;
	private com.aspose.email.internal.net.ConnectionInfo connectionState;

	private Stream innerStream;
	/**
	 * Pending sockets from connect's out-parameters; cleared once a socket is wrapped, otherwise
	 * closed by releaseTasks.
	 */
	private com.aspose.email.internal.ioctl.Socket primaryTask;
	private com.aspose.email.internal.ioctl.Socket secondaryTask;
	private CompletionCallback completionCallback;

	private final HostConnector owner;
	/**
	 * Push-back storage: bytes from bufferPos up to bufferEnd are still unread.
	 */
	private byte[] buffer;
	private int bufferEnd;
	private int bufferPos;

	TimeoutStream(HostConnector owner, com.aspose.email.system.TimeSpan timeout, boolean leaveOpen)
	{
		this.owner = owner;
		timeout.CloneTo(this.timeout);
		this.leaveOpen = leaveOpen;

		this.awaitingStream = true;
		this.innerStream = null;

		com.aspose.email.system.DateTime.getUtcNow().CloneTo(this.startTime);
	}

	final com.aspose.email.system.io.Stream getInnerStream()
	{
		return this.innerStream;
	}

	final void setInnerStream(com.aspose.email.system.io.Stream value)
	{
		this.awaitingStream = false;
		this.innerStream = value;
	}

	HostConnector getOwner()
	{
		return owner;
	}

	final boolean beginOperation(Object state, CompletionCallback callback)
	{
		// Uses a 300000 ms (five minute) limit and passes whether a callback was given as the
		// synchronous flag.
		return startOperation(state, callback != null, 300000, callback);
	}

	protected final boolean startOperation(Object state, boolean synchronous, int timeoutMilliseconds, CompletionCallback callback)
	{
		try
		{
			if (awaitingStream)
			{
				this.completionCallback = callback;

				// One-element arrays act as out-parameters; connect may replace the pending
				// sockets and connection info, which are read back right after the call.
				com.aspose.email.internal.net.ConnectionInfo[] connectionStates = new com.aspose.email.internal.net.ConnectionInfo[] {null };
				com.aspose.email.internal.ioctl.Socket[] primary = new com.aspose.email.internal.ioctl.Socket[] {primaryTask };
				com.aspose.email.internal.ioctl.Socket[] secondary = new com.aspose.email.internal.ioctl.Socket[] {secondaryTask };
				com.aspose.email.internal.ioctl.Socket task = getOwner().connect(this, state, synchronous, connectionStates, primary, secondary, timeoutMilliseconds);
				com.aspose.email.internal.net.ConnectionInfo cs = connectionStates[0];
				this.primaryTask = primary[0];
				this.secondaryTask = secondary[0];

				if (task != null)
				{
					{
						// Disposing the previous stream in finally releases it even if creating
						// the NetworkStream throws.
						com.aspose.email.system.io.Stream previous = this.innerStream;
						try
						{
							this.innerStream = new com.aspose.email.internal.ioctl.NetworkStream(task, 3, true);
						}
						finally
						{
							if (previous != null)
							{
								previous.dispose();
							}
						}
					}

					this.connectionState = cs;
					awaitingStream = false;
					this.primaryTask = null;
					this.secondaryTask = null;
					return true;
				}
				else
				{
					// No socket yet: awaitingStream stays true and the pending sockets stay
					// stored.
					return false;
				}
			}
			else if (synchronous)
			{
				// Already connected: the callback, if any, runs at once with this stream as the
				// result.
				if (callback != null)
				{
					callback.invoke(state, this);
				}
				return true;
			}
			else
			{
				return true;
			}
		}
		catch (java.lang.Throwable e)
		{
			// Any failure ends the waiting state; checked throwables are wrapped so only unchecked
			// exceptions leave this method.
			awaitingStream = false;
			if (e instanceof java.lang.RuntimeException)
				throw (java.lang.RuntimeException) e;
			else
				throw new java.lang.RuntimeException(e);
		}
	}

	/**
	 * With ex set, the exception becomes the result and connectionState is unchanged; otherwise
	 * the socket is wrapped and this stream is the result. The stored callback, if any, then
	 * receives the result.
	 */
	void completeOperation(Object state, com.aspose.email.system.exceptions.Exception ex, com.aspose.email.internal.ioctl.Socket task, com.aspose.email.internal.net.ConnectionInfo cs)
	{
		Object result;
		if (ex != null)
		{
			awaitingStream = false;
			result = ex;
		}
		else
		{
			try
			{
				{
					com.aspose.email.system.io.Stream previous = this.innerStream;
					try
					{
						this.innerStream = new com.aspose.email.internal.ioctl.NetworkStream(task, 3, true);
					}
					finally
					{
						if (previous != null)
						{
							previous.dispose();
						}
					}

					result = this;
				}
			}
			catch (RuntimeException e)
			{
				// Fatal exceptions propagate at once, skipping the callback and leaving the
				// pending sockets set; others become the result.
				if (ExceptionHelper.isFatal(e))
					throw e;
				else
				{
					result = e;
				}
			}

			this.connectionState = cs;
			awaitingStream = false;
		}

		if (completionCallback != null)
		{
			completionCallback.invoke(state, result);
		}

		this.primaryTask = null;
		this.secondaryTask = null;
	}

	/**
	 * This and the other pass-through members call innerStream directly, so they need a stream to
	 * exist first.
	 */
	@Override
	public boolean canRead()
	{
		return innerStream.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return innerStream.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return innerStream.canWrite();
	}

	@Override
	public boolean canTimeout()
	{
		return innerStream.canTimeout();
	}

	@Override
	public int getReadTimeout()
	{
		return innerStream.getReadTimeout();
	}

	@Override
	public void setReadTimeout(int value)
	{
		innerStream.setReadTimeout(value);
	}

	@Override
	public int getWriteTimeout()
	{
		return innerStream.getWriteTimeout();
	}

	@Override
	public void setWriteTimeout(int value)
	{
		innerStream.setWriteTimeout(value);
	}

	@Override
	public long getLength()
	{
		return innerStream.getLength();
	}

	@Override
	public long getPosition()
	{
		return innerStream.getPosition();
	}

	@Override
	public void setPosition(long value)
	{
		innerStream.setPosition(value);
	}

	@Override
	public long seek(long offset, int origin)
	{
		return innerStream.seek(offset, origin);
	}

	public final boolean hasBufferedData()
	{
		return bufferPos < bufferEnd;
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		// Buffered bytes are served alone: with 3 buffered and count 10 the call returns 3 without
		// touching the inner stream or Metered.
		if (hasBufferedData())
		{
			int bytesToRead = com.aspose.email.internal.util.MathHelper.min(count, bufferEnd - bufferPos);
			com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(this.buffer), bufferPos, Array.boxing(buffer), offset, bytesToRead);
			bufferPos += bytesToRead;
			return bytesToRead;
		}
		else
		{
			int read;
			// Only positive counts are reported, so a zero or negative result adds no usage.
			if ((read = innerStream.read(buffer, offset, count)) > 0)
			{
				Metered.reportUsage(read);
			}
			return read;
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		innerStream.write(buffer, offset, count);
		// Reported only after the inner write returns, so a write that throws is not counted.
		if (count > 0)
		{
			Metered.reportUsage(count);
		}
	}

	@Override
	protected void dispose(boolean disposing)
	{
		try
		{
			// Sockets and stream are closed only on explicit disposal; the base dispose always
			// runs.
			if (disposing)
			{
				releaseTasks();
			}
		}
		finally
		{
			super.dispose(disposing);
		}
	}

	final void releaseTasks()
	{
		try
		{
			com.aspose.email.internal.ioctl.Socket task = this.primaryTask;
			com.aspose.email.internal.ioctl.Socket task2 = this.secondaryTask;
			try
			{
				if (innerStream != null)
				{
					innerStream.close();
				}
			}
			catch (java.lang.Throwable e)
			{
				// a failure while closing the stream does not stop the cleanup
			}

			// Reached even if closing the stream failed, since that failure is swallowed above.
			if (task != null)
			{
				task.close();
			}
			if (task2 != null)
			{
				task2.close();
			}
		}
		catch (java.lang.Throwable e)
		{
			// cleanup never throws
		}
	}

	@Override
	public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
	{
		return innerStream.beginRead(buffer, offset, count, callback, state);
	}

	@Override
	public int endRead(IAsyncResult asyncResult)
	{
		return innerStream.endRead(asyncResult);
	}

	@Override
	public IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state)
	{
		return innerStream.beginWrite(buffer, offset, count, callback, state);
	}

	@Override
	public void endWrite(IAsyncResult asyncResult)
	{
		innerStream.endWrite(asyncResult);
	}

	@Override
	public void flush()
	{
		innerStream.flush();
	}

	@Override
	public void setLength(long value)
	{
		innerStream.setLength(value);
	}

	// puts bytes back in front of the buffered data so they are read again first
	final void storeBuffered(byte[] buffer, int offset, int bytesToStore)
	{
		// Pushed-back bytes go before any unread bytes so the next read returns them first.
		if (bytesToStore == 0)
		{
			return;
		}

		// Nothing unread: the array is reused if large enough.
		if (this.bufferPos == this.bufferEnd)
		{
			if (this.buffer == null || this.buffer.length < bytesToStore)
			{
				this.buffer = new byte[bytesToStore];
			}
			this.bufferPos = 0;
			this.bufferEnd = bytesToStore;
		}
		else if (bytesToStore <= this.bufferPos)
		{
			this.bufferPos -= bytesToStore;
		}
		else if (bytesToStore <= this.buffer.length - this.bufferEnd + this.bufferPos)
		{
			// Enough total space: unread bytes shift right. Example: length 8, bufferPos 2,
			// bufferEnd 6, storing 3: 3 <= 8 - 6 + 2, the 4 unread bytes move to index 3,
			// bufferEnd becomes 7 and bufferPos 0.
			com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(this.buffer), this.bufferPos, Array.boxing(this.buffer), bytesToStore, this.bufferEnd - this.bufferPos);
			this.bufferEnd += bytesToStore - this.bufferPos;
			this.bufferPos = 0;
		}
		else
		{
			// Otherwise a new array sized exactly to stored plus unread bytes replaces the old
			// one.
			byte[] newBuffer = new byte[bytesToStore + this.bufferEnd - this.bufferPos];
			com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(this.buffer), this.bufferPos, Array.boxing(newBuffer), bytesToStore, this.bufferEnd - this.bufferPos);
			this.bufferEnd += bytesToStore - this.bufferPos;
			this.bufferPos = 0;
			this.buffer = newBuffer;
		}
		com.aspose.email.internal.lang.ArrayHelper.copy(Array.boxing(buffer), offset, Array.boxing(this.buffer), this.bufferPos, bytesToStore);
	}
}
