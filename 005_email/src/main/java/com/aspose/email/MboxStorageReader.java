package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public abstract class MboxStorageReader implements IDisposable
{
	
	private boolean disposed;
	private final boolean leaveOpen;
	private final Stream stream;
	private long currentDataSize;
	
	// Initializes a new instance of the MboxStorageReader class.
	// @param stream The stream.
	// @param leaveOpen if set to true the stream will be left open after disposing of this object. Otherwise the stream will be closed.
	protected MboxStorageReader(InputStream stream, boolean leaveOpen) {
		this(Stream.fromJava(stream), leaveOpen);
	}
	
	MboxStorageReader(Stream stream, boolean leaveOpen)
	{
		if (stream == null) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		}
		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}
	
	// Initializes a new instance of the MboxStorageReader class with a filename.
	// @param fileName Name of the file.
	// @param leaveOpen if set to true the stream will be left open after disposing of this object. Otherwise the stream will be closed.
	protected MboxStorageReader(String fileName, boolean leaveOpen) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
		}
		
		FileStream stream = null;
		try
		{
			stream = new FileStream(fileName, 3, 1);
			this.leaveOpen = leaveOpen;
			this.stream = stream;
			return;
		}
		catch (RuntimeException e)
		{
			if (stream != null)
			{
				stream.close();
			}
			throw e;
		}
	}
	
	/**
	 * Deprecated; always returns null.
	 */
	@Deprecated
	public InputStream getBaseStream() {
		return null;
	}
	
	/** 
	 The underlying stream.
	*/
	Stream getStream()
	{
		return stream;
	}
	
	/**
	 * Returns the current size of data in mbox file and stream.
	 */
	public final long getCurrentDataSize() {
		return currentDataSize;
	}
	
	protected final void setCurrentDataSize(long value) {
		currentDataSize = value;
	}
	
	/** 
	 Reads the next message from the source.
	 @return A MailMessage instance.
	*/
	public abstract MailMessage readNextMessage();
	
	/** 
	 Reads the next message from the source.
	 @param unknownHeadersToskip Which unknown headers should be skipped during loading the message.
	 @return A MailMessage instance.
	*/
	public abstract MailMessage readNextMessage(String[] unknownHeadersToskip);
	
	/** 
	 Disposes the object and optionally closes the underlying stream.
	*/
	@Override
	public final void dispose()
	{
		this.dispose(true);
		com.aspose.email.internal.core.GcUtil.suppressFinalize(this);
	}
	
	protected void dispose(boolean disposing)
	{
		if (!disposed && disposing && !leaveOpen)
		stream.dispose();
		disposed = true;
	}
}
