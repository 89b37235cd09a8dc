/*
 * Manages the connections of one protocol client through two maps: pooled connections keyed by
 * connection id, and per-thread default connections keyed by the current thread's key, each paired
 * with a map of last-use times. The mode decides which map acquireConnection and connect draw
 * from. A cached connection is returned unless it is disposed, or unless it has been idle past the
 * idle timeout and the client then fails to reconnect it within 5000 ms; otherwise a replacement
 * comes from createConnection and is sent the optional initial command. Each setting has its own
 * lock object, and closeConnections and dispose empty the maps before disposing the removed
 * connections.
 */
package com.aspose.email;

import com.aspose.email.internal.credentials.CredentialProvider;
import com.aspose.email.internal.session.SessionState;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;

/// <summary>
/// Abstract class for connection pool management.
/// </summary>
abstract class ConnectionPool implements IDisposable
{
    /**
     * Read by isPipeliningSupported to decide whether to connect first; its lock is static, so
     * access to this flag is serialized across every pool instance.
     */
    private volatile boolean connected = false;
    private static final Object connectedLock = new Object();

    /**
     * connect uses this id as the key of the pool's own connection in the pooled map.
     */
    public int getConnectionId() {
        return connectionId;
    }

    /**
     * Set from allocateId in the constructor; nextId starts at 1 and field initializers run before
     * the constructor body, so a new pool's id is 1 and later ids start at 2.
     */
    private final int connectionId;

    private com.aspose.email.system.DateTime lastUsed = com.aspose.email.system.DateTime.MinValue.Clone();

    public int getActiveCount() {
        { synchronized (activeCountLock) { return activeCount; } }
    }

    public void setActiveCount(int value) {
        { synchronized (activeCountLock) { this.activeCount = value; } }
    }

    public int getRetryCount() {
        { synchronized (retryCountLock) { return (int)retryCount; } }
    }

    public void setRetryCount(int value) {
        { synchronized (retryCountLock) { this.retryCount = value; } }
    }

    /**
     * Only 0, 1 and 2 are handled by the mode switches; any other value set here makes them throw.
     */
    public int getMode() {
        { synchronized (modeLock) { return (int)mode; } }
    }

    public void setMode(int value) {
        { synchronized (modeLock) { this.mode = value; } }
    }

    public boolean isConnected() {
        { synchronized (connectedLock) { return (boolean)connected; } }
    }

    public void setConnected(boolean value) {
        { synchronized (connectedLock) { this.connected = value; } }
    }

    /**
     * Static lock guarding keyCounts for every pool instance.
     */
    private static final Object poolLock = new Object();
    /**
     * Protocol name to the number of pools created for it; registerType increments the count under
     * poolLock.
     */
    private static volatile com.aspose.email.system.collections.generic.Dictionary keyCounts = new com.aspose.email.system.collections.generic.Dictionary();
    private final int threadKey = Sleeper.currentThreadKey();
    /**
     * Connection id to pooled connection; the map is also the monitor that guards its own reads
     * and writes.
     */
    private final com.aspose.email.system.collections.generic.Dictionary pooledConnections = new com.aspose.email.system.collections.generic.Dictionary();
    /**
     * Connection id to the time getPooledConnection last finished for that id, successful or not.
     */
    private final com.aspose.email.system.collections.generic.Dictionary pooledLastUsed = new com.aspose.email.system.collections.generic.Dictionary();
    /**
     * Current thread key to that thread's default connection; the values are searched by
     * connection id in closeConnections.
     */
    private final com.aspose.email.system.collections.generic.Dictionary defaultConnections = new com.aspose.email.system.collections.generic.Dictionary();
    /**
     * Thread key to the time getDefaultConnection last finished for that key.
     */
    private final com.aspose.email.system.collections.generic.Dictionary defaultLastUsed = new com.aspose.email.system.collections.generic.Dictionary();

