package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;

class VCardValueReader extends HeaderReader
{
	public VCardValueReader (Stream stream)
	{
		super (stream);

	}

	/// <summary>
	/// Reads the name.
	/// </summary>
	final String initialize ()
	{
		return readHeaderName ();
	}

	/// <summary>
	/// Reads rest of value.
	/// </summary>
	/// <returns></returns>
	final byte[] readRest ()
	{
		return readHeaderValue ();
	}
	/// <summary>
	/// Gets the current byte.
	/// </summary>
	final byte isFieldNameEnd ()
	{
		return currentByte;
	}

	/// <summary>
    /// Skips a leading colon and whitespace, then reads the value up to a line break
    /// that is not preceded by '='.
    /// </summary>
	final byte[] skipBom ()
    {
	if (isAtEnd ())
		{
			return null;
		}

		// Skip colon if there's one, couple existing messages have it
		if (currentByte == (byte) ':')
		{
			advance ();
		}

		// skip whitespaces
		while (currentByte == (byte) ' ')
		{
			advance ();
		}

		// Skip tab if any
		if (currentByte == (byte) '\t')
		{
			advance ();
		}
		
		int whitespaceToSkip = 0;
		tokenStart = position;

		output = null;
        while (true)
		{
			if ((currentByte & 0xFF) == '\r' || (currentByte & 0xFF) == '\n')
			{
				if (position > 0 && (char) (buffer[position - 1]&0xFF) != (char) '=')
				{
					// line break without a preceding '=' ends the value
					break;
				}
				whitespaceToSkip = skipNewLine ();
				if (isAtEnd ())
				{
					break;
				}
				whitespaceToSkip = 0;
			}
			if (isAtEnd ())
			{
				break;
			}

			advance ();
		}

		if (output != null)
		{
			if (position - whitespaceToSkip > tokenStart)
			{
				output.write (buffer, tokenStart, position - tokenStart - whitespaceToSkip);
			}
			else
			{
				int delta = whitespaceToSkip - (position - tokenStart);
			// Drop line break bytes that were already written to the output
			if (delta > 0 && output.getLength() >= delta)
			{
				output.setLength (output.getLength() - delta);
			}
			}
			byte[] r = output.toArray();
			output.close ();
			return r;
		}

		if (position - whitespaceToSkip >= tokenStart && buffer != null)
		{
			byte[] tmp = new byte[position - whitespaceToSkip - tokenStart];
			ArrayCopier.copy (Array.boxing(buffer), tokenStart, Array.boxing(tmp), 0, tmp.length);
			return tmp;
		}
		else
		{
			return new byte[0];
		}
    }

	@Override
	public boolean equals (Object obj)
	{
		return super.equals (obj);
	}

	@Override
	public int hashCode ()
	{
		return super.hashCode ();
	}

	@Override
	public String toString ()
	{
		return super.toString ();
	}

	@Override
	protected void dispose (boolean disposing)
	{
		super.dispose (disposing);
	}

	@Override
	protected String readHeaderName ()
	{
		return super.readHeaderName ();
	}

	@Override
	protected byte[] readHeaderValue ()
	{
		return super.readHeaderValue ();
	}

	@Override
	protected int skipNewLine ()
	{
		return super.skipNewLine ();
	}

	@Override
	void advance ()
	{
		super.advance ();
	}
}
