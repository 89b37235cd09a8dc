package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hf.ActionRunner;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class MboxStorageWriter implements IDisposable, java.io.Closeable
{
	private final boolean leaveOpen;
	private boolean isDisposed;
	private final Stream stream;
	private OutputStream outputStream;

	/** 
	 Initializes a new instance of the [MboxStorageWriter] class.
	 
	 @param nativeStream Mbox storage output stream.
	 @param leaveOpen true - if <code>MboxStorageWriter</code> class need to leave stream open; otherwise, false.
	*/
	protected MboxStorageWriter(OutputStream nativeStream, boolean leaveOpen)
	{
		this(new MemoryStream(), leaveOpen);
		this.outputStream = nativeStream;
	}

	/** 
	 Initializes a new instance of the [MboxStorageWriter] class.
	 
	 @param stream Mbox storage stream.
	 @param leaveOpen true - if <code>MboxStorageWriter</code> class need to leave stream open; otherwise, false.
	*/
	protected MboxStorageWriter(Stream stream, boolean leaveOpen)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
		}

		this.leaveOpen = leaveOpen;
		this.stream = stream;
		ensureLineTerminated(this.stream);
	}

	/** 
	 Initializes a new instance of the [MboxStorageWriter] class.
	 
	 @param path Physical name of the mbox file to store.
	 @param leaveOpen true - if <code>MboxStorageWriter</code> class need to leave stream open; otherwise, false.
	*/
	protected MboxStorageWriter(String path, boolean leaveOpen)
	{
		if (StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
		}

		FileStream fileStream = null;

		try
		{
			fileStream = new FileStream(path, 4, 3);
			this.leaveOpen = leaveOpen;
			this.stream = fileStream;
			ensureLineTerminated(this.stream);
		}
		catch (RuntimeException ex)
		{
			if (fileStream != null)
			{
				fileStream.close();
			}

			throw ex;
		}
	}

	/** 
	 Not supported; always returns null.
	 
	*/
	@Deprecated
	public InputStream getBaseStream()
	{
		return null;
	}

	/** 
	 Gets mbox storage stream.
	 
	 <value>Mbox storage stream.</value>
	*/
	Stream getStream()
	{
		return this.stream;
	}

	/** 
	 Appends a message to mbox storage.
	 
	 @param message Message to store.
	 @return Message id.
	*/
	public abstract String writeMessage(MailMessage message);

	/** 
	 Appends a message to mbox storage.
	 
	 @param message Message to store.
	 @param newLines Additional values for writing.
	 @return Message id.
	*/
	public abstract String writeMessage(MailMessage message, String[] newLines);

	/** 
	 Flushes and closes the writer.
	 
	*/
	@Override
	public final void dispose()
	{
		this.flush();
		this.dispose(true);
		com.aspose.email.internal.core.FinalizerHelper.suppressFinalize(this);
	}

	@Override
	public void close()
	{
		this.dispose();
	}

	protected void dispose(boolean disposing)
	{
		if (!this.isDisposed)
		{
			if (disposing)
			{
				if (!this.leaveOpen)
				{
					this.stream.dispose();
				}
			}

			this.isDisposed = true;
		}
	}

	// Appends CRLF when existing content does not end with a line break.
	private static void ensureLineTerminated(Stream stream)
	{
		if (stream.getLength() > 0)
		{
			int lastValue = 0;
			stream.seek(-1, 2);
			lastValue = stream.readByte();

			if (lastValue != 10 && lastValue != 13)
			{
				stream.writeByte((byte)13);
				stream.writeByte((byte)10);
			}
		}
	}

	long flushedPosition = 0;

	public void flush()
	{
		if (this.outputStream != null)
		{
			ActionRunner.copyStream(this.stream, this.outputStream, this.flushedPosition);
			this.flushedPosition = this.stream.getPosition();
		}
		else
		{
			this.stream.flush();
		}
	}
}
