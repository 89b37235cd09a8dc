package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Base appender which formats log entry according to predefined {@link IFormatter} and then writes it.</p>
*/
public abstract class Appender implements IAppender, IDisposable
{
    private boolean initialized;
    private boolean closed;
    private IFormatter formatter;

    /** 
     <p>Creates Appender with default formatter.</p>
    */
    protected Appender()
    {
        closed = false;
        initialized = false;
        formatter = new SimpleFormatter();
    }

    /** 
     <p>Creates Appender with provided formatter.</p>
     
     @param formatter The formatter used to format log entries.
    */
    protected Appender(IFormatter formatter)
    {
        if (null == formatter)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        closed = false;
        initialized = false;
        this.formatter = formatter;
    }

    /** 
     <p>Appends header to string returned by appender.</p>
    */
    @Override
    public void appendHeader()
    {

    }

   /** 
     <p>Appends log entry to string returned by appender.</p>
     
     @param logEntry Log entry to be appended.
    */
    @Override
    public abstract void append(LogEntry logEntry);

   /** 
     <p>Closes appender's stream.</p>
    */
    public void close()
    {
        releaseResources();
        closed = true;
    }

    protected final boolean getInitialized()
    {
        return initialized;
    }

   /** 
     <p>Initializes appender's stream.</p>
    */
    public void initialize()
    {
        onInitialize();
        initialized = true;
    }

    protected final boolean getClosed()
    {
        return closed;
    }

    /** 
     <p>Releases resources used by appender.</p>
    */
    void releaseResources()
    {

    }

    /** 
     <p>Performs additional initialize.</p>
    */
    void onInitialize()
    {

    }

   /** 
     <p>Returns formatter used by appender.</p> 
     
     @return Formatter used by appender.
    */
    @Override
    public final IFormatter getFormatter()
    {
        return formatter;
    }

   /** 
     <p>Sets formatter used by appender.</p>
     
     @param value Formatter used by appender. 
    */
    @Override
    public final void setFormatter(IFormatter value)
    {
        formatter = value;
    }

    private boolean disposed;

    /**
     * Releases all resources used by the Appender.
     */
    @Override
    public final void dispose()
    {
        dispose(true);
        com.aspose.email.internal.core.DisposeHelper.suppressFinalize(this);
    }

    /**
     * Releases un-managed and - optionally - managed resources
     * @param disposing <code>true</code> to release both managed and un-managed resources;
     * <code>false</code> to release only un-managed resources.
     * @memberof Appender
     */
    protected void dispose(boolean disposing)
    {
        if (!disposed)
        {
            close();
            disposed = true;
        }
    }

    @Override
    protected void finalize()
        throws
        Throwable
    {
        dispose(false);
        super.finalize();
    }
}
