/*
 * Opens a TCP connection to one host and port by trying each resolved address in turn, either
 * blocking or through an asynchronous begin/end connect that resumes in completeConnect. connect
 * creates one IPv4 and one IPv6 socket where the platform supports them. tryConnectAddresses picks
 * the socket that matches each address's family, and the unused socket is closed once a connection
 * succeeds. The resolved addresses, the index of the last good address and the resolve time are
 * shared per instance and guarded by synchronized blocks, so later connects start from the address
 * that last worked.
 */
package com.aspose.email;

import com.aspose.email.internal.net.Endpoint;
import com.aspose.email.internal.net.IpAddress;
import com.aspose.email.internal.net.Resolution;
import com.aspose.email.internal.net.Resolver;
import com.aspose.email.internal.net.ValidatorRegistry;
import com.aspose.email.internal.security.ValidationContext;
import com.aspose.email.internal.security.ValidationOptions;
import com.aspose.email.internal.sockets.NativeSocket;
import com.aspose.email.internal.ssl.Validator;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.Exception;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.exceptions.SocketException;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

class HostConnector
{
    /**
     * One shared callback for every asynchronous connect; the per-attempt data travels in the
     * PendingConnection passed as the async state.
     */
    private static final AsyncCallback connectCallback;
    private final String host;
    private final int port;
    /**
     * Cached resolution result. Callers compare array identity against this field to tell whether
     * the cache was replaced while they worked.
     */
    private IpAddress[] addresses;
    /**
     * Position of the address that last connected; indexSet records whether such a position has
     * been stored since the last resolve.
     */
    private int addressIndex;
    private boolean indexSet;
    /**
     * Set after a full pass over the cached addresses fails, which forces the next
     * resolveAddresses to resolve again.
     */
    private boolean addressesStale;
    /**
     * UTC time of the last resolve; once it is more than 1000 ms old, the cache is refreshed.
     */
    private DateTime lastResolved = new DateTime();
    /**
     * True when every resolved address is loopback or one of this machine's own addresses.
     */
    private boolean allLocal;
    /**
     * State taken from the last ValidationContext seen during certificate validation, or null when
     * none was supplied.
     */
    private Object state;
    /**
     * Connection that requested this connect; its pool may supply a local endpoint to bind before
     * connecting.
     */
    private BaseConnection clientContext;
    
    // Accepts the certificate only when no policy errors were reported.
    public static boolean validate(final Object sender, final ValidationContext validationContext, final ValidationOptions validationOptions, final int policyErrors) {
        return policyErrors == 0;
    }
    
    public HostConnector(final String host, final int port) {
        this.host = host;
        this.port = port;
    }
    
    /**
     * Captures the validation state first, then defers to the registered validator. With no
     * validator registered, it accepts only when policyErrors is zero.
     */
    final boolean validateViaDelegate(final Object sender, final ValidationContext validationContext, final ValidationOptions validationOptions, final int policyErrors) {
        this.captureState(validationContext);
        if (ValidatorRegistry.getValidator() == null) {
            return policyErrors == 0;
        }
        return ValidatorRegistry.getValidator().validate(sender, validationContext, validationOptions, policyErrors);
    }
    
    /**
     * Returns a delegate that forwards every certificate check to validateViaDelegate on this
     * instance.
     */
    final Validator createValidator(final LazyConnectedStream lazyConnectedStream, final Object context) {
        return new ValidatorDelegate(this);
    }
    
    final void captureState(final ValidationContext validationContext) {
        if (validationContext != null) {
            this.state = validationContext.getState();
            return;
        }
        this.state = null;
    }
    
