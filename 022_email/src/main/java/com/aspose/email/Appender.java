/*
 * Base class for log appenders that keeps an initialized flag, a closed flag and a formatter,
 * which defaults to a SimpleFormatter. Subclasses supply append and may override the onInitialize
 * and onClose hooks. initialize and close run the hook first and set their flag only after it
 * returns, so a hook that throws leaves the flag unchanged. Disposal, whether explicit or from
 * finalize, goes through dispose(boolean).
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectDisposer;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class Appender implements IAppender, IDisposable {
    private boolean initialized;
    private boolean closed;
    private IFormatter formatter;

    
    protected Appender() {
        closed = false;
        initialized = false;
        formatter = new SimpleFormatter();
    }
    
    /**
     * Throws ArgumentNullException for a null formatter before any field is set.
     */
    protected Appender(IFormatter formatter) {
        if (null == formatter) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[] {
            }));
        }
        closed = false;
        initialized = false;
        this.formatter = formatter;
    }
    
    @Override
    public void appendHeader() {
    }
    
    @Override
    public abstract void append(LogEntry logEntry);
    
    public void close() {
        onClose();
        closed = true;
    }
    
    protected final boolean getInitialized() {
        return initialized;
    }
    
    public void initialize() {
        onInitialize();
        initialized = true;
    }
    
    protected final boolean getClosed() {
        return closed;
    }
    
    void onClose() {
    }
    
    void onInitialize() {
    }
    
    @Override
    public final IFormatter getFormatter() {
        return formatter;
    }
    
    @Override
    public final void setFormatter(IFormatter value) {
        formatter = value;
    }
    
    private boolean disposed;
    
    @Override
    public final void dispose() {
        dispose(true);
        ObjectDisposer.suppressFinalize(this);
    }
    
    /**
     * The disposing argument is not read, so both paths close the appender, and the disposed flag
     * stops a second close through this method.
     */
    protected void dispose(boolean disposing) {
        if (!disposed) {
            close();
            disposed = true;
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        dispose(false);
        super.finalize();
    }}
