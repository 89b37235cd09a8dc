package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.E;
import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.conversion.U;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.exceptions.K;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.e;
import com.belvovio.parser.internal.c.a.e.system.q;

class MultipartReader implements q
{
	private boolean disposed;
	protected e stream;
	private int bufferLength;
	protected byte[] buffer;
	protected int position = -1;
	protected d dataStream;
	protected int segmentStart;
	private boolean endOfMultipart;
	private String lineEnding;
	protected byte currentByte;
	private boolean boundaryFound;

	public MultipartReader(e stream)
	{
		if (stream == null)
		{
			throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(StringDecoder.decode(new byte[] {}));
		}

		if (!stream.canRead())
		{
			throw new K(StringDecoder.decode(new byte[] {}));
		}

		// Reset stream only if actually at EOF.
		if (stream.getPosition() == stream.getLength())
		{
			stream.seek(0, 0); //SeekOrigin.Begin
		}

		this.stream = stream;
		initialize();
	}

	protected void onInit() { }

	private void initialize()
	{
		onInit();
		bufferLength = 100 * 1024;
		//Using only minimum necessary amount of memory for buffer.
		bufferLength = (int)E.b(stream.getLength(), bufferLength);
		buffer = new byte[bufferLength];
		bufferLength = stream.read(buffer, 0, bufferLength);
		advance();
		skipBom();
		while (currentByte == (byte)' ' || currentByte == (byte)0x9 || currentByte == (byte)'\r'
				|| currentByte == (byte)'\n' || currentByte == (byte)':')
		{
			advance();
		}
	}

	/** Returns if reader has reached end of stream. */
	public final boolean isEndOfStream()
	{
		return (bufferLength == 0);
	}

	/** Returns if reader has reached end of MIME message. */
	public final boolean isEndOfMultipart()
	{
		return endOfMultipart;
	}

	public final void setEndOfMultipart(boolean value)
	{
		endOfMultipart = value;
	}

	/** Returns current byte. */
	protected final byte getCurrentByte()
	{
		return currentByte;
	}

	/** Returns current location. */
	final int getPosition()
	{
		return position;
	}

	final void setPosition(int value)
	{
		position = value;
	}

	/** Returns the index of the current segment start. */
	protected final int getSegmentStart()
	{
		return segmentStart;
	}

	protected final void setSegmentStart(int value)
	{
		segmentStart = value;
	}

	/** Returns data stream. */
	protected final d getDataStream()
	{
		return dataStream;
	}

	protected final void setDataStream(d value)
	{
		dataStream = value;
	}

	/** Returns internal stream buffer. */
	protected final byte[] getBuffer()
	{
		return buffer;
	}

	@Override
	public final void dispose()
	{
		close(true);
		U.a(this);
	}

	/** Reads current part enclosed into defined boundary. */
	public final e readPart(byte[] boundary)
	{
		if (isEndOfStream())
		{
			return null;
		}

		if ((boundary == null) || (boundary.length == 0))
		{
			return readRemaining();
		}

		endOfMultipart = false;
		// Create the data stream
		dataStream = new d();
		// Set initial segment start
		segmentStart = position;
		boolean possibleEndItemFlag = true;
		int eolCount = 0;
		do
		{
			if ((currentByte == (byte)'\r') || (currentByte == (byte)'\n') || (currentByte == (byte)'-'))
			{
				// Line-break counts accumulate only after a closing boundary was found.
				if (!boundaryFound)
				{
					eolCount = skipLineBreak();
				}
				else
				{
					eolCount += skipLineBreak();
				}

				// Check if we have found the start marker for a new segment
				if (currentByte == (byte)'-')
				{
					advance();
					if (currentByte == (byte)'-')
					{
						advance();
						eolCount += 2;

						// Check if we have found the searched boudary
						if (matchBoundary(boundary))
						{
							eolCount += boundary.length;
							// Check if we've reached the end of the multi-part content
							if (currentByte == (byte)'-')
							{
								advance();
								eolCount++;
								if (currentByte == (byte)'-')
								{
									eolCount++;
									advance();
									endOfMultipart = true;
								}
							}

							// Set boundaryFound as endOfMultipart is reset later.
							boundaryFound = endOfMultipart;

							// Skip potential white space on the front of our endText
							while ((currentByte & 255) == (byte)' ')
							{
								eolCount++;
								advance();
							}

							// Check for line break
							int bytesRead = skipLineBreak();
							if ((bytesRead > 0) || isEndOfStream())
							{
								eolCount += bytesRead;
								break;
							}
						}
					}
				}
				else
				{
					// Adjust segment start to contain the part
					if (possibleEndItemFlag)
					{
						if (dataStream.getLength() + position - segmentStart == eolCount)
						{
							// Reset the segment start
							segmentStart = position;
							// Reset data stream
							dataStream = new d();
							possibleEndItemFlag = false;
						}
					}
				}
				if (!boundaryFound)
				{
					eolCount = 0;
				}
				endOfMultipart = false;
			}
			else
			{
				advance();
			}
		}
		while (bufferLength > 0);
		// Append from buffer
		if (segmentStart < position)
		{
			dataStream.write(buffer, segmentStart, position - segmentStart);
		}
		if (eolCount > 0)
		{
			if (dataStream.getLength() >= eolCount)
			{
				dataStream.setLength(dataStream.getLength() - eolCount);
			}
			else
			{
				dataStream.setLength(0);
			}
		}
		// Clear the resource
		d result = dataStream;
		dataStream = null;
		// Reset the position for read operation
		result.seek(0, 0); //SeekOrigin.Begin
		// Output the stream
		return result;
	}

