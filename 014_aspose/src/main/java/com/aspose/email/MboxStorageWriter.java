/*
 * Base for mbox writers that append to a Stream: one passed in, a file it opens, or an in-memory
 * buffer whose new bytes flush copies to a Java OutputStream. Each constructor first makes sure
 * existing content ends with a line break. dispose flushes and then closes the stream unless told
 * to keep it open.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.kx.StreamFlusher;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class MboxStorageWriter implements IDisposable, Closeable
{
	
	private boolean disposed;
	private final Stream stream;
	private OutputStream outputStream;

	@Deprecated
	public InputStream getBaseStream()
	{
		return null;
	}
	Stream getStream()
	{
		return stream;
	}

	public abstract String writeMessage(MailMessage message);

	public abstract String writeMessage(MailMessage message, String[] entryIdArray);

	@Override
	public final void dispose()
	{
		// Flushing first keeps bytes buffered for outputStream from being lost when the memory
		// stream is disposed.
		flush();
		dispose(true);
		DisposeHelper.suppressFinalize(this);
	}

	@Override
	public void close()
	{
		dispose();
	}

	protected MboxStorageWriter(OutputStream outputStream, boolean shouldNotCloseStream) {

		this(new MemoryStream(), shouldNotCloseStream);
		this.outputStream = outputStream;
	}

	protected MboxStorageWriter(Stream stream, boolean shouldNotCloseStream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(zbpi.a(new byte[]{}));
		}

		dontClose = shouldNotCloseStream;
		this.stream = stream;

		ensureLineEnding(this.stream);
	}

	protected MboxStorageWriter(String fileName, boolean shouldNotCloseStream)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
		}

		FileStream fileStream = null;
		// The file must be readable as well as writable, because ensureLineEnding reads from it.
		// If anything here throws, the file is closed before the exception is rethrown.
		try { 
		fileStream = new FileStream(fileName, 4, 3);

			dontClose = shouldNotCloseStream;
			stream = fileStream;

			ensureLineEnding(stream);
		} catch (RuntimeException ex) {
			if (fileStream != null) {
				fileStream.close();
			}
			throw ex;
		}
	}

	protected void dispose(boolean disposing)
	{
		if (!disposed)
		{
		 if(disposing){
			 if(!dontClose){
				stream.dispose();
			 }
		 }
		}
		disposed = true;
	}

	/**
	 * If the last byte is neither LF nor CR, CRLF is appended so the next message starts on a new
	 * line. An empty stream, such as the fresh memory buffer, is left alone.
	 */
	private static void ensureLineEnding(Stream stream)
	{
		if (stream.getLength() > 0)
		{
			stream.seek(-1L, 2);
			int lastByte = stream.readByte();
			if (lastByte != (byte)'\n' && lastByte != (byte)'\r')
			{
				stream.writeByte((byte)'\r');
				stream.writeByte((byte)'\n');
			}
		}
	}

	/**
	 * Start offset handed to StreamFlusher.copyTo. It moves to the stream position after each
	 * copy, so each flush forwards only bytes written since the last one.
	 */
	long flushedPosition = 0;

	public void flush() {
		if (outputStream != null) {
			StreamFlusher.copyTo(stream, outputStream, flushedPosition);
			flushedPosition = stream.getPosition();
		}
		else stream.flush();
	}

	private final boolean dontClose;
}
