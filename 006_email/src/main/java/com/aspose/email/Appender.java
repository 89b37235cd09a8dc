package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 *  Represents the abstract log appender
 */
public abstract class Appender implements IAppender, IDisposable {
    /**
     * True if this appender instance has been initialized.
     */
    private boolean a;
    
    /**
     * True if this appender instance has been closed.
     */
    private boolean b;
    
    private IFormatter c;
    
   /**
    *  Initializes a new instance of the Appender class.
    */
    protected Appender() {
        this.b = false;
        this.a = false;
        this.c = new SimpleFormatter();
    }
    
    /**
     *  Initializes a new instance of the Appender class.
     */
    protected Appender(IFormatter formatter) {
        if(null == formatter)
            throw new ArgumentNullException(zbfa.a(new byte[]{}));
        
        this.b = false;
        this.a = false;
        this.c = formatter;    
    }
    
    /**
     *  Appends a header; does nothing by default.
     */
    @Override
    public void appendHeader() { }
    
    /**
     * Subclasses should implement this method to perform actual logging.
     * 
     * Implementers of this method may generate additional data as necessary from the
     * event stored in the LogEntry object but should not modify it.
     * 
     * @param logEntry the Log Entry 
     */
    @Override
    public abstract void append(LogEntry logEntry);
    
    /**
     * Tries to close this instance of the appender.
     * 
     * Once closed an appender instance will not publish any events.
     */
    public void close() {
        this.a();
        this.b = true;    
    }
    
    protected final boolean getInitialized() {
        return this.a;    
    }

    /**
     * Initializes this appender instance. Derivations might put here files opening and other stuff.
     * 
     * When implementing an initialize, call this base method. 
     */
    public void initialize() {
        this.b();
        this.a = true;        
    }
    
    protected final boolean getClosed() {
        return this.b;    
    }
    
    /**
     * This should be overwritten.
     */
    void a() { }
    
    /**
     * This should be overwritten.
     */
    void b() { }
    
    /**
     * Gets or sets the formatter.
     */
    @Override
    public final IFormatter getFormatter() {
        return c;    
    }
    
    @Override
    public final void setFormatter(IFormatter value) {
        c = value;
    }
    
    private boolean d;

    @Override
    public final void dispose() {
        this.dispose(true);
        com.aspose.email.internal.b.zs.a(this);
    }

    protected void dispose(boolean disposing) {
        if (!d)
        {
            this.close();
            d = true;
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        this.dispose(false);
        super.finalize();
    }
}
