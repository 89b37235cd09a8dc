/*
 * Opens a TCP connection to a host and port by trying each resolved address in turn over up to two
 * passes, either blocking or through a begin/complete pair. connect creates one socket per
 * supported family and runs tryConnectAddresses. In async mode that loop saves its position in a
 * PendingConnection, and completeAsyncConnect resumes it when the callback fires. The resolved
 * list, the index of the last working address and a staleness flag are cached in fields under the
 * instance lock. Later connects therefore start at a good address, and re-resolve after every
 * address has failed.
 */
package com.aspose.email;

import com.aspose.email.internal.aa.X509Certificate;
import com.aspose.email.internal.aa.X509Chain;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.o.AuthMethodInfo;
import com.aspose.email.internal.o.CallbackRegistry;
import com.aspose.email.internal.o.DnsResolver;
import com.aspose.email.internal.o.HostEntry;
import com.aspose.email.internal.o.IPEndPoint;
import com.aspose.email.internal.r.ConnectionFilter;
import com.aspose.email.internal.s.NetSocket;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.SocketException;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

class SocketConnector
{
	/**
	 * Same default rule as checkServerCertificate: accept only when no SSL policy errors are
	 * reported.
	 */
	public static boolean validateCertificate(Object sender, X509Certificate certificate, X509Chain chain, int sslpolicyerrors)
	{
		return sslpolicyerrors == 0;
	}
	
	static
	{
		// Runs once per class load; the shared EndWriteCallback is the completion callback for
		// every beginConnect.
		CallbackRegistry.register(new RegisteredConnectorCallback());
		callback = new EndWriteCallback();
	}
	
	private static final AsyncCallback callback;
	private final String host;
	private final int port;
	/**
	 * Cached resolved list; identity comparison against it tells whether a caller's array is still
	 * current.
	 */
	private AuthMethodInfo[] addresses;
	/**
	 * Start index for the next connect, meaningful only while indexValid is true.
	 */
	private int addressIndex;
	private boolean indexValid;
	/**
	 * Set when every attempt failed, forcing the next resolveAddresses call to resolve again.
	 */
	private boolean addressesStale;
	private DateTime lastResolveTime = new DateTime();
	private boolean hasValidAddresses;
	private Object securityContext;
	
	/**
	 * Connection whose proxy settings may redirect endpoints; kept across calls.
	 */
	private ConnectionBase proxy;
	public SocketConnector(String host, int port)
	{
		this.host = host;
		this.port = port;
	}
	
	final boolean checkServerCertificate(Object sender, X509Certificate certificate, X509Chain chain, int sslpolicyerrors)
	{
		// Recorded before validation, so the handle is kept even for a rejected certificate.
		setSecurityContext(certificate);
		if (CallbackRegistry.getCertificateValidator() == null)
		{
			if (sslpolicyerrors == 0)
			{
				return true;
			}
			return false;
		}
		return CallbackRegistry.getCertificateValidator().validate(sender, certificate, chain, sslpolicyerrors);
	}
	
	final ConnectionFilter createRequestCallback(LazyLoadingStream stream, Object state)
	{
		return new InstanceDelegatingFilter(this);
	}
	
	final void setSecurityContext(X509Certificate certificate)
	{
		if (certificate != null)
		{
			this.securityContext = certificate.getHandle();
		}
		else
		{
			this.securityContext = null;
		}
	}
	
