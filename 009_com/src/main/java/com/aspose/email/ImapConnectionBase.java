/*
 * Holds the connection settings and the channel cache for one EmailClient. Channels live in two
 * maps: pooledConnections keyed by channel id and defaultConnections keyed by thread id. Each map
 * is paired with a map of g values that is refreshed on every acquire and compared with the idle
 * timeout before a cached channel is reused. acquireConnection and getDefaultConnection choose
 * between the maps according to the pipelining mode, and subclasses supply new channels through
 * createConnection. Each setting has its own lock, and the setters for host, port, proxy,
 * certificate policy, keep-alive and buffer size release and dispose every cached channel, so
 * later acquires reconnect.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.aa.i;
import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.c.a.e.i.o.m;
import com.belvovio.parser.internal.c.a.e.i.ssl.c;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.k;
import com.belvovio.parser.internal.c.a.e.system.q;
import com.belvovio.parser.internal.c.a.e.s.threading.b;

abstract class ImapConnectionBase implements q
{
    final static l log = l.r();
    private volatile boolean connected = false;
    /**
     * Static, so every instance serializes reads and writes of its connected flag on this one
     * shared lock.
     */
    private final static Object connectedLock = new Object();
    private final int connectionId;
    private g flowContext = g.dRe.bAZ();
    private static final Object cacheLock = new Object();
    /**
     * Shared by all instances: a count of constructed instances per host string, raised by
     * registerInstance.
     */
    private static volatile a_2<String, Integer> refCounts = new a_2<String, Integer>();
    private final int threadId = ThreadHelper.currentThreadId();
    /**
     * Cached channels for non-default use, keyed by channel id; acquireById, releaseConnections
     * and clearConnections work on it under its own monitor.
     */
    private final a_2<Integer, ChannelBase> pooledConnections = new a_2<Integer, ChannelBase>();
    /**
     * For each scope id used with acquireById, the g stored in that method's finally block; the
     * next acquire of the same id reads it for the idle comparison.
     */
    private final a_2<Integer, g> pooledContexts = new a_2<Integer, g>();
    /**
     * Per-thread default channels keyed by ThreadHelper.currentThreadId(). In mode 0, a thread
     * that has an entry here is not in shared mode.
     */
    private final a_2<Integer, ChannelBase> defaultConnections = new a_2<Integer, ChannelBase>();
    /**
     * Plays the same role for defaultConnections that pooledContexts plays for the pooled map.
     */
    private final a_2<Integer, g> defaultContexts = new a_2<Integer, g>();
    private volatile boolean disposed;
    private final EmailClient client;
    private final Object scopesLock = new Object();
    private volatile i responseBuffer = new i();
    private final Object responseBufferLock = new Object();
    private volatile boolean noDelay;
    private final Object noDelayLock = new Object();
    private volatile m certificatePolicy;
    private final Object certificatePolicyLock = new Object();
    /**
     * Starts at 100000, but setConnectTimeout replaces a non-positive value with 300000.
     */
    private volatile int connectTimeout = 100000;
    private final Object connectTimeoutLock = new Object();
    /**
     * setReadTimeout replaces a non-positive value with this same 10000.
     */
    private volatile int readTimeout = 10000;
    private final Object readTimeoutLock = new Object();
    private volatile Proxy proxy;
    private final Object proxyLock = new Object();
    private volatile boolean keepAlive = false;
    private final Object keepAliveLock = new Object();
    private volatile c remoteCertificate;
    private final Object remoteCertificateLock = new Object();
    private volatile String host;
    private final Object hostLock = new Object();
    private volatile int port;
    private final Object portLock = new Object();
    /**
     * A value of 0 or below turns off the idle check in both acquire methods, so a cached channel
     * is then reused whenever it is not disposed.
     */
    private volatile int idleTimeout = 300000;
    private final Object idleTimeoutLock = new Object();
    private volatile int bufferSize = 256;
    private final Object bufferSizeLock = new Object();
    /**
     * Filled lazily by getCapabilities from the default connection and kept until reassigned.
     */
    protected volatile String[] capabilities;
    protected final Object capabilitiesLock = new Object();
    private final Object pipeliningLock = new Object();
    private volatile PipeliningStatus pipeliningStatus;
    private final Object secureLock = new Object();
    /**
     * Three states: null means not set yet, which hasSecureSetting reports as false and isSecure
     * treats as false.
     */
    private Boolean secure;
    private final Object idLock = new Object();
    /**
     * Per instance and starting at 1. The constructor takes 1 as connectionId, so channel ids
     * handed out later start at 2.
     */
    private volatile int nextId = 1;
    private final int instanceIndex;
    private int options = 0;
    private final Object optionsLock = new Object();
    private final Object stateLock = new Object();
    /**
     * Must be 0, 1 or 2; isSharedMode and acquireConnection throw
     * AsposeArgumentOutOfRangeException for any other value.
     */
    private volatile int pipeliningMode = 0;
    BindIPEndPointHandler bindIPv4Handler;
    BindIPEndPointHandler bindIPv6Handler;
    final Object bindLock = new Object();
    final Object sslLock = new Object();
    final Object flushLock = new Object();
    final Object readLock = new Object();
    final Object writeLock = new Object();
    private volatile int connectionLimit = 1;
    final Object connectionLimitLock = new Object();
    final Object retryLock = new Object();
    private volatile int retryCount = 3;
    private final ByteArrayPool byteBufferPool = ByteArrayPool.create();
    private final CharArrayPool charBufferPool = CharArrayPool.create();
    final Object pollLock = new Object();
    private volatile l logger = l.r();
    /**
     * Five authenticators in this fixed order. getHandlers returns this array itself, so a change
     * made through it is seen by every caller.
     */
    private volatile Authenticator[] handlers =
    {
        new CramMd5Authenticator(),
        new PlainAuthenticator(),
        new LoginAuthenticator(),
        new OAuth2Authenticator(),
        new AnonymousAuthenticator()
    };

    final ByteArrayPool getByteArrayPool()
    {
        return byteBufferPool;
    }

    final CharArrayPool getCharArrayPool()
    {
        return charBufferPool;
    }

    /**
     * Field initializers, including nextId, run before this body, so connectionId is 1 for each
     * new instance. host is used here only as the registerInstance key; the host field stays null
     * until setHost is called.
     */
    protected ImapConnectionBase(String host, EmailClient client, int port)
    {
        this.connectionId = this.nextConnectionId();
        this.instanceIndex = ImapConnectionBase.registerInstance(host);
        this.client = client;
        this.port = port;
        // 16320 is 0x3FC0, and of the three masks only 0xc0 overlaps it, so options starts as 0xC0
        // (192).
        this.applyOptionFlags(16320);
    }

    public l getLogger()
    {
        synchronized (this.pollLock)
        {
            return this.logger;
        }
    }

    public int getId()
    {
        return this.connectionId;
    }

    public int getConnectionLimit()
    {
        synchronized (this.connectionLimitLock)
        {
            return this.connectionLimit;
        }
    }

    public void setConnectionLimit(int value)
    {
        synchronized (this.connectionLimitLock)
        {
            this.connectionLimit = value;
        }
    }

    public int getRetryCount()
    {
        synchronized (this.retryLock)
        {
            return this.retryCount;
        }
    }

    public void setRetryCount(int value)
    {
        synchronized (this.retryLock)
        {
            this.retryCount = value;
        }
    }

    public int getPipeliningMode()
    {
        synchronized (this.stateLock)
        {
            return this.pipeliningMode;
        }
    }

    public void setPipeliningMode(int value)
    {
        synchronized (this.stateLock)
        {
            this.pipeliningMode = value;
        }
    }

    public boolean isConnected()
    {
        synchronized (ImapConnectionBase.connectedLock)
        {
            return this.connected;
        }
    }

    public void setConnected(boolean value)
    {
        synchronized (ImapConnectionBase.connectedLock)
        {
            this.connected = value;
        }
    }

    public final int getInstanceIndex()
    {
        return this.instanceIndex;
    }

    public final boolean isSharedMode()
    {
        // Mode 0 is shared only while the calling thread has no default channel; mode 1 is always
        // shared and mode 2 never.
        switch (this.getPipeliningMode())
        {
            case 0:
                {
                    synchronized (defaultConnections)
                    {
                        return !defaultConnections.containsKey(ThreadHelper.currentThreadId());
                    }
                }
            case 1:
                return true;
            case 2:
                return false;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", k.toString(ConnectionAsgmtType.class, this.getPipeliningMode()));
        }
    }

    public boolean hasSecureSetting()
    {
        synchronized (this.secureLock)
        {
            return this.secure != null;
        }
    }

    public boolean isSecure()
    {
        synchronized (this.secureLock)
        {
            return this.secure != null ? this.secure.booleanValue() : false;
        }
    }

    final void setSecure(boolean value)
    {
        synchronized (this.secureLock)
        {
            this.secure = value;
        }
        // Re-storing the current status, which is created first if none exists, makes
        // setPipeliningStatus call update with the new secure value. secureLock has already been
        // released, and the call takes pipeliningLock and then secureLock, in the same order
        // getPipeliningStatus uses.
        this.setPipeliningStatus(this.getPipeliningStatus());
    }

    /**
     * Created on first use from the current secure flag; later changes to secure reach it only
     * through setPipeliningStatus.
     */
    public final PipeliningStatus getPipeliningStatus()
    {
        synchronized (this.pipeliningLock)
        {
            if (this.pipeliningStatus == null)
            {
                this.pipeliningStatus = new PipeliningStatus(this.isSecure());
            }
            return this.pipeliningStatus;
        }
    }

    /**
     * A null status is replaced by a fresh one; either way update runs with the current isSecure()
     * before the method returns.
     */
    public final void setPipeliningStatus(PipeliningStatus status)
    {
        synchronized (this.pipeliningLock)
        {
            PipeliningStatus resolved = status;
            if (resolved == null)
            {
                resolved = new PipeliningStatus(this.isSecure());
            }
            this.pipeliningStatus = resolved;
            this.pipeliningStatus.update(this.isSecure());
        }
    }

    public boolean isKeepAlive()
    {
        synchronized (this.keepAliveLock)
        {
            return this.keepAlive;
        }
    }

    public void setKeepAlive(boolean value)
    {
        synchronized (this.keepAliveLock)
        {
            this.keepAlive = value;
        }
        // Every cached channel is released and disposed, so the new setting applies to the
        // channels created by later acquires.
        this.clearConnections();
    }

    public EmailClient getClient()
    {
        return this.client;
    }

    public c getRemoteCertificate()
    {
        synchronized (this.remoteCertificateLock)
        {
            return this.remoteCertificate;
        }
    }

    public void setRemoteCertificate(c value)
    {
        synchronized (this.remoteCertificateLock)
        {
            this.remoteCertificate = value;
        }
    }

    public Authenticator[] getHandlers()
    {
        synchronized (this.scopesLock)
        {
            return this.handlers;
        }
    }

    public Proxy getProxy()
    {
        synchronized (this.proxyLock)
        {
            return this.proxy;
        }
    }

    public void setProxy(Proxy value)
    {
        synchronized (this.proxyLock)
        {
            this.proxy = value;
        }
        this.clearConnections();
    }

    public m getCertificatePolicy()
    {
        synchronized (this.certificatePolicyLock)
        {
            return this.certificatePolicy;
        }
    }

    public void setCertificatePolicy(m value)
    {
        synchronized (this.certificatePolicyLock)
        {
            this.certificatePolicy = value;
        }
        this.clearConnections();
    }

    public int getIdleTimeout()
    {
        synchronized (this.idleTimeoutLock)
        {
            return this.idleTimeout;
        }
    }

    public void setIdleTimeout(int value)
    {
        synchronized (this.idleTimeoutLock)
        {
            this.idleTimeout = value;
        }
    }

    public int getConnectTimeout()
    {
        synchronized (this.connectTimeoutLock)
        {
            return this.connectTimeout;
        }
    }

    public void setConnectTimeout(int value)
    {
        synchronized (this.connectTimeoutLock)
        {
            this.connectTimeout = value <= 0 ? 300000 : value;
        }
    }

    public int getReadTimeout()
    {
        synchronized (this.readTimeoutLock)
        {
            return this.readTimeout;
        }
    }

    public void setReadTimeout(int value)
    {
        synchronized (this.readTimeoutLock)
        {
            this.readTimeout = value <= 0 ? 10000 : value;
        }
    }

    public int getBufferSize()
    {
        synchronized (this.bufferSizeLock)
        {
            return this.bufferSize;
        }
    }

    public void setBufferSize(int value)
    {
        // Stores the size and then drops all channels; storeBufferSize on its own changes the
        // value without touching them.
        this.storeBufferSize(value);
        this.clearConnections();
    }

    final void storeBufferSize(int value)
    {
        synchronized (this.bufferSizeLock)
        {
            this.bufferSize = value;
        }
    }

    public i getResponseBuffer()
    {
        synchronized (this.responseBufferLock)
        {
            return this.responseBuffer;
        }
    }

    public boolean isNoDelay()
    {
        synchronized (this.noDelayLock)
        {
            return this.noDelay;
        }
    }

    public void setNoDelay(boolean value)
    {
        synchronized (this.noDelayLock)
        {
            this.noDelay = value;
        }
    }

    public String getHost()
    {
        synchronized (this.hostLock)
        {
            return this.host;
        }
    }

    public void setHost(String value)
    {
        // null and whitespace-only values both become "" and are rejected; otherwise the trimmed
        // text is stored, e.g. " imap " becomes "imap".
        String trimmed = (value == null ? "" : value.trim());
        if ("".equals(trimmed))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
        }
        synchronized (this.hostLock)
        {
            this.host = trimmed;
        }
        this.clearConnections();
    }

    public abstract int getMaxPoolSize();

    public int getPort()
    {
        synchronized (this.portLock)
        {
            return this.port;
        }
    }

    public void setPort(int value)
    {
        // Accepts 1 through 65535. Zero, negative and larger values throw, and the stored port and
        // the channels are left as they were.
        if (value > 0 && value <= 65535)
        {
            synchronized (this.portLock)
            {
                this.port = value;
            }
            this.clearConnections();
        }
        else
        {
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Stores the value exactly as given, whereas applyOptionFlags widens each matched group and
     * drops all other bits.
     */
    public final void setOptions(int value)
    {
        this.options = value;
    }

    public final int getOptions()
    {
        synchronized (this.optionsLock)
        {
            return this.options;
        }
    }

    // Each two-bit flag group is kept whole when any of its bits is set.
    public final void applyOptionFlags(int flags)
    {
        int combined = 0;
        // Example: flags 0x4 touches one bit of 0xc, so all of 0xc is stored; flags 0x100 matches
        // no mask and leaves options at 0. The result replaces options rather than being ORed into
        // it.
        if ((flags & 0xc) > 0)
        {
            combined |= 0xc;
        }
        if ((flags & 0x30) > 0)
        {
            combined |= 0x30;
        }
        if ((flags & 0xc0) > 0)
        {
            combined |= 0xc0;
        }
        synchronized (this.optionsLock)
        {
            this.options = combined;
        }
    }

    /**
     * Returns 1 when a default connection can be obtained and 16 when getDefaultConnection throws
     * a RuntimeException; other Throwables propagate.
     */
    public int checkConnection()
    {
        try
        {
            this.getDefaultConnection();
            return 1;
        }
        catch (RuntimeException ex)
        {
            return 16;
        }
    }

    /**
     * The counter belongs to this instance, so two instances hand out the same id numbers.
     */
    public final int nextConnectionId()
    {
        synchronized (this.idLock)
        {
            return this.nextId++;
        }
    }

    /**
     * Returns the count after incrementing it, e.g. 1 for the first instance created with a given
     * host string and 2 for the second.
     */
    private static int registerInstance(String instanceKey)
    {
        synchronized (ImapConnectionBase.cacheLock)
        {
            if (ImapConnectionBase.refCounts.containsKey(instanceKey))
            {
                ImapConnectionBase.refCounts.set_Item(instanceKey, ImapConnectionBase.refCounts.get_Item(instanceKey).intValue() + 1);
            }
            else
            {
                ImapConnectionBase.refCounts.addItem(instanceKey, Integer.valueOf(1));
            }
            return ImapConnectionBase.refCounts.get_Item(instanceKey).intValue();
        }
    }

    /**
     * The first call connects through getDefaultConnection while holding capabilitiesLock, so
     * concurrent callers wait. If that call throws, capabilities stays null and the next call
     * tries again.
     */
    public String[] getCapabilities()
    {
        synchronized (this.capabilitiesLock)
        {
            if (this.capabilities == null)
            {
                this.capabilities = this.getDefaultConnection().getCapabilities();
            }
            return this.capabilities;
        }
    }

    protected abstract ChannelBase createConnection(int channelId, int assignedId);

    /**
     * shared asks for the calling thread's default channel, which only mode 0 allows and only once
     * per thread. Every other request gets a fresh id from nextConnectionId, so acquireById finds
     * no pooled entry and always creates a new channel.
     */
    public ChannelBase acquireConnection(boolean shared, EventedCommand command)
    {
        switch (this.getPipeliningMode())
        {
            case 0:
                if (shared)
                {
                    synchronized (defaultConnections)
                    {
                        // A thread that already owns a default channel gets an exception instead
                        // of that channel.
                        if (defaultConnections.containsKey(ThreadHelper.currentThreadId()))
                        {
                            throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
                        }
                    }
                    return this.acquireDefaultById(ThreadHelper.currentThreadId(), command);
                }
                return this.acquireById(this.nextConnectionId(), command);
            case 1:
                if (shared)
                {
                    throw new AsposeInvalidOperationException(ErrorMessages.SHARED_MODE_ERROR);
                }
                return this.acquireById(this.nextConnectionId(), command);
            case 2:
                if (shared)
                {
                    throw new AsposeInvalidOperationException("Default connection can be only one per thread.");
                }
                return this.acquireById(this.nextConnectionId(), command);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", k.toString(ConnectionAsgmtType.class, this.getPipeliningMode()));
        }
    }

    public ChannelBase getDefaultConnection()
    {
        // In shared mode every thread gets the pooled channel keyed by this instance's
        // connectionId; otherwise each thread gets its own default channel keyed by its thread id.
        return this.isSharedMode() ? this.acquireById(this.connectionId, null) : this.acquireDefaultById(ThreadHelper.currentThreadId(), null);
    }

    /**
     * Returns the cached pooled channel for scopeId while it is still usable; otherwise it
     * creates, starts and caches a new one. Replaced or failed channels are collected and disposed
     * in finally, after the pool lock is released. Every call that gets past the disposed check
     * replaces the scope's g entry, whether it returns or throws.
     */
    public ChannelBase acquireById(int scopeId, EventedCommand command)
    {
        if (this.disposed)
        {
            throw new AsposeException("Object has been disposed.");
        }
        ChannelBase commandChannel = null;
        com.belvovio.parser.internal.c.a.e.s.collections.generic.i<ChannelBase> timedOutConnections = new com.belvovio.parser.internal.c.a.e.s.collections.generic.i<ChannelBase>();
        try
        {
            synchronized (this.pooledConnections)
            {
                if (this.pooledConnections.containsKey(scopeId))
                {
                    commandChannel = this.pooledConnections.get_Item(scopeId);
                    g refTime = new g();
                    // F is called with refTime on the g stored for scopeId, or on g.dRe when no
                    // entry exists, and refTime then feeds the idle comparison below.
                    synchronized (this.pooledContexts)
                    {
                        (this.pooledContexts.containsKey(Integer.valueOf(scopeId)) ? (g) this.pooledContexts.get_Item(Integer.valueOf(scopeId)) : g.dRe).F(refTime);
                    }
                    // A connection idle for longer than the idle timeout is checked before reuse.
                    if (this.getIdleTimeout() > 0 && g.j(g.bAM(), refTime).bBf() > this.getIdleTimeout())
                    {
                        // A channel past the idle limit is reused only if the instance is still
                        // connected, the channel is not disposed, and waitForRelease with a 5000
                        // limit returns without throwing.
                        boolean interrupted = !this.isConnected() || commandChannel.isDisposed();
                        if (!interrupted)
                        {
                            try
                            {
                                this.getClient().waitForRelease(commandChannel, 5000);
                            }
                            catch (RuntimeException ex)
                            {
                                interrupted = true;
                            }
                        }
                        if (!interrupted)
                        {
                            return commandChannel;
                        }
                        // The channel is marked inactive and queued for disposal, and a new
                        // channel is created below with the same channel id.
                        commandChannel.setActive(false);
                        this.pooledConnections.removeItemByKey(scopeId);
                        timedOutConnections.addItem(commandChannel);
                    }
                    else
                    {
                        // Within the idle limit, the channel is reused unless it has been
                        // disposed.
                        if (!commandChannel.isDisposed())
                        {
                            return commandChannel;
                        }
                        this.pooledConnections.removeItemByKey(scopeId);
                        timedOutConnections.addItem(commandChannel);
                    }
                }
                // A replacement keeps the old channel's id, while a first channel for this scope
                // uses scopeId. Pooled channels get -1 as the assigned id, whereas
                // acquireDefaultById passes the thread id.
                ChannelBase conn = this.createConnection(commandChannel == null ? scopeId : commandChannel.getChannelId(), -1);
                try
                {
                    if (command != null)
                    {
                        command.setChannel(conn);
                    }
                    // processRequest runs even when command is null; a given command is bound to
                    // the new channel first.
                    conn.processRequest(command);
                }
                catch (RuntimeException ex)
                {
                    // The failed channel is disposed in finally and never enters the pool; the
                    // exception still reaches the caller.
                    timedOutConnections.addItem(conn);
                    throw ex;
                }
                // Stored under the channel's own id, which must equal scopeId for a later lookup
                // by scopeId to reuse it.
                this.pooledConnections.addItem(Integer.valueOf(conn.getChannelId()), conn);
                return conn;
            }
        }
        finally
        {
            // Runs after the synchronized block has exited, so disposal happens outside the pool
            // lock. Exceptions from dispose are dropped so every queued channel is tried.
            for (ChannelBase oldConn : timedOutConnections)
            {
                try
                {
                    oldConn.dispose();
                }
                catch (RuntimeException ex)
                {
                }
            }
            synchronized (this.pooledContexts)
            {
                if (this.pooledContexts.containsKey(scopeId))
                {
                    this.pooledContexts.removeItemByKey(scopeId);
                }
                // Any older entry is removed and a new g.bAM().bAZ() value is stored, so the next
                // acquire of this scope compares against the value recorded by this call.
                this.pooledContexts.addItem(Integer.valueOf(scopeId), g.bAM().bAZ());
            }
        }
    }

    /**
     * Follows the same reuse, replacement and cleanup steps as acquireById, applied to
     * defaultConnections keyed by scopeId, which is a thread id. Differences: the idle path does
     * not consult isConnected or call setActive(false), and a first channel gets a new id from
     * nextConnectionId rather than scopeId.
     */
    public ChannelBase acquireDefaultById(int scopeId, EventedCommand command)
    {
        if (this.disposed)
        {
            throw new AsposeException("Object has been disposed.");
        }
        ChannelBase commandChannel = null;
        com.belvovio.parser.internal.c.a.e.s.collections.generic.i<ChannelBase> timedOutConnections = new com.belvovio.parser.internal.c.a.e.s.collections.generic.i<ChannelBase>();
        try
        {
            synchronized (this.defaultConnections)
            {
                if (this.defaultConnections.containsKey(scopeId))
                {
                    commandChannel = this.defaultConnections.get_Item(scopeId);
                    g refTime = new g();
                    synchronized (this.defaultContexts)
                    {
                        (this.defaultContexts.containsKey(Integer.valueOf(scopeId)) ? (g) this.defaultContexts.get_Item(Integer.valueOf(scopeId)) : g.dRe).F(refTime);
                    }
                    if (this.getIdleTimeout() > 0 && g.j(g.bAM(), refTime).bBf() > this.getIdleTimeout())
                    {
                        boolean interrupted = commandChannel.isDisposed();
                        if (!interrupted)
                        {
                            try
                            {
                                this.getClient().waitForRelease(commandChannel, 5000);
                            }
                            catch (RuntimeException ex)
                            {
                                interrupted = true;
                            }
                        }
                        if (!interrupted)
                        {
                            return commandChannel;
                        }
                        this.defaultConnections.removeItemByKey(scopeId);
                        timedOutConnections.addItem(commandChannel);
                    }
                    else
                    {
                        if (!commandChannel.isDisposed())
                        {
                            return commandChannel;
                        }
                        this.defaultConnections.removeItemByKey(scopeId);
                        timedOutConnections.addItem(commandChannel);
                    }
                }
                // scopeId goes in as the assigned id, and the map key below stays scopeId whatever
                // channel id is chosen.
                ChannelBase conn = this.createConnection(commandChannel == null ? this.nextConnectionId() : commandChannel.getChannelId(), scopeId);
                try
                {
                    if (command != null)
                    {
                        command.setChannel(conn);
                    }
                    conn.processRequest(command);
                }
                catch (RuntimeException ex)
                {
                    timedOutConnections.addItem(conn);
                    throw ex;
                }
                this.defaultConnections.addItem(Integer.valueOf(scopeId), conn);
                return conn;
            }
        }
        finally
        {
            for (ChannelBase oldConn : timedOutConnections)
            {
                try
                {
                    oldConn.dispose();
                }
                catch (RuntimeException ex)
                {
                }
            }
            synchronized (this.defaultContexts)
            {
                if (this.defaultContexts.containsKey(scopeId))
                {
                    this.defaultContexts.removeItemByKey(scopeId);
                }
                this.defaultContexts.addItem(Integer.valueOf(scopeId), g.bAM().bAZ());
            }
        }
    }

    /**
     * Removes the channels with the given channel ids from both maps, then notifies the client and
     * disposes each one once. Default channels are found by scanning values, because that map is
     * keyed by thread id, while pooled ones are looked up by key. A null or empty argument does
     * nothing, and unknown ids are skipped.
     */
    public void releaseConnections(int... connectionIds)
    {
        if (connectionIds == null || connectionIds.length < 1)
        {
            return;
        }
        a_2<Integer, ChannelBase> cleanupStore = new a_2<Integer, ChannelBase>();
        for (int cId : connectionIds)
        {
            synchronized (this.defaultConnections)
            {
                int ownerId = -1;
                ChannelBase scopedConnection = null;
                for (h pair : this.defaultConnections)
                {
                    if (((ChannelBase) pair.getValue()).getChannelId() == cId)
                    {
                        scopedConnection = (ChannelBase) pair.getValue();
                        ownerId = (Integer) pair.getKey();
                        break;
                    }
                }
                if (scopedConnection != null)
                {
                    // cleanupStore is keyed by channel id, so when both maps hold that id, only
                    // the channel found first, the one in defaultConnections, is kept for release.
                    if (!cleanupStore.containsKey(cId))
                    {
                        cleanupStore.addItem(Integer.valueOf(cId), scopedConnection);
                    }
                    this.defaultConnections.removeItemByKey(ownerId);
                }
            }
            synchronized (this.pooledConnections)
            {
                if (this.pooledConnections.containsKey(cId))
                {
                    ChannelBase pooledConnection = this.pooledConnections.get_Item(cId);
                    if (!cleanupStore.containsKey(cId))
                    {
                        cleanupStore.addItem(Integer.valueOf(cId), pooledConnection);
                    }
                    this.pooledConnections.removeItemByKey(cId);
                }
            }
        }
        for (h pair : cleanupStore)
        {
            ChannelBase cachedConnection = (ChannelBase) pair.getValue();
            // Errors from notifying the client are swallowed so that dispose still runs.
            try
            {
                this.releaseConnection(cachedConnection);
            }
            catch (Throwable ignored)
            {
            }
            cachedConnection.dispose();
        }
    }

    /**
     * Tells the client the channel is released, wrapped in a ChannelWrapper; releaseConnections
     * and clearConnections call it before dispose.
     */
    protected void releaseConnection(ChannelBase connection)
    {
        this.getClient().notifyConnectionReleased(this, new ChannelWrapper(connection));
    }

    /**
     * Copies the values of both maps, empties them, then releases and disposes each channel,
     * default channels first. If either b.x call with 10000 returns false, the method returns
     * before any map is emptied. b.bL is called on both maps in finally in every case.
     */
    public void clearConnections()
    {
        com.belvovio.parser.internal.c.a.e.s.collections.generic.i<ChannelBase> connSequence = new com.belvovio.parser.internal.c.a.e.s.collections.generic.i<ChannelBase>();
        try
        {
            if (!b.x(this.defaultConnections, 10000))
            {
                return;
            }
            if (!b.x(this.pooledConnections, 10000))
            {
                return;
            }
            ChannelBase[] defConns = new ChannelBase[this.defaultConnections.size()];
            this.defaultConnections.getValues().copyToTArray(defConns, 0);
            this.defaultConnections.clear();
            connSequence.addRange(com.belvovio.parser.internal.c.a.e.s.b.f(defConns));
            ChannelBase[] pooConns = new ChannelBase[this.pooledConnections.size()];
            this.pooledConnections.getValues().copyToTArray(pooConns, 0);
            this.pooledConnections.clear();
            connSequence.addRange(com.belvovio.parser.internal.c.a.e.s.b.f(pooConns));
        }
        finally
        {
            b.bL(this.defaultConnections);
            b.bL(this.pooledConnections);
        }
        // Release and disposal run after the finally block, when both maps are already empty.
        for (ChannelBase conn : connSequence)
        {
            try
            {
                this.releaseConnection(conn);
            }
            catch (Throwable e)
            {
            }
            conn.dispose();
        }
    }

    @Override
    public void dispose()
    {
        // disposed is set before clearing, so acquires that start afterward throw; a second call
        // returns at once.
        if (this.disposed)
        {
            return;
        }
        this.disposed = true;
        this.clearConnections();
    }

}
