/*
 * Wraps a connection stream: it opens the socket lazily through the HostEndPoint, forwards every
 * Stream operation to the inner stream, and copies written bytes to the debug output and the
 * optional Logger. tryStart attaches a SocketStream when connect returns a handle at once, while
 * completeOperation attaches a handle delivered separately and reports the outcome through the
 * stored callback. setInnerStream lets a caller put a wrapping stream, such as a TLS filter, in
 * place without reconnecting. abort, shutdown and closeResources close the inner stream and any
 * handles still held from an unfinished connect.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.ObjectConverter;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.io.Stream;

class LoggingStream extends Stream
{
	private boolean timeoutEnabled;

	/**
	 * Handles written by connect for an attempt still in progress; they are kept so that abort and
	 * closeResources can close them, and cleared once a stream is attached.
	 */
	private com.aspose.email.internal.sockets.SocketHandle operationHandle;
	private com.aspose.email.internal.sockets.SocketHandle secondaryHandle;
	private Stream innerStream;
	/**
	 * True until a stream is attached or a start attempt fails; while it is true, tryStart
	 * connects instead of reusing innerStream.
	 */
	private boolean needsStream;
	private HostEndPoint endPoint;
	private Logger logger;
	private String prefix;
	private com.aspose.email.internal.net.CredentialProvider authContext;
	private com.aspose.email.internal.net.AuthenticationState authState;
	private DateTime startTime = new DateTime();
	private TimeSpan timeout = new TimeSpan();
	private boolean shutdownRequested;
	private CompletionCallback callback;

	LoggingStream(HostEndPoint endPoint, TimeSpan timeout, boolean timeoutEnabled, String prefix, Logger logger)
	{
		this.prefix = (prefix != null) ? prefix : "";
		this.endPoint = endPoint;
		timeout.CloneTo(this.timeout);
		this.timeoutEnabled = timeoutEnabled;

		this.needsStream = true;
		this.innerStream = null;
		DateTime.getUtcNow().CloneTo(this.startTime);
		this.logger = logger;
	}

	void setAuthContext(com.aspose.email.internal.net.CredentialProvider value)
	{
		this.authContext = value;
	}

	Logger getLogger()
	{
		return this.logger;
	}

	HostEndPoint getEndPoint()
	{
		return this.endPoint;
	}


	boolean start(Object state, CompletionCallback callback)
	{
		// Passing a callback makes the attempt report through it (supportsTimeout is true); the
		// wait is always INFINITE here.
		return tryStart(state, (callback != null), com.aspose.email.internal.threading.Timeout.INFINITE, callback);
	}

	protected boolean tryStart(Object state, boolean supportsTimeout, int timeout, CompletionCallback callback)
	{
		try
		{
			if (this.needsStream)
			{
				com.aspose.email.internal.net.AuthenticationState newAuthState;
				newAuthState = null;

				this.callback = callback;

				// gets new state and handle
				com.aspose.email.internal.net.AuthenticationState[] outAuthState = { newAuthState };
				com.aspose.email.internal.sockets.SocketHandle[] outHandle1 = { operationHandle };
				com.aspose.email.internal.sockets.SocketHandle[] outHandle2 = { secondaryHandle };
				com.aspose.email.internal.sockets.SocketHandle newHandle =
					getEndPoint().connect(this, state, supportsTimeout, outAuthState,
						outHandle1, outHandle2, timeout);
				newAuthState = outAuthState[0];
				operationHandle = outHandle1[0];
				secondaryHandle = outHandle2[0];

				// A non-null handle means the connection is ready now; a null one leaves the
				// handle fields set and returns false.
				if (newHandle != null)
				{
					// attaches opened handle to internal stream
					Stream oldStream;
					oldStream = this.innerStream;
					// The old stream is disposed in finally, so it is released even if building
					// the SocketStream throws.
					try
					{
						this.innerStream = new com.aspose.email.internal.sockets.SocketStream(newHandle, 3, true);
					}
					finally
					{
						if (oldStream != null)
							oldStream.dispose();
					} // End try

					this.authState = newAuthState;
					this.needsStream = false;
					operationHandle = null;
					secondaryHandle = null;

					return true;
				}
				else
				{
					return false;
				} // End if
			}
			else
			{
				// Already connected: with a callback, the caller is notified at once, as if the
				// connection had just completed.
				if (supportsTimeout && callback != null)
				{
					callback.invoke(state, this);
				} // End if

				return true;
			} // End if
		}
		catch (RuntimeException e)
		{
			// A failed attempt also clears needsStream, so a later tryStart takes the
			// already-connected branch instead of connecting again.
			this.needsStream = false;
			throw e;
		}
	}

	void completeOperation(Object state, com.aspose.email.system.exceptions.Exception pexError,
		com.aspose.email.internal.sockets.SocketHandle handle, com.aspose.email.internal.net.AuthenticationState newAuthState)
	{
		// Holds the outcome passed to the callback: the given error, the exception from attaching
		// the handle, or this stream on success.
		Object err;
		err = null;

		if (pexError != null)
		{
			err = pexError;
			needsStream = false;
		}
		else
		{
			try
			{
				// Attaches opened handle to internal stream
				Stream oldStream;
				oldStream = this.innerStream;
				try
				{
					this.innerStream = new com.aspose.email.internal.sockets.SocketStream(handle, 3, true);
				}
				finally
				{
					if (oldStream != null)
						oldStream.dispose();
				} // End try

				err = this;
			}
			catch (RuntimeException e)
			{
				// Critical exceptions propagate before the callback runs and before the handle
				// fields are cleared.
				if (ExceptionFilter.isCritical(e))
					throw e;

				err = e;
			} // End try
			this.authState = newAuthState;
			needsStream = false;
		} // End if

		if (this.callback != null)
			callback.invoke(state, err);
		this.operationHandle = null;
		this.secondaryHandle = null;
	}

	void updateTimeout()
	{
		int defaultTimeout;
		defaultTimeout = this.getEndPoint().getPort();

		TimeSpan to = new TimeSpan();
		if (defaultTimeout == com.aspose.email.internal.threading.Timeout.INFINITE)
		{
			TimeSpan.MaxValue.CloneTo(to);
			this.timeoutEnabled = false;
		}
		else
		{
			to = new TimeSpan(0, 0, 0, 0, defaultTimeout);
			this.timeoutEnabled = true;
		} // End if

		if (TimeSpan.op_Inequality(to, this.timeout))
			to.CloneTo(this.timeout);
	}

	void shutdown()
	{
		this.shutdownRequested = true;
		abort(0);
	}

	Stream getInnerStream()
	{
		return this.innerStream;
	}

	void setInnerStream(Stream value)
	{
		// Marks a stream as present, so tryStart will not replace a stream set here, such as the
		// TLS filter that Pop3Client2 installs.
		this.needsStream = false;
		this.innerStream = value;
	}

	// overriden Stream members
	@Override
	public boolean canRead()
	{
		// Every forwarder uses innerStream directly, so one must be attached by tryStart,
		// completeOperation or setInnerStream before any Stream call.
		return this.innerStream.canRead();
	}

	@Override
	public boolean canSeek()
	{
		return this.innerStream.canSeek();
	}

	@Override
	public boolean canWrite()
	{
		return this.innerStream.canWrite();
	}

	@Override
	public boolean canTimeout()
	{
		return this.innerStream.canTimeout();
	}

	@Override
	public int getReadTimeout()
	{
		return this.innerStream.getReadTimeout();
	}


	@Override
	public void setReadTimeout(int value)
	{
		this.innerStream.setReadTimeout(value);
	}


	@Override
	public int getWriteTimeout()
	{
		return this.innerStream.getWriteTimeout();
	}


	@Override
	public void setWriteTimeout(int value)
	{
		this.innerStream.setWriteTimeout(value);
	}

	@Override
	public long getLength()
	{
		return this.innerStream.getLength();
	}

	@Override
	public long getPosition()
	{
		return this.innerStream.getPosition();
	}


	@Override
	public void setPosition(long value)
	{
		this.innerStream.setPosition(value);
	}


	@Override
	public long seek(long offset, int origin)
	{
		return this.innerStream.seek(offset, origin);
	}


	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		// Reads pass through without logging; only write and beginWrite feed logData.
		return this.innerStream.read(buffer, offset, count);
	}

	private void logData(byte[] buffer, int offset, int count)
	{
		if (buffer != null)
		{
			String data;
			// Decoded with ByteEncoding's encoding; the debug line gets the prefix, while the
			// Logger copy gets a trailing CRLF instead.
			data = ByteEncoding.getEncoding().getString(buffer, offset, count);

			com.aspose.email.internal.diagnostics.Debug.writeLine("");
			com.aspose.email.internal.diagnostics.Debug.writeLine(StringHelper.concat(new String[] { this.prefix, data }));

			if (this.getLogger() != null)
				this.getLogger().write(StringHelper.concat(new String[] { data, "\r\n" }));
		} // End if
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		NotificationWatcher.sleep(10);
		// Logged before the inner write, so the data appears in the log even if the write then
		// throws.
		logData(buffer, offset, count);
		this.innerStream.write(buffer, offset, count);
	}

	@Override
	protected void dispose(boolean disposing)
	{
		try
		{
			// Resources are closed only when disposing, and the base dispose runs in finally
			// either way.
			if (disposing)
				closeResources();
		}
		finally
		{
			super.dispose(disposing);
		}
	}

	void closeResources()
	{
		try
		{
			com.aspose.email.internal.sockets.SocketHandle inputHandle;
			// Read once into locals, so each null check and its close use the same handle even if
			// the fields are cleared in the meantime.
			inputHandle = this.operationHandle;

			com.aspose.email.internal.sockets.SocketHandle secondaryInputHandle;
			secondaryInputHandle = this.secondaryHandle;

			if (this.innerStream != null)
				this.innerStream.close();

			if (inputHandle != null)
				inputHandle.close();

			if (secondaryInputHandle != null)
				secondaryInputHandle.close();
		}
		catch (RuntimeException err)
		{
			// THat's ok
		} // End try
	}

	public void abort(int message)
	{
		try
		{
			com.aspose.email.internal.sockets.SocketHandle inputHandle;
			inputHandle = this.operationHandle;

			com.aspose.email.internal.sockets.SocketHandle secondaryInputHandle;
			secondaryInputHandle = this.secondaryHandle;

			com.aspose.email.internal.sockets.SocketStream stream;
			// A SocketStream is closed with the given value; any other inner stream, such as a TLS
			// filter, gets a plain close.
			stream = ObjectConverter.tryCast(this.innerStream,
				com.aspose.email.internal.sockets.SocketStream.class);

			if (stream != null)
				stream.close(message);
			else if (this.innerStream != null)
				this.innerStream.close();

			if (inputHandle != null)
				inputHandle.close(message);

			if (secondaryInputHandle != null)
				secondaryInputHandle.close(message);
		}
		catch (RuntimeException err)
		{
			// That's ok
		} // End try
	}

	@Override
	public IAsyncResult beginRead(byte[] arg0, int arg1, int arg2, AsyncCallback arg3, Object arg4)
	{
		return this.innerStream.beginRead(arg0, arg1, arg2, arg3, arg4);
	}


	@Override
	public int endRead(IAsyncResult arg0)
	{
		return this.innerStream.endRead(arg0);
	}


	@Override
	public IAsyncResult beginWrite(byte[] arg0, int arg1, int arg2, AsyncCallback arg3, Object arg4)
	{
		// Asynchronous writes are logged when they begin, not when endWrite completes them.
		logData(arg0, arg1, arg2);
		return this.innerStream.beginWrite(arg0, arg1, arg2, arg3, arg4);
	}


	@Override
	public void endWrite(IAsyncResult arg0)
	{
		this.innerStream.endWrite(arg0);
	}


	@Override
	public void flush()
	{
		this.innerStream.flush();
	}


	@Override
	public void setLength(long arg0)
	{
		this.innerStream.setLength(arg0);
	}
}