	private boolean matchBoundary(byte[] boundary)
	{
		boolean found = true;
		for (byte bt : boundary)
		{
			if (currentByte != bt)
			{
				found = false;
				break;
			}
			else
				advance();
		}
		if (((currentByte & 255) != (byte)'\r') && ((currentByte & 255) != (byte)'\n') && ((currentByte & 255) != (byte)'-') && ((currentByte & 255) != (byte)' ') && !isEndOfStream())
			found = false;
		return found;
	}

	/** Reads next header line as key-value pair. */
	public final HeaderLine readHeader()
	{
		int start = position;
		endOfMultipart = false;
		String key = readHeaderName();
		if (r.a(key))
		{
			return null;
		}
		byte[] value = readHeaderValue();
		if (StringDecoder.decode(new byte[] {}).equals(key) && StringDecoder.decode(new byte[] {}).equals(l.r().a(value)))
		{
			position = start;
			return null;
		}
		boundaryFound = false;
		// success
		return (new HeaderLine(key, value));
	}

	/** Reads up to the first occurance of boundary. */
	public final byte[] readBody()
	{
		int start = position;
		// Create the data stream
		dataStream = new d();
		// Set initial segment start
		segmentStart = position;
		boolean matchFound = false;
		// Total length of processed CRLFs and dashes
		int length = 0;
		// Read line break if it is found before the boundary
		if (((currentByte & 255) == (byte)'\r') || ((currentByte & 255) == (byte)'\n'))
		{
			length = skipLineBreak();
			if ((currentByte & 255) == (byte)'-')
			{
				advance();
				matchFound = (currentByte & 255) == (byte)'-';
				if (matchFound)
				{
					advance();
					length += 2;
				}
			}
		}
		// No boundary was found, so fail and reset the position
		if (!matchFound)
		{
			dataStream = null;
			position = start + length;
			return null;
		}
		// Step to the next line break or EOF
		while (!(((currentByte & 255) == (byte)'\r') || ((currentByte & 255) == (byte)'\n')))
		{
			advance();
		}
		// Append from buffer
		if ((segmentStart + length) < (position - length))
		{
			dataStream.write(buffer, segmentStart + length, position - segmentStart - length);
		}
		// Clear the resource
		byte[] result = dataStream.toArray();
		position = start - 1;
		if (buffer != null)
		{
			advance();
		}
		// Output the body
		return result;
	}

	/** Goes step forward from the current boundary and returns if it has a next boundary or if it is the final boundary. */
	public final boolean hasNextPart(byte[] boundary)
	{
		// Set initial segment start
		segmentStart = position;
		// Skip possible line breaks before boundary if found
		skipLineBreak();
		// Check if we're at EOF or have reached the final boundary (denoted by --)
		if (isEndOfStream())
		{
			return false;
		}
		if (currentByte == (byte)'-')
		{
			advance();
			if (currentByte == (byte)'-')
			{
				advance();
				if (matchBoundary(boundary))
				{
					// Next boundary belongs to the same multipart as the current one
					if (currentByte != (byte)'-')
					{
						// At this point the currentByte pointer must be positioned at the boundary
						position = segmentStart;
						return true;
					}
					advance();
					// Final boundary of the current multipart
					if (currentByte == (byte)'-')
					{
						advance();
						position = segmentStart;
						return (false);
					}
				}
			}
		}
		position = segmentStart - 1;
		if (buffer != null)
		{
			advance();
		}
		return false;
	}

