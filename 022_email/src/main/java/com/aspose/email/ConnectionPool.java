package com.aspose.email;

import com.aspose.email.internal.aa.DataBuffer;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.o.TokenCredential;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.threading.Monitor;

/** 
 * The base class of pools that contains Connections.
 * 
 * @tag Pooling
 */
abstract class ConnectionPool implements IDisposable 
{
	final ByteArrayPool getByteArrayPool() {
		return byteArrayPool;
	}

	final CharArrayPool getCharArrayPool() {
		return charArrayPool;
	}

    /** 
     * Indicates whether persistency of connections is enabled.
     */
    private volatile boolean persistent = false;
    private static final Object persistentLock = new Object();

    /** 
     * The default text encoding.
     * 
     * @tag MIME
     */
    final static TextEncoding defaultEncoding = TextEncoding.getDefault();

    /** 
     * When overriden in a descendant class, retrieves maximal number of connections in the pool.
     * 
     * @tag Pooling
     */
    public abstract int getMaxConnections();

    /** 
     * The identifier allocated for this pool.
     */
    private final int poolId;

    /** 
     * The number of pools registered for the host when this pool was created.
     */
    private final int hostId;

    private DateTime lastUsed = DateTime.MinValue.Clone();

    /** 
     * Counts the pools created for each host.
     */
    private static final Object keyLock = new Object();
    private static volatile Dictionary<String, Integer> hostCounts = new Dictionary<String, Integer>();

    /** 
     * The identifier of the thread that created the pool.
     * 
     * @tag Pooling
     */
    private final int threadId = ThreadIdProvider.getCurrentThreadId();

    /** 
     * The collection of connections identified by the value of the {@link AbstractConnection#getId()} property.
     */
    private final Dictionary<Integer, AbstractConnection> connectionsById = new Dictionary<Integer, AbstractConnection>();
    private final Dictionary<Integer, DateTime> lastUsedById = new Dictionary<Integer, DateTime>();

    /** 
     * The collection of connections identified by the thread identifier.
     */
    private final Dictionary<Integer, AbstractConnection> connectionsByThread = new Dictionary<Integer, AbstractConnection>();
    private final Dictionary<Integer, DateTime> lastUsedByThread = new Dictionary<Integer, DateTime>();

    private volatile boolean disposed;

    /** 
     * Provides access to a client that owns the pool.
     */
    private final EmailClient client;

    private final Object pluginsLock = new Object();

    /** 
     * The pool's buffer.
     */
    private volatile DataBuffer buffer = new DataBuffer();
    private final Object bufferLock = new Object();

    /** 
     * A flag that indicates whether the pool operates in secure mode.
     */
    private volatile boolean secure;
    private final Object secureLock = new Object();

    private volatile TokenCredential config;
    private final Object configLock = new Object();

    /** 
     * The timeout value for receiving the response from server.
     */
    private volatile int responseTimeout = 100000;
    private final Object responseTimeoutLock = new Object();

    /** 
     * The timeout value for establishing a connection.
     */
    private volatile int connectTimeout = 10000;
    private final Object connectTimeoutLock = new Object();

    /** 
     * A proxy used for connection to a host.
     */
    private volatile Proxy proxy;
    private final Object proxyLock = new Object();

    /** 
     * Changing this value closes all connections.
     */
    private volatile boolean reuseConnections = false;
    private final Object reuseLock = new Object();

    private final Object spareLock = new Object();

    /** 
     * The host name.
     */
    private volatile String host;
    private final Object hostLock = new Object();

    /** 
     * The port on the host.
     */
    private volatile int port;
    private final Object portLock = new Object();

    /** 
     * The value of the idle timeout.
     */
    private volatile int idleTimeout = 300000;
    private final Object idleTimeoutLock = new Object();

    /** 
     * The maximum number of commands processed together in a batch.
     */
    private volatile int pipelineDepth = 256;
    private final Object pipelineDepthLock = new Object();

