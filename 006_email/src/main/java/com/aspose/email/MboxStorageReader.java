package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public abstract class MboxStorageReader implements IDisposable 
{
	private final Stream baseStream;
	private boolean disposed;

	private final boolean leaveOpen;

	/**
	 * Gets the stream associated with this reader.
	 * Always returns null.
	 */
	public InputStream getBaseStream()
	{
		return null;
	}
	
	Stream getStream()
	{
		return baseStream;
	}

	private long currentDataSize;

	/**
	 * Gets the size of the current data.
	 */
	public final long getCurrentDataSize()
	{
		return currentDataSize;
	}

	/**
	 * Sets the size of the current data.
	 */
	protected final void setCurrentDataSize(long value)
	{
		currentDataSize = value;
	}

	/**
	 * Initializes a new instance of the <see cref="MboxStorageReader"/> class. 
	 * @param stream mbox stream
	 * @param leaveOpen Set to true to prevent the stream from being disposed after dispose operation.
	 */
	MboxStorageReader(Stream stream, boolean leaveOpen)
	{
		if (stream == null)
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		this.leaveOpen = leaveOpen;
		baseStream = stream;		
	}

	/**
	 * Initializes a new instance 
	 * of the <see cref="MboxStorageReader"/> class using a stream.
	 * @param stream mbox stream
	 * @param leaveOpen Set to true to prevent the stream from being disposed after dispose operation.
	 */
	protected MboxStorageReader(InputStream stream, boolean leaveOpen)
	{
		this(Stream.fromJava(stream),leaveOpen);
	}

	/**
	 * Initializes a new instance of 
	 * the <see cref="MboxStorageReader"/> class.
	 * @param mboxFile mbox file path
	 * @param leaveOpen Set to true to prevent the stream from being disposed after dispose operation.
	 */
	protected MboxStorageReader(String mboxFile, boolean leaveOpen)
	{
		if (StringUtils.isNullOrEmpty(mboxFile))
			throw new ArgumentNullException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
        FileStream stream = null;
		try
		{
            stream = new FileStream(mboxFile, 3, 1);
            
            this.leaveOpen = leaveOpen;
            baseStream = stream;
		}
		catch (RuntimeException ex)
		{		
			if (stream != null)
				stream.close();
			throw ex;
		}		
	}

	public abstract MailMessage readNextMessage();

	public abstract MailMessage readNextMessage(String[] fromLine);

	/**
	 * Releases the resources held by this reader.
	 */
	@Override
	public final void dispose()
	{
		dispose(true);
		DisposeHelper.suppressFinalize(this);
	}

	protected void dispose(boolean disposing)
	{
		if (!disposed && disposing)
		{
			if (!leaveOpen)
				baseStream.dispose();
		}
		disposed = true;
	}
}