	/**
	 * activeAddr, oldRead and oldWrite are single-element out arrays for the connected address and
	 * the two created sockets. A socket is created only for each family reported as supported, so
	 * either may be null.
	 */
	final NetSocket connect(SocketStream socketStream, Object state, boolean async, AuthMethodInfo[] activeAddr, NetSocket[] oldRead, NetSocket[] oldWrite, int timeout)
	{
		NetSocket readSocket = null;
		NetSocket writeSocket = null;
		try
		{
			activeAddr[0] = null;
			
			if (NetSocket.isIPv4Supported())
			{
				readSocket = new NetSocket(2, 1, 6);
			}
			
			if (NetSocket.isIPv6Supported())
			{
				writeSocket = new NetSocket(23, 1, 6);
			}
			
			// Only a ConnectionBase state updates proxy; any other state leaves an earlier proxy
			// in place.
			ConnectionBase tconn = (ConnectionBase)TypeCast.tryCast(state, ConnectionBase.class);
			if (tconn != null)
			{
				this.proxy = tconn;
			}
			
			oldRead[0] = readSocket;
			oldWrite[0] = writeSocket;
			PendingConnection connectResult = null;
			int result;
			NetSocket socket;
			com.aspose.email.system.exceptions.Exception exception;
			
			if (async)
			{
				connectResult = new PendingConnection(this, socketStream, state, readSocket, writeSocket);
			}
			
			NetSocket[] socketTemp = new NetSocket[]{ null };
			com.aspose.email.system.exceptions.Exception[] exceptionTemp = new com.aspose.email.system.exceptions.Exception[]{ null };
			result = tryConnect(readSocket, writeSocket, socketTemp, activeAddr, connectResult, timeout, exceptionTemp);
			socket = socketTemp[0];
			exception = exceptionTemp[0];
			// 13 is the code returned right after beginConnect; the caller gets null, and the
			// outcome arrives through completeAsyncConnect.
			if (result == 13)
			{
				// The connect is pending.
				this.closeConnections(readSocket, writeSocket);
				return null;
			}
			
			// Any other nonzero code becomes an IOException named after the matching TokenType2
			// constant, carrying the last connect exception.
			if (result != 0)
			{
				String message = EnumExtensions.toString(TokenType2.class, result);
				throw new IOException(message, exception);
			}
			
			if (socket == null)
			{
				throw new IOException("Unable to create a transport connection.");
			}
			
			// The returned socket stays open and belongs to the caller; only the other one is
			// closed.
			this.releaseUnused(readSocket, writeSocket, socket);
			return socket;
		}
		catch(Throwable e)
		{
			// Both created sockets are closed on failure, and checked throwables are wrapped so
			// only unchecked exceptions escape.
			this.closeConnections(readSocket, writeSocket);
			if (e instanceof RuntimeException)
			{
				throw (RuntimeException)e;
			}
			throw new RuntimeException(e);
		}
	}
	
	private void releaseUnused(NetSocket read, NetSocket write, NetSocket active)
	{
		// Family 2 is the value the read socket was created with, so a connected read socket
		// leaves the write socket unused, and the reverse.
		if (active.getAddressFamily() == 2)
		{
			if (write != null)
			{
				write.close();
			}
		}
		else 
		{
			if (read != null)
			{
				read.close();
			}
		}
	}
	
	private void closeConnections(NetSocket read, NetSocket write)
	{
		if (write != null)
		{
			write.close();
		}
		
		if (read != null)
		{
			read.close();
		}
	}
	
	private int tryConnect(NetSocket read, NetSocket write, NetSocket[] socket, AuthMethodInfo[] activeAddr, PendingConnection connectResult, int timeout, com.aspose.email.system.exceptions.Exception[] lastException)
	{
		return tryConnectAddresses(false, read, write, socket, activeAddr, connectResult, null, timeout, lastException);
	}
	
