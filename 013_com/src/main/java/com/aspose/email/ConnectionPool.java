package com.aspose.email;

import com.aspose.email.internal.aa.ConnectionState;
import com.aspose.email.internal.o.ServerConfig;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.threading.Monitor;

import java.util.Iterator;

/**
 * Pool of protocol connections of an email client.
**/

abstract class ConnectionPool implements IDisposable
{
    
    /**
     * The default encoding.
     **/
    final static Encodings defaultEncoding = Encodings.getDefault();
    
    /**
     * The busy lock object.
     **/
    private final static Object busyLock = new Object();
    
    /**
     * The busy status.
     **/
    private volatile boolean busy = false;

    
    /**
     * Indicates whether the current pool instance is busy.
     *
     * @return true, if is busy; otherwise, false  
    **/
    public boolean isBusy()
    {
        synchronized (busyLock)
        {
            return busy;
        }
    }
    

    /**
     * Sets whether the current pool instance is busy.
     *
     * @param value true, if is busy; otherwise, false  
    **/
    public void setBusy(boolean value)
    {
        synchronized (busyLock)
        {
            busy = value;
        }
    }
    
    
    /**
     * The main connection identifier.
     **/
    private final int mainConnectionId;
    
    
    /**
     * Gets the main connection identifier.
     *
     * @return the main connection id
    **/
    public int getMainConnectionId()
    {
        return mainConnectionId;
    }

    
    
    /**
     * The created time.
     **/
    private DateTime createdTime = DateTime.MinValue.Clone();

    /**
     * The host count lock.
     **/
    private final static Object hostCountLock = new Object();
    
    /**
     * The host counts.
     **/
    private static volatile Dictionary<String, Integer> hostCounts = new Dictionary<>();

    /**
     * The host index.
     **/
    private final int hostIndex;

    /**
     * Gets the host index.
     *
     * @return the host index
    **/
    public final int getHostIndex()
    {
        return hostIndex;
    }

    /**
     * The owner thread id.
     **/
    private final int ownerThreadId = ThreadIdProvider.getThreadId();
    

    /**
     * The capabilities lock.
     **/
    final protected Object capabilitiesLock = new Object();

    /**
     * The capabilities.
     **/
    protected volatile String[] capabilities;
    
    /**
     * All connections.
     **/
    private final Dictionary<Integer, ProtocolChannel> pooledConnections = new Dictionary<>();

    /**
     * Last Used array of pooled connections.
     **/
    private final Dictionary<Integer, DateTime> pooledLastUsed = new Dictionary<>();

    /**
     * Stores thread connections.
     **/
    private final Dictionary<Integer, ProtocolChannel> threadConnections = new Dictionary<>();

    /**
     * Stores last used time for thread connections.
     **/
    private final Dictionary<Integer, DateTime> threadLastUsed = new Dictionary<>();
        
    /**
     * The disposed.
     **/
    private volatile boolean disposed;
    

    /**
     * Gets the client.
     *
     * @return the client  
    **/
    public EmailClient getClient()
    {
        return client;
    }
    

    /**
     * The client.
     **/
    private final EmailClient client;
    
    /**
     * The authentication mechanisms.
     **/
    private volatile Authenticator[] authMechanisms = new Authenticator[] { new CramMd5Authenticator(), new CredentialAuthenticator(), new LoginCredentialProvider(), new OAuthAuthenticator(), new SessionAuthenticator()};

    /**
     * The authentication mechanisms lock.
     **/
    private final Object authMechanismsLock = new Object();
    
    
    /**
     * Gets the authentication mechanisms.
     *
     * @return the authentication mechanisms  
    **/
    public Authenticator[] getAuthMechanisms()
    {
        synchronized (authMechanismsLock)
        {
            return authMechanisms;
        }
    }
    
    
    /**
     * The connection state.
     **/
    private volatile ConnectionState state = new ConnectionState();

    /**
     * The state lock.
     **/
    private final Object stateLock = new Object();
    

    /**
     * Gets the state.
     *
     * @return the state
    **/
    public ConnectionState getState()
    {
        synchronized (stateLock)
        {
            return state;
        }
    }
    
