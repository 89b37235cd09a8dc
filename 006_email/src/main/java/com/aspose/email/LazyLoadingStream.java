/*
 * Wraps a stream in a SecureStream that opens on the first read, write, beginRead or beginWrite
 * rather than at construction. Each of those calls runs ensureOpen first, which opens with the
 * file name plus the session state and security flags taken from the ConnectionPool.
 */
package com.aspose.email;

class LazyLoadingStream extends com.aspose.email.internal.r.SecureStream
		{
		

		public LazyLoadingStream(String fileName, com.aspose.email.system.io.Stream s, SocketConnector socketConnector, ConnectionPool context)
		{
			// Uses the pool's handler when it has one; otherwise the connector builds a request
			// callback for this pool.
			super(s, false, context.getHandler() == null ? socketConnector.createRequestCallback(null, context) : context.getHandler());
			this.context = context;
			this.fileName=fileName;
			this.syncLock = new Object();
		}
		private final String fileName;
		private ConnectionPool context;
		private final Object syncLock;
		@Override
		public int read(byte[] buffer, int offset, int count)
		{
			ensureOpen();
			return super.read(buffer, offset, count);
		}
		@Override
		public void write(byte[] buffer, int offset, int count)
		{
			ensureOpen();
			super.write(buffer, offset, count);
		}
		@Override
		public com.aspose.email.system.IAsyncResult beginRead(byte[] buffer, int offset, int count, com.aspose.email.system.AsyncCallback callback, Object state)
		{
			ensureOpen();
			return super.beginRead(buffer, offset, count, callback, state);
		}
		@Override
		public com.aspose.email.system.IAsyncResult beginWrite(byte[] buffer, int offset, int count, com.aspose.email.system.AsyncCallback callback, Object state)
		{
			ensureOpen();
			return super.beginWrite(buffer, offset, count, callback, state);
		}
		// Opens the stream on first use, guarded by double-checked locking.
		private void ensureOpen()
		{
			if (isOpened())
			{
				return;
			}
			synchronized (syncLock)
			{
				// Checked again under the lock so that two threads passing the first check
				// together open the stream only once.
				if (isOpened())
				{
					return;
				}
				int securityFlags = this.context.getSecurityFlags();
				open(fileName, this.context.getSessionState(), securityFlags, false);
			}
		}
		@Override
		public void close()
		{
			com.aspose.email.system.io.Stream inner = getInnerStream();
			if (inner != null)
			{
				// Only a ChannelStream inner stream is closed here, before the base close runs.
				if (inner instanceof com.aspose.email.internal.s.ChannelStream)
				{
					inner.close();
				}
			}
			super.close();
		}
	}
