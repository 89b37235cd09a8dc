/*
 * Keeps reusable connections for one EmailClient in two caches, shared ones keyed by an integer id
 * and per-thread ones keyed by thread id, each with a last-use time. The acquire methods return a
 * cached connection unless it is disposed, or is idle past idleTimeout and fails a probe.
 * Otherwise the subclass's createConnection builds a replacement, which gets its first request
 * through sendRequest before it is stored. Setters for SSL options, proxy, pipelining, HELO name,
 * port and buffer size call closeAllConnections, so later connections use the new settings.
 * Removal paths raise a connection-closed event on the client, then dispose each connection.
 */
package com.aspose.email;

import com.aspose.email.internal.cache.CacheStore;
import com.aspose.email.internal.security.SslOptions;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.threading.Monitor;

/**
 * Keep connection to server.
 */
abstract class ConnectionPool implements IDisposable {
	static final Encoding defaultEncoding = Encoding.getUTF8();
	private volatile boolean keepAlive = false;
	/**
	 * Static, so every pool instance shares this one lock for its own keepAlive flag.
	 */
	private static final Object keepAliveLock = new Object();

	public boolean isKeepAlive() {
		synchronized(keepAliveLock) {
			return keepAlive;
		}
	}

	public void setKeepAlive(boolean value) {
		synchronized (keepAliveLock) {
			keepAlive = value;
		}
	}
	private final int instanceId;
	private DateTime lastUsed = DateTime.MinValue.Clone();

	private static final Object sharedLock = new Object();
	/**
	 * Counts pools created per owner name across all instances; registerOwnerName raises the count
	 * under sharedLock, and the new count becomes the pool's ownerId.
	 */
	private static volatile Dictionary<String, Integer> usageCounts = new Dictionary<String, Integer>();

	private final int poolId = ThreadIdProvider.currentThreadId();

	/**
	 * Shared connections by id; acquireSharedConnection stores each new one under its getId(), and
	 * holds this map's monitor while it probes and creates connections.
	 */
	private final Dictionary<Integer, ConnectionBase> sessionsByKey = new Dictionary<Integer, ConnectionBase>();
	/**
	 * Last acquisition time per shared key, read to judge idleness and rewritten on every
	 * acquireSharedConnection call.
	 */
	private final Dictionary<Integer, DateTime> sessionTimes = new Dictionary<Integer, DateTime>();
	/**
	 * Per-thread connections keyed by thread id; in mode 0 an entry here makes usesThreadSessions
	 * return false for that thread.
	 */
	private final Dictionary<Integer, ConnectionBase> threadSessions = new Dictionary<Integer, ConnectionBase>();
	/**
	 * Last acquisition time per thread id, the thread-side counterpart of sessionTimes.
	 */
	private final Dictionary<Integer, DateTime> threadSessionTimes = new Dictionary<Integer, DateTime>();
	/**
	 * Set by dispose; from then on both acquire methods throw instead of handing out connections.
	 */
	private volatile boolean disposed;

	private final EmailClient client;
	public EmailClient getClient() {
		return client;
	}

	private final Object handlersLock = new Object();
	/**
	 * Returns the stored array itself rather than a copy.
	 */
	public ProtocolHandler[] getProtocolHandlers() {
		synchronized(handlersLock) {
			return protocolHandlers;
		}
	}

	private volatile CacheStore cacheStore = new CacheStore();
	private final Object cacheLock = new Object();
	public CacheStore getCacheStore() {
		synchronized(cacheLock) {
			return cacheStore;
		}
	}