	/**
	 * Core loop, run fresh from tryConnect or resumed from completeAsyncConnect with pendingResult
	 * set. Each pass tries every address once, starting at the cached index and wrapping around:
	 * with three addresses and index 2 the order is 2, 0, 1. It returns 0 on success, 13 after
	 * starting an async connect and 6 when a socket was disposed. Otherwise it marks the list
	 * stale and returns a failure code.
	 */
	private int tryConnectAddresses(boolean abort, NetSocket read, NetSocket write, NetSocket[] socket, AuthMethodInfo[] activeAddr, PendingConnection connectResult, IAsyncResult pendingResult, int timeout, RuntimeException[] lastException)
	{
		lastException[0] = null;
		boolean addressesInvalid = false;
		AuthMethodInfo[] addresses = null;
		for (int pass = 0; pass < 2; pass++)
		{
			int idx = 0;
			int count = 0;
			
			// On the second pass the first pass's array is handed back, letting resolveAddresses
			// either end the loop by returning null or supply a fresh list.
			if (pendingResult == null)
			{
				int[] dummyIdxTemp = new int[]{ 0 };
				boolean[] dummyInvalidAddressesTemp = new boolean[]{ addressesInvalid };
				addresses = resolveAddresses(dummyIdxTemp, addresses, dummyInvalidAddressesTemp);
				idx = dummyIdxTemp[0];
				addressesInvalid = dummyInvalidAddressesTemp[0];
				
				if ((addresses == null) || (addresses.length == 0))
				{
					break; // No addresses available.
				}
				
				if (addressesInvalid)
				{
					break;
				}
			}
			else 
			{
				// Resuming restores the position saved before beginConnect, including the pass
				// number.
				addresses = connectResult.buffers;
				idx = connectResult.offset;
				count = connectResult.length;
				pass = connectResult.size;
			}
			
			// One timeout is split across addresses: 3000 over 3 addresses gives 1000 each, while
			// 2 over 3 rounds to 0 and is raised to 1. The division happens again on the second
			// pass.
			if (timeout > 0)
			{
				timeout /= addresses.length;
				if (timeout == 0)
				{
					timeout = 1;
				}
			}
			
			while (count < addresses.length)
			{
				AuthMethodInfo nextAddress = addresses[idx];
				try
				{
					IPEndPoint endpoint = new IPEndPoint(nextAddress, port);
					
					NetSocket tempSocket = (endpoint.getAddress().getAddressFamily() == 2)
							? read
							: write;
					tempSocket.setSendTimeout(timeout);
					
					tempSocket.setReceiveTimeout(timeout);
					
					// Intercept tcp traffic to send through the proxy
					if (proxy != null && proxy.getProxySettings() != null)
					{
						// A non-null mapped address redirects the socket through
						// setConnectEndPoint; an UnknownHostException while building the address
						// keeps the original endpoint.
						if (proxy.getProxySettings().endpointMapper != null)
						try
						{
							InetSocketAddress ip2 = new InetSocketAddress(InetAddress.getByAddress(endpoint.getAddress()
									.getAddressBytes()), endpoint.getPort());
							InetSocketAddress proxyAddress = proxy.getProxySettings().endpointMapper.invoke(ip2);
							if (proxyAddress != null)
							tempSocket.setConnectEndPoint(new IPEndPoint(new AuthMethodInfo(proxyAddress
									.getAddress().getAddress()), proxyAddress
									.getPort()));
						}
						catch(UnknownHostException e)
						{
						}
					}
					
					if (connectResult != null)
					{
						if (pendingResult == null)
						{
							// Connect asynchronously
							connectResult.buffers = addresses;
							// Saves the loop position for completeAsyncConnect; abort tells it
							// whether any attempt has already failed.
							connectResult.offset = idx;
							connectResult.length = count;
							connectResult.size = pass;
							connectResult.completed = abort;
							tempSocket.beginConnect(endpoint, callback, connectResult);
							return 13;
						}
						
						// pendingResult is used once; if this endConnect fails, the next address
						// starts a new beginConnect.
						IAsyncResult tempPendingResult = pendingResult;
						pendingResult = null;
						
						tempSocket.endConnect(tempPendingResult);
					}
					else 
					{
						tempSocket.connect(endpoint);
					}
					
					socket[0] = tempSocket;
					activeAddr[0] = nextAddress;
					lastException[0] = null;
					// Later connects start at this working address.
					recordAddressIndex(addresses, idx);
					return 0;
				}
				catch(com.aspose.email.system.exceptions.ObjectDisposedException objdispex)
				{
					// A disposed socket stops the loop at once, with no further addresses tried.
					return 6;
				}
				catch(RuntimeException tempException)
				{
					// Fatal errors propagate; other errors are kept in lastException, and the next
					// address is tried.
					if (NetworkUtils.isFatal(tempException))
					{
						throw tempException;
					}
					
					lastException[0] = tempException;
					
					abort = true;
					
					// Advance through candidate addresses
					idx = idx + 1;
					// count our loops
					count = count + 1;
					if (idx >= addresses.length)
					{
						// wrap
						idx = 0;
					}
				}
			}
		}
		
		markAddressesStale(addresses);
		
		if (abort || (!addressesInvalid))
		{
			return 2;
		}
		
		return 14;
	}
	
