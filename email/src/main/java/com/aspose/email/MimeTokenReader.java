package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.FinalizerHelper;
import com.aspose.email.internal.b.IntRange;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 
 The <see cref="MimeTokenReader"  /> class reads MIME tokens (headers, boundaries and
 part content) from a byte stream.
 
*/
class MimeTokenReader implements IDisposable
{
	protected Stream source;
	private boolean disposed;
	/** 
	 The current position in the buffer.
	 
	*/
	protected int position = -1;
	/** 
	 The current stream buffer length.
	 
	*/
	private int bufferLength;
	/** 
	 The cached buffer chunk.
	 
	*/
	protected byte[] buffer;
	/** 
	 The memory stream for raw data accumulation.
	 
	*/
	protected MemoryStream output;
	/** 
	 The token start position in the buffer.
	 
	*/
	protected int tokenStart;
	private boolean partEnd;
	/** 
	 The last line break.
	 
	*/
	private String lastLineBreak;
	/** 
	 The current character.
	 
	*/
	protected byte currentByte;
	/** 
	 Indicates that the final boundary was recognized in the message stream.
	 
	*/
	private boolean atBoundary;
	
	public MimeTokenReader(final Stream source)
	{
		if (source == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		
		if (source.canRead() == false)
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		
		if (source.getPosition() == source.getLength())
		{
			source.seek(0, 0);
		}
		
		this.source = source;
		initialize();
	}
	
	protected void init()
	{
	}
	
	/** 
	 Advances the parser to the first element of the stream.
	 
	*/
	private void initialize()
	{
		init();
		
		this.bufferLength = 100 * 1024;
		this.bufferLength = (int)IntRange.min(source.getLength(), this.bufferLength);
		this.buffer = new byte[this.bufferLength];
		
		// Read the first chunk
		this.bufferLength = source.read(buffer, 0, bufferLength);
		
		// Advance to the first character
		this.advance();
		
		this.skipBom();
		
		while (currentByte == ' ' || currentByte == '\t' || currentByte == '\r' || currentByte == '\n' || currentByte == ':')
		{
			this.advance();
		}
	}
	
	/** 
	 Returns <b>true</b> if the current position is the end of the stream.
	 
	*/
	public final boolean isAtEnd()
	{
		return (this.bufferLength == 0);
	}
	
	/** 
	 Gets or sets a value indicating whether the message body contains final boundary marker.
	 
	*/
	public final boolean isPartEnd()
	{
		return partEnd;
	}
	
	public final void setPartEnd(boolean value)
	{
		partEnd = value;
	}
	
	/** 
	 Returns the current character as a byte.
	 
	*/
	protected final byte currentByte()
	{
		return currentByte;
	}
	
	/** 
	 Gets or sets current stream position.
	 
	*/
	final int getPosition()
	{
		return position;
	}
	
	final void setPosition(int value)
	{
		this.position = value;
	}
	
	/** 
	 Gets or set the starting position for the token.
	 
	*/
	protected final int getTokenStart()
	{
		return tokenStart;
	}
	
	protected final void setTokenStart(int value)
	{
		this.tokenStart = value;
	}
	
	/** 
	 Gets the current stream to which token output should be written.
	 
	*/
	protected final MemoryStream getOutput()
	{
		return output;
	}
	
	protected final void setOutput(MemoryStream value)
	{
		output = value;
	}
	
	/** 
	 Gets the stream buffer chunk.
	 
	*/
	protected final byte[] getBuffer()
	{
		return buffer;
	}
	
	/** 
	 Releases the source and output streams.
	*/
	@Override
	public final void dispose()
	{
		release(true);
		FinalizerHelper.suppressFinalize(this);
	}
	
	/** 
	 Reads data from the current position to the boundary indicated by MIME boundary string.
	 If no boundary is given, the rest of the stream is returned.
	 
	 @param boundary The string that should be used as an indicator of the boundary.
	 @return The raw stream containing the data from the current position to the boundary.
	*/
	public final Stream readPartContent(byte[] boundary)
	{
		if (isAtEnd() == true)
		{
			return null;
		}
		
		if (boundary == null || boundary.length == 0)
		{
			return readRest();
		}
		
		this.partEnd = false;
		this.output = new MemoryStream();
		this.tokenStart = this.position;
		boolean isFirstLineFound = true;
		int crLfCount = 0;
		
		// search for the mime boundary string
		do
		{
			if (this.currentByte != '\r' && this.currentByte != '\n' && this.currentByte != '-')
			{
				this.advance();
			}
			else
			{
				if (this.atBoundary == false)
				{
					crLfCount = this.skipNewLine();
				}
				else
				{
					crLfCount += this.skipNewLine();
				}
				
				// check for boundary
				if (this.currentByte == '-')
				{
					this.advance();
					if (this.currentByte == '-')
					{
						this.advance();
						crLfCount += 2;
						if (this.matchBoundary(boundary))
						{
							crLfCount += boundary.length;
							if (this.currentByte == '-')
							{
								this.advance();
								crLfCount++;
								if (this.currentByte == '-')
								{
									crLfCount++;
									this.advance();
									this.partEnd = true;
								}
							}
							
							atBoundary = partEnd;
							
							// skip Linear Whitespace
							while ((this.currentByte & 0xff) == ' ')
							{
								crLfCount++;
								this.advance();
							}
							
							// skip new line
							int nlCount = this.skipNewLine();
							if (nlCount > 0 || this.isAtEnd() == true)
							{
								crLfCount += nlCount;
								break;
							}
						}
					}
				}
				else
				{
					if (isFirstLineFound && this.output.getLength() + this.position - this.tokenStart == crLfCount)
					{
						this.tokenStart = this.position;
						this.output = new MemoryStream();
						isFirstLineFound = false;
					}
				}
				
				// cleanup
				if (atBoundary == false)
				{
					crLfCount = 0;
				}
				
				this.partEnd = false;
			}
		}
		while (this.bufferLength > 0);
		
		if (this.tokenStart < this.position)
		{
			this.output.write(this.buffer, this.tokenStart, this.position - this.tokenStart);
		}
		
		// remove boundary suffix
		if (crLfCount > 0)
		{
			if (this.output.getLength() >= crLfCount)
			{
				this.output.setLength(this.output.getLength() - crLfCount);
			}
			else
			{
				this.output.setLength(0);
			}
		}
		
		// synch stream positions
		MemoryStream stream = this.output;
		this.output = null;
		stream.seek(0, 0);
		return stream;
	}
	
	private boolean matchBoundary(byte[] boundary)
	{
		boolean result = true;
		for (byte item : boundary)
		{
			if (this.currentByte != item)
			{
				result = false;
				break;
			}
			
			this.advance();
		}
		
		if ((this.currentByte & 0xff) != '\r' && (this.currentByte & 0xff) != '\n' && (this.currentByte & 0xff) != '-' && (this.currentByte & 0xff) != ' ' && this.isAtEnd() == false)
		{
			result = false;
		}
		
		return result;
	}
	
	/** 
	 Reads the next header from the current position.
	 
	 @return The header name and value, or null if there is no further header.
	*/
	public final ContentPart readHeader()
	{
		int position = this.position;
		this.partEnd = false;
		String name = this.readHeaderName();
		
		if (StringHelper.isNullOrEmpty(name))
		{
			return null;
		}
		
		byte[] value = this.readHeaderValue();
		
		if (StringDecoder.decode(new byte[] {}).equals(name) && StringDecoder.decode(new byte[] {}).equals(TextEncoding.getDefault().decode(value)))
		{
			this.position = position;
			return null;
		}
		
		this.atBoundary = false;
		return new ContentPart(name, value);
	}
	
	/** 
	 Reads a boundary line that starts with "--" after a line break at the current position.
	 
	 @return The bytes of the boundary line, or null if none follows.
	*/
	public final byte[] readSegment()
	{
		// store initial stream position
		int initPosition = this.position;
		
		// create memory stream
		this.output = new MemoryStream();
		this.tokenStart = this.position;
		
		boolean isSegment = false;
		int crLfCount = 0;
		
		if ((this.currentByte & 0xff) == '\r' || (this.currentByte & 0xff) == '\n')
		{
			crLfCount = this.skipNewLine();
			
			// check for boundary
			if ((this.currentByte & 0xff) == '-')
			{
				this.advance();
				if ((this.currentByte & 0xff) == '-')
				{
					this.advance();
					isSegment = true;
					crLfCount += 2;
				}
			}
		}
		
		if (isSegment == false)
		{
			this.output = null;
			this.position = initPosition + crLfCount;
			return null;
		}
		
		// process boundary segment
		while ((this.currentByte & 0xff) != '\r' && (this.currentByte & 0xff) != '\n')
		{
			this.advance();
		}
		
		if (this.tokenStart + crLfCount < this.position - crLfCount)
		{
			this.output.write(this.buffer, this.tokenStart + crLfCount, this.position - this.tokenStart - crLfCount);
		}
		
		// reset original position for token scanner
		byte[] boundary = this.output.toArray();
		this.position = initPosition - 1;
		
		if (this.buffer != null)
		{
			this.advance();
		}
		
		return boundary;
	}
	
	/** 
	 Peeks the boundary.
	 
	 @param boundary The boundary.
	 @return true if a non-final boundary follows.
	*/
	public final boolean peekBoundary(byte[] boundary)
	{
		this.tokenStart = this.position;
		this.skipNewLine();
		if (this.isAtEnd())
		{
			return false;
		}
		
		if (this.currentByte == '-')
		{
			this.advance();
			if (this.currentByte == '-')
			{
				this.advance();
				if (this.matchBoundary(boundary) == true)
				{
					if (this.currentByte != '-')
					{
						this.position = this.tokenStart;
						return true;
					}
					
					this.advance();
					if (this.currentByte == '-')
					{
						this.advance();
						this.position = this.tokenStart;
						return false;
					}
				}
			}
		}
		
		this.position = this.tokenStart - 1;
		if (this.buffer != null)
		{
			this.advance();
		}
		
		return false;
	}
	
	/** 
	 Fetches the boundary from the stream and advances the parser to the next token.
	 
	 @param boundary The boundary.
	*/
	public final void skipBoundary(byte[] boundary)
	{
		while ((this.currentByte & 0xff) == ' ')
		{
			this.advance();
		}
		
		// Skip the blank space lines.
		this.skipNewLine();
		this.skipNewLine();
		
		if (this.currentByte == '-')
		{
			this.advance();
			if (this.currentByte == '-')
			{
				this.advance();
				if (this.matchBoundary(boundary))
				{
					if (this.currentByte == '-')
					{
						this.advance();
						if (this.currentByte == '-')
						{
							this.advance();
							this.partEnd = true;
						}
					}
				}
				
				atBoundary = partEnd;
				this.skipNewLine();
			}
		}
	}
	
	/** 
	 Releases the source and output streams.
	 
	 @param disposing if set to <c>true</c> disposes of the streams.
	*/
	protected void release(boolean disposing)
	{
		if (this.disposed == false)
		{
			if (disposing)
			{
				if (this.source != null)
				{
					this.source.dispose();
				}
				
				if (this.output != null)
				{
					this.output.dispose();
				}
			}
			
			this.output = null;
			this.source = null;
		}
		
		this.disposed = true;
	}
	
	protected int skipNewLine()
	{
		int crLfCount = 0;
		if (this.currentByte == '\r' || this.currentByte == '\n')
		{
			if (this.currentByte == '\r')
			{
				this.advance();
				crLfCount = 1;
				this.lastLineBreak = "\r";
			}
			else
			{
				this.lastLineBreak = StringHelper.EMPTY;
			}
			
			if (this.currentByte == '\n')
			{
				this.advance();
				crLfCount++;
				this.lastLineBreak = StringHelper.concat(lastLineBreak, "\n");
			}
		}
		
		return crLfCount;
	}
	
	/** 
	 Advances the parser to the next character in the stream, taking care of the buffer refill.
	 
	*/
	void advance()
	{
		position++;
		MemoryStream memoryStream;
		if (position >= bufferLength)
		{
			if ((memoryStream = output) == null)
			{
				memoryStream = new MemoryStream();
				output = memoryStream;
			}
			memoryStream.write(buffer, tokenStart, bufferLength - tokenStart);
			position = 0;
			tokenStart = 0;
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
	
	/** 
	 Returns the rest of the stream inside a # System.IO.MemoryStream# wrapper.
	 
	 @return The rest of the stream, or null at the end of the stream.
	*/
	private Stream readRest()
	{
		skipNewLine();
		
		if (this.isAtEnd())
		{
			return null;
		}
		
		MemoryStream stream = new MemoryStream();
		if (this.position < this.bufferLength)
		{
			stream.write(this.buffer, this.position, this.bufferLength - this.position);
		}
		
		// Read from the stream.
		while (true)
		{
			this.bufferLength = this.source.read(this.buffer, 0, this.bufferLength);
			if (this.bufferLength < 1)
			{
				break;
			}
			
			stream.write(this.buffer, 0, this.bufferLength);
		}
		
		// synch stream positions
		stream.seek(0, 0);
		return stream;
	}
	
	/** 
	 Reads the MIME property name.
	 
	 @return The header name.
	*/
	protected String readHeaderName()
	{
		if (!((this.isAtEnd() == false && (this.currentByte & 0xff) >= 33 && (this.currentByte & 0xff) <= 126 && (this.currentByte & 0xff) != ':') || (this.currentByte() & 0xff) == 0xff || (this.isAtEnd() == false && (this.currentByte & 0xff) >= 128)))
		{
			return null;
		}
		
		this.tokenStart = this.position;
		this.output = null;
		byte firstByte = this.currentByte;
		while (this.isAtEnd() == false)
		{
			if ((firstByte & 0xff) == '<' && ((this.currentByte & 0xff) == '\r' || (this.currentByte & 0xff) == '\n') && this.tokenStart < this.position)
			{
				if (this.output == null)
				{
					// rewind to just before the token start
					this.position -= this.position - this.tokenStart + 1;
				}
				else
				{
					this.buffer = ConversionUtils.concat(this.output.toArray(), this.buffer);
					this.bufferLength = this.buffer.length;
					this.position = -1;
					this.output = null;
				}
				return null;
			}
			
			if ((this.currentByte & 0xff) > 31 && (this.currentByte & 0xff) != 127)
			{
				if ((this.currentByte & 0xff) == ' ' && !WhiteSpaceifIsFieldNameEnd() || (this.currentByte & 0xff) == '\r' || (this.currentByte & 0xff) == '\n')
				{
					// skip to the end of the line
					int lineBreakCount = 0;
					while ((this.currentByte & 0xff) != '\r' && (this.currentByte & 0xff) != '\n')
					{
						if (this.isAtEnd())
						{
							return null;
						}
						
						this.advance();
					}
					
					// skip the CRLF
					while (this.skipNewLine() > 0)
					{
						lineBreakCount++;
					}
					
					// check for end-of-stream
					if (this.isAtEnd() == true)
					{
						return null;
					}
					
					this.output = null;
					if (lineBreakCount > 1)
					{
						// header name cannot span multiple lines
						return null;
					}
					
					this.tokenStart = this.position;
					this.output = null;
				}
			}
			else
			{
				this.tokenStart = this.position + 1;
				this.output = null;
			}
			if (this.isAtEnd())
			{
				break;
			}
			
			this.advance();
			if ((this.currentByte & 0xff) == ':')
			{
				break;
			}
		}
		
		if (this.output != null)
		{
			if (this.position - 1 > this.tokenStart)
			{
				this.output.write(this.buffer, this.tokenStart, this.position - this.tokenStart);
			}
			
			byte[] name = this.output.toArray();
			this.output = null;
			return StringHelper.trimChars(TextEncoding.getDefault().decode(name), new char[] {});
		}
		
		if (this.position == this.tokenStart)
		{
			return null;
		}
		
		return StringHelper.trimChars(TextEncoding.getDefault().decode(this.buffer, this.tokenStart, this.position - this.tokenStart), new char[] {});
	}
	
	/** 
	 Checks whether the spaces at the current position are followed by a ':' and, if so,
	 moves the position to just before it.
	*/
	private boolean WhiteSpaceifIsFieldNameEnd()
	{
		int offPosition = this.position;
		while (offPosition < this.bufferLength)
		{
			if (this.buffer[offPosition] == ':')
			{
				this.position = offPosition - 1;
				return true;
			}
			else if (this.buffer[offPosition] != 32)
			{
				return false;
			}
			else
			{
				offPosition++;
			}
		}
		
		return false;
	}
	
	/** 
	 Reads the MIME property value.
	 
	 @return The generic array of bytes as an object header value.
	*/
	protected byte[] readHeaderValue()
	{
		if (this.isAtEnd() == true)
		{
			return null;
		}
		
		// skip the ':'
		if (this.currentByte == ':')
		{
			this.advance();
		}
		
		// skip the whitespace
		while (this.currentByte == 32)
		{
			this.advance();
		}
		
		if (this.currentByte == 9)
		{
			this.advance();
		}
		
		this.tokenStart = this.position;
		this.output = null;
		int crLfCount = 0;
		
		// get the bytes to the next CRLF
		while (true)
		{
			if (this.currentByte == '\r' || this.currentByte == '\n')
			{
				crLfCount = this.skipNewLine();
				
				// check for continuation header
				if (this.isAtEnd() || (this.currentByte & 0xff) != ' ' && (this.currentByte & 0xff) != '\t' && (this.currentByte & 0xff) != '>')
				{
					break;
				}
				
				crLfCount = 0;
			}
			
			if (this.isAtEnd())
			{
				break;
			}
			
			this.advance();
		}
		
		byte[] returnArray;
		
		// synch stream positions
		if (this.output != null)
		{
			if (this.position - crLfCount > this.tokenStart)
			{
				this.output.write(this.buffer, this.tokenStart, this.position - this.tokenStart - crLfCount);
			}
			else
			{
				int offset = crLfCount - (this.position - this.tokenStart);
				if (offset > 0 && this.output.getLength() >= offset)
				{
					this.output.setLength(this.output.getLength() - offset);
				}
			}
			
			returnArray = this.output.toArray();
			this.output.close();
		}
		else if (this.position - crLfCount < this.tokenStart || this.buffer == null)
		{
			returnArray = new byte[] {};
		}
		else
		{
			returnArray = new byte[this.position - crLfCount - this.tokenStart];
			ArrayCopier.copy(Array.boxing(this.buffer), this.tokenStart, Array.boxing(returnArray), 0, returnArray.length);
		}
		
		return returnArray;
	}
	
	/** 
	 Skips a UTF-8 BOM marker at the beginning of the document.
	 
	*/
	private void skipBom()
	{
		if ((currentByte & 0xff) == 0xef)
		{// 1st BOM check
			advance();
			if ((currentByte & 0xff) == 0xbb)
			{// 2nd BOM check
				advance();
				if ((currentByte & 0xff) == 0xbf)
				{// 3rd BOM check - we are good
					advance();
				}
			}
		}
	}
}
