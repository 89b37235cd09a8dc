/*
 * Base for a mail protocol session. It holds the settings its connections are built from (host,
 * port, timeouts, proxy, TLS, credentials, buffer size) and two connection caches: a pool keyed by
 * connection id and a per-thread map keyed by thread id, each paired with a last-use time.
 * Subclasses supply createConnection; getDefaultConnection, openConnection and getCapabilities
 * choose a cache through the retry-count switch, then call getPooledConnection or
 * getThreadConnection, which reuse, probe or replace the cached entry. Changing host, port, proxy,
 * transport, keep-alive or buffer size empties both caches through closeAllConnections, and
 * dispose does the same and makes later connection requests throw.
 */
package com.aspose.email;

import com.aspose.email.internal.session.SessionState;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.net.CredentialsByHost;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.threading.Monitor;

/**
 * A base class for all protocol sessions.
 */
abstract class ProtocolSession implements IDisposable {
    /**
     * Set once when the class loads and shared by every session.
     */
    static final TextEncoding encoding;

    static {
        encoding = TextEncoding.getDefault();
    }

    private volatile boolean connected = false;
    /**
     * Static, so a single lock serialises connected reads and writes across all sessions, even
     * though the flag itself belongs to each instance.
     */
    private static final Object connectedLock = new Object();
    /**
     * Taken from nextInstanceId in the constructor. Field initializers run first and set nextId to
     * 1, so this is 1 for every session and the counter moves on to 2; it is also the pool key of
     * the default pooled connection.
     */
    private final int instanceId;
    private DateTime createdTime = DateTime.MinValue.Clone();
    private static final Object cacheLock = new Object();
    /**
     * Shared by all sessions: the number of sessions constructed per host name. Only registerHost
     * changes it, under cacheLock, and only ever by adding one.
     */
    private static volatile Dictionary<String, Integer> hostConnectionCounts = new Dictionary<String, Integer>();
    private final int threadId = ThreadIdAllocator.currentThreadId();
    /**
     * Keyed by connection id; an entry stays until it fails a reuse check, is removed by id, or
     * closeAllConnections clears the map.
     */
    private final Dictionary<Integer, ConnectionBase> pooledConnections = new Dictionary<Integer, ConnectionBase>();
    /**
     * Time each pool key was last requested, rewritten on every getPooledConnection call and used
     * to decide whether an entry has idled past idleTimeout.
     */
    private final Dictionary<Integer, DateTime> pooledConnectionTimes = new Dictionary<Integer, DateTime>();
    /**
     * Keyed by the id of the thread that owns the connection, not by connection id, so
     * removeConnections has to scan the values.
     */
    private final Dictionary<Integer, ConnectionBase> threadConnections = new Dictionary<Integer, ConnectionBase>();
    private final Dictionary<Integer, DateTime> threadConnectionTimes = new Dictionary<Integer, DateTime>();
    /**
     * Set once by dispose; both connection getters check it on entry and throw when it is set.
     */
    private volatile boolean disposed;
    private final EmailClient client;
    private final Object handlersLock = new Object();
    private volatile SessionState sessionState = new SessionState();
    private final Object sessionStateLock = new Object();
    private volatile boolean tlsEnabled;
    private final Object tlsLock = new Object();
    private volatile CredentialsByHost transport;
    private final Object transportLock = new Object();
    /**
     * Milliseconds. setReadTimeout maps a non-positive value to 300000, not back to this default
     * of 100000.
     */
    private volatile int readTimeout = 100000;
    private final Object readTimeoutLock = new Object();
    private volatile int connectTimeout = 10000;
    private final Object connectTimeoutLock = new Object();
    private volatile Proxy proxy;
    private final Object proxyLock = new Object();
    private volatile boolean keepAlive = false;
    private final Object keepAliveLock = new Object();
    private final Object poolLock = new Object();
    private volatile String host;
    private final Object hostLock = new Object();
    private volatile int port;
    private final Object portLock = new Object();
    /**
     * Milliseconds (5 minutes). A cached connection unused for longer is probed before reuse; zero
     * or a negative value turns probing off.
     */
    private volatile int idleTimeout = 300000;
    private final Object idleTimeoutLock = new Object();
    private volatile int bufferSize = 256;
    private final Object bufferSizeLock = new Object();