    /**
     * The secure.
     **/
    private volatile boolean secure;

    /**
     * The secure lock.
     **/
    private final Object secureLock = new Object();
    
    /**
     * Indicate whether the connection is secured.
     *
     * @return true if secure, false otherwise
    **/
    public boolean isSecure()
    {
        synchronized (secureLock)
        {
            return secure;
        }
    }
    

    /**
     * Sets the secure.
     *
     * @param value the new secure
    **/
    public void setSecure(boolean value)
    {
        synchronized (secureLock)
        {
            secure = value;
        }
    }

    /**
     * The server configuration.
     **/
    private volatile ServerConfig serverConfig;

    /**
     * The server configuration lock.
     **/
    private final Object serverConfigLock = new Object();
    
    /**
     * Gets the server configuration.
     *
     * @return the configuration
    **/
    public ServerConfig getServerConfig()
    {
        synchronized (serverConfigLock)
        {
            return serverConfig;
        }
    }
    

    /**
     * Sets the server configuration.
     *
     * @param value the new configuration
    **/
    public void setServerConfig(ServerConfig value)
    {
        synchronized (serverConfigLock)
        {
            serverConfig = value;
        }
        
        // Reset connections in pool
        refreshConnections();
    }
    
    
    /**
     * The encoding.
     **/
    private volatile Encodings encoding = Encodings.getDefault();
    
    /**
     * The encoding lock.
     **/
    final Object encodingLock = new Object();
    
    /**
     * Gets the encoding.
     *
     * @return the encoding
    **/
    public Encodings getEncoding()
    {
        synchronized (encodingLock)
        {
            return encoding;
        }
    }
    

    /**
     * The send timeout.
     **/
    private volatile int sendTimeout = 100000;

    /**
     * The send timeout lock.
     **/
    private final Object sendTimeoutLock = new Object();
    
    /**
     * Gets the timeout of sending data (ms).
     *
     * @return the send timeout
    **/
    public int getSendTimeout()
    {
        synchronized (sendTimeoutLock)
        {
            return sendTimeout;
        }
    }
    

    /**
     * Sets the send timeout; non-positive values select 300000 ms.
     *
     * @param value the new send timeout
    **/
    public void setSendTimeout(int value)
    {
        synchronized (sendTimeoutLock)
        {
            sendTimeout = (value <= 0) ? 300000 : value;
        }
    }
    

    /**
     * The receive timeout.
     **/
    private volatile int receiveTimeout = 10000;

    /**
     * The receive timeout lock.
     **/
    private final Object receiveTimeoutLock = new Object();
    
    /**
     * Gets the timeout of receiving data (ms).
     *
     * @return the receive timeout
    **/
    public int getReceiveTimeout()
    {
        synchronized (receiveTimeoutLock)
        {
            return receiveTimeout;
        }
    }
    

    /**
     * Sets the receive timeout; non-positive values select 10000 ms.
     *
     * @param value the new receive timeout
    **/
    public void setReceiveTimeout(int value)
    {
        synchronized (receiveTimeoutLock)
        {
            receiveTimeout = (value <= 0) ? 10000 : value;
        }
    }
    

    /**
     * The proxy.
     **/
    private volatile Proxy proxy;

    /**
     * The proxy lock.
     **/
    private final Object proxyLock = new Object();
    
    /**
     * Gets the proxy data.
     *
     * @return the proxy
    **/
    public Proxy getProxy()
    {
        synchronized (proxyLock)
        {
            return proxy;
        }
    }
    

    /**
     * Sets the proxy.
     *
     * @param value the new proxy
    **/
    public void setProxy(Proxy value)
    {
        synchronized (proxyLock)
        {
            proxy = value;
        }
        // Reset connections in pool
        refreshConnections();
    }
    
    
    /**
     * The keep alive.
     **/
    private volatile boolean keepAlive = false;    
    
    /**
     * The keep alive lock.
     **/
    private final Object keepAliveLock = new Object();
    
    /**
     * Gets a value that indicates whether to keep connections alive.
     *
     * @return the keep alive
    **/
    public boolean isKeepAlive()
    {
        synchronized (keepAliveLock)
        {
            return keepAlive;
        }
    }
    