    /** 
     * The pipelining status of the pool.
     */
    private final Object pipeliningLock = new Object();
    private volatile PipeliningStatus pipeliningStatus;

    /** 
     * The sequence of supported capabilities.
     */
    protected volatile String[] capabilities;
    protected final Object capabilitiesLock = new Object();

    /** 
     * A flag that indicates whether pipelining is supported by the connection.
     */
    private final Object pipeliningFlagLock = new Object();
    private Boolean pipeliningSupported;

    /** 
     * A counter for generating identifiers.
     */
    private final Object idLock = new Object();
    private volatile int nextId = 1;

	/**
	 * The access flags of the pool.
	 *
	 * @tag Pooling
	 */
	private int flags = 0;
	private final Object flagsLock = new Object();

	public final void setFlags(int value) {
		this.flags = value;
	}

	public final int getFlags() {
		int flags = 0;
		synchronized (flagsLock) {
			flags = this.flags;
		}
		return flags;
	}

	public final void normalizeFlags(int value) {
			int flags = 0;
			if ((value & 0xc) > 0) {
			flags |= 0xc;
		}
			if ((value & 0x30) > 0) {
			flags |= 0x30;
		}
			if ((value & 0xc0) > 0) {
			flags |= 0xc0;
		}
		synchronized (flagsLock) {
			this.flags = flags;
		}
	}

	/** 
     * A value controlling thread binding of returned connections.
     * 
     * @tag Pooling
     */
    private final Object assignmentTypeLock = new Object();
    private volatile int assignmentType = 0;

   
    /** 
     * Handlers for binding the local IP end point.
     */
    BindIPEndPointHandler bindHandler;
    BindIPEndPointHandler secondaryBindHandler;

    /** 
     * An object used in locks (synchronization).
     */
    final Object monitorLock = new Object();

    /** 
     * An object used in locks (synchronization).
     */
    final Object syncLock = new Object();

    /** 
     * An object used in locks (synchronization).
     */
    final Object lifecycleLock = new Object();

    /** 
     * An object used in locks (synchronization).
     */
    final Object poolLock = new Object();

    /** 
     * An object used in locks (synchronization).
     */
    final Object runLock = new Object();

	final Object modeLock = new Object();
	/**
	 * The operation mode of the pool.
	 *
	 * @tag Pooling
	 */
		private volatile int mode = 1;

	public int getMode() {
		int mode;
		synchronized (modeLock) {
			mode = this.mode;
		}
		return mode;
		}

	public void setMode(int value) {
		synchronized (modeLock) {

			this.mode = value;
		}
		}

	final Object retryCountLock = new Object();

	/**
	 * The number of retries.
	 *
	 * @tag Pooling
	 */
	private volatile int retryCount = 3;

	public int getRetryCount() {
		int rc;
		synchronized (retryCountLock) {
			rc = this.retryCount;
		}
		return rc;
		}

	public void setRetryCount(int value) {
		synchronized (retryCountLock) {
			this.retryCount = value;
		}
		}
	
	/** 
     * A pool of byte arrays.
     */
    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

    /** 
     * A pool of char arrays.
     */
    private final CharArrayPool charArrayPool = CharArrayPool.create();

     final Object textEncodingLock = new Object();

	/**
	 * The text encoding of the pool.
	 *
	 * @tag MIME
	 */
		private volatile TextEncoding textEncoding = TextEncoding.getDefault();

	public TextEncoding getTextEncoding() {
		TextEncoding result;
		synchronized (textEncodingLock) {
			result = this.textEncoding;
		}

		return result;

	}

	/** 
     * 	Initializes a new instance of the ConnectionPool class by using the specified host name and EmailClient instance.
     * Calls {@link ConnectionPool#allocateId()}.
     * Sets {@link ConnectionPool#poolId} to the new unique number.<br/>
     * Increases the number of pools for the specified host.
     * 
     * @param host The host (server) that this connection pool is connected to.
     * @param client The EmailClient instance that owns this pool.
     * @param port The port on the host.
     */
    protected ConnectionPool(String host, final EmailClient client, final int port) {
        this.poolId = allocateId();
        this.hostId = registerHost(host);
        this.client = client;
        this.port = port;
		normalizeFlags(16320);
    }

