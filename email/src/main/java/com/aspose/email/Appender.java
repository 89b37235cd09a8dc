package com.aspose.email;

import com.aspose.email.internal.common.FinalizerHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 If you need to create your custom appender you may do so by deriving
 from this abstract class (or implement IAppender interface). 
 */
public abstract class Appender implements IAppender, IDisposable
{
    private boolean initialized;
    private boolean closed;
	private IFormatter formatter;

    /**
     Initializes a new instance of the \link Appender \endlink.
     */
    protected Appender()
    {
        this.closed = false;
        this.initialized = false;
        this.formatter = new SimpleFormatter();
    }

    /**
     Initializes a new instance of the \link Appender \endlink
     with the specified IFormatter.
     */
    protected Appender(IFormatter formatter)
    {
        if (null == formatter)
        {
            throw new ArgumentNullException(zblm.a(new byte[]{}));
        }

        this.closed = false;
        this.initialized = false;
        this.formatter = formatter;
    }

    /**
     Appends the header to log file.
     */
    @Override
    public void appendHeader()
    {
    }

    /**
     Write log entry to stream.
     */
    @Override
    public abstract void append(LogEntry entry);

    /**
     Closes this Appender.
     */
    public void close()
    {
        this.onClose();
        this.closed = true;
    }

    /**
     Gets a value indicating whether this Appender has been initialized.
     */
    protected final boolean getInitialized()
    {
        return this.initialized;
    }

    /**
     Performs initialization of this Appender.
     */
    public void initialize()
    {
        this.onInitialize();
        this.initialized = true;
    }

    /**
     Gets a value indicating whether this Appender has been closed.
     */
    protected final boolean getClosed()
    {
        return this.closed;
    }

    /**
     Performs Close of this Appender.
     */
    void onClose()
    {
    }

    /**
     Performs Initialize of this Appender.
     */
    void onInitialize()
    {
    }

    /**
     Gets or sets the formatter for message.
     */
    @Override
    public final IFormatter getFormatter()
    {
        return this.formatter;
    }

    @Override
    public final void setFormatter(IFormatter value)
    {
        this.formatter = value;
    }

    /**
     Releases all resources used by the Appender.
     */
    @Override
    public final void dispose()
    {
        dispose(true);
        FinalizerHelper.suppressFinalize(this);
    }

    private boolean disposed;

    /**
     Closes the Appender once; later calls do nothing.
     */
    protected void dispose(boolean disposing)
    {
        if (!this.disposed)
        {
            this.close();
            this.disposed = true;
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        dispose(false);
        super.finalize();
    }
}