	/** Skips to next occurence of boundary. */
	public final void skipToBoundary(byte[] boundary)
	{
		// Skip spaces until a line break is found
        while ((currentByte & 255) == (byte)' ')
		{
			advance();
		}
		// Skip line breaks
		skipLineBreak();

		skipLineBreak();

		if (currentByte == (byte)'-')
		{
			advance();
		}
		else
		{
			return;
		}
		// Check if we have found the searched boudary
		if (currentByte == (byte)'-')
		{
			advance();
		}
		else
		{
			return;
		}
		if (matchBoundary(boundary))
		{
			// Check if we've reached the end of the multi-part content
			if (currentByte == (byte)'-')
			{
				advance();
				if (currentByte == (byte)'-')
				{
					advance();

					endOfMultipart = true;
				}
			}
		}
		boundaryFound = endOfMultipart;


		// Skip line break
		skipLineBreak();
	}

	protected void close(boolean disposing)
	{
		if (!disposed)
		{
			if (disposing)
			{
				if (stream != null)
				{
					stream.dispose();
				}

				if (dataStream != null)
				{
					dataStream.dispose();
				}
			}
			dataStream = null;
			stream = null;
		}

		disposed = true;
	}

	protected int skipLineBreak()
	{
		if ((currentByte == (byte)'\r') || (currentByte == (byte)'\n'))
		{
			int result = 0;
			if (currentByte == (byte)'\r')
			{
				advance();
				result = 1;
				lineEnding = "\r";
			}
			else
			{
				lineEnding = r.a;
			}
			if (currentByte == (byte)'\n')
			{
				advance();
				result++;
				lineEnding = r.a(lineEnding, "\n");
			}
			return result;
		}
		// Otherwise, we have no line-break
		return 0;
	}

	void advance()
	{
		position++;
		if (position >= bufferLength)
		{
			//The collected data must be added to dataStream in any case!
			d currentStream = dataStream;
			if (currentStream == null)
			{
				currentStream = new d();
				dataStream = currentStream;
			}
			currentStream.write(buffer, segmentStart, bufferLength - segmentStart);
			// Reset the position and segment start
			position = 0;
			segmentStart = 0;

			// We have to fetch more data from the stream
			if (stream.getPosition() < stream.getLength())
			{
				// Read into the buffer
				bufferLength = stream.read(buffer, 0, bufferLength);
				currentByte = buffer[0];
			}
			else
			{
				// We've reached the EOF so set a zero length
				bufferLength = 0;
				buffer = null;
				currentByte = (byte)0;
			}
		}
		else
		{
			// Update the current byte
			currentByte = buffer[position];
		}
	}

	private e readRemaining()
	{
		skipLineBreak();
		if (isEndOfStream())
		{
			return null;
		}
		d result = new d();
		if (position < bufferLength)
		{
			result.write(buffer, position, bufferLength - position);
		}

		while ((bufferLength = stream.read(buffer, 0, bufferLength)) >= 1)
		{
			result.write(buffer, 0, bufferLength);
		}
		result.seek(0, 0); //SeekOrigin.Begin
		return result;
	}