    /**
     * Set first in dispose so that later calls to getPooledConnection or getDefaultConnection
     * throw.
     */
    private volatile boolean disposed;
    private final EmailClient client;
    private volatile ImapAuthenticator[] endpoints;
    private final Object endpointsLock = new Object();
    private volatile SessionState sessionState = new SessionState();
    private final Object sessionStateLock = new Object();
    private volatile boolean secure;
    private final Object secureLock = new Object();
    private volatile CredentialProvider config;
    private final Object configLock = new Object();
    /**
     * Starts at 100000, while setConnectTimeout maps a non-positive value to 300000, so the two
     * defaults differ.
     */
    private volatile int connectTimeout = 100000;
    private final Object connectTimeoutLock = new Object();
    private volatile Proxy proxy;
    private final Object proxyLock = new Object();
    private volatile boolean keepAlive = true;
    private final Object keepAliveLock = new Object();
    private volatile com.aspose.email.internal.handlers.ConnectionHandler handler;
    private final Object handlerLock = new Object();
    private volatile String hostName;
    private final Object hostNameLock = new Object();
    private volatile int port;
    private final Object portLock = new Object();
    /**
     * Milliseconds; compared with the time since last use, and a value of zero or less switches
     * the idle check off.
     */
    private volatile int idleTimeout = 300000;
    private final Object idleTimeoutLock = new Object();
    private volatile int bufferSize = 256;
    private final Object bufferSizeLock = new Object();
    /**
     * Null until getCapabilities first fills it from a live connection.
     */
    protected volatile String[] capabilities;
    protected final Object capabilitiesLock = new Object();

    /// <summary>
    /// Gets the specified endpoints.
    /// </summary>
    /// <value>The endpoints.</value>
    public ImapAuthenticator[] getEndpoints() { { synchronized (endpointsLock) { return endpoints; } } }

    /// <summary>
    /// Gets the proxy.
    /// </summary>
    /// <value>The proxy.</value>
    public Proxy getProxy() { { synchronized (proxyLock) { return proxy; } } }

    /// <summary>
    /// Sets the proxy.
    /// </summary>
    /// <param name="value">The proxy.</param>
    public void setProxy(Proxy value) { { synchronized (proxyLock) { this.proxy = value; } } }

    /// <summary>
    /// Gets the config.
    /// </summary>
    /// <value>The config.</value>
    public CredentialProvider getConfig() { { synchronized (configLock) { return config; } } }

    /// <summary>
    /// Sets the config.
    /// </summary>
    /// <param name="value">The config.</param>
    public void setConfig(CredentialProvider value) { { synchronized (configLock) { this.config = value; } } }

    /// <summary>
    /// Gets the idle timeout.
    /// </summary>
    /// <value>The idle timeout.</value>
    public int getIdleTimeout() { { synchronized (idleTimeoutLock) { return idleTimeout; } } }

    /// <summary>
    /// Sets the idle timeout.
    /// </summary>
    /// <param name="value">The idle timeout.</param>
    public void setIdleTimeout(int value) { { synchronized (idleTimeoutLock) { this.idleTimeout = value; } } }

    /// <summary>
    /// Gets the connect timeout.
    /// </summary>
    /// <value>The connect timeout.</value>
    public int getConnectTimeout() { { synchronized (connectTimeoutLock) { return connectTimeout; } } }

    /// <summary>
    /// Sets the connect timeout; a value that is not positive is replaced by 300000.
    /// </summary>
    /// <param name="value">The connect timeout.</param>
    public void setConnectTimeout(int value) { { synchronized (connectTimeoutLock) { this.connectTimeout = value <= 0 ? 300000 : value; } } }

    /// <summary>
    /// Gets the size of the buffer.
    /// </summary>
    /// <value>The size of the buffer.</value>
    public int getBufferSize() { { synchronized (bufferSizeLock) { return bufferSize; } } }

    /// <summary>
    /// Sets the size of the buffer.
    /// </summary>
    /// <param name="value">The size of the buffer.</param>
    public void setBufferSize(int value) { { synchronized (bufferSizeLock) { this.bufferSize = value; } } }

