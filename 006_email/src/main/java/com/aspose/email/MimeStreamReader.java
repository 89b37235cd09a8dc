package com.aspose.email;

import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 Reads MIME content from a stream.
*/
class MimeStreamReader implements IDisposable
{
	/**
		The position in the buffer.
	*/
	private int position = -1;
	/**
		The starting position of the current token.
	*/
	private int tokenStart;
	/**
		Whether or not the most recent boundary had a trailing "--".
	*/
	private boolean boundaryFinal;
	/**
		The line ending.
	*/
	private String lineEnding;
	/**
		Whether or not the closing boundary has been reached.
	*/
	private boolean finished;
	/**
		The buffer for the record.
	*/
	private byte[] buffer;
	/**
		The length of the buffer.
	*/
	private int bufferLength;
	/**
		The current byte.
	*/
	private byte current;
	/**
	 * The pending byte stream;
	 */
	private MemoryStream pending;
        
	protected Stream source;

	private boolean disposed;

	/**
	 Initializes a new instance of the <see cref="T:MimeStreamReader"/> class.

	 @param source The source stream.
	 */
	public MimeStreamReader(Stream source)
	{
		if (source == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (!source.canRead())
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

		if (source.getPosition() == source.getLength())
		{
			source.seek(0L, 0);
		}

		this.source = source;

		loadBuffer();
	}

	/**
	 * Additional initialization. In derived class, this method should be used to define additional initialization logic
	 */
	protected void initialize(){}

	private void loadBuffer()
	{
		initialize();

		bufferLength = 100 * 1024;

		bufferLength = (int) IntMath.min(source.getLength(), bufferLength);

		buffer = new byte[bufferLength];

		bufferLength = source.read(buffer, 0, bufferLength);

		advance();

		skipBom();

		while ((current == ' ') || (current == '\t') || (current == '\r') || (current == '\n') || (current == ':'))
		{
			advance();
		}
	}

	/**
		Gets a value indicating whether the stream has reached an EOF.

		@return Whether or not the stream has reached an EOF
	*/
	public final boolean isEof()
	{
		if (bufferLength == 0)
		{
			return true;
		}

		return false;
	}

	/**
		Gets a value indicating whether the stream is finished.

		@return A value indicating whether the stream is finished.
	*/
	public final boolean isFinished()
	{
		return finished;
	}

	/**
		Sets a value indicating whether the stream is finished.

		@param value A value indicating whether the stream is finished.
	*/
	public final void setFinished(boolean value)
	{
		finished = value;
	}

	/**
		Gets the current byte.

		@return The current byte.
	*/
	protected final byte getCurrent()
	{
		return current;
	}

	final int getPosition()
	{
		return position;
	}

	final void setPosition(int value)
	{
		position = value;
	}

	/**
		Gets the starting position of the current token.

		@return The starting position of the current token.
	*/
	protected final int getTokenStart()
	{
		return tokenStart;
	}

	/**
		Sets the starting posision of the current token.

		@param value The starting posision of the current token.
	*/
	protected final void setTokenStart(int value)
	{
		tokenStart = value;
	}

	/**
		Gets a value containing the pending bytes for the current stream
	 * @return 
	*/
	protected final MemoryStream getPending()
	{
		return pending;
	}

	/** Gets a value containing the pending bytes for the current stream

	 * @param pending 
	*/
	protected final void setPending(MemoryStream pending)
	{
		this.pending = pending;
	}
        
	/**
		Gets the record buffer.

		@return The record buffer.
	*/
	protected final byte[] getBuffer()
	{
		return buffer;
	}

	/**
	 Releases all resources used by the stream and backing streams.
	 */
	@Override
	public final void dispose()
	{
		disposeResources(true);

		DisposeHelper.suppressFinalize(this);
	}

	/**
		Reads MIME content from the stream up until the boundary.

		@param boundary The boundary.
		@return The stream containing the MIME content parsed from the stream.
	*/
	public final Stream readUntilBoundary(byte[] boundary)
	{
		if (isEof())
		{
			return null;
		}

		if (boundary == null || boundary.length == 0)
		{
			return readToEnd();
		}

		finished = false;

		int trailingBoundaryLength = 0;
		boolean firstNewline = true;

		pending = new MemoryStream();

		tokenStart = position;

		do
		{
			if (current == '\r' || current == '\n')
			{
				if (!boundaryFinal)
				{
					trailingBoundaryLength = skipNewline();
				}
				else
				{
					trailingBoundaryLength += skipNewline();
				}

				if (current == '-')
				{
					advance();

					if (current == '-')
					{
						advance();

						trailingBoundaryLength += 2;

						boolean match;

						if ((match = matchBytes(boundary)) == true)
						{
							trailingBoundaryLength += boundary.length;

							if (current == '-')
							{
								advance();

								trailingBoundaryLength++;

								if (current == '-')
								{
									trailingBoundaryLength++;
									advance();
									finished = true;
								}
							}

							boundaryFinal = finished;

							int newlineLength = 0;

							if ((newlineLength = skipNewline()) > 0 || isEof())
							{
								trailingBoundaryLength += newlineLength;

								break;
							}
						}
					}
				}
				else
				{
					// drop a leading blank line right after the boundary
					if (firstNewline && pending.getLength() + position - tokenStart == trailingBoundaryLength)
					{
						tokenStart = position;
						pending = new MemoryStream();

						firstNewline = false;
					}
				}

				if (!boundaryFinal)
				{
					trailingBoundaryLength = 0;
				}
				finished = false;
			}
			else
			{
				advance();
			}
		} while (bufferLength > 0);
		if (tokenStart < position)
		{
			pending.write(buffer, tokenStart, position - tokenStart);
		}
		// cut the boundary line and its line breaks off the content
		if (trailingBoundaryLength > 0)
		{
			if (pending.getLength() >= trailingBoundaryLength)
			{
				pending.setLength(pending.getLength() - trailingBoundaryLength);
			}
			else
			{
				pending.setLength(0L);
			}
		}
		MemoryStream result = pending;
		pending = null;
		result.seek(0L, 0);

		return result;
	}

	/**
		Reads a set of bytes.

		@param value The bytes to match.
		@return Whether or not the next number of bytes match the pattern.
	*/
	private boolean matchBytes(byte[] value)
	{
		boolean match = true;

		for (byte bc : value)
		{
			if (current != bc)
			{
				match = false;
				break;
			}

			advance();
		}

		return match;
	}

	/**
		Reads a field in the stream.

		@return A key value pair containing the stream field.
	*/
	public final RawHeaderField readField()
	{
		finished = false;

		String key;

		if (StringUtils.isNullOrEmpty((key = readHeaderName())))
		{
			return null;
		}

		byte[] value = readFieldValue();

		boundaryFinal = false;

		return new RawHeaderField(key, value);
	}

	/**
		Reads the epilogue part of the stream.

		@return The bytes of the epilogue, or null if there is none.
	*/
	public final byte[] readEpilogue()
	{
		int checkpoint = position;

		pending = new MemoryStream();
		tokenStart = position;

		boolean finished = false;
		int toSkip = 0;

		if ((current & 0xff) == '\r' || (current & 0xff) == '\n')
		{
			toSkip = skipNewline();

			if ((current & 0xff) == '-')
			{
				advance();

				if ((current & 0xff) == '-')
				{
					advance();

					toSkip += 2;
					finished = true;
				}
			}
		}

		if (!finished)
		{
			pending = null;
			position = checkpoint + toSkip;

			return null;
		}

		while ((current & 0xff) != '\r' && (current & 0xff) != '\n')
		{
			advance();
		}

		if (tokenStart + toSkip < position - toSkip)
		{
			pending.write(buffer, tokenStart + toSkip, (position - tokenStart) - toSkip);
		}

		byte[] epilogue = pending.toArray();

		position = checkpoint - 1;
		if (buffer != null)
		{
			advance();
		}

		return epilogue;
	}

	/**
		Checks whether or not the next item in the stream is a boundary item.

		@param boundary The boundary to match.
		@return True if the next item in the stream is a boundary item, otherwise false.
	*/
	public final boolean checkBoundary(byte[] boundary)
	{
		tokenStart = position;

		skipNewline();
		if (isEof())
		{
			return false;
		}

		if (current == '-')
		{
			advance();

			if (current == '-')
			{
				advance();

				boolean b;

				if ((b = matchBytes(boundary)) == true)
				{
					if (current != '-')
					{
						position = tokenStart;
						return true;
					}
					else
					{
						advance();

						if (current == '-')
						{
							advance();

							position = tokenStart;
							return false;
						}
					}
				}
			}
		}

		position = tokenStart - 1;
		if (buffer != null)
		{
			advance();
		}

		return false;
	}

	/**
		Moves the reader past the next boundary.

		@param boundary The next boundary.
	*/
	public final void skipBoundary(byte[] boundary)
	{
		skipNewline();
		skipNewline();

		if (current == '-')
		{
			advance();

			if (current == '-')
			{
				advance();

				boolean bytesMatch;

				if ((bytesMatch = matchBytes(boundary)) == true)
				{
					if (current == '-')
					{
						advance();

						if (current == '-')
						{
							advance();
							finished = true;
						}
					}
				}

				boundaryFinal = finished;
				skipNewline();
			}
		}
	}
        
	/**
		Releases the resources used by the stream and backing streams.
	*/
	protected void disposeResources(boolean disposing)
	{
		if (!disposed)
		{
			if (disposing)
			{
				if (source != null)
				{
					source.dispose();
				}
				if (pending != null)
				{
					pending.dispose();
				}
			}
			pending = null;
			source = null;
		}

		disposed = true;
	}
        
	/**
	 Reads a new line in the stream.

	 @return The number of characters read.
	 */
	protected int skipNewline()
	{
		int length = 0;

		if (current == '\r' || current == '\n')
		{
			if (current == '\r')
			{
				advance();
				length = 1;

				lineEnding = "\r";
			}
			else
			{
				lineEnding = StringUtils.EMPTY;
			}

			if (current == '\n')
			{
				advance();
				length++;
				lineEnding = StringUtils.concat(lineEnding, "\n");
			}
		}

		return length;
	}

	/**
	 Increments the stream position, refilling the buffer when needed.
	 */
	protected void advance()
	{
		position++;
		if (position >= bufferLength)
		{
			if (pending == null)
				pending = new MemoryStream();

			pending.write(buffer, tokenStart, bufferLength - tokenStart);

			position = 0;

			tokenStart = 0;

			if (source.getPosition() >= source.getLength())
			{
				bufferLength = 0;
				buffer = null;
				current = 0;
				return;
			}
			else
			{
				bufferLength = source.read(buffer, 0, bufferLength);
				current = buffer[0];
			}
		}
		else
		{
			current = (byte) buffer[position];
		}
	}

	/**
	 Reads the contents in the stream until the end.

	 @return The value in the stream.
	 */
	private Stream readToEnd()
	{
		skipNewline();
		if (isEof())
		{
			return null;
		}

		MemoryStream to = new MemoryStream();

		if (position < bufferLength)
		{
			to.write(buffer, position, bufferLength - position);
		}

		while ((bufferLength = source.read(buffer, 0, bufferLength)) > 0)
		{
			to.write(buffer, 0, bufferLength);
		}

		to.seek(0L, 0);

		return to;
	}

	/**
		Reads a MIME header name from the stream.

		@return The header name.
	*/
	protected String readHeaderName()
	{
		// a header name starts with a printable non-colon byte or a high byte
		if (!isEof() && (this.current & 0xff) >= 33 && (this.current & 0xff) <= 126 && (this.current & 0xff) != ':' || (getCurrent() & 0xff) == 255
			|| !isEof() && (this.current & 0xff) >= 128)
		{
			tokenStart = position;
			pending = null;

			byte check = this.current;

			while (!isEof())
			{
				// a line starting with '<' that ends without a colon is not a header
				if (((check & 0xff) == 60) && ((this.current & 0xff) == '\r' || (this.current & 0xff) == '\n') && tokenStart < position)
				{
					if (pending == null)
					{
						position -= (position - tokenStart) + 1;
					}
					else
					{
						buffer = MessageFilters.combine(pending.toArray(), buffer);
						bufferLength = buffer.length;
						position = -1;
						pending = null;
					}
					return null;
				}
				if ((((this.current & 0xff) > 31) && ((this.current & 0xff) != 127)))
				{
					if ((this.current & 0xff) == ' ' && !isColonFollowing() || (this.current & 0xff) == '\r' || (this.current & 0xff) == '\n')
					{
						int count = 0;
						while ((this.current & 0xff) != '\r' && (this.current & 0xff) != '\n')
						{
							if (isEof())
							{
								return null;
							}

							advance();
						}

						while (skipNewline() > 0)
						{
							count++;
						}

						if (isEof())
						{
							return null;
						}
						pending = null;
						if (count > 1)
						{
							return null;
						}

						tokenStart = position;
						pending = null;
					}
				}
				else
				{
					tokenStart = position + 1;
					pending = null;
				}

				if (isEof())
				{
					break;
				}

				advance();

				if ((this.current & 0xff) == ':')
				{
					break;
				}
			}

			if (pending != null)
			{
				if (position - 1 > tokenStart)
				{
					pending.write(buffer, tokenStart, position - tokenStart);
				}

				byte[] b = pending.toArray();
				pending = null;
				return StringUtils.trim(EncodingHelper.getEncoding().getString(b), new char[0]);
			}
			if (position == tokenStart)
			{
				return null;
			}
			return StringUtils.trim(EncodingHelper.getEncoding().getString(buffer, tokenStart, position - tokenStart), new char[0]);
		}

		return null;
	}

	/**
		Checks if there is a colon immediately after.

		@return If there is a colon immediately after, true is returned, otherwise, false.
	*/
	private boolean isColonFollowing()
	{
		for (int i = position; i < bufferLength; i++)
		{
			if (buffer[i] == ':')
			{
				position = i - 1;
				return true;
			}

			if (buffer[i] != ' ')
			{
				return false;
			}
		}

		return false;
	}

	/**
		Reads a field value in the stream.

		@return Bytes containing the field value.
	*/
	private byte[] readFieldValue()
	{
		if (isEof())
		{
			return null;
		}

		if (current == ':')
		{
			advance();
		}

		while (current == ' ')
		{
			advance();
		}

		if (current == '\t')
		{
			advance();
		}

		tokenStart = position;
		pending = null;

		int newlineLength = 0;
		do
		{
			if (current == '\r' || current == '\n')
			{
				newlineLength = skipNewline();

				// a line starting with space or tab continues the value
				if (isEof() || (current != ' ' && current != '\t'))
				{
					break;
				}

				newlineLength = 0;
			}

			if (isEof())
			{
				break;
			}

			advance();
		} while (true);

		if (pending != null)
		{
			if ((position - newlineLength) > tokenStart)
			{
				pending.write(buffer, tokenStart, (position - tokenStart) - newlineLength);
			}
			else
			{
				int excessNewlineLength = 0;

				if ((excessNewlineLength = newlineLength - (position - tokenStart)) > 0)
				{
					if (pending.getLength() >= excessNewlineLength)
					{
						pending.setLength(pending.getLength() - excessNewlineLength);
					}
				}
			}

			byte[] b = pending.toArray();
			pending.close();
			return b;
		}
		else if ((position - newlineLength) >= tokenStart && buffer != null)
		{
			byte[] result = new byte[(position - newlineLength) - tokenStart];
			ArrayHelper.copy(Array.boxing(buffer), tokenStart, Array.boxing(result), 0, result.length);
			return result;
		}
		else
		{
			return new byte[]{};
		}
	}

	/**
		Skips the byte order mark.
	*/
	private void skipBom()
	{
		if ((current & 0xff) == 0xEF)
		{
			advance();
			if ((current & 0xff) == 0xBB)
			{
				advance();
				if ((current & 0xff) == 0xBF)
				{
					advance();
				}
			}
		}
	}
}
