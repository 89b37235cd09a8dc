/*
 * Reads header-style lines from a Stream through LineReaderBase, sharing its buffer, position and
 * currentByte cursor. initialize returns the name part, and skipUtf8Bom then scans the value that
 * follows it. The scan joins lines ended by a soft break and returns the bytes without the final
 * line ending.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

class QuotedPrintableLineReader extends LineReaderBase
{

	public QuotedPrintableLineReader(Stream input)
	{
		super(input);
	}

	final String initialize()
	{
		return this.readHeaderName();
	}

	final byte[] readRemaining()
	{
		return this.readHeaderValue();
	}

	/**
	 * Returns the current byte without advancing, so a caller can inspect what follows the name.
	 */
	final byte isFollowedByColon()
	{
		return currentByte;
	}

	final byte[] skipUtf8Bom()
	{
		// At end of input null is returned, distinct from the empty array returned when the value
		// has no bytes.
		if (this.isAtEnd())
		{
			return null;
		}

		// Skip the leading ':'
		if ((((int) currentByte) & 0xFF) == ':')
		{
			this.advance();
		}

		// Skip leading spaces and one tab
		while ((((int) currentByte) & 0xFF) == ' ')
		{
			this.advance();
		}

		if ((((int) currentByte) & 0xFF) == '\t')
		{
			this.advance();
		}

		this.segmentStart = this.position;
		this.segmentBuffer = null;
		int endingLength = 0;
		while (true)
		{
			// A CR or LF ends the value unless the byte before it is '='. If input ends right
			// after a soft break, endingLength keeps that ending's length so it is cut from the
			// result; otherwise it goes back to 0 and the soft break stays in the returned bytes.
			if ((((int) currentByte) & 0xFF) == '\r' || (((int) currentByte) & 0xFF) == '\n')
			{
				// "=" at the end of a line means a soft line break
				if (this.position > 0 && (char) (((int) buffer[this.position - 1]) & 0xFF) != '=')
				{
					break;
				}

				// Skip the line ending of the soft line break
				endingLength = this.skipLineEnd();
				if (this.isAtEnd())
				{
					break;
				}

				endingLength = 0;
			}

			if (this.isAtEnd())
			{
				break;
			}

			this.advance();
		}

		byte[] returnValue;
		// When segmentBuffer is set after the scan, the rest of the current buffer from
		// segmentStart is appended, minus endingLength. If the ending reaches back before
		// segmentStart, the overlap is trimmed from segmentBuffer instead: with 1 byte in the
		// segment and an ending of 2, one byte is dropped.
		if (this.segmentBuffer != null)
		{
			// Copy the remaining data we've seen so far into the same buffer
			if (((this.position - endingLength) > this.segmentStart))
			{
				this.segmentBuffer.write(buffer, this.segmentStart, (int) (this.position - this.segmentStart - endingLength));
			}
			else
			{
				int diff = endingLength - (int) (this.position - this.segmentStart);
				if (diff > 0 && this.segmentBuffer.getLength() >= diff)
				{
					this.segmentBuffer.setLength(this.segmentBuffer.getLength() - diff);
				}
			}

			returnValue = this.segmentBuffer.toArray();
			this.segmentBuffer.close();
			return returnValue;
		}
		else if ((((this.position - endingLength) >= this.segmentStart)) && (buffer != null)) // We've got everything we need in one segment of the buffer
		{
			// Example: segmentStart 10, position 25 and endingLength 2 give a 13-byte copy.
			returnValue = new byte[(int)(this.position - endingLength - this.segmentStart)];
			ArrayUtil.copyRange(Array.boxing(buffer), this.segmentStart, Array.boxing(returnValue), 0, returnValue.length);
		}
		else
		{
			returnValue = new byte[0];
		}

		return returnValue;
	}

	@Override
	public boolean equals(Object obj)
	{
		return super.equals(obj);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	@Override
	public String toString()
	{
		return super.toString();
	}

	@Override
	protected void dispose(boolean disposing)
	{
		super.dispose(disposing);
	}

	@Override
	protected String readHeaderName()
	{
		return super.readHeaderName();
	}

	@Override
	protected byte[] readHeaderValue()
	{
		return super.readHeaderValue();
	}

	@Override
	protected int skipLineEnd()
	{
		return super.skipLineEnd();
	}

	@Override
	void advance()
	{
		super.advance();
	}

}
