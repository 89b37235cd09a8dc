package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/** 
 This class represents mail storage reader in mbox format.
*/
public abstract class MboxStorageReader implements IDisposable
{
	/** 
	 A value indicating whether this instance is disposed.
	*/
	private boolean disposed;

	/** 
	 Stream reader leaveOpened property indicating if a reader needs to be closed.
	*/
	private final boolean leaveOpen;

	/** 
	 stream object.
	*/
	private final Stream stream;

	/** 
	 Obsolete; always returns null.
	*/
	@Deprecated
	public InputStream getBaseStream()
	{
		return null;
	}

	Stream getStream()
	{
		return stream;
	}

	/** 
	 For internal use only.
	*/
	private long currentDataSize;
	/** 
	 For internal use only.
	*/
	public final long getCurrentDataSize()
	{
		return currentDataSize;
	}
	protected final void setCurrentDataSize(long value)
	{
		currentDataSize = value;
	}

	/** 
	 Initializes a new instance of the  class.
	 
	 @param stream Stream object to read messages from.
	 @param leaveOpen Leaves stream opened if true.
	*/
	protected MboxStorageReader(InputStream stream, boolean leaveOpen)
	{
		this(Stream.fromJava(stream), leaveOpen);
	}

	MboxStorageReader(Stream stream, boolean leaveOpen)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}));
		}

		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}
	/** 
	 Initializes a new instance of the  class.
	 
	 @param fileName The file name to read messages from.
	 @param leaveOpen Leaves stream opened if true.
	*/
	protected MboxStorageReader(String fileName, boolean leaveOpen)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
		}

		FileStream stream = null;
		try
		{
			// mode 3 = open, access 1 = read
			stream = new FileStream(fileName, 3, 1);
			this.leaveOpen = leaveOpen;
			this.stream = stream;
		}
		catch (RuntimeException exception)
		{
			if (stream != null)
			{
				stream.close();
			}
			throw exception;
		}
	}

	/** 
	 Return next message from stream.
	 
	 @return Returns instance of  or null.
	*/
	public abstract MailMessage readNextMessage();

	/** 
	 Return next message from stream.
	 
	 @param options The array of options.
	 @return Returns instance of  or null.
	*/
	public abstract MailMessage readNextMessage(String[] options);

	/** 
	 Releases all resources used by this Java reader.
	*/
	@Override
	public final void dispose()
	{
		dispose(true);
		com.aspose.email.internal.core.GcHelper.suppressFinalize(this);
	}

	/** 
	 Disposes this instance.
	 
	 @param disposing Dispose all resources if true, otherwise does not
	 dispose reader's internal stream.
	*/
	protected void dispose(boolean disposing)
	{
		if (!disposed)
		{
			if (disposing)
			{
				if (!leaveOpen)
				{
					stream.dispose();
				}
			}
		}

		disposed = true;
	}
}
