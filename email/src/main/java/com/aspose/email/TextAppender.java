/*
 * Passes characters to a CodePageDetector and reports its guessed code page, and no text is kept.
 * The counts are allocated in the constructor and reset by clear.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TextAppender
{
	private CodePageDetector builder = new CodePageDetector();

	public TextAppender()
	{
		builder.allocateCounts();
	}
	public final void append(char value)
	{
		builder.countChar(value);
	}

	public final void append(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		builder.countString(value, 0, value.length());
	}

	/**
	 * The start index must be between 0 and the array length, the count must be between 0 and the
	 * length, and the span must fit. For example, length 10, start 8 and count 3 is rejected
	 * because 10 − 8 = 2 < 3.
	 */
	public final void append(char[] value, int startIndex, int charCount)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (startIndex < 0 || startIndex > value.length)
		{
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (charCount < 0 || charCount > value.length)
		{
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if ((value.length - startIndex) < charCount)
		{
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}));
		}
		builder.countChars(value, startIndex, charCount);
	}

	/**
	 * Returns the guessed code page, not a number of characters.
	 */
	public final int getLength()
	{
		return builder.guessCodePage(false, false);
	}
	public final void clear()
	{
		builder.clearCounts();
	}

}
