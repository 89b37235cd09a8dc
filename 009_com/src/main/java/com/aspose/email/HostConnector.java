/*
 * Opens a TCP connection to one host and port. It resolves the host to an address list, tries the
 * addresses in turn, and remembers which one worked so the next attempt starts there. connect
 * creates up to two sockets, one per family code (2 and 23), and runs connectLoop. When a
 * ContextState is supplied, the loop continues asynchronously through onCompleteCallback and
 * completeAsync. The resolved list, the remembered index and the invalid mark are per-instance
 * state changed under the class-wide lock. resolveServers decides when the list has to be rebuilt.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.aa.f;
import com.belvovio.parser.internal.c.a.e.i.aa.j;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.c.a.e.i.o.ap;
import com.belvovio.parser.internal.c.a.e.i.o.n;
import com.belvovio.parser.internal.c.a.e.i.o.o;
import com.belvovio.parser.internal.c.a.e.i.o.p;
import com.belvovio.parser.internal.c.a.e.i.o.z;
import com.belvovio.parser.internal.c.a.e.i.ssl.c;
import com.belvovio.parser.internal.c.a.e.i.socket.g;
import com.belvovio.parser.internal.exceptions.A;
import com.belvovio.parser.internal.exceptions.M;
import com.belvovio.parser.internal.exceptions.S;
import com.belvovio.parser.internal.exceptions.v;
import com.belvovio.parser.internal.c.a.e.system.k;
import com.belvovio.parser.internal.c.a.e.system.x;

import java.net.IDN;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

class HostConnector {

    // Accepts a certificate only when no policy errors were reported.
    public static boolean checkCertificate(Object sender, f certificate, j chain, int errors) {
        return errors == 0;
    }

    /**
     * One callback shared by every instance: it sends each finished asynchronous connect to
     * completeAsync, which finds the owning connector through the ContextState stored as the async
     * state.
     */
    private final static com.belvovio.parser.internal.c.a.e.s.c onCompleteCallback = new com.belvovio.parser.internal.c.a.e.s.c() {
        @Override
        public void invoke(com.belvovio.parser.internal.c.a.e.s.o result) {
            completeAsync(result);
        }
    };

    private final String host;

    private final int port;

    /**
     * The current resolved list. It is replaced or set to null only under lock, and it is compared
     * by reference to tell whether a caller's list is still current.
     */
    private n[] servers;

    /**
     * Position in servers of the address that last connected. resolveServers returns it as the
     * start index, and it is reset to 0 when a new resolution starts.
     */
    private int serverIndex;

    /**
     * True once a connect succeeded against the current list. It is cleared when resolution
     * restarts, and it decides whether resolveServers may re-resolve a list the caller already
     * tried.
     */
    private boolean indexValid;

    /**
     * Set after every address of the current list failed, so that the next resolveServers call
     * resolves the host again.
     */
    private boolean invalidated;

    /**
     * Refreshed each time a resolution starts and read by hasTimedOut.
     */
    private com.belvovio.parser.internal.c.a.e.s.g resolverHandle = new com.belvovio.parser.internal.c.a.e.s.g();

    private boolean usedFallback;

    /**
     * A value taken from the most recently checked certificate, or null when the check had no
     * certificate.
     */
    private Object state;

    /**
     * A channel taken from connect options. If its settings carry an endpointResolver, that
     * resolver is consulted on every attempt.
     */
    private ChannelBase resolverHook;
    
    private final static Object lock = new Object();    
    
    // register the default server certificate check
    static {
    	z.a(new c() {
    		@Override
    		public boolean a(Object sender, f certificate, j part, int code) {
    			return checkCertificate(sender, certificate, part, code);
    		}
    	});
    }
    
    /**
     * Host names with any character above 127 are converted with IDN.toASCII before they are
     * stored, so resolution always works on the ASCII form. The port is kept as given.
     */
    public HostConnector(String host, int port) {

        if (!isAsciiHost(host)) {
            this.host = IDN.toASCII(host);
        } else {
            this.host = host;
        }

        this.port = port;
    }

    private static boolean isAsciiHost(String host) {
        // Hosts accepted by r.a skip the character scan and count as ASCII.
        if (r.a(host)) {
                return true;
            }

            for (int i = 0; i < host.length(); i++) {
                if (host.charAt(i) > 127) {
                    return false;
                }
            }

            return true;
        }

    private boolean handleCallback(Object sender, f certificate, j chain, int errors) {

        // Remember the state of the certificate being checked.

        storeState(certificate);

        // If there is an outside callback set, we'll forward.
        // Otherwise, we'll verify no validation errors occurred.

        return z.bnI() == null
                ? (errors == 0)
                : z.bnI().a(sender, certificate, chain, errors);
    }

    /**
     * The returned callback sends every check through this instance's handleCallback, so checks
     * made through it also update state.
     */
    final c createCallback(LazyLoadingStream _lazyLoadingStream, Object _serviceProviderImpl) {
        return new c() {
            @Override
            public boolean a(Object sender, f certificate, j certChain, int sslPolicyErrors) {
                return handleCallback(sender, certificate, certChain, sslPolicyErrors);
            }
        };
    }

    final void storeState(f certificate) {
        if (certificate != null) {
            state = certificate.aUO();
        } else {
            state = null;
        }
    }

    /**
     * Returns the connected socket, or null when connectLoop reports 13 because an asynchronous
     * attempt is under way. The address that worked is placed in endpoint[0], and the created
     * sockets go to sockets[0] and sockets6[0]. Any other nonzero code is raised as an A exception
     * whose cause is the last attempt's error.
     */
    final g connect(
            ReplayableStream output,
            Object options,
            boolean fallback,
            n[] endpoint,
            g[] sockets,
            g[] sockets6,
            int timeout) {
        g socket4 = null;
        g socket6 = null;
        try {
        		g socket = null;
            v outer = null;

            // Cleared first so that a failed call leaves no stale endpoint for the caller.
            endpoint[0] = null;
            
            int result;

            // Either socket may stay null, which is why later cleanup checks both for null before
            // closing.
            if (g.e()) {
                socket4 = new g(2 /*AddressFamily.InterNetwork*/, 1 /*SocketType.Stream*/, 6 /*ProtocolType.Tcp*/);
            }

            if (g.k()) {
                socket6 = new g(23 /*AddressFamily.InterNetworkV6*/, 1 /*SocketType.Stream*/, 6 /*ProtocolType.Tcp*/);
            }

            // When b.a yields a ChannelBase from the options, it becomes the resolver hook. A null
            // result leaves any earlier hook in place.
            ChannelBase resolver = b.a(options, ChannelBase.class);

            if (resolver != null) {
                resolverHook = resolver;
            }

            sockets[0] = socket4;
            
            sockets6[0] = socket6;
            
            ContextState cs = null;

            // Only fallback mode builds a ContextState, and a non-null context is what makes
            // connectLoop connect asynchronously.
            if (fallback) {

                cs = new ContextState(
                    this,
                    output,
                    options,
                    socket4,
                    socket6);
            }

            g[] sockBoxGtInet4;
            // One-element arrays act as out parameters for the chosen socket and the last error.
            sockBoxGtInet4 = new g[] { socket };
            v[] outexmbox = {outer};
            result = connectTo(
                 socket4,
                 socket6,
                 sockBoxGtInet4,
                 endpoint,
                 cs,
                 timeout,
                 outexmbox
                    );
            socket = sockBoxGtInet4[0];
            outer = outexmbox[0];
            

            if (result == 13 /*Pending*/) {
                closeConnections(socket4, socket6);
                return null;
            } else if (result != 0) {
                // The message is the text k.toString gives for the SocketError code, and the last
                // attempt's exception is attached.
                throw new A(k.toString(SocketError.class, result), outer);
            }

            if (socket == null) {
                throw new A("Unable to create a transport connection.");
            }

            // Closes only the socket of the family that was not used. For example, a connection
            // made on the family-2 socket closes socket6.
            releaseUnused(socket4, socket6, socket);
            return socket;
        } catch (Throwable ex) {

            // Any failure closes both sockets. Throwables that are not RuntimeException are
            // wrapped so the method stays unchecked.
            closeConnections(socket4, socket6);
            
            if (ex instanceof RuntimeException) throw (RuntimeException)ex;
			throw new RuntimeException(ex);
        }
    }

    private void releaseUnused(g socket4, g socket6, g socket) {
        if (socket.a() == 2 /*AddressFamily.InterNetwork*/) {
            if (socket6 != null) socket6.h();
        } else {
            if (socket4 != null) socket4.h();
        }
    }

    private void closeConnections(g socket4, g socket6) {
    	if (socket6 != null) socket6.h();
    	if (socket4 != null) socket4.h();
    }

    /**
     * Starts a fresh loop with no failed attempt recorded and no asynchronous result to resume
     * from.
     */
    private int connectTo(
            g socket4,
            g socket6,
            g[] sockBoxGtInet4,
            n[] endpointBoxGtInet4,
            ContextState context,
            int timeout,
            v[] outexmbox) {
        return connectLoop(
                false, // Completed
                socket4,
                socket6,
                sockBoxGtInet4,
                endpointBoxGtInet4,
                context,
                null,
                timeout, outexmbox
        );
    }

    
    
    /**
     * Returns 0 on success, 13 after starting an asynchronous attempt, and 6 when an M exception
     * occurs. After all addresses fail, or when no list can be had, it returns 2, or 14 if
     * resolution set the fallback flag and no attempt threw. Each pass tries every address of the
     * list once, starting at the given index and wrapping around. An async resume restores list,
     * index, count and pass from the context and consumes the async result once.
     */
    private int connectLoop(
            boolean completed,
            g socket4,
            g socket6,
            final g[] sockBoxGtInet4,
            n[] endpointBoxGtInet4,
            ContextState context,
            com.belvovio.parser.internal.c.a.e.s.o async,
            int timeout,
            RuntimeException[] outexmbox) {

        outexmbox[0] = null;

        boolean fallback = false;

        int index = 0;

        int count = 0;

        n[] collection = null;

        // The second pass asks resolveServers again with the list that was just used. It is
        // resolved again only if that list had a remembered success; otherwise resolveServers
        // returns null and the loop ends.
        for (int firstPass = 0; firstPass < 2; firstPass++) {

            count = 0;

            // Acquire a list of servers or continue from the saved context.

            if (async == null) {
            	
            	int[] outindexmbox = {index};
            	boolean[] outfallbackmbox = {fallback};
            	collection = resolveServers(outindexmbox, collection, outfallbackmbox);
            	index = outindexmbox[0];
            	fallback = outfallbackmbox[0];

                if (collection == null || collection.length == 0 || fallback) {
                    break;
                }
            } else {

                collection = context.buffers;
                index = context.offset;
                count = context.length;
                // Restoring the pass number keeps an asynchronous chain to the same two-pass
                // limit.
                firstPass = context.count;
            }

            // Try to connect to the servers, one at a time.

            if (timeout > 0) {
            	
            	// The overall timeout is split across the addresses. For example, 10000 over 4
            	// addresses gives 2500 each, while 3 over 4 rounds to 0 and is raised to 1.
            	timeout /= collection.length;
                
                if (timeout == 0) {
                    timeout = 1;
                }
            }

            for (; count < collection.length; count++) {

                // index wraps while count bounds the attempts, so a start at index 2 of 3 tries
                // addresses 2, 0 and 1.
                n address = collection[index];

                // On failure, move on to the next address.

                try {
                    o endpoint = new o(address, port);

                    g socket;

                    // Addresses of family code 2 use socket4, and all others use socket6.
                    if (endpoint.bnC().e() == 2 /*AddressFamily.InterNetwork*/) {
                        socket = socket4;
                    } else {
                        socket = socket6;
                    }

                    socket.a(timeout);
                    socket.b(timeout);

                    // Let the resolver hook replace the endpoint.

                    if (resolverHook != null
                            && resolverHook.getSettings() != null
                            && resolverHook.getSettings().endpointResolver != null) {
                        // A null resolver result leaves socket.a uncalled. An UnknownHostException
                        // from building the address skips the hook for this attempt only.
                        try {
                        	InetSocketAddress _ipvar = new InetSocketAddress(
                                    InetAddress.getByAddress(endpoint.bnC().d()),
                                    endpoint.e());
                        	
                        	InetSocketAddress _ipresult = resolverHook.getSettings().endpointResolver.invoke(_ipvar);

                            if (_ipresult != null) {
                                socket.a(new o(new n(_ipresult.getAddress().getAddress()), _ipresult.getPort()));
                            }
                        } catch (UnknownHostException e) {
                            // just ignore exception
                        }
                    }

                    // If a callback object is set, connect asynchronously.

                    if (context != null) {
                        // On the first pass through here, the loop position, pass and completed
                        // flag are saved and 13 is returned. completeAsync later re-enters with
                        // the async result. Setting async to null means a failure on that address
                        // starts a fresh asynchronous attempt on the next one.
                        if (async == null) {
                            // write context information
                            context.buffers = collection;
                            context.offset = index;
                            context.length = count;
                            context.count = firstPass;
                            context.completed = completed;
                            socket.a(
                                    endpoint,
                                    onCompleteCallback,
                                    context);
                            return 13; // Pending
                        }
                        else{
                            com.belvovio.parser.internal.c.a.e.s.o asobk = async; 
                            async = null;
                            socket.a(asobk);
                        }
                    }
                    else {
                    	socket.b(endpoint);
                    }

                    // On success the caller receives the socket and address, and the recorded
                    // error is cleared.
                    sockBoxGtInet4[0] = socket;

                    endpointBoxGtInet4[0] = address;

                    outexmbox[0] = null;

                    // Remember which server worked.
                    rememberServer(collection, index);

                    return 0;
                } catch (M ex) {
                    return 6;
                } catch (RuntimeException e) {
                    // Fatal exceptions propagate. Other exceptions are kept as the last error and
                    // set completed, which makes the final code 2.
                    if (ExceptionFilter.isFatal(e))
                        throw e;
                    outexmbox[0] = e;
                    completed = true;
                }

                if (++index >= collection.length) {
                    index = 0;
                }
            }

            // We already tried all the servers. Start from the beginning.

        }

        // We already tried all the servers. Invalidate the collection.

        invalidateServers(collection);

        return completed
                ? 2
                : fallback
                ? 14
                : 2;
    }

    /**
     * The unlocked comparison avoids taking the lock in the common case. The re-check under the
     * lock leaves alone a list that another thread has already replaced.
     */
    private void invalidateServers(n[] collection) {
        if (collection == servers) {
        	synchronized (lock) {
                if (collection == servers) {
                    invalidated = true;
                }
            }
        }
    }

    /**
     * The lock is taken only when the index would change or is not yet marked valid. The locked
     * re-check ignores a list that has been replaced.
     */
    private void rememberServer(n[] collection, int index) {
        if (collection == servers && (serverIndex != index || !indexValid)) {
        	synchronized (lock) {
                if (collection == servers) {
                    serverIndex = index;
                    indexValid = true;
                }
            }
        }
    }
    
    
    /**
     * Runs when an asynchronous connect finishes. It resumes the owning connector's connectLoop
     * with the sockets and position saved in the context and a 300000 timeout. Unless another
     * attempt went pending, it closes the unused socket on success and reports the exception,
     * socket and address to the context's handler.
     */
    private static void completeAsync(com.belvovio.parser.internal.c.a.e.s.o result) {
        ContextState context = (ContextState)result.getAsyncState();
        g socket = null;
        n address = null;
        v exception = null;
        // Starts at the failure code, so if connectLoop throws, the handler is still called as a
        // failure.
        int error = 2;
        try {
        	v _vaermbox = null;
        	g[] sockBoxInet4 = { socket };
        	n[] addressOutermbox = {address};
        	v[] exmbox = {_vaermbox};

            error = context.context.connectLoop(
                context.completed,
                context.readBuffer,
                context.writeBuffer,
                sockBoxInet4,
                addressOutermbox,
                context,
                result,
                300000,
                exmbox
            );
            socket = sockBoxInet4[0];
            address = addressOutermbox[0];
            _vaermbox = exmbox[0];
        } catch (S u) {
            exception = u;
        } catch (M u) {
        	exception = u;
        }

        // Another asynchronous attempt was started, and its own completion will come back here.
        if (error == 13 /*Pending*/) {
            return;
        }

        if (error == 0 /*Success*/) {
            try {
                context.context.releaseUnused(
                    context.readBuffer,
                    context.writeBuffer,
                    socket);
            } catch (S u) {
                exception = u;
            } catch (M u) {
            	exception = u;
            }
        }
        else {
            // Every nonzero code is reported to the handler as a new AsposeException.
            exception = new AsposeException();
        }

        try {
            context.handler.complete(
                context.owner,
                exception,
                socket,
                address);
        } catch (RuntimeException e) {
            // A connected socket counts as success even if the handler fails.

            if (socket != null) {
                return; // No rethrow
            }

            throw e;
        }
    }

    /**
     * Builds a one-second x span and passes it, with resolverHandle and g.bAL(), to the g helpers.
     * resolveServers treats a true result as grounds to resolve again.
     */
    private boolean hasTimedOut() {
        // one second
    	long interval = 1000;
    	
        return interval != 300000
            && com.belvovio.parser.internal.c.a.e.s.g.d(
                    com.belvovio.parser.internal.c.a.e.s.g.a(resolverHandle, new x(0, 0, 0, 0
                            , (int)interval
                            )), com.belvovio.parser.internal.c.a.e.s.g.bAL());
    }

    /**
     * Makes the resolved list current and records in usedFallback whether isValidAddressList
     * accepted it.
     */
    private void applyResolved(p resolved) {
        boolean fallback = usedFallback;

        boolean enabled = servers == null;

        usedFallback = isValidAddressList(resolved.a());
        servers = resolved.a();
    }

    /**
     * Returns true only when every address either passes n.b or equals one of the local addresses.
     * For example, [a, b] where a passes n.b and b is local gives true, and an empty list gives
     * true. If no local addresses could be read, any address that fails n.b makes the result
     * false.
     */
    private static boolean isValidAddressList(n[] resolved) {
        n[] primaryAddresses = null;

        try {
            primaryAddresses = ExceptionFilter.getLocalAddresses();
        }catch(RuntimeException e) {
            if(ExceptionFilter.isFatal(e))throw e;
        }

        int i = 0;
        int j = 0;
        for (; i < resolved.length; i++) {

            if (n.b(resolved[i])) {
                continue;
            }

            // Without the local addresses, stop checking.

            if (primaryAddresses == null) {
                break;
            }

            for (j = 0; j < primaryAddresses.length; j++) {

                if (resolved[i].equals(primaryAddresses[j])) {
                  break;
                }
            }

            if (j >= primaryAddresses.length) {
                break;
            }
        }

        return i == resolved.length;
    }

    /**
     * Returns the list to try and writes its start index into the first box, or returns null.
     * Under the lock it returns null at once when the caller's list is still current, has no
     * remembered success and is not marked invalid. It starts a new resolution when no list
     * exists, the list was marked invalid, the caller passes the current list, or hasTimedOut says
     * so. Resolution runs outside the lock so that other callers are not blocked.
     */
    private n[] resolveServers(int[] indexBoxGtInt32, n[] servers, boolean[] failureBoxGtBoolean) {
    	   p resolved = null;

           boolean resolve = false;
           boolean failure = false;

           indexBoxGtInt32[0] = 0;
           failureBoxGtBoolean[0] = false;
           synchronized(lock){
               if (servers != null
                       && !indexValid
                       && !invalidated
                       && servers == this.servers) {
                   return null;
               }

               // Start resolving if the servers have timed out or were reset.

               if (this.servers == null
                       || invalidated
                       || servers == this.servers
                       || hasTimedOut()) {
                   // A new resolution forgets the remembered index and the invalid mark.
                   serverIndex = 0;
                   indexValid = false;
                   invalidated = false;

                   // Record when resolving started.

                   com.belvovio.parser.internal.c.a.e.s.g.bAL().F(resolverHandle);

                   resolve = true;
               }
           }

            if (resolve) {
                try {
                    n address = null;

					n[] beginGetHostAddresses_AddressBoxGtIPAddres;

					beginGetHostAddresses_AddressBoxGtIPAddres = new n[]{address};
					n.a(host, beginGetHostAddresses_AddressBoxGtIPAddres);
					address = beginGetHostAddresses_AddressBoxGtIPAddres[0];


					// A host for which n.a yields an address becomes a one-address list. Otherwise
					// ap.lZ(host) supplies the result.
					if (address != null) {
                        resolved = new p();
                        n[] addr = new n[]{address};
                        resolved.a(addr);
                    } else {
                        resolved = ap.lZ(host);

                        if (failureBoxGtBoolean[0]) {
                            failure = true;
                        }
                    }
                } catch (RuntimeException e) {
                    // Fatal exceptions propagate. Other exceptions count as a failed resolution.
                    if (ExceptionFilter.isFatal(e))
                    		throw e;
                    failure = true;
                }
            }

            synchronized (lock) {
                // Dropping the old list first means a failed or empty resolution leaves servers
                // null, so this method returns null and connectLoop stops.
                if (resolve) {
                    // Drop the old servers.
                    this.servers = null;

                    if (!failure && resolved != null
                            && resolved.a() != null && resolved.a().length > 0) {
                        applyResolved(resolved);
                    }
                }

                // Return a full list of servers if they're OK.

                if (this.servers != null && this.servers.length > 0) {
                    indexBoxGtInt32[0] = serverIndex;
                    return this.servers;
                }
            }
           return null;
    }

    
    /**
     * Returns the ASCII form computed in the constructor.
     */
    final String getHost() {
        return host;
    }

    final int getPort() {
        return port;
    }
}
