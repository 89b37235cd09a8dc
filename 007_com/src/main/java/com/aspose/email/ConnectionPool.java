package com.aspose.email;

import com.aspose.email.internal.authentication.AuthenticationContext;
import com.aspose.email.internal.security.ClientCertificate;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.tracing.TraceSink;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.threading.Monitor;

abstract class ConnectionPool implements IDisposable {

    // ///////////////////////////////////////////////////////////
    // CLIENT COUNTERS
    // ///////////////////////////////////////////////////////////

    private static final Object lockObject = new Object();

    private static volatile Dictionary clientCounts = new Dictionary();

    private static int incrementClientCount(String clientKey) {
        synchronized (lockObject) {
            if (clientCounts.containsKey(clientKey)) {
                clientCounts.set_Item(clientKey, ((Integer) clientCounts.get_Item(clientKey)).intValue() + 1);
            } else {
                clientCounts.addItem(clientKey, Integer.valueOf(1));
            }

            return ((Integer) clientCounts.get_Item(clientKey)).intValue();
        }
    }

    // ///////////////////////////////////////////////////////////
    // INTERNAL VARIABLES
    // ///////////////////////////////////////////////////////////

    /**
     * Thread in which the client was created
     */
    private final int threadId;

    /**
     * Map: Thread ID -> Main Connection ID
     */
    private final Dictionary threadConnections = new Dictionary();

    /**
     * Map: Conn. ID -> Main Connection instance
     */
    private final Dictionary connections = new Dictionary();

    /**
     * Map: Thread ID -> Flag: which connection to use
     */
    private final Dictionary threadFlags = new Dictionary();

    /**
     * Last time of usage for connection
     */
    private final Dictionary lastUsedTimes = new Dictionary();

    /**
     * Disposed status
     */
    private volatile boolean disposed;

    /**
     * Connection credentials configuration
     */
    final CredentialsByHostClient credentials;

    /**
     * Endpoints
     */
    private volatile AuthMechanism[] endpoints;


    /**
     * Authentication context
     */
    private volatile AuthenticationContext authContext;

    /**
     * Secure flag
     */
    private volatile boolean secureConnection;


    /**
     * Host (connection option)
     */
    private volatile String host;

    /**
     * Port
     */
    private volatile int port;

    /**
     * Idle timeout
     */
    private volatile int idleTimeout = 300000;

    /**
     * Maximum number of connections used
     */
    private volatile int maxConnections = 10;

    // ///////////////////////////////////////////////////////////
    // SYNC OBJ.
    // ///////////////////////////////////////////////////////////

    private final Object maxConnectionsLock = new Object();
    /**
     * ID counter
     */
    private volatile int idCounter = 1;

    /**
     * Max. line length limitation
     */
    private int maxLineLength = 252;

    /**
     * SYNC.
     */
    private final Object lineLock = new Object();

    /**
     * Connected event
     */
    public final Event connectedEvent;
    /**
     * Closing event
     */
    public final Event closingEvent;
    /**
     * Error event
     */
    public final Event errorEvent;
    /**
     * Idle event
     */
    public final Event idleEvent;
    /**
     * Handler notified when a new connection has been opened
     */
    EventHandler connectedHandler;
    EventHandler closingHandler;
    EventHandler errorHandler;

    /**
     * Handler invoked after connections have been removed
     */
    EventHandler removedHandler;

    /**
     * Endpoint resolver handler
     */
    BindIPEndPointHandler bindEndPointHandler;

    // ///////////////////////////////////////////////////////////
    // CONSTRUCTOR
    // ///////////////////////////////////////////////////////////

    protected ConnectionPool(CredentialsByHostClient credentials, AuthMechanism[] endpoints, int connectionType) {
        this.connectedEvent = new ConnectedEventSource(this);
        this.closingEvent = new DisposedEventSource(this);
        this.errorEvent = new ErrorEventSource(this);
        this.idleEvent = new IdleEventSource(this);
        this.authContext = new AuthenticationContext();

        // Set local fields
        this.threadId = ThreadUtil.getCurrentThreadId();
        this.classId = ConnectionPool.incrementClientCount(getProtocolName());

        // Use auto-close for sub-credentials with Owner on Dispose
        this.closingEvent.add(new CredentialsCloseHandler(this, credentials));

        // Set class config
        this.endpoints = endpoints;
        this.credentials = credentials;
        this.port = connectionType;
    }