    // the client certificates offered to the server
    private final com.aspose.email.internal.v.CertificateCollection clientCertificates = new com.aspose.email.internal.v.CertificateCollection();

    /**
     * Filled lazily from the default connection by getCapabilities and then reused.
     */
    protected volatile String[] capabilities;
    protected final Object capabilitiesLock = new Object();

    private final Object pipeliningLock = new Object();
    private volatile PipeliningStatus pipeliningStatus;
    private final Object authStatusLock = new Object();

    /**
     * Null means support has not been determined yet; hasPipeliningSupport reports exactly that,
     * while isPipeliningSupported treats null as false.
     */
    private Boolean pipeliningSupported;
    private final Object instanceIdLock = new Object();

    /**
     * Per-instance counter behind nextInstanceId; ids for both pooled and per-thread connections
     * are drawn from it.
     */
    private volatile int nextId = 1;
    private final int hostId;
    private int sessionFlags = 0;
    private final Object flagsLock = new Object();

    private final Object retryLock = new Object();
    /**
     * Besides holding a count, the value selects how connections are assigned: isPerThreadMode and
     * openConnection accept 0, 1 or 2 and throw on anything else.
     */
    private volatile int retryCount = 0;
    private volatile int connectionLimit = 1;
    private volatile int retryLimit = 3;
    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

    private final CharArrayPool charArrayPool = CharArrayPool.create();

    final Object defaultEncodingLock = new Object();
    private volatile TextEncoding defaultEncoding = TextEncoding.getDefault();
    /**
     * Five authentication methods in a fixed order; getHandlers returns this array.
     */
    private volatile AuthMethod[] handlers = new AuthMethod[]{
            new CramMd5Authenticator(), new SessionAuthMethod(), new AuthCredentialProvider(), new OAuthCredentialProvider(),
            new PlainAuthMethod()
    };
    BindIPEndPointHandler bindHandler;
    BindIPEndPointHandler bindHandlerFallback;
    final Object localBindLock = new Object();
    final Object remoteBindLock = new Object();
    final Object sessionLock = new Object();
    final Object transferLock = new Object();
    final Object connectionsLock = new Object();
    final Object connectionLimitLock = new Object();
    final Object retryLimitLock = new Object();

    final ByteArrayPool getByteArrayPool() {
        return byteArrayPool;
    }

    final CharArrayPool getCharArrayPool() {
        return charArrayPool;
    }

    /**
     * Initializes a new session with the specified host, client and port.
     *
     * @param host The host name.
     * @param client The parent email client.
     * @param port The port.
     */
    protected ProtocolSession(String host, EmailClient client, int port) {
        // The host argument only feeds the per-host count here; the host field stays unset until
        // setHost is called, and the port is stored without setPort's range check.
        instanceId = nextInstanceId();
        hostId = registerHost(host);
        this.client = client;
        this.port = port;
        // 16320 is 0x3FC0. Only its bit pair 0xc0 is set, so applySessionFlags leaves sessionFlags
        // at 0xc0 (192).
        applySessionFlags(16320);
    }

    /**
     * Returns default encoding of the session.
     *
     * @return Default encoding.
     */
    public TextEncoding getDefaultEncoding() {
        synchronized (defaultEncodingLock) {
            return defaultEncoding;
        }
    }

    public int getInstanceId() {
        return instanceId;
    }

    /**
     * Returns maximum connection count.
     *
     * @return The connection limit.
     */
    public int getConnectionLimit() {
        synchronized (connectionLimitLock) {
            return connectionLimit;
        }
    }

    /**
     * Sets connection limit.
     *
     * @param value The limit of connections.
     */
    public void setConnectionLimit(int value) {
        synchronized (connectionLimitLock) {
            this.connectionLimit = value;
        }
    }

    public int getRetryLimit() {
        synchronized (retryLimitLock) {
            return retryLimit;
        }
    }

    /**
     * Sets a reconnect limit.
     *
     * @param value The limit of reconnects.
     */
    public void setRetryLimit(int value) {
        synchronized (retryLimitLock) {
            this.retryLimit = value;
        }
    }

    public int getRetryCount() {
        synchronized (retryLock) {
            return retryCount;
        }
    }

    public void setRetryCount(int value) {
        synchronized (retryLock) {
            retryCount = value;
        }
    }