	private volatile boolean suppressed;
	private final Object suppressedLock = new Object();
	public boolean isSuppressed() {
		synchronized(suppressedLock) {
			return suppressed;
		}
	}
	public void setSuppressed(boolean value) {
		synchronized(suppressedLock){
			suppressed = value;
		}
	}
	private volatile SslOptions sslOptions;
	private final Object sslLock = new Object();
	public SslOptions getSslOptions() {
		synchronized(sslLock) {
			return sslOptions;
		}
	}
	public void setSslOptions(SslOptions value) {
		synchronized(sslLock) {
			sslOptions = value;
		}
		// Called after the lock is released; cached connections built with the old options are
		// closed, so the next acquisition creates new ones.
		closeAllConnections();
	}
	private volatile int connectTimeout = 100000;
	private final Object connectTimeoutLock = new Object();
	public int getConnectTimeout() {
		synchronized(connectTimeoutLock) {
			return connectTimeout;
		}
	}
	public void setConnectTimeout(int value) {
		synchronized(connectTimeoutLock) {
			// Zero or negative picks 300000 ms, not the 100000 ms initial value; for example
			// setConnectTimeout(-1) leaves 300000.
			connectTimeout = value <= 0 ? 300000 : value;
		}
	}
	private volatile int readTimeout = 10000;
	private final Object readTimeoutLock = new Object();
	public int getReadTimeout() {
		synchronized(readTimeoutLock) {
			return readTimeout;
		}
	}
	public void setReadTimeout(int value) {
		synchronized(readTimeoutLock) {
			// Zero or negative falls back to 10000 ms, which is also the initial value.
			readTimeout = value <= 0 ? 10000 : value;
		}
	}
	private volatile Proxy proxy;
	private final Object proxyLock = new Object();
	public Proxy getProxy() {
		synchronized(proxyLock) {
			return proxy;
		}
	}
	public void setProxy(Proxy value) {
		synchronized(proxyLock) {
			proxy = value;
		}
		closeAllConnections();
	}
	private volatile boolean pipeliningEnabled = false;
	private final Object pipeliningLock = new Object();
	public boolean isPipeliningEnabled() {
		synchronized (pipeliningLock) {
			return pipeliningEnabled;
		}
	}
	public void setPipeliningEnabled(boolean value) {
		synchronized (pipeliningLock) {
			pipeliningEnabled = value;
		}
		closeAllConnections();
	}

	private final Object statusLock = new Object();
	private volatile String heloName;
	private final Object heloNameLock = new Object();
	public String getHeloName() {
		synchronized(heloNameLock) {
			return heloName;
		}
	}
	public void setHeloName(String value) {
		// Null is treated as empty and the value is then trimmed, so a value of only spaces also
		// fails the check below.
		if (value == null)
			value = "";

		value = value.trim();
		if("".equals(value))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", zbpi.a(new byte[]{}));

		synchronized(heloNameLock) {
			heloName = value;
		}
		closeAllConnections();
	}

	private volatile int port;
	private final Object portLock = new Object();
	public int getPort() {
		synchronized(portLock) {
			return port;
		}
	}
	public abstract int getDefaultPort();

	public void setPort(int value) {
		// Accepts 1 through 65535; 0 and 65536 both throw before the port changes.
		if (value <= 0 || value > 65535)
			throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", zbpi.a(new byte[]{}));

		synchronized (portLock) {
			port = value;
		}
		closeAllConnections();
	}
	private volatile int idleTimeout = 300000;
	private final Object idleTimeoutLock = new Object();

	/**
	 * Get time in milliseconds the connection must be idle before it will be closed.
	 */
	public int getIdleTimeout() {
		synchronized(idleTimeoutLock) {
			return idleTimeout;
		}
	}
	/**
	 * No range check; zero or less turns off the idle test in both acquire methods, so cached
	 * connections are reused without probing.
	 */
	public void setIdleTimeout(int value){
		synchronized(idleTimeoutLock){
			idleTimeout = value;
		}
	}
	private volatile int bufferSize = 256;
	private final Object bufferSizeLock = new Object();
	public int getBufferSize()
	{
		synchronized (bufferSizeLock) {
			return bufferSize;
		}
	}

	public void setBufferSize(int value)
	{
		// applyBufferSize alone changes the size without closing connections; this setter also
		// drops the cached connections.
		applyBufferSize(value);
		closeAllConnections();
	}

	final void applyBufferSize(int value) {
		synchronized (bufferSizeLock) {
			bufferSize = value;
		}
	}

	private final ByteArrayPool byteBufferPool = ByteArrayPool.create();
	private final CharArrayPool charBufferPool = CharArrayPool.create();

	/**
	 * Filled on first use by getExtensions and kept afterwards; closing connections here does not
	 * clear it.
	 */
	protected volatile String[] supportedExtensions;
	protected final Object extensionsLock = new Object();

	private final Object pipeliningStatusLock = new Object();
	private volatile PipeliningStatus pipeliningStatus;
	private final Object pipeliningFlagLock = new Object();
	private Boolean pipeliningFlag;

	private final Object instanceCounterLock = new Object();
	private volatile int instanceCounter = 1;
	private final int ownerId;

	private int flags = 0;
	private final Object flagsLock = new Object();

	private final Object connectionModeLock = new Object();
	private volatile int connectionMode = 0;