    // ///////////////////////////////////////////////////////////
    // ABSTRACT
    // ///////////////////////////////////////////////////////////

    public abstract String getProtocolName();

    // ///////////////////////////////////////////////////////////
    // PROPERTIES
    // ///////////////////////////////////////////////////////////

    /**
     * Instance number among the clients of the same protocol
     */
    private final int classId;

    public final int getClassId() {
        return this.classId;
    }

    public final int getMaxConnections() {
        synchronized (this.maxConnectionsLock) {
            return this.maxConnections;
        }
    }

    public final int nextId() {
        synchronized (this.counterLock) {
            return this.idCounter++;
        }
    }

    // ///////////////////////////////////////////////////////////
    // CAPABILITIES
    // ///////////////////////////////////////////////////////////

    private Boolean pipeliningSupported;

    private final Object statusLock = new Object();

    public boolean isPipeliningKnown() {
        synchronized (this.statusLock) {
            return this.pipeliningSupported != null;
        }
    }

    public boolean isPipeliningSupported() {
        synchronized (this.statusLock) {
            return (this.pipeliningSupported != null && this.pipeliningSupported);
        }
    }

    final void setPipeliningSupported(boolean pSupported) {
        synchronized (this.statusLock) {
            this.pipeliningSupported = pSupported;
        }

        // Set status object
        setPipeliningStatus(getPipeliningStatus());
    }

    private volatile PipeliningStatus pipeliningStatus;

    private final Object pipelineLock = new Object();

    public final PipeliningStatus getPipeliningStatus() {
        synchronized (this.pipelineLock) {
            if (this.pipeliningStatus == null) {
                this.pipeliningStatus = new PipeliningStatus(isPipeliningSupported());
            }

            return this.pipeliningStatus;
        }
    }

    public final void setPipeliningStatus(PipeliningStatus value) {
        synchronized (this.pipelineLock) {
            // Store value
            this.pipeliningStatus =
                    (value == null)
                            ? new PipeliningStatus(isPipeliningSupported())
                            : value;

            // Update current support status
            this.pipeliningStatus.setSupported(isPipeliningSupported());
        }
    }

    // ///////////////////////////////////////////////////////////
    // CONFIGURATION
    // ///////////////////////////////////////////////////////////

    private final Object counterLock = new Object();

    /**
     * Proxy configuration
     */
    private volatile Proxy proxy;
    /**
     * Keep alive mode
     */
    private volatile boolean keepAlive = true;

    /**
     * Client side certificate
     */
    private volatile ClientCertificate certificate;

    /**
     * Trace sink
     */
    private volatile TraceSink traceSink;
    private final Object traceLock = new Object();

    /**
     * Operation timeout
     */
    private volatile int operationTimeout = 100000;

    /**
     * Operation timeout lock
     */
    private final Object timeoutLock = new Object();

    /**
     * Network Stream buffer size
     */
    private volatile int bufferSize = 256;

    public final Logger getLogger() {
        // Obtain Logger
        return this.credentials.getLogger();
    }

    public boolean isKeepAlive() {
        return this.keepAlive;
    }

    public void setKeepAlive(boolean keep) {
        this.keepAlive = keep;
    }

    public CredentialsByHostClient getCredentials() {
        return this.credentials;
    }

    public ClientCertificate getCertificate() {
        return this.certificate;
    }

    public void setCertificate(ClientCertificate value) {
        this.certificate = value;
    }

