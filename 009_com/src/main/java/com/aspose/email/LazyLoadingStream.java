/*
 * Wraps a byte stream in an SslStream whose handshake is delayed until the first read or write,
 * synchronous or asynchronous. Each such call runs ensureAuthenticated first, which takes the
 * options and response buffer from the connection source. close shuts down a network inner stream
 * before closing the SSL layer.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.engine.impl.socket.NetworkStream;
import com.belvovio.parser.internal.c.a.e.i.ssl.SslStream;
import com.belvovio.parser.internal.c.a.e.system.AsyncResult;
import com.belvovio.parser.internal.c.a.e.system.ResultAction;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

class LazyLoadingStream extends SslStream
{
	private ImapConnectionBase source;
	private final String path;
	private final Object lock;

	public LazyLoadingStream(String path, ByteStream stream, HostConnector validator, ImapConnectionBase source) {
		// Reuses the source's remote certificate when one is present; otherwise it passes a
		// validator callback built for this source.
		super(stream, false, source.getRemoteCertificate() == null ? validator.createCallback(null, source) : source.getRemoteCertificate());
		this.source = source;
		this.path = path;
		this.lock = new Object();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		this.ensureAuthenticated();

		return super.read(buffer, offset, count);
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		this.ensureAuthenticated();

		super.write(buffer, offset, count);
	}

	@Override
	public AsyncResult beginRead(byte[] buffer, int offset, int count, ResultAction asyncCallback, Object asyncState)
	{
		this.ensureAuthenticated();

		return super.beginRead(buffer, offset, count, asyncCallback, asyncState);
	}

	@Override
	public AsyncResult beginWrite(byte[] buffer, int offset, int count, ResultAction asyncCallback, Object asyncState)
	{
		this.ensureAuthenticated();

		return super.beginWrite(buffer, offset, count, asyncCallback, asyncState);
	}

	// Authenticates once, on the first use of the stream.
	private void ensureAuthenticated()
	{
		if (isAuthenticated())
		{
			return;
		}

		// Double-checked: the unlocked test keeps later calls cheap, and the re-check under the
		// lock stops two threads racing on first use from authenticating twice.
		synchronized (lock)
		{
			if (isAuthenticated()) 
			{
				return;
			}

			int options = this.source.getOptions();
			this.authenticate(this.path, this.source.getResponseBuffer(), options, false);
		}
	}

	@Override
	public void close()
	{
		ByteStream inner = getInner();
		if (inner != null) 
		{
			// Only a NetworkStream inner stream is closed here explicitly; other inner stream
			// types are not closed by this method.
			if (inner instanceof NetworkStream) 
			{
				inner.close();
			}
		}

		super.close();
	}
}