    /**
     * Returns the connected socket, or null when the connect went asynchronous and will finish in
     * completeConnect. The created sockets are written to ipv4Holder and ipv6Holder before any
     * connect attempt. Any failure closes both sockets and rethrows, wrapping non-runtime
     * throwables in RuntimeException.
     */
    final NativeSocket connect(final TimeoutStream timeoutStream, final Object context, final boolean async, final IpAddress[] connectedAddress, final NativeSocket[] ipv4Holder, final NativeSocket[] ipv6Holder, final int timeout) {
        NativeSocket ipv4 = null;
        NativeSocket ipv6 = null;
        try {
            connectedAddress[0] = null;
            if (NativeSocket.isIPv4Available()) {
                // Family 2 is used for the IPv4 socket and 23 for the IPv6 one, matching the
                // family test in tryConnectAddresses.
                ipv4 = new NativeSocket(2, 1, 6);
            }
            if (NativeSocket.isIPv6Available()) {
                ipv6 = new NativeSocket(23, 1, 6);
            }
            final BaseConnection connection = (BaseConnection)ResponseCodeFormatter.castTo(context, BaseConnection.class);
            if (connection != null) {
                this.clientContext = connection;
            }
            ipv4Holder[0] = ipv4;
            ipv6Holder[0] = ipv6;
            PendingConnection pendingConnection = null;
            if (async) {
                // Only the async path carries a PendingConnection. Its presence makes
                // tryConnectAddresses call beginConnect instead of a blocking connect.
                pendingConnection = new PendingConnection(this, timeoutStream, context, ipv4, ipv6);
            }
            final NativeSocket[] socketHolder = { null };
            final Exception[] errorHolder = { null };
            final int result = this.tryConnect(ipv4, ipv6, socketHolder, connectedAddress, pendingConnection, timeout, errorHolder);
            final NativeSocket nativeSocket = socketHolder[0];
            final Exception e = errorHolder[0];
            // 13: the connect continues asynchronously
            if (result == 13) {
                this.closeSockets(ipv4, ipv6);
                return null;
            }
            if (result != 0) {
                // Other nonzero codes become an IOException whose message is the SimpleEnumHolder
                // name of the code, with the last per-address error as the cause.
                throw new IOException(EnumExtensions.toString(SimpleEnumHolder.class, result), e);
            }
            if (nativeSocket == null) {
                throw new IOException("Unable to create a transport connection.");
            }
            // Keeps the connected socket and closes the socket of the other family.
            this.releaseUnused(ipv4, ipv6, nativeSocket);
            return nativeSocket;
        }
        catch (Throwable t) {
            this.closeSockets(ipv4, ipv6);
            if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            }
            throw new RuntimeException(t);
        }
    }
    
    /**
     * The family of the connected socket decides which of the two sockets is closed; a null socket
     * is skipped.
     */
    private void releaseUnused(final NativeSocket ipv4, final NativeSocket ipv6, final NativeSocket connected) {
        if (connected.getAddressFamily() == 2) {
            if (ipv6 != null) {
                ipv6.close();
            }
        }
        else if (ipv4 != null) {
            ipv4.close();
        }
    }
    
    private void closeSockets(final NativeSocket ipv4, final NativeSocket ipv6) {
        if (ipv6 != null) {
            ipv6.close();
        }
        if (ipv4 != null) {
            ipv4.close();
        }
    }
    
    private int tryConnect(final NativeSocket ipv4, final NativeSocket ipv6, final NativeSocket[] socketHolder, final IpAddress[] addressHolder, final PendingConnection pendingConnection, final int timeout, final Exception[] errorHolder) {
        // Starts a fresh walk with no failure recorded and no async result to resume.
        return this.tryConnectAddresses(false, ipv4, ipv6, socketHolder, addressHolder, pendingConnection, null, timeout, errorHolder);
    }
    
    /**
     * Walks the resolved addresses from the cached good index, wrapping around. It returns 0 on
     * success, 13 after issuing a beginConnect, 6 if a socket was disposed, and 2 or 14 when no
     * address connected. completeConnect re-enters it with asyncResult set. The loop state saved
     * in pendingConnection is then restored, and endConnect finishes that one attempt before the
     * walk continues.
     */
    private int tryConnectAddresses(boolean failed, final NativeSocket ipv4, final NativeSocket ipv6, final NativeSocket[] socketHolder, final IpAddress[] addressHolder, final PendingConnection pendingConnection, IAsyncResult asyncResult, final int timeout, final RuntimeException[] errorHolder) {
        errorHolder[0] = null;
        boolean addressesStale = false;
        IpAddress[] addresses = null;
        int perAddressTimeout = timeout;
        // Two passes over the resolved addresses; an async completion resumes the saved position
        for (int i = 0; i < 2; ++i) {
            // j counts the addresses tried in this pass; index is the array position, which starts
            // at the cached good address and wraps to 0.
            int j = 0;
            int index = 0;
            if (asyncResult == null) {
                final int[] indexHolder = { 0 };
                final boolean[] staleHolder = { addressesStale };
                // On the second pass, the array from the first pass is passed back.
                // resolveAddresses returns null if that cache never produced a connection and is
                // not stale; otherwise it re-resolves.
                addresses = this.resolveAddresses(indexHolder, addresses, staleHolder);
                index = indexHolder[0];
                addressesStale = staleHolder[0];
                if (addresses == null || addresses.length == 0) {
                    break;
                }
                if (addressesStale) {
                    break;
                }
            }
            else {
                // Resuming after an async connect: buffers, position, limit and capacity hold the
                // address array, the index, the attempt count and the pass saved before
                // beginConnect.
                addresses = pendingConnection.buffers;
                index = pendingConnection.position;
                j = pendingConnection.limit;
                i = pendingConnection.capacity;
            }
            // The timeout is split evenly across the addresses with a floor of 1. For example,
            // 300000 ms over 4 addresses gives 75000 ms each, while 3 ms over 4 gives 0, which is
            // raised to 1. A second pass divides the already reduced value again, and zero or
            // negative timeouts are left unchanged.
            if (perAddressTimeout > 0 && (perAddressTimeout = perAddressTimeout / addresses.length) == 0) {
                perAddressTimeout = 1;
            }
            while (j < addresses.length) {
                final IpAddress ipAddress = addresses[index];
                try {
                    final Endpoint ep = new Endpoint(ipAddress, this.port);
                    NativeSocket socket;
                    // Address family 2 selects the IPv4 socket; any other family selects the IPv6
                    // one.
                    if (ep.getAddress().getFamily() == 2) {
                        socket = ipv4;
                    }
                    else {
                        socket = ipv6;
                    }
                    socket.setSendTimeout(perAddressTimeout);
                    socket.setReceiveTimeout(perAddressTimeout);
                    // When the client's pool has an addressResolver, it maps the remote endpoint
                    // to a local endpoint to bind. A null answer leaves the socket unbound, and an
                    // UnknownHostException skips the bind.
                    if (this.clientContext != null && this.clientContext.getPool() != null && this.clientContext.getPool().addressResolver != null) {
                        try {
                            final InetSocketAddress remoteAddress = new InetSocketAddress(InetAddress.getByAddress(ep.getAddress().getBytes()), ep.getPort());
                            final InetSocketAddress localAddress = this.clientContext.getPool().addressResolver.invoke(remoteAddress);
                            if (localAddress != null) {
                                socket.bind(new Endpoint(new IpAddress(localAddress.getAddress().getAddress()), localAddress.getPort()));
                            }
                        }
                        catch (final UnknownHostException ignored) {}
                    }
                    if (pendingConnection != null) {
                        // First arrival for this address: save the loop state, start the connect
                        // and return 13. completeConnect re-enters with the result.
                        if (asyncResult == null) {
                            pendingConnection.buffers = addresses;
                            pendingConnection.position = index;
                            pendingConnection.limit = j;
                            pendingConnection.capacity = i;
                            pendingConnection.closed = failed;
                            socket.beginConnect(ep, HostConnector.connectCallback, pendingConnection);
                            return 13;
                        }
                        // The async result is consumed once, so if this address fails, the next
                        // address gets a fresh beginConnect.
                        final IAsyncResult pendingResult = asyncResult;
                        asyncResult = null;
                        socket.endConnect(pendingResult);
                    }
                    else {
                        socket.connect(ep);
                    }
                    socketHolder[0] = socket;
                    addressHolder[0] = ipAddress;
                    errorHolder[0] = null;
                    // Remembers the working position so the next connect starts from it.
                    this.setAddressIndex(addresses, index);
                    return 0;
                }
                catch (final ObjectDisposedException disposed) {
                    return 6;
                }
                catch (final RuntimeException ex) {
                    // Fatal exceptions propagate. Any other failure is kept as the last error,
                    // marks the walk as failed and moves on to the next address.
                    if (ExceptionHelper.isFatal(ex)) {
                        throw ex;
                    }
                    errorHolder[0] = ex;
                    failed = true;
                    if (++index >= addresses.length) {
                        index = 0;
                    }
                    ++j;
                }
            }
        }
        // No address connected: mark the cache stale so the next resolve fetches fresh addresses.
        this.invalidateAddresses(addresses);
        if (failed || !addressesStale) {
            return 2;
        }
        return 14;
    }
    
    /**
     * Marks the cache stale only if it is still the array the caller walked. The unlocked
     * comparison avoids taking the lock when the arrays differ, and the comparison is repeated
     * under the lock.
     */
    private void invalidateAddresses(final IpAddress[] resolved) {
        if (resolved != this.addresses) {
            return;
        }
        synchronized (this) {
            if (resolved == this.addresses) {
                this.addressesStale = true;
            }
        }
    }
    
    /**
     * Records the index only for the current cache. The lock is skipped when the same index is
     * already recorded.
     */
    private void setAddressIndex(final IpAddress[] resolved, final int index) {
        if (resolved == this.addresses && (this.addressIndex != index || !this.indexSet)) {
            synchronized (this) {
                if (resolved == this.addresses) {
                    this.addressIndex = index;
                    this.indexSet = true;
                }
            }
        }
    }
    
    /**
     * Target of connectCallback for each finished beginConnect. It resumes tryConnectAddresses
     * with the saved state and a 300000 ms timeout, passing readLock and writeLock as the IPv4 and
     * IPv6 sockets. It returns quietly if another beginConnect was started. Otherwise it closes
     * the unused socket on success, or records an AsposeException on failure, then reports the
     * socket, address and error to the session.
     */
    static void completeConnect(final IAsyncResult asyncResult) {
        final PendingConnection pendingConnection = (PendingConnection)asyncResult.getAsyncState();
        NativeSocket nativeSocket = null;
        IpAddress ipAddress = null;
        Exception error = null;
        int result = 2;
        try {
            final NativeSocket[] socketHolder = { null };
            final IpAddress[] addressHolder = { null };
            final Exception[] errorHolder = { null };
            result = pendingConnection.endpoint.tryConnectAddresses(pendingConnection.closed, pendingConnection.readLock, pendingConnection.writeLock, socketHolder, addressHolder, pendingConnection, asyncResult, 300000, errorHolder);
            nativeSocket = socketHolder[0];
            ipAddress = addressHolder[0];
        }
        catch (final SocketException ex) {
            error = ex;
        }
        catch (final ObjectDisposedException ex) {
            error = ex;
        }
        if (result == 13) {
            return;
        }
        if (result == 0) {
            try {
                pendingConnection.endpoint.releaseUnused(pendingConnection.readLock, pendingConnection.writeLock, nativeSocket);
            }
            catch (final SocketException ex) {
                error = ex;
            }
            catch (final ObjectDisposedException ex) {
                error = ex;
            }
        }
        else {
            error = new AsposeException();
        }
        try {
            pendingConnection.session.completeOperation(pendingConnection.state, error, nativeSocket, ipAddress);
        }
        catch (final RuntimeException ex) {
            if (nativeSocket != null) {
                return;
            }
            throw ex;
        }
    }
    
    /**
     * True once more than 1000 ms have passed since lastResolved.
     */
    private boolean isResolutionExpired() {
        return DateTime.op_LessThan(DateTime.op_Addition(this.lastResolved, new TimeSpan(0, 0, 0, 0, 1000)), DateTime.getUtcNow());
    }
    
    private void applyResolution(final Resolution resolution) {
        this.allLocal = areAllLocal(resolution.getAddresses());
        this.addresses = resolution.getAddresses();
    }
    
    /**
     * True when every candidate passes IpAddress.isLocal or equals one of this machine's
     * addresses. If the local addresses cannot be listed, any non-local candidate makes the result
     * false. An empty array yields true.
     */
    private static boolean areAllLocal(final IpAddress[] candidates) {
        IpAddress[] localAddresses = null;
        try {
            localAddresses = ExceptionHelper.getLocalAddresses();
        }
        catch (final RuntimeException ex) {
            if (ExceptionHelper.isFatal(ex)) {
                throw ex;
            }
        }
        int i;
        for (i = 0; i < candidates.length; ++i) {
            if (!IpAddress.isLocal(candidates[i])) {
                if (localAddresses == null) {
                    break;
                }
                int j = 0;
                while (j < localAddresses.length) {
                    if (candidates[i].equals(localAddresses[j])) {
                        break;
                    }
                    ++j;
                }
                if (j >= localAddresses.length) {
                    break;
                }
            }
        }
        return i == candidates.length;
    }
    
    /**
     * Returns the cached addresses and writes the index to start from. It re-resolves when the
     * cache is empty, stale, older than one second, or the same array the caller already walked.
     * It returns null when the caller's array is still current, with no good index recorded and no
     * stale mark, because another pass would repeat the same attempts.
     */
    private IpAddress[] resolveAddresses(final int[] indexHolder, final IpAddress[] previous, final boolean[] staleHolder) {
        Resolution resolution = null;
        indexHolder[0] = 0;
        boolean refresh = false;
        boolean failed = false;
        staleHolder[0] = false;
        synchronized (this) {
            if (previous != null && !this.indexSet && !this.addressesStale && previous == this.addresses) {
                return null;
            }
            // Resets the index and stamps the resolve time under the lock; the lookup itself runs
            // outside the lock.
            if (this.addresses == null || this.addressesStale || previous == this.addresses || this.isResolutionExpired()) {
                this.addressIndex = 0;
                this.indexSet = false;
                this.addressesStale = false;
                DateTime.getUtcNow().CloneTo(this.lastResolved);
                refresh = true;
            }
        }
        if (refresh) {
            try {
                final IpAddress[] parsed = { null };
                // A literal IP address is used directly; otherwise the host name goes to
                // Resolver.resolveHost.
                IpAddress.resolve(this.host, parsed);
                IpAddress ipAddress;
                if ((ipAddress = parsed[0]) == null) {
                    resolution = Resolver.resolveHost(this.host);
                    if (staleHolder[0]) {
                        failed = true;
                    }
                }
                else {
                    (resolution = new Resolution()).setAddresses(new IpAddress[] { ipAddress });
                }
            }
            catch (final RuntimeException ex) {
                if (ExceptionHelper.isFatal(ex)) {
                    throw ex;
                }
                failed = true;
            }
        }
        synchronized (this) {
            if (refresh) {
                // A refresh clears the cache first, so a failed or empty lookup leaves addresses
                // null and the method returns null.
                this.addresses = null;
                if (!failed && resolution != null && resolution.getAddresses() != null && resolution.getAddresses().length > 0) {
                    this.applyResolution(resolution);
                }
            }
            if (this.addresses != null && this.addresses.length > 0) {
                indexHolder[0] = this.addressIndex;
                return this.addresses;
            }
            return null;
        }
    }
    
    final String getHost() {
        return this.host;
    }
    
    static {
        // Loading the class registers the static validator, which accepts a certificate only when
        // no policy errors are reported.
        ValidatorRegistry.register(new StaticValidatorAdapter());
        connectCallback = new ConnectCallback();
    }
}
