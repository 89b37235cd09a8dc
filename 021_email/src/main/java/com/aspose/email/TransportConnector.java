/*
 * Opens a TCP socket to a host and port, resolving the host through DNS and trying each address in
 * turn. The address list, the index of the last working address and a reset request are cached per
 * instance and guarded by this object's lock. connect either blocks or starts an asynchronous
 * attempt. In the asynchronous case, onConnectCompleted re-enters tryConnect with the saved
 * ConnectionState to finish or move to the next address, then reports to the session. Status codes
 * flow back as ints: 0 for success and 13 when an asynchronous attempt is pending.
 */
package com.aspose.email;

import com.aspose.email.internal.net.Dns;
import com.aspose.email.internal.net.IPEndPoint;
import com.aspose.email.internal.net.IPHostEntry;
import com.aspose.email.internal.net.ServicePointManager;
import com.aspose.email.internal.security.RemoteCertificateValidationCallback;
import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.internal.x509.X509Certificate;
import com.aspose.email.internal.x509.X509Chain;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.SocketException;

class TransportConnector {
	static {
		// Installed once per class load. It replaces the process-wide validation callback with one
		// that accepts a certificate only when no errors were reported.
		ServicePointManager.setServerCertificateValidationCallback(new RemoteCertificateValidationCallback() {
			@Override
			public boolean invoke(Object obj, X509Certificate certificate, X509Chain chain,
					int errors) {
				return validateCertificate(obj, certificate, chain, errors);
			}
		});

		// One static callback serves every instance. The ConnectionState passed as the async state
		// carries the instance and the position in the address list.
		connectCallback = new AsyncCallback() {

			@Override
			public void invoke(IAsyncResult asyncResult) {
				onConnectCompleted(asyncResult);
			}
		};
	}

	// Accepts a certificate only when no policy errors were reported.
	public static boolean validateCertificate(Object obj, X509Certificate certificate, X509Chain chain,
			int errors) {
		return errors == 0;
	}

	private static final AsyncCallback connectCallback;

	private String host;

	private int port;

	/**
	 * Cached DNS result shared by all connects through this instance. currentIndex is only
	 * meaningful while hasCurrentIndex is set.
	 */
	private com.aspose.email.internal.net.IPAddress[] addresses;
	private int currentIndex;
	private boolean hasCurrentIndex = false;
	/**
	 * Set when every address in the cached list failed, which forces the next resolve to query DNS
	 * again.
	 */
	private boolean resetRequested = false;
	private DateTime lastAttemptTime = new DateTime();

	private boolean isAvailable;
	private Object state;

	public TransportConnector(String host, int port) {
		this.host = host;
		this.port = port;
	}

	private boolean delegateRetry(Object obj, X509Certificate certificate, X509Chain chain, int errors) {
		// The certificate handle is stored first, so state reflects the most recent certificate
		// even when validation then fails.
		setState(certificate);
		return ((ServicePointManager.getServerCertificateValidationCallback() == null) ? errors == 0
				: ServicePointManager.getServerCertificateValidationCallback().invoke(obj, certificate, chain, errors));
	}

	RemoteCertificateValidationCallback createRetryHandler(TlsStreamFilter filter, Object obj) {
		return new RemoteCertificateValidationCallback() {

			@Override
			public boolean invoke(Object obj, X509Certificate certificate, X509Chain chain,
					int errors) {

				return delegateRetry(obj, certificate, chain, errors);

			}
		};
	}

	void setState(X509Certificate certificate) {
		if (certificate != null) {
			this.state = certificate.getHandle();
		} else
			this.state = null;
	}