    /// <summary>
    /// Gets the state of the session.
    /// </summary>
    /// <value>The state of the session.</value>
    public SessionState getSessionState() { { synchronized (sessionStateLock) { return sessionState; } } }
    /**
     * Guards pipeliningStatus; while it is held, isPipeliningSupported may take
     * pipeliningSupportLock and connect.
     */
    private final Object pipeliningLock = new Object();
    /**
     * Built lazily by getPipeliningStatus or replaced by setPipeliningStatus.
     */
    private volatile PipeliningStatus pipeliningStatus;

    /// <summary>
    /// Determines whether pipelining support is known.
    /// </summary>
    public boolean isPipeliningSupportKnown()
    {
        { synchronized (pipeliningSupportLock) { return pipeliningSupport != null; } }
    }

    private final Object pipeliningSupportLock = new Object();
    /**
     * Null means support is not known yet; setPipeliningSupport fills it.
     */
    private Boolean pipeliningSupport;

    /// <summary>
    /// Determines whether pipelining is supported, connecting first if the support is not known yet.
    /// </summary>
    public boolean isPipeliningSupported()
    {
        { synchronized (pipeliningSupportLock) { if (pipeliningSupport != null) { return pipeliningSupport; } } }

        // The lock is released before connecting, so connection setup can record support through
        // setPipeliningSupport; if it is still unknown afterwards, false is returned.
        if (!isConnected())
            connect();
        { synchronized (pipeliningSupportLock) { return (pipeliningSupport != null) && (pipeliningSupport); } }
    }

    /**
     * Stores the new value, then passes the current status back through setPipeliningStatus so its
     * supported-by-server flag follows the value.
     */
    final void setPipeliningSupport(boolean value)
    {
        { synchronized (pipeliningSupportLock) { this.pipeliningSupport = value; } }
        // getPipeliningStatus creates the status if it is still null, so this call never hands
        // null to the setter.
        setPipeliningStatus(getPipeliningStatus());
    }

    public final PipeliningStatus getPipeliningStatus()
    {
        { synchronized (pipeliningLock) {
            // Created on first use from isPipeliningSupported, which may open a connection while
            // pipeliningLock is held.
            if (this.pipeliningStatus == null)
                this.pipeliningStatus = new PipeliningStatus(isPipeliningSupported());
            return this.pipeliningStatus;
        } }
    }

    /**
     * A null value is replaced by a fresh status; in both cases the supported-by-server flag is
     * overwritten with the current support.
     */
    public final void setPipeliningStatus(PipeliningStatus value)
    {
        { synchronized (pipeliningLock) {
            PipeliningStatus status = value;
            if (status == null)
                status = new PipeliningStatus(isPipeliningSupported());
            this.pipeliningStatus = status;
            // Reapplied even when the caller passed its own status, so the stored status always
            // reflects the known support.
            this.pipeliningStatus.setSupportedByServer(isPipeliningSupported());
        } }
    }

    /// <summary>
    /// Gets the logger of the owning client.
    /// </summary>
    public final Logger getLogger() {
        // Delegates to the owning client; there is no logger of its own.
        return client.getLogger();
    }

    /// <summary>
    /// Gets a value indicating whether connections are kept alive.
    /// </summary>
    public boolean isKeepAlive() { { synchronized (keepAliveLock) { return keepAlive; } } }

    /// <summary>
    /// Sets a value indicating whether connections are kept alive.
    /// </summary>
    public void setKeepAlive(boolean value) { { synchronized (keepAliveLock) { this.keepAlive = value; } } }

    private final Object nextIdLock = new Object();
    /**
     * Per-instance counter, so two pools can hand out the same id numbers.
     */
    private volatile int nextId = 1;
    /**
     * The 1-based value registerType returned for this pool's protocol name.
     */
    private final int typeIndex;
    private int securityFlags = 0;
    private final Object securityFlagsLock = new Object();
    private final Object modeLock = new Object();

