/*
 * Base for MBOX writers: subclasses append messages to the stream held here through writeMessage.
 * When built over a java.io.OutputStream, writes go to an in-memory buffer and reach that output
 * only on flush, which dispose also calls before it releases the buffer. A file name opens a file
 * stream instead, and leaveOpen decides whether dispose disposes the held stream.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.io.StreamCopier;

import java.io.InputStream;

/** 
 Provides class for writing data to MBOX storage.
*/
public abstract class MboxStorageWriter implements IDisposable
{
	private boolean disposed = false;

	MboxStorageWriter(Stream stream, boolean leaveOpen)
	{
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}

	public MboxStorageWriter(java.io.OutputStream stream, boolean leaveOpen)
	{
		// The caller's OutputStream is kept in its own field and is never closed here; the
		// MemoryStream holds the output until flush.
		this(new MemoryStream(), leaveOpen);
		this.outputStream = stream;
	}

	public MboxStorageWriter(String fileName, boolean leaveOpen)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName", "File name can not be null or empty");
		}

		FileStream fs = null;
		try
		{
			fs = new FileStream(fileName, 4, 3);
			this.leaveOpen = leaveOpen;
			this.stream = fs;
		}
		catch (RuntimeException ex)
		{
			if (fs != null)
			{
				fs.close();
			}
			throw ex;
		}
	}

	private boolean leaveOpen;
	private Stream stream;
	private java.io.OutputStream outputStream;

	Stream getStream()
	{
		return this.stream;
	}

	public InputStream getBaseStream()
	{
		return getStream().toInputStream();
	}

	public abstract void writeMessage(MailMessage value);

	@Override
	public void dispose()
	{
		this.flush();
		this.dispose(true);
		GC.suppressFinalize(this);
	}

	protected void dispose(boolean disposing)
	{
		if (!disposed && disposing)
		{
			if (!this.leaveOpen)
			{
				this.stream.dispose();
			}
		}
		disposed = true;
	}

	/**
	 * Buffer position recorded after the previous flush and passed to StreamCopier.copy on the
	 * next one; it stays 0 when no OutputStream was given.
	 */
	long position = 0;

	public void flush()
	{
		if (this.outputStream != null)
		{
			StreamCopier.copy(this.stream, this.outputStream, position);
			position = this.stream.getPosition();
		}
	}
}
