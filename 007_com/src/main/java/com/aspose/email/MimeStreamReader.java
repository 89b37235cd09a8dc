/*
 * Scans a MIME byte stream one byte at a time through a window buffer of at most 100 KB, tracking
 * position and currentByte and moving only through advance. Token readers mark segmentStart. When
 * advance crosses the end of the window, it saves the bytes from segmentStart into segmentStream
 * before refilling, so a token split across refills is the stream's bytes followed by
 * buffer[segmentStart..position). readHeaderField is called while headers remain, then readPart
 * collects each body up to a boundary, while checkBoundary, readPartBody and skipBoundary peek at
 * or step over delimiter lines. partEnded and boundaryFound carry the outcome of one delimiter
 * into the next call.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimeStreamReader implements IDisposable
{
	private boolean closed;
	protected Stream source;
	private int bufferLength;
	private byte[] buffer;
	/**
	 * Starts at -1 so that the first advance loads buffer[0] into currentByte.
	 */
	private int position = -1;
	/**
	 * Holds the bytes of the current token flushed from earlier windows; null while the token lies
	 * wholly in the buffer.
	 */
	private MemoryStream segmentStream;
	/**
	 * Index in buffer where the current token begins; reset to 0 on each refill.
	 */
	private int segmentStart;
	private boolean boundaryFound;
	private String lineEnding;
	private byte currentByte;
	/**
	 * True after a closing delimiter, a boundary followed by two hyphens; readPart then adds the
	 * following line endings to the bytes it trims, and readHeaderField clears it.
	 */
	private boolean partEnded;

	public MimeStreamReader(Stream source)
	{
		if (source == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (!source.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		// A stream already at its end is rewound so that its bytes can be read from the start.
		if (source.getPosition() == source.getLength())
		{
			source.seek(0L, 0);
		}
		this.source = source;
		open();
	}

	protected void initialize()
	{
	}

	private void open()
	{
		initialize();
		bufferLength = 100 * 1024;
		// The window never exceeds the source length, so a 3 KB source gets a 3 KB buffer.
		bufferLength = (int)MathHelper.min(source.getLength(), bufferLength);
		buffer = new byte[bufferLength];
		bufferLength = source.read(buffer, 0, bufferLength);
		advance();
		skipUtf8Bom();
		// Leading spaces, tabs, line breaks and colons before the first header are dropped.
		while ((currentByte == 0x20) || (currentByte == 9) || (currentByte == 0x0D) || (currentByte == 0x0A) || (currentByte == 0x3A))
		{
			advance();
		}
	}

	public final boolean isEndOfBuffer()
	{
		// Becomes true once advance or readRemainder reaches the end of the source.
		if (bufferLength == 0)
		{
			return true;
		}
		return false;
	}

	public final boolean isBoundaryFound()
	{
		return boundaryFound;
	}

	public final void setBoundaryFound(boolean value)
	{
		boundaryFound = value;
	}

	protected final byte getCurrentByte()
	{
		return currentByte;
	}

	final int getPosition()
	{
		return position;
	}

	final void setPosition(int value)
	{
		this.position = value;
	}

	protected final int getSegmentStart()
	{
		return segmentStart;
	}

	protected final void setSegmentStart(int value)
	{
		segmentStart = value;
	}

	protected final MemoryStream getSegmentStream()
	{
		return segmentStream;
	}

	protected final void setSegmentStream(MemoryStream value)
	{
		segmentStream = value;
	}

	protected final byte[] getBuffer()
	{
		return buffer;
	}

	@Override
	public final void dispose()
	{
		releaseResources(true);
		GcHelper.suppressFinalize(this);
	}

	public final Stream readPart(byte[] boundary)
	{
		if (isEndOfBuffer())
		{
			return null;
		}
		// A null or empty boundary returns all remaining input as one part.
		if ((boundary == null) || (boundary.length == 0))
		{
			return readRemainder();
		}
		else
		{
			boolean checkPartSegmentStart = true;
			int byteCount = 0;
			// Counts the bytes of the delimiter line being matched (the line ending before it, two
			// hyphens, the boundary, any closing hyphens and the line ending after it), which are
			// then cut from the end of the part.
			int boundaryHead = 0;
			boundaryFound = false;
			segmentStream = new MemoryStream();
			segmentStart = this.getPosition();
			while (true)
			{
				if ((currentByte == 0x0D) || (currentByte == 0x0A))
				{
					if (partEnded)
					{
						boundaryHead = boundaryHead + skipLineEnding();
					}
					else
					{
						boundaryHead = skipLineEnding();
					}
					if (currentByte == 0x2D)
					{
						advance();
						if (currentByte == 0x2D)
						{
							advance();
							boundaryHead = boundaryHead + 2;
							// Example with boundary b: x CRLF --b CRLF gives 2 for the first line
							// ending, 2 for the hyphens and 1 for b, then 2 more for the trailing
							// line ending, 7 in all, so trimming leaves x.
							if (matchesBytes(boundary))
							{
								boundaryHead = boundaryHead + boundary.length;
								if (currentByte == 0x2D)
								{
									advance();
									boundaryHead++;
									if (currentByte == 0x2D)
									{
										boundaryHead++;
										advance();
										boundaryFound = true;
									}
								}
								partEnded = boundaryFound;
								byteCount = skipLineEnding();
								// A delimiter counts only when a line ending or the end of input
								// follows it; otherwise scanning goes on from where matching
								// stopped.
								if ((byteCount > 0) || isEndOfBuffer())
								{
									boundaryHead = boundaryHead + byteCount;
									break;
								}
							}
						}
					}
					else if (checkPartSegmentStart)
					{
						// Only at the first line ending not followed by a hyphen: if nothing but
						// that line ending has been read, the part restarts after it, so one
						// leading line break is dropped.
						if (segmentStream.getLength() + this.getPosition() - segmentStart == boundaryHead)
						{
							segmentStart = this.getPosition();
							segmentStream = new MemoryStream();
							checkPartSegmentStart = false;
						}
					}
					// Outside a closed part the count starts over at each line, so only the final
					// delimiter line is trimmed.
					if (partEnded == false)
					{
						boundaryHead = 0;
					}
					boundaryFound = false;
				}
				else
				{
					advance();
				}
				// End of input ends the part even without a delimiter.
				if (bufferLength <= 0)
				{
					break;
				}
			}
			if (segmentStart < this.getPosition())
			{
				segmentStream.write(buffer, segmentStart, this.getPosition() - segmentStart);
			}
			if (boundaryHead > 0)
			{
				// Trimming more than was collected leaves an empty part rather than a negative
				// length.
				if (segmentStream.getLength() >= boundaryHead)
				{
					segmentStream.setLength(segmentStream.getLength() - boundaryHead);
				}
				else
				{
					segmentStream.setLength(0L);
				}
			}
			// The collected stream passes to the caller, rewound to its start; segmentStream is
			// cleared so that advance starts a new one.
			MemoryStream s = segmentStream;
			segmentStream = null;
			s.seek(0L, 0);
			return s;
		}
	}

	private boolean matchesBytes(byte[] bytes)
	{
		// Consumes each matching byte; on a mismatch it stops without stepping back, so the bytes
		// already matched stay consumed.
		boolean isSame = true;
		for (byte b:bytes)
		{
			if (currentByte != b)
			{
				isSame = false;
				break;
			}
			advance();
		}
		return isSame;
	}

	public final NamedBlob readHeaderField()
	{
		String headerName = null;
		byte[] value = null;
		boundaryFound = false;
		headerName = readHeaderName();
		if (StringHelper.isNullOrEmpty(headerName))
		{
			return null;
		}
		value = readHeaderValue();
		// Reading a header ends any closed-part state left by an earlier delimiter.
		partEnded = false;
		return new NamedBlob(headerName, value);
	}

	private boolean isFieldNameFollowedByColon()
	{
		// Looks past spaces only: on a colon it moves position to the byte before it so the next
		// advance lands on the colon, and any other byte returns false with position unchanged.
		for(int i = this.position; i < this.bufferLength; i++)
		{
			if(this.buffer[i] == 0x3A)
			{
				this.position = i - 1;
				return true;
			}
			if(this.buffer[i] != 0x20)
			{
				break;
			}
		}
		return false;
	}

	protected String readHeaderName()
	{
		// A name must start with a printable ASCII byte other than a colon, or with a byte of 0x80
		// or above; anything else, or end of input, yields no header.
		if (!(!isEndOfBuffer() && (getCurrentByte() & 0xFF) >= 0x21 && (getCurrentByte() & 0xFF) <= 0x7e && (getCurrentByte() & 0xFF) != 0x3a || (getCurrentByte() & 0xFF) == 0xff || !isEndOfBuffer() && (getCurrentByte() & 0xFF) >= 0x80))
		{
			return null;
		}

		byte firstChar;
		segmentStart = this.getPosition();
		segmentStream = null;
		firstChar = this.getCurrentByte();
		while (isEndOfBuffer() == false)
		{
			//a "<" as the first character followed by a line ending is not a field name;
			//the next read has to start again from this "<"
			if ((firstChar & 0xFF) == 0x3C && ((this.getCurrentByte() & 0xFF) == 0x0D || (this.getCurrentByte() & 0xFF) == 0x0A))
			{
				if (segmentStart < this.getPosition())
				{
					if (segmentStream == null)
					{
						//move this read chunk to whoever reads it next time around
						this.setPosition(this.getPosition() - (this.getPosition() - segmentStart + 1));
					}
					else //the stream is already created; its content is put back in front of the buffer
					{
						buffer = MapiPropertyUtil.concat(segmentStream.toArray(), buffer);
						bufferLength = buffer.length;
						this.setPosition(-1);
						segmentStream = null;
					}
					return null;
				}
			}

			//control characters restart the field name after them
			if ((getCurrentByte() & 0xFF) <= 0x1f || (getCurrentByte() & 0xFF) == 0x7f)
			{
				segmentStart = this.getPosition() + 1;
				segmentStream = null;
			}
			else if ((getCurrentByte() & 0xFF) == 0x20 && !this.isFieldNameFollowedByColon() || (getCurrentByte() & 0xFF) == 0x0D || (getCurrentByte() & 0xFF) == 0x0A)
			{
				int lineFeedsRead = 0;
				//read to the end of the proposed header name
				while ((this.getCurrentByte() & 0xFF) != 0x0D && (this.getCurrentByte() & 0xFF) != 0x0A)
				{
					if (isEndOfBuffer())
					{
						return null;
					}
					advance();
				}

				//skip line endings; we may only have read the first one at this time
				while ( this.skipLineEnding() > 0)
				{
					// Each call consumes one CR, LF or CRLF, so CRLF CRLF counts 2 and ends the
					// headers with null.
					lineFeedsRead++;
				}

				if (isEndOfBuffer())
				{
					return null;
				}

				segmentStream = null;
				if (lineFeedsRead > 1)
				{
					return null;
				}
				else
				{
					segmentStart = this.getPosition();
					segmentStream = null;
				}
			}

			if (isEndOfBuffer())
			{
				break;
			}
			advance();
			// The name stops just before the colon, which stays as currentByte for
			// readHeaderValue.
			if ((getCurrentByte() & 0xFF) == 0x3A)
			{
				break;
			}
		}

		// The name crossed a refill, so its earlier bytes come from segmentStream and the rest is
		// appended from the buffer.
		if (segmentStream != null)
		{
			if (this.getPosition() - 1 > segmentStart)
			{
				segmentStream.write(buffer, segmentStart, (this.getPosition() - segmentStart));
			}
			byte[] array = segmentStream.toArray();
			segmentStream = null;
			return StringHelper.trim(TextEncoding.getDefault().getString(array), new char[0]);
		}
		// Returns null for an empty name, otherwise the bytes from segmentStart up to the colon
		// decoded with the default encoding.
		if (this.getPosition() == segmentStart)
		{
			return null;
		}
		return StringHelper.trim(TextEncoding.getDefault().getString(buffer, segmentStart, this.getPosition() - segmentStart), new char[0]);
	}

	private byte[] readHeaderValue()
	{
		if (isEndOfBuffer())
		{
			return null;
		}
		//the reader may still be on the colon
		if (currentByte == 0x3a)
		{
			advance();
		}
		// Spaces after the colon and then at most one tab are skipped before the value starts.
		while (currentByte == 0x20)
		{
			advance();
		}
		if (currentByte == 9)
		{
			advance();
		}
		segmentStart = this.getPosition();
		segmentStream = null;
		int extraRead = 0;
		while (true)
		{
			// CR or LF
			// found line ending
			if ((currentByte == 0x0D) || (currentByte == 0x0A))
			{
				extraRead = skipLineEnding();
				// A line ending followed by a space or tab is a folded continuation and stays in
				// the value; any other next byte, or end of input, ends the value.
				if (isEndOfBuffer() || ((currentByte != 0x20) && (currentByte != 9)))
				{
					break;
				}
				else
				{
					// extraRead keeps only the last line ending, which is cut off: the input a,
					// CRLF, space, b, CRLF, X returns the five bytes a CR LF space b, with the
					// folding left in place.
					extraRead = 0;
				}
			}
			if (isEndOfBuffer())
			{
				break; 
			}
			advance();
		}
		if (segmentStream != null)
		{
			if (this.getPosition() - extraRead > segmentStart)
			{
				segmentStream.write(buffer, segmentStart, (this.getPosition() - segmentStart - extraRead));
			}
			else
			{
				// When the final line ending began before the refill, part of it is already in
				// segmentStream and is trimmed there.
				int offset = extraRead - (this.getPosition() - segmentStart);
				if (offset > 0)
				{
					if (segmentStream.getLength() >= offset)
					{
						segmentStream.setLength(segmentStream.getLength() - offset);
					}
				}
			}
			byte[] array = segmentStream.toArray();
			segmentStream.close();
			return array;
		}
		// An empty value gives an empty array, not null.
		if (this.getPosition() - extraRead < segmentStart || buffer == null)
		{
			return new byte[] { };
		}
		byte[] b = new byte[(this.getPosition() - extraRead - segmentStart)];
		ArrayHelper.copy(Array.boxing(buffer), segmentStart, Array.boxing(b), 0, b.length);
		return b;
	}

	public final byte[] readPartBody()
	{
		boolean boundaryStart = false;
		int boundaryHead = 0;
		int start = 0;
		// Peeks at the next line without keeping its position: after a line ending and two hyphens
		// it collects the rest of the line, then rewinds so that currentByte is read again at the
		// starting position.
		start = this.getPosition();
		segmentStream = new MemoryStream();
		segmentStart = this.getPosition();
		if ((currentByte & 0xFF) == 0x0d || (currentByte & 0xFF) == 0x0a)
		{
			boundaryHead = skipLineEnding();
			if ((currentByte & 0xFF) == 0x2d)
			{
				advance();
				if ((currentByte & 0xFF) == 0x2d)
				{
					advance();
					boundaryStart = true;
					boundaryHead = boundaryHead + 2;
				}
			}
		}

		// Without a line ending followed by two hyphens it returns null, leaving position past any
		// line ending it skipped.
		if (!boundaryStart)
		{
			segmentStream = null;
			this.setPosition(start + boundaryHead);
			return null;
		}
		else
		{
			while ((currentByte & 0xFF) != 0x0d && (currentByte & 0xFF) != 0x0a)
			{
				advance();
			}
		}
		if (segmentStart + boundaryHead < this.getPosition() - boundaryHead)
		{
			segmentStream.write(buffer, segmentStart + boundaryHead, this.getPosition() - segmentStart - boundaryHead);
		}

		byte[] body = segmentStream.toArray();
		this.setPosition(start - 1);
		if (buffer != null)
		{ // If not end of buffer
			advance();
		}
		return body;
	}

	public final boolean checkBoundary(byte[] boundary)
	{
		// Tests for a line ending, two hyphens and the boundary: true only for an opening
		// delimiter, false for a closing one or anything else, and position goes back towards
		// where the call started.
		segmentStart = this.getPosition();
		skipLineEnding();
		if (isEndOfBuffer())
		{
			return false;
		}
		else if (currentByte == 0x2d)
		{
			advance();
			if (currentByte == 0x2d)
			{
				advance();
				if (matchesBytes(boundary))
				{
					if (currentByte != 0x2D)
					{
						//we move "back" to the leading newline
						this.setPosition(segmentStart);
						return true;
					}
					advance();
					if (currentByte == 0x2D)
					{
						advance();
						//terminating boundaries are not reported as found;
						//we move "back" to the leading newline
						this.setPosition(segmentStart);
						return false;
					}
				}
			}
		}
		// On a mismatch position is set one before the start and advance reads currentByte there
		// again; at end of input the buffer is null and no re-read happens.
		this.setPosition(segmentStart - 1);
		if (buffer != null)
		{ // If not end of buffer
			advance();
		}
		return false;
	}

	public final void skipBoundary(byte[] boundary)
	{
		// Up to two line endings are skipped before the delimiter, which is consumed along with
		// any closing hyphens and one trailing line ending.
		skipLineEnding();
		skipLineEnding();

		//After the two line ends, a "--" followed by the boundary text marks a boundary indicator
		if (currentByte == 0x2d)
		{
			advance();
			if (currentByte == 0x2d)
			{
				advance();
				if (matchesBytes(boundary))
				{
					if (currentByte == 0x2D)
					{
						advance();
						if (currentByte == 0x2D)
						{
							advance();
							boundaryFound = true;
						}
					}
				}
				// partEnded copies boundaryFound, which this method sets on closing hyphens but
				// never clears.
				partEnded = boundaryFound;
				skipLineEnding();
			}
		}
	}

	protected void releaseResources(boolean disposing)
	{
		// Runs once; later calls only set closed again. Owned streams are disposed only when
		// disposing is true, but the references are dropped either way.
		if (closed == false)
		{
			if (disposing)
			{
				if (source != null)
				{
					source.dispose();
				}
				if (segmentStream != null)
				{
					segmentStream.dispose();
				}
			}
			segmentStream = null;
			source = null;
		}
		closed = true;
	}

	protected int skipLineEnding()
	{
		int byteCount = 0;
		// Accepts CRLF, a lone CR or a lone LF and returns the bytes consumed, 0 to 2; LF followed
		// by CR counts as one ending and leaves the CR for the next call.
		if ((currentByte == 0x0D) || (currentByte == 0x0A))
		{
			if (currentByte == 0x0D)
			{
				advance();
				byteCount++;
				lineEnding = "\r";
			}
			else
			{
				lineEnding = StringHelper.EMPTY;
			}

			if (currentByte == 0x0A)
			{
				advance();
				byteCount++;
				lineEnding = StringHelper.concat(lineEnding, "\n");
			}
		}
		return byteCount;
	}

	protected void advance()
	{
		position++;
		if (position >= bufferLength)
		{
			// Before refilling, the current token's bytes from segmentStart to the window end are
			// saved so that the token survives the overwrite.
			if (segmentStream == null)
			{
				segmentStream = new MemoryStream();
			}
			//if the current word reaches across multiple buffer boundaries, we need to collect each segment
			//in a stream to be able to handle the word as one unit.
			//this word segment is just at the end of the buffer, so we know that this is the position to start from
			segmentStream.write(buffer, segmentStart, (bufferLength - segmentStart));
			position = 0;
			segmentStart = 0;
			// At end of source the buffer is dropped and currentByte set to 0, and isEndOfBuffer
			// reports this through bufferLength 0.
			if (source.getPosition() >= source.getLength())
			{
				bufferLength = 0;
				buffer = null;
				currentByte = 0;
			}
			else
			{
				// A refill reads at most the previous fill's byte count into the same array.
				bufferLength = source.read(buffer, 0, bufferLength);
				currentByte = buffer[0];
			}
		}
		else
		{
			currentByte = buffer[position];
		}
	}

	private Stream readRemainder()
	{
		//skip boundary related infos
		skipLineEnding();
		// Returns null when nothing follows the skipped line ending.
		if (isEndOfBuffer())
		{
			return null;
		}

		MemoryStream s = new MemoryStream();
		// Copies the unread window from position, then each further chunk the source returns, and
		// hands back a rewound stream.
		if (position < bufferLength)
		{
			s.write(buffer, position, (bufferLength - position));
		}
		while (true)
		{
			bufferLength = source.read(buffer, 0, bufferLength);
			if (bufferLength <= 0)
			{
				break;
			}
			else
			{
				s.write(buffer, 0, bufferLength);
			}
		}
		s.seek(0L, 0);
		return s;
	}

	// skips a UTF-8 byte order mark (EF BB BF)
	private void skipUtf8Bom()
	{
		// A partial match still consumes the bytes that matched.
		if ((currentByte & 0xFF) == 0xEF)
		{
			advance();
			if ((currentByte & 0xFF) == 0xBB)
			{
				advance();
				if ((currentByte & 0xFF) == 0xBF)
				{
					advance();
				}
			}
		}
	}
}
