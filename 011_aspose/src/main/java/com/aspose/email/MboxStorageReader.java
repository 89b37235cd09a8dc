package com.aspose.email;

import com.aspose.email.private_.io.StreamUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;
import com.aspose.ms.System.IllegalArgumentException;

import java.io.InputStream;

public abstract class MboxStorageReader implements IDisposable
{
	// Constructors
	MboxStorageReader(Stream stream, boolean leaveOpen)
	{
		// A null stream is rejected before any field is set.
		if (stream == null)
		{
			throw new IllegalArgumentException("stream");
		}

		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}

	public MboxStorageReader(InputStream stream, boolean leaveOpen)
	{
		// The InputStream is converted to a Stream first. The null check then applies to the
		// converted result.
		this(StreamUtils.fromInputStream(stream), leaveOpen);
	}

	private Stream stream;
	/** 
	 The base stream.
	 @return The base stream.
	*/
	final Stream getStream()
	{
		return stream;
	}

	private boolean leaveOpen;
	private boolean disposed = false;
	// Methods
	/** 
	 Gets the base stream.
	 @return The base stream.
	*/
	public InputStream getBaseStream()
	{
		return this.getStream().toInputStream();
	}

	/** 
	 Reads next message from the mbox storage.
	 @return Next message from the mbox storage.
	*/
	public abstract MailMessage readNextMessage();

	/** 
	 Disposes the resources.
	*/
	public void dispose()
	{
		// disposed is set after every call, so this body runs at most once.
		if (!disposed)
		{
			boolean b1 = true;
			if (!leaveOpen)
			{
				Stream baseStream = stream;
				baseStream.close();
			}
		}
		disposed = true;
	}
}
