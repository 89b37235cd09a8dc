package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

// ***************************************************************************
// <summary>
// 	MimeWriter is a simple class that writes MIME parts.
// </summary>
// ***************************************************************************

/** 
 * Writes MIME headers and parts to a stream.
*/
class MimeWriter extends MimeContent
{
	/** 
	 * Boundary delimiter prefix.
	*/
	static final byte[] DASHES = new byte[] { (byte)'-', (byte)'-' };
	
	/** 
	 * A buffer collecting data until it is written to the output.
	*/
	private final ByteBuilder buffer = new ByteBuilder();
	
	/** 
	 * Maximum line length for folding purposes.
	*/
	private final int maxLineLength;
	
	/** 
	 * Stream the parts are written to.
	*/
	private final Stream output;
	
	/** 
	 * Boundary separating parts.
	*/
	private final byte[] boundary;
	
	/** 
	 * Whether an opening boundary has to be written before the next part.
	*/
	private boolean needsPreamble = true;
	
	/** 
	 * The preamble. If not null it is written before the next boundary.
	*/
	private String preamble;
	
	/** 
	 * The stream returned by beginContent; cleared when it is closed.
	*/
	private Stream contentStream;
	
	/** 
	 * Set while a content stream is open.
	*/
	private boolean inContent;
	
	/**  
	 * Handles the close event of the content stream.
	*/
	private final EventHandler closeHandler;

	private byte[] lineEnd;

	private Logger logger;

	/** 
	 * Initialize the writer without an opening boundary.
	 * @param content stream to write to
	*/
	MimeWriter(Stream content)
	{
		this(content, "", null, 78);
		needsPreamble = false;
	}
	
	/** 
	 * Initialize the writer with the given boundary.
	 * @param content stream to write to
	 * @param boundary String used as limiter between the parts
	 * @param logger Logger instance to write the output to
	*/
	MimeWriter(Stream content, String boundary, Logger logger)
	{
		this(content, boundary, null, 78);
		this.logger = logger;
	}
	
