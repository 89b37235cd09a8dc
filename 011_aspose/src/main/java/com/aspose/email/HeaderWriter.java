/*
 * Writes a block of name: value header lines, then the body, to a stream. writeHeaders formats
 * headers into a growable byte buffer that reaches the stream only through flush, finish or
 * beginContent. beginContent ends the headers with a blank line, flushes, and returns a wrapper
 * stream whose completion callback disposes it through onWriteComplete. After beginContent, both
 * writeHeaders and a second beginContent throw IllegalStateException, so every header must come
 * first.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;

import java.util.Iterator;

final class HeaderWriter extends PartBase
{
	private static byte[] crlf = new byte[]{13, 10};
	
	private static int defaultLineLength = 78;
	
	private GrowableByteBuffer buffer;
	private boolean inContent;
	private int lineLength;
	/**
	 * Built once per writer. The content stream invokes it on completion, which routes to
	 * onWriteComplete with this writer.
	 */
	private com.aspose.ms.System.Handler completeHandler;
	private com.aspose.email.system.io.Stream output;
	private com.aspose.email.system.io.Stream contentStream;
	
	HeaderWriter(com.aspose.email.system.io.Stream stream)
	{
		this(stream, defaultLineLength);
	}
	
	private HeaderWriter(com.aspose.email.system.io.Stream stream, int lineLength)
	{
		buffer = new GrowableByteBuffer();
		if (stream == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("stream");
		}
		if (lineLength < 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: lineLength");
		}



		output =  stream;
		this.lineLength = lineLength;
		completeHandler = new com.aspose.ms.System.Handler()
		{
			public final void handle(Object sender, com.aspose.ms.System.EventArgs e)
			{
				onWriteComplete(HeaderWriter.this, sender, e);
			}
		};
	}
	
	public final void flush()
	{
		writeBuffer();
	}
	
	final void writeCrlf(boolean folding)
	{

		// Goes straight to the stream and bypasses the buffer, so any bytes still buffered land
		// after it unless flush ran first.
		output.write(HeaderWriter.crlf, 0, 2);
	}
	
	final void finish()
	{
		// Writes any buffered headers, then the CRLF straight to output, then closes it. Nothing
		// can be written afterwards.
		writeBuffer();
		output.write(crlf, 0, 2);
		output.close();
	}
	
	final com.aspose.email.system.io.Stream beginContent()
	{  int encoding = 3;
	
		HeaderWriter self = this;
		Object ref = null;
		int encoding1 = encoding;

		HeaderWriter target = this;
		if (target.inContent)
		{
			throw new IllegalStateException("This operation cannot be performed while in content.");
		}
		// Set before any write, so a repeated call throws even if the write below fails.
		target.inContent = true;
		// This CRLF after the last header line forms the blank line that separates headers from
		// content.
		target.buffer.appendBytes(HeaderWriter.crlf);
		target.writeBuffer();
		com.aspose.email.system.io.Stream inner = target.output;
		if (encoding1 == 2)
		{
			inner = new SevenBitStream(inner);
		}
		else if (encoding1 == 0)
		{
			inner = new Base64Stream(inner, target.lineLength);
		}
		else if (encoding1 == 1)
		{
			inner = new Base64Encoder(inner, target.lineLength);
		}
		CallbackOnceTask stream = new CallbackOnceTask(inner, target.completeHandler);
		target.contentStream = stream;
		return stream;
	}
	
	final void writeHeaders(HeaderCollection headers)
	{
		if (headers == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("headers");
		}
		if (inContent)
		{
			throw new IllegalStateException("This operation cannot be performed while in content.");
		}
		
				// Each value of a key becomes its own line, and keys whose getValues is null are
				// skipped.
				Iterator enumerator0 = _Iterable.iterator(headers);
				while (enumerator0.hasNext()) {
					String key = (String)enumerator0.next();
			String[] values;
			if ((values = headers.getValues(key)) != null)
			{
				for (int i = 0; i < values.length; i++)
				{
					String value = values[i];
					{
						String name = key;
						String value1 = value;

						HeaderWriter writer = this;
						if (name == null)
						{
							throw new com.aspose.ms.System.IllegalArgumentException("name");
						}
						if (value1 == null)
						{
							throw new com.aspose.ms.System.IllegalArgumentException("value");
						}
						if (writer.inContent)
						{
							throw new IllegalStateException("This operation cannot be performed while in content.");
						}
						writer.buffer.appendString(name);
						writer.buffer.appendString(": ");
						// Normalize lone CR or LF line breaks to CRLF
						if (!_String.contains(value1, "\r\n") && (_String.contains(value1, "\r") || _String.contains(value1, "\n")))
						{
							// When there is no CRLF, CR wins: if any CR exists every CR becomes
							// CRLF, otherwise every LF does, so a\nb becomes a\r\nb.
							value1 = _String.replace(value1, _String.contains(value1, "\r") ? "\r" : "\n", "\r\n");
						}
						// Multi-line values are copied verbatim without folding and get a closing
						// CRLF only when they lack one.
						if (_String.contains(value1, "\r\n"))
						{
							writer.buffer.appendString(value1);
							if (!value1.endsWith("\r\n"))
							{
								writer.buffer.appendBytes(HeaderWriter.crlf);
							}
						}
						else
						{
							writer.appendFolded(value1);
							writer.buffer.appendBytes(HeaderWriter.crlf);
						}
					}
				}
			}
		}
	}
	
	private void writeBuffer()
	{
		if (buffer.size() > 0)
		{
			output.write(buffer.toArray(), 0, buffer.size());
			buffer.reset();
		}
	}
	
	// Folds long values at the last space before the line limit
	private void appendFolded(String value)
	{
		// Values under 78 characters pass through whole. One of exactly 78 also ends up whole via
		// the tail step, since the loop needs more than 78 characters left.
		if (value.length() < defaultLineLength)
		{
			buffer.appendString(value);
			return;
		}
		int start = 0;
		int len = value.length();
		while (len - start > defaultLineLength)
		{
			int index;
			// lastWordStart is called with start+77 and a span of 77. On a non-negative result,
			// the text before index becomes one line plus CRLF, and the next line begins at index.
			// A 100-character value with a hit at 60 gives 60 characters, CRLF, then the last 40.
			if ((index = com.aspose.ms.System.StringHelper.lastWordStart(value, ' ', start + defaultLineLength - 1, HeaderWriter.defaultLineLength - 1)) >= 0)
			{
				buffer.appendString(value, start, index - start);
				buffer.appendBytes(HeaderWriter.crlf);
				start = index;
			}
			else
			{
				buffer.appendString(value, start, HeaderWriter.defaultLineLength);
				start += HeaderWriter.defaultLineLength;
			}
		}
		if (start < len)
		{
			buffer.appendString(value, start, len - start);
		}
	}
	
	static void onWriteComplete(HeaderWriter writer, Object sender, com.aspose.ms.System.EventArgs e)
	{
		Object sender2 = sender;
		HeaderWriter writer2 = writer;

		// Only the stream returned by beginContent may complete here; it is disposed and the
		// reference dropped.
		com.aspose.email.private_.diagnostics.Assertions.assertTrue(writer.contentStream == sender2);
		
		writer2.contentStream.dispose();
		writer2.contentStream = null;
	}
}