	private void markAddressesStale(AuthMethodInfo[] addresses)
	{
		// The unlocked check skips locking when the array is no longer cached; it is repeated
		// under the lock because another thread may replace the cache in between.
		if (addresses == this.addresses)
		{
			synchronized(this)
			{
				if (addresses == this.addresses)
				{
					this.addressesStale = true;
				}
			}
		}
	}
	
	private void recordAddressIndex(AuthMethodInfo[] addresses, int idx)
	{
		// Same check-then-lock pattern, skipped entirely when this index is already recorded.
		if ((addresses == this.addresses) && (this.addressIndex != idx || !this.indexValid))
		{
			synchronized(this)
			{
				if (addresses == this.addresses)
				{
					this.addressIndex = idx;
					this.indexValid = true;
				}
			}
		}
	}
	
	private static void completeAsyncConnect(IAsyncResult result)
	{
		// Complete connecting to the socket.
		PendingConnection pending = (PendingConnection)result.getAsyncState();
		NetSocket socket = null;
		AuthMethodInfo activeAddr = null;
		com.aspose.email.system.exceptions.Exception exception = null;
		int dummyPassCountTemp = 2;
		
		try
		{
			NetSocket[] dummySocketTemp = new NetSocket[]{ null };
			AuthMethodInfo[] dummyActiveAddr = new AuthMethodInfo[]{ null };
			com.aspose.email.system.exceptions.Exception[] dummyFailException = new com.aspose.email.system.exceptions.Exception[]{ null };
			// Resumes the loop with a fixed timeout of 300000, split across addresses as in a
			// direct connect.
			dummyPassCountTemp = pending.endpoint.tryConnectAddresses(pending.completed, pending.readStream, pending.writeStream, dummySocketTemp, dummyActiveAddr, pending, result, 300000, dummyFailException);
			socket = dummySocketTemp[0];
			activeAddr = dummyActiveAddr[0];
		}
		catch(SocketException socketex)
		{
			exception = socketex;
		}
		catch(com.aspose.email.system.exceptions.ObjectDisposedException objdiex)
		{
			exception = objdiex;
		}
		
		if (dummyPassCountTemp == 13)
		{
			// Another connect was pended from within this one.
			return;
		}
		
		if (dummyPassCountTemp == 0)
		{
			// Successful connect.
			try
			{
				pending.endpoint.releaseUnused(pending.readStream, pending.writeStream, socket);
			}
			catch(SocketException socketex)
			{
				exception = socketex;
			}
			catch(com.aspose.email.system.exceptions.ObjectDisposedException objdiex)
			{
				exception = objdiex;
			}
		}
		else 
		{
			// Any code other than 0 or 13 is reported to the stream as a new AsposeException.
			exception = new AsposeException();
		}
		
		try
		{
			pending.socketStream.completeConnect(pending.state, exception, socket, activeAddr);
		}
		catch(RuntimeException exc)
		{
			// Once a socket was obtained, an exception from completeConnect is dropped; without a
			// socket it propagates.
			if (socket != null)
			{
				return;
			}
			throw exc;
		}
	}
	
	private boolean isDnsCacheExpired()
	{
		// True once more than the TimeSpan(0, 0, 0, 0, 1000) span has passed since
		// lastResolveTime.
		if (DateTime.op_LessThan(DateTime.op_Addition(this.lastResolveTime, new TimeSpan(0, 0, 0, 0, 1000)), DateTime.getUtcNow()))
		{
			return true;
		}
		
		return false;
	}
	
	private void updateAddresses(HostEntry hostent)
	{
		this.hasValidAddresses = containsOnlyKnownAddresses(hostent.getAddressList());
		this.addresses = hostent.getAddressList();
	}
	