    public AuthMechanism[] getEndpoints() {
        return this.endpoints;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public void setProxy(Proxy value) {
        this.proxy = value;
    }

    public TraceSink getTraceSink() {
        synchronized (this.traceLock) {
            return this.traceSink;
        }
    }

    public void setTraceSink(TraceSink value) {
        synchronized (this.traceLock) {
            this.traceSink = value;
        }
    }

    public int getIdleTimeout() {
        return this.idleTimeout;
    }

    public void setIdleTimeout(int timeoutValue) {
        this.idleTimeout = timeoutValue;
    }

    public int getOperationTimeout() {
        synchronized (this.timeoutLock) {
            return this.operationTimeout;
        }
    }

    public void setOperationTimeout(int timeoutValue) {
        synchronized (this.timeoutLock) {
            // Check if value set
            this.operationTimeout = (timeoutValue > 0) ? timeoutValue : 300000;
        }
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    public void setBufferSize(int value) {
        this.bufferSize = value;
    }

    public AuthenticationContext getAuthContext() {
        return this.authContext;
    }

    public boolean isSecureConnection() {
        return this.secureConnection;
    }

    public void setSecureConnection(boolean secure) {
        this.secureConnection = secure;
    }

    public String getHost() {
        return this.host;
    }

    public void setHost(String value) {
        // Trim
        String target =
                (value == null)
                        ? ""
                        : value.trim();

        if ("".equals(target)) {
            // Throw
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        // Store
        this.host = target;
    }

    public int getPort() {
        return this.port;
    }

    public void setPort(int value) {
        // Check port
        if (value <= 0 || value > 65535) {
            // Throw
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", StringDecoder.decode(new byte[]{}));
        }

        // Store
        this.port = value;
    }

    /**
     * Max. line length limitation
     */
    public final int getMaxLineLength() {
        synchronized (this.lineLock) {
            return this.maxLineLength;
        }
    }

    public final void setMaxLineLength(int value) {
        synchronized (this.lineLock) {
            this.maxLineLength = value;
        }
    }

    // ///////////////////////////////////////////////////////////
    // PINGS
    // ///////////////////////////////////////////////////////////

    public int pingConnection() {
        BaseConnection conn = null;

        synchronized (this.connections) {
            // Obtain key of the connection to use
            int id = getCurrentThreadKey();

            // Fetch thread connection
            if (this.connections.containsKey(id)) {
                conn = (BaseConnection) this.connections.get_Item(id);
            }

            // Use connection
            if (conn == null) {
                // No connection
                return 0;
            } else if (conn.isDisposed()) // Check if disposed
            {
                // No connection
                return 0;
            }

            try {
                // Send NOOP
                getCredentials().noop(new ConnectionHandle(conn));

                // Succeeded
                return 1;

            } catch (java.lang.RuntimeException e) {
                // Failed
                return 16;
            }
        }
    }

    // ///////////////////////////////////////////////////////////
    // FUNCTIONALITY
    // ///////////////////////////////////////////////////////////

    protected volatile String[] cachedNames;
    protected final Object namesLock = new Object();

    public String[] getCachedNames() {
        synchronized (this.namesLock) {
            if (this.cachedNames == null) {
                this.cachedNames = getThreadConnection().getCapabilities();
            }

            return this.cachedNames;
        }
    }

    // Creates a new connection for the given key
    protected abstract BaseConnection createConnection(int connectionNo);

    /**
     * Returns key to connection.
     */
    public final int getCurrentThreadKey() {
        // Check if we can access current connection:
        // - Sequential client uses only a single thread and should always return this connection.
        // - Otherwise the thread flag decides which connection is used.
        if (hasThreadFlag()) {
            return this.threadId;
        }

        return ThreadUtil.getCurrentThreadId();
    }

    /**
     * Checks status of current thread
     *
     * @return Should be connection be returned for this thread?
     */
    public final boolean hasThreadFlag() {
        synchronized (this.threadFlags) {
            // Sequential clients should use current connection
            if (getMaxConnections() == 1) {
                // Return ok!
                return true;
            } else {
                // Read flag
                int thread = ThreadUtil.getCurrentThreadId();
                return (!this.threadFlags.containsKey(thread)) || ((Boolean) this.threadFlags.get_Item(thread)).booleanValue();
            }
        }
    }

    /**
     * Sets current connection (thread level)
     */
    public final void setThreadFlag(boolean pbState) {
        synchronized (this.threadFlags) {
            int thread = ThreadUtil.getCurrentThreadId();

            if (this.threadFlags.containsKey(thread)) {
                this.threadFlags.set_Item(thread, pbState);
            } else {
                this.threadFlags.addItem(Integer.valueOf(thread), Boolean.valueOf(pbState));
            }
        }
    }

    /**
     * Clears current connection (thread level)
     */
    public final void clearThreadFlag(BaseConnection pConn) {
        // Clear thread flag
        clearThreadFlags(pConn.getRetryCount());
    }

    /**
     * Clears current connection for multiple threads
     */
    public final void clearThreadFlags(int... args) {
        if (args != null && args.length > 0) {
            synchronized (this.threadFlags) {
                for (int retryId : args) {
                    // Clear flag
                    if (this.threadFlags.containsKey(retryId)) {
                        this.threadFlags.removeItemByKey(retryId);
                    }
                }
            }
        }
    }

    /**
     * Open connection for specific thread
     *
     * @return Connection handler designed to encapsulate any calls
     */
    public ConnectionHandle openConnection() {
        // Check if method is not executed from source thread
        if (this.threadId == ThreadUtil.getCurrentThreadId()) {
            // Thread method is not meant to be executed in same thread!
            throw new AsposeException("This operation can not be executed in the thread where mail client has been instantiated.");
        }

        // Use thread connections
        setThreadFlag(false);

        // Obtain conn
        BaseConnection conn = getThreadConnection();

        // Create handle
        return new ConnectionHandle(conn);
    }

    /**
     * Get connection instance for specific thread
     *
     * @param handle Connection handler
     * @return Connection instance
     */
    public BaseConnection resolveConnection(IConnection handle) {
        // Check if null or clearing of connection
        if (handle == null) {
            // Return connection
            return getThreadConnection();
        }

        // Return connection
        return getConnection(((ConnectionHandle) handle).getConnection().getRetryCount());
    }

    /**
     * Gets or creates connection for current thread
     */
    public BaseConnection getThreadConnection() {
        // Obtain thread ID
        int threadKey = getCurrentThreadKey();

        synchronized (this.threadConnections) {
            // Check if already used
            if (this.threadConnections.containsKey(threadKey)) {
                final int threadConnection = ((Integer) this.threadConnections.get_Item(threadKey)).intValue();
            }
        }
        return getConnection(getCurrentThreadKey());
    }

    public BaseConnection getConnection(final int pConnId) {
        // Check if disposed
        if (this.disposed) {
            // Throw pipeline error
            throw new AsposeException("Object has been disposed.");
        }

        // List of connections to dispose
        List connsToReturn = new List();

        // Create connection variable
        BaseConnection conn = null;
        BaseConnection bc = null;

        // Last used time of the connection
        DateTime lastUseTime = new DateTime();

        try {
            synchronized (this.connections) {
                // Lock current connection list and check connections
                if (this.connections.containsKey(pConnId)) {
                    // Use connection
                    conn = (BaseConnection) this.connections.get_Item(pConnId);

                    // Get last usage time
                    synchronized (this.lastUsedTimes) {
                        ((this.lastUsedTimes.containsKey(new Integer(pConnId)))
                                ? (DateTime)this.lastUsedTimes.get_Item(new Integer(pConnId))
                                : DateTime.MinValue).CloneTo(lastUseTime);
                    }

                    // Check expire time
                    if ((this.idleTimeout > 0) && (DateTime.op_Subtraction(DateTime.getNow(), lastUseTime).getTotalMilliseconds() > (double) this.idleTimeout)) {
                        // Set expire flag
                        boolean expired = conn.isDisposed();

                        // Check nested situation
                        if (!expired) {
                            try {
                                // Check the idle connection
                                getCredentials().connectTo(conn, 5000);
                            } catch (java.lang.RuntimeException e2) {
                                // Connection has been used before, but we should dispose
                                expired = true;
                            }
                        }

                        // Check status
                        if (!expired) {
                            bc = conn;
                            return bc;
                        }

                        // Remove from list
                        this.connections.removeItemByKey(pConnId);

                        // Dispose later
                        connsToReturn.addItem(conn);
                    } else {
                        // Reuse connection if still alive
                        if (!conn.isDisposed()) {
                            bc = conn;
                            return bc;
                        }

                        // Remove from list
                        this.connections.removeItemByKey(pConnId);

                        // Dispose later
                        connsToReturn.addItem(conn);
                    }
                }

                // Open a new connection
                final BaseConnection[] newConn = new BaseConnection[]{null};

                // Check maximum number of connections
                while (getMaxConnections() <= this.connections.size()) {
                    // Wait until a connection slot is free
                    ThreadUtil.sleep(1000);
                }

                // Create new connection
                newConn[0] = createConnection(pConnId);

                try {
                    // Open connection
                    newConn[0].open();
                } catch (java.lang.RuntimeException e2) {
                    // We can not use created connection - return it immediately!
                    connsToReturn.addItem(newConn[0]);

                    // Re-Throw - callee should better know what going on...
                    throw e2;
                }

                // Add connection to list!
                this.connections.addItem(new Integer(pConnId), newConn[0]);

                // Notify subclasses about the replaced connection
                this.onConnectionChanged(conn, newConn[0]);

                // Check if a connected handler is registered
                if (this.connectedHandler != null) {
                    TaskRunner.run(new ConnectionCreatedHandler(this, newConn));
                }

                // Return connection
                bc = newConn[0];
                return bc;
            }
        } finally {
            // Dispose connections that can not be used any more
            for (BaseConnection item : (Iterable<BaseConnection>) connsToReturn) {
                try {
                    // Dispose connection
                    item.dispose();
                } catch (java.lang.RuntimeException e2) {
                    // Ignore error
                }
            }

            // Set current access time
            synchronized (this.lastUsedTimes) {
                // Check dict keys
                if (this.lastUsedTimes.containsKey(new Integer(pConnId))) {
                    // Remove key and set locally
                    this.lastUsedTimes.removeItemByKey(new Integer(pConnId));
                }

                // Set current access time
                this.lastUsedTimes.addItem(new Integer(pConnId), DateTime.getNow().Clone());
            }
        }
    }

    // ///////////////////////////////////////////////////////////
    // NOTIFICATION
    // ///////////////////////////////////////////////////////////

    public void closeConnection(BaseConnection pConn) {
        closeConnections(pConn.getRetryCount());
    }

    public void closeConnections(int... args) {
        if (args != null && args.length > 0) {
            // List of connections
            List connsToClose = new List();

            // Synchronize
            synchronized (this.connections) {
                // Close connection
                for (int retryId : args) {
                    // Check if connection registered
                    if (this.connections.containsKey(retryId)) {
                        // Fetch connection
                        BaseConnection conn =
                                (BaseConnection) this.connections.get_Item(retryId);

                        // It should be included only once to collection
                        if (connsToClose.indexOf(conn) == -1) {
                            // Add to list
                            connsToClose.addItem(conn);
                        }
                    }
                }
            }

            // Fire event about status
            if (this.closingHandler != null) {
                // Iterate & Fire closing event on all connections at once
                for (BaseConnection closingConnection : (Iterable<BaseConnection>) connsToClose) {
                    try {
                        // Fire event
                        this.closingHandler.invoke(this, new ConnectionEventArgs(closingConnection));
                    } catch (java.lang.RuntimeException e) {
                        // Ignore error
                    }
                }
            }

            // Lock current connection list
            synchronized (this.connections) {
                // Close connection
                for (int retryId : args) {
                    // Check if connection registered
                    if (this.connections.containsKey(retryId)) {
                        // Remove connection from list
                        this.connections.removeItemByKey(retryId);
                    }
                }

                // Dispose the removed connections
                for (Object item : connsToClose) {
                    BaseConnection closingConn = (BaseConnection)item;

                    // Dispose object
                    closingConn.dispose();
                }
            }

            // Fire removed handler
            if (this.removedHandler != null) {
                try {
                    // Invoke handler
                    this.removedHandler.invoke(this, new EventArgs());
                } catch (java.lang.RuntimeException e) {
                    // Ignore - user code produces error...
                }
            }
        }
    }

    protected void onConnectionChanged(BaseConnection oldConn, BaseConnection newConn) {
    }

    @Override
    public void dispose() {
        // Remove disposed call event
        this.closingEvent.remove(new DisposeHandler(this));

        // Set internal flag
        this.disposed = true;

        // Dispose all connections
        BaseConnection[] snapshot;
        try {
            // Lock connections dictionary
            if (!Monitor.tryEnter(this.connections, 10000)) {
                return;
            }

            // Take the registered connections and clear the list
            snapshot = new BaseConnection[this.connections.size()];

            this.connections.getValues().copyToTArray(snapshot, 0);
            this.connections.clear();
        } finally {
            Monitor.exit(this.connections);
        }

        // Dispose objects separately
        for (BaseConnection conn : snapshot) {
            try {
                // Fire event
                if (this.closingHandler != null) {
                    // Invoke closing event
                    try {
                        // Fire event
                        this.closingHandler.invoke(this, new ConnectionEventArgs(conn));
                    } catch (java.lang.RuntimeException ignored) {
                        // Ignore error
                    }
                }

                // Dispose connection itself
                conn.dispose();
            } catch (java.lang.RuntimeException e) {
                // Ignore error
            }
        }
    }
}