    /**
     * Sets the keep alive.
     *
     * @param value the new keep alive
    **/
    public void setKeepAlive(boolean value)
    {
        synchronized (keepAliveLock)
        {
            keepAlive = value;
        }
        
        // Reset connections in pool
        refreshConnections();
    }

    /**
     * The status lock.
     **/
    private final Object statusLock = new Object();
    
    
    /**
     * The host name or IP address to connect to.
     **/
    volatile private String host;

    /**
     * The host lock.
     **/
    private final Object hostLock = new Object();
    
    /**
     * Gets the host name or IP address to connect to.
     *
     * @return the host
    **/
    public String getHost()
    {
        synchronized (hostLock)
        {
            return host;
        }
    }
    

    /**
     * Sets the host name or IP address to connect to.
     *
     * @param value the new host
    **/
    public void setHost(String value)
    {
        String serverName = value == null ? "" : value.trim();

        if ("".equals(serverName))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
        }

        synchronized (hostLock)
        {
            host = serverName;
        }
        // Reset connections in pool
        refreshConnections();
    }
    
    
    /**
     * Gets the default port.
     *
     * @return the default port
    **/
    public abstract int getDefaultPort();
    

    /**
     * The port.
     **/
    volatile private int port;

    /**
     * The port lock.
     **/
    private final Object portLock = new Object();

    /**
     * Gets the port to connect to.
     *
     * @return the port
    **/
    public int getPort()
    {
        synchronized (portLock)
        {
            return port;
        }
    }

    /**
     * Sets the port to connect to.
     *
     * @param value the new port
    **/
    public void setPort(int value)
    {
                if (value > 0x0 && value <= 0xFFFF)
        {
            synchronized (portLock)
            {
                port = value;
            }

            // Reset connections in pool
            refreshConnections();
        }
        else
        {
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", ResourceStringDecoder.decode(new byte[]{}));
        }
    }
    

    /**
     * The idle timeout (ms) after which a connection is checked before reuse.
     **/
    private volatile int idleTimeout = 300000;

    /**
     * The idle timeout lock.
     **/
    private final Object idleTimeoutLock = new Object();

    /**
     * Gets the idle timeout (ms).
     *
     * @return the idle timeout
    **/
    public int getIdleTimeout()
    {
        synchronized (idleTimeoutLock)
        {
            return idleTimeout;
        }
    }

    /**
     * Sets the idle timeout (ms).
     *
     * @param value the new idle timeout
    **/
    public void setIdleTimeout(int value)
    {
        synchronized (idleTimeoutLock)
        {
            idleTimeout = value;
        }
    }

    /**
     * Maximal number of asynchronous requests which can be dispatched via single 
     * connection (prior to receiving the first response).
     **/
    private volatile int pipelineLimit = 256;

    /**
     * The pipeline limit lock.
     **/
    private final Object pipelineLimitLock = new Object();

    /**
     * The pipelining status.
     **/
    private volatile PipeliningStatus pipeliningStatus;

    /**
     * The pipelining status lock.
     **/
    private final  Object pipeliningStatusLock = new Object();

    /**
     * Flag that indicates that pipelining is definitely supported 
     * or definitely not supported.
     **/
    private Boolean pipeliningSupported;

    /**
     * The pipelining feature support lock.
     **/
    private final Object supportLock = new Object();
    
    /**
     * The identifier allocation lock.
     **/
    private final Object idAllocLock = new Object();

    /**
     * The identifier counter.
     **/
    private volatile int idCounter = 1;
    
    
    /**
     * Allocate connection identifier.
     *
     * @return the connection identifier
    **/
    public final int allocateId()
    {
        synchronized (idAllocLock)
        {
            return idCounter++;
        }
    }
    
    
    /**
     * Increments the hosts count.
     *
     * @param host the host name.
     * @return incremented host count.
    **/
    private static int incrementHostCount(String host)
    {
        synchronized (hostCountLock)
        {

            if (hostCounts.containsKey(host))
            {
                hostCounts.set_Item(host, hostCounts.get_Item(host) + 1); 
            }
            else
            {
                hostCounts.addItem(host, 1);
            }

            return hostCounts.get_Item(host);
        }
    }
    

    /**
     * Gets the capabilities of server.
     *
     * @return the capabilities
    **/
    public String[] getCapabilities()
    {
        synchronized (capabilitiesLock)
        {
            if (capabilities == null)
            {
                ProtocolChannel c = getDefaultConnection();
                capabilities = c.getTags();
            }

            return capabilities;
        }
    }
    
    
    /**
     * The flags.
     **/
    private int flags = 0;

    /**
     * The flags lock.
     **/
    private final Object flagsLock = new Object();
    
    /**
     * Sets the flags.
     *
     * @param flags the new flags
    **/
    public final void setFlags(int flags)
    {
        this.flags = flags;
    }
    

    /**
     * Gets the flags.
     *
     * @return the flags
    **/
    public final int getFlags()
    {
        synchronized (flagsLock)
        {
            return this.flags;
        }
    }
    

    /**
     * Apply flags.
     *
     * @param flags the flags
    **/
    public final void applyFlags(int flags)
    {
        int tmpFlags = 0;

        if ((flags & 0xC) > 0)
            tmpFlags = tmpFlags | 0xC;

        if ((flags & 0x30) > 0)
            tmpFlags = tmpFlags | 0x30;

        if ((flags & 0xC0) > 0)
            tmpFlags = tmpFlags | 0xC0;	

        synchronized (flagsLock)
        {
            this.flags = tmpFlags;
        }
    }
    
    
    /**
     * Tries to acquire the default connection.
     *
     * @return 1 if the connection is available; 16 otherwise
    **/
    public int checkConnection()
    {
        try
        {
            getDefaultConnection();
            return 1;
        }
        catch (RuntimeException e)
        {
            return 16;
        }
    }
    
    
    /**
     * The assignment type.
     **/
    private volatile int assignmentType = 0;
    
    /**
     * The mode lock.
     **/
    final private Object modeLock = new Object();
    
    /**
     * Gets the assignment type.
     *
     * @return the assignment type  
    **/
    public int getAssignmentType()
    {
        synchronized (modeLock)
        {
            return assignmentType;
        }
    }
    

    /**
     * Sets the assignment type.
     *
     * @param value the new assignment type
    **/
    public void setAssignmentType(int value)
    {
        synchronized (modeLock)
        {
            assignmentType = value;
        }
    }
    
    
    /**
     * Indicates whether the main (shared) connection is used by default.
     *
     * @return true, if successful
    **/
    public final boolean usesSharedConnection()
    {
        switch (getAssignmentType())
        {
            case 0:
                synchronized (threadConnections)
                {
                    return !threadConnections.containsKey(ThreadIdProvider.getThreadId());
                }
            case 1:
                return true;
            case 2:
                return false;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ConnectionAsgmtType.class, getAssignmentType()));
        }
    }
    
    
    /**
     * Indicates whether pipelining status is known.
     *
     * @return true, if is pipelining known; otherwise, false  
    **/
    public boolean isPipeliningKnown()
    {
        synchronized (supportLock)
        {
            return pipeliningSupported != null;
        }
    }
    

    /**
     * Gets a value indicating whether this instance is pipelining supported.
     *
     * @return true if this instance is pipelining supported, false otherwise
    **/
    public boolean isPipeliningSupported()
    {
        synchronized (supportLock)
        {
            return pipeliningSupported != null ? pipeliningSupported : false;
        }
    }
    

    /**
     * Sets the pipelining support status.
     *
     * @param value true, if is pipelining supported
    **/
    final void setPipeliningSupported(boolean value)
    {
        synchronized (supportLock)
        {
            pipeliningSupported = value;
        }

        setPipeliningStatus(getPipeliningStatus());
    }
    

    /**
     * Gets the pipelining status.
     *
     * @return the pipelining status  
    **/
    public final PipeliningStatus getPipeliningStatus()
    {
        synchronized (pipeliningStatusLock)
        {
            if (pipeliningStatus == null)
            {
                pipeliningStatus = new PipeliningStatus(this.isPipeliningSupported());
            }

            return pipeliningStatus;
        }
    }
    

    /**
     * Sets the pipelining status.
     *
     * @param value the new pipelining status
    **/
    public final void setPipeliningStatus(PipeliningStatus value)
    {
        synchronized (pipeliningStatusLock)
        {
            pipeliningStatus = (value == null) ? new PipeliningStatus(this.isPipeliningSupported()) : value;
            pipeliningStatus.setSupportedByServer(isPipeliningSupported());
        }
    }
    

    /**
     * Gets or sets the maximal number of asynchronous requests
     * which can be dispatched via single connection (prior to receiving the first response).
     *
     * @return the pipeline limit
    **/
    public int getPipelineLimit()
    {
        synchronized (pipelineLimitLock)
        {
            return pipelineLimit;
        }
    }
    

    /**
     * Sets the pipeline limit.
     *
     * @param value the new pipeline limit
    **/
    public void setPipelineLimit(int value)
    {
        applyPipelineLimit(value);
        // Reset connections in pool
        refreshConnections();
    }
    
    
    /**
     * Applies the new value of pipeline limit.
     *
     * @param value the pipeline limit value
    **/
    final void applyPipelineLimit(int value)
    {
        synchronized (pipelineLimitLock)
        {
            pipelineLimit = value;
        }
    }
    

    /**
     * The bind IP end point handler.
    **/
    BindIPEndPointHandler bindHandler;

    /**
     * The fallback bind handler.
     **/
    BindIPEndPointHandler fallbackBindHandler;
    
    /**
     * The read lock.
     **/
    final Object readLock = new Object();
    
    /**
     * The write lock.
     **/
    final Object writeLock = new Object();
    
    
    /**
     * The Session lock.
     **/
    final Object sessionLock = new Object();

    /**
     * The Command lock.
     **/
    final Object commandLock = new Object();

    /**
     * The Response lock.
     **/
    final Object responseLock = new Object();
    
    
    /**
     * The concurrency limit.
     **/
    private volatile int concurrencyLimit = 1;
    
    /**
     * The concurrency limit lock
     **/
    final Object concurrencyLimitLock = new Object();
    
    /**
     * Gets the concurrency limit (default value is 1).
     *
     * @return the concurrency limit  
    **/
    public int getConcurrencyLimit()
    {
        synchronized (concurrencyLimitLock)
        {
            return concurrencyLimit;
        }
    }
    

    /**
     * Sets the concurrency limit.
     *
     * @param value the new concurrency limit
    **/
    public void setConcurrencyLimit(int value)
    {
        synchronized (concurrencyLimitLock)
        {
            concurrencyLimit = value;
        }
    }

    /**
     * The retry count lock.
     **/
    final Object retryCountLock = new Object();
    
    /**
     * The retry count.
     **/
    private volatile int retryCount = 3;
    
    /**
     * Gets the count of retries (default 3).
     *
     * @return the retry count
    **/
    public int getRetryCount()
    {
        synchronized (retryCountLock)
        {
            return retryCount;
        }
    }
    

    /**
     * Sets the retry count.
     *
     * @param value the new retry count
    **/
    public void setRetryCount(int value)
    {
        synchronized (retryCountLock)
        {
            retryCount = value;
        }
    }
    
    
    /**
     * The byte array pool.
     **/
    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

    /**
     * The char array pool.
     **/
    private final CharArrayPool charArrayPool = CharArrayPool.create();
    
    
    /**
     * Gets the byte array pool.
     *
     * @return the byte array pool  
    **/
    final ByteArrayPool getByteArrayPool()
    {
        return byteArrayPool;
    }
    

    /**
     * Gets the char array pool.
     *
     * @return the char array pool  
    **/
    final CharArrayPool getCharArrayPool()
    {
        return charArrayPool;
    }    
    
    
    /**
     * Creates a new instance of ConnectionPool class.
     *
     * @param host the host
     * @param client EmailClient instance
     * @param port the port
    **/
    protected ConnectionPool(String host, EmailClient client, int port)
    {
        mainConnectionId = allocateId();
        hostIndex = incrementHostCount(host);        
        this.client = client;
        this.port = port;
        applyFlags(16320);
    }   
    
    
    /**
     * Creates corresponding connection instance.
     *
     * @param handleId ID of handle
     * @param parentId ID of parent handle, for main connection it equals -1
     * @return new connection instance
    **/
    protected abstract ProtocolChannel createConnection(int handleId, int parentId);
    
    
    /**
     * Requests a new connection object acquisition.
     *
     * @param sharedConnection indicates whether the default connection is requested.
     * @param request the request to bind to a newly created connection; may be null.
     * @return the acquired connection.
    **/
    public ProtocolChannel acquireConnection(boolean sharedConnection, CompletableRequest request)
    {
        ProtocolChannel result;
        
        // Obtain connection corresponding to assignment type
        switch (getAssignmentType())
        {
            case 1:
                // The default connection cannot be requested with this type of assignment
                if (sharedConnection)
                {
                    throw new AsposeInvalidOperationException(ErrorMessages.DEFAULT_CONNECTION_ERROR);
                }
                result = getPooledConnection(allocateId(), request);
                break;
            case 0:
                // The default connection is kept per thread; other requests
                // get a separate connection from pool
                if (sharedConnection)
                {
                    // Check requested connection for multiplicity in thread
                    synchronized (threadConnections)
                    {
                        if (threadConnections.containsKey(ThreadIdProvider.getThreadId()))
                        {
                            throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
                        }
                    }

                    // Locate the reference to default connection
                    result = getThreadConnection(ThreadIdProvider.getThreadId(), request);
                }
                else
                {
                    result = getPooledConnection(allocateId(), request);
                }
                break;
            case 2:
                // The default connection cannot be requested with this type of assignment
                if (sharedConnection)
                {
                    throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
                }
                else
                {
                    result = getPooledConnection(allocateId(), request);
                }
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ConnectionAsgmtType.class, getAssignmentType()));
        }
        
        return result;
    }    
    
    
    /**
     * Requests a default connection object acquisition.
     *
     * @return a default connection object.
    **/
    public ProtocolChannel getDefaultConnection()
    {
        return usesSharedConnection() ?
                getPooledConnection(mainConnectionId, null) :
                getThreadConnection(ThreadIdProvider.getThreadId(), null);
    }
    
    
    /**
     * Requests pooled (additional) connection object acquisition for specific connection handle,
     * creating a new connection if none is usable.
     *
     * @param handleId Shared connection handle to acquire instance of connection at.
     * @param request the request to bind to a newly created connection; may be null.
     * @return the acquired connection.
    **/
    public ProtocolChannel getPooledConnection(int handleId, CompletableRequest request)
    {
        if (disposed)
        {
            throw new AsposeException("Object has been disposed.");
        }

        ProtocolChannel result;
        ProtocolChannel disposable = null;
        List<ProtocolChannel> disposables = new List<>();

        try
        {
            // Writing (pooled connections) array
            synchronized (pooledConnections)
            {
                // Check if connection with in this pool exists
                if (pooledConnections.containsKey(handleId))
                {
                    disposable = pooledConnections.get_Item(handleId);
                    DateTime lastUsedTime = new DateTime();

                    synchronized (pooledLastUsed)
                    {
                        ((pooledLastUsed.containsKey(handleId)) ? pooledLastUsed.get_Item(handleId) : DateTime.MinValue).CloneTo(lastUsedTime);
                    }

                    // If connection idle timeout is set and there is no previous request 
                    // sent in given timeout, test this connection and if it does not work, 
                    // reallocate it.
                    if (getIdleTimeout() > 0 && DateTime.op_Subtraction(DateTime.getNow(), lastUsedTime).getTotalMilliseconds() > getIdleTimeout())
                    {
                        // The connection is only tested while the pool is busy
                        boolean isDisposed = !this.isBusy() || disposable.isDisposed();

                        if (!isDisposed)
                        {
                            try
                            {
                                // Check the connection's state
                                getClient().processCommand(disposable, 5000);
                            }
                            catch (RuntimeException ex)
                            {
                                isDisposed = true;
                            }
                        }
                                                                    
                        if (!isDisposed)
                        {
                            return disposable;
                        }

                        disposable.setConnected(false);
                        pooledConnections.removeItemByKey(handleId);
                        disposables.addItem(disposable);
                    }
                    else
                    {
                        // Connection is still alive and was used recently.
                        if (!disposable.isDisposed())
                        {
                            return disposable;
                        }

                        // Find a new connection for this handle because this one is not 
                        // usable and cannot be restored.
                        pooledConnections.removeItemByKey(handleId);
                        disposables.addItem(disposable);
                    }
                }

                // The connection was not acquired, so a new one must be created.
                ProtocolChannel temp = createConnection(disposable != null ? disposable.getHandleId() : handleId, -1);
                try
                {
                    if (request != null)
                    {
                        request.setChannel(temp);
                    }

                    temp.writeRecord(request);
                }
                catch (RuntimeException ex)
                {
                    disposables.addItem(temp);
                    throw ex;
                }

                pooledConnections.addItem(temp.getHandleId(), temp);
                result = temp;
            }
        }
        finally
        {
            // Dispose disposables
            for (ProtocolChannel channel : disposables)
            {
                try
                {
                    channel.dispose();
                }
                catch (RuntimeException e)
                {
                }
            }

            // Renew last use time
            synchronized (pooledLastUsed)
            {
                if (pooledLastUsed.containsKey(handleId))
                {
                    pooledLastUsed.removeItemByKey(handleId);
                }

                pooledLastUsed.addItem(handleId, DateTime.getNow().Clone());
            }
        }

        return result;
    }

    /**
     * Requests a connection object acquisition for specific thread,
     * creating a new connection if none is usable.
     *
     * @param handleId Thread connection handle to acquire instance of connection at.
     * @param request the request to bind to a newly created connection; may be null.
     * @return the acquired connection.
    **/
    public ProtocolChannel getThreadConnection(int handleId, CompletableRequest request)
    {
        if (disposed)
        {
            throw new AsposeException("Object has been disposed.");
        }

        ProtocolChannel result;
        ProtocolChannel disposable = null;
        List<ProtocolChannel> disposables = new List<>();

        try
        {
            // Thread connections array
            synchronized (threadConnections)
            {
                // Check if connection with that handle index exists
                if (threadConnections.containsKey(handleId))
                {
                    disposable = threadConnections.get_Item(handleId);
                    DateTime lastUsedTime = new DateTime();

                    synchronized (threadLastUsed)
                    {
                        ((threadLastUsed.containsKey(handleId)) ? threadLastUsed.get_Item(handleId) : DateTime.MinValue).CloneTo(lastUsedTime);
                    }

                    // If connection idle timeout is set and there is no previous request 
                    // sent in given timeout, test this connection and if it does not work, 
                    // reallocate it.
                    if (getIdleTimeout() > 0 && DateTime.op_Subtraction(DateTime.getNow(), lastUsedTime).getTotalMilliseconds() > getIdleTimeout())
                    {
                        boolean isDisposed = disposable.isDisposed();
                        if (!isDisposed)
                        {
                            try
                            {
                                // Check the connection's state
                                getClient().processCommand(disposable, 5000);
                            }
                            catch (RuntimeException ex)
                            {
                                isDisposed = true;
                            }
                        }

                        if (!isDisposed)
                        {
                            return disposable;
                        }

                        threadConnections.removeItemByKey(handleId);
                        disposables.addItem(disposable);
                    }
                    else
                    {
                        //Connection is still alive and was used recently.
                        if (!disposable.isDisposed())
                        {
                            return disposable;
                        }

                        //Find a new connection for this handle because this one is not 
                        //usable and cannot be restored.
                        threadConnections.removeItemByKey(handleId);
                        disposables.addItem(disposable);
                    }
                }

                // The connection was not acquired, so a new one must be created.
                ProtocolChannel temp = createConnection((disposable != null) ? disposable.getHandleId() : allocateId(), handleId);
                try
                {
                    if (request != null)
                    {
                        request.setChannel(temp);
                    }

                    temp.writeRecord(request);
                }
                catch (RuntimeException ex)
                {
                    disposables.addItem(temp);
                    throw ex;
                }

                threadConnections.addItem(handleId, temp);
                result = temp;
            }
        }
        finally
        {
            for (ProtocolChannel channel : disposables)
            {
                try
                {
                    channel.dispose();
                }
                catch (RuntimeException e)
                {
                }
            }

            synchronized (threadLastUsed)
            {
                if (threadLastUsed.containsKey(handleId))
                {
                    threadLastUsed.removeItemByKey(handleId);
                }

                threadLastUsed.addItem(handleId, DateTime.getNow().Clone());
            }
        }

        return result;
    }
        
    
    /**
     * Closes the connections given by connection IDs.
     *
     * @param connIds the connection identifiers.
    **/
    public void closeConnections(int... connIds)
    {
        if (connIds == null || connIds.length < 0x1)
        {
            return;
        }

        Dictionary<Integer, ProtocolChannel> disposables = new Dictionary<>();

        for (int connId : connIds)
        {
            // Look for resource inside thread-specific connections.
            synchronized (threadConnections)
            {
                ProtocolChannel disposable = null;
                int disposableHandle = -1;

                Iterator<KeyValuePair<Integer, ProtocolChannel>> threadConnIter = threadConnections.iterator();
                while (threadConnIter.hasNext())
                {
                    KeyValuePair<Integer, ProtocolChannel> temp = threadConnIter.next();
                    if (temp.getValue().getHandleId() == connId)
                    {
                        disposableHandle = temp.getKey();
                        disposable = temp.getValue();
                        break;
                    }
                }

                if (disposable != null)
                {
                    if (!disposables.containsKey(connId))
                    {
                        disposables.addItem(connId, disposable);
                    }
                    threadConnections.removeItemByKey(disposableHandle);
                }
            }
            // Look for resource inside pooled connections.
            synchronized (pooledConnections)
            {
                if (pooledConnections.containsKey(connId))
                {
                    ProtocolChannel disposable = pooledConnections.get_Item(connId);
                    if (!disposables.containsKey(connId))
                    {
                        disposables.addItem(connId, disposable);
                    }
                    pooledConnections.removeItemByKey(connId);
                }
            }
            
        }

        // Close and dispose all of the planned-to-be-deleted connections.
        Iterator<KeyValuePair<Integer, ProtocolChannel>> disposablesIter = disposables.iterator();
        while (disposablesIter.hasNext())
        {
            KeyValuePair<Integer, ProtocolChannel> temp = disposablesIter.next();
            ProtocolChannel connection = temp.getValue();

            try
            {
                raiseConnectionClosed(connection);
            }
            catch (Throwable ex)
            {
                // Failures while raising the event are ignored.
            }

            connection.dispose();
        }
    }    
        
    
    /**
     * Raises connection closed event.
     *
     * @param connection the connection
    **/
    protected void raiseConnectionClosed(ProtocolChannel connection)
    {
        getClient().handleCallback(this, new ConnectionEventArgs(connection));
    }    
        
    
    /**
     * Refreshes all connections in pool.
    **/
    public void refreshConnections()
    {
        List<ProtocolChannel> disposables = new List<>();

        try
        {
            if (!Monitor.tryEnter(threadConnections, 10000))
            {
                return;
            }

            if (!Monitor.tryEnter(pooledConnections, 10000))
            {
                return;
            }

            ProtocolChannel connections[] = new ProtocolChannel[threadConnections.size()];
            threadConnections.getValues().copyToTArray(connections, 0);
            threadConnections.clear();
            disposables.addRange(Array.toGenericList(connections));

            ProtocolChannel conns[] = new ProtocolChannel[pooledConnections.size()];
            pooledConnections.getValues().copyToTArray(conns, 0);
            pooledConnections.clear();
            disposables.addRange(Array.toGenericList(conns));
        }
        finally
        {
            Monitor.exit(threadConnections);
            Monitor.exit(pooledConnections);
        }

        // Close and dispose all of the planned-to-be-deleted connections.
        for (ProtocolChannel connection : disposables)
        {
            try
            {
                raiseConnectionClosed(connection);
            }
            catch (Throwable ex)
            {
                // Failures while raising the event are ignored.
            }

            connection.dispose();
        }
    }
    
        
    /* 
     * Disposes pool instance and all created connections.
    **/
    @Override
    public void dispose()
    {
        if (disposed)
        {
            return;
        }

        disposed = true;
        refreshConnections();
    }
    
}