	/** 
	 * Initialize the writer setting the maximum line length for folded headers.
	 * @param stream stream to write to
	 * @param boundaryString String used as limiter between the parts
	 * @param preambleString String written before the first boundary, may be null
	 * @param lineWidth Maximum line length for folded headers
	*/
	MimeWriter(Stream stream, String boundaryString, String preambleString, int lineWidth)
	{
    	if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (boundaryString == null)
        	throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		if(lineWidth < 40)
			// line served with less than 40 chars is not expected
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}),
			lineWidth, "Maximum line length too small.");
		output = stream;
		maxLineLength = lineWidth;
		closeHandler = new CloseHandler(this);

		boundary = EncodingHelper.getMimeEncoding().getBytes(boundaryString);

		preamble = preambleString;		
		
		lineEnd = new byte[]{'\r','\n'};
	}
	
	/** 
	 * Writes the closing boundary, flushes the buffer and closes the output.
	*/
	@Override
	void flush()
	{
		// write the closing boundary of the set
		buffer.append(lineEnd);
		buffer.append(DASHES);
		buffer.append(boundary);
		buffer.append(DASHES);
		buffer.append(lineEnd);
		flushBuffer();
		output.close();
	}
	
	/** 
	 * Starts the content of the current part.
	 * @param encoding 2, 0 and 1 select an encoding stream, other values write as is
	 * @return the stream to write the content to
	*/
	final Stream beginContent(int encoding)
	{
		if (inContent)
		{
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}
		inContent = true;

		writePreamble();

		// write a separator
		buffer.append(lineEnd);		
		
		// dump buffer
		flushBuffer();

		// setup the content encoding
		Stream t = output;

		if(encoding ==2)
		{
			t = new SevenBitStream(t);
		}
		else if (encoding == 0)
		{
			t = new LineLengthEncodeStream(t, maxLineLength);
		}
		else if(encoding == 1)
		{
			t = new Base64DecodeStream(t, maxLineLength);
		}

		// return a stream that will notify us when it gets closed
		contentStream = new NotifyOnFirstCloseStream(t, closeHandler);

		return contentStream;
	}
	
	/** 
	 * Starts the content without an encoding stream.
	 * @return the stream to write the content to
	*/
	@Override
	Stream openStream()
	{
		return beginContent(3);
	}
	
	/** 
	 * Writes a header.
	 * @param name Header name
	 * @param value Header value
	*/
	@Override
	void addHeader(String name, String value)
	{
		AssertionHelper.assertTrue(name != null);
		if (value == null) value = "";
		if (inContent)
		{
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}

		writePreamble();
		
		// write the name followed a colon
		buffer.append(name);
		buffer.append(": ");

		// write the value
		writeFolded(value, name.length() + lineEnd.length);

		// write a terminator
		buffer.append(lineEnd);
	}
	
	/** 
	 * Writes a whole set of headers at once.
	 * @param headerCollection The headers to write
	*/
	@Override
	void writeHeaders(HeaderCollection headerCollection)
	{
		AssertionHelper.assertTrue(headerCollection != null);
		for (String header : (Iterable<String>) headerCollection)
		{
			addHeader(header,headerCollection.get_Item(header));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	byte[] toBytes()
	{
		return lineEnd;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	void writeBytes(byte[] encoding)
	{
		lineEnd = encoding;
	}
		
		/**
	 * Invoked by {@link CloseHandler} when a content stream is closed.
	 * @param sender the closed stream
	 * @param e event arguments
	 */
	void onStreamClosed(Object sender, EventArgs e)
	{
		// find the stream that was closed
		if (contentStream != sender) return;

		contentStream.flush();
		contentStream = null;

		// the next part needs a boundary
		needsPreamble = true;
		inContent = false;
	}
	
	/** 
	 * Writes a pending preamble and, if needed, the opening boundary to the buffer.
	*/
	private void writePreamble()
	{		
		// write the preamble
		if (preamble != null)
		{
			buffer.append(preamble);
			preamble = null;
		}
		
		// if needed, write a boundary
		if (needsPreamble)
		{			
			// write the opening boundary
			buffer.append(lineEnd);
			buffer.append(DASHES);
			buffer.append(boundary);
			
			// write the terminator
			buffer.append(lineEnd);

			// clear the flag
			needsPreamble = false;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	Logger getLogger()
	{
		return logger;		
	}

	final void flushBuffer()
	{
		if (buffer.getCount() > 0)
		{
			if (logger != null)
			{
				String data = EncodingHelper.getLogEncoding().getString(buffer.getBuffer(), 0, buffer.getCount());

				logger.write(data);
			}
			output.write(buffer.getBuffer(), 0, buffer.getCount());
			buffer.clear();
			
		}
	}
	
	/**
	 * Writes a header value, splitting it at whitespace when a run
	 * gets longer than the line length.
	 * @param str the value
	 * @param index length already used on the first line
	 */
	private void writeFolded(String str, int index)
	{
		int last = 0;
		int currentWrite = 0;
		boolean ascii = true;
		for (int i = 0; ; i++)
		{
			if(i < str.length() && str.charAt(i) > 0x7f)
			{
				ascii = false;
			}
			if (i == str.length())
			{
				if (i - currentWrite > 0)
				{
					if(ascii)
					{
						buffer.append(str, currentWrite, i - currentWrite);
					}
					else
					{
						buffer.appendEncoded(str, currentWrite, getEncodingSettings());
					}
				}
				break;
			}
			
			if (str.charAt(i) == ' ' || str.charAt(i) == '\t')
			{
				if (i - currentWrite >= maxLineLength - index)
				{
					index = 0;
					if (last == currentWrite)
						last = i;

					buffer.append(str, currentWrite, last - currentWrite);

					currentWrite = last;
				}
				last = i;
			}
		}
	}
}
