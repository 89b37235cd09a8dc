/*
 * Wraps a base stream in a secure stream whose client handshake is put off until the first read,
 * write, beginRead or beginWrite call. Each of those four entry points calls ensureConnected
 * first. That method authenticates as client against the stored host, using the pool's
 * authentication context and maximum line length. A double-checked lock on a private object keeps
 * concurrent first calls from running the handshake twice. On close, a socket inner stream is
 * closed before the secure stream closes itself.
 */
package com.aspose.email;

import com.aspose.email.internal.net.SocketStream;
import com.aspose.email.internal.ssl.SecureStream;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

class LazyConnectedStream extends SecureStream
{		
	private ConnectionPool session;
	private final String host;
	private final Object syncLock;
	
	public LazyConnectedStream(String host, Stream base, HostConnector connector, ConnectionPool config) 
	{
		// Uses the pool's certificate when one is set; otherwise asks the connector for a default
		// value built from the pool.
		super(base, false, config.getCertificate() == null 
				? connector.createDefault(null, config) : config.getCertificate());
		this.session = config;
		this.host = host;
		syncLock = new Object();
	}
	
	@Override
	public int read(byte[] buffer, int offset, int count) 
	{
		ensureConnected();
		return super.read(buffer, offset, count);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) 
	{
		ensureConnected();
		super.write(buffer, offset, count);
	}

	@Override
	public IAsyncResult beginRead(byte[] buffer, int offset, int size, AsyncCallback callback, Object state) 
	{
		ensureConnected();
		return super.beginRead(buffer, offset, size, callback, state);
	}

	@Override
	public IAsyncResult beginWrite(byte[] buffer, int offset, int size, AsyncCallback callback, Object state) 
	{
		ensureConnected();
		return super.beginWrite(buffer, offset, size, callback, state);		
	}

	private void ensureConnected() 
	{
		// Fast path without locking once the handshake has completed.
		if (isAuthenticated())
			return;
		
		synchronized (syncLock)
		{
			// Rechecked under the lock because another thread may have finished the handshake
			// while this one waited.
			if (isAuthenticated())
				return;
									
			int maxLength = session.getMaxLineLength();		
	        authenticateAsClient(host, session.getAuthContext(), maxLength, false);		
		}		
	}
	
	@Override
	public void close()
	{
		// The inner stream is closed explicitly only when it is a SocketStream, before the secure
		// stream's own close runs.
		Stream s = getInnerStream();
		if (s != null && s instanceof SocketStream)
			s.close();
		super.close();
	}
}