	/** Reads next header name. */
	protected String readHeaderName()
	{
		if ((isEndOfStream() || (((currentByte) & 255) < 33) || (((currentByte) & 255) > 126) || (((currentByte) & 255) == (byte)':')) && (!(getCurrentByte() == -1)) && (isEndOfStream() || ((currentByte & 255) < 128)))
		{
			return null;
		}

		segmentStart = position;
		dataStream = null;
		// Search for end of header name
		byte pchar = currentByte;
		while (!isEndOfStream())
		{
			// Check for another MIME boundary
			if (((pchar & 255) == (byte)'<') && (((currentByte & 255) == (byte)'\r') || ((currentByte & 255) == (byte)'\n')) && (segmentStart < position))
			{
				if (dataStream == null)
				{
					position -= ((position - segmentStart) + 1);
				}
				else
				{
					buffer = MapiPropertyHelper.appendArray(dataStream.toArray(), buffer);
					bufferLength = buffer.length;
					position = -1;
					dataStream = null;
				}
				return null;
			}

			// Control characters in a header name are discarded.
			if (((currentByte & 255) <= 31) || ((currentByte & 255) == 127))
			{
				segmentStart = position + 1;
				dataStream = null;
			}
			else if ((((currentByte & 255) == (byte)' ') && !isHeaderLine()) || ((currentByte & 255) == (byte)'\r') || ((currentByte & 255) == (byte)'\n'))
			{
				// Step through delimiters
				int counter = 0;
				while (!((currentByte & 255) == (byte)'\r') && !((currentByte & 255) == (byte)'\n'))
				{
					if (isEndOfStream())
					{
						return null;
					}
					else
					{
						advance();
					}
				}
				while (skipLineBreak() > 0)
				{
					counter++;
				}
				if (isEndOfStream())
				{
					// We've reached the end before the value was found
					return null;
				}
				dataStream = null;
				if (counter > 1)
				{
					// Invalid header name if there is more than one line break
					return null;
				}
				// Reset the segment due to new line
				segmentStart = position;
				dataStream = null;
			}
			if (isEndOfStream())
			{
				break;
			}
			// Step to the next char
			advance();
			// Check if we've reached the end
			if ((currentByte & 255) == (byte)':')
			{
				break;
			}
		}
		// Get the output
		if (dataStream != null)
		{
			if (position - 1 > segmentStart)
			{
				dataStream.write(buffer, segmentStart, position - segmentStart);
			}
			byte[] headerData = dataStream.toArray();
			dataStream = null;
			return r.e(l.r().a(headerData), new char[0]);
		}
		if (position == segmentStart)
		{
			return null;
		}
		else
		{
			return r.e(l.r().a(buffer, segmentStart, position - segmentStart), new char[0]);
		}
	}

	private boolean isHeaderLine()
	{
		for (int i = position; i < bufferLength; i++)
		{
			if (buffer[i] == (byte)':')
			{
				position = i - 1;
				return true;
			}
			else if (buffer[i] != (byte)' ')
			{
				return false;
			}
		}
		return false;
	}

	/** Reads next header value. */
	protected byte[] readHeaderValue()
	{
		if (isEndOfStream())
		{
			return null;
		}
		// Skip the separating colon
		if (currentByte == (byte)':')
		{
			advance();
		}
		while (currentByte == (byte)' ')
		{
			advance();
		}
		if (currentByte == (byte)'\t')
		{
			advance();
		}
		segmentStart = position;
		dataStream = null;
		int lineBreak = 0;
		while (true)
		{
			if ((currentByte == (byte)'\r') || (currentByte == (byte)'\n'))
			{
				lineBreak = skipLineBreak();
				// Exit if we have reached the end
				if (isEndOfStream())
				{
					break;
				}
				else if (((currentByte & 255) == (byte)' ') || ((currentByte & 255) == (byte)'\t') || ((currentByte & 255) == (byte)'>'))
				{
					// Set lineBreak to 0 when line break is skipped for folding
					lineBreak = 0;
				}
				else
				{
					// Break when we have reached the end of the header value
					break;
				}
			}

			if (isEndOfStream())
			{
				break;
			}
			advance();
		}
		if (dataStream != null)
		{
			if (position - lineBreak > segmentStart)
			{
				dataStream.write(buffer, segmentStart, position - segmentStart - lineBreak);
			}
			else
			{
				lineBreak -= (position - segmentStart);
				if ((lineBreak > 0) && (dataStream.getLength() >= lineBreak))
				{
					dataStream.setLength(dataStream.getLength() - lineBreak);
				}
			}
			byte[] result = dataStream.toArray();
			dataStream.close();
			return result;
		}
		else
		{
			if ((position - lineBreak < segmentStart) || (buffer == null))
			{
				return new byte[0];
			}
			byte[] buf = new byte[position - lineBreak - segmentStart];
			G.a(b.bG(buffer), segmentStart, b.bG(buf), 0, buf.length);
			return buf;
		}
	}

	private void skipBom()
	{
		if ((currentByte & 255) == 239)
		{
			advance();
			if ((currentByte & 255) == 187)
			{
				advance();
				if ((currentByte & 255) == 191)
				{
					advance();
				}
			}
		}
	}
}
