package com.aspose.email;

import com.aspose.email.internal.core.FinalizerHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Abstact <see cref="T:com.aspose.email.Appender" /> class.
*/
public abstract class Appender implements IAppender, IDisposable
{
	private boolean initialized;
	private boolean closed;
	private IFormatter formatter;
	/** 
	 Initializes a new instance of the <see cref="T:com.aspose.email.Appender" /> class.
	*/
	protected Appender()
	{
		this.closed = false;
		this.initialized = false;
		this.formatter = new SimpleFormatter();
	}
	/** 
	 Initializes a new instance of the <see cref="T:com.aspose.email.Appender" /> class.
	 
	 @param formatter The formatter used to format messages before sending.
	*/
	protected Appender(IFormatter formatter)
	{
		if (null == formatter)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		this.closed = false;
		this.initialized = false;
		this.formatter = formatter;
	}
	/** 
	 Appends a header to the output stream.
	*/
	@Override
	public void appendHeader()
	{
	}
	/** 
	 When overridden in a derived class, appends the specified <see cref="T:com.aspose.email.LogEntry" />.
	 
	 @param entry The entry to log.
	*/
	@Override
	public abstract void append(LogEntry entry);
	/** 
	 Closes all output streams and releases any resources.
	*/
	public void close()
	{
		this.onClosing();
		this.closed = true;
	}
	protected final boolean getInitialized()
	{
		return this.initialized;
	}
	/** 
	 Initializes the appender.
	*/
	public void initialize()
	{
		this.onInitializing();
		this.initialized = true;
	}
	protected final boolean getClosed()
	{
		return this.closed;
	}
	void onClosing()
	{
	}
	void onInitializing()
	{
	}
	/** 
	 Gets or sets the formatter.
	 
	 @return The formatter.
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
	private boolean disposed;
	@Override
	public final void dispose()
	{
		dispose(true);
		FinalizerHelper.suppressFinalize(this);
	}
	protected void dispose(boolean disposing)
	{
		if (!disposed)
		{
			this.close();
			disposed = true;
		}
	}
	@Override
	protected void finalize() throws Throwable
	{
		dispose(false);
		super.finalize();
	}
}
