package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.core.ObjectDisposer;
import com.aspose.email.internal.kx.SaveRunner;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/** 
 Allows to write MBOX storage file from a collection of [MailMessage](MailMessage.md) files. 
 It is an abstract class.
 
*/
public abstract class MboxStorageWriter implements IDisposable, Closeable
{
	private boolean disposed;
	private final boolean leaveOpen;
	private final Stream baseStream;
	private OutputStream outputStream;
	
	/** 
	 Initializes a new instance of the [MboxStorageWriter](MboxStorageWriter.md) class.
	 
	 @param stream The output stream.
	 @param leaveOpen The leave open flag.
	*/
	protected MboxStorageWriter(OutputStream stream, boolean leaveOpen)
	{
		this(new MemoryStream(), leaveOpen);
		outputStream = stream;
	}
	
	/** 
	 Initializes a new instance of the [MboxStorageWriter](MboxStorageWriter.md) class.
	 
	 @param stream The output stream.
	 @param leaveOpen The leave open flag.
	*/
	protected MboxStorageWriter(Stream stream, boolean leaveOpen)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.charset(new byte[]{}));
		}
		this.leaveOpen = leaveOpen;
		this.baseStream = stream;
		ensureTrailingNewline(baseStream);
	}
	
	/** 
	 Initializes a new instance of the [MboxStorageWriter](MboxStorageWriter.md) class.
	 
	 @param fileName The name of the MBOX storage file.
	 @param leaveOpen The leave open flag.
	*/
	protected MboxStorageWriter(String fileName, boolean leaveOpen)
	{
		if (StringUtil.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(ByteStringDecoder.charset(new byte[]{}),
			ByteStringDecoder.charset(new byte[]{}));
		}
		FileStream stream = null;
		try
		{
			stream = new FileStream(fileName, 4, 3);
			this.leaveOpen = leaveOpen;
			this.baseStream = stream;
			ensureTrailingNewline(baseStream);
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
	 Returns the base stream associated with the writer.
	 
	 <p><b>Deprecated</b>: Always returns null.</p>
	 
	 @return null.
	*/
	@Deprecated
	public InputStream getBaseStream()
	{
		return null;
	}
	
	Stream getStream()
	{
		return this.baseStream;
	}
	
	/** 
	 Writes a [MailMessage](MailMessage.md) to the MBOX storage.
	 
	 @param message The message to write.
	 @return The writen data's marker.
	*/
	public abstract String writeMessage(MailMessage message);
	
	/** 
	 Writes a [MailMessage](MailMessage.md) to the MBOX storage.
	 
	 @param message The message to write.
	 @param markers The unique markers assigned to each message written.
	 @return The messages identifier.
	*/
	public abstract String writeMessage(MailMessage message, String[] markers);
	
	/** 
	 Flushes the data to the base stream and clears all buffers.
	 
	*/
	public void flush()
	{
		if (this.outputStream != null)
		{
			//Copy the data written since the last flush into the output stream and remember the new position.
			SaveRunner.run(this.baseStream, this.outputStream, streamPosition);
			streamPosition = this.baseStream.getPosition();
		}
		else
		{
			this.baseStream.flush();
		}
	}
	
	/** 
	 Flushes data to the underlying stream and disposes the instance and its underlying stream if required.
	 
	*/
	@Override
	public final void dispose()
	{
		flush();
		dispose(true);
		ObjectDisposer.dispose(this);
	}
	
	/** 
	 Close current writer instance.
	 
	*/
	@Override
	public void close()
	{
		this.dispose();
	}
	
	protected void dispose(boolean disposing)
	{
		if (!disposed && disposing && !leaveOpen)
		{
			baseStream.dispose();
		}
		disposed = true;
	}
	
	private static void ensureTrailingNewline(Stream stream)
	{
		if (stream.getLength() > 0)
		{
			// Seek to the last byte, counted from the end of the stream
			stream.seek(-1, 2);
			int data = stream.readByte();
			if (data != '\n' && data != '\r')
			{
				stream.writeByte((byte)'\r');
				stream.writeByte((byte)'\n');
			}
		}
	}
	
	//Position in the base stream up to which the data was already copied into the output stream
	long streamPosition = 0;
}
