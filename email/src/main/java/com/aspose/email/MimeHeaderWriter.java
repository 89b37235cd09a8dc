/*
 * Writes MIME headers and then a content body to one output stream. Headers are collected as bytes
 * in a line buffer, either folded or written as they are, and each ends with the current line
 * terminator. openContentStream writes the blank separator line, flushes the buffer and returns a
 * wrapper stream that may encode. While that stream is open, inContent blocks more headers and a
 * second content stream. Closing it fires flushHandler, which calls onContentClosed to clear the
 * flag. flush and dispose end the output with one more terminator and close it.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;


class MimeHeaderWriter extends MimeContent implements IDisposable
{
	private static AsyncCallback endWriteCallback = new MimeHeaderEndWriteCallback();
	/**
	 * Collects header bytes until flushLineBuffer or openContentStream writes them to
	 * outputStream.
	 */
	private final ByteBufferWriter lineBuffer;
	/**
	 * The line length given to the quoted-printable and base64 encoders; header folding uses its
	 * own fixed limit of 78.
	 */
	private final int maxLineLength;
	/**
	 * Registered with each content stream so that its first close calls onContentClosed.
	 */
	private final EventHandler flushHandler;
	/**
	 * flush sets this to null, which is how a repeated flush or dispose knows there is nothing
	 * left to close.
	 */
	private Stream outputStream;
	private Stream encodedStream;
	/**
	 * True from openContentStream until onContentClosed. Header writes and opening content throw
	 * InvalidOperationException while it is set.
	 */
	private boolean inContent;
	/**
	 * Starts as CR LF. writeBytes replaces it, which changes every later header ending, the blank
	 * separator and the final terminator.
	 */
	private byte[] newLine;

	MimeHeaderWriter(Stream stream)
	{
		// Uses 78 as the default maximum line length for the content encoders.
		this(stream, 78);
	}

	MimeHeaderWriter(Stream stream, int maxLineLength)
	{
		this.lineBuffer = new ByteBufferWriter();
		this.newLine = new byte[] {0x0d, 0x0a};
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		// Zero is accepted; only negative lengths are rejected.
		if (maxLineLength < 0)
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));

		this.outputStream = stream;
		this.maxLineLength = maxLineLength;
		this.flushHandler = new MimeHeaderWriterEventHandler(this);      
	}

	public final void flushLineBuffer()
	{
		// An empty buffer writes nothing, so two calls in a row write the bytes only once.
		if (this.lineBuffer.getLength() > 0)
		{
			this.outputStream.write(this.lineBuffer.getBuffer(), 0, this.lineBuffer.getLength());
			this.lineBuffer.reset();
		}
	}

	final void finish(boolean sync)
	{
		// Writes only the line terminator. When sync is true the stream stays open for the caller;
		// otherwise it is closed here.
		this.outputStream.write(this.newLine, 0, this.newLine.length);
		if (sync == false)
		{
			this.outputStream.close();
		}//End if
	}

	@Override
	void flush()
	{
		// The null check makes repeat calls, including dispose after flush, do nothing once the
		// stream is closed.
		if (this.outputStream != null)
		{
			this.outputStream.write(this.newLine, 0, this.newLine.length);
			this.outputStream.close();
			this.outputStream = null;
		}//End if
      
	}

	@Override
	public final void dispose()
	{      
		this.flush();
	}

	@Override
	Stream openStream()
	{      
		// Encoding 3 matches none of the cases in openContentStream, so this content passes
		// through without an encoder.
		return this.openContentStream(3);
	}

	@Override
	void addHeader(String name, String value)
	{
		if (name == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (value == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (this.inContent)
			throw new InvalidOperationException("This operation cannot be performed while in content.");

		// This applies only to the header name at index 15. A non-empty value that neither starts
		// with '<' nor ends with '>' is reformatted with a decoded pattern. For example, abc is
		// reformatted, while <abc and abc> keep their text.
		if (com.aspose.email.internal.util.StringUtils.areEqual(name, KnownHeaderNames.nameAt(15)) && value.length() > 0 && value.charAt(0) != '<' && value.charAt(value.length() - 1) != '>')
		{
			value = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { value });
		}//End if

		this.lineBuffer.writeString(name);
		this.lineBuffer.writeString(": ");
		// A value without the decoded marker but with a line break has only one kind of break
		// replaced: CR when any CR is present, otherwise LF. So in a CR LF b, the CR is replaced
		// and the LF stays.
		if (com.aspose.email.internal.util.StringUtils.contains(value, StringDecoder.decode(new byte[]{})) == false && (com.aspose.email.internal.util.StringUtils.contains(value, "\r") || com.aspose.email.internal.util.StringUtils.contains(value, "\n")))
		{
			String sourceSubstring = value;
			String destinationSubstring = StringDecoder.decode(new byte[]{});
			value = com.aspose.email.internal.util.StringUtils.replace(sourceSubstring, com.aspose.email.internal.util.StringUtils.contains(sourceSubstring, "\r") ? "\r" : "\n", destinationSubstring);
		}//End if

		// Values that contain the marker are written as they are, with a terminator added unless
		// they end with the decoded suffix. All other values are folded and then terminated.
		if (com.aspose.email.internal.util.StringUtils.contains(value, StringDecoder.decode(new byte[]{})))
		{
			this.lineBuffer.writeString(value);
			if (com.aspose.email.internal.util.StringUtils.endsWith(value, StringDecoder.decode(new byte[]{})) == false)
				this.lineBuffer.writeBytes(this.newLine);
		}
		else
		{
			this.writeFolded(value);
			this.lineBuffer.writeBytes(this.newLine);
		}//End if

	}

	@Override
	void writeHeaders(HeaderCollection headers)
	{
		if (headers == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		if (this.inContent)
			throw new InvalidOperationException("This operation cannot be performed while in content.");

		// Every value under a name becomes its own header line with that name repeated. A name
		// whose values array is null writes nothing.
		for (String name : headers.getKeys())
		{
			String[] values;
			if ((values = headers.getValues(name)) != null)
			{
				for (int index = 0; index < values.length; index++)
				{
					this.addHeader(name, values[index]);
				}//End for
			}//End if
		}//End for
	}

	@Override
	byte[] toBytes()
	{
		// Returns the terminator array itself, so a caller that changes its bytes also changes
		// later line endings.
		return this.newLine;
	}

	@Override
	void writeBytes(byte[] newLine)
	{
		this.newLine = newLine;
	}

	static void onEndWrite(IAsyncResult ar)
	{
		// Synchronous completions are skipped here; only an asynchronous finish ends the write on
		// the writer's stream.
		if (ar.getCompletedSynchronously() == false)
		{
			// The async state carries the writer as its result, which is how this static method
			// finds the stream to end the write on.
			AsyncOperationState sync = (AsyncOperationState)ar.getAsyncState();
			MimeHeaderWriter writer = (MimeHeaderWriter)sync.getResult();
			try
			{
				writer.outputStream.endWrite(ar);
				sync.signal();
			}
			catch (RuntimeException ex)
			{
				// A failure from endWrite is handed to the operation state instead of propagating
				// out of the callback.
				sync.complete(ex);
			}//End try
		}//End if
	}

	/** 
	 Flushes the buffered headers and opens the stream for the content.
	 
	 @param encoding Content transfer encoding.
	 @return The stream the content is written to.
	*/
	private Stream openContentStream(int encoding)
	{
		if (this.inContent)
			throw new InvalidOperationException("This operation cannot be performed while in content.");

		// The flag is set before any bytes are written, so later header calls are refused even if
		// the writes below fail.
		this.inContent = true;
		// This terminator forms the blank line that ends the header block; it is buffered behind
		// the headers and flushed with them.
		this.lineBuffer.writeBytes(this.newLine);
		this.flushLineBuffer();
      
		Stream stream = this.outputStream;
		// Encoding 2 wraps the stream in a seven-bit stream. Encoding 0 uses quoted-printable and
		// 1 uses base64, both limited to maxLineLength. Any other value writes straight to
		// outputStream.
		if (encoding == 2) stream = new SevenBitStream(stream);
		else if (encoding == 0) stream = new QuotedPrintableStream(stream, this.maxLineLength);
		else if (encoding == 1) stream = new Base64Stream2(stream, this.maxLineLength);

		// On its first close the wrapper calls flushHandler, which leads to onContentClosed and
		// lets headers be written again.
		NotifyOnFirstCloseStream notifyStream = new NotifyOnFirstCloseStream(stream, this.flushHandler);
		this.encodedStream = 
			notifyStream;
		return notifyStream;
	}

	void onContentClosed(Object sender, EventArgs e)
	{
		// Only the stream handed out by openContentStream should report a close. It is flushed so
		// that encoder output reaches outputStream before the flag is cleared.
		AssertionHelper.assertTrue(this.encodedStream == sender);
		this.encodedStream.flush();
		this.encodedStream = null;
		this.inContent = false;      
	}

	final void writeEndOfHeaders()
	{      
		// This goes only into the line buffer; it reaches the output at the next flushLineBuffer
		// or openContentStream.
		this.lineBuffer.writeString(StringDecoder.decode(new byte[]{}));
	}

	/** 
	 Writes content to the buffer performing proper folding (if necessary).
	 
	 @param value The header value.
	*/
	private void writeFolded(String value)
	{
		// Short values skip folding. The 78 limit here is fixed and ignores maxLineLength.
		if (value.length() < 78)
		{
			this.lineBuffer.writeString(value);
			return;
		}//End if

		int pos = 0;
		int length = value.length();
		// Take 100 characters whose last space within reach is at 60. The first 60 characters and
		// a terminator are written, pos becomes 60, and the remaining 40 are written after the
		// loop. A value of exactly 78 skips the loop and is written whole below.
		while (length - pos > 78)
		{
			// fold at the last space inside the next 78 characters, else cut hard
			int index = com.aspose.email.internal.util.StringUtils.lastIndexOf(value, ' ', pos + 78 - 1, 77);
			if (index >= 0)
			{
				this.lineBuffer.writeString(value, pos, index - pos);
				this.lineBuffer.writeBytes(this.newLine);
				// pos moves to the space itself, so the continuation line starts with whitespace.
				pos = index;
			}
			else
			{
				// With no space, 78 characters are written with no terminator, so the next chunk
				// continues on the same line.
				this.lineBuffer.writeString(value, pos, 78);
				pos += 78;
			}//End if
		}//End while

		if (pos < length)
		{
			this.lineBuffer.writeString(value, pos, length - pos);
		}//End if         
	}
}