	/**
	 * Passing complete as true makes the attempt asynchronous. It then returns null and the result
	 * arrives through session.connectCompleted. Otherwise it returns the connected socket or
	 * throws an IOException named after the status code. The array parameters act as out values
	 * for the chosen address and the two family sockets.
	 */
	com.aspose.email.internal.sockets.Socket connect(LoggingStream session,
			Object state, boolean complete,
			com.aspose.email.internal.net.IPAddress[] address,
			com.aspose.email.internal.sockets.Socket[] ipv4Socket, com.aspose.email.internal.sockets.Socket[] ipv6Socket,
			int timeout) {
		com.aspose.email.internal.sockets.Socket ipv4;
		com.aspose.email.internal.sockets.Socket ipv6;
		com.aspose.email.internal.sockets.Socket socket = null;
		com.aspose.email.system.exceptions.Exception connectError = null;

		address[0] = null;

		// Get a socket to match the address type.
		ipv4 = (com.aspose.email.internal.sockets.Socket.supportsIPv4()) ? new com.aspose.email.internal.sockets.Socket(2, 1, 6) : null;
		ipv6 = (com.aspose.email.internal.sockets.Socket.supportsIPv6()) ? new com.aspose.email.internal.sockets.Socket(23, 1, 6) : null;
		ipv4Socket[0] = ipv4;
		ipv6Socket[0] = ipv6;

		ConnectionState request = null;
		if (complete)
			request = new ConnectionState(this, session, state, ipv4, ipv6);

		com.aspose.email.system.exceptions.Exception connectErr[] = { connectError };
		com.aspose.email.internal.sockets.Socket[] socketOut = { socket };

		int sec = tryConnectAll(ipv4, ipv6, socketOut, address, request, timeout, connectErr);
		socket = socketOut[0];

		connectError = connectErr[0];

		if (sec == 13)
			return null;
		else if (sec != 0)
			throw new IOException(EnumExtensions.toString(ConnectStatus.class, sec), connectError);
		else if (socket == null)
			throw new IOException("Unable to create a transport connection.");
		// Only reached with status 0 and a non-null socket, so the unused family socket can be
		// closed.
		finishConnect(ipv4, ipv6, socket, address[0]);
		return socket;
	}

	private void finishConnect(com.aspose.email.internal.sockets.Socket ipv4,
			com.aspose.email.internal.sockets.Socket ipv6, com.aspose.email.internal.sockets.Socket socket,
			com.aspose.email.internal.net.IPAddress address) {
		// Close the socket of the address family that was not used
		if (socket.getAddressFamily() == 2) {
			if (ipv6 != null) {
				ipv6.close();
				ipv6 = null;
			}
		} else {
			if (ipv4 != null) {
				ipv4.close();
				ipv4 = null;
			}
		}
	}

	private int tryConnectAll(
			com.aspose.email.internal.sockets.Socket ipv4,
			com.aspose.email.internal.sockets.Socket ipv6,
			com.aspose.email.internal.sockets.Socket[] connectSocket,
			com.aspose.email.internal.net.IPAddress[] connectAddress, ConnectionState request,
			int timeout, com.aspose.email.system.exceptions.Exception[] connectError) {
		return this.tryConnect(false, ipv4, ipv6, connectSocket, connectAddress,
				request, null, timeout, connectError);
	}

	/**
	 * Runs at most two passes. Each pass gets a list, then walks it from the start index with
	 * wraparound until every entry has failed once. With 3 addresses and start index 2, the order
	 * is 2, 0, 1. When result is non-null the call resumes an asynchronous attempt, restoring
	 * list, index, failure count and pass from the request.
	 */
	private int tryConnect(boolean error,
			com.aspose.email.internal.sockets.Socket ipv4,
			com.aspose.email.internal.sockets.Socket ipv6, com.aspose.email.internal.sockets.Socket[] connectSocket,
			com.aspose.email.internal.net.IPAddress[] connectAddress, ConnectionState request,
			IAsyncResult result, int timeout, RuntimeException[] connectError) {
		connectError[0] = null;
		boolean getAddressFailure = false;
		com.aspose.email.internal.net.IPAddress[] inputAddress = null;

		for (int loop = 0; loop < 2; loop++) {
			int failureCount = 0;
			// start position in the address list to begin this attempt
			int i = 0;

			if (result == null) {
				int[] indexOut = { i };
				boolean[] failureOut = { getAddressFailure };
				inputAddress = resolveAddresses(indexOut, inputAddress, timeout, failureOut);
				i = indexOut[0];
				getAddressFailure = failureOut[0];

				// With no usable list there is nothing to try, so both passes end and the method
				// falls through to the failure return.
				if (inputAddress == null || inputAddress.length == 0
						|| getAddressFailure)
					break;
			} else {
				// restore the state of the addresses we're trying
				inputAddress = request.addressList;
				i = request.addressIndex;
				failureCount = request.failureCount;
				// Restoring the pass number keeps a resumed attempt from being granted an extra
				// pass.
				loop = request.attempt;
			}

			for (; failureCount < inputAddress.length; i = (i + 1) % inputAddress.length, failureCount++) {
				com.aspose.email.internal.net.IPAddress resolvedAddress = inputAddress[i];

				try {
					IPEndPoint endpoint = new IPEndPoint(
							resolvedAddress,
							this.port);
					com.aspose.email.internal.sockets.Socket socket = (endpoint.getAddress().getAddressFamily() == 2) ? ipv4
							: ipv6;

					if (request != null) {
						if (result == null) {
							// Make a note that a connect is in progress
							request.addressList = inputAddress;
							request.addressIndex = i;
							request.failureCount = failureCount;
							request.attempt = loop;
							request.complete = error;

							// The current position is saved in the request before connecting, so
							// onConnectCompleted can continue from the same address. The return
							// value 13 tells callers an attempt is still pending.
							socket.beginConnect(endpoint, connectCallback,
									request);
							return 13;
						}

						IAsyncResult asyncResult = result;
						// The result is consumed once. If endConnect fails, the next address
						// starts a new asynchronous connect instead of ending the old result
						// again.
						result = null;
						socket.endConnect(asyncResult);
					} else
						// Create a blocking connection
						socket.connect(endpoint);

					// At this point, connection succeeded, set connection
					// address out parameter
					connectSocket[0] = socket;
					connectAddress[0] = resolvedAddress;
					connectError[0] = null;

					// The next resolve starts at the address that just worked.
					recordCurrentIndex(inputAddress, i);
					return 0;
				}
				// if aborted, return immediately (because we have nothing more
				// to do)
				catch (ObjectDisposedException e) {
					// A disposed socket ends the whole attempt with status 6, and no other address
					// is tried.
					return 6;
				} catch (RuntimeException e) {
					if (NetworkUtils.isCriticalException(e))
						throw e;
					connectError[0] = e;
					error = true;
				}
			}
		}

		// Make a note that the whole list of addresses failed
		markResetRequested(inputAddress);
		// Status 2 means at least one connect failed, 14 means resolution failed, and 1 covers the
		// rest.
		return error ? 2
				: (getAddressFailure ? 14
						: 1);
	}

