package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

/** 
 Internal utility class which supports parsing MIME streams.
*/
class MimeStreamReader implements com.aspose.email.system.IDisposable
{		
	/**
	 Stream being parsed.
	*/
	protected Stream source;		
	/**
	 Current position in the stream.
	*/
	protected int position=-1;		
	/**
	 Output stream to Store all the data.
	*/
	protected com.aspose.email.system.io.MemoryStream output;
	/**
	 Start of the buffer segment not yet copied to the output.
	*/
	protected int start;
	private boolean disposed, finished;		
	private String lastLineBreak;
	private int bufferLength;
	/**
	 Current byte.
	*/
	protected byte currentByte;
	protected byte[] buffer;
	private boolean pendingBoundary;		

	/**
	 Initializes a new instance of the MimeStreamReader class.
	 @param source
	*/
	public MimeStreamReader(Stream source)
	{
		// it is a user error if the source stream is null
		if (source == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (!source.canRead())
		{
			throw new com.aspose.email.system.exceptions.NotSupportedException(ByteStringDecoder.decode(new byte[]{}));
		}

		if (source.getPosition() == source.getLength())
		{
			source.seek(0, 0);
		}

		this.source = source;
		initialize();		
	}		

	protected void onInitialize()
	{}

	private void initialize()
	{
		onInitialize();
		bufferLength = 100 * (1024);
		bufferLength = (int) com.aspose.email.internal.util.MathHelper.min(source.getLength(), bufferLength);			
		buffer = (new byte[bufferLength]);
		bufferLength = source.read(buffer, 0, bufferLength);
		advance();
		// Remove byte order marks from .EML files
		skipByteOrderMark();
		while (currentByte == 32 || currentByte == 9 || currentByte == 13 || currentByte == 10 || currentByte == 58)
		{
			advance();
		}
	}

	/**
	 Gets a value indicating whether end of stream has been reached.
	*/
	public final boolean isEndOfStream()
	{
		return bufferLength == 0;
	}

	/**
	 Gets or sets a value indicating whether the closing boundary has been read.
	*/
	public final boolean isFinished()
	{
		return finished;
	}
	public final void setFinished(boolean value)
	{
		finished = value;
	}
	
	protected final byte getCurrentByte()
	{
		return (byte)(currentByte&0xff);
	}
		
	final int getPosition()
	{
		return position;
	}
	
	final void setPosition(int value)
	{
		this.position=value;
	}
	
	protected final int getStart()
	{
		return start;
	}

	protected final void setStart(int value)
	{
		start=value;
	}
	
	protected final com.aspose.email.system.io.MemoryStream getOutput() 
	{
		return output;
	}

	protected final void setOutput(com.aspose.email.system.io.MemoryStream value)
	{
		output=value;
	}
	
	protected final byte[] getBuffer()
	{
		return buffer;
	}
	
	@Override
	public final void dispose()
	{		
		closeResources(true);
		com.aspose.email.internal.core.ObjectDisposer.suppressFinalize(this);
	}

	/**
	 Reads a single MIME part from the source stream.
	 @param boundary.
	 @return 
	*/
	public final Stream readPart(byte[] boundary)
	{
		if (isEndOfStream())
		{
			return null;
		}
		if (boundary != null && boundary.length != 0)
		{
			// Reset state
			finished = false;
			output = new com.aspose.email.system.io.MemoryStream();
			start = position;

			int offset = 0;
			int leading = 1;

			do
			{
				if (currentByte == 0xD || currentByte == 0xA || currentByte == 0x2D)
				{
					if (!pendingBoundary)
					{
						offset = skipLineBreak();
					}
					else
					{
						offset = offset + skipLineBreak();
					}

					if (currentByte == 0x2D)
					{
						advance();
						if (currentByte == 0x2D)
						{
							advance();
							offset = offset + 2;
							if (matchesBoundary(boundary))
							{
								offset = offset + boundary.length;
								if (currentByte == 0x2D)
								{
									advance();
									offset = offset + 1;
									if (currentByte == 0x2D)
									{
										offset = offset + 1;
										advance();
										finished = true;
									}
								}

								// the body is finished if this is the last boundary
								pendingBoundary = finished;
								// skip any spaces after the boundary
								while ((currentByte & 0xff) == 32)
								{
									offset = offset + 1;
									advance();
								}

								// check if we have the final line break after the boundary
								int nlCount = skipLineBreak();
								// we stop reading the mime part if we have reached the end stream, or if we have a line break
								if ((nlCount > 0) || (isEndOfStream()))
								{
									offset = offset + nlCount;
									break;
								}

							}
						}
					}
					else
					{
						// if we had a newline right after the headers, skip it
						if (leading != 0 && output.getLength() + position - start == offset)
						{
							start = position;
							output = new com.aspose.email.system.io.MemoryStream();
							leading = 0;
						}
					}

					if (!pendingBoundary)
					{
						offset = 0;
					}

					finished = false;
				}
				else
				{
					advance();
				}
			}
			while (bufferLength > 0);

			if (start < position)
			{
				output.write(buffer, start, position - start);
			}

			if (offset > 0)
			{
				if (output.getLength() >= offset)
				{
					output.setLength(output.getLength() - offset);
				}
				else
				{
					output.setLength(0);
				}
			}

			com.aspose.email.system.io.MemoryStream result = output;
			output = null;
			result.seek(0, 0);
			return result;
		}

		return readRemaining();
	}

	private boolean matchesBoundary(byte[] boundary)
	{
		// Check that the boundary has the right bytes:			
		boolean result = true;
		for (byte b : boundary)
		{
			if (currentByte == b)
			{
				advance();
			}
			else
			{
				result = false;
				break;
			}
		}

		if ((currentByte & 0xff) != 0xD && (currentByte & 0xff) != 0xA && (currentByte & 0xff) != 0x2D && (currentByte & 0xff) != 32 && (!isEndOfStream()))
		{
			result = false;
		}

		return result;
	}

	/**
	 Reads the next header.
	 @return 
	*/
	public final NamedData readHeader()
	{			
		int oldPosition = position;
		finished = false;
		String name = readHeaderName();
		if (com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(name))
		{
			return null;
		}

		byte[] result=readHeaderValue();
		if (ByteStringDecoder.decode(new byte[]{}).equals(name) && ByteStringDecoder.decode(new byte[]{}).equals(TextEncoding.getDefault().getString(result)))
		{
			position = oldPosition;
			return null;
		}
		pendingBoundary = false;
		return new NamedData(name, result);		
	}

	/**
	 Reads a mime part data line that starts with '--'.
	 @return the data, or null if no such line follows
	*/
	public final byte[] readPartData()
	{
		int oldPosition = position;
		output = new com.aspose.email.system.io.MemoryStream();
		start = position;
		int offset = 0;
		boolean isEsc = false;
		if ((currentByte & 0xff) == 0xD || (currentByte & 0xff) == 0xA)
		{
			offset = skipLineBreak();

			if ((currentByte & 0xff) == 0x2D)
			{
				advance();
				if ((currentByte & 0xff) == 0x2D)
				{
					advance();
					isEsc = true;
					offset = offset + 2;
				}
			}
		}
		if (!isEsc)
		{
			output = null;
			position = oldPosition + offset;
			return null;
		}
		// only advance until the next CRLF pair is found
		while ((currentByte & 0xff) != 0xD && (currentByte & 0xff) != 0xA)
		{
			advance();
		}
		if (start + offset < position - offset)
		{
			output.write(buffer, start + offset, position - start - offset);
		}
		byte[] read = output.toArray();
		position = oldPosition - 1;
		if (buffer != null)
		{
			advance();
		}
		return read;
	}

	/**
	 Reads a boundary and fast forward to the start of the next one
	 @param boundary.
	 @return 
	*/
	public final boolean readBoundary(byte[] boundary)
	{			
		start = position;
		skipLineBreak();
		if (isEndOfStream())
		{
			return false;
		}
		if (currentByte == 0x2D)
		{
			advance();
			if (currentByte == 0x2D)
			{
				advance();
				if (matchesBoundary(boundary))
				{
					if (currentByte == 0x2D)
					{
						advance();
						if (currentByte == 0x2D)
						{
							advance();
							position = start;
							return false;
						}
					}
					else
					{
						position = start;
						return true;
					}
				}

			}

		}			
		position = start - 1;
		if (buffer != null)
		{
			advance();
		}

		return false;
	}

	public final void skipBoundary(byte[] boundary)
	{
		while ((currentByte & 0xff) == 0x20)
		{
			advance();
		}

		skipLineBreak();
		skipLineBreak();
		if (currentByte == 0x2D)
		{
			advance();
			if (currentByte == 0x2D)
			{
				advance();
				if (matchesBoundary(boundary))
				{
					if (currentByte == 0x2D)
					{
						advance();
						if (currentByte == 0x2D)
						{
							advance();
							finished = true;
						}
					}
				}

				// the body is finished if this is the last boundary
				pendingBoundary = finished;
				skipLineBreak();
			}
		}
	}

	/**
	 Closes opened resources.
	 @param disposing
	*/
	protected void closeResources(boolean disposing)
	{
		if (!disposed)
		{
			if (disposing)
			{
				if (source != null)
				{
					source.dispose();
				}

				if (output != null)
				{
					output.dispose();
				}
			}

			output = null;
			source = null;
		}

		disposed = true;
	}

	/**
	 Skips a new line depending on the format used.
	 @return 
	*/
	protected int skipLineBreak()
	{
		int skipped = 0;
		if (currentByte == 0xD || currentByte == 0xA)
		{
			if (currentByte == 0xD)
			{
				advance();
				skipped = skipped + 1;
				lastLineBreak = "\r";
			}
			else
			{
				lastLineBreak = com.aspose.email.internal.convert.StringUtil.empty;
			}

			if (currentByte == 0xA)
			{
				advance();
				skipped = skipped + 1;
				lastLineBreak = com.aspose.email.internal.convert.StringUtil.concat(lastLineBreak, "\n");
			}
		}
		return skipped;
	}		

	void advance()
	{
		position++;
		if (position >= bufferLength)
		{
			if (output == null)
			{
				output = new com.aspose.email.system.io.MemoryStream();
			}

			output.write(buffer, start, bufferLength - start);
			position = start = 0;
			if (source.getPosition() < source.getLength())
			{
				bufferLength = source.read(buffer, 0, bufferLength);
				currentByte = buffer[0];
			}
			else
			{
				bufferLength = 0;
				buffer = null;
				currentByte = 0;
			}

		}
		else
		{
			currentByte = buffer[position];
		}

	}		

	private Stream readRemaining()
	{
		skipLineBreak();
		if (isEndOfStream())
		{
			return null;
		}

		// Copy the content of buffer to join stream
		com.aspose.email.system.io.MemoryStream join = new com.aspose.email.system.io.MemoryStream();
		if (position < bufferLength)
		{
			join.write(buffer, position, bufferLength - position);
		}

		while ((bufferLength = source.read(buffer, 0, bufferLength)) >= 1)
		{
			join.write(buffer, 0, bufferLength);
		}

		join.seek(0, 0);
		return join;
	}
	protected String readHeaderName()
	{
		if ((isEndOfStream() || ((getCurrentByte() & 0xff) < 33 || (getCurrentByte() & 0xff) > 126 || (getCurrentByte() & 0xff) == 58)) 
			&& (getCurrentByte() & 0xff) != 0xFF)
		{
			if (isEndOfStream() || (getCurrentByte() & 0xff) < 128)
			{
				return null;
			}
		}
		
		start = position;
		output = null;
		byte first = currentByte;
		while (!isEndOfStream())
		{
			if ((first & 0xff) == '<' && ((currentByte & 0xff) == '\r' || (currentByte & 0xff) == '\n') && start < position)
			{
				if (output == null)
				{
					position -= position - start + 1;
				}
				else
				{
					buffer = ByteArrays.concat(output.toArray(), buffer);
					bufferLength = buffer.length;
					position = -1;
					output = null;
				}

				return null;
			}

			if ((currentByte & 0xff) <= 31 || (currentByte & 0xff) == 127)
			{
				start = position + 1;
				output = null;
			}
			else if (((currentByte & 0xff) == 32 && !isColonAhead()) || (currentByte & 0xff) == '\r' || (currentByte & 0xff) == '\n')
			{
				int newlineCount = 0;
				while ((currentByte & 0xff) != '\r' && (currentByte & 0xff) != '\n')
				{
					if (isEndOfStream())
					{
						return null;
					}

					advance();
				}

				while (skipLineBreak() > 0)
				{
					newlineCount++;
				}

				if (isEndOfStream())
				{
					return null;
				}

				output = null;
				if (newlineCount > 1)
				{
					return null;
				}

				start = position;
				output = null;
			}

			if (isEndOfStream())
			{
				break;
			}

			advance();
			if ((currentByte & 0xff) == ':')
			{
				break;
			}
		}

		if (output == null)
		{
			if (position == start)
			{
				return null;
			}

			return com.aspose.email.internal.convert.StringUtil.trim(TextEncoding.getDefault().getString(buffer, start, position - start), new char[0]);
		}

		if ((position - 1) > start)
		{
			output.write(buffer, start, position - start);
		}

		byte[] result= output.toArray();
		output = null;
		return com.aspose.email.internal.convert.StringUtil.trim(TextEncoding.getDefault().getString(result), new char[0]);
	}

	private boolean isColonAhead()
	{
		boolean isColonAhead = false;
		for (int index = position; index < bufferLength; index++)
		{
			if (buffer[index] == ':')
			{
				position = index - 1;
				isColonAhead = true;
				break;
			}
			else if (buffer[index] != ' ')
			{
				break;
			}
		}
		return isColonAhead;
	}
	protected byte[] readHeaderValue()
	{
		if (isEndOfStream())
		{
			return null;
		}
		
		// We should skip colon before header value:
		if (currentByte == ':')
		{
			advance();
		}

		// Skip spaces at the beginning
		while (currentByte == 32)
		{
			advance();
		}

		// Allow '\t' just after colon
		if (currentByte == '\t')
		{
			advance();
		}
		start = position;
		output = null;
		boolean foundLineBreak = false;
		int skippedLineBreak = 0;
		// read until the first end of line is found
		while (currentByte != '\r' && currentByte != '\n')
		{
			if (isEndOfStream())
			{
				break;
			}

			advance();
		}

		foundLineBreak = true;
		skippedLineBreak = skipLineBreak();
		if (!isEndOfStream())
		{
			// a multiline header starts with a space(32)	
			if ((currentByte & 0xff) == 32 || (currentByte & 0xff) == '\t' || (currentByte & 0xff) == '>')
			{
				foundLineBreak = false;
				skippedLineBreak = 0;
			}
		}

		// Skip CRLF, check for next LWSP, skip adjacent LWSP (unfold opt.)
		while (!foundLineBreak)
		{
			if (isEndOfStream())
			{
				break;
			}

			advance();
			if (currentByte == '\r' || currentByte == '\n')
			{
				// check for next LWS (space, tab)
				skippedLineBreak = skipLineBreak();
				if (!isEndOfStream())
				{
					if ((currentByte & 0xff) != 32 && (currentByte & 0xff) != '\t' && (currentByte & 0xff) != '>')
					{
						foundLineBreak = true;
					}
					else
					{
						skippedLineBreak = 0;
					}
				}
				else
				{
					foundLineBreak = true;
				}
			}
		}

		if (output != null)
		{
			// Check that there is a part of value before CRLF.
			if ((position - skippedLineBreak) > start)
			{
				output.write(buffer, start, position - start - skippedLineBreak);
			}
			else
			{
				// if the position does not extends the start offset, we have to trim the output stream by the skippedLineBreaks
				int trimLength = skippedLineBreak - (position - start);
				if (trimLength > 0)
				{
					if (output.getLength() >= trimLength)
					{
						output.setLength(output.getLength() - trimLength);
					}
				}
			}
			byte[] result= output.toArray();
			output.close();
			return result;
		}
		else
		{
			// Check that there is a part of value before CRLF.
			if ((position - skippedLineBreak) >= start && buffer != null)
			{
				byte[] result = new byte[position - skippedLineBreak - start];
				com.aspose.email.internal.convert.ArrayCopier.copy(Array.boxing(buffer), start, Array.boxing(result), 0, result.length);
				return result;
			}
			else
			{
				return (new byte[] { });
			}
		}
	}		
	
	private void skipByteOrderMark()
	{
		// Skips a UTF-8 byte order mark
		if ((currentByte & 0xff) == 0xEF)
		{
			advance();
			if ((currentByte & 0xff) == 0xBB)
			{
				advance();
				if ((currentByte & 0xff) == 0xBF)
				{
					advance();
				}
			}
		}
	}
}
