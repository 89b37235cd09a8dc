/*
 * Pools client connections keyed by the thread id from NotificationWatcher.currentThread().
 * acquireConnection gives each thread its own cached connection. When maxConnections is 1, every
 * thread instead shares one connection under the id taken at construction. Cached connections idle
 * longer than idleTimeout are pinged through the factory and replaced if they fail. New ones come
 * from the subclass's createConnection, with the caller waiting in one-second steps while the pool
 * is at its limit. The connections map also serves as the lock for the pool's size and contents,
 * and lastUsed records each key's latest acquire. Four events report creation, closing, removal
 * and setting changes.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.system.EventHandler;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.m.ConnectionOptions;
import com.aspose.email.internal.p.Validator;
import com.aspose.email.internal.y.Tracker;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.threading.Monitor;

abstract class Pop3ClientFactoryBase implements IDisposable
{
    /**
     * Live connections by key. The map is also the monitor guarding maxConnections and every
     * change to the map itself.
     */
    private final Dictionary<Long, Pop3ClientBase> connections = new Dictionary<Long, Pop3ClientBase>();
    /**
     * Time of the latest acquireConnection for each key. It is written in that method's finally
     * block, outside the connections lock, even when no connection is returned.
     */
    private final Dictionary<Long, DateTime> lastUsed = new Dictionary<Long, DateTime>();
    private boolean reuseConnections = true;
    private boolean started;
    private ImapOperationBase factory;
    private Logger logger;
    protected String[] commands;
    private int bufferSize = 256;
    private IContentSource[] servers;
    private Validator validator;
    private SocksProxy proxy;
    private Tracker tracker = new Tracker();
    private String host;
    private ConnectionOptions options;
    /**
     * Upper bound on stored connections. A value of exactly 1 makes every caller use
     * mainConnectionKey, so all threads share one connection.
     */
    private int maxConnections = 10;
    private int retryCount;
    /**
     * Milliseconds a cached connection may stay unused before acquireConnection re-checks it. Zero
     * or less turns the check off.
     */
    private int idleTimeout = 300000;
    private int connectTimeout = 40000;
    private int socketTimeout = 100000;
    /**
     * Id taken while the pool is being constructed. It is the only key used while maxConnections
     * is 1.
     */
    private final long mainConnectionKey = NotificationWatcher.currentThread().getId();
    /**
     * Guards the one-time fill of commands in getCommands.
     */
    protected Object syncRoot = new Object();

    private Object enabledLock = new Object();
    private boolean enabled = true;
    
    /**
     * host, options, proxy and validator stay null until their setters are called.
     */
    public Pop3ClientFactoryBase(ImapOperationBase factory, IContentSource[] servers, Logger logger,			
            int retryCount)
    {
        this.servers = servers;
        this.factory = factory;
        this.logger = logger;
        this.retryCount = retryCount;
    }

    public int getMaxConnections()
    {
        synchronized(this.connections)
        {
            return this.maxConnections;
        }
    }

    /**
     * Lowering the limit closes no existing connection. It only stops new ones from being added
     * while the count is at or above it. settingsChanged is raised after the lock is released, so
     * listeners do not run while holding the connections monitor.
     */
    public void setMaxConnections(int value)
    {
        synchronized(this.connections)
        {
            this.maxConnections = value;
        }
        if (settingsChangedHandler != null)
        {
            settingsChangedHandler.invoke(this, new EventArgs());
        }            
    }
    
    public boolean isEnabled()
    {
        synchronized(enabledLock)
        {
            return enabled;
        }
    }

    public void setEnabled(boolean value)
    {
        synchronized(enabledLock)
        {
            enabled = value;
        }
    }
    
    public boolean isFull()
    {
        synchronized(this.connections)
        {
            return this.maxConnections > this.connections.size() || (this.maxConnections==1 && this.maxConnections == this.connections.size());
        }
    }

    public Logger getLogger()
    {
        return this.logger;
    }

    public boolean isReuseConnections()
    {
        return this.reuseConnections;
    }

    public void setReuseConnections(boolean reuseConnections)
    {
        this.reuseConnections = reuseConnections;
    }

    public ImapOperationBase getFactory()
    {
        return this.factory;
    }

    public Validator getValidator()
    {
        return this.validator;
    }

    public void setValidator(Validator value)
    {
        this.validator = value;
    }

    /**
     * Hook called under the connections lock just after a new connection is stored. previous is
     * null when the key had no entry, or the stale connection just disposed and removed.
     */
    protected void onConnectionAdded(Pop3ClientBase previous, Pop3ClientBase connection)
    {
    }

    public IContentSource[] getServers()
    {
        return this.servers;
    }

    /**
     * @return the proxy
     */
    public SocksProxy getProxy()
    {
        return proxy;
    }

    /**
     * @param value
     *            the proxy to set
     */
    public void setProxy(SocksProxy value)
    {
        this.proxy = value;
    }

    public ConnectionOptions getOptions()
    {
        return this.options;
    }

    public void setOptions(ConnectionOptions value)
    {
        this.options = value;
    }

    public int getIdleTimeout()
    {
        return this.idleTimeout;
    }

    public void setIdleTimeout(int value)
    {
        this.idleTimeout = value;
    }

    public int getConnectTimeout()
    {
        return this.connectTimeout;
    }

    /**
     * Any negative value becomes Timeout.DefaultTimeout. Zero and positive values are stored as
     * given.
     */
    public void setConnectTimeout(int value)
    {
        if (value < 0)
        {
            value = Timeout.DefaultTimeout;
        }
        this.connectTimeout = value;
    }

    public int getSocketTimeout()
    {
        return this.socketTimeout;
    }

    /**
     * Negative values other than Timeout.DefaultTimeout become Timeout.DefaultTimeout. Zero is
     * stored as given, and acquireConnection later treats any value of zero or less as
     * Timeout.DefaultTimeout.
     */
    public void setSocketTimeout(int value)
    {
        if (value < 0 && value!= Timeout.DefaultTimeout)
        {
            value = Timeout.DefaultTimeout;
        }
        this.socketTimeout = value;
    }

    public int getBufferSize()
    {
        return this.bufferSize;
    }

    public void setBufferSize(int value)
    {
        this.bufferSize = value;
    }

    public Tracker getTracker()
    {
        return this.tracker;
    }

    public boolean isStarted()
    {
        return this.started;
    }

    public void setStarted(boolean value)
    {
        this.started = value;
    }

    public String getHost()
    {
        return this.host;
    }

    public void setHost(String value)
    {
        this.host = StringHelper.normalize(value);
    }

    public int getRetryCount()
    {
        return this.retryCount;
    }

    public void setRetryCount(int value)
    {
        this.retryCount = value;
    }

    /**
     * Reports on the caller's connection without removing it. It returns 0 when there is none or
     * it is disposing, 16 when the factory's ping throws a RuntimeException, and 1 when the ping
     * succeeds. The key is chosen as in acquireConnection. The ping runs while the connections
     * lock is held, so other pool calls wait for it.
     */
    public int checkIn()
    {
        Pop3ClientBase connection = null;
        synchronized(this.connections)
        {
            long key;
            if (this.maxConnections == 1)
            {
                key = this.mainConnectionKey;
            }
            else
            {
                key = NotificationWatcher.currentThread().getId();
            }
            if (this.connections.containsKey(key))
            {
                connection = this.connections.get_Item(key);
            }
            if (connection == null)
            {
                return 0;
            }
            if (connection.isDisposing())
            {
                return 0;
            }
            // The connection's own monitor keeps the ping from overlapping closeConnection, which
            // disposes the connection under that same monitor.
            synchronized(connection)
            {
                boolean faulted;
                try
                {
                    this.getFactory().ping(connection);
                    faulted = false;
                }
                catch (RuntimeException ex)
                {
                    faulted = true;
                }
                if (faulted)
                {
                    return 16;
                }
                return 1;
            }
        }
    }

    /**
     * Filled once from a connection acquired for the calling thread, which stays in the pool.
     * syncRoot stops two threads from both fetching, and later calls return the cached array
     * without touching the pool.
     */
    public String[] getCommands()
    {
        synchronized(this.syncRoot)
        {
            if (this.commands == null)
            {
                Pop3ClientBase connection = this.acquireConnection();
                this.commands = connection.getCommands();
            }
            return this.commands;
        }
    }

    protected abstract Pop3ClientBase createConnection();

    /**
     * Returns the caller's connection. A cached one used within idleTimeout is returned as is.
     * Past that limit, an unsecured one is replaced without a ping, and a secured one is pinged
     * and kept only if the ping succeeds. Every returned connection gets its stream read and write
     * timeouts reset. Example: with idleTimeout 300000 and a last use 400000 ms ago, a secured
     * connection is pinged; if the ping throws, the connection is disposed, removed and replaced
     * by a new one.
     */
    public Pop3ClientBase acquireConnection()
    {
        DateTime acquireTime;
        long key;
        if (getMaxConnections() == 1)
        {
            key = this.mainConnectionKey;
        }
        else
        {
            key = NotificationWatcher.currentThread().getId();
        }
        Pop3ClientBase connection = null;
        // acquireTime starts as now and is then overwritten with the key's last-use time, so the
        // subtraction below yields the idle time in milliseconds.
        acquireTime = DateTime.getNow().Clone();
        try
        {
            synchronized(this.connections)
            {
                if (this.connections.containsKey(key))
                {
                    connection = this.connections.get_Item(key);
                    DateTime usedTime;
                    if (this.lastUsed.containsKey(key))
                    {
                        usedTime = this.lastUsed.get_Item(key);
                    }
                    else
                    {
                        // A key with no lastUsed entry counts as just used, so it passes the idle
                        // check.
                        usedTime = DateTime.getNow();
                    }
                    usedTime.CloneTo(acquireTime);
                    int socketTimeout;
                    // Taken when the idle check is off or the idle time is at most idleTimeout.
                    // Example: idle 1000 ms with idleTimeout 300000 reuses the connection without
                    // a ping.
                    if (this.idleTimeout <=0 || !(DateTime.op_Subtraction(DateTime.getNow(), acquireTime).getTotalMilliseconds() > this.idleTimeout))
                    {
                        // A socket timeout of zero or less falls back to Timeout.DefaultTimeout.
                        // The same rule is repeated on each return path below.
                        if (getSocketTimeout()>0)
                        {
                            socketTimeout = getSocketTimeout();
                        }
                        else
                        {
                            socketTimeout = Timeout.DefaultTimeout;
                        }
                        connection.getStream().setReadTimeout(socketTimeout);
                        connection.getStream().setWriteTimeout(socketTimeout);
                        return connection;
                    }
                    // The connection has been idle too long: check that it is still usable
                    boolean faulted;
                    // A connection not marked secured counts as faulted without a ping and is
                    // replaced.
                    if (!connection.isSecured())
                    {
                        faulted = true;
                    }
                    else
                    {
                        synchronized(connection)
                        {
                            try
                            {
                                this.getFactory().ping(connection);
                                faulted = false;
                            }
                            catch (RuntimeException ex)
                            {
                                faulted = true;
                            }
                        }
                    }
                    if (!faulted)
                    {
                        if (getSocketTimeout()>0)
                        {
                            socketTimeout = getSocketTimeout();
                        }
                        else
                        {
                            socketTimeout = Timeout.DefaultTimeout;
                        }
                        connection.getStream().setReadTimeout(socketTimeout);
                        connection.getStream().setWriteTimeout(socketTimeout);
                        return connection;
                    }
                    // After the stale connection is disposed and removed, control falls through to
                    // create a new one under the same key. connection still refers to the stale
                    // one and is passed to onConnectionAdded as previous.
                    connection.dispose();
                    this.connections.removeItemByKey(key);
                }
            }
            Pop3ClientBase newConnection;
            // Sleeps in one-second steps until the pool has room. The size check and the insert
            // share one lock, so two threads cannot both take the last slot. The loop only ends
            // when room appears, so a caller can wait for as long as the pool stays full.
            while (true)
            {
                synchronized(this.connections)
                {
                    if (this.getMaxConnections() > this.connections.size())
                    {
                        // createConnection runs with the connections lock held, so other pool
                        // calls wait until it returns.
                        newConnection = this.createConnection();
                        this.connections.addItem(key, newConnection);
                        this.onConnectionAdded(connection, newConnection);
                        break;
                    }
                }
                NotificationWatcher.sleep(1000);
            }
            // This event passes the factory's owner as sender, while closing, removed and
            // settingsChanged pass the pool itself.
            if (this.connectionCreatedHandler != null)
            {
                this.connectionCreatedHandler.invoke(this.getFactory().getOwner(), new ConnectionEventArgs(newConnection));
            }
            int socketTimeout;
            if (getSocketTimeout() > 0)
            {
                socketTimeout = getSocketTimeout();
            }
            else
            {
                socketTimeout = Timeout.DefaultTimeout;
            }
            newConnection.getStream().setReadTimeout(socketTimeout);
            newConnection.getStream().setWriteTimeout(socketTimeout);
            return newConnection;
        }
        finally
        {
            // Runs on every exit, including the early returns and exceptions, and replaces the
            // key's last-use time with now.
            if (this.lastUsed.containsKey(key))
            {
                this.lastUsed.removeItemByKey(key);
            }
            this.lastUsed.addItem(key, DateTime.getNow().Clone());
        }
    }

    /**
     * Removes and disposes the caller's connection, raising connectionClosing before and
     * connectionRemoved after. The closing handler runs outside the lock while the connection is
     * still in the map. The second lookup removes the entry only if the same instance is still
     * stored, so a connection that replaced it in the meantime is left alone. connectionRemoved is
     * raised even when there was nothing to close.
     */
    public void closeConnection()
    {
        long key;
        if (this.getMaxConnections() == 1)
        {
            key = this.mainConnectionKey;
        }
        else
        {
            key = NotificationWatcher.currentThread().getId();
        }

        Pop3ClientBase connection = null;
        synchronized(this.connections)
        {
            if (this.connections.containsKey(key))
            {
                connection = this.connections.get_Item(key);
            }
        }
        if (this.connectionClosingHandler != null && connection != null)
        {
            this.connectionClosingHandler.invoke(this, new ConnectionEventArgs(connection));
        }
        synchronized(this.connections)
        {
            if (connection != null && this.connections.containsKey(key) && this.connections.get_Item(key) == connection)
            {
                this.connections.removeItemByKey(key);
                synchronized(connection)
                {
                    connection.dispose();
                }
            }
        }
        if (this.connectionRemovedHandler != null)
        {
            this.connectionRemovedHandler.invoke(this, new EventArgs());
        }
    }

    /**
     * Copies and clears the map first, then handles each connection while the connections lock is
     * held. It waits up to 10000 on the connection's monitor and raises connectionClosing only if
     * the monitor was taken, but disposes the connection either way. Exceptions from the handler
     * or from dispose are swallowed per connection so the rest still close, and the monitor is
     * released only if it was entered. connectionRemoved is not raised here.
     */
    @Override
    public void dispose()
    {
        synchronized(this.connections)
        {
            Pop3ClientBase[] items = new Pop3ClientBase[this.connections.size()];
            this.connections.getValues().copyTo(Array.boxing(items), 0);
            this.connections.clear();
            for (int i = 0; i < items.length; i++)
            {
                Pop3ClientBase connection = items[i];
                boolean entered = false;
                try
                {
                    if (Monitor.tryEnter(connection, 10000))
                    {
                        entered = true;
                        if (this.connectionClosingHandler != null)
                        {
                            try
                            {
                                this.connectionClosingHandler.invoke(this,
                                    new ConnectionEventArgs(connection));
                            }
                            catch (RuntimeException x)
                            {
                            }
                        }
                    }
                    connection.dispose();
                }
                catch (RuntimeException x)
                {
                }
                finally
                {
                    if (entered)
                    {
                        Monitor.exit(connection);
                    }
                }
            }
        }
    }


    /**
     * Each event's instance initializer stores an invoker bound to that event in the matching
     * handler field below. Raising that field then calls every listener in the event's invocation
     * list.
     */
    public final Event<EventHandler> connectionCreated = new Event<EventHandler>()
    {
        {
            connectionCreatedHandler = new ConnectionCreatedInvoker(this);
        }
    };

    public final Event<EventHandler<ConnectionEventArgs>> connectionClosing = new Event<EventHandler<ConnectionEventArgs>>()
    {
        {
            connectionClosingHandler = new ConnectionClosingInvoker(this);
        }
    };

    public final Event<EventHandler> connectionRemoved = new Event<EventHandler>()
    {
        {
            connectionRemovedHandler = new ConnectionRemovedInvoker(this);
        }
    };

    public final Event<EventHandler> settingsChanged = new Event<EventHandler>()
    {
        {
            settingsChangedHandler = new SettingsChangedInvoker(this);
        }
    };

    /**
     * These fields must keep having no initializers. Field initializers run in textual order, so
     * one here would overwrite the invoker already stored by the event fields above.
     */
    EventHandler connectionCreatedHandler;
    EventHandler<ConnectionEventArgs> connectionClosingHandler;
    EventHandler connectionRemovedHandler;
    EventHandler settingsChangedHandler;
        
}