	private void markResetRequested(com.aspose.email.internal.net.IPAddress[] addressList) {
		// The flag is set only when the failed list is still the cached one. A list from an older
		// resolve cannot reset a newer one, and the check is repeated under the lock because
		// another thread may have replaced it.
		if (addressList == addresses) {
			synchronized (this) {
				if (addressList == addresses) {
					resetRequested = true;
				}
			}
		}
	}

	private void recordCurrentIndex(
			com.aspose.email.internal.net.IPAddress[] addressList, int index) {
		// Record that the address at index is the one to start from
		if (addressList == addresses
			&& (currentIndex != index || !hasCurrentIndex)) {
			synchronized (this) {
				if (addressList == addresses) {
					currentIndex = index;
					hasCurrentIndex = true;
				}
			}
		}
	}

	private static void onConnectCompleted(IAsyncResult result) {
		ConnectionState request = (ConnectionState) result
				.getAsyncState();

		com.aspose.email.internal.sockets.Socket socket = null;
		com.aspose.email.internal.net.IPAddress address = null;
		com.aspose.email.system.exceptions.Exception connectError = null;
		com.aspose.email.system.exceptions.Exception error = null;

		// Starts as 2, so if tryConnect throws a SocketException or ObjectDisposedException the
		// session is still told the connect failed.
		int connectStatus = 2;

		try {
			com.aspose.email.internal.sockets.Socket[] socketOut = {socket};
			com.aspose.email.internal.net.IPAddress[] addressOut = {address};
			com.aspose.email.system.exceptions.Exception[] errorOut = {error};
			connectStatus = request.request.tryConnect(request.complete,
					request.readBuffer, request.writeBuffer, socketOut, addressOut,
					request, result, Timeout.INFINITE, errorOut);
			socket = socketOut[0];
			address = addressOut[0];
			error = errorOut[0];
		} catch (SocketException e) {
			connectError = e;
		} catch (ObjectDisposedException e) {
			connectError = e;
		}

		// Status 13 means tryConnect has already started the next asynchronous attempt, which will
		// call back here again.
		if (connectStatus == 13)
			return;

		if (connectStatus == 0) {
			try {
				request.request.finishConnect(request.readBuffer, request.writeBuffer, socket, address);
			} catch (SocketException e) {
				connectError = e;
			} catch (ObjectDisposedException e) {
				connectError = e;
			}
		} else
			connectError = new com.aspose.email.system.exceptions.Exception();

		try {
			// Notify the user the connection completed.
			request.session.connectCompleted(request.state, connectError,
					socket, address);
		}
		catch (RuntimeException e) {
			// A notification failure propagates only when no socket was produced.
			if (socket == null)
				throw e;
		}
	}

