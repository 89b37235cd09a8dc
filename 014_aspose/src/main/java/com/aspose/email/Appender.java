package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Provides a base class for implementing the `IAppender` interface.
*/
public abstract class Appender implements IAppender, IDisposable
{
	private boolean initialized;
	private boolean closed;
	private IFormatter formatter;


	/** 
	 Creates a new Appender instance 
		with `SimpleFormatter` as default formatter. 
	*/
	protected Appender()
	{
		closed = false;
		initialized = false;
		formatter = new SimpleFormatter();
	}

	/** 
	 Creates a new Appender instance 
		with specified formatter.
	 @param formatter The formatter for this appender.
	*/
	protected Appender(IFormatter formatter)
	{
		if (null == formatter)
		{
			throw new ArgumentNullException(zbpi.a(new byte[]{}));
		}

		closed = false;
		initialized = false;
		this.formatter = formatter;
	}


	/** 
	  Append header to log.
	*/
	@Override
	public void appendHeader()
	{
	}


	/** 
	 Appends new data to log.
	 @param entry The log entry.
	*/
	@Override
	public abstract void append(LogEntry entry);

	/** 
	  Closes the appender stream.
	*/
	public void close()
	{
		onClose();
		closed = true;
	}

	protected final boolean getInitialized()
	{
		return initialized;
	}

	/** 
	  Initializes the appender stream.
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
	  Provides custom implementation for IAppender.Close method.
	*/
	void onClose()
	{
	}

	/**
	  Provides custom implementation for IAppender.Initialize method.
	*/
	void onInitialize()
	{
	}

	/**
	  Gets the log entry formatter.
	*/
	@Override
	public final IFormatter getFormatter()
	{
		return formatter;
	}

	/**
	  Sets the log entry formatter.
	*/
	@Override
	public final void setFormatter(IFormatter value)
	{
		formatter = value;
	}


	private boolean disposed;

	@Override
	public final void dispose()
	{
		dispose(true);
		DisposeHelper.suppressFinalize(this);
	}

	protected void dispose(boolean disposing)
	{
		if (!disposed)
		{
			close();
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
