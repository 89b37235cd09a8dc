/*
 * Base for log appenders: it tracks whether the appender has been initialized and closed, holds
 * the formatter for entries, and leaves append to subclasses. initialize and close run the
 * onInitialize and onClose hooks before setting their flags. Disposal, whether explicit or from
 * the finalizer, closes the appender at most once.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Base class for all appender implementations
 */
public abstract class Appender implements IAppender, IDisposable {
    private boolean initialized;
    private boolean closed;
    private IFormatter formatter;

    protected Appender() {
        closed = false;
        initialized = false;
        // Without an explicit formatter, a SimpleFormatter is used.
        formatter = new SimpleFormatter();
    }

    protected Appender(IFormatter formatter) {
        if (null == formatter) {
            throw new ArgumentNullException(zbfi.a(new byte[]{}));
        }

        this.closed = false;
        this.initialized = false;
        this.formatter = formatter;
    }

    @Override
    public void appendHeader() {
    }

    @Override
    public abstract void append(LogEntry t);

    public void close() {
        // The flag is set only after the hook returns, so if onClose throws, the appender is not
        // marked closed.
        this.onClose();
        this.closed = true;
    }

    protected final boolean getInitialized() {
        return initialized;
    }

    public void initialize() {
        this.onInitialize();
        this.initialized = true;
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

    /**
     * Performs application-defined tasks associated with freeing, releasing,
     * or resetting unmanaged resources.
     */
    @Override
    public final void dispose() {
        this.dispose(true);
        // dispose(true) has already closed the appender, so the finalizer need not run again.
        com.aspose.email.internal.core.GcUtil.suppressFinalize(this);
    }

    private boolean disposed;

    protected void dispose(boolean disposing) {
        // disposing is not consulted, so finalize also reaches close; the disposed flag keeps it
        // to one call.
        if (!this.disposed) {
            this.close();
            this.disposed = true;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        this.dispose(false);
        super.finalize();
    }
}
