/*
 * Base for MBOX readers: a subclass pulls messages one at a time from the stream held here through
 * readNextMessage, and dispose releases that stream unless leaveOpen was set. Each constructor
 * either stores the given stream or opens a file stream from the name, and rejects a null stream
 * or an empty name.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import com.aspose.ms.System.StringHelper;

import java.io.InputStream;

/** 
 Provides class for reading data from MBOX storage.
*/
public abstract class MboxStorageReader implements IDisposable
{
	private boolean disposed = false;

	MboxStorageReader(Stream stream, boolean leaveOpen)
	{
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}

	public MboxStorageReader(InputStream stream, boolean leaveOpen)
	{
		this(Stream.wrap(stream), leaveOpen);
	}

	public MboxStorageReader(String fileName, boolean leaveOpen)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName", "File name can not be null or empty");
		}

		FileStream fs = null;
		try
		{
			fs = new FileStream(fileName, 3, 1);
			this.leaveOpen = leaveOpen;
			this.stream = fs;
		}
		catch (RuntimeException ex)
		{
			// Reached only when a runtime exception follows the open; the file is closed before
			// the exception is rethrown.
			if ( fs != null)
			{
				fs.close();
			}
			throw ex;
		}
	}

	private boolean leaveOpen;
	private Stream stream;
	Stream getStream()
	{
		return this.stream;
	}

	public InputStream getBaseStream()
	{
		return getStream().toInputStream();
	}

	public abstract MailMessage readNextMessage();

	@Override
	public void dispose()
	{
		this.dispose(true);
		GC.suppressFinalize(this);
	}

	/**
	 * The disposed flag makes a second call do nothing, and leaveOpen true leaves the stream for
	 * the caller to close.
	 */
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
}