    /// <summary>
    /// 	Initializes a new instance of the <see cref="T:ConnectionPool" /> class.
    /// </summary>
    protected ConnectionPool(EmailClient client, ImapAuthenticator[] endpoints, int port) {
        // Runs first and takes id 1 from the freshly initialized counter.
        this.connectionId = allocateId();
        // getProtocolName is called from this constructor before subclass fields are initialized,
        // so an override must not depend on them; the first pool of a protocol gets 1, the second
        // 2.
        this.typeIndex = registerType(getProtocolName());
        this.endpoints = endpoints;
        this.client = client;
        // Assigned directly, without the range check in setPort.
        this.port = port;
        // 16320 is 0x3FC0; only the 0xc0 group overlaps it, so the stored flags become 192.
        this.setSecurityFlags(16320);
    }

    /**
     * Used as the key of keyCounts, so pools returning equal names share one count.
     */
    public abstract String getProtocolName();

    /// <summary>
    /// The mode: 0 shares one default connection per thread besides the pool,
    /// 1 always uses pooled connections, 2 never allows a default connection.
    /// </summary>
    private volatile int mode = 0;

    /// <summary>
    /// Gets the index of this pool among the pools created for the same protocol.
    /// </summary>
    public final int getTypeIndex() {
        return this.typeIndex;
    }

    /**
     * Decides which map connect uses: true sends it to the pool's own pooled connection, false to
     * the current thread's default connection.
     */
    public final boolean isDefaultConnectionAllowed() {
        switch (this.getMode()) {
            // Mode 0 allows it only while the current thread has no default connection yet.
            case 0:
                { synchronized (defaultConnections) { return !defaultConnections.containsKey(Sleeper.currentThreadKey()); } }
            case 1:
                return true;
            case 2:
                return false;
            default:
                // Reached only when setMode stored a value outside 0 to 2.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.getMode());
        }
    }

    public EmailClient getClient() { return client; }

    /**
     * Starts at 1 and is changed only through setActiveCount.
     */
    private volatile int activeCount = 1;
    final Object activeCountLock = new Object();

    BindIPEndPointHandler bindHandler;
    final Object bindLock = new Object();
    final Object readLock = new Object();
    final Object writeLock = new Object();
    final Object closeLock = new Object();
    final Object flushLock = new Object();
    final Object retryCountLock = new Object();
    /**
     * Starts at 3 and is changed only through setRetryCount.
     */
    private volatile int retryCount = 3;

    /// <summary>
    /// Gets or sets the handler.
    /// </summary>
    /// <value>The handler.</value>
    public com.aspose.email.internal.handlers.ConnectionHandler getHandler() { { synchronized (handlerLock) { return handler; } } }

    /// <summary>
    /// Sets the handler.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setHandler(com.aspose.email.internal.handlers.ConnectionHandler value) { { synchronized (handlerLock) { this.handler = value; } } }

    /// <summary>
    /// Gets or sets a value indicating whether [secured].
    /// </summary>
    /// <value><c>true</c> if [secured]; otherwise, <c>false</c>.</value>
    public boolean isSecure() { { synchronized (secureLock) { return secure; } } }

    /// <summary>
    /// Sets a value indicating whether [secured].
    /// </summary>
    /// <param name="value">if set to <c>true</c> [value].</param>
    public void setSecure(boolean value) { { synchronized (secureLock) { this.secure = value; } } }

    /// <summary>
    /// Gets the name of the host.
    /// </summary>
    /// <value>The name of the host.</value>
    public String getHostName() { { synchronized (hostNameLock) { return hostName; } } }

    /// <summary>
    /// Sets the name of the host.
    /// </summary>
    /// <param name="value">The name of the host.</param>
    /// <exception cref="T:AsposeArgumentException" />
    public void setHostName(String value) {
        // Null becomes empty and whitespace is trimmed, so null, "" and "   " all throw, and "
        // host  " is stored as "host".
        value = value == null ? "" : value.trim();
        if ("".equals(value))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", XorStringDecoder.decode(new byte[]{}));

        { synchronized (hostNameLock) { this.hostName = value; } }
    }

