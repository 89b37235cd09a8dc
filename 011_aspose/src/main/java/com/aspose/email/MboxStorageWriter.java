/*
 * Base class for mbox writers. A subclass writes into the inner stream, and when the writer was
 * built from an OutputStream, flush copies newly written bytes out to it. position records the
 * stream length at the last flush. dispose flushes first, then disposes the inner stream unless
 * leaveOpen is set.
 */
package com.aspose.email;

import com.aspose.email.private_.io.StreamUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.ms.System.IllegalArgumentException;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class MboxStorageWriter implements IDisposable
{
	// Constructors
	MboxStorageWriter(Stream stream, boolean leaveOpen)
	{
		if (stream == null)
		{
			throw new IllegalArgumentException("stream");
		}

		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}

	public MboxStorageWriter(OutputStream stream, boolean leaveOpen)
	{
		// Messages are buffered in memory; they reach the caller's OutputStream only through flush
		// or dispose.
		this(new MemoryStream(), leaveOpen);
		this.outputStream = stream;
	}

	private Stream stream;
	final Stream getStream()
	{
		return stream;
	}

	private boolean leaveOpen;
	private boolean disposed = false;
	private OutputStream outputStream;
	private long position = 0;

	/** 
	 Gets the base stream.
	 @return The base stream.
	*/
	public InputStream getBaseStream()
	{
		return this.getStream().toInputStream();
	}

	/** 
	 Writes MailMessage to the stream.
	 @param message The MailMessage to be written.
	*/
	public abstract void writeMessage(MailMessage message);

	/** 
	 Disposes the resources.
	*/
	public void dispose()
	{
		// Flush runs on every call to dispose, including repeated calls after the writer has been
		// disposed.
		this.flush();
		if (!disposed)
		{
			boolean b1 = true;
			if (!leaveOpen)
			{
				Stream baseStream = stream;
				baseStream.dispose();
			}
		}
		disposed = true;
	}

	/** 
	 Flushes the writer.
	*/
	public void flush()
	{
		if (outputStream != null)
		{
			// Passing position and then moving it to the stream length keeps repeated flushes from
			// copying bytes sent earlier; for example, after 100 bytes position is 100.
			StreamUtils.copyTo(stream, outputStream, position);
			position = stream.getLength();
		}
	}
}
