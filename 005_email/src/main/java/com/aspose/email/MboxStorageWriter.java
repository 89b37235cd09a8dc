package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class MboxStorageWriter implements IDisposable
{
	private boolean disposed;
	private final boolean leaveOpen;
	private final Stream stream;
	private OutputStream outputStream;
	
	/** 
	 Initializes a new instance of the MboxStorageWriter class.
	 @param stream The stream.
	 @param leaveOpen if set to true the stream will be left open after disposing of this object. Otherwise the stream will be closed.
	*/
	protected MboxStorageWriter(OutputStream stream, boolean leaveOpen)
	{
		this(new MemoryStream(), leaveOpen);
		outputStream = stream;
	}
	
	MboxStorageWriter(Stream stream, boolean leaveOpen)
	{
		if (stream == null)
		throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}
	
	/** 
	 Initializes a new instance of the MboxStorageWriter class with a filename.
	 @param fileName Name of the file.
	 @param leaveOpen if set to true the stream will be left open after disposing of this object. Otherwise the stream will be closed.
	*/
	protected MboxStorageWriter(String fileName, boolean leaveOpen)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		FileStream stream = null;
		try
		{
			stream = new FileStream(fileName, 4, 3);
			this.leaveOpen = leaveOpen;
			this.stream = stream;
			return;
		}
		catch (RuntimeException e)
		{
			if (stream != null)
			stream.close();
			throw e;
		}
	}
	
	/** 
	 Deprecated; always returns null.
	*/
	@Deprecated
	public InputStream getBaseStream()
	{
		return null;
	}
	
	/** 
	 The underlying stream.
	*/
	Stream getStream()
	{
		return stream;
	}
	
	public abstract void writeMessage(MailMessage message);
	public abstract void writeMessage(MailMessage message, String[] options);
	
	/** 
	 Flushes, disposes the object and optionally closes the underlying stream.
	*/
	@Override
	public final void dispose()
	{
		this.flush();
		this.dispose(true);
		com.aspose.email.internal.core.GcUtil.suppressFinalize(this);

	}
	
	protected void dispose(boolean disposing)
	{
		if (!disposed && disposing && !leaveOpen)
		stream.dispose();
		disposed = true;
	}
	
	long lastPosition = 0L;
	public void flush()
	{
		if (this.outputStream != null)
		{
			com.aspose.email.internal.ht.SaveDispatcher.copy(stream, outputStream, lastPosition);
			this.lastPosition = stream.getPosition();
		}
		else
		this.stream.flush();
	}
}