	public int getConnectionMode() {
		synchronized (connectionModeLock) {
			return connectionMode;
		}
	}

	public void setConnectionMode(int value) {
		synchronized (connectionModeLock) {
			connectionMode = value;
		}
	}

	public boolean hasPipeliningFlag() {
		synchronized (pipeliningFlagLock) {
			return pipeliningFlag != null;
		}
	}

	public boolean getPipeliningFlag() {
		synchronized (pipeliningFlagLock) {
			return pipeliningFlag != null ? pipeliningFlag.booleanValue() : false;
		}
	}

	final void setPipeliningFlag(boolean value) {
		synchronized (pipeliningFlagLock) {
			pipeliningFlag = value;
		}
		// Reapplies the current status so that its supported-by-server value follows the new flag.
		setPipeliningStatus(getPipeliningStatus());
	}

	public final PipeliningStatus getPipeliningStatus() {
		synchronized (pipeliningStatusLock) {
			// Created on first use from the flag, which reads false when no flag has been set.
			if (pipeliningStatus == null) {
				pipeliningStatus = new PipeliningStatus(getPipeliningFlag());
			}
			return pipeliningStatus;
		}
	}

	public final void setPipeliningStatus(PipeliningStatus value) {
		synchronized (pipeliningStatusLock) {
			// Null is replaced by a fresh status, and whichever status is stored has its
			// supported-by-server value overwritten from the flag.
			if (value == null) value = new PipeliningStatus(getPipeliningFlag());
			pipeliningStatus = value;
			pipeliningStatus.setSupportedByServer(getPipeliningFlag());
		}
	}

	protected ConnectionPool(String owner, EmailClient aclient, int aport) {
		// instanceCounter starts at 1 and field initializers run before this body, so every pool's
		// instanceId is 1 and later nextInstanceId calls return 2, 3 and so on.
		instanceId = nextInstanceId();
		ownerId = registerOwnerName(owner);
		client = aclient;
		port = aport;
		// Normalization keeps only whole two-bit groups: 16320 is 0x3FC0, whose set bits all lie
		// at bit 6 and above, so only the 0xc0 group is hit and flags starts at 192.
		setNormalizedFlags(16320);
	}

	public final int getOwnerId() {
		return ownerId;
	}

	private volatile Encoding encoding = Encoding.getUTF8();
	final Object encodingLock = new Object();

	public Encoding getEncoding() {
		synchronized (encodingLock) {
			return encoding;
		}
	}

	public int getInstanceId() {
		return instanceId;
	}

	private volatile int retryCount = 1;
	final Object retryCountLock = new Object();
	public int getRetryCount() {
		synchronized (retryCountLock) {
			return retryCount;
		}
	}
	public void setRetryCount(int value) {
		synchronized (retryCountLock) {
			retryCount = value;
		}
	}

	final Object maxRetriesLock = new Object();
	private volatile int maxRetries = 3;
	public int getMaxRetries() {
		synchronized (maxRetriesLock) {
			return maxRetries;
		}
	}
	public void setMaxRetries(int value) {
		synchronized (maxRetriesLock) {
			maxRetries = value;
		}
	}

