/*
 * Base class for one pooled client connection. It keeps the pool that made it, the options,
 * channels, host and logger given at construction, and flags for connected, secured, opened and
 * disposing. Outgoing bytes collect in an OutputBuffer, and flush writes them to the current
 * LoggingStream under syncRoot, which also guards the stream getter and setter. createSession
 * wraps a TransportConnector in a new started LoggingStream. Subclasses supply execute and
 * handleCommand. dispose shuts the stream down once and resets the secured and opened flags.
 */
package com.aspose.email;

import com.aspose.email.internal.m.ConnectionOptions;
import com.aspose.email.internal.y.Tracker;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;

abstract class Pop3ClientBase implements IDisposable
{
    private Pop3ClientFactoryBase pool;
    private ConnectionOptions options;
    private SocksProxy proxy;
    private boolean secured;
    private boolean opened;
    private Logger logger;
    private boolean connected;
    private String host;
    private OutputBuffer buffer = new OutputBuffer();
    private boolean disposing;
    /**
     * Lock for stream only. flush, dispose, getStream and setStream take it, while the boolean
     * flags are read and written without it.
     */
    protected Object syncRoot = new Object();
    private IContentSource[] channels;
    private Tracker tracker;
    private int timeout = 100000;
    private int bufferSize = 256;
    protected LoggingStream stream;
    /**
     * Starts as an empty array, so getCommands returns a non-null array until a subclass assigns
     * something else.
     */
    protected String[] commands = new String[0];

    /**
     * proxy, tracker and stream are left null here and are set only through their setters.
     */
    protected Pop3ClientBase(Pop3ClientFactoryBase pool, ConnectionOptions options, IContentSource[] channels, String host, Logger logger)
    {
        this.host = host;
        this.pool = pool;
        this.options = options;
        this.channels = channels;
        this.logger = logger;
    }

    public Pop3ClientFactoryBase getPool()
    {
        return this.pool;
    }

    public void setBufferSize(int value)
    {
        this.bufferSize = value;
    }

    public String[] getCommands()
    {
        return this.commands;
    }

    /**
     * Reads under syncRoot so that a stream set, or cleared by dispose, on another thread is seen
     * here.
     */
    public LoggingStream getStream()
    {
        synchronized(syncRoot)
        {
            return this.stream;
        }
    }

    public void setStream(LoggingStream value)
    {
        synchronized(syncRoot)
        {
            this.stream = value;
        }
    }
    /**
     * @return the channels
     */
    public IContentSource[] getChannels()
    {
        return channels;
    }

    /**
     * @return the options
     */
    public ConnectionOptions getOptions()
    {
        return options;
    }

    /**
     * @return the proxy
     */
    public SocksProxy getProxy()
    {
        return proxy;
    }

    /**
     * @param proxy
     *            the proxy to set
     */
    public void setProxy(SocksProxy proxy)
    {
        this.proxy = proxy;
    }

    /**
     * @return the disposing
     */
    public boolean isDisposing()
    {
        return disposing;
    }

    /**
     * @param disposing
     *            the disposing to set
     */
    public void setDisposing(boolean disposing)
    {
        this.disposing = disposing;
    }

    /**
     * @return the connected
     */
    public boolean isConnected()
    {
        return connected;
    }

    /**
     * @param connected
     *            the connected to set
     */
    public void setConnected(boolean connected)
    {
        this.connected = connected;
    }

    /**
     * @return the buffer
     */
    public OutputBuffer getBuffer()
    {
        return buffer;
    }

    boolean isOpened()
    {
        return opened;
    }

    void setOpened(boolean opened)
    {
        this.opened = opened;
    }

    /**
     * @return the secured
     */
    public boolean isSecured()
    {
        return secured;
    }

    /**
     * @param secured
     *            the secured to set
     */
    public void setSecured(boolean secured)
    {
        this.secured = secured;
    }

    /**
     * @return the timeout
     */
    public int getTimeout()
    {
        return timeout;
    }

    /**
     * @param timeout
     *            the timeout to set
     */
    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    /**
     * @return the tracker
     */
    public Tracker getTracker()
    {
        return tracker;
    }

    /**
     * @param tracker
     *            the tracker to set
     */
    public void setTracker(Tracker tracker)
    {
        this.tracker = tracker;
    }

    /**
     * The session gets TimeSpan.MaxValue as its timeout and this client's host and logger, and it
     * is started before it is returned. It is not stored in stream, so flush will not use it
     * unless it is passed to setStream.
     */
    public LoggingStream createSession(TransportConnector connection)
    {
        LoggingStream session = new LoggingStream(connection,
            TimeSpan.MaxValue.Clone(), false, this.host, this.logger);
        session.start(this, null);
        return session;
    }

    /**
     * Writes the whole buffered content in one call. clear runs only after the lock is released
     * and only if write returned. If stream is null, as after dispose, the write throws and the
     * buffer keeps its bytes.
     */
    public void flush()
    {
        synchronized(this.syncRoot)
        {
            this.stream.write(this.buffer.getBytes(), 0, this.buffer.getLength());
        }
        this.buffer.clear();
    }

    protected abstract void execute(String[] commands);

    public abstract void handleCommand(String command, int index);

    /**
     * Only a call made while disposing is still false shuts down and drops the stream. Later calls
     * just reset the flags. A RuntimeException from shutdown is caught and ignored, and the flag
     * updates below it are then skipped, so disposing stays false.
     */
    @Override
    public void dispose()
    {
        try
        {
            if (!isDisposing())
            {
                synchronized(syncRoot)
                {
                    if (stream != null)
                    {
                        stream.shutdown();
                        // Cleared inside the lock so that getStream on other threads returns null
                        // rather than the closed stream.
                        stream = null;
                    }
                }
            }
            setDisposing(true);
            setSecured(false);
            setOpened(false);
        }
        catch (RuntimeException x)
        {
        }
    }

}
