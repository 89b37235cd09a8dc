package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.DeferredWriter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Abstract class that represents MBOX storage item writer.
 */
public abstract class MboxStorageWriter implements IDisposable, Closeable {

	private boolean disposed;

	private final boolean leaveOpen;

	private final Stream stream;
	private OutputStream outputStream;
	
	/**
	 * Initializes MBOX storage item writer.
	 * could be used by subclasses.
	 */
	protected MboxStorageWriter(OutputStream stream, boolean leaveOpen) {
		this(new MemoryStream(), leaveOpen);
		this.outputStream = stream;
	}

	/**
	 * Initializes MBOX storage item writer.
	 * could be used by subclasses.
	 */
	protected MboxStorageWriter(Stream stream, boolean leaveOpen) {
		if (stream == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		this.leaveOpen = leaveOpen;
		this.stream = stream;
		ensureTrailingNewline(this.stream);
	}

	/**
	 * Initializes MBOX storage item writer.
	 * could be used by subclasses.
	 */
	protected MboxStorageWriter(String fileName, boolean leaveOpen) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		FileStream stream = null;
		try {
			stream = new FileStream(fileName, 4, 3);

			this.leaveOpen = leaveOpen;
			this.stream = stream;
			ensureTrailingNewline(this.stream);
		} catch (RuntimeException err) {
			if (stream != null) {
				stream.close();
			}
			throw err;
		}
	}

	@Deprecated
	public InputStream getBaseStream() {
		return null;
	}


	Stream getStream() {
		return stream;
	}

	/**
	 * Writes the message to the underlying stream.
	 */
	public abstract String writeMessage(MailMessage eml);

	/**
	 * Writes the message to the underlying stream.
	 */
	public abstract String writeMessage(MailMessage eml, String[] fromMarker);

	/**
	 * Performs tasks associated with freeing, releasing, or resetting resources.
	 */
	@Override
	public final void dispose() {
		flush();
		dispose(true);
		DisposeHelper.suppressFinalize(this);
	}

	@Override
	public void close() {
		dispose();
	}

	/**
	 * Performs tasks associated with freeing, releasing, or resetting resources.
	 *
	 * @param disposing Specifies whether the method call comes from a IDisposable.dispose
	 *                  or from the finalizer.
	 */
	protected void dispose(boolean disposing) {
		if (!disposed && disposing && !leaveOpen) {
			stream.dispose();
		}

		disposed = true;
	}

	private static void ensureTrailingNewline(Stream stream) {
		if (stream.getLength() > 0) {
			stream.seek(-1, 2);
			int last = stream.readByte();

			if (last != '\n' && last != '\r') {
				stream.writeByte((byte) '\r');
				stream.writeByte((byte) '\n');
			}
		}
	}

	long lastFlushPosition = 0;
	/**
	 * Clears all buffers for this writer and causes any buffered data to be written
	 * to the underlying file.
	 */
	public void flush() {
		if (this.outputStream != null) {
			DeferredWriter.copyFromPosition(stream, outputStream, lastFlushPosition);
			lastFlushPosition = stream.getPosition();
		} else {
			stream.flush();
		}
	}

}