	/**
	 * True when every non-loopback address is one of the local addresses, and true for an empty
	 * list. If the local addresses cannot be read, the first non-loopback address gives false.
	 * Example: [loopback, A] with local [A, B] gives true; [C] gives false.
	 */
	private static boolean containsOnlyKnownAddresses(AuthMethodInfo[] addresses)
	{
		AuthMethodInfo[] configuredAddresses = null;
		try
		{
			configuredAddresses = NetworkUtils.getLocalAddresses();
		}
		catch(RuntimeException exception)
		{
			if (NetworkUtils.isFatal(exception))
			{
				throw exception;
			}
		}
		
		int resolvedAddressIndex = 0;
		for (resolvedAddressIndex = 0; resolvedAddressIndex < addresses.length; resolvedAddressIndex++)
		{
			if (AuthMethodInfo.isLoopback(addresses[resolvedAddressIndex]))
			{
				continue;
			}
			
			if (configuredAddresses == null)
			{
				break;
			}
			
			int configuredAddressIndex = 0;
			for (configuredAddressIndex = 0; ((configuredAddressIndex < configuredAddresses.length) && !(addresses[resolvedAddressIndex].equals(configuredAddresses[configuredAddressIndex]))); configuredAddressIndex++)
			{
			}
			
			if (configuredAddressIndex >= configuredAddresses.length)
			{
				break;
			}
		}
		
		// The outer loop reaches the end only when no break fired.
		if (resolvedAddressIndex == addresses.length)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns the cached list and writes its start index to idx, or returns null. The lock is
	 * released during DNS lookup so other connects are not blocked, then taken again to publish
	 * the result.
	 */
	private AuthMethodInfo[] resolveAddresses(int[] idx, AuthMethodInfo[] addresses, boolean[] addressesInvalid)
	{
		idx[0] = 0;
		boolean resolveNow = false;
		HostEntry result = null;
		addressesInvalid[0] = false;
		boolean invalidAfterResolve = false;
		
		synchronized(this)
		{
			// A repeat call with the same list and no recorded success gets null, which ends the
			// caller's loop.
			if ((addresses != null) && !this.indexValid && !this.addressesStale && (addresses == this.addresses))
			{
				return null;
			}
			
			// Re-resolves when nothing is cached, the list failed, the caller already tried this
			// exact list, or the cache has expired.
			if ((this.addresses == null) || this.addressesStale || (addresses == this.addresses) || isDnsCacheExpired())
			{
				this.addressIndex = 0;
				this.indexValid = false;
				this.addressesStale = false;
				DateTime.getUtcNow().CloneTo(this.lastResolveTime);
				resolveNow = true;
			}
		}
		
		if (resolveNow)
		{
			try
			{
				AuthMethodInfo[] dummyarrTemp = new AuthMethodInfo[]{ null };
				// An IP literal skips DNS and becomes a one-entry list.
				AuthMethodInfo.tryParse(this.host, dummyarrTemp);
				AuthMethodInfo ipAddress = dummyarrTemp[0];
				if (ipAddress == null)
				{
					// go for resolving
					// DNS
					result = DnsResolver.resolve(this.host);
					if (addressesInvalid[0])
					{
						invalidAfterResolve = true;
					}
				}
				else 
				{
					// The host address is already an ip address.
					result = new HostEntry();
					result.setAddressList(new AuthMethodInfo[]{ ipAddress });
				}
			}
			catch(RuntimeException exception)
			{
				if (NetworkUtils.isFatal(exception))
				{
					throw exception;
				}
				
				// DNS failure.
				invalidAfterResolve = true;
			}
		}
		
		synchronized(this)
		{
			if (resolveNow)
			{
				// The old list is dropped even when resolution failed, so a failed lookup gives
				// null rather than outdated addresses.
				this.addresses = null;
				if ((!invalidAfterResolve) && (result != null) && (result.getAddressList() != null) && (result.getAddressList().length > 0))
				{
					updateAddresses(result);
				}
			}
			
			if ((this.addresses != null) && (this.addresses.length > 0))
			{
				idx[0] = this.addressIndex;
				return this.addresses;
			}
			
			return null;
		}
	}
	
	final String getHost()
	{
		return host;
	}
	
	/**
	 * Static entry point that forwards to the private completeAsyncConnect.
	 */
	static void access$000(IAsyncResult result)
	{
		completeAsyncConnect(result);
	}
}