	/**
	 * True once more than 1000 ms have passed since lastAttemptTime, which lets a cached list be
	 * resolved again.
	 */
	private boolean isRetryDue() {
		int retryInterval = 1000;

		// Retry the list once the interval has elapsed since the last attempt.
		return ((retryInterval != Timeout.INFINITE)
			&& DateTime.op_LessThan(
					DateTime.op_Addition(lastAttemptTime,
							new TimeSpan(0, 0, 0,
									0, retryInterval)),
					DateTime.getUtcNow()));
	}

	private void applyAddresses(IPHostEntry newAddresses) {
		boolean wasAvailable = isAvailable;
		boolean wasNull = (addresses == null);

		// Availability is computed before the list is replaced, so the comparison with
		// wasAvailable uses the old and new states.
		isAvailable = allAvailable(newAddresses.getAddressList());
		addresses = newAddresses.getAddressList();

		if (wasNull || (wasAvailable != isAvailable))
			onAddressesChanged();
	}

	private void onAddressesChanged() {
	}

	private static boolean allAvailable(com.aspose.email.internal.net.IPAddress[] newAddresses) {
		// Local addresses; stays null if they cannot be read
		com.aspose.email.internal.net.IPAddress[] localAddresses = null;

		try {
			localAddresses = NetworkUtils.getLocalAddresses();
		} catch (RuntimeException e) {
			if (NetworkUtils.isCriticalException(e))
				throw e;
		}

		int i = 0;

		// Every address that is not a loopback address must be one of the local addresses.
		while (i < newAddresses.length) {
			if (!com.aspose.email.internal.net.IPAddress.isLoopback(newAddresses[i])) {
				if (localAddresses == null)
					break;

				int j = 0;

				while (j < localAddresses.length
						&& !newAddresses[i].equals(localAddresses[j]))
					j++;

				// If we got to the end, it's not available, so we can exit now.
				if (j >= localAddresses.length)
					break;
			}

			i++;
		}

		return i == newAddresses.length;
	}

	/**
	 * Returns the list to try and writes its start index to selectedIndex[0], or returns null when
	 * there is nothing new. DNS is queried when nothing is cached, a reset was requested, the
	 * caller already tried the cached list, or the retry interval has passed. Otherwise the cached
	 * list is reused as it stands.
	 */
	private com.aspose.email.internal.net.IPAddress[] resolveAddresses(int[] selectedIndex,
			com.aspose.email.internal.net.IPAddress[] prevAddresses, int timeout,
			boolean[] getAddressFailure) {
		IPHostEntry newAddresses = null;

		selectedIndex[0] = 0;

		boolean doResolve = false;
		boolean getError = false;

		getAddressFailure[0] = false;

		// Find out if we need to do the resolve ourselves.
		// This must be locked because we change the addresses and retry
		// counters.
		synchronized (this) {
			// If the previous list is still current and no reset was requested,
			// there is nothing new to try.
			if (prevAddresses != null && !hasCurrentIndex && !resetRequested
					&& prevAddresses == addresses) {
				return null;
			} else if (addresses == null ||
					resetRequested ||
					prevAddresses == addresses ||
					isRetryDue()) {
				// Put the address list back into initial state.
				currentIndex = 0;
				hasCurrentIndex = false;
				resetRequested = false;
				// Stamping the time here makes isRetryDue measure from the start of this resolve.
				DateTime.getUtcNow().CloneTo(lastAttemptTime);
				doResolve = true;
			}
		}

		if (doResolve) {
			// The lookup runs outside the lock, so slow DNS does not block other threads from
			// reading the cache.
			try {
				// Try to get DNS address list.
				newAddresses = Dns.getHostEntry(host);
				if (getAddressFailure[0])
					getError = true;
			} catch (RuntimeException e) {
				if (NetworkUtils.isCriticalException(e))
					throw e;
				getError = true;
			}
		}
		synchronized (this) {
			// transfer the dns resolve results to the shared state
			if (doResolve) {
				// Set back to empty.
				addresses = null;

				// Any error on DNS resolution is treated as no addresses
				// returned.
				if (!getError && newAddresses != null && newAddresses.getAddressList() != null
						&& newAddresses.getAddressList().length > 0) {
					applyAddresses(newAddresses);
				}
			}

			// At this point, if you don't have a list, it's an error.
			if (addresses == null || addresses.length <= 0)
				return null;

			// When the cache was just reset this is 0. Otherwise it is the last address that
			// worked.
			selectedIndex[0] = this.currentIndex;
			return addresses;
		}
	}

	String getHost() {
		return host;
	}

	int getPort() {
		return -1;
	}

}
