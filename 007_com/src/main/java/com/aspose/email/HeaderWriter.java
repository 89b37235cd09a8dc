/*
 * Writes a message's header block and then opens its body stream. Header lines build up in a byte
 * buffer. openContent appends a line ending, flushes the buffer, and returns the target stream
 * wrapped so that closing it notifies the writer through HeaderWriterHandler. The inContent flag
 * enforces the order of calls: headers can be written only before content opens, or after that
 * content stream is closed. Asynchronous writes finish through the shared EndWriteCallback, which
 * calls onWriteEnd.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.util.List;

class HeaderWriter extends MailWriter implements IDisposable
{
	/**
	 * Passes the content stream's close event to its owner's onContentClosed, which clears the
	 * in-content state.
	 */
	static class HeaderWriterHandler extends EventHandler
	{
		final HeaderWriter owner;

		HeaderWriterHandler(HeaderWriter owner)
		{
			this.owner = owner;
		}

		@Override
		public void invoke(Object sender, EventArgs e)
		{
			owner.onContentClosed((Object)sender, (EventArgs)e);
		}
	}

	private static AsyncCallback writeCallback = new EndWriteCallback();

	private Stream stream;
	private final ByteBuilder buffer = new ByteBuilder();
	private byte[] lineEnding = { (byte)'\r', (byte)'\n' };
	private final EventHandler closeHandler;
	private Stream contentStream;
	private boolean inContent;
	/**
	 * Passed only to the quoted-printable and base64 wrapping streams. Header folding in
	 * writeFolded uses 78 on its own.
	 */
	private final int lineLength;

	HeaderWriter(Stream stream)
	{
		this(stream, 78);
	}

	HeaderWriter(Stream stream, int lineLength)
	{
		if (stream == null)
			throw new ArgumentNullException(beg.a(new byte[]{}));
		else if (lineLength < 0)
			throw new ArgumentOutOfRangeException(beg.a(new byte[]{}));

		this.stream = stream;
		this.lineLength = lineLength;
		this.closeHandler = new HeaderWriter.HeaderWriterHandler(this);
	}

	public void flushBuffer()
	{
		if (buffer.length() > 0)
		{
			stream.write(buffer.getBuffer(), 0, buffer.length());
			buffer.clear();
		}
	}

	/**
	 * Writes one line ending and closes the stream unless leaveOpen is set. Unlike close, it
	 * leaves the stream field set.
	 */
	void finish(boolean leaveOpen)
	{
		stream.write(lineEnding, 0, lineEnding.length);

		if (!leaveOpen)
			stream.close();
	}

	@Override
	void close()
	{
		if (stream != null)
		{
			stream.write(lineEnding, 0, lineEnding.length);
			stream.close();
			stream = null;
		}
	}

	@Override
	public void dispose()
	{
		close();
	}

	@Override
	Stream beginContent()
	{
		// Encoding 3 matches no branch in openContent, so the returned stream is the raw target,
		// wrapped only for close notification.
		return openContent(3);
	}

	@Override
	void writeHeader(String name, String value)
	{
		if (name == null)
			throw new ArgumentNullException(beg.a(new byte[]{}));
		if (value == null)
			throw new ArgumentNullException(beg.a(new byte[]{}));
		if (inContent)
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		// This header's value is reformatted when it has neither a leading '<' nor a trailing '>'
		if ((StringHelper.isEqual(name, NameTable.getName(15))) && (value.length() > 0) && (value.charAt(0) != '<')
				&& (value.charAt(value.length() - 1) != '>'))
			value = StringHelper.format(beg.a(new byte[]{}), new Object[] { value });
		buffer.append(name);
		buffer.append(": ");
		// a value with a carriage return or line feed gets that break replaced
		if ((!StringHelper.contains(value, beg.a(new byte[]{})))
				&& ((StringHelper.contains(value, "\r")) || StringHelper.contains(value, "\n")))
			value = StringHelper.replace(value, ((StringHelper.contains(value, "\r")) ? "\r" : "\n"),
					beg.a(new byte[]{}));

		// A value containing this string is appended without folding. If it also ends with the
		// string tested next, the method returns without adding a line ending.
		if (StringHelper.contains(value, beg.a(new byte[]{})))
		{
			buffer.append(value);
			if (StringHelper.endsWith(value, beg.a(new byte[]{})))
				return;
		}
		else
			writeFolded(value);
		buffer.append(lineEnding);
	}

	@Override
	void writeHeaders(HeaderCollection headers)
	{
		String key;
		String[] values;

		// Each value under a key becomes its own header line through writeHeader, so its checks
		// apply to every value. Keys whose value array is null are skipped.
		if (headers == null)
			throw new ArgumentNullException(beg.a(new byte[]{}));
		if (inContent)
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		for (String s : (List<String>) headers.getKeys())
		{
			key = s;
			if ((values = headers.getValues(key)) != null)
			{
				for (int i = 0; i < values.length; i++)
					writeHeader(key, values[i]);
			}
		}
	}

	@Override
	byte[] getLineEnding()
	{
		return lineEnding;
	}

	@Override
	void setLineEnding(byte[] value)
	{
		// Stores the caller's array itself, so later changes to that array change every line
		// ending written afterwards.
		lineEnding = (byte[])value;
	}

	static void onWriteEnd(IAsyncResult ar)
	{
		// Results that completed synchronously are ignored here. Otherwise the async state is a
		// join result whose result is this writer. A failure from endWrite goes to completeWith
		// rather than propagating.
		if (!ar.getCompletedSynchronously())
		{
			AsyncJoinResult result = (AsyncJoinResult)ar.getAsyncState();
			HeaderWriter writer = (HeaderWriter)result.getResult();
			try
			{
				writer.stream.endWrite(ar);
				result.onChildCompleted();
			}
			catch (RuntimeException ex)
			{
				result.completeWith(ex);
			}
		}
	}

	private Stream openContent(int encoding)
	{
		if (inContent)
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		inContent = true;
		// This line ending closes the header block. Flushing here puts every buffered header on
		// the stream before any content bytes.
		buffer.append(lineEnding);
		flushBuffer();
		// wrap the target stream according to the requested encoding kind
		Stream baseStream = stream;
		if (encoding == 2)
			baseStream = new SevenBitStream(baseStream);
		else if (encoding == 0)
			baseStream = new QuotedPrintableDecodeStream(baseStream, lineLength);
		else if (encoding == 1)
			baseStream = new Base64DecodeStream(baseStream, lineLength);
		CloseNotifyingStream memory = new CloseNotifyingStream(baseStream, closeHandler);
		contentStream = memory;
		return memory;
	}

	private void onContentClosed(Object sender, EventArgs ignored)
	{
		// Flushes any pending content, then clears inContent so that writeHeader and openContent
		// are allowed again.
		Logger2.assertTrue(contentStream == sender);
		contentStream.flush();
		contentStream = null;
		inContent = false;
	}

	void writeBlankLine()
	{
		buffer.append(beg.a(new byte[]{}));
	}

	private void writeFolded(String value)
	{
		// Values shorter than 78 characters are appended whole. A value of exactly 78 enters the
		// else branch, skips the loop, and is also appended whole.
		if (value.length() < 78)
		{
			buffer.append(value);
			return;
		}
		else
		{
			int index = 0;
			int length = value.length();
			int space;

			while (length - index > (78))
			{
				// find the last space within the next 77 chars
				if ((space = StringHelper.lastIndexOf(value, ' ', index + (78) - 1, (78) - 1)) >= 0)
				{
					// fold before the space; the space starts the next line
					buffer.append(value, index, space - index);
					buffer.append(lineEnding);
					// Example: for a 100-character value whose last space in the window is at 50,
					// characters 0–49 are appended, then a line ending, and index becomes 50. The
					// remaining 50 characters, starting with the space, are appended after the
					// loop.
					index = space;
				}
				else
				{
					// no space found, so copy the next 78 chars unbroken
					buffer.append(value, index, (78));
					index += (78);
				}
			}
			if (index < length)
				buffer.append(value, index, length - index);
		}
	}
}
