/*
 * Appends characters, strings and char array ranges to a StringBuilderBuffer that the constructor
 * initializes, rejecting null or out-of-range arguments first; getLength and clear pass straight
 * through to it.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TextWriterBuffer
{
	private StringBuilderBuffer buffer;
	
	public TextWriterBuffer()
	{
		buffer = new StringBuilderBuffer();
		
		this.buffer.initialize();
	}
	
	public final void append (char ch)
	{
		buffer.append(ch);
	}
	
	public final void append(String str)
	{
		if (str == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}
		
		buffer.append(str, 0, str.length());
	}
	
	public final void append(char[] buffer, int index, int count)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}));
		}
		
		if (index < 0 || index > buffer.length)
		{
			throw new ArgumentOutOfRangeException(beg.a(new byte[]{}));
		}
		
		// Count may be at most the array length; the combined check with index comes next.
		if (count < 0 || count > buffer.length)
		{
			throw new ArgumentOutOfRangeException(beg.a(new byte[]{}));
		}
		
		// Example: a 5-char array with index 3 and count 3 leaves 2 chars, fewer than 3, so this
		// throws.
		if ((buffer.length - index) < count)
		{
			throw new ArgumentOutOfRangeException(beg.a(new byte[]{}));
		}
		
		this.buffer.append(buffer, index, count);
	}
	
	public final int getLength()
	{
		return this.buffer.computeLength(false, false);
	}
	
	public final void clear()
	{
		this.buffer.clear();
	}
}
