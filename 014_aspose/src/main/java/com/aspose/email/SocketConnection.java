/*
 * Manages one TCP client connection for a HostEntry. connect resolves and opens the socket, attach
 * can then layer TLS over it, and writeBuffer and read move bytes through buffered streams created
 * on first use. Bytes given to write are not sent; they are kept in a local buffer that read
 * returns before reading the socket again. Logging goes to the ConnectionBase callbacks when
 * present, and byte counts feed metering when the license is metered.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.io.Stream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class SocketConnection implements StreamBuffer
 {
	private Socket socket;
	
	/**
	 * Holds the bytes given to write; the unread part lies between bufferPos and bufferLength.
	 */
	private byte[] buffer;
	
	private int bufferLength;
	
	private int bufferPos;

    private BufferedInputStream input;
private BufferedOutputStream output;
private HostEntry settings;
	private ConnectionBase callbacks;
	
	SocketConnection(ConnectionBase connection, HostEntry settings, TimeSpan timeout, boolean responseMode)
	{
		this.callbacks = connection;
		this.settings = settings;
		
		// The socket starts unconnected; connect or tryWrite must run before any read or
		// writeBuffer.
		this.socket = new Socket();
	}

    @Override
	public boolean tryWrite(Object connection, boolean async, int timeout, DelegateBase callback) 
	{
		return connect(connection, callback);
	}
	
	public boolean connect(Object connection, DelegateBase callback) 
	{
		try 
		{
			InetSocketAddress remoteEndpoint = new InetSocketAddress(settings.getHost(), settings.getPort());
			// A resolver may replace the endpoint built from the settings; a null result keeps the
			// original.
			if (this.callbacks != null && this.callbacks.getConfig() != null && this.callbacks.getConfig().remoteEndPointResolver != null)
			{
				InetSocketAddress ep = this.callbacks.getConfig().remoteEndPointResolver.invoke(remoteEndpoint);
				if (ep != null)
				{
					remoteEndpoint = ep;
				}
			}

			// The local resolver receives the already resolved remote endpoint, and binding must
			// happen before connect.
			if (this.callbacks != null && this.callbacks.getConfig() != null && this.callbacks.getConfig().localEndPointResolver != null)
			{
				InetSocketAddress localEndPoint = this.callbacks.getConfig().localEndPointResolver.invoke(remoteEndpoint);
				if (localEndPoint != null)
				{
					this.socket.bind(localEndPoint);
				}
			}

			this.socket.connect(remoteEndpoint);
			logInfo(ResourceStringReader.decodeString(new byte[]{}) + describeAddress(this.socket.getLocalSocketAddress()));
			logInfo(ResourceStringReader.decodeString(new byte[]{}) + describeAddress(this.socket.getRemoteSocketAddress()));
			return true;
		} 
		catch (IOException e) {
			String message = e.getMessage();
			logError(ResourceStringReader.decodeString(new byte[]{}) + message);
			throw new RuntimeException(e);
		}
	}

	private void logInfo(String message)
	{
		if (this.callbacks != null)
		{
			this.callbacks.logMessage(message);
		}
	}

	private void logData(String message, byte[] buffer, int offset, int size)
	{
		if (this.callbacks != null)
		{
			this.callbacks.logDataText(message, buffer, offset, size);
		}
	}

	private void logError(String message)
	{
		if (this.callbacks != null)
		{
			this.callbacks.logLine(message);
		}
	}

	private String describeAddress(SocketAddress ep)
	{
		if (ep == null)
		{
			return "";
		}
		// IPv4 and IPv6 addresses get the address and port appended; other address kinds get only
		// fixed text.
		if (ep instanceof InetSocketAddress)
		{
			int port = ((InetSocketAddress)ep).getPort();
			InetAddress address = ((InetSocketAddress)ep).getAddress();
			if (address instanceof Inet4Address)
			{
				return ResourceStringReader.decodeString(new byte[]{}) + address + " :" + port;
			}
			else if (address instanceof Inet6Address)
			{
				return ResourceStringReader.decodeString(new byte[]{}) + address + " :" + port;
			}
			return ResourceStringReader.decodeString(new byte[]{});
		}
		return ResourceStringReader.decodeString(new byte[]{});
	}

    /**
     * Drops both stream wrappers and closes the socket; a failure while closing is only logged.
     */
    @Override
    public void flush() 
	{ 
		this.input = null;
		this.output = null;
		if (!this.socket.isClosed()) 
		{
			try 
			{
				this.socket.close();
			} 
			catch (IOException e) 
			{
				String message = e.getMessage();
				logError(ResourceStringReader.decodeString(new byte[]{}) + message);
			}
		}
	}


    @Override
	public void write(byte[] data, int offset, int size) 
	{
		if (0 == size) 
		{
			return;
		}
		
		// New bytes always land just before the unread bytes. An empty buffer is reused or
		// replaced. Room at the front is used directly. Otherwise the unread bytes are shifted
		// right, or moved into a larger array.
		if (this.bufferPos == this.bufferLength) 
		{
			//Buffer is empty
			if ((null == buffer) || (buffer.length < size)) 
			{
				//Buffer uninitialized or too small
				buffer = new byte[size];
			}
			
			bufferPos = 0;
			this.bufferLength = size;
		} 
		else if (size <= this.bufferPos) 
		{
			//Buffer has enough space at its front
			this.bufferPos -= size;
		} 
		else if (size <= this.buffer.length - this.bufferLength + this.bufferPos) 
		{
			//Buffer has enough space at its end (we include unused data at its front)
			ArrayUtil.copy(Array.boxing(buffer), bufferPos, Array.boxing(buffer) , size , (this.bufferLength - this.bufferPos));
			// For example, with capacity 10, bufferPos 2 and bufferLength 6 (4 unread), writing 5
			// bytes moves the 4 to index 5, giving bufferLength 9 and bufferPos 0.
			this.bufferLength += size - this.bufferPos;
			bufferPos = 0;
		} 
		else 
		{
			//Data must be moved to a bigger buffer
			byte[] newBuffer = new byte[size + this.bufferLength - this.bufferPos];
			// The new array is exactly large enough for the new bytes plus the unread ones.
			ArrayUtil.copy(Array.boxing(buffer), bufferPos, Array.boxing(newBuffer) , size , (this.bufferLength - this.bufferPos));
			this.bufferLength += size - this.bufferPos;
			this.bufferPos = 0;
			buffer = newBuffer;
		}
		
		//Data fitted in the buffer
		ArrayUtil.copy(Array.boxing(data), offset, Array.boxing(buffer) , this.bufferPos , size);
	}

    /**
     * Returns true while held bytes remain unread; read uses it to serve those first.
     */
    @Override
    public boolean isEmpty() 
	{
		return this.bufferPos < this.bufferLength;
	}
	
    @Override
    public int read(byte[] data, int offset, int size) 
	{
		if (this.isEmpty()) 
		{
			// Held bytes are returned without touching the socket, capped at what remains: with 3
			// unread and size 10, it returns 3.
			size = Alignment.min(size, this.bufferLength - this.bufferPos);
			ArrayUtil.copy(Array.boxing(buffer), this.bufferPos, Array.boxing(data) , offset , size);
			this.bufferPos += size;
			return size;
		}
		
		try 
		{
			// Created on first use and reset to null by attach and flush, so it always wraps the
			// current socket.
			if (null == this.input) 
			{
				this.input = new BufferedInputStream(this.socket.getInputStream());
			}
			
			int read = this.input.read(data, offset, size);
			logData(ResourceStringReader.decodeString(new byte[]{}), data, offset, read);
			// A negative read, which signals end of stream, is returned as is and never counted.
			if (read > 0 && LicenseState.isMetered()) Metered.countBytes(read);
			
			return read;
		} 
		catch (IOException e)
		{
			String message = e.getMessage();
			logError(ResourceStringReader.decodeString(new byte[]{}) + message);
			throw new RuntimeException(e);
		}
	}

    /**
     * Sends directly to the socket and flushes on each call, bypassing the buffer that write
     * fills.
     */
    @Override
    public void writeBuffer(byte[] buffer, int offset, int length) 
	{
		try
		{
			if (null == this.output) 
			{
				this.output = new BufferedOutputStream(this.socket.getOutputStream());
			}
			this.output.write(buffer, offset, length);
			logData(ResourceStringReader.decodeString(new byte[]{}), buffer, offset, length);
			this.output.flush();
			if (length > 0 && LicenseState.isMetered()) Metered.countBytes(length);
		} 
		catch (IOException e) 
		{
			String message = e.getMessage();
			logError(ResourceStringReader.decodeString(new byte[]{}) + message);
			throw new RuntimeException(e);
		}
	}

    @Override
	public void clear() 
	{}
	
	static SSLSocketFactory sslSocketFactory;

	/**
	 * A static factory, when set, is shared by every instance; otherwise the JVM default is used.
	 */
	private SSLSocketFactory getSslFactory()
	{
		if(sslSocketFactory != null)
		{
			return sslSocketFactory;
		}
		return (SSLSocketFactory) SSLSocketFactory.getDefault();
	}
	
	@Override
	public void attach(Stream request) 
	{
		try {
			// Wraps the already connected socket, and autoClose makes closing the TLS socket close
			// the plain one. HTTPS endpoint identification makes the handshake check the
			// certificate against the configured host.
			SSLSocket sslSocket = (SSLSocket) getSslFactory().createSocket(this.socket, this.settings.getHost(), this.socket.getPort(), true);
			SSLParameters sslParameters = sslSocket.getSSLParameters();
			sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
			sslSocket.setSSLParameters(sslParameters);
			this.socket = sslSocket;
			// The old wrappers belong to the plain socket, so they are dropped and rebuilt over
			// the TLS socket on the next I/O.
			this.input = null;
			this.output = null;
		} 
		catch (Exception e) {
			String message = e.getMessage();
			logError(ResourceStringReader.decodeString(new byte[]{}) + message);
			throw new RuntimeException(e);
		}
	}

    @Override
	public void setCapacity(int size) 
	{}

    @Override
	public void setPosition(int position)
	{}

	/**
	 * Each call returns a new ConnectionStream, and all of them share this connection.
	 */
	@Override
	public Stream getStream() 
	{
		return new ConnectionStream(this);
	}
}