    /// <summary>
    /// Gets the default port.
    /// </summary>
    /// <value>The default port.</value>
    public abstract int getDefaultPort();

    /// <summary>
    /// Gets the port.
    /// </summary>
    /// <value>The port.</value>
    public int getPort() { { synchronized (portLock) { return port; } } }

    /// <summary>
    /// Sets the port.
    /// </summary>
    /// <param name="value">The port.</param>
    /// <exception cref="T:AsposeArgumentOutOfRangeException" />
    public void setPort(int value) {
        // Accepts 1 to 65535; 0 and 65536 both throw before the lock is taken.
        if ((value <= 0) || (value > 65535))
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", XorStringDecoder.decode(new byte[]{}));

        { synchronized (portLock) { this.port = value; } }
    }

    /// <summary>
    /// Gets the security flags.
    /// </summary>
    /// <value>The security flags.</value>
    public final int getSecurityFlags() { { synchronized (securityFlagsLock) { return (int)securityFlags; } } }

    /// <summary>
    /// Sets the security flags; each group of bits present in the value is stored as a whole group.
    /// </summary>
    /// <param name="value">The value.</param>
    public final void setSecurityFlags(int value) {
        // Each nonzero group is widened to its full mask: 0x4 becomes 12, and 0x14 becomes 0x3c,
        // or 60; bits outside 0xfc are dropped.
        int flags = 0;
        if ((value & 0xc) > 0)
            flags = 12;
        if ((value & 0x30) > 0)
            flags = flags | 0x30;
        if ((value & 0xc0) > 0)
            flags = flags | 0xc0;
        { synchronized (securityFlagsLock) { this.securityFlags = flags; } }
    }

    /// <summary>
    /// Tries to connect; returns 1 on success and 16 on failure.
    /// </summary>
    public int probeConnection()
    {
        // Only a RuntimeException from connect is turned into 16; errors of other kinds still
        // propagate.
        try
        {
            connect();
            return 1;
        }
        catch (RuntimeException ex)
        {
            return 16;
        }
    }

    /**
     * Post-increment returns the current value, so after the constructor takes 1 the next callers
     * get 2, 3 and so on.
     */
    public final int allocateId()
    {
        { synchronized (nextIdLock) { return nextId++; } }
    }

    /**
     * Returns the count after adding this pool, so the index is 1-based.
     */
    private static int registerType(String connectionType)
    {
        { synchronized (poolLock) {
            // Checked and updated under the static poolLock, so two pools created at the same time
            // cannot get the same index.
            if (keyCounts.containsKey(connectionType))
                keyCounts.set_Item(connectionType, ((int) keyCounts.get_Item(connectionType)) + 1);
            else
                keyCounts.addItem(connectionType, 1);
            return (int) keyCounts.get_Item(connectionType);
        } }
    }

    /**
     * The first call connects and caches the server's extensions while holding capabilitiesLock,
     * so concurrent callers wait for it; a null result makes the next call connect again.
     */
    public String[] getCapabilities()
    {
        { synchronized (capabilitiesLock) {
            if (this.capabilities == null)
                this.capabilities = connect().getSupportedExtensions();
            return this.capabilities;
        } }
    }