    public boolean isConnected() {
        synchronized (connectedLock) {
            return connected;
        }
    }

    public void setConnected(boolean value) {
        synchronized (connectedLock) {
            connected = value;
        }
    }

    public final int getHostId() {
        return hostId;
    }

    public final boolean isPerThreadMode() {
        // With a count of 0 the mode depends on the calling thread: it is per-thread mode (true)
        // until that thread owns a thread connection, then false. A count of 1 is always true and
        // 2 always false.
        switch (getRetryCount()) {
            case 0:
                synchronized (threadConnections) {
                    return !threadConnections.containsKey(ThreadIdAllocator.currentThreadId());
                }
            case 1:
                return true;
            case 2:
                return false;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        EnumExtensions.toString(ConnectionAsgmtType.class, getRetryCount()));
        }
    }

    public boolean hasPipeliningSupport() {
        synchronized (authStatusLock) {
            return pipeliningSupported != null;
        }
    }

    /**
     * Whether the server is able to execute a sequence of commands
     * in a single round trip (pipelining).
     *
     * @return {@code true} if pipeline is supported, otherwise, {@code false}.
     */
    public boolean isPipeliningSupported() {
        synchronized (authStatusLock) {
            return pipeliningSupported != null ? pipeliningSupported : false;
        }
    }

    /**
     * The lock is released before the status is refreshed. setPipeliningStatus takes
     * pipeliningLock and then authStatusLock, so holding authStatusLock here would invert that
     * order.
     */
    final void setPipeliningSupported(boolean value) {
        synchronized (authStatusLock) {
            pipeliningSupported = value;
        }
        // Re-storing the current status rewrites its supported-by-server flag from the new value.
        setPipeliningStatus(getPipeliningStatus());
    }

    /**
     * Defines application logic for handling pipelining restrictions.
     */
    public final PipeliningStatus getPipeliningStatus() {
        synchronized (pipeliningLock) {
            // Created on first request from whatever support is known at that moment; unknown
            // support counts as false.
            if (pipeliningStatus == null) {
                pipeliningStatus = new PipeliningStatus(isPipeliningSupported());
            }
            return pipeliningStatus;
        }
    }

    /**
     * Defines application logic for handling pipelining restrictions.
     *
     * @param value {@code PipeliningStatus} reference.
     */
    public final void setPipeliningStatus(PipeliningStatus value) {
        synchronized (pipeliningLock) {
            PipeliningStatus storedValue = value;
            // Passing null resets the status to a fresh one.
            if (storedValue == null) {
                storedValue = new PipeliningStatus(isPipeliningSupported());
            }
            pipeliningStatus = storedValue;
            // The server flag is always overwritten from the session, whatever the caller's object
            // held.
            pipeliningStatus.setSupportedByServer(isPipeliningSupported());
        }
    }

    public boolean isKeepAlive() {
        synchronized (keepAliveLock) {
            return keepAlive;
        }
    }

    public void setKeepAlive(boolean value) {
        synchronized (keepAliveLock) {
            this.keepAlive = value;
        }
        // Emptying both caches makes the next request build a connection with the new setting.
        closeAllConnections();
    }

    public EmailClient getClient() {
        return client;
    }

    public AuthMethod[] getHandlers() {
        synchronized (handlersLock) {
            return handlers;
        }
    }

    public Proxy getProxy() {
        synchronized (proxyLock) {
            return proxy;
        }
    }

    public void setProxy(Proxy value) {
        synchronized (proxyLock) {
            this.proxy = value;
        }
        closeAllConnections();
    }

    public CredentialsByHost getTransport() {
        synchronized (transportLock) {
            return transport;
        }
    }

    public void setTransport(CredentialsByHost value) {
        synchronized (transportLock) {
            this.transport = value;
        }
        closeAllConnections();
    }

    public int getIdleTimeout() {
        synchronized (idleTimeoutLock) {
            return idleTimeout;
        }
    }

    public void setIdleTimeout(int value) {
        synchronized (idleTimeoutLock) {
            this.idleTimeout = value;
        }
    }

    public int getReadTimeout() {
        synchronized (readTimeoutLock) {
            return readTimeout;
        }
    }

    public void setReadTimeout(int value) {
        synchronized (readTimeoutLock) {
            // Example: setReadTimeout(0) or setReadTimeout(-1) stores 300000.
            this.readTimeout = value > 0 ? value : 300000;
        }

    }

    public int getConnectTimeout() {
        synchronized (connectTimeoutLock) {
            return connectTimeout;
        }
    }

    /**
     * Timeout for connecting to the host.
     *
     * @param value The connect timeout in milliseconds.
     */
    public void setConnectTimeout(int value) {
        synchronized (connectTimeoutLock) {
            // Example: setConnectTimeout(0) stores 10000, the same as the default.
            this.connectTimeout = value > 0 ? value : 10000;
        }
    }

    public int getBufferSize() {
        synchronized (bufferSizeLock) {
            return bufferSize;
        }
    }

    public void setBufferSize(int value) {
        // storeBufferSize alone changes the size without closing connections; this setter also
        // empties the caches.
        storeBufferSize(value);
        closeAllConnections();
    }

    final void storeBufferSize(int value) {
        synchronized (bufferSizeLock) {
            this.bufferSize = value;
        }
    }

    public SessionState getSessionState() {
        synchronized (sessionStateLock) {
            return sessionState;
        }
    }

    public boolean isTlsEnabled() {
        synchronized (tlsLock) {
            return tlsEnabled;
        }
    }

    public void setTlsEnabled(boolean value) {
        synchronized (tlsLock) {
            this.tlsEnabled = value;
        }
    }

    public String getHost() {
        synchronized (hostLock) {
            return host;
        }
    }

    /**
     * Host name or IP.
     *
     * @param value Host name.
     * @throws AsposeArgumentException Host is not specified.
     */
    public void setHost(String value) {
        // Surrounding whitespace is trimmed before storing; null or all-whitespace input throws
        // before anything changes.
        String address = value == null ? "" : value.trim();
        if ("".equals(address))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        synchronized (hostLock) {
            this.host = address;
        }
        closeAllConnections();
    }

    public abstract int getProtocolVersion();

    public int getPort() {
        synchronized (portLock) {
            return port;
        }
    }

    /**
     * The TCP port to use for the connection.
     *
     * @param value The port.
     * @throws AsposeArgumentOutOfRangeException Port is not in range (0 - 65535].
     */
    public void setPort(int value) {
        // Accepted range is 1 to 65535 inclusive, so 0 is rejected.
        if (value <= 0 || value > 65535)
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range",
                    StringDecoder.decode(new byte[]{}));
        synchronized (portLock) {
            this.port = value;
        }
        closeAllConnections();
    }

    /**
     * Initialize Session Flags.
     *
     * @param value One or more of SequenceFlags enumeration constants.
     */
    public final void setSessionFlags(int value) {
        // Stores the value as given, without the pair widening that applySessionFlags applies.
        sessionFlags = value;
    }

    /**
     * Getting SequenceFlags enumeration.
     *
     * @return SequenceFlags enumeration.
     */
    public final int getSessionFlags() {
        synchronized (flagsLock) {
            return sessionFlags;
        }
    }

    /**
     * Extracts session flags from an arbitrary integer value.
     * Each pair of bits is set completely if any bit of the pair is set.
     *
     * @param value The product of one or more flag values.
     */
    public final void applySessionFlags(int value) {
        // Each of the bit pairs 0xc, 0x30 and 0xc0 is set whole if any of its bits is set, and
        // other bits are dropped. Example: 0x14 gives 0x3c, while 0x3 gives 0.
        int mask = 0;

        if ((value & 0xc) > 0) {
            mask |= 0xc;
        }

        if ((value & 0x30) > 0) {
            mask |= 0x30;
        }

        if ((value & 0xc0) > 0) {
            mask |= 0xc0;
        }

        synchronized (flagsLock) {
            sessionFlags = mask;
        }
    }

    /**
     * Checks if the client can establish a TCP connection to the server.
     *
     * @return Connection attempt result.
     */
    public int probeConnection() {
        // Opens or reuses the default connection. Returns 1 on success or 0x10 when a
        // RuntimeException occurs; other throwables propagate.
        try {
            getDefaultConnection();
            return 1;
        }
        catch (RuntimeException e) {
            return 0x10;
        }
    }

    public final int nextInstanceId() {
        synchronized (instanceIdLock) {
            // Post-increment: the caller gets the current value and the counter advances by one.
            return nextId++;
        }
    }

    /**
     * Returns the count including this session; for example, the first session for a host gets 1
     * and the second gets 2.
     */
    private static int registerHost(String host) {
        synchronized (cacheLock) {
            if (hostConnectionCounts.containsKey(host))
                hostConnectionCounts.set_Item(host, hostConnectionCounts.get_Item(host).intValue() + 1);
            else
                hostConnectionCounts.addItem(host, 1);
            return hostConnectionCounts.get_Item(host).intValue();
        }
    }

    public com.aspose.email.internal.v.CertificateCollection getClientCertificates() {
        return clientCertificates;
    }

    public String[] getCapabilities() {
        synchronized (capabilitiesLock) {
            // The fetch runs while capabilitiesLock is held, so concurrent callers wait for the
            // first result instead of querying again.
            if (capabilities == null) {
                capabilities = getDefaultConnection().getHeaders();
            }
            return capabilities;
        }
    }

    protected abstract ConnectionBase createConnection(int id, int threadId);

    public ConnectionBase openConnection(boolean isDefaultConnection, CompletableImapOperation operation) {
        // Count 0 gives each thread one default connection and gives every other request its own
        // pooled connection. Counts 1 and 2 refuse default connections and allow only pooled ones.
        switch (getRetryCount()) {
            case 0:
                if (isDefaultConnection) {
                    synchronized (threadConnections) {
                        if (threadConnections.containsKey(ThreadIdAllocator.currentThreadId())) {
                            throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
                        }
                    }
                    return getThreadConnection(ThreadIdAllocator.currentThreadId(), operation);
                }
                else
                    return getPooledConnection(nextInstanceId(), operation);
            case 1:
                if (isDefaultConnection)
                    throw new AsposeInvalidOperationException(EmailErrorMessages.connectionModeMessage);
                else
                    return getPooledConnection(nextInstanceId(), operation);
            case 2:
                if (isDefaultConnection) {
                    throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
                }
                else
                    return getPooledConnection(nextInstanceId(), operation);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        EnumExtensions.toString(ConnectionAsgmtType.class, getRetryCount()));
        }
    }

    public ConnectionBase getDefaultConnection() {
        // Per-thread mode uses the pooled entry keyed by instanceId; otherwise the current
        // thread's connection is used.
        return isPerThreadMode() ? getPooledConnection(instanceId, null) :
                getThreadConnection(ThreadIdAllocator.currentThreadId(), null);
    }

    public ConnectionBase getPooledConnection(int connectionId, CompletableImapOperation operation) {
        if (disposed) {
            throw new AsposeException("Object has been disposed.");
        }

        ConnectionBase connection = null;
        // Connections that are discarded are collected here and disposed in the finally block,
        // after the pool lock has been released.
        List<ConnectionBase> disposables = new List<ConnectionBase>();
        try {
            synchronized (pooledConnections) {
                if (pooledConnections.containsKey(connectionId)) {
                    connection = pooledConnections.get_Item(connectionId);
                    DateTime lastActivity = new DateTime();
                    // No recorded time gives DateTime.MinValue, so the elapsed time is huge and
                    // the connection is probed whenever idle probing is on.
                    synchronized (pooledConnectionTimes) {
                        (pooledConnectionTimes.containsKey(connectionId)
                                ? pooledConnectionTimes.get_Item(connectionId)
                                : DateTime.MinValue).CloneTo(lastActivity);
                    }

                    // Example: with the 300000 ms default, an entry last used 360000 ms ago is
                    // probed, while one used 240000 ms ago is returned directly if not disposed.
                    if (getIdleTimeout() > 0
                            && DateTime.op_Subtraction(DateTime.getNow(), lastActivity).getTotalMilliseconds() > getIdleTimeout()) {
                        // if timout is Idle, connection should be tested:
                        boolean disposed = !isConnected() || connection.isDisposed();
                        // The probe goes through the client; any RuntimeException from it marks
                        // the connection dead.
                        if (!disposed) {
                            try {
                                getClient().dispatch(connection, 0x1388);
                            } catch (RuntimeException ex) {
                                disposed = true;
                            }
                        }
                        if (!disposed) {
                            return connection;
                        } else {
                            // A dead connection is disabled and removed from the pool before
                            // disposal, so no other caller can get it.
                            connection.setEnabled(false);
                            pooledConnections.removeItemByKey(connectionId);
                            disposables.addItem(connection);
                        }
                    } else if (!connection.isDisposed()) {
                        // a connection within the idle timeout is reused unless it is disposed
                        return connection;
                    } else {
                        // A disposed entry inside the idle window is replaced without a probe.
                        pooledConnections.removeItemByKey(connectionId);
                        disposables.addItem(connection);
                    }
                }

                // A replacement keeps the old connection's id, so the pool key stays the same. The
                // thread id passed is -1, whereas getThreadConnection passes the owning thread's
                // id.
                connection = createConnection((connection == null)
                        ? connectionId
                        : connection.getConnectionId(), -1);
                try {
                    // Register the completable operation:
                    if (operation != null)
                        operation.register(connection);
                    connection.handle(operation);
                }
                catch (RuntimeException e) {
                    // A connection that fails to set up is disposed and never cached; the
                    // exception goes to the caller.
                    disposables.addItem(connection);
                    throw e;
                }
                // new connection is established, so it should be disposed only with the session.
                pooledConnections.addItem(connection.getConnectionId(), connection);
                return connection;
            }
        } finally {
            // Disposal errors are swallowed so one bad connection cannot stop the rest or hide the
            // result.
            for (ConnectionBase disposable : disposables) {
                try {
                    disposable.dispose();
                }
                catch (RuntimeException e) {
                    // No exception to avoid connection mess
                }
            }

            // Runs on every path, including failures, so the idle clock of the key restarts on
            // each request.
            synchronized (pooledConnectionTimes) {
                if (pooledConnectionTimes.containsKey(connectionId))
                    pooledConnectionTimes.removeItemByKey(connectionId);
                pooledConnectionTimes.addItem(connectionId, DateTime.getNow().Clone());
            }
        }
    }

    /**
     * Mirrors getPooledConnection with three differences: the probe ignores the session's
     * connected flag, a dead connection is not disabled first, and a brand-new connection gets a
     * fresh id from nextInstanceId.
     */
    public ConnectionBase getThreadConnection(int threadId, CompletableImapOperation operation) {
        if (disposed) {
            throw new AsposeException("Object has been disposed.");
        }

        ConnectionBase connection = null;
        List<ConnectionBase> disposables = new List<ConnectionBase>();
        try {
            synchronized (threadConnections) {
                if (threadConnections.containsKey(threadId)) {
                    connection = threadConnections.get_Item(threadId);
                    DateTime lastActivity = new DateTime();
                    synchronized (threadConnectionTimes) {
                        (threadConnectionTimes.containsKey(threadId)
                                ? threadConnectionTimes.get_Item(threadId)
                                : DateTime.MinValue).CloneTo(lastActivity);
                    }
                    if (getIdleTimeout() > 0
                            && DateTime.op_Subtraction(DateTime.getNow(), lastActivity).getTotalMilliseconds() > getIdleTimeout()) {
                        // test if connection is valid for using:
                        boolean disposed = connection.isDisposed();
                        if (!disposed) {
                            try {
                                getClient().dispatch(connection, 0x1388);
                            } catch (RuntimeException ex) {
                                disposed = true;
                            }
                        }
                        if (!disposed) {
                            return connection;
                        } else {
                            threadConnections.removeItemByKey(threadId);
                            disposables.addItem(connection);
                        }
                    } else if (!connection.isDisposed()) {
                        return connection;
                    } else {
                        threadConnections.removeItemByKey(threadId);
                        disposables.addItem(connection);
                    }
                }
                // The thread id is passed to createConnection, tying the connection to that
                // thread's cache entry.
                connection = createConnection((connection == null)
                                ? nextInstanceId()
                                : connection.getConnectionId(),
                        threadId);
                try {
                    // register new completable operation:
                    if (operation != null)
                        operation.register(connection);
                    connection.handle(operation);
                }
                catch (RuntimeException e) {
                    disposables.addItem(connection);
                    throw e;
                }
                // new connection is established, so it should be disposed only with the session.
                threadConnections.addItem(threadId, connection);
                return connection;
            }
        } finally {
            for (ConnectionBase disposable : disposables) {
                try {
                    disposable.dispose();
                }
                catch (RuntimeException e) {
                    // No exception to avoid connection mess
                }
            }
            synchronized (threadConnectionTimes) {
                if (threadConnectionTimes.containsKey(threadId))
                    threadConnectionTimes.removeItemByKey(threadId);
                threadConnectionTimes.addItem(threadId, DateTime.getNow().Clone());
            }
        }
    }

    /**
     * Removes connections by id.
     *
     * @param ids Connection ids.
     */
    public void removeConnections(int... ids) {
        // Null or empty input does nothing.
        if (ids == null || ids.length < 1) {
            return;
        }

        Dictionary<Integer, ConnectionBase> connectionsForRemoval = new Dictionary<Integer, ConnectionBase>();
        for (int id : ids) {
            synchronized (threadConnections) {
                ConnectionBase connection = null;
                int key = -1;
                // The thread map is keyed by thread id, so the entry is found by comparing
                // connection ids; only the first match is taken.
                for (KeyValuePair<Integer, ConnectionBase> entry : threadConnections) {
                    if (entry.getValue().getConnectionId() == id) {
                        connection = entry.getValue();
                        key = entry.getKey();
                        break;
                    }
                }

                if (connection != null) {
                    // Keyed by id, so a connection found in both caches is closed and disposed
                    // once.
                    if (!connectionsForRemoval.containsKey(id)) {
                        connectionsForRemoval.addItem(id, connection);
                    }
                    threadConnections.removeItemByKey(key);
                }
            }

            synchronized (pooledConnections) {
                if (pooledConnections.containsKey(id)) {
                    ConnectionBase connection = pooledConnections.get_Item(id);
                    if (!connectionsForRemoval.containsKey(id)) {
                        connectionsForRemoval.addItem(id, connection);
                    }
                    // remove in the pool
                    pooledConnections.removeItemByKey(id);
                }
            }
        }

        // Closing runs after both locks are released; closeConnection errors are ignored, but a
        // dispose failure propagates.
        for (KeyValuePair<Integer, ConnectionBase> entry : connectionsForRemoval) {
            final ConnectionBase connection = entry.getValue();
            try {
                closeConnection(connection);
            } catch (Throwable throwable) { }
            connection.dispose();
        }
    }

    protected void closeConnection(ConnectionBase connection) {
        // Closing is only a notification to the owning client, with this session as the sender.
        getClient().handleEvent(this, new ClientEventArgs(connection));
    }

    /**
     * Closes all connections in the pool.
     */
    public void closeAllConnections() {
        final List<ConnectionBase> connections = new List<ConnectionBase>();
        try {
            // Waits up to 10000 ms for each lock, thread map first and pool second; if either wait
            // fails, the method returns and nothing is closed.
            if (!Monitor.tryEnter(threadConnections, 10000)) {
                return;
            }
            if (!Monitor.tryEnter(pooledConnections, 10000)) {
                return;
            }

            // Both caches are copied and cleared while locked, so later requests build new
            // connections instead of getting ones being closed.
            ConnectionBase[] openedConnections = new ConnectionBase[threadConnections.size()];
            threadConnections.getValues().copyToTArray(openedConnections, 0);
            threadConnections.clear();
            connections.addRange(Array.toGenericList(openedConnections));

            ConnectionBase[] pooledConnectionList = new ConnectionBase[pooledConnections.size()];
            pooledConnections.getValues().copyToTArray(pooledConnectionList, 0);
            pooledConnections.clear();
            connections.addRange(Array.toGenericList(pooledConnectionList));
        }
        finally {
            Monitor.exit(threadConnections);
            Monitor.exit(pooledConnections);
        }

        // Closing and disposal happen outside the locks, so slow shutdowns do not block other
        // threads from getting connections.
        for (final ConnectionBase connection : connections) {
            try {
                closeConnection(connection);
            } catch (Throwable throwable) { }
            connection.dispose();
        }
    }

    /**
     * Called when an operation of this session is completed; the connections stay in the pool.
     */
    void onCompleted(Request operation) {
    }

    /**
     * Closes all the connections.
     */
    @Override
    public void dispose() {
        // Repeated calls return at once; the first one sets the flag before closing, so concurrent
        // connection requests start throwing.
        if (disposed)
            return;
        disposed = true;
        closeAllConnections();
    }
}