	/**
	 * Mode 0 answers per thread: true while the calling thread has no thread connection, false
	 * once it has one. Modes 1 and 2 give fixed answers, and any other value throws.
	 */
	public final boolean usesThreadSessions() {

		int enumValue0 = getConnectionMode();
		switch (enumValue0) {
		case 0:
			synchronized (threadSessions) {
				return !threadSessions.containsKey(ThreadIdProvider.currentThreadId());
			}
		case 1:
			return true;

		case 2:
			return false;
		default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ConnectionAsgmtType.class, getConnectionMode()));
		}

	}

	protected abstract ConnectionBase createConnection(int id, int threadId);

	/**
	 * isDefault asks for the calling thread's own connection, which only mode 0 allows, and only
	 * once per thread. Every non-default request takes a fresh id from nextInstanceId, so a new
	 * shared connection is created unless that id is already cached.
	 */
	public ConnectionBase acquireConnection(boolean isDefault, AsyncCommand2 callback) {
		int enumValue0 = getConnectionMode();
		switch (enumValue0) {
		case 0:
			if (isDefault) {
				synchronized (threadSessions) {
					if (threadSessions.containsKey(ThreadIdProvider.currentThreadId()))
						throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
				}
				return acquireThreadConnection(ThreadIdProvider.currentThreadId(), callback);
			} else
				return acquireSharedConnection(nextInstanceId(), callback);
		case 1:
			if (isDefault)
				throw new AsposeInvalidOperationException(ErrorMessages.connectionModeMessage);
			else
				return acquireSharedConnection(nextInstanceId(), callback);
		case 2:
			if (isDefault)
				throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
			else
				return acquireSharedConnection(nextInstanceId(), callback);
		default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ConnectionAsgmtType.class, getConnectionMode()));
		}

	}

	/**
	 * @return Get shared or thread connection
	 */
	public ConnectionBase getDefaultConnection() {
		// When usesThreadSessions is true, the shared connection keyed by this pool's instanceId
		// is used; otherwise the calling thread's connection is used, so in mode 0 a thread that
		// already has one gets it back.
		if (usesThreadSessions())
			return acquireSharedConnection(instanceId, null);
		else
			return acquireThreadConnection(ThreadIdProvider.currentThreadId(), null);
	}

	/**
	 * @param key client instance id or other key.
	 * @return Get shared connection by identifier
	 */
	public ConnectionBase acquireSharedConnection(int key, AsyncCommand2 callback) {
		if (disposed) throw new AsposeException("Object has been disposed.");
		ConnectionBase session = null;
		List<ConnectionBase> unusable = new List<ConnectionBase>();
		try {
			synchronized (sessionsByKey) {
				// A cached entry is reused when it is recent and not disposed; one older than
				// idleTimeout must also pass a probe. For example, with idleTimeout 300000 and a
				// last use six minutes ago, 360000 ms exceeds the limit and the probe runs.
				if (sessionsByKey.containsKey(key)) {
					session = sessionsByKey.get_Item(key);
					DateTime lastUsed = new DateTime();
					synchronized(sessionTimes)
					{
						(sessionTimes.containsKey(key) ? sessionTimes.get_Item(key) : DateTime.MinValue).CloneTo(lastUsed);
					}
					if (getIdleTimeout() > 0 && DateTime.op_Subtraction(DateTime.getNow(), lastUsed).getTotalMilliseconds() > getIdleTimeout()) {
						// A stale shared connection is kept only while keepAlive is on; otherwise
						// it is dropped without probing.
						boolean isInvalid = !isKeepAlive() || session.isDisposed();
						if (!isInvalid) {
							try {
								// The probe sends a command with a 5000 ms argument; any
								// RuntimeException marks the connection unusable instead of
								// propagating.
								getClient().handleCommand(session, 5000);
							} catch (RuntimeException ex) {
								isInvalid = true;
							}
						}
						if (!isInvalid) {
							return session;
						}
						// Marked not ready and removed while the lock is held, but disposed only
						// in the finally block after the lock is released.
						session.setReady(false);
						sessionsByKey.removeItemByKey(key);
						unusable.addItem(session);
					} else {
						if (!session.isDisposed()) {
							return session;
						} else
							sessionsByKey.removeItemByKey(key);
						unusable.addItem(session);
					}
				}

				// a replaced connection keeps the id of the one it replaces
				ConnectionBase es = createConnection(session == null ? key : session.getId(), -1);
				try {
					if (callback != null) {
						callback.prepare(es);
					}
					// If prepare or sendRequest throws, the new connection is queued for disposal
					// and the exception is rethrown, so nothing is stored.
					es.sendRequest(callback);
				} catch (RuntimeException ex) {
					unusable.addItem(es);
					throw ex;
				}
				// Stored under the connection's own id, which equals key for a first connection
				// and the old connection's id for a replacement.
				sessionsByKey.addItem(es.getId(), es);
				return es;
			}
		} finally {
			// Runs on every exit path, returns included; disposal errors are ignored, so they
			// neither replace the result nor the exception in flight.
			for (ConnectionBase es : unusable) {
				try {
					es.dispose();
				} catch (RuntimeException ex) {
				}
			}
			// The key's timestamp is reset on every call, including reuse and failed creation, so
			// the idle clock restarts from now.
			synchronized (sessionTimes) {
				if (sessionTimes.containsKey(key))
					sessionTimes.removeItemByKey(key);
				sessionTimes.addItem(key, DateTime.getNow().Clone());
			}
		}
	}

	/**
	 * @return Get a thread unique connection for the specified thread.
	 *
	 */
	public ConnectionBase acquireThreadConnection(int threadId, AsyncCommand2 callback) {
		if (disposed) throw new AsposeException("Object has been disposed.");
		ConnectionBase session = null;
		List<ConnectionBase> unusable = new List<ConnectionBase>();
		try {
			synchronized (threadSessions) {
				if (threadSessions.containsKey(threadId)) {
					session = threadSessions.get_Item(threadId);
					DateTime lastUsed = new DateTime();
					synchronized(threadSessionTimes)
					{
						(threadSessionTimes.containsKey(threadId) ? threadSessionTimes.get_Item(threadId) : DateTime.MinValue).CloneTo(lastUsed);
					}
					if (getIdleTimeout() > 0 && DateTime.op_Subtraction(DateTime.getNow(), lastUsed).getTotalMilliseconds() > getIdleTimeout()) {
						// Unlike the shared path, keepAlive is not consulted: a stale thread
						// connection is probed whenever it is not disposed.
						boolean isInvalid = session.isDisposed();
						if (!isInvalid) {
							try {
								getClient().handleCommand(session, 5000);
							} catch (RuntimeException ex) {
								isInvalid = true;
							}
						}
						if (!isInvalid) {
							return session;
						}

						threadSessions.removeItemByKey(threadId);
						unusable.addItem(session);
					} else {
						if (!session.isDisposed()) {
							return session;
						} else
							threadSessions.removeItemByKey(threadId);

						unusable.addItem(session);
					}
				}
				// a replaced connection keeps the id of the one it replaces
				ConnectionBase es = createConnection(session == null ? nextInstanceId() : session.getId(), threadId);
				try {
					if (callback != null) {
						callback.prepare(es);
					}
					// Same failure handling as the shared path: the new connection is disposed in
					// finally and the exception is rethrown.
					es.sendRequest(callback);
				} catch (RuntimeException ex) {
					unusable.addItem(es);
					throw ex;
				}
				// Keyed by thread id, while the connection's own id comes from nextInstanceId or
				// from the replaced connection; releaseConnections matches on that id.
				threadSessions.addItem(threadId, es);
				return es;
			}
		} finally {
			for (ConnectionBase es : unusable) {
				try {
					es.dispose();
				} catch (RuntimeException ex) {
				}
			}
			// The thread timestamp is refreshed on every call, as it is for shared keys.
			synchronized(threadSessionTimes)
			{
				if (threadSessionTimes.containsKey(threadId))
					threadSessionTimes.removeItemByKey(threadId);
				threadSessionTimes.addItem(threadId, DateTime.getNow().Clone());
			}
		}
	}

	/**
	 * Release mailbox connections for particular clients.
	 * @param clientKeys One or more keys of clients for which connection should be released.
	 */
	public void releaseConnections(int... clientKeys)
	{
		// A null or empty argument does nothing.
		if (clientKeys == null || clientKeys.length < 1) return;
		Dictionary<Integer, ConnectionBase> tmp = new Dictionary<Integer, ConnectionBase>();
		for (int id : clientKeys)
		{
			synchronized (threadSessions)
			{
				ConnectionBase ses = null;
				Integer s = -1;
				// Thread connections are found by their getId(), not by thread key, with a linear
				// scan that stops at the first match.
				for (KeyValuePair<Integer, ConnectionBase> pair : threadSessions)
				{
					if (pair.getValue().getId() == id)
					{
						ses = pair.getValue();
						s = pair.getKey();
						break;
					}

				}
				if (ses != null)
				{
					// tmp keeps one connection per id, and the thread one found first takes
					// precedence; a shared entry with the same id is still removed from its cache.
					if (!tmp.containsKey(id))
						tmp.addItem(id, ses);
					threadSessions.removeItemByKey(s);
				}
			}

			synchronized(sessionsByKey)
			{
				if (sessionsByKey.containsKey(id))
				{
					ConnectionBase ses = sessionsByKey.get_Item(id);
					if (!tmp.containsKey(id))
						tmp.addItem(id, ses);
					sessionsByKey.removeItemByKey(id);
				}
			}
		}

		// Events and disposal run after all locks are released; a failing close notification is
		// ignored so that dispose still runs.
		for (KeyValuePair<Integer, ConnectionBase> ses : tmp)
		{
			try
			{
				notifyConnectionClosed(ses.getValue());
			}
			catch (Throwable throwable)
			{
			}
			ses.getValue().dispose();
		}
	}

	protected  void notifyConnectionClosed(ConnectionBase connection)
	{
		getClient().handleEvent(this, new ConnectionClosedEventArgs(connection));
	}

	public void closeAllConnections() {
		List<ConnectionBase> conns = new List<ConnectionBase>();
		try {
			// Waits up to 10000 ms for each cache lock and returns without closing anything if
			// either wait times out.
			if (!Monitor.tryEnter(threadSessions, 10000)) return;
			if (!Monitor.tryEnter(sessionsByKey, 10000)) return;
			// Both caches are copied and cleared while locked; notification and disposal happen
			// below, outside the locks.
			ConnectionBase[] tmp = new ConnectionBase[threadSessions.size()];
			threadSessions.getValues().copyToTArray(tmp, 0);
			threadSessions.clear();
			conns.addRange(Array.toGenericList(tmp));
			tmp = new ConnectionBase[sessionsByKey.size()];
			sessionsByKey.getValues().copyToTArray(tmp, 0);
			sessionsByKey.clear();
			conns.addRange(Array.toGenericList(tmp));
		} finally {
			Monitor.exit(threadSessions);
			Monitor.exit(sessionsByKey);
		}
		for (ConnectionBase c : conns) {
			try {
				notifyConnectionClosed(c);
			} catch (Throwable throwable) {
			}
			c.dispose();
		}
	}

	@Override
	public void dispose() {
		// A second call returns at once; the flag is set before closing, so acquire calls started
		// afterwards throw.
		if (disposed) return;
		disposed = true;

		closeAllConnections();
	}
	private volatile ProtocolHandler[] protocolHandlers;

	{
		// Every pool starts with the same five handlers in this order, each a new instance per
		// pool.
		this.protocolHandlers = new ProtocolHandler[]{new CramMd5Authenticator(), new CredentialProvider(), new LoginAuthenticator(), new OAuthCredentialHandler(), new PlainAuthenticator()};
    }

	private static int registerOwnerName(final String owner) {
		// Counts span all pools and are only raised in this class: the first pool for an owner
		// gets 1 and the second gets 2.
		synchronized (sharedLock) {

			if (usageCounts.containsKey(owner)) {
				usageCounts.set_Item(owner, usageCounts.get_Item(owner) + 1);
			} else
				usageCounts.addItem(owner, 1);

			return usageCounts.get_Item(owner);

		}
	}

	public final int nextInstanceId() {
		synchronized (instanceCounterLock) {
			// Post-increment returns the current value and then advances it, so every pool hands
			// out the same sequence starting from 1.
			return instanceCounter++;
		}
	}

	BindIPEndPointHandler bindHandler;
	BindIPEndPointHandler fallbackBindHandler;

	public final int getFlags() {
		synchronized (flagsLock) {
			return flags;
		}
	}

	final Object threadLock = new Object();
	final Object eventLock = new Object();
	final Object dispatchLock = new Object();
	final Object notifyLock = new Object();
	final Object closeLock = new Object();

	/**
	 * Returns 16 when obtaining the default connection throws a RuntimeException and 1 otherwise;
	 * creating or reusing that connection is itself the check.
	 */
	public int checkConnection() {
		try {
			getDefaultConnection();
		} catch (RuntimeException ex) {
			return 16;
		}
		return 1;
	}

	/**
	 * Gets the supported extensions, read once from the default connection.
	 * @return the supported extensions.
	 */
	public String[] getExtensions() {
		synchronized (extensionsLock) {
			if (supportedExtensions == null) {
				// Read once from the default connection's tags; if that throws, the cache stays
				// null and the next call tries again.
				supportedExtensions = getDefaultConnection().getTags();
			}
			return supportedExtensions;
		}
	}

	public final void setFlags(int flags) {
		// Stores the value as given, with none of the grouping that setNormalizedFlags applies.
		this.flags = flags;
	}

	public final void setNormalizedFlags(int flags) {
		// any bit set in a two-bit group turns on the whole group
		int out = 0;
		// For example 0x14 hits the 0xc and 0x30 groups and becomes 0x3c; bits outside 0xfc are
		// dropped.
		if ((flags & 0xc) > 0)
			out = out | 0xc;
		if ((flags & 0x30) > 0)
			out = out | 0x30;
		if ((flags & 0xc0) > 0)
			out = out | 0xc0;
		synchronized (flagsLock) {
			flags = out;
		}
	}

	/**
	 * Each pool creates its buffer pools once and hands out the same instances every time.
	 */
	final ByteArrayPool getByteBufferPool() {
		return byteBufferPool;
	}

	final CharArrayPool getCharBufferPool() {
		return charBufferPool;
	}
}