    /**
     * Receives -1 as threadKey for pooled connections and the owning thread's key for default
     * ones.
     */
    protected abstract ConnectionBase createConnection(int connectionId, int threadKey);
    /**
     * A forced request asks for the current thread's default connection; an unforced one always
     * gets a new pooled connection, because a freshly allocated id is never already in the map.
     */
    public ConnectionBase acquireConnection(boolean forced, CompletableCommand initialSequence)
    {
        switch (this.getMode())
        {
            case 0:
                // Only mode 0 permits a forced request, and only while the thread has no default
                // connection yet.
                if (forced)
                {
                    { synchronized (defaultConnections) { if (defaultConnections.containsKey(Sleeper.currentThreadKey()))
                        throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
                    } }
                    return this.getDefaultConnection(Sleeper.currentThreadKey(), initialSequence);
                }
                // Each unforced call uses a new id, so every call here opens another pooled
                // connection.
                return this.getPooledConnection(this.allocateId(), initialSequence);
            case 1:
                // Mode 1 never hands out default connections on request.
                if (forced)
                    throw new AsposeInvalidOperationException(MessageStrings.connectionModeError);
                return this.getPooledConnection(this.allocateId(), initialSequence);
            case 2:
                // Mode 2 rejects a forced request with the same message mode 0 uses for a second
                // one.
                if (forced)
                    throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
                return this.getPooledConnection(this.allocateId(), initialSequence);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.getMode());
        }
    }

    /**
     * Mode 1 always returns the pooled connection under this pool's own id, mode 2 always the
     * thread's default connection, and mode 0 the pooled one until the thread owns a default
     * connection.
     */
    public ConnectionBase connect()
    {
        if (this.isDefaultConnectionAllowed())
            return this.getPooledConnection(this.connectionId, null);
        return this.getDefaultConnection(Sleeper.currentThreadKey(), null);
    }

    /// <summary>
    /// Acquires the new connection.
    /// </summary>
    /// <param name="connectionId">The connection id.</param>
    public ConnectionBase getPooledConnection(int connectionId, CompletableCommand command)
    {
        // Checked before the try, so a disposed pool neither creates connections nor updates
        // last-use times.
        if (this.disposed)
            throw new AsposeException("Object has been disposed.");

        ConnectionBase connection = null;
        // Connections to drop are collected here and disposed in the finally block, after the
        // pooledConnections lock has been released.
        com.aspose.email.system.collections.generic.List toDispose = new com.aspose.email.system.collections.generic.List();
        try
        {
            { synchronized (pooledConnections) { if (this.pooledConnections.containsKey(connectionId))
            {
                connection = (ConnectionBase) this.pooledConnections.get_Item(connectionId);
                com.aspose.email.system.DateTime now = new com.aspose.email.system.DateTime();
                { synchronized (pooledLastUsed) { ((this.pooledLastUsed.containsKey(connectionId)) ? ((com.aspose.email.system.DateTime)this.pooledLastUsed.get_Item(connectionId)) : com.aspose.email.system.DateTime.MinValue).CloneTo(now); } }
                // With an idle timeout of 300000, a connection last used six minutes ago gives
                // 360000 > 300000 and must reconnect before it is reused.
                if ((this.getIdleTimeout() > 0) && (com.aspose.email.system.DateTime.op_Subtraction(com.aspose.email.system.DateTime.getNow(), now).getTotalMilliseconds() > this.getIdleTimeout()))
                {
                    boolean disposed = connection.isDisposed();
                    if (!disposed)
                    {
                        try
                        {
                            // Any RuntimeException while reconnecting within 5000 ms marks the
                            // connection as dead.
                            this.getClient().connect(connection, 5000);
                        }
                        catch (RuntimeException x)
                        {
                            disposed = true;
                        }
                    }
                    // An idle connection that reconnected is reused; a dead one falls through to
                    // removal.
                    if (!disposed)
                        return connection;
                }
                else if (!connection.isDisposed())
                    return connection;

                // The dead connection leaves the map at once but is disposed only in the finally
                // block.
                this.pooledConnections.removeItemByKey(connectionId);
                toDispose.addItem(connection);
            }

            // A replacement keeps the old connection's id; if nothing was cached, the requested id
            // is used.
            connection = this.createConnection((connection == null) ? connectionId : connection.getConnectionId(), -1);
            try
            {
                // The command is bound to the new connection before dispatchRequest, which is
                // called even when the command is null.
                if (command != null)
                    command.setConnection(connection);
                connection.dispatchRequest(command);
            }
            catch (RuntimeException x)
            {
                // A connection whose first request fails is never stored; it is disposed in the
                // finally block and the exception is rethrown.
                toDispose.addItem(connection);
                throw x;
            }
            // Stored under its own id, which equals the requested id on this path.
            this.pooledConnections.addItem(connection.getConnectionId(), connection);
            return connection;
        } }
        }
        finally
        {
            // Exceptions from disposal are swallowed so they cannot replace the result or the
            // exception already in flight.
            for (ConnectionBase c : (Iterable<ConnectionBase>) toDispose)
            {
                try
                {
                    c.dispose();
                }
                catch (RuntimeException x)
                {
                }
            }

            { synchronized (pooledLastUsed) { if (this.pooledLastUsed.containsKey(connectionId))
                this.pooledLastUsed.removeItemByKey(connectionId);
            // The time is replaced on every exit, including failures and returns of cached
            // connections.
            this.pooledLastUsed.addItem(connectionId, com.aspose.email.system.DateTime.getNow().Clone()); } }
        }
    }

    /**
     * Works like getPooledConnection, but keys the cache by the thread key and passes that key to
     * createConnection.
     */
    public ConnectionBase getDefaultConnection(int id, CompletableCommand command)
    {
        if (this.disposed)
            throw new AsposeException("Object has been disposed.");

        ConnectionBase connection = null;
        // Filled inside the lock and disposed in the finally block once the defaultConnections
        // lock is released.
        com.aspose.email.system.collections.generic.List toDispose = new com.aspose.email.system.collections.generic.List();
        try
        {
            { synchronized (defaultConnections) { if (this.defaultConnections.containsKey(id))
            {
                connection = (ConnectionBase) this.defaultConnections.get_Item(id);
                com.aspose.email.system.DateTime now = new com.aspose.email.system.DateTime();
                { synchronized (defaultLastUsed) { ((this.defaultLastUsed.containsKey(id)) ? ((com.aspose.email.system.DateTime)this.defaultLastUsed.get_Item(id)) : com.aspose.email.system.DateTime.MinValue).CloneTo(now); } }
                if ((this.getIdleTimeout() > 0) && (com.aspose.email.system.DateTime.op_Subtraction(com.aspose.email.system.DateTime.getNow(), now).getTotalMilliseconds() > this.getIdleTimeout()))
                {
                    boolean disposed = connection.isDisposed();
                    if (!disposed)
                    {
                        try
                        {
                            // Reconnects within 5000 ms; a RuntimeException here marks the
                            // connection as dead.
                            this.getClient().connect(connection, 5000);
                        }
                        catch (RuntimeException x)
                        {
                            disposed = true;
                        }
                    }
                    if (!disposed)
                        return connection;
                }
                else if (!connection.isDisposed())
                    return connection;

                // The dead connection is removed now and disposed in the finally block.
                this.defaultConnections.removeItemByKey(id);
                toDispose.addItem(connection);
            }

            // A first connection for a thread gets a new id from allocateId, such as 4 for thread
            // key 17, while a replacement keeps the old id.
            connection = this.createConnection((connection == null) ? this.allocateId() : connection.getConnectionId(), id);
            try
            {
                if (command != null)
                    command.setConnection(connection);
                // dispatchRequest runs with a null command as well; on failure the connection is
                // disposed and the exception rethrown.
                connection.dispatchRequest(command);
            }
            catch (RuntimeException x)
            {
                toDispose.addItem(connection);
                throw x;
            }
            // Keyed by thread key rather than connection id, which is why closeConnections has to
            // scan the values.
            this.defaultConnections.addItem(id, connection);
            return connection;
        } }
        }
        finally
        {
            for (ConnectionBase c : (Iterable<ConnectionBase>) toDispose)
            {
                try
                {
                    c.dispose();
                }
                catch (RuntimeException x)
                {
                }
            }

            { synchronized (defaultLastUsed) { if (this.defaultLastUsed.containsKey(id))
                this.defaultLastUsed.removeItemByKey(id);
            // Refreshed on every exit, successful or not.
            this.defaultLastUsed.addItem(id, com.aspose.email.system.DateTime.getNow().Clone()); } }
        }
    }

    /**
     * Takes connection ids, removes matching entries from both maps under their locks, and
     * disposes the removed connections only after every lock is released.
     */
    public void closeConnections(int... ids)
    {
        // Null or no ids is a no-op.
        if ((ids == null) || (ids.length <= 0))
            return;

        // Maps each id to the first connection found for it, so a connection is disposed once even
        // when its id is passed twice.
        com.aspose.email.system.collections.generic.Dictionary disposing = new com.aspose.email.system.collections.generic.Dictionary();
        for (int i : ids)
        {
            { synchronized (defaultConnections) { ConnectionBase connection = null;
            int key = -1;
            // Default connections are keyed by thread key, so a linear scan matches on connection
            // id.
            for (com.aspose.email.system.collections.generic.KeyValuePair m : (Iterable<com.aspose.email.system.collections.generic.KeyValuePair>) this.defaultConnections)
            {
                if (((ConnectionBase) m.getValue()).getConnectionId() == i)
                {
                    connection = (ConnectionBase) m.getValue();
                    key = (int)m.getKey();
                    // Stops at the first default connection carrying the id.
                    break;
                }
            }

            if (connection != null)
            {
                if (!disposing.containsKey(i))
                    disposing.addItem(i, connection);
                // Removed by its thread key, so that thread's next default request creates a new
                // connection.
                this.defaultConnections.removeItemByKey(key);
            }
        } }

            { synchronized (pooledConnections) { if (this.pooledConnections.containsKey(i))
            {
                ConnectionBase connection = (ConnectionBase) this.pooledConnections.get_Item(i);
                if (!disposing.containsKey(i))
                    disposing.addItem(i, connection);
                this.pooledConnections.removeItemByKey(i);
            }

        } }
        }

        // Unlike the cleanup in getPooledConnection, exceptions from dispose here are not caught
        // and reach the caller.
        for (com.aspose.email.system.collections.generic.KeyValuePair m : (Iterable<com.aspose.email.system.collections.generic.KeyValuePair>) disposing)
            ((ConnectionBase)m.getValue()).dispose();
    }

    /**
     * Marks the pool disposed, takes both map monitors with a 10000 ms wait each, moves all
     * connections out and clears the maps, then disposes them outside the locks.
     */
    @Override
    public void dispose()
    {
        // Set before any lock is taken, so new requests are refused even if the maps cannot be
        // locked.
        this.disposed = true;
        com.aspose.email.system.collections.generic.List toDispose = new com.aspose.email.system.collections.generic.List();
        try
        {
	        // Waits at most 10000 ms for each map; on a timeout the method returns without
	        // disposing any connection.
	        if (!com.aspose.email.system.threading.Monitor.tryEnter(this.defaultConnections, 10000))
                return;
	        if (!com.aspose.email.system.threading.Monitor.tryEnter(this.pooledConnections, 10000))
                return;

            // The values are copied to an array before clear empties the map.
            ConnectionBase[] dc = new ConnectionBase[this.defaultConnections.size()];
            this.defaultConnections.getValues().copyToTArray(dc, 0);
            this.defaultConnections.clear();
            toDispose.addRange(Array.toGenericList(dc));

            ConnectionBase[] pc = new ConnectionBase[this.pooledConnections.size()];
            this.pooledConnections.getValues().copyToTArray(pc, 0);
            this.pooledConnections.clear();
            toDispose.addRange(Array.toGenericList(pc));
        }
        finally
        {
            com.aspose.email.system.threading.Monitor.exit(this.defaultConnections);
            com.aspose.email.system.threading.Monitor.exit(this.pooledConnections);
        }

        // An exception from one connection stops the loop and propagates to the caller.
        for (ConnectionBase connection : (Iterable<ConnectionBase>) toDispose)
            connection.dispose();
    }
}
