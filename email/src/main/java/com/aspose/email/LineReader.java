/*
 * A MimeReader over a stream that keeps the base header reading (prime and readToEnd delegate to
 * readHeaderName and readHeaderValue) and adds skipBom, which reads one property value from the
 * current position. In that value, a line break directly after '=' continues it onto the next
 * line. The bytes are returned from buffer between tokenStart and position, or from memory when
 * memory is non-null after the scan, with a trailing line break cut off. The overrides below only
 * call the base versions.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

class LineReader extends MimeReader
{
	public LineReader(Stream source)
	{
		super(source);
	}

	/** 
	 Reads a header name.

	*/
	final String prime()
	{
		return readHeaderName();
	}

	/** 
	 Reads a header value.

	*/
	final byte[] readToEnd()
	{
		return readHeaderValue();
	}

	/** 
	 Returns the current byte.

	*/
	final byte isHeaderNameAhead()
	{
		return current;
	}

	/** 
	 Read property value from current position
	 
	 @return byte array with property value
	*/
	final byte[] skipBom()
	{
		// At end of stream the result is null, unlike the empty array returned at the end when no
		// value bytes remain.
		if (isEndOfStream())
		{
			return null;
		}
		// Skips at most one ':' separator, then any spaces, then at most one tab, so the value
		// starts at its first real byte.
		if (current == (byte)':')
		{
			advance();
		}

		while (current == (byte) ' ')
		{
			advance();
		}

		if (current == (byte) '	')
		{
			advance();
		}

		// memory is cleared so that only bytes of this value can be collected in it.
		tokenStart = position;
		memory = null;

		int lineBreaksCnt = 0;
		while (true)
		{
			if (current == (byte) '\r' || current == (byte) '\n')
			{
				// a line break not preceded by '=' ends the value
				if (position > 0 && (char)(buffer[position - 1] & 0xff) != '=')
				{
					break;
				}
				// The count is kept only if the stream ends right after the break, so those break
				// bytes can be cut from the value; otherwise it goes back to 0 and the break stays
				// inside the value along with its '='.
				lineBreaksCnt = skipLineBreak();
				if (isEndOfStream())
				{
					break;
				}
				lineBreaksCnt = 0;
			}

			if (isEndOfStream())
			{
				break;
			}
			advance();
		}

		if (memory != null)
		{
			if (position - lineBreaksCnt > tokenStart)
			{
				memory.write(buffer, tokenStart, position - tokenStart - lineBreaksCnt);
			}
			else
			{
				// The value ended before tokenStart's buffer had room for the whole break, so the
				// rest is cut from memory's end: tokenStart 10, position 11 and two break bytes
				// give lbc 1, and memory loses one byte.
				int lbc = (lineBreaksCnt - (position - tokenStart));
				if (lbc > 0 && memory.getLength() >= lbc)
				{
					memory.setLength(memory.getLength() - lbc);
				}
			}
			byte[] memoryArray = memory.toArray();
			memory.close();
			return memoryArray;
		}
		else if (position - lineBreaksCnt >= tokenStart && buffer != null)
		{
			// For example, tokenStart 5, position 12 and two break bytes copy 5 bytes.
			byte[] subbuffer = new byte[position - lineBreaksCnt - tokenStart];
			ArrayCopier.copy(Array.boxing(buffer), tokenStart, Array.boxing(subbuffer), 0, subbuffer.length);
			return subbuffer;
		}
		else
		{
			return new byte[] { };
		}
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
	protected void release(boolean disposing)
	{
		super.release(disposing);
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
	protected int skipLineBreak()
	{
		return super.skipLineBreak();
	}

	@Override
	void advance()
	{
		super.advance();
	}
}