    public int getPoolId() {
        return this.poolId;
    }

    public boolean isPersistent() {
        boolean result;
        synchronized (persistentLock) {
			result = this.persistent;
        }

        return result;
    }
	public void setPersistent(boolean value) {
        synchronized (persistentLock) {
			this.persistent = value;
        }
    }

	/**
	 * Returns the number of pools registered for the host when this pool was created.
	 *
	 * @tag Pooling
	 */
	public final int getHostId() {
		return this.hostId;
	}

	/**
	 * Returns whether the default connection is taken by identifier rather than by thread.
	 *
	 * @tag Pooling
	 */
	public final boolean isThreadBound()
	{
		switch (this.getAssignmentType())
		{
			case 0:
				{
					synchronized (connectionsByThread) {
						return !connectionsByThread.containsKey(ThreadIdProvider.getCurrentThreadId());
					}
				}
			case 1: {
				return true;
			}
			case 2:
				{
					return false;
				}
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ConnectionAsgmtType.class, this.getAssignmentType()));
		}
	}

	public boolean isPipeliningKnown() {
		synchronized (pipeliningFlagLock) {
			return this.pipeliningSupported != null;
		}
	}

	public boolean isPipeliningSupported() {
		boolean result;
		synchronized (pipeliningFlagLock) {
			result = this.pipeliningSupported != null ? this.pipeliningSupported : false;
		}

		return result;
		}
		
	final void setPipeliningSupported(boolean value) {
		synchronized (pipeliningFlagLock) {
			this.pipeliningSupported = value;
		}
		setPipeliningStatus(this.getPipeliningStatus());
	}

	/**
	 * The pipelining status of the connection.
	 */
		public final PipeliningStatus getPipeliningStatus()
	{
			synchronized (this.pipeliningLock)
		{
				if (this.pipeliningStatus == null)
			{
				this.pipeliningStatus = new PipeliningStatus(this.isPipeliningSupported());
			}
				return this.pipeliningStatus;
		}
	}
		public final void setPipeliningStatus(PipeliningStatus value)
	{
			synchronized (this.pipeliningLock)
		{
				if (value == null)
			{
				value = new PipeliningStatus(this.isPipeliningSupported());
			}

				this.pipeliningStatus = value;
			this.pipeliningStatus.setSupportedByServer(this.isPipeliningSupported());
		}
	}


	public boolean isReuseConnections() {
		boolean result;
		synchronized (reuseLock) {
			result =  reuseConnections;
		}

		return result;
	}

	public void setReuseConnections(boolean value) {

		synchronized (reuseLock) {
			reuseConnections = value;
		}

		closeAllConnections();
		}

	public EmailClient getClient() {
		return this.client;
	}



	/**
	 * An array of plugins that supports different authentication methods.
	 */
	public AuthMechanism[] getPlugins() {
		AuthMechanism[] result;
		synchronized (pluginsLock) {
			result = this.plugins;
		}
		return result;

		}

	public Proxy getProxy() {

		Proxy result;
		synchronized (proxyLock) {
			result = this.proxy;
		}
		return result;
		}

	public void setProxy(Proxy value) {
		synchronized (proxyLock) {
			this.proxy = value;
		}

		closeAllConnections();
		}

	public TokenCredential getConfig(){


		TokenCredential result;
		synchronized (configLock) {
			result = this.config;
		}
		return result;
		}

	public void setConfig(TokenCredential value){



		synchronized (configLock) {
			this.config = value;

		}
		closeAllConnections();
		}

	public int getIdleTimeout() {
		int result;
		synchronized (idleTimeoutLock){
			result = this.idleTimeout;
		}
		return result;

		}

	public void setIdleTimeout(int value){
		synchronized (idleTimeoutLock) {
			this.idleTimeout = value;
		}
		}

	public int getResponseTimeout() {
		int result;
		synchronized (responseTimeoutLock) {
			result = this.responseTimeout;
		}
		return result;
	}

	public void setResponseTimeout(int value){
		synchronized (responseTimeoutLock) {
			this.responseTimeout = (value <= 0) ? 5 * 60 * 1000 : value;

		}
	}


	public int getConnectTimeout() {
		int result;
		synchronized (connectTimeoutLock){
			result = this.connectTimeout;
		}
		return result;
	}


	public void setConnectTimeout(int value){
		synchronized (connectTimeoutLock){
			this.connectTimeout = (value <= 0) ? 10 * 1000 : value;
		}
	}

	/** 
     *	The maximum number of commands processed together in a batch.
     */
	public int getPipelineDepth(){
		int result;
		synchronized (pipelineDepthLock){
			result = this.pipelineDepth;
		}

		return result;
		}
	public void setPipelineDepth(int value)
	{
		this.applyPipelineDepth(value);
		this.closeAllConnections();
	}


	final void applyPipelineDepth(int value)
	{
		synchronized (pipelineDepthLock){
			this.pipelineDepth = value;
		}
	}

	/** 
     * The pool's buffer.
     */
	public DataBuffer getBuffer(){
		DataBuffer result;
		synchronized (bufferLock){
			result = this.buffer;
		}
		return result;
		}

	/** 
     * A flag that indicates whether the pool operates in secure mode.
     */
	public boolean isSecure(){
		boolean result;
		synchronized (secureLock){
			result = this.secure;
		}

		return result;
		}

	public void setSecure(boolean value){
		synchronized (secureLock){
			this.secure = value;
		}
	}

	/** 
     * The host that this connection pool is connected to.
     * 
     * @tag Pooling
     */
	public String getHost(){
		String result;
		synchronized (hostLock){
			result = this.host;
		}
		return result;
		}

	public void setHost(String value) {
		String host;

		host = value == null ? "" : value.trim();

		if ("".equals(host)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					ByteStringDecoder.decode(new byte[]{}));
		}

		synchronized (hostLock) {
			this.host = host;
		}

		this.closeAllConnections();
		}


		/** 
     * The port on the host.
     */

	public int getPort(){
		int result;
		synchronized (portLock){
			result = this.port;
		}
		return result;
		}

	public void setPort(int value)
	{
		if (value <= 0 || value > 65535) {
			throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range",
					ByteStringDecoder.decode(new byte[]{}));
		}

		synchronized (portLock) {
			this.port = value;
		}

		this.closeAllConnections();
	}

	/** 
     * Tests the connection by obtaining the default connection.
     * 
     * @return 1 on success, 16 on failure.
     */
		public int testConnection()
	{
		try
		{
				this.getDefaultConnection();
			// Connection to server has been established.
			return 1;
		}
		catch (RuntimeException e)
		{
			return 16;
		}
	}

	/** 
     * Allocates a unique integer identifier.
     * 
     * @return Returns the allocated identifier.
     */
	public final int allocateId()
	{
		synchronized (idLock)
		{
			return nextId++;
		}
	}

    private static int registerHost(String host) {
        synchronized (keyLock) {
            if (hostCounts.containsKey(host)) {
                hostCounts.set_Item(host, hostCounts.get_Item(host) + 1);
            } else {
                hostCounts.addItem(host, 1);
            }

            return hostCounts.get_Item(host);
        }
    }

    /** 
     * Retrieves a collection of supported capability checks.
     * This information is cached by the pool.
     * 
     * @return A collection of capability checks supported by the pool.
     */
    public String[] getCapabilities() {
        String[] result;
        synchronized (capabilitiesLock) {
            if (this.capabilities == null) {
                this.capabilities = this.getDefaultConnection().getKeys();
            }
            result = this.capabilities;
        }

        return result;
    }

    /** 
     * If overriden in a descendant class, creates a new connection of the type specific to the implementation.
     * 
     * @param id A unique integer identifier specific to this connection pool's implementation.
     * @param threadId The identifier of the thread that runs the connection, or -1.
     * 
     * @return Returns the connection created.
     * 
     * @tag Pooling
     */
    protected abstract AbstractConnection createConnection(int id, int threadId);


	/**
	 * A value controlling thread binding of returned connections.
	 *
	 * @tag Pooling
	 */
		public int getAssignmentType()
	{
			synchronized (this.assignmentTypeLock)
		{
				return this.assignmentType;
		}
	}
		public void setAssignmentType(int value)
	{
			synchronized (this.assignmentTypeLock)
		{
				{
					this.assignmentType = value;
			}
		}
	}
    /** 
     * Obtains a connection from the pool. The connection can be specified  to others as the
     * default connection by the current thread. 
     * 
     * @param isDefault A flag indicating whether the connection is a default one.
     * @param actor A delegate that is called when a new connection is created.
     * 
     * @return Returns the connection obtained.
     * 
     * @tag Pooling
     */
    public AbstractConnection acquireConnection(boolean isDefault, final NotifyingOperation actor) {
        switch (this.getAssignmentType()) {
            case 0: {
                if (isDefault) {
                    synchronized (connectionsByThread) {
                        if (connectionsByThread.containsKey(ThreadIdProvider.getCurrentThreadId())) {
                            throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
                        }
                    }
                    return this.acquireConnectionByThread(ThreadIdProvider.getCurrentThreadId(), actor);
                } else {
                    final int id = this.allocateId();
                    return this.acquireConnectionById(id, actor);
                }
            }
            case 1: {
                if (isDefault) {
                    throw new AsposeInvalidOperationException(ClientMessages.THREAD_BOUND_DEFAULT_MODE);
                } else {
                    final int id = this.allocateId();
                    return this.acquireConnectionById(id, actor);
                }
            }
            case 2: {
                if (isDefault) {
                    throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
                } else {
                    final int id = this.allocateId();
                    return this.acquireConnectionById(id, actor);
                }
            }
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        EnumExtensions.toString(ConnectionAsgmtType.class, this.getAssignmentType()));
        }
    }

    /** 
     * Obtains the default connection: the pool's own connection or the connection of the current thread.
     * 
     * @return Returns the connection obtained.
     * 
     * @tag Pooling
     */
    public AbstractConnection getDefaultConnection() {
        if (this.isThreadBound()) {
            return this.acquireConnectionById(this.poolId, null);
        }
        return this.acquireConnectionByThread(ThreadIdProvider.getCurrentThreadId(), null);
    }

    /** 
     * Obtains a connection that is associated with the specified connection identifier and returns the same connection in case of a repeated call.
     * If there is no such connection, creates a new one.
     * 
     * @param id The connection identifier.
     * @param actor A delegate that is called when a new connection is created.
     * 
     * @return Returns the connection acquired.
     * 
     * @tag Pooling
     */
    public AbstractConnection acquireConnectionById(int id, NotifyingOperation actor) {
        if (disposed) {
            throw new AsposeException("Object has been disposed.");
        }

        AbstractConnection connection = null;
        List<AbstractConnection> zombies = new List<>();

        try {
            synchronized (connectionsById) {
                if (connectionsById.containsKey(id)) {
                    connection = connectionsById.get_Item(id);
                    DateTime dateTime = new DateTime();

                    synchronized (lastUsedById) {
                        boolean flag = lastUsedById.containsKey(id);
                        (flag ? lastUsedById.get_Item(id) : DateTime.MinValue).CloneTo(dateTime);
                    }

                    if (this.getIdleTimeout() > 0
                            && DateTime.op_Subtraction(DateTime.getNow(), dateTime).getTotalMilliseconds()
                                    > (double) this.getIdleTimeout()) {
                        boolean isDismissed = this.isPersistent() && !connection.isDisposed() ? false : true;

                        if (!isDismissed) {
                            try {
                                this.getClient().executeCommand(connection, 5000);
                            } catch (RuntimeException e) {
                                isDismissed = true;
                            }
                        }

                        if (!isDismissed) {
                            return connection;
                        }

                        connection.setReady(false);
                        connectionsById.removeItemByKey(id);
                        zombies.addItem(connection);

                    } else {
                        if (!connection.isDisposed()) {
                            return connection;
                        }
                        connectionsById.removeItemByKey(id);
                        zombies.addItem(connection);
                    }

                }

                final AbstractConnection newConnection = this.createConnection(connection == null ? id : connection.getId(), -1);
                try {
                    if (actor != null) {
                        actor.invoke(newConnection);
                    }

					newConnection.handle(actor);
                } catch (RuntimeException e) {
                    zombies.addItem(newConnection);
                    throw e;
                }

                connectionsById.addItem(newConnection.getId(), newConnection);
                return newConnection;
            }
        } finally {
            for (final AbstractConnection iConnection : zombies) {
                try {
                    iConnection.dispose();
                } catch (RuntimeException e) {
                    // Ignore disposal errors.
                }
            }

            synchronized (lastUsedById) {
                if (lastUsedById.containsKey(id)) {
                    lastUsedById.removeItemByKey(id);
                }

                lastUsedById.addItem(id, DateTime.getNow().Clone());
            }
        }
    }

    /** 
     * Obtains the connection for the specified thread and returns the same connection in case of a repeated call.
     * If there is no connection for the specified thread, creates a new one.
     * 
     * @param threadId The thread identifier.
     * @param actor A delegate that is called when a new connection is created.
     * 
     * @return Returns the connection acquired.
     * 
     * @tag Pooling
     */
    public AbstractConnection acquireConnectionByThread(int threadId, NotifyingOperation actor) {
        if (disposed) {
            throw new AsposeException("Object has been disposed.");
        }
        AbstractConnection connection = null;
        List<AbstractConnection> zombies = new List<>();

        try {
            synchronized(connectionsByThread)
            {
                if (connectionsByThread.containsKey(threadId)) {
                    connection = connectionsByThread.get_Item(threadId);
                    DateTime dateTime = new DateTime();

                    synchronized (lastUsedByThread) {
                        boolean flag = lastUsedByThread.containsKey(threadId);
                        (flag ? lastUsedByThread.get_Item(threadId) : DateTime.MinValue).CloneTo(dateTime);
                    }

                    if (this.getIdleTimeout() > 0
                            && DateTime.op_Subtraction(DateTime.getNow(), dateTime).getTotalMilliseconds()
                                    > (double) this.getIdleTimeout()) {
                        boolean isDismissed = connection.isDisposed();

                        if (!isDismissed) {
                            try {
                                this.getClient().executeCommand(connection, 5000);
                            } catch (RuntimeException e) {
                                isDismissed = true;
                            }
                        }
                        if (!isDismissed) {
                            return connection;
                        }
                        connectionsByThread.removeItemByKey(threadId);
                        zombies.addItem(connection);
                    } else {
                        if (!connection.isDisposed()) {

                            return connection;
                        }
                        connectionsByThread.removeItemByKey(threadId);
                        zombies.addItem(connection);
                    }

                }

                final AbstractConnection newConnection = this.createConnection(connection == null ? this.allocateId() : connection.getId(), threadId);
                try {
                    if (actor != null) {
                        actor.invoke(newConnection);
                    }

					newConnection.handle(actor);
                } catch (RuntimeException e) {
                    zombies.addItem(newConnection);
                    throw e;
                }

                connectionsByThread.addItem(threadId, newConnection);
                return newConnection;
            }
        } finally {
            for (final AbstractConnection iConnection : zombies) {
                try {
                    iConnection.dispose();
                } catch (RuntimeException e) {
                    // Ignore disposal errors.
                }
            }

            synchronized (lastUsedByThread) {
                if (lastUsedByThread.containsKey(threadId)) {
                    lastUsedByThread.removeItemByKey(threadId);
                }

                lastUsedByThread.addItem(threadId, DateTime.getNow().Clone());
            }
        }
    }


    /** 
     * Finds and disconnects the specified connections, if found, from this pool.
     * 
     * @param connectionIds The collection of connection IDs.
     * 
     * @tag Pooling
     */
    public void releaseConnections(int... connectionIds) {
        if (connectionIds == null || connectionIds.length < 1) {
            return;
        }

        final Dictionary<Integer, AbstractConnection> connectionList = new Dictionary<Integer, AbstractConnection>();

        for (final int connectionId : connectionIds) {
            synchronized (connectionsByThread) {
                AbstractConnection connection = null;
                int threadId = -1;

                for (final KeyValuePair<Integer, AbstractConnection> pair : connectionsByThread) {
                    if (pair.getValue().getId() == connectionId) {
                        connection = pair.getValue();
                        threadId = pair.getKey();
                        break;
                    }
                }

                if (connection != null) {
                    if (!connectionList.containsKey(connectionId)) {
                        connectionList.addItem(connectionId, connection);
                    }

                    this.connectionsByThread.removeItemByKey(threadId);
                }
            }

            synchronized (connectionsById) {
                if (connectionsById.containsKey(connectionId)) {
                    AbstractConnection connection = connectionsById.get_Item(connectionId);

                    if (!connectionList.containsKey(connectionId)) {
                        connectionList.addItem(connectionId, connection);
                    }

                    this.connectionsById.removeItemByKey(connectionId);
                }
            }
        }


        for (KeyValuePair<Integer, AbstractConnection> pair : connectionList) {
            final AbstractConnection connection = pair.getValue();
            try {
                this.disconnect(connection);
            } catch (final Throwable e) {
                // Ignore disconnection errors.
            }

            connection.dispose();
        }
    }

    /** 
     * Notifies the owning client that the connection is being disconnected.
     * 
     * @param connection The connection to disconnect.
     * 
     * @tag Pooling
     */
    protected void disconnect(AbstractConnection connection) {
        this.getClient().handleEvent(this, new ConnectionEventArgs(connection));
    }

    /** 
     * Finds and disconnects all connections from this pool.
     * 
     * @tag Pooling
     */
    public void closeAllConnections() {


        List<AbstractConnection> zombies = new List<>();
        try {
            if (!Monitor.tryEnter(connectionsByThread, 10000)) {
                return;
            }
            if (!Monitor.tryEnter(connectionsById, 10000)) {
                return;
            }

            AbstractConnection[] threadConnections = new AbstractConnection[connectionsByThread.size()];
            connectionsByThread.getValues().copyToTArray(threadConnections, 0);
            connectionsByThread.clear();
            zombies.addRange(Array.toGenericList(threadConnections));

            AbstractConnection[] idConnections = new AbstractConnection[connectionsById.size()];
            connectionsById.getValues().copyToTArray(idConnections, 0);
            connectionsById.clear();
            zombies.addRange(Array.toGenericList(idConnections));
        } finally {
            Monitor.exit(connectionsByThread);
            Monitor.exit(connectionsById);
        }

        for (final AbstractConnection connection : zombies) {
            try {
                this.disconnect(connection);
            } catch (final Throwable e) {
                // Ignore disconnection errors.
            }

            connection.dispose();
        }
    }

    /** 
     * Terminates all connections and disposes this pool.
     * 
     * @tag Pooling
     */
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;

        this.closeAllConnections();
    }

    /** 
     * An array of plugins that supports different authentication methods.
     */
    private volatile AuthMechanism[] plugins =
	{ 	
		new CramMd5Authenticator(), 
		new CredentialCacheProvider(),
		new LoginAuthMethod(), 
		new OAuthAuthenticator(),
		new AdditionalAuthMechanism()
	};
}
