package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TextAppender
{
	/** 
	 Inner builder.
	 
	*/
	private CodePageDetector builder = new CodePageDetector();

	public TextAppender()
	{
		builder.resetCounts();
	}

	/** 
	 Appends a character.
	 
	 @param value A character.
	*/
	public final void appendChar(char value)
	{
		this.builder.countChar(value);
	}

	/** 
	 Appends a string.
	 
	 @param value A string value.
	*/
	public final void appendString(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.builder.countString(value, 0, value.length());
	}

	/** 
	 Appends an array of characters.
	 
	 @param values An array of characters.
	 @param startIndex The start index.
	 @param len The length.
	*/
	public final void appendChars(char[] values, int startIndex, int len)
	{
		if (values == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (startIndex < 0 || startIndex > values.length)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		if (len < 0 || len > values.length)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		if (values.length - startIndex < len)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
		}

		this.builder.countChars(values, startIndex, len);
	}

	/** 
	 Returns the result of code page detection over the appended text.
	 
	*/
	public final int getLength()
	{
		return this.builder.detectCodePage(false, false);
	}

	/** 
	 Clears the buffer.
	 
	*/
	public final void clear()
	{
		this.builder.clearCounts();
	}
}
