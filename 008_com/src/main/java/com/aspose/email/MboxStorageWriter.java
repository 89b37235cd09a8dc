package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/** 
 This class represents mail storage writer in mbox format.
*/
public abstract class MboxStorageWriter implements IDisposable
{
	/** 
	 A value indicating whether this instance is disposed.
	*/
	private boolean disposed;

	/** 
	 Stream writer leaveOpened property indicating if a writer needs to be closed.
	*/
	private final boolean leaveOpen;

	/** 
	 Writing stream.
	*/
	private final Stream stream;

	private OutputStream outputStream;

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
	 Initializes a new instance of the  class.
	 
	 @param stream Stream object where to write messages to.
	 @param leaveOpen Leaves stream opened if true.
	*/
	protected MboxStorageWriter(OutputStream stream, boolean leaveOpen)
	{
		this(new MemoryStream(), leaveOpen);

		this.outputStream = stream;
	}

	MboxStorageWriter(Stream stream, boolean leaveOpen)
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
	 
	 @param fileName The file name to write messages to.
	 @param leaveOpen Leaves stream opened if true.
	*/
	protected MboxStorageWriter(String fileName, boolean leaveOpen)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
		}

		FileStream stream = null;
		try
		{
			// mode 4 = open or create, access 3 = read/write
			stream = new FileStream(fileName, 4, 3);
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
	 Write message to stream.
	 
	 @param message Instance of  to be saved
	*/
	public abstract void writeMessage(MailMessage message);

	/** 
	 Write message to stream.
	 
	 @param message Instance of  to be saved
	 @param options Options array to write message.
	*/
	public abstract void writeMessage(MailMessage message, String[] options);

	/** 
	 Releases all resources used by this Java writer.
	*/
	@Override
	public final void dispose()
	{
		flush();
		dispose(true);
		com.aspose.email.internal.core.GcHelper.suppressFinalize(this);
	}

	/** 
	 Disposes this instance.
	 
	 @param disposing Dispose all resources if true, otherwise does not
	 dispose writer's internal stream.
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

	long lastFlushPosition = 0L;

	public void flush()
	{
		if (this.outputStream != null)
		{
			// copy what was buffered since the last flush to the output stream
			com.aspose.email.internal.ht.StreamSaver.copyFromPosition(stream, this.outputStream, lastFlushPosition);
			lastFlushPosition = stream.getPosition();
		}
		else
		{
			stream.flush();
		}
	}
}
