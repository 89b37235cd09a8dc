package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
* Allows to detect CodePage of characters, string and joining batch of strings. 
*/
class CharSetDetector
{
	/** 
	 Internal buffer used to collect chars counts.
	 
	*/
	private CodePageDetector2 buffer;

	/** 
	 Initializes the detector. Object will be ready to use after this initialization.
	 
	*/
	public CharSetDetector()
	{
		this.buffer = new CodePageDetector2();
		this.buffer.allocateCounts();
	}

	/** 
	 Count chars frequencies. 
	 
	 @param charValue Char to count.
	*/
	public final void append(char charValue)
	{
		buffer.addChar(charValue);
	}

	/** 
	 Counts the frequencies of characters in string. 
	 
	 @param data String to count.
	 <exception cref="ArgumentNullException">Thrown when <see cref="data"/> is null.</exception>
	*/
	public final void append(String data)
	{
		if (data == null)
		{
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		}
		buffer.addString(data, 0, data.length());
	}

	/** 
	 Counts the frequencies of characters in a part of an array.
	 
	 @param data Chars array to count.
	 @param offset Index of first char to count.
	 @param length Number of chars to count.
	 <exception cref="ArgumentNullException">Thrown when <see cref="data"/> is null.</exception>
	 <exception cref="ArgumentOutOfRangeException">Thrown when offset and/or length is invalid.</exception>
	*/
	public final void append(char[] data, int offset, int length)
	{
		if (data == null)
		{
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		}

		if (offset < 0 || offset > data.length)
		{
			throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
		}

		if (length < 0 || length > data.length)
		{
			throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
		}

		if (data.length - offset < length)
		{
			throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}));
		}

		buffer.addChars(data, offset, length);
	}

	/** 
	 Returns CodePage that most used in characters that was counted.
	 
	 @return CodePage that most presented in input string.
	*/
	public final int getCodePage()
	{
		return buffer.getBestCodePage(false, false);
	}

	/** 
	 Reset statistic to default value (zero).
	 
	*/
	public final void clear()
	{
		buffer.clearCounts();
	}
}
